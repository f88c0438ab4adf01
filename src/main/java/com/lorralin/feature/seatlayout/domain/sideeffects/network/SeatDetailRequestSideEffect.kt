/*
 * Listens to the seat layout screen's action stream and answers two actions with network calls
 * whose results go back out as more dispatched actions. A seat detail request reads the current
 * state, builds a vehicle request from it and fetches the vehicle detail. The response then
 * updates the detail data, may raise a nudge snack bar and an on-time persuasion event, sets up
 * the red deal header, sends a load analytics event and decides how rest stop data is loaded. A
 * share request builds a timetable link from the tracking data and the selected bus, asks the
 * repository to shorten it and, on success, opens the share screen with the short code. Results
 * leave only through dispatch, and the class holds no state of its own besides its repository.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects.network

import android.net.Uri
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.seat.reststops.RestStopDetailsResponse
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailRequest
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsAnalyticsActions
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.core.uistate.busdetails.helper.getRatingBasedOnNewOperator
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutApiRequestActions
import com.lorralin.feature.seatlayout.entities.general.RedDealInfoState
import com.lorralin.feature.seatlayout.entities.general.SeatLayoutLoadEventData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutHeaderState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.extensions.getVehicleRequest
import com.lorralin.feature.seatlayout.events.SeatLayoutEventHelper
import com.lorralin.feature.seatlayout.helper.SeatLayoutUiUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Uses the repository for both network calls. The state reserve and dispatchers go to the
 * SideEffect base, and scope, actionStates, dispatch, state() and awaitState are used below
 * without being declared in this class.
 */
