/*
 * Pairs an optional image URL with a discount value for one operator.
 */
package com.lorralin.core.entities.common

data class Operator(
    val imageUrl: String?,
    val discount: Float,
)
