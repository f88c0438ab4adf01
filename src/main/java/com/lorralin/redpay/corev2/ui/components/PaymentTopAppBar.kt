/*
 * Builds a top app bar with a title, a subtitle and a countdown timer indicator in the bar's
 * action slot. The caller's timer data and colours are copied into new property objects for the
 * indicator. The indicator's startTimer comes from a local state flag, not straight from the
 * caller. Events go back out through one optional onAction callback: timer expiry, timer progress
 * and navigation clicks become RPaymentTopAppBarActions, while the indicator's StartTimer only
 * sets the local flag.
 */
package com.lorralin.redpay.corev2.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RPaymentTopAppBarActions
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.progressindicator.linear.CountDownTimerAction
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties

import unnamed.PaymentCountDownTimeIndicator

/**
 * onAction may be null; then every translated event is dropped, but a StartTimer action still
 * updates the local flag.
 */
@Composable
@Suppress(
    "PropertyUsedBeforeDeclaration",
    "MaxLineLength",
    "MatchingDeclarationName",
    "StringLiteralDuplication",
)

fun PaymentTopAppBar(
    dataProperties: RTopAppBarDataProperties,
    countDownTimerDataProperties: PaymentCountDownTimerDataProperties,
    countDownTimerDesignProperties: PaymentCountDownTimerDesignProperties,
    onAction: ((RPaymentTopAppBarActions) -> Unit)? = null,
) {
    // Synced from the caller on every composition; the indicator's StartTimer action switches it on.
    val timerState = remember { mutableStateOf(false) }
    // This write runs on each recomposition of PaymentTopAppBar, so a true set by StartTimer lasts
    // only until the caller's startTimer is copied in again; if the caller still passes false, the
    // flag returns to false.
    timerState.value = countDownTimerDataProperties.startTimer
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Only title and subTitle go into the new RTopAppBarDataProperties, so other fields the
        // caller set on dataProperties do not reach the bar.
        RTopAppBar(
            dataProperties = RTopAppBarDataProperties(
                title = dataProperties.title,
                subTitle = dataProperties.subTitle,
            ),
            designProperties = RTopAppBarDesignProperties(
                showActionView = false,
            ),
            actions = {
                Box(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // startTimer is read from timerState, so a StartTimer action sent by this
                    // indicator feeds back into its own next input; duration, text and the four
                    // design values are copied unchanged.
                    PaymentCountDownTimeIndicator(
                        dataProperties = PaymentCountDownTimerDataProperties(
                            progressBarDuration = countDownTimerDataProperties.progressBarDuration,
                            timerTextValue = countDownTimerDataProperties.timerTextValue,
                            startTimer = timerState.value,
                        ),
                        designProperties = PaymentCountDownTimerDesignProperties(
                            progressIndicatorColor = countDownTimerDesignProperties.progressIndicatorColor,
                            backgroundColor = countDownTimerDesignProperties.backgroundColor,
                            textColor = countDownTimerDesignProperties.textColor,
                            isShowTimerComponent = countDownTimerDesignProperties.isShowTimerComponent,
                        ),
                        dispatchAction = remember(onAction, timerState) {
                            // Remembered with onAction and timerState as keys; timerState is
                            // itself remembered, so a new dispatcher is built only when onAction
                            // changes.
                            object : ((Action) -> Unit) {
                                override fun invoke(action: Action) {
                                    // Example: a CurrentProgressTimerAction with
                                    // remainingTimeInMilliSeconds 30000 reaches the caller as
                                    // CurrentTimerDataAction(30000); StartTimer is handled here
                                    // and never forwarded, and any other Action is ignored.
                                    when (action) {
                                        is CountDownTimerAction.TimerExpiry -> onAction?.invoke(
                                            RPaymentTopAppBarActions.TimerExpiredAction,
                                        )

                                        is CountDownTimerAction.CurrentProgressTimerAction -> onAction?.invoke(
                                            RPaymentTopAppBarActions.CurrentTimerDataAction(
                                                action.remainingTimeInMilliSeconds,
                                            ),
                                        )
                                        is CountDownTimerAction.StartTimer ->
                                            timerState.value = true

                                        else -> {}
                                    }
                                }
                            }
                        },
                    )
                }
            },
            actionProvider = remember(onAction) {
                {
                    // Of the bar's own actions, only NavigationItemClicked is passed on, as the
                    // RPaymentTopAppBarActions version; every other RTopAppBarActions value is
                    // dropped.
                    when (it) {
                        is RTopAppBarActions.NavigationItemClicked -> onAction?.invoke(
                            RPaymentTopAppBarActions.NavigationItemClicked,
                        )

                        else -> {}
                    }
                }
            },
        )
    }
}
