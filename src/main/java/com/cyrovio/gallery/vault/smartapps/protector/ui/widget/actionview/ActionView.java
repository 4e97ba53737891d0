/*
 * A clickable View that draws its content description as centred white text, or a column of three
 * dots when there is none. Its measured size follows what it draws.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.widget.actionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A toolbar action button. It draws its content description as a white label (the layout's
 * android:contentDescription), or three dots ("more") when it has none.
 */
public class ActionView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ActionView(Context context) {
        this(context, null);
    }

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // At least 48dp wide; a label widens it to the text width plus 16dp. The height requested
        // is always 48dp.
        int width = (int) (48 * density);
        if (getContentDescription() != null) {
            width = Math.max(width, (int) (paint.measureText(getContentDescription().toString()) + 16 * density));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (getContentDescription() != null) {
            // Subtracting half of ascent plus descent centres the text vertically: with ascent -15
            // and descent 4 the baseline sits 5.5 below the middle.
            canvas.drawText(getContentDescription().toString(), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        } else {
            float r = getResources().getDisplayMetrics().density * 2.5f;
            for (int i = -1; i <= 1; i++) {
                // Dots of radius 2.5dp spaced 10dp apart: i = -1, 0, 1 puts their centres 10dp
                // above, at and 10dp below the middle.
                canvas.drawCircle(cx, cy + i * 4 * r, r, paint);
            }
        }
    }
}
