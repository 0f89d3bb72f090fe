/*
 * Declares the server's REST endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each method only builds an unstarted Call, so nothing goes over the network
 * until the caller runs execute or enqueue. Every path starts with "/", which Retrofit treats as
 * absolute: only the scheme and host are kept from the api_base_url that ApiClient sets.
 * JSONAPIDocument responses are read by the JSON:API converter that ApiClient registers ahead of
 * Gson, which reads the plain types, and enqueued callbacks arrive on the main thread through
 * ApiClient's executor.
 */
package com.elnorel.elnorel.network;

import com.elnorel.elnorel.network.data.PSAccountInfo;
import com.elnorel.elnorel.network.data.PSChangePasswordError;
import com.elnorel.elnorel.network.data.PSChatMessage;
import com.elnorel.elnorel.network.data.PSChatQuickSelectList;
import com.elnorel.elnorel.network.data.PSChatThread;
import com.elnorel.elnorel.network.data.PSClientKeys;
import com.elnorel.elnorel.network.data.PSDashboardConfiguration;
import com.elnorel.elnorel.network.data.PSGetChatMessagesResponse;
import com.elnorel.elnorel.network.data.PSGetChatThreadsResponse;
import com.elnorel.elnorel.network.data.PSLanguageSetting;
import com.elnorel.elnorel.network.data.PSParentDashboardAttendanceSummary;
import com.elnorel.elnorel.network.data.PSParentDashboardGpa;
import com.elnorel.elnorel.network.data.PSPerson;
import com.elnorel.elnorel.network.data.PSPostPermissions;
import com.elnorel.elnorel.network.data.PSPreflight;
import com.elnorel.elnorel.network.data.PSSearchUsersResponse;
import com.elnorel.elnorel.network.data.SetContactPreferenceOrder;
import com.elnorel.elnorel.network.data.UpdateUserNotificationPreferences;
import com.elnorel.elnorel.network.data.jsonapi.PSContactCardResource;
import com.elnorel.elnorel.network.data.jsonapi.PSContactVerification;
import com.elnorel.elnorel.network.data.jsonapi.PSOfficeHoursResource;
import com.elnorel.elnorel.network.data.jsonapi.PSUserNotificationPreference;
import com.github.jasminb.jsonapi.JSONAPIDocument;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the app's server. Every call sends the auth value, user agent, device id
 * and device token as headers.
 */
public interface IElnoRelApi {

    /**
     * institute_id is a boxed Long, so passing null makes Retrofit drop that query parameter, and
     * a null instituteType is dropped the same way. A null header argument is likewise left out
     * rather than sent empty, here and in every method below. Example: institute 7 of type
     * "school" gives /api/post_permissions?institute_id=7&institute_type=school.
     */
    @GET("/api/post_permissions")
    @Headers({"Content-Type: application/json"})
    Call<List<PSPostPermissions>> getPostPermissions(@Header("Authorization") String authToken,
                                                     @Header("User-Agent") String userAgent,
                                                     @Header("X-Device-Id") String deviceID,
                                                     @Header("X-Device-Token") String deviceToken,
                                                     @Query("institute_id") Long instituteId,
                                                     @Query("institute_type") String instituteType
    );

    /**
     * There are no path or query values, so the four headers are the only input; the reply is read
     * into PSClientKeys as plain JSON, not JSON:API.
     */
    @GET("/api/client_keys")
    @Headers({"Content-Type: application/json"})
    Call<PSClientKeys> getClientKeys(@Header("Authorization") String authToken,
                                     @Header("User-Agent") String userAgent,
                                     @Header("X-Device-Id") String deviceID,
                                     @Header("X-Device-Token") String deviceToken
    );

    @POST("/api/sso_login_token")
    @Headers({"Content-Type: application/json"})
    Call<String> getLoginToken(@Header("Authorization") String authToken,
                               @Header("User-Agent") String userAgent,
                               @Header("X-Device-Id") String deviceID,
                               @Header("X-Device-Token") String deviceToken
    );

