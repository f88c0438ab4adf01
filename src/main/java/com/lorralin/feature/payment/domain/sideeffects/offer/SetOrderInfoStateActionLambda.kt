/*
 * Rebuilds the offer-related screen state from the loaded order info and sends each result out as
 * actions through the side effect's dispatch. It first derives an offer usage state and runs the
 * dialog, fallback, toast and analytics steps for it. Then it computes the red-deal promo flag,
 * the saved-amount highlight message and the nitro highlight state, in that order, because the
 * nitro step uses the promo flag. The side effect's isFirstTime flag is shared state that is
 * cleared here, so the new-user code is prefilled once per side-effect instance. When
 * refreshOffers is true, it also handles the PG offer case and may request fresh offers.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.payment.domain.processor.OfferProcessor
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction

internal class SetOrderInfoStateActionLambda(
    private val paymentState: RedPaymentScreenState,
    private val sideEffect: OfferSideEffect,
    private val refreshOffers: Boolean
) {
    operator fun invoke() {
        // This throws IllegalStateException when order info is absent, so order info must already
        // be loaded before this runs.
        val getOrderInfo = checkNotNull(paymentState.getOrderInfoData())

        val offerUsageState = OfferProcessor.getOfferUsageState(
            paymentState.paymentScreenOfferState,
            getOrderInfo.offerResponse,
            offerCodeToPreFill = if (sideEffect.isFirstTime) {
                sideEffect.isFirstTime = false
                sideEffect.communicatorValueProvider.getNewUserOfferCode()
            } else null,
        )
        // A null usage state skips only the offer steps below, while the promo, highlight and
        // nitro updates still run.
        if (offerUsageState != null) {
            sideEffect.dispatch(OfferAction.UpdateOfferUsageStateAction(offerUsageState))
            OfferProcessor.showSignInDialogIfRequired(offerUsageState, sideEffect::dispatch)
            // This receives the offer state as it was read at entry along with the newly computed
            // usage state.
            OfferProcessor.showOfferResultDialogIfRequired(
                paymentState.paymentScreenOfferState,
                offerUsageState,
                sideEffect::dispatch,
            )
            OfferProcessor.fallbackToPreviouslyUsedPreferredOfferIfRequired(
                paymentState.paymentScreenOfferState, offerUsageState,
                sideEffect.resourceRepository, sideEffect::dispatch
            )

            // Only an invalid offer from the dynamic source shows a toast, and the toast carries
            // its error message.
            if (offerUsageState is PaymentScreenOfferState.OfferUsageState.Invalid &&
                offerUsageState.source == PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC
            ) {
                sideEffect.dispatch(
                    RedPayUiAction.ShowToastAction(
                        message = offerUsageState.errorMessage
                    )
                )
            }

            // When the response carries a fallback offer code, it is reported as shown with the
            // source "Error Message".
            offerUsageState.response?.fallBackOffer?.offerData?.offerCode?.let {
                sideEffect.dispatch(
                    PaymentAnalyticsAction.OfferShownAction(
                        code = it,
                        source = "Error Message"
                    )
                )
            }
        }

        // With the show-as-promo config off, the flag is false and no promo action is dispatched.
        val isRedDealPromoEnabled = when {
            sideEffect.featureConfig.isShowRdAsPromo -> {
                // Any fare item of type RED_DEALS or PROMO in any breakup counts, so a single
                // PROMO item among many fares gives true.
                val containsRedDeal = paymentState.getOrderInfoData()!!.fareBreakUp.any { breakUp ->
                    breakUp.itemFareBreakUp.any { fareItem ->
                        fareItem.type == "RED_DEALS" || fareItem.type == "PROMO"
                    }
                }

                // The promo needs both the bus-data check and a red-deal item; a non-bus journey
                // passes null bus data to the check. The result is dispatched and also becomes the
                // value of the when.
                OfferProcessor.shouldShowRedDealPromo((paymentState.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSelectedBusData).and(
                    containsRedDeal
                ).also { isEnabled ->
                    sideEffect.dispatch(
                        OfferAction.UpdateIsRedDealPromoEnabledAction(
                            isRedDealPromoEnabled = isEnabled,
                            promoHeaderText = (paymentState.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSelectedBusData?.promoHeaderText
                        )
                    )

                    if (isEnabled) {
                        sideEffect.dispatch(
                            PaymentAnalyticsAction.RedDealShownAction(isRedDealShown = true)
                        )
                    }
                }
            }

            else -> false
        }


        // Without a red-deal name, the first element of the pair is null and the second holds the
        // international saved-amount text.
        val highlightMessageResponse: Pair<String?, String?>? =
            if (!paymentState.isRedDealNamePresent) {
                Pair(
                    null,
                    OfferProcessor.getTotalAmountSavedTextIntl(
                        getOrderInfo,
                        sideEffect.resourceRepository
                    )
                )
            } else {
                OfferProcessor.getTotalAmountSavedTextCommon(
                    getOrderInfo,
                    sideEffect.resourceRepository
                )
            }

        // Generic erasure means this cast does not check the elements, so null elements pass
        // through unchanged.
        sideEffect.dispatch(
            OfferAction.UpdateHighlightMessageAction(
                @Suppress("UNCHECKED_CAST") (highlightMessageResponse as Pair<String, String>?),
            )
        )

        // This uses the previous nitro state, payment offer data and the promo flag computed
        // above; a missing communicator makes isSpecialCampaign false.
        val updatedNitroState = OfferProcessor.getUpdatedDealHighLightState(
            dealHighLightState = paymentState.paymentScreenOfferState.nitroState,
            response = getOrderInfo,
            paymentOfferResponse = paymentState.paymentScreenOfferState.paymentOfferResponseDataState.data,
            resourceRepository = sideEffect.resourceRepository,
            isSpecialCampaign = AppCommunicatorHelper.getCoreCommunicatorInstance()?.isSpecialCampaign() == true,
            isNitroFlowAndType = AppCommunicatorHelper.getCoreCommunicatorInstance()?.isNitroFlowAndType(),
            isRedPromo = isRedDealPromoEnabled
        )

        sideEffect.dispatch(
            OfferAction.UpdateNitroStateAction(
                nitroState = updatedNitroState
            )
        )

        // Bus-pass journeys send BUSPASS as the sub-item type, and every other journey sends an
        // empty string.
        val busName: String = if ((paymentState.input?.journey as? RedPaymentScreenState.Journey.Bus)?.isBusPass == true) "BUSPASS" else ""

        if (refreshOffers) {
            // first() throws NoSuchElementException when itemInfo is empty, and only the first
            // item's uuid is used.
            val uuId = getOrderInfo.itemInfo.first().uuId
            OfferProcessor.handlePgOfferCase(
                paymentScreenOfferState = paymentState.paymentScreenOfferState,
                offerResponse = getOrderInfo.offerResponse,
                subItemType = busName,
                itemUuid = uuId,
                dispatch = sideEffect::dispatch,
            )

            // Offers are fetched again when the order enables dynamic offers or the payment-offers
            // API config is on.
            if (getOrderInfo.isDynamicOfferEnabled || sideEffect.featureConfig.isPaymentOffersApiEnabled) {
                sideEffect.dispatch(OfferAction.GetOffersAction)
            }
        }
    }
}
