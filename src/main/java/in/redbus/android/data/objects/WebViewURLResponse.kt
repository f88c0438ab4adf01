package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName

/**
 * The full URL behind a short link.
 */
data class WebViewURLResponse(
    @SerializedName("fullUrl")
    val fullUrl: String? = null
)
