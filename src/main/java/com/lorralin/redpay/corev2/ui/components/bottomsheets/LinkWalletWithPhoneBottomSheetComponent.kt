/*
 * Shows a bottom sheet that asks for a phone number to link a wallet payment instrument, checks it
 * by dispatching a validation action that carries a CompletableDeferred for the answer, and on
 * success dispatches the link request and closes. The main composable keeps three pieces of state:
 * the typed digits, the validation result given to the phone input, and a handled flag. The
 * dispose hook reads that flag to decide whether to reset the selected instrument.
 * GuidelinesForPayment lays out the input and the instruction bullets, and performSuccessAction
 * sends the update, progress and link actions in that order.
 */
package com.lorralin.redpay.corev2.ui.components.bottomsheets

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

@Composable
fun LinkWalletWithPhoneBottomSheetComponent(
    dispatch: (Action) -> Unit,
    phoneNumber: String?,
    paymentInstrument: PaymentInstrumentData?,
    dismiss: () -> Unit
) {
    Column(
        modifier = Modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // Both parameters are nullable, but composition throws IllegalStateException if either is
        // null. After these checks the compiler treats them as non-null, so later uses need no
        // safe calls.
        val instrumentName = checkNotNull(paymentInstrument).instrumentName
        checkNotNull(phoneNumber)
        val scope = rememberCoroutineScope()
        // Starts empty. The link tap treats a blank value as a rejection without dispatching
        // anything.
        var phoneNumberState by remember { mutableStateOf("") }
        // Becomes true only after a validation succeeds, and is read later in onDispose.
        var handled by remember { mutableStateOf(false) }
        // Validation state: null means not checked or edited since the last check, true means
        // accepted, and false means rejected, blank, or timed out.
        var phoneNumberHandlerState: Boolean? by remember { mutableStateOf<Boolean?>(null) }
        // The Unit key runs this effect once, so onDispose fires only when the sheet leaves
        // composition, not on recomposition.
        DisposableEffect(Unit) {
            onDispose {
                // Closed without a successful link: drop the selected instrument again
                if (!handled) {
                    dispatch(RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(paymentInstrument.instrumentId,paymentInstrument.sectionId))
                }
            }
        }
        // The edit callback first cuts the raw text to 18 characters and then removes non-digits.
        // For example, "+62 812-3456-7890-12" (20 chars) keeps "+62 812-3456-7890-" and becomes
        // "6281234567890", which is 13 digits. Each edit also clears the previous result.
        RContentInfoBottomSheetContainer(
            data = RContentInfoBottomSheetContainerData(
                leadImage = RContent(
                    type = RContentType.IMAGE_URL,
                    source = paymentInstrument.imageUrls?.firstOrNull()
                ),
                title = stringResource(
                    R.string.pay_with_text,
                    instrumentName
                ),
                desc = stringResource(
                    R.string.link_your_wallet_to_enabled_faster_and_secure_transaction, instrumentName
                ),
                actionText = stringResource(R.string.link_and_pay_caps_v2).sentenceCase(),
                header = BottomSheetDataPropertiesV2.Header("")
            ),
            additionalContent = {
                GuidelinesForPayment(
                    phoneNumber = phoneNumber,
                    name = phoneNumberState,
                    handled = phoneNumberHandlerState,
                    instruction = instrumentName,
                    onPhoneChange = {
                        // Keep at most 18 characters, digits only
                        phoneNumberState = it.take(18).filter { char -> char.isDigit() }
                        phoneNumberHandlerState = null
                    })
            },
            actions = {
                when (it) {
                    is BottomSheetAction.BottomSheetActionTap -> {
                        if (phoneNumberState.isNotBlank()) {
                            scope.launch {
                                // The deferred goes inside the action, so whatever handles the
                                // action can complete it with the verdict.
                                val ack = CompletableDeferred<Boolean>()
                                val action =
                                    RedPayPaymentInstrumentAction.ValidatePhoneNumberAction(
                                        phoneNumberState,
                                        ack
                                    )
                                dispatch(action)
                                // If ack is not completed within action.timeout, withTimeoutOrNull
                                // returns null and the elvis turns that into false. An explicit
                                // false is treated the same way.
                                phoneNumberHandlerState =
                                    withTimeoutOrNull(action.timeout) { ack.await() } ?: false
                                if (phoneNumberHandlerState == true) {
                                    // This must be set before dismiss() so that onDispose skips
                                    // the reset for a successfully linked instrument.
                                    handled = true
                                    // phoneNumber here is the country prefix text passed into the
                                    // sheet, while phoneNumberState holds the digits the user
                                    // typed.
                                    performSuccessAction(
                                        phoneNumber,
                                        phoneNumberState,
                                        dispatch,
                                        paymentInstrument.instrumentId
                                    )
                                    dismiss()
                                }
                            }
                        } else {
                            // Tapping with a blank number marks it rejected straight away and
                            // launches no coroutine.
                            phoneNumberHandlerState = false
                        }
                    }

                    is BottomSheetAction.BottomSheetCloseTap -> dismiss()
                    else -> {}
                }
            },
        )
    }
}

