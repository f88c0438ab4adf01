/*
 * Shows the generic customer-info error as a bottom sheet with a local error image, a title, a
 * subtitle and one action labelled from select_diff_bus. Both the action tap and the close
 * callback call dismiss. dismiss dispatches two actions in a fixed order: first close this sheet
 * by its key, then open bus search.
 */
package com.lorralin.feature.custinfo.ui.bottomSheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.ContentScale
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction

@Composable
fun CustInfoErrorBottomSheet(
    dispatch : (Action) -> Unit
) {
    // The first argument is passed by position as null. Both callbacks are wrapped in remember
    // keyed on dispatch, so the same lambdas survive recomposition and are rebuilt only when a
    // different dispatch is passed in.
    CustInfoGenericBottomSheet(
        null,
        actionText = AppUtils.getStringResource(R.string.select_diff_bus),
        content = {
            RContentInfoBottomSheetContainer(
                data = RContentInfoBottomSheetContainerData(
                    leadImage = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.ci_error_icon,
                        scaleType = ContentScale.Fit
                    ),
                    title = AppUtils.getStringResource(R.string.generic_error_title),
                    subtitle = AppUtils.getStringResource(R.string.generic_error),
                )
            )
        },
        actionTap =  remember(dispatch) {
            {
                dismiss(dispatch)
            }
        },
        close = remember(dispatch) {
            {
                // Closing the sheet produces the same two dispatches as the action button, so
                // either exit ends on bus search.
                dismiss(dispatch)
            }
        }
    )
}

// Closes the error sheet and sends the user back to bus search
private fun dismiss(dispatch : (Action) -> Unit) {
    // The literal key is what identifies this sheet to the close action.
    dispatch(BottomSheetNavigationAction.CloseBottomSheet("CUST_INFO_ERROR_BOTTOM_SHEET"))
    // This is sent after the close action, so the sheet's removal is requested before navigation
    // begins.
    dispatch(CustInfoNavigationAction.OpenBusSearchScreen)
}
