package in.redbus.android;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Start-up of the third-party SDKs that App.onCreate leaves to its background start-up task.
 */
public final class InitSDKs {

    private InitSDKs() {
    }

    /**
     * Firebase (Remote Config, Crashlytics, Auth) needs its default app before first use; it is
     * created here unless the provider has already done so.
     */
    public static void initAllSDKs(App app, Context context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
    }

    /**
     * Called after sign-in. The referral code of the install is read where it is used
     * (App.getRedbusInstallReferrerDetails()), so no referral SDK is started here.
     */
    public static void initReferAndEarn(Activity activity) {
    }
}
