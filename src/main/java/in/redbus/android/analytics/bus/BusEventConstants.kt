/*
 * Declares a singleton object whose only contents are compile-time string constants, grouped by
 * section comments. Nested interfaces whose companion objects hold small sets of related tag
 * values sit among them. Nothing here computes, stores mutable state or needs calls in any order,
 * since each member is a fixed literal that callers read directly. Several different constant
 * names hold the same string, and some names do not match their strings, so the string value is
 * what identifies an entry to anything that receives it.
 */
package `in`.redbus.android.analytics.bus

/**
 * Bus event constants
 */
object BusEventConstants {
    /**
     * Every entry here is a Kotlin const val, so its literal is written into each Kotlin caller
     * when that caller is built. A caller built against an older copy of this object keeps the old
     * string until it is rebuilt.
     */
    const val BUS_SEARCH_RTC_AVAILABLE = "bus_search_rtc_available"
    const val BUS_SEARCH_CONTEXT_FILTER_DISPLAY = "bus_search_contextfilter_display"
    const val BUS_SEARCH_CONTEXT_FILTER_APPLY = "bus_search_contextfilter_apply"
    const val BUS_SEARCH_CONTEXT_FILTER_OOPS = "bus_search_contextfilter_oops"

    /**
     * The strings are case-sensitive and must match exactly wherever they are compared, so
     * renaming a constant is harmless but editing its quoted value is a different string
     * altogether.
     */
    const val BUS_SRP_LAUNCH_FROM_SEO = "bus_srp_launch_from_seo"
    const val BUS_SEARCH_PRIMO_DISPLAY = "bus_search_primo_display"
    const val BUS_SEARCH_PRIMO_CLICK = "bus_search_primo_click"
    /**
     * The constant name and its string differ here. Anything keyed by text sees
     * "bus_search_on_load_data", never the Kotlin name.
     */
    const val BUS_SEARCH_BUS_COUNT = "bus_search_on_load_data"
    const val BUS_SEARCH_SELECT_TYPE = "bus_search_filter_select_type"
    const val BUS_SEARCH_BROAD_MATCH = "bus_search_exact_broad_match"
    /**
     * The capital C in this value makes it a different string from an all-lowercase spelling. Case
     * is preserved as written.
     */
    const val BUS_SEARCH_BROAD_MATCH_CLICK = "bus_search_exact_match_Click"
    const val BUS_SEARCH_MATCH_CLICK = "bus_search_broad_match_click"
    const val BUS_SEARCH_EXACT_BP_DP = "bus_search_exact_bp_dp"
    const val BUS_SEARCH_BP_DP = "bus_search_bp_dp"
    /**
     * Apply and clear use separate strings rather than one event with a flag, so each is matched
     * on its own literal.
     */
    const val BUS_SEARCH_APPLY_FILTER = "bus_search_apply_filters"
    const val BUS_SEARCH_CLEAR_FILTER = "bus_search_clear_filters"
    const val BUS_SEARCH_SORT_TYPE = "bus_search_sort_type"
    const val BUS_SEARCH_PERS_SORT = "bus_search_pers_sort"
    const val BUS_SEARCH_SOURCE_DESTINATION = "bus_search_source_destination"
    const val BUS_SEARCH_FLEXITICKET_DISPAYED = "bus_search_flexiticket_displayed"
    const val BUS_SEARCH_OOPS_ERROR = "bus_search_oops_error"
    const val BUS_SEARCH_OOPS_SUGGESTION_TAPPED = "bus_search_oops_suggestion_tapped"
    const val BUS_PAGE_ERROR = "bus_page_error"
    /**
     * The short name COUNT resolves to "bus_count". It is unrelated to TOTAL_SEATS and
     * COUNT_OF_SUGGESTION further down, which hold other strings.
     */
    const val COUNT = "bus_count"
    /**
     * Unlike most entries, this value contains spaces and capitals. Any comparison against it must
     * keep that exact spelling and spacing.
     */
    const val BUS_DETAILS_SCREEN = "Bus Detail Screen"
    /**
     * Mixed case with underscores is kept as written. A lowercased copy of this string would not
     * be equal to it.
     */
    const val BUS_DETAILS_AMENITIES_PHOTOS = "Bus_Amenities_Photos"
    const val BUS_SEAT_TABS = "bus_seat_tabs"
    const val BUS_SEARCH_SEARCH_BACK = "bus_search_back"

    // RTC
    const val BUS_SEARCH_EXPAND_RTC = "bus_search_expand_rtc"
    /**
     * Expand and collapse are two separate literals, so a toggle needs whichever of the pair
     * matches its new state.
     */
    const val BUS_SEARCH_COLLAPSE_RTC = "bus_search_collapse_rtc"
    const val BUS_SEARCH_NEXT_DATE = "bus_search_next_date"
    const val BUS_SEARCH_PREV_DATE = "bus_search_prev_date"

    const val IS_SHORT_ROUTE = "is_short_route"
    /**
     * DESTINATION_ID and SOURCE_ID use short camelCase strings ("dstId", "srcId"), while
     * KEY_DESTINATION_ID and KEY_SOURCE_ID below use snake_case ("destination_id", "source_id").
     * The pairs are not interchangeable even though their names suggest the same field.
     */
    const val DESTINATION_ID = "dstId"
    const val SOURCE_ID = "srcId"
    const val RTC_ID = "rtcId"
    const val TRIP_TYPE = "trip_type"
    /**
     * KEY_ROUTE_ID holds "route_id". EVENT_ROUTEID further down holds "routeId", a different
     * string.
     */
    const val KEY_ROUTE_ID = "route_id"
    const val KEY_SOURCE_ID = "source_id"
    const val KEY_DESTINATION_ID = "destination_id"
    const val SCREEN_NAME = "screenName"

    const val KEY_SRP_CLICKS = "srp_clicks"
    /**
     * KEY_SD_PAIR holds "cityPair". SD_PAIR further down holds "source_destination", so the two
     * constants with similar names produce different text.
     */
    const val KEY_SD_PAIR = "cityPair"
    /**
     * This value starts with a capital letter, unlike the camelCase keys around it.
     */
    const val KEY_PRIMO = "Primo"

    const val KEY_CATEGORY_MODE = "categoryName"
    const val KEY_SOURCE_TYPE = "sourceType"
    const val KEY_PRIMO_DISPLAYED = "primoDisplayed"

    /**
     * These two event strings differ only by the trailing "Tap", so a reader comparing by prefix
     * would match both.
     */
    const val EVENT_BUS_SEAT_LAYOUT_OP_PHOTOS = "busSeatLayoutOperatorPhotos"
    const val EVENT_BUS_SEAT_LAYOUT_OP_PHOTOS_TAP = "busSeatLayoutOperatorPhotosTap"
    /**
     * These two values equal OperatorPhoto.TAG_DISPLAYED and OperatorPhoto.TAG_CLICKED declared
     * lower down. Either spelling yields the same string.
     */
    const val KEY_OPERATOR_PHOTO_DISPLAYED = "Displayed"
    const val KEY_OPERATOR_PHOTO_CLICKED = "Clicked"

    // Seat Preferences
    const val SEAT_PREF_SELECTED = "seat_pref_selected"
    const val SEAT_PREF_TAP = "seat_pref_tap"

