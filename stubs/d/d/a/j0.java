// Stand-in for XXPermissions (not served), under the obfuscated name the app calls:
// j0.f(context, permissions...) = isGranted, true when every permission is granted.
package d.d.a;

import android.content.Context;
import android.content.pm.PackageManager;

public final class j0 {
    private j0() {
    }

    public static boolean f(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
