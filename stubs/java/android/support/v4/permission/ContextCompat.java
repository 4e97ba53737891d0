// Stand-in for the runtime-permission check of support-v4's ContextCompat, which the served support-v4 19.1.0 lacks.
// It lives in its own package so that the served jar's android.support.v4.content.ContextCompat is not shadowed.
// Runtime permissions need API 23.
package android.support.v4.permission;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
