/*
 * Renders the senior citizen concession sheet from screen state. The states flow is collected and
 * seeded with getState(), so the first frame already has a value and later updates recompose the
 * sheet. The body appears only when rTCValidationParams is non-null. It then shows one policy
 * message chosen from two validation flags. The button and the close control both dispatch
 * CloseBottomSheet with "SENIOR_CITIZEN".
 */
package com.lorralin.feature.custinfo.ui.bottomSheets.rtcBottomSheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.custinfo.RTCValidations
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.states.BottomSheetData
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.bottomSheets.CustInfoGenericBottomSheet
import com.lorralin.feature.custinfo.ui.bottomSheets.GenericSheetContent
import kotlinx.coroutines.flow.Flow

@Composable
fun SeniorCitizenBottomSheet(getState: () -> CustInfoScreenState, states: Flow<CustInfoScreenState>, dispatch: (Action) -> Unit) {
    val state by states.collectAsState(initial = getState())
    // A missing key gives null, but a stored value of another type would make this cast throw.
    val bottomSheetState = state.bottomSheetState["SENIOR_CITIZEN"] as BottomSheetData?
    CustInfoGenericBottomSheet(
            title = AppUtils.getStringResource(R.string.senior_citizen_concession),
            actionText = AppUtils.getStringResource(R.string.text_okay),
            content = { state.rTCValidationParams?.let { SeniorCitizenSheetContent(validations = it) } },
            actionTap = { dispatch(BottomSheetNavigationAction.CloseBottomSheet("SENIOR_CITIZEN")) },
            close = { dispatch(BottomSheetNavigationAction.CloseBottomSheet("SENIOR_CITIZEN")) }
    )
}

@Composable
private fun SeniorCitizenSheetContent(validations: RTCValidations) {
    // Order decides ties: when both flags are true, only the first branch's message is used.
    val message = when {
        validations.showSeniorCitizenFareAlert -> R.string.ksrtc_policy_5_senior_citizen_concession
        validations.showCTUSeniorCitizenAlert -> R.string.ctu_policy_senior_citizen_concession
        else -> null
    }
    // With neither flag set, message is null and the sheet body stays empty.
    message?.let {
        GenericSheetContent(data = AppUtils.getStringResource(it))
    }
}
