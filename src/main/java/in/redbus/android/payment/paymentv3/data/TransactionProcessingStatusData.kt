/*
 * Describes one processing stage for display: its id, an integer status, a message, and an
 * optional image, progress flag and waiting text.
 */
package `in`.redbus.android.payment.paymentv3.data

data class TransactionProcessingStatusData(
    val stageId: Int,
    val status: Int,
    val image: String? = null,
    val message: StateMessage,
    val isShowProgressBar: Boolean = false,
    val waitingMessage: String? = null
) {
    enum class Status {
        FAILURE, SUCCESS, DELAY, IN_PROGRESS
    }
}
