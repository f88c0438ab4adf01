/*
 * Builds the request objects for seat layout, rest stop, cancellation policy, vehicle detail and
 * customer feedback calls from the seat layout screen state. Each builder runs inside
 * seatSelectInput?.run, so it returns null when there is no seat selection input, and otherwise
 * reads the selected bus and journey date from that input. Dates are formatted by
 * DateUtils.getDateForRequests. The rest stop request passes the result on as it is, while the
 * other builders that send a date replace null with an empty string.
 */
package com.lorralin.feature.seatlayout.entities.states.extensions

import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailRequest
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.seatlayout.entities.general.CancellationPolicyRequest
import com.lorralin.feature.seatlayout.entities.general.CustomerFeedbackMetaRequest
import com.lorralin.feature.seatlayout.entities.general.CustomerFeedbackPaginationRequest
import com.lorralin.feature.seatlayout.entities.general.RestStopDataRequest
import com.lorralin.feature.seatlayout.entities.general.SeatDataRequest
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState

fun SeatLayoutScreenState.getRestStopRequestData(): RestStopDataRequest? {
    return seatSelectInput?.run {
        // dos may be null here, since this builder has no empty-string fallback.
        RestStopDataRequest(
            routeId = selectedBus.routeId,
            dos = DateUtils.getDateForRequests(journeyDate)
        )
    }
}

/**
 * Passes one argument fewer than getSeatLayoutRequestData: boarding point, dropping point,
 * concession, source and destination go as null, and the exact-match and single-lady slots go as
 * false.
 */
fun SeatLayoutScreenState.getSeatLayoutMetaRequestData(): SeatDataRequest? {
    return seatSelectInput?.run {
        // The concession type is read but not sent with the meta request
        concessionType.value
        SeatDataRequest(
            selectedBus.routeId,
            DateUtils.getDateForRequests(journeyDate) ?: "",
            selectedBus.operatorId,
            null,
            null,
            AppUtils.getAppCurrencyName(),
            bookingType,
            null,
            false,
            false,
            selectedBus.isRedDealsAvailable,
            null,
            null,
            false
        )
    }
}

fun SeatLayoutScreenState.getSeatLayoutRequestData(): SeatDataRequest? {
    return seatSelectInput?.run {
       // Arguments are positional, so their order must follow SeatDataRequest's constructor; the
       // last one falls back to false when busData is null.
       SeatDataRequest(
            selectedBus.routeId,
            DateUtils.getDateForRequests(this.journeyDate) ?: "",
            selectedBus.operatorId,
            selectedBus.boardingPointId,
            selectedBus.droppingPointId,
            AppUtils.getAppCurrencyName(),
            bookingType,
            concessionType.value,
            false,
            isExactMatch,
            selectedBus.isRedDealsAvailable,
            selectedBus.sourceId,
            selectedBus.destinationId,
            isSingleLady,
            busData?.isBpDpRequired ?: false
        )
    }
}

fun SeatLayoutScreenState.getCancellationPolicies(): CancellationPolicyRequest? {
    return seatSelectInput?.run {
        // A missing zero-cancellation time becomes 0 and a missing policy becomes an empty string.
        // firstBpTime is sent both raw and converted to minutes, and a set droppingPointId wins
        // over the bus's destinationId.
        CancellationPolicyRequest(
            selectedBus.busAndOperatorData?.zeroCancellationFeeTime ?: 0,
            selectedBus.operatorId, selectedBus.cancellationPolicy ?: "",
            DateUtils.getTimeInMins(selectedBus.firstBpTime),
            DateUtils.getDateForRequests(journeyDate) ?: "",
            selectedBus.firstBpTime,
            selectedBus.sourceId,
            droppingPointId ?: selectedBus.destinationId,
            selectedBus.isPartialCancellation,
            selectedBus.fareList
        )
    }
}

fun SeatLayoutScreenState.getVehicleRequest(): VehicleDetailRequest? {
    return seatSelectInput?.run {
        val boardinPoint = selectedBp
        val droppingPoint = selectedDp
        // With no core communicator instance, the red deal variant is null and the confirm status
        // is -1; bpId and dpId are null when no point is selected.
        VehicleDetailRequest(
            sourceId = selectedBus.sourceId,
            destinationId = selectedBus.destinationId,
            routeId = selectedBus.routeId,
            dateOfJourney = DateUtils.getDateForRequests(journeyDate) ?: "",
            bookingType = bookingType,
            personalizedFilterId = selectedBus.personalizedFilterId,
            personalizedType = selectedBus.personalizedType,
            eligibleNudges = selectedBus.eligibleNudges,
            bpId = boardinPoint?.bpIdentifier,
            dpId = droppingPoint?.bpIdentifier,
            redDealABVariant = AppCommunicatorHelper.coreCommunicatorInstance?.getRedDealABVariant(),
            redDealABConfirmStatus =  AppCommunicatorHelper.coreCommunicatorInstance?.getRedDealConfirmBottomSheetStatus()?: -1
        )
    }
}

fun SeatLayoutScreenState.getCustomerFeedbackMetaData(): CustomerFeedbackMetaRequest? {
    return seatSelectInput?.run {
        CustomerFeedbackMetaRequest(selectedBus.routeId)
    }
}

fun SeatLayoutScreenState.getCustomerFeedbackPagination(
    offset: Int = 0,
    sort: Int = 0,
    limit: Int = 10,
    filtersList: List<Int> = emptyList(),
): CustomerFeedbackPaginationRequest? {
    return seatSelectInput?.run {
        // The request takes limit before sort, the reverse of this function's parameter order; the
        // defaults give offset 0, limit 10, sort 0 and no filters.
        CustomerFeedbackPaginationRequest(selectedBus.routeId, offset, limit, sort, filtersList)
    }
}
