package in.redbus.android.payment.bhim;

import in.redbus.android.App;
import in.redbus.android.util.PackageUtils;

/**
 * Boost wallet app checks.
 */
public final class BoostPaymentUtils {

    public static final String BOOST_PACKAGE = "my.com.myboost";

    private BoostPaymentUtils() {
    }

    /**
     * True when the Boost app is installed, so the payment can go to the app; otherwise callers
     * fall back to the web flow.
     */
    public static boolean isBoostPaymentOptionEnabled() {
        return PackageUtils.isApplicationInstalled(App.getContext(), BOOST_PACKAGE);
    }
}
