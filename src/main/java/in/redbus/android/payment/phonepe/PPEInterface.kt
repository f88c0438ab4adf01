/*
 * Declares the two callback contracts between a PhonePe payment presenter and its view. The
 * presenter side takes the start request, a status check, and the network layer's encryption and
 * transaction outcomes. The view side receives the built PhonePe transaction request and each
 * outcome it has to show.
 */
package `in`.redbus.android.payment.phonepe

import com.phonepe.intent.sdk.api.TransactionRequest
import com.lorralin.core.entities.payment.reqres.PhonePeEncryptedDataResponse

@Deprecated("NA")
interface PPEInterface {

    @Deprecated("NA")
    interface PresenterCallbacks {
        fun initiateConnection(
            token: String,
            bankID: Int,
            emailID: String,
            mobileNo: String,
            name: String
        )

        //phonepe public methods
        fun checkTransactionStatus()

        //phonepe callbacks
        fun onPhonePeCryptResponse(response: PhonePeEncryptedDataResponse?)
        fun onPhonePeCryptError()
        fun onPhonePeTransactionSuccess(tin: String, uuid: String)
        fun onPhonePeTransactionFailure(url: String)
        fun onPhonePeTransactionUnknown()
        fun onPhonePeTransactionError()

    }

    @Deprecated("NA")
    interface ViewCallbacks {
        fun onPhonePeTransactionCheckInProgress()

        /**
         * Receives the PhonePe SDK request that was built from the backend's encrypted data.
         */
        fun onPhonePeEncrypted(request: TransactionRequest)
        fun onPhonePeEncryptionError()
        fun onPhonePeTransactionFailure(url: String)
        fun onPhonePeTransactionSuccess(tin: String, uuid: String)
        fun onPhonePeTransactionError()
    }
}
