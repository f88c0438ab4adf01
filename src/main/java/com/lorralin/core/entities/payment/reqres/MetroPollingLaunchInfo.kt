/*
 * Carries an order uuid and launch context for polling; instrumentName defaults to null and
 * pollingTime to 3.
 */
package com.lorralin.core.entities.payment.reqres

data class MetroPollingLaunchInfo(
    val orderUuid: String,
    val isFromMyTrips: Boolean,
    val countryISO: String?,
    val sourceScreen: String?,
    val instrumentName: String? = null,
    val pollingTime : Int = 3
)
