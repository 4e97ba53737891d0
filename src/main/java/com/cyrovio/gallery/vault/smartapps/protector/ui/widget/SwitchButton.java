package com.cyrovio.gallery.vault.smartapps.protector.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn as a track with a round thumb. Its users keep it checked while their
 * setting is off, so the checked state is drawn as "off": grey track, thumb on the left.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // onDraw depends on isChecked, so any change is redrawn.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 52x30 dp unless the parent dictates otherwise.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        // At 30x52 the padding is 3: the track spans 3..49 by 3..27 with corner radius 12. The
        // thumb has radius 9 and is centred at x 15 when checked, 37 when not.
        float pad = h / 10;
        track.set(pad, pad, w - pad, h - pad);
        // Checked draws the grey "off" look.
        paint.setColor(isChecked() ? Color.rgb(0xB0, 0xB0, 0xB0) : Color.rgb(0x2E, 0x9E, 0x5B));
        canvas.drawRoundRect(track, h / 2 - pad, h / 2 - pad, paint);
        float cx = isChecked() ? h / 2 : w - h / 2;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, h / 2, h / 2 - 2 * pad, paint);
    }
}
