/*
 * One passenger's name with optional age, seat and gender, all stored as text.
 */
package com.lorralin.feature.payment.entities.data

data class PassengerData(
    val passengerName : String,
    val age : String?,
    val selectedSeat : String?,
    val gender : String?
)
