/*
 * Parcelable entry whose station id, code and name are required constructor arguments.
 */
package `in`.redbus.android.rails.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The nullable strings default to empty and locationId to null, so callers may omit them.
 */
@Parcelize
data class SearchItem(
    val Code: String? = "",
    val errorCode: String? = "",
    val message: String? = "",
    val detailedmsg: String? = "",
    val cityName: String? = "",
    val rbStationId: Int,
    val stationCode: String,
    val stationName: String,
    val locationId :Int? = null
) : Parcelable
