/*
 * Draws one item of a lazy row of top shuttle route cards, passing the click callback straight to
 * the card and adding a 12 dp gap after every card.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lorralin.core.entities.common.TopShuttleCardData

import unnamed.ComposeHelpers

internal class TopShuttleRoutesItemLambda(
    private val d: List<TopShuttleCardData>,
    private val e: (TopShuttleCardData, Int, String) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, i: Int) {
        val data = d[i]
        // Only the first item gets a 16-unit leading spacer, so the row starts indented while the
        // later cards are separated only by the trailing gaps.
        when (i) {
            0 -> ComposeHelpers.spacerWidth(16, Modifier)
        }
        TopShuttleCard(data = data, onCardClicked = e)
        Spacer(Modifier.width(12.dp))
    }
}
