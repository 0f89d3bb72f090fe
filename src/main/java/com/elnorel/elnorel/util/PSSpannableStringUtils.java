/*
 * Wraps text in new SpannableStrings whose spans run from 0 to text.length(), applying a
 * FontManager typeface, optionally with a color or a colored underline. Only
 * colorSpecificTextString styles a range chosen by the caller.
 */
package com.elnorel.elnorel.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class PSSpannableStringUtils {

    /**
     * Applies the FontAwesome asset typeface to every character; SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * the span from growing over text inserted at either edge.
     */
    public static SpannableString spannableFontAwesomeString(Context context, String text) {
        SpannableString spannable = new SpannableString(text);
        Typeface font = FontManager.getTypeface(context, "fonts/FontAwesome.otf");
        spannable.setSpan(new CustomTypefaceSpan("", font), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Adds a ForegroundColorSpan over the same full range as the typeface span, so both styles
     * cover exactly the same characters.
     */
    public static SpannableString spannableFontAwesomeString(Context context, String text, int color) {
        SpannableString spannable = new SpannableString(text);
        Typeface font = FontManager.getTypeface(context, "fonts/FontAwesome.otf");
        spannable.setSpan(new CustomTypefaceSpan("", font), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Same as the FontAwesome variant but loads the Lato regular asset instead.
     */
    public static SpannableString spannableString(Context context, String text) {
        SpannableString spannable = new SpannableString(text);
        Typeface font = FontManager.getTypeface(context, "fonts/font_lato_regular.ttf");
        spannable.setSpan(new CustomTypefaceSpan("", font), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public static SpannableString spannableString(Context context, String text, int color) {
        SpannableString spannable = new SpannableString(text);
        Typeface font = FontManager.getTypeface(context, "fonts/font_lato_regular.ttf");
        spannable.setSpan(new CustomTypefaceSpan("", font), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Swaps the plain color for a ColoredUnderlineSpan over the whole text and keeps the Lato
     * typeface.
     */
    public static SpannableString underlinedSpannableString(Context context, String text, int color) {
        SpannableString spannable = new SpannableString(text);
        Typeface font = FontManager.getTypeface(context, "fonts/font_lato_regular.ttf");
        spannable.setSpan(new CustomTypefaceSpan("", font), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ColoredUnderlineSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Colors from start inclusive to end exclusive, so "Hello" with start 1 and end 3 colors "el".
     * No typeface span is added, and setSpan rejects a range outside 0..length or one whose end
     * comes before its start.
     */
    public static SpannableString colorSpecificTextString(Context context, String text, int color, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }
}
