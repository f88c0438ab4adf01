/*
 * Holds one add-on fare breakup row parsed by Gson; the price comes as display text, not as a
 * number.
 */
package `in`.redbus.android.busBooking.custInfo.model

import com.google.gson.annotations.SerializedName

data class AddonDetailsFareBreakUp(
        @SerializedName("id")
        val id: Int,
        @SerializedName("disPlayPrice")
        val disPlayPrice: String,
        @SerializedName("disPlayName")
        val disPlayName: String
)
