/*
 * Moves a map marker along a list of LatLng points one segment at a time, turning a rotated copy
 * of the icon to face each segment while a ripple animator follows the marker. Control runs as a
 * chain of Handler callbacks: animatePosition glides along a segment, rotateToNextSegment turns
 * toward the next one, and animateRotation hands back to advanceToNextSegment. segmentIndex,
 * shared by all of them, decides when the chain stops. startAnimation is the entry point and
 * cancels any run in progress before starting over.
 */
package in.redbus.android.vehicletracking.helpers;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

public final   class MarkerAnimatorV2 {
    private final Marker marker;
    private final String tag="MarkerAnimator";
    private final MarkerRippleAnimator rippleAnimator;
    private final Bitmap icon;
    /**
     * Route points; each consecutive pair forms one segment, animated in order.
     */
    private List<LatLng> path=new ArrayList<>();
    /**
     * Handlers built with no Looper argument bind to the constructing thread's Looper, so the
     * object must be created on a thread that has one, normally the UI thread.
     */
    private Handler positionHandler=new Handler();
    private Handler rotationHandler=new Handler();
    /**
     * Index of the start point of the segment being driven; it only moves forward after a
     * segment's move has finished.
     */
    private int segmentIndex=0;

    public MarkerAnimatorV2(Marker marker, MarkerRippleAnimator rippleAnimator, Bitmap icon) {
        this.marker = marker;
        this.rippleAnimator = rippleAnimator;
        this.icon = icon;
    }

    /**
     * Needs at least two points, because the first segment is read directly. Resetting first drops
     * pending frames from an earlier path, so two chains never move the marker at once.
     */
    public void startAnimation(List<LatLng> path) {
        resetAnimation();
        rippleAnimator.stopRippleMapAnimation();
        this.path=path;
        LatLng startPoint = this.path.get(0);
        LatLng endPoint = this.path.get(1);
        animatePosition(marker, startPoint, endPoint, 3000);
        rippleAnimator.startRippleMapAnimation();
    }

    private void animatePosition(Marker marker, LatLng from, LatLng to, long duration) {
        final long startTime = SystemClock.uptimeMillis();
        final Interpolator interpolator = new LinearInterpolator();

        double dLon = Math.toRadians(to.longitude - from.longitude);
        double fromLatRad = Math.toRadians(from.latitude);
        double toLatRad = Math.toRadians(to.latitude);
        // Initial great-circle bearing in radians, clockwise from north, for example due east
        // gives 90°. The icon is turned by the same number of degrees before the move starts.
        double bearingRad = Math.atan2(Math.sin(dLon) * Math.cos(toLatRad), Math.cos(fromLatRad) * Math.sin(toLatRad) - Math.sin(fromLatRad) * Math.cos(toLatRad) * Math.cos(dLon));

        float rotation = (float) Math.toDegrees(bearingRad);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotatedBitmap = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(rotatedBitmap));

        positionHandler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - startTime;
                // Linear progress clamped to 1, so the last frame lands exactly on to even if it
                // fires late. Frames are 16 ms apart, about 60 per second.
                float t = Math.min(1f, interpolator.getInterpolation((float) elapsed / duration));

                // Interpolates linearly in degrees, not along the great circle.
                double lat = t * to.latitude + (1 - t) * from.latitude;
                double lon = t * to.longitude + (1 - t) * from.longitude;

                // When the segment crosses the ±180° meridian, the target is shifted by 360° to
                // take the short way. From 170 to -170, the target becomes 190, and at t = 0.5 lon
                // is 180, which LatLng wraps back into range.
                if (Math.abs(to.longitude - from.longitude) > 180) {
                    lon = t * (to.longitude - (360 * Math.signum(to.longitude - from.longitude))) + (1 - t) * from.longitude;
                }

                LatLng newPosition = new LatLng(lat, lon);
                marker.setPosition(newPosition);
                rippleAnimator.updateLatLng(newPosition);

