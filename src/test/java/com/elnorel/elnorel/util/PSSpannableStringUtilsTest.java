/*
 * Robolectric tests of PSSpannableStringUtils. The font builders must cover the whole text with
 * one typeface span and, when a colour is given, one colour span. The underlined builder must
 * colour only the underline. colorSpecificTextString must colour just the range it is given.
 */
package com.elnorel.elnorel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PSSpannableStringUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fails unless there is exactly one span of the type and it runs from 0 to the text's length.
     * Each builder check therefore also checks full coverage.
     */
    private static <T> T onlySpan(SpannableString s, Class<T> type) {
        T[] spans = s.getSpans(0, s.length(), type);
        assertEquals(1, spans.length);
        assertEquals(0, s.getSpanStart(spans[0]));
        assertEquals(s.length(), s.getSpanEnd(spans[0]));
        return spans[0];
    }

    @Test
    public void buildersSpanWholeTextWithFontAndColour() {
        SpannableString icon = PSSpannableStringUtils.spannableFontAwesomeString(context, "\uf00c", Color.RED);
        CustomTypefaceSpan iconFont = onlySpan(icon, CustomTypefaceSpan.class);
        // assertSame passes only if FontManager returns the identical Typeface object for the same
        // path on repeated calls.
        assertSame(FontManager.getTypeface(context, "fonts/FontAwesome.otf"), iconFont.getTypeface());
        assertEquals(Color.RED, onlySpan(icon, ForegroundColorSpan.class).getForegroundColor());
        assertNotNull(onlySpan(PSSpannableStringUtils.spannableFontAwesomeString(context, "\uf00c"),
                CustomTypefaceSpan.class).getTypeface());

        SpannableString text = PSSpannableStringUtils.spannableString(context, "Hello", Color.BLUE);
        assertSame(FontManager.getTypeface(context, "fonts/font_lato_regular.ttf"),
                onlySpan(text, CustomTypefaceSpan.class).getTypeface());
        assertEquals(Color.BLUE, onlySpan(text, ForegroundColorSpan.class).getForegroundColor());
        SpannableString plain = PSSpannableStringUtils.spannableString(context, "Hello");
        // The overload without a colour must add no colour span.
        assertEquals(0, plain.getSpans(0, plain.length(), ForegroundColorSpan.class).length);

        SpannableString underlined = PSSpannableStringUtils.underlinedSpannableString(context, "Link", Color.GREEN);
        TextPaint paint = new TextPaint();
        // The underline colour is not visible on the span itself. updateDrawState writes it into
        // the TextPaint's underlineColor, where it is read.
        onlySpan(underlined, ColoredUnderlineSpan.class).updateDrawState(paint);
        assertEquals(Color.GREEN, paint.underlineColor);
        // The colour goes only to the underline, and the text gets no foreground colour span.
        assertEquals(0, underlined.getSpans(0, 4, ForegroundColorSpan.class).length);
    }

    @Test
    public void colorSpecificTextStringColoursOnlyTheRange() {
        SpannableString s = PSSpannableStringUtils.colorSpecificTextString(context, "Due today", Color.RED, 4, 9);
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(4, s.getSpanStart(spans[0]));
        assertEquals(9, s.getSpanEnd(spans[0]));
        // This builder adds colour only, with no typeface span.
        assertEquals(0, s.getSpans(0, s.length(), CustomTypefaceSpan.class).length);
        // An end of 9 on the 3-character "Due" must throw, so the method may not clamp the range
        // to the text.
        assertThrows(IndexOutOfBoundsException.class,
                () -> PSSpannableStringUtils.colorSpecificTextString(context, "Due", Color.RED, 2, 9));
    }
}
