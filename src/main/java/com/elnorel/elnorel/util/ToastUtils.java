/*
 * Shows the message as a long-duration toast in the given context.
 */
package com.elnorel.elnorel.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
