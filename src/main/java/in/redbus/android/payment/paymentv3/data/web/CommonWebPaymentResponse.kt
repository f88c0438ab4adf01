/*
 * Maps a web payment response with Gson into three nested levels: an envelope, a Payload that
 * repeats the envelope's error, request and service fields, and an InnerPayload holding one
 * action.
 */
package `in`.redbus.android.payment.paymentv3.data.web

import com.google.gson.annotations.SerializedName

class CommonWebPaymentResponse(

	@field:SerializedName("error")
	val error: Boolean,

	@field:SerializedName("errorCode")
	val errorCode: String,

	@field:SerializedName("errorMessage")
	val errorMessage: String,

	@field:SerializedName("event")
	val event: String,

	@field:SerializedName("requestId")
	val requestId: String,

	@field:SerializedName("service")
	val service: String,

	@field:SerializedName("payload")
	val payload: Payload
) {
	/**
	 * The JSON key "payload" at this level fills innerPayload, one level below the outer
	 * "payload".
	 */
	data class Payload(

		@field:SerializedName("error")
		val error: Boolean,

		@field:SerializedName("errorCode")
		val errorCode: String,

		@field:SerializedName("errorMessage")
		val errorMessage: String,

		@field:SerializedName("payload")
		val innerPayload: InnerPayload,

		@field:SerializedName("requestId")
		val requestId: String,

		@field:SerializedName("service")
		val service: String
	) {

		/**
		 * Only "action" is read here; Gson skips any other keys at this level.
		 */
		data class InnerPayload(

			@field:SerializedName("action")
			val action: String
		)
	}
}
