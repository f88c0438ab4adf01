/*
 * Gathers shared bundle keys, analytics tags, URLs, status strings and small numeric values in one
 * object, so callers refer to them by name. Most entries are compile-time const values that Kotlin
 * inlines at each use site. The few plain val entries are computed once, when their holder is
 * first initialized, and those in GoogleWalletConstants call RBUrlProvider at that moment. Related
 * groups sit in companion objects of nested interfaces and are read as Group.NAME, while several
 * enums give fixed sets of types and states. No entry holds mutable state.
 */
package com.lorralin.core.utils

import com.lorralin.rbkeystore.urlprovider.RBUrlProvider

/**
 * Kotlin object, so there is a single instance, created on first access; its non-const val members
 * are initialized then and never change.
 */
object Constants {
    const val COMMON_HOME = "COMMON_HOME"
    const val RAIL = "rail"
    const val REDDEAL_CORNER_FILTER_ID = 15
    const val BOTTOM_SHEET_RED_DEALS = 11
    const val BOTTOM_SHEET_RED_DEALS_RETURN = 16
    /**
     * Holds its own name as text, not a URL, so it serves as a lookup key.
     */
    const val PASS_BASE_URL = "PASS_BASE_URL"
    const val DST_REGION = "Dst-Region"
    const val SRC_REGION = "Src-Region"
    const val COUNTRY_DETECTED = "country_detected"
    const val EXTRA_COUNTRY_ISO_NAME = "Country_Name"
    const val UNPAID = "UNPAID"
    const val PAY_AT_BUS_INSTRUMENT_ID = 88
    const val SRC = "src"
    const val DST = "dst"
    /**
     * Ends in a slash, so a caller appends the vehicle image file name directly.
     */
    const val ONDC_VEHICLE_LOGO_URL ="https://s3.travelcdn.example/images/ondc-auto/vehicles/"
    const val INSTRUMENT_NAME = "instrumentName"

    const val FROM_SPLASH_SCREEN = "FROM_SPLASH_SCREEN"
    const val CARD_CLICKED = "cardClicked"
    const val FEATURE_ID = "featureId"
    const val SECTION_LOADED = "sectionLoaded"
    const val UUID = "uuid"
    const val EVENT_TYPE = "uxEventType"
    const val SCREEN_NAME = "screenName"
    /**
     * A plain val built from BASE_URL_S3_IMAGES, which is declared below but is const; its value
     * is inlined, so this string is already complete when it is initialized first.
     */
    val OFFER_IMAGE_FALLBACK_URL = "${BASE_URL_S3_IMAGES}INDOFFER/newcards/ALL2.png"
    /**
     * Ends with a query parameter name and an equals sign, so the hash value is appended to form
     * the full request.
     */
    val LOCALISATION_STORE_URL = "https://capi.travelsite.example/LocalisationUpdate?AtHash="
    const val BASE_URL_S3_IMAGES = "https://st.travelsite.example/Images/"
    const val DOWNTIME_BANNER_URL = "https://capi.travelsite.example/static/dtBanner/getDowntimeBanners"

    const val OPEN_SCREEN = "openScreen"
    const val EXTRA_GENERIC_PROMOTION = "genericPromotion"
    const val LAYOVER_CITY = "layover_city"

    const val RB_USER_DETAILS = "rb_user_details"
    const val NA = "NA"
    const val TRIP_REWARD_ID = 521
    const val ISFROM_UPCOMING_SHORTCUT = "isfrom_upcoming_shortcut"
    const val ISFROM_MYTRIPS ="isFromMyTrips"

    const val BP_DIRECTION_VALIDATION = "BP_Direction_Validation"
    const val DP_DIRECTION_VALIDATION = "DP_Direction_Validation"

    const val OLD_TIN = "OLD_TIN"
    const val R_UUID = "r_uuid"
    const val R_TIN = "return_ticket_id"


    const val MARKET_URL = "https://market.android.com/details?id=in.redbus.android"
    /**
     * Twelve hours in milliseconds: 1000 × 60 × 60 × 12 = 43,200,000, which fits within Int's
     * range of about 2.1 billion.
     */
    const val MAX_JOUNRNEY_DURATION = 1000 * 60 * 60 * 12 // value is in ms
    const val TNC_TAG = "TNC_TAG"
    const val SOLR_ACTIONS_URL = "https://www.travelsite.example/pathfinder/actions"
    /**
     * A fully qualified class name kept as text rather than as a class reference.
     */
    const val FERRY_V2_CORE_HELPER ="in.redbus.android.ferryV2.communicators.FerryV2CoreHelper"

