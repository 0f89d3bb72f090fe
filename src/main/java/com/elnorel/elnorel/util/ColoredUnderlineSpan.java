package com.elnorel.elnorel.util;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * Underlines text in the given colour, leaving the text colour itself as it is.
 */
public class ColoredUnderlineSpan extends UnderlineSpan {

    private final int underlineColor;

    public ColoredUnderlineSpan(int underlineColor) {
        this.underlineColor = underlineColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.underlineColor = underlineColor;
    }
}
