/*
 * Renders the seat layout screen: an app bar above a vertically scrolling column whose content is
 * picked per entry of the UI list, such as loaders, a price filter row, a no-layout view, or the
 * deck canvases with their legend. Deck canvases report seat taps up through SingleDeckView, which
 * dispatches seat selection and, for an available unselected seat, a tooltip request, then shows
 * that deck's balloon and asks for a scroll. The scroll request travels back up as a pixel offset
 * to the column's ScrollState, whose top or not-top flag is reported through onScroll. Screen data
 * changes are sent as actions through dispatch, while local state here holds the selected deck,
 * the row height and the two balloon flags.
 */
package com.lorralin.feature.seatlayout.ui.layout

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.seatlayout.canvas.RDeckCanvas
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData
import com.belvalix.rubi.common.gems.seatlayout.loader.PriceSectionLoader
import com.belvalix.rubi.common.gems.seatlayout.loader.SeatLayoutLoader
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.seatlayout.country.common.helper.getCommonLegendDataProperties
import com.lorralin.feature.seatlayout.country.common.ui.components.SeatLayoutLegendsView
import com.lorralin.feature.seatlayout.domain.reducers.DeckType
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.general.ErrorStateModel
import com.lorralin.feature.seatlayout.entities.general.SeatLayoutAppBarData
import com.lorralin.feature.seatlayout.entities.general.SeatLayoutTooltipDataModel
import com.lorralin.feature.seatlayout.entities.states.NoSeatLayoutData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutCanvasData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutHeaderState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutUiItems
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutViewData
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import com.lorralin.feature.seatlayout.ui.click.action.SeatLayoutViewClickAction
import com.lorralin.feature.seatlayout.ui.components.SeatLayoutTopAppBarView
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/**
 * Shows the price section and seat layout placeholders stacked and centered horizontally; it is
 * the view used for the loading item.
 */
@Composable
fun LoadingAndErrorView() {
    Box(modifier = Modifier) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PriceSectionLoader()
            SeatLayoutLoader()
        }
    }
}

@Composable
fun SeatLayoutComponent(
    modifier: Modifier = Modifier,
    shouldScroll: Boolean = false,
    data: SeatLayoutViewData ?= null, uiList: ImmutableList<SeatLayoutUiItems>, dispatch: (Action) -> Unit,
    noSeatLayoutData: NoSeatLayoutData ?= null, errorModel: ErrorStateModel ?= null,legIndex: Int ,updateDetailHeight: (Dp) -> Unit, onScroll: (Boolean) -> Unit,
) {
    // One scroll state serves both the column and the seats view's scroll requests, so a seat tap
    // scrolls this same column.
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope ()
    val context = LocalContext.current

    // derivedStateOf lets readers react only when the at-top flag flips, not on every scrolled
    // pixel.
    val isScrollAtTop = remember {
        derivedStateOf {
            val showPartial = (scrollState.value == 0)
            showPartial
        }
    }

    // Call onScroll callback when scroll state changes
    LaunchedEffect(isScrollAtTop.value) {
        // This also runs on first composition, reporting false because the column starts at offset
        // 0.
        onScroll(!isScrollAtTop.value)  // Inverted because when at 0, it's not scrolled
    }
    Column(modifier = modifier.verticalScroll(scrollState)) {
        // Items render in list order, and an item type that appears more than once renders once
        // per occurrence.
        uiList.forEach { listItems ->
            when (listItems) {
                is SeatLayoutUiItems.SeatLayoutViewUiItem -> {
                    // scrollToPosition receives a pixel offset and animates the column there;
                    // toInt truncates, so 300.7 becomes 300.
                    SeatLayoutSeatsView(shouldScroll= shouldScroll, data = data, legIndex = legIndex, dispatch = dispatch, scrollToPosition = {
                        scope.launch {
                            scrollState.animateScrollTo(it.toInt())
                        }
                    })
                    // The legend gets a click handler that does nothing.
                    SeatLayoutLegendsView(getCommonLegendDataProperties(context), {})

                }
                is SeatLayoutUiItems.SeatLayoutPricePloyUiItem -> {
                    // Falls back to index 0 when data or its selected price index is null.
                    var selectedPricePloy = data?.currentSelectedPricePloy?: 0
                    SeatLayoutPricePloyView(listItems.fareList, selectedPricePloy
                    ) { index, from, to ->
                        dispatch(SeatLayoutViewActions.OnPricePloyItemSelected(index, from, to))
                        // The selection is dispatched before analytics; a from value of -1.0 is
                        // sent to analytics as "All", any other value as its text, so 500.0
                        // becomes "500.0".
                        val param = if (from == -1.0) "All" else from.toString()
                        dispatch(SeatLayoutAnalyticsActions.OnPricePloyClickedAnalytic(param))
                    }
                }
                is SeatLayoutUiItems.NoSeatLayoutUIItem -> {
                    // The no-layout view is given a fixed height of 200dp.
                    val min = 200.dp
                    NoSeatLayoutView(modifier = Modifier.height(min), noSeatLayoutData = noSeatLayoutData, dispatch = dispatch,
                        onSeatCountChanged = {dispatch(SeatLayoutActions.NoSeatLayoutSelectionAction(it))})
                }
                is SeatLayoutUiItems.SeatLayoutLoadingUiItem -> {
                    LoadingAndErrorView()
                }
                is SeatLayoutUiItems.LimousineUIItem -> TODO()
                else -> {}
            }
        }
    }
}

