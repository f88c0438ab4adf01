/*
 * Fetches a bus pass's order details and, on success only, prepares the home search from the first
 * trip and opens the bus pass bottom sheet. The details are kept on the view model, and the first
 * trip's source and destination become the search endpoints. The date picker is then reset from
 * today and the return date is cleared. Any non-success response changes no state and shows
 * nothing.
 */
package com.lorralin.feature.home

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.home.BusPassData
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.network.common.orderdetails.repository.OrderDetailsRepositoryImpl
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.StoreRequestType
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import java.util.Calendar

internal suspend fun HomeViewModel.setUpBusPassBottomSheet(
    orderDetailsRepositoryImpl: OrderDetailsRepositoryImpl,
    itemData: BusPassData,
    showBanner: Boolean,
    prevPage: String?
) {

    val oRS = orderDetailsRepositoryImpl.getOrderDetails(itemData.uuid, showBanner, prevPage)
    if (oRS is NetworkResponse.Success) {
        // Both location updates below read trips[0], so the details must hold at least one trip.
        busPassOrderDetails = oRS.body as OrderDetails

        //SET SRC ID
        updateSrcDstLocation(
            RequestType.SOURCE,
            CityData(
                busPassOrderDetails!!.trips[0].sourceid.toLong(),
                busPassOrderDetails!!.trips[0].sourcecity
            )
        )
        //SET DEST ID
        updateSrcDstLocation(
            RequestType.DESTINATION,
            CityData(
                busPassOrderDetails!!.trips[0].destinationid.toLong(),
                busPassOrderDetails!!.trips[0].destinationcity
            )
        )
        SearchWidgetHelper.setUpCalendarViewAndSearch(
            Calendar.getInstance(),
            selectedDate,
            StoreRequestType.DATE,
            this::validateReturnDateOfJourneyData
        )
        // Cleared after the calendar setup so no return date from an earlier search stays
        // selected.
        selectedReturnDate.value = null

        //SHOW THE BUS PASS BOTTOM SHEET
        updateBusPassBottomSheet(true, busPassOrderDetails!!)
    }
}
