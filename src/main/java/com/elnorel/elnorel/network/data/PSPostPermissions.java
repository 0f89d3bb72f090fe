/*
 * Gson model of four create permissions: posts, smart alerts, urgent alerts and messages.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

public class PSPostPermissions {
    /**
     * Each flag is false unless the JSON sets it true, so a missing key reads as no permission.
     */
    @SerializedName("can_create_posts")
    private boolean canCreatePosts;
    @SerializedName("can_create_smart_alerts")
    private boolean canCreateSmartAlerts;
    @SerializedName("can_create_urgent_alerts")
    private boolean canCreateUrgentAlerts;
    @SerializedName("can_create_messages")
    private boolean canCreateMessages;

    public boolean getCanCreatePosts() {
        return canCreatePosts;
    }

    public boolean getCanCreateSmartAlerts() {
        return canCreateSmartAlerts;
    }

    public boolean getCanCreateUrgentAlerts() {
        return canCreateUrgentAlerts;
    }

    public boolean getCanCreateMessages() {
        return canCreateMessages;
    }
}
