/*
 * Renders BpDpSelectionScreen from the latest SeatLayoutScreenState in the flow and sends user
 * actions to the listener. Before drawing, it may copy a cleanup rule into the shared
 * BpDpTupleUtils object. It builds a fare break-up only when the state's geo-wise data asks for
 * one.
 */
package com.lorralin.feature.seatlayout

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

import com.lorralin.feature.seatlayout.entities.general.FareBreakUpData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.extensions.getPrice
import com.lorralin.feature.seatlayout.helper.BpDpTupleUtils
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import com.lorralin.feature.seatlayout.ui.components.screens.BpDpSelectionScreen

import kotlinx.coroutines.flow.Flow

internal class SeatLayoutNavigationComposable(
  private val flow: Flow<SeatLayoutScreenState>,
  private val initialValueProvider: () -> SeatLayoutScreenState,
  private val listener: (Action) -> Unit
) {

  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
  ) {

    // Until the flow emits, the screen shows the state from initialValueProvider. Each later
    // emission triggers a recomposition.
    val uiState by flow.collectAsState(
      initialValueProvider()
    )
    // This assignment runs on every recomposition, so the shared rule follows the latest non-null
    // value. A null rule keeps whatever value was set before.
    uiState.seatLayoutDataItems.bpdpCleanupRule?.let {
      BpDpTupleUtils.bpdpCleanupRule = it
    }
    BpDpSelectionScreen(
      selectedBus = uiState.seatSelectInput?.selectedBus,
      seatLayoutData = uiState.seatLayoutDataItems,
      seatSelectInput = uiState.seatSelectInput,
      seatLayoutDataV2 = uiState.seatDataResponse,
      parentDispatch = listener,
      coachMarkState = uiState.bpDpCoachMarkState,
      fareBreakUpData = if (uiState.seatGeoWiseData.shouldDisplayBpDpFareBreakUp) {
        // originalPrice is 0f when no seat is selected; otherwise SeatLayoutUtils derives it from
        // the selected seats, the per-service fare lists and the discounted price. For example, an
        // empty selection shows 0f next to getPrice().
        FareBreakUpData(
          originalPrice = if (uiState.selectedSeatList.isNotEmpty()) SeatLayoutUtils.getOriginalTotalValue(
            uiState.selectedSeatList,
            uiState.seatDataResponse?.services?.map {
              // This gives one fare list per service. The whole argument is null when either the
              // response or its services are null.
              it.fareList
            },
            uiState.getPrice(),
            uiState.noSeatLayoutData
          ) else 0f,
          discountedPrice = uiState.getPrice(),
          isColumnPriceView = uiState.seatGeoWiseData.isColumnPriceView,
          seatList = uiState.selectedSeatList.ifEmpty { listOf() },
          fareList = uiState.fareBreakupList,
          noSeatLayout = uiState.noSeatLayoutData
        )
      } else null
    )
  }
}