    const val RTO_OFFER = "rtoOffer"

    const val CONFIRMED = "CONFIRMED"
    const val PENDING = "PENDING"
    const val RESERVED = "RESERVED"
    const val TTD_CROSS_SELL_BG_URL =
        "https://s3.travelcdn.example/Images/Gamification/SGMY/bg_ttd_cross_sell.svg"


    //Last Min campaign notification
    const val TOP_BO_CARD_TYPE = "BO_REDDEAL"
    const val LAST_MIN_CAMPAIGN_TYPE = "LASTMIN"

    const val FRIEND_REFERRAL_CODE = "ReferrerReferralCode"
    const val GCM_UPDATED_POST_LOGIN = "gcm_updated_post_login"
    const val TIN = "ticket_id"
    const val TIN_SMALL = "tin"
    const val NOTIF_AUTOSYNC = "auto_sync"
    /**
     * Holds the same text as TIN_SMALL, so both names produce the same key.
     */
    const val NOTIF_TIN = "tin"
    const val IS_RETURN_TRIP = "isReturnTrip"
    const val IS_UPCOMING = "isUpcoming"
    const val SOLVIDOR_FESTIVE_WIDGET = "solviDor Festive Widget"

    /**
     * Adding or reordering entries changes each entry's ordinal and the order returned by values()
     * and entries.
     */
    enum class BookingType {
        NORMAL,
        OTB,
        LMT,
        REBOOK,
        AMBASSADOR,
        RTO,
        ROUND_TRIP
    }


    const val PASSENGER_DATA = "passenger_data"
    const val PRIMARY_PASSENGER_DATA = "primary_pass"
    const val RAILS_FESTIVE_ARP_DATA = "rails_festive_arp_data"

    /////////////////////////// XXXXXXXXXX RESCHEDULE CONSTANT XXXXXXXXXXXXXX ////////////////////////
    internal interface RescheduleConstants {
        /**
         * Constants live in the interface's companion, so callers read them as
         * RescheduleConstants.NAME; internal keeps them visible only inside this module.
         */
        companion object{
            const val RESCHEDULING_OPT_NAME = "RESCHEDULING_OPT_NAME"
            const val RESCHEDULEDATA = "RESCHEDULEDATA"
            const val TOTAL_FARE = "TOTAL_FARE"
            /**
             * GENDER_ID and MALE_ID hold the same text, so a match on either value is a match on
             * both.
             */
            const val GENDER_ID = "22"
            const val MALE_ID = "22"
            const val FEMALE_ID = "23"
            const val AGE_ID = "1"
            const val MOBILE_ID = "1000"
            const val PHONE_ID = "6"
            const val EMAIL_ID = "5"
            const val NAME_ID = "4"
            const val GENDER_ACRONYM = "M"
            const val Reschedule = "Reschedule"
            const val Amount = "Amount"
            const val Charges = "Charges"
            /**
             * Same text as the top-level OLD_TIN, so either reference yields the same key.
             */
            const val OLD_TIN = "OLD_TIN"
        }

    }

    internal interface RAP_AB_EXP {
        /**
         * Four string states read as RAP_AB_EXP.NAME; internal limits them to this module.
         */
        companion object {
            const val RAP_SHOWN = "rap_shown"
            const val PROCEED_RAP_STATE = "proceed_rap_state"
            const val TY_RAP_STATE = "ty_rap_state"
            const val DEFAULT_RAP_STATE = "default_rap_state"
        }
    }

    internal interface BundleConstant {
        companion object {
            const val RB_BP_ID = "rbBpID"
            const val RB_DP_ID = "rbDpID"
            /**
             * Same key text as the top-level UUID, so bundles written with one can be read with
             * the other.
             */
            const val UUID = "uuid"
            const val USER_MOBILE_NO: String = "userMobileNo"
            const val USER_EMAIL_ID: String = "user_email_id"
            const val BUS_TYPE: String = "bus_type"
            const val DATE_OF_ARRIVAL: String = "ARRIVAL_DATE"
            const val DESTINATION: String = "Destination"
            const val DOJ: String = "Doj"
            const val OPERATOR_ID: String = "OperatorId"
            const val SEAT_NOs: String = "Seat_nos"
            /**
             * Same text as the top-level TIN_SMALL and NOTIF_TIN.
             */
            const val TIN_SMALL: String = "tin"
            const val SERVICE_ID: String = "ServiceId"
            const val SOURCE: String = "Source"
            const val IS_FROM_DEEP_LINK = "isFromDeepLink"
            const val IS_FROM_ACCOUNTS = "isFromAccounts"
            const val ROUTE_ID: String = "ROUTE_ID"
            const val TUPLE_FILTER_ID: String = "TUPLE_FILTER_ID"
        }
    }

