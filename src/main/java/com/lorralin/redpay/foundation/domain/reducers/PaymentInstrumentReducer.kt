/*
 * Turns payment-instrument actions into a new RedPayState and never mutates the incoming one: each
 * nested level is rebuilt with data-class copy calls. The general and user-specific instrument
 * lists each load through a request/loaded pair of actions that toggles loading and clears
 * exception. Per-instrument SDK status and eligibility live in maps keyed by instrumentId, and
 * each write goes to a fresh copy of the map. Selection has two levels: a section is picked from
 * paymentItems, then an instrument inside it, and most later actions edit that selected instrument
 * through updateSelectedPaymentInstrumentState. Many branches need a selection to exist and throw
 * when it does not, so the selection actions must be dispatched before confirm, sign-in, phone,
 * UPI, form-data and additional-field updates.
 */
package com.lorralin.redpay.foundation.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.data.Card
import com.lorralin.redpay.foundation.entities.data.SdkStatus
import com.lorralin.redpay.foundation.entities.data.UserEligibility
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.entities.states.SelectedPaymentInstrumentState
import com.lorralin.redpay.foundation.entities.states.SelectedPaymentSectionState
import java.util.HashMap

/**
 * Takes the action first and the current state second, and returns the next state. Any action that
 * is not a RedPayPaymentInstrumentAction gets back the same state object, unchanged.
 */
