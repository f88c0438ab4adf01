/*
 * Renders the boarding and dropping point picker. BpDpSelectionScreen collects state from a
 * flywheel view model, and on first composition with a bus and no data it dispatches actions to
 * fill that state and, when needed, to fetch routes. It then shows a loader, the single-point
 * screen or tabbed content. ScreenContent picks the boarding or dropping properties for each tab
 * and passes them to the lazy BpDpListView, which stacks bus snippets, layover snippets, a
 * preferred or nearest card and the full list card. Point selections go back as BpDpActions to the
 * model's dispatch, while navigation and load reporting go to parentDispatch.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutNavigateAction
import com.lorralin.feature.seatlayout.ui.components.screens.BPDP.BPDPTopBarViewContent
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alrovex.flywheel.Action
import com.belvalix.rubi.bus.gems.bpdpoint.BpDpLoader
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.crystals.topappbar.RTopAppBarView
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.uistate.busdetails.entitites.general.BpDpData
import com.lorralin.core.uistate.busdetails.entitites.general.BpDpDataProperties
import com.lorralin.core.uistate.busdetails.entitites.general.isSingleBpDpPoint
import com.lorralin.core.utils.DateTimeUtils
import com.lorralin.feature.seatlayout.country.SeatLayoutScreenFactory
import com.lorralin.feature.seatlayout.entities.actions.BpDpActions
import com.lorralin.feature.seatlayout.entities.actions.BpDpAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.BpDpRequestActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.general.BpDpTupleInputData
import com.lorralin.feature.seatlayout.entities.general.FareBreakUpData
import com.lorralin.feature.seatlayout.entities.general.SeatSelectInput
import com.lorralin.feature.seatlayout.entities.general.SelectedBus
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState
import com.lorralin.feature.seatlayout.entities.states.BpDpScreenState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutDataItems
import com.lorralin.feature.seatlayout.helper.BpDpHelper
import com.lorralin.feature.seatlayout.helper.BpDpTupleUtils
import com.lorralin.feature.seatlayout.ui.components.LayoverDataBottomSheet
import com.lorralin.feature.seatlayout.ui.components.screens.BPDP.BpDpBottomSheet
import com.lorralin.feature.seatlayout.ui.components.screens.BPDP.BpDpScreenLoaderView
import com.lorralin.feature.seatlayout.R

/**
 * Draws one rounded card of points and gives each point's row to the tuple view from
 * SeatLayoutScreenFactory. The row's click reaches onClick unchanged, so the caller decides what a
 * selection means.
 */
@Composable
fun BpDpListView(
    boardingPoints: List<BoardingPointData>?,
    title: String?,
    selectedIndex: Int,
    showLoader: Boolean = false,
    selectedBoardingPoint: BoardingPointData?,
    expanded: Boolean = false,
    popularText: Int? = null,
    coachMarkState: BPDPCoachMarkState? = null,
    dispatch: (Action) -> Unit,
    parentDispatch: (Action) -> Unit,
    onClick: (BoardingPointData, Boolean) -> Unit
) {
    // Remembered so the same interaction source survives recomposition; it is used only by the
    // card's shadow container.
    val interactionSource = remember { MutableInteractionSource() }
    // The top gap appears only for a non-null list, but the card Column below is still composed
    // when the list is null.
    if (boardingPoints != null) {
        Spacer(modifier = Modifier.height(16.dp))
    }
    // The modifiers apply in order: shadow container first, then the shaped background, then the
    // clip, so row content cannot draw past the 20dp corners.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .cardBaseContainer(
                interactionSource,
                MaterialTheme.localShadow.level_2,
                20.dp
            )
            .background(
                MaterialTheme.localColors.component,
                MaterialTheme.localShapes.shape_20dp
            )
            .clip(MaterialTheme.localShapes.shape_20dp)

    ) {
        // A null title gives no header; cardHeader also skips an empty one.
        title?.let {
            cardHeader(it, expanded)
        }
        // The loader is drawn above the rows, not in place of them, so both can show at once.
        if (showLoader) {
            BpDpLoader()
        }
        boardingPoints?.forEachIndexed { index, item ->
            val changeRouteText = if (BpDpHelper.shouldShowChangeVehicle(item)) {
                BpDpHelper.getChangeRouteText(LocalContext.current)
            } else null

            // Selection matches on boardingPointId, so a different instance with the same id still
            // shows as selected; a null selectedBoardingPoint leaves every row unselected. For a
            // list of 3, only index 2 gets isLastItem.
            val boardingDroppingData = BpDpTupleInputData(
                isSelected = selectedBoardingPoint != null && selectedBoardingPoint.boardingPointId == item.boardingPointId,
                item = item,
                index = index,
                type = selectedIndex,
                isLastItem = index == boardingPoints.size - 1,
                message = changeRouteText,
                showPopularBpDp = item.bpDpType == BpDpTupleUtils.POPULAR_BPDP,
                popularText = popularText
            )
            // The tuple view is fetched again for each item inside the loop.
            val seatLayoutScreenFactory = SeatLayoutScreenFactory.getBpDpTupleView()
            seatLayoutScreenFactory.GetBpDpSelectionTupleView(
                boardingDroppingData, onClick, coachMarkState, dispatch,
                parentDispatch
            ) // bpdp tuple
        }
    }
}

