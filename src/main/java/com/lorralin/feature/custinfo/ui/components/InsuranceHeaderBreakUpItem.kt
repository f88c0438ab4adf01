/*
 * Draws one cell of a lazy list. It takes the title and value pair at the given index and shows it
 * centred in a 110 dp wide rounded box on the success surface colour, padded 8 dp.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.bottomsheet.apprating.withRoundedBackground
import com.belvalix.rubi.ions.ui.theme.color.RColor

class InsuranceHeaderBreakUpItem(
    private val breakUpItems: List<Pair<String, String>>
) : @Composable LazyItemScope.(Int) -> Unit {

    companion object {
        private val MIN_WIDTH = 110.dp
        private val BOX_PADDING = 8.dp
        private const val CORNER_RADIUS = 12
    }

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        Box(
            modifier = withRoundedBackground(
                CORNER_RADIUS,
                Modifier.width(MIN_WIDTH),
                RColor.SUCCESSSURFACE.getColor()
            ).padding(BOX_PADDING),
            contentAlignment = Alignment.Center
        ) {
            // The index must be below breakUpItems.size, or the list lookup throws; first and
            // second go to InsuranceInfoBox in that order.
            InsuranceInfoBox(breakUpItems[index].first, breakUpItems[index].second)
        }
    }
}
