/*
 * A Cancel-button listener for the permission rationale dialog that ignores the click, so the
 * dialog closes without requesting anything.
 */
package com.cyrovio.gallery.vault.smartapps.protector;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final PermissionManager manager;

    CancelClickListener(PermissionManager permissionManager) {
        this.manager = permissionManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
