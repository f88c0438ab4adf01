/*
 * Supplies CreationExtras to a lazily built view model as a zero-argument function, and never
 * returns null because the activity's defaults back up the producer.
 */
package `in`.redbus.android.homeV2

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtras(
    val extrasProducer: (() -> CreationExtras?)?,
    val activity: ComponentActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    // Uses the producer's extras when available, otherwise the activity's defaults
    override fun invoke(): CreationExtras {
        // A missing producer and a producer that returns null both lead to the default.
        val creationExtras = extrasProducer?.invoke()
        if (creationExtras != null) {
            return creationExtras
        }
        return activity.defaultViewModelCreationExtras
    }
}