    //Bus Srp Filters Events
    const val BUS_SEARCH_VIEWS_SEATS = "bus_search_view_seats"
    const val KEY_IS_ROUND_TRIP = "isRoundTrip"
    /**
     * KEY_STATUS and KEY_PAYMENT_STATUS both hold "status". If both are set in one string-keyed
     * map, only the last write survives.
     */
    const val KEY_STATUS = "status"
    const val KEY_RTC_AVAILABLE = "rtc_available"
    const val KEY_IS_CLEARED = "isCleared"
    const val KEY_VALUE = "value"
    /**
     * The name says TYPE but the string is "category". Go by the string when matching.
     */
    const val KEY_TYPE = "category"
    /**
     * KEY_SORT_NAME and KEY_SORT_TYPE both hold "type", as do KEY_CARD_TYPE, SEAT_TYPE,
     * KEY_PAYMENT_TYPE and KEY_FILTER_TYPE, six constants in all. Putting more than one of them
     * into the same string-keyed map keeps a single entry.
     */
    const val KEY_SORT_NAME = "type"
    const val KEY_SORT_TYPE = "type"
    const val KEY_FLEXI_BUS_COUNT = "srpFlexiTicketServiceCount"
    const val KEY_SEARCH_METHOD = "searchMethod"
    const val FILTER_CATEGORY = "filterCategory"

    /**
     * KEY_NAMES and EVENT_BUS_SEARCH_RTC both resolve to "name", so the two are indistinguishable
     * once turned into text.
     */
    const val KEY_NAMES = "name"
    const val EVENT_BUS_SEARCH_RTC = "name"

    /**
     * Three card-position keys exist with different strings: "cardIndex" here, "card_position"
     * next, and "position_of_card" under KEY_POSITION_OF_CARD. Each is a separate key.
     */
    const val KEY_CARD_INDEX = "cardIndex"
    const val KEY_CARD_POSITION = "card_position"

    const val BUS_SEARCH_DATE_SELECT = "bus_search_calendar_date_select"
    const val BUS_SEARCH_CALENDER_CLICK = "bus_search_calendar_click"
    const val KEY_FILTER_NAME = "filterName"
    const val KEY_FILTER_POSITION = "filterPosition"

    /**
     * The interface declares nothing except its companion object, so it acts as a namespace. Its
     * values read as BusEventConstants.FilterType.CONTEXTUAL, and nothing has to implement it to
     * reach them.
     */
    interface FilterType {
        companion object {
            const val CONTEXTUAL = "Contextual"
            const val ALL_FILTERS = "AllFilters"
        }
    }

    //Bus Payment Events
    const val BUS_PAYMENT_WALLETS_COUNT = "bus_payment_wallets_count"
    /**
     * The payment group below uses the "bus_payment_" prefix, with a few camelCase exceptions such
     * as BUS_PAYMENT_INSTRUMENT_SELECTED.
     */
    const val BUS_PAYMENT_TOTAL_BANKS = "bus_payment_total_banks"
    const val BUS_PAYMENT_LOGIN_STATUS = "bus_payment_login_status"
    const val BUS_PAYMENT_TOTAL_SAVED_CARDS = "bus_payment_total_saved_cards"
    const val BUS_PAYMENT_SAVED_AMOUNT = "bus_payment_saved_amount"
    const val BUS_PAYMENT_COUPON_CODE = "bus_payment_coupon_code"
    const val BUS_PAYMENT_FARE_AMOUNT = "bus_payment_fare_amount"
    const val BUS_PAYMENT_NEW_PAGE = "bus_payment_new_page"
    const val BUS_PAYMENT_OLD_PAGE = "bus_payment_old_page"
    const val BUS_PAYMENT_LOGIN_DISPLAY = "bus_payment_login_display"
    const val BUS_PAYMENT_SESSION_TIMEOUT = "bus_payment_session_time_out"
    const val BUS_PAYMENT_VIEW_SUMMARY = "bus_payment_view_summary"
    const val BUS_PAYMENT_HIDE_SUMMARY = "bus_payment_hide_summary"
    const val BUS_PAYMENT_BACK_BUTTON = "bus_payment_back_button_popup"
    const val BUS_PAYMENT_BACK_BUTTON_CTA = "bus_payment_back_popup_cta"
    /**
     * BUS_PAYMENT_SELECTED_INSTRUMENT holds "bus_payment_selected_instrument", whereas
     * BUS_PAYMENT_INSTRUMENT_SELECTED below holds "paymentInstrumentSelected". Their names are
     * near mirrors but their strings are unrelated.
     */
    const val BUS_PAYMENT_SELECTED_INSTRUMENT = "bus_payment_selected_instrument"
    @Deprecated("Removed")
    const val BUS_PAYMENT_CARD_PAY_NOW = "bus_payment_saved_card_pay_now"
    @Deprecated("Removed")
    const val BUS_PAYMENT_ADD_CARD_PAY_NOW = "bus_payment_add_card_pay_now"
    /**
     * The add-card type event and the add-card event keep separate strings. The deprecated pay-now
     * entries above do not change what these two hold.
     */
    const val BUS_PAYMENT_ADD_CARD_TYPE = "bus_payment_add_card_type"
    const val BUS_PAYMENT_SELECTED_ADD_CARD = "bus_payment_add_card"
    /**
     * This entry is deprecated like the two above, so any use produces a warning while its value
     * stays "bus_payment_add_upi".
     */
    @Deprecated("")
    const val BUS_PAYMENT_ADD_UPI = "bus_payment_add_upi"

    /**
     * The failed and plain verify events share the prefix "bus_payment_verify_upi", so a prefix
     * match on that text covers both.
     */
    const val BUS_PAYMENT_VERIFY_UPI_FAILED = "bus_payment_verify_upi_failed"
    const val BUS_PAYMENT_VERIFY_UPI = "bus_payment_verify_upi"

    const val BUS_PAYMENT_UPI_APP_NAME = "bus_payment_upi_app_name"
    const val BUS_PAYMENT_SELECTED_SAVED_CARD = "bus_payment_selected_saved_card"
    const val BUS_PAYMENT_SEARCH_BANK = "bus_payment_search_bank"
    const val BUS_PAYMENT_CHECK_ANOTHER_WALLET = "bus_payment_check_other_wallet"
    const val BUS_PAYMENT_COUPON_CODE_STATUS = "bus_payment_coupon_code_status"
    const val BUS_PAYMENT_APPLY_OFFER = "bus_payment_apply_offer"
    const val BUS_PAYMENT_REMOVE_OFFER = "bus_payment_remove_offer"
    const val BUS_PAYMENT_ADD_INSURANCE = "bus_payment_add_insurance"

    const val BUS_PAYMENT_REMOVE_INSURANCE = "bus_payment_remove_insurance"
    const val BUS_PAYMENT_INSTRUMENT_SELECTED = "paymentInstrumentSelected"

    const val BUS_PAYMENT_SELECT_BANK = "bus_payment_select_bank"

    /**
     * The name ends in AMOUNT but the string ends in "discount". Only the string is visible to
     * whatever receives it.
     */
    const val BUS_PAYMENT_RED_DEAL_AMOUNT = "bus_payment_red_deal_discount"

    const val BUS_PAYMENT_SELECTED_WALLET = "bus_payment_selected_wallet"

    // Payment Status
    const val KEY_PAYMENT_STATUS = "status"

    const val BUS_PAYMENT_RED_WALLET_TOTAL = "bus_payment_red_wallet_total_balance"

    const val BUS_PAYMENT_PREFERRED_OPTION = "bus_payment_preferred_option"

    /**
     * BUS_PAYMENT_RED_WALLET is an event-style string ending "_amount". KEY_WALLET_AMOUNT below
     * uses the shorter "red_wallet_amt".
     */
    const val BUS_PAYMENT_RED_WALLET = "bus_payment_red_wallet_amount"

    const val BUS_PAYMENT_RED_WALLET_REMOVE = "bus_payment_red_wallet_remove"

    const val BUS_PAYMENT_PREFERRED_OPTION_TYPE = "bus_payment_preferred_option_type"

