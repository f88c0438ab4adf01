package in.redbus.android.payment.bhim;

import in.redbus.android.App;
import in.redbus.android.util.PackageUtils;

/**
 * Google Pay (Tez) app checks.
 */
public final class GoogleTezUtils {

    public static final String GOOGLE_TEZ_PACKAGE = "com.google.android.apps.nbu.paisa.user";

    private GoogleTezUtils() {
    }

    /** True when the Google Pay app is installed, so payments can be handed to it. */
    public static boolean isGoogleTezEnabled() {
        return PackageUtils.isApplicationInstalled(App.getContext(), GOOGLE_TEZ_PACKAGE);
    }
}
