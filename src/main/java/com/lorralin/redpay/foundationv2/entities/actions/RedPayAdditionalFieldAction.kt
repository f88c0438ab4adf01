/*
 * Lists the actions for additional form fields: two that validate or update items and await a
 * Boolean, one that requests a field's input and awaits a String, two plain validate-then-continue
 * signals, and change events for each kind of field.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import com.lorralin.redpay.foundationv2.entities.data.RedPayId
import kotlinx.coroutines.CompletableDeferred

sealed interface RedPayAdditionalFieldAction : RedPayAction {
    data class ValidateAdditionalFieldItemsAction(
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 5_000
    ) : RedPayAdditionalFieldAction, RedPayInputRequiredAction<Boolean>

    /**
     * Singleton objects with no payload, so each one is matched by identity alone.
     */
    object ValidateAdditionalFieldsAndConfirmInstrumentAction : RedPayAdditionalFieldAction
    object ValidateAdditionalFieldsAndGenerateOTPAction : RedPayAdditionalFieldAction
    data class UpdateAdditionalFieldItemsAction(
        val templateId: Int,
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 5_000
    ) : RedPayAdditionalFieldAction, RedPayInputRequiredAction<Boolean>

    /**
     * Its shorter default timeout, 3_000 against 5_000, applies unless the caller passes a
     * different one.
     */
    data class GetAdditionalFieldInputAction(
        val inputType: RedPayId.AdditionalField.InputType,
        val fieldId: String,
        override val completableDeferred: CompletableDeferred<String> = CompletableDeferred(),
        override val timeout: Long = 3_000
    ) : RedPayAdditionalFieldAction, RedPayInputRequiredAction<String>

    /**
     * Each subclass forwards its own id and value here, so code can read fieldId and fieldValue
     * from any change without matching on the concrete kind.
     */
    sealed class ChangedAction(val fieldId: String,val fieldValue: String) : RedPayAdditionalFieldAction {
        data class OptionSelectedAction(val id: String, val selectedItem: String) :
            ChangedAction(id, selectedItem)

        data class NumberChangedAction(val id: String, val input: String) :
            ChangedAction(id, input)

        data class EmailChangedAction(val id: String, val input: String) :
            ChangedAction(id, input)

        data class PhoneChangedAction(val id: String, val input: String) :
            ChangedAction(id, input)

        data class TextChangedAction(val id: String, val input: String) :
            ChangedAction(id, input)
    }
}
