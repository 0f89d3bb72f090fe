/*
 * Gson model of a person: id, type, names, contact details and a photo thumbnail link. Name,
 * email, phone and address have setters, so the parsed object can be edited in place; id, type,
 * initials and photo are read-only.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

public class PSPerson {
    @SerializedName("person_id")
    private long personId;
    /**
     * Parsed through the SerializedName values on PSPersonType; a string matching none of them
     * leaves this field null.
     */
    @SerializedName("person_type")
    private PSPersonType personType;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("initials")
    private String initials;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("address")
    private String address;
    @SerializedName("profile_photo_thumb_url")
    private String profilePhotoThumbUrl;

    /**
     * Exposed as getPersonID with capital ID; the value defaults to 0 when the key is absent.
     */
    public long getPersonID() {
        return personId;
    }

    public PSPersonType getPersonType() {
        return personType;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getInitials() {
        return initials;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProfilePhotoThumbUrl() {
        return profilePhotoThumbUrl;
    }
}
