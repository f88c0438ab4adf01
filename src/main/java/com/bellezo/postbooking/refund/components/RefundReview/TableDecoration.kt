/*
 * Holds key and value layout weights, each defaulting to one.
 */
package com.bellezo.postbooking.refund.components.RefundReview

data class TableDecoration(
    val keyWeight: Float = 1f,
    val valueWeight: Float = 1f,
)
