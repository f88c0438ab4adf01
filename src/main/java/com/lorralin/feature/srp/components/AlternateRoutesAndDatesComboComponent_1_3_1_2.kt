/*
 * Draws one tab label whose colour and text style depend on whether its index equals the pager's
 * current page.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

internal class AlternateRoutesAndDatesComboComponent_1_3_1_2(
    private val index: Int,
    private val state: PagerState,
    private val text: String
) : @Composable () -> Unit {

    @Composable override fun invoke() {
        // Reading currentPage during composition makes the label recompose when the page changes;
        // with currentPage 2, index 2 gets PRIMARY and index 1 gets PRIMARYTEXT.
        val color: RColor =
            if (index == state.currentPage) RColor.PRIMARY else RColor.PRIMARYTEXT
        val color1: Color = color.getColor()
        // The same selected check picks subhead_b for the current page and subhead_m for the
        // others.
        val style: TextStyle =
            if (index == state.currentPage) MaterialTheme.localTypography.subhead_b else MaterialTheme.localTypography.subhead_m
        // With maxLines set to 1, a long label stays on one line.
        Text(
            text =
            text,
            color = color1,
            textAlign = TextAlign.Center,
            style = style,
            maxLines = 1
        )
    }
}
