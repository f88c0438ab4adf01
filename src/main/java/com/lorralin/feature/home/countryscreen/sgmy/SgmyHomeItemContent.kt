/*
 * Renders one entry of the home list. The entry is wrapped in a Box that animates placement
 * changes, and that entry's flow and the bus pass sheet flag are collected. They are then handed,
 * with the callbacks, to sgmy.HomeUIStateView. Two callbacks are built here: one scrolls the list
 * back to index 0, and the other adds a back handler before it opens the bus pass sheet.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every callback and shared object one row needs. SgmyLazyColumnContent builds a new
 * instance for each row when the row is composed, then calls invoke with that row's index.
 */
internal class SgmyHomeItemContent(
    private val sgmy: CommonHomeScreenSGMY,
    private val model: HomeViewModel,
    private val onHeaderClick: () -> Unit,
    private val type: PersonalizationDataType,
    private val onCardClick: (Any) -> Unit,
    private val onCloseClick: () -> Unit,
    private val onRetryClick: () -> Unit,
    private val eventProvider: BaseEventProvider,
    private val listState: LazyListState,
    private val onDateChange: (Any) -> Unit,
    private val onSourceChange: (Any) -> Unit,
    private val onDestinationChange: (Any) -> Unit,
    private val scope: CoroutineScope,
    private val context: Context
) {
    /**
     * The opt-in is needed for animateItemPlacement, which is marked experimental in this Compose
     * Foundation API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, it: Int) {
        // animateItemPlacement is an extension on LazyItemScope, so it can only be reached inside
        // this with block.
        with(lazyItemScope) {
            val modifier = Modifier

            // Moves of this row to a new slot animate over 300 ms, linearly, with no delay. The
            // animation only works because the rows get stable keys from the items call that
            // creates them.
            Box(
                modifier = modifier
                    .animateItemPlacement(
                        tween(
                            durationMillis = 300,
                            delayMillis = 0,
                            easing = LinearEasing
                        )
                    )
            ) {
                // Each entry of the home UI state list is its own flow, collected per item
                val state = sgmy.homeUiState.value[it].collectAsState()
                // Passed on as a State rather than its value, so HomeUIStateView reads the flag
                // itself and recomposes when the sheet is shown or hidden.
                val showPass = model.showBusPassBottomSheet.collectAsState()
                // Arguments are positional up to onCardClick, so their order must match the
                // HomeUIStateView signature. The first lambda scrolls to index 0, and the second
                // one opens the sheet. actionLazyToTop scrolls to whatever index it is given.
                sgmy.HomeUIStateView(
                    it, state.value, model, showPass, onHeaderClick, type,
                    { positionOnClick(scope, listState, 0) },
                    {
                        // Registered before the sheet flag is set. On back, the callback removes
                        // itself, hides the sheet and then calls onBackPressed on the dispatcher,
                        // which passes the press on to the next callback. If no activity is found,
                        // no callback is added but the sheet still opens.
                        context.getActivity()?.onBackPressedDispatcher?.addCallback(
                            object : OnBackPressedCallback(true) {
                                override fun handleOnBackPressed() {
                                    remove()
                                    model.showBusPassBottomSheet.value = false
                                    context.getActivity()?.onBackPressedDispatcher?.onBackPressed()
                                }
                            }
                        )
                        model.showBusPassBottomSheet.value = true
                    },
                    onCardClick,
                    onCloseClick,
                    onRetryClick,
                    eventProvider,
                    listState,
                    onDateChange,
                    onSourceChange,
                    actionOnTravlrPageClick = null,
                    actionLazyToTop = PositionOnClickLambda(listState, scope),
                    actionOnDestinationClick = onDestinationChange
                )
            }
        }
    }
}
