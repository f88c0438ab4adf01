/*
 * Holds the server settings for the transaction-processing screen, which Gson reads through the
 * serialized names: the base, error and warning image URLs, the title, a message list per state
 * and a warning display interval.
 */
package `in`.redbus.android.payment.paymentv3.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Three properties are named differently from their JSON keys (errorStateImg, stateMsg, titleMsg),
 * and parsing follows the annotation strings.
 */
@Parcelize
data class TransactionProcessingSteps(
    @SerializedName("baseImgURL") val baseImgURL: String,
    @SerializedName("errorStateImg") val errorStateImgURL: String,
    @SerializedName("stateMsg") val stateInfoList: List<StateInfo>,
    @SerializedName("titleMsg") val titleMessage: String,
    @SerializedName("warningMessageDisplayTimeInterval") val warningMessageDisplayTimeInterval: Int,
    @SerializedName("warningStateImg") val warningStateImg: String
) : Parcelable
