/*
 * Gson model of a trip-quotes reply: the quote list read from the "Data" key, an image base URL
 * and trip-and-customer details, each null when its key is absent.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import com.google.gson.annotations.SerializedName

data class Response (

    @SerializedName("Data")
    val quotes : List<Quote>?,

    @SerializedName("ImageBaseUrl")
    val imageBaseUrl : String?,

    @SerializedName("TripAndCustomer")
    val tripAndCustomer: TripAndCustomer?

)
