/*
 * Runs the two requests of this search flow through ATSearchNetworkManagerWrapper: a search for
 * one route and date, then a seat layout for the bus picked from it. Outcomes go to two separate
 * listeners. The steps share state through the BookingDataStore singleton. A successful search
 * stores the first inventory item as selectedBus, and getSeatLayoutData later reads it, so a
 * search must succeed first. A seat layout success also writes one seat, priced at the bus's
 * minimum fare, and the first boarding and dropping points into the booking data. onDestroy clears
 * only the search listener.
 */
package `in`.redbus.android.airporttransfers.repositories

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.SearchRequestUrlParamsBuilder
import `in`.redbus.android.airporttransfers.utils.BookingDataUtils
import `in`.redbus.android.airporttransfers.utils.TransformToTrainData
import `in`.redbus.android.airporttransfers.wrappers.ATSearchNetworkManagerWrapper
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.busBooking.searchv3.view.TransformToBusData
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.airport_transfers.TrainSearchDataModel
import `in`.redbus.android.error.NetworkError
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ATSearchNetworkRepository(private val networkManagerWrapper: ATSearchNetworkManagerWrapper) :
    ATSearchNetworkManagerWrapper.SearchResultNetworkWrapperCallBacks,
    ATSearchNetworkManagerWrapper.SeatResultNetworkWrapperCallBacks {
    private var callBacks: ATSearchNetworkRepositoryCallBacks? = null
    private var seatLayoutCallBacks: ATSearchNetworkSeatLayoutCallBacks? = null

    interface ATSearchNetworkRepositoryCallBacks {
        fun onSuccess(model: TrainSearchDataModel)
        fun onError()
        fun onNoNetwork()
        fun onNoInventoryError()
    }

    interface ATSearchNetworkSeatLayoutCallBacks {
        fun onSuccess(data: SeatLayoutData)
        fun onErrorSeat()
        fun onNoNetwork()
    }


    /**
     * The date is formatted with an English locale as a four-digit year, two-digit month and
     * two-digit day joined by hyphens. This keeps the digits stable whatever the device locale.
     */
    fun getSearchDataFor(source: CityData, destination: CityData, date: DateOfJourneyData) {
        val searchRequestUrlParams = SearchRequestUrlParamsBuilder()
            .setSourceId(source.cityId)
            .setDestinationId(destination.cityId)
            .setDojInYYYYMMDD(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date.date))
            .setSortOrder(0)
            .setSortBy(0)
            .setSectionId(0L)
            .setGroupId(0L)
            .setFromCityData(source)
            .setToCityData(destination)
            .setSourceName(source.name)
            .setDestinationName(destination.name)
            .setLimit(0L).createSearchRequestUrlParams()


        // The current time is sent as minutes since midnight, for example 14:30 gives 14 * 60 + 30
        // = 870.
        searchRequestUrlParams.currentSystemTimeInMinutes =
            Calendar.getInstance()[Calendar.HOUR_OF_DAY] * 60 + Calendar.getInstance()[Calendar.MINUTE]
        val filters = SearchRequest.Filters()
        filters.onlyShow.add(0, 18)
        // The listener is registered before the request so that even a fast reply reaches this
        // repository.
        networkManagerWrapper.setSearchResponseCallbacks(this)
        networkManagerWrapper.getSearchResponseForSpecificDateAndRoute(
            searchRequestUrlParams, filters
        )
    }

    /**
     * This reads the selectedBus stored by a successful search, so calling it before one has
     * succeeded sends whatever bus the store already holds.
     */
    fun getSeatLayoutData(dateOfJourney: DateOfJourneyData) {
        networkManagerWrapper.setSeatResponseCallbacks(this)
        networkManagerWrapper.getSeatLayoutData(
            BookingDataStore.getInstance().selectedBus, dateOfJourney
        )
    }

    fun cancelOnGoingCalls() {
        networkManagerWrapper.cancelOnGoingCalls()
    }

    fun saveDataToDataStore(
        sourceCity: CityData, destinationCity: CityData,
        dateOfJourney: DateOfJourneyData
    ) {
        BookingDataUtils.setSourceDestinationDate(sourceCity, destinationCity, dateOfJourney)
    }

    fun onDestroy() {
        callBacks = null
        networkManagerWrapper.destroy()
    }

    /**
     * This is forwarded only to the search listener, never to the seat layout listener.
     */
    override fun onNoNetwork() {
        if (callBacks != null) {
            callBacks!!.onNoNetwork()
        }
    }

    /**
     * The NetworkError detail is dropped, and the listener only learns that the search failed.
     */
    override fun onError(networkError: NetworkError?) {
        if (callBacks != null) {
            callBacks!!.onError()
        }
    }

    override fun onSuccess(response: SearchResponse?) {
        // A null response, a null inventory or an empty inventory all end as no-inventory. The
        // method returns before BookingDataStore is touched.
        if (response == null || response.inventory == null || response.inventory.size == 0) {
            if (callBacks != null) {
                callBacks!!.onNoInventoryError()
            }
            return
        }
        val searchResultUiItem = SearchResultUiItem()
        // Only the first inventory item is used. Its section is the one with id 0, which may be
        // null if no section matches.
        searchResultUiItem.setInventory(response.inventory[0])
        val section = response.meta.sections.firstOrNull { it.sectionId == 0L }
        searchResultUiItem.setSection(section)

        val bus = TransformToBusData(searchResultUiItem).busData
        // This stored bus is what getSeatLayoutData and the seat layout success handler read
        // later.
        BookingDataStore.getInstance().selectedBus = bus

        val model = TransformToTrainData.transform(response)

        if (callBacks != null) {
            callBacks!!.onSuccess(model)
        }
    }

    fun setCallBacks(callbacks: ATSearchNetworkRepositoryCallBacks) {
        callBacks = callbacks
    }


    fun setSeatLayoutCallBacks(callbacks: ATSearchNetworkSeatLayoutCallBacks) {
        seatLayoutCallBacks = callbacks
    }

    override fun onErrorSeat(networkError: NetworkError?) {
        if (seatLayoutCallBacks != null) {
            seatLayoutCallBacks!!.onErrorSeat()
        }
    }

    /**
     * The booking data is filled in before the listener is told, so the listener sees a complete
     * store.
     */
    override fun onSuccess(response: SeatLayoutData) {
        val bus = BookingDataStore.getInstance().selectedBus

        val seats = java.util.ArrayList<SeatData>()
        val selectedSeat = SeatData()

        // Fare and base fare both come from the bus minimum fare, for example minfr 450 gives
        // 450.0 for each. The list always holds this one synthetic seat.
        selectedSeat.fare = (bus.minfr).toFloat()
        selectedSeat.setBaseFare(bus.minfr.toFloat())
        seats.add(selectedSeat)
        BookingDataUtils.updateSeatsInBookingDataStore(seats)

        BookingDataUtils.setSeatLayoutData(response)

        // This expects at least one boarding point and one dropping point, and always picks the
        // first of each.
        BookingDataUtils.setBpSelected(response.boardingPoints[0] as BoardingPointData)

        BookingDataUtils.setDpSelected(response.droppingPoints[0] as BoardingPointData)

        if (seatLayoutCallBacks != null) {
            seatLayoutCallBacks!!.onSuccess(response)
        }

    }


}
