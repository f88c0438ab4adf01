/*
 * Provides a home screen that reuses the shared HomeScreenCommon layout with some settings pinned.
 * initUi gets a HomeViewModel through homeViewModelFactory and hands it, a CommonHomeEventProvider
 * and the home action handler to the base through initMembers. It then calls displayComponents.
 * The displayComponents override passes every argument to the base unchanged, except screenFormat,
 * which is always sent as 0, and landingUrl, which is always sent as null. In each composition of
 * initUi, initMembers runs before displayComponents.
 */
package com.lorralin.feature.home.countryscreen.india

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lorralin.core.entities.common.HomePageVideoData
import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.uistate.home.HomeAction
import com.lorralin.core.uistate.womentoggle.ui.SnackBarUndoState
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.countryscreen.common.HomeScreenCommon
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.CommonHomeEventProvider

class CommonHomeScreenIND : HomeScreenCommon() {

    /**
     * Whatever screenFormat and landingUrl callers give are dropped: a screenFormat of 2 still
     * reaches the base as 0, and any landing URL handler is replaced by null.
     */
    @Composable
    override fun displayComponents(
        myBookingAction: () -> Unit,
        onPersonalizedDataLoaded: ((List<AbstractPersonalizedData>) -> Unit)?,
        viewModel: HomeViewModel,
        eventProvider: BaseEventProvider,
        dataType: PersonalizationDataType,
        selfHelpAction: () -> Unit,
        onSecondaryAction: (() -> Unit)?,
        onPerzHomeVideoDataReceived: (HomePageVideoData) -> Unit,
        onSearchQuery: ((String) -> Unit)?,
        screenFormat: Int,
        onPromoClick: (() -> Unit)?,
        landingUrl: ((String) -> Unit)?,
        animatedData: PersonalizedModel.SearchWidgetAnimation?,
        onWomenDataReceived: ((WomenHomePageData) -> Unit)?,
        onRecentSearchClick: ((Int, String) -> Unit)?,
        snackBarState: SnackBarUndoState?,
        isAvailSourceVisible: Boolean,
        isOffersVisible: Boolean,
        onReturnPromoBottomSheetClosed: () -> Unit,
        onPerzResponseRecived: (Boolean) -> Unit,
    ) {
        // All other arguments, including the view model and event provider, are passed to the base
        // in the order they arrived.
        super.displayComponents(
            myBookingAction,
            onPersonalizedDataLoaded,
            viewModel,
            eventProvider,
            dataType,
            selfHelpAction,
            onSecondaryAction,
            onPerzHomeVideoDataReceived,
            onSearchQuery,
            0,
            onPromoClick,
            null,
            animatedData,
            onWomenDataReceived,
            onRecentSearchClick,
            snackBarState,
            isAvailSourceVisible,
            isOffersVisible,
            onReturnPromoBottomSheetClosed,
            onPerzResponseRecived,
        )
    }

    /**
     * onHomeAction reaches the base only through initMembers, not through displayComponents.
     */
    @Composable
    override fun initUi(
        myBookingAction: () -> Unit,
        onPersonalizedDataLoaded: ((List<AbstractPersonalizedData>) -> Unit)?,
        selfHelpAction: () -> Unit,
        onSecondaryAction: (() -> Unit)?,
        onPerzHomeVideoDataReceived: (HomePageVideoData) -> Unit,
        onSearchQuery: ((String) -> Unit)?,
        onCitySelected: ((Int) -> Unit)?,
        onPromoClick: (() -> Unit)?,
        landingUrl: ((String) -> Unit)?,
        animatedData: PersonalizedModel.SearchWidgetAnimation?,
        onWomenDataReceived: ((WomenHomePageData) -> Unit)?,
        onRecentSearchClick: ((Int, String) -> Unit)?,
        snackBarState: SnackBarUndoState?,
        onHomeAction: ((HomeAction) -> Unit)?,
        isAvailSourceVisible: Boolean,
        isOffersVisible: Boolean,
        onReturnPromoBottomSheetClosed: () -> Unit,
        onPerzResponseRecived: (Boolean) -> Unit,
    ) {
        val modelfactory = homeViewModelFactory
        // viewModel(factory) returns the instance already held by the current ViewModelStoreOwner
        // if there is one, so recompositions get the same HomeViewModel instead of a new one.
        val viewModel: HomeViewModel = viewModel(factory = modelfactory)
        // Runs before displayComponents. The CommonHomeEventProvider here is not remembered, so
        // each composition of initUi creates a new one, separate from the one passed to
        // displayComponents below.
        super.initMembers(CommonHomeEventProvider(), viewModel, onHomeAction)
        // This goes through this class's own override, so the 0 and null here are fixed again
        // there, and the data type is always COMMON_PERZ.
        displayComponents(
            myBookingAction,
            onPersonalizedDataLoaded,
            viewModel,
            CommonHomeEventProvider(),
            PersonalizationDataType.COMMON_PERZ,
            selfHelpAction,
            onSecondaryAction,
            onPerzHomeVideoDataReceived,
            onSearchQuery,
            0,
            onPromoClick,
            null,
            animatedData,
            onWomenDataReceived,
            onRecentSearchClick,
            snackBarState,
            isAvailSourceVisible,
            isOffersVisible,
            onReturnPromoBottomSheetClosed,
            onPerzResponseRecived,

            )
    }


}
