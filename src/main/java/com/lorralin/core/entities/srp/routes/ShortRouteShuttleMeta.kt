/*
 * Holds the list of short-route slots that Gson parses from JSON, keyed by the same name and
 * nullable when absent; each slot carries an id, display text, service count, deal flag and a
 * selection flag.
 */
package com.lorralin.core.entities.srp.routes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class ShortRouteShuttleMeta(


    @SerializedName("shortRouteSlotInfoList")
    val shortRouteSlotInfoList: ArrayList<ShortRouteSlotInfoList>?
) {
    /**
     * Only slot entries are Parcelable, so single slots can go into a Bundle or Intent while the
     * outer wrapper cannot.
     */
    @Parcelize
    data class ShortRouteSlotInfoList(
        @SerializedName("slotId")
        val slotId: String?,
        @SerializedName("slotDisplay")
        var slotDisplay: String?,
        @SerializedName("slotServicesCount")
        var slotServicesCount: Int,
        @SerializedName("hasRedDeal")
        var hasRedDeal: Boolean? = false,
        var isSelected: Boolean
    ) : Parcelable
}
