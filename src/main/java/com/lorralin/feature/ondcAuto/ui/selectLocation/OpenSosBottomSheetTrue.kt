/*
 * Dispatches an OpenSOSBottomSheetAction with shouldOpen true through onAction each time it is
 * invoked.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions

internal class OpenSosBottomSheetTrue(
    private val onAction: (OndcAutoBookingFlowActions) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(OndcAutoBookingFlowActions.OpenSOSBottomSheetAction(shouldOpen = true))
    }
}
