package `in`.redbus.android.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Work started in execute should be registered through addDisposable, so dispose() can stop it.
 */
public abstract class BaseUseCase <T> : Dispose {

    /**
     * Holds the disposables added to this use case
     */
    override val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Dispose of all the disposables from the CompositeDisposable
     */
    override public fun dispose() = compositeDisposable.dispose()

    /**
     * Once the composite is disposed, a newly added disposable is disposed immediately.
     */
    override public fun addDisposable(disposable: Disposable) { compositeDisposable.add(disposable) }

    /**
     * Implemented by subclasses to do their work and report the result through callback.
     */
    public abstract fun execute(vararg params: Any = emptyArray(), callback: (Result<T>) -> Unit)
}
