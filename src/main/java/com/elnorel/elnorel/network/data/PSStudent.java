/*
 * Gson model of one student: school id, full name, grade name and photo link.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

public class PSStudent {
    /**
     * Defaults to 0 when the key is missing; read through getSchoolID with capital ID.
     */
    @SerializedName("school_id")
    private long schoolId;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("grade_name")
    private String gradeName;
    @SerializedName("profile_photo_url")
    private String profilePhotoUrl;

    public long getSchoolID() {
        return schoolId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }
}
