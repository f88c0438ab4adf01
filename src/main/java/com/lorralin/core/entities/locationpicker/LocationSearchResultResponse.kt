/*
 * Wraps a location search reply: Gson fills response with the matched LocationResponse entries
 * from docs plus numFound, and fills responseHeader with QTime and status.
 */
package com.lorralin.core.entities.locationpicker

import com.google.gson.annotations.SerializedName

data class LocationSearchResultResponse(
        @SerializedName("response")
        val response: Response,
        @SerializedName("responseHeader")
        val responseHeader: ResponseHeader,
        @SerializedName("state")
        val state: String?
) {

    data class ResponseHeader(
            @SerializedName("QTime")
            val qTime: Int,
            @SerializedName("status")
            val status: Int

    )

    data class Response(
            @SerializedName("docs")
            val results: List<LocationResponse>,
            @SerializedName("numFound")
            val numFound: Int

    )
}
