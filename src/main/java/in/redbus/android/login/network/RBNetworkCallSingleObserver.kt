package `in`.redbus.android.login.network

import `in`.redbus.android.common.NetworkCallSingleObserver

/**
 * Single observer for calls made through [RbNetworkRxAdapter]: the result goes to onCallSuccess,
 * no internet to onNoInternet and any other failure to onNetworkError. A BaseDTO result hands
 * its response to onCallSuccess ([NetworkCallSingleObserver] unwraps it).
 */
abstract class RBNetworkCallSingleObserver<T> : NetworkCallSingleObserver<T>()
