package `in`.redbus.greenride.utils

/**
 * One-shot result of an rPool helper (e.g. the current location): exactly one of the two is
 * called, and either may carry null.
 */
interface CallbackCommunicator<T> {
    fun onSuccess(dataResp: T?)

    fun onError(msg: String?)
}
