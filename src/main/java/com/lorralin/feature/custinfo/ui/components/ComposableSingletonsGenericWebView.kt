/*
 * Holds fixed composable lambdas for the web view screen's chrome: an empty set of top bar row
 * actions and a close icon drawn inside a box supplied by the caller.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.imageview.RIcon

// Top bar row content of the web view screen; draws nothing
internal val webViewTopBarActions: @Composable RowScope.() -> Unit = {
    
}

/**
 * Centres the cross icon in the caller's box, and the text passed with it serves as the icon's
 * accessibility description.
 */
internal val webViewCloseIcon: @Composable BoxScope.() -> Unit = {
    RIcon(painterResource(R.drawable.rubi_ic_cross_icon), "Go back to previous page", Modifier.align(Alignment.Center))
}
