/*
 * Adjusts the payment exit dialog by overriding hooks of PaymentExitDialogSideEffect, letting the
 * best-price offer state in state().paymentScreenOfferState decide each piece. Each override reads
 * that state again on every call and works out whether the offer is applied: isBestPrice is true
 * and appliedOfferUsageState is APPLIED. When it is applied, the offer block, subtitle and images
 * are dropped, and a fare comparison block and a discount note are shown instead. When only
 * isBestPrice is true, the leading image, images, note and extra block are hidden, but the offer
 * and subtitle still come from the base class. Otherwise every hook returns the base class result.
 */
package com.lorralin.feature.payment.domain.sideeffects.ui

import androidx.compose.ui.layout.ContentScale

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.common.PaymentTexts
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.entities.payment.reqres.PaymentOfferResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.URLConfig
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.PaymentExitDialogUiState
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices

/**
 * All constructor arguments go unchanged to the base class; actionText defaults to the bus
 * secondary call-to-action string.
 */
class PaymentExitDialogSideEffectLATAM(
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
    /**
     * Builds the fare comparison block for the applied case: title and subtitle come from string
     * resources, totalPrice is the formatted totalFare and discountPrice is the formatted
     * totalPayable. If order info or its fare split is null, both amounts fall back to 0.0, so the
     * block still appears with zero amounts.
     */
    private fun getAdditionalContentUIState(
        state: RedPaymentScreenState,
        resourceRepository: ResourceRepository
    ): PaymentExitDialogUiState.AdditionalContentUIState {
        val goBackTitle = resourceRepository.getString(R.string.dont_go_back)
        // The order info is read and cast separately for the fare and for the payable amount. Both
        // reads are made against the same state object.
        val fare =
            (state.getOrderInfoData() as OrderInfoResponse?)?.orderFareSplitResponse?.totalFare
                ?: 0.0
        val fareCurrency = CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
            fare
        )
        val payable =
            (state.getOrderInfoData() as OrderInfoResponse?)?.orderFareSplitResponse?.totalPayable
                ?: 0.0
        val payableCurrency = CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(payable)
        return PaymentExitDialogUiState.AdditionalContentUIState(
            title = goBackTitle,
            subTitle = resourceRepository.getString(R.string.go_back_desc),
            totalPrice = fareCurrency,
            discountPrice = payableCurrency,
            image = RContent(
                type = RContentType.IMAGE_URL,
                source = AppUtils.getBestPriceImageUrl("SELECTED"),
                scaleType = ContentScale.Fit,
            )
        )
    }

    override fun getBackButtonDialogOfferUiState(
        fallbackOfferValue: Double,
        originalOfferValue: Double,
        backBtnDisplay: PaymentOfferResponse.BackBtnDisplay?,
        discount: PaymentOfferResponse.BackBtnDisplay.OfferData.Discount?,
        offerData: PaymentOfferResponse.BackBtnDisplay.OfferData?
    ): PaymentExitDialogUiState.OfferUiState? {
        // A null appliedOfferUsageState makes the comparison false, so the offer counts as not
        // applied. Returning null removes the offer block from the dialog.
        val isOfferApplied = state().paymentScreenOfferState.isBestPrice &&
                state().paymentScreenOfferState.appliedOfferUsageState?.currentState == PaymentScreenOfferState.CurrentState.APPLIED
        if (isOfferApplied)
            return null
        else
            return super.getBackButtonDialogOfferUiState(
                fallbackOfferValue, originalOfferValue, backBtnDisplay, discount, offerData
            )
    }

    override fun getPaymentBackButtonExitDialogSubtitle(
        orderItemType: String?,
        backBtnDisplay: PaymentOfferResponse.BackBtnDisplay?,
        originalOfferValue: Double?
    ): String? {
        // Once the offer is applied, the subtitle is suppressed. In every other case, including
        // best price without an applied offer, the base subtitle is used.
        val isOfferApplied = state().paymentScreenOfferState.isBestPrice &&
                state().paymentScreenOfferState.appliedOfferUsageState?.currentState == PaymentScreenOfferState.CurrentState.APPLIED
        if (isOfferApplied)
            return null
        else
            return super.getPaymentBackButtonExitDialogSubtitle(
                orderItemType, backBtnDisplay, originalOfferValue
            )
    }

    override fun getIsShowLeadingImage(offerUiState: PaymentExitDialogUiState.OfferUiState?): Boolean {
        // Any best-price state hides the leading image, whether or not the offer is applied.
        return if (state().paymentScreenOfferState.isBestPrice)
            false
        else
            super.getIsShowLeadingImage(offerUiState)
    }

    override fun getPaymentBackButtonExitDialogImageUrl(backBtnDisplay: PaymentOfferResponse.BackBtnDisplay?): String? {
        val isOfferApplied = state().paymentScreenOfferState.isBestPrice &&
                state().paymentScreenOfferState.appliedOfferUsageState?.currentState == PaymentScreenOfferState.CurrentState.APPLIED
        // isOfferApplied already requires isBestPrice, so this condition amounts to isBestPrice
        // alone. The image URL is null for every best-price state.
        if (isOfferApplied || state().paymentScreenOfferState.isBestPrice)
            return null
        else
            return super.getPaymentBackButtonExitDialogImageUrl(backBtnDisplay)
    }

    override fun getPaymentBackButtonExitDialogImageDrawable(backBtnDisplay: PaymentOfferResponse.BackBtnDisplay?): Int? {
        val isOfferApplied = state().paymentScreenOfferState.isBestPrice &&
                state().paymentScreenOfferState.appliedOfferUsageState?.currentState == PaymentScreenOfferState.CurrentState.APPLIED
        // As with the image URL, every best-price state clears the drawable.
        if (isOfferApplied || state().paymentScreenOfferState.isBestPrice)
            return null
        else
            return super.getPaymentBackButtonExitDialogImageDrawable(backBtnDisplay)
    }

    override fun getAdditionalNoteContent(
        offerUiState: PaymentExitDialogUiState.OfferUiState?,
        defaultOfferUiState: PaymentExitDialogUiState.DefaultOfferUiState?,
    ): String? {
        val isOfferApplied = state().paymentScreenOfferState.isBestPrice &&
                state().paymentScreenOfferState.appliedOfferUsageState?.currentState == PaymentScreenOfferState.CurrentState.APPLIED
        // Example: with the offer applied and totalDiscount 150.0, the note is
        // roundtrip_reddeal_applied_txt filled with the formatted 150.0. With the offer applied
        // but a discount of 0.0 or missing, the first branch fails. The next branch then returns
        // null, because an applied offer implies isBestPrice.
        val originalDiscount = (state().getOrderInfoData() as OrderInfoResponse?)?.orderFareSplitResponse?.totalDiscount ?: 0.0
        return if (isOfferApplied && originalDiscount > 0.0)
            resourceRepository.getString(
                R.string.roundtrip_reddeal_applied_txt,
                CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(originalDiscount),
            )
        else if (state().paymentScreenOfferState.isBestPrice)
            null
        else
            super.getAdditionalNoteContent(offerUiState, defaultOfferUiState)
    }

    override fun getAdditionalImageContent(): PaymentExitDialogUiState.AdditionalContentUIState? {
        val isOfferApplied = state().paymentScreenOfferState.isBestPrice &&
                state().paymentScreenOfferState.appliedOfferUsageState?.currentState == PaymentScreenOfferState.CurrentState.APPLIED
        // The applied check must come before the plain isBestPrice check. Every applied state is
        // also a best-price state, so reversing the order would always return null.
        return if (isOfferApplied)
            getAdditionalContentUIState(state(), resourceRepository)
        else if (state().paymentScreenOfferState.isBestPrice)
            null
        else
            super.getAdditionalImageContent()
    }
}
