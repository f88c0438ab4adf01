/*
 * Models two outcomes: Success carries a nullable PNRToolKitResponse, and Error carries a nullable
 * message.
 */
package com.lorralin.feature.home.uiState

import com.bellezo.red.railsnetworkmodule.pnr.repository.data.PNRToolKitResponse

sealed class PNRStates {
    data class Success(val previousPnr: PNRToolKitResponse?) : PNRStates()
    data class Error(val message: String?) : PNRStates()
}
