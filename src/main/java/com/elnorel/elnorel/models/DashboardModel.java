package com.elnorel.elnorel.models;

/**
 * One row of the student dashboard list: its name and icon.
 */
public class DashboardModel {
    private String name;
    private int icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