/**
 * Draws one bullet row: a 6dp dot with 8dp padding, clipped to the theme's extraLarge shape and
 * filled with the primary text colour, followed by the text.
 */
@Composable
private fun InfoItemView(text: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(
            modifier = Modifier
                .padding(8.dp)
                .size(6.dp)
                .clip(MaterialTheme.shapes.extraLarge)
                .background(
                    RColor.PRIMARYTEXT.getColor()
                )
        )
        RText(
            text,
            modifier = Modifier,
            style = RLocalTypography.subhead_r.getTextStyle()
        )
    }
}

@Composable
private fun GuidelinesForPayment(
    phoneNumber: String?,
    name: String,
    handled: Boolean?,
    instruction: String,
    onPhoneChange: (String) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // A null prefix reaches the input as an empty string.
        PhoneNumberComposableView(phoneNumber.orEmpty(), name, handled, onPhoneChange)
        RText(
            text = stringResource(R.string.activation_fails_v2),
            modifier = Modifier,
            style = RLocalTypography.subhead_b.getTextStyle()
        )
        InfoItemView(stringResource(R.string.ensure_instruction_v2, instruction))
        InfoItemView(stringResource(R.string.contact_instruction_v2, instruction))
    }
}

/**
 * Dispatch order matters: the validated number is stored first, then the progress indicator is
 * shown, then the link action is sent.
 */
private fun performSuccessAction(
    phonePrefix: String,
    phoneNumber: String,
    dispatch: (Action) -> Unit,
    instrumentId: Int
) {
    dispatch(RedPayPaymentInstrumentAction.UpdatePhoneNumberAfterValidationAction(phoneNumber))
    // The config carries two fixed entries and is passed unchanged inside the link action.
    val config = JSONObject().apply {
        put("SUrl", "https://m.paystatus.example/danaPaymentStatus")
        put("Delink", false)
    }
    dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(true))
    // The full number is the prefix cut at its first " (" plus the digits. For example, "+91
    // (IND)" with "812345" gives "+91812345". If there is no " (" the whole prefix is kept, so the
    // preview's "+91(IND)" would give "+91(IND)812345".
    dispatch(
        RedPayWalletAction.LinkWalletAction(
            instrumentId,
            config,
            "${phonePrefix.substringBefore(" (")}$phoneNumber",
            true,
            false
        )
    )
}

/**
 * Because dispatch here is a no-op, ack is never completed. A tap with digits would wait out
 * action.timeout and then show the rejected state.
 */
@Preview
@Composable
private fun LinkWalletWithPhoneBottomSheetComponentPreview() {
    Column(modifier = Modifier.background(RColor.COMPONENT.getColor())) {
        LinkWalletWithPhoneBottomSheetComponent(
            dispatch = {},
            phoneNumber = "+91(IND)",
            paymentInstrument = PaymentInstrumentData(
                1,
                2,
                3,
                4,
                instrumentName = "OVO E-wallet",
                imageUrls = listOf("https://images.app.goo.gl/FtDtVYQQ9YTYwMNh6")
            ),
            dismiss = {},
        )
    }
}
