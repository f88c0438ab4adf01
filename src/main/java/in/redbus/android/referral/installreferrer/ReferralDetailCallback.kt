package `in`.redbus.android.referral.installreferrer

/**
 * Receives the install referrer string that ReferralInstallationDetails reads from Play.
 */
interface ReferralDetailCallback {
    fun onReferralInfoRetrieved(referrer: String)
}
