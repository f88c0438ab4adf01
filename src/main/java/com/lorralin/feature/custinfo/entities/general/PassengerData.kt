/*
 * Pairs one passenger's keyed field values with optional onward seats (a list) and a single return
 * seat, both typed from the states package.
 */
package com.lorralin.feature.custinfo.entities.general

data class PassengerData(
    val onwardSeatInfo : List<com.lorralin.feature.custinfo.entities.states.SeatInfo>? = null,
    val returnSeatInfo : com.lorralin.feature.custinfo.entities.states.SeatInfo? = null,
    val paxData : Map<String, String>
)
