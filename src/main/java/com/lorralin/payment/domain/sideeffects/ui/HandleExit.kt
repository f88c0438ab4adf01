/*
 * Computes the payment exit dialog's content from the current screen state and dispatches it as
 * one UpdatePaymentExitDialogUiStateAction. When an offer is shown without a discount breakdown,
 * it then dispatches an analytics event. The shown offer is the fallback offer when one exists,
 * otherwise the back-button display from the payment offer response. A default offer from the
 * offer items or the payment texts is used only when no such offer qualifies. The side effect
 * supplies resources, URL config, payment texts, the ferry communicator and the dispatch that both
 * actions go through.
 */
package com.lorralin.payment.domain.sideeffects.ui

import android.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.caldroid.R
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.payment.entities.actions.PaymentUiMetaStateAction
import com.lorralin.payment.entities.reqres.PaymentOfferResponse
import com.lorralin.payment.entities.states.OfferComponentState
import com.lorralin.payment.entities.states.PaymentExitDialogUiState
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import java.util.Locale

/**
 * Builds the exit dialog from this state and hands it to the reducer. R8 split this body out of
 * PaymentExitDialogSideEffect and its source exists nowhere: written after feature/payment's
 * PaymentExitDialogSideEffect.handle() (same response fields, texts and rules), in this version's
 * PaymentExitDialogUiState, with the ferry subtitle from the ferry communicator this side effect holds.
 */
