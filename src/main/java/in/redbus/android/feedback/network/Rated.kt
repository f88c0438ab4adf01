/*
 * Gson model holding the IsRated flag of a rating status reply.
 */
package `in`.redbus.android.feedback.network

import com.google.gson.annotations.SerializedName

data class Rated(
        @SerializedName("IsRated")
        val isRated: Boolean
)
