// Stand-in for the MaterialDesign library's com.gc.materialdesign.utils.Utils (not served by any registry).
package com.gc.materialdesign.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class Utils {
    /**
     * Density-independent pixels to whole screen pixels.
     */
    public static int dpToPx(float dp, Resources resources) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