                // Once the segment is done, the turn toward the next segment starts instead of
                // another frame.
                if (t < 1.0) {
                    positionHandler.postDelayed(this, 16);
                } else {
                    rotateToNextSegment();
                }
            }
        });
    }

    /**
     * Same bearing formula as in animatePosition, returned in radians between -π and π.
     */
    private double computeBearing(LatLng from, LatLng to) {
        double fromLat = from.latitude * Math.PI / 180;
        double toLat = to.latitude * Math.PI / 180;
        double deltaLng = (to.longitude - from.longitude) * Math.PI / 180;

        double y = Math.sin(deltaLng) * Math.cos(toLat);
        double x = Math.cos(fromLat) * Math.sin(toLat) - Math.sin(fromLat) * Math.cos(toLat) * Math.cos(deltaLng);

        return Math.atan2(y, x);
    }

    /**
     * Runs when a segment's move ends: p1→p2 is the segment just driven and p2→p3 is the next one.
     */
    private void rotateToNextSegment() {
        segmentIndex++;
        // Example with three points: after segment 0 the index becomes 1, and 1 < 2, so the icon
        // turns from bearing p0→p1 to p1→p2 and then moves along p1→p2. The next call makes it 2,
        // the check fails, and the chain ends at the last point.
        if (segmentIndex < path.size() - 1) {
            LatLng p1 = path.get(segmentIndex - 1);
            LatLng p2 = path.get(segmentIndex);
            LatLng p3 = path.get(segmentIndex + 1);
            double bearing1 = computeBearing(p1, p2);
            double bearing2 = computeBearing(p2, p3);
                          float rotation1 = (float) Math.toDegrees(bearing1);
            float rotation2 = (float) Math.toDegrees(bearing2);
            double heading1 = SphericalUtil.computeHeading(p1, p2);
            double heading2 = SphericalUtil.computeHeading(p2, p3);
            animateRotation(marker, rotation1, rotation2, 1500);
        }
    }

    /**
     * Clears both handler queues before replacing the handlers and rewinds to the first segment,
     * so no frame from the old run survives.
     */
    private void resetAnimation() {
        positionHandler.removeCallbacksAndMessages(null);
        rotationHandler.removeCallbacksAndMessages(null);
        positionHandler = new Handler();
        rotationHandler = new Handler();
        segmentIndex = 0;
        rippleAnimator.stopRippleMapAnimation();
    }

    /**
     * Every frame rotates the original icon, so each angle is absolute and is not added to the
     * previous frame's rotation.
     */
    private void animateRotation(Marker marker, float startBearing, float endBearing, long duration) {
        final long startTime = SystemClock.uptimeMillis();
        final Interpolator interpolator = new LinearInterpolator();

        float rotationDiff = endBearing - startBearing;
        Matrix matrix = new Matrix();
        matrix.postRotate(startBearing);
        Bitmap rotatedIcon = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);

        marker.setIcon(BitmapDescriptorFactory.fromBitmap(rotatedIcon));

        // Bearings lie in -180..180, so their difference lies in -360..360, and beyond ±180 a
        // sweep would go the long way round. For example, 170 to -170 gives -340, so the icon is
        // set to the end bearing at once.
        if(rotationDiff < -180f || ( rotationDiff > 180f ))
        {
            // Large turns skip the animation; the end bearing is applied directly
            matrix.setRotate(endBearing);
            Bitmap rotatedIcon1 = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(rotatedIcon1));
            advanceToNextSegment();
        }else {
            rotationHandler.post(new Runnable() {
                @Override
                public void run() {
                    long elapsed = SystemClock.uptimeMillis() - startTime;
                    // Progress over the 1500 ms passed in by rotateToNextSegment; halfway through
                    // a turn from 0 to 90 the icon is at 45°.
                    float t = interpolator.getInterpolation((float) elapsed / duration);

                    Matrix matrix = new Matrix();
                    float interpolatedRotation = startBearing + t * rotationDiff;
                    String debugText = "t, a = " + t + ", " + interpolatedRotation;

                    matrix.postRotate(interpolatedRotation);
                    Bitmap rotatedIcon = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);

                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(rotatedIcon));

                    if (t < 1.0) {
                        rotationHandler.postDelayed(this, 16);
                    } else {
                        advanceToNextSegment();
                    }
                }
            });
        }
    }

    /**
     * Starts the move along the segment that begins at segmentIndex, closing the move–turn–move
     * cycle. Does nothing once the index has reached the last point.
     */
    private void advanceToNextSegment() {
        if (segmentIndex < path.size() - 1) {
            LatLng start = path.get(segmentIndex);
            LatLng end = path.get(segmentIndex + 1);
            animatePosition(marker, start, end, 3000);
        }
    }
}
