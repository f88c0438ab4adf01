/*
 * Supplies seat layout loading placeholders as composable lambdas that can be used as lazy list
 * item content. Two of them each draw one fixed rounded shape through CreateShape, in info or
 * success colors; the third lays both out in a horizontal lazy row.
 */
package com.belvalix.rubi.common.gems.seatlayout.loader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

object SeatLayoutLoadingScreenComposables {

    /**
     * Fixed 216 and 138 dp sizes, the 8 dp theme shape and the info color pair.
     */
    internal val infoShapePlaceholder : @Composable LazyItemScope.() -> Unit = {
        CreateShape(
            216.dp,
            138.dp,
            MaterialTheme.localShapes.shape_8dp,
            RColor.INFOSURFACE,
            RColor.INFOCONTAINER,
        )
    }

    /**
     * Identical to the info placeholder except for the success colors.
     */
    internal val successShapePlaceholder : @Composable LazyItemScope.() -> Unit = {
        CreateShape(
            216.dp,
            138.dp,
            MaterialTheme.localShapes.shape_8dp,
            RColor.SUCCESSSURFACE,
            RColor.SUCCESSCONTAINER,
        )
    }

    /**
     * Its LazyItemScope receiver lets it be used as an item of an outer lazy list.
     */
    internal val shapeRow : @Composable LazyItemScope.() -> Unit = {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Info first, then success, 8 dp apart within 16 dp side padding.
            item(content = infoShapePlaceholder)
            item(content = successShapePlaceholder)
        }
    }

}
