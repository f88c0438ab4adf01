package `in`.redbus.android.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Something that holds Rx subscriptions and can dispose them all at once.
 */
interface Dispose {

    val compositeDisposable: CompositeDisposable

    fun addDisposable(disposable: Disposable)

    fun dispose()
}
