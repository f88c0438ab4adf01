/*
 * Holds the dialog content that Gson reads from short JSON keys, with id and tt required and the
 * rest optional.
 */
package `in`.redbus.android.payment.gft.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import `in`.redbus.android.payment.gft.data.model.orderDetail.TC

@Parcelize
data class DialogMessageData(
    @SerializedName("id")
    val id: String,
    @SerializedName("tt")
    val tt: String,
    @SerializedName("st")
    val st: String? = null,
    @SerializedName("tC")
    val tC: List<TC>? = null
):Parcelable
