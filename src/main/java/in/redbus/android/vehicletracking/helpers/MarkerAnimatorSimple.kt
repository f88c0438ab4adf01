/*
 * Moves a map marker to a new coordinate over time and keeps a MarkerRippleAnimator's position in
 * step with it. animateMarker runs a 2-second eased move that also turns the marker toward the
 * target, and it skips updates equal to the last target. changePositionSmoothly slides the marker
 * linearly over 3 seconds without turning it. Both methods start from the marker's current
 * position, so a move that begins partway through another one continues from where the marker is.
 */
package `in`.redbus.android.vehicletracking.helpers

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil

import `in`.redbus.android.kotlinExtensionFunctions.equalsDelta
import `in`.redbus.android.yourbus.LatLongInterpolator

class MarkerAnimatorSimple {
    private val tag = "VehicleTrackingAnim"
    private var valueAnimator: ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f)
    /**
     * Target of the last accepted animateMarker call; it is null until the first call, so the
     * first update always animates.
     */
    private var lastLatLng: LatLng? = null
    fun animateMarker(
            marker: Marker,
            markerRippleAnimator: MarkerRippleAnimator,
            latLng: LatLng,
            rotationAngle: Float
    ) {
        // The target is stored before animating, so a coordinate within equalsDelta of the last
        // one on both axes is ignored, even while the earlier animation is still running.
        if (lastLatLng?.latitude?.equalsDelta(latLng.latitude) == true && lastLatLng?.longitude?.equalsDelta(
                latLng.longitude
            ) == true
        ) return else lastLatLng = latLng
        // Cancelling keeps the old listener from moving the marker alongside the new one, and the
        // ripple is restarted below with the new animation.
        if (valueAnimator.isRunning) {
            valueAnimator.cancel()
            markerRippleAnimator.stopRippleMapAnimation()
        }
        valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        val startPosition = marker.position
        val startRotation = marker.rotation
        // computeHeading gives degrees from north in the range -180 to 180; interpolateRotation
        // handles negative values.
        val heading =
            SphericalUtil.computeHeading(startPosition, LatLng(latLng.latitude, latLng.longitude)).toFloat()
        val interpolator = LatLongInterpolator.LinearFixed()
        valueAnimator.apply {
            duration = 2000
            this.interpolator = FastOutSlowInInterpolator()

            addUpdateListener { animation ->
                try {
                    // animatedFraction already has the FastOutSlowIn easing applied, so position
                    // and rotation ease together.
                    val v = animation.animatedFraction
                    val newPosition: LatLng = interpolator.interpolate(v, startPosition, latLng)
                    marker.position = newPosition
                    marker.rotation = interpolateRotation(v, startRotation, heading)
                    markerRippleAnimator.updateLatLng(newPosition)
                } catch (e: Exception) {
                }
            }
            start()
        }
        markerRippleAnimator.startRippleMapAnimation()
    }

    fun changePositionSmoothly(
            marker: Marker,
            markerRippleAnimator: MarkerRippleAnimator,
            latLng: LatLng,
            rotationAngle: Float
    ) {

        var lastUserCurrentLatitude = marker.position.latitude
        var lastUserCurrentLongitude = marker.position.longitude

        val locationUpdteAnim =
            ValueAnimator.ofFloat(0f, 100f)
        var updatedLatitude: Double
        var updatedLongitude: Double
        var prevValue = 0f
        val latitudeDiff = latLng.latitude - lastUserCurrentLatitude
        val longitudeDiff = latLng.longitude - lastUserCurrentLongitude
        locationUpdteAnim.duration = 3000
        locationUpdteAnim.interpolator = LinearInterpolator()
        locationUpdteAnim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(updatedAnimation: ValueAnimator) {
                // Each frame adds only the step since the previous frame, times diff / 100, to the
                // marker's current position. Example: a latitude difference of 0.01 with values 0,
                // 30, 100 adds 0.003 and then 0.007, for a total of 0.01.
                val currentVal: Float = updatedAnimation.animatedValue as Float
                val newVal = (currentVal - prevValue)
                prevValue = updatedAnimation.animatedValue as Float

                // The step is added to the position read in this frame, so movement set by another
                // animator at the same time adds up instead of being overwritten.
                updatedLatitude = marker.position.latitude + ((latitudeDiff * newVal)
                        .times(1.0))
                .div(100.0)
                updatedLongitude =
                    marker.position.longitude + ((longitudeDiff * newVal).times(1.0)).div(100.0)
                val newLatLng = LatLng(updatedLatitude, updatedLongitude)
                marker.position = newLatLng
                markerRippleAnimator.updateLatLng(newLatLng)
            }
        })

        locationUpdteAnim.start()
    }

    private fun interpolateRotation(fraction: Float, a: Float, b: Float): Float {
        val normalizeFactor = 360.0f
        // Example: a = 350 and b = 10 give diff 20, and at fraction 0.5 the result is (10 + 350 +
        // 360) % 360 = 0. a = 10 and b = 350 give 340, which is reduced to -20 below.
        var diff = (b - a + normalizeFactor) % normalizeFactor
        // turn the shorter way round
        if (diff > 180.0f) diff -= normalizeFactor
        return (fraction * diff + a + normalizeFactor) % normalizeFactor
    }
}
