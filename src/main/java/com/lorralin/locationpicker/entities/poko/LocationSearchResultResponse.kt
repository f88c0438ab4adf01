/*
 * Gson model of a search reply: a results list inside response, plus a header with query time and
 * status.
 */
package com.lorralin.locationpicker.entities.poko

import com.google.gson.annotations.SerializedName

data class LocationSearchResultResponse(
    @SerializedName("response") val response: Response,
    @SerializedName("responseHeader") val responseHeader: ResponseHeader,
    @SerializedName("state") val state: String?
) {

    data class ResponseHeader(
        @SerializedName("QTime") val qTime: Int,
        @SerializedName("status") val status: Int
    )

    /**
     * numFound is read from its own key, apart from docs, so it need not equal results.size.
     */
    data class Response(
        @SerializedName("docs") val results: List<LocationResponse>,
        @SerializedName("numFound") val numFound: Int
    )
}
