/*
 * Renders the passenger-info bottom sheet. PaxInfoBaseBottomSheet wraps BottomSheetContentV2 and
 * handles its header and dismiss taps, while BsContent picks the body from
 * state.bottomSheetState.sheetType. In the preference pickers the callback closes the sheet first,
 * then dispatches the new selection, then an UpdateFieldChangeState that pairs the picked title
 * with the saved value from the response. Closing a state or country-code picker dispatches a
 * reset of that filtered list to the value already stored in personalInfo. All changes go through
 * dispatch; the only local state is a coroutine scope.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.bottomSheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.BottomSheetContentV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoFieldsAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoNavigateActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoSheetPrefType
import kotlinx.coroutines.launch

/**
 * Chooses the sheet body from sheetType alone, and each picker callback receives the tapped item
 * as it; a null sheetType gives an empty body.
 */
@Composable
fun BsContent(
    state: PaxInfoScreenState,
    dispatch: (Action) -> Unit,
    onDismiss: () -> Unit,
) {
    when (state.bottomSheetState.sheetType) {
        PaxInfoSheetPrefType.COUNTRY_CODE_SELECTION -> {
            // The country-code and state pickers get state and dispatch but no onDismiss, so they
            // close the sheet themselves or leave it to the header handlers.
            CountryCodeSelectionContent(
                state = state,
                dispatch = dispatch,
            )
        }

        PaxInfoSheetPrefType.STATE_SELECTION -> {
            StateSelectionContent(
                state = state,
                dispatch = dispatch,
            )
        }

        PaxInfoSheetPrefType.BERTH_PREF -> {
            // BasePrefItems receives the full list and the current selection. The callback runs
            // dismiss, then the preference update, then the change check against the saved berth
            // preference.
            BasePrefItems(
                list = state.railsInfo.berthPrefList,
                item = state.railsInfo.selectedBerthPref
            ) {
                onDismiss()
                dispatch(PaxInfoActions.UpdateBerthPref(it))
                // Compares the picked item's title with the saved value at index 0 of
                // data. A null response or null data gives an empty string, but an empty data list
                // would throw.
                dispatch(
                    PaxInfoActions.UpdateFieldChangeState(it.title,state.paxInfoResp?.data?.get(0)?.trainPreferences?.berthPreference.orEmpty(),
                        PassengerInfoFields.BERTH))

            }
        }

        // Same order as the berth picker, with the saved seatPreference from the first data entry
        // as the comparison value.
        PaxInfoSheetPrefType.SEAT_PREF -> {
            BasePrefItems(
                list = state.railsInfo.seatPrefList,
                item = state.railsInfo.selectedSeatPref
            ) {
                onDismiss()
                dispatch(PaxInfoActions.UpdateSeatPref(it))
                dispatch(
                    PaxInfoActions.UpdateFieldChangeState(it.title,state.paxInfoResp?.data?.get(0)?.trainPreferences?.seatPreference.orEmpty(),
                        PassengerInfoFields.SEAT))
            }
        }

        // Same order again; the selection is stored through UpdateFoodPref but compared with the
        // saved mealPreference.
        PaxInfoSheetPrefType.FOOD_PREF -> {
            BasePrefItems(
                list = state.railsInfo.foodPrefList,
                item = state.railsInfo.selectedMealPref
            ) {
                onDismiss()
                dispatch(PaxInfoActions.UpdateFoodPref(it))
                dispatch(
                    PaxInfoActions.UpdateFieldChangeState(it.title,state.paxInfoResp?.data?.get(0)?.trainPreferences?.mealPreference.orEmpty(),
                        PassengerInfoFields.MEAL))
            }
        }

        // Only an explanation text is shown here; its buttons are handled by the primary and
        // secondary taps in PaxInfoBaseBottomSheet.
        PaxInfoSheetPrefType.CONTACTS_PERMISSION -> {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RText(
                    text = AppUtils.getStringResource(R.string.contact_permission),
                    style = MaterialTheme.localTypography.subhead_r
                )
            }
        }
        PaxInfoSheetPrefType.ID_DETAILS -> {
            IDDetailsListItems(list = state.idDetailsList, item = state.idDetails) {
                onDismiss()
                // The ID type error flag is cleared before the new ID is stored, so choosing any
                // ID removes a previously shown error.
                dispatch(PaxInfoFieldsAction.IDTypeError(false))
                dispatch(PaxInfoFieldsAction.UpdateSelectedID(it))
                dispatch(PaxInfoActions.UpdateFieldChangeState(state.railsInfo.selectedMealPref?.title.orEmpty(),state.paxInfoResp?.data?.get(0)?.trainPreferences?.mealPreference.orEmpty(),
                    PassengerInfoFields.ID))
            }
        }

        PaxInfoSheetPrefType.COUNTRY_SELECTION -> CountrySelectionContent(
            state = state,
            dispatch = dispatch,
        )
       // Resident country picker: it.title is passed to CountryUpdatedAction and the whole item to
       // KhmCountrySelectionAction. The change check compares against an empty string, not a value
       // from the response.
       PaxInfoSheetPrefType.KHM_COUNTRY -> {
            BasePrefItems(
                list = state.khmResident.countryList,
                item = state.khmResident.selectedCountry
            ) {
                onDismiss()
                dispatch(PaxInfoFieldsAction.CountryUpdatedAction(it.title))
                dispatch(PaxInfoActions.KhmCountrySelectionAction(it))
                dispatch(PaxInfoFieldsAction.CountryUpdatedAction(it.title))
                dispatch(
                    PaxInfoActions.UpdateFieldChangeState(it.title,"",
                        PassengerInfoFields.COUNTRY_CODE))
            }
        }

        null -> {}

    }
}

