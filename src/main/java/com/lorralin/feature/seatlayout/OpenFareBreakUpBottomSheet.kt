package com.lorralin.feature.seatlayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.extensions.getPrice
import com.lorralin.feature.seatlayout.ui.components.getPriceInString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Fare breakup sheet of the seat layout: one row per selected seat with the price it is charged at, then the total.
 * Closing it sends CloseFareBreakUpBottomSheet, which the navigation collector turns into hiding the sheet.
 */
@Composable
fun OpenFareBreakUpBottomSheet(
    initialState: () -> SeatLayoutScreenState,
    seatLayoutState: Flow<SeatLayoutScreenState>,
    onAction: (Action) -> Unit,
) {
    val state by seatLayoutState.collectAsState(initial = initialState())
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val spaceRequired = state.seatGeoWiseData.isPriceSymbolSpaceRequired
    val decimalRequired = state.seatGeoWiseData.isPriceDecimalPointRequired
    RModalBottomSheetV2(
        sheetState = sheetState,
        bottomSheetData = BottomSheetDataPropertiesV2(
            header = BottomSheetDataPropertiesV2.Header(
                title = stringResource(R.string.fare_breakup),
                trailingImageModel = RContent(RContentType.LOCAL_ID, com.belvalix.rubi.crystals.R.drawable.rubi_ic_cross_icon)
            )
        ),
        onClick = {
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                if (!sheetState.isVisible) onAction(BottomSheetNavigationAction.CloseFareBreakUpBottomSheet)
            }
        }
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
            state.selectedSeatList.forEach { seats ->
                seats.values.forEach {
                    FareBreakUpRow(
                        it.id,
                        getPriceInString((it.discountedPrice.takeIf { price -> price != -1f } ?: it.price) ?: 0f, spaceRequired, decimalRequired)
                    )
                }
            }
            FareBreakUpRow(stringResource(com.lorralin.core.resource.R.string.total), getPriceInString(state.getPrice(), spaceRequired, decimalRequired))
        }
    }
}

@Composable
private fun FareBreakUpRow(title: String, amount: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        RText(text = title, style = MaterialTheme.localTypography.body_r)
        RText(text = amount, style = MaterialTheme.localTypography.body_b)
    }
}
