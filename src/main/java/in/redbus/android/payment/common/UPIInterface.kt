package `in`.redbus.android.payment.common

/**
 * Verification of a UPI id (VPA) before paying with it.
 */
interface UPIInterface {

    interface ViewCallBack {
        fun onUpiValid()
        fun onUpiInvalid()
        fun onUpiStatusFetchFailed()
    }

    interface PresenterCallBack {
        /** null when the server gave no answer. */
        fun onUpiStatusReceived(status: Boolean?)
        fun onUpiStatusFailed()
    }
}
