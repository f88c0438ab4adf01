/*
 * Parses the IsRsRated flag of a rated-check reply into isRated.
 */
package `in`.redbus.android.feedback.network

import com.google.gson.annotations.SerializedName

data class RsRated(
    @SerializedName("IsRsRated")
    val isRated: Boolean
)
