/*
 * Forwards lock and unlock requests to the owning adapter's AppLockInfoLoader, which adds or
 * removes the lock for that package name.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.adapter;

class AppLockCallback implements AppLockAdapter.LockCallback {
    final AppLockAdapter adapter;

    AppLockCallback(AppLockAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public void onUnlock(String pkgName) {
        adapter.lockInfoLoader.removeAppLock(pkgName);
    }

    @Override
    public void onLock(String pkgName) {
        adapter.lockInfoLoader.addAppLock(pkgName);
    }
}
