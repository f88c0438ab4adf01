/*
 * Click handler for the location permission screen. Actions 0 and 1 both record a skip: they send
 * a skip analytics event, store today's date and go home. Any other action sends a share event and
 * asks the activity for the user's location.
 */
package `in`.redbus.auth.login

import android.view.View
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.SharedPreferenceManager

class LocationPermissionClickListener(
    private val activity: LocationPermissionActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                RBAnalyticsEventDispatcher.getInstance().getLocationPermissionEvents().sendLocationSkipClicked()
                // The date is stored in yyyy-MM-dd form, so only the day of the skip is kept, not
                // the time.
                SharedPreferenceManager.setLocationPermissionSkipUtc(DateUtils.getCurrentDateTime("yyyy-MM-dd"))
                activity.navigateToHome()
            }
            1 -> {
                RBAnalyticsEventDispatcher.getInstance().getLocationPermissionEvents().sendLocationSkipClicked()
                SharedPreferenceManager.setLocationPermissionSkipUtc(DateUtils.getCurrentDateTime("yyyy-MM-dd"))
                activity.navigateToHome()
            }
            else -> {
                RBAnalyticsEventDispatcher.getInstance().getLocationPermissionEvents().sendLocationShareClicked()
                activity.getUserLocation(false)
            }
        }
    }
}
