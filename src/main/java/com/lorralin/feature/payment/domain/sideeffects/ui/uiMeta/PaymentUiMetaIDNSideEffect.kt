/*
 * Overrides trustMarkersArray so this payment variant gets its own set of trust markers. The rest
 * of its behaviour comes from PaymentUiMetaStateSideEffect. Each call builds a new list of three
 * pairs, each pairing a drawable resource id with its label resolved through the resource
 * repository.
 */
package com.lorralin.feature.payment.domain.sideeffects.ui.uiMeta

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices

class PaymentUiMetaIDNSideEffect(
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
    //CoreActions
    override fun trustMarkersArray(): ArrayList<Pair<Int, String>> =
        ArrayList<Pair<Int, String>>().apply {
            // The list order follows the add calls: secure payment first, then no hidden charge,
            // then trusted by. Reordering these lines reorders the returned list.
            add(Pair(R.drawable.ic_trust_marker_0, resourceRepository.getString(R.string.trust_marker_secure_payment)))
            add(Pair(R.drawable.ic_no_hidden_charge, resourceRepository.getString(R.string.trust_marker_hidden_charge)))
            add(Pair(R.drawable.ic_group_trust_marker, resourceRepository.getString(R.string.trust_marker_trusted_by)))
        }
}
