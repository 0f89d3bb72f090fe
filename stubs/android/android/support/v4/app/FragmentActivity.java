/*
 * Stand-in for the support library's FragmentActivity (com.android.support:support-fragment, whose support-compat
 * resources clash with androidx core under aapt): Glide 3.7.0 names it in its with(..) overloads and instanceof
 * checks. No activity of the app extends it.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
