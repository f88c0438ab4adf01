package `in`.redbus.android.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Subclasses register their subscriptions through addDisposable so that one dispose() cancels them
 * all.
 */
public abstract class BaseProcessor<T>: Dispose {

    /**
     * Holds the disposables added to this processor
     */
    override val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Dispose of all the disposables from the CompositeDisposable
     */
    override public fun dispose() = compositeDisposable.dispose()

    /**
     * After dispose(), anything added here is disposed at once instead of being kept.
     */
    override public fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Implemented by subclasses to do their work and report the result through callback.
     */
    public abstract fun execute(vararg params: Any?, callback: (Result<T>) -> Unit)
}