/**
 * Stacks the app bar over the seat content and stores the scrolled-down flag reported by
 * SeatLayoutComponent in isScrolledDown.
 */
@Composable
fun SeatLayoutScreenView(modifier: Modifier = Modifier,
                    shouldScroll: Boolean = false,data: SeatLayoutViewData ?= null, uiList: ImmutableList<SeatLayoutUiItems>, appBarData: SeatLayoutAppBarData,headerState: SeatLayoutHeaderState ?= null,
                    dispatch: (Action) -> Unit, noSeatLayoutData: NoSeatLayoutData ?= null, errorModel: ErrorStateModel ?= null, legIndex: Int, updateDetailHeight: (Dp) -> Unit, onClickEvent: (SeatLayoutViewClickAction) -> Unit) {
    
    // Track scroll state
    var isScrolledDown by remember { mutableStateOf(false) }
    
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SeatLayoutTopAppBarView(appBarData, headerState, dispatch)
        // weight(1f) gives the seat content all height left under the app bar, and Center keeps
        // shorter content in the middle.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
            SeatLayoutComponent(shouldScroll = shouldScroll, data = data, uiList = uiList, dispatch = dispatch,
                noSeatLayoutData = noSeatLayoutData, errorModel = errorModel, legIndex = legIndex, updateDetailHeight = updateDetailHeight,onScroll = {
                    isScrolledDown = it
                })
        }
    }
}

@Composable
fun SeatLayoutSeatsView(
    modifier: Modifier = Modifier, 
    shouldScroll: Boolean = false,
    data: SeatLayoutViewData? = null,
    legIndex: Int,
    dispatch: (Action) -> Unit,
    scrollToPosition: (Float) -> Unit,
) {
    // Deck of the last tapped seat; it starts at LOWER and is passed to the scroll effect.
    var selectedDeck by remember { mutableStateOf(com.lorralin.feature.seatlayout.domain.reducers.DeckType.LOWER) }
    // Row height in pixels, padding included, updated by onSizeChanged; it is 0 until first
    // layout, so an earlier scroll request targets 0.
    var containerHeight by remember { mutableStateOf(0) }
    // Each balloon flag turns true on a seat tap in its deck and stays true until legIndex
    // changes.
    var isLowerBalloonShown by remember { mutableStateOf(false) }
    var isUpperBalloonShown by remember { mutableStateOf(false) }
    
    // Handle scroll effect when requested
    LaunchedEffect(shouldScroll) {
        // Keyed only on shouldScroll, this runs on first composition and each time shouldScroll
        // changes, using data and selectedDeck as they are at that moment.
        seatLayoutScrollEffect(data, scrollToPosition, selectedDeck)
    }
    
    // Reset balloons when leg index changes
    LaunchedEffect(legIndex) {
        // On first composition this runs too, when both flags are already false.
        isLowerBalloonShown = false
        isUpperBalloonShown = false
    }
    
    Box(Modifier) {
        Row(
            modifier = modifier
                .onSizeChanged { size ->
                    containerHeight = size.height
                }
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // Each deck renders only when its canvas data is present; with neither deck the row is
            // empty.
            data?.lowerDeckData?.let {
                Box(Modifier) {
                    SingleDeckView(
                        modifier = Modifier,
                        deckType = com.lorralin.feature.seatlayout.domain.reducers.DeckType.LOWER,
                        isLowerDeck = true,
                        canvasData = it,
                        dispatch = dispatch,
                        onDeckSelected = { selectedDeck = it },
                        onScrollRequest = {
                            // Scroll to 1/3 of the container height
                            val targetScrollPosition = containerHeight / 3
                            scrollToPosition(targetScrollPosition.toFloat())
                        },
                        isLeftHandDrive = MemCache.getFeatureConfig().isLeftHandDrive, legIndex = legIndex
                    ) {
                        // Show the balloon for the lower deck
                        isLowerBalloonShown = true
                    }
                    // The balloon sits in the same Box as its deck, so its offset is relative to
                    // that deck.
                    BalloonView(model =  data.showToolTipLower, showBalloon = isLowerBalloonShown)
                }
            }

            data?.upperDeckData?.let {
                // The spacer belongs to the upper-deck branch, so it appears whenever an upper
                // deck exists, even without a lower deck.
                Spacer(modifier = Modifier.width(16.dp))
                Box(Modifier) {
                    SingleDeckView(
                        modifier = Modifier,
                        deckType = com.lorralin.feature.seatlayout.domain.reducers.DeckType.UPPER,
                        isLowerDeck = false,
                        canvasData = it,
                        dispatch = dispatch,
                        onDeckSelected = { selectedDeck = it },
                        onScrollRequest = {
                            // Scroll to 1/3 of the container height
                            val targetScrollPosition = containerHeight / 3
                            scrollToPosition(targetScrollPosition.toFloat())
                        },
                        isLeftHandDrive = MemCache.getFeatureConfig().isLeftHandDrive, legIndex = legIndex
                    ) {
                        // Show the balloon for the upper deck
                        isUpperBalloonShown = true
                    }
                    BalloonView(model =  data.showToolTipUpper, showBalloon = isUpperBalloonShown)
                }
            }
        }
    }
}

