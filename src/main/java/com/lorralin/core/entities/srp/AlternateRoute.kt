/*
 * Gson record for one alternate route: an optional alternate source and destination, each with its
 * own nullable distance, plus a service count, an optional display tag and a required search tag.
 * The source and destination are nested records holding an id and a name.
 */
package com.lorralin.core.entities.srp

import com.google.gson.annotations.SerializedName

data class AlternateRoute(
        @SerializedName("altDest")
        val altDest: AltDest?,
        @SerializedName("altDestDist")
        val altDestDist: Double?,
        @SerializedName("altSource")
        val altSource: AltSource?,
        @SerializedName("altSourceDist")
        val altSourceDist: Double?,
        @SerializedName("avServices")
        val avServices: Int,
        @SerializedName("display_tag")
        val displayTag: Int?,
        @SerializedName("search_tag")
        val searchTag: SearchTag
) {
    data class AltDest(
            @SerializedName("altDestId")
            val altDestId: Long,
            @SerializedName("altDestName")
            val altDestName: String
    )

    data class AltSource(
            @SerializedName("altSourceId")
            val altSourceId: Long,
            @SerializedName("altSourceName")
            val altSourceName: String
    )

    /**
     * Gson matches these constants to the "search_tag" string by name, so their spelling must
     * match the payload exactly.
     */
    enum class SearchTag {
        DEST_FIXED,
        SOURCE_FIXED,
        SOURCE_DEST_UNFIXED
    }
}
