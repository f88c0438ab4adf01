/*
 * Adapts Retrofit calls whose service method returns a Single of either NetworkResponse type, so
 * an answer, an HTTP error or a dropped connection arrives through onSuccess rather than as a
 * stream error. get checks the declared type and builds a NetworkResponseCallAdapter. That adapter
 * knows the success type, an error-body converter and which NetworkResponse to build. adapt runs a
 * fresh copy of the call for each subscription, and toNetworkResponse sorts each HTTP answer. Only
 * non-IO failures of this package's type reach onError.
 */
package `in`.redbus.android.common.kotlinesque

import com.lorralin.core.networkcommon.data.NetworkResponse as CoreNetworkResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets Retrofit services return `Single<NetworkResponse<T, E>>`, of this package's
 * [NetworkResponse] or of core's (com.lorralin.core.networkcommon.data.NetworkResponse): a
 * successful answer becomes Success, an HTTP error ServerError with the error body read as E, and
 * a failed connection NetworkError; core's kind also reports any other failure as InternalError.
 * Any other return type is left to the next call adapter factory.
 */
class KotlinRxJava2CallAdapterFactory private constructor() : CallAdapter.Factory() {

    /**
     * Returns null, passing the method to the next factory, unless the type is Single<X<S, E>>
     * with X one of the two NetworkResponse classes; a Single<List<Foo>> or a raw Single stops
     * here.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Single::class.java || returnType !is ParameterizedType) return null
        val singleType = getParameterUpperBound(0, returnType)
        val responseClass = getRawType(singleType)
        if (singleType !is ParameterizedType ||
            (responseClass != NetworkResponse::class.java && responseClass != CoreNetworkResponse::class.java)) return null
        val successType = getParameterUpperBound(0, singleType)
        val errorType = getParameterUpperBound(1, singleType)
        // E is read from the error body by whichever converter Retrofit has next for that type.
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return NetworkResponseCallAdapter<Any>(successType, errorConverter, responseClass == CoreNetworkResponse::class.java)
    }

    private class NetworkResponseCallAdapter<S : Any>(
        private val successType: Type,
        private val errorConverter: Converter<ResponseBody, Any>,
        private val isCoreResponse: Boolean
    ) : CallAdapter<S, Single<Any>> {

        /**
         * Retrofit converts the success body to this S, not to the NetworkResponse wrapper.
         */
        override fun responseType(): Type = successType

        /**
         * A Retrofit Call runs only once, so each subscription clones it, and disposing cancels
         * that copy.
         */
        override fun adapt(call: Call<S>): Single<Any> = Single.create { emitter ->
            val ownCall = call.clone()
            emitter.setCancellable { ownCall.cancel() }
            ownCall.enqueue(object : Callback<S> {
                override fun onResponse(call: Call<S>, response: Response<S>) {
                    emitter.onSuccess(toNetworkResponse(response))
                }

                override fun onFailure(call: Call<S>, throwable: Throwable) {
                    // tryOnError drops the error if the subscriber is already disposed, instead of
                    // passing it to the global handler.
                    when {
                        throwable is IOException && isCoreResponse -> emitter.onSuccess(CoreNetworkResponse.NetworkError(throwable))
                        throwable is IOException -> emitter.onSuccess(NetworkResponse.NetworkError(throwable))
                        isCoreResponse -> emitter.onSuccess(CoreNetworkResponse.InternalError(throwable))
                        else -> emitter.tryOnError(throwable)
                    }
                }
            })
        }

        @Suppress("UNCHECKED_CAST")
        private fun toNetworkResponse(response: Response<S>): Any {
            // A successful answer with no body counts as success only when S is Unit: an empty 204
            // for a Unit method gives Success(Unit), while the same answer for any other S gives
            // ServerError(null, 204).
            val body: Any? = response.body() ?: if (response.isSuccessful && successType == Unit::class.java) Unit else null
            if (response.isSuccessful && body != null) {
                return if (isCoreResponse) CoreNetworkResponse.Success(body) else NetworkResponse.Success(body)
            }
            // An error body that is absent or fails to convert becomes null, and the status code
            // is kept.
            val errorBody = response.errorBody()?.let {
                try {
                    errorConverter.convert(it)
                } catch (e: Exception) {
                    null
                }
            }
            return if (isCoreResponse) CoreNetworkResponse.ServerError(errorBody, response.code())
            else NetworkResponse.ServerError(errorBody, response.code())
        }
    }

    companion object {
        @JvmStatic
        fun create(): KotlinRxJava2CallAdapterFactory = KotlinRxJava2CallAdapterFactory()
    }
}
