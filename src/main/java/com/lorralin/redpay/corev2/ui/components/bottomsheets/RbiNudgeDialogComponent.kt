/*
 * Jetpack Compose UI that explains how cards are stored and asks whether to save a card before
 * paying. RbiGuidelinesComponent shows an underlined link that, once tapped, is replaced by an
 * inline panel. RbiNudgeDialogComponent shows the same content in a bottom sheet. Both reuse
 * RbiNudgeContent for the explanatory text. RbiNudgeDialogComponent reads the selected instrument
 * from RedPayState and passes callbacks to the stateless RbiNudgeDialogContent. The primary button
 * records consent true, the secondary records consent false, and each then dismisses the sheet;
 * close and back only dismiss.
 */
package com.lorralin.redpay.corev2.ui.components.bottomsheets

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetActions
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetData
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.RInfoBottomSheetContainer
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.base.Colors
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

/**
 * Inline variant: tapping the link swaps it for the guideline panel, and both parts animate in and
 * out.
 */
@Composable
fun RbiGuidelinesComponent(modifier: Modifier = Modifier) {
    // Held with remember, so it resets when this composable leaves composition. No code sets it
    // back to false, so the panel stays open until then.
    val isNudgeShown = remember {
        mutableStateOf(false)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // This and the next AnimatedVisibility use opposite conditions, so the link and the panel
        // are never visible at the same time.
        AnimatedVisibility(visible = !isNudgeShown.value) {
            TextButton(
                onClick = {
                    isNudgeShown.value = true
                },
                modifier = Modifier.padding(horizontal = 12.dp)
            ) {
                Text(
                    text = stringResource(R.string.how_we_store_cards),
                    textDecoration = TextDecoration.Underline,
                    color = RColor.PRIMARY.getColor(),
                    style = MaterialTheme.localTypography.subhead_r
                )
            }
        }
        AnimatedVisibility(visible = isNudgeShown.value) {
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .padding(start = 16.dp, top = 2.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
            ) {
                // The triangle is tinted with the panel's background colour, so it reads as a
                // pointer attached to the box below. The start padding shifts it along the top
                // edge.
                Icon(
                    painter = painterResource(id = R.drawable.bg_triangle_white_v2),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 24.dp)
                        .size(width = 25.dp, height = 16.dp),
                    tint = Colors.aquaHaze
                )
                // Background comes before padding in the modifier chain, so the colour also fills
                // the 16dp padding around the text.
                RbiNudgeContent(modifier = Modifier
                    .background(Colors.aquaHaze)
                    .padding(16.dp))
            }
        }
    }
}

@Composable
fun RbiNudgeContent(modifier: Modifier = Modifier) {
    // Shared by the inline panel and the bottom sheet. Callers supply background and padding
    // through the modifier.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        RText(
            text = stringResource(id = R.string.secure_card_nudge_title_v2),
            style = MaterialTheme.localTypography.subhead_r
        )
        // Separates the title from the group below. Inside that group, spacedBy(14.dp) spaces the
        // body text and both guideline rows.
        Spacer(modifier = Modifier.height(10.dp))
        Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
            RText(
                text = stringResource(id = R.string.save_your_card_and_enjoy),
                style = MaterialTheme.localTypography.body_b
            )
            Row(
                verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(
                    horizontal = 4.dp, vertical = 8.dp
                )
            ) {
                RIcon(
                    painter = painterResource(id = R.drawable.safety_v2),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    color = RColor.ALWAYSBLACK
                )
                RText(
                    text = stringResource(id = R.string.rbi_guideline_first_v2),
                    modifier = Modifier.padding(start = 8.dp),
                    color = RColor.SECONDARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.subhead_m
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(
                    horizontal = 4.dp, vertical = 2.dp
                )
            ) {
                // This icon comes from the foundationv2 module's resources, not this module's R.
                RIcon(
                    painter = painterResource(id = com.lorralin.redpay.foundationv2.R.drawable.ic_generic_card_type),
                    modifier = Modifier.size(24.dp),
                    color = RColor.ALWAYSBLACK,
                    contentDescription = null
                )
                RText(
                    text = stringResource(id = R.string.rbi_guideline_second_v2),
                    modifier = Modifier.padding(start = 8.dp),
                    color = RColor.SECONDARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.subhead_m
                )
            }
        }
    }
}

