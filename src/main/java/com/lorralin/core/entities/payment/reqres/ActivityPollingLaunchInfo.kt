/*
 * Holds an order id and launch flags; instrumentName and pollingTime default to null and 0.
 */
package com.lorralin.core.entities.payment.reqres

data class ActivityPollingLaunchInfo(
    val orderId: String,
    val isFromMyTrips: Boolean,
    val countryISO: String?,
    val sourceScreen: String?,
    val instrumentName: String? = null,
    val pollingTime: Int = 0
)
