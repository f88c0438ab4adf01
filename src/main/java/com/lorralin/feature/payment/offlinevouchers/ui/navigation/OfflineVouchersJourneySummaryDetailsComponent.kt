/*
 * Shows a voucher booking's details in a modal bottom sheet and reports its closing to the
 * caller's dispatcher. One remembered sheet state drives both the sheet's shape and the close
 * handling, which animates the sheet away before sending a dismiss action. The sheet body is
 * rebuilt from the passed screen state on each recomposition.
 */
package com.lorralin.feature.payment.offlinevouchers.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.offlinevouchers.di.VoucherDetailsProvider
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import com.lorralin.feature.payment.offlinevouchers.actions.VoucherNavigationAction
import com.lorralin.feature.payment.ui.components.items.summary.BookingSummaryTopView
import com.lorralin.feature.payment.ui.components.items.summary.getSheetShapeBasedOnState
import kotlinx.coroutines.launch

@Composable
fun OfflineVouchersJourneySummaryDetailsComponent(
    dispatch: (Action) -> Unit,
    state: OfflineVoucherScreenState,
) {
    val bottomSheetState = rememberModalBottomSheetState(true)
    // Scope bound to this composable's lifetime, needed because hide() suspends while it animates;
    // leaving the composition cancels any hide still running.
    val scope = rememberCoroutineScope()

    val bottomSheetProperties =
        BottomSheetDataProperties(
            title = AppUtils.getStringResource(R.string.bus_booking_details),
            null,
        )
    RModalBottomSheet(
        sheetState = bottomSheetState,
        bottomSheetData = bottomSheetProperties,
        design =
        BottomSheetDesign(
            sheetShape = getSheetShapeBasedOnState(bottomSheetState.currentValue),
            titleStyle = TitleStyle.STANDARD,
            isCloseEnabled = true,
        ),
        provider = object : ActionProvider {
            override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
            // Hide the sheet on title click, close tap or dismiss, then close the dialog once it is gone
            if (action is TitleActionProvider.ActionClicked || action is BottomSheetAction.BottomSheetCloseTap || action is BottomSheetAction.BottomSheetDismissRequest) {
                // invokeOnCompletion also runs when the hide coroutine is cancelled, not only when
                // it finishes.
                scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                    // Dispatches only if the sheet really ended hidden; a hide cancelled while the
                    // sheet is still visible sends no dismiss action.
                    if (!bottomSheetState.isVisible) {
                        dispatch(VoucherNavigationAction.DismissDialogAction)
                    }
                }
            }
            }
        },
    ) {
        // Gets the same dispatch so actions from the summary content reach the screen's handler.
        BookingSummaryTopView(dispatch, VoucherDetailsProvider.getVoucherOrderDetails(state))
    }
}
