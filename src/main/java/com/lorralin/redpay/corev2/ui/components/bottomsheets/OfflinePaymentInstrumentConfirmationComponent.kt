/*
 * Shows a bottom sheet asking the user to confirm the offline payment instrument selected in
 * RedPayState, and a stateless content layout with its own cancel and confirm callbacks. In the
 * sheet, the action lambda and a dispose effect share a remembered isConfirmed flag. A confirm tap
 * sets the flag, dispatches PaymentInstrumentConfirmedAction, then dismisses. Any other close
 * leaves the flag false, so disposal dispatches a reset of the selected instrument. Private
 * helpers build the sheet's extra content: an optional instruction text and an optional
 * remaining-time snippet.
 */
package com.lorralin.redpay.corev2.ui.components.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.base.Colors
import com.lorralin.redpay.corev2.ui.components.BottomDialogCancelConfirmComponent
import com.lorralin.redpay.corev2.ui.components.BottomDialogHeader
import com.lorralin.redpay.corev2.utilities.DateTimeUtils
import com.lorralin.redpay.corev2.utilities.parseHtml
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

@Composable
fun OfflinePaymentInstrumentConfirmationComponent(
    state: RedPayState,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit
) {
    val selectedSeciton = state.paymentInstrumentsState.selectedPaymentSectionState
    // checkNotNull throws IllegalStateException when there is no selected section or no selected
    // instrument. Because of the safe call, a non-null result also proves selectedSeciton is
    // non-null, which the later !! relies on.
    val selectedPaymentInstrument = checkNotNull(selectedSeciton?.selectedPaymentInstrumentState)
    val context = LocalContext.current.applicationContext
    // Remembered so the flag survives recomposition. The actions lambda writes it and onDispose
    // reads it.
    val isConfirmed: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }

    // Reset the selection when the sheet goes away without a confirmation
    DisposableEffect(Unit) {
        // With the Unit key the effect never restarts. This callback runs once, when the component
        // leaves composition, using the dispatch and selection captured in the first composition.
        onDispose {
            if (!isConfirmed.value) {
                dispatch(
                    RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                        selectedPaymentInstrument.instrumentId, selectedSeciton!!.sectionId
                    )
                )
            }
        }
    }
    // Stays null when offlineBlockDuration is null, and RemainingTimeComponent then draws nothing.
    val remainingTime =
        selectedPaymentInstrument.paymentInstrumentState.paymentInstrumentData.offlineBlockDuration?.let {
            DateTimeUtils.formatMinToHrsString(it, context)
        }

    // leadImage takes the first image URL, or null when the list is null or empty. When orderState
    // or its amount is null, actionText ends in the pay string plus a trailing space.
    RContentInfoBottomSheetContainer(
        RContentInfoBottomSheetContainerData(
            leadImage = RContent(
                RContentType.IMAGE_URL,
                selectedPaymentInstrument.paymentInstrumentState.paymentInstrumentData.imageUrls?.firstOrNull()
            ),
            title = stringResource(
                R.string.pay_with_text,
                selectedPaymentInstrument.paymentInstrumentState.paymentInstrumentData.name
            ),
            actionText = stringResource(R.string.pay) + " ${state.orderState?.totalPayableAmount ?: ""}",
            header = BottomSheetDataPropertiesV2.Header("")
        ),
        additionalContent = {
            OfflinePaymentAdditionalContent(
                remainingTime = remainingTime,
                instructionMessage = selectedPaymentInstrument.paymentInstrumentState.paymentInstrumentData.instructionMessage,
                modifier = Modifier.padding(top = 16.dp)
            )
        },
        actions = remember(dismiss, isConfirmed, dispatch) {
            { action: BottomSheetAction ->
                when (action) {
                    is BottomSheetAction.BottomSheetDismissRequest,
                    is BottomSheetAction.BottomSheetCloseTap, is BottomSheetAction.BottomSheetSecondaryActionTab -> {
                        // Dismiss requests, close taps and secondary-action taps all close without
                        // setting the flag, so onDispose dispatches the reset action.
                        dismiss()
                    }

                    is BottomSheetAction.BottomSheetActionTap -> {
                        // Set before dismiss() so that the dispose callback, run once the sheet
                        // leaves composition, sees true and skips the reset. Actions not listed in
                        // the when are ignored.
                        isConfirmed.value = true
                        dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                        dismiss()
                    }
                    else -> {}
                }
            }
        })
}

/**
 * Lays out a column: header with images and name, an optional pay-within line, optional HTML
 * instructions, then the cancel and confirm row. Button taps only invoke the given callbacks; no
 * state is read or dispatched here.
 */
@Composable
fun OfflinePaymentInstrumentConfirmationContent(
    modifier: Modifier = Modifier,
    paymentInstrumentName: String,
    remainingTime: String?,
    imageUrls: List<String>?,
    instructionHtml: String?,
    onClickPayNow: () -> Unit,
    onClickCancel: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BottomDialogHeader(images = imageUrls, text = paymentInstrumentName)

        if (remainingTime != null) {
            Text(
                text = buildAnnotatedString {
                    // Span styles override the Text's bold fontWeight for their range, so the
                    // prefix renders at normal weight and only the time is bold.
                    withStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Normal
                        )
                    ) {
                        append(stringResource(R.string.please_pay_within_caps_v2))
                    }
                    append(" ")
                    withStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(remainingTime)
                    }
                }, modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                color = Colors.tangerine,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium
            )
        }
        // The instructions are HTML, converted by parseHtml before display, and the block is
        // skipped when null.
        if (instructionHtml != null) {
            Text(
                text = instructionHtml.parseHtml(),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                style = MaterialTheme.typography.bodySmall
            )
        }

        // Arguments are passed by position, with the cancel callback before the pay-now callback.
        BottomDialogCancelConfirmComponent(onClickCancel, onClickPayNow)
    }
}

/**
 * Builds one sentence, the you-will-have text, then the time, then the closest-bank text, and
 * shows it in a snippet with a timer icon. It renders nothing when remainingTime is null.
 */
@Composable
private fun RemainingTimeComponent(remainingTime: String?){
    if (remainingTime != null) {
        val textStyle = RLocalTypography.subhead_b.textStyle
        val content = buildAnnotatedString {
            append(
                stringResource(R.string.you_will_have) + " "
            )
            // Only the time span takes the font weight of subhead_b; the surrounding words keep
            // the snippet's own title style.
            withStyle(
                SpanStyle(
                    fontWeight = textStyle.fontWeight
                )
            ) {
                append(remainingTime)
            }
            append(" " + stringResource(R.string.to_pay_at_the_closest_bank))
        }
        RSnippet(
            modifier = Modifier.fillMaxWidth(),
            SnippetData(
                title = content,
                leadingIcon = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.ic_timer_v2
                )
            ),
            type = SnippetType.TYPE_1()
        ) { }
    }
}

/**
 * Stacks the plain-text instruction message above the remaining-time snippet with 16dp between
 * them. Either part can be absent, and when both are null only the column with its padding
 * remains.
 */
@Composable
private fun OfflinePaymentAdditionalContent(
    remainingTime: String?,
    instructionMessage: String?,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        instructionMessage?.let {
            RText(
                text = it,
                style = RLocalTypography.subhead_m.textStyle
            )
        }
        RemainingTimeComponent(remainingTime)
    }
}
