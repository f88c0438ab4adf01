/*
 * Parcelable pair of lat and lon doubles; @Parcelize generates the Parcel read and write code.
 */
package `in`.redbus.android.data.objects.reststops

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationCoordinates(
    var lat: Double,
    var lon: Double
):Parcelable
