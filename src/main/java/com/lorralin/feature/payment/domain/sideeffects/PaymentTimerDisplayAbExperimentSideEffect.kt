/*
 * Dispatches a payment timer analytics action with the value "Yes" each time a `RedPayBeginAction`
 * is seen. It collects the action stream on the injected `mainScope` rather than on the base class
 * scope.
 */
package com.lorralin.feature.payment.domain.sideeffects

import android.content.Context
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class PaymentTimerDisplayAbExperimentSideEffect(
    private val applicationContext: Context,
    private val featureConfig: FeatureConfig,
    mainScope: CoroutineScope,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(
    redPayServices = redPayServices,
    stateReserve = stateReserve,
    dispatchers = dispatchers,
) {
    override val TAG: String = "PAY_SE_DPA"

    init {
        // Because collection runs in `mainScope`, it lasts as long as that scope does.
        // UNDISPATCHED subscribes before the constructor returns.
        mainScope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect { action ->
                handle(action)
            }
        }
    }

    /**
     * Only `RedPayBeginAction` is matched, so any other action passes through with no effect.
     */
    private fun handle(action: Action) {
        when (action) {
            is RedPayAction.RedPayBeginAction -> handleShowTimerAction()
        }
    }


    /**
     * It dispatches directly on the collecting coroutine without launching, so each begin action
     * yields exactly one `PaymentShowTimerAction`.
     */
    private fun handleShowTimerAction() {
        dispatch(
            PaymentAnalyticsAction.PaymentShowTimerAction("Yes")
        )

    }

}
