/*
 * Gathers fixed strings and small formatters for custinfo analytics events. The constants are
 * event names, keys and values, and each function turns trip, city or bus data into a short label.
 * Missing data falls back to an empty string, "Normal", "NA", "Private" or "New". The object keeps
 * no state, so its functions can be called in any order and each reads only what is passed in.
 */
package com.lorralin.feature.custinfo.events

import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.TripDetailsStore
import com.lorralin.core.utils.ternary
import com.lorralin.feature.custinfo.entities.general.CustInfoIntentData

object EventsHelper {

    const val LOB = "lob"
    const val LOB_BUS = "Bus"
    const val SELECTED_COUNTRY = "selected_country"
    const val TYPE = "type"
    const val SCREEN_NAME = "screenName"
    const val PAGE = "page"
    const val EVENT_TYPE = "uxEventType"
    const val USERTYPE = "userType"

    @Deprecated("Use POKUS_VARIANT")
    const val VARIANT_NAME = "variantName"
    const val POKUS_VARIANT = "variant"
    const val CI_VALUES = "cust_info_values"
    const val CI_CLICKS = "cust_info_clicks"
    const val OPEN_SCREEN = "openScreen"
    const val CI_LOADED = "ci_loaded"
    const val CUST_INFO_LOAD = "cust_info_load"
    const val ENABLED = "enabled"
    const val DISABLED = "disabled"
    const val WHATS_APP_DEFAULT = "whatsapp default"
    const val REFUND_GAURANTE_DEFAULT = "refund guarantee status"

    const val CIEVENTNAME = "cust_info_click_event"

    /**
     * COLLAPSED and EXPANDED hold the verb forms, while ITEM_EXPANDED and ITEM_COLLAPSED below
     * hold the past forms, so the two pairs are different strings.
     */
    const val COLLAPSED = "collapse"

    const val EXPANDED = "expand"

    const val ITEM_EXPANDED = "expanded"

    const val ITEM_COLLAPSED = "collapsed"

    const val CONCESSION_SELECTED = "concession selected"

    const val BACK_BTN = "back_button_cust_info"
    const val CHILD_FARE = "child fare policy tapped"
    const val PAX_LIMIT_REACHED = "error while selecting passengers max limit reached"
    const val MALE = "Male"
    const val FEMALE = "Female"
    const val GST_STATE_PREFILL = "GST State prefilled"
    const val GST_STATE_CHOOSE = "GST State Chosen from Suggestor"

    const val TERMS_TAPPED = "terms and conditions tapped"
    const val GST_EXPAND = "user enabled GST details"
    const val LOGIN_SUCCESSFUL = "Login Successful"
    const val PROCEED_PAYMENT = "proceed_to_payment"

    const val CONTACT_EDIT = "contact_edit"
    const val CONTACT_EDIT_DETAIL = "contact_edit_detail"

    const val CO_PAX_API_RES = "co pax response"
    /**
     * This text ends with a trailing space, as DELETE_PAX does, so any string compared with these
     * values must include it.
     */
    const val EDIT_PAX = "edit the passenger details "
    const val VIEW_JOURNEY_TAPPED = "view Journey Details tapped"
    const val SMART_CARD_TAP = "what is smart card tapped"
    const val DELETE_PAX = "delete the passenger details "
    const val VIEW_LESS_PAX_TAPPED = "view less passengers tapped"
    const val VIEW_MORE_PAX_TAPPED = "view more passengers tapped"
    const val ADD_PAX_TAPPED = "add a new passenger tapped"
    const val PAX_SELECTED_FRM_LST = "Selected from Existing list"
    const val LOGIN_PAX = "login to view saved passengers"
    const val LOYALTY_ENABLED = "bus pass enabled"
    const val DONATION = "donation"
    const val FORCE_SELECT_GENDER = "Force selected Gender"

    const val SOURCE_DESTINATION = "source_destination"

    const val PASSENGER_NOT_SELECTED = "passenger not selected"
    const val CUST_INFO_LOADED = "cust info loaded"
    const val SC_NO_PHONE_NUM = "sc_no_phone_number"