/**
 * Bottom sheet version wired to the store: it turns button taps into consent and navigation
 * actions. It also reports a dismissal when the sheet goes away without a choice.
 */
@Composable
fun RbiNudgeDialogComponent(state: RedPayState, dispatch: (action: Action) -> Unit) {

    // Every step is null-safe, so with no selected section all derived values below become null.
    val selectedPaymentInstrumentState =
        state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
    // Safe cast: for any instrument that is not a SavedCardState this is null. The consent actions
    // then carry null sectionId and instrumentId.
    val savedCardField = selectedPaymentInstrumentState?.paymentInstrumentState as? PaymentInstrumentState.SavedCardState
    val sectionId = savedCardField?.paymentInstrumentData?.sectionId
    val instrumentId = savedCardField?.paymentInstrumentData?.instrumentId
    val cardDraftState = selectedPaymentInstrumentState?.cardDraftState
    // A card from the draft state takes priority over the saved card's card. If neither exists,
    // cardBrandName becomes an empty string.
    val card = cardDraftState?.card ?: savedCardField?.card
    val cardBrandName = card?.name.orEmpty()


    // True only after the user taps one of the two choice buttons. The close button and back press
    // leave it false.
    val isDismissed = remember { mutableStateOf(false) }

    // Keyed on Unit, so it is set up once. onDispose runs when the sheet leaves composition. Exits
    // through close, back or any external removal therefore dispatch
    // RbiNudgeDialogDismissedAction, but exits after a choice do not.
    DisposableEffect(Unit) {
        onDispose {
            if (!isDismissed.value) dispatch(RedPayCardAction.RbiNudgeDialogDismissedAction)
        }
    }

    // Back press only dismisses the sheet and records no consent. Disposal then reports the
    // dismissal.
    BackHandler { dispatch(RedPayNavigateAction.DismissBottomSheetAction) }
    RbiNudgeDialogContent(
        cardBrandName = cardBrandName,
        onClickPayNow = remember(isDismissed, dispatch, sectionId, instrumentId) {
            {
                // Set before the dismiss dispatch, so when the sheet is removed onDispose sees
                // true and skips the dismissed action.
                isDismissed.value = true
                // Consent true means the card is saved and payment proceeds ("secure and pay").
                dispatch(
                    RedPayCardAction.UpdateCardTokenizationConsentStatusAction(
                        true,
                        sectionId,
                        instrumentId
                    )
                )
                dispatch(RedPayNavigateAction.DismissBottomSheetAction)
            }
        },
        onClickCancel = remember(isDismissed, dispatch, sectionId, instrumentId) {
            {
                isDismissed.value = true
                // Consent false corresponds to paying without saving the card.
                dispatch(
                    RedPayCardAction.UpdateCardTokenizationConsentStatusAction(
                        false,
                        sectionId,
                        instrumentId
                    )
                )
                dispatch(RedPayNavigateAction.DismissBottomSheetAction)
            }
        },
        onClickClose = remember(dispatch) { { dispatch(RedPayNavigateAction.DismissBottomSheetAction) } })
}

/**
 * Stateless layout: a header with a close action above an info container with two buttons. All
 * behaviour is delegated to the three callbacks.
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
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        PaymentBottomSheetHeader(
            title = stringResource(id = R.string.secure_card_nudge_title_template_v2),
            onClick = onClickClose
        )
        // The container renders the two button labels and reports taps as InfoBottomSheetActions.
        // The lambda below maps them to the callbacks.
        RInfoBottomSheetContainer(
            data = InfoBottomSheetData(
                primaryCtaText = stringResource(id = R.string.secure_and_pay_caps_v2),
                secondaryCtaText = stringResource(id = R.string.pay_without_saving_v2),
            ),
            additionalContent = { RbiNudgeContent(Modifier.background(Colors.aquaHaze)) },
            actions = remember(onClickPayNow, onClickCancel) {
                { action: InfoBottomSheetActions ->
                    when (action) {
                        is InfoBottomSheetActions.PrimaryCTAClicked -> onClickPayNow()
                        is InfoBottomSheetActions.SecondaryCTAClicked -> onClickCancel()
                        else -> {}
                    }
                }
            })
    }
}

/**
 * Renders only the shared content on a white background, with no store or state needed.
 */
@Preview
@Composable
fun RbiNudgePreview() {
    RbiNudgeContent(Modifier.background(RColor.FULLWHITE.getColor()))
}
