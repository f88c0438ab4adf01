/*
 * Holds a flat set of compile-time constants, nearly all String keys plus one Int, so that code
 * storing a value and code reading it back share one literal. Because each member is a const val,
 * its literal is copied into every use site at compile time, so changing a value means rebuilding
 * every module that uses it. Keys match only as exact, case-sensitive strings, so the value, not
 * the constant's name, is what must agree.
 */
package com.lorralin.core.utils

/**
 * Declared as an object, so there is a single instance whose only content is these constants;
 * refer to members as BundleExtras.NAME with no instance to create.
 */
object BundleExtras {

    const val OPERATORS = "operators"
    /**
     * The value differs from the name: this key is the string "IS_RETURN_TRIP", so a lookup using
     * the literal "IS_RETURN_TICKET" would find nothing.
     */
    const val IS_RETURN_TICKET = "IS_RETURN_TRIP"
    /**
     * The stored key is the mixed-case "IsLoyaltyPassAvailable", not the abbreviated name, and
     * must be matched letter for letter.
     */
    const val IS_LP_AVBL = "IsLoyaltyPassAvailable"
    const val INSURANCE = "INSURANCE"

    const val TICKET_NUMBER = "TICKET_NUMBER"
    const val INPUT_PARAMS = "inputParams"
    const val IS_NO_SEAT_LAYOUT = "IsNoSeatLayout"

    const val RSRTC_REQUEST_PARAMS = "RsrtcRequestParams"
    const val SOURCE = "SOURCE"
    const val DESTINATION = "DESTINATION"
    const val SOURCE_CITY = "SOURCE_CITY"
    const val DESTINATION_CITY = "DESTINATION_CITY"
    /**
     * Named for a journey date but stored under "BOARDING_DATE"; it is a different key from DOJ
     * ("DOJ") further down, so the two never overwrite each other.
     */
    const val DATE_OF_JOURNEY = "BOARDING_DATE"
    const val SOURCE_CITY_ID = "source_city_id"
    const val DESTINATION_CITY_ID = "destination_city_id"

    const val PAYMENT_TOKEN = "payment_token"
    const val PAYMENT_ITEM_UID = "payment_itemuid"
    const val PAYMENT_FAILURE_TYPE = "payment_failure_type"
    const val PAYMENT_FAILURE_REF_NUMBER = "payment_failure_reference"
    const val PAYMENT_ERROR_UNKNOWN = "payment_unknown"
    const val OTB_ERROR = "OTB_ERROR"

    const val ERROR_MSG = "ERROR_MSG"
    const val PASSENGERS = "PASSENGERS"
    const val RESUME_BOOKING = "RESUME_BOOKING"
    const val IS_SINGLE_LADY_SELECTED = "isSingleLadySelected"
    const val IS_FROM_WFT = "isFromWFT"
    const val IS_FROM_GFT = "isFromGFT"
    const val IS_RETURN_TRIP_FLOW = "isReturnTripFlowEnabled"
    const val IS_ROUND_TRIP_BOOKING_FROM_HOME = "isRoundTripBookingFromHome"
    const val IS_ROUNDTRIP_ENABLED = "IS_ROUNDTRIP_ENABLED"
    const val IS_ROUNDTRIP_SELECTION = "IS_ROUNDTRIP_SELECTION"
    /**
     * AGE, EMAIL_ID and MOBILE_NUMBER hold short digit strings rather than words; being Strings, a
     * lookup must pass "1", "5" or "6", not the Int 1, 5 or 6.
     */
    const val AGE = "1"
    const val EMAIL_ID = "5"
    const val MOBILE_NUMBER = "6"
    const val TOTAL_INTERVAL = "total_interval"
    const val PARTIAL_INTERVAL = "partial_interval"

