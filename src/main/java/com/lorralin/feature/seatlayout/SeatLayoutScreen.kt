/*
 * Renders the seat layout screen as a bottom-sheet scaffold: the sheet holds the seat details
 * view, the body holds the seat map, and a proceed button and an optional refresh button are drawn
 * on top. Screen state arrives through `states`, starting from `getState()`, and every user or
 * sheet event leaves through `dispatch` as an Action. The sheet's current value is copied into one
 * local state holder. The drag handle, the sheet shape, back handling and the expand analytics all
 * read that shared value. HandleBackPress and SendBottomSheetExpandEvent take it as input, and the
 * dp constants at the end set the tray height and the refresh button's offset.
 */
package com.lorralin.feature.seatlayout

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.uistate.bottomsheet.BottomSheetDragHandler
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.extension.getSheetShape
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutApiRequestActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutNavigateAction
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutUiItems
import com.lorralin.feature.seatlayout.entities.states.extensions.getPrice
import com.lorralin.feature.seatlayout.entities.states.extensions.getPromoHeaderText
import com.lorralin.feature.seatlayout.entities.states.extensions.getTotalSelected
import com.lorralin.feature.seatlayout.entities.states.extensions.isBTTSheetExpanded
import com.lorralin.feature.seatlayout.entities.states.extensions.isDealShown
import com.lorralin.feature.seatlayout.entities.states.extensions.isSkipBPDP
import com.lorralin.feature.seatlayout.entities.states.extensions.toShowFareIcon
import com.lorralin.feature.seatlayout.entities.states.extensions.toShowRedDealPromo
import com.lorralin.feature.seatlayout.entities.general.RedDealInfoState
import com.lorralin.feature.seatlayout.helper.SeatLayoutUiUtils
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import com.lorralin.feature.seatlayout.ui.components.AddProceedButtonView
import com.lorralin.streaks.ui.components.common.HowItWorksBottomSheetHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@Composable
fun SeatLayoutScreen(
    getState: () -> SeatLayoutScreenState,
    states: Flow<SeatLayoutScreenState>,
    dispatch: (Action) -> Unit,
    seatDetailsView: @Composable (() -> Unit),
    seatLayoutView: @Composable (() -> Unit),
) {
    // Using `getState()` as the initial value means the first frame shows the latest known state
    // instead of waiting for the flow to emit.
    val state by states.collectAsState(getState())
    val scope: CoroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = SeatLayoutUiUtils.rememberSheetState())
    // The Unit key runs this once each time the screen enters composition. The fetch only fires
    // while no seat data is held, so a screen that already has a response does not request it
    // again.
    LaunchedEffect(Unit) { if (state.seatDataResponse == null) dispatch(SeatLayoutApiRequestActions.GetSeatScreenDetails) }

    // Track sheet state using snapshotFlow
    val currentSheetValue = remember { mutableStateOf(scaffoldState.bottomSheetState.currentValue) }
    // The key is the remembered scaffold state, so one collector runs for the screen's lifetime.
    // Because of distinctUntilChanged, the mirrored value is written only when the sheet settles
    // on a different value, which keeps readers of `currentSheetValue` from recomposing on
    // repeated identical values.
    LaunchedEffect(scaffoldState) {
        snapshotFlow { scaffoldState.bottomSheetState.currentValue }
            .distinctUntilChanged()
            .collect { value ->
                currentSheetValue.value = value
            }
    }

    Box {
        BottomSheetScaffold(
            sheetContent = {
                dispatch(SeatLayoutDetailActions.BusDetailsBottomSheetStateAction({ currentSheetValue.value == SheetValue.Expanded }))
                if (state.busDetailsInputData.bottomSheetCurrentState) {
                    // This call sits inside sheet content, so it runs on every recomposition of
                    // the sheet while the flag is true. The drag handle dispatches
                    // BottomSheetCurrentStateAction(false) each time it composes, which turns the
                    // flag back off.
                    HowItWorksBottomSheetHelper.onSheetStateChanged(scaffoldState, true, scope)
                }
                seatDetailsView()
            },
            content = {
                Box(
                    Modifier
                        .background(RColor.BACKGROUND.color)
                        .fillMaxHeight()
                        .padding(it)
                ) {
                    // The box takes the scaffold's inner padding, so the seat map is laid out in
                    // the space the scaffold gives the body, not behind the sheet's peek area.
                    seatLayoutView()
                }
            },
            sheetContainerColor = RColor.FULLWHITE.color,
            sheetContentColor = RColor.TRANSPARENT.color,
            sheetShadowElevation = 16.dp,
            scaffoldState = scaffoldState,
            sheetPeekHeight = SeatLayoutUiUtils.getBottomSheetHeight(
                state.isBTTSheetExpanded(),
                state.isDealShown(),
                state.selectedSeatList,
                state.noSeatLayoutData,
                state.headerState?.redDealInfoState,
                state.totalSavedAmount,
                isConnectingService = state.isConnectedService()
            ),
            sheetDragHandle = {
                BottomSheetDragHandler(
                    {
                        // This lambda's result tells the handle whether the sheet is expanded.
                        // Every call made while the sheet is expanded also dispatches the expand
                        // analytics event, so how often that event fires depends on how often
                        // BottomSheetDragHandler calls this lambda.
                        if (currentSheetValue.value == SheetValue.Expanded) {
                            dispatch(SeatLayoutAnalyticsActions.SeatLayoutBottomSheetExpandEvent)
                        }
                        currentSheetValue.value == SheetValue.Expanded
                    },
                    {
                        // A tap on the handle is logged first and then passed to the shared helper
                        // with `false`. The sheet-content path at the call above passes `true`.
                        dispatch(SeatLayoutAnalyticsActions.SeatLayoutBottomSheetClickedEvent)
                        HowItWorksBottomSheetHelper.onSheetStateChanged(scaffoldState, false, scope)
                    },
                    state.busDetailsInputData.showOperatorName,
                    state.busDetailsInputData.disableDivider,
                    title = state.seatSelectInput?.selectedBus?.travelsName,
                    showLottie = state.seatGeoWiseData.showLottieView
                )
                dispatch(SeatLayoutDetailActions.BottomSheetCurrentStateAction(false))
            },
            sheetShape = getSheetShape { currentSheetValue.value == SheetValue.Expanded },
        )
        // This view is placed after the scaffold inside the same Box, so it draws above the sheet,
        // pinned bottom-center. `discount` comes from the selected seats, every service's fare
        // list and the price from `getPrice(false)`. `isGFTRebooking` falls back to false when
        // there is no seat select input.
        AddProceedButtonView(
            Modifier.align(Alignment.BottomCenter),
            state.bottomSheetStates,
            selectedSeatList = state.selectedSeatList,
            selectedConnectedServiceIndex = state.selectedConnectedServiceIndex,
            isDisabled = state.isProceedLoading,
            data = state.noSeatLayoutData,
            dispatch = dispatch,
            enable = state.seatSelectInput?.selectedBus?.isRtc,
            price = state.getPrice(),
            discount = SeatLayoutUtils.getOriginalTotalValue(state.selectedSeatList, state.seatDataResponse?.services?.map {
                // When `seatDataResponse` is null, the fare-list argument is null rather than an
                // empty list.
                it.fareList
            }, state.getPrice(false),
                state.noSeatLayoutData, isGFTRebooking = state.seatSelectInput?.isGFTRebooking ?: false),
            skipBPDP = state.isSkipBPDP(),
            canShowRedDeal = state.toShowRedDealPromo(),
            selectedText = state.getPromoHeaderText(),
            fareBreakUpLoading = state.isFareBreakUpLoading,
            redDealInfo = state.headerState?.redDealInfoState as? RedDealInfoState.EnhancedRedDealInfo,
            totalSavedAmount = state.totalSavedAmount,
            seatViewInputData = state.seatGeoWiseData,
            toShowFareIcon = state.toShowFareIcon(),
            seatCount = state.getTotalSelected(),
            connectedService = state.isConnectedService(),
            isPrimo = state.isPrimo,
            isRedDeal = state.toShowRedDealPromo(),
            isReschedule = state.seatSelectInput?.isRescheduleFlow == true
        )
        // The refresh button appears only when the error state asks for a button and the selected
        // connected service's item list still contains the loading placeholder. The isNotEmpty
        // check stops indexing into an empty list, but `selectedConnectedServiceIndex` must still
        // be a valid index. Tapping the button dispatches the same request as the first load, and
        // the button sits `btnBottomHeight` (135dp) above the bottom.
        if (state.errorUiState?.showBtn == true &&
            state.seatLayoutUiItems.isNotEmpty() &&
            state.seatLayoutUiItems[state.selectedConnectedServiceIndex].contains(
                SeatLayoutUiItems.SeatLayoutLoadingUiItem
            )
        ) RButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = btnBottomHeight),
            buttonText = stringResource(R.string.refresh_page),
            leadingIcon = ImageVector.vectorResource(R.drawable.rubi_refresh_icon),
            onClick = {
                dispatch(SeatLayoutApiRequestActions.GetSeatScreenDetails)
            },
        )
    }

    // A back press collapses an expanded sheet to its peek height through `partialExpand`. It only
    // closes the screen when the sheet is not expanded, so an expanded sheet needs two presses to
    // close the screen.
    HandleBackPress(
        isBottomSheetExpanded = { currentSheetValue.value == SheetValue.Expanded },
        backButtonHandled = { dispatch(SeatLayoutNavigateAction.CloseSeatLayout) },
        collapseBottomSheet = {
            scope.launch { scaffoldState.bottomSheetState.partialExpand() }
        }
    )

    // This takes the mirrored sheet value, so the expand-event logic re-runs whenever the sheet
    // settles on a new value.
    SendBottomSheetExpandEvent(state.isEventTriggered, currentSheetValue.value, dispatch)
}

