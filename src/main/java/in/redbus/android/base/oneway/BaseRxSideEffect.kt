package `in`.redbus.android.base.oneway

import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutor
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A side effect that does its work in Rx streams; their subscriptions go into compositeDisposable.
 */
abstract class BaseRxSideEffect(
    store: Store<*>,
    threadExecutorService: ThreadExecutor,
    protected val schedulerProvider: SchedulerProvider,
    protected val compositeDisposable: CompositeDisposable
) : BaseSideEffect(store, threadExecutorService) {

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun clear() {
        compositeDisposable.clear()
    }
}
