/*
 * Holds one fare line whose type, title and fare are all strings.
 */
package com.lorralin.feature.payment.entities.data

data class FareBreakItem(
    val fareType: String,
    val title: String,
    val fare: String,
)
