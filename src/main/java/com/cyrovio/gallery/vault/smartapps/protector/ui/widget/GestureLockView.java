/*
 * Draws nine points in a square grid and turns a finger drag over them into a sequence of point
 * numbers. A touch down clears the old pattern, and each later event adds any point the finger
 * comes near. Lifting the finger ends the drag and, if a point was hit and a listener is set,
 * passes the listener the digits in the order they were joined. onTouchEvent updates the chosen
 * points, the drawing flag and the finger position. onDraw paints from them.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Gesture pattern pad: a 3x3 grid of points (numbered 0-8 row by row) joined by dragging a finger.
 * When the finger is lifted the joined points are reported as a string such as "0148".
 */
public class GestureLockView extends View {

    public interface OnPatternListener {
        void onPatternDone(String pattern);
    }

    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each point appears at most once, in the order it was reached.
     */
    private final List<Integer> selected = new ArrayList<Integer>();
    private OnPatternListener listener;
    private boolean drawing;
    private float fingerX;
    private float fingerY;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint.setColor(Color.parseColor("#90A4AE"));
        selectedPaint.setColor(Color.parseColor("#4FC3F7"));
        selectedPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        selectedPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the drawn pattern.
     */
    public void reset() {
        selected.clear();
        // Clearing drawing as well stops the live line to the finger from being painted.
        drawing = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller of the two offered sizes so the pad is square.
        int size = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int point) {
        // The grid is centred in any leftover space: at 600x900 a cell is 200, so point 4 sits at
        // x = 0 + 1.5*200 = 300 and y = 150 + 1.5*200 = 450.
        return (getWidth() - 3 * cellSize()) / 2 + (point % 3 + 0.5f) * cellSize();
    }

    private float centerY(int point) {
        return (getHeight() - 3 * cellSize()) / 2 + (point / 3 + 0.5f) * cellSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)),
                    centerX(selected.get(i)), centerY(selected.get(i)), selectedPaint);
        }
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, selectedPaint);
        }
        for (int i = 0; i < 9; i++) {
            // Dots have a radius of 0.15 of a cell; chosen points are drawn with selectedPaint.
            canvas.drawCircle(centerX(i), centerY(i), cellSize() * 0.15f,
                    selected.contains(i) ? selectedPaint : pointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        // ACTION_MOVE has no case here: it only updates the finger position above and then reaches
        // the hit test below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                drawing = true;
                break;
            case MotionEvent.ACTION_UP:
                // Drawing is cleared before the report, so the joined lines stay without the live
                // line and no more points are added until the next touch down.
                drawing = false;
                if (!selected.isEmpty() && listener != null) {
                    StringBuilder pattern = new StringBuilder();
                    for (int point : selected) {
                        pattern.append(point);
                    }
                    listener.onPatternDone(pattern.toString());
                }
                break;
        }
        if (drawing) {
            for (int i = 0; i < 9; i++) {
                // A point is hit within 0.35 of a cell of its centre. Neighbours are a whole cell
                // apart, so one event can hit at most one point, and points the finger passes at a
                // distance are not filled in.
                if (!selected.contains(i)
                        && Math.hypot(fingerX - centerX(i), fingerY - centerY(i)) < cellSize() * 0.35f) {
                    selected.add(i);
                }
            }
        }
        invalidate();
        return true;
    }
}
