/*
 * Turns payment-section and payment-instrument actions into follow-up actions such as navigation,
 * UI messages, selection updates and confirmation. In init, two collectors read the shared
 * actionStates stream: one passes each RedPayPaymentInstrumentAction to handle, the other sends
 * section and instrument taps to their own handlers. A section tap becomes
 * SetSelectedPaymentSectionAction, which handle maps by sectionId to a screen or to
 * SetSelectedPaymentInstrumentAction. That action reaches processRedPayPaymentInstrumentSetAction,
 * whose ordered if/else chain picks one outcome per instrument. Work runs in coroutines on scope
 * and reads the RedPayState paired with each action, except handelOpeningKredivoScreen, which
 * reads state() at call time.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.instruments

import android.util.Log
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.domain.creators.AdditionalFieldsCreator
import com.lorralin.redpay.foundationv2.domain.creators.PaymentUiStateCreator
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.data.KredivoInstallmentModel
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.lorralin.redpay.foundationv2.utilities.RedPayUtilities
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Needs the ResourceRepository to build additional-field state and bottom-sheet titles;
 * redPayServices goes to the base class and is also read for the currency code.
 */
class PaymentSelectionSideEffect(
    private val resourceRepository: ResourceRepository,
    private val redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {
    /**
     * Tag for the Log.i call that records each selected instrument.
     */
    override val TAG: String = "RED_PAY_SE_PIS"

    init {
        // CoroutineStart.UNDISPATCHED runs the body at once on the current thread up to its first
        // suspension, so collection of actionStates is set up before the constructor returns
        // instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // handle has no branch for the two tap actions collected below, so they get no work
            // from this collector even if they arrive here.
            actionStates.filter { it.action is RedPayPaymentInstrumentAction }
                .collect { actionState ->
                    val action = actionState.action as RedPayPaymentInstrumentAction
                    handle(action, actionState.state)
                }
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The casts in the when cannot fail, because the filter admits only these two types;
            // the else branch can only be an instrument tap.
            actionStates.filter { it.action is RedPayPaymentInstrumentAction.PaymentSectionSelectedAction || it.action is RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction }
                .collect { actionState ->

                    when(actionState.action){
                        is RedPayPaymentInstrumentAction.PaymentSectionSelectedAction -> {
                            handleRedPayPaymentSectionSelectedAction(
                                actionState.action as RedPayPaymentInstrumentAction.PaymentSectionSelectedAction,
                                actionState.state
                            )
                        }
                        else -> {
                            handleRedPayPaymentInstrumentSelectedAction(
                                actionState.action as RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction,
                                actionState.state
                            )
                        }
                    }

                }
        }

    }

    /**
     * Reacts to selection, zero-payable and pay-now actions using the state that came with the
     * action. The selection and zero-payable branches launch a new coroutine, while the pay-now
     * and disabled-message branches dispatch directly on the collecting coroutine.
     */
    private fun handle(action: RedPayPaymentInstrumentAction, state: RedPayState){
        when (action) {
            is RedPayPaymentInstrumentAction.SetSelectedPaymentSectionAction -> {
                scope.launch {
                    val paymentSectionState =
                        state.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState
                    // The paired state must already hold the selected section; checkNotNull throws
                    // IllegalStateException when paymentSectionData is missing, which ends this
                    // coroutine with nothing dispatched.
                    val paymentSectionData = checkNotNull(paymentSectionState?.paymentSectionData)
                    // Chooses the follow-up by sectionId: 3, 20 and 74 open their own screens, 99
                    // prepares additional fields and opens document verification, the five listed
                    // ids auto-select their first instrument, and any other id throws
                    // NotImplementedError. For example, section 58 holding instruments A and B
                    // dispatches SetSelectedPaymentInstrumentAction(A.instrumentId, 58).
                    when (paymentSectionData.sectionId) {
                        3 -> dispatch(RedPayNavigateAction.OpenNetBankingScreenAction)
                        20 -> dispatch(RedPayNavigateAction.OpenBankTransferPseScreenAction)
                        74 -> dispatch(RedPayNavigateAction.OpenAddCardScreenAction)
                        99 -> {
                            // values.first() throws NoSuchElementException if the section holds no
                            // instruments; which value comes first depends on the map's iteration
                            // order.
                            val paymentInstrumentState =
                                paymentSectionState.paymentInstrumentStates.values.first()
                            val additionalFieldState =
                                AdditionalFieldsCreator.getAdditionalFieldState(
                                    paymentInstrumentState.paymentInstrumentData.templateId,
                                    isAdditionalInputFieldsEnabled = true,
                                    reset = false,
                                    resourceRepository = resourceRepository
                                )

                            // The field update is dispatched before the navigation action, so it
                            // is sent first and the verification screen is opened afterwards.
                            dispatch(
                                RedPayPaymentInstrumentAction.UpdateAdditionalFieldStateAction(
                                    additionalFieldState
                                )
                            )
                            dispatch(RedPayNavigateAction.OpenVerifyUserDocumentsScreenAction)
                        }

                        // Select the section's first payment instrument
                        58, 34, 28, 30, 97 -> {
                            // The auto-selection passes the section's own id, so it comes back
                            // through handle and on to processRedPayPaymentInstrumentSetAction
                            // like a manual choice.
                            val paymentInstrumentState =
                                paymentSectionState.paymentInstrumentStates.values.first()
                            dispatch(
                                RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction(
                                    paymentInstrumentState.paymentInstrumentData.instrumentId,
                                    paymentSectionData.sectionId
                                )
                            )
                        }
                        else -> throw NotImplementedError()
                    }
                }
            }

            is RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction -> {
                scope.launch {
                    // Reads the selected instrument from the paired state, not from the action's
                    // ids; throws IllegalStateException if no instrument is selected there.
                    checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState).let { paymentInstrumentState ->
                        processRedPayPaymentInstrumentSetAction(
                            paymentInstrumentState,
                            state
                        )
                    }
                }
            }

            // region Zero Payable Order
            is RedPayPaymentInstrumentAction.SetZeroPayablePaymentInstrumentAction -> {
                // -1 for both ids marks the zero-payable selection. If the selection built from
                // this action carries those ids, the first branch of
                // processRedPayPaymentInstrumentSetAction also shows the bottom sheet, and the
                // reset branch below recognises the marker.
                scope.launch {
                    // Set null payment instrument actions
                    dispatch(
                        RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction(
                            -1,
                            -1
                        )
                    )

                    // Show Payment Redeem BottomSheet
                    dispatch(RedPayUiAction.ToggleBottomSheetVisibilityAction(true))
                }
            }

            is RedPayPaymentInstrumentAction.ResetZeroPayablePaymentInstrumentAction -> {
                // Acts only when the current selection is the -1/-1 marker. With a real or null
                // selection nothing is dispatched, so a reset after a real choice leaves that
                // choice in place.
                scope.launch {
                    // Hide Payment Redeem BottomSheet
                    state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData?.run {
                        if (sectionId == -1 && instrumentId == -1) {
                            dispatch(RedPayUiAction.ToggleBottomSheetVisibilityAction(false))

                            dispatch(RedPayPaymentInstrumentAction.ResetSelectedPaymentSectionAction(-1))
                        }
                    }
                }
            }
            // endregion

            // region Pay Now disabled Action
            is RedPayPaymentInstrumentAction.EnableSelectedPaymentInstrumentPayNowAction -> {
                // The reset carries the action's instrument, section and unique ids, and the
                // refresh is dispatched after it, in that order.
                dispatch(
                    RedPayPaymentInstrumentAction.ResetCompletePaymentSelectionStateAction(
                        instrumentId = action.instrumentId,
                        sectionId = action.sectionId,
                        uniqueId = action.uniqueId
                    )
                )

                // Refresh payment instruments list with pay now button enabled
                dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction(true))
            }

            is RedPayPaymentInstrumentAction.ShowPaymentInstrumentDisabledMessageAction -> {
                // Forwards the action's message and image URL to the snack bar unchanged.
                dispatch(
                    RedPayUiAction.ShowSnackBarAction(
                        action.message,
                        action.imageUrl
                    )
                )
            }
            // endregion
            else -> {}
        }
    }
    /**
     * For section 311, when view-all state is present, checkNotNull throws if there is no
     * paymentUiItems map, no entry for 311 or no instruments list; an empty filter result still
     * passes. If nothing throws, the selection is dispatched with the tap's instrument, section
     * and unique ids.
     */
    private fun handleRedPayPaymentInstrumentSelectedAction(action: RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction,
                                                            state: RedPayState): Job = scope.launch {
        state.paymentInstrumentsState.viewAllPaymentInstrumentItemState?.let { viewAllPaymentInstrumentItemState ->
            if(action.sectionId == 311)
            {
                checkNotNull(
                    viewAllPaymentInstrumentItemState.paymentUiItems?.get(
                        action.sectionId
                    )?.instruments?.filter { it.id == action.instrumentId }
                )
            }
        }

        dispatch(
            RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction(
                action.instrumentId,
                action.sectionId,
                action.uniqueId
            )
        )
    }
    /**
     * Looks up the tapped section in paymentItems; checkNotNull throws if the id has no entry or
     * no paymentSectionData.
     */
    private fun handleRedPayPaymentSectionSelectedAction(action: RedPayPaymentInstrumentAction.PaymentSectionSelectedAction,
                                                         state: RedPayState): Job = scope.launch {
        // Return if Section is Disabled, show Disabled message to user
        checkNotNull(state.paymentInstrumentsState.paymentItems?.get(action.sectionId)?.paymentSectionData).let  { paymentSectionData ->
            if (paymentSectionData.isSectionDisabled) {
                dispatch(RedPayUiAction.ShowToastAction(
                        "Currently not available.Please try again after sometime"
                    )
                )
                // For a disabled section, return@launch skips the selection after the toast, so
                // handle never sees a SetSelectedPaymentSectionAction for it.
                return@launch
            }

            dispatch(RedPayPaymentInstrumentAction.SetSelectedPaymentSectionAction(action.sectionId))
        }
    }



    /**
     * Reads order amounts from state() at call time, not from the state paired with the action.
     * Only the first image URL is kept, or null if the list is null or empty.
     */
    private fun handelOpeningKredivoScreen(imageUrls: List<String?>?, clientId: String?) {
        val kredivoInstallmentModel = KredivoInstallmentModel(
            amount = state().orderState?.totalPayableValue.toString(),
            fomattedAmount = state().orderState?.totalPayableAmount,
            customerId = clientId ?: "",
            imageUrls = imageUrls?.firstOrNull(),
            currencyCode = redPayServices.redPayServicesInput.currencyCode
        )

        // A null or empty clientId opens registration and any other value opens installments; for
        // example, clientId null gives customerId "" and the registration screen.
        if (clientId.isNullOrEmpty())
            dispatch(RedPayNavigateAction.OpenKredivoRegistrationScreenAction(kredivoInstallmentModel))
        else dispatch(RedPayNavigateAction.OpenKredivoInstallmentScreenAction(kredivoInstallmentModel))
    }

    /**
     * Chooses one outcome for the selected instrument. The chain is ordered and the first matching
     * test wins, so moving a branch changes results. For example, instrument 259 matches the
     * generic bottom sheet only when isAppInstalled is true. Otherwise it continues down the
     * chain: to OpenPlayStoreAction if an install check is required, to a later test such as
     * isOffline, or to confirmation.
     */
    private fun processRedPayPaymentInstrumentSetAction(
        paymentInstrumentState: PaymentInstrumentState,
        redPayState: RedPayState
    ) = scope.launch {
            val redPayPaymentsInstrumentsState = redPayState.paymentInstrumentsState
            val paymentInstrument = paymentInstrumentState.paymentInstrumentData

            Log.i(TAG, "Selected payment instrument: $paymentInstrument")
            // The zero-payable marker set by SetZeroPayablePaymentInstrumentAction; it shows the
            // bottom sheet again.
            if (paymentInstrument.sectionId == -1 && paymentInstrument.instrumentId == -1) {
                dispatch(RedPayUiAction.ToggleBottomSheetVisibilityAction(true))
            }
            // Open Card Screen
            else if (paymentInstrument.sectionId == 74) {
                // The when has a single branch, so nothing is dispatched when the destination is
                // already S_ADD_CARD, even if isCardDetailsRequired is set.
                when {
                    // Check if card screen is not already opened
                    redPayState.redPayUiState.destination != RedPayState.RedPayUiState.Destination.S_ADD_CARD -> {
                        dispatch(RedPayNavigateAction.OpenAddCardScreenAction)
                    }
                }
            }
            // Open Card Screen if card details are required
            else if (paymentInstrument.isCardDetailsRequired) {
                // isCardDetailsRequired is tested only after the section-74 check, so this opens
                // the add-card screen for instruments in other sections.
                dispatch(RedPayNavigateAction.OpenAddCardScreenAction)
            } else if (paymentInstrument.sectionId == 77) {
                // Section 77 requests a CVV through a card action instead of confirming the
                // instrument.
                dispatch(RedPayCardAction.RequestCvvIfRequiredAction)
            }
            else if (paymentInstrument.sectionId == 112) {
                // Section 112 confirms at once, ahead of every instrument-id test below.
                dispatch(
                    RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction
                )
            }
            else if (paymentInstrument.instrumentId == 312) {
                // Instrument 312 also gets a footer image URL from RedPayUtilities; the next
                // branch builds the same sheet without one.
                dispatch(
                    RedPayNavigateAction.ShowGenericBottomSheetAction(
                        PaymentUiStateCreator.getGenericBottomSheetTitle(
                            instrumentID = paymentInstrument.instrumentId,
                            instrumentName = paymentInstrument.instrumentName,
                            resourceRepository
                        ),
                        sectionId = paymentInstrument.sectionId,
                        instrumentId = paymentInstrument.instrumentId,
                        instrumentName = paymentInstrument.instrumentName,
                        bottomImageURL = RedPayUtilities.getBottomSheetFooterImageURL(
                            instrumentId = paymentInstrument.instrumentId
                        )
                    )
                )
            } else if (paymentInstrument.instrumentId == 304 || (paymentInstrument.instrumentId == 259 && paymentInstrument.isAppInstalled)
                || paymentInstrument.instrumentId == 323 || paymentInstrument.instrumentId == 315
            ) {
                // Instrument 259 needs isAppInstalled here, while 304, 323 and 315 match
                // regardless of installation.
                dispatch(
                    RedPayNavigateAction.ShowGenericBottomSheetAction(
                        PaymentUiStateCreator.getGenericBottomSheetTitle(
                            instrumentID = paymentInstrument.instrumentId,
                            instrumentName = paymentInstrument.instrumentName,
                            resourceRepository
                        ),
                        sectionId = paymentInstrument.sectionId,
                        instrumentId = paymentInstrument.instrumentId,
                        instrumentName = paymentInstrument.instrumentName
                    )
                )
            } else if (paymentInstrument.instrumentId == 237) {
                // Instrument 237 only shows the phone verification dialog and is never confirmed
                // here.
                dispatch(RedPayNavigateAction.ShowPhoneNumberVerificationDialogAction)
            }
            // Wallet: link with phone, disabled, confirm or verify phone number
            else if (paymentInstrument.instrumentId == 201) {
                // A missing walletStatusItems entry makes all three flags false, which for 201
                // falls to the last else and shows phone verification. With isLinked true, linking
                // enabled and not disabled, the result is PaymentInstrumentConfirmedAction.
                val step = redPayPaymentsInstrumentsState.walletState.walletStatusItems[paymentInstrument.instrumentId]
                val isLinked = step?.isLinked ?: false
                val isWalletLinkingEnabled = step?.isWalletLinkingEnabled ?: false
                val isDisabled = step?.isDisabled ?: false

                if (!isLinked && isWalletLinkingEnabled) {
                    dispatch(RedPayNavigateAction.ShowWalletLinkWithPhoneBottomSheetAction)
                } else if (isDisabled) {
                    dispatch(RedPayNavigateAction.ShowPaymentInstrumentDisabledDialogAction)
                } else if (isWalletLinkingEnabled) {
                    dispatch(       RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                } else dispatch(RedPayNavigateAction.ShowPhoneNumberVerificationDialogAction)
            }
            // Wallet: link, disabled or confirm
            else if (paymentInstrument.instrumentId == 215) {
                // Uses the same flags as 201, but a wallet that is not disabled and does not need
                // linking is confirmed directly instead of asking for phone verification; a
                // missing entry therefore confirms.
                val step = redPayPaymentsInstrumentsState.walletState.walletStatusItems[paymentInstrument.instrumentId]
                val isLinked = step?.isLinked ?: false
                val isWalletLinkingEnabled = step?.isWalletLinkingEnabled ?: false
                val isDisabled = step?.isDisabled ?: false
                if (!isLinked && isWalletLinkingEnabled) {
                    dispatch(RedPayNavigateAction.ShowLinkWalletDialogAction)
                } else if (isDisabled) {
                    dispatch(    RedPayNavigateAction.ShowPaymentInstrumentDisabledDialogAction)
                } else dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
            }
            // KREDIVO
            else if (paymentInstrument.instrumentId == 242) {
                // Passes the instrument's image URLs and customerId; handelOpeningKredivoScreen
                // makes the registration-or-installment choice.
                handelOpeningKredivoScreen(
                    paymentInstrument.imageUrls,
                    paymentInstrument.customerId
                )
            } else if (paymentInstrument.instrumentId == 225) {
                // The confirmation dialog carries the instrument's section and instrument ids.
                dispatch(
                    RedPayNavigateAction.ShowPayAtBusConfirmationDialogAction(
                        sectionId = paymentInstrument.sectionId,
                        instrumentId = paymentInstrument.instrumentId
                    )
                )
            } else if (paymentInstrument.sectionId == 97) {
                // Section 97 is tested before isOffline, so an offline instrument in section 97
                // gets this dialog and never reaches the when below.
                dispatch(RedPayNavigateAction.ShowPayNowAtBankOrStoreDialogAction)
            } else if (paymentInstrument.isOffline) {
                // Runs only for offline instruments not caught by earlier tests. Sections 28 and
                // 30 get the bank-or-store dialog, 11, 48, 65 and 69 confirm at once, and every
                // other section gets the voucher dialog; for example, offline section 40 shows
                // ShowOfflineVoucherConfirmationDialogAction.
                when (paymentInstrument.sectionId) {
                    // Bank or Store Payments
                    28, 30 -> {
                        dispatch(RedPayNavigateAction.ShowPayNowAtBankOrStoreDialogAction)
                    }
                    11,
                    48,
                    65,
                    69,
                    ->
                    {
                        dispatch(
                                RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                    }
                    else    // All Offline Vouchers
                    -> {
                        dispatch(RedPayNavigateAction.ShowOfflineVoucherConfirmationDialogAction)
                    }
                }
            }
            // Open Additional Field Input Screen
            else if (paymentInstrument.sectionId == 20 && paymentInstrument.templateId > 0 && paymentInstrument.isAdditionalInputFieldsEnabled) {

                // Reached only with section 20, a templateId above 0 and
                // isAdditionalInputFieldsEnabled; with templateId 0 the instrument goes on to the
                // later tests.
                val additionalFieldState =
                    AdditionalFieldsCreator.getAdditionalFieldState(
                        templateId = paymentInstrument.templateId,
                        isAdditionalInputFieldsEnabled = true,
                        reset = false,
                        resourceRepository = resourceRepository
                    )

                // The update must be dispatched before awaitState is read. checkNotNull throws
                // IllegalStateException if the returned state lacks additional field state on the
                // selected instrument, and the input screen is then not opened.
                dispatch(RedPayPaymentInstrumentAction.UpdateAdditionalFieldStateAction(additionalFieldState))
                // Wait until the selected instrument holds the additional field state
                checkNotNull(awaitState().paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.additionalFieldState)

                dispatch(RedPayNavigateAction.OpenAdditionalFieldsInputScreenAction)
            }
            else if (paymentInstrument.instrumentId == 226) {
                    // This branch comes before the generic install check, so for 226 the store
                    // step applies only when linking is also disabled. A null appPackageId throws
                    // IllegalStateException naming the instrument, and other non-disabled cases
                    // confirm.
                    val step = redPayPaymentsInstrumentsState.walletState.walletStatusItems[paymentInstrument.instrumentId]
                    val isLinked = step?.isLinked ?: false
                    val isWalletLinkingEnabled = step?.isWalletLinkingEnabled ?: false
                    val isDisabled = step?.isDisabled ?: false

                    if (!isLinked && isWalletLinkingEnabled) {
                        dispatch(RedPayNavigateAction.ShowWalletLinkWithPhoneBottomSheetAction)
                    } else if (isDisabled) {
                        dispatch(     RedPayNavigateAction.ShowPaymentInstrumentDisabledDialogAction)
                    } else {
                        if (paymentInstrument.isInstallCheckRequired && !paymentInstrument.isAppInstalled && !isWalletLinkingEnabled) {
                            val packageName = paymentInstrument.appPackageId
                                ?: throw IllegalStateException("${paymentInstrument.instrumentName}'s appPackageId is null")
                            dispatch(RedPayNavigateAction.OpenPlayStoreAction(appPackageName = packageName))
                        } else dispatch(
                            RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction
                        )
                    }
            }
            // Open Play Store App
            else if (paymentInstrument.isInstallCheckRequired && !paymentInstrument.isAppInstalled) {
               // Any instrument reaching this point that requires an install check and is not
               // installed goes to the store. Instruments 252 and 250 and section 92 are tested
               // only after this, so an uninstalled one needing the check is sent to the store
               // first.
               val packageName = paymentInstrument.appPackageId
                ?: throw IllegalStateException("${paymentInstrument.instrumentName}'s appPackageId is null")
                dispatch(RedPayNavigateAction.OpenPlayStoreAction(appPackageName = packageName))
            } else if (paymentInstrument.instrumentId == 252) {
                // Works like 215, but uses the link-with-phone bottom sheet when the wallet is
                // unlinked and linking is enabled; a missing entry leads to confirmation.
                val step = redPayPaymentsInstrumentsState.walletState.walletStatusItems[paymentInstrument.instrumentId]
                val isLinked = step?.isLinked ?: false
                val isWalletLinkingEnabled = step?.isWalletLinkingEnabled ?: false
                val isDisabled = step?.isDisabled ?: false

                if (!isLinked && isWalletLinkingEnabled) {
                    dispatch(RedPayNavigateAction.ShowWalletLinkWithPhoneBottomSheetAction)
                } else if (isDisabled) {
                    dispatch(     RedPayNavigateAction.ShowPaymentInstrumentDisabledDialogAction)
                } else {
                    dispatch(
                        RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction
                    )
                }
            } else if (paymentInstrument.sectionId == 92) {
                // Section 92 asks for confirmation through a dialog carrying both ids instead of
                // confirming directly.
                dispatch(
                    RedPayNavigateAction.ShowPaymentInstrumentConfirmationAction(
                        sectionId = paymentInstrument.sectionId,
                        instrumentId = paymentInstrument.instrumentId
                    )
                )
            } else if (paymentInstrument.instrumentId == 250) {
                // Unlike section 20, there is no templateId check and no awaitState: the field
                // update and the document screen are dispatched back to back. Anything that
                // matches no earlier test is confirmed by the final else.
                val additionalFieldState =
                    AdditionalFieldsCreator.getAdditionalFieldState(
                        templateId = paymentInstrument.templateId,
                        isAdditionalInputFieldsEnabled = true,
                        reset = false,
                        resourceRepository = resourceRepository
                    )
                dispatch(RedPayPaymentInstrumentAction.UpdateAdditionalFieldStateAction(additionalFieldState))
                dispatch(RedPayNavigateAction.OpenVerifyUserDocumentsScreenAction)
            }
            else dispatch(       RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
    }
}