    /**
     * student_id is a primitive long, so it can never be null and is written in decimal. For
     * example, 42 gives /api/students/42/dashboard_configuration.
     */
    @GET("/api/students/{student_id}/dashboard_configuration")
    @Headers({"Content-Type: application/json"})
    Call<PSDashboardConfiguration> getStudentDashboardConfiguration(@Header("Authorization") String authToken,
                                                                    @Header("User-Agent") String userAgent,
                                                                    @Header("X-Device-Id") String deviceID,
                                                                    @Header("X-Device-Token") String deviceToken,
                                                                    @Path("student_id") long studentId
    );

    /**
     * Same student_id path shape as the dashboard configuration call; only the last segment
     * differs, and the result is PSParentDashboardGpa.
     */
    @GET("/api/students/{student_id}/gpa")
    @Headers({"Content-Type: application/json"})
    Call<PSParentDashboardGpa> getStudentGpa(@Header("Authorization") String authToken,
                                             @Header("User-Agent") String userAgent,
                                             @Header("X-Device-Id") String deviceID,
                                             @Header("X-Device-Token") String deviceToken,
                                             @Path("student_id") long studentId
    );

    /**
     * Third call under /api/students/{student_id}. None of the three takes another's result, so
     * they can be run in any order or together.
     */
    @GET("/api/students/{student_id}/attendance_summary")
    @Headers({"Content-Type: application/json"})
    Call<PSParentDashboardAttendanceSummary> getStudentAttendanceSummary(@Header("Authorization") String authToken,
                                                                         @Header("User-Agent") String userAgent,
                                                                         @Header("X-Device-Id") String deviceID,
                                                                         @Header("X-Device-Token") String deviceToken,
                                                                         @Path("student_id") long studentId
    );

    /**
     * Lists the threads with no paging or filter parameters, so the whole answer arrives as one
     * PSGetChatThreadsResponse.
     */
    @GET("/api/chats")
    @Headers({"Content-Type: application/json"})
    Call<PSGetChatThreadsResponse> getChatThreads(@Header("Authorization") String authToken,
                                                  @Header("User-Agent") String userAgent,
                                                  @Header("X-Device-Id") String deviceID,
                                                  @Header("X-Device-Token") String deviceToken
    );

    /**
     * The query key is school_id even though the parameter is named instituteId, unlike
     * institute_id in getPostPermissions. Renaming the Java parameter changes nothing that is
     * sent; renaming the key does.
     */
    @GET("/api/chats/quick_select_list")
    @Headers({"Content-Type: application/json"})
    Call<PSChatQuickSelectList> getChatQuickSelectList(@Header("Authorization") String authToken,
                                                       @Header("User-Agent") String userAgent,
                                                       @Header("X-Device-Id") String deviceID,
                                                       @Header("X-Device-Token") String deviceToken,
                                                       @Query("school_id") long instituteId
    );

    /**
     * chat_id carries the thread id. The messages come back wrapped in one
     * PSGetChatMessagesResponse, and this call has no paging parameters.
     */
    @GET("/api/chats/{chat_id}/messages")
    @Headers({"Content-Type: application/json"})
    Call<PSGetChatMessagesResponse> getChatMessages(@Header("Authorization") String authToken,
                                                    @Header("User-Agent") String userAgent,
                                                    @Header("X-Device-Id") String deviceID,
                                                    @Header("X-Device-Token") String deviceToken,
                                                    @Path("chat_id") long threadId
    );

    /**
     * Same path as getChatMessages, but a POST whose map body is serialized as a JSON object with
     * the map's keys as its top-level fields; the created message is returned.
     */
    @POST("/api/chats/{chat_id}/messages")
    @Headers({"Content-Type: application/json"})
    Call<PSChatMessage> sendChatMessage(@Header("Authorization") String authToken,
                                        @Header("User-Agent") String userAgent,
                                        @Header("X-Device-Id") String deviceID,
                                        @Header("X-Device-Token") String deviceToken,
                                        @Path("chat_id") long threadId,
                                        @Body Map<String, Object> data
    );

