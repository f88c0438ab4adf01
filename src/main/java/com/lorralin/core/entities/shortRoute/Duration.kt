/*
 * Pairs a duration's display text with its integer value.
 */
package com.lorralin.core.entities.shortRoute

data class Duration(
    val text: String,
    val value: Int
)
