/*
 * Gson model of an attendance summary: a data list whose entries each wrap an attributes object
 * with days absent and present.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PSParentDashboardAttendanceSummary {
    @SerializedName("data")
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        @SerializedName("attributes")
        private Attributes attributes;

        public Attributes getAttributes() {
            return attributes;
        }

        public static class Attributes {
            /**
             * Both counts arrive as strings, so callers must parse them before doing arithmetic,
             * for example "3" to 3.
             */
            @SerializedName("days_absent")
            private String daysAbsent;
            @SerializedName("days_present")
            private String daysPresent;

            public String getDaysAbsent() {
                return daysAbsent;
            }

            public String getDaysPresent() {
                return daysPresent;
            }
        }
    }
}
