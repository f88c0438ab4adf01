/*
 * Holds the body of a feed request for Gson, with optional feedback entries, filters and removed
 * ids. Each Filter subclass pairs a fixed type tag with an id.
 */
package com.lorralin.core.entities.redtv

import com.google.gson.annotations.SerializedName

data class RedTvFeedRequest(
    @SerializedName("feedback")
    val feedbacks: List<Feedback>? = null,

    @SerializedName("filter")
    val filters: List<Filter>? = null,

    @SerializedName("removed")
    val playbackErrorIds: List<String>? = null,
) {

    sealed class Filter(val type: String) {
        data class DESTINATION(val id: String?) : Filter("dest")
        data class SESSIONID(val id: String?) : Filter("sessionId")
        data class SOURCE(val id: String?) : Filter("src")
        /**
         * VIDEO is open so the objects below can extend it, each fixing its own id under the
         * shared "video" tag.
         */
        open class VIDEO(val id: String?) : Filter("video") {
            object BOTH : VIDEO("-1")
            object SHORT : VIDEO("1")
            object LONG : VIDEO("2")
        }
    }

    /**
     * Reports one item's like state and watch duration.
     */
    data class Feedback(
        @SerializedName("id")
        val id: String,
        @SerializedName("liked")
        val liked: Boolean,
        @SerializedName("watchDuration")
        val watchDuration: Long
    )
}