/**
 * Scrollable page for one tab. It holds four lazy items in fixed order: bus snippets, layovers,
 * the preferred or nearest card, then the full list. The onClick callback gets the card's title as
 * its extra String.
 */
@Composable
fun BpDpListView(
    modifier: Modifier = Modifier,
    scrollState: LazyListState,
    data: BpDpDataProperties,
    selectedBoardingPoint: BoardingPointData?,
    selectedIndex: Int,
    expanded: Boolean = false,
    selectedBus: SelectedBus?,
    coachMarkState: BPDPCoachMarkState? = null,
    dispatch: (Action) -> Unit,
    parentDispatch: (Action) -> Unit,
    layOverList: List<SeatLayoutDataV2.LayOverData>? = null,
    onClick: (BoardingPointData, String, Boolean) -> Unit
) {
    val context = LocalContext.current
    LazyColumn(modifier = modifier, state = scrollState) {
        item {
            BPDPBusLevelComponents(selectedBus, context)
        }
        item {
            LayoverSnippet(layOverList, dispatch, selectedIndex)
        }
        // The title is computed once and reused in the click callback. orEmpty turns a missing
        // title into "", the same value the full list card sends.
        item {
            val prefTitle = getPrefTitle(data)
            BpDpListView(
                boardingPoints = getPrefItemList(data),
                title = prefTitle,
                selectedIndex = selectedIndex,
                selectedBoardingPoint = selectedBoardingPoint,
                coachMarkState = coachMarkState,
                dispatch = dispatch,
                parentDispatch = parentDispatch
            ) { boardingPoint, isSelected ->
                onClick(boardingPoint, prefTitle.orEmpty(), isSelected)
            }
        }
        // The full list card has no header, and only this card receives the expanded flag.
        item {
            BpDpListView(
                boardingPoints = data.items,
                title = null,
                selectedIndex = selectedIndex,
                selectedBoardingPoint = selectedBoardingPoint,
                expanded = expanded,
                coachMarkState = coachMarkState,
                dispatch = dispatch,
                parentDispatch = parentDispatch
            ) { boardingPoint, isSelected ->
                onClick(boardingPoint, "", isSelected)
            }
        }
    }
}

/**
 * Shows nothing for a null bus. Otherwise it can show up to two snippets, each with its own 16dp
 * gap: an in-transit notice and a layover line.
 */
@Composable
fun BPDPBusLevelComponents(selectedBus: SelectedBus?, context: Context) {
    selectedBus?.let {
        // The in-transit text has the bus's source city name placed into the string resource.
        if (BpDpHelper.isBusInTransit(selectedBus)) {
            Spacer(modifier = Modifier.height(16.dp))
            RSnippet(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                SnippetData(
                    title = context.getString(
                        R.string.intransit_msg, selectedBus.inTransitBusSourceCityName
                    )
                ),
                SnippetDesign(
                    background = RColor.INFOSURFACE
                ),
                SnippetType.TYPE_1()
            ) {

            }
        }
        // The layover snippet appears only when BpDpHelper returns a non-null text for this bus.
        BpDpHelper.getLayoverData(selectedBus, context)?.let {
            Spacer(modifier = Modifier.height(16.dp))
            RSnippet(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 6.dp),
                SnippetData(
                    title = it,
                    leadingIcon = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.layover_icon
                    )
                ),
                SnippetDesign(
                    background = RColor.COMPONENT
                ),
                SnippetType.TYPE_2()
            ) {

            }
        }
    }
}

