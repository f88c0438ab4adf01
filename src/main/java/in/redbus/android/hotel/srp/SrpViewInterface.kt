/*
 * Declares what the hotel list screen must display and launch: the result list and its progress
 * indicator, toolbar and search controls, filter and sort state, and other screens. It also
 * extends CommonActions.
 */
package `in`.redbus.android.hotel.srp

import `in`.redbus.android.hotel.model.HotelsInCity
import `in`.redbus.android.mvp.interfaces.CommonActions

interface SrpViewInterface : CommonActions {
    /**
     * totalItemsCount is passed separately from the list, so it can differ from the size of
     * hotelsInCityList.
     */
    fun loadHotelsList(hotelsInCityList: ArrayList<HotelsInCity>, totalItemsCount: Int)

    fun launchGoogleSearchActivity()

    fun launchRoomInputScreen()

    fun launchCalendarScreen()

    fun setRedHotelSwitchState(check: Boolean)

    fun showSearchOption()

    fun hideSearchOption()

    fun showTitle()

    fun hideTitle()

    fun showSearchIcon()

    fun hideSearchIcon()

    fun showFilters()

    fun hideFilters()

    fun hideRedHotelBranding()

    fun showRedHotelBranding()

    fun finishScreen()

    fun resetBottomNavigation()

    fun setBottomNavigationIcons()

    fun showBottomProgress()

    fun hideBottomProgress()

    fun setLocationFilterSelected()

    fun setSortFilterSelected()

    fun setFilterSelected()

    fun showSortOptions()

    fun launchFilterScreen()

    fun launchShortlistScreen()

    fun showErrorPage()

    fun hideNoResultLayout()

    fun setInputDetail(city: String, checkIn: String, checkOut: String)

    fun smoothScrollToFirstItem()

    fun hideKeyboard()

    fun showKeyboard()

    fun refreshHotelsList(primaryItemsCount: Int)

    /**
     * This is the only member of this interface that returns a value, so implementations must
     * report a result to the caller.
     */
    fun checkAndHideSortOptions(): Boolean

    fun animateRedHotelPromotionalView()
}
