package com.lorralin.feature.ondcAuto.ui.search

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction

/**
 * Fires [onAction] with [OndcAutoCommonAction.LocationNudgeClicked] and then,
 * if the result is true, invokes [onConfirmed].
 */
internal class LocationNudgeResultHandler(
    private val onAction: (Action) -> Unit,
    private val locationName: String,
    private val onConfirmed: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // LocationNudgeClicked(false, locationName) is dispatched for both results, before
        // onConfirmed runs on true.
        onAction.invoke(OndcAutoCommonAction.LocationNudgeClicked(false, locationName))
        if (result) {
            onConfirmed()
        }
    }
}