    /**
     * The new-page and old-page keys are separate strings, so both can be present at once with
     * independent values.
     */
    const val KEY_NEW_PAGE_LOADED = "isNewPageLoad"
    const val KEY_OLD_PAGE_LOADED = "isOldPageLoad"
    const val KEY_WALLET_AMOUNT = "red_wallet_amt"
    const val KEY_TOTAL_BALANCE = "totalBalance"
    /**
     * KEY_COUPON_CODE is just "code", while BUS_PAYMENT_COUPON_CODE above is the longer event
     * string. They are not the same text.
     */
    const val KEY_COUPON_CODE = "code"
    const val KEY_CARD_TYPE = "type"
    const val KEY_OFFER_CODE = "offerCode"
    const val KEY_UPI_HANDLE = "upiHandle"
    const val KEY_UPI_NAME = "upiName"
    const val KEY_ADD_UPI_CLICK = "addUPIClick"
    const val KEY_VERIFICATION_FAILED = "verificationFailed"
    const val KEY_CARD_ADD_CLICK = "newCardAddClick"

    const val KEY_TOTAL_FARE = "totalFare"
    /**
     * Two instrument-type keys coexist: "instrument_type" in snake_case and
     * "selectedInstrumentType" in camelCase.
     */
    const val KEY_SELECTED_VOUCHER_INSTRUMENT_TYPE = "instrument_type"
    const val KEY_SELECTED_INSTRUMENT_TYPE = "selectedInstrumentType"
    const val KEY_WALLETS = "totalWallets"
    const val KEY_ACTION = "action"
    const val KEY_CHANGE_TYPE = "changeType"
    const val KEY_TOTAL_BANKS = "totalBanks"
    const val KEY_TOTAL_CARDS = "totalCards"
    const val KEY_BANK_NAME = "bankName"
    const val KEY_IS_SEARCH_BANK = "isSearchBank"
    const val KEY_OFFER_VALUE = "offerValue"
    /**
     * KEY_CARD_CLICK, KEY_IS_CLICKED and KEY_SUMMARY_CLICKED all hold "isClicked", three names for
     * one string.
     */
    const val KEY_CARD_CLICK = "isClicked"

    // Seat Layout
    const val BUS_SEAT_PRICE_PLOY = "bus_seat_price_ploy"
    const val BUS_SEAT_NO_OF_SEATS = "bus_seat_number_of_seats"
    const val BUS_SEAT_DECK_TYPE = "bus_seat_deck_type"
    const val BUS_SEAT_BUS_DETAILS_CLOSE = "bus_seat_bus_details_close"
    const val BUS_SEAT_FARE_DETAILS = "bus_seat_fare_details"
    /**
     * The string ends in "_click" although the constant name does not.
     */
    const val BUS_SEAT_BP_DP_CHANGE = "bus_seat_bp_dp_change_click"

    const val BUS_SEAT_SELECTED_TAB = "bus_seat_selected_tab"

    /**
     * The selected-price event differs from the plain one above only by "selected_" in the middle
     * of the string.
     */
    const val BUS_SEAT_SELECTED_PRICE_PLOY = "bus_seat_selected_price_ploy"

    const val BUS_SEAT_REVIEW_SORT_TYPE = "bus_seat_review_sort_type"

    const val BUS_SEAT_REVIEW_FILTER_TYPE = "bus_seat_review_filter_type"

    const val BUS_SEAT_SELECT_BP_DP = "bus_seat_select_bp_dp"
    /**
     * Select and selected-point are separate events, one without and one with "_point" at the end
     * of its string.
     */
    const val BUS_SEAT_SELECTED_BP_DP_POINT = "bus_seat_selected_bp_dp_point"

    const val BUS_SEAT_ALL_REVIEWS = "bus_seat_all_reviews"

    const val BUS_SEAT_CLOSE_REVIEWS = "bus_seat_close_reviews"

    const val BUS_SEAT_OPERATOR_PHOTO = "bus_seat_operator_photo"

    const val BUS_SEAT_ALL_AMENITIES = "bus_seat_all_amenities"

    /**
     * The constant name reads RESTS but the string reads "rest_stops". BUS_BUDDY_RESTS_STOP later
     * follows the same pattern.
     */
    const val BUS_SEAT_RESTS_STOPS = "bus_seat_rest_stops"

    const val BUS_SEAT_SELECTED_DECK = "bus_seat_selected_deck"

    /**
     * The next four entries break from event naming: SEAT_TYPE is "type", and TOTAL_SEATS is
     * "total_seats".
     */
    const val BUS_SEAT_TOTAL_AVAILABLE_SEATS = "bus_seat_total_available_seats"
    const val SEAT_TYPE = "type"
    const val KEY_PRICE_PLOY = "totalPricePloy"
    const val TOTAL_SEATS = "total_seats"
    const val BUS_CUST_INFO_LOGGED_IN = "bus_custInfo_logged_in"
    /**
     * BUS_CUST_INFO_LOGIN_BANNER extends the logged-in string with "_banner". The login event on
     * the next line holds "bus_custInfo_login".
     */
    const val BUS_CUST_INFO_LOGIN_BANNER = "bus_custInfo_logged_in_banner"
    const val BUS_CUST_INFO_LOGIN = "bus_custInfo_login"
    const val BUS_CUST_INFO_PASSENGER_EDIT ="bus_custInfo_passenger_edit"
    const val BUS_CUST_INFO_UNCHECKED_OPTIONS ="bus_custInfo_unchecked_options"
    const val BUS_CUST_INFO_CHECKED_OPTIONS ="bus_custInfo_checked_options"
    const val BUS_CUST_INFO_READ_TNC="bus_custInfo_read_tnc"
    const val BUS_CUST_INFO_PREFILL_DETAILS = "bus_custInfo_prefill_details"
    /**
     * This value lacks the "bus_" prefix its neighbours carry. The key after it spells "phoneNum"
     * with a capital N, so the two strings differ in more than their suffix.
     */
    const val BUS_CUST_INFO_PHONENUM_PRE_FILLED = "custInfo_phonenum_pre_filled"
    const val KEY_PHONENUM_PRE_FILLED = "phoneNum_pre_filled"
    const val KEY_HAS_CHILD_PAX = "hasChildPax"
    const val KEY_NO_OF_PAX = "no_of_pax"

    // Crowd Source
    const val CROWD_SOURCE_FEEDBACK_SHOWN = "crowdSourceFeedbackShown"
    const val PRIMO_COACH_MARK_DISMISSED = "PrimoCoachMarkDismissed"

    const val PRIMO_POPUP_DISMISSED = "PrimoPopupDismissed"
    const val PRIMO_LOGO_CLICK = "PrimoLogoClick"

    // booking confirmed VOucher page
    const val PAYMENT_VOUCHER_COMPLETE = "bus_voucher_payment_complete"
    const val PAYMENT_VOUCHER_ERROR = "bus_voucher_error"
    const val PAYMENT_VOUCHER_STATUS = "bus_voucher_status"
    const val PAYMENT_VOUCHER_TIME = "bus_voucher_time"
    const val PAYMENT_VOUCHER_INSTRUMENT = "bus_voucher_payment_instrument"
    const val PAYMENT_VOUCHER_OPERATOR = "bus_voucher_operator"
    const val PAYMENT_VOUCHER_REFER_CLICK = "bus_voucher_refer_click"
    const val PAYMENT_VOUCHER_BANK_NAME = "bus_voucher_bank_name"

