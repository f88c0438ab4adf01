/*
 * Builds the extra input fields a payment form shows for a template id and returns them as an
 * AdditionalFieldState. getAdditionalFieldState picks the fields by template and calls
 * getInstallmentOptions for installment choices. Every label, error message and option list comes
 * from the ResourceRepository. Fields are keyed by the id constants in a LinkedHashMap, so they
 * keep the order in which each template branch adds them. Depending on the template, the enabled
 * flag either drops a field or is passed on as showComponent. The reset flag sets each free-input
 * field's starting input to "~" instead of "".
 */
package com.lorralin.redpay.foundation.domain.creators

import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.data.RedPayId.AdditionalField.InputType
import com.lorralin.redpay.foundation.entities.states.AdditionalFieldState
import com.lorralin.redpay.foundation.entities.states.AdditionalFieldState.AdditionalFieldItemState
import com.lorralin.redpay.foundation.utilities.DocumentTypes

object AdditionalFieldsCreator {
    /**
     * Each key is both the map key and the id of its field item. One key can map to different
     * field kinds by template: DNI_NUMBER is a Number field for 103, 104, 2000 and 2001 but an
     * AlphaNumeric field for 105.
     */
    const val INSTALLMENTS = "Installments_Number"
    const val DNI_NUMBER = "Payer_DniNumber"
    const val USER_TYPE = "UserType"
    const val IDENTIFICATION = "Identification"
    const val PAYER_PHONE = "Payer_ContactPhone"
    const val PAYER_FULL_NAME = "Payer_FullName"
    const val PAYER_EMAIL = "Payer_EmailAddress"

