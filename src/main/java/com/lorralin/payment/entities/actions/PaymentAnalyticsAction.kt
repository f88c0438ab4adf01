/*
 * Defines the closed set of payment actions that are also typed as AnalyticsAction and
 * SkipReducer; because the interface is sealed, a when over these data classes in this module can
 * be exhaustive.
 */
package com.lorralin.payment.entities.actions

import com.alrovex.flywheel.SkipReducer
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction

internal sealed interface PaymentAnalyticsAction : PaymentAction, AnalyticsAction,SkipReducer {

    data class ToggleStaticOfferSectionAction(
        val isExpanded: Boolean,
    ) : PaymentAnalyticsAction

    data class SendUserIdHashForClmGuestUser (
        val userIdHash: String
    ) : PaymentAnalyticsAction


    data class OfferShownAction(
        val source: String,
        val code: String,
    ) : PaymentAnalyticsAction

    /**
     * Generic event carrier: payload values may be null, and the once flag is passed along
     * unchanged to whatever handles it.
     */
    data class SendEventAction(
        val name: String,
        val payload: Map<String, Any?>,
        val once: Boolean,
    ) : PaymentAnalyticsAction

    data class RedDealShownAction(
        val isRedDealShown: Boolean
    ): PaymentAnalyticsAction

    data class PaymentShowTimerAction(
        val isTimerDisplayed: String
    ): PaymentAnalyticsAction

    data class PaymentGenerateVoucherAction(
        val isDialogDisplayed: String
    ):PaymentAnalyticsAction


}
