package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.LookMyPrivate;
import com.cyrovio.gallery.vault.smartapps.protector.service.LookMyPrivateStore;
import com.cyrovio.gallery.vault.smartapps.protector.service.WarningSoundPlayer;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * PIN unlock of a locked app (extra lock_package_name): the right PIN lets the app through, repeated
 * wrong ones lock input for a while. Back cancels to the home screen.
 */
public class AGV_NumberUnlockActivity extends NumberPadActivity {
    String hintSuffix;
    View targetView;

    private String lockPackageName;
    WarningSoundPlayer warningSoundPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupPad(R.layout.agv_activity_number_unlock);
        lockPackageName = getIntent().getStringExtra("lock_package_name");
        targetView = findViewById(R.id.iv_icon);
        // The suffix is the app label in parentheses, for example " (Camera)". It falls back to
        // the package name when the app is not found.
        hintSuffix = " (" + showAppIcon(lockPackageName) + ")";
        hintView.setText(getString(R.string.num_create_text_01) + hintSuffix);
        // The player exists only while the warning sound setting is on.
        if (lockoutInfo.isPlayWarningSound()) {
            warningSoundPlayer = new WarningSoundPlayer(this);
        }

        // A lockout still running when the screen was closed goes on for its remaining time.
        if (new Date().getTime() - lockoutInfo.getUnlockLockoutTime() < lockoutInfo.getUnlockLockoutSeconds() * 1000) {
            resumeFromLockout = true;
            new NumberUnlockLockoutTask(this).run();
        }
    }

    /**
     * Draws the locked app's icon into the screen's icon view and gives back its label.
     */
    private CharSequence showAppIcon(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            // The listener is attached to targetView, so targetView must be found before
            // showAppIcon runs.
            targetView.getViewTreeObserver().addOnPreDrawListener(
                    new NumberUnlockPreDrawListener(this, pm.getApplicationIcon(appInfo)));
            return pm.getApplicationLabel(appInfo);
        } catch (PackageManager.NameNotFoundException e) {
            // No icon is set in this case, and the package name stands in for the label.
            return packageName;
        }
    }

    Bitmap drawableToBitmap(Drawable drawable) {
        // The intrinsic size is -1 for drawables without one. max(1, …) keeps createBitmap from
        // getting a size of zero or below, so such a drawable gets a 1×1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The icon cut to a circle.
     */
    static Bitmap transformBitmap(Bitmap bitmap) {
        // The side is the shorter edge. A 96×72 icon gives a 72 px circle of radius 36, and the
        // shader starts at the top left, so the right 24 px are cut off.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return round;
    }

    void setIconByDraw(Bitmap icon, View view) {
        ((ImageView) view).setImageBitmap(icon);
    }

    @Override
    void onPinEntered(String entered) {
        // A right PIN leaves without touching failedAttempts or busy.
        if (entered.equals(AppSettings.getNumberPassword())) {
            // The app comes back to the front; the lock service lets it through
            finish();
            return;
        }
        busy = true;
        failedAttempts++;
        // The sound and the record come with every wrong PIN, including the one that starts a
        // lockout.
        onUnlockFailed(this, lockPackageName, warningSoundPlayer);
        hintView.setTextColor(Color.RED);
        if (failedAttempts >= MAX_FAILED_ATTEMPTS) {
            // lockoutDurations is in ms and is stored as seconds, as on the check screen.
            lockoutInfo.setUnlockLockout(new Date().getTime(), lockoutDurations[lockoutIndex] / 1000);
            new NumberUnlockLockoutTask(this).run();
            // This return skips the 300 ms reset, and the lockout task takes over.
            return;
        }
        hintView.setText(R.string.num_wrong);
        handler.postDelayed(new NumberUnlockResetTask(this), 300);
    }

    /**
     * After a failed unlock: the warning sound and the intruder record, as the settings say.
     */
    static void onUnlockFailed(Context context, String packageName, WarningSoundPlayer warningSoundPlayer) {
        if (warningSoundPlayer != null) {
            warningSoundPlayer.play();
        }
        if (AppLockApplication.getInstance().isAutoRecordPic()) {
            recordIntruder(context, packageName);
        }
    }

    /**
     * Stores a record of the failed unlock with a picture from the front camera (the first camera
     * when there is none), saved to a file named by the time.
     */
    private static void recordIntruder(Context context, String packageName) {
        final LookMyPrivateStore store = new LookMyPrivateStore(context.getApplicationContext());
        // The record is made before the picture. picPath is set only when the file is written.
        store.record = new LookMyPrivate(null, packageName, null);
        // The picture file goes in the app's files directory as intruder_<millis>.jpg.
        final File picture = new File(context.getFilesDir(), "intruder_" + new Date().getTime() + ".jpg");
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The loop keeps the last front camera when there are several, and stays at 0 when none
        // faces front. With no cameras at all, open(0) throws and the catch below handles it.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
            }
        }
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            // An off-screen SurfaceTexture gives the preview a target, so a picture can be taken
            // with no view shown.
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera taken) {
                    // On the success path the camera is released only here, before the file is
                    // written.
                    taken.release();
                    try {
                        FileOutputStream out = new FileOutputStream(picture);
                        out.write(data);
                        out.close();
                        store.picPath = picture.getPath();
                    } catch (IOException e) {
                        // the record is kept without a picture
                    }
                    // Message 1 is sent exactly once on each path, whether or not the picture was
                    // saved.
                    store.handler.sendEmptyMessage(1);
                }
            });
        } catch (IOException | RuntimeException e) {
            // no camera to be had: the record is kept without a picture
            if (camera != null) {
                camera.release();
            }
            store.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After the unlock is cancelled, the key is still passed on to super.
            AppLockApplication.getInstance().cancelUnlock(this);
        }
        return super.onKeyDown(keyCode, event);
    }
}
