package `in`.redbus.android.busBooking.UserProfileNetwork

/**
 * Retrofit service of the user profile screens (UserProfileManager); its requests are built by UserProfileServiceNew. The code calls no endpoint of it.
 */
interface UserProfileService
