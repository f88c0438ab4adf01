package `in`.redbus.android.base

import com.alrovex.flywheel.Action
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Handles actions of a screen; results are reported as further actions through dispatch. Its Rx
 * subscriptions are disposed together.
 */
abstract class BaseActionProcessor : Dispose {

    override val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun dispose() = compositeDisposable.dispose()

    abstract fun execute(action: Action, dispatch: (Action) -> Unit)
}
