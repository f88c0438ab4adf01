/*
 * Models one scratch card, with its images, messages, reward details and state, as read from JSON
 * by Gson. Keys TIN and message1 to message3 map onto renamed properties. It can travel between
 * Android components as a Parcelable.
 */
package `in`.redbus.android.data.objects.scratchcard

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScratchCardData(
    @SerializedName("TIN")
    val tin: String?,
    val id: String?,
    val maskImage: String?,
    @SerializedName("message1")
    val scratchCardMessage: String?,
    @SerializedName("message2")
    val scratchCardSubMessage: String?,
    val revealImage: String?,
    val scratchableDate: String?,
    val scratchState: Int,
    val rewardMessage: String?,
    val rewardValue: String?,
    val maskMessage: String?,
    val code: String?,
    @SerializedName("message3")
    val scratchCardSubMessageTwo: String?,
) : Parcelable
