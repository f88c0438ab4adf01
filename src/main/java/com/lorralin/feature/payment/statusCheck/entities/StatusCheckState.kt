/*
 * Holds the immutable payment status check state, including the countdown time the timer side
 * effect reads when it first builds its timer.
 */
package com.lorralin.feature.payment.statusCheck.entities

import com.alrovex.flywheel.State
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.payment.statusCheck.domain.sideeffects.BASE_MILLI_TIME

data class StatusCheckState(
    val orderId: String? = null,
    val checkOrderStatusWithPass: Boolean = false,
    val errorMessage: String? = null,
    val paymentInstrumentName: String? = "Wallet",
    val shouldMoveToSrp: Boolean = false,
    val srcCity: CityData? = null,
    val destCity: CityData? = null,
    val doj: DateOfJourneyData? = null,
    val remainingTimeInMillis: Long? = BASE_MILLI_TIME, // Total Number Of Milliseconds Of Countdown to 7 Mins
    val isStatusCheckInProgress: Boolean = false,
    val snackBarData: SnackBarData = SnackBarData(""),
) : State {
    /**
     * The state's default passes an empty message, so the message is not null by default.
     */
    data class SnackBarData(
        val message: String? = null,
    )
}
