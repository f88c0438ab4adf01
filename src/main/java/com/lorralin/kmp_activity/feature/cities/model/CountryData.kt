/*
 * Country entry whose countryId and countryName become the base id and name.
 */
package com.lorralin.kmp_activity.feature.cities.model

data class CountryData(val countryId: String, val countryName : String) : CountryAndCityData(countryId, countryName)