    interface MINIMAL_CUST_INFO {
        /**
         * Unlike the internal groups above, this interface is public, so these action labels are
         * reachable from other modules.
         */
        companion object {
            const val CUST_INFO_PROCEED_ACTION = "cust Info Proceed"
            const val PAYMENT_LOADED_ACTION = "payment page launched"
            const val GST_STATE_EDIT_ACTION = "GST state edit"
            const val GST_CITY_EDIT_ACTION = "GST city edit"
            const val LOADED_ACTION = "cust Info Loaded"
            const val ERROR_ACTION = "Validation error"
        }
    }

    interface PLAY_STORE_RATINGS {
        /**
         * Numeric and boolean settings fixed at compile time; changing them requires a rebuild.
         */
        companion object {
            const val DELAY = 3
            const val DAYS_LOOK_BACK = 15
            const val SHOW_NATIVE = true
        }
    }

    interface CardName {
        companion object {
            const val BANNER_ADS = "BannerAds"
            const val SNACKBAR_AD = "SnackbarAd"
            const val RATING_CARD = "RatingCard"
        }
    }

    /** DEAL SNACKBAR **/
    interface TAP_GESTURE {
        /**
         * Two Int durations grouped under TAP_GESTURE; the long value is exactly twice the short
         * one.
         */
        companion object {
            const val TAP_GESTURE_LONG: Int = 240
            const val TAP_GESTURE_SHORT: Int = 120
        }
    }

    enum class SNACKBAR_STATE {
        FEMALE, OFFER, UNKNOWN
    }

    enum class DealType{
        FEMALE
    }

    internal interface POKUS_KEYS {
        companion object {
            const val CI_TR_COPY_AB = "CI_TR_COPY_AB"
            const val CI_TR_BOTTOM_AB = "CI_TR_BOTTOM_AB"
            const val FREEBIE_EXP_AB_V2 = "FREEBIE_EXP_AB_V2"
            const val LONG_ROUTES_TIME_SLOT_AB = "LONG_ROUTES_TIME_SLOT_AB"
            const val REPEAT_PERZ_AB="REPEAT_USER_PERZ_AB"
            const val RAP_DESIGN_AB="RAP_DESIGN_AB_V2"
        }
    }

    /**
     * Each entry carries a numeric id through its constructor, read as RgbProgram.PRIMO.id, which
     * gives 2.
     */
    internal enum class RgbProgram(val id: Int) {
        PRIMO(2)
    }

    /** Pokus Constant End **/
    const val CLIENT_CARD_ID = 500
    const val PRIMO_PROGRAM_LIST = 3
    const val STATUS = "status"
    const val UNKNOWN = "UNKNOWN"
    const val BOOKING_CANCELLED_STR = "Cancelled"
    const val CANCELLED = "CANCELLED"
    const val IS_CANCELLED = "IsCancelled"
    const val CANCELLATION_SUCCESSFUL = "CANCELLATION_SUCCESSFUL"

    /**
     * Literal braces token; Kotlin templates start with a dollar sign, so nothing here is
     * substituted at compile time.
     */
    const val DESTINATION_SEPERATOR = "{dest}"

    /**
     * The path holds an encoded space as %20, so the string is already URL-encoded.
     */
    const val EDIT_CI_IMAGE_URL ="https://s3.travelcdn.example/images/payatbus/Dont%20go%20back.svg";
    const val CI_PROCEED_BUTTON_AB ="CI_PROCEED_BUTTON_AB"

    interface GoogleWalletConstants {