internal suspend fun RedPaymentScreenState.handleExit(sideEffect: PaymentExitDialogSideEffect) {
    val state = this
    val resourceRepository = sideEffect.resourceRepository
    // Null unless the journey is a bus journey; the item type then chooses the subtitle.
    val orderItemType = (state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.itemType
    val offerState = state.paymentScreenOfferState
    // Missing values count as 0.0. For example, a fallback worth 50.0 with no original offer gives
    // 50.0 > 0.0 and the error-message type, while equal values keep the back-popup type.
    val originalOfferValue = offerState.paymentOfferResponseDataState.data?.backBtnDisplay?.offerData?.offerValue ?: 0.0
    val fallBackOffer = offerState.currentOfferUsageState?.response?.fallBackOffer
    val fallbackOfferValue = fallBackOffer?.offerData?.offerValue ?: 0.0
    // A fallback offer worth more than the original is shown as an error message offer.
    val isErrorMessageType = fallbackOfferValue > originalOfferValue
    // When a fallback offer is present it replaces the back-button display entirely, even when its
    // value is the lower one.
    val backBtnDisplay = fallBackOffer ?: offerState.paymentOfferResponseDataState.data?.backBtnDisplay
    val offerData = backBtnDisplay?.offerData
    val discount = offerData?.discount
    val nudge = offerData?.nudge
    val apiShownAt = if (isErrorMessageType) "Error Message" else "Back Popup"

    // Item types other than BUS and FERRY, and non-bus journeys, get no subtitle; for ferries the
    // communicator's message takes precedence over the string resource.
    val subTitle = when (orderItemType) {
        "BUS" -> resourceRepository.getString(R.string.go_back_desc)
        "FERRY" -> sideEffect.coreFerryCommunicator?.getFerryBackPressMessage(sideEffect.applicationContext)
            ?: resourceRepository.getString(R.string.ferry_message_onbackpress)
        else -> null
    }
    // Built only for a non-blank display type, which becomes the image file name.
    val imageUrl = if (!backBtnDisplay?.type.isNullOrBlank()) "https://s3.rdbuz.com/Images/BackBtn/" + backBtnDisplay?.type + ".png" else null
    // Color.parseColor throws on a colour string it cannot parse, which ends this function before
    // anything is dispatched.
    val nudgeUiState = nudge?.let {
        PaymentExitDialogUiState.NudgeUiState(
            text = it.title,
            imageUrl = "https://st.redbus.in/Images/" + it.imgURL + ".png",
            backgroundColor = Color.parseColor(it.bgColor),
            accentColor = Color.parseColor(it.borderColor)
        )
    }

    // An offer is shown only when it has both a non-blank title and a non-blank offer code.
    var offerUiState = if (offerData != null && !offerData.title.isNullOrBlank() && !offerData.offerCode.isNullOrBlank()) {
        // A discount yields three styled parts: its text, the original price struck through, and
        // the discounted price in bold. Without a discount, a non-blank message is the single
        // part; otherwise there is no message.
        val message = if (discount != null) {
            listOf(
                Triple(discount.text, FontWeight.Normal, TextDecoration.None),
                Triple(CurrencyUtils.getFormattedFareWithCurrencySymbol(discount.op.toDouble()), FontWeight.Normal, TextDecoration.LineThrough),
                Triple(CurrencyUtils.getFormattedFareWithCurrencySymbol(discount.dp.toDouble()), FontWeight.Bold, TextDecoration.None)
            )
        } else if (!offerData.message.isNullOrBlank()) {
            listOf(Triple(offerData.message, FontWeight.Normal, TextDecoration.None))
        } else null
        val components = offerState.offerComponentState
        // The branches are checked in order: PREFERRED when the code matches the preferred offer,
        // DYNAMIC when it matches an applied dynamic offer, otherwise STATIC, so preferred wins a
        // tie.
        val source = when (offerData.offerCode) {
            components.preferredOfferState.offerCode -> PaymentScreenOfferState.OfferUsageState.Source.PREFERRED
            (components.dynamicOfferState as? OfferComponentState.DynamicOfferState.Applied)?.code -> PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC
            else -> PaymentScreenOfferState.OfferUsageState.Source.STATIC
        }
        // The offer type is CASHBACK only for the display type redDeal; every other type gives
        // CODE.
        PaymentExitDialogUiState.OfferUiState(
            imageUrl = if (!offerData.image.isNullOrBlank()) "${sideEffect.urlConfig.redDealsSRPBaseUrl}" + "${offerData.image}_SL.png" else null,
            text = offerData.title ?: "",
            message = message,
            code = offerData.offerCode ?: "",
            source = source,
            offerSource = apiShownAt,
            offerType = if (backBtnDisplay?.type == "redDeal") PaymentExitDialogUiState.OfferUiState.OfferType.CASHBACK
            else PaymentExitDialogUiState.OfferUiState.OfferType.CODE
        )
    } else null

    // No default offer while red deal is on, a back-button offer is shown, or that offer is the applied one.
    val isBackButtonOfferApplied = !offerState.appliedOfferCode.isNullOrBlank() && offerState.appliedOfferCode == offerData?.offerCode
    var defaultOfferUiState = if (!offerState.isRedDealPromoEnabled && offerUiState == null && !isBackButtonOfferApplied) {
        // Offer items are tried first, and only while a dynamic offer is available. Otherwise the
        // payment texts supply the default, and only when both their code and description are
        // non-blank.
        offerState.offerItems?.values.orEmpty()
            .firstOrNull { it.type == PaymentScreenOfferState.OfferItem.Type.BACK_BUTTON_OFFER }
            ?.takeIf { offerState.isDynamicOfferAvailable }
            ?.let { PaymentExitDialogUiState.DefaultOfferUiState(it.offerCode, it.description, resourceRepository.getString(R.string.apply_offer_payment).uppercase(Locale.ROOT), PaymentScreenOfferState.OfferUsageState.Source.STATIC, "Back Popup") }
            ?: sideEffect.paymentTexts?.takeIf { !it.offerCode.isNullOrBlank() && !it.offerDesc.isNullOrBlank() }?.let {
                PaymentExitDialogUiState.DefaultOfferUiState(it.offerCode!!, it.offerDesc!!, resourceRepository.getString(R.string.apply_offer_payment).uppercase(Locale.ROOT), PaymentScreenOfferState.OfferUsageState.Source.STATIC, "Back Popup")
            }
    } else null
    // This is computed before the remote switch below, so offers cleared there do not bring the
    // reselect-seat note back.
    val note = if (offerUiState == null && defaultOfferUiState == null && offerState.isDynamicOfferAvailable) resourceRepository.getString(R.string.reselect_seat) else null
    // The bundled drawable is used only when there is no remote image URL.
    val imageState = PaymentExitDialogUiState.ImageState(imageUrl, if (imageUrl.isNullOrBlank()) R.drawable.ic_payment_exit_dialogue else null)
    // The back-button offer is switched off remotely only when both RFM values exist.
    val dfrm = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getDfrmResponse()
    if (dfrm?.discRFM != null && dfrm.trxnRFM != null && sideEffect.isPaymentBackButtonOfferEnabled == false) {
        offerUiState = null
        defaultOfferUiState = null
    }
    val defaultPrimaryText = resourceRepository.getString(R.string.continue_booking_text)
    val actionBtnText = backBtnDisplay?.actionBtnText
    // With an applied offer, the default text stays if the shown offer is the applied one or there
    // is no action text. Without one, the action text is used only when an offer is still shown
    // and the text is non-empty.
    val primaryButtonText = when {
        offerState.appliedOfferUsageState?.currentState == PaymentScreenOfferState.CurrentState.APPLIED ->
            if (offerState.appliedOfferCode == offerData?.offerCode || actionBtnText == null) defaultPrimaryText else actionBtnText
        offerUiState == null || actionBtnText.isNullOrEmpty() -> defaultPrimaryText
        else -> actionBtnText
    }
    // While a payment is being collected the dialog keeps only its texts and nudge.
    val isNotCollecting = state.redPayState.paymentCollectionInProgressState?.isPaymentCollectionInProgress != true
    // Title, subtitle, nudge and button texts are always sent; a collection in progress also
    // disables the primary button.
    sideEffect.dispatch(
        PaymentUiMetaStateAction.UpdatePaymentExitDialogUiStateAction(
            PaymentExitDialogUiState(
                title = resourceRepository.getString(R.string.dont_go_back),
                subTitle = subTitle,
                note = if (isNotCollecting) note else null,
                primaryButtonText = primaryButtonText,
                secondaryButtonText = resourceRepository.getString(R.string.payment_exit_dialog_secondary_cta_bus),
                isPrimaryButtonEnabled = isNotCollecting,
                isRedDealPromoEnabled = offerState.isRedDealPromoEnabled,
                imageState = if (isNotCollecting) imageState else null,
                nudgeUiState = nudgeUiState,
                defaultOfferUiState = if (isNotCollecting) defaultOfferUiState else null,
                offerUiState = if (isNotCollecting) offerUiState else null,
                isBestPriceOffer = state.isBestPrice,
                isBPRb = state.isBPRb,
                discountPrice = state.orderInfoState.orderInfoResponseState.data?.orderFareSplitResponse?.totalDiscount ?: 0.0
            )
        )
    )
    val shownOfferCode = offerData?.offerCode
    // Fires only after the dialog update, and only for an offer that was kept and has no discount
    // breakdown; the code is read before the remote switch, but offerUiState reflects it.
    if (offerUiState != null && discount == null && !shownOfferCode.isNullOrBlank()) {
        sideEffect.dispatch(PaymentAnalyticsAction.OfferShownAction(apiShownAt, shownOfferCode))
    }
}
