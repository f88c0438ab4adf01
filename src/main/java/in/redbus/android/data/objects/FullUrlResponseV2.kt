package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName

/**
 * The full app link behind a short deep link.
 */
data class FullUrlResponseV2(
    @SerializedName("fullUrl")
    val fullUrl: String? = null
)
