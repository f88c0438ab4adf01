/*
 * Renders the optional train-preferences section of the passenger info form as three dropdown rows
 * for berth, seat and meal, each showing the current choice from the screen state. Tapping a row
 * hides the keyboard, clears focus, and passes the row's localized label and a preference type to
 * onClickRails. onClickRails opens the preference bottom sheet by dispatching two actions, or
 * shows a snackbar instead. Which path runs depends on the shared RailsInfoPreferences.data, so
 * taps can only open the sheet once that data has been filled.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.components.base

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoBottomSheetActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoNavigateActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoSheetPrefType
import com.lorralin.profile.passengerInfo.personalInfo.helper.RailsInfoPreferences
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.PaxDropDownView

@Composable
fun BerthPref(
    state: PaxInfoScreenState,
    onClick: (String) -> Unit
) {
    // A null berth choice becomes an empty string, so the dropdown shows only its hint until a
    // berth is picked.
    val selectedBerth = state.railsInfo.selectedBerthPref?.title ?: ""
    // The click callback sends back the same localized berth label used as the hint, and
    // onClickRails reuses it as the bottom sheet title.
    PaxDropDownView(
        value = selectedBerth,
        hintText = AppUtils.getStringResource(R.string.pax_rails_berth),
        isClickable = true,
        helpText = AppUtils.getStringResource(R.string.berth_not_guaranteed),
        errorText = "",
        false,
        paddingHorizontal = 4.dp,
        onClick = {
            onClick(
                AppUtils.getStringResource(R.string.pax_rails_berth)
            )
        }
    )
}

@Composable
fun MealPref(
    state: PaxInfoScreenState,
    onClick: (String) -> Unit
) {
    // The null-to-empty rule works the same as for berth, and this row has no help text.
    val selectedMeal = state.railsInfo.selectedMealPref?.title ?: ""
    PaxDropDownView(
        value = selectedMeal,
        hintText = AppUtils.getStringResource(R.string.pax_rails_meal),
        isClickable = true,
        helpText = "",
        errorText = "",
        false,
        paddingHorizontal = 4.dp,
        onClick = {
            onClick(
                AppUtils.getStringResource(R.string.pax_rails_meal)
            )
        }
    )
}

@Composable
fun SeatPref(
    state: PaxInfoScreenState,
    onClick: (String) -> Unit
) {
    // The null-to-empty rule works the same as for berth, and the seat label is what the click
    // sends back as the sheet title.
    val selectedSeat = state.railsInfo.selectedSeatPref?.title ?: ""
    PaxDropDownView(
        value = selectedSeat,
        hintText = AppUtils.getStringResource(R.string.pax_rails_seat),
        isClickable = true,
        helpText = AppUtils.getStringResource(R.string.seat_not_guaranteed),
        errorText = AppUtils.getStringResource(R.string.seat_not_guaranteed),
        false,
        paddingHorizontal = 4.dp,
        onClick = {
            onClick(
                AppUtils.getStringResource(R.string.pax_rails_seat)
            )
        }
    )
}

@Composable
fun TrainInfo(state: PaxInfoScreenState, dispatch: (Action) -> Unit) {
    // The focus manager and keyboard controller are read during composition so the click lambdas
    // below can use them; the keyboard controller can be null, hence the safe calls.
    val focusManager = LocalFocusManager.current
    val keyBoardController = LocalSoftwareKeyboardController.current
    PaxInfoBaseComponentView(
        title = AppUtils.getStringResource(R.string.pax_rails_title),
        subtitle = AppUtils.getStringResource(R.string.optional_)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            AnimatedVisibility(
                visible = state.railsInfo.selectedMealPref == null || state.railsInfo.selectedSeatPref == null || state.railsInfo.selectedBerthPref == null
            ) {
            }
            // Each row hides the keyboard and clears focus before dispatching, so a focused text
            // field elsewhere on the form does not keep the keyboard open over the bottom sheet.
            BerthPref(state, onClick = {
                keyBoardController?.hide()
                focusManager.clearFocus()

                onClickRails(
                    title = it,
                    dispatch = dispatch,
                    type = PaxInfoSheetPrefType.BERTH_PREF
                )
            })
            SeatPref(state, onClick = {
                keyBoardController?.hide()
                focusManager.clearFocus()

                onClickRails(
                    title = it,
                    dispatch = dispatch,
                    type = PaxInfoSheetPrefType.SEAT_PREF
                )
            })
            // The meal row maps to FOOD_PREF, while the berth and seat rows map to BERTH_PREF and
            // SEAT_PREF.
            MealPref(state, onClick = {
                keyBoardController?.hide()
                focusManager.clearFocus()

                onClickRails(
                    title = it,
                    dispatch = dispatch,
                    type = PaxInfoSheetPrefType.FOOD_PREF
                )
            })
        }
    }
}

/**
 * Works as a guard: it opens the sheet only when RailsInfoPreferences.data is non-null, and
 * otherwise dispatches a snackbar action. Any non-null value passes the check, even if it holds no
 * options.
 */
fun onClickRails(
    title: String,
    dispatch: (Action) -> Unit,
    type: PaxInfoSheetPrefType
) {
    if (RailsInfoPreferences.data != null) {

        // The title and sheet type go into state before navigation is dispatched, so the sheet can
        // read them when it opens.
        dispatch(PaxInfoBottomSheetActions.UpdateBottomSheetType(title, data = type))
        dispatch(PaxInfoNavigateActions.NavigateToBottomSheet)
    } else {

        // Without loaded preference data, no navigation happens; only a snackbar action with
        // duration 2000 is dispatched.
        dispatch(
            PaxInfoActions.UpdateSnackBarText(
                id = R.string.copax_del_pax_fail,
                duration = 2000
            )
        )
    }
}
