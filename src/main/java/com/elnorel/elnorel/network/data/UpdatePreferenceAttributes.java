/*
 * Wraps a free-form attribute map under the attributes key for a preference update request.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UpdatePreferenceAttributes {
    @SerializedName("attributes")
    private Map<String, Object> attributes;

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }
}
