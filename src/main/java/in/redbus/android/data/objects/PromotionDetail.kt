/*
 * Promotion messages, extra info, a show flag and two images, mapped from capitalised JSON keys
 * through Gson annotations and parcelled by Parcelize. Every field is nullable, including show.
 */
package `in`.redbus.android.data.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionDetail(
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Message1")
    val messageOne: String?,
    @SerializedName("Message2")
    val messageTwo: String?,
    @SerializedName("AddnInfo")
    val addnInfo: String?,
    @SerializedName("Show")
    val show: Boolean?,
    @SerializedName("img1")
    val imageOne: String?,
    @SerializedName("img2")
    val imageTwo: String?
): Parcelable
