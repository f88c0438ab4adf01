/*
 * Sealed outcomes of a seat status check, so a when over them can be exhaustive.
 */
package com.lorralin.feature.seatlayout.entities.actions

import android.content.Context
import com.alrovex.flywheel.Action

sealed interface SeatLayoutConcludeActions : Action {

    data class SeatStatusCheckCompletedSuccessfullyAction(
        val context: Context,
        val isAvailable: Boolean = true,
    ) : SeatLayoutConcludeActions

    /**
     * Both fields default to null, so a failure may carry neither.
     */
    data class SeatStatusCheckFailedAction(
        val message: String? = null,
        val messageId: Int? = null
    ): SeatLayoutConcludeActions

}
