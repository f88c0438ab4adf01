package `in`.redbus.android.referral

/**
 * The user details kept as JSON under "rb_user_details" (App.getRbUserDetails / setRbUserDetails).
 */
class RbUserDetails
