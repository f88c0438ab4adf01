package com.lorralin.redpay.core.ui.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetActions
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetData
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.RInfoBottomSheetContainer
import com.lorralin.redpay.core.R
import com.lorralin.redpay.foundation.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundation.entities.reqres.dortarix.WebPaymentData

/**
 * Asks before leaving the web payment: cancel only closes the dialog; confirm closes it and sends
 * UserPressedBackAction with the shown data. Nothing is drawn without data. This stack's (foundation)
 * form of corev2's dialog of the same name.
 */
@Composable
fun WebExitConfirmationDialogComponent(
    webPaymentData: WebPaymentData?,
    onAction: (Action) -> Unit,
    onDismissRequest: () -> Unit
) {
    if (webPaymentData != null) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Center) {
            RInfoBottomSheetContainer(
                data = InfoBottomSheetData(
                    primaryCtaText = stringResource(id = R.string.cancel_v2),
                    secondaryCtaText = stringResource(id = R.string.okayv2)
                ),
                actions = { action ->
                    when (action) {
                        is InfoBottomSheetActions.PrimaryCTAClicked -> onDismissRequest()
                        is InfoBottomSheetActions.SecondaryCTAClicked -> {
                            onDismissRequest()
                            onAction(WebPaymentAction.UserPressedBackAction(webPaymentData, null, null))
                        }
                    }
                })
        }
    }
}