val paymentInstrumentReducer =
    { action: Action, state: RedPayState ->
        if (action is RedPayPaymentInstrumentAction) {
            // Every branch builds its result from state, so for the same state and action it gives
            // the same output. Subtypes with no branch fall to the final else and leave state as
            // it was.
            when (action) {
                is RedPayPaymentInstrumentAction.GetPaymentInstrumentsAction -> {
                    // Starts a general list request: sets loading and clears any earlier
                    // exception. The previously loaded response, sections and regex data stay in
                    // place until the loaded action replaces them.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            generalPaymentInstrumentsState = state.paymentInstrumentsState
                                .generalPaymentInstrumentsState
                                .copy(loading = true, exception = null)
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.PaymentInstrumentsResponseLoadedAction -> {
                    // The reordered regex data is worked out once here and stored next to the
                    // response, so readers of regexData never need to reorder it themselves.
                    val reorderedRegexData = Card.getReorderedRegexData(
                        action.paymentInstrumentsResponse.regexResponse
                    )

                    // Indexes instrumentSections by sectionId for lookup. If two sections share an
                    // id, associateBy keeps the later one. For example, sections with ids 5, 9 and
                    // 5 give a map of two entries, where key 5 holds the third section.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            generalPaymentInstrumentsState = state.paymentInstrumentsState
                                .generalPaymentInstrumentsState
                                .copy(
                                    loading = false,
                                    paymentInstrumentsResponse = action.paymentInstrumentsResponse,
                                    paymentSections = action.paymentInstrumentsResponse
                                        .instrumentSections.associateBy { sectionResponse -> sectionResponse.sectionId },
                                    exception = null,
                                    regexData = reorderedRegexData,
                                )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.GetUserSpecificPaymentInstrumentsAction -> {
                    // Same request pattern as the general list, applied to the user-specific
                    // slice. The general slice is not touched.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            userSpecificPaymentInstrumentsState = state.paymentInstrumentsState
                                .userSpecificPaymentInstrumentsState
                                .copy(loading = true, exception = null)
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.UserSpecificPaymentInstrumentsResponseLoadedAction -> {
                    // Stores the user-specific response and ends loading. Unlike the general
                    // loaded branch, no section map or regex data is derived here.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            userSpecificPaymentInstrumentsState = state.paymentInstrumentsState
                                .userSpecificPaymentInstrumentsState
                                .copy(
                                    loading = false,
                                    userSpecificPaymentInstrumentsResponse = action.userSpecificPaymentInstrumentsResponse,
                                    exception = null
                                )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction -> {
                    // Replaces paymentUiItems and paymentItems wholesale. The selection branches
                    // below look up paymentItems by sectionId, so this action has to arrive before
                    // any section or instrument can be selected.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            paymentUiItems = action.paymentUiItems,
                            paymentItems = action.paymentItems,
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.UpdateSdkStatusAction -> {
                    // Copies the map instead of writing into it, so the map held by the previous
                    // state stays as it was.
                    val newSdkStatus = HashMap(state.paymentInstrumentsState.sdkStatusItems)
                    // put overwrites any earlier status for this instrumentId, so each instrument
                    // holds one entry with the latest status.
                    newSdkStatus.put(action.instrumentId, action.sdkStatus)
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            sdkStatusItems = newSdkStatus
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.CheckSdkAvailabilityAction -> {
                    // Marks the instrument as UNKNOWN while its check runs, in a copied map. A
                    // later UpdateSdkStatusAction replaces that marker with the real status.
                    val newSdkStatus = HashMap(state.paymentInstrumentsState.sdkStatusItems)
                    newSdkStatus.put(action.instrumentId, SdkStatus.UNKNOWN)
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            sdkStatusItems = newSdkStatus
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.CheckUserEligibilityAction -> {
                    // Each entry pairs an eligibility value with the response it came from.
                    // Starting a check stores UNKNOWN with a null response, which drops any
                    // earlier result for this instrument.
                    val newUserEligibilityCheckItems = HashMap(
                        state.paymentInstrumentsState.userEligibilityCheckItems
                    )
                        .also {
                            // The indexed set overwrites any existing entry, so starting a check
                            // again resets a finished one.
                            it[action.instrumentId] = Pair(UserEligibility.UNKNOWN, null)
                        }
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            userEligibilityCheckItems = newUserEligibilityCheckItems
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.UserEligibilityCheckCompletedAction -> {
                    // Stores the eligibility together with the full response, so readers get both
                    // the verdict and the details from one entry.
                    val newUserEligibilityCheckItems = HashMap(
                        state.paymentInstrumentsState.userEligibilityCheckItems
                    ).also {
                        it[action.instrumentId] = Pair(
                            action.userEligibilityResponse.userEligibility,
                            action.userEligibilityResponse
                        )
                    }
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            userEligibilityCheckItems = newUserEligibilityCheckItems
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.UserEligibilityCheckFailedAction -> {
                    // A failed check is recorded as FAILED with no response, so readers can tell
                    // it apart from a check that is still pending (UNKNOWN).
                    val newUserEligibilityCheckItems = HashMap(
                        state.paymentInstrumentsState.userEligibilityCheckItems
                    )
                        .also {
                            it[action.instrumentId] = Pair(UserEligibility.FAILED, null)
                        }
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            userEligibilityCheckItems = newUserEligibilityCheckItems
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.RemoveExistingUserEligibilityCheckDataAction -> {
                    // Drops the instrument's entry altogether. If the key is absent, the map comes
                    // out equal to before, but a new state object is still returned.
                    val newUserEligibilityCheckItems = HashMap(
                        state.paymentInstrumentsState.userEligibilityCheckItems
                    ).also {
                        it.remove(action.instrumentId)
                    }
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            userEligibilityCheckItems = newUserEligibilityCheckItems
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.SetSelectedPaymentSectionAction -> {
                    // Needs paymentItems to be non-null and to contain action.sectionId. If either
                    // lookup gives null, the !! throws a NullPointerException.
                    val paymentSectionState =
                        state.paymentInstrumentsState.paymentItems?.get(action.sectionId)!!
                    // Only the section is passed, so the selected instrument takes the
                    // constructor's default. Any instrument chosen under the previous section is
                    // not carried over.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            selectedPaymentSectionState = SelectedPaymentSectionState(
                                paymentSectionState = paymentSectionState
                            )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction -> {
                    // Both lookups use !!, so the section must exist in paymentItems and the
                    // instrument must exist in that section's paymentInstrumentStates, or this
                    // throws.
                    val paymentSectionState =
                        state.paymentInstrumentsState.paymentItems?.get(action.sectionId)!!
                    // paymentInstrumentStates is a map keyed by instrumentId, read by index.
                    val paymentInstrumentState =
                        paymentSectionState.paymentInstrumentStates[action.instrumentId]!!
                    // These sections keep the card draft of the current selection
                    val cardDraftState =
                        if (action.sectionId == 74
                            || action.sectionId == 34
                            || action.sectionId == 58
                        ) {
                            // The draft comes from the current selection whatever section that
                            // selection belongs to. If nothing is selected yet, the draft is null.
                            state.paymentInstrumentsState.selectedPaymentSectionState
                                ?.selectedPaymentInstrumentState?.cardDraftState
                        } else {
                            // For every other section the draft is dropped, so switching to such
                            // an instrument starts with no card draft.
                            null
                        }
                    // Only the instrument and the draft are set, so flags such as isConfirmed, and
                    // fields such as phoneNumber, take the constructor's defaults. Selecting an
                    // instrument again therefore resets earlier confirmation and per-instrument
                    // edits.
                    val selectedPaymentInstrumentState = SelectedPaymentInstrumentState(
                        paymentInstrumentState = paymentInstrumentState,
                        cardDraftState = cardDraftState,
                    )
                    // Section and instrument are replaced together, so the selected instrument
                    // always belongs to the selected section in this branch.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            selectedPaymentSectionState = SelectedPaymentSectionState(
                                paymentSectionState = paymentSectionState,
                                selectedPaymentInstrumentState = selectedPaymentInstrumentState,
                            )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction -> {
                    // Needs both a selected section and a selected instrument. If either is
                    // missing, the !! throws.
                    val selectedPaymentSectionState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!
                    // Only isConfirmed changes. The helper writes the copy back into the selected
                    // section.
                    updateSelectedPaymentInstrumentState(
                        state = state,
                        selectedPaymentInstrumentState =
                            selectedPaymentSectionState.selectedPaymentInstrumentState!!
                                .copy(isConfirmed = true)
                    )
                }

                is RedPayPaymentInstrumentAction.PaymentInstrumentUnConfirmedAction -> {
                    // The mirror of the confirm branch: it clears isConfirmed and keeps every
                    // other field. It has the same non-null preconditions.
                    val selectedPaymentSectionState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!
                    updateSelectedPaymentInstrumentState(
                        state = state,
                        selectedPaymentInstrumentState =
                            selectedPaymentSectionState.selectedPaymentInstrumentState!!
                                .copy(isConfirmed = false)
                    )
                }

                is RedPayPaymentInstrumentAction.ResetSelectedPaymentSectionAction -> {
                    // Clears the selection only when it belongs to the given section. A reset for
                    // any other section returns state unchanged, so a stale reset cannot wipe a
                    // newer selection.
                    if (state.paymentInstrumentsState.selectedPaymentSectionState
                            ?.paymentSectionState?.sectionId == action.sectionId
                    ) {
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
                    // Compares the selected instrument's id with the action's id. If they differ,
                    // nothing changes.
                    if (state.paymentInstrumentsState.selectedPaymentSectionState
                            ?.selectedPaymentInstrumentState?.instrumentId == action.instrumentId
                    ) {
                        val selectedPaymentSectionState =
                            state.paymentInstrumentsState.selectedPaymentSectionState
                        // Keeps the selected section and clears only the instrument, so the user
                        // stays in the same section with nothing picked.
                        state.copy(
                            paymentInstrumentsState = state.paymentInstrumentsState.copy(
                                selectedPaymentSectionState = selectedPaymentSectionState!!.copy(
                                    selectedPaymentInstrumentState = null
                                )
                            )
                        )
                    } else {
                        state
                    }
                }

                is RedPayPaymentInstrumentAction.UpdateSignInRequiredStateAction -> {
                    // Sets isSignInRequired on the selected instrument. It throws if no section or
                    // instrument is selected.
                    val selectedPaymentSectionState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!
                    updateSelectedPaymentInstrumentState(
                        state = state,
                        selectedPaymentInstrumentState =
                            selectedPaymentSectionState.selectedPaymentInstrumentState!!
                                .copy(isSignInRequired = action.isSignInRequired)
                    )
                }

                is RedPayPaymentInstrumentAction.UpdatePhoneNumberVerificationRequiredStateAction -> {
                    // Sets isPhoneNumberVerificationRequired on the selected instrument. It has
                    // the same preconditions as the sign-in branch.
                    val selectedPaymentSectionState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!
                    updateSelectedPaymentInstrumentState(
                        state = state,
                        selectedPaymentInstrumentState =
                            selectedPaymentSectionState.selectedPaymentInstrumentState!!
                                .copy(
                                    isPhoneNumberVerificationRequired =
                                    action.isPhoneNumberVerificationRequired
                                )
                    )

                }

                is RedPayPaymentInstrumentAction.UpiAction.UpdateUpiRegexValidationStateAction -> {
                    // Throws if no section is selected, and the !! below throws if no instrument
                    // is selected.
                    val selectedPaymentSectionState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!
                    // Builds a whole new UpiIdValidationState, so fields not passed here, such as
                    // loading, isValid and exception, take the class's defaults rather than
                    // earlier values.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            selectedPaymentSectionState = selectedPaymentSectionState.copy(
                                selectedPaymentInstrumentState = selectedPaymentSectionState
                                    .selectedPaymentInstrumentState!!.copy(
                                        upiIdValidationState = SelectedPaymentInstrumentState
                                            .UpiIdValidationState(
                                                isValidUsingRegex = action.isValid,
                                                upiId = action.upiId
                                            )
                                    )
                            )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.UpiAction.ResetRegexValidationStateAction -> {
                    // Same preconditions as the regex update branch.
                    val selectedPaymentSectionState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!
                    // Replaces the validation state with one whose regex result is null. The upiId
                    // is not passed, so it takes the class's default.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            selectedPaymentSectionState = selectedPaymentSectionState.copy(
                                selectedPaymentInstrumentState = selectedPaymentSectionState
                                    .selectedPaymentInstrumentState!!.copy(
                                        upiIdValidationState = SelectedPaymentInstrumentState
                                            .UpiIdValidationState(
                                                isValidUsingRegex = null
                                            )
                                    )
                            )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.UpiAction.ValidateUpiIdAction -> {
                    // Reads the earlier regex result with safe calls before the !! below, so that
                    // result carries into the new validation state.
                    val isVpaValid = state.paymentInstrumentsState.selectedPaymentSectionState
                        ?.selectedPaymentInstrumentState
                        ?.upiIdValidationState
                        ?.isValidUsingRegex
                    // Throws if no section is selected. The instrument is then taken with !!.
                    val selectedPaymentSectionState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!
                    // Starts server validation: loading is true, and isValid and exception are
                    // cleared so no earlier result shows while the request is in flight.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            selectedPaymentSectionState = selectedPaymentSectionState.copy(
                                selectedPaymentInstrumentState = selectedPaymentSectionState
                                    .selectedPaymentInstrumentState!!.copy(
                                        upiIdValidationState = SelectedPaymentInstrumentState
                                            .UpiIdValidationState(
                                                isValidUsingRegex = isVpaValid,
                                                loading = true,
                                                upiId = action.upiId,
                                                isValid = null,
                                                exception = null
                                            )
                                    )
                            )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.UpiAction.UpiIdValidationCompletedAction -> {
                    // Needs both a selected section and a selected instrument.
                    val selectedPaymentSectionState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!
                    // isValidUsingRegex is not passed, so the regex result saved during
                    // ValidateUpiIdAction falls back to the class's default once validation
                    // finishes.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            selectedPaymentSectionState = selectedPaymentSectionState.copy(
                                selectedPaymentInstrumentState = selectedPaymentSectionState
                                    .selectedPaymentInstrumentState!!.copy(
                                        upiIdValidationState = SelectedPaymentInstrumentState
                                            .UpiIdValidationState(
                                                upiId = action.upiId,
                                                isValid = action.isValid,
                                                loading = false,
                                                exception = null
                                            )
                                    )
                            )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.UpiAction.ErrorValidatingUpiIdAction -> {
                    // Needs both a selected section and a selected instrument.
                    val selectedPaymentSectionState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!
                    // Ends loading and stores the exception with a null isValid, so a failed
                    // request cannot be read as a valid or invalid verdict.
                    state.copy(
                        paymentInstrumentsState = state.paymentInstrumentsState.copy(
                            selectedPaymentSectionState = selectedPaymentSectionState.copy(
                                selectedPaymentInstrumentState = selectedPaymentSectionState
                                    .selectedPaymentInstrumentState!!.copy(
                                        upiIdValidationState = SelectedPaymentInstrumentState
                                            .UpiIdValidationState(
                                                upiId = action.upiId,
                                                loading = false,
                                                isValid = null,
                                                exception = action.exception
                                            )
                                    )
                            )
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.UpdatePhoneNumberAfterValidationAction -> {
                    // Throws IllegalStateException when no section is selected, instead of the
                    // NullPointerException the !! branches give.
                    val selectedPaymentSectionState: SelectedPaymentSectionState =
                        state.paymentInstrumentsState.selectedPaymentSectionState
                            ?: throw IllegalStateException("Required value was null.")
                    // Keeps only the digits of the country code. For example, "+44" becomes "44".
                    // It throws if input or its countryPhoneCode is null.
                    val countryPhoneCode =
                        state.input?.countryPhoneCode?.filter { it.isDigit() }
                            ?: throw IllegalStateException("Required value was null.")
                    // The stored number is the country digits followed by the action's number. For
                    // example, "44" and "7700900123" give "447700900123".
                    updateSelectedPaymentInstrumentState(
                        state = state,
                        selectedPaymentInstrumentState = selectedPaymentSectionState
                            .selectedPaymentInstrumentState!!.copy(
                                phoneNumber = countryPhoneCode + action.phoneNumber
                            ),
                    )
                }

                is RedPayPaymentInstrumentAction.UpdatePaymentInstrumentAdditionalDataAction -> {
                    // Unlike most branches here, this one tolerates a missing selection: it reads
                    // the section and instrument with safe calls.
                    val selectedPaymentSectionState: SelectedPaymentSectionState? =
                        state.paymentInstrumentsState.selectedPaymentSectionState
                    val selectedPaymentInstrumentState =
                        selectedPaymentSectionState?.selectedPaymentInstrumentState
                    // With no selected instrument, the action is ignored rather than throwing.
                    if (selectedPaymentInstrumentState != null) {
                        updateSelectedPaymentInstrumentState(
                            state = state,
                            selectedPaymentInstrumentState = selectedPaymentInstrumentState.copy(
                                additionalPaymentInstrumentData = action
                                    .additionalPaymentInstrumentData
                            )
                        )
                    } else {
                        // Returns the same state object when there is nothing to update.
                        state
                    }
                }

                is RedPayPaymentInstrumentAction.UpdatePaymentInstrumentFormPostDataAction -> {
                    // Stores the form post data on the selected instrument. It throws if no
                    // section or instrument is selected.
                    val selectedPaymentSectionState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!
                    updateSelectedPaymentInstrumentState(
                        state = state,
                        selectedPaymentInstrumentState =
                            selectedPaymentSectionState.selectedPaymentInstrumentState!!
                                .copy(paymentInstrumentFormPostData = action.paymentInstrumentFormPostData)

                    )
                }

                is RedPayPaymentInstrumentAction.UpdateAdditionalFieldStateAction -> {
                    // Stores the additional field state on the selected instrument. It has the
                    // same non-null preconditions.
                    val selectedPaymentSectionState =
                        state.paymentInstrumentsState.selectedPaymentSectionState!!
                    updateSelectedPaymentInstrumentState(
                        state = state,
                        selectedPaymentInstrumentState =
                            selectedPaymentSectionState.selectedPaymentInstrumentState!!
                                .copy(additionalFieldState = action.additionalFieldState)
                    )
                }

                else -> state
            }
        } else {
            // Actions of other types pass through untouched.
            state
        }
    }

/**
 * Writes a replacement instrument state into the currently selected section and keeps everything
 * else in state. If no section is selected, the safe call keeps the section null and the given
 * instrument is discarded. The callers above check the section with !! first, so in their paths a
 * section is always present.
 */
fun updateSelectedPaymentInstrumentState(
    selectedPaymentInstrumentState: SelectedPaymentInstrumentState,
    state: RedPayState
): RedPayState {
    // Only the selected instrument changes. The selected section's other fields are kept by copy.
    return state.copy(
        paymentInstrumentsState = state.paymentInstrumentsState.copy(
            selectedPaymentSectionState = state.paymentInstrumentsState.selectedPaymentSectionState?.copy(
                selectedPaymentInstrumentState = selectedPaymentInstrumentState
            )
        )
    )
}
