/*
 * Pairs a selection flag with a journey type string as a plain value holder.
 */
package com.lorralin.redpay.foundation.entities.reqres

data class FareBreakUpModifiedData (
    val isSelected: Boolean, val journeyType: String
)
