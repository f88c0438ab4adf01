/*
 * Bundles a mode, a target and one argument into a Runnable, so that ripple, bridge or
 * payment-page work can be queued and run later. Each run casts the target and argument to the
 * types the chosen mode expects and hands them to a single static method. Mismatched types throw
 * ClassCastException when the runnable runs, not when it is built.
 */
package in.dortarix.mobility.common;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.webkit.WebView;

import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;

public final class MultiTargetRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;

    public MultiTargetRunnable(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Object argument = this.argument;
        Object target = this.target;
        switch (mode) {
            case 0:
                CircleRippleEffect.startAnimator((CircleRippleEffect) target, (ValueAnimator) argument);
                return;
            case 1:
                CircleRippleEffect.updateCenter((CircleRippleEffect) target, (LatLng) argument);
                return;
            case 2:
                MobilityCommonBridge.launchIntent((MobilityCommonBridge) target, (Intent) argument);
                return;
            // Unlike modes 2 and 4, the target here is a GroundOverlay rather than the bridge,
            // although the static method lives on MobilityCommonBridge.
            case 3:
                MobilityCommonBridge.setOverlayPosition((GroundOverlay) target, (LatLng) argument);
                return;
            case 4:
                MobilityCommonBridge.attachWebView((MobilityCommonBridge) target, (WebView) argument);
                return;
            // Any mode above 4, or a negative one, lands here and needs a String argument.
            default:
                PaymentPage.lambda$addJavascriptInterface$1((PaymentPage) target, (String) argument);
                return;
        }
    }
}