@Composable
fun BalloonView(
    modifier: Modifier = Modifier,
    model: SeatLayoutTooltipDataModel?,
    showBalloon: Boolean = false
) {
    // Nothing is composed while hidden, so the balloon goes away as soon as its flag turns false.
    if (!showBalloon) return
    
    val balloonColor = RColor.INVERSEBG.getColor()
    val density = LocalDensity.current
    
     // Get the LifecycleOwner safely
     val currentView = LocalView.current
     // The lifecycle owner comes from the hosting view's tree; if it is null, no balloon is drawn.
     val lifecycleOwner = currentView.findViewTreeLifecycleOwner()
    
    // Render the balloon only when a lifecycle owner and a tooltip text are available
    if (lifecycleOwner != null && model?.text != null) {
        val balloonBuilder = rememberBalloonBuilder { BalloonBuilderConfig(balloonColor)(this) }
        
        // Calculate offset outside balloon composition
        val offsetX = with(density) { model.offset.x.toDp() }
        val offsetY = with(density) { model.offset.y.toDp() }
        
        // The shown text is the tooltip text followed by updatedValue.
        Balloon(
            modifier.absoluteOffset(x = (18.dp + offsetX), y = offsetY),
            balloonBuilder,
            model.text+model.updatedValue,
            balloonContent = {
                BalloonViewContent(model)()
            }
        ) { }
    }
}

// Dispatches a tooltip request only for an available seat that is not selected yet
internal fun showToolTipMessage(
    seatData: SeatData?,
    legIndex: Int,
    x: Float,
    y: Float,
    context: Context,
    deckType: DeckType,
    seatIndex: Int,
    dispatch: (Action) -> Unit,
    payload: Any?
) {
    // A null seat, an already selected seat or an unavailable seat dispatches nothing.
    if (seatData != null && !seatData.isSelected && seatData.isAvailable) {
        dispatch(SeatLayoutViewActions.GetSelectedSeatToolTipMsg(seatData, payload, legIndex, x, y, context, deckType))
    }
}

/**
 * Draws one deck canvas and turns its seat taps into actions and parent callbacks; with null
 * canvasData it draws nothing. A deck without a name resource is labelled with a single space. For
 * each tap, the selection action is dispatched first, then the deck is marked selected, a tooltip
 * may be requested, the deck's balloon is shown and the parent is asked to scroll.
 */
@Composable
fun SingleDeckView(modifier: Modifier = Modifier, deckType: com.lorralin.feature.seatlayout.domain.reducers.DeckType, isLowerDeck: Boolean = false, canvasData: SeatLayoutCanvasData? = null, dispatch: (Action) -> Unit,
                   onDeckSelected: (com.lorralin.feature.seatlayout.domain.reducers.DeckType) -> Unit,
                   onScrollRequest: () -> Unit, isLeftHandDrive: Boolean = false, legIndex: Int, onSeatSelected: () -> Unit) {
    val context = LocalContext.current
    val density = LocalDensity.current
    canvasData?.let { deckData ->
        val deckName = deckData.deckName?.let { stringResource(id = it) } ?: " "
        val deckCompatible = { seatData: SeatData?, x: Float, y: Float, seatIndex: Int, payload: Any? ->
            onDeckSelected(deckType)
            showToolTipMessage(seatData, legIndex, x, y, context, deckType, seatIndex, dispatch, payload)
            onSeatSelected()
            onScrollRequest()
        }
        // The details provider passed to the canvas is built from the deck data, density, deck
        // name, deck level and drive side.
        val legendCallback = CanvasDetailsProvider(deckData, density, deckName, isLowerDeck, isLeftHandDrive)
       RDeckCanvas(modifier, legIndex, { id, position, x, y ->
           // The canvas reports the tapped seat's id; the seat is selected (SeatSelectionSideEffect) before the tooltip.
           val seatId = id as String
           // Selection is dispatched for every tap, before the availability check in
           // showToolTipMessage; an id missing from seats passes a null reservation type to
           // getReservationTypeString.
           dispatch(SeatLayoutActions.SelectSeatItemAction(seatId, deckType, SeatLayoutUtils.getReservationTypeString(deckData.seats[seatId]?.data?.reservationType)))
           // The canvas position becomes seatIndex, and the seat id is passed as the tooltip
           // payload.
           deckCompatible(deckData.seats[seatId]?.data, x, y, position, seatId)
       }, legendCallback)
    }
}
