/*
 * Models each home screen section as a subtype of one sealed class, so a when over it can be
 * exhaustive. Seven subtypes hold a reassignable GenericUIState, and reassigning it also changes
 * their equality and hash.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.AdsTechData
import com.lorralin.core.uistate.GenericUIState

sealed class HomeUiStateBeta {
    data class RecentSearch(
        var uiState: GenericUIState,
    ) : HomeUiStateBeta()

    data class RTCTravel(
        var uiState: GenericUIState,
    ) : HomeUiStateBeta()

    data class UpcomingTrip(
        var uiState: GenericUIState,
    ) : HomeUiStateBeta()

    data class ReturnTrip(
        var uiState: GenericUIState,
    ) : HomeUiStateBeta()

    data class Wallet(
        var uiState: GenericUIState,
    ) : HomeUiStateBeta()

    data class WhatsNew(
        var uiState: GenericUIState,
    ) : HomeUiStateBeta()

    data class Offers(
        var uiState: GenericUIState,
    ) : HomeUiStateBeta()

    /**
     * Holds nullable ad data rather than a GenericUIState.
     */
    data class AddTech(
        val contextIds: AdsTechData?,
    ) : HomeUiStateBeta()

}
