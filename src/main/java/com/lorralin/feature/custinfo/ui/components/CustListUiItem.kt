/*
 * Wraps any composable content in a top-start aligned Box with an RColor background and per-side
 * padding. The background is applied before the padding, so the color also fills the padded area.
 * By default there are 16dp side insets, a 12dp bottom inset, no top inset and a transparent
 * background.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun CustListUiItem(
    modifier: Modifier = Modifier,
    paddingBottom: Dp = 12.dp,
    paddingTop: Dp = 0.dp,
    paddingStart: Dp = 16.dp,
    paddingEnd: Dp = 16.dp,
    color: RColor = RColor.TRANSPARENT, content: @Composable () -> Unit
) {
    Box(
        modifier = modifier
            .background(color.color)
            .padding(
                start = paddingStart,
                end = paddingEnd,
                top = paddingTop,
                bottom = paddingBottom
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}
