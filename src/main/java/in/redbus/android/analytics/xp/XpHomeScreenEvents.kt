/*
 * Holds the analytics event names for the experiences flow as compile-time string constants,
 * grouped by screen: home, location picker, search results, details, additional details, customer
 * info, confirmation and recharge. Nothing in this class sends them; it only pairs each Kotlin
 * name with its string value. Because they are const val, each value is inlined at its use site,
 * so the call site carries the string itself rather than a reference to this class.
 */
package `in`.redbus.android.analytics.xp

/**
 * The class holds no state and every member sits in the companion object, so callers read a name
 * as XpHomeScreenEvents.NAME without creating an instance.
 */
class XpHomeScreenEvents {
    companion object {
        /**
         * These are home-screen names. Most values follow XPHome plus an action, but this first
         * one names the screen itself rather than an action.
         */
        const val XP_HOME_ACTIVITY = "XPHomeActivity"
        const val XP_HOME_BANNERS = "XPHomeBanners"
        const val XP_HOME_CATEGORY_TAP = "XPHomeCategoryTap"
        const val XP_HOME_CITY_LOOKUP_FAILURE = "XPHomeCityLookupFailure"
        const val XP_HOME_CITY_LOOKUP_SUCCESS = "XPHomeCityLookupSuccess"
        const val XP_HOME_LOCATION_CHANGE = "XPHomeLocationChange"
        const val XP_HOME_RECHAGRE_TAP = "XPHomeRechargeTap"
        /**
         * The value is XPHomeSearchTag, which is shorter than the constant name, so searching
         * event data for the name's wording will not find it.
         */
        const val XP_HOME_SEARCH_POPULAR_TAG = "XPHomeSearchTag"
        const val XP_HOME_SEARCH_STRING = "XPHomeSearchString"
        const val XP_HOME_SEARCH_TAP = "XPHomeSearchTap"
        const val XP_HOME_SHOW_ALL = "XPHomeShowAll"
        /**
         * Unlike its neighbours, this value drops the Home part and reads XPCategoryTap, so it
         * shares no prefix with the other home events.
         */
        const val XP_HOME_DYANAMIC_CATEGORY_TAP = "XPCategoryTap"
        const val XP_HOME_MERCHANDIZING_WIDGET = "XPHomeMerchandizingWidgetTap"

        /**
         * This pair is for the recently viewed section: one name for the section being shown and
         * one for a tap on it.
         */
        const val XP_HOME_RECENTLY_VIEWED_SHOWN = "XPHomeRecentlyViewedShown"
        const val XP_HOME_RECENTLY_VIEWED_TAP = "XPHomeRecentlyViewedTap"

        /**
         * These are location-picker names. The constants use XP_LOC_ while the values spell out
         * XPLocation.
         */
        const val XP_LOCATION_ACTIVITY = "XPLocationActivity"
        const val XP_LOC_ERROR = "XPLocationError"
        const val XP_LOC_LOCATION_SELECTED = "XPLocationLocationSelected"
        const val XP_LOC_RETRY_TAP = "XPLocationRetryTap"
        const val XP_LOC_SELECT_LOCATION_TAP = "XPLocationSelectLocationTap"
        const val XP_LOC_SKIP_TAP = "XPLocationSkipTap"
        const val XP_LOC_USE_CURRENT_LOCATION_TAP = "XPLocationUseCurrentLocationTap"


        const val XP_LOC_LOCATION_CLOSE_BUTTON_TAP = "XPLocationCloseButtonTap"
        const val XP_LOC_RECENT_SEARCH_TAP = "XPLocationRecentSearchTap"
        const val XP_LOC_POPULAR_CITIES_TAP = "XPLocationPopularCitiesTap"
        const val XP_LOC_LOCATION_SEARCH_FIELD_TAP = "XPLocationSearchFieldTap"
        const val XP_LOC_CLOSE_ICON_TAP = "XPLocationCloseIconTap"


        /**
         * These are search-results names. The values use XPSrp, apart from the first, which is
         * XPSearchResultActivity.
         */
        const val XP_SRP_ACTIVITY = "XPSearchResultActivity"
        const val XP_SRP_BACK_TAP = "XPSrpBackTap"
        const val XP_SRP_CALENDAR_DISPLAY = "XPSrpCalendarDisplay"
        const val XP_SRP_CLEAR_ALL_FILTER_TAP = "XPSrpClearAllFilterTap"
        const val XP_SRP_DATE_SELECTED = "XPSrpDateSelected"
        const val XP_SRP_DEAL_TAP = "XPSrpDealTap"
        const val XP_SRP_ERROR = "XPSrpError"
        const val XP_SRP_FILTER_SELECTED = "XPSrpFilterSelected"
        const val XP_SRP_FILTER_TAP = "XPSrpFilterTap"
        const val XP_SRP_HORIZONTAL_FILTER_TAP = "XPSrpHorizontalFilterTap"
        const val XP_SRP_LOCATION_TAP = "XPSrpLocationTap"
        const val XP_SRP_RETRY_TAP = "XPSrpRetryTap"
        const val XP_SRP_SEARCH_INITIATED = "XPSrpSearchInitiated"
        const val XP_SRP_SEARCH_TAP = "XPSrpSearchTap"
        const val XP_SRP_SORT_SELECTED = "XPSrpSortSelected"
        const val XP_SRP_SORT_TAP = "XPSrpSortTap"
        const val XP_SRP_TYPE_FILTER_SELECTED = "XPSrpTypeFilterSelected"

        /**
         * These are details-screen names, and every value carries the XPDetails prefix.
         */
        const val XP_DETAILS_ERROR = "XPDetailsError"
        const val XP_DETAILS_ERROR_TRY_AGAIN = "XPDetailsErrorTryAgain"
        const val XP_DETAILS_ERROR_CHANGE_DATE = "XPDetailsErrorChangeDate"
        const val XP_DETAILS_BACK_TAP = "XPDetailsBackTap"
        const val XP_DETAILS_CHANGE_DATE_TAP = "XPDetailsChangeDateTap"
        const val XP_DETAILS_NAVBAR_TAP = "XPDetailsNavbarTap"
        const val XP_DETAILS_IMAGE_TAP = "XPDetailsImageTap"
        /**
         * The value reads XPDetailsMapsTap, which differs from the constant's spelling.
         */
        const val XP_DETAILS_MAP_STAP = "XPDetailsMapsTap"
        const val XP_DETAILS_VIEW_ALL_VOUCHERS = "XPDetailsViewAllVouchers"
        const val XP_DETAILS_SIMILAR_DEALS_TAP = "XPDetailsSimilarDealsTap"
        const val XP_DETAILS_USEFUL_INFO_TAP = "XPDetailsUsefulInfoTap"
        const val XP_DETAILS_DATE_SELECTED = "XPDetailsDateSelected"
        const val XP_DETAILS_DEAL_SELECTED = "XPDetailsDealSelected"


        /**
         * These are additional-details names. The slot constant ends in CHANGED, while its value
         * ends in SlotChangeTap.
         */
        const val XP_ADN_DETAILS_BACK_TAP = "XPAdnDetailsBackTap"
        const val XP_ADN_DETAILS_PROCEED_TAP = "XPAdnDetailsProceedTap"
        const val XP_ADN_DETAILS_SLOT_CHANGED = "XPAdnDetailsSlotChangeTap"

        /**
         * These are customer-info names, covering taps, errors and the login steps.
         */
        const val XP_CUST_INFO_BACK_TAP = "XPCustInfoBackTap"
        const val XP_CUST_INFO_ERROR = "XPCustInfoError"
        const val XP_CUST_INFO_CHANGE_TAP = "XPCustInfoChangeTap"
        const val XP_CUST_INFO_UPDATE_NOW_TAP = "XPCustInfoUpdateNowTap"
        const val XP_CUST_INFO_FARE_BREAKUPTAP = "XPCustInfoFareBreakupTap"
        const val XP_CUST_INFO_EXPAND_TAP = "XPCustInfoExpandTap"
        const val XP_CUST_INFO_PAYMENTS_TAP = "XPCustInfoPaymentsTap"
        const val XP_CUST_INFO_LOGIN_ERROR = "XPCustInfoLoginError"
        const val XP_CUST_INFO_LOGIN_DONE = "XPCustInfoLoginDone"
        const val XP_CUST_INFO_LOGIN_TAP = "XPCustInfoLoginTap"

        const val XP_CONFIRMATION_ACTIVITY = "XPConfirmationActivity"
        const val XP_CONFIRMATION_BACK_TAP = "XPConfirmationBackTap"
        const val XP_ORDER_CONFIRMATION = "XPOrderConfirmation"

        /**
         * Unlike every other value here, these two carry no XP prefix and start with Recharge.
         */
        const val XP_RECHARGE_DEALS_FRAGMENT="RechargeDealsFragment"
        const val XP_RECHARGE_HOME_RECHARGE_TAP="RechargeHomeRechargeTap"
    }
}
