/*
 * Declares the calls a hotel list screen makes into its presenter: editing the search, filtering
 * and sorting, paging and navigation events.
 */
package `in`.redbus.android.hotel.srp

import com.google.android.gms.location.places.Place
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.hotel.model.HotelsSearchResponse
import `in`.redbus.android.hotel.model.RoomsInputDetail

import `in`.redbus.android.mvp.interfaces.CommonPresenterActions

/**
 * Actions of the hotel list screen; cancelRequest comes from CommonPresenterActions.
 */
interface SrpPresenterInterface : CommonPresenterActions {
    fun onRedHotelSwitchStateChanged(isEnabled: Boolean)

    fun onCloseImageClicked()

    fun onDateEdited(dateOfJourneyData: DateOfJourneyData)

    fun clearData()

    fun onSearchClicked()

    fun onShortlistLinkClicked()

    /**
     * The result is nullable, so callers must handle the case where no search response is held.
     */
    fun getHotelSearchResponse(): HotelsSearchResponse?

    fun onActivityCancelledResult()

    fun fetchHotels()

    fun onFiltersClicked()

    fun onSortClicked()

    fun onLocationFilterClicked()

    fun onOverlayClicked()

    fun onLocationFilterPlaceSelected(place: Place)

    fun applyFilters()

    fun onBackClicked()

    fun resetFilters()

    fun isSixAmHotelAvailable(): Boolean

    fun isRedHotelAvailable(): Boolean

    fun onSortOptionSelected()

    fun onFilterSelected()

    fun onRecyclerLastItemShown(customMeta: String)

    fun onCheckinCheckoutClicked()

    fun onGuestRoomsClicked()

    /**
     * Accepts a null list, which implementations must handle.
     */
    fun onRoomInputDetailEntered(roomsDetail: ArrayList<RoomsInputDetail>?)

    /**
     * query may be null as well as empty.
     */
    fun filterHotelsBySearch(query: String?)
}
