/*
 * Computes the point a fraction of the way from a to b, with three interchangeable strategies
 * behind the single interpolate method. Linear blends latitude and longitude straight. Spherical
 * follows the great circle by blending unit vectors on the sphere. LinearFixed blends straight but
 * crosses the 180th meridian when that is shorter. No strategy keeps state between calls, so one
 * instance can be shared.
 */
package in.redbus.android.yourbus;

import com.google.android.gms.maps.model.LatLng;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

public interface LatLongInterpolator {
    @EvdezoInclude
    public static class Linear implements LatLongInterpolator {
        @Override
        public LatLng interpolate(float t, LatLng a, LatLng b) {
            // A t of 0 gives a and a t of 1 gives b; latitudes 10 and 20 at t=0.25 give 12.5. t is
            // not clamped, so values outside 0..1 extrapolate past the endpoints.
            double lat = (b.latitude - a.latitude) * t + a.latitude;
            // Longitude is not wrapped, so going from 170 to -170 sweeps through 0 rather than
            // across 180.
            double lng = (b.longitude - a.longitude) * t + a.longitude;
            return new LatLng(lat, lng);
        }
    }

    @EvdezoInclude
    public static class Spherical implements LatLongInterpolator {
        @Override
        public LatLng interpolate(float t, LatLng a, LatLng b) {
            double fromLat = toRadians(a.latitude);
            double fromLng = toRadians(a.longitude);
            double toLat = toRadians(b.latitude);
            double toLng = toRadians(b.longitude);
            double cosFromLat = cos(fromLat);
            double cosToLat = cos(toLat);

            // Computes Spherical interpolation coefficients.
            double angle = centralAngle(fromLat, fromLng, toLat, toLng);
            double sinAngle = sin(angle);
            // A near-zero sine means the points coincide or are nearly antipodal; the weights
            // below divide by it, so a itself is returned instead.
            if (sinAngle < 1E-6) {
                return a;
            }
            // These are slerp weights: at t=0 a1 is 1 and a2 is 0, and at t=1 they swap.
            double a1 = sin((1 - t) * angle) / sinAngle;
            double a2 = sin(t * angle) / sinAngle;

            // Converts from polar to vector and interpolate.
            double x = a1 * cosFromLat * cos(fromLng) + a2 * cosToLat * cos(toLng);
            double y = a1 * cosFromLat * sin(fromLng) + a2 * cosToLat * sin(toLng);
            double z = a1 * sin(fromLat) + a2 * sin(toLat);

            // Converts interpolated vector back to polar.
            double lat = atan2(z, sqrt(x * x + y * y));
            double lng = atan2(y, x);
            return new LatLng(toDegrees(lat), toDegrees(lng));
        }

        private double centralAngle(double lat1, double lng1, double lat2, double lng2) {
            // Haversine formula for the central angle between the two points.
            double dLat = (lat1 - lat2);
            double dLng = (lng1 - lng2);
            // Inputs are in radians, and the result is the angle in radians between the two points
            // as seen from the earth's centre.
            double a = sin(dLat / 2);
            double b = sin(dLng / 2);
            return 2 * asin(sqrt(a * a + b * b * (cos(lat1) * cos(lat2))));
        }
    }

    @EvdezoInclude
    public static class LinearFixed implements LatLongInterpolator {
        @Override
        public LatLng interpolate(float t, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * t + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            // Take the shortest path across the 180th meridian.
            if (Math.abs(lngDelta) > 180) {
                // From 170 to -170 the delta is -340 and becomes +20, so t=0.5 gives longitude 180
                // instead of 0.
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * t + a.longitude;
            return new LatLng(lat, lng);
        }
    }

    LatLng interpolate(float fraction, LatLng a, LatLng b);
}
