/*
 * Pairs an email with a phone number as one immutable value.
 */
package `in`.redbus.greenride.registerprofile.RideRegistration

data class ProfileDetails(
    val email: String,
    val phone: String
)
