/*
 * Renders a card-tokenization consent nudge in two forms: an inline guideline panel that expands
 * from a text link, and a bottom dialog with a title and two buttons. Both forms share
 * RbiNudgeContent as their body. The dialog reads the selected saved card from RedPayState, shows
 * its name in the header, and turns each button press into an
 * UpdateCardTokenizationConsentStatusAction before calling dismiss. A remembered flag records
 * whether either consent button was pressed. When the dialog leaves composition without such a
 * choice, it dispatches RbiNudgeDialogDismissedAction instead.
 */
package com.lorralin.redpay.core.ui.components.bottomsheets

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.core.ui.components.BottomDialogHeader
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * Starts by showing only a text button. Tapping it swaps the button for the guideline panel, and
 * each switch is animated. Nothing in this composable collapses the panel again once it is open.
 */
@Composable
fun RbiGuidelinesComponent(modifier: Modifier = Modifier) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // True means the panel is shown and the button hidden. Plain remember keeps the value only
        // while this composable stays in composition, so it starts again as false after the
        // composable is removed and re-added.
        val isDismissed = remember { mutableStateOf(false) }
        AnimatedVisibility(
            visible = !isDismissed.value
        ) {
            TextButton(
                onClick = { isDismissed.value = true },
                modifier = Modifier.padding(horizontal = 12.dp),
                content = {
                    Text(
                        text = stringResource(R.string.secure_card_nudge_toggle),
                        style = MaterialTheme.typography.labelSmall,
                        color = Colors.blue,
                        fontWeight = FontWeight.Medium
                    )
                },
            )
        }

        AnimatedVisibility(
            visible = isDismissed.value
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 2.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The triangle takes the same aquaHaze tint as the panel background below it, and
                // the 24dp start inset shifts it right. Together they make it read as a pointer
                // joined to the panel.
                Icon(
                    painter = painterResource(id = R.drawable.bg_triangle_white),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 24.dp)
                        .size(width = 25.dp, height = 16.dp),
                    tint = Colors.aquaHaze
                )
                RbiNudgeContent(
                    modifier = Modifier
                        .background(color = Colors.aquaHaze)
                        .padding(16.dp)
                )
            }
        }
    }
}

/**
 * The caller's modifier goes on the outer column, so any background or padding comes from the
 * caller. The inline panel passes aquaHaze with 16dp padding, and the dialog passes 16dp padding.
 */
@Composable
fun RbiNudgeContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.secure_card_nudge_title),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.labelMedium
        )

        Row(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = com.lorralin.redpay.foundation.R.drawable.ic_card_generic),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = stringResource(R.string.rbi_guideline_first),
                modifier = Modifier.padding(start = 8.dp),
                color = Colors.duskyBlue,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.labelSmall
            )
        }

        Row(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_logo_redbus),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = stringResource(R.string.rbi_guideline_second),
                modifier = Modifier.padding(start = 8.dp),
                color = Colors.duskyBlue,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

@Composable
fun RbiNudgeDialogComponent(
    state: RedPayState,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit
) {

    // This is a safe cast. If nothing is selected, or the selected instrument is not a
    // SavedCardState, the result is null. sectionId and instrumentId below then become null and
    // are sent that way in the consent actions.
    val cardPaymentInstrumentState = state.paymentInstrumentsState
        .selectedPaymentSectionState
        ?.selectedPaymentInstrumentState?.paymentInstrumentState
        as? PaymentInstrumentState.SavedCardState

    val sectionId = cardPaymentInstrumentState?.paymentInstrumentData?.sectionId
    val instrumentId = cardPaymentInstrumentState?.paymentInstrumentData?.instrumentId
    // A card from the draft state takes priority over the saved card's own card. For example, with
    // a draft card present, its name goes into the header even when the saved card also has one.
    val card = state.paymentInstrumentsState
        .selectedPaymentSectionState
        ?.selectedPaymentInstrumentState?.cardDraftState?.card
        ?: cardPaymentInstrumentState?.card

    // When neither source gives a card, the header template is filled with an empty name rather
    // than failing.
    val cardBrandName = card?.name ?: ""
    // Only the pay and cancel callbacks set this flag. The close and back paths leave it false,
    // and it is never reset to false.
    val actionTaken = remember { mutableStateOf(false) }

    // Report a dismissal only when the dialog leaves without a consent choice
    DisposableEffect(key1 = Unit) {
        // Because the key is Unit, the effect is set up once. Its onDispose runs when the dialog
        // leaves composition. It reads the flag through the state object, so it sees the latest
        // value, not the value at setup. Pressing pay sets the flag, so no dismissed action is
        // sent. Closing or going back leaves it false, so disposal dispatches one.
        onDispose {
            if (!actionTaken.value) {
                dispatch(RedPayCardAction.RbiNudgeDialogDismissedAction)
            }
        }
    }

    // Back press closes the dialog without recording a choice, so disposal will report a
    // dismissal.
    BackHandler(onBack = dismiss)

    // Each consent callback sets the flag before it dispatches and dismisses. By the time dismiss
    // removes the dialog and disposal runs, the flag already reads true. Pay sends consent true
    // and cancel sends false, each with the same section and instrument ids.
    RbiNudgeDialogContent(
        cardBrandName = cardBrandName,
        onClickPayNow = {
            actionTaken.value = true
            dispatch(
                RedPayCardAction.UpdateCardTokenizationConsentStatusAction(
                    isUserGivenConsentForTokenization = true,
                    sectionId = sectionId,
                    instrumentId = instrumentId
                )
            )
            dismiss()
        },
        onClickCancel = {
            actionTaken.value = true
            dispatch(
                RedPayCardAction.UpdateCardTokenizationConsentStatusAction(
                    isUserGivenConsentForTokenization = false,
                    sectionId = sectionId,
                    instrumentId = instrumentId
                )
            )
            dismiss()
        },
        onClickClose = dismiss,
    )
}

/**
 * This composable is stateless. All outcomes go back through the three callbacks. The header's
 * back control is wired to onClickClose, not to cancel, so closing records no consent choice.
 */
@Composable
fun RbiNudgeDialogContent(
    modifier: Modifier = Modifier,
    cardBrandName: String,
    onClickPayNow: () -> Unit,
    onClickCancel: () -> Unit,
    onClickClose: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The brand name is substituted into the title template string.
        BottomDialogHeader(
            text = stringResource(
                R.string.secure_card_nudge_title_template,
                cardBrandName
            ),
            onBackClick = onClickClose
        )

        RbiNudgeContent(
            modifier = modifier.padding(16.dp)
        )

        // Only the first button uses this modifier. The second builds its own with an extra 16dp
        // vertical padding, which sets the gap between the two buttons and below the last one.
        val buttonModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)

        Button(
            onClick = onClickPayNow,
            modifier = buttonModifier,
            shape = RoundedCornerShape(8.dp),
            content = {
                Text(
                    text = stringResource(R.string.complete_payment),
                    color = Colors.white,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        )

        // Cancel overrides the container colour with duskyBlue. The pay button keeps the theme's
        // default button colours.
        Button(
            onClick = onClickCancel,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Colors.duskyBlue),
            content = {
                Text(
                    text = stringResource(R.string.cancel_text),
                    color = Colors.white,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        )
    }
}
