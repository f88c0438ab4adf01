/*
 * Keeps the payment screen's offer state in step with user and order actions. Four collectors
 * started in init send order-info actions, offer actions and other payment actions to handlers,
 * and most of those handlers launch a coroutine on scope and dispatch further actions. Offer work
 * is handed to OfferProcessor, which reports its results through the dispatch callback passed to
 * it, and to package-level helpers imported under aliases. Each handler reads the
 * RedPaymentScreenState snapshot delivered with its action, and one action can reach more than one
 * collector.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.domain.processor.OfferProcessor
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch
import com.lorralin.feature.payment.domain.sideeffects.offer.handleUpdateOfferAction as updateOfferByCategory
import com.lorralin.feature.payment.domain.sideeffects.offer.updateOfferComponent as buildOfferComponent

/**
 * Side effect bound to a StateReserve of RedPaymentScreenState; the two Boolean flags are fixed at
 * construction and handed on with each order-info update.
 */
class OfferSideEffect(
    internal val resourceRepository: ResourceRepository,
    internal val featureConfig: FeatureConfig,
    private val isNewUserStrikePriceApplied: Boolean,
    private val isRbDisCountAvailable: Boolean,
    internal val communicatorValueProvider: CommunicatorValueProvider,
    redPayServices: RedPayServices, stateReserve: StateReserve<RedPaymentScreenState>, dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {
    override val TAG: String = "PAY_SE_OFFER"

    internal var isFirstTime = true


    init {
        // UNDISPATCHED runs each collector up to its first suspension before init returns, so
        // collection starts right away. Both order-info actions are handled here, but only
        // SetOrderInfoStateAction sets refreshOffers to true.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                (it.action is PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction
                        || it.action is PaymentAction.OrderInfoAction.ProcessOrderInfoAction)
            }.collect {
                handleSetOrderInfoStateAction(
                    it.state,
                    isRbDisCountAvailable = isRbDisCountAvailable,
                    isNewUserStrikePriceApplied = isNewUserStrikePriceApplied,
                    refreshOffers= it.action is PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction,
                )
            }
        }


        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is OfferAction }
                .collect {
                    handle(it.action as OfferAction, it.state)
                }
        }


        // Any payment action outside OrderInfoAction re-renders the applied offer from the state
        // it carries. This does nothing when no offer is applied.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is PaymentAction }
                .filterNot { it.action is PaymentAction.OrderInfoAction }
                .collect {
                    updateOfferComponent(it.state)
                }
        }

        // Every offer action but the component's own update rebuilds the offer section's state.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // buildOfferComponent is the package-level updateOfferComponent under an alias,
            // because a bare updateOfferComponent here would bind to the private member of the
            // same name.
            actionStates.filter { it.action is OfferAction }
                .filterNot { it.action is OfferAction.UpdateOfferComponentStateAction }
                .collect { scope.launch { buildOfferComponent(it.state) } }
        }
    }


    /**
     * Routes one offer action to its handler. Most branches return a launched Job, while the
     * ReApply, UserSignedIn, ShowTermsAndConditions and ShowOffersDialog branches dispatch
     * directly. Subtypes not listed fall into else and are ignored.
     */
    internal fun handle(action: OfferAction, state: RedPaymentScreenState) = when (action) {
        is OfferAction.UpdateOfferAction -> {
            handleUpdateOfferAction(action, state)
        }

        is OfferAction.VerifyOfferAction -> {
            handleVerifyOfferAction(action, state)
        }

        is OfferAction.ApplyOfferFromExitDialogAction -> {
            handleApplyOfferFromExitDialogAction(action, state)
        }

        is OfferAction.UpdateOfferComponentStateAction -> {
            handleUpdateOfferComponentStateAction(action, state)
        }

        is OfferAction.UpdateOfferUsageStateAction -> {
            handleUpdateOfferUsageStateAction(action, state)
        }

        is OfferAction.ReApplyOfferAction -> {
            // Re-applying is handled as verification: the usage state is forwarded unchanged as a
            // VerifyOfferAction.
            dispatch(OfferAction.VerifyOfferAction(action.offerUsageState))
        }

        is OfferAction.RetryOfferAfterSignInAction -> {
            handleRetryOfferAfterSignInAction(action, state)
        }

        is OfferAction.UserSignedInAction -> {
            // Signing in only reloads order info with default arguments. Retrying the pending
            // offer is a separate action, RetryOfferAfterSignInAction.
            dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction())
        }

        is OfferAction.RemoveOfferAction -> {
            handleRemoveOfferAction(action, state)
        }

        is OfferAction.ShowTermsAndConditionsAction -> {
            // offerItems must be non-null and contain offerId; otherwise the !! throws inside
            // handle.
            val offer = state.paymentScreenOfferState.offerItems?.get(action.offerId)!!
            dispatch(PaymentNavigateAction.ShowTermsAndConditionBottomSheetAction(offer, action.source))
        }

        is OfferAction.ShowOffersDialogAction -> {
            dispatch(PaymentNavigateAction.ShowOffersBottomSheetAction)
        }

        is OfferAction.RemoveAppliedWalletAndSelectOffer -> {
            handleRemoveWalletAndSelectOffer(action, state)
        }

        else -> {}
    }

    private fun handleApplyOfferFromExitDialogAction(
        action: OfferAction.ApplyOfferFromExitDialogAction,
        state: RedPaymentScreenState,
    ): Job = scope.launch {
        // offerCode must be non-null here. The processor's resulting actions are dispatched from
        // this coroutine.
        OfferProcessor.handleUpdateOfferAction(
            action.offerCode!!,
            action.source,
            action.sourceForAnalytics,
            state.paymentScreenOfferState,
            resourceRepository,
        ) { dispatch(it) }
    }

    // Removes an already applied offer when the same offer is toggled again, otherwise applies the offer
    internal fun handleFreeCancellationOfferUpdateAction(
        action: OfferAction.UpdateOfferAction,
        state: RedPaymentScreenState,
    ) {
        // The pending state wins over the applied one. The offer is applied whenever that state
        // is not this offer APPLIED.
        val paymentScreenOfferState = state.paymentScreenOfferState
        // For example, with no pending state and offer X applied, toggling X takes the removal
        // branch. Toggling Y applies Y. Toggling X while a pending state for X is REMOVED also
        // applies X, because the pending state is read first.
        val currentOfferUsageState = paymentScreenOfferState.currentOfferUsageState ?: paymentScreenOfferState.appliedOfferUsageState
        if (currentOfferUsageState?.currentState == PaymentScreenOfferState.CurrentState.APPLIED
            && currentOfferUsageState?.offerCode == action.offerId
        ) {
                // Removal runs in this order: the item is marked REMOVED, the removed state is
                // recorded as the usage state, and then the free-cancellation selection is cleared
                // with both flags false.
                val removed = PaymentScreenOfferState.OfferUsageState.Removed(
                    action.source,
                    PaymentScreenOfferState.CurrentState.REMOVED,
                    action.sourceForAnalytics,
                    action.offerId,
                )
                OfferProcessor.updateOfferItem(removed, resourceRepository) { dispatch(it) }
                dispatch(OfferAction.UpdateOfferUsageStateAction(removed))
                dispatch(PaymentAction.UpdateFreeCancellationSelectedStateAction(false, false))
        } else {
            OfferProcessor.handleUpdateOfferAction(
                action.offerId,
                action.source,
                action.sourceForAnalytics,
                state.paymentScreenOfferState,
                resourceRepository,
            ) { dispatch(it) }
        }
    }

    private fun handleRemoveOfferAction(action: OfferAction.RemoveOfferAction, state: RedPaymentScreenState): Job =
        scope.launch {
            // Re-submits the applied offer's own code and sources; no field of the action is read.
            // Nothing happens when no offer is applied, and an applied state with a null offerCode
            // throws.
            state.paymentScreenOfferState.appliedOfferUsageState?.let {
                OfferProcessor.handleUpdateOfferAction(
                    it.offerCode!!,
                    it.source,
                    it.sourceForAnalytics,
                    state.paymentScreenOfferState,
                    resourceRepository,
                ) { offerAction -> dispatch(offerAction) }
            }
        }

    private fun handleRemoveWalletAndSelectOffer(
        action: OfferAction.RemoveAppliedWalletAndSelectOffer,
        state: RedPaymentScreenState,
    ): Job = scope.launch {
        // Order info is reloaded with false and the chosen offer code before the wallet selection
        // is cleared.
        dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction(false, action.offerCode))
        dispatch(PaymentAction.UpdateRedBusWalletSelectionStateAction(false))
    }

    private fun handleRetryOfferAfterSignInAction(
        action: OfferAction.RetryOfferAfterSignInAction,
        state: RedPaymentScreenState,
    ): Job = scope.launch {
        // Only a pending usage state is retried; the applied state is not consulted.
        state.paymentScreenOfferState.currentOfferUsageState?.let {
            dispatch(OfferAction.VerifyOfferAction(it))
        }
    }

    private fun handleSetOrderInfoStateAction(
        state: RedPaymentScreenState,
        isRbDisCountAvailable: Boolean,
        isNewUserStrikePriceApplied: Boolean,
        refreshOffers: Boolean,
    ): Job = scope.launch {
        // The order-info handling is invoked first. After it, offers are re-rendered only for
        // SetOrderInfoStateAction, and that re-render runs as a separate launched job.
        SetOrderInfoStateActionLambda(state, this@OfferSideEffect, refreshOffers)()
        if (refreshOffers) {
            updateOfferComponent(state)
        }
    }

    private fun handleUpdateOfferAction(action: OfferAction.UpdateOfferAction, state: RedPaymentScreenState): Job =
        scope.launch {
            // Calls the package-level handleUpdateOfferAction through its alias. Without the
            // alias, this call would resolve to this member and recurse.
            updateOfferByCategory(action, state)
        }

    private fun handleUpdateOfferComponentStateAction(
        action: OfferAction.UpdateOfferComponentStateAction,
        state: RedPaymentScreenState,
    ): Job = scope.launch { }

    private fun handleUpdateOfferUsageStateAction(
        action: OfferAction.UpdateOfferUsageStateAction,
        state: RedPaymentScreenState,
    ): Job = scope.launch {
        // Renders whichever usage state the action carries, and the actions produced by
        // OfferProcessor are dispatched.
        OfferProcessor.updateOfferItem(action.offerUsageState, resourceRepository) { dispatch(it) }
    }

    private fun handleVerifyOfferAction(action: OfferAction.VerifyOfferAction, state: RedPaymentScreenState): Job =
        scope.launch {
            // Verification is done by reloading order info with the offer code, passing null where
            // handleRemoveWalletAndSelectOffer passes false.
            dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction(null, action.offerUsageState.offerCode))
        }

    private fun updateOfferComponent(state: RedPaymentScreenState): Job = scope.launch {
        // Used by the non-order-info PaymentAction collector and after SetOrderInfoStateAction. It
        // does nothing when no offer is applied.
        state.paymentScreenOfferState.appliedOfferUsageState?.let {
            OfferProcessor.updateOfferItem(it, resourceRepository) { offerAction -> dispatch(offerAction) }
        }
    }
}
