package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName

/**
 * A short link to resolve.
 */
data class WebViewURLRequest(
    @SerializedName("shortUrl")
    val shortUrl: String
)
