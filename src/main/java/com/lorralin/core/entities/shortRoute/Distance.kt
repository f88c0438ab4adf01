/*
 * Pairs a distance's display text with its integer value.
 */
package com.lorralin.core.entities.shortRoute

data class Distance(
    val text: String,
    val value: Int
)
