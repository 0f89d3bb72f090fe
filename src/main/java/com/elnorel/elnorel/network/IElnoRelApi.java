package com.elnorel.elnorel.network;

import com.elnorel.elnorel.network.data.PSChatMessage;
import com.elnorel.elnorel.network.data.PSChatQuickSelectList;
import com.elnorel.elnorel.network.data.PSChatThread;
import com.elnorel.elnorel.network.data.PSGetChatMessagesResponse;
import com.elnorel.elnorel.network.data.PSGetChatThreadsResponse;
import com.elnorel.elnorel.network.data.PSSearchUsersResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the app's server. Every call sends the auth value, user agent, device id
 * and device token as headers.
 */
public interface IElnoRelApi {

    @GET("/api/chats")
    @Headers({"Content-Type: application/json"})
    Call<PSGetChatThreadsResponse> getChatThreads(@Header("Authorization") String authToken,
                                                  @Header("User-Agent") String userAgent,
                                                  @Header("X-Device-Id") String deviceID,
                                                  @Header("X-Device-Token") String deviceToken
    );

    @GET("/api/chats/quick_select_list")
    @Headers({"Content-Type: application/json"})
    Call<PSChatQuickSelectList> getChatQuickSelectList(@Header("Authorization") String authToken,
                                                       @Header("User-Agent") String userAgent,
                                                       @Header("X-Device-Id") String deviceID,
                                                       @Header("X-Device-Token") String deviceToken,
                                                       @Query("school_id") long instituteId
    );

    @GET("/api/chats/{chat_id}/messages")
    @Headers({"Content-Type: application/json"})
    Call<PSGetChatMessagesResponse> getChatMessages(@Header("Authorization") String authToken,
                                                    @Header("User-Agent") String userAgent,
                                                    @Header("X-Device-Id") String deviceID,
                                                    @Header("X-Device-Token") String deviceToken,
                                                    @Path("chat_id") long threadId
    );

    @POST("/api/chats/{chat_id}/messages")
    @Headers({"Content-Type: application/json"})
    Call<PSChatMessage> sendChatMessage(@Header("Authorization") String authToken,
                                        @Header("User-Agent") String userAgent,
                                        @Header("X-Device-Id") String deviceID,
                                        @Header("X-Device-Token") String deviceToken,
                                        @Path("chat_id") long threadId,
                                        @Body Map<String, Object> data
    );

    @POST("/api/chats")
    @Headers({"Content-Type: application/json"})
    Call<PSChatThread> createChatThread(@Header("Authorization") String authToken,
                                        @Header("User-Agent") String userAgent,
                                        @Header("X-Device-Id") String deviceID,
                                        @Header("X-Device-Token") String deviceToken,
                                        @Body Map<String, Object> data
    );

    @POST("/api/chats/{chat_id}/viewed")
    @Headers({"Content-Type: application/json"})
    Call<Void> setChatThreadViewed(@Header("Authorization") String authToken,
                                   @Header("User-Agent") String userAgent,
                                   @Header("X-Device-Id") String deviceID,
                                   @Header("X-Device-Token") String deviceToken,
                                   @Path("chat_id") long threadId
    );

    @DELETE("/api/chats/{chat_id}/viewed")
    @Headers({"Content-Type: application/json"})
    Call<Void> setChatThreadNotViewed(@Header("Authorization") String authToken,
                                      @Header("User-Agent") String userAgent,
                                      @Header("X-Device-Id") String deviceID,
                                      @Header("X-Device-Token") String deviceToken,
                                      @Path("chat_id") long threadId
    );

    @GET("/api/chats/search_users")
    @Headers({"Content-Type: application/json"})
    Call<PSSearchUsersResponse> searchUsers(@Header("Authorization") String authToken,
                                            @Header("User-Agent") String userAgent,
                                            @Header("X-Device-Id") String deviceID,
                                            @Header("X-Device-Token") String deviceToken,
                                            @Query("school_id") long instituteId,
                                            @Query("query") String query
    );

    @DELETE("/api/chats/{chat_id}")
    @Headers({"Content-Type: application/json"})
    Call<Void> deleteChatThread(@Header("Authorization") String authToken,
                                @Header("User-Agent") String userAgent,
                                @Header("X-Device-Id") String deviceID,
                                @Header("X-Device-Token") String deviceToken,
                                @Path("chat_id") long threadId
    );
}
