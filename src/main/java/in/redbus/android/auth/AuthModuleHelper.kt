package `in`.redbus.android.auth

import `in`.redbus.auth.login.AuthCommunicatorImpl

/**
 * Gives the app the auth module's communicator.
 */
class AuthModuleHelper {
    companion object {
        // Callers read this both as a property and through the get function.
        val authCommunicatorInstance: AuthCommunicator
            @JvmName("authCommunicatorInstance") get() = getAuthCommunicatorInstance()

        fun getAuthCommunicatorInstance(): AuthCommunicator = AuthCommunicatorImpl.instance
    }
}
