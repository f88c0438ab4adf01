/*
 * Pairs a summary tab's display name with its leading icon, stored as an Int.
 */
package com.lorralin.feature.payment.entities.data

data class SummaryTabDetails(
    val tabName: String,
    val leadingIcon: Int
)
