/*
 * Fills a lazy list with one entry per item state, keyed by index and drawn by
 * ScrollableItemContent. Because an instance is a (LazyListScope) -> Unit, it can be passed
 * directly as a lazy list's content lambda.
 */
package com.lorralin.feature.custinfo.country.common

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

/**
 * Class to add the items to be displayed in the screen to the lazy list
 */
internal class ScrollableItemsBuilder(
    private val items: ArrayList<CustInfoItemState>,
    private val screen: BaseCustInfoScreen,
    private val modifier: Modifier,
    private val state: State<CustInfoScreenState>,
    private val onAction: (Action) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // One renderer serves every entry, because it only holds the captured arguments.
        val itemsContent = ScrollableItemContent(items, screen, modifier, state, onAction)
        with(lazyListScope) {
            // Keys equal positions, so each key follows its slot rather than the item that fills
            // it.
            items(
                count = items.size,
                key = ItemKey
            ) {
                // with(itemsContent) brings the LazyItemScope extension invoke into reach, and
                // calls it for the current index.
                with(itemsContent) { invoke(it) }
            }
        }
    }
}
