/*
 * Hands out the activity's default view model provider factory, reading it only when invoked.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
