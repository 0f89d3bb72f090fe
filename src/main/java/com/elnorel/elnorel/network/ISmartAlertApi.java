/*
 * Declares the Retrofit endpoints for smart alert notifications and their templates. Each exists
 * in a district form and a school form that differ only in path segment and id. Every call carries
 * the same four caller-supplied headers (Authorization, User-Agent, X-Device-Id, X-Device-Token)
 * plus a fixed JSON Content-Type. GET calls return a parsed list or a template response. POST
 * calls send a Map body and return Call<Void>, so the caller only learns the HTTP outcome. Each
 * method returns an unexecuted Call that runs only when execute or enqueue is called on it.
 */
package com.elnorel.elnorel.network;

import com.elnorel.elnorel.network.data.PSSmartAlertStatus;
import com.elnorel.elnorel.network.data.PSSmartAlertTemplateMessagesResponse;
import com.elnorel.elnorel.network.data.PSSmartAlertTemplateResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ISmartAlertApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path
     * part of the base URL. district_id is filled from the Long argument, and Retrofit rejects a
     * null path value when building the request. authToken is sent exactly as passed, so the
     * caller must include any scheme prefix itself.
     */
    @GET("/api/districts/{district_id}/notifications")
    @Headers({"Content-Type: application/json"})
    Call<List<PSSmartAlertStatus>> getDistrictSmartAlertStatus(@Header("Authorization") String authToken,
                                                               @Header("User-Agent") String userAgent,
                                                               @Header("X-Device-Id") String deviceID,
                                                               @Header("X-Device-Token") String deviceToken,
                                                               @Path("district_id") Long districtId
    );

    /**
     * Same as the district status call, with school_id filled in the path. The response is a list,
     * so an empty array yields an empty list rather than null.
     */
    @GET("/api/schools/{school_id}/notifications")
    @Headers({"Content-Type: application/json"})
    Call<List<PSSmartAlertStatus>> getSchoolSmartAlertStatus(@Header("Authorization") String authToken,
                                                             @Header("User-Agent") String userAgent,
                                                             @Header("X-Device-Id") String deviceID,
                                                             @Header("X-Device-Token") String deviceToken,
                                                             @Path("school_id") Long schoolId
    );

    /**
     * The Map body is serialized by the configured converter, and its keys become the JSON field
     * names. Nothing in the signature restricts them, so the caller must build the shape the
     * server expects. Call<Void> discards any response body.
     */
    @POST("/api/districts/{district_id}/notifications")
    @Headers({"Content-Type: application/json"})
    Call<Void> addDistrictSmartAlert(@Header("Authorization") String authToken,
                                     @Header("User-Agent") String userAgent,
                                     @Header("X-Device-Id") String deviceID,
                                     @Header("X-Device-Token") String deviceToken,
                                     @Path("district_id") Long districtId,
                                     @Body Map<String, Object> data
    );

    /**
     * Same base path as addDistrictSmartAlert plus create_from_template. The body map is again
     * free-form, so the template fields are entirely up to the caller.
     */
    @POST("/api/districts/{district_id}/notifications/create_from_template")
    @Headers({"Content-Type: application/json"})
    Call<Void> addDistrictSmartAlertUsingTemplate(@Header("Authorization") String authToken,
                                                  @Header("User-Agent") String userAgent,
                                                  @Header("X-Device-Id") String deviceID,
                                                  @Header("X-Device-Token") String deviceToken,
                                                  @Path("district_id") Long districtId,
                                                  @Body Map<String, Object> data
    );

    /**
     * School counterpart of addDistrictSmartAlert, posting to the school notifications path with a
     * free-form map body.
     */
    @POST("/api/schools/{school_id}/notifications")
    @Headers({"Content-Type: application/json"})
    Call<Void> addSchoolSmartAlert(@Header("Authorization") String authToken,
                                   @Header("User-Agent") String userAgent,
                                   @Header("X-Device-Id") String deviceID,
                                   @Header("X-Device-Token") String deviceToken,
                                   @Path("school_id") Long schoolId,
                                   @Body Map<String, Object> data
    );

    /**
     * School counterpart of the district template create call, with the same free-form map body.
     */
    @POST("/api/schools/{school_id}/notifications/create_from_template")
    @Headers({"Content-Type: application/json"})
    Call<Void> addSchoolSmartAlertUsingTemplate(@Header("Authorization") String authToken,
                                                @Header("User-Agent") String userAgent,
                                                @Header("X-Device-Id") String deviceID,
                                                @Header("X-Device-Token") String deviceToken,
                                                @Path("school_id") Long schoolId,
                                                @Body Map<String, Object> data
    );

    /**
     * The type=urgent query is fixed in the annotation, so this call always requests the urgent
     * filter. The plain templates call for a school sends no type parameter.
     */
    @GET("/api/schools/{school_id}/templates?type=urgent")
    @Headers({"Content-Type: application/json"})
    Call<PSSmartAlertTemplateResponse> getSchoolUrgentSmartAlertTemplates(@Header("Authorization") String authToken,
                                                                          @Header("User-Agent") String userAgent,
                                                                          @Header("X-Device-Id") String deviceID,
                                                                          @Header("X-Device-Token") String deviceToken,
                                                                          @Path("school_id") Long schoolId
    );

    /**
     * District form of the urgent template query, with the same fixed type=urgent filter.
     */
    @GET("/api/districts/{district_id}/templates?type=urgent")
    @Headers({"Content-Type: application/json"})
    Call<PSSmartAlertTemplateResponse> getDistrictUrgentSmartAlertTemplates(@Header("Authorization") String authToken,
                                                                            @Header("User-Agent") String userAgent,
                                                                            @Header("X-Device-Id") String deviceID,
                                                                            @Header("X-Device-Token") String deviceToken,
                                                                            @Path("district_id") Long districtId
    );


    /**
     * No query string here, so the server receives the templates request without a type filter.
     */
    @GET("/api/schools/{school_id}/templates")
    @Headers({"Content-Type: application/json"})
    Call<PSSmartAlertTemplateResponse> getSchoolSmartAlertTemplates(@Header("Authorization") String authToken,
                                                                    @Header("User-Agent") String userAgent,
                                                                    @Header("X-Device-Id") String deviceID,
                                                                    @Header("X-Device-Token") String deviceToken,
                                                                    @Path("school_id") Long schoolId
    );

    /**
     * District counterpart of the unfiltered template list.
     */
    @GET("/api/districts/{district_id}/templates")
    @Headers({"Content-Type: application/json"})
    Call<PSSmartAlertTemplateResponse> getDistrictSmartAlertTemplates(@Header("Authorization") String authToken,
                                                                      @Header("User-Agent") String userAgent,
                                                                      @Header("X-Device-Id") String deviceID,
                                                                      @Header("X-Device-Token") String deviceToken,
                                                                      @Path("district_id") Long districtId
    );

    /**
     * Fills two path parameters, so both district_id and template_id must be non-null. The
     * response type differs from the template list calls because this call fetches one template's
     * messages.
     */
    @GET("/api/districts/{district_id}/templates/{template_id}")
    @Headers({"Content-Type: application/json"})
    Call<PSSmartAlertTemplateMessagesResponse> getDistrictSmartAlertTemplateMessages(@Header("Authorization") String authToken,
                                                                                     @Header("User-Agent") String userAgent,
                                                                                     @Header("X-Device-Id") String deviceID,
                                                                                     @Header("X-Device-Token") String deviceToken,
                                                                                     @Path("district_id") Long districtId,
                                                                                     @Path("template_id") Long templateId
    );

    /**
     * School form of the template messages call. Both path ids must be non-null.
     */
    @GET("/api/schools/{school_id}/templates/{template_id}")
    @Headers({"Content-Type: application/json"})
    Call<PSSmartAlertTemplateMessagesResponse> getSchoolSmartAlertTemplateMessages(@Header("Authorization") String authToken,
                                                                                   @Header("User-Agent") String userAgent,
                                                                                   @Header("X-Device-Id") String deviceID,
                                                                                   @Header("X-Device-Token") String deviceToken,
                                                                                   @Path("school_id") Long schoolId,
                                                                                   @Path("template_id") Long templateId
    );

    /**
     * Posts to create_urgent under the school, a path separate from both the plain create and the
     * template create. The body map is free-form, and only the status comes back.
     */
    @POST("/api/schools/{school_id}/notifications/create_urgent")
    @Headers({"Content-Type: application/json"})
    Call<Void> createUrgentAlertForSchool(@Header("Authorization") String authToken,
                                          @Header("User-Agent") String userAgent,
                                          @Header("X-Device-Id") String deviceID,
                                          @Header("X-Device-Token") String deviceToken,
                                          @Path("school_id") Long schoolId,
                                          @Body Map<String, Object> data
    );

    /**
     * District form of the urgent create call, with the same free-form map body and Void response.
     */
    @POST("/api/districts/{district_id}/notifications/create_urgent")
    @Headers({"Content-Type: application/json"})
    Call<Void> createUrgentAlertForDistrict(@Header("Authorization") String authToken,
                                            @Header("User-Agent") String userAgent,
                                            @Header("X-Device-Id") String deviceID,
                                            @Header("X-Device-Token") String deviceToken,
                                            @Path("district_id") Long districtId,
                                            @Body Map<String, Object> data
    );

}