    /**
     * EXTRA_ORDERID ("ORDERID") and ORDER_ID ("order_id") are separate keys because matching is
     * sensitive to case and underscores; reading with the wrong one returns nothing.
     */
    const val EXTRA_ORDERID = "ORDERID"
    const val EXTRA_CODE = "ERRORCODE"
    const val EXTRA_ERROR_CODE = "EXTRAERRORCODE"
    const val EXTRA_PI = "DEFAULTPI"
    const val EXTRA_IS_EXTENDED = "ISEXTENDED"

    const val IS_PRIMO_TEXT = "isPrimoText"
    const val PASSENGER_DETAIL = "passgengerData"

    const val BP_IDS = "bpIds"
    const val NO_SL_SEAT_PREFERENCE = "noSeatLayoutSeatPref"
    const val BP_RED_DEAL = "bpRedDeal"

    const val SHORT_ROUTE_DATA = "shortRouteData"
    const val ALlOWED_FORCED_SEATS = "allowed_forced_seats"
    const val FORCED_SEATS_GENDER = "forced_seats_gender"
    const val GENDER_TENTATIVE_FAILURE_ACTION = "gender_tentative_error"

    const val CONNECTING_ROUTE_IDS = "connectingRouteIds"

    const val GFT_PRICE = "GftPrice"

    const val SELECTED_BOARDING_POINT = "SELECTED_BOARDING_POINT"
    const val SELECTED_DROPPING_POINT = "SELECTED_DROPPING_POINT"
    const val SELECTED_BUS = "SELECTED_BUS"

    const val LMRD_EXPIRY_EPOCH = "LMRD_EXPIRY_EPOCH"
    const val OFFER_CODE = "OFFER_CODE"
    const val COUNTRY_LIST = "COUNTRY_LIST"
    const val OFFLINE_ORDER_NUMBER = "offline_order_number"
    const val OFFLINE_PAYMENT_METHOD = "offline_payment_method"
    const val OFFLINE_VOUCHER_CODE = "offline_voucher_code"

