/*
 * Renders a right-aligned text link whose label is the RTC validation pop-up title. Tapping it
 * dispatches an action to open the smart card bottom sheet and then an analytics event. Both
 * actions are sent only when popUpDetails and its items are non-null; otherwise the tap does
 * nothing.
 */
package com.lorralin.feature.custinfo.country.india.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.custinfo.RTCValidations
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction

@Composable
internal fun SmartCardComponent(
    modifier: Modifier,
    rtcValidations: RTCValidations,
    dispatch: (Action) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        RTextButton(
            buttonText = rtcValidations.popUpDetails?.title ?: "",
            color = RColor.LINK,
            onClick = {
                rtcValidations.popUpDetails?.let { popUpDetails ->
                    popUpDetails.items?.let {
                        // The "SMART_CARD" key selects which bottom sheet opens, and this action
                        // is dispatched before the analytics event.
                        dispatch(BottomSheetNavigationAction.OpenBottomSheet("SMART_CARD"))
                        dispatch(CustInfoAnalyticsEventAction.ShowSmartCardBottomSheetAction)
                    }
                }
            },
        )
    }
}
