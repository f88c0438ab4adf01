/*
 * Draws a close icon from a drawable resource, always black, in a BoxScope with a back-navigation
 * content description. No click handler is passed, so any tap behaviour comes from outside.
 */
package com.lorralin.feature.velrenia.ui.components.headercomponents

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.velrenia.R

@Composable
fun BoxScope.TopNavBarCloseIcon(){

    RIcon(
        painter = painterResource(R.drawable.bb_ic_close_icon_white),
        contentDescription = "Go back to previous page",
        color = RColor.ALWAYSBLACK
    )
}
