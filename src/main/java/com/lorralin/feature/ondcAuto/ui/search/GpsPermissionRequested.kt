/*
 * A no-argument callback that reports a GPS permission change of true through onAction each time
 * it is invoked.
 */
package com.lorralin.feature.ondcAuto.ui.search

import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction

internal class GpsPermissionRequested(
    private val onAction: (OndcAutoCommonAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(OndcAutoCommonAction.UpdateGPSPermissionChange(true))
    }
}
