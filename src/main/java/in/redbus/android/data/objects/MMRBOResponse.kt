package `in`.redbus.android.data.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Operator images of a bus for the image viewer: each path is appended to [imageBaseUrl], or to
 * [imageBaseUrlGlobal] for the global images that follow the operator's own. [imageText] holds one
 * caption per path, in the same order.
 */
@Parcelize
class MMRBOResponse(
    var imageBaseUrl: String? = null,
    var imageBaseUrlGlobal: String? = null,
    var imagePath: List<String?>? = null,
    var imageText: List<String?>? = null
) : Parcelable
