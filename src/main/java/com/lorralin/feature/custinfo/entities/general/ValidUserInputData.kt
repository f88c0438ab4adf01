/*
 * Collects entered contact, passenger and invoice details, each null when absent, with two
 * passenger counts that default to zero.
 */
package com.lorralin.feature.custinfo.entities.general

data class ValidUserInputData(
    val contactDetails: Map<String, String>? = null,
    val passengerDetails: List<PassengerData>? = null,
    val invoiceDetails: Map<String, String>? = null,
    val paxCount : Int = 0,
    val newPaxCount : Int = 0
)
