/*
 * Shows a modal bottom sheet telling the user a voucher payment is still being processed, with a
 * centred help button below the message. Close taps and dismiss requests from the sheet header are
 * turned into a dismiss navigation action sent through dispatch. Taps inside the info container go
 * to the actions callback unchanged, and the help button dispatches a self-help action.
 */
package com.lorralin.feature.payment.offlinevouchers.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerDesign
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.offlinevouchers.actions.VoucherNavigationAction

/**
 * dispatch carries navigation actions out of the screen, while actions receives only the info
 * container's own bottom-sheet actions.
 */
@Composable
fun OfflineVoucherInProgressComponent(
    dispatch: (Action) -> Unit,
    actions: (BottomSheetAction) -> Unit
){
    // The sheet state is remembered, so it survives recompositions while this composable stays on
    // screen.
    val state = rememberModalBottomSheetState(true)
    // The header holds only a cross icon, and its taps reach onDismiss.
    val data = BottomSheetDataPropertiesV2(
        header = BottomSheetDataPropertiesV2.Header(
            leadingImageModel = RContent(
                type = RContentType.ICON,
                source = R.drawable.rubi_ic_cross_icon
            )
        )
    )

    // Only close taps and dismiss requests are mapped. Any other action from the sheet wrapper is
    // dropped here, so it never reaches dispatch or actions.
    val onDismiss: (BottomSheetAction) -> Unit = { action ->
        when (action) {
            is BottomSheetAction.BottomSheetCloseTap,
            is BottomSheetAction.BottomSheetDismissRequest -> {
                dispatch(VoucherNavigationAction.DismissDialogAction)
            }

            else -> {}
        }
    }
    RModalBottomSheetV2(
        sheetState = state, bottomSheetData = data, onClick = onDismiss
    ){
        // The container's taps are routed to actions rather than onDismiss, so they bypass the
        // dismiss filtering. Its inner header is given an empty title because the outer sheet
        // already draws the close icon.
        RContentInfoBottomSheetContainer(
            data = RContentInfoBottomSheetContainerData(
                leadImage = RContent(
                    type = RContentType.LOTTIE_RAW,
                    source = R.raw.payment_under_process,
                    scaleType = ContentScale.Fit
                ),
                title = AppUtils.getStringResource(R.string.payment_is_under_process)
                    .sentenceCase(),
                actionText = AppUtils.getStringResource(R.string.voucher_in_progress),
                secondaryText = AppUtils.getStringResource(R.string.text_view_all_vouchers)
                    .sentenceCase(),
                header = BottomSheetDataPropertiesV2.Header("")
            ),
            design = RContentInfoBottomSheetContainerDesign(),
            actions = actions
        )

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Each tap dispatches a fresh OnSelfHelpClickAction instance, whereas dismissal reuses
            // the single DismissDialogAction object.
            RTextButton(
                buttonText = AppUtils.getStringResource(R.string.voucher_getHelp),
                style = MaterialTheme.localTypography.subhead_b,
                color = RColor.PRIMARYTEXT,
                enabled = true,
                onClick = {
                    dispatch(VoucherNavigationAction.OnSelfHelpClickAction())
                }
            )
        }
    }
}
