/*
 * Builds the bus home screen: a lazily built list whose first row is the search widget and whose
 * other rows render each personalized section the HomeViewModel exposes. A module-level factory
 * creates that view model from use cases and a repository, all keyed to the bus personalization
 * type. One event provider is shared by the screen, the widget and the cards. On first composition
 * the screen loads cached data, then fresh data, then search-widget values, and on each
 * recomposition it reports the first visible row index to the caller.
 */
package com.lorralin.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.network.home.Provider
import com.lorralin.feature.home.components.SearchWidget
import com.lorralin.feature.home.events.BusHomeEventProvider
import kotlinx.coroutines.launch

/**
 * Shared by the view model factory and every HomeUIStateView row, so both use the same
 * personalization type.
 */
val personalizationType = PersonalizationDataType.BUS_PERZ
/**
 * create ignores modelClass and returns a HomeViewModel cast to T, so this factory serves only
 * requests for that class.
 */
private val busViewModelFactory = object : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return HomeViewModel(
            personalizationType,
            getDataFromAvailSourceUseCase = Provider.getDataFromAvailSourceUseCase(
                personalizationType
            ),
            getPersonalizedDataUseCase = Provider.getPersonalizedDataUseCase(personalizationType),
            homeRepository = Provider.provideOfferRepo(personalizationType)
        ) as T
    }
}

/**
 * Top-level, so one instance outlives any single composition and is reused each time the screen is
 * shown.
 */
private val eventProvider = BusHomeEventProvider()

@Composable
fun BusHomeScreen(
    state: () -> LazyListState, myBookingAction: () -> Unit,
    onPersonalizedDataChange: ((List<AbstractPersonalizedData>) -> Unit)? = null,
    homeScreenScrollPosition: (Int) -> Unit,

    model: HomeViewModel = viewModel(factory = busViewModelFactory),
) {
    val context = LocalContext.current
    // Keyed on Unit, so it runs once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
         model.fetchCachedPersonalizedData()
         model.fetchPersonalizedData()
         model.getSearchWidgetValues(context)
         eventProvider.sendHomeLoadEvent()
    }
    val listState = state()

    val data = model.homeListData.collectAsState()
    HomeScreenLifeCycleComponent(homeViewModel = model)
    // Runs in the composable body, so the index is reported again whenever a recomposition reads
    // it.
    homeScreenScrollPosition(listState.firstVisibleItemIndex)
    val ioScope = rememberCoroutineScope()

    LazyColumn(modifier = Modifier.background(color = RColor.BACKGROUND.getColor()), state = listState) {
        item {
            SearchWidget(
                BusinessUnit.BUS,
                model::updateSrcDstLocation,
                model.selectedSrc.value,
                model.selectedDst.value,
                model.selectedDate,
                model::getSrcDstLocation,
                model::swapLocation,
                model::getJourneyData,eventProvider
            )
        }
        // Keys are positions, so a row's key follows its index, not its content. Each element is
        // collected as its own state, so one section can update without the list changing.
        items(data.value.size, key = { it }) {
            val item = data.value[it].collectAsState()
            // Card clicks scroll the list back to the top before being handled.
            HomeUIStateView(
                it,
                item.value,
                model::resetOffers,
                model.offerVerticalInitialSelected,
                personalizationType = personalizationType,
                model::onClickOfReturnTripCard, model::onClickOfRecentSearch,
                {},{model.refreshSearchWidgetData.value = true},
                {ioScope.launch { listState.animateScrollToItem(0) }
                    // The scroll is launched without waiting, so the click handler runs while the
                    // list animates to the top.
                    model.topDestinationCardClick(it)  },
                { ioScope.launch { listState.animateScrollToItem(0) }
                    model.preferredRoutesOrPreviouslyBookedCardClick(it,context, eventProvider) },
                model::ratingCardClicked,onPersonalizedDataChange,
                myBookingAction,
                eventProvider,model::getGarveVoPos,
                state,
            )
        }
    }
}
