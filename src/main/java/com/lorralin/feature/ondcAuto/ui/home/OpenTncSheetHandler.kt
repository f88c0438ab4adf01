/*
 * Turns onAction into a no-argument callback that always asks to open the TNC bottom sheet.
 */
package com.lorralin.feature.ondcAuto.ui.home

import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoHomeActions

class OpenTncSheetHandler(
    private val onAction: (OndcAutoHomeActions) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(OndcAutoHomeActions.OpenTNCBottomSheet(true))
    }
}
