/*
 * Wraps caller content in a top-aligned, start-aligned column over a solid background color, then
 * adds a fixed gap at the bottom.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun HomeContainerView(
  modifier: Modifier = Modifier, color: RColor = RColor.FULLWHITE, content: @Composable () -> Unit
) {
  // The background is chained after the caller's modifier, so any padding already in it stays
  // outside the painted area.
  Column(
    modifier = modifier.background(color.color), Arrangement.Top, Alignment.Start
  ) {
    content()
    // Placed after the content, this 24 dp gap sits inside the colored area below every
    // container's content.
    Spacer(modifier = Modifier.height(24.dp))
  }
}
