/*
 * Reacts to additional-field actions by rebuilding, editing and validating the additional field
 * state of the selected payment instrument, and by confirming the instrument or showing an error
 * toast once validation has run. A single collector, started in the constructor, routes each
 * action to its own coroutine on the shared scope. Edit and validate results go back as a card
 * draft update when the instrument has a card draft, and otherwise as an instrument-level update.
 * The `job` and `confirmJob` fields are shared between these coroutines: `job` lets an edit or a
 * new validation cancel a running validation, and `confirmJob` drops a confirm or OTP request
 * while another one is still running.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.domain.creators.AdditionalFieldsCreator
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAdditionalFieldAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayValidateAction
import com.lorralin.redpay.foundationv2.entities.data.RedPayId
import com.lorralin.redpay.foundationv2.entities.states.AdditionalFieldState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState.CardDraftState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.lorralin.redpay.foundationv2.utilities.DocumentTypes
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class AdditionalFieldStateSideEffect(
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG = "RED_PAY_SE_ADD_FIELDS"
    /**
     * Holds the coroutine of the latest ValidateAdditionalFieldItemsAction. Both the edit and
     * validate branches cancel it, but only the validate branch stores a new one here.
     */
    var job: Job? = null

    /** The running confirm or OTP validation, so that a second request is dropped while it runs. */
    private var confirmJob: Job? = null

    init {
        // UNDISPATCHED runs the collector in the calling thread right away, so it reaches its
        // first suspension inside collect before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is RedPayAdditionalFieldAction }
                .collect { action ->
                    val redPayAdditionalFieldAction = action.action as RedPayAdditionalFieldAction
                    // The state snapshot paired with the action. The branches below read this
                    // snapshot, so store changes made after the action was emitted are not seen
                    // here, except through awaitState in the update branch.
                    val currentState = action.state

                    if (redPayAdditionalFieldAction is RedPayAdditionalFieldAction.UpdateAdditionalFieldItemsAction) {
                        // Each update request gets its own untracked coroutine, so it is neither
                        // cancelled by `job` nor deduplicated.
                        scope.launch {
                            // Precondition: a selected payment instrument must exist in the
                            // snapshot, or the coroutine fails with IllegalStateException before
                            // anything is dispatched.
                            checkNotNull(
                                currentState.paymentInstrumentsState.selectedPaymentSectionState
                                    ?.selectedPaymentInstrumentState
                            )
                            val state = AdditionalFieldsCreator.getAdditionalFieldState(
                                redPayAdditionalFieldAction.templateId, false, false, resourceRepository
                            )
                            // The new state is stored at instrument level, never in a card draft,
                            // unlike the edit and validate branches.
                            dispatch(RedPayPaymentInstrumentAction.UpdateAdditionalFieldStateAction(state))
                            // Wait until the new additional field state has reached the store
                            withTimeoutOrNull(redPayAdditionalFieldAction.timeout) {
                                var newState = awaitState()
                                // The loop polls the store every 100 ms. If the field state stays
                                // null, polling continues until the action's timeout ends the
                                // block with null, and execution goes on to the check below.
                                while (newState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.additionalFieldState == null) {
                                    delay(100)
                                    newState = awaitState()
                                }
                            }

                            // If the store still has no additional field state after the wait,
                            // this throws and the caller's deferred is never completed.
                            val updatedAdditionalFieldState = checkNotNull(
                                awaitState().paymentInstrumentsState.selectedPaymentSectionState
                                    ?.selectedPaymentInstrumentState?.additionalFieldState
                            )

                            // A missing validation result counts as invalid.
                            val data = dispatchAndWaitForData(RedPayAdditionalFieldAction.ValidateAdditionalFieldItemsAction()) ?: false
                            // The value comes from the ValidateAdditionalFieldItemsAction branch
                            // below, which completes that action's own deferred with its result.
                            redPayAdditionalFieldAction.completableDeferred.complete(data)
                        }
                    } else if (redPayAdditionalFieldAction is RedPayAdditionalFieldAction.ChangedAction) {
                        // An edit makes any running validation stale, so that validation is
                        // cancelled. This edit's own coroutine is not stored in `job`.
                        job?.cancel()
                        scope.launch {
                            val paymentInstrumentsState = checkNotNull(
                                currentState.paymentInstrumentsState.selectedPaymentSectionState
                                    ?.selectedPaymentInstrumentState
                            )
                            var cardDraftState: CardDraftState? = paymentInstrumentsState.cardDraftState
                            // The card draft's field state comes first. If the draft exists but
                            // has no field state, the instrument-level state is used, and the
                            // edited copy is still written into the draft.
                            val additionalFieldState = (cardDraftState?.additionalFieldState
                                ?: paymentInstrumentsState.additionalFieldState ?: AdditionalFieldState())

                            val additionalFields = additionalFieldState.additionalFields.toMutableMap()
                            // The edited field id must already exist in the map, or this throws
                            // and nothing is dispatched.
                            val additionalFieldItemState = checkNotNull(additionalFields[redPayAdditionalFieldAction.fieldId])

                            additionalFields[redPayAdditionalFieldAction.fieldId] = AdditionalFieldState.AdditionalFieldItemState.updateInput(
                                redPayAdditionalFieldAction.fieldValue,
                                additionalFieldItemState
                            )
                            // Any edit resets isValidationCompleted to false, so a later
                            // validation has to run again.
                            cardDraftState?.let {
                                cardDraftState =
                                    it.copy(
                                        additionalFieldState = additionalFieldState.copy(
                                            additionalFields = additionalFields,
                                            isValidationCompleted = false
                                        )
                                    )
                            }

                            cardDraftState?.let {
                                dispatch(RedPayCardAction.UpdateCardDraftAction(it))
                            }
                                ?: dispatch(
                                    RedPayPaymentInstrumentAction.UpdateAdditionalFieldStateAction(
                                        additionalFieldState.copy(additionalFields = additionalFields, isValidationCompleted = false)
                                    )
                                )
                        }
                    } else if (redPayAdditionalFieldAction is RedPayAdditionalFieldAction.ValidateAdditionalFieldItemsAction) {
                        job?.cancel()
                        // Stored in `job` so that a later edit or validation can cancel this run.
                        job = scope.launch {
                            val paymentInstrumentsState = checkNotNull(
                                currentState.paymentInstrumentsState.selectedPaymentSectionState
                                    ?.selectedPaymentInstrumentState
                            )
                            var cardDraftState: CardDraftState? = paymentInstrumentsState.cardDraftState
                            // Like the edit path above, the card draft's state is looked up before
                            // the instrument-level one.
                            val additionalFieldState = checkNotNull(
                                cardDraftState?.additionalFieldState
                                    ?: paymentInstrumentsState.additionalFieldState
                            )

                            val additionalFields = additionalFieldState.additionalFields.toMutableMap()
                            // With no fields there is nothing to check, so the request is reported
                            // valid and no state update is dispatched.
                            if (additionalFields.isEmpty()) {
                                redPayAdditionalFieldAction.completableDeferred.complete(true)
                                return@launch
                            }
                            var isAdditionalFieldsValid = true
                            var flag = true
                            // `filter` copies the hidden entries into a separate map, so the loop
                            // below can write into `additionalFields` while iterating this
                            // snapshot.
                            val nonShownCache = additionalFields.filter { !it.value.show }

                            val inputTypeMapper = mapOf<String, RedPayId.AdditionalField.InputType>(
                                Pair("Payer_FullName", RedPayId.AdditionalField.InputType.ACCOUNT_OWNER_NAME),
                                Pair("Identification", RedPayId.AdditionalField.InputType.DOCUMENT_INFO),
                                Pair("Payer_DniNumber", RedPayId.AdditionalField.InputType.DNI_NUMBER),
                                Pair("Payer_EmailAddress", RedPayId.AdditionalField.InputType.EMAIL),
                                Pair("Payer_ContactPhone", RedPayId.AdditionalField.InputType.PHONE)
                            )

                            // Hidden fields are filled by asking for their input by input type. A
                            // hidden field whose fieldId is not in `inputTypeMapper` throws
                            // UnsupportedOperationException, which ends this validation. A null
                            // input leaves the field unchanged.
                            nonShownCache.forEach { entry ->
                                val input =
                                    dispatchAndWaitForData(
                                        RedPayAdditionalFieldAction.GetAdditionalFieldInputAction(
                                            inputTypeMapper[entry.value.fieldId] ?: throw UnsupportedOperationException(),
                                            entry.key
                                        )
                                    )

                                input?.let {
                                    additionalFields[entry.key] = AdditionalFieldState.AdditionalFieldItemState.updateInput(it, entry.value)
                                }
                            }


                            // Writing to keys that are already in the map is not a structural
                            // change, so replacing entries while iterating is allowed.
                            // `return@forEach` moves on to the next field. Example: with a valid
                            // email and a phone rejected by the validator, only the phone entry is
                            // replaced with its error version, and isAdditionalFieldsValid ends up
                            // false.
                            additionalFields.forEach {
                                if (it.value is AdditionalFieldState.AdditionalFieldItemState.Phone) {
                                    // A phone field passes only if its own isValid() check and the
                                    // dispatched phone-number validation both succeed. A null
                                    // validation result counts as a failure.
                                    flag = it.value.isValid() && (dispatchAndWaitForData(
                                        RedPayValidateAction.ValidatePhoneNumberAction(
                                            (it.value as AdditionalFieldState.AdditionalFieldItemState.Phone).input
                                        )
                                    ) ?: false)
                                    if (!flag) {
                                        isAdditionalFieldsValid = false
                                        additionalFields[it.key] = AdditionalFieldState.AdditionalFieldItemState.updateIsError(true, it.value)
                                    }
                                    return@forEach
                                } else if (it.value is AdditionalFieldState.AdditionalFieldItemState.AlphaNumeric) {
                                    // The DNI pattern depends on the document type selected in the
                                    // "Identification" spinner. If there is no such spinner, or
                                    // nothing is selected, the category lookup yields null.
                                    val documentTypes = additionalFields["Identification"] as? AdditionalFieldState.AdditionalFieldItemState.Spinner
                                    val dniNumberCategory = DocumentTypes.getDaviPlataDocumentTypes(resourceRepository)[documentTypes?.selectedItem]
                                    val regex = dniNumberCategory?.regex ?: ""
                                    flag = it.value.isValid() && (dispatchAndWaitForData(
                                        RedPayValidateAction.ValidateDNI(
                                            (it.value as AdditionalFieldState.AdditionalFieldItemState.AlphaNumeric).input,
                                            regex
                                        )
                                    ) ?: false)
                                    if (!flag) {
                                        isAdditionalFieldsValid = false
                                        additionalFields[it.key] = AdditionalFieldState.AdditionalFieldItemState.updateIsError(true, it.value)
                                    }
                                    return@forEach
                                }
                                // Any other field type is checked only with its own isValid().
                                if (!it.value.isValid()) {
                                    isAdditionalFieldsValid = false
                                    additionalFields[it.key] = AdditionalFieldState.AdditionalFieldItemState.updateIsError(true, it.value)
                                    return@forEach
                                }
                            }
                            // The result is stored with isValidationCompleted equal to the overall
                            // outcome, in the same draft-or-instrument place the state was read
                            // from.
                            cardDraftState?.let {
                                cardDraftState =
                                    it.copy(
                                        additionalFieldState = additionalFieldState.copy(
                                            additionalFields = additionalFields,
                                            isValidationCompleted = isAdditionalFieldsValid
                                        )
                                    )
                            }

                            cardDraftState?.let {
                                dispatch(RedPayCardAction.UpdateCardDraftAction(it))
                            }
                                ?: dispatch(
                                    RedPayPaymentInstrumentAction.UpdateAdditionalFieldStateAction(
                                        additionalFieldState.copy(additionalFields = additionalFields, isValidationCompleted = isAdditionalFieldsValid)
                                    )
                                )

                            // The deferred is completed only after the state update has been
                            // dispatched.
                            redPayAdditionalFieldAction.completableDeferred.complete(isAdditionalFieldsValid)
                        }
                    } else if (redPayAdditionalFieldAction is RedPayAdditionalFieldAction.ValidateAdditionalFieldsAndConfirmInstrumentAction
                        || redPayAdditionalFieldAction is RedPayAdditionalFieldAction.ValidateAdditionalFieldsAndGenerateOTPAction) {
                        // Skips only this action. The collector keeps running and handles later
                        // actions.
                        if (confirmJob?.isActive == true) return@collect
                        confirmJob = scope.launch {
                            // Returns without validating or showing anything while the payment
                            // collection is already marked in progress in the snapshot.
                            if (currentState.paymentCollectionInitialState?.inProgress == true) {
                                return@launch
                            }

                            // This path reads only the instrument-level field state, not the card
                            // draft's state.
                            val additionalFieldState = checkNotNull(
                                currentState.paymentInstrumentsState.selectedPaymentSectionState
                                    ?.selectedPaymentInstrumentState?.additionalFieldState
                            )
                            // Here an empty field map is an error, whereas the validate branch
                            // treats an empty map as valid.
                            if (additionalFieldState.additionalFields.isEmpty()) {
                                throw IllegalStateException("AdditionalFields should not be empty")
                            }

                            // The progress action is dispatched before validation and again with
                            // false after it, so the progress flag surrounds only the validation
                            // wait.
                            dispatch(RedPayAction.UpdatePaymentCollectionInitialStateProgressAction())
                            val isValid = dispatchAndWaitForData(RedPayAdditionalFieldAction.ValidateAdditionalFieldItemsAction())
                            dispatch(RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(false))

                            // A null validation result counts as invalid and leads to the error
                            // toast, not to confirmation.
                            if (isValid ?: false) {
                                dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                            } else {
                                dispatch(
                                    RedPayUiAction.ShowToastAction(
                                        resourceRepository.getString(R.string.input_error_additional_fields)
                                    )
                                )
                            }
                        }
                    }
                }
        }
    }
}
