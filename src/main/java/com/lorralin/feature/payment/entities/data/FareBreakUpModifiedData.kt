/*
 * Pairs a selected flag with a journey type string.
 */
package com.lorralin.feature.payment.entities.data

public data class FareBreakUpModifiedData(val isSelected : Boolean, val journeyType : String)
