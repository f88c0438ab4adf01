/*
 * Defines a closed set of cancellation failures, each handing its message to Exception, so callers
 * can branch exhaustively on the subtype with when.
 */
package com.lorralin.feature.velrenia

sealed class CancelException(val msg: String) : Exception(msg) {
    class TicketAlreadyCancelledException(val errorMessage: String) : CancelException(errorMessage)
    class TicketCancellationPolicyException(val errorMessage: String) : CancelException(errorMessage)
    class TicketCancelledException(val errorMessage: String) : CancelException(errorMessage)
    /**
     * Only this case also carries a title, kept apart from the exception message.
     */
    class CancellationDownTimeException(val title: String, val errorMessage: String) : CancelException(errorMessage)
    object TicketCancellationPolicyNotAvailableException : CancelException("Something went wrong")

}
