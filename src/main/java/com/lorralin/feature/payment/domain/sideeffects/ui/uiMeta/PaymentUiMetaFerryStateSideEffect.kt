/*
 * Gives the ferry payment flow its own timeout texts by overriding messageText and
 * timeOutActionText with ferry-specific string resources. The rest of its behaviour comes from
 * PaymentUiMetaStateSideEffect unchanged.
 */
package com.lorralin.feature.payment.domain.sideeffects.ui.uiMeta

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices

class PaymentUiMetaFerryStateSideEffect(
    private val featureConfig: FeatureConfig,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProviderImpl
): PaymentUiMetaStateSideEffect(
    featureConfig = featureConfig,
    resourceRepository = resourceRepository,
    redPayServices = redPayServices,
    stateReserve = stateReserve,
    dispatchers = dispatchers
){
    /**
     * Custom getters look the string up in the resource repository on every read rather than
     * caching it, and the same holds for timeOutActionText.
     */
    override val messageText: String get() =
        resourceRepository.getString(R.string.ferry_time_out_message)

    override val timeOutActionText: String get() =
        resourceRepository.getString(R.string.back_to_ferry_selection)
}
