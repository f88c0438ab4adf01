/*
 * Reports a user-type change at most once while the state's sent flag is unset: given a non-blank
 * type, it reads the prior type, asks the core communicator to store the new one, dispatches the
 * sent action, then logs the prior and current types together.
 */
package com.lorralin.feature.payment.domain.sideeffects.analytics

import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.events.PaymentAnalyticalEvents

internal class PaymentScreenUserTypeHandler(
    private val userType: String?,
    private val effect: PaymentAnalyticsSideEffect,
) {
    suspend fun execute() {
        if (!userType.isNullOrBlank() && !effect.state().paymentScreenAnalyticsActionState.isUserTyeEventSentAction) {
            // User type before the update, reported together with the updated one
            val currentUserType = AuthUtil.getUserType()
            // A null communicator skips the update and a thrown error is swallowed, so the
            // dispatch and event below still run.
            try {
                AppCommunicatorHelper.coreCommunicatorInstance?.updateUserType(userType)
            } catch (t: Throwable) {
                // Failure to update the user type is ignored
            }
            effect.dispatch(PaymentAction.PaymentAnalyticsEventAction.UpdateUserTypeEventAction(true))
            // The label joins the prior and current type with an underscore, e.g. prior "guest"
            // and current "member" give "guest_member".
            PaymentAnalyticalEvents.userTypeEvent(
                effect.lob,
                "${currentUserType}_${AuthUtil.getUserType()}"
            )
        }
    }
}
