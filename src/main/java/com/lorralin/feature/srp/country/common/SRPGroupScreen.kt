/*
 * Shows a group's search results as a full-screen list, with a close button laid over its
 * top-right corner, and turns user input into dispatched actions. initUi collects the screen state
 * and builds the back, load-more and item-click callbacks, each of which dispatches one action. It
 * then hands them to GroupScreenContent, which sends inline filter events from the list through
 * performFilterAction. The system back gesture and the close icon share one handler, which
 * dispatches the close-group action.
 */
package com.lorralin.feature.srp.country.common

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.ui.R
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.helpers.SrpUtils

import kotlinx.coroutines.flow.Flow

open class SRPGroupScreen : ISRPGroupScreen {
  @Composable
  internal fun CloseIcon(modifier: Modifier = Modifier, onBackPress: () -> Unit) {
    // remember keeps the same interaction source across recompositions, so the press state that
    // drives the ripple is not lost.
    val source = remember { MutableInteractionSource() }
    // Unbounded ripple with a 24dp radius, so the touch feedback spreads past the icon's bounds.
    val indication = ripple(false, 24.dp)
    Box(
      modifier =
        modifier
          .padding(8.dp)
          .background(
            Brush.radialGradient(
              listOf(RColor.COMPONENT.getColor(), RColor.TRANSPARENT.getColor())
            )
          )
    ) {
      RIcon(
        Modifier.clickable(
          interactionSource = source,
          indication = indication,
          onClick = { onBackPress() },
        ),
        painterResource(R.drawable.close),
        36.dp,
        "",
      )
    }
  }

  @Composable
  open fun GroupScreenContent(
    dispatch: (Action) -> Unit,
    state: SrpScreenState,
    onBackPress: () -> Unit,
    loadMore: () -> Unit,
    hasMore: Boolean = false,
    click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
  ) {
    // When the item list is empty, the Scaffold body stays blank and no close icon is drawn. Back
    // is still handled by the BackHandler in initUi.
    Scaffold { paddingValues ->
      if (state.searchUiItemList.isNotEmpty()) {
        Box(Modifier.padding(paddingValues)) {
          // Inline filter events from the list are passed to performFilterAction together with the
          // same dispatch.
          SrpUiList(
            Modifier,
            state,
            loadMore,
            click,
            dispatch,
            { performFilterAction(dispatch, it) },
            true,
          )
          // Declared after the list inside the Box, so it is drawn on top of the list, aligned to
          // the top-right corner.
          CloseIcon(modifier = Modifier.align(Alignment.TopEnd), onBackPress = onBackPress)
        }
      }
    }
  }

  @Composable
  override fun initUi(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit,
    firstId: Int?,
    secondId: Int?,
  ) {
    val onBackPress = {
      dispatch(SrpNavigateAction.CloseGroupDetailsScreen)
      Unit
    }
    BackHandler(onBack = onBackPress)
    // getState() gives the value shown before the flow first emits. Collection pauses while the
    // lifecycle is below STARTED.
    val state = states.collectAsStateWithLifecycle(getState()).value
    // Each load-more request rebuilds the non-persistent filter from firstId and secondId, so the
    // same ids are sent with every page.
    val loadMore = {
      val filters = SrpUtils.getNonPersistentFilter(firstId, secondId)
      dispatch(SrpScreenAction.GroupLoadMoreAction(filters))
      Unit
    }
    // The two Boolean arguments are ignored, and the dispatched click action always passes true.
    val click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit =
      { id: String, pos: Int, _: Boolean, _: Boolean, itemState: SearchUiItemState ->
        val action = SrpScreenAction.OnTupleClickAction(id, pos, true, itemState = itemState)
        dispatch(action)
        Unit
      }
    // hasMore is true only when secondId is not null.
    GroupScreenContent(dispatch, state, onBackPress, loadMore, secondId != null, click)
  }

  /**
   * If dispatch is null, every branch does nothing. Inline filter actions other than the two
   * handled here are ignored.
   */
  internal fun performFilterAction(dispatch: ((Action) -> Unit)?, action: InlineFilterAction){
    when(action){
      is InlineFilterAction.AllFilterClicked -> dispatch?.invoke(FilterScreenAction.OpenFilterBottomSheetAction(true))
      is InlineFilterAction.FilterClicked -> {
        val chipData = action.data
        // The sort chip opens the full filter sheet instead of applying a contextual filter
        if (chipData.key == "sort") {
          dispatch?.invoke(FilterScreenAction.OpenFilterBottomSheetAction(true))
        }else{
          dispatch?.invoke(FilterScreenAction.GroupContextualFilterClickedAction(action.data))
        }
      }
      else -> {}
    }
  }
}
