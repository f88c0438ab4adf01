package `in`.redbus.android.data.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One user image of a route. A display URL is [cdnurl] followed by one of the relative paths.
 */
@Parcelize
class MMRImageData(
    @SerializedName("username") var username: String? = null,
    @SerializedName("desc") var desc: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("cdnurl") var cdnurl: String? = null,
    @SerializedName("desktopcurtainurl") var desktopcurtainurl: String? = null,
    @SerializedName("desktopdisplayurl") var desktopdisplayurl: String? = null,
    @SerializedName("mobilecurtainurl") var mobilecurtainurl: String? = null,
    @SerializedName("mobiledisplayurl") var mobiledisplayurl: String? = null,
    @SerializedName("tag") var tag: String? = null,
    @SerializedName("latlong") var latlong: String? = null,
    @SerializedName("s3url") var s3url: String? = null
) : Parcelable
