/*
 * Plays a marker along a list of coordinates one segment at a time, keeping a MarkerRippleAnimator
 * on the same position. A runnable posted to a Handler starts a 3-second linear animator for each
 * segment and reposts itself until the last segment has started.
 */
package `in`.redbus.android.vehicletracking.helpers

import android.animation.ValueAnimator
import android.os.Handler
import android.view.animation.LinearInterpolator

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MarkerAnimatorV1 {
    /**
     * Handler() binds to the Looper of the thread that creates it, so the runnable and the
     * animators run on that thread.
     */
    val handler = Handler()
    internal var valueAnimator: ValueAnimator

    init {
        valueAnimator = ValueAnimator()
        valueAnimator.duration = 3000
        valueAnimator.interpolator = LinearInterpolator()
    }

    fun animateVehicle(marker: Marker, markerRippleAnimator: MarkerRippleAnimator, latLngList: List<LatLng>) {
        // This clears an earlier route before the new one starts. latLngList must not be empty,
        // because first() throws on an empty list.
        handler.removeCallbacksAndMessages(null)
        valueAnimator.cancel()
        var startLatLng: LatLng = latLngList.first()
        var endLatLng: LatLng = latLngList.last()
        marker.position = startLatLng
        // moves along the list one segment every 3 seconds
        handler.post(object : Runnable {
            var index = -1
            var next = 1
            var v = 0f
            var lng = 0.toDouble()
            var lat = 0.toDouble()
            override fun run() {
                // Example with three points: the first run animates point 0 to point 1 and
                // reposts. The second run animates 1 to 2 and stops, because next equals size - 1.
                // With one point, index stays -1, so the single point is both start and end.
                if (index < latLngList.size - 1) {
                    index++
                    next = index + 1
                }
                if (index < latLngList.size - 1) {
                    startLatLng = latLngList[index]
                    endLatLng = latLngList[next]
                }
                valueAnimator = ValueAnimator.ofFloat(0f, 1f)
                valueAnimator.duration = 3000
                valueAnimator.interpolator = LinearInterpolator()
                valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(value: ValueAnimator) {
                        v = value.animatedFraction
                        lng = (v.toDouble() * endLatLng.longitude + (1 - v) * startLatLng.longitude)
                        lat = (v.toDouble() * endLatLng.latitude + (1 - v) * startLatLng.latitude)
                        val latLng = LatLng(lat, lng)
                        marker.position = latLng
                        marker.setAnchor(0.5f,0.5f)
                        // The bearing is measured from the segment start to the current point, so
                        // the marker faces along the segment.
                        marker.rotation = MapUtilities.getBearing(startLatLng, latLng)
                        markerRippleAnimator.updateLatLng(latLng)
                    }
                })
                valueAnimator.start()
                if (next < latLngList.size - 1) {
                    handler.postDelayed(this, 3000)
                }
            }
        })

    }
}
