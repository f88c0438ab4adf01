/*
 * A function object that closes the return-trip sheet: it runs the caller's dismiss callback
 * first, then notifies the view model.
 */
package com.lorralin.feature.home.countryscreen.idn

import com.lorralin.feature.home.HomeViewModel

class ReturnTripClosedAction(
    private val onDismiss: () -> Unit,
    private val model: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        model.onReturnTripBottomSheetClosed()

    }
}
