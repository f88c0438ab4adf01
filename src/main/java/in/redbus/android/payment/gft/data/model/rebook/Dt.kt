/*
 * Holds four nullable strings that Gson fills from short JSON keys, and can be passed between
 * Android components as a Parcelable.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only img can be reassigned after construction, and tC is read from the lowercase key tc.
 */
@Parcelize
data class Dt(
    @SerializedName("img")
    var img: String? = null,

    @SerializedName("ti")
    val ti: String? = null,

    @SerializedName("btn")
    val btn: String? = null,

    @SerializedName("tc")

    val tC: String? = null,
) : Parcelable
