/*
 * Supplies the standard kotlinx.coroutines Main, Default and IO dispatchers; the inherited io
 * getter also returns Dispatchers.IO.
 */
package com.alrovex.flywheel.attachments

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProviderImpl : DispatcherProvider {
    override val main: CoroutineDispatcher = Dispatchers.Main
    override val default: CoroutineDispatcher = Dispatchers.Default
    override val IO: CoroutineDispatcher = Dispatchers.IO
}
