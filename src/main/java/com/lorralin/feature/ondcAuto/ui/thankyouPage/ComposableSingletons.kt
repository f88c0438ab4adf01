/*
 * Holds two composable lambdas as single shared instances: an empty row-scoped slot and a
 * box-scoped slot that draws the cross icon drawable.
 */
package com.lorralin.feature.ondcAuto.ui.thankyouPage

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.lorralin.ondcAuto.R

internal object ComposableSingletons {
    val lambda1: @Composable (RowScope.() -> Unit) = {}
    /**
     * Loads the icon from a local drawable resource id, not from a remote source.
     */
    val lambda2: @Composable (BoxScope.() -> Unit) = {
        RImageView(RContent(RContentType.LOCAL_ID, R.drawable.rubi_ic_cross_icon))
    }
}
