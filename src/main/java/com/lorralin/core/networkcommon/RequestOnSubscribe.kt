/*
 * Starts an HTTP request when a Single is subscribed and hands the emitter to a
 * ResponseEmitterListener, so the response completes that Single.
 */
package com.lorralin.core.networkcommon

import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.RequestPOJO
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class RequestOnSubscribe(
    private val request: RequestPOJO<Any?>,
     private val type: Int
) : SingleOnSubscribe<Any?> {

    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        // A type of 0 gives the listener type 0, and any other value gives it type 1.
        when(type){
            0 -> HttpRequestFactory.request(request, ResponseEmitterListener(emitter,0))
            else -> HttpRequestFactory.request(request, ResponseEmitterListener(emitter,1))
        }
    }

}