/**
 * Entry screen. The model defaults to one built by BpDpScreenViewModelFactory through viewModel,
 * so repeated compositions in the same owner share its state.
 */
@Composable
fun BpDpSelectionScreen(
    model: BaseFlywheelViewModel<BpDpScreenState> = viewModel(
        factory = BaseViewModelFactory { BpDpScreenViewModelFactory() }
    ),
    selectedBus: SelectedBus?,
    seatLayoutData: SeatLayoutDataItems?,
    seatSelectInput: SeatSelectInput?,
    seatLayoutDataV2: SeatLayoutDataV2? = null,
    parentDispatch: (Action) -> Unit,
    coachMarkState: BPDPCoachMarkState? = null,
    fareBreakUpData: FareBreakUpData? = null,
    isAutoPopulationFlow: Boolean = false
) {
    // Passing model.state() as the initial value means the first frame already sees the current
    // state instead of waiting for the flow.
    val states = model.states.collectAsState(model.state())
    val dispatch = model::dispatch
    val layoverList = seatLayoutData?.layoverData
    // Keyed on Unit, so it runs once each time the screen enters composition and first reports
    // false to the parent.
    LaunchedEffect(Unit) {
        parentDispatch(SeatLayoutAnalyticsActions.OnBPDpLoadedFirst(false))
    }
    // Keyed on the bus and the auto-population flag, so changing either one runs this block again.
    LaunchedEffect(selectedBus, isAutoPopulationFlow) {

        selectedBus?.let {
            // Guards against filling the state twice: once bpdpData exists, or while
            // auto-population is active, no populate or fetch is sent.
            if (states.value.bpdpData == null && !isAutoPopulationFlow) {
                dispatch.invoke(
                    BpDpActions.populateBpDpStateData(
                        it, seatLayoutData, seatSelectInput, seatLayoutDataV2, fareBreakUpData
                    )
                )
                // The loading flag is set before the route request. This branch needs
                // dateOfJourneyData to be non-null, because the !! throws otherwise.
                if (it.isBpDpRequired) {
                    dispatch.invoke(BpDpActions.UpdateLoadingStateOfBpDp(true))
                    dispatch.invoke(
                        BpDpRequestActions.GetBpDpRoutes(
                            it.sourceId, it.destinationId, it.routeId, it.dateOfJourneyData!!
                        )
                    )
                } else {
                    // When no fetch is needed, the load analytics event fires right away instead
                    // of after a response.
                    dispatch(BpDpAnalyticsActions.BPDPLoadEvent)
                }
                // The parent has already received false from the effect above, and now receives
                // the real isBpDpRequired value.
                parentDispatch(SeatLayoutAnalyticsActions.OnBPDpLoadedFirst(it.isBpDpRequired))
            }
        }
    }
    Scaffold(
        topBar = {
            val bpdpData = states.value.bpdpData
            RTopAppBarView(
                properties = RTopAppBarDesignProperties(
                    isNavigationAvailable = true
                ),
                onNavigationClicked = {
                    // GUESS: the bar's back closes this selection screen.
                    parentDispatch(SeatLayoutNavigateAction.CloseBpDpSelection)
                }
            ) {
                // The top bar body gets the seat input, the bus and the layover list, and
                // dispatches to this screen's model.
                BPDPTopBarViewContent(seatSelectInput, selectedBus, layoverList, dispatch)
            }
        }, containerColor = RColor.BACKGROUND.getColor()
    ) { innerPadding ->

        if (isAutoPopulationFlow) {
            // Show loader view
            BpDpScreenLoaderView(parentDispatch, isAutoPopulationFlow)
        } else {

            // Until bpdpData is filled, the body shows only the bottom sheet below.
            states.value.bpdpData?.let {
                // isSingleBpDpPoint chooses the single-point screen over the tabbed content.
                if (it.isSingleBpDpPoint()) {
                    BpDpSingleSelectionScreen(
                        modifier = Modifier.padding(innerPadding),
                        bpDpData = it,
                        states = states.value,
                        dispatch = model::dispatch,
                        parentDispatch = parentDispatch,
                        selectedBus = selectedBus,
                        coachMarkState = coachMarkState,
                        layOverData = seatLayoutData?.layoverData
                    )
                } else {
                    ScreenContent(
                        Modifier.padding(innerPadding),
                        it,
                        states.value,
                        model::dispatch,
                        parentDispatch,
                        selectedBus,
                        coachMarkState
                    )
                }
            }

            // Gets the State object rather than its value and is composed whether or not bpdpData
            // exists.
            BpDpBottomSheet(states, dispatch, parentDispatch)

        }
    }
}

