/*
 * Turns the payment flow's action-and-state stream into follow-up dispatches for payment
 * instruments. At start or refresh it fetches instruments; when responses or wallet balances
 * arrive it refreshes instrument states. When payment items load, it requests wallet balances plus
 * SDK availability and eligibility checks for instruments not yet checked. After a successful
 * collection pre-check it merges several data maps into the selected instrument's form-post data
 * and then starts the collection session; after a failed pre-check or failed payment creation it
 * unconfirms a confirmed instrument. The collector started in init feeds each RedPayAction, with
 * the state paired to it, into handle, and the heavier branches run in their own coroutines on
 * scope.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.instruments

import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.domain.creators.PaymentInstrumentFormPostCreator
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * yearPrefix and skipCvvForApplicableCard are used only when building form-post data in the
 * pre-check-completed branch.
 */
class PaymentInstrumentsSideEffect(
    private val yearPrefix: String,
    private val skipCvvForApplicableCard: Boolean,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {
    override val TAG: String
        get() = "RED_PAY_SE_PI"

    init {
        // UNDISPATCHED runs the collector on the constructing thread up to its first suspension
        // before init returns, instead of waiting for the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayAction }
                .collect {
                    // The cast cannot fail because the filter above passes only RedPayAction
                    // instances.
                    handle(it.action as RedPayAction, it.state)
                }
        }
    }

    /**
     * state is the snapshot paired with action, and the launched coroutines below read this
     * snapshot rather than any later state.
     */
    private fun handle(
        action: RedPayAction,
        state: RedPayState
    ) {
        when (action) {
            is RedPayAction.RedPayBeginAction -> {
                dispatch(RedPayPaymentInstrumentAction.GetPaymentInstrumentsAction())
            }

            is RedPayPaymentInstrumentAction.RefreshPaymentInstrumentsAction -> {
                dispatch(RedPayPaymentInstrumentAction.GetPaymentInstrumentsAction())
            }

            is RedPayPaymentInstrumentAction.PaymentInstrumentsResponseLoadedAction -> {
                scope.launch {
                    // States are refreshed first; the user-specific fetch follows only when some
                    // section has id 81 or 77, and firstOrNull serves only as an existence check.
                    dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction)
                    val paymentInstrumentsSection =
                        action.paymentInstrumentsResponse.instrumentSections.firstOrNull { it.sectionId == 81 || it.sectionId == 77 }
                    if (paymentInstrumentsSection != null) {
                        dispatch(RedPayPaymentInstrumentAction.GetUserSpecificPaymentInstrumentsAction())
                    }
                }
            }

            is RedPayPaymentInstrumentAction.UserSpecificPaymentInstrumentsResponseLoadedAction,
            is RedPayWalletAction.WalletBalancesLoadedAction -> {
                dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction)
            }

            is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction -> {
                scope.launch {
                    // Balances are requested only when the wallet is not loading, has no
                    // exception, and either has no responses yet or belongs to an order whose
                    // isWalletBalanceCalled is false. For example, responses present with no order
                    // blocks the request, while responses present and an order flag of false let
                    // it through.
                    if (!state.paymentInstrumentsState.walletState.loading && !(state.paymentInstrumentsState.walletState.responses != null && (state.orderState == null || state.orderState!!.isWalletBalanceCalled)) && state.paymentInstrumentsState.walletState.exception == null) {
                        // Copies the order fields unchanged but sets isWalletBalanceCalled, the
                        // flag the condition above reads.
                        if (state.orderState != null) {
                            dispatch(
                                RedPayAction.UpdateOrderStateAction(
                                    orderId = state.orderState!!.orderId,
                                    totalPayableValue = state.orderState!!.totalPayableValue,
                                    totalPayableAmount = state.orderState!!.totalPayableAmount,
                                    originalPayableAmount = state.orderState!!.originalPayableAmount,
                                    isWalletBalanceCalled = true
                                )
                            )
                        }
                        // Wallet ids come from the items of the section keyed 75; when that key is
                        // missing, no balance request is dispatched.
                        val walletSection = action.paymentItems[75]
                        val walletSectionItems = walletSection?.paymentInstrumentStates?.values?.toList()
                        if (walletSectionItems != null) {
                            dispatch(
                                RedPayWalletAction.GetWalletBalancesAction(
                                    walletIds = walletSectionItems.map {
                                        it.paymentInstrumentData.instrumentId
                                    },
                                    totalPayableAmount = state.orderState?.totalPayableValue?.toDouble()
                                )
                            )
                        }
                    }
                    // Drops section 81, flattens the remaining sections' states, keeps the first
                    // state for each duplicate state id, and then unwraps the instrument data.
                    val paymentInstruments =
                        action.paymentItems.values.filterNot { it.sectionId == 81 }
                            .flatMap { it.paymentInstrumentStates.values }.distinctBy { it.id }
                            .map {
                                it.paymentInstrumentData
                            }

                    val statusItems = state.paymentInstrumentsState.sdkStatusItems
                    // One availability check is dispatched for each SDK instrument whose
                    // instrumentId is not already a key in sdkStatusItems, so instruments already
                    // recorded are not checked again.
                    paymentInstruments.filterNot { statusItems.containsKey(it.instrumentId) }
                        .filter { it.isSdk }
                        .forEach {
                            dispatch(
                                RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction(
                                    sectionId = it.sectionId,
                                    instrumentId = it.instrumentId
                                )
                            )
                        }

                    val eligibilityCheckedInstruments =
                        state.paymentInstrumentsState.userEligibilityCheckItems

                    // Works like the SDK check: instruments already keyed in
                    // userEligibilityCheckItems are skipped, and only those that need an
                    // eligibility check get a request.
                    paymentInstruments.filterNot {
                        eligibilityCheckedInstruments.containsKey(
                            it.instrumentId
                        )
                    }
                        .filter { it.isEligibilityCheckRequired }
                        .forEach {
                            dispatch(
                                RedPayPaymentInstrumentAction.RequestCheckEligibilityAction(
                                    sectionId = it.sectionId,
                                    instrumentId = it.instrumentId,
                                    instrumentName = it.instrumentName
                                )
                            )
                        }
                }
            }

            is RedPayAction.PaymentCollectionPreCheckCompletedAction -> {
                scope.launch {
                    // If nothing is selected, this throws IllegalStateException and fails the
                    // coroutine before anything is dispatched.
                    val selectedPaymentInstrumentItem =
                        checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState)

                    // Fails when either the instrument's own field state or its card draft's field
                    // state reports incomplete validation; a null state on either side counts as
                    // no objection.
                    if (selectedPaymentInstrumentItem.additionalFieldState?.isValidationComplete
                            ?.not() == true || selectedPaymentInstrumentItem.cardDraftState?.additionalFieldState?.isValidationComplete
                            ?.not() == true
                    ) {
                        error("Additional field input item states are not validated")
                    }

                    // Later putAll calls overwrite earlier keys, so precedence rises from
                    // instrument data to eligibility post params to order data. For example, a key
                    // present in both the instrument data and the order data ends up with the
                    // order's value.
                    val additionalPostData = hashMapOf<String, String>()
                    additionalPostData.putAll(selectedPaymentInstrumentItem.additionalPaymentInstrumentData ?: mapOf())
                    state.paymentInstrumentsState.userEligibilityCheckItems[selectedPaymentInstrumentItem.instrumentId]?.second?.postParams?.let { params ->
                        additionalPostData.putAll(params)
                    }

                    // Suspends until the dispatched action yields data; a null result adds nothing
                    // to the map.
                    val orderAdditionalData =
                        dispatchAndWaitForData(RedPayPaymentInstrumentAction.GetPaymentInstrumentFormPostAdditionalDataAction())
                    orderAdditionalData?.let {
                        additionalPostData.putAll(it)
                    }

                    val paymentInstrumentFormPostData =
                        PaymentInstrumentFormPostCreator.getPaymentInstrumentFormPostData(
                            selectedPaymentInstrumentState = selectedPaymentInstrumentItem,
                            backUpPaymentGatewayState = state.backUpPaymentGatewayState,
                            paymentInstrumentFormPostAdditionalData = additionalPostData,
                            walletStatus = state.paymentInstrumentsState.walletState.walletStatusItems[selectedPaymentInstrumentItem.instrumentId],
                            yearPrefix = yearPrefix,
                            skipCvvForApplicableCard = skipCvvForApplicableCard
                        )
                    // The form-post data is dispatched before the session initialization, so that
                    // action follows the stored data in dispatch order.
                    dispatch(
                        RedPayPaymentInstrumentAction.UpdatePaymentInstrumentFormPostDataAction(
                            paymentInstrumentFormPostData = paymentInstrumentFormPostData
                        )
                    )
                    dispatch(RedPayAction.InitializePaymentCollectionSessionAction)

                }
            }

            is RedPayAction.PaymentCollectionPreCheckFailedAction, is RedPayAction.CreatePaymentFailedAction -> {
                // Acts only when a selected instrument exists and is currently confirmed;
                // otherwise the failure leaves the selection untouched.
                state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.let { selectedPaymentInstrumentItem ->
                    if (selectedPaymentInstrumentItem.isConfirmed) {
                        dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentUnConfirmedAction)
                    }
                }
            }

            else -> {

            }
        }
    }
}
