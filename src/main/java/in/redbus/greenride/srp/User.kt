/*
 * Holds one user's profile as immutable values: identity and contact fields, rating and
 * punctuality figures, verification flags, status codes and last-response and last-active values
 * stored as Long.
 */
package `in`.redbus.greenride.srp

data class User(
    val Punctuality: Double,
    val userVerifiedBy: Int,
    val Rating: Float,
    val Gender: Int,
    val _key: String,
    val PMobile: String,
    val CompanyName: String,
    val RatingCount: Int,
    val maskCall: Boolean,
    val OfficeEmail: String,
    val lastRespAsDriver: Long,
    val DisplayName: String,
    val PEmailHash: String,
    val PhotoURL: String,
    val covidVerified: Boolean,
    val lastRespAsPax: Long,
    val lastActive: Long,
    val UserStatus: Int
)
