/*
 * Draws three expanding, fading circles as ground overlays around a map point, one second apart,
 * so they pulse around a moving marker. startRippleMapAnimation schedules each ring's runnable,
 * which adds the overlay and starts a repeating animator. updateLatLng moves the overlays,
 * camera-idle events rescale the rings to the visible map, and stopRippleMapAnimation cancels and
 * removes them all. The running flag keeps start and stop from acting twice.
 */
package in.redbus.android.yourbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import in.redbus.android.R;

public class MapRipple {

    private final String colorHex = "#80C13D49";
    private final int color = Color.parseColor(colorHex);
    private GoogleMap map;
    private LatLng center;
    private LatLng previousCenter;
    private BitmapDescriptor rippleIcon;
    private GradientDrawable rippleDrawable;
    private Runnable ringRunnables[];
    private ValueAnimator ringAnimators[];
    private Handler ringHandlers[];
    private GroundOverlay ringOverlays[];
    /**
     * Ring size in meters for both the overlay and the animator; it stays 300 until the first
     * camera idle recomputes it.
     */
    private volatile double radius = 300d;
    private boolean running = false;

    public MapRipple(GoogleMap map, LatLng location, Context context) {
        this.map = map;
        center = location;
        previousCenter = location;
        rippleDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_ripple);
        ringAnimators = new ValueAnimator[3];
        ringHandlers = new Handler[3];
        ringOverlays = new GroundOverlay[3];
        createRingRunnables();
        // Replaces any camera-idle listener already set on the map; rescaling happens only while
        // rings are running.
        this.map.setOnCameraIdleListener(() -> {
            if (running) updateRadius();
        });
    }

    private void createRingRunnables() {
        ringRunnables = new Runnable[3];
        for (int i = 0; i < ringRunnables.length; i++) {
            ringRunnables[i] = createRingRunnable(i);
        }
    }

    private void startRingAnimation(int i) {
        // Each cycle grows the ring from 0 to radius in 3000 ms. The listener sets the overlay
        // width to the current value and its transparency to the fraction, so the ring fades out
        // as it grows. ringOverlays[i] is assigned by the ring runnable before this runs.
        ValueAnimator animator = RippleAnimUtil.createRippleAnimator(radius, 3000);
        animator.addUpdateListener(valueAnimator -> {
            float ratio = valueAnimator.getAnimatedFraction();
            float dimension = (float) valueAnimator.getAnimatedValue();
            ringOverlays[i].setDimensions(dimension);
            ringOverlays[i].setTransparency(ratio);
        });
        animator.start();
        ringAnimators[i] = animator;
    }

    private void updateRadius() {
        // A third of the distance from the far-left visible corner to the camera target, so rings
        // keep the same share of the screen at any zoom; 1500 m gives 500 m. Running animators
        // take the new end value.
        radius = SphericalUtil.computeDistanceBetween(map.getProjection().getVisibleRegion().farLeft,
                map.getCameraPosition().target) / 3d;
        for (ValueAnimator animator : ringAnimators) {
            if (animator != null) animator.setFloatValues((float) radius);
        }
        moveOverlays();
    }

    private void moveOverlays() {
        // Compares references, so overlays move only after updateLatLng has stored a different
        // LatLng object.
        if (center != previousCenter) {
            for (GroundOverlay overlay : ringOverlays) {
                if (overlay != null) overlay.setPosition(center);
            }
        }
    }

    public void startRippleMapAnimation() {
        if (!running) {
            prepareRippleIcon();
            for (int i = 0; i < ringHandlers.length; i++) {
                ringHandlers[i] = new Handler();
                // Delays of 0, 1000 and 2000 ms offset the rings by a third of their 3000 ms
                // cycle, so they appear one after another.
                ringHandlers[i].postDelayed(ringRunnables[i], i * 1000L);
            }
        }
        running = true;
    }

    public void stopRippleMapAnimation() {
        // remove callbacks from handlers
        if (running) {
            for (int i = 0; i < ringHandlers.length; i++) {
                try {
                    // Removing the runnable covers rings whose delay has not yet passed;
                    // cancelling and removing cover rings already on the map.
                    ringHandlers[i].removeCallbacks(ringRunnables[i]);
                    if (ringAnimators[i] != null) ringAnimators[i].cancel();
                    if (ringOverlays[i] != null) ringOverlays[i].remove();
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        running = false;
    }

    public void updateLatLng(LatLng newLatLng) {
        previousCenter = center;
        center = newLatLng;
        moveOverlays();
    }

    private Runnable createRingRunnable(int i) {
        return () -> {
            // The ring sits at the current center with width radius in meters. The starting
            // transparency of 0.5 lasts only until the animator's first update.
            ringOverlays[i] = map.addGroundOverlay(new GroundOverlayOptions()
                    .position(center, (int) radius)
                    .transparency(.5f)
                    .image(rippleIcon));
            startRingAnimation(i);
        };
    }

    private void prepareRippleIcon() {
        rippleDrawable.setColor(color);
        rippleIcon = UiUtil.drawableToBitmapDescriptor(rippleDrawable);
    }
}
