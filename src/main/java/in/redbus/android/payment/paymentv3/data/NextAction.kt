/*
 * Carries a payment action string and a nullable redirection URL, read by Gson from the JSON keys
 * Action and RedirectionURL and made parcelable through Parcelize.
 */
package `in`.redbus.android.payment.paymentv3.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NextAction(
    @SerializedName("Action")
    val paymentAction: String,
    @SerializedName("RedirectionURL")
    val redirectionURL: String?,
) : Parcelable
