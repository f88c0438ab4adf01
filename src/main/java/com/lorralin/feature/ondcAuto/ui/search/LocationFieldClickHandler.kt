/*
 * Turns a click on a location row into either a trip to the location picker or an immediate
 * confirmation of the current trip. The coordinates are fixed when the handler is built, but the
 * picking flag and the screen state are State holders read again on each click, so the choice
 * follows the screen as it is at click time. The picker's result comes back through the supplied
 * launcher, not through this handler.
 */
package com.lorralin.feature.ondcAuto.ui.search

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import com.lorralin.feature.ondcAuto.navigator.OndcAutoNavigator

internal class LocationFieldClickHandler(
    private val latitude: Double,
    private val longitude: Double,
    private val pickingSource: State<Boolean>,
    private val activity: Activity,
    private val pickerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val onLocationConfirmed: (OndcLocationDetails?, OndcLocationDetails?, Boolean) -> Unit,
    private val screenState: State<OndcAutoLocationSearchScreenState>
) : Function1<ListItemAction,Unit>{
    override fun invoke(it: ListItemAction) {
        // Any other action type is ignored.
        if (it is ListItemAction.ItemClicked || it is ListItemAction.actionClicked) {
            // These fixed default coordinates mean no real location was resolved
            val source = when {
                // The branch order matters here. When GPS and the fine permission are both on, the
                // label is device_location even if the coordinates equal the defaults. The default
                // check uses exact double equality.
                screenState.value.isGpsEnabled && screenState.value.isFineLocationPermissionGranted -> "device_location"
                this.latitude == 12.97832 && this.longitude == 77.570137 -> "no_location"
                else -> "ip"
            }

            // isPickUpLocation reads the same flag as this condition, so it is true whenever the
            // picker opens.
            if (this.pickingSource.value) {
                OndcAutoNavigator.navigateToLocationPickerForResult(
                    context = activity,
                    openInForResultMode = true,
                    isPickUpLocation = pickingSource.value,
                    locationType = source,
                    latitude = this.latitude,
                    longitude = this.longitude,
                    launcher = this@LocationFieldClickHandler.pickerLauncher
                )
            } else {
                // The true flag passes the screen's current source and destination as they stand.
                onLocationConfirmed.invoke(screenState.value.sourceText,screenState.value.destinationText,true)
            }
        }
    }

}
