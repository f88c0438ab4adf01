/*
 * Acts as a zero-argument function that hands out the activity's ViewModelStore, so view models
 * obtained through it live in that activity's store.
 */
package `in`.redbus.android.homeV2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider(
    val activity: ComponentActivity
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val viewModelStore = activity.viewModelStore
        return viewModelStore
    }
}
