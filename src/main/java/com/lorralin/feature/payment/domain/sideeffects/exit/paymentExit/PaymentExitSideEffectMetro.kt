/*
 * Overrides only the seat-release step of PaymentExitSideEffect, so that this subclass answers it
 * by dispatching a navigate-back action; all other exit handling is inherited unchanged.
 */
package com.lorralin.feature.payment.domain.sideeffects.exit.paymentExit

import android.content.Context
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.domain.sideeffects.exit.PaymentExitSideEffect
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices
import kotlinx.coroutines.CoroutineScope

/**
 * Passes every constructor argument straight to PaymentExitSideEffect, while also keeping
 * applicationContext and featureConfig as private properties here.
 */
class PaymentExitSideEffectMetro(
    private val applicationContext: Context,
    private val featureConfig: FeatureConfig,
    mainScope: CoroutineScope,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : PaymentExitSideEffect(
    applicationContext = applicationContext,
    featureConfig = featureConfig,
    mainScope = mainScope,
    redPayServices = redPayServices,
    stateReserve = stateReserve,
    dispatchers = dispatchers,
) {
    /**
     * Both flags are ignored, so every call produces the same navigation, whatever the edit-info
     * or payment origin.
     */
    override fun handleReleaseSeat(isEditInfoRequired: Boolean, isFromPayment: Boolean) {
        dispatch(
            PaymentNavigateAction.NavigateBackToRespectiveScreenAction()
        )
    }
}
