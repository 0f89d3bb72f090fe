/*
 * JSON:API "contact_verifications" resource describing one contact value by data type, value,
 * status and rank. Jackson maps every field except previousRank, which the client holds beside
 * rank. The setters let a changed copy be sent back.
 */
package com.elnorel.elnorel.network.data.jsonapi;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

@Type("contact_verifications")
public class PSContactVerification {
    @Id
    public String id;
    @JsonProperty("data_type")
    private String dataType;
    @JsonProperty("data_value")
    private String dataValue;
    @JsonProperty("status")
    private String status;
    /**
     * Boxed Integer, so a missing rank reads as null rather than 0, and callers of getRank must
     * allow for that.
     */
    @JsonProperty("rank")
    private Integer rank;
    /**
     * The rank before setBestMatch cleared it; kept on this side only.
     */
    @JsonIgnore
    private Integer previousRank;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getPreviousRank() {
        return previousRank;
    }

    public void setPreviousRank(Integer previousRank) {
        this.previousRank = previousRank;
    }
}
