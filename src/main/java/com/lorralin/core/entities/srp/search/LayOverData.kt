package com.lorralin.core.entities.srp.search

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * NOTE: DO NOT USE THIS MODEL. USE FRO [RputesResponse.Inventory.LayOverData]
 */
@Deprecated("Use LayOverData From RputesResponse.Inventory.LayOverData")
@Parcelize
data class LayOverData(
    @SerializedName("cityName")
    val cityName: String = "",
    @SerializedName("bpName")
    val bpName: String = "",
    @SerializedName("droppingTime")
    val droppingTime: String = "",
    @SerializedName("boardingTime")
    val boardingTime: String = "",
    @SerializedName("journeyTime")
    val journeyTime: String = ""
) : Parcelable
