/*
 * Gson model for one refund form input, holding its JSON key, label, validation pattern, type,
 * selectable options and error text.
 */
package `in`.redbus.android.payment.refund.data

import com.google.gson.annotations.SerializedName

data class FieldDetails(

	@field:SerializedName("fieldName")
	var fieldName: String?,

	@field:SerializedName("displayName")
	var displayName: String?,

	@field:SerializedName("regex")
	var regex: String?,

	@field:SerializedName("fieldType")
	var fieldType: String?,

	@field:SerializedName("options")
	var options: List<Option>,

	@field:SerializedName("errormsg")
	var errormsg: String?,
)
