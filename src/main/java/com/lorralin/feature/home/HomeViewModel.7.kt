package com.lorralin.feature.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.StreaksData
import com.lorralin.core.entities.home.TopDestinationsData
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.getValue
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.data.StoreRequestType
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import com.lorralin.feature.home.model.BusPassBottomSheetModel
import com.lorralin.feature.home.uiState.HomeUIState
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class HomeViewModel: ViewModel() {

    private val communicatorValueProvider: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance
    /**
     * These lateinit fields must be assigned before any method reads them, or access throws.
     */
    lateinit var searchQueryFlow: MutableStateFlow<String>
    lateinit var selectedDate: MutableState<DateOfJourneyData?>

    lateinit var destinationCityState: MutableState<DateOfJourneyData?>
    lateinit var perzUiStateUpdated: StateFlow<HomeUIState>
    lateinit var homeCards: MutableStateFlow<ArrayList<StateFlow<HomeUIState>>>

    lateinit var sourceName: MutableState<String>
    lateinit var destinationName: MutableState<String>
    private var sourceCity: CityData? = null
    private var destinationCity: CityData? = null
    lateinit var offers: MutableStateFlow<HomeUIState>

    internal lateinit var animateCrossSellBanner: MutableState<Boolean>
    internal var socialProofAnimReq: Boolean = false
    private var allOffers: List<OfferData>? = null
    lateinit var busPassBottomSheetState: MutableStateFlow<BusPassBottomSheetModel>
    var selectedVertical: Verticals? = null
    private var busPassOrderDetails: OrderDetails? = null


    fun updateSrcDstLocation(requestType: RequestType, location: CityData) {
        // Any request type other than SOURCE updates the destination.
        if (requestType == RequestType.SOURCE) {
            sourceCity = location
            sourceName.value = location.name
        } else {
            destinationCity = location
            destinationName.value = location.name
        }
    }

    fun setAnimationStateOfBanner(isAnimating: Boolean) {
        animateCrossSellBanner.value = isAnimating
    }

    fun setSocialProofAnimReq(socialProofingAnimationRequired : Boolean) {
        socialProofAnimReq = socialProofingAnimationRequired
    }

    fun ratingCardClicked() {
        AppCommunicatorHelper.coreCommunicatorInstance?.trigerRatingPrompt()
        // Copies the list and removes Rating cards from the copy while looping over the original,
        // so removal never happens during iteration; if nothing is removed the new list equals the
        // old one and the StateFlow does not emit.
        val updatedList = arrayListOf<StateFlow<HomeUIState>>().apply {
            addAll(homeCards.value)
            homeCards.value.forEach { cardsFlow ->
                if(cardsFlow.value is HomeUIState.Rating){
                    remove(cardsFlow)
                }
            }
        }
        homeCards.value = updatedList
    }

    open fun resetOffers(vertical: Verticals) {
        selectedVertical = vertical
        val filteredOffers = mutableListOf<OfferData>()
        // COMMON keeps every offer; any other vertical keeps only offers whose businessUnit equals
        // its verticalTag. A null allOffers gives an empty list.
        if (vertical == Verticals.COMMON) {
            allOffers?.forEach { offer ->
                filteredOffers.add(offer)
            }
        } else {
            allOffers?.forEach { offer ->
                if (offer.businessUnit == vertical.verticalTag) {
                    filteredOffers.add(offer)
                }
            }
        }
        // Only works once offers already holds HomeUIState.Offers; any other state makes this cast
        // throw.
        val currentOfferUiState = (offers.value as HomeUIState.Offers).uiState
        val updatedVal = getValue(currentOfferUiState)?.copy(offers = filteredOffers)
        offers.value = HomeUIState.Offers(GenericUIState.Success(updatedVal))
    }

    fun setAllOffers(offers: List<OfferData>?) {
        allOffers = offers
    }

    fun swapLocation() {
        val temp = sourceCity
        sourceCity = destinationCity
        destinationCity = temp
        sourceName.value = sourceCity?.name ?: ""
        destinationName.value = destinationCity?.name ?: ""
        // Both cities are written back so the booking store matches the swapped fields; a null
        // city shows as an empty name.
        communicatorValueProvider?.setValuesInBookingStore(
            StoreRequestType.SOURCE,
            sourceCity
        )
        communicatorValueProvider?.setValuesInBookingStore(
            StoreRequestType.DESTINATION,
            destinationCity
        )
    }

    fun updateSnackBarMessage(msg: String) {
        searchQueryFlow.value = msg
    }

    fun topDestinationCardClick(
        topDestinationsData: TopDestinationsData,
        context: Context,
        eventProvider: BaseEventProvider,
    ) {
        updateLocations(
            Location(
                name = topDestinationsData.sourceName,
                id = topDestinationsData.sourceId
            ),
            Location(
                name = topDestinationsData.destinationName,
                id = topDestinationsData.destinationId
            )
        )
        SearchWidgetHelper.showCalendarView(
            context = context,
            eventProvider = eventProvider,
            onBus_CancellationChargesClick = {
                updateOneWayOrReturn(false)

            },
            selectedDate = selectedDate,
            onCalendarClickListener = {
                selectedDate.value = it
                destinationCityState.value = getCityDataAsPerTripType(false).copy(
                    calendar = null,
                    tripDate = null
                )
            },
            onFareDataUpdated = { _, _ ->

            }
        )

    }

    fun updateStreakData(data: List<PersonalizedModel.PersonalizationDetail>) {
        // 521 is the card id of the streaks section
        data.filter { it.cardId == 521 }.let {
            if (it.isNotEmpty()) {
                val personalizedDataList = it[0].personalizedDataList
                if (!personalizedDataList.isNullOrEmpty()) {
                    AppUtils.appContext?.let { appContext ->
                        val streaksVault = StreaksVault.getInstance(context = appContext)
                        val localData = personalizedDataList.filterIsInstance<StreaksData>().first()
                        streaksVault.dispatch(
                            action = StreaksAction.SetStreaksDataAction.SetStreaksSectionDataAction(
                                data = localData
                            )
                        )
                    }
                }
            }
        }
    }

    fun saveHomeAnimationDataInCache(lottieData: PersonalizedModel.SearchWidgetAnimation?) {
        // Null means no search animation, so the cached lottie directory is deleted instead of
        // saved.
        if (lottieData == null) {
            deleteDirectory(AppUtils.appContext, "lottie_animations")
            return
        }
        communicatorValueProvider?.saveHomeAnimationDataInCache(lottieData)
        val cacheStrategy = MemCache.featureConfig.searchLottieCacheStrategy
        // Only strategy 1 also saves the animation in the background, on the IO dispatcher.
        if (cacheStrategy == 1) {
            viewModelScope.launch(Dispatchers.IO) {
                saveHomeAnimationDataInBackground(lottieData, this@HomeViewModel)
            }
        }
    }

    fun setBusPassOrderDetails(orderDetails: OrderDetails?) {
        this.busPassOrderDetails = orderDetails
    }

    fun updateBusPassBottomSheet(
        showBusPassBottomSheet: Boolean, orderDetails: OrderDetails? = null
    ) {
        val updatedModel = busPassBottomSheetState.value.copy(
            showBusPassBottomSheet = showBusPassBottomSheet,
            orderDetails = orderDetails
        )
        this.busPassBottomSheetState.value = updatedModel

    }

    fun validateReturnDateOfJourneyData() {
        val currentCalendar = destinationCityState.value?.calendar ?: return
        val newCalendar = selectedDate.value?.calendar
        // Calendar.compareTo gives a negative number, zero or a positive number, so result < 1
        // means the return date is on or before the onward date. Onward date must carry a calendar
        // whenever a return date is set.
        val result = newCalendar?.let { currentCalendar.compareTo(it) }!!
        // Example: onward on the 10th and return on the 8th or 10th, so the return becomes the
        // onward date; a return on the 12th is kept.
        if (result < 1) {
            destinationCityState.value = selectedDate.value
        }
    }
}