    /**
     * A POST to the collection path creates a thread. The map body holds the fields the server
     * reads, and the new PSChatThread is the result.
     */
    @POST("/api/chats")
    @Headers({"Content-Type: application/json"})
    Call<PSChatThread> createChatThread(@Header("Authorization") String authToken,
                                        @Header("User-Agent") String userAgent,
                                        @Header("X-Device-Id") String deviceID,
                                        @Header("X-Device-Token") String deviceToken,
                                        @Body Map<String, Object> data
    );

    /**
     * A POST marks the thread viewed. setChatThreadNotViewed sends DELETE to this same path, so
     * the HTTP method alone decides which state is set.
     */
    @POST("/api/chats/{chat_id}/viewed")
    @Headers({"Content-Type: application/json"})
    Call<Void> setChatThreadViewed(@Header("Authorization") String authToken,
                                   @Header("User-Agent") String userAgent,
                                   @Header("X-Device-Id") String deviceID,
                                   @Header("X-Device-Token") String deviceToken,
                                   @Path("chat_id") long threadId
    );

    /**
     * Mirror of setChatThreadViewed on the same path; there is no body, only the thread id in the
     * path.
     */
    @DELETE("/api/chats/{chat_id}/viewed")
    @Headers({"Content-Type: application/json"})
    Call<Void> setChatThreadNotViewed(@Header("Authorization") String authToken,
                                      @Header("User-Agent") String userAgent,
                                      @Header("X-Device-Id") String deviceID,
                                      @Header("X-Device-Token") String deviceToken,
                                      @Path("chat_id") long threadId
    );

    /**
     * Both values go in the query string. Retrofit URL-encodes them, so a space or "&" in the
     * search text cannot split the query, and a null query is left out entirely.
     */
    @GET("/api/chats/search_users")
    @Headers({"Content-Type: application/json"})
    Call<PSSearchUsersResponse> searchUsers(@Header("Authorization") String authToken,
                                            @Header("User-Agent") String userAgent,
                                            @Header("X-Device-Id") String deviceID,
                                            @Header("X-Device-Token") String deviceToken,
                                            @Query("school_id") long instituteId,
                                            @Query("query") String query
    );

    /**
     * A DELETE on the thread itself, distinct from the /viewed path that setChatThreadNotViewed
     * uses; no body is read.
     */
    @DELETE("/api/chats/{chat_id}")
    @Headers({"Content-Type: application/json"})
    Call<Void> deleteChatThread(@Header("Authorization") String authToken,
                                @Header("User-Agent") String userAgent,
                                @Header("X-Device-Id") String deviceID,
                                @Header("X-Device-Token") String deviceToken,
                                @Path("chat_id") long threadId
    );

    /**
     * No user id is sent, unlike the /api/users/{user_id} calls further down, so the server must
     * tell the account from the headers alone.
     */
    @GET("/api/account")
    @Headers({"Content-Type: application/json"})
    Call<PSAccountInfo> getAccountInfo(@Header("Authorization") String authToken,
                                       @Header("User-Agent") String userAgent,
                                       @Header("X-Device-Id") String deviceID,
                                       @Header("X-Device-Token") String deviceToken
    );

    /**
     * A PUT of the serialized PSPerson. Gson, created by ApiClient with default settings, leaves
     * null fields out of the JSON it writes.
     */
    @PUT("/api/account")
    @Headers({"Content-Type: application/json"})
    Call<Void> updateAccountInfo(@Header("Authorization") String authToken,
                                 @Header("User-Agent") String userAgent,
                                 @Header("X-Device-Id") String deviceID,
                                 @Header("X-Device-Token") String deviceToken,
                                 @Body PSPerson person
    );

    @Multipart
    @POST("/api/account/photo")
    Call<Void> uploadProfilePhoto(@Header("Authorization") String authToken,
                                  @Header("User-Agent") String userAgent,
                                  @Header("X-Device-Id") String deviceID,
                                  @Header("X-Device-Token") String deviceToken,
                                  @Part MultipartBody.Part photo
    );

    /**
     * A DELETE on the same /api/account/photo path as the upload; no body is sent and none is
     * read.
     */
    @DELETE("/api/account/photo")
    @Headers({"Content-Type: application/json"})
    Call<Void> deleteProfilePhoto(@Header("Authorization") String authToken,
                                  @Header("User-Agent") String userAgent,
                                  @Header("X-Device-Id") String deviceID,
                                  @Header("X-Device-Token") String deviceToken
    );

