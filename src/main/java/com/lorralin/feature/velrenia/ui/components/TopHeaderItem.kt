/*
 * Renders the top header item of the lazy list through TopHeaderComposable and gives it a callback
 * that scrolls to the section after the prime tab. The callback runs in the supplied coroutine
 * scope and reads the tab items from screen state at click time. It finds the position of the
 * prime label among the map keys, then animates listState to the following item with a 48dp
 * offset. The map's iteration order therefore decides which item is reached.
 */
package com.lorralin.feature.velrenia.ui.components

import android.content.Context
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
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TopHeaderItem(
    private val onItemClick: (Any?) -> Unit,
    private val changed: Int,
    private val screenState: State<VelreNiaScreenState>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val listState: LazyListState,
    private val density: Density
) : (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, flags: Int) {
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1695186142, flags, -1,
                    "com.lorralin.feature.velrenia.ui.components.VelreNiaHomeScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VelreNiaHomeScreen.kt:356)"
                )
            }
            // This value is read once for the header, while the click callback reads screenState
            // again so it sees the tabs that are current when the click happens.
            val state = screenState.value
            val onPrimeClick: () -> Unit = {
                scope.launch {
                    val tabItems: Map<String, RContent> = screenState.value.tabItems
                    val keys = ArrayList<String>(tabItems.size)
                    for (entry in tabItems.entries) {
                        keys.add(entry.key)
                    }
                    // List item following the prime tab's position
                    val index = keys.indexOf(AndroidResourceRepository(context).getString(R.string.prime_txt)) + 1
                    val offset = with(density) { 48.dp.toPx() }.toInt() * -1
                    listState.animateScrollToItem(index, offset)
                }
            }
            // Only part of the changed bits is passed: they are shifted right by 3, masked, and
            // combined with a fixed bit.
            TopHeaderComposable(state, onItemClick, onPrimeClick, composer, (changed shr 3) and 0x70 or 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
