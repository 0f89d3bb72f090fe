/*
 * JSON:API "user_notification_preferences" resource for one institute. It holds email, text and
 * push flags, a general alerts flag and an "institute" relationship to a PSInstituteResource, all
 * read-only here.
 */
package com.elnorel.elnorel.network.data.jsonapi;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

@Type("user_notification_preferences")
public class PSUserNotificationPreference {
    @Id
    public String id;
    /**
     * The three channel flags are boxed and read null when absent, while receiveGeneralAlerts is
     * primitive and then reads false.
     */
    @JsonProperty("email_preference")
    private Boolean emailPreference;
    @JsonProperty("text_preference")
    private Boolean textPreference;
    @JsonProperty("push_preference")
    private Boolean pushPreference;
    @JsonProperty("receive_general_alerts")
    private boolean receiveGeneralAlerts;
    @Relationship("institute")
    private PSInstituteResource institute;

    public PSInstituteResource getInstitute() {
        return institute;
    }

    public Boolean getEmailPreference() {
        return emailPreference;
    }

    public Boolean getTextPreference() {
        return textPreference;
    }

    public Boolean getPushPreference() {
        return pushPreference;
    }

    public boolean isReceiveGeneralAlerts() {
        return receiveGeneralAlerts;
    }
}
