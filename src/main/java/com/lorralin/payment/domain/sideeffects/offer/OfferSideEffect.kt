package com.lorralin.payment.domain.sideeffects.offer

import com.lorralin.payment.domain.processor.OfferProcessor
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction

class OfferSideEffect(
    private val resourceRepository: ResourceRepository,
    private val featureConfig: FeatureConfig,
    private val bookingDataStore: BookingDataStore,
) {
    private suspend fun handleRetryOfferAfterSignInAction(
        state: RedPaymentScreenState,
        effect: OfferSideEffect
    ) {
        OfferProcessor.checkAndApplyOfferAfterSignIn(state.paymentScreenOfferState, effect::dispatch)
    }

    private suspend fun handleSetOrderInfoStateAction(
        state: RedPaymentScreenState,
        effect: OfferSideEffect,
        isPgOffer: Boolean
    ) {
        // Every later step reads this response, so a missing order-info result aborts the whole
        // handler with IllegalStateException instead of dispatching partial updates.
        val orderInfoResponse = state.orderInfoState.orderInfoResponseState.data
            ?: throw IllegalStateException("Required value was null.")

        val updatedOfferUsageState =
            OfferProcessor.getOfferUsageState(
                state.paymentScreenOfferState,
                orderInfoResponse.offerResponse
            )
        // Offer-usage dispatches run only when the processor returns a new usage state; the
        // red-deal, highlight, discount and nitro updates below run either way.
        if (updatedOfferUsageState != null) {
            effect.dispatch(OfferAction.UpdateOfferUsageStateAction(updatedOfferUsageState))
            OfferProcessor.showSignInDialogIfRequired(updatedOfferUsageState, effect::dispatch)
            OfferProcessor.showOfferResultDialogIfRequired(
                state.paymentScreenOfferState,
                updatedOfferUsageState,
                effect::dispatch
            )
            OfferProcessor.fallbackToPreviouslyUsedPreferredOfferIfRequired(
                state.paymentScreenOfferState,
                updatedOfferUsageState,
                resourceRepository,
                effect::dispatch
            )
            // Only an invalid offer from the DYNAMIC source shows its error as a toast.
            if (updatedOfferUsageState is PaymentScreenOfferState.OfferUsageState.Invalid && updatedOfferUsageState.source == PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC
            ) {

                effect.dispatch(
                    RedPayUiAction.ShowToastAction(
                        updatedOfferUsageState.errorMessage
                    )
                )
            }
            // The fallback-shown event fires only when a fallback offer code exists.
            updatedOfferUsageState.response?.fallBackOffer?.offerData?.offerCode?.let {
                effect.dispatch(
                    PaymentAnalyticsAction.OfferShownAction(
                        "Error Message",
                        it
                    )
                )
            }

        }

        if (featureConfig.isShowRdAsPromo) {
            val isRedDealPromoAvailable =
                orderInfoResponse.fareBreakUp?.any {
                    it.itemFareBreakUp?.any {
                        it.type == "RED_DEALS" ||
                                it.type == "PROMO"
                    } == true
                } == true
            // Both the booking-store check and an actual red-deal or promo fare item are required.
            val isRedDealPromoEnabled =
                OfferProcessor.shouldShowRedDealPromo(bookingDataStore) && isRedDealPromoAvailable
            effect.dispatch(
                OfferAction.UpdateIsRedDealPromoEnabledAction(
                    isRedDealPromoEnabled,
                    bookingDataStore.selectedBus?.promoHeaderText
                )
            )
            if (isRedDealPromoEnabled) {
                effect.dispatch(PaymentAnalyticsAction.RedDealShownAction(isRedDealPromoEnabled))
            }
        }
        val highlightMessage =
            OfferProcessor.getTotalAmountSavedText(orderInfoResponse, resourceRepository)
        effect.dispatch(OfferAction.UpdateHighlightMessageAction(highlightMessage))

        val totalDiscountText = OfferProcessor.getTotalDiscountText(orderInfoResponse)
        effect.dispatch(OfferAction.UpdateTotalDiscountTextAction(totalDiscountText))

        val updatedNitroState = OfferProcessor.getUpdatedNitroState(
            state.paymentScreenOfferState.nitroState,
            orderInfoResponse,
            state.paymentScreenOfferState.paymentOfferResponseDataState.data,
            resourceRepository,
            bookingDataStore
        )
        effect.dispatch(OfferAction.UpdateNitroStateAction(updatedNitroState))

        val isBusPass =
            state.input?.journey.let { it is RedPaymentScreenState.Journey.Bus && it.isBusPass }
                .run { if (this) "BUSPASS" else "" }

        if (isPgOffer) {
            OfferProcessor.handlePgOfferCase(
                state.paymentScreenOfferState,
                orderInfoResponse.offerResponse,
                isBusPass,
                orderInfoResponse.itemInfo.first().uuId,
                effect::dispatch
            )
            // Offers are refetched only on the PG-offer path, and only when either the response or
            // the feature config enables dynamic or payment offers.
            if (orderInfoResponse.isDynamicOfferEnabled || featureConfig.isPaymentOffersApiEnabled) {
                effect.dispatch(OfferAction.GetOffersAction)
            }
        }

    }

    private suspend fun handleUpdateOfferAction(
        action: OfferAction.UpdateOfferAction,
        state: RedPaymentScreenState,
        effect: OfferSideEffect
    ) {
        OfferProcessor.handleUpdateOfferAction(
            action.offerId,
            action.source,
            action.sourceForAnalytics,
            state.paymentScreenOfferState,
            resourceRepository,
            effect::dispatch
        )

        // The bottom sheet is hidden only after the processor has handled the update.
        if (action.source == PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC) {
            effect.dispatch(PaymentNavigateAction.HideOffersBottomSheetAction)
        }
    }

    private suspend fun handleUpdateOfferComponentStateAction(
        state: RedPaymentScreenState,
        effect: OfferSideEffect
    ) {
        // Sends one analytics event per pair returned.
        OfferProcessor.sendOfferVisibilityEvents(state.paymentScreenOfferState).forEach {
            effect.dispatch(
                PaymentAnalyticsAction.SendEventAction(
                    it.first, it.second,
                    true
                )
            )
        }
    }
}
