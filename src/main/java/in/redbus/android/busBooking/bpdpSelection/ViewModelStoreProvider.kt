/*
 * Returns the activity's view model store, read at the time of each call.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
