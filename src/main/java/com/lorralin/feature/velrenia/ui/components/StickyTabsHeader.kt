/*
 * Renders the sticky tab row of the lazy list and scrolls the list when a tab is picked. It reads
 * the selected index and the tab items from State and passes them to VelreNiaTabsLayout. It also
 * passes a callback that launches a scroll coroutine in the supplied scope and moves listState.
 * The density converts the fixed 48dp offset to pixels at scroll time.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.ui.components.headercomponents.VelreNiaTabsLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StickyTabsHeader(
    private val onTabSelected: (Any?) -> Unit,
    private val changed: Int,
    private val selectedIndex: State<Int>,
    private val screenState: State<VelreNiaScreenState>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val density: Density
) : (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, flags: Int) {
        // The skip rule matches the other list items: when it holds, the tab row is not
        // recomposed.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -202432065, flags, -1,
                    "com.lorralin.feature.velrenia.ui.components.VelreNiaHomeScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VelreNiaHomeScreen.kt:338)"
                )
            }
            // Negative indices are clamped to zero, so a selectedIndex of -1 shows tab 0, while 3
            // stays 3.
            val selected = if (selectedIndex.value <= 0) 0 else selectedIndex.value
            val tabItems: Map<String, RContent> = screenState.value.tabItems
            VelreNiaTabsLayout(selected, tabItems, onTabSelected, { index: Int ->
                scope.launch {
                    // An index of -1 still launches a coroutine, but it ends without scrolling.
                    if (index != -1) {
                        // Negative offset of 48dp relative to the target item
                        val offset = with(density) { 48.dp.toPx() }.toInt() * -1
                        // The target is one item past the tab index, so tab 2 scrolls to item 3,
                        // and at a density of 2 the offset is -96 px.
                        listState.animateScrollToItem(index + 1, offset)
                    }
                }
            }, composer, changed and 0x380 or 0x40, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
