/*
 * Display state of one transaction step: its message, an optional image and one of four statuses.
 */
package com.lorralin.redpay.foundation.entities.states

import com.alrovex.flywheel.State

data class TransactionStepItemUiState(
    val id: Int,
    val message: String,
    val imageUrl: String?,
    val status: Status,
) : State {
    enum class Status {
        FAILURE,
        IN_PROGRESS,
        PENDING,
        SUCCESS,
    }
}
