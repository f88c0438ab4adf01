/*
 * Keeps one composable lambda that draws PaymentTopAppBar with only literal values. It shows a
 * wallet title and a countdown timer that is visible and started, with a 10000 ms progress
 * duration and the text "05:45".
 */
package com.lorralin.feature.payment.statusCheck

import androidx.compose.runtime.Composable
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.lorralin.redpay.corev2.ui.components.PaymentCountDownTimerDataProperties
import com.lorralin.redpay.corev2.ui.components.PaymentCountDownTimerDesignProperties
import com.lorralin.redpay.corev2.ui.components.PaymentTopAppBar

object PaymentBaseAcitvityV2Singletons {
    /**
     * The timer text and the progress duration are separate literals, so changing one does not
     * change the other.
     */
    val lambda1: @Composable () -> Unit = {
        PaymentTopAppBar(
            dataProperties = RTopAppBarDataProperties(
                title = "Boost Wallet",
            ),
            countDownTimerDataProperties = PaymentCountDownTimerDataProperties(
                progressBarDuration = 10000L,
                timerTextValue = "05:45",
                startTimer = true,
            ),
            countDownTimerDesignProperties = PaymentCountDownTimerDesignProperties(isShowTimerComponent = true)
        )
    }
}
