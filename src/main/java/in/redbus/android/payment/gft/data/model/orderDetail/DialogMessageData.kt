/*
 * Dialog payload read from JSON by Gson and made Parcelable via Parcelize, so it can be passed in
 * a Bundle.
 */
package `in`.redbus.android.payment.gft.data.model.orderDetail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * id and tt are non-null types, which Gson does not check.
 */
@Parcelize
data class DialogMessageData(
    @SerializedName("id") val id : String,
    @SerializedName("tt") val tt : String,
    @SerializedName("st") val st : String?,
    @SerializedName("tC") val tC : List<TC?>?
) : Parcelable
