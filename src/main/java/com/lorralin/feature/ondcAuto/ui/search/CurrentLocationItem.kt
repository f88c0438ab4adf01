/*
 * Renders the "use current location" row at the top of the search list, followed by an inset
 * divider. On its first display for a given label it reports CurrentLocationDisplayed. A saved
 * flag keyed on that label keeps the report to one per label, even after recomposition, scrolling
 * away or recreation. Taps are delegated to a CurrentLocationActionHandler. That handler gets
 * every constructor value unchanged and owns the click reporting, the GPS and permission check,
 * and the location lookup.
 */
package com.lorralin.feature.ondcAuto.ui.search

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import android.app.Activity
import android.location.Geocoder
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import kotlinx.coroutines.CoroutineScope

internal class CurrentLocationItem(
    val onAction: (Action) -> Unit,
    val locationLabel: String,
    val onLocationUnavailable: () -> Unit,
    val activity: Activity,
    val scope: CoroutineScope,
    val geocoder: Geocoder,
    val selectedText: MutableState<String?>,
    val screenState: State<OndcAutoLocationSearchScreenState>,
    val searchText: MutableState<String>,
    val onLocationSelected: (
        selectedLocation: OndcLocationDetails,
        pickupLocation: OndcLocationDetails?,
        isPickupSearch: Boolean,
    ) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // Sent once per label; the saved flag outlives recompositions and scrolling out of view.
        val displaySent = rememberSaveable(locationLabel) { mutableStateOf(false) }
        // Keyed on the label, so the effect restarts when the label changes. The saveable flag
        // resets with the same key, so a new label is reported once too.
        LaunchedEffect(locationLabel) {
            if (!displaySent.value) {
                // The flag is set before dispatching. A relaunch of the effect therefore finds it
                // true and does not send the event again.
                displaySent.value = true
                onAction(OndcAutoLocationSearchActions.CurrentLocationDisplayed(locationLabel))
            }
        }
        // CUSTOM action type with a single info row. The icon comes from a local drawable tinted
        // always black, and the title from a string resource.
        RListItem(
            properties = RowContentProperties(
                actionType = ActionType.CUSTOM,
                contentAlignment = ContentAlignment.TOP,
                rowImageType = RowImageType.ICON,
                tint = RColor.ALWAYSBLACK,
            ),
            rowType = RowType.SINGLE_INFO,
            onAction = CurrentLocationActionHandler(
                onAction = onAction,
                locationLabel = locationLabel,
                onLocationUnavailable = onLocationUnavailable,
                activity = activity,
                scope = scope,
                geocoder = geocoder,
                selectedText = selectedText,
                screenState = screenState,
                searchText = searchText,
                onLocationSelected = onLocationSelected,
            ),
            dataProperties = ListItemDataProperties(
                title = stringResource(com.lorralin.ondcAuto.R.string.use_curr_location),
                iconType = RContentType.LOCAL_ID,
                iconSource = com.lorralin.ondcAuto.R.drawable.my_location,
            ),
        )

        // Inset 16dp from the start edge and drawn after the row, so it separates this row from
        // the results below.
        Divider(
            modifier = Modifier.padding(start = 16.dp),
            color = RColor.DIVIDER.color,
        )
    }
}
