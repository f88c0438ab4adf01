package `in`.redbus.android.referral

/**
 * The referral details the app keeps from its install, stored as JSON under "ReferrerReferralCode"
 * (App.getRedbusInstallReferrerDetails / setRedbusInstallReferrerDetails).
 */
data class RbInstallReferDetails(
    var referrerReferralCode: String? = null
)
