/*
 * Drives a polyline animation frame by frame: mode 0 shortens the foreground line by trimming
 * points from the start of the background line, and any other mode sets the foreground line's
 * color from the animated value.
 */
package app.velrenia.listeners

import android.animation.ValueAnimator
import `in`.redbus.android.busBooking.velrenia.ui.items.bpdp.MapAnimator

class PolylineAnimationListener(private val mapAnimator: MapAnimator, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(mode){
            0 -> {
                // The animated value is a percentage of the background points to drop from the start
                val newPoints = mapAnimator.backgroundPolyline!!.points
                val value = animation.animatedValue as Int
                // For example, 200 points at value 25 drops 50; a value above 100 would make
                // subList throw.
                val pointsToRemove = value/100f * newPoints.size
                newPoints.subList(0, pointsToRemove.toInt()).clear()
                mapAnimator.foregroundPolyline!!.points = newPoints
            }
            else -> mapAnimator.foregroundPolyline!!.color = animation.animatedValue as Int
        }
    }

}
