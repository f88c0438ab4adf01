/*
 * Models two shapes of deal information; each variant maps its own fields onto the shared
 * bottom-sheet title, description and button text, so callers can read those three without
 * checking which variant they hold.
 */
package com.lorralin.feature.seatlayout.entities.general

import com.belvalix.rubi.crystals.imageview.RContent
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response

sealed class RedDealInfoState(
    val bottomSheetTitle: String?,
    val bottomSheetDescription: String?,
    val bottomSheetButtonText: String?
) {

    data class RedDealInfo(
        val title: String,
        val subTitle: String,
        val desc: String? = null,
        val bText: String? = null,
        val imageUrl: String,
        val imgContent: RContent,
        val onClickAllowed: Boolean = true
    ) :
        RedDealInfoState(title, desc, bText)

    /**
     * Unlike RedDealInfo, the bottom-sheet description here comes from subTitle, and the button
     * text is never null.
     */
    data class EnhancedRedDealInfo(
        val title: String,
        val subTitle: String,
        val bText: String,
        val dealType: String,
        val isFemaleUser: Boolean,
        val dealCards: List<VehicleDetailV2Response.Campaign.DealCard>?,
        val redDealExpiry: Long?
    ) :
        RedDealInfoState(title, subTitle, bText)
}
