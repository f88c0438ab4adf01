/*
 * Maps a BTextType to a design-system typography style and draws the text with RText using that
 * style.
 */
package com.lorralin.feature.home.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Text types of [BText], each a typography style of the design system.
 */
object BText {
    /**
     * Only one type exists. A new entry needs its own branch below, because the when expression
     * must be exhaustive.
     */
    enum class BTextType { BODY_MEDIUM_REGULAR }
}

@Composable
fun BText(text: String, modifier: Modifier = Modifier, textType: BText.BTextType) {
    val style = when (textType) {
        BText.BTextType.BODY_MEDIUM_REGULAR -> MaterialTheme.localTypography.body_r
    }
    // The caller's modifier is passed through unchanged.
    RText(text = text, modifier = modifier, style = style)
}
