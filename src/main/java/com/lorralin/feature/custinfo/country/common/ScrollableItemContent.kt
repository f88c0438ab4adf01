/*
 * Renders one lazy-list row: the item at the given index, inside a box with a background fill
 * whose position changes are animated. The row's actual UI comes from the screen's BaseUIItems.
 * ScrollableItemsBuilder creates one instance and calls it for each index.
 */
package com.lorralin.feature.custinfo.country.common

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

/**
 * Class to render scrollable content item at the specified position
 */
internal class ScrollableItemContent(
    private val items: ArrayList<CustInfoItemState>,
    private val screen: BaseCustInfoScreen,
    private val modifier: Modifier,
    private val state: State<CustInfoScreenState>,
    private val onAction: (Action) -> Unit
) {
    /**
     * This is an extension on LazyItemScope because animateItemPlacement is only reachable inside
     * a lazy item scope. That modifier is experimental, which is why the opt-in is needed.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // When the order of entries changes, rows slide to their new places over 300 ms at
        // constant speed.
        Box(
            modifier = Modifier
                .background(RColor.BACKGROUND.color)
                .animateItemPlacement(
                    animationSpec = tween(
                        durationMillis = 300,
                        easing = LinearEasing
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The index comes from the list's count, which the builder sets to items.size, so it
            // stays in range while the list keeps that size.
            val item = items[index]
            screen.BaseUIItems(
                modifier,
                state,
                onAction,
                item
            )
        }
    }
}
