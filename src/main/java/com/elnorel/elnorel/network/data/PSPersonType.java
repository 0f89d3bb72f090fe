/*
 * JSON values student, parent and staff map to these three constants.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

public enum PSPersonType {
    @SerializedName("student")
    STUDENT,
    @SerializedName("parent")
    PARENT,
    @SerializedName("staff")
    STAFF
}
