/*
 * Groups the string keys, numeric settings and small enums used across the srp feature in one
 * object, so every caller compares and sends identical values. Most members are compile-time
 * constants that are inlined wherever they are used. A few numeric values are plain val and are
 * read from the object at run time. Nested objects and enums split the values by concern:
 * experiment keys, card keys, confirmation actions, rail keys and two enums. Nothing here holds
 * mutable state, so no call order matters.
 */
package com.lorralin.feature.srp.utils

object SrpConstants {
    /**
     * Bottom-sheet keys differ in leading case; the time-slot, app-install and oops keys start
     * uppercase. String comparison is case-sensitive, so callers must use these constants rather
     * than retyping the text.
     */
    const val OPEN_RATING_BOTTOM_SHEET = "openRatingBottomSheet"
    const val OPEN_FILTER_BOTTOM_SHEET = "openFilterBottomSheet"
    const val OPEN_TIME_SLOT_FILTER_BOTTOM_SHEET="OpenTimeSlotFilterBottomSheet"
    const val OPEN_SEAT_COUNT_BOTTOM_SHEET = "openSeatCountBottomSheet"
    const val OPEN_PRIMO_BOTTOM_SHEET = "openPrimoBottomSheet"
    const val OPEN_GFT_CARD_BOTTOM_SHEET = "openGftCardBottomSheet"
    const val OPEN_CONNECTING_ROUTES_BOTTOM_SHEET = "openConnectingRoutesBottomSheet"
    const val OPEN_PILGRIMAGE_BOTTOM_SHEET ="openPilgrimageBottomSheet"
    const val OPEN_WEBVIEW_BOTTOM_SHEET ="openWebViewBottomSheet"
    const val OPEN_RETURN_TRIP_NUDGE_BOTTOM_SHEET ="openReturnTripNudgeBottomSheet"
    const val OPEN_APP_INSTALL_BOTTOM_SHEET ="OpenAppInstallBottomSheet"
    const val OPEN_RED_DEAL_CONFIRM_BOTTOM_SHEET = "openRedDealConfirmBottomSheet"
    const val OPEN_OOPS_CONFIRMATION_BOTTOM_SHEET = "OpenPreRegisterOopsConfirmationBottomSheet"
    const val OPEN_WALLET_CARD_BOTTOM_SHEET = "openWalletCardBottomSheet"
    const val IS_FROM_RED_DEALS = "IS_FROM_RED_DEALS"
    const val BOTTOM_SHEET_RED_DEALS = 11
    const val SELECTED_COUNTRY="selected_country"
    const val DEPARTED_BACK_BUTTON = "departed_back_button"
    const val DEPARTED_MAIN_CLICK = "departed_main_click"
    const val DEPARTED_TUPLE_CLICK = "departed_tuple_click"
    const val GPS_DEPARTED_LOAD = "GPS_departed_load"
    const val DEPARTED_PAGE_LOAD = "departed_page_load"
    const val GPS_DEPARTED_BACK = "GPS_departed_back"
    const val TUPLE_POSITION = "tuple_position"
    const val GPS_FLAG = "gps_flag"
    const val GPS_DISPLAYED_FLAG = "GPS_displayed_flag"
    const val GPS_RIBBON_DETAILS_ONCLICK = "GPS_ribbon_details_onclick"
    const val LOAD = "Load"
    const val CLICK = "Click"
    const val CS_SRP = "cs_srp"
    const val REDDEAL = "red_Deal"
    const val ETA_CLICKED = "ETA_clicked"
    const val FC_FILTER_SHOWN = "FC_filtershown"
    const val BP_CHANGED = "BP_changed"
    const val FC_FILTER_SELECTED = "FC_filterselected"
    const val PRIMO_DATA = "PB_en"
    const val SOURCE_DESTINATION = "source_destination"
    /**
     * Unlike the identifier-style keys above, this value and several later ones are phrases with
     * spaces and mixed case, and receivers match them character for character.
     */
    const val REDDEAL_FILTER_SHOWN = "redDeal contextual filter shown"
    const val TOP_CARD_DISPLAYED = "srpTopCardDisplay"
    const val SRP_CLICKS = "srp_clicks"
    const val SRP_VALUES = "srp_values"
    const val TOP_CARD_CLICKED = "srpTopCardClicked"
    const val REDDEAL_FILTER_CLICKED = "redDeal contextual filter clicked"
    const val LOGIN_AND_VIEW  = "Login & View"
    const val RED_DEAL_CORNER_TYPE = "RedDealCorner"
    const val LOGGED_IN_OFFER_ID = 4
    const val LOGIN_VIEW_TAPPED = "Login & view tapped"
    const val LOGIN_VIEW_DISPLAYED = "Login & view Displayed"
    const val OFFERS_DISPLAYED = "Offers displayed"
    const val OFFERS_COPIED = "Offers copied"
    const val SRP_CLICK_EVENT = "srp_click_event"
    const val PROCEED = "Proceed"
    const val SRP = "SRP"
    const val SRP_LOADED = "srp loaded"
    const val USERTYPE = "userType"
    const val EVENT_TYPE = "eventType"
    const val loggedInRequestCode = 2
    const val GALLERY_IMG_MAX_COUNT = 3
    const val BEST_PRICE_COACH_MARK = "Best_price_coach_mark"
    const val Pay_AT_BUS_COACH_MARK = "Pay_at_Bus_coach_mark"
    const val PRIMO_COACH_MARK = "Primo_coach_mark"
    const val PRIMO_COACH_MARK_LOADED = "PrimoCoachmarkLoaded"
    const val PRIMO_BOTTOM_SHEET_CLOSED = "PrimoBottomSheetDismissed"
    const val PRIMO_FILTER_APPLIED = "PrimoFilterApplied"
    const val PRIMO_LOGO_CLICK = "PrimoLogoClick"
    const val SINGLE_SEAT_COACH_MARK = "Single_seat_coach_mark"
    /**
     * These are plain val rather than const val, so they are not compile-time constants. They
     * cannot be used as annotation arguments and are fetched through the object at run time.
     */
    val PRIMO_NUDGE_COUNT = 2
    val SINGLE_SEAT_NUDGE_COUNT = 2
    const val CLOSE = "Close"
    const val COPY = "Copy"
    const val MINIMUM_BUSCOUNT_TO_SHOW_RATING_TOOLTIP = 3
    /**
     * The two float defaults are ordered, with 2.75 below 4.0; like the nudge counts, they are
     * plain val.
     */
    val DEFAULT_RATING_CUTTOFF_ONE = 2.75F
    val DEFAULT_RATING_CUTTOFF_TWO = 4.0F
    const val REPEAT_SESSION_DISPLAY = "recommended tuple SRP loaded"
    const val TIME_SLOTS_DISPLAY = "time slots displayed"
    const val TIME_SLOTS_APPLY = "time slots applied"
    const val TIME_SLOTS_SKIP = "time slots skipped"
    /**
     * Points at an SVG file, so whatever image loader displays it must be able to decode SVG.
     */
    const val APP_INSTALL_IMG_URL = "https://static.example/Images/IDN/promos/app_install.svg"
    const val CS_BOTTOM_SHEET_SHOWN = "CS bottom sheet shown"
    const val BOTTOM_SHEET_INTERACTION = "Bottom sheet interaction"
    const val SRP_PRIMO_AB = "SRP Primo AB"
    const val ENHANCED_RED_DEAL_COACH_MARK = "ENHANCED_RED_DEAL_COACH_MARK"
    const val ENHANCED_RED_DEAL_COACH_MARK_LOADED = "EnhancedRedDealCoachmarkLoaded"
    val ENHANCED_RED_DEAL_NUDGE_COUNT = 1

