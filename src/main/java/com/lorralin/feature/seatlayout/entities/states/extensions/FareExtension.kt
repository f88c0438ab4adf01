package com.lorralin.feature.seatlayout.entities.states.extensions

import com.lorralin.core.utils.areAllMapsEmpty
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.streaks.entities.states.StreakItemState

// Total of the selected seats: the discounted price where a seat has one (withDiscount), else its price.
// A limousine selection is priced per category (amount x count), as SeatLayoutUtils.getOriginalTotalValue does.
fun SeatLayoutScreenState.getPrice(withDiscount: Boolean = true): Float {
    val limousine = noSeatLayoutData?.limousineHashmap
    if (!limousine.isNullOrEmpty()) {
        return limousine.values.filter { it.seatCount > 0 }.fold(0f) { acc, it -> acc + it.amount * it.seatCount }
    }
    return selectedSeatList.fold(0f) { total, seats ->
        total + seats.values.fold(0f) { sum, seat ->
            sum + ((seat.discountedPrice.takeIf { withDiscount && it != -1f } ?: seat.price) ?: 0f)
        }
    }
}

fun SeatLayoutScreenState.getTotalSelected(): Int =
    noSeatLayoutData?.selectedItem ?: selectedSeatList.sumOf { it.size }

fun SeatLayoutScreenState.getPromoHeaderText(): String? = seatSelectInput?.busData?.promoHeaderText

fun SeatLayoutScreenState.toShowRedDealPromo(): Boolean = seatSelectInput?.selectedBus?.isRedDealsAvailable == true

// Last-minute red deal: the bus carries a LASTMIN campaign (as the SRP tuple reads it).
fun SeatLayoutScreenState.isLmrd(): Boolean =
    seatSelectInput?.busData?.rBPCampaign?.cmpgList?.any { it.campaignType == "LASTMIN" } == true

fun SeatLayoutScreenState.isDealShown(): Boolean = headerState?.dealState != null

fun SeatLayoutScreenState.isSkipBPDP(): Boolean = seatDataResponse?.skipBpDp == true

// GUESS: the sheet opens expanded when the seat layout comes from bus tracking with the bus live.
fun SeatLayoutScreenState.isBTTSheetExpanded(): Boolean =
    vehicleTrackingData.isBTTFlow && vehicleTrackingData.statusCode.equals("LIVE", true)

// GUESS: the fare-breakup icon shows once there is a fare breakup to open.
fun SeatLayoutScreenState.toShowFareIcon(): Boolean = !fareBreakupList.isNullOrEmpty()

// GUESS: the app bar divider is used when no deal strip sits under the bar.
fun SeatLayoutScreenState.isDividerEnabled(): Boolean = !isDealShown()

fun SeatLayoutScreenState.isConnectingRouteAvailable(): Boolean = isConnectedService()

// GUESS: the "choose a seat on each bus" note shows on a connecting route until a seat is picked.
fun SeatLayoutScreenState.toShowConnectingRouteSeatsInfo(): Boolean =
    isConnectedService() && selectedSeatList.areAllMapsEmpty()

// Child fares apply when the selected service sends age limits and a child fare on its first fare.
fun SeatLayoutScreenState.isChildCommissionAvailable(): Boolean {
    val service = seatDataResponse?.services?.getOrNull(selectedConnectedServiceIndex)
    return service?.p42?.ageParams != null && (service.fareList.firstOrNull()?.childFare ?: 0f) > 0f
}

fun SeatLayoutScreenState.isStreakItemStateCompletedRedeemable(): Boolean =
    streakItemState is StreakItemState.CompletedRedeemable
