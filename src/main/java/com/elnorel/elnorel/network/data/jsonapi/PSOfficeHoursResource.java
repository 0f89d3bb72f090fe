package com.elnorel.elnorel.network.data.jsonapi;

import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

@Type("office_hours")
public class PSOfficeHoursResource {
    @Id
    public String id;
}
