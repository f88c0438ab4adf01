/*
 * Renders the India seat layout screen on top of the shared base layout. The entry composable
 * requests the streak state once, then gives the shared screen a seat-details slot and the India
 * seat view. The seat view keeps a pager on the selected connected-service index and shows the app
 * bar divider only after the user scrolls. The details slot picks each leg's tabs and items by
 * that same index and adds streak header or footer content depending on the streak state.
 */
package com.lorralin.feature.seatlayout.country.india.screens

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.busdetails.entitites.general.SeatLayoutDetailsInputData
import com.lorralin.core.uistate.busdetails.ui.SeatLayoutDetailsScreen
import com.lorralin.feature.seatlayout.SeatLayoutScreen
import com.lorralin.feature.seatlayout.country.common.BaseSeatLayout
import com.lorralin.feature.seatlayout.entities.general.SeatLayoutAppBarData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutHeaderState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.extensions.isDividerEnabled
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.utils.UiUtils
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow

class SeatLayoutIND : BaseSeatLayout() {
  @Composable
  override fun GetSeatLayoutScreen(
    getState: (() -> SeatLayoutScreenState),
    states: Flow<SeatLayoutScreenState>,
    dispatch: (Action) -> Unit
  ) {
    // Keyed on Unit, so the streak state request is dispatched once when this screen enters
    // composition, not on every state change.
    LaunchedEffect(key1 = Unit) {
      requestStreakVaultItemState(dispatch)
    }
    // Starts from the current snapshot from getState, so the details screen has a value before the
    // flow emits.
    val state = states.collectAsState(getState.invoke())
    SeatLayoutScreen(
      getState = getState,
      states = states,
      dispatch = dispatch,
      seatDetailsView = { ShowSeatDetailsScreen(state = state, onAction = dispatch) },
    ) {
      INDSeatView(getState, states, dispatch)
    }
  }

  @Composable
  override fun GetSeatUiItem(
    state: SeatLayoutScreenState,
    dispatch: (Action) -> Unit,
    scrollToPosition: (Float) -> Unit
  ) {
    super.GetSeatUiItem(state, dispatch, scrollToPosition)
  }

  @Composable
  override fun TopBarView(
    appBarData: SeatLayoutAppBarData,
    headerState: SeatLayoutHeaderState?,
    dispatch: (Action) -> Unit,
    content: (@Composable () -> Unit)?
  ) {
    super.TopBarView(appBarData, headerState, dispatch, content)
  }

  @Composable
  fun INDSeatView(
    getState: () -> SeatLayoutScreenState,
    states: Flow<SeatLayoutScreenState>,
    dispatch: (Action) -> Unit,
  ) {
    // Set by the pager's scroll callback. It is remembered locally, so it resets to false when
    // this view leaves composition.
    var isDividerShown by remember {
      mutableStateOf(false)
    }

    val screenState = states.collectAsState(getState.invoke())
    val state by screenState

    val pagerState = rememberPagerState(pageCount = IndSeatViewPageCount(screenState))
    // Reruns each time the selected connected-service index changes, which keeps the pager on the
    // selected leg.
    LaunchedEffect(key1 = state.selectedConnectedServiceIndex) {
      scrollToSelectedConnectedService(pagerState, screenState)
    }
    // The app bar divider needs both the state to enable it and the user to have scrolled; if
    // either is false, the divider is hidden.
    val topBarContent: @Composable () -> Unit = {

      val appbarData = getSeatLayoutAppBarData(
        state,
        state.isDividerEnabled() && isDividerShown)
      TopBarView(
        appBarData = appbarData,
        headerState = state.headerState,
        dispatch = dispatch,
        content = { INDSeatViewAppBarContent(this, screenState, dispatch) })

    }

    val pagerContent: @Composable () -> Unit =
      { BaseSeatViewComponent(modifier = Modifier, getState = getState, states = states, dispatch = dispatch, pagerState = pagerState, onScroll = {
        isDividerShown = it
      }) }

    BaseSeatView(
      modifier = Modifier,
      state = state,
      dispatch = dispatch,
      pagerState = pagerState,
      topBarView = topBarContent,
      seatView =pagerContent
    )
  }

  @Composable
  internal fun ShowSeatDetailsScreen(
    state: State<SeatLayoutScreenState>,
    onAction: (Action) -> Unit
  ) {

    val vaultInstance = StreaksVault.getInstance(LocalContext.current.applicationContext)
    // Route labels ("from - to") for each leg of a connected service
    val connectedServiceList = if (state.value.isConnectedService()) {
      state.value.seatDataResponse?.services?.map { "${it.fromCity} - ${it.toCity}" }
    } else {
      // Null for a single service, so no connecting-service tabs are offered.
      null
    }
    // Picks the selected leg's tab list. For example, with two legs and index 1 it takes the
    // second leg's tabs. Whenever tabList is non-empty, the index is assumed to be within it.
    val tabList = if (state.value.tabList.isEmpty()) {
      emptyList()
    } else {
      state.value.tabList[state.value.selectedConnectedServiceIndex]
    }
    // The header appears only for an inactive streak, and the footer only while UiUtils reports
    // the streak as ongoing. Otherwise each slot is null.
    val inputData = SeatLayoutDetailsInputData(
      tabList = tabList,
      headerComponent = if (state.value.streakItemState != null && state.value.streakItemState is StreakItemState.Inactive) {
        state.value.streakItemState?.let { streakItemState ->
          @Composable { SeatDetailsHeaderContent(streakItemState, vaultInstance) }
        }
      } else {
        null
      },
      footerComponent = if (UiUtils.isStreakOngoing(state.value.streakItemState)) {
        state.value.streakItemState?.let { streakItemState ->
          @Composable { SeatDetailsProgressContent(streakItemState) }
        }
      } else {
        null
      },
      whyBookThisBusHeaderComponent = { SeatDetailsVelreNiaContent(state, onAction) },
      busDetailsData = state.value.busDetailsInputData,
      connectingServiceTabs = connectedServiceList,
      selectedConnectedServiceIndex = state.value.selectedConnectedServiceIndex
    )
    // Called on every recomposition with the latest state value, before the details screen itself.
    UpdateSeatDetailsInfoEffect(state.value, onAction)
    // Detail items are indexed by the same selected leg as the tabs. An empty list gives an empty
    // persistent list instead of an index error.
    SeatLayoutDetailsScreen(
      searchUiItems = if (state.value.seatLayoutDetailUiItems.isNotEmpty()) {
        state.value.seatLayoutDetailUiItems[state.value.selectedConnectedServiceIndex]
      } else {
        persistentListOf()
      },
      showTabs = true,
      dispatch = onAction,
      inputData = inputData
    )
  }

}
