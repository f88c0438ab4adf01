/*
 * Draws one selectable chip per vertical. Every chip shares one MutableState holding the selected
 * index. Each chip reads that state during composition, so a write from one chip recomposes them
 * all and moves the highlight. A click updates the index, runs the caller's callback and then logs
 * the tap.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.lorralin.core.entities.home.Verticals
import com.lorralin.feature.home.events.BaseEventProvider

/**
 * Chip for one vertical in the offers header; selecting it updates the selected index.
 */
class OffersVerticalHeaderItemsIndexed3(
    val verticals: List<Verticals>,
    val selectedIndex: MutableState<Int>,
    val onVerticalClick: Function1<Verticals, Unit>,
    val provider: BaseEventProvider
) {

    @Composable
    operator fun invoke(items: LazyItemScope, position: Int) {
        val item = verticals[position]
        val selectedIndex = selectedIndex
        val mutableStateValue = selectedIndex.value
        // For example, with selectedIndex at 2, only the chip at position 2 is shown as selected.
        val equals = position == mutableStateValue
        // The state is written before the callback and the tap event, so the selection has already
        // changed when the caller's code runs.
        val offset = {
            selectedIndex.value = position
            onVerticalClick(item)
            provider.offersLobTap(item.verticalName)
        }

        // The label comes from the vertical's string resource. All chips share the same test tag.
        RChip(
            equals,
            modifier = Modifier.Companion.addTestTag("chip_vertical_item"),
            text = stringResource(item.resId),
            onClick = offset
        )

    }

}
