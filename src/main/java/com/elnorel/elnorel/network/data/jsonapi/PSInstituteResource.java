/*
 * JSON:API "institutes" resource giving the numeric institute id and its type, read through
 * getters only.
 */
package com.elnorel.elnorel.network.data.jsonapi;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

@Type("institutes")
public class PSInstituteResource {
    @Id
    public String id;
    /**
     * Boxed, so getInstituteId returns null when the attribute is missing.
     */
    @JsonProperty("institute_id")
    private Long instituteId;
    /**
     * "district" or "school".
     */
    @JsonProperty("institute_type")
    private String instituteType;

    public Long getInstituteId() {
        return instituteId;
    }

    public String getInstituteType() {
        return instituteType;
    }
}