    object ABExperiments {
        const val TUPLE_MERGE_V3 = "TM_EXP_ENHANCED_V5"
        const val OfferDiscovery_AB_RTC="OFFER_DISCOVERY_AB_RTC"
    }

    object AuxilaryCardKeys{
        /**
         * Card keys are compared as exact strings; COMPOSITE and COMPOSITE_1 differ both in suffix
         * and in the case of their first letter.
         */
        const val SRP_TUPLE_FILTERS= "srpTupleFilters"
        const val STAGE_CARRIAGE_CARD= "stageCarriageCard"
        const val COMPOSITE= "composite"
        const val COMPOSITE_1= "Composite_1"
        const val STREAKS= "streaks"
        const val FREE_BUS_CHANGE= "freeBusCancelCard"

    }

    /**
     * The values are display-style phrases, while code refers to them through the lowerCamel
     * member names.
     */
    object RedDealAbConfirmActions {
        const val redDealSelected = "Show redDeal"
        const val redDealNotSelected = "Don't show redDeal"
        const val redDealOutsidePress = "Outside Clicked"
        const val redDealCloseButton = "Close Icon"
    }

    object RatingABExperiment {
        const val GREYED_RATINGS = "GREYED_RATINGS"
    }
    object RailSrpConstants {
        const val IS_FROM_BUS_SRP = "isFromBusSrp"
        /**
         * Shares its name with the outer SRP_LOADED but holds a differently cased string. Code
         * outside this object must write RailSrpConstants.SRP_LOADED to get this value.
         */
        const val SRP_LOADED = "SRP Loaded"
        const val TAB_CLICKED = "Tab clicked"
        const val TAB_STATUS = "tabStatus"
        const val DOJ = "doj"
        const val SRC_CODE = "srcCode"
        const val SRC_NAME = "srcName"
        const val DST_CODE = "dstCode"
        const val DST_NAME = "dstName"
    }

    /**
     * Each entry carries a fixed id that is independent of its ordinal. Turning a stored id back
     * into an entry means scanning the entries, since no lookup map is kept.
     */
    enum class FilterCardType(val id: Int) {
        FC(56),
        HIGHLY_RATED(21)
    }

    object POKUS_CONSTANTS{
        const val SRP_CLOSEST_BP_AB = "SRP_CLOSEST_BP_AB"
        const val UNIFIED_SRP = "UNIFIED_SRP"
    }

    /**
     * Entries carry no data, so their only numeric identity is the ordinal, which shifts if
     * entries are reordered or inserted.
     */
    enum class PRE_REGISTRATION_OOPS_TYPE{
        WHATSAPP_PRE_REGISTRATION,
        EMAIL_PRE_REGISTRATION
    }
}
