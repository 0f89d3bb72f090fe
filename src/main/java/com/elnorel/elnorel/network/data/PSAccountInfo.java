/*
 * Gson model of an account response: the signed-in person, the districts, schools and students
 * linked to them, and account-wide feature flags. Districts and schools are parsed as their
 * concrete PSInstitute subclasses because the list element types name them directly. No setters
 * exist, so every field keeps its parsed value.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PSAccountInfo {
    @SerializedName("me")
    private PSPerson me;
    /**
     * A missing key leaves a list null rather than empty, so check before iterating.
     */
    @SerializedName("districts")
    private List<PSDistrict> districts;
    @SerializedName("schools")
    private List<PSSchool> schools;
    @SerializedName("students")
    private List<PSStudent> students;
    /**
     * Each flag below is false when its key is absent, the Java default for boolean.
     */
    @SerializedName("can_edit_account_info")
    private boolean canEditAccountInfo;
    @SerializedName("pure_sync_enabled")
    private boolean pureSyncEnabled;
    @SerializedName("chat_support_allowed")
    private boolean chatSupportAllowed;
    @SerializedName("phone_support_allowed")
    private boolean phoneSupportAllowed;
    @SerializedName("office_hours_enabled")
    private boolean officeHoursEnabled;

    public PSPerson getMe() {
        return me;
    }

    public List<PSDistrict> getDistricts() {
        return districts;
    }

    public List<PSSchool> getSchools() {
        return schools;
    }

    public List<PSStudent> getStudents() {
        return students;
    }

    public boolean canEditAccountInfo() {
        return canEditAccountInfo;
    }

    public boolean isPureSyncEnabled() {
        return pureSyncEnabled;
    }

    public boolean isChatSupportAllowed() {
        return chatSupportAllowed;
    }

    public boolean isPhoneSupportAllowed() {
        return phoneSupportAllowed;
    }

    public boolean isOfficeHoursEnabled() {
        return officeHoursEnabled;
    }
}