    const val CUST_INFO_SCREEN_NAME = "Cust Info Screen"
    const val ADDONS_DISPLAYED = "Add on shown"
    const val SEE_FARE_BREAKUP = "see fare breakup"
    const val RAP_SELECTION = "RAP Opt-IN Default"
    const val PROCEED_ADDONS = "proceed_with_addons"
    const val IS_DATA_PREFILLED = "is_data_prefilled"
    const val PROCEED_VALIDATION_ERROR = "proceed validation errors"
    const val RAP_SELECTION_PROCEED_CLICKED = "RAP_selection_proceed_clicked"
    const val ADDITIONAL_SERVICES = "additional_services status"
    const val AB_EXP_RAPCONSENT = "ab_exp_rapconsent"
    const val AB_EXP_CLICKS = "ab_exp_clicks"
    const val AB_EXP_VALUES = "ab_exp_values"
    const val OFFER_DISPLAYED = "Offer discovery displayed"
    const val OFFER_COPIED = "Offer discovery copied"
    const val PRIMO_DISPLAYED = "primo displayed"
    const val PRIMO_CLOSED = "primo display closed"
    const val CONTACT_DETAILS_VARIANT = "contact_details_variant"
    const val RAP_DEFAULT_CONSENT = "Rap_default_consent"
    const val RAP_CONSENT_PROCEED = "RAP_consent_proceed"
    const val IS_MRI_CONSUMED = "is_mriConsumed"
    const val RAP_DEFAULT_STATE = "RAP_Default_State"
    const val INSURANCE_SELECTION = "RAP/Insurance"
    const val REFUND_GAURANTE_SELECTION = "refund guarantee selection"


    /**
     * Joins the two city names with an underscore and uses an empty string for a null city or
     * name, so cities A and B give "A_B" and two nulls give just "_".
     */
    fun getSrcAndDestination(src: CityData?, dst: CityData?): String {
        val srcCity = src?.name ?: ""
        val destCity = dst?.name ?: ""
        return "$srcCity${'_'}$destCity"
    }

    /**
     * Only a non-null returnTripData gives "round trip"; every other case gives "onward trip".
     */
    fun getTripType(item: CustInfoIntentData): String {
        return when (item.returnTripData != null) {
            true -> "round trip"
            false -> "onward trip"
        }
    }

    /**
     * Returns the onward bus's travels name when its isRtc is true, or an empty string if that
     * name is null. It returns "Private" when isRtc is false or null, or when the onward data or
     * bus is missing.
     */
    fun isRtc(item: CustInfoIntentData): String {
        return when (item.onwardTripData?.selectedBus?.isRtc == true) {
            true -> item.onwardTripData?.selectedBus?.travelsName ?: ""
            false -> "Private"
        }
    }

    /**
     * Only builds and returns a search-type label from the two location types; a null city or type
     * gives "Normal". For example, AREA to CITY gives "BP-city", and CITY to CITY or any other
     * pairing falls to "city-city".
     */
    fun sendSearchTypeEvent(sourceCity: CityData?, destCity: CityData?): String {
        val srcType = sourceCity?.locationType
        val dstType = destCity?.locationType
        if (srcType == null || dstType == null) return "Normal"
        return when {
            srcType == CityData.LocationType.AREA && dstType == CityData.LocationType.AREA -> "BP-DP"
            srcType == CityData.LocationType.CITY && dstType == CityData.LocationType.AREA -> "city-DP"
            srcType == CityData.LocationType.AREA && dstType == CityData.LocationType.CITY -> "BP-city"
            else -> "city-city"
        }
    }

    @Suppress("MemberVisibilityCanBePrivate", "DEPRECATION")
    fun getBusType(selectedBus: BusData?): String {
        // Starts as "NA" and is replaced only once a non-empty label is built. A missing bus or
        // category, no true flags, or any exception caught below therefore returns "NA".
        var rtcType = "NA"
        try {
            val busCategory = selectedBus?.busCategory ?: return rtcType
            val typeKey = StringBuilder()

            if (busCategory.isAc == true) {
                typeKey.append("Ac")
            }
            if (busCategory.isNonAc == true) {
                typeKey.append("Non Ac")
            }
            // takeIf yields isEmpty() only when isSeater is true, so "Seater" is added bare when
            // nothing comes before it and with a slash otherwise; the sleeper check repeats this.
            // For example, isAc and isSleeper true give "Ac/Sleeper", and isSeater alone gives
            // "Seater".
            if (typeKey.isEmpty().takeIf { busCategory.isSeater == true } == true) {
                typeKey.append("Seater")
            } else if (busCategory.isSeater == true) {
                typeKey.append("/Seater")
            }
            if (typeKey.isEmpty().takeIf {
                    busCategory.isSleeper == true
                } == true) typeKey.append("Sleeper") else if (busCategory.isSleeper == true) typeKey.append(
                "/Sleeper"
            )

            if (typeKey.isNotEmpty()) {
                rtcType = typeKey.toString()
            }
        } catch (e: Exception) {
        }
        return rtcType
    }

    /**
     * Returns an empty string if the trip, bus or travels name is null.
     */
    fun getOperator(onwardTripData: TripDetailsStore?): String =
        onwardTripData?.selectedBus?.travelsName ?: ""

    /**
     * A missing trip, bus or rating returns "New" at once. Otherwise the ternary helper turns
     * totRt into text only when it is above zero, and a null result from it also gives "New".
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    fun getRating(onwardTripData: TripDetailsStore?): String {
        val busRating = onwardTripData?.selectedBus?.busRating ?: return "New"
        val rating =
            (busRating.totRt > 0.0f).ternary(busRating.totRt.toString())
        return rating ?: "New"
    }

}
