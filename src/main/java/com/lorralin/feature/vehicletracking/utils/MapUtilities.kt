/*
 * Provides map helpers: turning a drawable resource into a marker icon, moving a marker between
 * two coordinates for animation, zoom levels and default coordinates.
 */
package com.lorralin.feature.vehicletracking.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng

object MapUtilities {
    fun bitmapDescriptor(context: Context, icon: Int): BitmapDescriptor? {
        return ContextCompat.getDrawable(context,icon)?.run {
            // Bounds match the bitmap size so the drawable fills it exactly.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val bitmap =
                Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }
    fun animateTheCar(floatValue: Float, startLatitude: Double?, startLongitude: Double?, endLatitude: Double?, endLongitude: Double?, onAnimationStartedOrCompleted: (LatLng, Int) -> Unit, changeMarkerPosition: (LatLng) -> Unit) {
        if(startLatitude != null && startLongitude != null) {
            // Only the fractional part is used as progress, so 2.25 gives 0.25 and any whole
            // number gives 0.
            val progress: Float = floatValue - floatValue.toInt()
            if(startLatitude != endLatitude || startLongitude != endLongitude) {
                // Linear interpolation: at progress 0.25 from longitude 10 to 20 this gives 12.5.
                // A null end coordinate counts as 0.0, and nothing happens when start equals end.
                val newPositionLng =
                    (endLongitude ?: 0.0) * progress + startLongitude * (1 - progress)
                val newPositionLat: Double =
                    (endLatitude ?: 0.0) * progress + startLatitude * (1 - progress)
                val newPosition = LatLng(newPositionLat, newPositionLng)
                if (progress > 0) {
                    changeMarkerPosition(newPosition)
                } else if (progress == 0f) {
                    onAnimationStartedOrCompleted(
                        LatLng(endLatitude ?: newPositionLat, endLongitude ?: newPositionLng),
                        Int.MAX_VALUE
                    )
                }
            }
        } else if(endLatitude != null && endLongitude != null){
            // With no start position the marker jumps straight to the end, reported with 200 and
            // then moved.
            val newPosition = LatLng(endLatitude, endLongitude)
            onAnimationStartedOrCompleted(newPosition, 200)
            changeMarkerPosition(newPosition)
        }
    }
    const val LowZoomFactor = 5.0f
    const val MinZoomFactor = 4.0f
    const val MidZoomFactor = 10.0f
    const val ZeroZoomFactor = 0.0f
    const val ZoomFactor = 15.0f

    const val DEFAULT_LATITUDE = 20.5937
    const val DEFAULT_LONGITUDE = 78.9629
}
