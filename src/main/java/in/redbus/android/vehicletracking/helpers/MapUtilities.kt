/*
 * Stateless helpers for map markers: a bearing between two coordinates, a View or drawable drawn
 * into a Bitmap or BitmapDescriptor for marker icons, and a fallback coordinate per country code.
 * The functions share no state and can be called in any order; MarkerAnimatorV1 calls getBearing
 * on every frame to rotate its marker.
 */
package `in`.redbus.android.vehicletracking.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng

import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.toPx

import kotlin.math.atan

object MapUtilities {
    // Bearing in degrees from begin to end, or -1 when no quadrant matches.
    fun getBearing(begin: LatLng, end: LatLng): Float {
        // The differences are treated as flat distances, so atan(lng / lat) is the angle from
        // north; the checks below pick the quadrant and shift it into 0 to 360.
        val lat = Math.abs(begin.latitude - end.latitude)
        val lng = Math.abs(begin.longitude - end.longitude)
        // Example: (0,0) to (1,1) gives atan(1) = 45; (1,0) to (0,1) gives 90 - 45 + 90 = 135;
        // (1,1) to (0,0) gives 45 + 180 = 225; (0,1) to (1,0) gives 90 - 45 + 270 = 315.
        if (begin.latitude < end.latitude && begin.longitude < end.longitude) return Math.toDegrees(atan(lng / lat)).toFloat()
        if (begin.latitude >= end.latitude && begin.longitude < end.longitude) return (90 - Math.toDegrees(atan(lng / lat)) + 90).toFloat()
        if (begin.latitude >= end.latitude && begin.longitude >= end.longitude) return (Math.toDegrees(
            atan(
                lng / lat
            )
        ) + 180).toFloat()
        if (begin.latitude < end.latitude && begin.longitude >= end.longitude) return (90 - Math.toDegrees(
            atan(
                lng / lat
            )
        ) + 270).toFloat()
        return (-1).toFloat()

    }


    fun getBitmapFromView(v: View): Bitmap {
        val b: Bitmap
        // A view that has not been measured yet is measured and laid out at the origin, so the
        // bitmap takes its measured size.
        if (v.getMeasuredHeight() <= 0) {
            v.measure(WRAP_CONTENT, WRAP_CONTENT)
            b = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
            val c = Canvas(b)
            v.layout(0, 0, v.measuredWidth, v.measuredHeight)
            v.draw(c)
        } else {
            // A measured view is sized from its layoutParams, which must hold positive pixel
            // sizes, since createBitmap rejects zero or negative sizes such as MATCH_PARENT or
            // WRAP_CONTENT.
            b = Bitmap.createBitmap(v.layoutParams.width, v.layoutParams.height, Bitmap.Config.ARGB_8888)
            val c = Canvas(b)
            v.layout(v.left, v.top, v.right, v.bottom)
            v.draw(c)
        }

        return b
    }


    fun getDefaultLatLng(countryCode: String): LatLng? {
        // Only "IND" has a default; any other code returns null, so callers must handle a missing
        // location.
        when (countryCode) {
            "IND" -> return LatLng(20.7707739, 73.7217954)
            else -> {
                return null
            }
        }
    }


    /**
     * @return  return bitmap from vector drawable.
     */
    fun getMarkerBitmap(context: Context): BitmapDescriptor {
        val drawable = ResourcesCompat.getDrawable(
            context.getResources(),
            R.drawable.ic_vector_location,
            null
        )
        // The bitmap takes the drawable's intrinsic size, and the bounds set below match it so the
        // whole drawable fills the bitmap.
        val bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth,
            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        return descriptor
    }

    fun getMarkerBitmap(
            context: Context,
            @DrawableRes drawableId: Int,
            width: Int = 24.toPx(),
            height: Int = 24.toPx()
    ):
            BitmapDescriptor {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        // Bounds and bitmap both use the requested size, so the drawn image matches the bitmap one
        // to one.
        drawable!!.setBounds(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(
            width,
            height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

        return descriptor
    }


}
