/*
 * Groups the payment screen's shared constants under one class. Each nested interface holds only a
 * companion object, so values are read as PaymentV3.SectionID.UPI and no instance is needed. The
 * numeric ids, codes and the string keys and statuses are all const vals, which the compiler
 * inlines at every use, so code compiled against an old value keeps it until rebuilt. SectionID is
 * the one exception: it also builds a read-only map at runtime, the first time its companion is
 * used.
 */
package `in`.redbus.android.payment.paymentv3.common

/**
 * Has no members of its own and works only as a namespace for the nested interfaces.
 */
class PaymentV3 {

    /**
     * NONE is 0, so an Int field left at its default of zero reads as NONE. BANK_TRANSFER_PSE and
     * INSTALLMENT reuse names found in other interfaces but carry different numbers here (101 and
     * 104, against SectionID's 20 and 58). Always qualify them with the interface name.
     */
    interface AdditionalField {
        companion object {
            const val NONE = 0
            const val DOMESTIC_CARD_HOLER_NAME = 300
            const val BANK_TRANSFER_PSE = 101
            const val BBVA = 103
            const val INSTALLMENT = 104
            const val TUYA = 2000
            const val CODENSA = 2001
        }
    }

    /**
     * Values run from 0 to 10 with no gaps or repeats, so each one can drive its own branch of a
     * when. INSTALLMENT here is 10, not the 104 in AdditionalField or the 58 in SectionID.
     */
    interface NavigationType {
        companion object {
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

    /**
     * The codes must stay distinct from each other so that a returned result can be matched to its
     * request. COD here is 1004, unrelated to InstrumentID.COD, which is 59.
     */
    interface IntentRequestCode {
        companion object {
            const val LOGIN_OFFER = 1001
            const val LOGIN_COME_PAYMENT = 1002
            const val LOGIN_SAVE_CARD = 1003
            const val COD = 1004
            const val LOGIN_MOBILE_VERIFICATION = 1006
        }
    }

    /**
     * BUS and RAILS have the same strings as ItemType.BUS and ItemType.RAILS, so a plain string
     * comparison cannot tell which interface a value came from.
     */
    interface Vertical {
        companion object {
            const val BUS = "BUS"
            const val HOTEL = "HOTEL"
            const val RAILS = "RAILS"
            const val RECHARGE = "RECHARGE"
        }
    }

    /**
     * INSTALLMENT and INSTALLMENTS are both 58 and can be used interchangeably;
     * PAY_IN_INSTALLMENTS is a separate id, 34. Ids are not declared in numeric order. The
     * sectionMap below has entries for only seven ids. For example, sectionMap[NB] (key 3) gives
     * "Net Banking", while sectionMap[GO_PAY] (key 51) returns null. Because mapOf keeps insertion
     * order, iterating the map follows the listed order, starting with UPI.
     */
    interface SectionID {
        companion object {
            const val ALL = 0
            const val EFFECTY = 19
            const val BANK_TRANSFER_PSE = 20
            const val INSTALLMENT = 58
            const val INSTALLMENTS = 58
            const val PAY_IN_INSTALLMENTS = 34
            const val BANK_TRANSFER = 30
            const val VIA_BALOTO = 40
            const val SU_RED = 44
            const val MANUAL_BANK_TRANSFER = 48
            const val GO_PAY = 51
            const val VIRTUAL_ACCOUNT_TRANSFER = 65
            const val BOOST = 64
            const val CC_DC = 74
            const val NB = 3
            const val WALLET = 75
            const val UPI = 76
            const val SAVED_CARD = 77
            const val RB_WALLET = 79
            const val COUPOUN = 80
            const val PREFERRED = 81
            const val CASH_TRANSFER = 28
            const val PAY_LATER = 92
            const val NEQUI = 93
            const val CRED_PAY = 94
            const val ZIMPLER = 97

            // Display names of the payment sections, keyed by section id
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

    /**
     * Several values differ from their names: BASE_FARE is "BASIC_FARE" and FERRY_CLASS is the
     * mixed-case "Economy". Matching must therefore use the constants, not strings rebuilt from
     * the names. METRO and METRO_TICKET share the string "METRO", so equality cannot distinguish
     * them.
     */
    interface ItemType {
        companion object {
            const val GENERIC_ITEM = "GENERIC_ITEM"
            const val BUS = "BUS"
            const val METRO = "METRO"
            const val RAILS = "RAILS"
            const val FERRY = "FERRY"
            const val BASE_FARE = "BASIC_FARE"
            const val ADDONS = "ADDONS"
            const val ACTIVITIES = "ACTIVITIES"
            const val COUPON = "COUPON"
            const val BUS_PASS = "COUPON"
            const val FERRY_CLASS = "Economy"
            const val METRO_TICKET = "METRO"
            const val SUB_ITEM_TYPE_BUSPASS = "BUSPASS"
            const val INSURANCE = "INSURANCE"
            const val CANCELLATION_PROTECTION = "CANCELLATION_PROTECTION"
            const val ASSURANCE_SERVICE = "ASSURANCE_SERVICE"
            const val COVER_GENIUS = "COVER_GENIUS"
        }
    }

    /**
     * The same names here carry different numbers than in SectionID: GO_PAY is 197 against 51,
     * BOOST is 198 against 64, CRED_PAY is 239 against 94, and ZIMPLER is 243 against 97. An
     * instrument id and a section id must never be compared with each other.
     */
    interface InstrumentID {
        companion object {
            const val CREDIT = 182
            const val DEBIT = 187
            const val AMAZON_PAY = 128
            const val PAY_AT_BUS = 225
            const val COD = 59
            const val BHIM = -1
            const val GOOGLE_TEZ = 188
            const val PHONE_PE = 164
            const val WHATSAPP = -1
            const val OLA_MONEY = 199
            const val ADD_UPI = 192
            const val GO_PAY = 197
            const val TNG = 215
            const val SHOPEE = 226
            const val MOBIWIK = 169
            const val KREDIVO = 242
            const val BOOST = 198
            const val OVO = 201
            const val SIMPL = 236
            const val CRED_PAY = 239
            const val ZIMPLER = 243
            const val GRAB_PAY = 210
        }

    }

    /**
     * Keys are case-sensitive strings that often differ from their constant names. For example,
     * IS_CUST_INFO_GUIDELINES_OPT_IN is "IsCovidOptIn" and IS_REFUND_INSURANCE_SELECTED is
     * "isRefundGuaranteeSelected", so writers and readers should both go through the constant.
     * Changing a value means data stored under the old string is no longer found.
     */
    interface Key {
        companion object {
            const val BOARDING_POINT = "boardingPoint"
            const val DROPPING_POINT = "droppingPoint"
            const val TRAVELS_NAME = "travelsName"
            const val DOJ = "doj"
            const val RETURN_DOJ = "rDateOfJourney"
            const val IS_OPEN_TICKET = "isOpenTicket"
            const val OPEN_TICKET_BACK_DIALOG = "openTktBackDialog"
            const val OPEN_TICKET_SEAT_TYPE = "openTktSeatType"
            const val R_ROUTE_ID = "rRouteId"
            const val RETURN_TIME_ZONE = "returnTimeZone"
            const val RETURN_DP_TIME = "returnDpTime"
            const val ONE_WAY_TRIP = "One Way Trip"
            const val JOURNEY_TYPE = "journey_type"
            const val RETURN_TIME_ZONE_RUBICON = "returnTimeZoneNewRubicon"
            const val FIRST_BP_TIME = "firstBpTime"
            const val IS_12_HOUR_FORMAT = "12_hour_format"
            const val RETURN_DP_TIME_ONLY = "returnDpTimeOnly"
            const val BT_RETRY_BOOKING = "bt_retry_booking"
            const val ONWARD_TIME_ZONE = "onWardTimeZone"
            const val INSURANCE_ID = "insurance_id"
            const val IS_RAP_CONSENT_SELECTED = "isRapConsentSelected"
            const val IS_WHATS_APP_CONSENT_SELECTED = "isWhatsAppConsentSelected"
            const val IS_LOYALTY_PASS = "isLoyaltyPass"
            const val SELECTED_BUS = "selected_bus"
            const val SEAT_PREF = "seatPreference"
            /**
             * Unlike most keys here, this value starts with an uppercase "Is", as do the two keys
             * below it.
             */
            const val IS_GENERAL_INSURANCE_RESCHEDULE = "IsGeneralInsuranceOpted"
            const val IS_TRAVEL_PROTECT_PLAN_RESCHEDULE = "IsTravelProtectPlanReschedule"
            const val IS_COVER_GENIUS_PLAN_RESCHEDULE = "IsCoverGeniusPlanReschedule"
            const val IS_STAGE_CARRIER = "isSC"
            const val IS_REFUND_GUARANTEE = "isRefundGuaranteeShown"
            const val IS_BUS_PASS = "isBusPass"
            const val PAYMENT_PAX_COUNT = "payment_pax_count"
            const val PAYMENT_NEW_PAX_COUNT = "payment_new_pax_count"
            const val PASS_ID = "passId"
            const val PARENT_UUID = "parentUUid"
            const val ORDER_UUID = "orderUUid"
            const val BUS_PASS_IN_FUNNEL = "busPassInFunnel"
            const val BUS_PASS_PACKAGE = "busPassPackage"
            const val PAYMENT_VERTICAL = "payment_vertical"
            const val PAYMENT_HIGHLIGHT = "payment_highlight"
            const val IS_SHORT_ROUTE = "isShortRoute"
            const val CANCELLATION_POLICY = "cancellation_policy"
            const val IS_ADD_ON_SELECTED = "isAddOnSelected"
            /**
             * The value is just "inFunnel", without any add-on prefix, so it must not clash with
             * another key of that text.
             */
            const val ADDONS_IN_FUNNEL = "inFunnel"
            const val IS_ADDON_COVER_GENIUS_PLAN_SELECTED = "isAddonCoverGeniusPlanSelected"
            const val IS_ADDON_TRAVEL_PROTECTION_PLAN_SELECTED = "isAddonTravelProtectionPlanSelected"
            const val IS_ADDON_INSURANCE_SELECTED = "isAddonInsuranceSelected"
            const val IS_REFUND_INSURANCE_SELECTED = "isRefundGuaranteeSelected"
            const val IS_CUST_INFO_GUIDELINES_OPT_IN = "IsCovidOptIn"
            const val IS_OPT_IN = "IsOptIn"
            const val IS_OTB_BOOKING = "isOtbBooking"
            const val IS_STREAK_AVAILABLE = "isStreakAvailable"
            const val IS_STREAK_OPT_IN = "isStreakOptin"
            const val ADDON_INFO_LIST = "addon_info_list"
            const val ITEM_TYPE = "item_type"
            const val IS_RAP_SHOWN_TO_USER = "isRAPShownToUser"
            const val GST_CITY = "gst_city"
        }
    }

    /**
     * Two different strings are both failures, so a check for failure has to compare against both
     * FAILURE1 and FAILURE2; testing only one misses the other.
     */
    interface TentativeStatus {
        companion object {
            const val FAILURE1 = "TENTATIVE_FAILURE"
            const val FAILURE2 = "VENDOR_TENTATIVE_FAILURE"
            const val SUCCESS = "TENTATIVE_SUCCESSFUL"
            const val CONFIRMED = "CONFIRMED"
        }
    }

    interface JourneyType{
        companion object{
            const val ONWARD = "ONWARD"
            const val RETURN = "RETURN"
            const val SHORT_ROUTE = "SHORT_ROUTE"
            const val RESCHEDULE = "RESCHEDULE"
            /**
             * The value "ADDON_POSTBOOKING" has no underscore between POST and BOOKING, unlike the
             * constant name, so compare through the constant.
             */
            const val ADDON_POST_BOOKING = "ADDON_POSTBOOKING"
        }
    }

    /**
     * The colour codes are uppercase strings and are compared with exact, case-sensitive equality.
     */
    interface HealthCheckColorCode {
        companion object {
            const val RED = "RED"
            const val YELLOW = "YELLOW"
            const val GREEN = "GREEN"
        }
    }
}