    /**
     * KEY_SOURCE_NAME holds "sourceName", the same string as EVENT_SOURCE_NAME further down.
     * KEY_SRC_NAME uses "source_name" instead.
     */
    const val KEY_SOURCE_NAME = "sourceName"
    /**
     * KEY_DEST_NAME is "dest_name". KEY_DESTINATION_NAME and EVENT_DESTINATION_NAME both hold
     * "destinationName".
     */
    const val KEY_DEST_NAME = "dest_name"
    const val KEY_IS_CLICKED = "isClicked"
    const val KEY_NUM_SEATS = "totalSelectedSeats"
    const val KEY_SEAT_LOCATION = "selectedDeckType"
    const val KEY_PRICE = "price_type"
    const val KEY_BP_DP_SELECTED = "boardingDroppingSelected"
    const val KEY_CHILD_FARE_APPLICABLE = "childFareAvailable"
    const val KEY_SUMMARY_CLICKED = "isClicked"
    const val KEY_BP_DP_POINT = "selectedBPDPPoints"
    const val KEY_LOGIN_CLICKED = "isLoginClicked"
    const val KEY_POPUP_DISPLAY = "popupDisplay"
    const val KEY_PAY_NOW_CLICK = "isPayNowClick"
    const val KEY_PAYMENT_COMPLETE = "paymentComplete"
    const val KEY_INFO = "info"
    const val KEY_EDIT_DETAIL = "editDetails"
    const val KEY_OPERATOR_STATUS = "operator_status"
    const val KEY_TICKET_CANCELLATION_AVAILABLE = "ticketCancellationAvailable"
    /**
     * KEY_DOJ is "doj", while KEY_DOJ_DIFF and BUS_HOME_DOJ_DIFFERENCE hold different longer
     * strings built on it.
     */
    const val KEY_DOJ = "doj"
    const val KEY_TIME = "time"
    const val KEY_DETAIL = "details"
    const val KEY_PAYMENT_TYPE = "type"
    const val KEY_PAYMENT_METHOD = "PaymentMethod"

    /**
     * These two values mix capitals and underscores, "Phone_Number" and "Email_Id", and must be
     * matched in that exact form.
     */
    const val EVENT_PHONE_NO = "Phone_Number"
    const val EVENT_EMAIL_ID = "Email_Id"

    /**
     * USER_TYPE holds "userType" and KEY_USERTYPE below holds "UserType". They differ only in the
     * case of the first letter, so they are distinct strings.
     */
    const val USER_TYPE = "userType"
    const val USER_TYPE_SEARCH_LOAD = "user_type_search_load"
    const val BP = "bp"
    const val DP = "dp"
    /**
     * OPERATOR_NAME is camelCase "operatorName", while KEY_OPERATOR_NAME later is "operator_name".
     */
    const val OPERATOR_NAME = "operatorName"
    const val KEY_CONNECTED_ROUTES = "connected_service"
    /**
     * The three validation strings share the "_Validation" ending with different leading tokens.
     */
    const val BO_CONTACT_VALIDATION = "BO_Contact_Validation"
    const val BP_DIRECTION_VALIDATION = "BP_Direction_Validation"
    const val DP_DIRECTION_VALIDATION = "DP_Direction_Validation"
    const val KEY_SRC_NAME = "source_name"
    /**
     * The four strike-through values differ only in their leading token. The last one starts with
     * "CustInfoSRP", not just "CustInfo".
     */
    const val AUTO_SL_STRIKE_THROUGH_PRICE_DISPLAYED = "AutoSLStrikeThroughPriceDisplayed"
    const val SL_STRIKE_THROUGH_PRICE_DISPLAYED = "SLStrikeThroughPriceDisplayed"
    const val SRP_STRIKE_THROUGH_PRICE_DISPLAYED = "SRPStrikeThroughPriceDisplayed"
    const val CUSTINFO_STRIKE_THROUGH_PRICE_DISPLAYED = "CustInfoSRPStrikeThroughPriceDisplayed"

    /**
     * Another member-less namespace interface, holding two capitalised tag values in its companion
     * object.
     */
    interface CustomerType {
        companion object {
            const val MALE = "Male"
            const val FEMALE = "Female"
        }
    }

    // Keys
    const val KEY_ALL_AMENITIES = "isAllAmenitiesClicked"

    // Enhanced Screen Layout
    const val ENHANCED_SCREEN_LAYOUT = "enhancedSLdisplayed"
    /**
     * Despite the ENHANCED_SCREEN_LAYOUT prefix on the name, the string is only "seatTapped".
     */
    const val ENHANCED_SCREEN_LAYOUT_SEAT_TAPPED = "seatTapped"
    const val ENHANCED_SCREEN_LAYOUT_AMENITIES_DISPLAYED = "AmentiesDisplayed"
    /**
     * KEY_AMOUNT, KEY_IS_TOGGLED and KEY_AVAILABLE_SEATS are short camelCase keys, while
     * KEY_CONTACT_NUMBER and COUNT_OF_SUGGESTION are snake_case.
     */
    const val KEY_AMOUNT = "amount"
    const val KEY_IS_TOGGLED = "isToggled"
    const val KEY_AVAILABLE_SEATS = "availableSeats"
    const val KEY_CONTACT_NUMBER = "contact_number"
    const val COUNT_OF_SUGGESTION = "count_of_suggestions"

    // No SL Screen Layout Seat Tap
    const val NO_SL_SCREEN_LAYOUT = "SeatLayoutCountScreenDisplayed"
    const val NO_SL_SEAT_CLICKED = "SeatCountClicked"

    // Insurance Screen Layout
    const val BUS_CUST_INFO_INSURANCE_AB = "CustInfoInsAB"
    /**
     * Every other string in this group ends in "InsAB". INSURANCE_DISPLAY is the exception, using
     * "Insurance_display".
     */
    const val INSURANCE_DISPLAY = "Insurance_display"
    const val BUS_CUST_INFO_INSURANCE_TY_LAUNCH_AB = "TYLaunchInsAB"
    const val BUS_CUST_INFO_INSURANCE_NO_TAPPED_BEFORE_ERROR_AB = "NoTappedBeforeErrorInsAB"
    const val BUS_CUST_INFO_INSURANCE_NO_TAPPED_AFTER_ERROR_AB = "NoTappedAfterErrorInsAB"
    const val BUS_CUST_INFO_INSURANCE_YES_TAPPED_BEFORE_ERROR_AB = "YesTappedBeforeErrorInsAB"
    const val BUS_CUST_INFO_INSURANCE_YES_TAPPED_AFTER_ERROR_AB = "YesTappedAfterErrorInsAB"
    const val BUS_CUST_INFO_INSURANCE_ERROR_AB = "ErrorInsAB"
    const val BUS_CUST_INFO_INSURANCE_PROCEED_TO_PAYMENT_AB = "ProceedToPaymentInsAB"

    // Meal Screen Layout
    const val BUS_CUST_INFO_MEAL_DISPLAYED = "MealOptionDisplayed"
    /**
     * Displayed and clicked differ only in the last word of a shared "MealOption" prefix.
     */
    const val BUS_CUST_INFO_MEAL_CLICKED = "MealOptionClicked"
    const val KEY_CLICKED = "clicked"
    const val KEY_IS_CLOSED = "isClosed"
    /**
     * The name and string both contain "triple5" and are used exactly as written.
     */
    const val KEY_TRIPLE5_NAME = "triple5Display"

