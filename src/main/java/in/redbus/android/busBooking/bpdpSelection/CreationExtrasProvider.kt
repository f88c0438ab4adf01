/*
 * Yields extras from the given producer when one is supplied, otherwise the activity's default
 * view model creation extras.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
