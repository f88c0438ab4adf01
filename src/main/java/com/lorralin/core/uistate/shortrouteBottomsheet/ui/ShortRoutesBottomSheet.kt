/*
 * Shows a modal bottom sheet of time slots for a short route and turns the content's actions into
 * the caller's callbacks. Slot selection is stored by changing the caller's timeSlot list in
 * place, and a click counter makes the content redraw. Each path that dismisses the sheet animates
 * it hidden first and then calls close. Proceed passes the selected slot's index on, or shows a
 * toast when no slot is selected.
 */
package com.lorralin.core.uistate.shortrouteBottomsheet.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.belvalix.rubi.bus.gems.bottomsheets.shortroutes.ShortRouteDataProperties
import com.belvalix.rubi.bus.gems.bottomsheets.shortroutes.ShortRoutesActions
import com.belvalix.rubi.bus.gems.bottomsheets.shortroutes.ShortRoutesBSContent
import com.belvalix.rubi.bus.gems.bottomsheets.shortroutes.TimeSlot
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.common.gems.bottomsheet.apprating.showToast
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import kotlinx.coroutines.launch

@Composable
fun ShortRoutesBottomSheet(
	isEnabled: Boolean,
	properties: ShortRouteDataProperties? = null,
	close: () -> Unit,
	proceed: (Int) -> Unit,
	viewAllShuttles: () -> Unit
) {
	val scope = rememberCoroutineScope()
	// Any state change the sheet asks to confirm is rejected, so dismissal is left to the explicit
	// hide calls below.
	val sheetState = rememberModalBottomSheetState(
		confirmValueChange = { false })
	// Counts slot clicks rather than holding an index: Compose does not observe in-place edits to
	// the list, so bumping this value changes count in the rebuilt data and triggers
	// recomposition.
	var selectedSlot by remember { mutableIntStateOf(0) }
	val context = LocalContext.current

	RModalBottomSheetV2(sheetState = sheetState,
		bottomSheetData = BottomSheetDataPropertiesV2(
			header = BottomSheetDataPropertiesV2.Header(
				title = properties?.headerTitle,
				subTitle = properties?.headerSubTitle,
				trailingImageModel = RContent(
					RContentType.LOCAL_ID, com.lorralin.core.ui.R.drawable.rubi_ic_cross_icon
				),
			),
			null
		),
		design = BottomSheetDesign(
			isNavigationEnabled = false
		),
		onClick = {
			when (it) {
				is BottomSheetAction.BottomSheetCloseTap,
				is BottomSheetAction.BottomSheetDismissRequest -> {
					// The completion handler runs once the hide coroutine ends, even if it was
					// cancelled, so close fires only if the sheet really ended up hidden.
					scope.launch { sheetState.hide() }.invokeOnCompletion {
						if (!sheetState.isVisible) close.invoke()
					}
				}
				else -> {}
			}
		}) {
		val dataProperties = properties?.let {
			ShortRouteDataProperties(
				headerTitle = it.headerTitle,
				headerSubTitle = it.headerSubTitle,
				title = it.title,
				primaryAction = it.primaryAction,
				secondaryAction = it.secondaryAction,
				timeSlot = it.timeSlot,
				count = selectedSlot
			)
		}
		ShortRoutesBSContent(
			isLoading = isEnabled, data = dataProperties

		) { action ->
			when (action) {
				is ShortRoutesActions.SlotClickedAction -> {
					// Requires non-null properties and slots; only the slot whose id matches the
					// clicked one stays selected, e.g. clicking the third of three slots gives
					// flags false, false, true.
					properties?.timeSlot!!.forEachIndexed { index, timeSlot ->
						properties.timeSlot[index] =
							properties.timeSlot[index].copy(isSelected = timeSlot.id == action.data.id)
					}
					selectedSlot++
				}

				is ShortRoutesActions.ViewAllClickedAction -> {
					scope.launch { sheetState.hide() }.invokeOnCompletion {
						if (!sheetState.isVisible) close.invoke()
					}
					// Runs right away, without waiting for the hide animation to finish.
					viewAllShuttles.invoke()
				}

				is ShortRoutesActions.ProceedClickedAction -> {
					val index = getSelectedSlot(properties?.timeSlot)
					if (index >= 0) {
						// The caller gets the index before the sheet starts hiding.
						proceed.invoke(index)
						scope.launch { sheetState.hide() }.invokeOnCompletion {
							if (!sheetState.isVisible) close.invoke()
						}
					} else {
						showToast(context, com.lorralin.core.resource.R.string.time_slot_sel_txt, context, 1)
					}
				}

				is ShortRoutesActions.CloseClickAction -> {
					scope.launch { sheetState.hide() }.invokeOnCompletion {
						if (!sheetState.isVisible) close.invoke()
					}
				}
			}
		}
	}
}

// Index of the last selected slot, or -1 when none is selected.
private fun getSelectedSlot(timeSlots: ArrayList<TimeSlot>?): Int {
	var selected = -1
	// A null list skips the loop, so the result stays -1; with flags true, false, true the result
	// is 2.
	timeSlots?.forEachIndexed { index, slot ->
		if (slot.isSelected) selected = index
	}
	return selected
}
