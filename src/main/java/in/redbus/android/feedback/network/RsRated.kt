package `in`.redbus.android.feedback.network

import com.google.gson.annotations.SerializedName

/**
 * If IsRsRated is missing, Gson leaves isRated false.
 */
internal data class RsRated(
    @SerializedName("IsRsRated")
    val isRated: Boolean
)
