/*
 * Sizes a grid for three equal columns. computeColumnWidth converts a dp spacing and margin to
 * pixels, applies them as the grid's gaps and outer margins, and returns the pixel width left for
 * each column across the full display width.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.gc.materialdesign.utils.Utils;

public class BGridView extends GridView {
    public BGridView(Context context) {
        super(context);
    }

    public BGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @TargetApi(21)
    public BGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int computeColumnWidth(WindowManager manager, int spacing, int margin) {
        int columnWidth;
        int screenWidth;
        int spacingPx;
        int marginPx;
        // This is the width of the whole default display, not the grid's own measured width, so
        // the result fits a grid that spans the screen.
        screenWidth = manager.getDefaultDisplay()
                .getWidth();

        spacingPx =Utils.dpToPx(spacing, getResources());
        marginPx = Utils.dpToPx(margin, getResources());

        // These params replace any layout params the view already had, so its width and height
        // become wrap_content as well.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);



        params.setMargins(marginPx, marginPx, marginPx, marginPx);




        this.setHorizontalSpacing(spacingPx);
        this.setVerticalSpacing(spacingPx);
        this.setLayoutParams(params);

        // Screen width minus both margins and the two gaps between three columns
        columnWidth = (screenWidth-marginPx*2-(spacingPx*2) );

        // Integer division drops any remainder; for example, a 1080 px screen with 24 px margins
        // and 12 px spacing gives 1080-48-24 = 1008, which is 336 px per column.
        return (columnWidth /3) ;
    }



}
