/*
 * Wraps the passes parsed from the JSON key buspassRoutes and a nullable StaticOffer, so the whole
 * response can be parcelled.
 */
package `in`.redbus.android.buspass.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.seat.StaticOfferPoko
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassRoutesPoko(
    @SerializedName("buspassRoutes") val routePasses: ArrayList<BusPassPoko>,
    @SerializedName("StaticOffer")    val staticOffer: StaticOfferPoko?
):Parcelable
