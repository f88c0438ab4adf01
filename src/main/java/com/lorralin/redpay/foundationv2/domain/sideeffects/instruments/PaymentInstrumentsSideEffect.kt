/*
 * Turns actions on the shared action stream into follow-up actions for loading payment
 * instruments, running per-instrument checks and building the payment form post. A collector
 * started in init passes each RedPayAction, together with the state paired with it, to handle.
 * handle changes no state directly and only dispatches further actions. On loading, begin or
 * refresh fetches the instruments, and each loaded response refreshes the instrument states.
 * Loaded payment items trigger wallet-balance, SDK and eligibility requests. A completed pre-check
 * builds the form post data, stores it and only then starts the collection session, while failures
 * unconfirm a confirmed instrument.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.instruments

import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.domain.creators.PaymentInstrumentFormPostCreator
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class PaymentInstrumentsSideEffect(
    private val yearPrefix:String,
    private val skipCvvForApplicableCard:Boolean,
    redPayServices: RedPayServices
):RedPaySideEffect(redPayServices){
    override val TAG: String= "RED_PAY_SE_PI"

    init {
        // UNDISPATCHED runs the coroutine in the current thread up to its first suspension, so
        // collection starts before init finishes instead of waiting for the scope's dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED){
            actionStates
                .filter {
                    // Only RedPayAction values get past this filter, which lets the cast in
                    // collect succeed; every other action type is dropped here.
                    it.action is RedPayAction
                }
                .collect{actionState ->
                    handle(actionState.action as RedPayAction,actionState.state)
                }
        }
    }

    /**
     * state is the snapshot that came with this action, so every check below reads state as of
     * that action, not as of later updates.
     */
    private fun handle(redPayAction: RedPayAction,state:RedPayState){
        when(redPayAction){
            is RedPayAction.RedPayBeginAction->{
                dispatch(
                    RedPayPaymentInstrumentAction.GetPaymentInstrumentsAction()
                )
            }

            is RedPayPaymentInstrumentAction.RefreshPaymentInstrumentsAction->{
                dispatch(RedPayPaymentInstrumentAction.GetPaymentInstrumentsAction())
            }

            is RedPayPaymentInstrumentAction.PaymentInstrumentsResponseLoadedAction->{
                // The refresh is dispatched before the section check, so it always comes first,
                // whether or not a user-specific fetch follows.
                scope.launch {
                    dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction())
                    // Example: sections with ids 12 and 77 match at 77 and request user-specific
                    // instruments, while a response with only id 12 requests nothing more.
                    if(redPayAction.paymentInstrumentsResponse.instrumentSections.firstOrNull {
                            it.sectionId == 81 || it.sectionId == 77
                        } != null) {
                        dispatch(RedPayPaymentInstrumentAction.GetUserSpecificPaymentInstrumentsAction())
                    }
                }
            }

            is RedPayPaymentInstrumentAction.UserSpecificPaymentInstrumentsResponseLoadedAction,
            is RedPayWalletAction.WalletBalancesLoadedAction->{
                // Both the user-specific response and the wallet balances feed the instrument
                // states, so either one arriving triggers a refresh.
                dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction())
            }

            is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction->{
                scope.launch{
                    // Balances are requested only when the wallet state is idle and has neither a
                    // response nor an exception, so a fetch that is running or finished is not
                    // repeated.
                    if(!state.paymentInstrumentsState.walletState.loading && state.paymentInstrumentsState.walletState.responses==null && state.paymentInstrumentsState.walletState.exception ==null) {
                        // Example: if the entry under key 75 holds instrument states with ids A
                        // and B, GetWalletBalancesAction is sent with [A, B] and the order total.
                        // With no entry for key 75, nothing is sent.
                        redPayAction.paymentItems[75]?.paymentInstrumentStates?.values?.map{it.paymentInstrumentData.instrumentId}?.let {
                            dispatch(RedPayWalletAction.GetWalletBalancesAction(it,state.orderState?.totalPayableValue))
                        }
                    }

                    // This flattens the instrument states of every entry except those in section
                    // 81. distinctBy keeps the first state for each id, so an instrument listed
                    // under two entries is checked once.
                    redPayAction.paymentItems.values.filter { it.sectionId!= 81 }.flatMap { it.paymentInstrumentStates.values }.distinctBy { it.id }.map {
                        it.paymentInstrumentData
                    }.let {paymentItemsList ->

                        paymentItemsList.filter {
                            // Instruments that already have an SDK status entry are skipped, so
                            // each SDK instrument gets one availability check per state snapshot.
                            !state.paymentInstrumentsState.sdkStatusItems.containsKey(it.instrumentId)
                        }.filter {
                            it.isSdk
                        }.let { sdkList ->
                            sdkList.forEach {
                                dispatch(
                                    RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction(
                                        it.sectionId,it.instrumentId
                                    )
                                )
                            }
                        }

                        paymentItemsList.filter {
                            // The same skip applies to eligibility, and only instruments that need
                            // an eligibility check get one.
                            !state.paymentInstrumentsState.userEligibilityCheckItems.containsKey(it.instrumentId)
                        }.filter {
                            it.isEligibilityCheckRequired
                        }.let { eligibilityCheckItems ->
                            eligibilityCheckItems.forEach {
                                dispatch(
                                    RedPayPaymentInstrumentAction.RequestCheckEligibilityAction(
                                        it.sectionId,it.instrumentId,it.instrumentName
                                    )
                                )
                            }
                        }
                    }
                }
            }

            is RedPayAction.PaymentCollectionPreCheckCompletedAction->{
                scope.launch {

                    // A missing section or instrument throws inside the launched coroutine, which
                    // ends it before anything is dispatched.
                    val selectedSection = state.paymentInstrumentsState.selectedPaymentSectionState ?: throw IllegalStateException("Required value was null.")
                    val selectedInstrument = selectedSection.selectedPaymentInstrumentState ?: throw IllegalStateException("Required value was null.")

                    val additionalFieldInputItemStates = selectedInstrument.additionalFieldState
                    val cardHolderInputItemStates = selectedInstrument.cardDraftState?.additionalFieldState

                    // Null field sets count as having nothing to validate. A field set that is
                    // present but not fully validated stops form-post creation.
                    if((additionalFieldInputItemStates!=null && !additionalFieldInputItemStates.isValidationComplete()) || (cardHolderInputItemStates!=null && !cardHolderInputItemStates.isValidationComplete())){
                        throw IllegalStateException("Additional field input item states are not validated")
                    }

                    // Values are merged in this order: instrument data, then eligibility post
                    // params, then awaited additional data. putAll overwrites, so a later source
                    // wins on a duplicate key. For example, key k in both the instrument data and
                    // the eligibility params keeps the eligibility value.
                    val additionalParams = hashMapOf<String, String>()
                    selectedInstrument.additionalPaymentInstrumentData?.let {
                        additionalParams.putAll(it)
                    }

                    state.paymentInstrumentsState.userEligibilityCheckItems[selectedInstrument.instrumentId]?.second?.postParams?.let {
                        additionalParams.putAll(it)
                    }

                    val getPaymentInstrumentFormPostAdditionalDataAction = RedPayPaymentInstrumentAction.GetPaymentInstrumentFormPostAdditionalDataAction()
                    // This suspends for the result of the dispatched action. A null result adds
                    // nothing.
                    dispatchAndWaitForData(getPaymentInstrumentFormPostAdditionalDataAction)?.let {
                        additionalParams.putAll(it)
                    }

                    // This is null when the wallet state has no status for the selected
                    // instrument.
                    val walletStatus = state.paymentInstrumentsState.walletState.walletStatusItems[selectedInstrument.instrumentId]

                    val formPostData = PaymentInstrumentFormPostCreator.getPaymentInstrumentFormPostData(
                        selectedPaymentSectionState = selectedSection,
                        selectedPaymentInstrumentState = selectedInstrument,
                        backUpPaymentGatewayState = state.backUpPaymentGatewayState,
                        paymentInstrumentFormPostAdditionalData = additionalParams,
                        walletStatus = walletStatus,
                        yearPrefix = yearPrefix,
                        skipCvvForApplicableCard = skipCvvForApplicableCard
                    )
                    // The form post data is dispatched before session initialization, so the
                    // session action follows the update in dispatch order.
                    dispatch(RedPayPaymentInstrumentAction.UpdatePaymentInstrumentFormPostDataAction(formPostData))
                    dispatch(RedPayAction.InitializePaymentCollectionSessionAction)
                }
            }

            is RedPayAction.PaymentCollectionPreCheckFailedAction->{
                // With no selection, or with an instrument that is not confirmed, nothing is
                // dispatched.
                state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.let {
                    if(it.isConfirmed){
                        dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentUnConfirmedAction)
                    }
                }

            }
            // A confirmed instrument is unconfirmed again when payment creation fails
            is RedPayAction.CreatePaymentFailedAction->{
                state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.let {
                    if(it.isConfirmed){
                        dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentUnConfirmedAction)
                    }
                }
            }

            else->{
                //do nothing
            }
        }
    }
}
