/*
 * Shows the bus filter modal bottom sheet while the screen state's bottomSheetState map holds true
 * under "openFilterBottomSheet". It translates sheet events and filter-screen callbacks into
 * FilterScreenAction dispatches. State is collected from the states flow, seeded with getState()
 * so the first frame already has data. Close, dismiss and title taps first animate the sheet
 * hidden, then dispatch text-clear and close actions only if the sheet really ended up invisible.
 * Apply dispatches clear, apply and close immediately, while Clear leaves the sheet open.
 */
package com.lorralin.feature.srp.components.bottomsheet

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.FilterActions
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.FilterScreenFactory
import com.lorralin.feature.srp.entities.actions.FilterActionType
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
internal fun FilterBottomSheet(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (action: Action) -> Unit,
) {
    // Seeding with getState() gives the first composition the current state instead of waiting for
    // the flow's first emission.
    val currentState by states.collectAsStateWithLifecycle(getState())
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to true, the sheet has only a fully expanded and a hidden
    // position, with no half-open stop.
    val state =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current as Activity
    // Comparing with true treats a missing key (null) the same as false, so the sheet is not
    // composed at all.
    if (currentState.bottomSheetState["openFilterBottomSheet"] == true) {
        RModalBottomSheet(
            sheetState = state,
            bottomSheetData = BottomSheetDataProperties(
                title = context.getString(R.string.filter_buses),
                null
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.LARGE,
                isCloseEnabled = true,
                disableHeaderDivider = false
            ),
            provider = object : ActionProvider {
                // Title action clicks, close taps and dismiss requests all take the same close
                // path. Any other sheet action falls through the when and is ignored.
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    when (action) {
                        is TitleActionProvider.ActionClicked,
                        is BottomSheetAction.BottomSheetCloseTap,
                        is BottomSheetAction.BottomSheetDismissRequest -> {
                            // hide() suspends while the sheet animates away, so it runs in the
                            // remembered scope. invokeOnCompletion fires when that job ends,
                            // whether it finishes or is cancelled.
                            scope.launch { state.hide() }
                                .invokeOnCompletion {
                                    // The visibility check keeps the state from being closed if
                                    // the hide did not complete. For example, if the hide is
                                    // cancelled and the sheet stays shown, nothing is dispatched.
                                    if (!state.isVisible) {
                                        // Search text is cleared first, then the close action
                                        // carries FilterActionType.CLOSE, which marks this as a
                                        // dismissal rather than an apply.
                                        dispatch(
                                            FilterScreenAction.ClearAllFiltersTextFilledAction,
                                        )
                                        dispatch(
                                            FilterScreenAction.CloseFilterBottomSheetAction(
                                                FilterActionType.CLOSE
                                            ),
                                        )
                                    }
                                }
                        }
                    }
                }
            }
        ) {
            // The filter content comes from FilterScreenFactory.filterScreen, built from
            // srpFilterData. Each FilterActions callback is mapped to a FilterScreenAction; group,
            // section and search events pass their fields through unchanged.
            FilterScreenFactory.filterScreen.initUi(srpModifiedDataModel = currentState.srpFilterData) { action ->
                when (action) {
                    is FilterActions.FilterGroupSelected -> dispatch(
                        FilterScreenAction.FilterGroupClickedAction(action.groupId)
                    )

                    is FilterActions.FilterSectionSelected -> dispatch(
                        FilterScreenAction.FilterSectionItemClickedAction(
                            action.groupId,
                            action.sectionPosition,
                            action.sectionItemPosition,
                            action.sectionItemId,
                        )
                    )

                    is FilterActions.SearchTextChanged -> dispatch(
                        FilterScreenAction.SearchTextChangedAction(
                            action.textValue,
                            action.groupId,
                        )
                    )

                    is FilterActions.ApplyButtonClicked -> {
                        // On apply, three actions are dispatched in order: clear search text,
                        // apply, then close with the APPLY type. Unlike the close path, this
                        // neither calls state.hide() nor checks visibility.
                        dispatch(
                            FilterScreenAction.ClearAllFiltersTextFilledAction,
                        )
                        dispatch(
                            FilterScreenAction.ApplyButtonClickedAction,
                        )
                        dispatch(
                            FilterScreenAction.CloseFilterBottomSheetAction(
                                FilterActionType.APPLY
                            )
                        )
                    }
                    is FilterActions.ClearButtonClicked -> {
                        // Clear resets the search text and the filters but dispatches no close
                        // action, so the sheet stays open.
                        dispatch(
                            FilterScreenAction.ClearAllFiltersTextFilledAction,
                        )
                        dispatch(
                            FilterScreenAction.ClearFilterButtonClickedAction(
                            )
                        )
                    }
                }
            }
        }
    }
}
