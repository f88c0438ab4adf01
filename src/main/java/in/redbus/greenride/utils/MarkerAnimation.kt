package `in`.redbus.greenride.utils

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/** Moves a map marker to a new position in a straight line. GUESS: over one second. */
object MarkerAnimation {
    fun changePositionSmoothly(marker: Marker, finalPosition: LatLng) {
        val startPosition = marker.position
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            addUpdateListener {
                val fraction = it.animatedFraction
                marker.position = LatLng(
                    startPosition.latitude + (finalPosition.latitude - startPosition.latitude) * fraction,
                    startPosition.longitude + (finalPosition.longitude - startPosition.longitude) * fraction
                )
            }
            start()
        }
    }
}