    // Bus Buddy
    const val KEY_IMPRESSIONS = "impressions"
    const val KEY_ITEMS = "items"
    const val KEY_TITLE = "title"
    const val KEY_DESTINATION_NAME = "destinationName"
    /**
     * BB_CLICKS and BB_VALUES share a prefix and differ only in their final word.
     */
    const val BB_CLICKS = "velreNia_clicks"
    const val BB_VALUES = "velreNia_values"
    const val BUS_BUDDY_LAUNCH = "bus_buddy_launch"
    const val BUS_BUDDY_LIVE_TRACKING = "bus_buddy_live_tacking"
    const val BUS_BUDDY_RESCHEDULE_TICKET_TAP = "bus_buddy_reschedule_ticket_tap"
    const val BUS_BUDDY_CLICK_CONTRACT = "bus_buddy_click_contact"
    const val BUS_BUDDY_DOWNLOAD_TICKET = "bus_buddy_download_ticket"
    const val BUS_BUDDY_CANCEL_TICKET = "bus_buddy_cancel_ticket"
    const val BUS_BUDDY_CANCEL_TICKET_TAP = "bus_buddy_cancel_ticket_tap"
    const val BUS_BUDDY_TRAVEL_TIPS = "bus_buddy_travel_tips"
    const val BUS_BUDDY_BUS_ASSIGNMENT = "bus_buddy_bus_assignment"
    /**
     * This entry uses a camelCase string, "bbMultipleQRCodeClicked", unlike the "bus_buddy_"
     * strings around it.
     */
    const val BUS_BUDDY_MULTIPLE_QR_CODE_CLICKED = "bbMultipleQRCodeClicked"
    const val BUS_BUDDY_APP_QR_CODE_DISPLAYED = "bus_buddy_qr_code_displayed"
    const val BUS_BUDDY_APP_QR_CODE_TAPPED = "bus_buddy_qr_code_tapped"
    const val BUS_BUDDY_BP_IMAGES_DISPLAYED = "bus_buddy_bp_images_displayed"
    const val BUS_BUDDY_VIEW_DIRECTIONS = "bus_buddy_view_direction"
    const val BUS_BUDDY_VIEW_DIRECTIONS_TAP = "bus_buddy_view_direction_tap"
    const val BUS_BUDDY_RESTS_STOP = "bus_buddy_rest_stops"
    const val BUS_BUDDY_AMENITIES = "bus_buddy_amenities"
    const val BUS_BUDDY_APP_INSTALL_TAP = "bus_buddy_install_tap"
    /**
     * BUS_BUDDY_APP_INSTALL_DEPTH and KEY_APP_INSTALL_DEPTH below have different strings. The key
     * version is "install_type".
     */
    const val BUS_BUDDY_APP_INSTALL_DEPTH = "bus_buddy_install_depth"
    const val BUS_BUDDY_WAKE_UP_ALARM = "bus_buddy_wake_up_alarm"
    const val BUS_BUDDY_WAKE_UP_ALARM_TAP = "bus_buddy_wake_up_alarm_tap"
    const val BUS_BUDDY_TRACK_MY_BUS = "bus_buddy_track_my_bus"
    const val BUS_BUDDY_TRACK_MY_BUS_TAP = "bus_buddy_track_my_bus_tap"
    const val BUS_BUDDY_SHARE_TICKET = "bus_buddy_share_ticket"
    const val BUS_BUDDY_RESCHEDULE_TICKET_STATUS = "bus_buddy_reschedule_ticket_status"
    const val BUS_BUDDY_IN_APP_CHAT_DISPLAYED = "bus_buddy_in_app_chat_displayed"
    const val BUS_BUDDY_IN_APP_CHAT_DISPLAYED_USERS = "bus_buddy_in_app_chat_displayed_users"
    const val BUS_BUDDY_IN_APP_CHAT_DISPLAYED_OPERATOR = "bus_buddy_in_app_chat_displayed_operator"
    const val BUS_BUDDY_IN_APP_CHAT_OPERATOR_STATUS = "bus_buddy_in_app_chat_operator_status"
    const val BUS_BUDDY_IN_APP_CHAT_NO_OF_USERS = "bus_buddy_in_app_chat_no_of_users"
    const val BUS_BUDDY_IN_APP_CHAT_NOW = "bus_buddy_in_app_chat_now"
    const val BUS_BUDDY_SELF_HELP = "bus_buddy_self_help"
    const val BUS_BUDDY_SELF_HELP_TAP = "bus_buddy_self_help_tap"
    const val BUS_BUDDY_SCROLL_DEPTH = "bus_buddy_scroll_depth"
    /**
     * The name says DEPTH but the string is "install_type". Match on the string.
     */
    const val KEY_APP_INSTALL_DEPTH = "install_type"
    const val KEY_APP_INSTALL_CLICKED = "install_clicked"
    const val KEY_QR_CODE_CLICKED = "qr_code_clicked"
    const val KEY_WAKE_UP_CLICKED ="wake_up_clicked"
    const val KEY_CHAT_CLICKED = "chat_clicked"
    const val KEY_CANCEL_CLICKED = "cancel_clicked"
    /**
     * KEY_RESCHEDULE holds "reschedule_available", and the clicked key after it holds
     * "reschedule_clicked". KEY_TICKET_RESCHEDULE_AVAILABLE is a third, longer string.
     */
    const val KEY_RESCHEDULE = "reschedule_available"
    const val KEY_RESCHEDULE_CLICKED = "reschedule_clicked"
    const val KEY_TRACK_MY_BUS_TAP = "track_my_bus_tapped"
    /**
     * KEY_TRAVELS_NAME is "travels_name". TRAVELS_NAME further down is "travelsName", a separate
     * string.
     */
    const val KEY_TRAVELS_NAME = "travels_name"
    const val DOWNLOAD_TICKET_CLICKED = "downloadTicketClicked"
    /**
     * The four preferred-point strings pair "Pref" with BP or DP and Shown or Tapped. The order of
     * the declarations does not follow that pairing.
     */
    const val BUS_PREFERRED_DP_TAPPED = "PrefDPTapped"
    const val BUS_PREFERRED_DP_SHOWN = "PrefDPShown"
    const val BUS_PREFERRED_BP_SHOWN = "PrefBPShown"
    const val BUS_PREFERRED_BP_TAPPED = "PrefBPTapped"
    const val BUS_EVENT_PREVIOUSLY_BOOKED_BUS_DISPLAYED = "PreviouslyBookedBusDisplayed"
    const val BUS_EVENT_PREVIOUSLY_BOOKED_BUS_CLICKED = "PreviouslyBookedBusClicked"
    /**
     * The three previously-booked keys use different casing patterns but all begin with
     * "previouslyBooked" or "isPreviouslyBooked".
     */
    const val PREVIOUSLY_BOOKED_VIEWED_EVENT = "previouslyBookedViewedSRP"
    const val PREVIOUSLY_BOOKED_RATING = "previouslyBookedBusRating"
    const val IS_PREVIOUSLY_BOOKED = "isPreviouslyBookedBus"
    const val KEY_DAY = "day"
    const val KEY_TIN = "tin"
    const val KEY_CITY = "city"
    /**
     * This value mixes lowercase with the capitalised "ID" and must be reproduced exactly.
     */
    const val KEY_ID_STATUS = "co_traveller_ID_status"
    const val KEY_INTERIM_SCREEN = "interim_screen"
    const val RESCHEDULE_COMPONENT_DISPLAYED = "RescheduleComponentDisplayed"
    const val KEY_TICKET_RESCHEDULE_AVAILABLE = "is_ticket_reschedule_available"
    const val KEY_TICKET_CANCELLABLE = "is_ticket_cancellable"
    const val KEY_OPERATOR_ID = "operator_id"
    /**
     * Latitude and longitude keys are the bare strings "lat" and "lon".
     */
    const val KEY_LAT = "lat"
    const val KEY_LON = "lon"
    const val KEY_PHOTO_CLICKED = "onPhotoClicked"
    /**
     * The name says PHOTO_TYPE but the string is the generic "eventType".
     */
    const val KEY_PHOTO_TYPE = "eventType"
    const val KEY_MODE = "mode"

