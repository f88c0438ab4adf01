/*
 * Records the location-permission flow: the in-app page, the system popup, the user's response to
 * it, and the skip and share taps. Only the response event carries data, pairing the permission
 * type with the device's Android release string.
 */
package `in`.redbus.android.analytics.bus

import android.os.Build
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.AnalyticsEngineProvider

class LocationPermissionEvents {

    fun sendLocationPageShown() {
        getAnalyticsEngine().pushEvent("LocationPageSeen")
    }

    fun sendLocationAndroidPopupSeen() {
        getAnalyticsEngine().pushEvent("LocationAndroidPopupSeen")
    }

    fun sendLocationAndroidPopupResponse(permissionType : String) {
        getAnalyticsEngine().pushEvent("LocationAndroidPopupResponse", hashMapOf<String, Any?>(
            "PermissionType" to permissionType
        ).apply {
            this["AndroidVersion"] = Build.VERSION.RELEASE //example "10"
        })
    }

    fun sendLocationSkipClicked() {
        getAnalyticsEngine().pushEvent("LocationSkipClicked")
    }

    fun sendLocationShareClicked() {
        getAnalyticsEngine().pushEvent("LocationShareClicked")
    }

    /**
     * The declared return type is the provider type, so code here sees only that type's methods.
     */
    private fun getAnalyticsEngine(): AnalyticsEngineProvider {
        return AnalyticsEngine.getInstance()
    }
}
