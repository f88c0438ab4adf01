/*
 * Holds one stored composable lambda that draws the local refresh icon tinted with the inverse
 * text colour.
 */
package com.lorralin.profile.wallet.ui

import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.profile.R

/**
 * As a top-level val, every reference gets the same lambda instance.
 */
internal val refreshIconContent: @Composable () -> Unit = {
    RImageView(
        imageModel = RContent(RContentType.LOCAL_ID, R.drawable.rubi_refresh_icon),
        color = RColor.INVERSETEXT.getColor()
    )
}
