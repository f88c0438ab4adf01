/*
 * Shows a modal bottom sheet, titled with the map index string, that explains what each map marker
 * icon means. MapIndexBottomSheet draws the sheet only while showBottomSheet is true. When the
 * title action, the close tap or a dismiss request arrives, it hides the sheet and then dispatches
 * OpenMapIndexBottomSheet(false) so the caller can clear that flag. MapIndexSheetContent puts a
 * fixed list of six icon and label pairs inside a bordered card under a header row. ItemType draws
 * one row per pair.
 */
package com.lorralin.feature.vehicletracking.ui.bottomsheets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.foundation.crystal.Action as RubiAction
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.feature.vehicletracking.R
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.helpers.MapIndexData

import kotlinx.coroutines.launch

/**
 * The caller owns the visibility flag: this function never changes it and only reports closing
 * through dispatch. With the default false, nothing is drawn.
 */
@Composable
fun MapIndexBottomSheet(
    showBottomSheet: Boolean = false,
    dispatch: (Action) -> Unit
) {
    // Both the scope and the sheet state are remembered outside the if, so they survive
    // recompositions even while the sheet is not shown.
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    if (showBottomSheet) {
        RModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataProperties(
                title = stringResource(R.string.map_index),
            ),
            design = BottomSheetDesign(
                isCloseEnabled = true,
                disableHeaderDivider = true,
            ),
            provider = object : ActionProvider {
                override fun performedAction(action: RubiAction) {
                    // The title action, the close tap and the dismiss request all take the same
                    // closing path. Every other action falls into the empty else branch and is
                    // ignored.
                    when (action) {
                        is TitleActionProvider.ActionClicked,
                        is BottomSheetAction.BottomSheetCloseTap,
                        is BottomSheetAction.BottomSheetDismissRequest -> {
                            // hide suspends, so it runs in a coroutine. The dispatch waits for
                            // that job to complete, so the flag is cleared only after the sheet
                            // has animated out.
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                // If the hide is cut short and the sheet is still visible, no
                                // dispatch is sent and showBottomSheet stays true.
                                if (!sheetState.isVisible) {
                                    dispatch(
                                        VehicleTrackingScreenAction.OpenMapIndexBottomSheet(false)
                                    )
                                }
                            }
                        }

                        else -> {}
                    }
                }
            },
            content = { MapIndexSheetContent() }
        )
    }
}

@Composable
fun MapIndexSheetContent() {
    // The list is rebuilt on each recomposition, and its order sets the order of the rows on
    // screen.
    val tags = listOf(
        MapIndexData(R.drawable.map_marker_boarding_point, R.string.bp_lt_text),
        MapIndexData(R.drawable.map_marker_dropping_point, R.string.dp_lt_text),
        MapIndexData(R.drawable.map_marker_rest_stop, R.string.rest_stop),
        MapIndexData(R.drawable.map_marker_upcoming_stop, R.string.upcoming_stop),
        MapIndexData(R.drawable.map_marker_boarding_point_crossed, R.string.boarding_point_crossed),
        MapIndexData(R.drawable.map_marker_stop_crossed, R.string.crossed_stop),
    )
    // The outer column fills the sheet with the background colour, and the inner column forms the
    // bordered, rounded card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.BACKGROUND.getColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .borderAndClip(
                    borderStroke = BorderStroke(1.dp, RColor.DIVIDER.getColor()),
                    shape = MaterialTheme.localShapes.shape_16dp
                )
                .background(RColor.COMPONENT.getColor())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The header labels are spaced 48dp apart, while item rows use 32dp spacing plus 18dp
            // icon padding. The columns line up only as far as those sizes happen to match.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(48.dp)
            ) {
                RText(
                    text = stringResource(R.string.map_icon),
                    style = MaterialTheme.localTypography.footnote_b
                )
                RText(
                    text = stringResource(R.string.stop_type),
                    style = MaterialTheme.localTypography.footnote_b
                )
            }
            // Each row gets its index and the list size so it can tell whether it is last. With
            // six tags, indices 0 to 4 draw a divider and index 5 does not.
            tags.forEachIndexed { index, data ->
                ItemType(index, data.iconId, data.title, tags.size)
            }
        }
    }
}

@Composable
fun ItemType(index: Int, iconId: Int, titleId: Int, size: Int) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // LOCAL_ID makes the image view treat source as a local drawable resource id rather
            // than a remote address.
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = iconId
                ),
                modifier = Modifier.padding(18.dp)
            )

            RText(
                text = stringResource(titleId),
                style = MaterialTheme.localTypography.subhead_m
            )
        }
        // Divider between items, omitted after the last one
        if (index < size - 1) {
            // A 1dp-high Spacer filled with the divider colour serves as the separator line.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(RColor.DIVIDER.getColor()),
            )
        }

    }
}
