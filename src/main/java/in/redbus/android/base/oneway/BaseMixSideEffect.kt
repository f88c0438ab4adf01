/*
 * A side effect base for work that mixes coroutines and Rx streams. Coroutines run in the
 * provider's context as in BaseCoroutineSideEffect, and Rx subscriptions are gathered in
 * compositeDisposable through addDisposable. When the store is cleared, one clear call stops both
 * kinds of work.
 */
package `in`.redbus.android.base.oneway

import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutor
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A side effect that uses both coroutines and Rx streams.
 */
abstract class BaseMixSideEffect(
    store: Store<*>,
    threadExecutorService: ThreadExecutor,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    protected val schedulerProvider: SchedulerProvider,
    protected val compositeDisposable: CompositeDisposable
) : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * super.clear cancels the coroutine children first. compositeDisposable.clear then disposes
     * the collected subscriptions but keeps the container usable for later adds.
     */
    override fun clear() {
        super.clear()
        compositeDisposable.clear()
    }
}
