/*
 * Holds, in one immutable record, the details of a single card payment: order and instrument
 * identifiers, amount, raw and masked card data, client auth token with expiry, end URLs and
 * payment URL.
 */
package `in`.redbus.android.payment.paymentv3.data.visa

/**
 * Only nameOnCard and makePaymentFormPostData accept null; every other field, including endUrls,
 * must be given a non-null value at construction.
 */
data class CardTransactionData(
    val instrumentId: Int,
    val orderId: String,
    val token: String,
    val visaNoOtpOrderId: String,
    val amount: String,
    val cardBin: String,
    val cardAlias: String,
    val maskedCardNumber: String,
    val cardToken: String,
    val cardNumber: String,
    val cardExpiryMonth: String,
    val cardExpiryYear: String,
    val nameOnCard: String?,
    val cardSecurityCode: String,
    val saveToLocker: Boolean,
    val tokenize: Boolean,
    val clientAuthToken: String,
    val clientAuthTokenExpiry: String,
    val endUrls: Collection<String>,
    val paymentUrl: String,
    val makePaymentFormPostData: String?
)
