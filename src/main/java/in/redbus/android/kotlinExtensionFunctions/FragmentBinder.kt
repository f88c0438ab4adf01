/*
 * Supplies a fragment property that builds a view object on first read and caches it for the life
 * of the fragment's current view. The binder registers itself on each new view lifecycle and drops
 * the cache when that view is destroyed, so the next read after recreation builds the value again.
 */
package `in`.redbus.android.kotlinExtensionFunctions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FragmentBinder<V : View>(
        val fragment: Fragment,
        val initializer: (Fragment) -> V
) : ReadOnlyProperty<Fragment, V>, LifecycleObserver {
    private var cachedValue: Any? = null

    init {
        // Observed with the fragment as owner, so every new view lifecycle gets this binder as an
        // observer.
        fragment.viewLifecycleOwnerLiveData.observe(fragment, Observer { viewLifecycleOwner: LifecycleOwner -> // Listen to the lifecycle changes of the fragment
            viewLifecycleOwner.lifecycle.addObserver(this)
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onViewDestroyed() { // Call back the cached view to be empty
        cachedValue = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): V {
        // Any read while the cache is empty calls the initializer.
        if (cachedValue == null) {
            cachedValue = initializer(fragment)
        }
        return cachedValue as V
    }
}
