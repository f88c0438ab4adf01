/*
 * Gson maps a deletion response's status code, status message and message onto nullable fields
 * that stay null when absent.
 */
package `in`.redbus.android.accountdeletion.model

import com.google.gson.annotations.SerializedName

data class AccountDeletionModel(
    @SerializedName("statusCode")
    val statusCode: Int? = null,
    @SerializedName("statusMessage")
    val statusMessage: String? = null,
    @SerializedName("message")
    val message: String? = null,
)
