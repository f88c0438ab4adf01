package `in`.redbus.android.data.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * User images uploaded for a route; the list is under the "data" key.
 */
@Parcelize
class MMRUserResponse(
    @SerializedName("errorMessage") var errorMessage: String? = null,
    @SerializedName("statusCode") var statusCode: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("data") var imageData: List<MMRImageData>? = null
) : Parcelable
