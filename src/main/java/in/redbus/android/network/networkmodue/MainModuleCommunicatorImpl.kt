/*
 * Supplies the network module's MainModuleCommunicator with app-side pieces. Each interceptor
 * getter builds a new interceptor around App.getInstance() on every call. The logout and debug URL
 * methods delegate to UserLogoutManager and AppUrlUtil.
 */
package `in`.redbus.android.network.networkmodue

import com.lorralin.core.utils.AppUrlUtil
import `in`.redbus.android.App
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.RailsHttpHeaderInterceptor
import com.lorralin.core.utils.logoutManager.UserLogoutManager
import `in`.redbus.networkmodule.rbCommunicator.MainModuleCommunicator
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

class MainModuleCommunicatorImpl : MainModuleCommunicator {

    override fun getHttpHeaderInterceptor(): NetworkInterceptorChain<*> {
        return HttpHeaderInterceptor(App.getInstance())
    }

    override fun getRailsHttpHeaderInterceptor(): NetworkInterceptorChain<*> {
        return RailsHttpHeaderInterceptor(App.getInstance())
    }

    /**
     * Uses App.getContext() rather than App.getInstance(), unlike the interceptor getters; all
     * logout work happens inside UserLogoutManager.
     */
    override fun forceLogoutUser() {
        UserLogoutManager.User.logout(App.getContext())
    }

    override fun getDebugCapiUrl(): String {
        return AppUrlUtil.getDebugCApiUrl()
    }

    override fun getDebugRailsUrl(): String {
        return AppUrlUtil.getDebugRailsUrl()
    }
}
