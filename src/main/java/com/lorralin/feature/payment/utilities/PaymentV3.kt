/*
 * Groups the payment flow's shared constants under one object. They are string and integer codes
 * held in companion objects of nested interfaces, plus a few enums, one read-only lookup map and
 * one validation function. Nothing here holds mutable state: callers read values such as
 * PaymentV3.Key.DOJ or PaymentV3.SectionID.UPI and compare them with values they got elsewhere.
 * isValidOfflineVoucherInstrument is the only code with logic. Because most groups are plain
 * strings or ints rather than enums, the type system does not stop a value from one group being
 * used where another group is meant.
 */
package com.lorralin.feature.payment.utilities

/**
 * Works only as a namespace for the nested groups and holds no state of its own.
 */
object PaymentV3 {

    enum class VoucherType {
        /**
         * The entry names are spelled like the strings isValidOfflineVoucherInstrument accepts,
         * but that function accepts only five of these seven names. ALFAMART and ATM return false
         * there.
         */
        ALFAMART, CONVENIENCE_STORE, ATM, XENDITVA, XENDITQR, INDOMARET,
        MIDTRANSVA
    }

    interface HealthCheckColorCode {
        companion object {
            /**
             * Each value equals its own name in upper case. Comparing with == is case-sensitive,
             * so "green" does not match GREEN.
             */
            const val GREEN = "GREEN"
            const val YELLOW = "YELLOW"
            const val RED = "RED"
        }
    }

    enum class GenderTentativeFailureAction {
        /**
         * These four entries carry no data or behaviour here. Any mapping from a failure to an
         * action is done by callers.
         */
        DISABLE_NON_FEMALE_SEATS, NO_ACTION, MARK_MALE_SEAT, DISABLE_SELECTED_SEAT
    }

    /**
     * Returns true only for the five listed method names. The match ignores the input's case, but
     * the input must contain no extra spaces or other characters.
     */
    fun isValidOfflineVoucherInstrument(paymentMethod: String): Boolean {
        // Kotlin's uppercase() uses the invariant locale, so "xenditqr" and "XenditQR" both become
        // "XENDITQR" and return true. "ATM", "ALFAMART", " XENDITQR" and an empty string fall to
        // else and return false.
        return when (paymentMethod.uppercase()) {
            "XENDITQR" -> true
            "XENDITVA" -> true
            "INDOMARET" -> true
            "CONVENIENCE_STORE" -> true
            "MIDTRANSVA" -> true
            else -> false
        }
    }

    interface BUS_BUDDY_SOURCE {
        companion object {
            /**
             * UNKNOWN_STATE holds "others", not a string matching its own name.
             */
            const val PAYMENTS = "payments"
            const val MY_TRIPS = "my_trips"
            const val UNKNOWN_STATE = "others"
            const val UPCOMING_TRIPS = "upcoming_trips"
        }
    }

    interface TentativeErrorCodes {
        companion object {
            /**
             * Codes are strings of the form major.minor and are matched as text, so "450.2" and
             * "450.20" count as different codes. Two codes mean seat unavailability and two mean
             * bus unavailability, so a check for either case has to test both constants.
             */
            const val SEAT_NOT_AVAILABLE = "450.2"
            const val SEAT_NOT_AVAILABLE_2 = "400.15"
            const val BUS_NOT_AVAILABLE = "300.1"
            const val BUS_NOT_AVAILABLE_2 = "400.5"
            const val TENTATIVE_BOOKING_FAILED = "450.1"
            const val SEAT_LAYOUT_NULL = "100.4"
            const val FAILED_TO_BLOCK_SEAT = "450.3"
            const val RETURN_TENTATIVE_FAILED = "100.7"
        }
    }

    interface TentativeStatus {
        companion object {
            /**
             * FAILURE1 and FAILURE2 are separate failure strings, so a failure check has to test
             * both. CONFIRMED lacks the TENTATIVE_ wording of the other three values.
             */
            const val SUCCESS = "TENTATIVE_SUCCESSFUL"
            const val FAILURE1 = "TENTATIVE_FAILURE"
            const val FAILURE2 = "VENDOR_TENTATIVE_FAILURE"
            const val CONFIRMED = "CONFIRMED"
        }
    }

    interface IntentRequestCode {
        companion object {
            /**
             * Each request code is distinct within 1001 to 1006, with 1005 unused. A returned
             * result can therefore be routed by its code alone.
             */
            const val LOGIN_OFFER = 1001
            const val LOGIN_COME_PAYMENT = 1002
            const val LOGIN_SAVE_CARD = 1003
            const val COD = 1004
            const val LOGIN_MOBILE_VERIFICATION = 1006
        }
    }

