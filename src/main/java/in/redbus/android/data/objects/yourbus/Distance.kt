package `in`.redbus.android.data.objects.yourbus

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Distance or duration of a directions leg/step ("value"); greenride's saved routes set it from their
 * stored distance and time.
 */
@Parcelize
class Distance(
    @SerializedName("value")
    var value: String? = null
) : Parcelable
