/*
 * Parcelable pair of source and destination stations, each carried as a name and a code.
 */
package `in`.redbus.android.rails.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StationInfo (val sourceStationName:String, val sourceStationCode:String, val destinationStationCode:String, val destinationStationName:String): Parcelable
