/*
 * Network callback that moves the organisation login sheet to OTP entry on success, while network
 * errors and no-internet get no UI response.
 */
package `in`.redbus.auth.login

import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver

class OtpSendObserver(private val build: OrganisationLoginDebugBuild) : RBNetworkCallSingleObserver<Any>() {
    override fun onCallSuccess(response: Any?) {
        build.showEnterOtpScreen()
    }

    override fun onNetworkError(networkErrorType: NetworkErrorType?) {}
    override fun onNoInternet() {}
}
