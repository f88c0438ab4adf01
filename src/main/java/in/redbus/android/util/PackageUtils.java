package in.redbus.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app is installed on the device, looked up by its package name.
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    /**
     * A null or empty package name, or one the package manager does not know, counts as not
     * installed.
     */
    public static boolean isApplicationInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return isApplicationInstalled(context, packageName);
    }
}
