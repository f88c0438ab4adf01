package `in`.redbus.android.payment.gft.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One line of a GFT option's dialog; its image name is turned into a full URL by the parser.
 */
@Parcelize
data class TC(
    @SerializedName("img")
    var img: String? = null
) : Parcelable
