/*
 * Gson model of a reply status: a numeric code plus an optional message.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import com.google.gson.annotations.SerializedName

data class Status (

	@SerializedName("StatusCode")
	val statusCode : Int,

	@SerializedName("StatusMsg")
	val statusMsg : String?
)
