/*
 * Sealed base holding the id and name that its subclasses pass up.
 */
package com.lorralin.kmp_activity.feature.cities.model

sealed class CountryAndCityData(val id: String, val name: String)
