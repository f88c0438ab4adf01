package com.lorralin.feature.ondcAuto.ui.search

import android.app.Activity
import android.location.Geocoder
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.ui.components.LocationNudgeComponent
import com.lorralin.ondcAuto.R
import kotlinx.coroutines.CoroutineScope

/**
 * Content for a lazy list item, in the (LazyItemScope, Composer?, Int) function shape. Without
 * both GPS and fine location permission it shows an enable-location nudge; otherwise it may offer
 * a "use current location" row.
 */
internal class CurrentLocationItem(
    private val onEvent: (Any) -> Unit,
    private val fieldKey: String,
    private val onNudgeAccept: () -> Unit,
    private val showCurrentLocation: MutableState<Boolean>,
    private val sourceText: MutableState<String>,
    private val screenState: State<OndcAutoScreenState>,
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val geocoder: Geocoder,
    private val destinationText: MutableState<String>,
    private val onLocationConfirmed: (OndcLocationDetails?, OndcLocationDetails?, Boolean) -> Unit
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer?,
        changed: Int
    ) {
        val isFineLocationAndGpsAllowed =
            screenState.value.isGpsEnabled && screenState.value.isFineLocationPermissionGranted
        // Both conditions are required, so GPS on without fine permission still gets the nudge.
        if (!isFineLocationAndGpsAllowed) {
            // Sent from composition, so it goes out again on every recomposition while the nudge
            // is shown; isNudge is false here.
            onEvent(
                OndcAutoCommonAction.LocationNudgeDisplayed(
                    isNudge = false,
                    fieldKey = fieldKey
                )
            )
            LocationNudgeComponent(
                text = stringResource(id = R.string.enable_location_nudge_text),
                showArrowIcon = false,
            ) {
                // Tapping the nudge only calls back; enabling GPS or asking for permission is left
                // to the caller.
                onNudgeAccept()
            }
        } else {
            // The "use current location" row is hidden once the current location is already the source
            if (showCurrentLocation.value && sourceText.value != "Current Location") {
                // Also sent from composition, once per recomposition of the visible row.
                onEvent(OndcAutoLocationSearchActions.CurrentLocationDisplayed(fieldKey = fieldKey))
                // Clicks go to CurrentLocationActionHandler, which is given both field texts,
                // screenState and the confirm callback.
                RListItem(
                    rowContentProperties = RowContentProperties(
                        actionType = ActionType.CUSTOM,
                        titleColor = RColor.ALWAYSBLACK,
                        contentAlignment = ContentAlignment.TOP,
                        leftImageType = RowImageType.ICON,
                        showDivider = false
                    ),
                    rowType = RowType.SINGLE_INFO,
                    onItemClicked = CurrentLocationActionHandler(
                        onEvent = onEvent,
                        fieldKey = fieldKey,
                        activity = activity,
                        scope = scope,
                        geocoder = geocoder,
                        sourceText = sourceText,
                        destinationText = destinationText,
                        onLocationConfirmed = onLocationConfirmed,
                        screenState = screenState
                    ),
                    rowInfoProperties = ListItemDataProperties(
                        title = stringResource(id = R.string.use_curr_location),
                        leftContentType = RContentType.LOCAL_ID,
                        leftContent = R.drawable.my_location
                    )
                )

                // Drawn only together with the row, inset 16dp from the start.
                Divider(
                    modifier = Modifier.padding(start = 16.dp),
                    color = RColor.DIVIDER.getColor()
                )
            }
        }
    }
}
