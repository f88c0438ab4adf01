package com.lorralin.core.entities.common

/**
 * @param boardingDate: boarding date
 * @param boardingTime: boarding point time
 * @param sourceCityName: source city
 * @param bpName: boarding point name
 * @param dpName: dropping point name
 * @param duration: duration between boarding and dropping time
 * @param droppingDate: dropping date
 * @param droppingTime: dropping point time
 * @param destinationCityName: destination city
 */
@Deprecated("Used in old screens")
data class ConnectingRoutesDetailsComponentData(
    val boardingDate: String,
    val boardingTime: String,
    val sourceCityName: String,
    val bpName: String,
    val dpName:String,
    val duration: String,
    val droppingDate: String,
    val droppingTime: String,
    val destinationCityName: String
)
