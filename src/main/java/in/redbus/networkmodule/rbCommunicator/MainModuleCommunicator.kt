/*
 * Callbacks the host app supplies to this network module: header interceptors, debug base URLs and
 * a forced user logout.
 */
package `in`.redbus.networkmodule.rbCommunicator

import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

interface MainModuleCommunicator {

    fun getHttpHeaderInterceptor(): NetworkInterceptorChain<*>

    fun getRailsHttpHeaderInterceptor(): NetworkInterceptorChain<*>

    fun getDebugCapiUrl(): String

    fun getDebugRailsUrl(): String

    fun forceLogoutUser()

}
