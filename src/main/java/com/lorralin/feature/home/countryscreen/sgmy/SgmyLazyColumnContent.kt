/*
 * Builds the rows of the home lazy column in a fixed order: an optional sticky banner header, the
 * search widget, then either one loading card or one row per home UI state entry. Each entry row
 * gets its own SgmyHomeItemContent built from the same callbacks and is invoked with its index.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.components.LoadingCard
import com.lorralin.feature.home.events.BaseEventProvider
import kotlinx.coroutines.CoroutineScope

internal class SgmyLazyColumnContent(
    private val model: HomeViewModel,
    private val sgmy: CommonHomeScreenSGMY,
    private val listState: LazyListState,
    private val eventProvider: BaseEventProvider,
    private val index: Int,
    private val animation: PersonalizedModel.SearchWidgetAnimation,
    private val onHeaderClick: () -> Unit,
    private val type: PersonalizationDataType,
    private val onCardClick: (Any) -> Unit,
    private val onCloseClick: () -> Unit,
    private val onRetryClick: () -> Unit,
    private val onDateChange: (Any) -> Unit,
    private val onSourceChange: (Any) -> Unit,
    private val onDestinationChange: (Any) -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
) : Function1<LazyListScope, Unit> {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyList: LazyListScope) {
        // showBanner is read when the list content is built. The sticky header is added only while
        // it is true.
        if (model.showBanner.value)
            lazyList.stickyHeader {
                StickyHeaderContent(model, listState).invoke(this)
            }

        // The fixed key keeps the search widget's identity stable as the rows after it appear,
        // vanish or reorder.
        lazyList.item(key = "SearchWidget") {
            SearchWidgetContent(model, eventProvider, index, sgmy, animation)
        }

        // An empty state list gives a single placeholder row. With three entries, for example,
        // rows 0, 1 and 2 are emitted instead.
        if (sgmy.homeUiState.value.isEmpty()) {
            lazyList.item(key = "LoadingCard") {
                LoadingCard()
            }
        } else {
            // Keys come from SgmyItemKey for each index. The placement animation inside each row
            // relies on these keys.
            lazyList.items(count = sgmy.homeUiState.value.size, key = SgmyItemKey) {
                // Here this is the LazyItemScope of the row and it is the row's index into
                // homeUiState.
                SgmyHomeItemContent(
                    sgmy,
                    model,
                    onHeaderClick,
                    type,
                    onCardClick,
                    onCloseClick,
                    onRetryClick,
                    eventProvider,
                    listState,
                    onDateChange,
                    onSourceChange,
                    onDestinationChange,
                    scope,
                    context
                ).invoke(this, it)
            }
        }
    }
}
