/*
 * Handles the result of fetching transaction processing steps. On success it opens the pub/sub
 * processing screen with the fetched steps and with the amount, order id and instrument name
 * carried by the triggering action. On failure it shows an error toast. The resource repository is
 * used only to resolve that toast text.
 */
package `in`.redbus.android.payment.paymentv3.delegator

import com.alrovex.flywheel.Action
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.payment.paymentv3.data.TransactionProcessingSteps
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.NavigateAction.OpenTransactionProcessingPubSubAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.ShowErrorToastAction

internal class GetPaymentProcessingStepsHandler(
    private val dispatchAction: (Action) -> Unit,
    private val action: PaymentScreenAction.GetTransactionProcessingStepsAction,
    private val resourceRepository: ResourceRepository
) : (Result<Any?>) -> Unit {

    override fun invoke(res: Result<Any?>) {
        val err = res.exceptionOrNull()
        if (err == null) {
            val r = res.getOrNull() as TransactionProcessingSteps
            dispatchAction(
                OpenTransactionProcessingPubSubAction(
                    r,
                    action.amountToPay,
                    action.orderId,
                    action.selectedPaymentInstrumentIdName
                )
            )
        } else {
            // The exception is discarded, so the user only sees the localized generic message, and
            // nothing is logged or hidden on this path.
            dispatchAction(
                ShowErrorToastAction(
                    resourceRepository.getString(R.string.oops_something_went_wrong)
                )
            )
        }
    }
}
