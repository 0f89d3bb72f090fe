/*
 * JSON:API "volunteer_backgrounds" resource that carries only its id.
 */
package com.elnorel.elnorel.network.data.jsonapi;

import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

@Type("volunteer_backgrounds")
public class PSVolunteerBgResource {
    @Id
    public String id;
}
