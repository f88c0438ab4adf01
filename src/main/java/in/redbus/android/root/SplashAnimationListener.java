/*
 * Handles a failure reported by a Lottie animation on the splash screen. It shows the static
 * splash image in place of the animation, then logs one line to Crashlytics: the error's message
 * if it has one, otherwise the campaign's image URL.
 */
package in.redbus.android.root;

import android.view.View;

import com.airbnb.lottie.LottieListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import in.redbus.android.R;

public final class SplashAnimationListener implements LottieListener {
    public final SplashScreen splashScreen;
    public final SplashScreenCampaignResponse.SplashScreenCampaign campaign;

    public SplashAnimationListener(SplashScreen splashScreen, SplashScreenCampaignResponse.SplashScreenCampaign campaign) {
        this.splashScreen = splashScreen;
        this.campaign = campaign;
    }

    @Override
    public final void onResult(Object o) {
        // The result is cast to Throwable, so this listener is meant only for failure callbacks; a
        // non-Throwable result would throw ClassCastException.
        Throwable t = (Throwable) o;
        final View img = splashScreen.findViewById(R.id.image_splash);
        img.setVisibility(View.VISIBLE);
        // Logs only one line: the message when present, else the fallback naming the campaign
        // image.
        if (t!=null && t.getMessage()!=null) {
            FirebaseCrashlytics.getInstance().log(t.getMessage());
            return;
        }
        FirebaseCrashlytics.getInstance().log("Splash Error :" + campaign.getImageUrl());
    }
}
