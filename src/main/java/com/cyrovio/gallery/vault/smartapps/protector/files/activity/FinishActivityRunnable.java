/*
 * Runnable that closes the preview activity it was built with by calling finish when it runs.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

class FinishActivityRunnable implements Runnable {

    final BasePreViewActivity activity;

    FinishActivityRunnable(BasePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
