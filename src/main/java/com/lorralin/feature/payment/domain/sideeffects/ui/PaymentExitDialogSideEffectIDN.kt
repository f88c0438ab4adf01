/*
 * Replaces parts of the base exit-dialog content while the red deal promo flag in the payment
 * screen offer state is set. With the flag on, the image content becomes a "don't go back" panel
 * built from the order's fare split. The note shows the applied discount when it is positive. The
 * back-button offer state, leading image, drawable, image URL and subtitle are all turned off, as
 * null or false. With the flag off, each override defers to the superclass. The flag is read from
 * state() on every call, so the dialog follows the state at the moment each piece is requested.
 */
package com.lorralin.feature.payment.domain.sideeffects.ui

import androidx.annotation.StringRes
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
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.URLConfig
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.PaymentExitDialogUiState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices

class PaymentExitDialogSideEffectIDN(
    urlConfig: URLConfig,
    paymentTexts: PaymentTexts?,
    resourceRepository: ResourceRepository,
    @StringRes actionText: Int = R.string.payment_exit_dialog_secondary_cta_bus,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : PaymentExitDialogSideEffect(
    urlConfig,
    paymentTexts,
    resourceRepository,
    actionText,
    redPayServices,
    stateReserve,
    dispatchers
) {

    /**
     * Evaluated once, when the instance is constructed, so later changes to the promo message in
     * state are not reflected here.
     */
    val promoHeaderText = state().paymentScreenOfferState.redDealPromoMessage

    /**
     * The subtitle shows the formatted total fare and totalPrice shows the formatted total
     * payable. Either falls back to 0.00 when the order info or its fare split is missing; for
     * example, totalFare 120.0 and totalPayable 100.0 render as 120 and 100 with the currency
     * symbol. discountPrice carries the go-back description string rather than an amount.
     */
    private fun getAdditionalContentUIState(
        state: RedPaymentScreenState,
        resourceRepository: ResourceRepository
    ): PaymentExitDialogUiState.AdditionalContentUIState =
        PaymentExitDialogUiState.AdditionalContentUIState(
            title = resourceRepository.getString(R.string.dont_go_back),
            subTitle = CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                (getOrderInfoData(state) as OrderInfoResponse?)?.orderFareSplitResponse?.totalFare
                    ?: 0.00
            ),
            totalPrice = CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                (getOrderInfoData(state) as OrderInfoResponse?)?.orderFareSplitResponse?.totalPayable
                    ?: 0.00
            ),
            discountPrice = resourceRepository.getString(R.string.go_back_desc),
            image = RContent(
                RContentType.LOCAL_ID,
                R.drawable.ic_promo_back_button,
                ContentScale.Fit
            )
        )

    /**
     * The promo panel takes the place of whatever image content the base class would produce.
     */
    override fun getAdditionalImageContent(): PaymentExitDialogUiState.AdditionalContentUIState? =
        if (state().paymentScreenOfferState.isRedDealPromoEnabled) {
            getAdditionalContentUIState(state(), resourceRepository)
        } else {
            super.getAdditionalImageContent()
        }

    override fun getAdditionalNoteContent(
        offerUiState: PaymentExitDialogUiState.OfferUiState?,
        defaultOfferUiState: PaymentExitDialogUiState.DefaultOfferUiState?
    ): String? {
        // A missing order info or fare split counts as zero discount, which keeps the promo note
        // from being shown.
        val totalDiscount =
            (getOrderInfoData(state()) as OrderInfoResponse?)?.orderFareSplitResponse?.totalDiscount
                ?: 0.00

        // Both conditions must hold. A promo with totalDiscount 15.0 yields the red-deal-applied
        // text with 15 formatted in currency, while a discount of 0.0 falls through to the base
        // note even when the promo is on.
        return if (state().paymentScreenOfferState.isRedDealPromoEnabled && totalDiscount > 0.00) {
            resourceRepository.getString(
                R.string.roundtrip_reddeal_applied_txt,
                CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                    totalDiscount
                )
            )
        } else {
            super.getAdditionalNoteContent(offerUiState, defaultOfferUiState)
        }
    }

    override fun getBackButtonDialogOfferUiState(
        fallbackOfferValue: Double,
        originalOfferValue: Double,
        backBtnDisplay: PaymentOfferResponse.BackBtnDisplay?,
        discount: PaymentOfferResponse.BackBtnDisplay.OfferData.Discount?,
        offerData: PaymentOfferResponse.BackBtnDisplay.OfferData?
    ): PaymentExitDialogUiState.OfferUiState? {
        // While the promo is on, no back-button offer state is produced from the given offer data.
        // Otherwise the base class builds it from the fallback and original values.
        return if (state().paymentScreenOfferState.isRedDealPromoEnabled) {
            null
        } else {
            super.getBackButtonDialogOfferUiState(fallbackOfferValue, originalOfferValue, backBtnDisplay, discount, offerData)
        }
    }

    /**
     * The leading image is hidden during the promo, whatever offer state is passed in.
     */
    override fun getIsShowLeadingImage(offerUiState: PaymentExitDialogUiState.OfferUiState?): Boolean {
        return if (state().paymentScreenOfferState.isRedDealPromoEnabled) {
            false
        } else {
            super.getIsShowLeadingImage(offerUiState)
        }
    }

    /**
     * This override and the next two clear the back-button drawable, image URL and subtitle while
     * the promo is on. The promo panel then replaces the usual back-button visuals.
     */
    override fun getPaymentBackButtonExitDialogImageDrawable(backBtnDisplay: PaymentOfferResponse.BackBtnDisplay?): Int? {
        return if (state().paymentScreenOfferState.isRedDealPromoEnabled) {
            null
        } else {
            super.getPaymentBackButtonExitDialogImageDrawable(backBtnDisplay)
        }
    }

    override fun getPaymentBackButtonExitDialogImageUrl(backBtnDisplay: PaymentOfferResponse.BackBtnDisplay?): String? {
        return if (state().paymentScreenOfferState.isRedDealPromoEnabled) {
            null
        } else {
            super.getPaymentBackButtonExitDialogImageUrl(backBtnDisplay)
        }
    }

    override fun getPaymentBackButtonExitDialogSubtitle(
        orderItemType: String?,
        backBtnDisplay: PaymentOfferResponse.BackBtnDisplay?,
        originalOfferValue: Double?
    ): String? {
        return if (state().paymentScreenOfferState.isRedDealPromoEnabled) {
            null
        } else {
            super.getPaymentBackButtonExitDialogSubtitle(orderItemType, backBtnDisplay, originalOfferValue)
        }
    }

}
