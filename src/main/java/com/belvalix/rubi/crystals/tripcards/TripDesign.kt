/*
 * Carries a trip card's look, kept apart from its TripData content, and plugs into the shared
 * Design type. Every field has a default, so TripDesign() alone gives an alert-container status
 * color, primary status text and the local rblogo leading icon, with the remaining styling unset.
 */
package com.belvalix.rubi.crystals.tripcards

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.common.ShadowProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class TripDesign(
    val statusColor : RColor = RColor.ALERTCONTAINER,
    val statusTextColor: RColor = RColor.PRIMARYTEXT,
    val leadingIcon: RContent = RContent(
        type = RContentType.LOCAL_ID,
        source =  R.drawable.rblogo
    ),
    val isFullWidth : Boolean = false,
    val shadowProperties: ShadowProperties? = null,
    val trailingIcon: Int? = null,
    val tagLeadingIcon: RContent? = null,
    val nudgeDesign: NudgeDesign? = null,
    @DrawableRes val passengerIcon: Int? = null,
    val customSize: Pair<Dp, Dp>? = null
) : Design
