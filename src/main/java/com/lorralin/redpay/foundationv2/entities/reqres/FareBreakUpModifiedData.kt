/*
 * Pairs a selection flag with a journey type string, without Gson key annotations.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

data class FareBreakUpModifiedData(
    val isSelected: Boolean,
    val journeyType: String
)
