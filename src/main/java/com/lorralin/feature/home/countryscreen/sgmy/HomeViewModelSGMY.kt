/*
 * Customises the shared home view model for this country screen, covering offers and recent
 * searches. Offers are labelled, grouped and filtered by their lob, falling back to businessUnit
 * when lob is null. getOffersVerticals builds the vertical list that resetOffers later filters by.
 * resetOffers then republishes the filtered offers into the existing offers UI state. Ferry recent
 * searches are turned into saved ferry search data plus navigation, and every other business unit
 * goes to the base handler.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import android.content.Context
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.RecentSearchUnits
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.network.home.domain.GetDataFromAvailSourceUseCase
import com.lorralin.core.network.home.domain.GetPersonalizedDataUseCase
import com.lorralin.core.network.home.repository.HomeRepository
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.getValue
import com.lorralin.feature.home.uiState.OffersHomeModel
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import com.lorralin.feature.home.uiState.HomeUIState
import java.util.Calendar
import java.util.Date

class HomeViewModelSGMY (
    dataType: PersonalizationDataType,
    getDataFromAvailSourceUseCase: GetDataFromAvailSourceUseCase,
    getPersonalizedDataUseCase: GetPersonalizedDataUseCase,
    homeRepository: HomeRepository
) : HomeViewModel(dataType, getDataFromAvailSourceUseCase, getPersonalizedDataUseCase, homeRepository) {
    /**
     * Nullable; when null, a ferry recent search still navigates but saves no search data.
     */
    val communicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance

    override fun getOffersLabel(offerItem: OfferData): String {
        // lob takes precedence, and businessUnit is used only when lob is null.
        return offerItem.lob ?: offerItem.businessUnit
    }

    /**
     * Returns null unless at least two distinct verticals are found. mutableSetOf keeps insertion
     * order, so for lobs BUS, BUS, FERRY the result is [COMMON, BUS, FERRY].
     */
    override fun getOffersVerticals(offers: List<OfferData>?): ArrayList<Verticals>? {
        var verticals: ArrayList<Verticals>? = null
        val verticalSet = mutableSetOf<Verticals>()
        offers?.forEach { offer ->
            when (offer.lob ?: offer.businessUnit) {
                Verticals.BUS.verticalTag -> {
                    verticalSet.add(Verticals.BUS)
                }
                Verticals.RAILS.verticalTag -> {
                    verticalSet.add(Verticals.RAILS)
                }
                Verticals.RYDE.verticalTag -> {
                    verticalSet.add(Verticals.RYDE)
                }
                Verticals.BUS_HIRE.verticalTag -> {
                    verticalSet.add(Verticals.BUS_HIRE)
                }
                Verticals.FERRY.verticalTag -> {
                    verticalSet.add(Verticals.FERRY)
                }
                Verticals.BUS_PASS.verticalTag -> {
                    verticalSet.add(Verticals.BUS_PASS)
                }
                Verticals.ACTIVITIES.verticalTag -> {
                    verticalSet.add(Verticals.ACTIVITIES)
                }
                else -> {
                    // An unrecognised lob or business unit is counted as BUS, so it can still push the set
                    // past one vertical.
                    verticalSet.add(Verticals.BUS)
                }
            }
        }
        // For example, offers that are all RAILS give a one-element set, so verticals stays null.
        if(verticalSet.size>1){
            verticals = ArrayList()
            verticals.add(Verticals.COMMON)
            verticalSet.forEach {
                verticals.add(it)
            }
        }

        return verticals
    }

    override fun onClickOfRecentSearch(
        context: Context,
        item: RecentSearchUnits,
        eventProvider: BaseEventProvider,
        navigateToRespectiveVerticalAction: ((String?) -> Unit)?,
    ) {
        if (item.businessUnit == Verticals.FERRY.verticalTag) {
            var selSrc: CityData? = null
            var selDest: CityData? = null
            // The ids go through toLong, so a non-numeric id throws NumberFormatException here.
            item.departureId?.let { selSrc=CityData(it.toLong(), item.departureName) }
            item.destinationId?.let { selDest=CityData(it.toLong(), item.destinationName) }

            val onwardCalendar: Calendar = Calendar.getInstance()
            onwardCalendar.time = Date(item.date)
            // Past dates fall back to today
            val dateOfJourney: DateOfJourneyData = if(DateUtils.isNotPastDate(onwardCalendar)){
                SearchWidgetHelper.getDateOfJourneyFromCalendar(onwardCalendar)
            }else
            {
                SearchWidgetHelper.getDateOfJourneyFromCalendar(Calendar.getInstance())
            }

            // Both endpoints are required. If either id is null, nothing is saved, nothing
            // navigates, and the base handler is not called.
            if(selSrc!=null&&selDest!=null){
                communicator?.saveDataForFerryHome(source = selSrc , destination = selDest, dateOfJourney)
                navigateToRespectiveVerticalAction?.invoke(Verticals.FERRY.verticalTag)
            }

        }
        else{
            // Non-ferry recent searches use the shared behaviour of HomeViewModel.
            super.onClickOfRecentSearch(context = context, item = item, eventProvider = eventProvider, navigateToRespectiveVerticalAction)
        }
    }

    /**
     * COMMON keeps every offer. For any other vertical, the offer's lob must match its tag, or its
     * businessUnit must match when lob is null, the same precedence as getOffersLabel. For
     * example, an offer with a null lob and businessUnit equal to FERRY's tag shows under FERRY.
     */
    override fun resetOffers(vertical: Verticals) {
        val offers = arrayListOf<OfferData>()
        if (vertical == Verticals.COMMON)
            getAllOffers()?.forEach {
                offers.add(it)
            }
        else
            getAllOffers()?.forEach {
                if (it.lob == vertical.verticalTag)
                    offers.add(it)
                else if (it.lob == null) {
                    if (it.businessUnit == vertical.verticalTag)
                        offers.add(it)
                }
            }

        // The cast requires _offers to already hold HomeUIState.Offers, otherwise it throws
        // ClassCastException. The current OffersHomeModel is copied with the filtered list. If no
        // model is present, Success wraps null.
        _offers.value = HomeUIState.Offers(
            GenericUIState.Success(
            (_offers.value as HomeUIState.Offers).uiState.getValue<OffersHomeModel>()?.copy(offers)
            )
        )

    }
}
