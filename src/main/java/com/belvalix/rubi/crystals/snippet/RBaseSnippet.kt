/*
 * Draws one snippet strip: a rounded, tinted row whose look comes from SnippetDesign and whose
 * texts come from SnippetData. The title and subtitle each render only when they are non-null.
 * Only the subtitle reacts to taps, and it forwards a fixed action to onClick.
 */
package com.belvalix.rubi.crystals.snippet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * A tinted strip with an optional leading icon, the title in textStyleNormal and the subtitle, the
 * snippet's action, in textStyleAction. Tapping the subtitle reports SnippetAction.ItemClicked(0).
 * dividerPadding is the horizontal inset of the content.
 */
@Composable
fun RBaseSnippet(
    modifier: Modifier = Modifier,
    data: SnippetData,
    dividerPadding: Dp,
    design: SnippetDesign = SnippetDesign(),
    textStyleAction: TextStyle,
    textStyleNormal: TextStyle,
    onClick: (Action) -> Unit
) {
    // The order of modifiers matters here. The clip comes before the background, so the tint
    // follows the 8dp corners. The padding comes after, so the inset lies inside the tint. The
    // caller's modifier is applied first, outside all of these. CENTER centres the content, and
    // any other alignment places it at the start.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.localShapes.shape_8dp)
            .background(design.background.color)
            .padding(horizontal = dividerPadding, vertical = design.padding),
        horizontalArrangement = if (design.contentAlignment == SnippetAlignment.CENTER) Arrangement.Center else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16dp icon and its spacer appear together only when leadingIcon is non-null, so no
        // gap is left when there is no icon.
        data.leadingIcon?.let {
            RImageView(imageModel = it, modifier = Modifier.size(16.dp))
            Spacer(modifier = Modifier.width(design.iconTextSpace))
        }
        Column {
            data.title?.let {
                RText(it, color = design.textColor.color, style = textStyleNormal, textAlign = design.descriptionTextAlign)
            }
            // Only the subtitle is clickable, and it always reports index 0 whatever the data
            // holds.
            data.subtitle?.let {
                RText(
                    it,
                    modifier = Modifier.clickable { onClick(SnippetAction.ItemClicked(0)) },
                    color = design.subTitleTextColor.color,
                    style = textStyleAction,
                    textAlign = design.descriptionTextAlign
                )
            }
        }
    }
}
