/*
 * Draws a full-width card as a black row with a 16dp rounded shape. Yellow purchase text sits at
 * the start and a 60dp drawable at the end, pushed apart by SpaceBetween. The card chrome and
 * shadow come from cardBaseContainer. A preview wrapper calls it with every argument left at its
 * default.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import androidx.compose.material3.MaterialTheme

/**
 * Every parameter has a default, so the preview can render this function directly.
 */
@Preview
@Composable
fun RedPassUiComponent(
    modifier: Modifier = Modifier,
    state: VelreNiaItemUIState.VelreNiaRedPassItemUIState? = null
) {
    // Remembered so cardBaseContainer gets the same interaction source on every recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // The caller's modifier comes first, then the card container and shadow, then the black shaped
    // background, then full width.
    Row(
        modifier = modifier
            .cardBaseContainer(interactionSource, shadowProperties = MaterialTheme.localShadow.level_2)
            .background(
                RColor.ALWAYSBLACK.color,
                MaterialTheme.localShapes.shape_16dp
            ).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The 16dp padding insets only the text, so the image stays flush against the card edge.
        RText(
            text = AppUtils.getStringResource(R.string.redpass_purchase_txt),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.localTypography.title2_b,
            color = RColor.ALWAYSYELLOW.color
        )

        // Fit scales the drawable inside the fixed 60dp box without cropping it.
        RImageView(
            imageModel = RContent(
                RContentType.LOCAL_ID,
                R.drawable.ic_bb_red_pass,
                ContentScale.Fit,
            ),
            modifier = Modifier
                .size(60.dp),
        )
    }
}

@Composable
private fun RedPassPreviewData() {
    // Both arguments stay at their defaults, so state is null here.
    RedPassUiComponent()
}
