/*
 * Holds what a deal display needs: an image, a title, an optional subtitle-and-color string, and a
 * design defaulting to DealStateDesign().
 */
package com.lorralin.feature.seatlayout.entities.general

import com.belvalix.rubi.crystals.imageview.RContent
import com.lorralin.core.uistate.modals.StringResourceModal

data class DealState(
    val drawable: RContent,
    val title: StringResourceModal,
    val subTitleAndColor: String? = null,
    val design: DealStateDesign = DealStateDesign()
)
