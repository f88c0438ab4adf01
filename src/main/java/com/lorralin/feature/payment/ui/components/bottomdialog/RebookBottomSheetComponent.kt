/*
 * Shows a bottom sheet that reports a rebook status, with every text taken from the state. A base
 * card wraps a title and subtitle block, a footer line and a help prompt, and its action button
 * shows the state's button text in sentence case. A tap on that button and a dismiss request both
 * close the sheet through the caller's dismiss lambda. The "chat with us" link sends a navigation
 * action through dispatch instead. When the sheet leaves composition, a disposable effect
 * dispatches an action that clears the rebook status, however the sheet was closed.
 */
package com.lorralin.feature.payment.ui.components.bottomdialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.BottomSheetBaseCard
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerDesign
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.entities.common.states.RebookStatusUiState
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction

/**
 * Holds no state of its own. dismiss closes the host sheet, and dispatch receives both the
 * clear-status action and the help navigation action.
 */
@Composable
fun RebookBottomSheetComponent(
    state: RebookStatusUiState,
    dismiss: () -> Unit,
    dispatch: (Action) -> Unit,
) {

    // Clear the rebook status once the sheet leaves the composition
    DisposableEffect(Unit) {
        // Because the effect is keyed on Unit, it is set up once each time the sheet enters
        // composition. So onDispose fires only on leaving, not on a recomposition caused by a new
        // state.
        onDispose {
            dispatch(PaymentAction.RebookStatusAction.ClearRebookStatusAction)
        }
    }

    // The top padding is zero while the sides and bottom get 16dp.
    Column(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 0.dp,
            end = 16.dp,
            bottom = 16.dp
        ),
        verticalArrangement = Arrangement.Top
    ) {

        // onClick receives a BottomSheetAction. Both the tap and the dismiss-request subtypes end
        // in dismiss(), and any other subtype is ignored.
        BottomSheetBaseCard(actionText = state.buttonText.sentenceCase(),
            onClick = {
                if (it is BottomSheetAction.BottomSheetActionTap) {
                    dismiss()
                } else if (it is BottomSheetAction.BottomSheetDismissRequest) {
                    dismiss()
                }
            },
            content = {
                RContentInfoBottomSheetContainer(
                    data = RContentInfoBottomSheetContainerData(
                        title = state.title,
                        subtitle = state.subTitle
                    ),
                    design = RContentInfoBottomSheetContainerDesign(
                        contentAlignment = Alignment.Start,
                        textAlignment = TextAlign.Start,
                        disableHeaderDivider = false
                    ),
                    additionalContent = {
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            // The footer sits above the help row, and spacedBy(8.dp) puts the gap
                            // between them.
                            RText(
                                text = state.footerText,
                                style = MaterialTheme.localTypography.body_r
                            )
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                RText(
                                    text = stringResource(id = R.string.still_need_help),
                                    style = MaterialTheme.localTypography.body_r
                                )
                                // The clickable is only on this link text, so a tap on the "still
                                // need help" text beside it does nothing. The link does not call
                                // dismiss itself.
                                RText(
                                    text = stringResource(id = R.string.chat_with_us),
                                    modifier = Modifier
                                        .padding(start = 4.dp)
                                        .clickable(
                                            onClick = {
                                                dispatch(PaymentNavigateAction.OpenHelpScreenAction)
                                            }
                                        ),
                                    color = MaterialTheme.localColors.link,
                                    style = MaterialTheme.localTypography.body_bu_link,
                                    textDecoration = TextDecoration.Underline
                                )
                            }
                        }
                    }
                )
            })
    }
}

/**
 * Shows the sheet in the IDE preview only.
 */
@Composable
@Preview
fun RebookBottomSheetComponentPreview() {
    // The state's arguments are positional, and both lambdas are no-ops. So in the preview, taps
    // and the clear action dispatched on dispose have no effect.
    RebookBottomSheetComponent(
        state = RebookStatusUiState(
            "",
            "Sorry, your payment failed",
            "Try again with a different payment option",
            "Some content",
            null,
            "CHANGE PAYMENT OPTION",
            "If any amount taken, you will get it back"
        ),
        dismiss = {

        },
        dispatch = {

        }
    )
}
