/*
 * Replaces two exit dialog hooks of PaymentExitDialogSideEffect with fixed values. The subtitle is
 * always the payment_exit_ttd_title string and the drawable is always ic_payment_exit_dialog_ttd.
 * All other dialog pieces, including the offer state and image URL, come from the base class, and
 * the constructor only forwards its arguments.
 */
package com.lorralin.feature.payment.domain.sideeffects.ui

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.common.PaymentTexts
import com.lorralin.core.entities.payment.reqres.PaymentOfferResponse
import com.lorralin.core.utils.data.URLConfig
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices

class PaymentExitDialogSideEffectTTD(
    urlConfig: URLConfig,
    paymentTexts: PaymentTexts?,
    resourceRepository: ResourceRepository,
    actionText: Int = R.string.payment_exit_dialog_secondary_cta_bus,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : PaymentExitDialogSideEffect(
    urlConfig, paymentTexts, resourceRepository, actionText,
    redPayServices, stateReserve, dispatchers
) {

    override fun getPaymentBackButtonExitDialogSubtitle(
        orderItemType: String?,
        backBtnDisplay: PaymentOfferResponse.BackBtnDisplay?,
        originalOfferValue: Double?
    ): String? {
        // The order item type, back-button display data and offer value are ignored, so offer data
        // does not change this subtitle.
        return resourceRepository.getString(R.string.payment_exit_ttd_title)
    }

    override fun getPaymentBackButtonExitDialogImageDrawable(
        backBtnDisplay: PaymentOfferResponse.BackBtnDisplay?
    ): Int? {
        // Always non-null, whatever back-button display data is passed.
        return R.drawable.ic_payment_exit_dialog_ttd
    }
}
