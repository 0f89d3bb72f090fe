/*
 * Gson wrapper for a templates list; each template has an id, a title and an urgency flag.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PSSmartAlertTemplateResponse {
    @SerializedName("templates")
    private List<Template> templates;

    public List<Template> getTemplates() {
        return templates;
    }

    /**
     * Static nested class matching each element of the templates array; urgent is false when
     * missing.
     */
    public static class Template {
        @SerializedName("id")
        private long id;
        @SerializedName("title")
        private String title;
        @SerializedName("urgent")
        private boolean urgent;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isUrgent() {
            return urgent;
        }
    }
}
