/*
 * Shows a confirmation bottom sheet for the payment instrument selected in the current payment
 * section, and resets that selection if the sheet closes without a confirmation. The stateful
 * wrapper reads the section and instrument from RedPayState, formats the optional block duration
 * and wires callbacks. The stateless content function only lays out what it is given. Tapping pay
 * now sets a remembered flag, dispatches the confirmation and dismisses. Every other way out, such
 * as cancel or outer dismissal, leaves the flag false, so disposal dispatches a reset.
 */
package com.lorralin.redpay.core.ui.components.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.core.ui.components.BottomDialogCancelConfirmComponent
import com.lorralin.redpay.core.ui.components.BottomDialogHeader
import com.lorralin.redpay.core.utilities.DateTimeUtils
import com.lorralin.redpay.core.utilities.parseHtml
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

@Composable
fun OfflinePaymentInstrumentConfirmationComponent(
    state: RedPayState,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit
) {

    // Both lookups throw IllegalStateException when nothing is selected, so callers may only show
    // this sheet after a section and an instrument have been chosen.
    val sectionState =
        state.paymentInstrumentsState.selectedPaymentSectionState
            ?: error("Required value was null.")

    val selectedPaymentInstrumentState =
        sectionState.selectedPaymentInstrumentState
            ?: error("Required value was null.")

    // The application context is passed to the duration formatter below.
    val context = LocalContext.current.applicationContext

    // Set once payment is confirmed so that disposal does not reset the selection
    val showDialog = remember {
        mutableStateOf(false)
    }

    // Keyed on Unit, this effect is created once per entry into composition. Its onDispose lambda
    // captures the instrument and section ids from the first composition, so the reset targets
    // those ids even if state changes while the sheet is open.
    DisposableEffect(Unit) {
        onDispose {
            if (!showDialog.value){
                dispatch(
                    RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                        selectedPaymentInstrumentState.instrumentId,
                        sectionState.sectionId
                    )
                )
            }
        }
    }

    val paymentInstrumentData = selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData

    // When offlineBlockDuration is null, duration stays null and the content omits the pay-within
    // line entirely.
    val duration = if (paymentInstrumentData.offlineBlockDuration != null) {
        DateTimeUtils.formatMinToHrsString(paymentInstrumentData.offlineBlockDuration!!, context)
    } else {
        null
    }

    // In onClickPayNow the flag must be set before dismiss(); otherwise disposal would see false
    // and reset the selection that was just confirmed.
    OfflinePaymentInstrumentConfirmationContent(
        paymentInstrumentName = paymentInstrumentData.name,
        duration = duration,
        imageUrls = paymentInstrumentData.imageUrls,
        instructionMessage = paymentInstrumentData.instructionMessage,
        onClickPayNow = {
            showDialog.value = true
            dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
            dismiss()
        },
        onClickCancel = { dismiss() }
    )

}

/**
 * Stateless layout: a header, an optional duration line, an optional instruction and cancel and
 * confirm buttons, stacked top to bottom.
 */
@Composable
fun OfflinePaymentInstrumentConfirmationContent(
    modifier: Modifier = Modifier,
    paymentInstrumentName: String,
    duration: String?,
    imageUrls: List<String>?,
    instructionMessage: String?,
    onClickPayNow: () -> Unit,
    onClickCancel: () -> Unit
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // This header has no bank-name slot (the call passed none); no back button either.
        BottomDialogHeader(
            text = paymentInstrumentName,
            images = imageUrls,
            onBackClick = null
        )

        // The Normal span overrides the Text-level Bold for the prefix, while the space and the
        // duration render bold; for example, the prefix, then " " and durationVal, both in bold.
        duration?.let { durationVal ->
            Text(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
                        append(stringResource(R.string.please_pay_within_caps))
                    }
                    append(" ")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(durationVal)
                    }
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                color = Colors.tangerine,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium
            )
        }

        // The instruction is treated as HTML and converted with parseHtml before display; a null
        // message adds no text.
        instructionMessage?.let { instructionMessageVal ->
            Text(
                text = instructionMessageVal.parseHtml(),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                style = MaterialTheme.typography.bodySmall
            )
        }

        // The callbacks are passed positionally, cancel first and pay now second, so their meaning
        // follows that component's parameter order.
        BottomDialogCancelConfirmComponent(
            onClickCancel,
            onClickPayNow
        )
    }
}
