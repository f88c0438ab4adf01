package `in`.redbus.android.mvp.interfaces

/**
 * Outcome of resending the ticket by email or SMS.
 */
interface ResendEmailContract {
    interface CallBack {
        fun onSuccess()
        fun onError(errorCode: Int)
        fun noInternet()
    }
}