        companion object {

            /**
             * Unlike the const entries beside them, these four values are fetched from
             * RBUrlProvider by key when the companion is first initialized, and that result is
             * kept for the rest of the process.
             */
            val ISSUER_ID : String = RBUrlProvider.getUrl("GOOGLE_WALLET_ISSUER_ID")
            val BOARDING_PASS_TEMPLATE_ID :String = RBUrlProvider.getUrl("GOOGLE_WALLET_BOARDING_PASS_TEMPLATE_ID")
            val STANDARD_TEMPLATE_ID : String = RBUrlProvider.getUrl("GOOGLE_WALLET_STANDARD_TEMPLATE_ID")
            val ISSUER_EMAIL: String = RBUrlProvider.getUrl("GOOGLE_WALLET_ISSUER_EMAIL")
            const val TYPE =  "savetowallet"
            /**
             * Colour given as a hex string in #RRGGBB form.
             */
            const val PASS_BACKGROUND_COLOR = "#d63941"
            const val HERO_IMAGE_BANNER_URL = "https://s3.travelcdn.example/Images/GoogleWallet/SGMY/hero_image_banner.png"
            const val REDBUS_LOGO_URL = "https://s3.travelcdn.example/Images/GoogleWallet/SGMY/brand_logo.png"

            const val TRIP_NUMBER = "trip_number"
            const val GATE = "gate"
            const val DATE = "date"
            /**
             * Plain string constants, inlined wherever they are used, despite sitting beside the
             * runtime-resolved values above.
             */
            const val AUDIENCE = "google"
            const val TIME = "time"

            const val PASSENGER = "passenger"
            const val SEAT = "seat"
        }
    }

    const val VIET_CAPITAL_BANK = "Viet Capital Bank"

    const val PREVIOUSLY_VIEWED = "Previously viewed"
    const val UPCOMING_TRIP = "Upcoming trips"
    const val FORMAT_PNG=".png"
    const val FORMAT_GIF=".gif"

    const val STATION_NAME = "stationName"
    const val STATION_CODE = "stationCode"

    const val IS_DP_ALARM_PUSH = "fromDpAlarmPush"
    const val CALENDAR_EVENT_ID_KEY = "calendarEventId"

    /**
     * The escaped dollar keeps %1$s as a String.format placeholder instead of a Kotlin template,
     * so formatting with one string argument fills that host segment.
     */
    const val REDBUS_BLOG_URL = "http://blog.travelsite.%1\$s.example"

    const val AB_EXP_WIDGET_SHRINK = "ab_exp_widget_shrink"
    const val ACTIVITIES_IMAGES_BASE_URL = "https://s3.travelcdn.example/activity-images/Activity/"
    const val APP_IN_BACKGROUND_TIME = "App_In_Background_Time"
    const val BUS_BUDDY_BP_FEEDBACK_TIN_IN_USE = "BUS_BUDDY_BP_FEEDBACK_TIN_IN_USE"
    const val BUS_BUDDY_FEEDBACK_TIN = "BUS_BUDDY_FEEDBACK_TIN"
    /**
     * The key text differs from the constant's name; callers must use this exact value when
     * reading or writing it.
     */
    const val BUS_BUDDY_SOURCE_SCREEN = "velreNiaSource"
    const val CONNECTING_SERVICE = "connecting service"
    const val NON_CONNECTING_SERVICE = "non connecting service"
    const val DISCOUNTED_PRICE = "discountedPrice"
    const val ORIGINAL_PRICE = "originalPrice"
    const val FEMALE = "FEMALE"
    const val FREEBIE = "FREEBIE"
    const val LOB = "LOB"
    const val MEAL_CODE_KEY = "meal_code"
    const val MEAL_IMAGE_KEY = "image_url"
    const val MEAL_NAME_KEY = "meal_name"
    const val MRI_CLIENT_ID = "MRI_ClientID"
    const val MRI_ID = "MRI_ID"
    const val MRI_SESSION_ID_GENERATE_TIME = "MRI_SessionID_Generate_Time"
    const val PAGE = "page"
    const val RED_TV = "redTv"
    const val RETURN_TRIP = "RETURNTRIP"
    /**
     * Date-time pattern with minute precision; the quotes make T a literal separator between the
     * date and the time.
     */
    const val UNIXTIME_DATE_PATTERN_WITHOUT_SECONDS = "yyyy-MM-dd'T'HH:mm"
    const val UTM_MEDIUM = "utm_medium"
    const val UTM_SOURCE = "utm_source"

    /**
     * UNKNOWN is declared first, so it has ordinal 0 and comes first in values().
     */
    enum class OfferCardType {
        UNKNOWN, COMPOSITE, IMAGE, TEMPLATE
    }

}