    interface NavigationType {
        companion object {
            /**
             * Eleven consecutive values from 0 to 10, each distinct. A new type needs a value not
             * already in this range.
             */
            const val DEFAULT = 0
            const val DISABLED = 1
            const val OFFLINE = 2
            const val ADD_CARD = 3
            const val ADD_UPI = 4
            const val OVO = 5
            const val ADDITIONAL_FIELD = 6
            const val PAY_NOW = 7
            const val PAY_AT_BANK_STORE = 8
            const val PSE_BANK_TRANSFER = 9
            const val INSTALLMENT = 10
        }
    }

    interface PromoCardFeatureId {
        companion object {
            /**
             * Ids run from 1 to 14 with no gaps and no repeats. The BOTTOM_SHEET_ ids start at 10.
             */
            const val PAY_AT_BUS = 1
            const val REFUND_GUARANTEE = 2
            const val OFFERS = 3
            const val ADDONS = 4
            const val REFER_N_EARN = 5
            const val GENERIC = 6
            const val BUS_PASS = 7
            const val REFERRAL_WALLET_ACTIVATION = 8
            const val REFEREE_ON_BOARDING = 9
            const val BOTTOM_SHEET_WALLET_ACTIVATION = 10
            const val BOTTOM_SHEET_RED_DEALS = 11
            const val BOTTOM_SHEET_OFFERS = 12
            const val BOTTOM_SHEET_DEFAULT = 13
            const val BOTTOM_SHEET_NITRO = 14
        }
    }

    interface InstrumentID {
        companion object {
            /**
             * WHATSAPP and BHIM both hold -1, so an id of -1 cannot tell them apart, and a when
             * branch on either one also matches the other. Every other id in this group is a
             * distinct positive number.
             */
            const val WHATSAPP = -1
            const val BHIM = -1
            const val AMAZON_PAY = 128
            const val PHONE_PE = 164
            const val MOBIWIK = 169
            const val TNG = 215
            const val PAY_AT_BUS = 225
            const val CRED_PAY = 239
            const val SIMPL = 236
            const val KREDIVO = 242
            const val OVO = 201
            const val ZIMPLER = 243
            const val GRAB_PAY = 210
            const val DEBIT = 187
            const val CREDIT = 182
            const val GO_PAY = 197
            const val BOOST = 198
            const val OLA_MONEY = 199
            const val GOOGLE_TEZ = 188
            const val ADD_UPI = 192
            const val COD = 59
            const val SHOPEE = 226
        }
    }


