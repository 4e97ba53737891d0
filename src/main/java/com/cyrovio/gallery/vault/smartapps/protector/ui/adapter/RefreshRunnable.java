/*
 * Posted to the UI thread by LoadAppInfoTask to redraw the rows while app info is still loading.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.adapter;

class RefreshRunnable implements Runnable {
    final LoadAppInfoTask task;

    RefreshRunnable(LoadAppInfoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.adapter.notifyDataSetChanged();

    }
}
