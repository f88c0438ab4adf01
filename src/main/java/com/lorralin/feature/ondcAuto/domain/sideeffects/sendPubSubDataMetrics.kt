/*
 * Wraps one key/value pair and an optional message in a SendLogMetricData action and dispatches it
 * through the effect.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions

internal fun sendPubSubDataMetrics(
    effect: OndcAutoBookingFlowListenerSideEffect, key: String, `val`: String, message: String?
) {
    effect.dispatch(
        OndcAutoBookingFlowActions.SendLogMetricData(
            message, HashMap<String, String>().apply {
                put(key, `val`)
            })
    )
}
