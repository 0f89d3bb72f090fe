/*
 * Gson wrapper for the result_items array of a user search; each item is a
 * PSSearchUsersResultItem.
 */
package com.elnorel.elnorel.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PSSearchUsersResponse {
    @SerializedName("result_items")
    private List<PSSearchUsersResultItem> resultItems;

    public List<PSSearchUsersResultItem> getResultItems() {
        return resultItems;
    }
}
