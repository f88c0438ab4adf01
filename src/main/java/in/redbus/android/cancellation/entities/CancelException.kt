package `in`.redbus.android.cancellation.entities

/**
 * msg is handed to Exception, so message always equals it.
 */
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

    /**
     * A singleton with a fixed message: it carries no server text, and every throw shares one
     * instance.
     */
    object TicketCancellationPolicyNotAvailableException : CancelException(
        msg = "Something went wrong",
    )
}