/**
 * Shell around BsContent. The onClick when handles the secondary tap, the primary action tap, and
 * close or dismiss requests; any other BottomSheetAction is ignored.
 */
@Composable
fun PaxInfoBaseBottomSheet(
    state: PaxInfoScreenState,
    dispatch: (Action) -> Unit,
    title: String,
    subtitle: String?,
    description: String?,
    onDismiss: () -> Unit
) {
    // Each handler below runs its dispatches inside a coroutine from this scope, which is tied to
    // this composable's time in composition.
    val scope = rememberCoroutineScope()
    BottomSheetContentV2(
        title = title,
        actionText = subtitle,
        secondaryText = description,
        onClick = {
            when (it) {
                is BottomSheetAction.BottomSheetSecondaryActionTab -> {
                    // The secondary tap acts only on the contacts permission sheet, where it
                    // closes the sheet; for every other sheet type it does nothing.
                    scope.launch {
                        when (state.bottomSheetState.sheetType) {
                            PaxInfoSheetPrefType.CONTACTS_PERMISSION -> {
                                dispatch(PaxInfoNavigateActions.CloseBottomSheet)
                                onDismiss()
                            }

                            else -> {}
                        }
                    }
                }

                is BottomSheetAction.BottomSheetActionTap -> {
                    scope.launch {
                        // state is the value captured when this lambda was built, so the sheetType
                        // check after CloseBottomSheet still sees the sheet that was open.
                        dispatch(PaxInfoNavigateActions.CloseBottomSheet)
                        onDismiss()
                        when (state.bottomSheetState.sheetType) {
                            PaxInfoSheetPrefType.STATE_SELECTION -> dispatch(
                                PaxInfoActions.ResetStateList(
                                    state.personalInfo.stateGST?.value.toString()
                                )
                            )

                            PaxInfoSheetPrefType.COUNTRY_CODE_SELECTION -> dispatch(
                                PaxInfoActions.ResetFilterCountryList(
                                    state.personalInfo.countryCode?.value.toString()
                                )
                            )

                            PaxInfoSheetPrefType.CONTACTS_PERMISSION -> {
                                // On the contacts permission sheet the primary action both closes
                                // the sheet and asks to open the app's settings screen.
                                dispatch(PaxInfoNavigateActions.OpenAppSettingIntent)
                            }

                            else -> {}
                        }
                    }
                }

                is BottomSheetAction.BottomSheetCloseTap,
                is BottomSheetAction.BottomSheetDismissRequest -> {
                    // The close button and an outside dismiss share one branch: close, call
                    // onDismiss, then apply the same list resets as the primary action, without
                    // the settings intent.
                    scope.launch {
                        dispatch(PaxInfoNavigateActions.CloseBottomSheet)
                        onDismiss()
                        when (state.bottomSheetState.sheetType) {
                            PaxInfoSheetPrefType.STATE_SELECTION -> dispatch(
                                PaxInfoActions.ResetStateList(
                                    state.personalInfo.stateGST?.value.toString()
                                )
                            )

                            PaxInfoSheetPrefType.COUNTRY_CODE_SELECTION -> dispatch(
                                PaxInfoActions.ResetFilterCountryList(
                                    state.personalInfo.countryCode?.value.toString()
                                )
                            )

                            else -> {}
                        }
                    }
                }

                else -> {}
            }
        },
        disableHeaderDivider = true
    ) {
        // The body's onDismiss only dispatches CloseBottomSheet. The outer onDismiss is not called
        // when a picker item is chosen.
        BsContent(
            state = state,
            dispatch = dispatch,
            onDismiss = {
                dispatch(PaxInfoNavigateActions.CloseBottomSheet)
            }
        )
    }
}