    interface Key {
        companion object {
            /**
             * The string value, not the constant name, is what a writer and a reader of a keyed
             * value must share. Several values differ from their names. For example,
             * IS_CUST_INFO_GUIDELINES_OPT_IN is "IsCovidOptIn" and IS_REFUND_INSURANCE_SELECTED is
             * "isRefundGuaranteeSelected".
             */
            const val BUS_PASS_IN_FUNNEL = "busPassInFunnel"
            const val BUS_PASS_PACKAGE = "busPassPackage"
            const val DOJ = "doj"
            const val R_ROUTE_ID = "rRouteId"
            const val SEATS = "seats"
            const val SELECTED_BUS = "selected_bus"
            const val TRAVEL_NAME = "travelName"
            const val POST_DATA = "postData"
            const val OPEN_TICKET_BACK_DIALOG = "openTktBackDialog"
            const val TRAVELS_NAME = "travelsName"
            const val AMOUNT = "amount"
            const val IS_OTB_BOOKING = "isOtbBooking"
            const val OPEN_TICKET_SEAT_TYPE = "openTktSeatType"
            const val IS_OPEN_TICKET = "isOpenTicket"
            const val BOARDING_POINT = "boardingPoint"
            const val DROPPING_POINT = "droppingPoint"
            const val CANCELLATION_POLICY = "cancellation_policy"
            const val CURRENCY_CODE = "currencyCode"
            const val ONWARD_TIME_ZONE = "onWardTimeZone"
            const val RETURN_TIME_ZONE = "returnTimeZone"
            const val RETURN_DOJ = "rDateOfJourney"
            /**
             * ONE_WAY_TRIP holds a phrase with spaces rather than a camel-case key.
             */
            const val ONE_WAY_TRIP = "One Way Trip"
            const val IS_SHORT_ROUTE = "isShortRoute"
            const val IS_RAP_CONSENT_SELECTED = "isRapConsentSelected"
            const val IS_WHATS_APP_CONSENT_SELECTED = "isWhatsAppConsentSelected"
            const val IS_ADD_ON_SELECTED = "isAddOnSelected"
            const val USER_UUID = "userUuid"
            const val PAYMENT_VERTICAL = "payment_vertical"
            const val JOURNEY_TYPE = "journey_type"
            /**
             * Casing varies across keys: CUSTOMER_ID starts with a capital while most keys start
             * lower case. String keys match case-sensitively, so "customerId" would not find this
             * value.
             */
            const val CUSTOMER_ID = "CustomerId"
            const val ITEM_TYPE = "item_type"
            const val PARENT_UUID = "parentUUid"
            const val ORDER_UUID = "orderUUid"
            const val TITLE = "title"
            const val URL = "url"
            const val SEAT_PREF = "seatPreference"
            const val INSTRUMENT_DATA = "instrumentData"
            const val TRANSACTION_ID = "transactionId"
            const val IS_GENERAL_INSURANCE_RESCHEDULE = "IsGeneralInsuranceOpted"
            const val IS_COVER_GENIUS_PLAN_RESCHEDULE = "IsCoverGeniusPlanReschedule"
            const val IS_TRAVEL_PROTECT_PLAN_RESCHEDULE = "IsTravelProtectPlanReschedule"
            const val INSURANCE = "Insurance"
            const val IS_CUST_INFO_GUIDELINES_OPT_IN = "IsCovidOptIn"
            const val IS_OPT_IN = "IsOptIn"
            const val ERROR_MESSAGE = "errorFinish"
            const val INITIATE_WALLET_ACTIVATION_FLOW = "initiateWalletActivation"
            const val IS_REFUND_INSURANCE_SELECTED = "isRefundGuaranteeSelected"
            const val IS_REFUND_GUARANTEE = "isRefundGuaranteeShown"
            const val IS_ADDON_COVER_GENIUS_PLAN_SELECTED = "isAddonCoverGeniusPlanSelected"
            const val IS_ADDON_INSURANCE_SELECTED = "isAddonInsuranceSelected"
            const val IS_ADDON_TRAVEL_PROTECTION_PLAN_SELECTED = "isAddonTravelProtectionPlanSelected"
            const val ADDON_INFO_LIST = "addon_info_list"
            const val INSTRUMENT_NAME = "instrumentName"
            const val PASS_ID = "passId"
            /**
             * SERVICE_ACTION is the standard Android Custom Tabs service intent action, and
             * CHROME_PACKAGE is the Chrome browser's package name. Together they can be used to
             * ask whether a given package offers Custom Tabs.
             */
            const val SERVICE_ACTION = "android.support.customtabs.action.CustomTabsService"
            const val CHROME_PACKAGE = "com.android.chrome"
            const val MINIMAL_CUST_INFO = "MINIMAL_V2_CUST_INFO"
            const val END_URLS = "endUrls"
            const val FINISH = "finish"
            const val INSURANCE_ID = "insurance_id"
            const val IS_STAGE_CARRIER = "isSC"
            const val ORDER_ID = "orderId"
            const val PACKAGE_INFO = "package_info"
            const val ADDONS_IN_FUNNEL = "inFunnel"
            const val IS_BUS_PASS = "isBusPass"
            const val BACK_TO_HOME = "backToHome"
            const val IS_LOYALTY_PASS = "isLoyaltyPass"
            const val IS_OPEN_TKT_BOOKING = "isOpenTicketBooking"
            const val BT_RETRY_BOOKING = "bt_retry_booking"
            const val IS_FROM_SAVE_CARDS_LOGIN = "isFromSaveCardsLogin"
            const val ERROR_CODE = "errorCode"
            const val PAYMENT_HIGHLIGHT = "payment_highlight"
            const val PAYMENT_PAX_COUNT = "payment_pax_count"
            const val PAYMENT_NEW_PAX_COUNT = "payment_new_pax_count"

            /**
             * Unlike the other keys, this value starts with a digit and uses snake case.
             */
            const val IS_12_HOUR_FORMAT = "12_hour_format"
            const val SRC_CITY = "source_city"
            const val DESTINATION_CITY = "destination_city"
            const val GST_CITY = "gst_city"
            const val PAYMENT_ERROR_UNKNOWN = "payment_unknown"
            const val IS_STREAK_AVAILABLE = "isStreakAvailable"
            const val IS_STREAK_OPT_IN = "isStreakOptin"
            const val IS_RAP_SHOWN_TO_USER = "isRAPShownToUser"

            const val FIRST_BP_TIME="firstBpTime"
            const val RETURN_DP_TIME_ONLY="returnDpTimeOnly"
            const val RETURN_TIME_ZONE_RUBICON="returnTimeZoneNewRubicon"
            const val RETURN_BP_DP_TIME="returnDpTime"

            const val IMAGE_URL = "imageUrl"

            const val SHOULD_MOVE_TO_SRP = "should_move_to_srp"

        }
    }

