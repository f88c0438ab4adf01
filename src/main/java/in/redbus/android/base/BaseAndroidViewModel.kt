/*
 * ViewModel base that collects Rx subscriptions and disposes them all in onCleared.
 */
package `in`.redbus.android.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * AndroidViewModel whose Rx subscriptions are disposed when it is cleared.
 */
open class BaseAndroidViewModel(application: Application) : AndroidViewModel(application) {

    private val compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // After this, the CompositeDisposable disposes anything added later right away.
        compositeDisposable.dispose()
    }
}
