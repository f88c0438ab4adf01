/*
 * Collects a first name, last name, email and phone number in a form, checks them when Next is
 * pressed, and then either dispatches a navigation action carrying the entered values or marks one
 * field as invalid. The four text states and one error-key state live in the composable. The
 * button hands the current values to onNextButtonClicked, which calls back with the key of the
 * first failing field. Each field compares that key with its own key to set its error flag, and
 * getErrorMessageForState turns the key into the field's message text. A successful click
 * dispatches without clearing the error key, so it is only replaced by a later failing click.
 */
package com.lorralin.redpay.corev2.ui.screens.kredivo

import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.textField.RPhoneCodeTextField
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.resource.R
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.data.KredivoInstallmentModel

@Composable
fun KredivoRegistrationScreen(
    dispatch: (Action) -> Unit,
    phoneCode: String,
    isoCode: String,
    installmentData: KredivoInstallmentModel,
) {
    // These states are held with remember, so they survive recomposition but reset when the screen
    // leaves composition or the activity is recreated.
    val firstName = remember { mutableStateOf("") }
    val lastName = remember { mutableStateOf("") }
    val emailId = remember { mutableStateOf("") }
    val phoneNumber = remember { mutableStateOf("") }
    // Key of the field currently showing a validation error, or null
    val field = remember { mutableStateOf<String?>(null) }

    // The Box lets the button align to the bottom-end corner on top of the column, instead of
    // flowing after the fields.
    Box(modifier = Modifier.fillMaxSize().background(RColor.COMPONENT.getColor())) {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(
                16.dp
            )
        ) {
            // The header image is drawn only when imageUrls is non-null; otherwise nothing takes
            // its place.
            installmentData.imageUrls?.let {
                RImageView(
                    RContent(RContentType.IMAGE_URL, it),
                    modifier = Modifier.padding(top = 8.dp).height(30.dp)
                )
            }

            // The key strings used here must match exactly, including case, the ones returned by
            // onNextButtonClicked and the map keys in getErrorMessageForState. The last-name key
            // is spelled "last_Name" in all three places.
            RTextField(
                value = firstName.value,
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.text_first_name),
                supportingText = getErrorMessageForState("first_name", field.value),
                isError = field.value == "first_name",
                onValueChange = { firstName.value = it }
            )

            RTextField(
                value = lastName.value,
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.text_last_name_hint),
                supportingText = getErrorMessageForState("last_Name", field.value),
                isError = field.value == "last_Name",
                onValueChange = { lastName.value = it }
            )

            RTextField(
                value = emailId.value,
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.email_id),
                supportingText = getErrorMessageForState("email", field.value),
                isError = field.value == "email",
                onValueChange = { emailId.value = it }
            )

            // For example, phoneCode "+62" and isoCode "IDN" give the label "+62(IDN)".
            val phoneCodeLabel =
                phoneCode + "(" + isoCode + ")"
            RPhoneCodeTextField(
                value = phoneNumber.value,
                hintText = "00000000",
                customLabelText = stringResource(id = R.string.country_code_text),
                customText = phoneCodeLabel,
                leftSupportingText = getErrorMessageForState("phone_number", field.value),
                isError = field.value == "phone_number",
                onCustomClick = {

                },
                onValueChanged = {
                    phoneNumber.value = it
                }
            )

        }

        // Each click passes a snapshot of the current field values. The onError callback writes
        // the failing key into field, which triggers recomposition so that only that field is
        // highlighted.
        RButton(
            modifier = Modifier.fillMaxWidth().padding(all = 16.dp).align(Alignment.BottomEnd),
            buttonText = stringResource(R.string.next),
            onClick = {
                onNextButtonClicked(
                    firstName = firstName.value,
                    lastName = lastName.value,
                    emailid = emailId.value,
                    phoneNumber = phoneNumber.value,
                    dispatch = dispatch,
                    installmentData,
                    onError = { errorField ->
                        field.value = errorField
                    }
                )
            }
        )
    }
}

@Composable
private fun getErrorMessageForState(field: String, value: String?) = when (value) {
    field -> {
        mapOf(
            "first_name" to stringResource(id = com.lorralin.core.resource.R.string.enter_valid_details),
            "last_Name" to stringResource(id = com.lorralin.core.resource.R.string.enter_valid_details),
            "email" to stringResource(id = com.lorralin.core.resource.R.string.enter_valid_e_mail_id),
            "phone_number" to stringResource(id = com.lorralin.core.resource.R.string.enter_valid_details)
        )[value]
    }

    else -> null
}

@Preview
@Composable
private fun KredivoRegistrationScreenPreview() {
    // The preview renders the screen with sample country values and a no-op dispatch, so clicking
    // Next does nothing visible beyond validation.
    Column(verticalArrangement = Arrangement.Top) {
        KredivoRegistrationScreen(
            dispatch = {},
            phoneCode = "+62",
            isoCode = "IDN",
            installmentData = KredivoInstallmentModel(imageUrls = "")
        )
    }
}

private fun onNextButtonClicked(
    firstName: String,
    lastName: String,
    emailid: String,
    phoneNumber: String,
    dispatch: (Action) -> Unit,
    kredivoInstallmentData: KredivoInstallmentModel,
    onError: (String) -> Unit
) {
    // The checks run in order and stop at the first failure, so at most one field is flagged at a
    // time. Empty first name plus a bad email reports only "first_name". The email must be
    // non-empty and fully match Patterns.EMAIL_ADDRESS. Names and phone are only checked for
    // emptiness and are not trimmed, so whitespace passes.
    val error = when {
        firstName.isEmpty() -> "first_name"
        lastName.isEmpty() -> "last_Name"
        emailid.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(emailid).matches().not() -> "email"
        phoneNumber.isEmpty() -> "phone_number"
        else -> null
    }

    // On success a copy of the model with the four entered values is dispatched, and the passed
    // model is left unchanged. onError is not called on this path.
    if (error == null) {
        dispatch(
            RedPayNavigateAction.OpenKredivoInstallmentScreenAction(
                kredivoInstallmentData.copy(
                    firstName = firstName,
                    lastName = lastName,
                    email = emailid,
                    phoneNumber = phoneNumber
                )
            ),
        )
    } else onError(error)
}
