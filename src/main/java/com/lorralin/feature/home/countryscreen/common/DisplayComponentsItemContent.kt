/*
 * Renders one row of the home screen's lazy list for a given index. It finds that row's StateFlow
 * in the shared home UI state list, collects it, and passes the resulting HomeUIState and the
 * caller's callbacks into the common HomeUIStateView. One instance is built by the list content
 * and serves every index.
 */
package com.lorralin.feature.home.countryscreen.common

import android.content.Context

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.HomeUIState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Acts as the composable item content for LazyListScope.items, with the item scope as receiver and
 * the row index as argument. The three MutableState holders are handed on to wrapper objects.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
class DisplayComponentsItemContent(
    private val common: HomeScreenCommon,
    private val model: HomeViewModel,
    private val onRetry: () -> Unit,
    private val type: PersonalizationDataType,
    private val onSearch: (Any?) -> Unit,
    private val onClose: () -> Unit,
    private val onDismiss: () -> Unit,
    private val provider: BaseEventProvider,
    private val listState: LazyListState,
    private val onItemClick: (Any?) -> Unit,
    private val onItemAction: (Any?) -> Unit,
    private val onSubmit: (Any?, Any?) -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val onSelect: (Any?) -> Unit,
    private val selectedState: MutableState<Boolean>,
    private val onTabChange: (Any?) -> Unit,
    private val scope: CoroutineScope,
    private val context: Context
) : @androidx.compose.runtime.Composable
LazyItemScope.(index: Int) -> Unit {
    // itemScope is needed to reach animateItemPlacement, which exists only on LazyItemScope.
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        Box(
            modifier = with(itemScope) {
                // Moves the row to its new slot over 300 ms at constant speed; placement animation
                // follows item keys, which the caller sets to the index itself.
                Modifier.animateItemPlacement(
                    animationSpec = tween(durationMillis = 300, delayMillis = 0, easing = LinearEasing)
                )
            }, contentAlignment = Alignment.TopStart
        ) {
            // homeUiState must hold a List of StateFlows of HomeUIState, and index must be below
            // its size, or the casts or the lookup throw. collectAsState recomposes this row
            // whenever its flow emits. The unnamed null and ItemCallbackThree are matched by
            // position. The remember keys rebuild a wrapper only when its captured callback or
            // state changes.
            common.HomeUIStateView(
                position = index,
                uiState = ((common.homeUiState.value as List<*>)[index] as StateFlow<*>)
                    .collectAsState().value as HomeUIState,
                homeScreenViewModel = model,
                showBusPassBottomSheet = model.showBusPassBottomSheet.collectAsState(),
                onRetry = onRetry,
                type = type,
                onClickOne = ItemCallbackOne(scope, model, context, provider, listState),
                onClickTwo = ItemCallbackTwo(scope, model, context, provider, listState),
                onSearch = onSearch,
                onClose = onClose,
                onDismiss = onDismiss,
                onEvent = provider,
                listState = listState,
                onItemClick = onItemClick,
                onItemAction = onItemAction,
                onSubmit = remember(onSubmit) { ItemWrapperOne(onSubmit) },
                closeBottomSheet = remember(visibleState) { ItemWrapperTwo(visibleState) },
                null,
                ItemCallbackThree(listState, scope),
                expandedState = remember(expandedState) { ItemWrapperThree(expandedState) },
                onCheckChange = remember(onSelect, selectedState) { ItemWrapperFour(onSelect, selectedState) },
                onTabChange = onTabChange,
                onDeeplinkClick = ItemCallbackFour(model)
            )
        }
    }
}
