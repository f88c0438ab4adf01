/*
 * Holds a Gson-mapped reply. It carries a success flag, a numeric status, error text and an
 * optional payload with an average delay and a van pick-up flag.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class BusDelayHistoryPoko(
    @SerializedName("data") val busDelayHistoryData: BusDelayHistoryData?,
    @SerializedName("error") val error: String,
    @SerializedName("status") val status: Int,
    @SerializedName("success") val success: Boolean
) {

    /**
     * The parent declares this payload nullable, so callers check for null before reading the
     * delay.
     */
    @StabilityInferred(parameters = 0)
    data class BusDelayHistoryData(
        @SerializedName("avgDelay") val avgDelay: Double,
        @SerializedName("isVanPickUp") val isVanPickUp: Boolean
    )
}
