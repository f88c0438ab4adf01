/*
 * Holds boarding point, dropping point, source, destination and bus type filter choices as a
 * Parcelable value so they can be passed in Android bundles or intents.
 */
package `in`.redbus.android.busBooking.otbBooking.summary

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every id and type code defaults to -1 when the caller leaves it out.
 */
@Parcelize
data class OTBFilterInput(
    val bp: String?,
    val bpId: Int = -1,
    val bpLocation: String?,
    val bpLocationId: Int = -1,
    val busType: String?,
    val destination: String?,
    val destinationId: Long = -1,
    val dp: String?,
    val dpId: Int = -1,
    val dpLocation: String?,
    val dpLocationId: Int = -1,
    val source: String?,
    val acType: Int = -1,
    val seatType: Int = -1,
    val sourceId: Long = -1,
): Parcelable