/**
 * Draws one tappable snippet per layover, each paired with its own detail sheet. selectedIndex
 * defaults to -1 and is used only in the click analytics.
 */
@Composable
fun LayoverSnippet(
    list: List<SeatLayoutDataV2.LayOverData>?,
    dispatch: (Action) -> Unit, selectedIndex: Int = -1
) {
    val context = LocalContext.current
    list?.forEachIndexed { index, item ->
        val time = DateTimeUtils.getFormattedShortDuration(item.journeyTime)
        // The string resource receives the short formatted duration first and the city name
        // second.
        val formattedLayover = stringResource(R.string.layover_at, time, item.cityName)
        // remember is called inside the loop, so each position in the list keeps its own sheet
        // visibility.
        val bottomSheetVisible = remember { mutableStateOf(false) }
        RSnippet(modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 10.dp,
                end = 16.dp,
                bottom = if (index == list.size - 1) 0.dp else 12.dp
            )
            .clickable {
                // A tap opens only this item's sheet and reports the tap together with
                // selectedIndex.
                bottomSheetVisible.value = true
                dispatch(BpDpAnalyticsActions.BPDPLayoverBottomSheetClickAction(selectedIndex))
            },
            SnippetData(
                title = formattedLayover,
                leadingIcon = RContent(
                    type = RContentType.LOCAL_ID,
                    source = com.belvalix.rubi.bus.gems.R.drawable.rubi_layover_icon
                )
            ),
            SnippetDesign(RColor.FULLWHITE, 12.dp),
            SnippetType.TYPE_2()) {

        }

        // The sheet is always composed; visibility comes only from the flag, and onClose clears
        // it.
        LayoverDataBottomSheet(
            isVisible = bottomSheetVisible.value,
            layoverData = item,
            index = index,
            context = context,
            onClose = { bottomSheetVisible.value = false })
    }
}

// card header title
/**
 * Composable function that displays a card header with a specific design and text.
 *
 * @param title the title of the card
 * @param expanded the expanded or collapsed state of the card
 *
 */
@Composable
fun cardHeader(title: String?, expanded: Boolean) {
    // Returns before drawing anything, so a null or empty title leaves no 44dp gap.
    if (title.isNullOrEmpty()) return
    // The solid component colour sits under the brush. When expanded, the gradient fades the
    // success colour to fully transparent from (0,0) to (250,250) pixels, so the component colour
    // shows through on the far side. When collapsed, the brush is flat.
    Box(modifier = Modifier
        .height(44.dp)
        .fillMaxWidth()
        .background(RColor.COMPONENT.getColor())
        .background(
            if (expanded) Brush.linearGradient(
                colors = listOf(
                    RColor.SUCCESSCONTAINER.getColor(),
                    RColor.SUCCESSCONTAINER.getColor().copy(alpha = 0.0f)
                ),
                start = Offset(0f, 0f),
                end = Offset(250f, 250f)
            ) else Brush.linearGradient(
                colors = listOf(
                    RColor.COMPONENT.getColor(), RColor.COMPONENT.getColor()
                )
            )
        ), contentAlignment = Alignment.TopStart) {
        RText(
            title, modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterStart), style = MaterialTheme.localTypography.subhead_m

        )

        // The 1dp divider is pinned to the bottom edge of the 44dp box and acts as the header's
        // bottom border.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(RColor.DIVIDER.getColor())
                .align(Alignment.BottomStart)
        )
    }
}

