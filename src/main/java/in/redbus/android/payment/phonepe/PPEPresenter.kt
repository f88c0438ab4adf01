/*
 * Drives a PhonePe payment in three steps: initiateConnection asks the network model for encrypted
 * payment data, onPhonePeCryptResponse turns that data into a PhonePe SDK TransactionRequest for
 * the view, and checkTransactionStatus later asks the backend for the result using ids saved from
 * that data. Network outcomes come back through the PresenterCallbacks methods, and most are
 * forwarded unchanged to the view.
 */
package `in`.redbus.android.payment.phonepe

import com.phonepe.intent.sdk.api.TransactionRequestBuilder
import com.lorralin.core.entities.payment.reqres.PhonePeEncryptedDataResponse

@Deprecated("NA")
class PPEPresenter(val viewCallback: PPEInterface.ViewCallbacks) :
    PPEInterface.PresenterCallbacks {

    private var networkModel = PhonePeNetworkModel(this)
    /**
     * Holds the latest encrypted response, whose order and transaction ids checkTransactionStatus
     * reads. That method must run only after initiateConnection has set this, otherwise the
     * lateinit access throws.
     */
    private lateinit var cryptResponse: PhonePeEncryptedDataResponse

    override fun checkTransactionStatus() {
        viewCallback.onPhonePeTransactionCheckInProgress()
        val body = HashMap<String, String>()
        body["paasOrderId"] = cryptResponse.orderId
        body["paasTransactionId"] = cryptResponse.transactionId
        networkModel.ppeGetTransactionStatus(body)
    }

    override fun initiateConnection(token: String, bankID: Int, emailID: String, mobileNo: String, name: String
    ) {
        // Replaces any earlier session's data before the new request goes out.
        cryptResponse = PhonePeEncryptedDataResponse("", "", "", "", "", "", "", "")
        networkModel.getPpeCrypt(token, bankID, emailID, mobileNo, name)
    }

    override fun onPhonePeCryptError() {
        viewCallback.onPhonePeEncryptionError()
    }

    override fun onPhonePeCryptResponse(response: PhonePeEncryptedDataResponse?) {
        if (response != null) {
            cryptResponse = response

            //process response from our backend
            val headers = HashMap<String, String>()
            // The backend's provider id, callback URL and callback mode become request headers,
            // and its body, checksum and endpoint complete the SDK request.
            headers["X-PROVIDER-ID"] = cryptResponse.xProvideId
            headers["X-CALLBACK-URL"] = cryptResponse.callBackUrl
            headers["X-CALLBACK-MODE"] = cryptResponse.callBackMode

            val request = TransactionRequestBuilder()
                .setHeaders(headers)
                .setData(cryptResponse.body)
                .setChecksum(cryptResponse.checkSum)
                .setUrl(cryptResponse.apiEndPoint)
                .build()

            viewCallback.onPhonePeEncrypted(request)
        } else {
            viewCallback.onPhonePeEncryptionError()
        }
    }

    override fun onPhonePeTransactionUnknown() {

    }

    override fun onPhonePeTransactionError() {
        viewCallback.onPhonePeTransactionError()
    }

    override fun onPhonePeTransactionFailure(url: String) {
        viewCallback.onPhonePeTransactionFailure(url)
    }

    override fun onPhonePeTransactionSuccess(tin:String, uuid:String) {
        viewCallback.onPhonePeTransactionSuccess(tin,uuid)
    }

}
