/*
 * Pairs a selected flag with a journey type string.
 */
package com.lorralin.payment.entities.reqres

data class FareBreakUpModifiedData(
        val isSelected: Boolean,
        val journeyType: String
)