    /**
     * Maps a template id to the installment counts offered, as strings. Any id other than 103,
     * 104, 2000 or 2001 falls back to the same list as 103, so 101 or 105 would give ["2", "3"].
     * getAdditionalFieldState only calls this for those four ids.
     */
    fun getInstallmentOptions(templateId: Int): List<String> {
        return when (templateId) {
            103 -> listOf("2", "3")
            104 -> listOf("2", "3", "4", "5", "6")
            2001 -> listOf("6", "12", "18", "24", "36")
            // Template 2000 has the longest list: 15 values, 2 through 12 and then 18, 24, 36 and
            // 48.
            2000 -> listOf("2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "18", "24", "36", "48")
            else -> listOf("2", "3")
        }
    }

    /**
     * Builds a new map on each call, so no state carries over between calls. The reset flag only
     * touches fields that take an input argument (Number, Email, Phone, Text, AlphaNumeric).
     * Option and Spinner fields get no input here.
     */
    fun getAdditionalFieldState(
        templateId: Int,
        isAdditionalInputFieldsEnabled: Boolean,
        reset: Boolean,
        resourceRepository: ResourceRepository,
    ): AdditionalFieldState {
        // A LinkedHashMap keeps insertion order. For template 2000 the fields iterate as
        // installments, DNI, email, phone; for 2001 they iterate as installments, DNI,
        // identification.
        val additionalFieldMap: MutableMap<String, AdditionalFieldItemState> = LinkedHashMap()

        // This when has no else branch. A template id not listed adds no fields, and the returned
        // map is empty.
        when (templateId) {
            103, 104 -> {
                val installmentOptions = getInstallmentOptions(templateId)
                additionalFieldMap[INSTALLMENTS] =
                    AdditionalFieldItemState.Option(
                        id = INSTALLMENTS,
                        name = resourceRepository.getString(R.string.installments),
                        errorMessage = resourceRepository.getString(R.string.select_error_generic),
                        items = installmentOptions,
                    )

                // For 103 and 104 the DNI field is left out entirely when the flag is off.
                // Templates 2000, 2001, 101 and 105 always add their fields and pass the flag as
                // showComponent instead.
                if (isAdditionalInputFieldsEnabled) {
                    // No showComponent is passed here, so this DNI field takes whatever default
                    // the Number type declares. Its visibility is decided only by whether it is
                    // added at all.
                    additionalFieldMap[DNI_NUMBER] =
                        AdditionalFieldItemState.Number(
                            id = DNI_NUMBER,
                            name = resourceRepository.getString(R.string.dni_id),
                            errorMessage = resourceRepository.getString(R.string.input_error_dni),
                            inputType = InputType.DNI_NUMBER,
                            input = if (reset) "~" else "",
                        )
                }
            }

            // These two templates share the installment and DNI fields. The branch at the end adds
            // the extras that differ between them.
            2000, 2001 -> {
                val installmentOptions = getInstallmentOptions(templateId)
                additionalFieldMap[INSTALLMENTS] =
                    AdditionalFieldItemState.Option(
                        id = INSTALLMENTS,
                        name = resourceRepository.getString(R.string.installments),
                        errorMessage = resourceRepository.getString(R.string.select_error_generic),
                        items = installmentOptions,
                    )

                additionalFieldMap[DNI_NUMBER] =
                    AdditionalFieldItemState.Number(
                        id = DNI_NUMBER,
                        name = resourceRepository.getString(R.string.dni_id),
                        errorMessage = resourceRepository.getString(R.string.input_error_dni),
                        inputType = InputType.DNI_NUMBER,
                        showComponent = isAdditionalInputFieldsEnabled,
                        input = if (reset) "~" else "",
                    )

                // This splits the per-template extras. 2000 gets email and phone, both created
                // hidden, and every other id reaching this branch, which can only be 2001, gets
                // the identification option.
                if (templateId == 2000) {
                    // Template 2000 also asks for the payer's email and phone
                    additionalFieldMap[PAYER_EMAIL] =
                        AdditionalFieldItemState.Email(
                            id = PAYER_EMAIL,
                            name = resourceRepository.getString(R.string.email_address),
                            errorMessage = resourceRepository.getString(R.string.input_error_email),
                            input = if (reset) "~" else "",
                            showComponent = false,
                        )
                    // Like the email field, this phone field ignores
                    // isAdditionalInputFieldsEnabled and is always created with showComponent false.
                    additionalFieldMap[PAYER_PHONE] =
                        AdditionalFieldItemState.Phone(
                            id = PAYER_PHONE,
                            name = resourceRepository.getString(R.string.phone_number),
                            errorMessage = resourceRepository.getString(R.string.input_error_phone),
                            input = if (reset) "~" else "",
                            showComponent = false,
                        )
                } else {
                    // Template 2001 also asks for the identification type
                    val identificationTypes =
                        resourceRepository
                            .getStringArray(R.array.identification_types)
                            .toList()
                    // Reads the same identification_types array as template 101, but here the
                    // field's visibility follows the flag. The error text reuses the DNI error
                    // string.
                    additionalFieldMap[IDENTIFICATION] =
                        AdditionalFieldItemState.Option(
                            id = IDENTIFICATION,
                            name = resourceRepository.getString(R.string.enter_identification),
                            errorMessage = resourceRepository.getString(R.string.input_error_dni),
                            showComponent = isAdditionalInputFieldsEnabled,
                            items = identificationTypes,
                        )
                }
            }

            101 -> {
                // Template 101 has no installment field. Its first field is the client type
                // option, filled from the user_types array.
                val accountTypes = resourceRepository.getStringArray(R.array.user_types).toList()
                additionalFieldMap[USER_TYPE] =
                    AdditionalFieldItemState.Option(
                        id = USER_TYPE,
                        name = resourceRepository.getString(R.string.client_type),
                        errorMessage = resourceRepository.getString(R.string.select_error_generic),
                        items = accountTypes,
                    )

                val identificationTypes =
                    resourceRepository
                        .getStringArray(R.array.identification_types)
                        .toList()
                // Unlike template 2001, this identification option gets no showComponent argument, so
                // the flag does not reach it. The phone and full name fields below do take the
                // flag.
                additionalFieldMap[IDENTIFICATION] =
                    AdditionalFieldItemState.Option(
                        id = IDENTIFICATION,
                        name = resourceRepository.getString(R.string.enter_identification),
                        errorMessage = resourceRepository.getString(R.string.input_error_dni),
                        items = identificationTypes,
                    )

                // The phone and full-name fields are always added for 101. The flag only sets
                // whether they are shown, and reset still seeds their input.
                additionalFieldMap[PAYER_PHONE] =
                    AdditionalFieldItemState.Phone(
                        id = PAYER_PHONE,
                        name = resourceRepository.getString(R.string.phone_number),
                        errorMessage = resourceRepository.getString(R.string.input_error_phone),
                        input = if (reset) "~" else "",
                        showComponent = isAdditionalInputFieldsEnabled,
                    )

                // Uses the account-owner input type rather than DNI. The error message is the
                // generic input error.
                additionalFieldMap[PAYER_FULL_NAME] =
                    AdditionalFieldItemState.Text(
                        id = PAYER_FULL_NAME,
                        name = resourceRepository.getString(R.string.account_owner_name),
                        errorMessage = resourceRepository.getString(R.string.input_error_generic),
                        inputType = InputType.ACCOUNT_OWNER_NAME,
                        input = if (reset) "~" else "",
                        showComponent = isAdditionalInputFieldsEnabled,
                    )
            }

            // Template 105 gets a document-type Spinner and a document number field, both shown or
            // hidden by the flag. The Spinner receives two inputs built from the repository: the
            // items list from identification_type_2 and an itemsMap built by DocumentTypes.
            105 -> {
                val documentTypes =
                    resourceRepository.getStringArray(R.array.identification_type_2).toList()

                additionalFieldMap[IDENTIFICATION] =
                    AdditionalFieldItemState.Spinner(
                        id = IDENTIFICATION,
                        name = resourceRepository.getString(R.string.type_of_document),
                        errorMessage = resourceRepository.getString(R.string.input_error_doc_type),
                        showComponent = isAdditionalInputFieldsEnabled,
                        itemsMap = DocumentTypes.getDaviPlataDocumentTypes(resourceRepository),
                        items = documentTypes,
                    )

                // Here the DNI_NUMBER key holds an AlphaNumeric field instead of a Number field.
                // It keeps the DNI input type but is labelled as a document number.
                additionalFieldMap[DNI_NUMBER] =
                    AdditionalFieldItemState.AlphaNumeric(
                        id = DNI_NUMBER,
                        name = resourceRepository.getString(R.string.document_number),
                        errorMessage = resourceRepository.getString(R.string.input_error_dni),
                        input = if (reset) "~" else "",
                        inputType = InputType.DNI_NUMBER,
                        showComponent = isAdditionalInputFieldsEnabled,
                    )
            }
        }

        // The second constructor argument is passed positionally as false for every template.
        return AdditionalFieldState(
            additionalFields = additionalFieldMap,
            false,
        )
    }
}
