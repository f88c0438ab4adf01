/*
 * Implements both interceptor hooks as identity functions, returning each request and response
 * unchanged, null included, so placing it in a chain changes nothing.
 */
package `in`.redbus.utils.networkinterceptors

import android.content.Context
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

class ErrorHandleInterceptor<T>(context: Context) : NetworkInterceptorChain<T> {
    override fun interceptRequest(request: RequestPOJO<T>?): RequestPOJO<T>? {
        return request
    }

    override fun interceptResponse(response: BaseDTO<T>?): BaseDTO<T>? {
        return response
    }
}
