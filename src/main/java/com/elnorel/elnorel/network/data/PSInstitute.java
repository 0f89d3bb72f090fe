/*
 * Shared Gson fields for districts and schools: identity, the user's title, contact lists, edit
 * permissions and feature flags. The class is abstract, so Gson can fill it only through a
 * concrete subclass named in the declared type, such as the PSDistrict and PSSchool lists in
 * PSAccountInfo. Each subclass answers getInstituteType with a fixed constant, letting callers
 * tell the two apart without instanceof.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A district or school of the user, with the user's role, contacts and permissions there.
 */
public abstract class PSInstitute {
    /**
     * Protected rather than private so PSSchool can compare ids in equals.
     */
    @SerializedName("institute_id")
    protected long instituteId;
    @SerializedName("name")
    private String name;
    @SerializedName("my_title")
    private String myTitle;
    /**
     * Elements are parsed as PSContactEmail and PSContactPhone, so getEmail and getPhone on them
     * return the parsed values instead of the base null.
     */
    @SerializedName("emails")
    private List<PSContactEmail> emails;
    @SerializedName("phones")
    private List<PSContactPhone> phones;
    @SerializedName("can_edit_account")
    private boolean canEditAccount;
    @SerializedName("can_edit_self_email")
    private boolean canEditSelfEmail;
    @SerializedName("can_edit_self_phone")
    private boolean canEditSelfPhone;
    @SerializedName("staff_role")
    private boolean staffRole;
    @SerializedName("has_smart_alerts")
    private boolean hasSmartAlerts;
    @SerializedName("has_notices")
    private boolean hasNotices;
    @SerializedName("health_screening_enabled")
    private boolean healthScreeningEnabled;
    @SerializedName("health_screening_active")
    private boolean healthScreeningActive;
    @SerializedName("color")
    private String color;

    public abstract PSInstituteType getInstituteType();

    public long getInstituteId() {
        return instituteId;
    }

    public String getName() {
        return name;
    }

    public String getMyTitle() {
        return myTitle;
    }

    public List<PSContactEmail> getEmails() {
        return emails;
    }

    /**
     * Replaces the whole list reference; callers can swap in an edited list without touching the
     * other fields.
     */
    public void setEmails(List<PSContactEmail> emails) {
        this.emails = emails;
    }

    public List<PSContactPhone> getPhones() {
        return phones;
    }

    public void setPhones(List<PSContactPhone> phones) {
        this.phones = phones;
    }

    public boolean canEditAccount() {
        return canEditAccount;
    }

    public boolean canEditSelfEmail() {
        return canEditSelfEmail;
    }

    public boolean canEditSelfPhone() {
        return canEditSelfPhone;
    }

    public boolean isStaffRole() {
        return staffRole;
    }

    public boolean hasSmartAlerts() {
        return hasSmartAlerts;
    }

    public boolean hasNotices() {
        return hasNotices;
    }

    public boolean isHealthScreeningEnabled() {
        return healthScreeningEnabled;
    }

    public boolean isHealthScreeningActive() {
        return healthScreeningActive;
    }

    public String getColor() {
        return color;
    }
}
