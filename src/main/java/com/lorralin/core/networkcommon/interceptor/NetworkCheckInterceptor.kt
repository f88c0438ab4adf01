/*
 * Passes requests and responses through unchanged. Both methods assert non-null, so a null request
 * or response throws NullPointerException instead of continuing the chain.
 */
package com.lorralin.core.networkcommon.interceptor

import android.app.Application
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

class NetworkCheckInterceptor(context: Application) :
    NetworkInterceptorChain<Any> {

    override fun interceptRequest(request: RequestPOJO<Any>?): RequestPOJO<Any> {
        return request!!
    }

    override fun interceptResponse(response: BaseDTO<Any>?): BaseDTO<Any> {
        return response!!
    }
}
