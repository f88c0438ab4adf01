/*
 * Shows a modal bottom sheet for one layover of a seat layout, with a header giving the city and
 * the layover duration, and a timeline built from the layover's boarding and dropping stops. The
 * sheet is composed only while isVisible is true. Both close paths animate the sheet out before
 * calling onClose, so the caller should set isVisible to false there. If the two stops share an
 * id, the dropping name is left out and the boarding label shows the layover duration.
 */
package com.lorralin.feature.seatlayout.ui.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.belvalix.rubi.common.gems.timelineview.BpDpDetails
import com.lorralin.core.utils.DateTimeUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.R
import kotlinx.coroutines.launch
import com.belvalix.rubi.crystals.R as RubiR
import com.lorralin.core.ui.R as CoreUiR

/**
 * index only sets the label numbers: index 0 gives 1 and 2, and index 2 gives 3 and 4.
 */
@Composable
fun LayoverDataBottomSheet(
    isVisible: Boolean,
    layoverData: SeatLayoutDataV2.LayOverData,
    index: Int,
    context: Context,
    onClose: () -> Unit,
) {
    // Tied to this composition, so a pending hide is cancelled if the composable leaves.
    val scope = rememberCoroutineScope()
    // Remembered across recompositions so the hide call and the isVisible checks below act on the
    // same sheet.
    val sheetState =
        rememberModalBottomSheetState(true)

    // Computed once and used in both the subtitle and the same-stop label, so the two always show
    // the same text.
    val formattedLayoverTime = DateTimeUtils.getFormattedShortDuration(layoverData.journeyTime)

    // When false, nothing is emitted, but the remembered scope and sheet state are still kept.
    if (isVisible) {
        RModalBottomSheetV2(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataPropertiesV2(
                header = BottomSheetDataPropertiesV2.Header(
                    title = stringResource(R.string.layover_details_title),
                    subTitle = "${layoverData.cityName} \u00b7 ${stringResource(R.string.layover_time, formattedLayoverTime)}",
                    trailingImageModel = RContent(
                        type = RContentType.LOCAL_ID,
                        source = RubiR.drawable.rubi_ic_cross_icon
                    )
                ),
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.LARGE,
               ),
            onClick = {
                // Hide the sheet first and notify the caller once it is no longer visible
                when (it) {
                    is BottomSheetAction.BottomSheetCloseTap -> {
                        // invokeOnCompletion also runs if the hide coroutine is cancelled, so the
                        // visibility check keeps onClose from firing while the sheet is still
                        // showing.
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            if (!sheetState.isVisible) onClose.invoke()
                        }
                    }

                    is BottomSheetAction.BottomSheetDismissRequest -> {
                        // A dismiss request follows the same hide-then-notify path as the cross
                        // icon, so the caller is told the same way.
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                onClose.invoke()
                            }
                        }
                    }
                    else -> {}
                }

            }) {
            // When both stops share an id, this is a same-stop layover: the first label shows the
            // layover time and the second name is null. Otherwise, with index 0, the labels are
            // numbered 1 and 2.
            // GUESS: the labels go to the sub-header slots and the commute note to duration; the rubi timeline ends the
            // boarding row itself when there is no dropping name (the same-stop case).
            BpDpDetails(
                bpTime = DateUtils.getFormattedDate(layoverData.layoverBp.bpFullTime),
                bpDate = DateUtils.getSeatDateFormatV21(layoverData.layoverBp.bpFullTime),
                srcBpName = layoverData.layoverBp.name,
                bpAddress = layoverData.layoverBp.add,
                bpSubHeader = if (layoverData.layoverBp.id == layoverData.layoverDp.id) stringResource(
                    R.string.layover_only_bp, formattedLayoverTime
                )
                else stringResource(
                    R.string.layover_dropping_point,
                    index + 1
                ),
                bpHeader = null,
                dpTime = DateUtils.getFormattedDate(layoverData.layoverDp.bpFullTime),
                dpDate = DateUtils.getSeatDateFormatV21(layoverData.layoverDp.bpFullTime),
                srcDpName =  if(layoverData.layoverBp.id != layoverData.layoverDp.id) layoverData.layoverDp.name else null,
                dpSubHeader =  stringResource(
                    R.string.layover_boarding_point,
                    index + 2
                ),
                dpAddress = layoverData.layoverDp.add,
                duration = if (layoverData.hasConnectingVehicle) stringResource(CoreUiR.string.commute_provided_text) else null
            )
        }
    }
}
