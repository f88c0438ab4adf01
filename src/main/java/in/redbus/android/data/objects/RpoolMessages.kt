/*
 * Groups referral texts, terms, live city names, a flywheel amount and a COVID safety URL with its
 * flag.
 */
package `in`.redbus.android.data.objects

/**
 * Only the two lists are declared nullable, and the other fields are non-null.
 */
data class RpoolMessages(
    val referralLeadHeading: String,
    val referralLeadSubHeading: String,
    val referralHousingEarnMsg: String,
    val referralOfficeEarnMsg: String,
    val referralTermsAndConditions: List<String>?,
    val rPoolCitiesLive: List<String>?,
    val flyWheelAmount: Int,
    val covidSafetyUrl : String,
    val isCovidFeatureAvailable: Boolean
)
