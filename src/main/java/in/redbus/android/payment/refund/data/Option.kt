/*
 * Gson model for one selectable choice within a form field, holding its label, two identifiers,
 * its own validation pattern and an image name and URL.
 */
package `in`.redbus.android.payment.refund.data

import com.google.gson.annotations.SerializedName

data class Option(

	@field:SerializedName("optionType")
	var optionType: String?,

	@field:SerializedName("displayName")
	var displayName: String?,

	@field:SerializedName("id")
	var id: String?,

	@field:SerializedName("regex")
	var regex: String?,

	@field:SerializedName("imageName")
	var imageName: String?,

	@field:SerializedName("imageURL")
	var imageURL: String?,

	@field:SerializedName("id_key")
	var idKey: String?,
)