    /**
     * Unlike the other POSTs with a map body, the result is typed PSChangePasswordError rather
     * than Void. Retrofit converts only 2xx bodies; on other statuses body() is null and the
     * content sits unconverted in errorBody().
     */
    @POST("/api/password/code")
    @Headers({"Content-Type: application/json"})
    Call<PSChangePasswordError> requestChangePasswordCode(@Header("Authorization") String authToken,
                                                          @Header("User-Agent") String userAgent,
                                                          @Header("X-Device-Id") String deviceID,
                                                          @Header("X-Device-Token") String deviceToken,
                                                          @Body Map<String, Object> data
    );

    /**
     * Posts a map body to the account's verification_code path. The result type is Void, so only
     * the status code reports the outcome.
     */
    @POST("/api/account/verification_code")
    @Headers({"Content-Type: application/json"})
    Call<Void> requestAccountVerificationCode(@Header("Authorization") String authToken,
                                              @Header("User-Agent") String userAgent,
                                              @Header("X-Device-Id") String deviceID,
                                              @Header("X-Device-Token") String deviceToken,
                                              @Body Map<String, Object> data
    );

    /**
     * Registration goes through the body map, while X-Device-Token is also sent as a header on
     * every call; the two are separate arguments, and nothing here ties them together.
     */
    @POST("/api/device_tokens")
    @Headers({"Content-Type: application/json"})
    Call<Void> registerDeviceToken(@Header("Authorization") String authToken,
                                   @Header("User-Agent") String userAgent,
                                   @Header("X-Device-Id") String deviceID,
                                   @Header("X-Device-Token") String deviceToken,
                                   @Body Map<String, Object> data
    );

    /**
     * The token travels as a path segment that Retrofit URL-encodes, so a "/" in it is sent as %2F
     * and stays within one segment. app_identifier is a query value and is left out if null.
     */
    @DELETE("/api/device_tokens/{device_token}")
    @Headers({"Content-Type: application/json"})
    Call<Void> unregisterDeviceToken(@Header("Authorization") String authToken,
                                     @Header("User-Agent") String userAgent,
                                     @Header("X-Device-Id") String deviceID,
                                     @Header("X-Device-Token") String deviceToken,
                                     @Path("device_token") String token,
                                     @Query("app_identifier") String appIdentifier
    );

    /**
     * Parsed by ApiClient's JSON:API converter, whose ObjectMapper skips attributes the resource
     * classes do not map; the card list is read from the returned document's get().
     */
    @GET("/api/users/{user_id}/contact_cards")
    @Headers({"Content-Type: application/json"})
    Call<JSONAPIDocument<List<PSContactCardResource>>> getContactCards(@Header("Authorization") String authToken,
                                                                       @Header("User-Agent") String userAgent,
                                                                       @Header("X-Device-Id") String deviceID,
                                                                       @Header("X-Device-Token") String deviceToken,
                                                                       @Path("user_id") long userId
    );

    /**
     * card_id is a String, unlike the numeric user_id, and is URL-encoded into its own segment;
     * the map body is posted as the request content.
     */
    @POST("/api/users/{user_id}/contact_cards/{card_id}/code")
    @Headers({"Content-Type: application/json"})
    Call<Void> requestContactCode(@Header("Authorization") String authToken,
                                  @Header("User-Agent") String userAgent,
                                  @Header("X-Device-Id") String deviceID,
                                  @Header("X-Device-Token") String deviceToken,
                                  @Path("user_id") long userId,
                                  @Path("card_id") String contactCardId,
                                  @Body Map<String, Object> data
    );

    /**
     * Same card path as requestContactCode, ending in /verify. rejectContactPreflight posts to
     * this exact path with a different body and reads a PSPreflight instead of nothing.
     */
    @POST("/api/users/{user_id}/contact_cards/{card_id}/verify")
    @Headers({"Content-Type: application/json"})
    Call<Void> verifyContact(@Header("Authorization") String authToken,
                             @Header("User-Agent") String userAgent,
                             @Header("X-Device-Id") String deviceID,
                             @Header("X-Device-Token") String deviceToken,
                             @Path("user_id") long userId,
                             @Path("card_id") String contactCardId,
                             @Body Map<String, Object> data
    );

