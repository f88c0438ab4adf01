/*
 * A sealed set of cancellation failures, so a when over CancelException can cover every case
 * without an else branch. Each subclass passes its text up through msg, which becomes the
 * Exception message.
 */
package `in`.redbus.android.cancellation.entities

import `in`.redbus.android.base.Action

sealed class CancelException (
        val msg: String
) : Exception(msg) {

    class TicketCancelledException(
            val errorMessage: String,
    ) : CancelException(
            msg = errorMessage,
    )

    class TicketAlreadyCancelledException(
            val errorMessage: String,
    ) : CancelException(
            msg = errorMessage,
    )

    /**
     * The title is kept only as a field, and only errorMessage becomes the exception message.
     */
    class CancellationDownTimeException(
            val title: String,
            val errorMessage: String,
    ) : CancelException(
            msg = errorMessage,
    )

    class TicketCancellationPolicyException(
            val errorMessage: String,
    ) : CancelException(
            msg = errorMessage,
    )

    class ErrorCancellingException(
            val errorMessage: String,
    ) : CancelException(
            msg = errorMessage,
    )

    /**
     * The selection cannot be cancelled as it is: actions carries what the screen must show or change.
     */
    class ValidationException(
            val actions: List<Action>?,
    ) : CancelException(
            msg = "",
    )

    /**
     * A single shared instance with a fixed message, carrying no server text.
     */
    object TicketCancellationPolicyNotAvailableException : CancelException(
        msg = "Something went wrong",
    )
}
