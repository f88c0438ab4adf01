/*
 * Gson-mapped payment status reply. isConcluded and paymentStatus are declared non-null, while the
 * order, transaction, redirect and error fields are nullable and may be absent.
 */
package `in`.redbus.android.data.objects.payments.v3

import com.google.gson.annotations.SerializedName

data class PhonePeTransactionStatusResponse(

	@SerializedName("orderId")
	val orderId: String?,

	@SerializedName("transactionId")
	val transactionId: String?,

	@SerializedName("isConcluded")
	val isConcluded: Boolean,

	@SerializedName("redirectionUrl")
	val redirectionUrl: String?,

	@SerializedName("paymentStatus")
	val paymentStatus: String,

	@SerializedName("errorMessage")
	val errorMessage: String?
)
