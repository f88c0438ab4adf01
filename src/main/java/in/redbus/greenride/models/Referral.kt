/*
 * Groups a referral code with its share text, details and share link.
 */
package `in`.redbus.greenride.models

data class Referral (

    val referralCode: String,
    val shareContent: String,
    val moreDetails: String,
    val shareUrl: String
)
