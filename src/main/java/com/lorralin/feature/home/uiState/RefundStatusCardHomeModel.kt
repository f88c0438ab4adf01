/*
 * Wraps a list of RefundStatusData items in one immutable home UI value.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.RefundStatusData

data class RefundStatusCardHomeModel(
    val refundStatusItems: List<RefundStatusData>
)
