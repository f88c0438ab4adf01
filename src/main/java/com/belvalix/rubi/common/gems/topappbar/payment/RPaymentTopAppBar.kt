/*
 * Builds a payment top app bar that shows the title and subtitle with a count-down timer indicator
 * in the actions slot. It turns the bar's and the timer's events into payment actions for the
 * caller. The timer's started flag lives in remembered state. The caller's startTimer value
 * overwrites it on each recomposition, and a StartTimer event from the indicator sets it to true.
 * With a null actionProvider, events are still handled but nothing is forwarded.
 */
package com.belvalix.rubi.common.gems.topappbar.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.actions.RPaymentTopAppBarActions
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.progressindicator.linear.CountDownTimerAction
import com.belvalix.rubi.crystals.progressindicator.linear.CountDownTimerDataProperties
import com.belvalix.rubi.crystals.progressindicator.linear.CountDownTimerDesignProperties
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor

import unnamed.RCountDownTimeIndicator

@Composable
fun RPaymentTopAppBar(
    dataProperties: RTopAppBarDataProperties,
    countDownTimerDataProperties: CountDownTimerDataProperties,
    designProperties: RTopAppBarDesignProperties? = RTopAppBarDesignProperties(),
    actionProvider: ((RPaymentTopAppBarActions) -> Unit)? = null
) {
    val startTimerState = remember { mutableStateOf(false) }
    // This runs on every recomposition, so a true set by a StartTimer event lasts only until the
    // next recomposition in which the caller passes false.
    startTimerState.value = countDownTimerDataProperties.startTimer

    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Only title and subTitle are copied into a fresh data object, and a null designProperties
        // falls back to the default design.
        RTopAppBar(
            dataProperties = RTopAppBarDataProperties(
                title = dataProperties.title,
                subTitle = dataProperties.subTitle
            ),
            designProperties = designProperties ?: RTopAppBarDesignProperties(),
            actions = {
                Box(modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp)) {
                    // Duration and text come from the caller, but startTimer is read from the
                    // shared state, so the indicator sees the value set by its own StartTimer
                    // event.
                    val properties = CountDownTimerDataProperties(
                        progressBarDuration = countDownTimerDataProperties.progressBarDuration,
                        timerTextValue = countDownTimerDataProperties.timerTextValue,
                        startTimer = startTimerState.value
                    )
                    // Timer colours are fixed here and cannot be set by the caller.
                    val countDownTimeIndicatorDesignProperties = CountDownTimerDesignProperties(
                        textColor = RColor.ALERT,
                        progressIndicatorColor = RColor.OUTLINEDISABLED,
                        backgroundColor = RColor.ALERT
                    )
                    RCountDownTimeIndicator(
                        designProperties = countDownTimeIndicatorDesignProperties,
                        dataProperties = properties
                    ) { action ->
                        if (action is CountDownTimerAction.TimerExpiry) {
                            actionProvider?.invoke(RPaymentTopAppBarActions.TimerExpiredAction)
                        } else if (action is CountDownTimerAction.CurrentProgressTimerAction) {
                            actionProvider?.invoke(RPaymentTopAppBarActions.CurrentTimerDataAction(action.remainingTimeInMilliSeconds))
                        } else if (action is CountDownTimerAction.StartTimer) {
                            // Writing the state recomposes the actions content, which rebuilds the
                            // properties with startTimer true.
                            startTimerState.value = true
                        }
                    }
                }
            },
            actionProvider = { action ->
                if (action is RTopAppBarActions.NavigationItemClicked) {
                    // Other top app bar actions are ignored.
                    actionProvider?.invoke(RPaymentTopAppBarActions.NavigationItemClicked)
                }
            }
        )
    }
}
