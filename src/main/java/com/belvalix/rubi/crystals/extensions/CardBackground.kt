/*
 * Adds a card look after the given modifier: a background in the theme's component color drawn in
 * the 16dp shape from local shapes, and full available width.
 */
package com.belvalix.rubi.crystals.extensions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

internal object CardBackground {

    /**
     * The background comes before fillMaxWidth in the chain, so it is drawn at the widened size
     * and covers the full width.
     */
    @Composable
    operator fun invoke(
        modifier: Modifier
    ) = modifier.then(
        Modifier
            .background(
                color = RColor.COMPONENT.getColor(),
                shape = MaterialTheme.localShapes.shape_16dp
            )
            .fillMaxWidth()
    )
}
