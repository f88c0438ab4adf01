/*
 * Groups referral texts, the list of live cities, a flywheel amount and a COVID safety link with
 * its feature flag into one immutable value.
 */
package com.lorralin.core.entities.common

data class RpoolMessages(
    val referralLeadHeading: String,
    val referralLeadSubHeading: String,
    val referralHousingEarnMsg: String,
    val referralOfficeEarnMsg: String,
    val referralTermsAndConditions: List<String>?,
    val rPoolCitiesLive: List<String>?,
    val flyWheelAmount: Int,
    val covidSafetyUrl: String,
    val isCovidFeatureAvailable: Boolean
)