@Composable
fun HandleBackPress(
    isBottomSheetExpanded: () -> Boolean,
    backButtonHandled: () -> Unit,
    collapseBottomSheet: () -> Unit,
) {
    // The handler is always enabled, so while this composable is in composition, system back never
    // reaches the default behaviour and always goes through one of the two callbacks.
    BackHandler(true) {
        if (isBottomSheetExpanded()) collapseBottomSheet()
        else backButtonHandled()
    }
}

@Composable
fun SendBottomSheetExpandEvent(
    isEventTriggered: Boolean,
    currentSheetValue: SheetValue,
    dispatch: (Action) -> Unit
) {
    val bottomExpanded = currentSheetValue == SheetValue.Expanded
    // This tracks one analytics event per expansion. Expanding while the flag is false launches
    // the effect, which sends the analytic and the expanded-state update and then sets the flag.
    // Collapsing while the flag is true clears it, so the next expansion fires again.
    if (bottomExpanded && !isEventTriggered) LaunchedEffect(bottomExpanded) {
        if (bottomExpanded) {
            dispatch(SeatLayoutAnalyticsActions.OnBusDetailsBottomExpandClickedAnalytic)
            dispatch(SeatLayoutActions.UpdateExpendedSheetToState)
        }
        // Setting the flag stops later recompositions with the sheet still expanded from entering
        // the effect branch again.
        dispatch(SeatLayoutActions.UpdateEventTriggerBooleanValue(true))
    } else if (!bottomExpanded && isEventTriggered)
        // This dispatch runs directly during composition, not in an effect. It repeats on each
        // recomposition until the state reports the flag as false.
        dispatch(SeatLayoutActions.UpdateEventTriggerBooleanValue(false))
}

/**
 * This is the base tray height, and the refresh button's offset is derived from it.
 */
val bottomTrayHeight = 175.dp
val bottomTrayHeightExtended = 234.dp
val bottomTrayHeightExpanded = 400.dp
val bottomTrayHeightDealExtended = 270.dp
/**
 * 175dp − 40dp = 135dp, so the refresh button's bottom edge sits 40dp below the top of a
 * base-height tray.
 */
val btnBottomHeight = bottomTrayHeight - 40.dp
