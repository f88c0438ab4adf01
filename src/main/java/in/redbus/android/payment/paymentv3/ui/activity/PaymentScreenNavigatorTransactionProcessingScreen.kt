/*
 * Opens the transaction-processing screen by adding a TransactionProcessingFragment over the
 * payment processor frame, built from the steps, order id, amount and selected instrument id/name
 * pair.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import `in`.redbus.android.R
import `in`.redbus.android.payment.paymentv3.data.TransactionProcessingSteps
import `in`.redbus.android.payment.paymentv3.ui.fragment.TransactionProcessingFragment

internal fun PaymentV3Activity.openTransactionProcessingScreen(
    transactionProcessingSteps: TransactionProcessingSteps,
    orderId: String, amountToPay: String,
    selectedPaymentInstrumentIdName: Pair<Int, String>
) {
    // add keeps the existing fragments beneath. The back-stack entry lets back pop this screen,
    // and commit applies asynchronously.
    supportFragmentManager.beginTransaction().add(
        R.id.frameLayout_payment_processor,
        TransactionProcessingFragment.newInstance(
            transactionProcessingSteps, orderId, amountToPay, selectedPaymentInstrumentIdName
        ),
        "javaClass"
    ).addToBackStack("javaClass").commit()
}