    /**
     * The GFT and WFT names are used as they stand. Their strings follow the same prefixes in
     * PascalCase.
     */
    const val GFT_BUTTONS_DISPLAYED = "GFTButtonsDisplayed"
    const val GFT_FINAL_SCREEN_DISPLAYED = "GFTFinalScreenDisplayed"
    const val GFT_INTERIM_SCREEN_DISPLAYED = "GFTInterimScreenDisplayed"
    const val WFT_SCREEN_DISPLAY = "WFTScreenDisplayed"
    const val WFT_SCREEN_REBOOK_CLICKED = "WFTScreenRebookClicked"
    /**
     * The constant name begins KET, not KEY, and holds "wft_rebook". It must be referenced by that
     * exact name.
     */
    const val KET_TRY_AGAIN = "wft_rebook"
    const val KEY_TIMEOUT = "timeout"
    const val KEY_TIMER_DISPLAY = "timer_display"
    const val GFT_SCREEN_CHAT_CLICKED = "GFTScreenChatClicked"
    const val F_SCREEN_CHAT_CLICKED = "FScreenChatClicked"
    /**
     * EVENT_ROUTEID is "routeId", distinct from KEY_ROUTE_ID ("route_id") near the top.
     */
    const val EVENT_ROUTEID = "routeId"
    const val EVENT_IS_CITY_EXPRESS_BUS = "isCityExpressBus"
    const val KEY_DOJ_DIFF = "doj_difference"
    const val KEY_GFT_CTA_BUTTON = "GFT_CTA_Button"
    const val FEEDBACK_RESPONSE = "feedbackResponse"
    const val KEY_BOARDING_TIME = "boarding_time"
    const val GFT_SCREEN_TIMER_DISPLAYED = "GFTScreenTimerDisplayed"
    const val RG_DISPLAYED = "RGDisplayed"
    const val RG_CLICKED = "RGClicked"

    /**
     * The rebook strings below start with "Rebook", while the constant names start with GFT_.
     * GFT_REBOOK_CHOOSE_BUS is the only snake_case one.
     */
    const val GFT_REBOOK_CLICKED = "RebookClicked"
    const val GFT_REBOOK_INTERMEDIATE_POPUP_SEEN = "RebookIntermediateScreenPopupSeen"
    const val GFT_REBOOK_CONFIRM_CLICKED = "RebookConfirmClicked"
    const val GFT_REBOOK_SEATLAYOUT_DISPLAYED = "RebookSeatLayoutDisplayed"
    const val GFT_REBOOK_SUCCESS = "RebookSuccess"
    const val GFT_REBOOK_FAILURE = "RebookFailure"
    const val GFT_REBOOK_CHOOSE_BUS = "gft_rebook_choose_bus"

    //WALLET EVENT CONSTANTS
    const val BUS_WALLET_SRP_SHOWN = "bus_srp_wallet_card_shown"
    /**
     * The name ends in SHOWN but the string ends in "details_clicked".
     */
    const val BUS_WALLET_SRP_BS_SHOWN = "bus_srp_wallet_details_clicked"

    // Amenities Label
    const val BUS_AMENITIES_AVAILABLE = "AmenitiesAvailable"

    //Offers
    const val KEY_TAG = "Tag"
    const val DESTINATION = "destination"
    const val SOURCE = "source"

    // Payment Screen Events
    const val BUS_PAYMENT_STATUS = "bus_payment_status"
    /**
     * SUCCESS equals PaymentStatus.TAG_SUCCESS, both "Success". FAILURE is "Failure", whereas
     * PaymentStatus.TAG_FAILURE is "Reject", so the two failure constants are not interchangeable.
     */
    const val SUCCESS = "Success"
    const val FAILURE = "Failure"

    // Operator Photos Available
    const val BUS_OPERATOR_IMAGES_AVAILABLE = "BO_PhotosAvailable"

    /**
     * Unlike the bus payment entries, this string starts with "rail_".
     */
    const val RAILS_PAYMENT_SELECTED_INSTRUMENT = "rail_payment_mode"

    /**
     * The nested status pair uses "Reject" for failure. Choose this interface or the top-level
     * SUCCESS and FAILURE by which string is needed.
     */
    interface PaymentStatus {
        companion object {
            const val TAG_SUCCESS = "Success"
            const val TAG_FAILURE = "Reject"
        }
    }

    /**
     * The first string uses the plural "DOJs" and lowercase "shown", while the next two use "DOJ",
     * so the three do not share a uniform form.
     */
    const val ALTERNATE_DOJS_SHOWN = "Alternate_DOJs_shown"
    const val ALTERNATE_DOJ_CLICKED = "Alternate_DOJ_Clicked"
    const val ALTERNATE_DOJ_TAB_SWITCH = "Alternate_DOJ_tab_switch"

    const val KEY_SHARE_CLICKED = "share_clicked"
    /**
     * The name reads BUS_BUDDY_RETURN_TRIP but the string is "return_trip_nudge".
     */
    const val BUS_BUDDY_RETURN_TRIP = "return_trip_nudge"

    const val CROWD_SOURCE_FEEDBACK_RESPONSE = "crowdSourceFeedbackResponse"

    /**
     * The two co-traveller strings use the plural "co_travellers", while KEY_ID_STATUS above uses
     * the singular "co_traveller".
     */
    const val BUS_CUST_INFO_CO_TRAVELLER_ID_PRE_FILLED = "co_travellers_ID_pre_filled"
    const val BUS_CUST_INFO_CO_TRAVELLER_ID_VISIBLE = "co_travellers_ID_visible"

    const val KEY_GENDER = "gender"
    const val KEY_BUS_NUMBER = "bus_number"
    const val KEY_TRACK_MY_BUS_AVAILABLE = "track_my_bus_available"
    const val KEY_LIVE_TRACKING_STATUS = "live_tracking_status"
    const val KEY_BUS_ASSIGNMENT_STATUS = "bus_assignment_status"
    const val KEY_TAB_INFO = "tabs_info"
    /**
     * The selected boarding and dropping point keys are capitalised with underscores,
     * "Selected_BP" and "Selected_DP".
     */
    const val KEY_BP_NAME ="Selected_BP"
    const val KEY_DP_NAME ="Selected_DP"

    /**
     * The SRP variant is the plain string with an "srp_" prefix added.
     */
    const val LOCATION_PERMISSION_STATUS = "location_permission_status"
    const val SRP_LOCATION_PERMISSION_STATUS = "srp_location_permission_status"

    // Bus Buddy Event Keys
    const val KEY_DAY_TYPE = "selectedDay"
    const val KEY_OPERATOR_NAME = "operator_name"
    /**
     * This key starts with a capital B, "Bus_buddy_launch_time", unlike BUS_BUDDY_LAUNCH's
     * lowercase string.
     */
    const val KEY_BUS_BUDDY_LAUNCH_TIME = "Bus_buddy_launch_time"

    // SRP
    const val BUS_SEARCH_TUPLE_CLICK = "tupleClick"
    /**
     * One of the six "type" constants noted above, so it cannot be told apart from the sort, card,
     * seat or payment type keys by string.
     */
    const val KEY_FILTER_TYPE = "type"
    const val KEY_PERS = "pers"
    /**
     * Both strings keep the camelCase "redDeal" inside otherwise snake_case text.
     */
    const val SRP_LOAD_WITH_REDDEAL = "srp_load_with_redDeal"
    const val SRP_TUPLE_CLICK_WITH_REDDEAL = "srp_tuple_click_with_redDeal"
    const val DEALS_FILTER_CARD_CLICKED = "deals_filter_card_clicked"
    /**
     * The bus-pass strings combine PascalCase words with underscores, "BusPass_Filter_Card_".
     */
    const val EVENT_PASS_CARD_VIEW = "BusPass_Filter_Card_View"
    const val EVENT_PASS_CARD_CLICK = "BusPass_Filter_Card_Click"
    const val EVENT_SEARCH_ID = "searchId"
    const val LOB = "lob"

    // New Filters Analytics constants
    const val SRP_BOTTOM_SHEET_FILTERS_EVENT = "srp_bottomsheet_filter_event"
    const val SRP_BOTTOM_SHEET_FILTERS_CLICK_ACTION = "click_action"
    /**
     * CONTEXT_FILTER_TYPE is "contextFilterType", separate from KEY_FILTERS_TYPE ("filterType")
     * and FILTER_CATEGORY.
     */
    const val CONTEXT_FILTER_TYPE = "contextFilterType"
    const val PRIMO_FILTER_CARD_CLICKED = "primo_filter_card_clicked"