    /**
     * Same path as verifyContact; the body's preflight flag makes the server answer what a
     * rejection would change instead of storing it.
     */
    @POST("/api/users/{user_id}/contact_cards/{card_id}/verify")
    @Headers({"Content-Type: application/json"})
    Call<PSPreflight> rejectContactPreflight(@Header("Authorization") String authToken,
                                             @Header("User-Agent") String userAgent,
                                             @Header("X-Device-Id") String deviceID,
                                             @Header("X-Device-Token") String deviceToken,
                                             @Path("user_id") long userId,
                                             @Path("card_id") String contactCardId,
                                             @Body Map<String, Object> data
    );

    /**
     * list is spam, bounce or invalid.
     */
    @DELETE("/api/users/{user_id}/email_lists/{list}")
    @Headers({"Content-Type: application/json"})
    Call<Void> removeEmailFromList(@Header("Authorization") String authToken,
                                   @Header("User-Agent") String userAgent,
                                   @Header("X-Device-Id") String deviceID,
                                   @Header("X-Device-Token") String deviceToken,
                                   @Path("user_id") long userId,
                                   @Path("list") String list,
                                   @Query("email") String email
    );

    /**
     * Reads the contact_verifications collection as a JSON:API list; setContactPreferenceOrder
     * writes an order back under the /order sub-path.
     */
    @GET("/api/users/{user_id}/contact_verifications")
    @Headers({"Content-Type: application/json"})
    Call<JSONAPIDocument<List<PSContactVerification>>> getContactPreferenceOrder(@Header("Authorization") String authToken,
                                                                                 @Header("User-Agent") String userAgent,
                                                                                 @Header("X-Device-Id") String deviceID,
                                                                                 @Header("X-Device-Token") String deviceToken,
                                                                                 @Path("user_id") long userId
    );

    /**
     * Same resource type as getContactPreferenceOrder, but from the /unverified sub-path.
     * PSContactVerification is one of the classes ApiClient hands to the JSON:API converter, which
     * both calls rely on.
     */
    @GET("/api/users/{user_id}/contact_verifications/unverified")
    @Headers({"Content-Type: application/json"})
    Call<JSONAPIDocument<List<PSContactVerification>>> getUnverifiedContactVerifications(@Header("Authorization") String authToken,
                                                                                         @Header("User-Agent") String userAgent,
                                                                                         @Header("X-Device-Id") String deviceID,
                                                                                         @Header("X-Device-Token") String deviceToken,
                                                                                         @Path("user_id") long userId
    );

    /**
     * A PUT with a typed SetContactPreferenceOrder body rather than a map, so the JSON field names
     * follow that class.
     */
    @PUT("/api/users/{user_id}/contact_verifications/order")
    @Headers({"Content-Type: application/json"})
    Call<Void> setContactPreferenceOrder(@Header("Authorization") String authToken,
                                         @Header("User-Agent") String userAgent,
                                         @Header("X-Device-Id") String deviceID,
                                         @Header("X-Device-Token") String deviceToken,
                                         @Path("user_id") long userId,
                                         @Body SetContactPreferenceOrder preferenceOrder
    );

    /**
     * The language setting is read as plain JSON into PSLanguageSetting, not as a JSON:API
     * document, even though it sits under the same /api/users/{user_id} prefix.
     */
    @GET("/api/users/{user_id}/language_setting")
    @Headers({"Content-Type: application/json"})
    Call<PSLanguageSetting> getLanguageSetting(@Header("Authorization") String authToken,
                                               @Header("User-Agent") String userAgent,
                                               @Header("X-Device-Id") String deviceID,
                                               @Header("X-Device-Token") String deviceToken,
                                               @Path("user_id") long userId
    );

