/*
 * Holds a pure reducer that takes any Action and the current RedPayState and returns a new
 * RedPayState for payment-instrument actions, or the same state object for every other action.
 * Each branch rebuilds the nested state with data-class copy calls, so earlier state objects and
 * their maps are never changed in place. Load actions fill the general and user-specific
 * instrument data, the section maps, and per-instrument maps for SDK status and user eligibility.
 * Selection actions pick a section and instrument from those maps and later edit the selected
 * instrument through two helpers at the end of the file. Many branches use !! or checkNotNull, so
 * a section and instrument must be selected before the actions that edit that selection are sent.
 */
package com.lorralin.redpay.foundationv2.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.data.Card
import com.lorralin.redpay.foundationv2.entities.data.SdkStatus
import com.lorralin.redpay.foundationv2.entities.data.UserEligibility
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentUiState
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionUiState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState.PaymentInstrumentsState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState.CardDraftState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState.UpiIdValidationState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentSectionState
import com.lorralin.redpay.foundationv2.entities.states.ViewAllPaymentInstrumentItemState

/**
 * Takes the action first and the state second; any action outside RedPayPaymentInstrumentAction
 * returns the same state object. That lets this reducer run next to others on the same stream of
 * actions.
 */
val paymentInstrumentReducer: (Action, RedPayState) -> RedPayState = { action: Action, state: RedPayState ->
    when (action) {
        is RedPayPaymentInstrumentAction -> {
            // A second when over the payment-instrument subtypes; any subtype not listed below
            // also returns the state unchanged.
            when (action) {
                is RedPayPaymentInstrumentAction.GetPaymentInstrumentsAction -> {
                    // Marks a general fetch as started: loading becomes true and any earlier
                    // exception is cleared. The previous response and section map are kept by
                    // copy, so the old data stays readable while the fetch runs.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            generalPaymentInstrumentsState = state.paymentInstrumentsState.generalPaymentInstrumentsState.copy(
                                loading = true,
                                exception = null
                            )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.PaymentInstrumentsResponseLoadedAction -> {
                    // The regex data from the response is reordered by Card before it is stored,
                    // so later readers of regexData see the reordered form and not the raw
                    // response order.
                    val reorderedRegexData =
                        Card.getReorderedRegexData(action.paymentInstrumentsResponse.regexResponse)
                    // Ends the general fetch with loading false and no exception. paymentSections
                    // is keyed by sectionId through associateBy, so if two sections share an id
                    // the later one in instrumentSections wins. The sign-in flag comes from the
                    // action, not from the response.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            generalPaymentInstrumentsState = state.paymentInstrumentsState.generalPaymentInstrumentsState.copy(
                                loading = false,
                                paymentInstrumentsResponse = action.paymentInstrumentsResponse,
                                paymentSections = action.paymentInstrumentsResponse.instrumentSections.associateBy { it.sectionId },
                                exception = null,
                                regexData = reorderedRegexData,
                                isUserSignedIn = action.isUserSignedIn
                            )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.GetUserSpecificPaymentInstrumentsAction -> {
                    // Same start pattern as the general fetch, applied only to the user-specific
                    // sub-state, so both fetches can run at once without resetting each other's
                    // loading flag.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            userSpecificPaymentInstrumentsState = state.paymentInstrumentsState.userSpecificPaymentInstrumentsState.copy(
                                loading = true,
                                exception = null
                            )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.UserSpecificPaymentInstrumentsResponseLoadedAction -> {
                    // Stores the user-specific response and clears loading and exception; the
                    // general instrument state is left untouched.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            userSpecificPaymentInstrumentsState = state.paymentInstrumentsState.userSpecificPaymentInstrumentsState.copy(
                                loading = false,
                                userSpecificPaymentInstrumentsResponse = action.userSpecificPaymentInstrumentsResponse,
                                exception = null
                            )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction -> {
                    // Replaces both the UI map and the domain map together, so they always come
                    // from the same action. Selection branches later read paymentItems by
                    // sectionId.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            paymentUiItems = action.paymentUiItems,
                            paymentItems = action.paymentItems
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.UpdateSdkStatusAction -> {
                    // The HashMap copy constructor makes a new map, so the map held by the
                    // previous state is not changed.
                    val updatedSdkState =  HashMap(state.paymentInstrumentsState.sdkStatusItems)
                    // Adds or overwrites the status for this instrumentId only; entries for other
                    // instruments stay.
                    updatedSdkState[action.instrumentId] = action.sdkStatus
                    // The check counts as complete only when no instrument is still UNKNOWN.
                    // Example: {a: UNKNOWN, b: UNKNOWN}; an update for a leaves b UNKNOWN, so the
                    // flag is false; a later update for b makes it true.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            sdkStatusItems = updatedSdkState
                        ),
                        isSdkAvailabilityCheckCompleted = !(updatedSdkState.containsValue(SdkStatus.UNKNOWN))
                    )
                }

                is RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction -> {
                    // Starts an SDK check by setting this instrument to UNKNOWN in a copied map.
                    // That is the marker UpdateSdkStatusAction looks for, so this action should
                    // come before the matching update.
                    val updatedSdkState =  HashMap(state.paymentInstrumentsState.sdkStatusItems)
                    updatedSdkState[action.instrumentId] = SdkStatus.UNKNOWN
                    // Forced to false because the map now holds at least one UNKNOWN entry.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            sdkStatusItems = updatedSdkState,
                        ),
                        isSdkAvailabilityCheckCompleted = false
                    )
                }

                is RedPayPaymentInstrumentAction.CheckUserEligibilityAction -> {
                    // Eligibility is stored per instrumentId as a pair of status and full
                    // response; the map is copied before it is changed.
                    val updatedUserEligibilityCheckState =
                        HashMap(state.paymentInstrumentsState.userEligibilityCheckItems)
                    // Pending checks hold UNKNOWN with a null response until a completed or failed
                    // action replaces the entry.
                    updatedUserEligibilityCheckState[action.instrumentId] =
                        Pair(UserEligibility.UNKNOWN, null)

                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            userEligibilityCheckItems = updatedUserEligibilityCheckState
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.UserEligibilityCheckCompletedAction -> {
                    // On success the pair holds both the status taken from the response and the
                    // response itself, so readers can reach the response details through the same
                    // entry.
                    val updatedUserEligibilityCheckState =
                        HashMap(state.paymentInstrumentsState.userEligibilityCheckItems)
                    // This overwrites any earlier pair for the instrument, including a FAILED one.
                    updatedUserEligibilityCheckState[action.instrumentId] = Pair(
                        action.userEligibilityResponse.userEligibility,
                        action.userEligibilityResponse
                    )

                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            userEligibilityCheckItems = updatedUserEligibilityCheckState
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.UserEligibilityCheckFailedAction -> {
                    // A failed check stores FAILED with a null response, so readers must not
                    // expect a response for FAILED entries.
                    val updatedUserEligibilityCheckState =
                        HashMap(state.paymentInstrumentsState.userEligibilityCheckItems)
                    updatedUserEligibilityCheckState[action.instrumentId] =
                        Pair(UserEligibility.FAILED, null)

                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            userEligibilityCheckItems = updatedUserEligibilityCheckState
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.RemoveExistingUserEligibilityCheckDataAction -> {
                    // Removing the key entirely, instead of writing UNKNOWN, leaves no entry at
                    // all for this instrument; removing an absent key changes nothing.
                    val updatedUserEligibilityCheckState =
                        HashMap(state.paymentInstrumentsState.userEligibilityCheckItems)
                    updatedUserEligibilityCheckState.remove(action.instrumentId)

                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            userEligibilityCheckItems = updatedUserEligibilityCheckState
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.SetSelectedPaymentSectionAction -> {
                    // The section is looked up in paymentItems, so PaymentItemsLoadedAction or
                    // RefreshOnlyPaymentInstrumentAction must have run first. The !! on the next
                    // line throws if the map is null or has no such sectionId.
                    val selectedPaymentSectionState =
                        state.paymentInstrumentsState.paymentItems?.get(action.sectionId)
                    selectedPaymentSectionState!!
                    // The new selection is built from the section alone; no instrument state is
                    // passed into the constructor here.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            selectedPaymentSectionState = SelectedPaymentSectionState(
                                selectedPaymentSectionState
                            )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction -> {
                    // Same section lookup as above; a missing section or missing paymentItems
                    // throws through the !!.
                    val selectedPaymentSectionState =
                        state.paymentInstrumentsState.paymentItems?.get(action.sectionId)
                    selectedPaymentSectionState!!
                    // Instrument 192 may be stored under its unique id; otherwise fall back to the instrument id
                    val selectedPaymentInstrumentState = if (action.uniqueId?.toInt() ?: 0 > 0 && action.instrumentId == 192 ) {
                        // If the unique-id key is absent the instrumentId key is tried, and !!
                        // throws when that is missing too.
                        selectedPaymentSectionState.paymentInstrumentStates[action.uniqueId] ?: selectedPaymentSectionState.paymentInstrumentStates[action.instrumentId]!!
                    } else {
                        selectedPaymentSectionState.paymentInstrumentStates[action.instrumentId]!!
                    }
                    // Only the card draft is carried over from the previous selection; a new
                    // SelectedPaymentInstrumentState is built, so other fields of the old
                    // selection are not copied.
                    var cardDraftState: CardDraftState? = null
                    // The draft is kept only when the target section id is 74, 34 or 58; for any
                    // other section it stays null. It is read from whatever instrument was
                    // selected before, which may lie in another section.
                    if (action.sectionId == 74 || action.sectionId == 34 || action.sectionId == 58) {
                        cardDraftState = state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState
                    }
                    // Replaces the whole selected section with a new one that holds the chosen
                    // instrument.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            selectedPaymentSectionState = SelectedPaymentSectionState(
                                selectedPaymentSectionState, SelectedPaymentInstrumentState(
                                    selectedPaymentInstrumentState, cardDraftState = cardDraftState
                                )
                            )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction -> {
                    // Requires both a selected section and a selected instrument; either being
                    // null throws through !!. Only isConfirmed changes and the rest of the
                    // instrument state is copied.
                    val updatedSelectedPaymentInstrumentState: SelectedPaymentInstrumentState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!.selectedPaymentInstrumentState!!.copy(
                            isConfirmed = true
                        )
                    // The helper puts the changed instrument back into the current selected
                    // section.
                    updateSelectedPaymentInstrumentState(
                        updatedSelectedPaymentInstrumentState,
                        state
                    )
                }

                is RedPayPaymentInstrumentAction.PaymentInstrumentUnConfirmedAction -> {
                    // Mirror of the confirm branch, setting isConfirmed to false with the same
                    // non-null preconditions.
                    val updatedSelectedPaymentInstrumentState: SelectedPaymentInstrumentState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!.selectedPaymentInstrumentState!!.copy(
                            isConfirmed = false
                        )
                    updateSelectedPaymentInstrumentState(
                        updatedSelectedPaymentInstrumentState,
                        state
                    )
                }

                is RedPayPaymentInstrumentAction.ResetSelectedPaymentSectionAction -> {
                    // Clears the selection only when the selected section's id matches the
                    // action's sectionId. A reset for another section, or when nothing is selected
                    // (null never equals the id), returns the state unchanged.
                    if (state.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState?.sectionId == action.sectionId) {
                        state.copy(
                            paymentInstrumentsState = state.paymentInstrumentsState.copy(
                                selectedPaymentSectionState = null
                            )
                        )
                    } else {
                        state
                    }
                }

                is RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction -> {
                    // Compares the selected instrument's instrumentId with the action; on a match
                    // only the instrument is cleared and the section stays selected, otherwise the
                    // state is returned as is.
                    if (state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.instrumentId == action.instrumentId) {
                        state.copy(
                            paymentInstrumentsState = state.paymentInstrumentsState.copy(
                                selectedPaymentSectionState = state.paymentInstrumentsState.selectedPaymentSectionState?.copy(
                                    selectedPaymentInstrumentState = null
                                )
                            )
                        )
                    } else {
                        state
                    }
                }

                is RedPayPaymentInstrumentAction.ResetCompletePaymentSelectionStateAction -> {
                    // Builds the selection the same way as SetSelectedPaymentInstrumentAction:
                    // section from paymentItems, with !! throwing when it is missing.
                    val selectedPaymentSectionState =
                        state.paymentInstrumentsState.paymentItems?.get(action.sectionId)
                    selectedPaymentSectionState!!
                    // Same unique-id rule as above: the uniqueId key is tried only for
                    // instrumentId 192 with a uniqueId above zero, then the instrumentId key is
                    // used.
                    val selectedPaymentInstrumentState =  if (action.uniqueId?.toInt() ?: 0 > 0 && action.instrumentId == 192 ) {
                        selectedPaymentSectionState.paymentInstrumentStates[action.uniqueId] ?: selectedPaymentSectionState.paymentInstrumentStates[action.instrumentId]!!
                    } else {
                        selectedPaymentSectionState.paymentInstrumentStates[action.instrumentId]!!
                    }
                    // The card draft is kept for sections 74, 34 and 58 only. Everything else
                    // about the old selection is dropped because a new instrument state is built.
                    var cardDraftState: CardDraftState? = null
                    if (action.sectionId == 74 || action.sectionId == 34 || action.sectionId == 58) {
                        cardDraftState = state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState
                    }
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            selectedPaymentSectionState = SelectedPaymentSectionState(
                                selectedPaymentSectionState, SelectedPaymentInstrumentState(
                                    paymentInstrumentState = selectedPaymentInstrumentState,
                                    cardDraftState = cardDraftState
                                )
                            )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.UpdateSignInRequiredStateAction -> {
                    // Sets isSignInRequired on the selected instrument; throws if no section or
                    // instrument is selected.
                    val updatedSelectedPaymentInstrumentState: SelectedPaymentInstrumentState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!.selectedPaymentInstrumentState!!.copy(
                            isSignInRequired = action.isSignInRequired
                        )
                    updateSelectedPaymentInstrumentState(
                        updatedSelectedPaymentInstrumentState,
                        state
                    )
                }

                is RedPayPaymentInstrumentAction.UpdatePhoneNumberVerificationRequiredStateAction -> {
                    // Sets isPhoneNumberVerificationRequired on the selected instrument with the
                    // same non-null preconditions.
                    val updatedSelectedPaymentInstrumentState: SelectedPaymentInstrumentState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!.selectedPaymentInstrumentState!!.copy(
                            isPhoneNumberVerificationRequired = action.isPhoneNumberVerificationRequired
                        )
                    updateSelectedPaymentInstrumentState(
                        updatedSelectedPaymentInstrumentState,
                        state
                    )
                }

                is RedPayPaymentInstrumentAction.UpiAction.UpdateUpiRegexValidationStateAction -> {
                    // Builds a new UPI validation state from the action alone, holding the regex
                    // result, the entered id and the save-toggle flag; earlier validation fields
                    // are not copied.
                    val updatedSelectedPaymentInstrumentUpiIdValidationState: UpiIdValidationState =
                        UpiIdValidationState(
                            isValidUsingRegex = action.isValid,
                            upiId = action.upiId,
                            isSaveUPIToggleEnabled = action.isSaveUPIToggleEnabled
                        )
                    // The helper writes the validation state into the selected instrument and
                    // throws if no section or instrument is selected.
                    updateUpiIdValidationState(
                        updatedSelectedPaymentInstrumentUpiIdValidationState,
                        state
                    )
                }

                is RedPayPaymentInstrumentAction.UpiAction.ResetRegexValidationStateAction -> {
                    // Clears the regex result by building a validation state where only
                    // isValidUsingRegex is given, as null.
                    val updatedSelectedPaymentInstrumentItemState: UpiIdValidationState =
                        UpiIdValidationState(isValidUsingRegex = null)
                    updateUpiIdValidationState(updatedSelectedPaymentInstrumentItemState, state)
                }

                is RedPayPaymentInstrumentAction.UpiAction.ValidateUpiIdAction -> {
                    // Marks a UPI id check as running. It is the only UPI branch that copies the
                    // previous isValidUsingRegex forward, so the regex result stays visible while
                    // loading. isValid and exception are cleared.
                    val updatedSelectedPaymentInstrumentUpiIdValidationState: UpiIdValidationState =
                        UpiIdValidationState(
                            loading = true,
                            isValidUsingRegex = state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.upiIdValidationState?.isValidUsingRegex,
                            upiId = action.upiId,
                            isValid = null,
                            exception = null,
                            isSaveUPIToggleEnabled = action.isSaveUPIToggleEnabled
                        )
                    updateUpiIdValidationState(
                        updatedSelectedPaymentInstrumentUpiIdValidationState,
                        state
                    )
                }

                is RedPayPaymentInstrumentAction.UpiAction.UpiIdValidationCompletedAction -> {
                    // Stores the check result with loading off. isValidUsingRegex is not passed,
                    // so it takes whatever the constructor gives, not the earlier regex result.
                    val updatedSelectedPaymentInstrumentItemState: UpiIdValidationState =
                        UpiIdValidationState(
                            loading = false,
                            isValid = action.isValid,
                            upiId = action.upiId,
                            exception = null,
                            isSaveUPIToggleEnabled = action.isSaveUPIToggleEnabled
                        )
                    updateUpiIdValidationState(updatedSelectedPaymentInstrumentItemState, state)
                }

                is RedPayPaymentInstrumentAction.UpiAction.ErrorValidatingUpiIdAction -> {
                    // Stores the exception with loading off and isValid null; neither the save
                    // toggle nor the regex result is passed from the action.
                    val updatedSelectedPaymentInstrumentItemState: UpiIdValidationState =
                        UpiIdValidationState(
                            loading = false,
                            upiId = action.upiId,
                            isValid = null,
                            exception = action.exception
                        )
                    updateUpiIdValidationState(updatedSelectedPaymentInstrumentItemState, state)
                }

                is RedPayPaymentInstrumentAction.UpdatePhoneNumberAfterValidationAction -> {
                    // A selected section is required; checkNotNull throws IllegalStateException if
                    // there is none.
                    val selectedPaymentInstrumentState: SelectedPaymentSectionState? =
                        state.paymentInstrumentsState.selectedPaymentSectionState
                    checkNotNull(selectedPaymentInstrumentState)
                    // Only the digits of the input's country code are kept and placed before the
                    // number. Example: countryPhoneCode "+12" and phoneNumber "3456" give
                    // "123456". A null input or code throws IllegalStateException.
                    val countryCode: String =
                        state.input?.countryPhoneCode?.filter { it.isDigit() } ?: throw IllegalStateException("Required value was null.")
                    // The selected instrument is also required; !! throws if the section has none.
                    val form: SelectedPaymentInstrumentState =
                        selectedPaymentInstrumentState.selectedPaymentInstrumentState!!
                    val updatedForm: SelectedPaymentInstrumentState = form.copy(
                        phoneNumber = "$countryCode${action.phoneNumber}"
                    )
                    updateSelectedPaymentInstrumentState(updatedForm, state)
                }

                is RedPayPaymentInstrumentAction.UpdatePaymentInstrumentAdditionalDataAction -> {
                    // Unlike the other edit branches this one uses safe calls, so with no selected
                    // section or instrument it leaves the state unchanged instead of throwing.
                    val updatedSelectedPaymentInstrumentItemState =
                        state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.copy(
                            additionalPaymentInstrumentData = action.additionalPaymentInstrumentData
                        )
                    if (updatedSelectedPaymentInstrumentItemState != null) {
                        updateSelectedPaymentInstrumentState(
                            updatedSelectedPaymentInstrumentItemState,
                            state
                        )
                    } else {
                        state
                    }
                }

                is RedPayPaymentInstrumentAction.UpdatePaymentInstrumentFormPostDataAction -> {
                    // Sets the form post data on the selected instrument; throws if no section or
                    // instrument is selected.
                    val updatedSelectedPaymentInstrumentState: SelectedPaymentInstrumentState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!.selectedPaymentInstrumentState!!.copy(
                            paymentInstrumentFormPostData = action.paymentInstrumentFormPostData
                        )
                    updateSelectedPaymentInstrumentState(
                        updatedSelectedPaymentInstrumentState,
                        state
                    )
                }

                is RedPayPaymentInstrumentAction.UpdateAdditionalFieldStateAction -> {
                    // Sets additionalFieldState on the selected instrument with the same non-null
                    // preconditions.
                    val updatedSelectedPaymentInstrumentState: SelectedPaymentInstrumentState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!.selectedPaymentInstrumentState!!.copy(
                            additionalFieldState = action.additionalFieldState
                        )
                    updateSelectedPaymentInstrumentState(
                        updatedSelectedPaymentInstrumentState,
                        state
                    )
                }

                is RedPayPaymentInstrumentAction.RefreshOnlyPaymentInstrumentAction -> {
                    // Same effect as PaymentItemsLoadedAction: both maps are replaced together and
                    // the current selection is left as it is.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            paymentUiItems = action.paymentUiItems,
                            paymentItems = action.paymentItems
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.UpdateViewAllPaymentInstrumentAction -> {
                    // Replaces the view-all state with maps that hold only this one section, so
                    // any section shown there before is dropped.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            viewAllPaymentInstrumentItemState = ViewAllPaymentInstrumentItemState(
                                paymentUiItems = mapOf(action.sectionId to action.paymentSectionUiState),
                                paymentItems = mapOf(action.sectionId to action.paymentSectionState)
                            ),
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.RefreshPayByAnyUPIPaymentInstrumentAction -> {
                    // Rebuilds the section's UI instruments so at most one is selected. An
                    // instrument is marked selected only when its id matches and isSelected is
                    // true. Example: ids 1, 2, 3 with instrumentId 2 and isSelected true mark only
                    // 2; with isSelected false all three become false. A missing section gives an
                    // empty list.
                    val updateInstruments: List<PaymentInstrumentUiState> = state.paymentInstrumentsState.viewAllPaymentInstrumentItemState
                        ?.paymentUiItems
                        ?.get(action.sectionID)
                        ?.instruments
                        ?.map { instrument ->
                            instrument.copy(isInstrumentSelected = action.instrumentId == instrument.id && action.isSelected)
                        } ?: emptyList()
                    // The section UI state with the rebuilt instrument list; it is null when
                    // view-all holds no entry for sectionID.
                    val updateSectionState: PaymentSectionUiState? =
                        state.paymentInstrumentsState.viewAllPaymentInstrumentItemState?.paymentUiItems
                            ?.get(action.sectionID)
                            ?.copy(
                                instruments = updateInstruments
                            )
                    // The new UI map holds only sectionID, and may map it to null. The domain
                    // paymentItems map is carried over unchanged.
                    val updatedViewAllPaymentInstrumentItemState =
                        ViewAllPaymentInstrumentItemState(
                            paymentUiItems = hashMapOf(
                                action.sectionID to updateSectionState
                            ),
                            paymentItems = state.paymentInstrumentsState.viewAllPaymentInstrumentItemState?.paymentItems
                        )
                    // Only the view-all state changes; the main selection is left as it is.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            viewAllPaymentInstrumentItemState = updatedViewAllPaymentInstrumentItemState
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.ResetPayByAnyUPIPaymentInstrumentAction -> {
                    // Clears isInstrumentSelected on every instrument of every view-all section.
                    // Null section entries stay null, and a missing view-all state or UI map gives
                    // null.
                    val updatedPaymentUiItems: Map<Int, PaymentSectionUiState?>? =
                        state.paymentInstrumentsState.viewAllPaymentInstrumentItemState?.paymentUiItems?.mapValues { (_, sectionUiState) ->
                            sectionUiState?.copy(
                                instruments = sectionUiState.instruments.map { paymentInstrumentUiState ->
                                    paymentInstrumentUiState.copy(isInstrumentSelected = false)
                                }
                            )
                        }
                    // Always stores a ViewAllPaymentInstrumentItemState object, even when both of
                    // its maps end up null.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            viewAllPaymentInstrumentItemState = ViewAllPaymentInstrumentItemState(
                                paymentUiItems = updatedPaymentUiItems,
                                paymentItems = state.paymentInstrumentsState.viewAllPaymentInstrumentItemState?.paymentItems
                            )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.SetSelectedPIFromViewAllStateAction -> {
                    // The section comes from the view-all paymentItems, not the main paymentItems;
                    // !! throws if view-all is missing or lacks the section.
                    val paymentSectionState =
                        state.paymentInstrumentsState.viewAllPaymentInstrumentItemState?.paymentItems?.get(action.sectionId)
                    paymentSectionState!!
                    // Looked up by instrumentId only; the unique-id lookup used by the other
                    // selection branches is not applied here.
                    val paymentInstrumentState =
                        paymentSectionState.paymentInstrumentStates[action.instrumentId]
                    var cardDraftState: CardDraftState? = null
                    // Same card-draft rule as the other selection branches, for sections 74, 34
                    // and 58; the explicit null checks give the same result as the safe-call chain
                    // on their own.
                    if (action.sectionId == 74 || action.sectionId == 34 || action.sectionId == 58) {
                        if (state.paymentInstrumentsState.selectedPaymentSectionState != null && state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState != null) {
                            cardDraftState = state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState
                        }
                    }
                    // A missing instrument makes checkNotNull throw IllegalStateException while
                    // the new selection is being built.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            selectedPaymentSectionState = SelectedPaymentSectionState(
                                paymentSectionState,
                                SelectedPaymentInstrumentState(
                                    paymentInstrumentState = checkNotNull(paymentInstrumentState),
                                    cardDraftState = cardDraftState
                                )
                            )
                        )
                    )
                }

                else -> {
                    // Payment-instrument actions with no branch above leave the state unchanged.
                    state
                }
            }
        }

        else -> {
            // Actions from other families pass through unchanged, as the same object.
            state
        }
    }
}

/**
 * Replaces the UPI validation state of the selected instrument and rebuilds the two wrapping
 * levels, instrument and section, around it. Both levels must be non-null or !! throws, so callers
 * send UPI actions only after an instrument is selected.
 */
private fun updateUpiIdValidationState(
    updatedSelectedPaymentInstrumentItemState: UpiIdValidationState,
    state: RedPayState
): RedPayState {
    // Taken before any copy so the final state.copy can rebuild the instrument sub-state from it.
    val paymentInstrumentsState: PaymentInstrumentsState = state.paymentInstrumentsState
    val selectedPaymentSectionState: SelectedPaymentSectionState? =
        state.paymentInstrumentsState.selectedPaymentSectionState
    // Throws here when no section is selected, before any copy is made.
    selectedPaymentSectionState!!
    val selectedPaymentInstrumentState: SelectedPaymentInstrumentState =
        state.paymentInstrumentsState.selectedPaymentSectionState
            ?.selectedPaymentInstrumentState!!
    // Only upiIdValidationState changes; confirmation, phone number and the other fields keep
    // their values.
    val updatedSelectedPaymentInstrumentState: SelectedPaymentInstrumentState =
        selectedPaymentInstrumentState.copy(
            upiIdValidationState = updatedSelectedPaymentInstrumentItemState
        )
    // The section's other fields stay, and only the selected instrument is swapped.
    val updatedSelectedPaymentSectionState: SelectedPaymentSectionState =
        selectedPaymentSectionState.copy(
            selectedPaymentInstrumentState = updatedSelectedPaymentInstrumentState
        )
    return state.copy(
        paymentInstrumentsState = paymentInstrumentsState.copy(
            selectedPaymentSectionState = updatedSelectedPaymentSectionState
        )
    )
}

/**
 * Puts a changed instrument state into the current selected section. It is public and used by many
 * branches above, which read the old instrument through !! before calling it.
 */
fun updateSelectedPaymentInstrumentState(
    selectedPaymentInstrumentState: SelectedPaymentInstrumentState,
    state: RedPayState
): RedPayState {
    val paymentInstrumentsState: PaymentInstrumentsState = state.paymentInstrumentsState
    val selectedPaymentSectionState: SelectedPaymentSectionState? =
        state.paymentInstrumentsState.selectedPaymentSectionState
    // With no selected section the safe call leaves selectedPaymentSectionState null and the
    // passed instrument state is not stored. Example: calling it while nothing is selected returns
    // a state whose selection is still null.
    return state.copy(
        paymentInstrumentsState = paymentInstrumentsState.copy(
            selectedPaymentSectionState = selectedPaymentSectionState?.copy(
                selectedPaymentInstrumentState = selectedPaymentInstrumentState
            )
        )
    )
}
