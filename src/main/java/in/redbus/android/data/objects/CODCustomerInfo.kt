/*
 * Parcelable, Gson-mapped customer location, address and payable total; coordinates stay strings,
 * and every field is mutable with empty or zero defaults.
 */
package `in`.redbus.android.data.objects

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class CODCustomerInfo(
    @SerializedName("lat")
    var lat: String = "",
    @SerializedName("lng")
    var lng: String = "",
    @SerializedName("userAddress")
    var userAddress: String = "",
    @SerializedName("totalPayable")
    var totalPayable: Double = 0.0
) : Parcelable
