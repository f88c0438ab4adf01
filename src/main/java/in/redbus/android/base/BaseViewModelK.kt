/*
 * ViewModel base that collects Rx disposables and Dispose objects registered by subclasses and
 * releases all of them in onCleared. The remove methods take an item out so that onCleared no
 * longer handles it.
 */
package `in`.redbus.android.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

public open class BaseViewModelK : ViewModel() {

    public val TAG: String = this.javaClass.simpleName

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * A plain list, so an object added twice is disposed twice in onCleared, and removeProcessor
     * drops only its first occurrence.
     */
    private val processorList  = ArrayList<Dispose>()

    public fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    public fun addProcessor(dispose : Dispose) {
        processorList.add(dispose)
    }

    override fun onCleared() {
        super.onCleared()
        // Once disposed, the composite disposes any disposable added later at once instead of
        // holding it.
        compositeDisposable.dispose()
        for (dispose in processorList) {
            dispose.dispose()
        }
    }

    /**
     * CompositeDisposable.remove also disposes the item it removes.
     */
    public fun removeDisposable(disposable: Disposable) {
        compositeDisposable.remove(disposable)
    }

    /**
     * Only stops tracking; unlike removeDisposable, it does not dispose the processor.
     */
    public fun removeProcessor(dispose: Dispose) {
        processorList.remove(dispose)
    }

}
