package com.lorralin.redpay.foundationv2.entities.states

import com.alrovex.flywheel.State

/**
 * State class for the transaction step item UI.
 *
 * @param id The unique identifier for the transaction step item.
 * @param message The message to be displayed for the transaction step item.
 * @param imageUrl The URL of the image to be displayed (nullable).
 * @param status The status of the transaction step item, represented by the [Status] enum.
 */
data class TransactionStepItemUiState(
    val id: Int,
    val message: String,
    val imageUrl: String?,
    val status: Status,
) : State {
    /**
     * Constants are listed alphabetically, so ordinal order and enum comparison do not follow the
     * order in which a step progresses.
     */
    enum class Status {
        FAILURE, IN_PROGRESS, PENDING, SUCCESS
    }
}
