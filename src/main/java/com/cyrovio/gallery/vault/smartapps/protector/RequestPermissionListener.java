/*
 * An OK-button listener for the rationale dialog that starts the runtime request for whatever the
 * manager last found missing.
 */
package com.cyrovio.gallery.vault.smartapps.protector;

import android.content.DialogInterface;

class RequestPermissionListener implements DialogInterface.OnClickListener {
    final PermissionManager manager;

    RequestPermissionListener(PermissionManager permissionManager) {
        this.manager = permissionManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.manager.requestMissingPermissions();
    }
}
