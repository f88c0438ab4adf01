package com.lorralin.payment.domain.sideeffects.offer

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch

class OfferSideEffect(
    private val resourceRepository: ResourceRepository,
    private val featureConfig: FeatureConfig,
    private val bookingDataStore: BookingDataStore,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(
    redPayServices,
    stateReserve,
    dispatchers,
) {

    override val TAG = "PAY_SE_OFFER"

    init {
        // UNDISPATCHED runs each collector in place until its first suspension, so all three are
        // subscribed before init returns rather than on a later dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Reacts to order info actions
            actionStates.filter {
                (it.action is PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction) ||
                        (it.action is PaymentAction.OrderInfoAction.ProcessOrderInfoAction)
            }.collect {
                // The flag is true only for a direct SetOrderInfoStateAction;
                // ProcessOrderInfoAction passes false.
                handleSetOrderInfoStateAction(
                    it.state, it.action is PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction
                )
            }

        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is OfferAction }.collect {
                // The filter above admits only OfferAction, so this cast always succeeds.
                val action = it.action as OfferAction

                handle(action, it.state)
            }
        }
        // Offer actions never reach this collector, so they refresh the offer component only
        // through UpdateOfferComponentStateAction.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action !is OfferAction }
                .filterNot {
                    val action = it.action
                    // ProcessOrderInfoAction wrapping SetOrderInfoStateAction is skipped here; the
                    // first collector still receives it. A bare SetOrderInfoStateAction still
                    // triggers a refresh.
                    action is PaymentAction.OrderInfoAction.ProcessOrderInfoAction &&
                            action.action is PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction
                }
                .collect { updateOfferComponent(it.state) }
        }
    }

    private fun handle(action: OfferAction, state: RedPaymentScreenState) {
        // Branches that only dispatch, such as ReApplyOfferAction, do their work on a later pass
        // through these collectors.
        when (action) {
            is OfferAction.UpdateOfferAction -> handleUpdateOfferAction(action, state)
            is OfferAction.ApplyOfferFromExitDialogAction -> handleApplyOfferFromExitDialogAction(action, state)
            is OfferAction.VerifyOfferAction -> handleVerifyOfferAction(action)
            is OfferAction.ReApplyOfferAction -> dispatch(OfferAction.VerifyOfferAction(action.offerUsageState))
            is OfferAction.UpdateOfferUsageStateAction -> handleUpdateOfferUsageStateAction(action)
            is OfferAction.UpdateOfferComponentStateAction -> handleUpdateOfferComponentStateAction(state)
            is OfferAction.ShowOffersDialogAction -> dispatch(PaymentNavigateAction.ShowOffersBottomSheetAction)
            is OfferAction.ShowTermsAndConditionsAction -> {
                // offerId must be a key of offerItems, and offerItems must be non-null, or the !!
                // throws.
                dispatch(
                    PaymentNavigateAction.ShowTermsAndConditionBottomSheetAction(
                        state.paymentScreenOfferState.offerItems?.get(action.offerId)!!, action.source
                    )
                )
            }

            is OfferAction.RetryOfferAfterSignInAction -> handleRetryOfferAfterSignInAction(state)
            is OfferAction.UserSignedInAction -> dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction())
            is OfferAction.RemoveOfferAction -> handleRemoveOfferAction(state)
            is OfferAction.RemoveAppliedWalletAndSelectOffer -> handleRemoveWalletAndSelectOffer(action)

            is OfferAction.OffersLoadedAction -> handleOffersLoadedAction(action, state)
        }
    }

}
