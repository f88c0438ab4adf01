/*
 * Pairs a city with its country; cityid and cityName are handed to the CountryAndCityData
 * constructor as id and name.
 */
package com.lorralin.kmp_activity.feature.cities.model

data class CityData(
    val cityid:String,
    val cityName:String,
    val countryId:String,
    val country:String
):CountryAndCityData(
    id = cityid,
    name= cityName,
)
