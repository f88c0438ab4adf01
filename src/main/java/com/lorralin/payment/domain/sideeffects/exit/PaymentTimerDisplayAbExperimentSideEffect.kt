/*
 * Reports and applies the payment timer experiment variant when a payment session begins. On each
 * RedPayBeginAction, the feature flag decides whether the analytics action records the timer as
 * shown or hidden. The hidden variant also dispatches an action that turns timer visibility off.
 * All other actions are ignored.
 */
package com.lorralin.payment.domain.sideeffects.exit

import android.content.Context
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class PaymentTimerDisplayAbExperimentSideEffect(
    applicationContext: Context,
    private val featureConfig: FeatureConfig,
    mainScope: CoroutineScope,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) :
    BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {
    override val TAG: String = "PAY_SE_DPA"

    init {
        // Starting undispatched runs the collector on the constructing thread until its first
        // suspension.
        mainScope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect {
                when (it) {
                    is RedPayAction.RedPayBeginAction -> {
                        // Here the actions are dispatched inside the collector itself, so they go
                        // out in order before the next action is taken.
                        if (featureConfig.isHidePaymentTimer) {
                            dispatch(PaymentAnalyticsAction.PaymentShowTimerAction("No"))
                            dispatch(RedPayTimerAction.ToggleTimerVisibilityAction(false))
                        } else {
                            // The visible variant dispatches no visibility action, so the timer
                            // keeps whatever visibility it already has.
                            dispatch(PaymentAnalyticsAction.PaymentShowTimerAction("Yes"))
                        }
                    }

                    else -> {}
                }
            }
        }
    }

}
