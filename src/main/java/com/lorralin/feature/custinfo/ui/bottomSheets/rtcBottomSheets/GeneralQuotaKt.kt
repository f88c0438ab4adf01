/*
 * Shows a bottom sheet with a fixed title, an okay button and one fixed message. The button and
 * the close control both dispatch CloseBottomSheet with the "GENERAL_QUOTA" key, so either path
 * ends the same way. Neither getState nor states is read here.
 */
package com.lorralin.feature.custinfo.ui.bottomSheets.rtcBottomSheets

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.bottomSheets.CustInfoGenericBottomSheet
import com.lorralin.feature.custinfo.ui.bottomSheets.GenericSheetContent
import kotlinx.coroutines.flow.Flow

@Composable
fun GeneralQuotaBottomSheet(getState: () -> CustInfoScreenState, states: Flow<CustInfoScreenState>, dispatch: (Action) -> Unit) {
    CustInfoGenericBottomSheet(
            title = AppUtils.getStringResource(R.string.general_quota_seat_txt),
            actionText = AppUtils.getStringResource(R.string.text_okay),
            content = { GeneraQuotaSeat() },
            actionTap = { dispatch(BottomSheetNavigationAction.CloseBottomSheet("GENERAL_QUOTA")) },
            close = { dispatch(BottomSheetNavigationAction.CloseBottomSheet("GENERAL_QUOTA")) }
    )
}

@Composable
private fun GeneraQuotaSeat() {
    // The body text comes only from a string resource, so the sheet shows the same message every
    // time it opens.
    GenericSheetContent(data = AppUtils.getStringResource(R.string.ksrtc_female_seat_error))
}
