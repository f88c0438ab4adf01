/*
 * Models a location read from JSON by Gson field names, and parcelable so it can pass between
 * Android components.
 */
package com.lorralin.core.entities.shortRoute

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Location(
    @SerializedName("bpName")
    val bpName: String?,
    @SerializedName("bpId")
    val bpIds: ArrayList<String>,
    @SerializedName("address")
    val address: String?,
    @SerializedName("lat")
    val lat: String?,
    @SerializedName("lon")
    val lon: String?
): Parcelable
{
    // These body properties sit outside the constructor, so Parcelize does not write them and
    // data-class equality ignores them.
    var id: String? = null
    var travelsFromLocationGrouping: ArrayList<OpServiceLst>? = null
    var bpIdsFromLocationGrouping: ArrayList<String>? = null
}
