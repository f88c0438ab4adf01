/*
 * Reads the install referrer string from the Play Install Referrer service and hands it to a
 * caller-supplied callback. fetchReferralInfo stores the callback, builds a client and starts the
 * connection with this object as listener, and the service answers through
 * onInstallReferrerSetupFinished. A successful read, or a service that is unsupported or
 * unavailable, sets the shared-preference flag that marks referral data as retrieved. A
 * disconnection starts the connection again instead, so fetchReferralInfo must run before either
 * listener method.
 */
package `in`.redbus.android.referral.installreferrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.redbus.android.util.SharedPreferenceManager

class ReferralInstallationDetails : InstallReferrerStateListener {
    /**
     * Assigned by fetchReferralInfo and invoked only after a successful OK read.
     */
    lateinit var referralDetailCallback: ReferralDetailCallback
    private lateinit var referrerClient: InstallReferrerClient

    fun fetchReferralInfo(context: Context, referralDetailCallback: ReferralDetailCallback) {
        this.referralDetailCallback = referralDetailCallback
        referrerClient = InstallReferrerClient.newBuilder(context).build()
        referrerClient.startConnection(this)
    }

    override fun onInstallReferrerServiceDisconnected() {
        // Reconnects with the same listener, so setup results keep arriving here after a dropped
        // connection.
        referrerClient.startConnection(this)
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        try {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    // With OK but a client that is not ready, nothing is read or flagged, and the
                    // connection is still ended below.
                    if (referrerClient.isReady) {
                        val referrerDetails: ReferrerDetails = referrerClient.installReferrer
                        val referrer: String = referrerDetails.installReferrer
                        SharedPreferenceManager.setIsInstallReferralDataRetrieved(true)
                        referralDetailCallback.onReferralInfoRetrieved(referrer)
                    }
                }
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED,
                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                    // The flag is set without a referrer, so later checks treat the data as
                    // retrieved even though the service could not provide it.
                    SharedPreferenceManager.setIsInstallReferralDataRetrieved(true)
                }
                InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> {
                    // Returns early so the connection that was just restarted is not ended below.
                    referrerClient.startConnection(this)
                    return
                }
            }
            // Any response code not listed above also reaches here, ending the connection without
            // setting the flag.
            referrerClient.endConnection()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            referrerClient.endConnection()
        }
    }
}
