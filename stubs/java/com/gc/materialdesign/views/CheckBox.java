// Stand-in for the MaterialDesign library's com.gc.materialdesign.views.CheckBox (not served by any registry): the
// framework check box, which draws both states, plus the library's check listener.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Toggles on a tap and then tells its OnCheckListener; setChecked from code tells no one.
 */
public class CheckBox extends android.widget.CheckBox {
    private OnCheckListener onCheckListener;

    public interface OnCheckListener {
        void onCheck(CheckBox view, boolean check);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOncheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onCheckListener != null) {
            onCheckListener.onCheck(this, isChecked());
        }
        return handled;
    }
}
