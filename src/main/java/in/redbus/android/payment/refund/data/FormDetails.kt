/*
 * Gson model for a refund form, holding its heading text, its input fields and its buttons; either
 * list may be null.
 */
package `in`.redbus.android.payment.refund.data

import com.google.gson.annotations.SerializedName

data class FormDetails(

	@field:SerializedName("formText")
	var formText: String?,

	@field:SerializedName("fieldDetails")
	var fieldDetails: List<FieldDetails>?,

	@field:SerializedName("button")
	var button: List<ButtonData>?,

)
