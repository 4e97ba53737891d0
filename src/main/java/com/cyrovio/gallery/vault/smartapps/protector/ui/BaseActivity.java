package com.cyrovio.gallery.vault.smartapps.protector.ui;

import android.app.Activity;
import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.R;

/**
 * Base of the app's screens. Layouts route their clicks here with
 * android:onClick="onClickEvent"; subclasses handle their own ids and then call super.
 */
public class BaseActivity extends Activity {

    /**
     * Shared handling, after the subclass's own: the back button closes the screen.
     */
    public void onClickEvent(View v) {
        // Ids other than btn_back are ignored here, so a subclass must handle its own before
        // calling super.
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    /**
     * The given panel takes the touches that land on it, so they do not reach the views beneath
     * it (as under the main screen's drawer).
     */
    protected void setupRootView(View root) {
        // A clickable view consumes the touches it receives instead of passing them to the views
        // below.
        root.setClickable(true);
    }
}
