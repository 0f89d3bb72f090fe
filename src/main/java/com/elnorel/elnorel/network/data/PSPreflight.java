/*
 * Gson model of one preflight check result: a data type, its value and a status, all kept as
 * strings.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

public class PSPreflight {
    @SerializedName("data_type")
    private String dataType;
    @SerializedName("data_value")
    private String dataValue;
    @SerializedName("status")
    private String status;

    public String getDataType() {
        return dataType;
    }

    public String getDataValue() {
        return dataValue;
    }

    public String getStatus() {
        return status;
    }
}