    interface ItemType {
        companion object {
            const val GENERIC_ITEM = "GENERIC_ITEM"
            const val CANCELLATION_PROTECTION = "CANCELLATION_PROTECTION"
            const val ASSURANCE_SERVICE = "ASSURANCE_SERVICE"
            const val INSURANCE = "INSURANCE"
            const val COVER_GENIUS = "COVER_GENIUS"
            const val BUS : String = "BUS"
            const val ACTIVITY : String = "ACTIVITY"
            const val RAILS : String = "RAILS"
            const val FERRY : String = "FERRY"
            /**
             * FERRY_CLASS holds a travel class name, "Economy", rather than an item type like its
             * neighbours.
             */
            const val FERRY_CLASS : String = "Economy"
            const val METRO : String = "METRO"
            const val COUPON : String = "COUPON"
            /**
             * BUS_PASS is defined as COUPON, so both equal "COUPON" and the two cannot be told
             * apart by item type alone. SUB_ITEM_TYPE_BUSPASS supplies a separate value,
             * "BUSPASS", for that purpose.
             */
            const val BUS_PASS : String = COUPON
            const val SUB_ITEM_TYPE_BUSPASS : String = "BUSPASS"
            const val ADDONS : String = "ADDONS"
        }
    }

    interface JourneyType {
        companion object {
            const val ONWARD = "ONWARD"
            const val RETURN = "RETURN"
            const val RESCHEDULE = "RESCHEDULE"
            const val SHORT_ROUTE = "SHORT_ROUTE"
            /**
             * The value is "ADDON_POSTBOOKING", with no underscore between POST and BOOKING, so it
             * does not match the constant name.
             */
            const val ADDON_POST_BOOKING = "ADDON_POSTBOOKING"
        }
    }

    interface Vertical {
        companion object {
            /**
             * BUS and RAILS hold the same strings as ItemType.BUS and ItemType.RAILS. A vertical
             * and an item type can therefore compare equal even though they belong to different
             * groups.
             */
            const val BUS: String = "BUS"
            const val HOTEL: String = "HOTEL"
            const val RAILS: String = "RAILS"
            const val RECHARGE: String = "RECHARGE"
        }
    }

    interface SectionID {
        companion object {
            const val RB_WALLET = 79
            const val WALLET = 75
            const val PREFERRED = 81
            /**
             * ALL is 0, outside the other section ids, and sectionMap has no entry for it.
             */
            const val ALL = 0
            const val VIA_BALOTO = 40
            const val BANK_TRANSFER_PSE = 20
            const val VIRTUAL_ACCOUNT_TRANSFER = 65
            const val EFFECTY = 19
            const val BANK_TRANSFER = 30
            const val MANUAL_BANK_TRANSFER = 48
            const val CASH_TRANSFER = 28
            const val UPI = 76
            const val CC_DC = 74
            const val NB = 3
            const val BOOST = 64
            const val ZIMPLER = 97
            const val GO_PAY = 51
            const val CRED_PAY = 94
            const val SU_RED = 44
            const val SAVED_CARD = 77
            const val COUPOUN = 80
            const val PAY_LATER = 92
            const val NEQUI = 93
            const val INSTALLMENT = 58
            /**
             * INSTALLMENT and INSTALLMENTS both hold 58, so either name matches the same section.
             * PAY_IN_INSTALLMENTS is a separate id, 34.
             */
            const val INSTALLMENTS = 58
            const val PAY_IN_INSTALLMENTS = 34

            /**
             * Gives labels for seven of the section ids. The map is built once with the companion
             * and is read-only. For example, sectionMap[UPI] gives "UPI" and sectionMap[RB_WALLET]
             * gives "RedBus Wallet". An id with no entry, such as BOOST (64) or ALL (0), gives
             * null, so callers need a fallback label.
             */
            val sectionMap = mapOf<Int, String>(
                UPI to "UPI",
                CC_DC to "CC_DC",
                SAVED_CARD to "Saved Card",
                RB_WALLET to "RedBus Wallet",
                PREFERRED to "Preferred",
                NB to "Net Banking",
                WALLET to "Wallet"
            )
        }
    }

    interface AdditionalField {
        companion object {
            /**
             * Ids fall in three separate ranges: 0 alone, the 100s plus 300, and the 2000s. All of
             * them are distinct.
             */
            const val NONE = 0
            const val BANK_TRANSFER_PSE = 101
            const val BBVA = 103
            const val INSTALLMENT = 104
            const val TUYA = 2000
            const val CODENSA = 2001
            const val DOMESTIC_CARD_HOLER_NAME = 300
        }
    }


}
