/*
 * JSON:API "contact_cards" resource that Jackson maps to a contact id, an email and a phone status
 * each with a correction, and a "children" relationship holding ContactChildResource entries. The
 * client reads the contact id and children and writes statuses and corrections through setters, so
 * one card can be read from a response, changed and sent back.
 */
package com.elnorel.elnorel.network.data.jsonapi;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

@Type("contact_cards")
public class PSContactCardResource {
    @Id
    public String id;
    @JsonProperty("contact_id")
    private String contactId;
    @JsonProperty("email_status")
    private String emailStatus;
    @JsonProperty("email_correction")
    private String emailCorrection;
    @JsonProperty("phone_status")
    private String phoneStatus;
    @JsonProperty("phone_correction")
    private String phoneCorrection;
    /**
     * setChildren swaps the list reference, so later changes to the old list no longer reach this
     * card.
     */
    @Relationship("children")
    private List<ContactChildResource> children;

    public String getContactId() {
        return contactId;
    }

    public void setEmailStatus(String emailStatus) {
        this.emailStatus = emailStatus;
    }

    public void setEmailCorrection(String emailCorrection) {
        this.emailCorrection = emailCorrection;
    }

    public void setPhoneStatus(String phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public void setPhoneCorrection(String phoneCorrection) {
        this.phoneCorrection = phoneCorrection;
    }

    public List<ContactChildResource> getChildren() {
        return children;
    }

    public void setChildren(List<ContactChildResource> children) {
        this.children = children;
    }
}
