/*
 * Lifecycle-bound LiveData observers that pass only non-null values on to the caller's action.
 */
package `in`.redbus.android.buspass.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (t: T) -> Unit) {
    liveData.observe(this, Observer { it?.let { t -> action(t) }})
}

fun <T> LifecycleOwner.observeEvent(liveData: LiveData<Event<T>>, action: (t: Event<T>) -> Unit) {
    // The Event wrapper is passed on unconsumed, so the action decides whether to read its
    // content.
    liveData.observe(this, Observer { it?.let { t -> action(t) }})
}
