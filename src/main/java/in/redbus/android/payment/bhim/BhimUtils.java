package in.redbus.android.payment.bhim;

import in.redbus.android.App;
import in.redbus.android.util.PackageUtils;

/**
 * BHIM UPI app checks.
 */
public final class BhimUtils {

    public static final String BHIM_PACKAGE = "in.org.npci.upiapp";

    private BhimUtils() {
    }

    /** True when the BHIM app is installed, so payments can be handed to it. */
    public static boolean isBhimEnabled() {
        return PackageUtils.isApplicationInstalled(App.getContext(), BHIM_PACKAGE);
    }
}
