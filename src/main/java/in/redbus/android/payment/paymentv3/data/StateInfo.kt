/*
 * Holds a state's image URL, message and numeric id, read from short JSON keys.
 */
package `in`.redbus.android.payment.paymentv3.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, which also needs StateMessage to be Parcelable.
 */
@Parcelize
data class StateInfo(
    @SerializedName("img")
    val stateImgURL: String,
    @SerializedName("msg")
    val stateMessage: StateMessage,
    @SerializedName("id")
    val stateId: Int
):Parcelable
