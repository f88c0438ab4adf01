/*
 * Turns payment-section and payment-instrument selections into follow-up store actions: selection
 * checks, navigation, dialogs and additional-field updates. Two collectors on actionStates start
 * in init; a section or instrument tap is checked against paymentItems and re-dispatched as a
 * SetSelected action. handle picks that action up again, reading the state delivered with it. For
 * a selected instrument, processRedPayPaymentInstrumentSetAction walks an ordered rule chain and
 * dispatches the first matching action. A section ID of -1 paired with an instrument ID of -1
 * marks the zero-payable case throughout.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.instruments

import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.domain.creators.AdditionalFieldsCreator
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class PaymentSelectionSideEffect(
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {

    /**
     * UNDISPATCHED starts both collectors in the calling thread up to their first suspension, so
     * collection begins before the constructor returns rather than waiting for the scope's
     * dispatcher.
     */
    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Receives every payment-instrument action, including the two selection actions the
            // second collector also handles; handle's else branch ignores those two, so each is
            // processed once.
            actionStates.filter { it.action is RedPayPaymentInstrumentAction }
                .collect { handle(it.action as RedPayPaymentInstrumentAction, it.state) }
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayPaymentInstrumentAction.PaymentSectionSelectedAction || it.action is RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction }
                .collect {
                    // The filter admits only these two types, so else can only be
                    // PaymentInstrumentSelectedAction and the cast cannot fail.
                    when (it.action) {
                        is RedPayPaymentInstrumentAction.PaymentSectionSelectedAction -> handleRedPayPaymentSectionSelectedAction(
                            it.action as RedPayPaymentInstrumentAction.PaymentSectionSelectedAction, it.state
                        )

                        else -> handleRedPayPaymentInstrumentSelectedAction(
                            it.action as RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction,
                            it.state
                        )
                    }
                }
        }
    }

    /**
     * Each branch launches its own coroutine, so the collector returns at once and a slow or
     * throwing branch does not stall later actions.
     */
    private fun handle(action: RedPayPaymentInstrumentAction, state: RedPayState) {
        when (action) {
            is RedPayPaymentInstrumentAction.SetSelectedPaymentSectionAction -> {
                scope.launch {
                    // Reads the section the reducer marked as selected in the state paired with
                    // this action, not the section ID carried by the action.
                    val paymentSectionState = state.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState
                    // Throws inside the launched coroutine when no section is selected or it has
                    // no section data.
                    val paymentSectionData = checkNotNull(paymentSectionState?.paymentSectionData)
                    when (paymentSectionData.sectionId) {
                        // For these section IDs the first instrument in the section is selected
                        // automatically; first() throws NoSuchElementException when the section
                        // has no instruments.
                        28, 30, 34, 58, 97 -> {
                            // The !! cannot fail here because checkNotNull above already required
                            // paymentSectionState to be non-null.
                            val instrumentId =
                                paymentSectionState!!.paymentInstrumentStates.values.first().paymentInstrumentData.instrumentId
                            // Arguments are instrument ID, then section ID; this re-enters handle
                            // through the first collector and ends in
                            // processRedPayPaymentInstrumentSetAction.
                            dispatch(
                                RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction(
                                    instrumentId, paymentSectionData.sectionId
                                )
                            )
                        }

                        // These section IDs go straight to a screen without selecting any
                        // instrument.
                        20 -> {
                            dispatch(RedPayNavigateAction.OpenBankTransferPseScreenAction)
                        }

                        3 -> {
                            dispatch(RedPayNavigateAction.OpenNetBankingScreenAction)
                        }

                        74 -> {
                            dispatch(RedPayNavigateAction.OpenAddCardScreenAction)
                        }

                        99 -> {
                            // Builds the field state from the first instrument's templateId with
                            // the same flags as the section 99 branch of
                            // processRedPayPaymentInstrumentSetAction, so both paths produce
                            // matching fields.
                            val additionalFieldState = AdditionalFieldsCreator.getAdditionalFieldState(
                                paymentSectionState!!.paymentInstrumentStates.values.first().paymentInstrumentData.templateId,
                                true,
                                false,
                                resourceRepository
                            )
                            // Dispatched before the verify-documents navigation so the field state
                            // is requested before the screen that shows it.
                            dispatch(RedPayPaymentInstrumentAction.UpdateAdditionalFieldStateAction(additionalFieldState))
                            dispatch(RedPayNavigateAction.OpenVerifyUserDocumentsScreenAction)
                        }

                        else -> TODO()
                    }
                }
            }

            is RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction -> {
                // Passes the selected instrument from the accompanying state, not the IDs on the
                // action; checkNotNull throws if the reducer has not recorded a selection.
                scope.launch {
                    processRedPayPaymentInstrumentSetAction(
                        checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState),
                        state
                    )
                }
            }

            is RedPayPaymentInstrumentAction.SetZeroPayablePaymentInstrumentAction -> {
                scope.launch {
                    // Selects the -1 and -1 marker pair. When it comes back through handle,
                    // processRedPayPaymentInstrumentSetAction matches the marker and asks to show
                    // the bottom sheet again.
                    dispatch(RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction(-1, -1))
                    dispatch(RedPayUiAction.ToggleBottomSheetVisibilityAction(true))
                }
            }

            is RedPayPaymentInstrumentAction.ResetZeroPayablePaymentInstrumentAction -> {
                // Undoes the zero-payable selection only if the marker pair is what is currently
                // selected; any real instrument selection is left untouched and nothing is
                // dispatched.
                scope.launch {
                    val paymentInstrumentData =
                        state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData

                    if (paymentInstrumentData != null &&
                        paymentInstrumentData.sectionId == -1 &&
                        paymentInstrumentData.instrumentId == -1
                    ) {
                        dispatch(RedPayUiAction.ToggleBottomSheetVisibilityAction(false))
                        // Resets with -1, the same section ID used by the zero-payable marker.
                        dispatch(RedPayPaymentInstrumentAction.ResetSelectedPaymentSectionAction(-1))
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Returns the launched Job, which the collector ignores. A missing entry makes checkNotNull
     * throw in that child coroutine, and no selection is dispatched.
     */
    private fun handleRedPayPaymentInstrumentSelectedAction(
        action: RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction,
        state: RedPayState,
    ) = scope.launch {
        // Requires the instrument to exist under the given section in paymentItems before it may
        // be selected.
        checkNotNull(
            state.paymentInstrumentsState.paymentItems?.get(action.sectionId)?.paymentInstrumentStates?.get(
                action.instrumentId
            )
        )

        dispatch(
            RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction(
                action.instrumentId,
                action.sectionId
            )
        )
    }

    /**
     * Looks the section up in paymentItems by the action's ID and throws if it is absent. A
     * disabled section only shows a toast; otherwise SetSelectedPaymentSectionAction goes back
     * through handle.
     */
    private fun handleRedPayPaymentSectionSelectedAction(
        action: RedPayPaymentInstrumentAction.PaymentSectionSelectedAction,
        state: RedPayState,
    ) = scope.launch {
        val sectionData = checkNotNull(
            state
                .paymentInstrumentsState
                .paymentItems
                ?.get(action.sectionId)
                ?.paymentSectionData
        )

        if (sectionData.isSectionDisabled) {
            dispatch(RedPayUiAction.ShowToastAction("Section disabled"))
        } else {
            dispatch(RedPayPaymentInstrumentAction.SetSelectedPaymentSectionAction(action.sectionId))
        }
    }

    /**
     * Ordered rule chain in which the first matching branch dispatches and the rest are skipped,
     * so moving a branch changes behaviour. For example, an instrument with ID 252 that needs an
     * install check and lacks the app hits the generic install branch first and never reaches its
     * own wallet branch.
     */
    private fun processRedPayPaymentInstrumentSetAction(
        paymentInstrumentState: PaymentInstrumentState,
        redPayState: RedPayState,
    ) = scope.launch {
        val paymentInstrumentData = paymentInstrumentState.paymentInstrumentData

        val paymentInstrumentsState = redPayState.paymentInstrumentsState

        // A disabled instrument always gets the disabled dialog, whatever its IDs or other flags.
        when (paymentInstrumentData.isDisabled) {
            true -> dispatch(RedPayNavigateAction.ShowPaymentInstrumentDisabledDialogAction)
            else -> when {
                // Zero-payable marker pair set by SetZeroPayablePaymentInstrumentAction.
                paymentInstrumentData.sectionId == -1 && paymentInstrumentData.instrumentId == -1 -> {
                    dispatch(RedPayUiAction.ToggleBottomSheetVisibilityAction(true))
                }

                paymentInstrumentData.instrumentId == 192 -> {
                    dispatch(RedPayNavigateAction.OpenAddUpiScreenAction)
                }

                paymentInstrumentData.sectionId == 74 -> {
                    when {
                        // Opens the add-card screen only when it is not already the destination,
                        // so reselecting on that screen does not request it again.
                        redPayState.redPayUiState.destination != RedPayState.RedPayUiState.Destination.S_ADD_CARD -> {
                            dispatch(RedPayNavigateAction.OpenAddCardScreenAction)
                        }

                        else -> Unit
                    }
                }

                // Checked after the section 74 branch, so instruments in section 74 never reach
                // this, even when card details are required.
                paymentInstrumentData.isCardDetailsRequired -> {
                    dispatch(RedPayNavigateAction.OpenAddCardScreenAction)
                }

                paymentInstrumentData.sectionId == 99 -> {
                    val additionalFieldState = AdditionalFieldsCreator.getAdditionalFieldState(
                        paymentInstrumentData.templateId,
                        true,
                        false,
                        resourceRepository
                    )
                    dispatch(RedPayPaymentInstrumentAction.UpdateAdditionalFieldStateAction(additionalFieldState))
                    dispatch(RedPayNavigateAction.OpenVerifyUserDocumentsScreenAction)
                }

                paymentInstrumentData.sectionId == 77 -> {
                    // Sections 77 and 93 are matched before the instrument-ID wallet branches, so
                    // their section rule wins if an instrument also carries one of those IDs.
                    dispatch(RedPayCardAction.RequestCvvIfRequiredAction)
                }

                paymentInstrumentData.sectionId == 93 -> {
                    dispatch(RedPayNavigateAction.ShowPhoneNumberVerificationDialogAction)
                }

                paymentInstrumentData.instrumentId == 201 -> {
                    // With no status entry for this instrument, all three flags default to false
                    // and the else branch asks for phone verification.
                    val walletStatus = paymentInstrumentsState.walletState.walletStatusItems[paymentInstrumentData.instrumentId]
                    val isWalletLinked = walletStatus?.isLinked ?: false
                    val isWalletLinkingEnabled = walletStatus?.isWalletLinkingEnabled ?: false
                    val isWalletDisabled = walletStatus?.isDisabled ?: false

                    when {
                        // Linking is checked before disabled, so an unlinked wallet with linking
                        // enabled shows the link sheet even if it is also flagged disabled.
                        !isWalletLinked && isWalletLinkingEnabled -> {
                            dispatch(RedPayNavigateAction.ShowWalletLinkWithPhoneBottomSheetAction)
                        }

                        isWalletDisabled -> {
                            dispatch(RedPayNavigateAction.ShowPaymentInstrumentDisabledDialogAction)
                        }

                        // Reached only when the wallet is already linked and linking is enabled;
                        // linked wallets with linking turned off fall to phone verification.
                        isWalletLinkingEnabled -> {
                            dispatch(RedPayNavigateAction.ShowPaymentInstrumentConfirmationAction(paymentInstrumentData.sectionId, paymentInstrumentData.instrumentId))
                        }

                        else -> {
                            dispatch(RedPayNavigateAction.ShowPhoneNumberVerificationDialogAction)
                        }
                    }
                }

                paymentInstrumentData.instrumentId == 215 -> {
                    // Same lookup as above, but an unlinked wallet shows the link dialog instead
                    // of the phone bottom sheet, and every remaining case goes to confirmation.
                    val walletStatus = paymentInstrumentsState.walletState.walletStatusItems[paymentInstrumentData.instrumentId]
                    val isWalletLinked = walletStatus?.isLinked ?: false
                    val isWalletLinkingEnabled = walletStatus?.isWalletLinkingEnabled ?: false
                    val isWalletDisabled = walletStatus?.isDisabled ?: false

                    when {
                        !isWalletLinked && isWalletLinkingEnabled -> {
                            dispatch(RedPayNavigateAction.ShowLinkWalletDialogAction)
                        }

                        isWalletDisabled -> {
                            dispatch(RedPayNavigateAction.ShowPaymentInstrumentDisabledDialogAction)
                        }

                        else -> {
                            dispatch(RedPayNavigateAction.ShowPaymentInstrumentConfirmationAction(paymentInstrumentData.sectionId, paymentInstrumentData.instrumentId))
                        }
                    }
                }

                paymentInstrumentData.instrumentId == 242 -> {
                    dispatch(RedPayNavigateAction.OpenKredivoAction(paymentInstrumentData.sectionId, paymentInstrumentData.instrumentId, paymentInstrumentData.name, paymentInstrumentData.imageUrls, paymentInstrumentData.customerId))
                }

                paymentInstrumentData.instrumentId == 225 -> {
                    dispatch(RedPayNavigateAction.ShowPayAtBusConfirmationDialogAction(paymentInstrumentData.sectionId, paymentInstrumentData.instrumentId))
                }

                // Section 97 is matched before the offline check, so offline instruments in that
                // section get this dialog through this branch rather than the offline one.
                paymentInstrumentData.sectionId == 97 -> {
                    dispatch(RedPayNavigateAction.ShowPayNowAtBankOrStoreDialogAction)
                }

                paymentInstrumentData.isOffline -> {
                    // Offline instruments split by section: 28 and 30 get the pay-at-bank-or-store
                    // dialog, 48 and 65 get the normal confirmation, and any other section gets
                    // the voucher dialog.
                    when (paymentInstrumentData.sectionId) {
                        28, 30 -> {
                            dispatch(RedPayNavigateAction.ShowPayNowAtBankOrStoreDialogAction)
                        }

                        48, 65 -> {
                            dispatch(RedPayNavigateAction.ShowPaymentInstrumentConfirmationAction(paymentInstrumentData.sectionId, paymentInstrumentData.instrumentId))
                        }

                        else -> {
                            dispatch(RedPayNavigateAction.ShowOfflineVoucherConfirmationDialogAction)
                        }
                    }
                }

                // All three conditions must hold; with templateId 0 or below, or input fields
                // turned off, a section 20 instrument goes on to the later branches.
                paymentInstrumentData.sectionId == 20 &&
                    paymentInstrumentData.templateId > 0 &&
                    paymentInstrumentData.isAdditionalInputFieldsEnabled -> {
                    val additionalFieldState = AdditionalFieldsCreator.getAdditionalFieldState(paymentInstrumentData.templateId, true, false, resourceRepository)
                    dispatch(RedPayPaymentInstrumentAction.UpdateAdditionalFieldStateAction(additionalFieldState))

                    // Wait for the reducer to store the new additional field state before opening the input screen
                    val nextRedPayState = awaitState()
                    val updatedAdditionalFieldState = nextRedPayState
                        .paymentInstrumentsState
                        .selectedPaymentSectionState
                        ?.selectedPaymentInstrumentState
                        ?.additionalFieldState
                    // Throws when the awaited state has no additional field state, so the input
                    // screen is never opened without one.
                    checkNotNull(updatedAdditionalFieldState)

                    dispatch(RedPayNavigateAction.OpenAdditionalFieldsInputScreenAction)
                }

                paymentInstrumentData.instrumentId == 226 -> {
                    val walletStatus = paymentInstrumentsState.walletState.walletStatusItems[paymentInstrumentData.instrumentId]
                    val isWalletLinked = walletStatus?.isLinked ?: false
                    val isWalletLinkingEnabled = walletStatus?.isWalletLinkingEnabled ?: false
                    val isWalletDisabled = walletStatus?.isDisabled ?: false

                    when {
                        !isWalletLinked && isWalletLinkingEnabled -> {
                            dispatch(RedPayNavigateAction.ShowWalletLinkWithPhoneBottomSheetAction)
                        }

                        isWalletDisabled -> {
                            dispatch(RedPayNavigateAction.ShowPaymentInstrumentDisabledDialogAction)
                        }

                        // Unlike the generic install branch below, the store is opened only when
                        // linking is also disabled; with linking enabled, a missing app still
                        // reaches confirmation.
                        paymentInstrumentData.isInstallCheckRequired && !paymentInstrumentData.isAppInstalled && !isWalletLinkingEnabled -> {
                            // A null package ID throws IllegalStateException naming the
                            // instrument, which ends this coroutine without dispatching.
                            val appPackageId = paymentInstrumentData.appPackageId ?: error("${paymentInstrumentData.instrumentName}'s appPackageId is null")
                            dispatch(RedPayNavigateAction.OpenPlayStoreAction(appPackageId))
                        }

                        else -> {
                            dispatch(RedPayNavigateAction.ShowPaymentInstrumentConfirmationAction(paymentInstrumentData.sectionId, paymentInstrumentData.instrumentId))
                        }
                    }
                }

                // Generic install check for every instrument that reached this point, placed after
                // the 226 branch so that instrument keeps its own linking-aware rule.
                paymentInstrumentData.isInstallCheckRequired && !paymentInstrumentData.isAppInstalled -> {
                    val appPackageId = paymentInstrumentData.appPackageId ?: error("${paymentInstrumentData.instrumentName}'s appPackageId is null")
                    dispatch(RedPayNavigateAction.OpenPlayStoreAction(appPackageId))
                }

                paymentInstrumentData.instrumentId == 252 -> {
                    val walletStatus = paymentInstrumentsState.walletState.walletStatusItems[paymentInstrumentData.instrumentId]
                    val isWalletLinked = walletStatus?.isLinked ?: false
                    val isWalletLinkingEnabled = walletStatus?.isWalletLinkingEnabled ?: false
                    val isWalletDisabled = walletStatus?.isDisabled ?: false

                    when {
                        !isWalletLinked && isWalletLinkingEnabled -> {
                            dispatch(RedPayNavigateAction.ShowWalletLinkWithPhoneBottomSheetAction)
                        }

                        isWalletDisabled -> {
                            dispatch(RedPayNavigateAction.ShowPaymentInstrumentDisabledDialogAction)
                        }

                        else -> {
                            dispatch(RedPayNavigateAction.ShowPaymentInstrumentConfirmationAction(paymentInstrumentData.sectionId, paymentInstrumentData.instrumentId))
                        }
                    }
                }

                else -> {
                    // Default for any instrument no earlier branch matched: the confirmation
                    // dialog with the instrument's section and instrument IDs.
                    dispatch(RedPayNavigateAction.ShowPaymentInstrumentConfirmationAction(paymentInstrumentData.sectionId, paymentInstrumentData.instrumentId))
                }
            }
        }
    }

    /**
     * Backing value for the TAG override that the RedPaySideEffect base class declares.
     */
    private val tag = "RED_PAY_SE_PIS"
    override val TAG: String
        get() = tag
}
