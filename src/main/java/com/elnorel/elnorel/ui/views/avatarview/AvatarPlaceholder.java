package com.elnorel.elnorel.ui.views.avatarview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Avatar without a photo: the initials in white on a solid circle in the placeholder colour. The
 * text height is textSizePercentage percent of the circle's diameter.
 */
public class AvatarPlaceholder extends Drawable {

    private final String initials;
    private final int textSizePercentage;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AvatarPlaceholder(String initials, int textSizePercentage) {
        this.initials = initials;
        this.textSizePercentage = textSizePercentage;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPlaceholderColor(int color) {
        backgroundPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float diameter = Math.min(bounds.width(), bounds.height());
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), diameter / 2f, backgroundPaint);
        textPaint.setTextSize(diameter * textSizePercentage / 100f);
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(initials, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
