/*
 * Hands callers the auth communicator and communicator-helper by reading each implementation's
 * companion instance property.
 */
package `in`.redbus.auth.login

import com.lorralin.core.utils.communicator.AuthCommunicatorHelper

import `in`.redbus.android.auth.AuthCommunicator

class AuthCoreHelper {

    fun getAuthCommunicator(): AuthCommunicator {
        return AuthCommunicatorImpl.instance
    }

    fun getAuthCommunicatorHelper(): AuthCommunicatorHelper {
        return AuthCommunicatorHelperImpl.instance
    }
}
