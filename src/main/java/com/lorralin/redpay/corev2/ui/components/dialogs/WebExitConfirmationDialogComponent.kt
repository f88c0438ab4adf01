/*
 * Shows a confirmation bottom sheet with cancel and okay buttons, but only while payment data is
 * present. Cancel only closes it. Okay closes it and then sends a back-press action that carries
 * the same data. The preview renders it with no-op callbacks.
 */
package com.lorralin.redpay.corev2.ui.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetActions
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetData
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.RInfoBottomSheetContainer
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundationv2.entities.reqres.dortarix.WebPaymentData

@Composable
fun WebExitConfirmationDialogComponent(
    data: WebPaymentData?,
    dispatch: (Action) -> Unit,
    onDismiss: () -> Unit
) {
    // When data is null, nothing is drawn. The caller can keep this composable in the tree and
    // show or hide the sheet by setting or clearing the data.
    if (data != null) {
        Column(
            modifier = Modifier, verticalArrangement = Arrangement.Center
        ) {
            // The primary button carries the cancel label and the secondary button carries the
            // okay label. The handler below relies on this pairing, so swapping the labels would
            // swap what each button does.
            RInfoBottomSheetContainer(data = InfoBottomSheetData(
                primaryCtaText = stringResource(id = R.string.cancel_v2),
                secondaryCtaText = stringResource(
                    id = R.string.okayv2
                )
            ),
                // Was onAnyCTAClicked = {} (empty): RInfoBottomSheetContainer reports every CTA through actions below.
                actions = { action ->
                    when (action) {
                        is InfoBottomSheetActions.PrimaryCTAClicked -> {
                            onDismiss()
                        }
                        is InfoBottomSheetActions.SecondaryCTAClicked -> {
                            // onDismiss runs before the action is dispatched, so the sheet is
                            // asked to close before the back press is handled.
                            onDismiss()
                            // data here is the non-null value from the check above, captured by
                            // this lambda.
                            dispatch(WebPaymentAction.UserPressedBackAction(data, null, null))
                        }
                    }
                })
        }
    }
}

@Preview
@Composable
fun preview() {
    // Both callbacks are no-ops, so pressing a button in the preview does nothing.
    WebExitConfirmationDialogComponent(WebPaymentData(
        "",
        "",
        "",
        endUrls = listOf(),
        "",
        "",
        ""
    ), {}, {})
}
