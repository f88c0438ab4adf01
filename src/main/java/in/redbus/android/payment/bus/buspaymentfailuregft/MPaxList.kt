/*
 * Gson model whose JSON keys are numeric strings, each mapped to a nullable String that defaults
 * to null, so a key missing from the payload leaves its property null.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class MPaxList(
        @SerializedName("1") var m1: String? = null,
        @SerializedName("4") val m4: String? = null,
        @SerializedName("5") val m5: String? = null,
        @SerializedName("6") val m6: String? = null,
        @SerializedName("12") val m12: String? = null,
        @SerializedName("23") val m23: String? = null,
        @SerializedName("22") val m22: String? = null,
        @SerializedName("27") val m27: String? = null,
        @SerializedName("28") val m28: String? = null
)
