/*
 * Keeps the additional form fields of the selected payment instrument in step with the actions
 * that touch them: loading a field template, applying typed input, validating every field and
 * gating instrument confirmation on that validation. One collector in init receives each
 * additional-field action with the state snapshot paired with it, and handles each case in its own
 * coroutine on the shared scope. Results go back out as dispatched update actions: to the card
 * draft when one exists, otherwise to the selected instrument. Callers waiting on a result get it
 * through the action's completable deferred. Two job fields hold the last validation and the last
 * confirmation, so that newer work can cancel or skip older work.
 */
package com.lorralin.redpay.foundation.domain.sideeffects

import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.domain.creators.AdditionalFieldsCreator
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAdditionalFieldAction
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayValidateAction
import com.lorralin.redpay.foundation.entities.data.RedPayId
import com.lorralin.redpay.foundation.entities.states.AdditionalFieldState
import com.lorralin.redpay.foundation.utilities.DocumentTypes
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filter

class AdditionalFieldStateSideEffect(
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    /**
     * Last field-validation coroutine; a new validation or any field change cancels it, so a
     * result is never computed from input that has since changed.
     */
    private var job: Job? = null

    /** The running OTP validation, so that a second request is dropped while it runs. */
    private var confirmJob: Job? = null
    /**
     * Tag under which this side effect identifies itself.
     */
    override val TAG = "RED_PAY_SE_ADD_FIELDS"

    init {
        // UNDISPATCHED runs the collector in the calling thread up to its first suspension, so
        // collecting starts during construction instead of after a dispatcher hop.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                it.action is RedPayAdditionalFieldAction
            }.collect { actionState ->
                val action = (actionState.action as RedPayAdditionalFieldAction)
                // Snapshot of the store state paired with this action; the coroutines below read
                // this snapshot, not the live state, except where awaitState() is called.
                val state = actionState.state
                when (action) {
                    is RedPayAdditionalFieldAction.UpdateAdditionalFieldItemsAction -> {
                        scope.launch {
                            // Requires a selected instrument at the time the action arrived;
                            // without one the coroutine throws and the deferred is never
                            // completed.
                            checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState)
                            val additionalFieldState = AdditionalFieldsCreator.getAdditionalFieldState(action.templateId, false, false, resourceRepository)
                            dispatch(
                                action = RedPayPaymentInstrumentAction.UpdateAdditionalFieldStateAction(additionalFieldState)
                            )

                            // Wait until the selected instrument carries the additional field state
                            withTimeoutOrNull(action.timeout) {
                                while (true) {
                                    // Each pass reads a fresh state, because the update dispatched
                                    // above may not be reduced yet; with a timeout of 1000 ms the
                                    // loop polls about ten times, 100 ms apart, before giving up.
                                    val currentState = awaitState()
                                    val newState = currentState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.additionalFieldState
                                    if (newState != null) return@withTimeoutOrNull
                                    delay(100)
                                }
                            }

                            // After a timeout the field state may still be missing, in which case
                            // this check throws rather than validating nothing.
                            val newAdditionalFieldState = checkNotNull(awaitState().paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.additionalFieldState)
                            val validateAction = RedPayAdditionalFieldAction.ValidateAdditionalFieldItemsAction()
                            // Validation runs through the store as its own action, so the
                            // validation branch below does the work; a null reply counts as
                            // invalid.
                            val isValid = dispatchAndWaitForData(validateAction) ?: false
                            action.completableDeferred.complete(isValid)
                        }

                    }

                    is RedPayAdditionalFieldAction.ChangedAction -> {
                        // Stops any validation in progress, since this change would make its
                        // outcome out of date.
                        job?.cancel()
                        scope.launch {
                            val paymentMethodState =
                                checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState)
                            val cardDraftState = paymentMethodState.cardDraftState
                            val additionalFieldsState =
                                cardDraftState?.additionalFieldState ?: paymentMethodState.additionalFieldState
                                ?: AdditionalFieldState()
                            val additionalFields = additionalFieldsState.additionalFields.toMutableMap()
                            // The changed field must already exist in the map; with the empty
                            // fallback state this check always fails.
                            val currentState = checkNotNull(additionalFields[action.fieldId])
                            additionalFields[action.fieldId] =
                                AdditionalFieldState.AdditionalFieldItemState.updateInput(action.fieldValue, currentState)
                            // The second argument is false: any edit clears the group's validity
                            // until the next validation.
                            val updatedAdditionalFieldsState = additionalFieldsState.copy(additionalFields, false)
                            // The edited state goes to the card draft when there is one, and to
                            // the selected instrument otherwise, matching where it was read from.
                            cardDraftState?.let {
                                dispatch(
                                    RedPayCardAction.UpdateCardDraftAction(
                                        cardDraftState.copy(
                                            additionalFieldState = updatedAdditionalFieldsState
                                        )
                                    )
                                )
                            } ?: dispatch(
                                RedPayPaymentInstrumentAction.UpdateAdditionalFieldStateAction(
                                    updatedAdditionalFieldsState
                                )
                            )
                        }
                    }

                    is RedPayAdditionalFieldAction.ValidateAdditionalFieldItemsAction -> {
                        job?.cancel()
                        job = scope.launch {
                            val paymentMethodState =
                                checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState)
                            val cardDraftState = paymentMethodState.cardDraftState
                            // Here the card draft's field state is read first, then the
                            // instrument's. One of them must exist.
                            val additionalFieldsState = checkNotNull(cardDraftState?.additionalFieldState
                                ?: paymentMethodState.additionalFieldState)
                            val additionalFields = additionalFieldsState.additionalFields
                            // No fields means nothing to check, so the result is true and no state
                            // update is dispatched.
                            if (additionalFields.isEmpty()) {
                                action.completableDeferred.complete(true)
                                return@launch
                            }

                            var isValid = true
                            val newAdditionalFields = additionalFields.toMutableMap()
                            // Hidden fields are filled from data supplied by the host app
                            val spinnerFields = newAdditionalFields.filter { !it.value.show }
                            // Each hidden field id maps to one input type, e.g. a hidden
                            // "Payer_ContactPhone" requests PHONE data; any id not listed throws
                            // and ends the validation.
                            spinnerFields.forEach { (id, item) ->
                                val additionalField = when (item.fieldId) {
                                    "Payer_DniNumber" -> RedPayId.AdditionalField.InputType.DNI_NUMBER
                                    "Payer_ContactPhone" -> RedPayId.AdditionalField.InputType.PHONE
                                    "Payer_EmailAddress" -> RedPayId.AdditionalField.InputType.EMAIL
                                    "Payer_FullName" -> RedPayId.AdditionalField.InputType.ACCOUNT_OWNER_NAME
                                    "Identification" -> RedPayId.AdditionalField.InputType.DOCUMENT_INFO
                                    else -> throw UnsupportedOperationException()
                                }
                                val getGooglePayDataAction = RedPayAdditionalFieldAction.GetAdditionalFieldInputAction(additionalField, id)
                                val result = dispatchAndWaitForData(getGooglePayDataAction)
                                // A null reply leaves the hidden field unchanged; a value is
                                // applied as that field's input.
                                result?.let { newAdditionalFields[id] =
                                    AdditionalFieldState.AdditionalFieldItemState.updateInput(
                                        it,
                                        item
                                    )
                                }
                            }

                            // Checks every field, hidden ones included, after their inputs are
                            // filled, and marks each failing one as an error; one failure makes
                            // the whole group invalid.
                            newAdditionalFields.forEach { (id, item) ->
                                if(item is AdditionalFieldState.AdditionalFieldItemState.Phone) {
                                    // Phone fields must pass their own check and the store's phone
                                    // number validation; the store is only asked when the local
                                    // check passes.
                                    if(!item.isValid() || dispatchAndWaitForData(RedPayValidateAction.ValidatePhoneNumberAction(item.input)) != true) {
                                        isValid = false
                                        newAdditionalFields[id] =
                                            AdditionalFieldState.AdditionalFieldItemState.updateIsError(
                                                true,
                                                item
                                            )
                                    }
                                } else if(item is AdditionalFieldState.AdditionalFieldItemState.AlphaNumeric) {
                                    // The document type picked in the "Identification" spinner
                                    // selects the regex for this field; with no spinner, no
                                    // selection or no matching type the regex is an empty string.
                                    val selectedItem = (newAdditionalFields["Identification"] as? AdditionalFieldState.AdditionalFieldItemState.Spinner)?.selectedItem
                                    val dniRegex = DocumentTypes.getDaviPlataDocumentTypes(resourceRepository)[selectedItem]?.regex.orEmpty()
                                    if(!item.isValid() || dispatchAndWaitForData(RedPayValidateAction.ValidateDNI(item.input, dniRegex)) != true) {
                                        isValid = false
                                        newAdditionalFields[id] =
                                            AdditionalFieldState.AdditionalFieldItemState.updateIsError(
                                                true,
                                                item
                                            )
                                    }
                                } else if(!item.isValid()) {
                                    isValid = false
                                    newAdditionalFields[id] =
                                        AdditionalFieldState.AdditionalFieldItemState.updateIsError(
                                            true,
                                            item
                                        )
                                }

                            }

                            // The group's validity flag is written together with the per-field
                            // error marks, so the stored state and the returned result agree.
                            val newAdditionalFieldsState = additionalFieldsState.copy(
                                newAdditionalFields,
                                isValid
                            )
                            cardDraftState?.let {
                                val updatedCardDraftState = cardDraftState.copy(additionalFieldState = newAdditionalFieldsState)
                                dispatch(
                                    RedPayCardAction.UpdateCardDraftAction(
                                        updatedCardDraftState
                                    )
                                )
                            } ?: dispatch(
                                RedPayPaymentInstrumentAction.UpdateAdditionalFieldStateAction(newAdditionalFieldsState)
                            )

                            // Completed only at the end; if this job is cancelled first, this line
                            // does not run.
                            action.completableDeferred.complete(isValid)
                        }
                    }

                    is RedPayAdditionalFieldAction.ValidateAdditionalFieldsAndGenerateOTPAction -> {
                        // A confirmation already running makes repeated requests no-ops until it
                        // finishes.
                        if (confirmJob?.isActive == true) return@collect
                        confirmJob = scope.launch {
                            // Also skipped while the payment collection start is marked in
                            // progress in the snapshot.
                            if(state.paymentCollectionInitialState?.inProgress == true) return@launch

                            // Unlike validation, this branch reads only the instrument's field
                            // state, not a card draft's, and requires at least one field.
                            val additionalFieldState = checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.additionalFieldState)
                            check(additionalFieldState.additionalFields.isNotEmpty()) { "AdditionalFields should not be empty" }

                            // Progress is switched on around the validation and switched off by
                            // the dispatch with false below, whatever the result.
                            dispatch(
                                action = RedPayAction.UpdatePaymentCollectionInitialStateProgressAction()
                            )

                            val validateAction = RedPayAdditionalFieldAction.ValidateAdditionalFieldItemsAction()
                            val isValid = dispatchAndWaitForData(validateAction)?: false
                            dispatch(
                                action = RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(
                                    false
                                )
                            )
                            // The instrument is confirmed only when every field passed validation;
                            // otherwise the error marks set by validation stay in place for the
                            // user.
                            if(isValid) {
                                dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
