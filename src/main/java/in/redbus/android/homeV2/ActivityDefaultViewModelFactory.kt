/*
 * Acts as a zero-argument function that returns the activity's default ViewModelProvider.Factory,
 * read from the activity on each call rather than captured at construction.
 */
package `in`.redbus.android.homeV2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityDefaultViewModelFactory(
    val activity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