    //Safety Audit Analytics Constants
    const val SAFETY_AUDIT_CARD_VIEWED = "safety_audit_card_viewed"
    const val SAFETY_AUDIT_QUESTION_VIEWED = "safety_audit_question_viewed"
    const val SAFETY_AUDIT_WALLET_SECTION_VIEWED = "safety_audit_wallet_section_viewed"
    /**
     * The name says IMAGE_UPLOAD but the string is "safety_audit_upload_viewed", without "image".
     */
    const val SAFETY_AUDIT_IMAGE_UPLOAD_VIEWED = "safety_audit_upload_viewed"
    const val SAFETY_AUDIT_COMPLETED = "safety_audit_completed"
    const val QUESTION_TYPE = "questionType"
    const val TIME_WINDOW = "timeWindow"

    // Payment Voucher Page Events
    const val KEY_VOUCHER_STATUS = "voucher_status"
    const val KEY_VOUCHER_TIME = "voucher_time"
    const val KEY_TAP = "tap"
    const val LIMOUSINE_TAP_EVENT = "limousine_tap"
    const val LIMOUSINE_PROCEED_EVENT = "limousine_proceed"


    // Create order failure
    const val CREATE_ORDER_FAILURE_POPUP = "TentativeFailureBannerDisplayed"
    const val CREATE_ORDER_FAILURE_CTA_CLICKED = "ctaclicked"

    //Donation
    const val DONATION_TYPE = "donation"
    /**
     * COUNTRY holds "selected_country", not the bare word.
     */
    const val COUNTRY = "selected_country"
    const val LANGUAGE = "language"
    const val PAGE_SOURCE = "pageSource"
    const val KEY_OPTIONS = "options"
    const val SOCIAL_DISTANCING = "socialDistancing"
    const val TRAVELS_NAME = "travelsName"
    const val KEY_PRODUCT = "product"

    /**
     * Values here are capitalised except PROMOTIONS, which is lowercase "promotions", so case must
     * be kept per entry.
     */
    interface OptionType {
        companion object {
            const val INSURANCE = "Insurance"
            const val DONATION = "Donation"
            const val WHATSAPP="WhatsApp"
            const val PROMOTIONS="promotions"
        }
    }

    /**
     * A two-value namespace for "Yes" and "No". These are strings, not booleans.
     */
    interface OptionEnterType {
        companion object {
            const val YES = "Yes"
            const val NO = "No"
        }
    }

    /**
     * A single lowercase compound string with no separators.
     */
    const val SAFETY_PLUS = "safetyplus"

    const val KEY_CTA = "cta"
    const val KEY_SELECTED_TAB = "selectedTab"
    const val KEY_SELECTED_WALLET = "selectedWallet"
    const val KEY_SELECTED_DATE = "selectedDate"
    const val KEY_DONE = "done"
    const val KEY_SRC = "src"
    const val KEY_DST = "dst"
    const val KEY_FILTER_ID = "filterId"
    const val KEY_DATE = "date"
    const val KEY_DOI = "DOI"
    /**
     * The name spells AVAILABLITY, and the string is capitalised "Availability".
     */
    const val KEY_CF_AVAILABLITY = "Availability"

    /**
     * CHOOSE is lowercase "choose" while SHOW, EDIT and SAVE are capitalised, so each must be used
     * with its own casing.
     */
    interface InfoType {
        companion object {
            const val CHOOSE = "choose"
            const val SHOW = "Show"
            const val EDIT = "Edit"
            const val SAVE = "Save"
        }
    }

    //RdlhomePageRevamp pokus
    const val RDL_HOME_PAGE_API_POKUS_AB_INTERNAL = "COMMON_HOME_RDL_POKUS_INTERNAL"
    const val RDL_HOME_PAGE_POKUS_AB = "COMMON_HOME_RDL"
    const val RDL_HOME_PAGE_POKUS_AB_OLD_INTERNAL = "OLD_HOME_PAGE_INTERNAL"
    const val RDL_HOME_PAGE_POKUS_AB_NEW_INTERNAL = "NEW_HOME_PAGE_INTERNAL"

    const val KEY_SCREEN_DISPLAY = "screen_display"

    //Bus Home Screen Tags
    const val BUS_HOME_SOURCE_CITY = "bus_home_source_city"
    const val BUS_HOME_CITY_TOGGLE = "bus_home_city_toggle"
    const val BUS_HOME_SEARCH_CITY = "bus_home_search_city"
    const val BUS_HOME_DEST_CITY = "bus_home_dest_city"
    /**
     * The value spells "tommorrow" with a double m and double r, and it must be matched in that
     * form.
     */
    const val BUS_HOME_DATE_TOMORROW = "bus_home_date_from_today_tommorrow"
    const val BUS_HOME_CATEGORY_ADDED = "bus_home_category_added"
    const val BUS_HOME_RAILS_CATEGORY_CLICK = "bus_home_click_rail"
    const val BUS_HOME_RAILS_CATEGORY_ADDED = "bus_home_tile_rail"
    const val BUS_HOME_DOJ_DIFFERENCE = "bus_home_doj_difference"
    const val BUS_HOME_HEADER = "bus_home_header"

    /**
     * City tags are three capitalised words held in a member-less namespace interface.
     */
    interface BusHomeCityTags {
        companion object {
            const val TAG_RECENT = "Recent"
            const val TAG_TOP = "Top"
            const val TAG_ALL = "All"
        }
    }

    interface BusDateSelectionTags {
        companion object {
            const val TAG_TODAY = "Today"
            const val TAG_TOMORROW = "Tomorrow"
        }
    }

    /**
     * Most header tags are display-style words with spaces and capitals. TAG_RPOOL and TAG_MORE
     * are lowercase, and TAG_STAGE_CARRIAGE is a long snake_case string rather than a label.
     */
    interface BusHomeHeaderTags {
        companion object {
            const val TAG_HOME = "Home"
            const val TAG_BUSES = "Buses"
            const val TAG_RPOOL = "rpool"
            const val TAG_BUS_PASS = "Bus Pass"
            const val TAG_RAIL = "Rail"
            const val TAG_BUS_HIRE = "Bus Hire"
            const val TAG_MORE = "more"
            const val TAG_PROFILE = "Profile"
            const val TAG_HELP = "Help"
            const val TAG_MANAGE_BOOKING = "Manage Booking"
            const val TAG_RECHARGE = "Recharge"
            const val TAG_STAGE_CARRIAGE = "stage_carriage_clicked_on_homepage"
            const val TAG_HOTELS = "Hotels"
            const val TAG_ACTIVITY = "Activities"
            const val TAG_FOOD_AND_FUN = "Food&Fun"
            const val TAG_FERRY = "Ferry"
            const val TAG_PILGRIMAGES = "Pilgrimages"
            const val TAG_AIRPORT_TRANSFER = "Airport Transfer"
        }
    }

    // Wake up Set alarm icon
    const val KEY_WAKE_UP = "wakeup"

    const val KEY_USERTYPE = "UserType"

    //context Filter
    const val KEY_FILTER_VIEW = "filterView"
    const val KEY_FILTERS_TYPE = "filterType"
    const val KEY_POSITION_OF_CARD = "position_of_card"
    const val KEY_TAB_TYPE = "tabType"

    /**
     * KEY_READ holds "isRead".
     */
    const val KEY_READ = "isRead"

    const val SD_PAIR = "source_destination"

    /**
     * This is the only value that uses hyphens as separators.
     */
    const val KEY_SOURCE_DEST_DOJ = "Source-Destination-DOJ"

    /**
     * The key spells "VEHICLE_TRACKING__SHOWN" with a double underscore in the Kotlin name only.
     * The string has single underscores.
     */
    const val KEY_TRAVEL_TIP_SHOWN = "travel_tip_shown"
    const val KEY_VEHICLE_TRACKING__SHOWN = "vehicle_tracking_shown"
    const val KEY_SELF_HELP_SHOWN = "self_help_shown"
    const val PROMO_NAME = "promo_name"