    const val BO_CUT_OFF_TIME = "boCutOffTime"
    const val IS_POLL = "is_poll"
    const val DATA_SEAT_LAYOUT = "SEAT_LAYOUT"
    const val RS = "rs"
    const val ORDER_ID = "order_id"
    const val RESPONSE_SUCCESS = "SUCCESS"
    const val IS_SINGLE_LADY_AVAIL = "isSingleLadiesAvail"
    const val FALLBACK_PG_INFO = "FALLBACK_PG_INFO"
    const val kEY_GFT_HELP_LINK = "gft_link"
    const val GFT_REBOOK = "GFT_REBOOK"
    const val IS_REFUND_GUARANTEE = "isRefundGuaranteeAvailable"
    const val PAYMENT_METHOD = "PaymentMethod"
    /**
     * The only non-String constant in the object: an Int, so it cannot stand in where a String key
     * is expected, and comparisons with it must use an Int.
     */
    const val LOGIN_REQ: Int = 701
    const val NITRO_DEAL =  "NITRO_DEAL"
    const val BOS = "bos"
    const val IS_REGION_OFFER_AVAILABLE = "isRegionOfferAvailable"
    const val IS_BP_DP_AUTO_SELECTED = "isBpDpAutoSelected"
    const val BT = "bt"
    const val PGTYPE_ID = "pgtype_id"
    const val APP_LIST="app_list"
    const val RGB_PROGRAM_VALUE="rgb_program_value"
    const val DOJ="DOJ"
    const val APP_INSTALL_OFFER="appInstallOffer"
    const val APP_INSTALL_DISCOUNT="appInstallDiscount"
    const val RB_USER="rbuser"
    const val SELECTED_SEATS="SELECTED_SEATS"
    const val SELECTED_PARTNER_OFFER="SELECTED_PARTNER_OFFER"
    const val GROUP_ID = "groupID"
    const val ASSURANCE_SERVICE = "ASSURANCE_SERVICE"
    const val LMB_FILTER_ID = "LMB_FILTER_ID"
    const val TUPLE_FILTER_ID = "TUPLE_FILTER_ID"
    const val PRIMARY_PASSENGER_DATA = "primary_pass"
    const val FREE_CANCELLATION_FILTER = "freeCancellationFilter"
    const val BUS_PASS_PAYMENT = "bus_pass_payment"
    const val SLOT = "slot"
    const val DOWNTIME_BANNER = "dowtimeBannerData"
    const val BP_AREA_NAME = "bpAreaName"
    const val ONWARD_TRIP_DOJ="onwardTripDoj"
    const val RETURN_TRIP_DOJ="returnTripDoj"
    const val RETURN_TRIP_ROUTE_ID="returnTripRouteID"
    const val RETURN_TRIP_OP_ID="returnTripOpID"
    const val IS_SENIOR_CITIZEN_AVAIL="isSeniorCitizenAvail"
    const val IS_CATCARDD_CITIZEN_AVAIL = "isCatCardCitizenAvail"
    const val IS_LMB_FLOW = "isLmbFlow"
    const val ALLOW_LADIES_TO_BOOK_DOUBLE_SEATS="allowLadiesToBookDoubleSeats"
    const val ALLOW_LADY_NEXT_TO_MALE="allowLadyNextToMale"
    const val RT_PROMO_DATA = "rtPromoData"
    const val IS_UPPER_DECK_AVAILABLE = "isUpperDeckAvailable"
    const val BPDP_CLEANUP_RULE="BPDPCLEANUPRULE"
    const val OP_ID_FROM_DEEPLINK="opIDFromDeeplink"
    const val RTC_NAME="rtcName"
    const val ONWARD_TRIP_DATA = "onward_trip_data"
    const val RETURN_TRIP_DATA = "return_trip_data"
    const val PAYMENT_STATUS="paymentStatus"
    const val IS_STAGE_CARRIER = "IsStageCarrier"
    const val IS_PACKAGE_FILTER_APPLIED = "isPackageFilterApplied"
    const val IS_PACKAGE_FILTER_ID = "isPackageFilterId"
    const val BUS_PASS_REDEMPTION_DATA = "busPassRedemptionData"
    const val CLOSE_ON_SRP_BACK_PRESS = "closeOnSrpBackPress"
    const val SKIP_CUST_INFO = "skipCustInfo"
    /**
     * IS_ROUND_TRIP_FLOW ("isRoundTripFlow") and IS_RETURN_TRIP_FLOW ("isReturnTripFlowEnabled")
     * above are distinct keys; setting one leaves the other unset.
     */
    const val IS_ROUND_TRIP_FLOW = "isRoundTripFlow"
    const val IS_USER_OPTED_FOR_ROUND_TRIP = "isUserOptedForRoundTrip"
    const val RT_PROMO_NA_TEXT = "rtPromoNa"
    const val FROM_INTL_SHORT_ROUTE_FLOW = "fromIntShortRouteFlow"
    const val RT_PROMO_DATA_LIST = "rtPromoDataList"
    const val CAMPAIGN_FILTER_ID = "CAMPAIGN_FILTER_ID"
    const val DISCOUNT_TEXT = "DISCOUNT_TEXT"
    const val RESCHEDULEDATA = "RESCHEDULEDATA"
    const val IS_SCRATCHED_EARNED = "IsScratchEarned"
    const val RTO_MPAX_PRE_DATA = "rto_mpax_pre_data"
    const val BANKDETAILS =  "BankDetails"

    const val IS_FROM_DYNAMIC_DEEPLINK = "is_from_dynamic_deeplink"
    const val IS_CARD_ELIGIBLE_FOR_OFFER = "is_card_eligible_for_offer"

    const val RTO_SEARCH_DATA = "rtoSearchData"
    /**
     * Another digit string, "541"; as a String it never equals an Int with the same digits.
     */
    const val FLEXI = "541"
}
