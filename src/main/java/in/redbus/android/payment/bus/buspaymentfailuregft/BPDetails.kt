package `in`.redbus.android.payment.bus.buspaymentfailuregft

import com.google.gson.annotations.SerializedName

/**
 * Boarding point of a GFT trip; time is an ISO local date-time.
 */
data class BPDetails(
    @SerializedName("Name")
    val name: String,
    @SerializedName("Time")
    val time: String
)
