/*
 * Loads the add-ons offered after a booking and turns them into screen state. It builds a listing
 * request from the ticket's fare, dates, boarding and dropping details, and fetches on the IO
 * dispatcher. It then dispatches either a loaded-state action or an error action back to the
 * store. On success, add-ons whose UUIDs match the ticket's confirmed add-ons are dropped before
 * the state is built. Exceptions thrown inside the coroutine go to a handler that dispatches the
 * same error action.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import android.os.Build
import android.text.TextUtils
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.AddonAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GetPostFunnelAddonsSideEffect(
    private val journeyRepository: JourneyRepository,
    private val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {

    /**
     * Only GetPostFunnelAddonsAction is acted on; any other action passes through the when with no
     * effect.
     */
    override fun handle(action: Action) {
        when (action) {
            is VelreNiaAction.AddonAction.GetPostFunnelAddonsAction -> {
                // The request is built before the coroutine starts. Anything thrown while reading
                // the ticket propagates out of handle instead of reaching exceptionHandler.
                val addonRequest = getPostFunnelRequestData(action.ticket)
                val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                    // A Throwable that is not an Exception, such as an Error, is wrapped so the
                    // error action always receives an Exception.
                    dispatch(AddonAction.ErrorLoadingPostFunnelAddonsAction(throwable as? Exception ?: Exception(throwable)))
                }
                // The network call and every dispatch below run inside this coroutine on the IO
                // dispatcher.
                launch(coroutineDispatcherProvider.IO + exceptionHandler) {
                    val response = journeyRepository.getPostFunnelAddons(Build.MANUFACTURER, addonRequest)
                    when (response) {
                        is NetworkResponse.Success -> {
                            // A Success response can still carry success = false in its body; that
                            // case is reported as an error with a fixed message.
                            if (response.body.success) {
                                //Filter if some addOn is already confirmed by the user
                                val filteredData = filterBookedAddons(response.body.data, action.ticket)
                                // copy replaces only data, so the response kept in the state holds
                                // the filtered list with its other fields unchanged.
                                val filteredResponse = response.body.copy(data = filteredData)
                                val state = getPostFunnelAddonState(filteredResponse)
                                dispatch(AddonAction.PostFunnelAddonsLoadedAction(state))
                            } else {
                                dispatch(AddonAction.ErrorLoadingPostFunnelAddonsAction(Exception("Unable to get addons")))
                            }
                        }
                        is NetworkResponse.ServerError -> {
                            // The server error body may be null, so a generic message is used
                            // instead.
                            val errorMessage = response.body?.message ?: "Something went wrong"
                            dispatch(AddonAction.ErrorLoadingPostFunnelAddonsAction(Exception(errorMessage)))
                        }
                        is NetworkResponse.NetworkError -> {
                            response.error.printStackTrace()
                            dispatch(AddonAction.ErrorLoadingPostFunnelAddonsAction(response.error))
                        }
                        is NetworkResponse.InternalError -> {
                            response.throwable.printStackTrace()
                            dispatch(AddonAction.ErrorLoadingPostFunnelAddonsAction(response.exception))
                        }
                    }
                }
            }
        }
    }

    /**
     * Flattens the ticket into the request fields. Missing dates and duration fall back to "" and
     * "0", and times are sent in the "HH.mm" form from toDecimalTime.
     */
    private fun getPostFunnelRequestData(ticket: TicketDetailPoko): AddonListingRequest {
        var basicFare = 0.0
        // Sums BASIC_FARE components across all passengers; passengers with a null breakup add
        // nothing. For example, two passengers at 500 each give 1000.0, sent as "1000.0".
        ticket.passengerDetails.forEach {
            it.customerPriceBreakUp?.forEach { priceBreakUpBreakUp ->
                if (priceBreakUpBreakUp.componentName == "BASIC_FARE") {
                    basicFare += priceBreakUpBreakUp.value.toDouble()
                }
            }
        }
        // A journey date in yyyy-MM-dd'T'HH:mm form is cut to its yyyy-MM-dd part. An empty date,
        // or one formatDate cannot convert, becomes "".
        val sourceOverCurrentDate: String = ticket.journeyDate
            .takeIf { it.isNotEmpty() }?.let {
                val from = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
                val to = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                DateUtils.formatDate(it, from, to) ?: ""
            } ?: ""

        // The dropping date pattern includes seconds, unlike the journey date pattern; a null or
        // empty value gives "".
        val destinationOverCurrentDate: String = ticket.dPDetails.dateTimeValue
            .takeIf { !it.isNullOrEmpty() }?.let {
                val from = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                val to = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                DateUtils.formatDate(it, from, to) ?: ""
            } ?: ""

        val boardingTime = ticket.primaryBoardingTime
        val source = ticket.sourceId
        val destination = ticket.destinationId
        val boardingPointIdentifier = ticket.bPDetails.bpIdentifier.toString()
        val destinationPointIdentifier = ticket.dPDetails.bpIdentifier.toString()
        val boardingPointId = ticket.bPDetails.id.toString()
        val destinationPointId = ticket.dPDetails.id.toString()
        // Boarding and dropping times go from "HH:mm" to "HH.mm", for example "21:30" becomes
        // "21.30".
        val sourceBoardingTime = ticket.bPDetails.timeIn24HrFormat.toDecimalTime()
        val destinationBoardingTime = ticket.dPDetails.timeIn24HrFormat.toDecimalTime()
        // Duration is given as hours.minutes; convert it to total minutes
        val travelDuration = ticket.travelDuration?.takeIf { it.isNotEmpty() }?.toDouble()?.let {
            // The integer part gives hours and the two decimals give minutes. For example, "5.45"
            // gives 5 hours, and (5.45 - 5) * 100 rounds to 45, so 345 minutes. Rounding absorbs
            // the binary fraction error, where 0.45 is stored as 0.4499…; a null or empty duration
            // gives "0".
            val hours: Int = it.toInt()
            val minutes = Math.round((it - hours) * 100).toInt()
            val totalTime = hours * 60 + minutes
            totalTime.toString()
        } ?: "0"

        // inFunnel and isBoardingPass are fixed to false for this listing.
        return AddonListingRequest(
            sourceLocationID = source,
            destinationLocationId = destination,
            boardingPointID = boardingPointId,
            droppingPointId = destinationPointId,
            boardingGridPt = boardingPointIdentifier,
            droppingGridPt = destinationPointIdentifier,
            boardingTime = sourceBoardingTime,
            droppingTime = destinationBoardingTime,
            seats = ticket.noofSeats,
            serviceId = ticket.serviceId,
            duration = travelDuration,
            doj = sourceOverCurrentDate,
            doa = destinationOverCurrentDate,
            isBoardingPass = false,
            operatorID = ticket.operatorId,
            busBasePrice = basicFare.toString(),
            inFunnel = false,
            cancellationPolicy = ticket.cancellationPolicy,
            busStartTime = boardingTime,
            routeId = ticket.routeId
        )
    }


    /*
    * If some addOn is already confirmed by the user, then it should not be shown in the bottom sheet.*/
    private fun filterBookedAddons(data: List<AddOnsData>, ticket: TicketDetailPoko): List<AddOnsData> {
        // An empty list is returned as is, without reading the ticket's add-ons.
        if (data.isNotEmpty()) {
            val bookedAddonUuids: MutableList<String> = mutableListOf<String>()
            ticket.addons?.let {
                it.forEach {
                    // The status is compared case-insensitively, and only CONFIRMED add-ons are
                    // excluded; add-ons with any other status are still offered.
                    if (it.status.equals("CONFIRMED", ignoreCase = true)) {
                        bookedAddonUuids.add(it.addonUUID.toString())
                    }
                }
            }
            // Works on a copy so the list inside the response body is not mutated.
            val tempData = data.toMutableList()
            tempData.removeAll { bookedAddonUuids.contains(it.uuid) }
            return tempData
        }
        return data
    }


    /**
     * Item states are keyed by addon id in a LinkedHashMap, so response order is kept. If two
     * add-ons share a uuid, the later one replaces the earlier value at the earlier position.
     * Every item gets addonsCount equal to the full list size, and the state starts with an empty
     * fare breakup and a total of "0.0".
     */
    private fun getPostFunnelAddonState(it: AddonsResponse) = VelreNiaScreenState.AddonState.PostFunnelAddonState(
        addonInsurance = if (MemCache.getFeatureConfig().isBcpEnabled || MemCache.getFeatureConfig().isIntAddOnEnabled) {
            val list = it.data.toMutableList()
            val selectedOption = list.firstOrNull { item -> item.showAsCard == true }
            // optIn is set on the same object held in the response data, so the change is visible
            // through response as well.
            selectedOption?.optIn = false
            list.remove(selectedOption)
            selectedOption
        } else null,
        postFunnelAddonItemStates = it.data.map { addonData ->
            VelreNiaItemState.VelreNiaPostFunnelAddonsItemState.PostFunnelAddonItemState(
                addonId = addonData.uuid,
                addonTitle = addonData.title,
                addonSubtitle = addonData.subtitle.orEmpty(),
                addonImageUrls = addonData.images.orEmpty().mapNotNull { image -> image.url },
                addonQuantity = listOfNotNull(addonData.tags),
                addonPrice = addonData.displayPrice.toDouble(),
                minQuantity = addonData.minUnit,
                maxQuantity = addonData.maxUnit,
                addOnType = addonData.unitType.orEmpty(),
                addonsCount = it.data.size,
                categoryId = addonData.categoryIds?.map { id -> id.toString() },
                persuations = addonData.persuasionData
            )
        }.associateByTo(LinkedHashMap()) { item -> item.addonId },
        fareBreakupItemState = LinkedHashMap(),
        response = it,
        totalAddonAmount = "0.0",
    )

    // Turns "HH:mm" into "HH.mm"; anything else gives "0.0"
    fun String?.toDecimalTime(): String {
        try {
            if (this == null) return "0.0"
            return if (!TextUtils.isEmpty(this) && this.contains(":")) {
                // Splits only at the first colon, so "10:30:00" becomes "10.30:00" and "9:5"
                // becomes "9.5".
                val hours = substring(0, indexOf(":"))
                val minutes = substring(indexOf(":") + 1)
                "$hours.$minutes"
            } else {
                return "0.0"
            }
        } catch (e: Exception) {
            // Any exception while splitting yields the same "0.0" fallback as null, empty or
            // colon-free input.
            return "0.0"
        }
    }
}
