/*
 * Handles the outcome of the cancellation sheet. The sheet is always closed first. On success the
 * websocket connection is also closed, and the code then either leaves the screen or reloads the
 * search list, depending on isFromFlow. The sheet height is reset to 460 dp whatever the outcome.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.ondcConfig

class CancelBookingResultAction(
    private val actionSink: (Action) -> Unit,
    private val isFromFlow: Boolean,
    private val onExit: () -> Unit,
    private val stateHolder: State<OndcAutoBookingFlowScreenState>,
    private val sheetHeight: MutableState<Dp>,
) : (Boolean) -> Unit {
    /**
     * When isSuccess is false, only the sheet-close action and the height reset run.
     */
    override fun invoke(isSuccess: Boolean) {
        actionSink(OndcAutoBookingFlowActions.closeCancellationBSAction)
        if (isSuccess) {
            actionSink(OndcAutoBookingFlowActions.CloseWebsocketConnectionAction)

            if (isFromFlow) {
                // Bookings opened from the booking list return through onExit rather than going to
                // home navigation.
                if (stateHolder.value.intentData.isFromMyBooking)
                    onExit()
                else {
                    // When no onHomeNavigation callback is configured, the code falls back to
                    // onExit.
                    ondcConfig.onHomeNavigation?.invoke() ?: onExit()
                }
            } else
                getSearchListData(
                    actionSink
                )
        }

        sheetHeight.value = 460.dp
    }
}
