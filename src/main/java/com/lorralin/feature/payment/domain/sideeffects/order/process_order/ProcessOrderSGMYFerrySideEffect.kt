package com.lorralin.feature.payment.domain.sideeffects.order.process_order

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.JourneyDetails
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.domain.processor.orderProcessor.FerryOrderProcessor
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.utilities.DateTimeUtils
import com.lorralin.redpay.foundationv2.base.RedPayServices

/**
 * SG/MY Ferry specific implementation of ProcessOrderSideEffect.
 *
 * This class handles the specific logic for Ferry bookings in Singapore/Malaysia region.
 * It uses [FerryOrderProcessor] for Ferry-specific order processing.
 *
 * This class extends the base ProcessOrderSideEffect and provides
 * Ferry-specific button text and order summary generation.
 *
 * @constructor Creates a new SG/MY Ferry-specific process order side effect.
 *
 * @param resourceRepository Repository for accessing resources.
 * @param isNewUserStrikeThroughEnabled Flag to indicate if strike-through prices should be shown.
 * @param isRbDisCount Flag to indicate if RedBus discount is enabled.
 * @param isRoundTripBooking Flag to indicate if this is a round trip booking.
 * @param orderProcessor The Ferry-specific order processor implementation.
 * @param redPayServices RedPay services for navigation and UI operations.
 */
class ProcessOrderSGMYFerrySideEffect(
    private val resourceRepository: ResourceRepository,
    private val isNewUserStrikeThroughEnabled: Boolean,
    private val isRbDisCount: Boolean,
    private val isRoundTripBooking: Boolean,
    private val orderProcessor: FerryOrderProcessor,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
): ProcessOrderSideEffect(
    resourceRepository,
    isNewUserStrikeThroughEnabled,
    isRbDisCount,
    isRoundTripBooking,
    redPayServices,
    stateReserve,
    dispatchers,
    orderProcessor
) {

	/**
	 * Generates a list of order summary items for Ferry bookings.
	 *
	 * This method creates a specialized order summary for Ferry bookings,
	 * which may include information about both outbound and return ferries,
	 * passenger details, and add-on services.
	 *
	 * @param response The order information response from the API.
	 * @param journey The journey information from the payment screen state.
	 * @param isRoundTripBooking Flag indicating if this is a round trip booking.
	 * @param resourceRepository Repository for accessing string resources.
	 * @param is12HourFormat Flag to indicate if 12-hour time format should be used.
	 * @return A list of order summary items for the UI.
	 */
	override fun getOrderSummary(
		response: OrderInfoResponse,
			journey: RedPaymentScreenState.Journey,
			isRoundTripBooking: Boolean,
		resourceRepository: ResourceRepository,
		is12HourFormat: Boolean
	): ArrayList<OrderInfoState.OrderSummaryNew> {
		// The list always holds exactly one FerrySummary, so callers get a single summary entry
		// for the whole booking.
		val journeyList = ArrayList<OrderInfoState.OrderSummaryNew>()
			// Return ferry items are used when present, otherwise the onward ferry items.
			val journeyDetails = orderProcessor.getJourneyDetails(
				is12HourFormat = is12HourFormat,
				busItemList = response.itemInfo.filter {
				// The any() check runs again for every element but gives the same answer each
				// time, so the result is either all RETURN ferry items or all ONWARD ferry items,
				// never a mix; journeyType is still passed as "ONWARD" either way.
				if(response.itemInfo.any { it.journeyType == "RETURN" && it.itemType == "FERRY" })
					it.journeyType == "RETURN" && it.itemType == "FERRY"
				else
					it.journeyType == "ONWARD" && it.itemType == "FERRY"
			}, journeyType = "ONWARD",
				resourceRepository = resourceRepository
		)

			// Built only from RETURN ferry items, so it is null for a one-way booking with no
			// return ferry item.
			val onwardJourneyDetails = getOnwardJourneyDetails(
				is12HourFormat = is12HourFormat,
			itemInfo = response.itemInfo.filter { it.journeyType == "RETURN" && it.itemType == "FERRY"  }
		)
		// Falls back to a count of 1 when the first journey has no passenger list, so the seat
		// count is never built from zero.
		journeyList.add(
			OrderInfoState.OrderSummaryNew.FerrySummary(
					isRoundTripBooking = isRoundTripBooking,
					onwardJourneySummary = journeyDetails,
					returnJourneySummary = onwardJourneyDetails,
					seatCount = orderProcessor.getSeatCount(state().input?.journey?.journeyPassengers?.firstOrNull()?.size ?: 1),
					addonsCount = orderProcessor.getNumberOfAddOns(response.fareBreakUp)
				)
			)
		return journeyList
	}

	/**
	 * The unblock result is ignored: ferry always shows the same back-to-selection text, whether
	 * or not the unblock succeeded.
	 */
	override fun getButtonText(isUnblockSuccessful: Boolean): String {
		return resourceRepository.getString(R.string.back_to_ferry_selection)
	}

	/**
	 * Only the first item is used. Names and duration come from the response, while the return
	 * time, date and time zone come from the input journey state; a missing duration is formatted
	 * as 0.
	 */
	private fun getOnwardJourneyDetails(
		is12HourFormat: Boolean,
		itemInfo: List<OrderInfoResponse.ItemInfoResponse>
	): JourneyDetails? {
		// A safe cast: if the journey is not a Bus journey this is null, and every time field
		// below falls back to an empty string.
		val inputJourneyData =  state().input?.journey as? RedPaymentScreenState.Journey.Bus
		return itemInfo.firstOrNull()?.let { itemInfoResponse ->
			JourneyDetails(
				itemInfoResponse.travelsName ?: "",
				itemInfoResponse.busType ?: "",
				"",
				itemInfoResponse.dstName ?: "",
				itemInfoResponse.srcName ?: "",
				inputJourneyData?.returnBpDpTime ?: "",
				"",
				DateTimeUtils.getDate(inputJourneyData?.rDateOfJourney?.date, "EEE, dd MMM"),
				"",
				getBoardingTime(inputJourneyData?.returnBpDpTime, inputJourneyData?.returnTimeZone) ?: "",
				inputJourneyData?.returnBpDpTime ?: "",
				DateTimeUtils.getFormattedDuration(itemInfoResponse.duration ?: 0, resourceRepository.context)
			)
		}
	}


}
