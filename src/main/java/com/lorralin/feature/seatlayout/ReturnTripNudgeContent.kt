/*
 * Builds the return-trip nudge bottom sheet from seat layout state: it reads the round-trip deal
 * from the first campaign of the bus data, formats it as offer text, and passes that with the
 * route names and chosen boarding and dropping points to ReturnTripNudgeBottomSheet.
 */
package com.lorralin.feature.seatlayout

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import com.lorralin.core.entities.srp.searchV3.RoundTripRedDealInfo
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.ui.bottomsheets.ReturnTripNudgeBottomSheet
import kotlinx.coroutines.flow.Flow

internal class ReturnTripNudgeContent(
    private val flow: Flow<SeatLayoutScreenState>,
    private val initialState: () -> SeatLayoutScreenState,
    private val onAction: (Action) -> Unit
) {

    @Composable
    operator fun invoke(scope: ColumnScope, backStack: NavBackStackEntry) {

        val seatLayoutScreenState by flow.collectAsState(initial = initialState())

        val seatSelectInput = seatLayoutScreenState.seatSelectInput
        val roundTripRdData: RoundTripRedDealInfo? =
            seatSelectInput?.busData?.rBPCampaign?.cmpgList?.firstOrNull()?.roundTripRedDealInfo
        // Percentage offer takes precedence; otherwise fall back to the absolute offer value
        val offerPercentage = roundTripRdData?.offerPercentage
        // For example, offerPercentage "15" gives "15%"; a null or empty percentage with
        // offerValue 200 gives the currency symbol followed by " 200"; no deal info gives null.
        val redDealOfferText = if (!offerPercentage.isNullOrEmpty()) {
            "$offerPercentage%"
        } else if (roundTripRdData != null) {
            AppUtils.getAppCurrencyUnicode() + " ${roundTripRdData.offerValue}"
        } else {
            null
        }

        // Destination is passed before source, and either becomes an empty string when the seat
        // select input or selected bus is missing.
        ReturnTripNudgeBottomSheet(
            onAction,
            seatSelectInput?.selectedBus?.destinationName ?: "",
            seatSelectInput?.selectedBus?.sourceName ?: "",
            redDealOfferText,
            seatLayoutScreenState.selectedBp,
            seatLayoutScreenState.selectedDp,
        )
    }
}
