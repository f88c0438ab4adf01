/*
 * Holds one boarding station's times, halt and platform as text, and converts it to the LTS form
 * with the halt as a number.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class BoardingStationData(
    val arrTime: String,
    val depTime: String,
    val haltMin: String,
    val pfNo: String,
    val stnCode: String,
    val stnName: String
) : Parcelable {
    fun getInt(num: String): Int {
        try {
            // Trims first, so " 12 " gives 12; blank or non-numeric text gives 0.
            return num.trim().toInt()
        } catch (e: Exception) {
            // not a number: fall back to 0
        }
        return 0
    }

    fun toBoardingStationLts(): BoardingStationDataLTS {
        // Arrival, departure, day count and delays are set to "" or 0; depTime and arrTime go into
        // the scheduled fields.
        return BoardingStationDataLTS("", 0, "",
            getInt(haltMin), pfNo, depTime, arrTime, stnCode, stnName, 0, 0)
    }

}
