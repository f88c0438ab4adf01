/*
 * Gson-mapped pair of an offer code and its description, both empty by default.
 */
package `in`.redbus.android.data.objects.personalisation

import com.google.gson.annotations.SerializedName

data class Details(
	@SerializedName(value = "offerCode") val offerCode: String = "",
	@SerializedName(value = "description") val description: String = "",
)
