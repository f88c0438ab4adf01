/*
 * Shows the streak payment bottom sheet for the selected onward bus's operator and turns its three
 * callbacks into dispatched actions. State comes from a Flow collected as Compose state, seeded
 * from getState. Unlock and history clicks each dispatch a streak flag action and an opted-in or
 * opted-out analytics event, then dispatch the proceed-to-payment navigation action after a delay.
 * Dismiss only closes the sheet under the "TR_AB" key. The sheet's op id collection is PRIMO when
 * the first rgbProgram entry equals the PRIMO id, otherwise DEFAULT.
 */
package com.lorralin.feature.custinfo.ui.bottomSheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.Constants
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants
import com.lorralin.streaks.ui.components.custinfo.StreakCustInfoPaymentBottomSheet
import com.lorralin.streaks.utils.Constants.StreakOpIdCollection
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun StreakABWrapperBottomSheet(
    getState: () -> CustInfoScreenState,
    states: Flow<CustInfoScreenState>,
    dispatch: (Action) -> Unit
) {
    // Seeding with getState() lets the first composition read the current state; each later
    // emission from states recomposes the sheet.
    val screenState = states.collectAsState(initial = getState())
    val coroutineScope = rememberCoroutineScope()
    val intentData = screenState.value.custInfoIntentData
    // If the intent data, onward trip, selected bus or operator id is null, the let block is
    // skipped and no sheet is shown.
    val operatorId = intentData?.onwardTripData?.selectedBus?.operatorId
    operatorId?.let { opId ->
        StreakCustInfoPaymentBottomSheet(
            opId = opId.toLong(),
            onUnlockClick = {
                dispatch(CustInfoAction.StreakUnlockClicked)
                dispatch(
                    CustInfoAnalyticsEventAction.CustInfoStreakABAction(
                        clickEvent = "Bottom sheet interaction",
                        value = "Opted in",
                        copyEventReq = false
                    )
                )
                coroutineScope.launch {
                    // The job runs in the composition's scope, so leaving composition within these
                    // 2500 ms cancels it and no navigation action is dispatched.
                    delay(2500)
                    dispatch(
                        CustInfoNavigationAction.ProceedToPaymentScreenClickedAction(
                            validateApiStatus = CustInfoV2Constants.VALIDATE_API_STATUS.UNKNOWN,
                            isFromStreakAb = true
                        )
                    )
                }
            },
            onDismiss = {
                dispatch(BottomSheetNavigationAction.CloseBottomSheet("TR_AB"))
            },
            onHistoryClick = {
                dispatch(CustInfoAction.StreakUnlockClickRemove)
                dispatch(
                    CustInfoAnalyticsEventAction.CustInfoStreakABAction(
                        clickEvent = "Bottom sheet interaction",
                        value = "Opted out",
                        copyEventReq = false
                    )
                )
                coroutineScope.launch {
                    // Opting out waits only 300 ms before the same navigation action, which is
                    // still flagged isFromStreakAb.
                    delay(300)
                    dispatch(
                        CustInfoNavigationAction.ProceedToPaymentScreenClickedAction(
                            validateApiStatus = CustInfoV2Constants.VALIDATE_API_STATUS.UNKNOWN,
                            isFromStreakAb = true
                        )
                    )
                }
            },
            streakOpIdCollection = if(screenState.value.custInfoIntentData?.rgbProgram?.firstOrNull() == Constants.RgbProgram.PRIMO.id)
                StreakOpIdCollection.PRIMO else StreakOpIdCollection.DEFAULT
        )
    }
}
