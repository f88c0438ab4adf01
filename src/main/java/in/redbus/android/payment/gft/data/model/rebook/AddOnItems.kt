/*
 * Holds one add-on entry of rebooking data, read from JSON by Gson under the SerializedName keys
 * and passed between Android components as a Parcelable that Parcelize generates.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null except extra, which has no default, so Kotlin callers must pass
 * it, even if only as null.
 */
@Parcelize
data class AddOnItems(
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("cityID")
    val cityID: Int? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("counts")
    val counts: Counts? = null,
    @SerializedName("extra")
    val extra: Map<String, String>?,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("configuredFor")
    val configuredFor: String? = null,
    @SerializedName("vendorType")
    val vendorType: String? = null
): Parcelable
