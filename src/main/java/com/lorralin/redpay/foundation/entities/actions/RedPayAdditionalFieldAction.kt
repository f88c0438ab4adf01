/*
 * Models additional-field actions: edits report a field id and value through a shared base, while
 * requests carry a CompletableDeferred and a timeout so the sender can await a Boolean or String
 * reply.
 */
package com.lorralin.redpay.foundation.entities.actions

import com.lorralin.redpay.foundation.entities.data.RedPayId
import kotlinx.coroutines.CompletableDeferred

internal sealed interface RedPayAdditionalFieldAction : RedPayAction {
    /**
     * Each subclass passes its own id and value up to this base, so handlers can read fieldId and
     * fieldValue without matching the concrete type.
     */
    sealed class ChangedAction(
        val fieldId: String,
        val fieldValue: String
    ) : RedPayAdditionalFieldAction {
        data class TextChangedAction(
            val id: String,
            val input: String
        ) : ChangedAction(id, input)

        data class NumberChangedAction(
            val id: String,
            val input: String
        ) : ChangedAction(id, input)

        data class EmailChangedAction(val id: String, val input: String) : ChangedAction(id, input)
        /**
         * The chosen item becomes the base fieldValue, just as typed input does in the other
         * subclasses.
         */
        data class OptionSelectedAction(
            val id: String,
            val selectedItem: String
        ) : ChangedAction(id, selectedItem)

        data class PhoneChangedAction(val id: String, val input: String) : ChangedAction(id, input)
    }

    /**
     * Each instance gets a fresh CompletableDeferred from the default, so two actions with the
     * same templateId are still not equal.
     */
    data class UpdateAdditionalFieldItemsAction(
        val templateId: Int,
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 5000
    ) : RedPayAdditionalFieldAction, RedPayInputRequiredAction<Boolean>

    data class ValidateAdditionalFieldItemsAction(
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 5000
    ) : RedPayAdditionalFieldAction, RedPayInputRequiredAction<Boolean>

    object ValidateAdditionalFieldsAndGenerateOTPAction : RedPayAdditionalFieldAction

    data class GetAdditionalFieldInputAction(
        val inputType: RedPayId.AdditionalField.InputType,
        val fieldId: String,
        override val completableDeferred: CompletableDeferred<String> = CompletableDeferred(),
        override val timeout: Long = 3000
    ) : RedPayAdditionalFieldAction, RedPayInputRequiredAction<String>
}
