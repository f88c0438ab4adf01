/*
 * Wallet status reply whose capitalised JSON keys map to camel-case properties. isConcluded and
 * paymentStatus are declared non-null, and every URL field is nullable.
 */
package `in`.redbus.android.data.objects.payments.v3

import com.google.gson.annotations.SerializedName

data class TngWalletTransactionStatusResponse(

	@SerializedName("PaymentUrl")
	val paymentUrl: String?,

	@SerializedName("Surl")
	val sUrl: String?,

	@SerializedName("Furl")
	val fUrl: String?,

	@SerializedName("SdkUrl")
	val sdkUrl: String?,

	@SerializedName("isConcluded")
	val isConcluded: Boolean,

	@SerializedName("redirectionUrl")
	val redirectionUrl: String?,

	@SerializedName("PaymentStatus")
	val paymentStatus: String
)
