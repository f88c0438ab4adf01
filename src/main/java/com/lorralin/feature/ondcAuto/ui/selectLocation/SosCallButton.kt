/*
 * Renders a tonal button with a call icon; its click dials the chosen contact and reports the SOS
 * choice through SosCallAction.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.belvalix.rubi.crystals.button.RTonalButton
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.data.Contacts

private class SosCallButton(
    val context: Context,
    val contacts: List<Contacts>,
    val index: Int,
    val onAction: (OndcAutoBookingFlowActions) -> Unit,
) {

    /**
     * invoke is not marked operator, so callers must write .invoke() explicitly from a composable
     * scope.
     */
    @Composable
    fun invoke() {
        // The button text is empty, and a new SosCallAction is built from these fields on every
        // recomposition.
        RTonalButton(
            buttonText = "",
            leadingIcon = ImageVector.vectorResource(id = com.lorralin.ondcAuto.R.drawable.call_icon),
            onClick = SosCallAction(
                context = context,
                contacts = contacts,
                index = index,
                onAction = onAction
            )
        )
    }
}
