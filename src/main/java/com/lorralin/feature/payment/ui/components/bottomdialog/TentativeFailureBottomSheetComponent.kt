/*
 * Shows a payment failure as a bottom sheet whose image, texts and image size come from
 * TentativeFailureData, and turns a tap on its action into a navigate-back action carrying the
 * data's isUnblock flag. The preview renders it on a component-coloured box with a local drawable
 * and a dispatch that does nothing.
 */
package com.lorralin.feature.payment.ui.components.bottomdialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerDesign
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

@Composable
fun TentativeFailureBottomSheetComponent(
data: RedPaymentScreenState.TentativeFailureData,
dispatch: (Action) -> Unit
) {
Column(
horizontalAlignment = Alignment.CenterHorizontally,
)
{
// Swallowing the system back press while this sheet is composed leaves its action as the way out,
// and that action reports whether the seat was unblocked.
BackHandler {
// No-op to disable back button
}
RContentInfoBottomSheetContainer(
data = RContentInfoBottomSheetContainerData(
leadImage = data.icon,
title = data.errMsg,
subtitle = data.detailedErrMsg,
actionText = data.btnText,
),
design = RContentInfoBottomSheetContainerDesign(
isBiggerImage = data.isBiggerImage
),
actions = {
if (it is BottomSheetAction.BottomSheetActionTap) {
// Other BottomSheetAction kinds fall through untouched; only a tap dispatches, once per tap.
dispatch(
PaymentNavigateAction.NavigateBackToRespectiveScreenAction(
isSeatUnblocked = data.isUnblock,
)
)
}
}
)
}
}

@Composable
@Preview
fun preview1(){
Box(
modifier = Modifier.background(RColor.COMPONENT.getColor())
)
{
val iconT = RContent(
type = RContentType.LOCAL_ID,
source = R.drawable.seat_error
)
// The empty lambda drops any dispatched action, so tapping in the preview changes nothing.
TentativeFailureBottomSheetComponent(
RedPaymentScreenState.TentativeFailureData(
errMsg = "Something went wrong",
detailedErrMsg = "Please try again later",
icon = iconT,
btnText = "hbjn",
isBiggerImage = true,
isUnblock = false
),{}
)
}
}
