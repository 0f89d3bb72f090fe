/*
 * Stand-in for the support library's Fragment (see FragmentActivity here): Glide 3.7.0 names it in its with(..)
 * overloads and its support fragment extends it. No fragment of the app extends it.
 */
package android.support.v4.app;

public class Fragment {
}
