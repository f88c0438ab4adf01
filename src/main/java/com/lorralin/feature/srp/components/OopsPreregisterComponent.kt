/*
 * Draws the card for a route with no buses. It holds the email and phone typed by the user in
 * local Compose state and shows the server's message or a fallback. On Register it hands both
 * values, together with the error response, to onAction. The input state only seeds the fields.
 * Validation and sending happen wherever RegisterOopsRoute is handled.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * The Oops card of a route with no buses that lets the user pre-register for it: email and phone start from the
 * signed-in user's details (else the entered values) and Register sends RegisterOopsRoute.
 */
@Composable
fun OopsPreregisterComponent(
    errorResponseState: SrpErrorResponse,
    oopsInputScreenState: SearchUiItemState.OppsInputScreenState,
    onAction: (Action) -> Unit
) {
    // remember has no key, so the starting value is taken once. A later change to
    // oopsInputScreenState does not reset what the field shows. The existing user's email wins
    // over the entered one.
    var email by remember { mutableStateOf(oopsInputScreenState.existingUserEmail ?: oopsInputScreenState.email) }
    // This follows the same rule as the email: it is seeded once, and the existing user's number
    // is preferred.
    var phoneNumber by remember { mutableStateOf(oopsInputScreenState.existingUserPhoneNumber ?: oopsInputScreenState.phoneNumber) }
    SRPListItem(backgroundColor = RColor.COMPONENT) {
        Column(
            modifier = Modifier.padding(24.dp).testTag("preRegisterOopsId"),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The server's message is shown when present; a null message falls back to the generic
            // Oops text.
            RText(
                text = errorResponseState.message ?: stringResource(id = R.string.oops_msg_txt),
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.getLocalTypography().body_b,
                textAlign = TextAlign.Center
            )
            RTextField(
                value = email,
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(id = R.string.email_id),
                onValueChange = { email = it },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true
            )
            // The country code appears only as a leading label when it is not null. It is not
            // added to phoneNumber, so the action receives the number without it.
            RTextField(
                value = phoneNumber,
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(id = R.string.phone_number),
                onValueChange = { phoneNumber = it },
                leadingIcon = oopsInputScreenState.countryPhoneCode?.let { code -> { RText(text = code) } },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true
            )
            // Register is enabled when at least one field has non-whitespace text. The values are
            // sent exactly as typed, with no trimming or format check here.
            RButton(
                buttonText = stringResource(id = R.string.register),
                enabled = email.isNotBlank() || phoneNumber.isNotBlank(),
                onClick = { onAction(SrpScreenAction.RegisterOopsRoute(email, phoneNumber, errorResponseState)) }
            )
        }
    }
}
