/*
 * Draws the fare breakup sheets of the seat screens. The top composable returns at once unless its
 * flag is set. Otherwise it picks the seat or limousine rows and adds the boarding and dropping
 * extra fares. Every row goes through FareRow, which formats the amount, and FareBreakUpRow, which
 * lays it out, all inside FareBreakUpSheet. That sheet hides itself when its cross is tapped and
 * only then reports the close.
 */
package com.lorralin.feature.seatlayout.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.utils.sizeOfLargestMap
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.country.vietnam.data.LimousineHashmapData
import com.lorralin.feature.seatlayout.entities.actions.BpDpActions
import com.lorralin.feature.seatlayout.entities.general.FareBreakUpData
import com.lorralin.feature.seatlayout.ui.components.getPriceInString
import kotlinx.coroutines.launch

/**
 * Fare breakup sheet of the boarding/dropping screen: one row per selected seat (or limousine category), the extra fare of the
 * chosen boarding and dropping point (per seat), then the caller's proceed area, which gets the sheet state.
 */
@Composable
fun BPDpFareBreakupBottomSheet(
    dispatch: (Action) -> Unit,
    fareBreakUpData: FareBreakUpData,
    selectedBoardingPoint: BoardingPointData?,
    selectedDroppingPoint: BoardingPointData?,
    bpdpFareBreakupBottomSheet: Boolean,
    isNoSeatLayout: Boolean,
    noSeatLayoutData: HashMap<Int, LimousineHashmapData>?,
    content: @Composable (SheetState) -> Unit,
) {
    // Returning before the sheet state is remembered drops that state while the sheet is hidden.
    // Each new opening therefore starts from a fresh sheet state.
    if (!bpdpFareBreakupBottomSheet) return
    // Skipping the partially expanded state makes the sheet open at full height, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This multiplier scales the point extra fares. With seats it is sizeOfLargestMap of seatList;
    // otherwise it is the no-seat-layout count, or 1 when that is null. For example, a count of 3
    // and an extra fare of 50 gives a row of 150.
    val seatCount = if (fareBreakUpData.seatList.isNotEmpty()) fareBreakUpData.seatList.sizeOfLargestMap()
    else fareBreakUpData.noSeatLayout?.seatCount ?: 1
    // The close action is dispatched only after the sheet has actually finished hiding (see
    // FareBreakUpSheet).
    FareBreakUpSheet(sheetState, onClosed = { dispatch(BpDpActions.CloseFareBreakUpBottomSheet) }) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Limousine rows need both the flag and a non-empty map. In every other case the seat
            // rows are drawn, even when seatList is empty.
            if (isNoSeatLayout && !noSeatLayoutData.isNullOrEmpty()) {
                // Categories with no seats are left out. For example, amount 150 with seatCount 2
                // gives the row "<seatName> x 2" with an amount of 300.
                noSeatLayoutData.values.filter { it.seatCount > 0 }.forEach {
                    FareRow("${it.seatName} x ${it.seatCount}", it.amount * it.seatCount)
                }
            } else {
                fareBreakUpData.seatList.forEach { seats ->
                    seats.values.forEach {
                        // A discounted price of -1 means there is no discount, so the row shows
                        // the seat price instead, or 0 if that is null. For example, -1 and 500
                        // show 500. The seat id is used as the title.
                        FareRow(it.id, (it.discountedPrice.takeIf { price -> price != -1f } ?: it.price) ?: 0f)
                    }
                }
            }
            // Boarding comes before dropping. A null point, or one whose extra fare is 0 or less,
            // adds no row.
            listOfNotNull(selectedBoardingPoint, selectedDroppingPoint).filter { it.extraFare > 0f }.forEach {
                FareRow(it.displayName, it.extraFare * seatCount)
            }
            // The caller's area comes last in the column, below every fare row.
            content(sheetState)
        }
    }
}

/**
 * The "Fare breakup" sheet of both seat screens: its cross hides the sheet, then onClosed runs once it is no longer visible.
 */
@Composable
internal fun FareBreakUpSheet(sheetState: SheetState, onClosed: () -> Unit, content: @Composable () -> Unit) {
    // This scope belongs to the composition, so a hide that is still running is cancelled if the
    // sheet leaves the screen.
    val scope = rememberCoroutineScope()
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
                // invokeOnCompletion also runs when hide is cancelled. The visibility check keeps
                // onClosed from firing while the sheet is still showing.
                if (!sheetState.isVisible) onClosed()
            }
        },
        content = content
    )
}

/**
 * Amounts are always formatted with decimal places, so seat, limousine and extra-fare rows all
 * look the same.
 */
@Composable
private fun FareRow(title: String, amount: Float) {
    FareBreakUpRow(title, getPriceInString(amount, isPriceDecimalPointRequired = true))
}

/**
 * One line of a fare breakup: the title at the start and the amount, in bold, at the end.
 */
@Composable
internal fun FareBreakUpRow(title: String, amount: String) {
    // SpaceBetween keeps the title at the start and the amount at the end, however long the title
    // is.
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
