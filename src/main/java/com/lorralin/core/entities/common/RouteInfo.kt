/*
 * Maps a JSON route entry, keyed by short names like DN and InvList, to a Parcelable value.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * isBpDpLabel has no key annotation, so Gson reads it under its own field name.
 */
@Parcelize
data class RouteInfo(
    @SerializedName("DN") var displayName: String? = null,
    @SerializedName("IsGroup") var isGroup: Boolean? = null,
    @SerializedName("InvList") var busData: MutableList<BusData?>? = mutableListOf(),
    @SerializedName("src") var src:String? = null,
    @SerializedName("dst") var destination:String? = null,
    var isBpDpLabel:Boolean = false
) : Parcelable
