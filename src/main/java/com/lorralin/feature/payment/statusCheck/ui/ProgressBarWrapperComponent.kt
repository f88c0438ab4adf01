/*
 * Renders the payment top app bar with a countdown timer for the status check screen. The timer
 * text comes from UpdateRemainingTime events filtered out of eventActions and collected as Compose
 * state. Presses on the bar are turned into actions through dispatch: navigation clicks send a
 * navigation action built from the current state, and timer expiry sends a timeout action.
 */
package com.lorralin.feature.payment.statusCheck.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RPaymentTopAppBarActions
import com.lorralin.feature.payment.statusCheck.entities.StatusCheckState
import com.lorralin.feature.payment.statusCheck.entities.actions.StatusCheckAction
import com.lorralin.feature.payment.statusCheck.entities.actions.StatusCheckNavigationAction
import com.lorralin.redpay.corev2.ui.components.PaymentCountDownTimerDataProperties
import com.lorralin.redpay.corev2.ui.components.PaymentCountDownTimerDesignProperties
import com.lorralin.redpay.corev2.ui.components.PaymentTopAppBar
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

@Composable
@Suppress("LongParameterList")
fun ProgressBarWrapperComponent (
    state: StatusCheckState,
    title: String,
    dispatch: (action: Action) -> Unit,
    eventActions: Flow<EventAction>
) {
    // Until the first UpdateRemainingTime event arrives, the placeholder initial value supplies
    // the timer text, and each later event replaces it. Collection only runs while the lifecycle
    // is at least STARTED.
    val timerState by
    eventActions.filterIsInstance<StatusCheckAction.TimerActions.UpdateRemainingTime>()
        .collectAsStateWithLifecycle(
            StatusCheckAction.TimerActions.UpdateRemainingTime(0, "",  )
        )
    // The progress bar length is fixed at 7*60*1000 = 420,000 ms (seven minutes), whatever
    // timerState holds, so only the displayed text follows the events.
    PaymentTopAppBar(
        dataProperties = RTopAppBarDataProperties(
            title = title
        ),
        countDownTimerDataProperties = PaymentCountDownTimerDataProperties(
            progressBarDuration = 7*60*1000L,
            timerTextValue = timerState.formattedTime,
            startTimer = true
        ),
        countDownTimerDesignProperties = PaymentCountDownTimerDesignProperties(
            isShowTimerComponent = true
        ),
        onAction = { action ->
            when(action) {
                is RPaymentTopAppBarActions.NavigationItemClicked -> {
                    // srcCity, destCity and doj are read from the state passed in on the latest
                    // recomposition, so the click uses current values.
                    dispatch(StatusCheckNavigationAction.NavigateToSrpScreen(state.srcCity, state.destCity, state.doj))
                }
                is RPaymentTopAppBarActions.TimerExpiredAction -> {
                    // Any other top app bar action falls to the empty else branch and is ignored.
                    dispatch(RedPayTimerAction.TimeoutAction)
                }
                else -> {}
            }
        }
    )
}
