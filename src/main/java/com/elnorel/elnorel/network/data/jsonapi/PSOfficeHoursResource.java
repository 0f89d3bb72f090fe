/*
 * JSON:API "office_hours" resource that Jackson fills with whether office hours are on, the local
 * start and stop times as strings, and the enabled days. The client only reads it.
 */
package com.elnorel.elnorel.network.data.jsonapi;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

@Type("office_hours")
public class PSOfficeHoursResource {
    @Id
    public String id;
    /**
     * Primitive boolean, so a missing attribute leaves it false.
     */
    @JsonProperty("enabled")
    private boolean enabled;
    @JsonProperty("local_start_time")
    private String localStartTime;
    @JsonProperty("local_stop_time")
    private String localStopTime;
    @JsonProperty("enabled_days")
    private List<Integer> enabledDays;

    public boolean isEnabled() {
        return enabled;
    }

    public String getLocalStartTime() {
        return localStartTime;
    }

    public String getLocalStopTime() {
        return localStopTime;
    }

    public List<Integer> getEnabledDays() {
        return enabledDays;
    }
}
