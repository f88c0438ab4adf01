package com.lorralin.redpay.foundation.entities.states

import android.text.TextUtils
import android.util.Patterns
import com.lorralin.redpay.foundation.entities.data.RedPayId.AdditionalField.InputType
import com.lorralin.redpay.foundation.utilities.DavipalataDniNumberCategory

/**
 * AdditionalFieldState
 * @param additionalFields it stores additional field items based on id as key
 * @param isValidationCompleted true if all the validation has been applied
 */
data class AdditionalFieldState(
    val additionalFields: Map<String, AdditionalFieldItemState> = mutableMapOf(),
    val isValidationCompleted: Boolean = false,
) {
    /**
     * An empty map counts as complete whatever isValidationCompleted holds, so a form with no
     * additional fields never waits on validation.
     */
    val isValidationComplete
        get() = if (additionalFields.isEmpty()) true else isValidationCompleted

    /**
     * It contain all details of additional field item
     * @param fieldId identifier of additional field item
     * @param fieldName name of additional field item
     * @param fieldValue current selected value of additional item
     * @param show true if component should be displayed
     */
    sealed class AdditionalFieldItemState(
        val fieldId: String,
        val fieldName: String,
        val fieldValue: String?,
        val show: Boolean
    ) {
        /**
         * Returns true if the current value passes validation
         */
        abstract fun isValid(): Boolean

        /**
         * It contain all details of Email component
         * @param id identifier of email component
         * @param name name of email component
         * @param errorMessage error message to display in case of error
         * @param inputLimit max number of character allowed to enter
         * @param showComponent true if component should be displayed
         * @param input current entered value of email component
         * @param isError true if it has some error
         */
        data class Email(
            val id: String,
            val name: String,
            val errorMessage: String,
            val inputLimit: Int = 320,
            val showComponent: Boolean = true,
            val input: String = "",
            val isError: Boolean = false,
            val inputType: InputType = InputType.EMAIL
        ) : AdditionalFieldItemState(id, name, input, showComponent) {

            override fun isValid() = input.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(input).matches()
        }

        /**
         * It contain all details of Number component
         * @param id identifier of number component
         * @param name name of number component
         * @param errorMessage error message to display in case of error
         * @param inputLimit max number of character allowed to enter
         * @param showComponent true if component should be displayed
         * @param input current entered value of Number component
         * @param isError true if it has some error
         */
        data class Number(
            val id: String,
            val name: String,
            val errorMessage: String,
            val inputLimit: Int = 1000,
            val showComponent: Boolean = true,
            val input: String = "",
            val isError: Boolean = false,
            val inputType: InputType
        ) : AdditionalFieldItemState(id, name, input, showComponent) {

            /**
             * TextUtils.isDigitsOnly returns true for an empty string, so the blank check is what
             * rejects "". Signs, spaces and decimal points fail, e.g. "-5" or "1.0".
             */
            override fun isValid() = input.isNotBlank() && TextUtils.isDigitsOnly(input)
        }

        /**
         * It contain all details of AlphaNumeric component
         * @param id identifier of alphanumeric component
         * @param name name of alphanumeric component
         * @param errorMessage error message to display in case of error
         * @param inputLimit max number of character allowed to enter
         * @param showComponent true if component should be displayed
         * @param input current entered value of AlphaNumeric component
         * @param isError true if it has some error
         */
        data class AlphaNumeric(
            val id: String,
            val name: String,
            val errorMessage: String,
            val inputLimit: Int = 1000,
            val showComponent: Boolean = true,
            val input: String = "",
            val isError: Boolean = false,
            val inputType: InputType
        ) : AdditionalFieldItemState(id, name, input, showComponent) {

            override fun isValid() = when (inputType) {
                InputType.DNI_NUMBER -> input.isNotBlank()
                else -> input.isNotBlank()
            }
        }

        /**
         * It contain all details of Text component
         * @param id identifier of text component
         * @param name name of text component
         * @param errorMessage error message to display in case of error
         * @param inputLimit max number of character allowed to enter
         * @param showComponent true if component should be displayed
         * @param input current entered value of text component
         * @param isError true if it has some error
         */
        data class Text(
            val id: String,
            val name: String,
            val errorMessage: String,
            val inputLimit: Int = 1000,
            val showComponent: Boolean = true,
            val input: String = "",
            val isError: Boolean = false,
            val inputType: InputType
        ) : AdditionalFieldItemState(id, name, input, showComponent) {

            override fun isValid() = when (inputType) {
                // A DNI number needs at least 6 characters, e.g. "12345" fails and "123456"
                // passes. Length counts every character, including spaces and letters.
                InputType.DNI_NUMBER -> input.isNotBlank() && input.length >= 6
                else -> input.isNotBlank()
            }
        }

        /**
         * It contain all details of phone component
         * @param id identifier of phone component
         * @param name name of phone component
         * @param errorMessage error message to display in case of error
         * @param inputLimit max number of character allowed to enter
         * @param showComponent true if component should be displayed
         * @param input Value of phone number entered
         * @param isError true if it has some error
         */
        data class Phone(
            val id: String,
            val name: String,
            val errorMessage: String,
            val inputLimit: Int = 20,
            val showComponent: Boolean = true,
            val input: String = "",
            val isError: Boolean = false,
            val inputType: InputType = InputType.PHONE
        ) : AdditionalFieldItemState(id, name, input, showComponent) {

            /**
             * Patterns.PHONE accepts digits with optional +, parentheses, spaces, dashes and dots,
             * e.g. "+1 555-1234". Letters fail. inputLimit is not checked here.
             */
            override fun isValid() = input.isNotBlank() && Patterns.PHONE.matcher(input).matches()
        }

        /**
         * It contain all details of option component
         * @param id identifier of option component
         * @param name name of option component
         * @param errorMessage error message to display in case of error
         * @param showComponent true if component should be displayed
         * @param items [List] of items to display for option
         * @param selectedItem current selected item
         * @param isError true if it has some error
         */
        data class Option(
            val id: String,
            val name: String,
            val errorMessage: String,
            val showComponent: Boolean = true,
            val items: List<String>,
            val selectedItem: String = items.first(),
            val isError: Boolean = false
        ) : AdditionalFieldItemState(id, name, selectedItem, showComponent) {
            /**
             * Default arguments run before init, so an empty items list fails at items.first()
             * with NoSuchElementException before this check runs. A single-item list fails the
             * check with IllegalStateException.
             */
            init {
                check(items.size > 1)
            }

            /**
             * Always valid, because selectedItem starts as the first item. Any string set through
             * updateInput is accepted without being compared against items.
             */
            override fun isValid() = true
        }

        /**
         * It contain all details of spinner component
         * @param id identifier of spinner component
         * @param name name of spinner component
         * @param errorMessage error message to display in case of error
         * @param showComponent true if component should be displayed
         * @param itemsMap [Map] between item key and value to display for spinner
         * @param items [List] of String
         * @param selectedItem current selected item
         * @param isError true if it has some error
         */
        data class Spinner(
            val id: String,
            val name: String,
            val errorMessage: String,
            val showComponent: Boolean = true,
            val itemsMap: Map<String, DavipalataDniNumberCategory>,
            val items: List<String>,
            val selectedItem: String = "",
            val isError: Boolean = false
        ) : AdditionalFieldItemState(id, name, selectedItem, showComponent) {
            /**
             * Only itemsMap is checked. items may be empty or a different size without failing
             * here.
             */
            init {
                check(itemsMap.size > 1)
            }

            /**
             * selectedItem defaults to "", so a new Spinner is invalid until a value is chosen.
             */
            override fun isValid() = selectedItem.isNotEmpty()
        }

        companion object {
            /**
             * Returns a copy with the new value and always clears isError, so a shown error
             * disappears on the next edit until updateIsError sets it again. Option and Spinner
             * store the value in selectedItem. The when has no else branch, so a new subtype will
             * not compile until it gets a branch here and in updateIsError.
             */
            fun updateInput(
                input: String,
                additionalFieldItemState: AdditionalFieldItemState
            ): AdditionalFieldItemState = when (additionalFieldItemState) {
                is Email -> additionalFieldItemState.copy(input = input, isError = false)
                is Number -> additionalFieldItemState.copy(input = input, isError = false)
                is Option -> additionalFieldItemState.copy(selectedItem = input, isError = false)
                is Phone -> additionalFieldItemState.copy(input = input, isError = false)
                is Text -> additionalFieldItemState.copy(input = input, isError = false)
                is Spinner -> additionalFieldItemState.copy(selectedItem = input, isError = false)
                is AlphaNumeric -> additionalFieldItemState.copy(input = input, isError = false)
            }

            /**
             * Only the error flag changes. The entered or selected value is kept.
             */
            fun updateIsError(
                hasError: Boolean,
                additionalFieldItemState: AdditionalFieldItemState
            ): AdditionalFieldItemState = when (additionalFieldItemState) {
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
