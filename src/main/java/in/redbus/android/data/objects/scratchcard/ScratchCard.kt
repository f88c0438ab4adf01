/*
 * Immutable scratch-card record that Gson can fill from JSON and Android can pass between
 * components as a Parcelable. Every field except status is nullable.
 */
package `in`.redbus.android.data.objects.scratchcard

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * SerializedName maps the JSON keys TIN and message1 to message3 onto these property names.
 */
@Parcelize
data class ScratchCard(
    @SerializedName("TIN") val tin: String?,
    val code: String?,
    val expiryDate: String?,
    val id: String?,
    val maskImage: String?,
    @SerializedName("message1") val scratchCardMessage: String?,
    @SerializedName("message2") val scratchCardSubMessage: String?,
    @SerializedName("message3") val scratchCardSubMessageTwo: String?,
    val revealImage: String?,
    val scratchableDate: String?,
    val status: String,
    val rewardMessage : String?,
    val rewardValue: String?, val maskMessage: String?
):Parcelable
