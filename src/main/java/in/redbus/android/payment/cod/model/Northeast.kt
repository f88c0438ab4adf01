package `in`.redbus.android.payment.cod.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The northeast corner of a route's [Bounds]. Fields are a guess from the directions "bounds" object (lat, lng);
 * nothing reads them yet.
 */
@Parcelize
class Northeast(
    @field:SerializedName("lat")
    var lat: Double? = null,

    @field:SerializedName("lng")
    var lng: Double? = null
) : Parcelable
