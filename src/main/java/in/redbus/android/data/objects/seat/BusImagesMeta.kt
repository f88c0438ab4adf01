/*
 * Parcelable image metadata that Gson maps from short JSON keys: a required base URL string, a
 * description-availability flag and an optional list of per-category image entries.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusImagesMeta (


    @SerializedName("imageDescriptionAvailable")
    val imageDescription: Boolean? = false,

    @SerializedName("srp_base")
    val busImageBaseUrl: String,

    @SerializedName("lst")
    val busImageTypeList: List<BusImageType>?
): Parcelable