class SeatDetailRequestSideEffect(
    private val repository: SeatLayoutRepository,
    stateReserve: StateReserve<SeatLayoutScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<SeatLayoutScreenState>(stateReserve, dispatchers) {
    /**
     * Collection starts in the constructor, so the side effect reacts to actions as soon as it is
     * built, with no separate start call.
     */
    init {
        // With UNDISPATCHED the collector runs on the calling thread at once, up to its first
        // suspension, instead of waiting for the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { values ->
                handleActions(values.action, values.state)
            }
        }

    }

    /**
     * Only the two action types below are handled, and every other action passes through with no
     * effect; both branches hand their network work to new coroutines, so the collector is never
     * blocked by a request.
     */
    private fun handleActions(action: Action, state: SeatLayoutScreenState) {

        if (action is SeatLayoutApiRequestActions.GetSeatDetailActions) {
            // The handler prints any exception thrown while the seat detail is fetched, which
            // stops it escaping from this coroutine.
            scope.launch(CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }) {
                processSeatDetailResponse()
            }
        }
        else if (action is SeatLayoutDetailActions.ShortenedApiAction) {
            // The share link needs both the seat select input and its selected bus; if either is
            // null, the action is dropped and no analytics event or navigation is sent.
            val seatSelectInput = state.seatSelectInput
            val selectedBus = seatSelectInput?.selectedBus
            if (seatSelectInput != null && selectedBus != null) {
                val vehicleTrackingData = state.vehicleTrackingData
                val isBttFlow = vehicleTrackingData.isBTTFlow
                vehicleTrackingData.boardingDate
                val serviceId = vehicleTrackingData.serviceId
                val operatorId = vehicleTrackingData.operatorId
                val sourceId = vehicleTrackingData.sourceCityId
                val routeId = vehicleTrackingData.routeId
                val isHeaderClicked = vehicleTrackingData.isHeaderClicked
                val fromCityId = selectedBus.sourceId
                val toCityId = selectedBus.destinationId
                val fromCityName = selectedBus.sourceName
                val toCityName = selectedBus.destinationName
                val sourceDest = action.sourceDest
                val isGps = action.isGps
                val fromTime = selectedBus.startTime
                val toTime = selectedBus.endTime
                val isSCTracking = vehicleTrackingData.isSCTracking
                // Boolean and numeric values are turned into strings with toString, and
                // Uri.Builder encodes each query value, so city names with spaces are safe to
                // append. The builder is passed on unbuilt and only becomes a string in
                // makeShortenedApi.
                val url = Uri.Builder().scheme("https").authority("www.travelapp.example").appendPath("bus-timetable").appendPath("seats")
                    .appendQueryParameter("busDataRequired", "true")
                    .appendQueryParameter("isBttFlow", isBttFlow.toString())
                    .appendQueryParameter("serviceId", serviceId)
                    .appendQueryParameter("operatorId", operatorId)
                    .appendQueryParameter("defaultBPId", sourceId)
                    .appendQueryParameter("routeId", routeId)
                    .appendQueryParameter("isHeaderClicked", isHeaderClicked.toString())
                    .appendQueryParameter("fromCityId", fromCityId.toString())
                    .appendQueryParameter("toCityId", toCityId.toString())
                    .appendQueryParameter("fromCityName", fromCityName)
                    .appendQueryParameter("toCityName", toCityName)
                    .appendQueryParameter("cls", "com.lorralin.seatselect.ui.SeatSelectV2Activity")
                    .appendQueryParameter("from", "IndDroid")
                    .appendQueryParameter("isSCTracking", isSCTracking.toString())

                scope.launch {
                    // City names and times are passed along separately because the share screen
                    // needs them next to the short code, not just inside the URL.
                    makeShortenedApi(url, sourceDest, isGps, fromCityName, toCityName, fromTime, toTime)
                }
            }
        }
    }

    /**
     * The nullable names and times are allowed here, and each becomes an empty string through
     * orEmpty only when the share screen is opened.
     */
    private suspend fun makeShortenedApi(
        url: Uri.Builder ,
        sourceDest: String ,
        isGps: Boolean ,
        fromCityName: String? ,
        toCityName: String? ,
        fromTime: String? ,
        toTime: String?
    ) {
        val result = repository.getLiveTrackingShortenUrl(url.toString())
        // The three lambdas before the last all dispatch the same share failure event with the
        // same name, route label and GPS flag. Only the last one, which receives the shortened
        // result, reports a tap and then navigates.
        result.handleApiResponse(
            {
                dispatch(
                    SeatLayoutDetailsAnalyticsActions.SeatLayoutShareFailureEvent(
                        name = "sl_click_info",
                        sourceDestination = sourceDest,
                        isGps = isGps
                    )
                )
            },
            {
                dispatch(
                    SeatLayoutDetailsAnalyticsActions.SeatLayoutShareFailureEvent(
                        name = "sl_click_info",
                        sourceDestination = sourceDest,
                        isGps = isGps
                    )
                )
            },
            {
                dispatch(
                    SeatLayoutDetailsAnalyticsActions.SeatLayoutShareFailureEvent(
                        name = "sl_click_info",
                        sourceDestination = sourceDest,
                        isGps = isGps
                    )
                )
            },
            {
                dispatch(
                    SeatLayoutDetailsAnalyticsActions.SeatLayoutShareButtonTapedEvent(
                        name = "sl_click_info",
                        sourceDestination = sourceDest,
                        isGps = isGps
                    )
                )
                // The tap event is dispatched before navigation, so analytics sees the tap even if
                // opening the share screen then fails.
                dispatch(
                    SeatLayoutDetailsNavigateAction.OpenShareScreen(
                        shortCode = it.short,
                        sourceName = fromCityName.orEmpty(),
                        destinationName = toCityName.orEmpty(),
                        startTime = fromTime.orEmpty(),
                        endTime = toTime.orEmpty()
                    )
                )
            }
        )
    }
    /**
     * Reads the latest state rather than the state attached to the action, so the request is built
     * from whatever the reserve holds when this coroutine runs.
     */
    private suspend fun processSeatDetailResponse() {
        try {
            val state: SeatLayoutScreenState = this.awaitState()
            // If getVehicleRequest returns null, nothing is fetched and no detail, deal or
            // analytics actions follow.
            state.getVehicleRequest()?.let { vehicleRequestData ->
                scope.launch {
                    // The fetch runs in its own child coroutine, so this function returns as soon
                    // as the request has been launched.
                    fetchVehicleDetail(vehicleRequestData)
                }
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
            // The exception is rethrown after printing, so it reaches the handler installed where
            // processSeatDetailResponse was launched.
            throw exception
        }
    }

    private suspend fun fetchVehicleDetail(it: VehicleDetailRequest) {
        val response = repository.getVehicleDetail(it.headers, it.pathParams, it.queryParams)
        // The first and third lambdas remove the pending detail item from the list, and the second
        // does nothing; only the last lambda, given the parsed VehicleDetailV2Response, updates
        // the screen.
        response.handleApiResponse(
            {
                dispatch(SeatLayoutDetailActions.RemoveDetailResponseItemFromList)
            },
            {},
            {
                dispatch(SeatLayoutDetailActions.RemoveDetailResponseItemFromList)

            },
            {
                // The raw response is stored first, so the actions dispatched after it act on a
                // state that already holds the vehicle detail.
                dispatch(SeatLayoutDetailActions.UpdateVehicleDetailResponse(it))
                // Only the first service's nudge is read; when its title is present it is shown as
                // a success snack bar, with the nudge image as the icon.
                if (it.services.firstOrNull()?.nudge?.title != null) {
                    dispatch(
                        SeatLayoutActions.ShowSnackBarAction(
                            message = it.services.firstOrNull()?.nudge?.title!!,
                            icon = it.services.firstOrNull()?.nudge?.imgUrl,
                            nudgeType = SnackBarType.SUCCESS
                        )
                    )
                    // Regular expression pattern to match a number of two or more digits followed by '%'
                    val pattern = "[0-9]{2,}%"
                    // Finds the first percentage of two or more digits in the nudge title, e.g.
                    // "95% on time" gives "95%" and "100% on time" gives "100%". A title with only
                    // "5%" or no percentage sends no persuasion event.
                    val regex = Regex(pattern)

                    // Apply regex on the input string
                    val matchResult = regex.find(it.services.firstOrNull()?.nudge?.title!!)

                    // Extract the matched number with '%' symbol
                    matchResult?.value?.let {
                        // Here it is the matched text, such as "95%", and not the response, which
                        // it shadows inside this lambda.
                        dispatch(
                            SeatLayoutAnalyticsActions.OnTimePersuasionAction(
                                message = it
                            )
                        )
                    }
                }
                // With a campaign, the header deal is built and the red deal is logged as shown;
                // without one, only the analytics event is sent, with isRedDeal false, and the
                // header deals action is not dispatched.
                it.campaign?.let { campaign ->
                    var headerState = setupOffersPopUp(campaign)
                    // An expiry time already in the current header state is carried over into the
                    // new header. If setupOffersPopUp returned null, the safe call leaves the
                    // header null, and that null is still dispatched.
                    this@SeatDetailRequestSideEffect.state().headerState?.lmrdExpiryTimeMillis?.let {
                        headerState =
                            headerState?.copy(lmrdExpiryTimeMillis = it.toLong())
                    }
                    dispatch(SeatLayoutActions.SeatLayoutHeaderDeals(headerState))
                    dispatch(
                        SeatLayoutAnalyticsActions.SLRedDealShownLoadAction(
                            isRedDeal = true,
                            isRedDealFilterPresent = this@SeatDetailRequestSideEffect.state().isRedDealFilterPresent
                        )
                    )
                }
                    ?: run {
                        dispatch(
                            SeatLayoutAnalyticsActions.SLRedDealShownLoadAction(
                                isRedDeal = false,
                                isRedDealFilterPresent = this@SeatDetailRequestSideEffect.state().isRedDealFilterPresent
                            )
                        )
                    }

                // The state is read again here, after the dispatches above, rather than captured
                // once at the start of the callback.
                sendSeatLayoutLoadEvent(it, state())

                // Rest stop data comes from the first service only; if there are no services, both
                // values are null and the rest stop data is cleared.
                val restStopList = it.services.firstOrNull()?.param42?.restStopList
                val isRestStop = it.services.firstOrNull()?.param42?.isRestStop

                processRestStopDetails(restStopList, isRestStop)
            })
    }

    /**
     * Four outcomes: a null list sets the rest stop data to null; an empty list sets an empty
     * response; a non-empty list with isRestStop equal to 2 also sets an empty response; any other
     * non-empty list, including one with isRestStop null, asks for rest stops through
     * GetRestStopAction. For example, three stops with isRestStop 1 trigger the request.
     */
    private fun processRestStopDetails(
        restStopList: List<Any>?,
        isRestStop: Int?
    ) {
        if (restStopList != null) {
            if (restStopList.isEmpty()) {
                dispatch(SeatLayoutDetailActions.UpdateRestStopData(RestStopDetailsResponse(emptyList())))
            } else if (isRestStop == null || isRestStop != 2) {
                dispatch(SeatLayoutApiRequestActions.GetRestStopAction)
            } else {
                dispatch(SeatLayoutDetailActions.UpdateRestStopData(RestStopDetailsResponse(emptyList())))
            }
        } else {
            dispatch(SeatLayoutDetailActions.UpdateRestStopData(null))
        }
    }

    private fun sendSeatLayoutLoadEvent(
        response: VehicleDetailV2Response,
        state: SeatLayoutScreenState
    ) {

        val seatSelectInput = state.seatSelectInput
        val selectedBus = seatSelectInput?.selectedBus
        val boardingUnixTime =
            selectedBus?.dateOfJourneyData?.let { DateUtils.getDateUnixTime(it) }
        val isLmbFlow = state.seatSelectInput?.isLMBFlow ?: false
        val fromCity = state.seatSelectInput?.selectedBus?.sourceName ?: ""
        val toCity = state.seatSelectInput?.selectedBus?.destinationName ?: ""
        // RTC buses report the first service's operator name, or an empty string if it is missing;
        // every other bus is reported as "Private".
        val operator = if (selectedBus?.isRtc == true) response.services.firstOrNull()?.operatorName
            ?: "" else "Private"
        var isRTC = selectedBus?.isRtc == true
        // An absent journey date gives an empty date string, not null, so the event data always
        // has a value.
        val doj = seatSelectInput?.journeyDate?.getDateOfJourney(1) ?: ""
        val isIxigoBand = response.services.firstOrNull()?.nudge != null
        // A booking is assumed when the first service's rsPl is neither null nor empty.
        val isBooked = response.services.firstOrNull()?.rsPl.isNullOrEmpty().not()
        // The same-day flag is false when the bus has no date of journey, since there is then no
        // unix time to compare.
        val isSameDayTravel = boardingUnixTime?.let { DateUtils.isSameDay(it) } ?: false
        val rating = getRatingBasedOnNewOperator(response.services.firstOrNull()?.totalRatings)
        val seatAvaliable = response.services.firstOrNull()?.noOfSeatAvailable
        val timePos = selectedBus?.tuplePos ?: " "
        val busTypes = response.services.map { it.busType }
        // The bus types of all services are joined with a comma and a space, so "AC Sleeper" and
        // "Seater" give "AC Sleeper, Seater".
        val busTypeString = busTypes.joinToString(", ")
        val tupleText = response.campaign?.seatCard?.tt
        val tripType = if (seatSelectInput?.isUserOptedForReturnTrip == true) {
            "round trip"
        } else {
            "onward"
        }
        val isSingleLady = seatSelectInput?.isSingleLady ?: false
        val advBook = selectedBus?.dateOfJourneyData?.getDOJ_DOI_Difference()
        val isMufBtt = seatSelectInput?.isPreviouslyBooked ?: false
        val totalSeatCount = selectedBus?.totalSeatsCount ?: 0
        val searchBundle = SeatLayoutEventHelper.sendSearchTypeEvent(
            seatSelectInput?.source, seatSelectInput?.destination
        )
        // The arguments are positional, so their order must match the SeatLayoutLoadEventData
        // constructor exactly; swapping two values of the same type, such as the Boolean flags,
        // would still compile but put data in the wrong fields.
        val seatLayoutLoadEventData = SeatLayoutLoadEventData(
            isLmbFlow,
            isIxigoBand,
            fromCity,
            toCity,
            doj,
            operator,
            searchBundle,
            isBooked,
            isSameDayTravel,
            rating,
            seatAvaliable,
            timePos,
            totalSeatCount,
            busTypeString,
            tupleText,
            tripType,
            isSingleLady,
            advBook,
            isRTC,
            isMufBtt



        )

        dispatch(
            SeatLayoutAnalyticsActions.OnSeatLayoutLoadEvent(seatLayoutLoadEventData)
        )
    }


    /**
     * An enhanced deal needs a first entry in campaignDetailsList and a deal card. Otherwise a
     * seat card gives a plain red deal, and with neither the result is null.
     */
    private fun setupOffersPopUp(campaign: VehicleDetailV2Response.Campaign): SeatLayoutHeaderState? {

        return try {
            val redDealsSRPBaseUrl = MemCache.getURLConfig().redDealsSRPBaseUrl
            // The inner return gives the function its result directly, so the value of the outer
            // try expression is used only when the catch branch runs.
            return campaign.let {
                val campaignDetailsList = it.campaignDetailsList?.firstOrNull()
                if (campaignDetailsList != null && it.dealCard != null) {
                    val campaignName = campaignDetailsList.displayText
                    var data: String =
                        SeatLayoutUiUtils.getCampaignDesc(
                            campaignDetailsList.discountType,
                            campaignDetailsList.discountUnit,
                            campaignDetailsList.rtoDiscountType,
                            campaignDetailsList.rtoOffer,
                            campaignDetailsList.campaignDesc
                        )

                    // No header is built when the display text is null or the description is
                    // blank; a shown description is always upper case.
                    if (campaignName != null && !data.isNullOrBlank()) {
                        val enterpriseCapability =
                            AppCommunicatorHelper.getCoreCommunicatorInstance()?.isEarlyBirdRedDealEnabled()?.first
                                ?: false
                        data = data.uppercase()
                        val tupleBtnTxt = AppUtils.getAppContext()?.getString(R.string.text_okay)
                                ?: "Okay"
                        val dealType = campaignDetailsList.dealType ?: "NA"
                        // The female offer flag needs both the isFemaleOffer flag and a deal type
                        // equal to the FEMALE constant's name; either one alone gives false.
                        val isFemaleOffer = campaignDetailsList.isFemaleOffer == true &&
                                campaignDetailsList.dealType == Constants.DealType.FEMALE.name

                        val enhancedRedDealInfo =
                            RedDealInfoState.EnhancedRedDealInfo(
                                campaignName,
                                data,
                                tupleBtnTxt,
                                dealType,
                                isFemaleUser = isFemaleOffer,
                                dealCards = it.dealCard,
                                redDealExpiry = if (enterpriseCapability) {
                                    campaignDetailsList.redDealExpiry

                                } else null
                            )


                        SeatLayoutHeaderState(enhancedRedDealInfo)


                    } else {
                        null
                    }
                } else if (it.seatCard != null) {
                    val seatCard = it.seatCard
                    if (seatCard != null) {
                        val redDealInfo =
                            if (redDealsSRPBaseUrl != null) {
                                RedDealInfoState.RedDealInfo(
                                    title = seatCard.tt ?: "",
                                    subTitle = seatCard.st ?: "",
                                    desc = seatCard.txt ?: "",
                                    bText = seatCard.btn ?: "Okay",
                                    imageUrl = redDealsSRPBaseUrl + seatCard.si + "_SL.png",
                                    imgContent = RContent(RContentType.IMAGE_URL , redDealsSRPBaseUrl + seatCard.si + "_SL.png")
                                )
                            } else {
                                RedDealInfoState.RedDealInfo(
                                    title = seatCard.tt ?: "",
                                    subTitle = seatCard.st ?: "",
                                    desc = seatCard.txt ?: "",
                                    bText = seatCard.btn ?: "Okay",
                                    imageUrl = "",
                                    imgContent = RContent(RContentType.LOCAL_ID , R.drawable.sl_red_deal_logo)
                                )
                            }
                        SeatLayoutHeaderState(redDealInfo)

                    } else {
                        null
                    }
                } else {
                    null
                }
            }

        } catch (ex: NullPointerException) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Lower-cases the currency value and then capitalises its first character with the default
     * locale, so "RUPEE" becomes "Rupee". Returns an empty string when no communicator or currency
     * value is available.
     */
    fun getCurrency(): String {
        val currencyUnicode =
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.getCurrencyUnicode() ?: return ""
        val lowerCase = currencyUnicode.lowercase(Locale.getDefault())
        return lowerCase.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }

    }

    companion object{
        const val RED_DEAL_FLAT = "1"
        const val RED_DEAL_PERCENTAGE = "2"
    }

}
