/*
 * Holds payment request fields that callers set; each starts empty or false until assigned.
 */
package `in`.redbus.android.data.objects.xp.data.requestObject

class XPPaymentRequestObject {
    var sessionID: String = ""
    var offerCode: String? = ""
    var successURL: String = ""
    var cancellationURL: String = ""
    var failureURL: String = ""
    var isWalletUsed: Boolean = false
}
