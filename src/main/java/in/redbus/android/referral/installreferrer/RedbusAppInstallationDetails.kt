package `in`.redbus.android.referral.installreferrer

import android.app.Activity
import android.net.Uri

/**
 * Reads where the app was installed from. When the install referrer names a campaign (its
 * utm_campaign value, e.g. "bus-timetable"), that name is handed to the activity as the store
 * listing name if the activity implements StoreListingNameCallback.
 */
class RedbusAppInstallationDetails {

    interface StoreListingNameCallback {
        fun storeListingName(storeListingName: String)
    }

    fun getAppInstallationSource(activity: Activity) {
        ReferralInstallationDetails().fetchReferralInfo(activity, object : ReferralDetailCallback {
            override fun onReferralInfoRetrieved(referrer: String) {
                val storeListingName = getStoreListingName(referrer)
                if (!storeListingName.isNullOrEmpty() && activity is StoreListingNameCallback) {
                    activity.runOnUiThread { activity.storeListingName(storeListingName) }
                }
            }
        })
    }

    /**
     * The utm_campaign value of a referrer such as "utm_source=google-play&utm_campaign=msrtc",
     * or null when it has none.
     */
    fun getStoreListingName(referrer: String): String? =
        Uri.parse("?$referrer").getQueryParameter("utm_campaign")
}
