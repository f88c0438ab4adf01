/*
 * Declares a sealed set of Action types, so a when over StatusCheckStateAction can cover every
 * case without an else.
 */
package com.lorralin.feature.payment.statusCheck.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData

sealed interface StatusCheckStateAction : Action {
    /**
     * message is nullable, so the error update may carry no text.
     */
    data class UpdateErrorStateOfScreen(
        val message: String?
    ) : StatusCheckStateAction
    /**
     * Only orderId has no default; omitted flags become false and omitted cities, date, time and
     * instrument become null.
     */
    data class UpdateIntentAtStateAndStartPolling(
        val orderId: String?,
        val checkOrderStatusWithPass: Boolean = false,
        val shouldMoveToSrp: Boolean = false,
        val srcCity: CityData? = null,
        val destCity: CityData? = null,
        val doj: DateOfJourneyData? = null,
        val remainingTimeInMillis: Long? = null,
        val instrumentName: String? = null
    ) : StatusCheckStateAction
    data class UpdateApiLStatusProgress(val isLoading: Boolean) : StatusCheckStateAction
    data class ShowSnackBarWithMessage(val message: String = "") : StatusCheckStateAction
}
