package com.alrovex.flywheel.attachments

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers side effects run their work on; tests can supply their own.
 */
interface DispatcherProvider {
    val main: CoroutineDispatcher
    val default: CoroutineDispatcher
    val IO: CoroutineDispatcher

    /**
     * The same dispatcher as [IO].
     */
    val io: CoroutineDispatcher
        get() = IO
}
