/*
 * Turns HomeViewModel.pnrCloseClicked into a (RailsPnr) -> Unit function, passing the clicked
 * RailsPnr unchanged to the view model.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.uiState.RailsPnr

class PnrCloseReference(
    private val receiver: HomeViewModel,
) : (RailsPnr) -> Unit {
    override fun invoke(pnr: RailsPnr) {
        receiver.pnrCloseClicked(pnr)
    }
}
