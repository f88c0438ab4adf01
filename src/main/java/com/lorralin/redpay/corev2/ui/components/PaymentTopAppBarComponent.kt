/*
 * Renders the payment top app bar with a countdown timer, and sends the bar's actions back out.
 * The timer text comes from a flow of event actions. The title is the head of a deque. Back clicks
 * go to the back-pressed dispatcher, and timer expiry is sent on as a timeout action.
 */
package com.lorralin.redpay.corev2.ui.components

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RPaymentTopAppBarActions
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import java.util.Deque

@Composable
fun PaymentTopAppBarComponent(
    title: Deque<String>,
    totalTime: Long,
    dispatch: (Action) -> Unit,
    onBackPressedDispatcher: OnBackPressedDispatcher?,
    modifier: Modifier = Modifier,
    showTimer: Boolean,
    eventActions: Flow<EventAction>,
    subtitle: String? = null,
    showTimerComponent: Boolean = true,
) {
    // Only UpdateRemainingTimeAction events pass the filter. Until the first one arrives, the
    // timer text is empty. Collection follows the lifecycle, so it pauses while the owner is below
    // STARTED.
    val timerState =
        eventActions.filterIsInstance<RedPayTimerAction.UpdateRemainingTimeAction>().collectAsStateWithLifecycle(
            initialValue = RedPayTimerAction.UpdateRemainingTimeAction(
                timeInMilliSeconds = 0,
                remainingTime = ""
            )
        )
    val paymentCountDownTimerDataProperties = PaymentCountDownTimerDataProperties(
        progressBarDuration = totalTime,
        timerTextValue = timerState.value.remainingTime,
        startTimer = showTimer
    )

    val paymentCountDownTimerDesignProperties = PaymentCountDownTimerDesignProperties(
        isShowTimerComponent = showTimerComponent
    )
    // peek reads the head without removing it and gives null for an empty deque, so an empty deque
    // yields an empty title.
    val rTopAppBarDataProperties = RTopAppBarDataProperties(title.peek().orEmpty(), subTitle = subtitle)

    PaymentTopAppBar(
        dataProperties = rTopAppBarDataProperties,
        countDownTimerDataProperties = paymentCountDownTimerDataProperties,
        countDownTimerDesignProperties = paymentCountDownTimerDesignProperties
    ) { event ->
        when (event) {
            is RPaymentTopAppBarActions.NavigationItemClicked -> {
                // With a null dispatcher, the navigation click does nothing.
                onBackPressedDispatcher?.onBackPressed()
            }

            is RPaymentTopAppBarActions.TimerExpiredAction -> {
                // Any bar action other than these two is ignored.
                dispatch(RedPayTimerAction.TimeoutAction)
            }
            else -> {}
        }
    }

}
