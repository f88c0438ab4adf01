/*
 * Bundles route metadata, a loading flag and optional display content for short routes; the
 * defaults describe a loading state that has no data yet.
 */
package com.lorralin.feature.home.model

import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.srp.routes.RouteMetaResponse

data class ShortRoutesInfo(
    val response: RouteMetaResponse? = null,
    val isLoading: Boolean = true,
    val shortRouteData : ShortRoutesContentData? = null,
    val isBPDPFlow: Boolean = false
) {
    /**
     * count defaults to 0 and is not derived from timeSlot's size; both promo fields may be null.
     */
    data class ShortRoutesContentData(
        val headerTitle: String,
        val headerSubTitle:String,
        val title: String,
        val primaryAction:String,
        val secondaryAction:String,
        val count: Int = 0,
        // Uses the bottom sheet's TimeSlot type, not the nested one below
        public val timeSlot: ArrayList<com.belvalix.rubi.bus.gems.bottomsheets.shortroutes.TimeSlot>,
        val returnPromoData: RTPromoData? = null,
        val returnPromoDataList : List<RTPromoData>? = null
    )

    /**
     * This type is separate from the TimeSlot held in timeSlot; id is typed Any, so equality
     * depends on the runtime value supplied.
     */
    data class TimeSlot(
        val id: Any,
        val value: String,
        val isSelected: Boolean,
    )
}
