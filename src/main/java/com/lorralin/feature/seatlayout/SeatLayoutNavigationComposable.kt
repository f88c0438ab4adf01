package com.lorralin.feature.seatlayout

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

/**
 * Binds the screen-state flow to the boarding/dropping selection screen for one navigation
 * destination and forwards coach-mark events to listener.
 */
internal class SeatLayoutNavigationComposable(
  private val flow: Flow<SeatLayoutScreenState>,
  private val initialValueProvider: () -> SeatLayoutScreenState,
  private val listener: (BpDpCoachMarkEvents) -> Unit
) {

  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
  ) {

    // initialValueProvider is called on every recomposition, but its result is used only until the
    // flow first emits.
    val uiState by flow.collectAsState(
      initialValueProvider()
    )
    // This writes a shared static during composition. A null rule keeps whatever rule was stored
    // before rather than clearing it.
    uiState.seatLayoutDataItems.bpdpCleanupRule?.let {
      BpDpTupleUtils.bpdpCleanupRule = it
    }
    BpDpSelectionScreen(
      Modifier,
      uiState.seatSelectInput?.selectedBus,
      uiState.seatLayoutDataItems,
      uiState.seatSelectInput,
      uiState.seatDataResponse,
      listener,
      uiState.bpDpCoachMarkState,
      fareBreakUpData = if (uiState.seatGeoWiseData.shouldDisplayBpDpFareBreakUp) {
        FareBreakUpData(
          totalOriginalValue = if (uiState.selectedSeatList.isNotEmpty()) SeatLayoutUtils.getOriginalTotalValue(
            uiState.selectedSeatList,
            uiState.seatDataResponse?.services?.map {
              it.fareList
            },
            uiState.getPrice(),
            uiState.noSeatLayoutData
          ) else 0f,
          totalFareValue = uiState.getPrice(),
          isColumnBased = uiState.seatGeoWiseData.isColumnPriceView,
          selectedSeatList = uiState.selectedSeatList.ifEmpty { listOf() },
          fareBreakupList = uiState.fareBreakupList,
          noSeatLayoutData = uiState.noSeatLayoutData
        )
      } else null,
      isInError = uiState.errorUiState != null
    )
  }
}
