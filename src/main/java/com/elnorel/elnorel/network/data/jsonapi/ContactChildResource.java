/*
 * JSON:API resource of type "contact_children" that Jackson maps through its id plus status and
 * correction attributes. It has setters and no getters, so the client sets values on it before
 * sending it.
 */
package com.elnorel.elnorel.network.data.jsonapi;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

@Type("contact_children")
public class ContactChildResource {
    @Id
    public String id;
    @JsonProperty("status")
    private String status;
    @JsonProperty("correction")
    private String correction;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCorrection(String correction) {
        this.correction = correction;
    }
}
