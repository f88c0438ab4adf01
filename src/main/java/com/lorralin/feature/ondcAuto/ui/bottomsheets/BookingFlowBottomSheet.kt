package com.lorralin.feature.ondcAuto.ui.bottomsheets

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.states.LoaderState
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState

/**
 * The opt-in is required because BottomSheetScaffoldState is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookingFlowBottomSheet(
    context: Context,
    state: OndcAutoBookingFlowScreenState,
    dispatch: (Action) -> Unit,
    scaffoldState: BottomSheetScaffoldState,
    selectedVehicleIndex: MutableIntState,
    selectedProviderIndex: MutableIntState
) {
    // The sheet's content depends only on loaderState; any value not listed here leaves the sheet
    // empty.
    when (state.loaderState) {
        LoaderState.CONFIRMINGRIDE -> ConfirmingRideLoader(state, dispatch)
        LoaderState.PRICEESTIMATION -> GetEstimatesLoader()
        LoaderState.AUTO_SRP -> {
            AutoSrpListComponent(
                state = state,
                dispatch = dispatch,
                scaffoldState = scaffoldState,
                selectedVehicleIndex = selectedVehicleIndex,
                selectedProviderIndex = selectedProviderIndex,
                context = context,
            )
        }
        LoaderState.ONGOING_TRAVEL -> OnGoingComponent(context, state, dispatch)
        else -> {}
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AutoSrpListComponent(
    state: OndcAutoBookingFlowScreenState,
    dispatch: (Action) -> Unit,
    scaffoldState: BottomSheetScaffoldState,
    selectedVehicleIndex: MutableIntState,
    selectedProviderIndex: MutableIntState,
    context: Context
) {
    val items = state.ondcAutoSearchListResponse?.items
    // Nothing is shown until the search list has been loaded
    if (items != null) {
        Box {
            // spacedBy also inserts 12dp before the trailing spacer, so the gap below the last
            // card is 12 + 16 = 28dp.
            LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                itemsIndexed(items) { index, item ->
                    AutoSrpListItem(
                        index = index,
                        item = item,
                        selectedVehicleIndex = selectedVehicleIndex,
                        scaffoldState = scaffoldState,
                        selectedProviderIndex = selectedProviderIndex,
                        dispatch = dispatch,
                        context = context,
                    )
                }
                // Added once after all cards. An empty item list therefore still renders this 16dp
                // spacer.
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}
