/*
 * Holds the fixed ids, string keys and enums that the customer-info feature compares against.
 * Plain integer ids sit at the top level. Related groups sit in nested interfaces, whose companion
 * constants are read through the interface name, for example CustInfoComponents.BOOKING_COMPONENT,
 * with no instance needed. The enums carry string-resource ids together with numeric and letter
 * codes, so one entry supplies both a display label and the value to compare.
 */
package com.lorralin.feature.custinfo.helper

import com.lorralin.core.resource.R

object CustInfoV2Constants {
    const val COLLAPSED_VIEW_MAX_CO_TRAVELLERS = 6
    const val EMAIL_ID = 5
    const val MOBILE_ID = 6
    const val GENDER = 2
    const val DOB = 8
    /**
     * MALE, FEMALE and OTHERS (22, 23, 70) are the same numbers as GENDERR.genderId, so any change
     * here must also be made in GENDERR.
     */
    const val MALE = 22
    const val FEMALE = 23
    const val OTHERS = 70
    const val MAX_DOB_AGE_ALLOWED = 99
    const val AGE = 1
    const val ID_TYPE = 3
    const val NAME = 4
    const val FIRST_NAME = 27
    const val LAST_NAME = 28
    const val PASSENGER = 15
    const val INSURANCE = 14
    const val INSURANCE_IND = 18
    const val MODALITY = 146
    const val RELATIONSHIP = 145
    const val LOYALTY_PASS = 20
    const val ADDONS = 17
    const val CONTACT_INFO = 16
    const val NATIONALITY = 7
    const val PASSPORT_ISSUE_DATE = 9
    const val GE_FEMALE_ERROR_SEAT_BOTTOM_SHEET = "FemaleErrorBottomSheet"
    const val GSTIN = 109
    const val PRIMO = 7
    const val DROP_DOWN = 71
    const val CONSESSION_TYPE = 71
    const val PHONE_ID = 1000
    const val MEAL_PICKER_ID = 69
    /**
     * Same value as CustInfoComponents.FARE_BOTTOM_COMPONENT (99999).
     */
    const val FARE_BOTTOM_ID_PRIORITY = 99999
    const val TICKET_CANCELLATION_PROTECTION = "TICKET_CANCELLATION_PROTECTION"
    const val RAP_CONSENT_AB = "RAP_CONSENT_AB"


    /**
     * Several top-level ids share their number with a component here: PASSENGER and
     * PASSENGER_COMPONENT are both 15, CONTACT_INFO and CONTACT_DETAILS_COMPONENT are both 16,
     * INSURANCE and IND_INSURANCE_COMPONENT are both 14, and LOYALTY_PASS and
     * LOYALTY_PASS_COMPONENT are both 20.
     */
    interface CustInfoComponents {
        companion object {
            /**
             * The only negative value in this group; every other component id is zero or more.
             */
            const val LOADING_VIEW = -1
            const val BOOKING_COMPONENT = 0
            const val REDBUS_CARE_COMPONENT = 2
            const val WHATSAPP__COMPONENT = 3
            const val BOARDING_PASS_COMPONENT = 4
            const val PROMO_SUBSCRIPTION_COMPONENT = 6
            const val INVOICE_GST_COMPONENT = 9
            const val CONTACT_DETAILS_COMPONENT = 16
            const val PASSENGER_COMPONENT = 15
            const val OFFER_COMPONENT = 19
            const val PRIMO_HEADER_COMPONENT = 7
            const val TERMS_CONDITION_COMPONENT = 11
            const val LOYALTY_PASS_COMPONENT = 20
            const val FARE_BOTTOM_COMPONENT = 99999
            const val IND_INSURANCE_COMPONENT = 14
            const val REFUND_GUARANTEE = 21
            const val STREAK_UNLOCK_COMPONENT = 22
        }
    }

    enum class CONSENT_ITEM_STATE {
        LISTITEM, FAREUPDATED
    }

    object EligibleCards {
        const val UNLOCK_STREAKS = "STREAK_CONSENT"
    }

    interface IntentResultCode {
        companion object {
            const val PH_CODE = 222
            const val LOGIN = 111
        }
    }

    /**
     * These are plain vals, not const, so each one is read through a getter and cannot be used
     * where a compile-time constant is required. Comparisons against them are case-sensitive, so
     * "text" (TEXT) and "Text" (TEXT_2) match different inputs.
     */
    interface InputFieldType {
        companion object {
            val TEXT = "text"
            val CHECKBOX = "checkbox"
            val NUMBER = "number"
            val NAME = "name"
            val DROPDOWN = "Dropdown"
            val DROPDOWNV2 = "DropdownV2"
            val PHONE = "tel"
            val RADIO = "Radio"
            val DATEPICKER = "datepicker"
            val SELECTION_POPUP = "SelectionPopup"
            val STATE_DROPDOWN = "stateDropdown"
            val SOLR_DROPDOWN = "solrDropdown"
            val MEALPICKER = "mealPicker"
            val TEXT_2 = "Text"
            val CALENDAR = "calendar"
        }
    }

