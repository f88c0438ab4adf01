package `in`.redbus.android.payment.bus.buspaymentfailuregft

import com.google.gson.annotations.SerializedName

/**
 * Dropping point of a GFT trip.
 */
data class DPDetails(
    @SerializedName("Name")
    val name: String,
    @SerializedName("Time")
    val time: String
)
