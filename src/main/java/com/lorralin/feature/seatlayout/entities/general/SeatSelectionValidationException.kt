/*
 * Exception for a seat selection that fails a consistency check, tagged with the ErrorType that
 * failed.
 */
package com.lorralin.feature.seatlayout.entities.general

internal class SeatSelectionValidationException(
    val errorType: ErrorType,
    busIndex: Int? = null
) : Exception() {
    /**
     * Each branch returns the matching ErrorType's own message, so the text follows errorType.
     */
    override val message: String
        get() = when(errorType) {
            ErrorType.SEAT_COUNT_INCONSISTENCY -> ErrorType.SEAT_COUNT_INCONSISTENCY.message
            ErrorType.FEMALE_SEAT_INCONSISTENCY -> ErrorType.FEMALE_SEAT_INCONSISTENCY.message
            ErrorType.MALE_SEAT_INCONSISTENCY -> ErrorType.MALE_SEAT_INCONSISTENCY.message
        }
}
