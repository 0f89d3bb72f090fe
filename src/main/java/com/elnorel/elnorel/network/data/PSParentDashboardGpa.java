/*
 * Gson model of a GPA summary shaped as data, then attributes, then overall_gpa.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PSParentDashboardGpa {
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
             * Held as text, so a value such as "3.75" keeps the exact form the server sent.
             */
            @SerializedName("overall_gpa")
            private String overallGpa;

            public String getOverallGpa() {
                return overallGpa;
            }
        }
    }
}
