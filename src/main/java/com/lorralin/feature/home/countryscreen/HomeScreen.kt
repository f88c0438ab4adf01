/*
 * Declares the contract that country-specific home screens implement: two Compose entry points
 * that take the screen's data, flags and event callbacks as parameters. Callers keep the state and
 * pass it in, and user actions come back out through the lambdas. Nullable callbacks are optional
 * hooks that an implementation may receive as null.
 */
package com.lorralin.feature.home.countryscreen

import androidx.compose.runtime.Composable
import com.lorralin.core.entities.common.HomePageVideoData
import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.uistate.home.HomeAction
import com.lorralin.core.uistate.womentoggle.ui.SnackBarUndoState
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider

interface HomeScreen {

    /**
     * Takes the view model, event provider, personalization type and a position directly. Callers
     * may pass null for each nullable callback, such as onOffersLoaded, onRefresh or onItemClick.
     */
    @Composable
    fun displayComponents(
        onBackPress: () -> Unit,
        onOffersLoaded: ((List<AbstractPersonalizedData>) -> Unit)?,
        homeViewModel: HomeViewModel,
        eventProvider: BaseEventProvider,
        personalizationDataType: PersonalizationDataType,
        onRetry: () -> Unit,
        onRefresh: (() -> Unit)?,
        onVideoClick: (HomePageVideoData) -> Unit,
        onSourceSelected: ((String) -> Unit)?,
        position: Int,
        onSearchClick: (() -> Unit)?,
        onLocationChange: ((String) -> Unit)?,
        searchAnimation : PersonalizedModel.SearchWidgetAnimation?,
        onWomenClick: ((WomenHomePageData) -> Unit)?,
        onItemClick: ((Int,String) -> Unit)?,
        snackBarUndoData: SnackBarUndoState?,
        isWomenToggledOn: Boolean,
        showBanner: Boolean,
        onClick: () -> Unit,
        onToggle: (Boolean) -> Unit,
    )

    /**
     * Has no view model, event provider, personalization type or position, unlike
     * displayComponents. It adds onScrollChanged and onHomeAction, so scroll and home actions are
     * reported to the caller through lambdas.
     */
    @Composable
    fun initUi(
        onBackPress: () -> Unit,
        onOffersLoaded: ((List<AbstractPersonalizedData>) -> Unit)?,
        onRetry: () -> Unit,
        onRefresh: (() -> Unit)?,
        onVideoClick: (HomePageVideoData) -> Unit,
        onSourceSelected: ((String) -> Unit)?,
        onScrollChanged: ((Int) -> Unit)?,
        onSearchClick: (() -> Unit)?,
        onLocationChange: ((String) -> Unit)?,
        searchAnimation : PersonalizedModel.SearchWidgetAnimation?,
        onWomenClick: ((WomenHomePageData) -> Unit)?,
        onItemClick: ((Int,String) -> Unit)?,
        snackBarUndoData: SnackBarUndoState?,
        onHomeAction: ((HomeAction) -> Unit)?,
        isWomenToggledOn: Boolean,
        showBanner: Boolean,
        onClick: () -> Unit,
        onToggle: (Boolean) -> Unit,
    )



}