    interface ITEM_TYPE {
        companion object {
            const val GENERIC_ITEM = "GENERIC_ITEM"
            const val BOARDING_PASS = "BOARDING_PASS"
        }
    }

    enum class VALIDATE_API_STATUS {
        UNKNOWN, SUCCESS, FAILED
    }

    interface SavePassenger {
        companion object {
            const val IS_SAVE_PASSENGER = "isSavePassenger"
            const val SAVE_PASSENGER = "Save Passenger"
            const val SAVE_PASSENGER_ENABLED = "isSavePassengerForLaterEnabled"
            /**
             * Kept as a String "77", so it only equals string values, not the Int 77.
             */
            const val SAVE_PASSENGER_ID = "77"
        }
    }

    interface GstValues {
        companion object {
            const val GST_STATE_ID = 201
            const val GST_CITY_ID = 200
            const val FOCUS_STATE_DROPDOWN = "requestFocusByForce"
            const val GST_INVOICE = "GST_INVOICE"
            const val GST_NONE = "NONE"
        }
    }

    interface MPAX_KEYS {
        companion object {
            const val GENERAL_PUBLIC_LABEL = 73
            /**
             * Holds the same number as SENIOR_CITIZEN_CARD_INT, once as text and once as Int, so
             * either kind of field can be compared without conversion.
             */
            const val SENIOR_CITIZEN_CARD_STRING = "107"
            const val SENIOR_CITIZEN_CARD_INT = 107
            /**
             * Same value, 71, as the top-level CONSESSION_TYPE and DROP_DOWN.
             */
            const val CONCESSION_TYPE = 71
            const val SENIOR_CITIZEN_LABEL = 72
            const val REFUND_GUARANTEE_TEMPLATE_ID = 3
        }
    }

    interface FareBreakUp {
        companion object {
            const val ONWARD_TRIP_SEAT_FARE = 50
            const val ONWARD_INSURANCE_FARE = 52
            const val RETURN_TRIP_SEAT_FARE = 53
            const val SEAT_CONVENIENCE_FEE = 54
            const val RETURN_INSURANCE_FARE = 55
            const val ADDON_FARE = 56
            const val REDBUS_CARE_DONATIOM = 57
            const val LOYALTY_PASS_FARE = 58
            const val REFUND_GUARANTEE_FARE = 59
            const val BOARDING_PASS_FARE = 60
            const val RED_DEAL_DISCOUNT = 61
            const val DROP_UP = 63
            const val PICK_UP = 62
        }
    }

    interface NavigationConstants {
        companion object {
            const val CUST_LAYOUT_SCREEN = "cust_layout_screen"
            const val ADD_ONS_SCREEN = "custom_ddd_ons_screen"
            const val WEB_VIEW_SCREEN = "web_view_screen"
        }
    }

    /**
     * Its three entries distinguish whether a passenger sheet adds, edits or reviews a passenger.
     */
    enum class CUST_INFO_BOTTOM_SHEET_TYPE {
        ADD_PASSENGER, EDIT_PASSENGER, REVIEW_PASSENGER
    }


    enum class RTC_NAME {
        CTU,
        KSRTC
    }

    interface PassengerInfo {
        companion object {
            const val GENDER = "gender"
            const val MALE = "Male"
            const val FEMALE = "Female"
            const val ONWARD_SEAT_NO = "onwardSeatNumber"
            const val RETURN_SEAT_NO = "returnSeatNumber"
            const val WHATSAPP = "WHATSAPP"
        }
    }


    enum class MINOR_TRAVEL {
        MINOR, TEEN, ADULT
    }

    enum class DESTINATION {
        CUST_INFO_ERROR_BOTTOM_SHEET, GE_NEXT_MALE_BOTTOM_SHEET, TR_AB, STATE_SELECTION_BOTTOM_SHEET, SMART_CARD,
        SENIOR_CITIZEN, GENERAL_QUOTA, CHILD_FARE, FORCED_FEMALE_BOTTOM_SHEET, FORCED_MALE_BOTTOM_SHEET, FEMALE_DOUBLE_BIRTH_BOTTOM_SHEET,
        ADD_ONS_DETAILS_BOTTOM_SHEET
    }

    /**
     * genderName is a string-resource id for the label, genderId matches the top-level gender ids,
     * and genderInitial is a single letter. genderValueId runs 0, 1, 2 in declaration order, so it
     * equals the ordinal; for example, FEMALE gives R.string.female, 23, "F", 1.
     */
    enum class GENDERR(val genderName: Int, val genderId: Int, val genderInitial: String, val genderValueId: Int) {
        MALE(R.string.male, 22, "M", 0), FEMALE(R.string.female, 23, "F", 1), OTHERS(
            R.string.gender_others,
            70,
            "O",
            2
        )
    }


    /**
     * declvalue (0 for LOWER_DECK, 1 for UPPER_DECK) equals the ordinal, and deckInitial gives the
     * letter, "L" or "U".
     */
    enum class DECK_TYPE(val deckName: Int, val declvalue: Int, val deckInitial: String) {
        LOWER_DECK(R.string.text_lower_deck, 0, "L"), UPPER_DECK(R.string.text_upper_deck, 1, "U")
    }
}
