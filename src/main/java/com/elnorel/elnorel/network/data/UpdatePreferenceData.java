/*
 * Request body for a preference update, filled through setters: user, optional institute,
 * institute type and nested attributes.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

public class UpdatePreferenceData {
    @SerializedName("user_id")
    private long userId;
    /**
     * Boxed Long so the institute can stay null, while userId is a primitive that stays 0 until
     * set.
     */
    @SerializedName("institute_id")
    private Long instituteId;
    @SerializedName("institute_type")
    private String instituteType;
    @SerializedName("attributes")
    private UpdatePreferenceAttributes attributes;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setInstituteId(Long instituteId) {
        this.instituteId = instituteId;
    }

    public void setInstituteType(String instituteType) {
        this.instituteType = instituteType;
    }

    public void setAttributes(UpdatePreferenceAttributes attributes) {
        this.attributes = attributes;
    }
}