    /**
     * A PUT on the same path as getLanguageSetting; the body is a free-form map rather than a
     * PSLanguageSetting.
     */
    @PUT("/api/users/{user_id}/language_setting")
    @Headers({"Content-Type: application/json"})
    Call<Void> updateLanguageSetting(@Header("Authorization") String authToken,
                                     @Header("User-Agent") String userAgent,
                                     @Header("X-Device-Id") String deviceID,
                                     @Header("X-Device-Token") String deviceToken,
                                     @Path("user_id") long userId,
                                     @Body Map<String, Object> data
    );

    /**
     * user_id is a boxed Long here, unlike the primitive long elsewhere. Retrofit rejects a null
     * path value with IllegalArgumentException when the Call runs, so no request is sent.
     */
    @PUT("/api/users/{user_id}/notification_settings")
    @Headers({"Content-Type: application/json"})
    Call<Void> updateNotificationSettings(@Header("Authorization") String authToken,
                                          @Header("User-Agent") String userAgent,
                                          @Header("X-Device-Id") String deviceID,
                                          @Header("X-Device-Token") String deviceToken,
                                          @Path("user_id") Long userId,
                                          @Body Map<String, Object> data
    );

    /**
     * Reads the preferences as a JSON:API list. updateUserNotificationPreferences sends changes to
     * this same path, while updateNotificationSettings uses the separate notification_settings
     * path.
     */
    @GET("/api/users/{user_id}/notification_preferences")
    @Headers({"Content-Type: application/json"})
    Call<JSONAPIDocument<List<PSUserNotificationPreference>>> getUserNotificationPreferences(@Header("Authorization") String authToken,
                                                                                             @Header("User-Agent") String userAgent,
                                                                                             @Header("X-Device-Id") String deviceID,
                                                                                             @Header("X-Device-Token") String deviceToken,
                                                                                             @Path("user_id") long userId
    );

    /**
     * A PATCH, not a PUT, on the notification_preferences path, with a typed
     * UpdateUserNotificationPreferences body instead of the JSON:API resource type that the GET
     * returns.
     */
    @PATCH("/api/users/{user_id}/notification_preferences")
    @Headers({"Content-Type: application/json"})
    Call<Void> updateUserNotificationPreferences(@Header("Authorization") String authToken,
                                                 @Header("User-Agent") String userAgent,
                                                 @Header("X-Device-Id") String deviceID,
                                                 @Header("X-Device-Token") String deviceToken,
                                                 @Path("user_id") long userId,
                                                 @Body UpdateUserNotificationPreferences preferences
    );

    /**
     * Posts a map body to a fixed path with no user id; the result is Void, so the outcome is only
     * the HTTP status.
     */
    @POST("/api/test_notification")
    @Headers({"Content-Type: application/json"})
    Call<Void> requestTestNotification(@Header("Authorization") String authToken,
                                       @Header("User-Agent") String userAgent,
                                       @Header("X-Device-Id") String deviceID,
                                       @Header("X-Device-Token") String deviceToken,
                                       @Body Map<String, Object> data
    );

    /**
     * Unlike the other JSON:API reads, this document holds a single PSOfficeHoursResource rather
     * than a list, so get() on the result yields one resource.
     */
    @GET("/api/users/{user_id}/office_hours")
    @Headers({"Content-Type: application/json"})
    Call<JSONAPIDocument<PSOfficeHoursResource>> getOfficeHours(@Header("Authorization") String authToken,
                                                                @Header("User-Agent") String userAgent,
                                                                @Header("X-Device-Id") String deviceID,
                                                                @Header("X-Device-Token") String deviceToken,
                                                                @Path("user_id") long userId
    );

    /**
     * A PUT back to the same office_hours path with a plain map body rather than a
     * PSOfficeHoursResource, so the map's keys set the JSON field names.
     */
    @PUT("/api/users/{user_id}/office_hours")
    @Headers({"Content-Type: application/json"})
    Call<Void> updateOfficeHours(@Header("Authorization") String authToken,
                                 @Header("User-Agent") String userAgent,
                                 @Header("X-Device-Id") String deviceID,
                                 @Header("X-Device-Token") String deviceToken,
                                 @Path("user_id") long userId,
                                 @Body Map<String, Object> data
    );
}
