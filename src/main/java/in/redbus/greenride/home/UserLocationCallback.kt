/*
 * Receives the outcome of a location request made for the home fragment. A result forwards the
 * latest latitude and longitude to the fragment's navigation toward finding or offering a ride. On
 * failure, error code 6 branches on the GPS state: if GPS is on, a dialog is shown whose positive
 * button prompts for GPS and high-accuracy mode; if GPS is off, the GPS enable flow starts. Other
 * codes show a toast and hide the fragment's progress.
 */
package `in`.redbus.greenride.home

import android.widget.Toast
import com.google.android.gms.location.LocationResult
import `in`.redbus.android.util.L
import com.lorralin.core.utils.location.RbLocation
import `in`.redbus.android.util.UtilityGPSLocation
import `in`.redbus.android.util.Utils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.root.RpoolGenricDialog
import `in`.redbus.greenride.utils.DialogUtils
import `in`.redbus.greenride.utils.promptUserToEnableGPSAndHighAccuracyLocationMode

class UserLocationCallback(private val fragment: RpoolHomeFragment) : RbLocation.RbLocationCallback {
    override fun onLocationResult(locationResult: LocationResult) {
        // lastLocation is asserted non-null, so a result without one throws here instead of
        // navigating.
        val location = locationResult.lastLocation!!
        fragment.navigateToRPoolRideFindOrOfferRideCreation(
            location.latitude,
            location.longitude
        )
    }

    override fun onFailure(errorCode: Int) {
        // Error code 6: check the GPS state before prompting the user
        if (errorCode == 6) {
            // The context is asserted non-null, so this branch requires the fragment to be
            // attached.
            if (Utils.isGPSEnabled(fragment.context!!)) {
                DialogUtils.showUnableToGetLocation(
                    fragment.context!!,
                    fragment.childFragmentManager,
                    object
                        : RpoolGenricDialog.RpoolGenricDialogCallback {
                        override fun onPositiveButtonClicked() {
                            promptUserToEnableGPSAndHighAccuracyLocationMode(fragment.context!!)
                        }

                        // Declining only shows the gps_disabled toast, and no further location
                        // attempt is made here.
                        override fun onNegativeButtonClick() {
                            Toast.makeText(
                                fragment.context!!,
                                fragment.getString(R.string.gps_disabled),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                )
            } else
                UtilityGPSLocation(fragment.context).enableGPS()
        } else {
            // Shown through showToastAlways with the enable-GPS title for every error code other
            // than 6.
            L.showToastAlways(
                fragment.context,
                fragment.getString(R.string.enable_gps_title)
            )
            // Progress is hidden only on this branch; the code-6 branches do not hide it here.
            fragment.hideProgress()
        }
        // Logged on every failure, whichever branch ran.
        L.e("Failed to get Location")
    }

}
