/*
 * Shows the child fare policy as a bottom sheet: a title, four policy lines taken from string
 * resources, and an okay button. The sheet does not read the screen state. Closing happens only by
 * dispatching a close action with the key "CHILD_FARE", whether the user taps the button or closes
 * the sheet.
 */
package com.lorralin.feature.custinfo.ui.bottomSheets.rtcBottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.bottomSheets.CustInfoGenericBottomSheet
import com.lorralin.feature.custinfo.ui.bottomSheets.RowViewComponent
import kotlinx.coroutines.flow.Flow

@Composable
internal fun ChildFarePolicyBottomSheet(
    getState: () -> CustInfoScreenState,
    states: Flow<CustInfoScreenState>,
    dispatch: (Action) -> Unit,
) {
    // Both actionTap and close send the same CloseBottomSheet("CHILD_FARE") action, so tapping
    // okay and dismissing the sheet behave the same way.
    CustInfoGenericBottomSheet(
        title = AppUtils.getStringResource(R.string.child_fare_policy),
        actionText = AppUtils.getStringResource(R.string.text_okay),
        content = {
            ChildFarePolicyUiContent()
            },
        actionTap = {
            dispatch(BottomSheetNavigationAction.CloseBottomSheet("CHILD_FARE"))
        },
        close = {
            dispatch(BottomSheetNavigationAction.CloseBottomSheet("CHILD_FARE"))
        },
    )
}

@Preview
@Composable
private fun ChildFarePolicyUiContent(){
    // The white background, 16dp top padding and 12dp spacing between rows set the layout of the
    // sheet body.
    Column(
        Modifier.background(RColor.FULLWHITE.getColor())
            .padding(top = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The rows show the policy strings in order 0 to 3, one row per string.
        RowViewComponent(
            AppUtils.getStringResource(R.string.child_policy_0)
        )
        RowViewComponent(
            AppUtils.getStringResource(R.string.child_policy_1)

        )
        RowViewComponent(
            AppUtils.getStringResource(R.string.child_policy_2)
        )
        RowViewComponent(
            AppUtils.getStringResource(R.string.child_policy_3)
        )
    }
}
