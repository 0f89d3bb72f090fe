/*
 * Gson wrapper holding the users list, reusing the search result item type for each entry.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PSChatQuickSelectList {
    @SerializedName("users")
    private List<PSSearchUsersResultItem> users;

    public List<PSSearchUsersResultItem> getUsers() {
        return users;
    }
}
