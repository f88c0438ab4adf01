/*
 * Small map helpers: building marker options, highlighting one route polyline among several, and
 * converting distance and time values for display.
 */
package `in`.redbus.android.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import `in`.redbus.android.R
import java.util.Locale
import kotlin.math.ceil

class MapUtils {
    companion object {

        fun displayMarker(latLng: LatLng, title: String): MarkerOptions {
            val markerOptions = MarkerOptions()
                .position(latLng)
                .title(title)
            return markerOptions
        }

        /**
         * Polylines are matched by id. The match goes on top with zIndex 3 in the dark blue, and
         * every other line drops to zIndex 0 in gray.
         */
        fun selectThePolyLine(
            context: Context,
            selectedPolyLine: Polyline,
            polylines: Set<Polyline>
        ) {
            val selectedPolyId = selectedPolyLine.id
            for (polyLine: Polyline in polylines) {
                if (polyLine.id == selectedPolyId) {

                    polyLine.zIndex = 3f
                    polyLine.color =
                        ContextCompat.getColor(context, R.color.track_blue_dark)
                } else {
                    polyLine.zIndex = 0f
                    polyLine.color = ContextCompat.getColor(context,R.color.gray_shade)
                }
            }
        }

        /**
         * Divides by 1000 and rounds to two decimals through string formatting. For example,
         * 1234.5 becomes 1.2345 and then 1.23. Locale.US keeps a dot as the decimal separator so
         * toFloat can parse the string.
         */
        fun toKM(distance: Float): Float {
            val result: Float = (distance.toFloat()) / 1000
            return "%.2f".format(Locale.US, result).toFloat()
        }

        /**
         * Divides by 60 and rounds up, so 61 becomes 1.0167 and then 2, and 0 stays 0.
         */
        fun toMins(time: Float): Int {
            val mins: Double = ceil((time / 60).toDouble())
            return mins.toInt()
        }
    }
}
