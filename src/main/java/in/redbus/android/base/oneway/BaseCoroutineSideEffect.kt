/*
 * Coroutines started by a side effect built on this class run in the dispatcher provider's
 * context. Clear, which Store.clear calls on each side effect, cancels the jobs launched in that
 * context without cancelling the context's own job.
 */
package `in`.redbus.android.base.oneway

import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

/**
 * A side effect that does its work in coroutines, launched in the provider's context.
 */
abstract class BaseCoroutineSideEffect(
    store: Store<*>,
    threadExecutorService: ThreadExecutor,
    protected val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseSideEffect(store, threadExecutorService), CoroutineScope {

    /**
     * This is read from the provider on each access, so launches and clear both use whatever
     * context the provider holds at that moment.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineDispatcherProvider.coroutineContext

    override fun clear() {
        coroutineContext.cancelChildren()
    }
}
