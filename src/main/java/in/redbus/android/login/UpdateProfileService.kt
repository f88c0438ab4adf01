package `in`.redbus.android.login

/**
 * Retrofit service of the profile update screens; their requests are built by UpdateProfileServiceNew.
 * The code calls no endpoint of it.
 */
interface UpdateProfileService
