/*
 * Bundles order and transaction ids, URL, amount, end URLs and optional post data into one value.
 */
package `in`.redbus.android.payment.paymentv3.data

data class WebPaymentData(val orderId: String,
                          val url: String,
                          val amount: String,
                          val endUrls: Collection<String>,
                          val transactionId: String,
                          val selectedPaymentInstrumentIdName: Pair<Int, String>? = null,
                          val postData: String?)
