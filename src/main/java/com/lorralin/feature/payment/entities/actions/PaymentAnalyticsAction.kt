/*
 * Defines the closed set of payment analytics actions as one sealed interface, so a `when` over
 * PaymentAnalyticsAction can be exhaustive without an else branch. Each case is also a
 * PaymentAction, an AnalyticsAction and a SkipReducer, so it fits wherever any of those is
 * expected. Objects carry no data, while data classes carry event values and compare equal by
 * them.
 */
package com.lorralin.feature.payment.entities.actions

import com.alrovex.flywheel.SkipReducer
import com.lorralin.core.entities.common.LayoverData
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction

sealed interface PaymentAnalyticsAction: PaymentAction, AnalyticsAction, SkipReducer {
    object PaymentAddGSTAction : PaymentAnalyticsAction
    data class PaymentInstrumentSelectedEventAction(val name: String) : PaymentAnalyticsAction
    data class PaymentPageOfferViewAction(
        val offerType: String,
    ) : PaymentAnalyticsAction

    object PaymentOkSnackBarAction : PaymentAnalyticsAction
    data class PaymentPageExitDialogOfferViewAction(
        val offerType: String,
    ) : PaymentAnalyticsAction

    /**
     * Both the list and its elements are nullable, so consumers must handle a null list, an empty
     * list and null entries.
     */
    data class PaymentPageDynamicOfferViewAction(val offerType: List<String?>?) :
        PaymentAnalyticsAction

    object PaymentEditDetailsAction : PaymentAnalyticsAction
    object PaymentEditPopupYesAction : PaymentAnalyticsAction
    object PaymentEditPopupNoAction : PaymentAnalyticsAction
    /**
     * The flag is a String, unlike the Boolean in RedDealShownAction, so callers supply its text
     * form themselves.
     */
    data class PaymentShowTimerAction(val isTimerDisplayed: String) : PaymentAnalyticsAction
    /**
     * isLmb, rtc, flexiTicket, sameDaySearch and layoverDataItems have defaults and may be
     * omitted, while every other field must be passed; dojDoi is the only Int.
     */
    data class PaymentScreenLoadParameters(
        val sourceDestination: String,
        val doj: String,
        val isLmb: String = "No",
        val rtc: String = "Private",
        val flexiTicket: String = "No",
        val sameDaySearch: String = "No",
        val busOperator: String,
        val lob: String,
        val selectedCountry: String,
        val dojDoi: Int,
        val tuplePosition: String,
        val busType: String,
        val language: String,
        val rating: String,
        val tripType: String,
        val layoverDataItems:List<LayoverData>? = null
    ) : PaymentAnalyticsAction

    object RedbusWalletDisplayedAction : PaymentAnalyticsAction
    data class PaymentGenerateVoucherAction(val isDialogDisplayed: String) : PaymentAnalyticsAction
    data class UserTypeAction(val userType: String) : PaymentAnalyticsAction
    data class RedDealShownAction(val isRedDealShown: Boolean) : PaymentAnalyticsAction
    data class OfferShownAction(val source: String, val code: String) : PaymentAnalyticsAction
    object PaymentScreenLaunchAction : PaymentAnalyticsAction
    object PaymentViewEditAction : PaymentAnalyticsAction
    object PaymentPageOpenScreenEventAction : PaymentAnalyticsAction
    /**
     * Carries a free-form event name and payload; two instances are equal only when name, payload
     * and once all match.
     */
    data class SendEventAction(
        val name: String,
        val payload: Map<String, Any>,
        val once : Boolean
    ) : PaymentAnalyticsAction
    data class ToggleStaticOfferSectionAction(val isExpanded: Boolean) : PaymentAnalyticsAction
    data class SendUserIdHashForClmGuestUser(val userIdHash : String) : PaymentAnalyticsAction
}
