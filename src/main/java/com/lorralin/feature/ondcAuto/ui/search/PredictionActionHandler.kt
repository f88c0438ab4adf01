/*
 * Starts the selection chain for one prediction row. A click dispatches a geocode lookup of the
 * prediction's placeId, whose success callback is the source or destination serviceability step.
 * That step dispatches the serviceability check, whose success callback records the location and
 * may call onSelected. This class only chooses the branch and passes the shared text states,
 * screenState and onSelected along, changing no state itself. isSourceSelected and screenState are
 * read when the click happens, not when the handler is built, so one handler follows whichever
 * side is selected at click time.
 */
package com.lorralin.feature.ondcAuto.ui.search

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import android.location.Geocoder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.data.Prediction

/**
 * Click handler of a single prediction row (source or destination).
 *
 * Behavior:
 *  - Only responds to [ListItemAction.ItemClicked] or [ListItemAction.actionClicked]
 *  - Ignores clicks while serviceability API is loading
 *  - Delegates to [onAction] with the source or destination serviceability callback,
 *    depending on [isSourceSelected]
 */
internal class PredictionActionHandler(
    private val onAction: (OndcAutoLocationSearchActions) -> Unit,
    private val isSourceSelected: State<Boolean>,
    private val prediction: Prediction,
    private val screenState: State<OndcAutoLocationSearchScreenState>,
    private val geocoder: Geocoder,
    private val sourceTextState: MutableState<String>,
    private val destinationTextState: MutableState<String>,
    private val onSelected: (OndcLocationDetails, OndcLocationDetails, Boolean) -> Unit,
) : (ListItemAction) -> Unit {
    /**
     * Each accepted click dispatches exactly one GetGeocoderLatLong action.
     */
    override fun invoke(action: ListItemAction) {
        // Both click kinds take the same path; every other ListItemAction falls to the empty else
        // branch and does nothing.
        when (action) {
            is ListItemAction.ItemClicked,
            is ListItemAction.actionClicked,
            -> {
                // A click while a serviceability request is loading starts no geocode lookup and
                // is not retried later; the user has to tap again once loading ends.
                if (!screenState.value.isServiceableApiLoading) {
                    // The branch decides which side the result fills. Both branches send the same
                    // placeId and geocoder and differ only in the success callback.
                    if (isSourceSelected.value) {
                        // The placeId, not the description, is what gets geocoded; a null placeId
                        // is sent as an empty string instead of skipping the lookup.
                        onAction(
                            OndcAutoLocationSearchActions.GetGeocoderLatLong(
                                addressString = prediction.placeId ?: "",
                                geoCoder = geocoder,
                                onSuccess =
                                    SourceServiceabilityCheck(
                                        onAction = onAction,
                                        prediction = prediction,
                                        sourceTextState = sourceTextState,
                                        destinationTextState = destinationTextState,
                                        onSelected = onSelected,
                                        screenState = screenState,
                                    ),
                            ),
                        )
                    } else {
                        // DestinationServiceabilityCheck takes the same dependencies as the source
                        // step, so any new dependency has to be threaded through both branches and
                        // both later callbacks.
                        onAction(
                            OndcAutoLocationSearchActions.GetGeocoderLatLong(
                                addressString = prediction.placeId ?: "",
                                geoCoder = geocoder,
                                onSuccess =
                                    DestinationServiceabilityCheck(
                                        onAction = onAction,
                                        prediction = prediction,
                                        destinationTextState = destinationTextState,
                                        sourceTextState = sourceTextState,
                                        onSelected = onSelected,
                                        screenState = screenState,
                                    ),
                            ),
                        )
                    }
                }
            }

            else -> {
            }
        }
    }
}
