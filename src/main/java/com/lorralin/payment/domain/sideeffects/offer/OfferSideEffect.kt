/*
 * Turns payment screen actions into further offer-related actions. The init block starts three
 * collectors on actionStates. The first re-runs offer processing whenever order info is set or
 * processed. The second routes every OfferAction to handle. The third refreshes the offer
 * component for the remaining actions. Each handler reads the RedPaymentScreenState snapshot
 * paired with its action and leaves most decisions to OfferProcessor, passing dispatch as the
 * callback so that every result flows back as a new action instead of a direct state change.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.lorralin.payment.domain.processor.OfferProcessor
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch

/**
 * featureConfig decides whether the red-deal promo is evaluated and, with the order info flag,
 * whether offers are fetched after a PG offer update.
 */
class OfferSideEffect(
    internal val resourceRepository: ResourceRepository,
    private val featureConfig: FeatureConfig,
    internal val bookingDataStore: BookingDataStore,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(
    redPayServices,
    stateReserve,
    dispatchers,
) {
    /**
     * After sign-in, OfferProcessor checks the current offer state and may re-apply an offer;
     * anything it decides is emitted through the effect's dispatch.
     */
    private suspend fun handleRetryOfferAfterSignInAction(
        state: RedPaymentScreenState,
        effect: OfferSideEffect
    ) {
        OfferProcessor.checkAndApplyOfferAfterSignIn(state.paymentScreenOfferState, effect::dispatch)
    }

    /**
     * isPgOffer is true only when the triggering action is a bare SetOrderInfoStateAction, so a
     * ProcessOrderInfoAction never reaches the PG offer branch at the end.
     */
    private suspend fun handleSetOrderInfoStateAction(
        state: RedPaymentScreenState,
        effect: OfferSideEffect,
        isPgOffer: Boolean
    ) {
        // Order info data must already be loaded; when it is null the exception propagates out of
        // the collector that called this method.
        val orderInfoResponse = state.orderInfoState.orderInfoResponseState.data
            ?: throw IllegalStateException("Required value was null.")

        val updatedOfferUsageState =
            OfferProcessor.getOfferUsageState(
                state.paymentScreenOfferState,
                orderInfoResponse.offerResponse
            )
        // A null usage state skips the usage update, the dialogs, the fallback and the toast, but
        // the promo, highlight, discount and nitro updates below still run.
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
            // The toast is shown only for an invalid offer whose source is DYNAMIC; invalid offers
            // from other sources rely on the dialog and fallback calls above.
            if (updatedOfferUsageState is PaymentScreenOfferState.OfferUsageState.Invalid && updatedOfferUsageState.source == PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC
            ) {

                effect.dispatch(
                    RedPayUiAction.ShowToastAction(
                        updatedOfferUsageState.errorMessage
                    )
                )
            }
            // The analytics event fires only when the response carries a fallback offer with a
            // non-null code.
            updatedOfferUsageState.response?.fallBackOffer?.offerData?.offerCode?.let {
                effect.dispatch(
                    PaymentAnalyticsAction.OfferShownAction(
                        "Error Message",
                        it
                    )
                )
            }

        }

        // The promo counts as available if any item in any fare breakup group has type RED_DEALS
        // or PROMO. For example, a single PROMO item makes it true, while a null fareBreakUp or
        // null item list compares false against true.
        if (featureConfig.isShowRdAsPromo) {
            val isRedDealPromoAvailable =
                orderInfoResponse.fareBreakUp?.any {
                    it.itemFareBreakUp?.any {
                        it.type == "RED_DEALS" ||
                                it.type == "PROMO"
                    } == true
                } == true
            val isRedDealPromoEnabled =
                OfferProcessor.shouldShowRedDealPromo(bookingDataStore) && isRedDealPromoAvailable
            effect.dispatch(
                OfferAction.UpdateIsRedDealPromoEnabledAction(
                    isRedDealPromoEnabled,
                    bookingDataStore.selectedBus?.promoHeaderText
                )
            )
            // The analytics event is sent only when the promo is actually enabled, so its argument
            // is always true here.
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

        // isBusPass is a String, not a Boolean: it is "BUSPASS" for a Bus journey flagged as a bus
        // pass and an empty string otherwise. A null input gives a null journey, which is not Bus
        // and so yields the empty string.
        val isBusPass =
            state.input?.journey.let { it is RedPaymentScreenState.Journey.Bus && it.isBusPass }
                .run { if (this) "BUSPASS" else "" }

        if (isPgOffer) {
            // itemInfo.first() throws if the order has no items.
            OfferProcessor.handlePgOfferCase(
                state.paymentScreenOfferState,
                orderInfoResponse.offerResponse,
                isBusPass,
                orderInfoResponse.itemInfo.first().uuId,
                effect::dispatch
            )
            // Offers are refetched when either the order response enables dynamic offers or the
            // payment offers API feature is on.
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

        // Selecting an offer from the DYNAMIC source also closes the offers bottom sheet it was
        // chosen from.
        if (action.source == PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC) {
            effect.dispatch(PaymentNavigateAction.HideOffersBottomSheetAction)
        }
    }

    private suspend fun handleUpdateOfferComponentStateAction(
        state: RedPaymentScreenState,
        effect: OfferSideEffect
    ) {
        // Each pair from OfferProcessor becomes one analytics event, using its first and second
        // values together with a fixed true flag.
        OfferProcessor.sendOfferVisibilityEvents(state.paymentScreenOfferState).forEach {
            effect.dispatch(
                PaymentAnalyticsAction.SendEventAction(
                    it.first, it.second,
                    true
                )
            )
        }
    }

    override val TAG = "PAY_SE_OFFER"

    init {
        // UNDISPATCHED runs the coroutine immediately until its first suspension, so the filter
        // and collect are set up before init returns rather than later on the scope's dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Reacts to order info actions
            actionStates.filter {
                (it.action is PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction) ||
                        (it.action is PaymentAction.OrderInfoAction.ProcessOrderInfoAction)
            }.collect {
                // The third argument is true only for SetOrderInfoStateAction, which enables the
                // PG offer handling.
                handleSetOrderInfoStateAction(
                    it.state, this@OfferSideEffect, it.action is PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction
                )
            }

        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is OfferAction }.collect {
                // The filter above guarantees that this cast succeeds.
                val action = it.action as OfferAction

                handle(action, it.state)
            }
        }
        // Non-offer actions trigger a component refresh, except a ProcessOrderInfoAction that
        // wraps a SetOrderInfoStateAction.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action !is OfferAction }
                .filterNot {
                    val action = it.action
                    action is PaymentAction.OrderInfoAction.ProcessOrderInfoAction &&
                            action.action is PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction
                }
                .collect { updateOfferComponent(it.state) }
        }
    }

    /**
     * Several branches only re-dispatch. ReApplyOfferAction becomes VerifyOfferAction, and
     * UserSignedInAction becomes a RefreshOrderInfoAction. Unlisted OfferAction types fall into
     * the empty else branch and are ignored.
     */
    private suspend fun handle(action: OfferAction, state: RedPaymentScreenState) {
        when (action) {
            is OfferAction.UpdateOfferAction -> handleUpdateOfferAction(action, state, this)
            is OfferAction.ApplyOfferFromExitDialogAction -> handleApplyOfferFromExitDialogAction(action, state)
            is OfferAction.VerifyOfferAction -> handleVerifyOfferAction(action)
            is OfferAction.ReApplyOfferAction -> dispatch(OfferAction.VerifyOfferAction(action.offerUsageState))
            is OfferAction.UpdateOfferUsageStateAction -> handleUpdateOfferUsageStateAction(action)
            is OfferAction.UpdateOfferComponentStateAction -> handleUpdateOfferComponentStateAction(state, this)
            is OfferAction.ShowOffersDialogAction -> dispatch(PaymentNavigateAction.ShowOffersBottomSheetAction)
            is OfferAction.ShowTermsAndConditionsAction -> {
                // The !! throws if offerItems is null or has no entry for action.offerId.
                dispatch(
                    PaymentNavigateAction.ShowTermsAndConditionBottomSheetAction(
                        state.paymentScreenOfferState.offerItems?.get(action.offerId)!!, action.source
                    )
                )
            }

            is OfferAction.RetryOfferAfterSignInAction -> handleRetryOfferAfterSignInAction(state, this)
            is OfferAction.UserSignedInAction -> dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction())
            is OfferAction.RemoveOfferAction -> handleRemoveOfferAction(state)
            is OfferAction.RemoveAppliedWalletAndSelectOffer -> handleRemoveWalletAndSelectOffer(action)

            is OfferAction.OffersLoadedAction -> handleOffersLoadedAction(action, state)
            else -> {}
        }
    }
}
