/*
 * Reads the last saved PNR through the rails communicator, giving null when there is no
 * communicator instance, and wraps it in a MutableStateFlow.
 */
package com.lorralin.feature.home

import com.lorralin.feature.home.helpers.DordeNiaCommonHelper
import kotlinx.coroutines.flow.MutableStateFlow

private suspend fun HomeViewModel.loadLastPnr() {
    MutableStateFlow(DordeNiaCommonHelper.railsCommunicatorInstance?.getLastSavedPnr())
}
