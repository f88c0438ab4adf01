/*
 * Builds the bus-details header item from a vehicle item and trip inputs. The time range joins
 * start and end with " - ", using empty text for nulls. The date uses startDate, or bpTime when
 * startDate is null, formatted as "EEE, dd MMM". A null isEv counts as false.
 */
package com.lorralin.feature.seatlayout.domain.extensions

import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems
import com.lorralin.core.utils.DateUtils

fun VehicleDetailV2Response.VehicleItem.getBusDetails(
    startTime: String?,
    endTime: String?,
    startDate: String?,
    isNewOperator: Boolean,
    isConnectingService: Boolean
) = SeatLayoutDetailsUiItems.SeatLayoutUiHeader.BusDetailItems(
    operatorName,

    "${startTime.orEmpty()} - ${endTime.orEmpty()}",

    DateUtils.getDateInFormattedString(
        dateTime = startDate ?: bpTime.orEmpty(),
        format = "EEE, dd MMM"
    ),

    busType.orEmpty(),

    isPrimoBus(),
    totalRatings,
    numberOfReviews,
    isEv == true,
    isNewOperator,
    isConnectingService
)
