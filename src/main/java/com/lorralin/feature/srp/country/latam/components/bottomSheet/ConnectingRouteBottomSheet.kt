/*
 * Shows a modal bottom sheet with connecting-route details for the selected search result. The
 * sheet is open while the "openConnectingRoutesBottomSheet" entry in the screen state's
 * bottomSheetState map is true. ConnectingRouteBottomSheet collects SrpScreenState and finds the
 * selected inventory item and its connecting-route data. It renders that data, or a shimmer
 * placeholder built from ShimmerView and LoadingLegView while the data is absent. Every state
 * change, navigation and analytics event goes out through the dispatch callback, so the sheet only
 * reflects state and holds none of its own.
 */
package com.lorralin.feature.srp.country.latam.components.bottomSheet

import android.app.Activity
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.uistate.bottomsheet.ConnectingRoutesBottomSheet
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun ConnectingRouteBottomSheet(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit,
) {
    // getState() gives the first composition the current state before the flow emits anything.
    val screenState = states.collectAsStateWithLifecycle(initialValue = getState())

    val coroutineScope = rememberCoroutineScope()
    // Skipping the partially expanded stop makes the sheet open, and hide, straight between fully
    // expanded and hidden.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val activity = LocalContext.current as Activity

    // Comparing with true makes a missing key (null) count as closed, the same as false.
    if (screenState.value.bottomSheetState["openConnectingRoutesBottomSheet"] == true) {
        // This is reached only while the flag is set, and the entry at selectedTupleId is cast to
        // InventoryItemState, so that entry must be an inventory item.
        val selectedItem = screenState.value.items[screenState.value.selectedTupleId] as SearchListItemsState.InventoryItemState

        // connectingRoutes stays null until connectingServicesData has an entry whose key equals
        // the selected item's routeId; that null drives the loading state below.
        val routeId = screenState.value.connectingServicesData?.keys?.find {
            it == selectedItem.inventory.routeId
        }
        val connectingRoutes = screenState.value.connectingServicesData?.get(routeId)

        RModalBottomSheet(
            sheetState = modalBottomSheetState,
            bottomSheetData = BottomSheetDataProperties(
                title = stringResource(id = R.string.trip_details),
                actionText = if (connectingRoutes != null) {
                    stringResource(R.string.text_select_seat)
                } else null,
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                contentPadding = false,
            ),

            provider = object : ActionProvider {
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                // The dismiss request, the close tap and the title action all take the same
                // animated close path.
                when (action) {
                    is BottomSheetAction.BottomSheetDismissRequest,
                    is BottomSheetAction.BottomSheetCloseTap,
                    is TitleActionProvider.ActionClicked,
                    -> {
                        // invokeOnCompletion runs after hide() finishes or is cancelled, so the
                        // flag is cleared only after the animation has ended.
                        coroutineScope.launch {
                            connectingRouteSheetHide(modalBottomSheetState)
                        }.invokeOnCompletion {
                            connectingRouteSheetClosed(modalBottomSheetState, dispatch)
                        }
                    }

                    is BottomSheetAction.BottomSheetActionTap -> {
                        // Clearing the flag first removes the sheet from composition before
                        // navigation to the seat layout.
                        dispatch(
                            SrpScreenAction.UpdateBottomSheetState(
                                isShown = false,
                                sheetType = "openConnectingRoutesBottomSheet",
                            )
                        )
                        // tuplePos falls back to 0 when connectingRoutes is null, which the hidden
                        // button normally prevents.
                        val openSeatLayoutScreen = SrpNavigateAction.OpenSeatLayoutScreen(
                            selectedItem.inventory,
                            connectingRoutes?.tuplePos ?: 0,
                            connectingServiceData = connectingRoutes,
                        )
                        dispatch(openSeatLayoutScreen)

                        // close = false marks proceeding to seat selection; the dismiss path
                        // reports close = true.
                        dispatch(
                            SrpAnalyticsAction.ConnectingServiceBsAction(close = false)
                        )
                    }
                    else -> Unit
                }
            }
            }
        ) {
            // The box takes 70% of the available height and scrolls. animateContentSize smooths
            // the change in size when the shimmer is replaced by the route content.
            Box(
                Modifier
                    .fillMaxHeight(0.7f).verticalScroll(
                        rememberScrollState(),
                        true
                    )
                    .animateContentSize()
            ) {
                // LaunchedEffect(Unit) runs once each time this branch enters composition, so the
                // shown event fires once when the data arrives, not on every recomposition.
                connectingRoutes?.let { data ->
                    LaunchedEffect(Unit) {
                        connectingRouteEffect(dispatch)
                    }
                    ConnectingRoutesBottomSheet(data = data)
                }

                // Exactly one of the content and the shimmer is shown, depending only on whether
                // connectingRoutes is null.
                if (connectingRoutes == null) ShimmerView()
            }
        }
    }
}

@Composable
fun LoadingLegView() {
    // Placeholder for one leg of the trip: two short blocks, a thin vertical bar, then two wider
    // blocks.
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(50.dp)) {
            LoadingShimmerView(Modifier.height(50.dp).width(100.dp))
            LoadingShimmerView(Modifier.height(50.dp).width(100.dp))
        }

        // The blocks are 50dp tall with a 50dp gap, so their centres sit at 25dp and 125dp; a 25dp
        // top offset and a 100dp height make the bar run exactly between them.
        LoadingShimmerView(Modifier.padding(top = 25.dp).width(10.dp).height(100.dp))

        Column(verticalArrangement = Arrangement.spacedBy(50.dp)) {
            LoadingShimmerView(Modifier.height(50.dp).width(150.dp))
            LoadingShimmerView(Modifier.height(50.dp).width(150.dp))
        }
    }

}

@Composable
private fun ShimmerView() {
    // The loading layout repeats a title block and a leg placeholder twice, with a full-width line
    // after the first leg.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.7f)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        LoadingShimmerView(Modifier.height(50.dp).width(200.dp))
        LoadingLegView()
        LoadingShimmerView(Modifier.fillMaxWidth().height(50.dp))
        LoadingShimmerView(Modifier.height(50.dp).width(200.dp))
        LoadingLegView()
    }
}

// The sheet runs its hide animation before it is marked closed.
private suspend fun connectingRouteSheetHide(sheetState: SheetState) = sheetState.hide()

// Once hidden, the sheet flag is cleared and the dismissal is reported.
private fun connectingRouteSheetClosed(sheetState: SheetState, dispatch: (Action) -> Unit) {
    // If hide() was interrupted and the sheet is still visible, the flag stays set and no close
    // event is sent.
    if (!sheetState.isVisible) {
        dispatch(SrpScreenAction.UpdateBottomSheetState(isShown = false, sheetType = "openConnectingRoutesBottomSheet"))
        dispatch(SrpAnalyticsAction.ConnectingServiceBsAction(close = true))
    }
}

// The sheet is reported as shown once its routes are loaded.
private fun connectingRouteEffect(dispatch: (Action) -> Unit) = dispatch(SrpAnalyticsAction.ConnectingServiceBottomSheetAction)
