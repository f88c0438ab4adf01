/*
 * Renders each string given by AnimatedContent as a single centered title line in the primary text
 * color.
 */
package com.belvalix.rubi.crystals.anim

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

@Suppress("PrivatePropertyName")
internal object ComposableSingletonsTextAnimation {
  /**
   * As a property of an object, this lambda is created once and reused rather than rebuilt on
   * every recomposition.
   */
  val `lambda-1`: @Composable AnimatedContentScope.(String) -> Unit = { nudgeItem: String ->
    RText(nudgeItem,
        modifier = Modifier.fillMaxWidth(),
        color = RColor.PRIMARYTEXT.color,
        style = MaterialTheme.localTypography.title2_b,
        maxLines = 1,
        textAlign = TextAlign.Center)
  }
}
