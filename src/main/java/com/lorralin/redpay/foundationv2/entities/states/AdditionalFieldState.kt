/*
 * Holds the state of a form's additional input fields, each kept in a map under a string key
 * together with a flag that records whether validation has finished. Each field is one subclass of
 * a sealed type that owns its own input, error flag and validation rule. The companion functions
 * never change a field in place. They return an updated copy, which the caller must store back in
 * the map. Each subclass passes its current value and visibility up to the base class, so generic
 * code can read fieldValue and show without knowing the field's kind.
 */
package com.lorralin.redpay.foundationv2.entities.states

import android.text.TextUtils
import android.util.Patterns
import com.lorralin.redpay.foundationv2.entities.data.RedPayId
import com.lorralin.redpay.foundationv2.utilities.DavipalataDniNumberCategory

data class AdditionalFieldState(
    val additionalFields: Map<String, AdditionalFieldItemState> = mutableMapOf(),
    val isValidationCompleted: Boolean = false
) {
    /**
     * An empty map counts as already validated, so a form with no additional fields is never
     * blocked by the flag; otherwise the stored flag decides.
     */
    fun isValidationComplete(): Boolean =
        if (additionalFields.isEmpty()) true
        else isValidationCompleted

    /**
     * Subclasses fill fieldValue from input or selectedItem. Since copy builds a new instance
     * through the constructor, fieldValue on a copy always matches the copied value.
     */
    sealed class AdditionalFieldItemState(
        val fieldId: String,
        val fieldName: String,
        val fieldValue: String?,
        val show: Boolean
    ) {
        abstract fun isValid(): Boolean

        /**
         * The selectedItem default is evaluated before the init block runs, so an empty items list
         * fails in first() before check is reached.
         */
        data class Option(
            val id: String,
            val name: String,
            val errorMessage: String,
            val showComponent: Boolean = true,
            val items: List<String>,
            val selectedItem: String = items.first(),
            val isError: Boolean = false,
            val appendValue: String? = null
        ) : AdditionalFieldItemState(id, name, selectedItem, showComponent) {

            override fun isValid(): Boolean = selectedItem.isNotEmpty()

            init {
                // A list with a single item throws IllegalStateException here, so an option field
                // needs at least two choices.
                check(items.size > 1)
            }
        }

        data class Number(
            val id: String,
            val name: String,
            val errorMessage: String,
            val inputLimit: Int = 1000,
            val showComponent: Boolean = true,
            val input: String = "",
            val isError: Boolean = false,
            val inputType: RedPayId.AdditionalField.InputType
        ) :
            AdditionalFieldItemState(id, name, input, showComponent) {

            /**
             * The isNotBlank test is needed because TextUtils.isDigitsOnly returns true for an
             * empty string. "123" passes, while "12a" and " 12" fail because any non-digit,
             * including a space, is rejected.
             */
            override fun isValid(): Boolean = input.isNotBlank() && TextUtils.isDigitsOnly(input)
        }

        data class AlphaNumeric(
            val id: String,
            val name: String,
            val errorMessage: String,
            val inputLimit: Int = 1000,
            val showComponent: Boolean = true,
            val input: String = "",
            val isError: Boolean = false,
            val inputType: RedPayId.AdditionalField.InputType

        ) : AdditionalFieldItemState(id, name, input, showComponent) {

            /**
             * Both branches accept any non-blank input, so inputType does not change the result
             * here.
             */
            override fun isValid(): Boolean = when (inputType) {
                RedPayId.AdditionalField.InputType.DNI_NUMBER -> input.isNotBlank()
                else -> input.isNotBlank()
            }
        }

        data class Text(
            val id: String,
            val name: String,
            val errorMessage: String,
            val inputLimit: Int = 1000,
            val showComponent: Boolean = true,
            val input: String = "",
            val isError: Boolean = false,
            val inputType: RedPayId.AdditionalField.InputType

        ) : AdditionalFieldItemState(id, name, input, showComponent) {

            override fun isValid(): Boolean = when (inputType) {
                // For DNI_NUMBER the length counts every character, spaces included. "12345" fails
                // with five characters, and "123456" passes.
                RedPayId.AdditionalField.InputType.DNI_NUMBER -> input.isNotBlank() && input.length >= 6
                else -> input.isNotBlank()
            }

        }

        data class Email(
            val id: String,
            val name: String,
            val errorMessage: String,
            val inputLimit: Int = 320,
            val showComponent: Boolean = true,
            val input: String = "",
            val isError: Boolean = false,
            val inputType: RedPayId.AdditionalField.InputType = RedPayId.AdditionalField.InputType.EMAIL,

            // rETURNS WHETHER THE ENTERED EMAIL IS VALID OR NOT
            ) : AdditionalFieldItemState(id, name, input, showComponent) {
            /**
             * The whole input must match the Android email pattern, not just part of it. The
             * isNotBlank check rejects empty or whitespace-only input before the matcher runs.
             */
            override fun isValid() = input.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(input).matches()

        }

        data class Phone(
            val id: String,
            val name: String,
            val errorMessage: String,
            val inputLimit: Int = 20,
            val showComponent: Boolean = true,
            val input: String = "",
            val isError: Boolean = false,
            val inputType: RedPayId.AdditionalField.InputType = RedPayId.AdditionalField.InputType.PHONE,

            // rETURNS WHETHER THE ENTERED PHONE IS VALID OR NOT
            ) : AdditionalFieldItemState(id, name, input, showComponent) {
            /**
             * The whole string must match Patterns.PHONE. That pattern allows digits along with
             * separators such as spaces, dashes and parentheses.
             */
            override fun isValid(): Boolean = input.isNotBlank() && Patterns.PHONE.matcher(input).matches()

        }

        /**
         * Unlike Option, selectedItem defaults to an empty string, so a new spinner is invalid
         * until the user picks an item.
         */
        data class Spinner(
            val id: String,
            val name: String,
            val label: String? = null,
            val errorMessage: String,
            val showComponent: Boolean = true,
            val itemsMap: Map<String, DavipalataDniNumberCategory>,
            val selectedItem: String = "",
            val isError: Boolean = false,

            ) : AdditionalFieldItemState(id, name, selectedItem, showComponent) {
            override fun isValid(): Boolean = selectedItem.isNotEmpty()

            init {
                // A map with fewer than two entries throws IllegalStateException when the spinner
                // is constructed.
                check(itemsMap.size > 1)
            }
        }

        companion object {
            // Setting a new input also clears the error flag
            fun updateInput(
                input: String,
                additionalFieldItemState: AdditionalFieldItemState
            ): AdditionalFieldItemState {
                // For Option and Spinner the new text becomes selectedItem, and it is not checked
                // against items or itemsMap. The when is exhaustive over the sealed class, so
                // adding a subclass requires a new branch here.
                return when (additionalFieldItemState) {
                    is Email -> additionalFieldItemState.copy(input = input, isError = false)
                    is Number -> additionalFieldItemState.copy(input = input, isError = false)
                    is Option -> additionalFieldItemState.copy(selectedItem = input, isError = false)
                    is Phone -> additionalFieldItemState.copy(input = input, isError = false)
                    is Text -> additionalFieldItemState.copy(input = input, isError = false)
                    is AlphaNumeric -> additionalFieldItemState.copy(input = input, isError = false)
                    is Spinner -> additionalFieldItemState.copy(selectedItem = input, isError = false)
                }
            }

            fun updateIsError(
                hasError: Boolean,
                additionalFieldItemState: AdditionalFieldItemState
            ): AdditionalFieldItemState {
                // Only the error flag changes, and the input is kept. Calling this after
                // updateInput sets the flag again, because updateInput resets it.
                return when (additionalFieldItemState) {
                    is Email -> additionalFieldItemState.copy(isError = hasError)
                    is Number -> additionalFieldItemState.copy(isError = hasError)
                    is Option -> additionalFieldItemState.copy(isError = hasError)
                    is Phone -> additionalFieldItemState.copy(isError = hasError)
                    is Text -> additionalFieldItemState.copy(isError = hasError)
                    is AlphaNumeric -> additionalFieldItemState.copy(isError = hasError)
                    is Spinner -> additionalFieldItemState.copy(isError = hasError)
                }
            }
        }
    }
}
