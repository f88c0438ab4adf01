/*
 * Builds the extra payment input fields a screen needs for a given template ID, each one an
 * AdditionalFieldItemState stored under one of the string keys declared at the end of the object.
 * getAdditionalFieldState chooses a branch by template ID and reads labels, error texts and option
 * arrays from the ResourceRepository. getInstallmentOptions supplies the installment choices for
 * the option fields. The enabled flag either decides whether an identity field is added at all or
 * sets its showComponent flag. The reset flag sets the starting input text, and the returned state
 * always starts unvalidated.
 */
package com.lorralin.redpay.foundationv2.domain.creators

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.entities.data.RedPayId
import com.lorralin.redpay.foundationv2.entities.states.AdditionalFieldState
import com.lorralin.redpay.foundationv2.entities.states.AdditionalFieldState.AdditionalFieldItemState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.lorralin.redpay.foundationv2.utilities.DocumentTypes

/**
 * Keeps no state between calls, so each call builds a new map; the constants below are the shared
 * keys that readers of additionalFields look up.
 */
object AdditionalFieldsCreator {

    /**
     * The map holds only the fields of the matching branch; any template ID not listed falls
     * through the when and returns a state with an empty map rather than failing. Every free-text
     * field starts with input "~" when reset is true and "" otherwise.
     */
    fun getAdditionalFieldState(
        templateId: Int,
        isAdditionalInputFieldsEnabled: Boolean, reset: Boolean,
        resourceRepository: ResourceRepository
    ): AdditionalFieldState {
        // mutableMapOf keeps insertion order, so fields come out in the order they are put below;
        // a second put under the same key would replace the earlier field.
        val fieldMap = mutableMapOf<String, AdditionalFieldState.AdditionalFieldItemState>()
        when (templateId) {
            // Both IDs share this branch, but their installment lists still differ because
            // getInstallmentOptions gets the actual ID. For example, 103 yields "2" and "3", and
            // 104 yields "2" through "6". The option starts with an empty selection and appends
            // the months text.
            103, 104 -> {
                val installmentOptions = this.getInstallmentOptions(templateId = templateId)
                val installmentItemState = AdditionalFieldItemState.Option(
                    id = INSTALLMENTS,
                    name = resourceRepository.getString(R.string.number_of_installment),
                    errorMessage = resourceRepository.getString(R.string.select_error_generic),
                    items = installmentOptions,
                    selectedItem = "",
                    appendValue = resourceRepository.getString(R.string.months)
                )
                fieldMap[INSTALLMENTS] = installmentItemState
                // Here the flag decides whether the DNI entry exists in the map at all. In the
                // later branches the field is always present and the flag only sets its
                // showComponent.
                if (isAdditionalInputFieldsEnabled) {
                    val dniItemState = AdditionalFieldItemState.Number(
                        id = DNI_NUMBER,
                        name = resourceRepository.getString(R.string.dni_id),
                        errorMessage = resourceRepository.getString(R.string.input_error_dni),
                        input = if (reset) "~" else "",
                        inputType = RedPayId.AdditionalField.InputType.DNI_NUMBER
                    )
                    fieldMap[DNI_NUMBER] = dniItemState
                }
            }

            // Adds installments, DNI, email and phone in that order. Email and phone are built
            // with showComponent false whatever the flag says, so they stay in the map hidden;
            // only DNI visibility follows the flag.
            2000 -> {
                val installmentOptions = this.getInstallmentOptions(templateId = templateId)
                // Unlike the 103/104 option, this one passes no selectedItem or appendValue, so
                // both take the class defaults.
                val installmentItemState = AdditionalFieldItemState.Option(
                    id = INSTALLMENTS,
                    name = resourceRepository.getString(R.string.installments),
                    errorMessage = resourceRepository.getString(R.string.select_error_generic),
                    items = installmentOptions
                )
                fieldMap[INSTALLMENTS] = installmentItemState
                val dniItemState = AdditionalFieldItemState.Number(
                    id = DNI_NUMBER,
                    name = resourceRepository.getString(R.string.dni_id),
                    errorMessage = resourceRepository.getString(R.string.input_error_dni),
                    showComponent = isAdditionalInputFieldsEnabled,
                    input = if (reset) "~" else "",
                    inputType = RedPayId.AdditionalField.InputType.DNI_NUMBER
                )
                fieldMap[DNI_NUMBER] = dniItemState
                val emailItemState = AdditionalFieldItemState.Email(
                    id = PAYER_EMAIL,
                    name = resourceRepository.getString(R.string.email_address),
                    errorMessage = resourceRepository.getString(R.string.input_error_email),
                    showComponent = false,
                    input = if (reset) "~" else ""
                )
                fieldMap[PAYER_EMAIL] = emailItemState
                val phoneNumberItemState = AdditionalFieldItemState.Phone(
                    id = PAYER_PHONE,
                    name = resourceRepository.getString(R.string.phone_number),
                    errorMessage = resourceRepository.getString(R.string.input_error_phone),
                    showComponent = false,
                    input = if (reset) "~" else ""
                )
                fieldMap[PAYER_PHONE] = phoneNumberItemState
            }

            // Same installment and DNI fields as 2000, with the shorter list "6" to "36", plus an
            // identification type option built from the identification_types array. Both identity
            // fields follow the flag.
            2001 -> {
                val installmentOptions = this.getInstallmentOptions(templateId = templateId)
                val installmentItemState = AdditionalFieldItemState.Option(
                    id = INSTALLMENTS,
                    name = resourceRepository.getString(R.string.installments),
                    errorMessage = resourceRepository.getString(R.string.select_error_generic),
                    items = installmentOptions
                )
                fieldMap[INSTALLMENTS] = installmentItemState
                val dniItemState = AdditionalFieldItemState.Number(
                    id = DNI_NUMBER,
                    name = resourceRepository.getString(R.string.dni_id),
                    errorMessage = resourceRepository.getString(R.string.input_error_dni),
                    input = if (reset) "~" else "",
                    inputType = RedPayId.AdditionalField.InputType.DNI_NUMBER,
                    showComponent = isAdditionalInputFieldsEnabled
                )
                fieldMap[DNI_NUMBER] = dniItemState
                val identificationTypes = resourceRepository.getStringArray(R.array.identification_types)
                // Reuses the DNI error text for the identification choice, so both identity fields
                // show the same message.
                val identificationItemState = AdditionalFieldItemState.Option(
                    id = IDENTIFICATION,
                    name = resourceRepository.getString(R.string.enter_identification),
                    errorMessage = resourceRepository.getString(R.string.input_error_dni),
                    showComponent = isAdditionalInputFieldsEnabled,
                    items = identificationTypes.toList(),
                )
                fieldMap[IDENTIFICATION] = identificationItemState
            }

            // Document types arrive as a map from DocumentTypes and feed a spinner rather than an
            // option list. The spinner is paired with an alphanumeric document number field; both
            // stay in the map, and only their visibility follows the flag.
            105 -> {
                resourceRepository.getStringArray(R.array.identification_type_2).toList()
                val daviPlataDocumentTypes = DocumentTypes.getDaviPlataDocumentTypes(resourceRepository)
                val daviPlataItemState = AdditionalFieldItemState.Spinner(
                    id = IDENTIFICATION,
                    name = resourceRepository.getString(R.string.type_of_document),
                    errorMessage = resourceRepository.getString(R.string.input_error_doc_type),
                    label = resourceRepository.getString(R.string.document_type),
                    itemsMap = daviPlataDocumentTypes,
                    showComponent = isAdditionalInputFieldsEnabled
                )
                fieldMap[IDENTIFICATION] = daviPlataItemState
                // Stored under DNI_NUMBER even though it is alphanumeric, so code reading that key
                // gets a Number item in other templates but an AlphaNumeric item here.
                val documentItemState = AdditionalFieldItemState.AlphaNumeric(
                    id = DNI_NUMBER,
                    name = resourceRepository.getString(R.string.document_number),
                    errorMessage = resourceRepository.getString(R.string.input_error_dni),
                    input = if (reset) "~" else "",
                    inputType = RedPayId.AdditionalField.InputType.DNI_NUMBER,
                    showComponent = isAdditionalInputFieldsEnabled
                )
                fieldMap[DNI_NUMBER] = documentItemState
            }

            // No installments here. The user type and identification options pass no
            // showComponent, so they take the class default, while phone and account owner name
            // follow the flag.
            101 -> {
                val userTypes = resourceRepository.getStringArray(R.array.user_types)
                val userTypesItemState = AdditionalFieldItemState.Option(
                    id = USER_TYPE,
                    name = resourceRepository.getString(R.string.client_type),
                    errorMessage = resourceRepository.getString(R.string.select_error_generic),
                    items = userTypes.toList()
                )
                fieldMap[USER_TYPE] = userTypesItemState
                val identificationTypes = resourceRepository.getStringArray(R.array.identification_types)
                val identificationItemState = AdditionalFieldItemState.Option(
                    id = IDENTIFICATION,
                    name = resourceRepository.getString(R.string.enter_identification),
                    errorMessage = resourceRepository.getString(R.string.input_error_dni),
                    items = identificationTypes.toList()
                )
                fieldMap[IDENTIFICATION] = identificationItemState
                val phoneItemState = AdditionalFieldItemState.Phone(
                    id = PAYER_PHONE,
                    name = resourceRepository.getString(R.string.phone_number),
                    errorMessage = resourceRepository.getString(R.string.input_error_phone),
                    showComponent = isAdditionalInputFieldsEnabled,
                    input = if (reset) "~" else ""
                )
                fieldMap[PAYER_PHONE] = phoneItemState
                val payerNameItemState = AdditionalFieldItemState.Text(
                    id = PAYER_FULL_NAME,
                    name = resourceRepository.getString(R.string.account_owner_name),
                    errorMessage = resourceRepository.getString(R.string.input_error_generic),
                    showComponent = isAdditionalInputFieldsEnabled,
                    input = if (reset) "~" else "",
                    inputType = RedPayId.AdditionalField.InputType.ACCOUNT_OWNER_NAME
                )
                fieldMap[PAYER_FULL_NAME] = payerNameItemState
            }
        }
        // isValidationCompleted is false on every call, so a freshly built state never counts as
        // validated, with or without reset.
        return AdditionalFieldState(
            additionalFields = fieldMap,
            isValidationCompleted = false
        )
    }

    @JvmStatic
    fun getInstallmentOptions(templateId: Int): List<String> {
        return when (templateId) {
            104 -> {
                listOf("2", "3", "4", "5", "6")
            }

            103 -> {
                listOf("2", "3")
            }

            2000 -> {
                // The longest list: every month from 2 to 12, then 18, 24, 36 and 48, fifteen
                // entries in all, in the order shown.
                listOf("2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "18", "24", "36", "48")
            }

            2001 -> {
                listOf("6", "12", "18", "24", "36")
            }

            else -> {
                listOf("2", "3")
            }
        }
    }

    /**
     * Each constant is a key in the additionalFields map, so changing a value changes the key that
     * every reader of the map must look up.
     */
    const val DNI_NUMBER = "Payer_DniNumber"

    const val PAYER_EMAIL = "Payer_EmailAddress"

    const val PAYER_PHONE = "Payer_ContactPhone"

    const val PAYER_FULL_NAME = "Payer_FullName"

    const val INSTALLMENTS = "Installments_Number"

    /**
     * This key holds an Option in templates 2001 and 101 but a Spinner in 105, so readers should
     * not assume one item type per key.
     */
    const val IDENTIFICATION = "Identification"

    const val USER_TYPE = "UserType"
}