/**
 * Tabbed content for multiple points. The tab index lives here, and the pager asks for one page
 * per tab index.
 */
@Composable
internal fun ScreenContent(
    modifier: Modifier = Modifier,
    data: BpDpData,
    state: BpDpScreenState,
    function: (Action) -> Unit,
    parentDispatch: (Action) -> Unit,
    bus: SelectedBus?,
    coachMarkState: BPDPCoachMarkState?
) {
    // Set to the clicked card's title on each selection; it is "" for the full list card.
    var changedFlags by remember {
        mutableStateOf("")
    }
    // Starts on tab 0, the boarding points. The value is lost when this content leaves
    // composition.
    var selectedTabIndex by remember {
        mutableStateOf(0)
    }
    // Tab 0 maps to boarding data and any other index maps to dropping data, for the list, the
    // selection and the selected index alike.
    BPDpTabAndPager(
        modifier, data, selectedTabIndex, { selectedTabIndex = it }) { tupleIndex ->
        val bpDpDataProperties = if (tupleIndex == 0) data.boardingPointData else data.droppingPointData
        BpDpListView(
            scrollState = rememberLazyListState(),
            data = bpDpDataProperties,
            selectedBoardingPoint = if (tupleIndex == 0) data.boardingPointData.selectedPointData else data.droppingPointData.selectedPointData,
            selectedIndex = if (tupleIndex == 0) data.boardingPointData.selectedIndex else data.droppingPointData.selectedIndex,
            selectedBus = bus,
            coachMarkState = coachMarkState,
            dispatch = function,
            parentDispatch = parentDispatch
        ) { boardingPoint, title, _ ->
            changedFlags = title
            // The row's isSelected flag is ignored, so even tapping the already selected point
            // dispatches the update again.
            function(
                // The page's own selection action of this version (the title and list had no counterpart).
                if (tupleIndex == 0) BpDpActions.UpdatedBoardingPoint(boardingPoint) else BpDpActions.UpdateDroppingPoint(boardingPoint)
            )
        }
    }
}

// Helper function to calculate dynamic padding based on state
fun Modifier.autoPopulate(isAutoPopulate: Boolean, fareBreakUpData: FareBreakUpData?): Modifier {
    // A non-null fareBreakUpData always gives 130dp of bottom padding, whatever isAutoPopulate is.
    // Without it, false gives 80dp and true adds nothing; for example, (true, null) returns the
    // modifier unchanged.
    fareBreakUpData?.let {
        return this then Modifier.padding(bottom = 130.dp)
    }
    return if (!isAutoPopulate) {
        this then Modifier.padding(bottom = 80.dp)
    } else {
        this
    }
}

// Helper function to safely extract pref items
fun getPrefItemList(data: BpDpDataProperties): List<BoardingPointData>? {
    // Preferred items win when they are non-empty. Otherwise a non-empty distance-based list is
    // used, and otherwise null; an empty list counts as absent, so the caller skips its top gap.
    return when {
        data.prefItems != null && !data.prefItems.isNullOrEmpty() -> data.prefItems
        else -> if (data.distanceBasedBpList.isNullOrEmpty()) {
            null
        } else {
            data.distanceBasedBpList
        }
    }
}

// Helper function to safely extract pref title
@Composable
fun getPrefTitle(data: BpDpDataProperties): String? {
    // Follows the same priority as getPrefItemList, so the header always describes the list
    // actually shown.
    return when {
        data.prefItems != null && !data.prefItems.isNullOrEmpty() -> {
            // A prefTitle of -1 means preferred items appear without a header.
            if (data.prefTitle != null && data.prefTitle == -1) {
                null
            } else {
                // Any other value is used as a string resource id and must be non-null here,
                // because of the !!.
                stringResource(data.prefTitle!!)
            }
        }

        !data.distanceBasedBpList.isNullOrEmpty() -> {
            // The plural form is picked by how many distance-based points there are; for example,
            // 3 points selects the form for 3.
            pluralStringResource(R.plurals.nearest_boarding_point_text, data.distanceBasedBpList!!.size)
        }

        else -> {
            null
        }
    }
}
