// Stand-in for the runtime-permission requests of support-v4's ActivityCompat, which the served support-v4 19.1.0
// lacks. It lives in its own package so that the served jar's android.support.v4.app.ActivityCompat is not shadowed.
// Runtime permissions need API 23.
package android.support.v4.permission;

import android.app.Activity;

public class ActivityCompat extends ContextCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
