/*
 * Maps short JSON keys to readable properties through Gson annotations, and is Parcelable so it
 * can travel between Android components.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor, and keys missing
 * from the JSON keep these values: zero, false, empty string, or null.
 */
@Parcelize
data class RedirectionLink(
        @SerializedName("rId")
        var rID: Int? = null,

        @SerializedName("doj")
        var doj: String? = null,

        @SerializedName("bpId")
        var bpID: Int = 0,

        @SerializedName("dpId")
        var dpID: Int = 0,

        @SerializedName("oId")
        var oId: Int? = null,

        @SerializedName("isRD")
        var isRD: Boolean = false,

        @SerializedName("bT")
        var bt: Int = 0,

        @SerializedName("src")
        var sourceName: String = "",

        @SerializedName("dst")
        var destName: String = ""
) : Parcelable
