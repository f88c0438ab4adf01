/*
 * Draws a loading placeholder for a profile wallet card by stacking layers in a Box, so each later
 * child draws over the earlier ones. The layers are a shadowed rounded background, a placeholder
 * shape in a padded top-left row, an optional dashed divider and a handle pinned to the top end.
 * isBasicType picks the variant: either a 92dp card with a 54x28dp shape, or a 152dp card with a
 * 68x36dp shape and the divider. Two previews render one variant each.
 */
package com.belvalix.rubi.common.gems.walletCard

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.srpLoading.CreateShape
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun ProfileWalletCardLoader(
    isBasicType: Boolean = true,
    handleColor: RColor = RColor.BACKGROUND
) {
    // Read here in composable scope because the Canvas draw lambda cannot read the theme itself.
    val lineColor: Color = MaterialTheme.localColors.divider
    // A 10px dash then a 10px gap, repeating; phase 0 starts the line with a dash at its left
    // edge.
    val intervals = floatArrayOf(10.0F, 10.0F)
    val phase = 0f
    val pathEffect = PathEffect.dashPathEffect(intervals, phase)
    Box {
        // Only this child sets the card's size, so the outer Box takes its full width and variant
        // height.
        Box(
            Modifier.fillMaxWidth()
                .then(if (isBasicType) Modifier.height(92.dp) else Modifier.height(152.dp))
                .advancedShadow(16.dp, MaterialTheme.localShadow.level_2)
                .clip(MaterialTheme.localShapes.shape_16dp)
                .background(MaterialTheme.localColors.component)
        )
        Row(Modifier.padding(24.dp),
            verticalAlignment = Alignment.Top
        ) {
            if (isBasicType) {
                CreateShape(54.dp, 28.dp, MaterialTheme.localShapes.shape_8dp)
            }else{
                CreateShape(68.dp, 36.dp, MaterialTheme.localShapes.shape_8dp)

            }
        }

        // Dashed divider, only drawn for the taller info variant
        if (!isBasicType) {
            // The bottom padding lifts the 1dp strip 48dp off the card's bottom; in the 152dp card
            // it sits at 152 - 48 - 1 = 103dp from the top.
            Canvas(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 48.dp)
                    .fillMaxWidth()
                    .height(1.dp)
            ) {
                drawLine(
                    color = lineColor,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    pathEffect = pathEffect
                )
            }
        }

        // Passes null and showContent = false, so only the handle is shown; the -3dp offset moves
        // it up without changing layout.
        WalletHandleView(
            null,
            modifier = Modifier
                .align(alignment = Alignment.TopEnd)
                .padding(top = 0.dp, end = 26.dp)
                .offset(y = (-3).dp),
            handleColor = handleColor,
            showContent = false
        )
    }
}

@Preview
@Composable
private fun BasicWalletLoaderPreview() {
    ProfileWalletCardLoader(isBasicType = true)
}

@Preview
@Composable
private fun InfoWalletLoaderPreview() {
    ProfileWalletCardLoader(isBasicType = false)
}
