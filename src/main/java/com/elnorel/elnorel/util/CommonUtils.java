package com.elnorel.elnorel.util;

import android.net.Uri;
import android.text.TextUtils;

import com.elnorel.elnorel.ElnoRelApp;
import com.elnorel.elnorel.R;
import com.elnorel.elnorel.network.data.PSInstitute;
import com.elnorel.elnorel.network.data.PSInstituteType;

public class CommonUtils {

    /**
     * Path of the institute's health screening form for the given person.
     */
    public static String getHealthScreeningUrl(PSInstitute institute, long personId) {
        String instituteType = institute.getInstituteType() == PSInstituteType.DISTRICT ? "districts" : "schools";
        return "/" + instituteType + "/" + institute.getInstituteId() + "/health_screening?person_id=" + personId;
    }

    /**
     * Web address that signs in with the login token and then opens the path; null without a token.
     */
    public static String getElnoRelUrl(String loginToken, String path) {
        if (TextUtils.isEmpty(loginToken) || TextUtils.isEmpty(path)) {
            return null;
        }
        return Uri.parse(ElnoRelApp.getAppContext().getString(R.string.api_base_url)).buildUpon()
                .appendPath("sso")
                .appendQueryParameter("token", loginToken)
                .appendQueryParameter("redirect", path)
                .build().toString();
    }
}
