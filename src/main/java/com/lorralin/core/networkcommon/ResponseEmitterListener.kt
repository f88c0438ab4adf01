/*
 * Bridges a network callback into an RxJava Single. A response without an error is emitted whole
 * as the success value, and otherwise its error is emitted as the failure.
 */
package com.lorralin.core.networkcommon

import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.OnResponseListener
import io.reactivex.SingleEmitter

internal class ResponseEmitterListener(
    private val emitter: SingleEmitter<Any?>,
     private val type: Int
) :
    OnResponseListener<Any?> {
    override fun onNetworkResponse(dto: BaseDTO<Any?>) {
        when(type){
            // Nothing is emitted once the subscriber has disposed, so a response that arrives late
            // is dropped.
            0 ->  if (!emitter.isDisposed()) {
                if (dto.error == null) {
                    emitter.onSuccess(dto)
                } else {
                    // The cast needs dto.error to be a Throwable, and any other type throws
                    // ClassCastException here instead of reaching the emitter.
                    emitter.onError(dto.error as Throwable)
                }
            }
            else -> if (!emitter.isDisposed()) {
                if (dto.error == null) {
                    emitter.onSuccess(dto)
                } else {
                    emitter.onError(dto.error as Throwable)
                }
            }
        }
    }

}
