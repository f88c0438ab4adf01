/*
 * Describes one concession fare row as text, with a struck amount that defaults to null.
 */
package com.lorralin.feature.seatlayout.entities.general

import com.lorralin.feature.seatlayout.helper.SeatLayoutConstants

data class ConcessionTypeFareData(
    val type: SeatLayoutConstants.FareType,
    val typeName: String,
    val age: String,
    val fareAmount: String,
    val strikedAmount: String? = null,
)
