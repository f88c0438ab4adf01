/*
 * Parcelable set of four nullable flags that Gson fills from the capitalised keys IsAc, IsNonAc,
 * IsSeater and IsSleeper; a missing key leaves its flag null.
 */
package com.lorralin.core.entities.seat.vehicle.details

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusCategory(
    @SerializedName("IsAc")
    val isAc: Boolean? = null,
    @SerializedName("IsNonAc")
    val isNonAc: Boolean? = null,
    @SerializedName("IsSeater")
    val isSeater: Boolean? = null,
    @SerializedName("IsSleeper")
    var isSleeper: Boolean? = null,
) : Parcelable {
    /**
     * Prints the JSON key names rather than the property names; a null flag prints as null.
     */
    override fun toString(): String {
        return "BusCategory{IsAc=$isAc, IsNonAc=$isNonAc, IsSeater=$isSeater, IsSleeper=$isSleeper}"
    }
}
