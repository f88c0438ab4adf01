/*
 * Pairs two strings with an ArrayList of LocationCoordinates, all mutable, parcelled through
 * generated @Parcelize code.
 */
package `in`.redbus.android.data.objects.reststops

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RestStopLocationCollection(
    var identifier: String,
    var restStopId: String,
    var coordinates: ArrayList<LocationCoordinates>
):Parcelable
