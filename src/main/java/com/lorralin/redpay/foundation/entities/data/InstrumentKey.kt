/*
 * Pairs a section id with an instrument id of any type into one value.
 */
package com.lorralin.redpay.foundation.entities.data

/**
 * Equality and hash code use both fields, so instrumentId's own equals decides matches.
 */
data class InstrumentKey(
    val sectionId: Int,
    val instrumentId: Any
)
