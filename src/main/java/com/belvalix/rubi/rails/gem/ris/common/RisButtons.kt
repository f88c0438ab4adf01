/*
 * Renders a card-style button that stacks an image above a centered caption, plus a preview that
 * lays three of them out in a row. One interaction source is shared by the ripple click handler
 * and the press effect, so a single press drives both visuals. Callers size the button through the
 * modifier: the preview gives equal widths by weight and equal heights by measuring the row at its
 * minimum intrinsic height.
 */
package com.belvalix.rubi.rails.gem.ris.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.rail.gems.R

@Composable
fun RisButton(
    modifier: Modifier = Modifier,
    imageModel: RContent,
    text: String,
    onClick: (() -> Unit)? = null
) {

    // Created once per button and kept across recompositions, this source is handed to both
    // clickable and basicPressEffect so they observe the same presses.
    val source = remember { MutableInteractionSource() }

    // The card is always enabled and shows a ripple even when onClick is null, in which case a tap
    // does nothing. The wrapper lambda is rebuilt only when onClick changes. The background comes
    // before the padding, so the white fill also covers the 6dp and 8dp insets.
    Column(
        modifier = modifier
            .cardShape(shadowProperties = MaterialTheme.localShadow.level_2)
            .clickable(
                interactionSource = source,
                indication = ripple(),
                role = null,
                enabled = true,
                onClickLabel = null,
                onClick = remember(onClick) { { onClick?.invoke() } }
            )
            .background(MaterialTheme.localColors.fullWhite)
            .basicPressEffect(true, interactionSource = source)
            .padding(horizontal = 6.dp, vertical = 8.dp)
            .fillMaxHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The column's Center arrangement keeps the image and text centered vertically, with a 4dp
        // spacer between them.
        RImageView(imageModel = imageModel)
        Spacer(Modifier.height(4.dp))
        RText(
            text = text,
            style = MaterialTheme.localTypography.footnote_r,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview
@Composable
fun RisButtonPreview() {
    // IntrinsicSize.Min makes the row as tall as its tallest button, and fillMaxHeight then
    // stretches all three to that height. Each weight(1f) takes an equal third of the width left
    // after the two 16dp gaps.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        RisButton(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            imageModel = RContent(type = RContentType.LOCAL_ID, source = R.drawable.rubi_rail_track_icon),
            text = "PNR status",
        )
        RisButton(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            imageModel = RContent(type = RContentType.LOCAL_ID, source = R.drawable.rubi_rail_track_icon),
            text = "Where is my train",
        )
        RisButton(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            imageModel = RContent(type = RContentType.LOCAL_ID, source = R.drawable.rubi_rail_track_icon),
            text = "Coach Position",
        )
    }
}
