/*
 * Gson target for the trip quote reply; error stays untyped and takes whatever JSON arrives.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import com.google.gson.annotations.SerializedName

data class TripQuoteResponse(

	@field:SerializedName("Error")
	val error: Any?,

	@field:SerializedName("Response")
	val response: Response?,

	@field:SerializedName("Status")
	val status: Status?
)
