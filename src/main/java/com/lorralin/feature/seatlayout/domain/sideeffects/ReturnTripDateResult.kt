/*
 * Handles a returned value by reading a Date from the "dateObj" intent extra, turning it into a
 * Calendar and handing it to the core communicator as the chosen round-trip date. The
 * opted-return-trip analytics callback runs just before that hand-off.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import java.util.Calendar
import java.util.Date

internal class ReturnTripDateResult(
    private val context: Context,
    private val onOptedReturnTrip: (SeatLayoutAnalyticsActions) -> Unit,
) : (Any) -> Unit {

    /**
     * Values that are not an Intent, and intents with no Date under "dateObj", are ignored, so
     * neither the callback nor the communicator runs.
     */
    override fun invoke(value: Any) {
        if (value is Intent) {
            val intent = value
            if (intent.getSerializableExtra("dateObj") != null && intent.getSerializableExtra(
                    "dateObj") is Date) {
                val oopDate = intent.getSerializableExtra("dateObj")!! as Date
                val calendar = Calendar.getInstance().apply {
                    time = oopDate
                }
                // The analytics callback fires even when the communicator instance turns out to be
                // null.
                onOptedReturnTrip(SeatLayoutAnalyticsActions.OptedReturnTripJourney)
                // When a communicator exists, the context must be an Activity, or the cast below
                // throws ClassCastException.
                AppCommunicatorHelper.coreCommunicatorInstance?.setSelectedRoundTripDateOpenSRP(
                    calendar,
                    context as Activity
                )
            }
        }
    }
}
