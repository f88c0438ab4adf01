/*
 * Builds the home screen's LazyColumn content in a fixed order: an optional sticky banner header,
 * the search widget, a banner item, then either one loading card or one row per entry in the
 * shared home UI state list, and last an optional popular routes banner. The class holds every
 * callback and state holder the rows need and forwards them. Each condition is read from the view
 * model or the common state when invoke runs.
 */
package com.lorralin.feature.home.countryscreen.common

import android.content.Context

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState

import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider

import kotlinx.coroutines.CoroutineScope

/**
 * Used as a LazyColumn content lambda, so the constructor captures everything and invoke takes
 * only the list scope.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
class DisplayComponentsLazyContent(
    private val model: HomeViewModel,
    private val common: HomeScreenCommon,
    private val listState: LazyListState,
    private val selectedState: MutableState<Boolean>,
    private val provider: BaseEventProvider,
    private val bannerState: MutableState<Boolean>,
    private val onSubmit: (Any?, Any?) -> Unit,
    private val widgetFlags: Int,
    private val bannerFlags: Int,
    private val searchWidgetAnimation: PersonalizedModel.SearchWidgetAnimation?,
    private val context: Context,
    private val onRetry: () -> Unit,
    private val type: PersonalizationDataType,
    private val onSearch: (Any?) -> Unit,
    private val onClose: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onItemClick: (Any?) -> Unit,
    private val onItemAction: (Any?) -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val onSelect: (Any?) -> Unit,
    private val onTabChange: (Any?) -> Unit,
    private val scope: CoroutineScope
) : LazyListScope.() -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The header is added only while showBanner is true. Adding it first lets it stay pinned
        // above every later item as the list scrolls.
        if (model.showBanner.value)
            lazyColumn.stickyHeader {
                StickyBannerHeaderContent(
                    listState = listState,
                    homeScreenViewModel = model
                )
            }
        // The fixed key keeps this item's identity, and its remembered state, when the sticky
        // header before it appears or disappears.
        lazyColumn.item(key = "SearchWidget") {
            SearchWidgetItemContent(
                homeScreenViewModel = model,
                selectedState = selectedState,
                onEvent = provider,
                bannerState = bannerState,
                onSubmit = onSubmit,
                widgetFlags = widgetFlags,
                bannerFlags = bannerFlags,
                homeScreenCommon = common,
                searchWidgetAnimation = searchWidgetAnimation
            )
        }
        // This item has no key, so its identity follows its position and can shift when the header
        // toggles.
        lazyColumn.item {
            BannerItemContent(
                state = bannerState,
                selectedState = selectedState,
                onEvent = provider,
                bannerFlags = bannerFlags,
                homeScreenViewModel = model,
                onSubmit = onSubmit,
                context = context
            )
        }
        // An empty list yields a single LoadingCard item. Otherwise each index from 0 up to size
        // becomes a row keyed by that index; a list of 3 gives keys 0, 1 and 2, which cannot clash
        // with the string keys. Each row reads the list again at its index, so it relies on that
        // list keeping the size counted here.
        if ((common.homeUiState.value as List<*>).isEmpty()) lazyColumn.item(key = "LoadingCard") { GetLoadingView() }
        else lazyColumn.items(
            count = (common.homeUiState.value as List<*>).size,
            key = { it },
            itemContent = DisplayComponentsItemContent(
            common = common,
            model = model,
            onRetry = onRetry,
            type = type,
            onSearch = onSearch,
            onClose = onClose,
            onDismiss = onDismiss,
            provider = provider,
            listState = listState,
            onItemClick = onItemClick,
            onItemAction = onItemAction,
            onSubmit = onSubmit,
            visibleState = visibleState,
            expandedState = expandedState,
            onSelect = onSelect,
            selectedState = selectedState,
            onTabChange = onTabChange,
            scope = scope,
            context = context
        ))
        // The trailing banner receives four small function objects rather than a snapshot of data.
        // They read and write the view model each time they are called, and the click handler
        // reports the event before navigating.
        if (model.bannerData != null) {
            lazyColumn.item {
                PopularMetroRoutesBanner(
                    BannerDataProvider(model),
                    BannerAnimationStateProvider(model),
                    BannerAnimationStateSetter(model),
                    BannerAwarenessClickHandler(provider)
                )
            }
        }
    }
}
