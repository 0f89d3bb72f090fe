/*
 * Gson model for a response whose data object holds a list of data type names.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PSDashboardConfiguration {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Nested to match the JSON shape data, then data_types.
     */
    public static class Data {
        @SerializedName("data_types")
        private List<String> dataTypes;

        public List<String> getDataTypes() {
            return dataTypes;
        }
    }
}
