/*
 * Passes a UPI ID check to `UPIVerificationNetworkModel` and turns its result into one of three
 * view callbacks: valid, invalid or fetch failed.
 */
package `in`.redbus.android.payment

import `in`.redbus.android.payment.common.UPIInterface

class UPIVerificationCheckerPresenter(private val upiView: UPIInterface.ViewCallBack) : UPIInterface.PresenterCallBack {
    private val upiNetworkModel: UPIVerificationNetworkModel = UPIVerificationNetworkModel(this)


    override fun onUpiStatusReceived(status: Boolean?) {
        // A `true` status means valid and `false` means invalid. A null status, such as a response
        // with no body, is reported the same way as a network failure.
        status?.let {
            if (it) {
                upiView.onUpiValid()
            } else {
                upiView.onUpiInvalid()
            }
        } ?: run {
            upiView.onUpiStatusFetchFailed()
        }
    }

    override fun onUpiStatusFailed() {
        upiView.onUpiStatusFetchFailed()
    }

    fun validateUpi(id:String, pgTypeID:String, currency:String, businessUnit:String, countryCode:String){
        upiNetworkModel.validateVPA(id, pgTypeID, currency, businessUnit, countryCode)
    }

    fun cancel() {
        upiNetworkModel.cancelCall()
    }
}
