package `in`.redbus.networkmodule.rbCommunicator

import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

/**
 * Provided by the host module and registered through NetworkModuleCoreHelper.
 */
interface MainModuleCommunicator {

    val httpHeaderInterceptor: NetworkInterceptorChain<*>

    val railsHttpHeaderInterceptor: NetworkInterceptorChain<*>

    val debugCapiUrl: String

    val debugRailsUrl: String

    fun forceLogoutUser()

}
