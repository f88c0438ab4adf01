package com.lorralin.feature.ondcAuto.ui.search

import android.app.Activity
import android.location.Geocoder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import kotlinx.coroutines.CoroutineScope

/**
 * Handles the click action of "Current Location" item in the location UI
 * Triggers [onAction] with [OndcAutoLocationSearchActions.CurrentLocationClicked] and
 * sets user location using [setUserLocation].
 *
 * @param onAction callback that listen actions happening in location UI
 * @param currentLocationLabel label for current location item
 * @param activity [Activity] context
 * @param scope coroutine scope used for async operations
 * @param geocoder [Geocoder] instance
 * @param sourceTextState internal source text
 * @param destinationTextState internal destination text
 * @param onSelected final callback to return selected place details
 * @param screenState current screen state
 */
internal class CurrentLocationActionHandler(
    private val onAction: (OndcAutoLocationSearchActions) -> Unit,
    private val currentLocationLabel: String,
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val geocoder: Geocoder,
    private val sourceTextState: MutableState<String>,
    private val destinationTextState: MutableState<String>,
    private val onSelected: (OndcLocationDetails, OndcLocationDetails, Boolean) -> Unit,
    private val screenState: State<OndcAutoSearchState>,
) : (ListItemAction) -> Unit {
    /**
     * ItemClicked and actionClicked start the same flow; every other action is ignored.
     */
    override fun invoke(action: ListItemAction) {
        when (action) {
            is ListItemAction.ItemClicked,
            is ListItemAction.actionClicked,
            -> {
                // CurrentLocationClicked is dispatched first, whatever setUserLocation later
                // produces.
                onAction(
                    OndcAutoLocationSearchActions.CurrentLocationClicked(
                        source = currentLocationLabel,
                    ),
                )
                // This handler does not check isServiceableApiLoading, so each tap starts its own
                // lookup. It never writes sourceTextState itself; the state is passed on for
                // CurrentLocationSelectedCallback to set.
                setUserLocation(
                    activity = activity,
                    scope = scope,
                    geocoder = geocoder,
                    onAction = onAction,
                    currentLocationSelectedCallback =
                        CurrentLocationSelectedCallback(
                            sourceTextState = sourceTextState,
                            destinationTextState = destinationTextState,
                            onSelected = onSelected,
                            screenState = screenState,
                        ),
                )
            }

            else -> {}
        }
    }
}
