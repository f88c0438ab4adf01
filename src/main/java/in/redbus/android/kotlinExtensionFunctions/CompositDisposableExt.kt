package `in`.redbus.android.kotlinExtensionFunctions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Registers this subscription so it is disposed along with the composite.
 */
fun Disposable.addToCompositeDisposable(composite: CompositeDisposable) {
    composite.add(this)
}

/**
 * Registers this subscription so it is disposed along with the composite; returns it.
 */
fun <T : Disposable> T.addTo(composite: CompositeDisposable): T {
    composite.add(this)
    return this
}
