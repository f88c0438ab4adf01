/*
 * Builds the next MetroHomeState from AppState.homeHeader for each action, copying only the fields
 * that action touches; any other action returns the current state unchanged.
 */
package com.lorralin.shared.metro.feature.perzHeader.redux

import com.lorralin.shared.metro.redux.states.AppState
import tw.geothings.rekotlin.Action

fun MetroHomeReducer(action: Action, state: AppState): MetroHomeState {
    var derivedState = state.homeHeader
    when(action){
        is HomeHeaderRequest.FetchHomeHeaderOndc -> {
            derivedState = derivedState.copy(
                status = AppState.Status.LOADING,
                headerDataReceived = AppState.Status.LOADING)
        }


        is HomeHeaderRequest.FetchHomeHeaderOndc.Success -> {
            // A success sets headerDataReceived to SUCCESS but leaves status at LOADING; status
            // reaches SUCCESS only through UpdateMetroExtraData, so the two fields can differ.
            val metroHomeHeader = action.homeHeaders
            derivedState = derivedState.copy(
                status = AppState.Status.LOADING,
                headerDataReceived = AppState.Status.SUCCESS,
                homeHeaders = metroHomeHeader)
        }

        is HomeHeaderRequest.FetchHomeHeaderOndc.Failure -> {
            // Only the two statuses change here; the error field keeps its previous value.
            derivedState = derivedState.copy(
                status = AppState.Status.ERROR,
                headerDataReceived = AppState.Status.ERROR
            )
        }
        is HomeHeaderRequest.FetchHomeHeaderOndc.UpdateMetroExtraData -> {
            derivedState = derivedState.copy(status = AppState.Status.SUCCESS, metroExtraData = action.metroExtraData)
        }
    }
    return derivedState
}
