/*
 * Shows one line of text as a call-to-action, centred in a box that fills the available width at a
 * fixed 40 dp height.
 */
package com.belvalix.rubi.crystals.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * The caller's modifier is applied first, so the full width and 40 dp height are chained after it.
 */
@Composable
fun RBottomCta(
    modifier: Modifier = Modifier,
    text: String
) = Box(
    modifier = modifier
        .fillMaxWidth()
        .height(40.dp),
    contentAlignment = Alignment.Center
) {
    // The colour comes from RColor.LINK and the style from the theme's footnote_b, limited to one
    // line.
    RText(
        text = text,
        modifier = Modifier.align(Alignment.Center),
        color = RColor.LINK.getColor(),
        style = MaterialTheme.localTypography.footnote_b,
        maxLines = 1
    )
}
