/*
 * Immutable state for the home header: two fetch statuses, the last response and extra data; a
 * default instance starts both statuses at LOADING with nothing loaded.
 */
package com.lorralin.shared.metro.feature.perzHeader.redux

import com.lorralin.shared.metro.feature.perzHeader.model.HomeHeaderResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.redux.states.AppState
import tw.geothings.rekotlin.StateType

data class MetroHomeState(
    val status: AppState.Status = AppState.Status.LOADING,
    val headerDataReceived: AppState.Status = AppState.Status.LOADING,
    val homeHeaders: HomeHeaderResponse? = null,
    val metroExtraData: String? = null,
    val error: Message = Message.None,
):StateType {

}
