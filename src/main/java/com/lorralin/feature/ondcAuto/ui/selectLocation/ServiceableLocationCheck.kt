/*
 * Shows a toast and runs onNotServiceable when the current location is not serviceable.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import android.content.Context
import androidx.compose.runtime.State
import com.belvalix.rubi.common.gems.bottomsheet.apprating.showToast
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import com.lorralin.ondcAuto.R

internal fun checkLocationServiceable(
    context: Context,
    onNotServiceable: () -> Unit,
    screenStateHolder: State<OndcAutoBookingFlowScreenState>,
) {
    // Both conditions must hold: while the serviceability request is still loading, a false flag
    // is not trusted, so no toast appears.
    if (!screenStateHolder.value.isServiceableLocation && !screenStateHolder.value.isServiceableApiLoading) {
        showToast(context, R.string.area_not_serviceable, context, 0)
        onNotServiceable()
    }
}
