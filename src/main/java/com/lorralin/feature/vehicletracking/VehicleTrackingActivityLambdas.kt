/*
 * Provides a composable icon for a box slot that draws the expand-more drawable and labels it as
 * collapsing the bottom view.
 */
package com.lorralin.feature.vehicletracking

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.belvalix.rubi.crystals.imageview.RIcon

internal val collapseBottomViewIcon: @Composable BoxScope.() -> Unit =
    {
        RIcon(
            painterResource(R.drawable.rubi_expand_more),
            "Collapse the bottom view",
        )
    }
