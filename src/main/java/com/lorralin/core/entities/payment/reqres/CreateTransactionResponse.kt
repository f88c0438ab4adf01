/*
 * Gson response for a created transaction, with derived getters that read query parameters from
 * redirectionUrl. Each getter goes through uri, which re-parses the URL on every access. A null
 * redirectionUrl yields Uri.EMPTY, so pi and TTl return null and isPolling returns false.
 */
package com.lorralin.core.entities.payment.reqres

import android.net.Uri

import com.google.gson.annotations.SerializedName

import java.net.URL
import java.util.Locale

data class CreateTransactionResponse(
    @SerializedName("orderId")
    var orderId: String? = null,
    @SerializedName("transactionId")
    val transactionId: String? = null,
    @SerializedName("isConcluded")
    val isConcluded: Boolean = false,
    @SerializedName("redirectionUrl")
    val redirectionUrl: String? = null,
    @SerializedName("paymentStatus")
    val paymentStatus: String?,
    @SerializedName("errorMessage")
    val errorMessage: String?,
    @SerializedName("callBackUrl")
    val callbackUrl: String?
) {

    // Normalised to lower case so the query parameter lookups below match
    val uri: Uri
        get() = redirectionUrl?.let { Uri.parse(URL(it.lowercase(Locale.ROOT)).toURI().toString()) } ?: Uri.EMPTY

    /**
     * Because uri is lower-cased, the value returned here is lower case too.
     */
    val pi: String?
        get() {
            return uri.getQueryParameter("pi")
        }

    /**
     * Returns the "ttl" query value as a raw string, or null when absent.
     */
    val TTl: String?
        get() {
            return uri.getQueryParameter("ttl")
        }

    val isPolling: Boolean
        get() {
            // A missing "ispoll" parameter gives false. Any value other than "false" or "0" reads
            // as true.
            return uri.getBooleanQueryParameter("ispoll",false)
        }
}