    //Reschedule Flow
    const val BUS_SEARCH_RESCHEDULE_FLOW = "reschedule_srp_launched"
    const val DATE_CHANGE_SERVICE_COUNT ="rescheduleSRPServiceCount"

    /**
     * Checked and unchecked are separate keys, "checked" and "unChecked", with a capital C in the
     * second.
     */
    const val KEY_CHECKED = "checked"
    const val KEY_UNCHECKED = "unChecked"

    /**
     * ERROR here is "error", the same string as BusAssignmentStatus.ERROR below.
     */
    interface VehicleTracking {
        companion object {
            const val AVAILABLE = "Available"
            const val TRACKING_AWAITED = "TrackingAwaited"
            const val ERROR = "error"
        }
    }

    /**
     * NULL holds the four-letter string "null", not Kotlin null. PRE_BOARDING is capitalised
     * "Preboarding" while the other values are lowercase.
     */
    interface BusAssignmentStatus {
        companion object {
            const val AVAILABLE = "available"
            const val ERROR = "error"
            const val NULL = "null"
            const val PRE_BOARDING = "Preboarding"
        }
    }

    /**
     * Lower and Upper are capitalised single words.
     */
    interface SeatType {
        companion object {
            const val LOWER = "Lower"
            const val UPPER = "Upper"
        }
    }

    /**
     * Online and Offline are capitalised tag values kept in their own namespace.
     */
    interface OperatorStatus {
        companion object {
            const val ONLINE = "Online"
            const val OFFLINE = "Offline"
        }
    }

    /**
     * Enable and Disable are capitalised tag values held in this namespace.
     */
    interface ConvenienceFeeABStatus {
        companion object {
            const val ENABLE = "Enable"
            const val DISABLE = "Disable"
        }
    }
    /**
     * Single and Double are capitalised values, separate from the SeatType pair above.
     */
    interface SeatDeckType {
        companion object {
            const val SINGLE = "Single"
            const val DOUBLE = "Double"
        }
    }

    /**
     * These two values equal KEY_OPERATOR_PHOTO_DISPLAYED and KEY_OPERATOR_PHOTO_CLICKED near the
     * top.
     */
    interface OperatorPhoto {
        companion object {
            const val TAG_DISPLAYED = "Displayed"
            const val TAG_CLICKED = "Clicked"
        }
    }

    /**
     * Sort and reset tags here are camelCase strings starting with "busSearch", unlike the
     * snake_case search events at the top.
     */
    interface BusSortTags {
        companion object {
            const val EVENT_FILTER_BUS_FARE_SORT = "busSearchSortFare"
            const val EVENT_FILTER_BUS_RATE_SORT = "busSearchSortRating"
            const val EVENT_FILTER_BUS_DEP_SORT = "busSearchSortDep"
            const val EVENT_BUS_SEARCH_RESET_FILTER = "busSearchResetFilter"
        }
    }

    // Insurance
    interface InsuranceStatus {
        /**
         * The three insurance values are lowercase verbs.
         */
        companion object {
            const val REMOVE  = "remove"
            const val ADD = "add"
            const val APPLY = "apply"
        }
    }

    /**
     * The string is "checkedOtherWalletsClicked", separate from BUS_PAYMENT_CHECK_ANOTHER_WALLET's
     * snake_case event string.
     */
    const val KEY_CHECK_ANOTHER_WALLET = "checkedOtherWalletsClicked"

    const val NEFT_SUBMIT ="neftSubmitBankDetailsClicked"
    /**
     * The name mentions CSV but the string is "userViewList". The object itself imposes no format
     * on any value paired with it.
     */
    const val REVIEW_IDS_CSV ="userViewList"

    const val EVENT_SOURCE_NAME = "sourceName"
    const val EVENT_DESTINATION_NAME = "destinationName"
    const val EVENT_CHANNEL_NAME = "Channel"
    /**
     * This is the only value that begins with an underscore, "_CF".
     */
    const val EVENT_CONVENIENCE_FEE = "_CF"

    //New Payment Voucher Page Events
    const val PAYMENT_VOUCHER_BOTTOM_BANNER_DISPLAYED = "paymentbottombannerdiplayed"
    const val PAYMENT_VOUCHER_VIEW_DETAILS_CLICKED = "viewdetailsclicked"
    const val PAYMENT_VOUCHER_RED_BUS_HELP_CLICKED = "redbushelpclicked"
    const val PAYMENT_VOUCHER_GET_HELP_CLICKED = "gethelpclicked"
    const val PAYMENT_VOUCHER_COPIED_CLIPBOARD = "copied"
    const val PAYMENT_VOUCHER_COMPLETED_PAYMENT_CLICKED = "ihavecompletedmypaymentclicked"
    const val PAYMENT_VOUCHER_COMPLETE_AFTER_CLICK = "bus_voucher_payment_complete_after_click"


    //pre registration notify button clicks
    const val PRE_REGISTRATION_NOTIFY_CLICKED = "NotfiyMeClicked"
    /**
     * The view and expired voucher strings follow the same all-lowercase, unseparated style.
     */
    const val PAYMENT_VIEW_VOUCHER_CLICKED = "viewvoucherclicked"
    const val PAYMENT_VOUCHER_EXPIRED = "voucherexpired"

    // Payment Revamped
    const val PAYMENT_REVAMPED_VOUCHER_PAGE = "RevampedVoucherpagedisplayed"

    /**
     * KEY_PAYMENT_OPTION is just "option", while KEY_OPTIONS is "options". The two strings differ
     * by one letter.
     */
    const val KEY_PAYMENT_OPTION = "option"

    // Part Payment/Pay Convenient Payments
    const val VIEW_POLICY_CLICKED = "ViewPolicyClicked"

    /**
     * Applied and failed share the "StrikethroughOffer" prefix, distinct from the snake_case
     * KEY_STRIKE_THROUGH_OFFER_APPLIED below.
     */
    const val STRIKE_THROUGH_OFFER_APPLIED = "StrikethroughOfferApplied"
    const val STRIKE_THROUGH_OFFER_FAILED = "StrikethroughOfferFailed"

    // Bus PAyment
    const val KEY_STRIKE_THROUGH_PRICE_DISPLAYED = "new_user_strike_through_price"
    const val KEY_STRIKE_THROUGH_OFFER_APPLIED = "new_user_strike_through_offer_applied"

    // share URL
    const val KEY_PHONE_NUMBERS = "phone_numbers"
    const val KEY_TOTAL_MEMBERS = "total_members"

    const val CUST_INFO_CLICK_EVENT ="cust_info_click_event"

    /**
     * The GFT_REFUND names map to strings starting with "Refund", except
     * GFT_REFUND_NEFT_DETAILS_DISPLAYED, which is "NEFTDetailsDisplayed".
     */
    const val GFT_REFUND_CLICKED = "RefundClicked"
    const val GFT_REFUND_ADD_ACCOUNT_CLICKED = "RefundAddAccountClicked"
    const val GFT_REFUND_SUBMIT_CLICKED = "RefundSubmitClicked"
    const val GFT_REFUND_SUBMIT_SUCCESS = "RefundSubmitSuccess"
    const val GFT_REFUND_NEFT_DETAILS_DISPLAYED = "NEFTDetailsDisplayed"
    const val GFT_REFUND_SAVE_SUBMIT_CLICKED = "RefundSaveSubmitClicked"
    const val GFT_REFUND_STATUS_SCREEN_DISPLAYED = "RefundStatusScreenDisplayed"
    /**
     * The go-back string combines "Refund" and "Neft" in mixed case, unlike the uppercase NEFT in
     * the details string above.
     */
    const val GFT_REFUND_NEFT_GO_BACK = "RefundNeftGoBack"

    /**
     * The last entry is a PascalCase string with no separators.
     */
    const val BUS_DETAILS_VIEW_ALL_IMAGE_CLICK = "BusDetailsViewAllImageClick"

}
