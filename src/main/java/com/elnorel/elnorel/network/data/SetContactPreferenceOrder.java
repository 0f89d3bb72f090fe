/*
 * Builds a request body listing contact verifications in the order given, each as a map of id and
 * rank.
 */
package com.elnorel.elnorel.network.data;

import android.util.Log;

import com.elnorel.elnorel.network.data.jsonapi.PSContactVerification;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request body with the id and rank of each contact verification; a null rank is left out.
 */
public class SetContactPreferenceOrder {
    /**
     * Initialised at declaration so the constructor can append without a null check.
     */
    @SerializedName("contact_verifications")
    private List<Map<String, Object>> contactVerifications = new ArrayList<>();

    /**
     * An empty input list yields an empty contact_verifications array.
     */
    public SetContactPreferenceOrder(List<PSContactVerification> verifications) {
        for (PSContactVerification verification : verifications) {
            // A fresh HashMap per entry keeps each verification's pair separate; list order
            // follows the input list.
            Map<String, Object> entry = new HashMap<>();
            entry.put("id", verification.id);
            entry.put("rank", verification.getRank());
            contactVerifications.add(entry);
        }
    }

    public void print() {
        Log.d("JJJ", "SetContactPreferenceOrder: " + contactVerifications);
    }
}
