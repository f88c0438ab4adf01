package `in`.redbus.android.payment.gft.data.model

import com.google.gson.annotations.SerializedName

/**
 * One detail line of a GFT/WFT message; its image name is turned into a full URL by the parser.
 */
data class Di(
    @SerializedName("img")
    var img: String? = null
)
