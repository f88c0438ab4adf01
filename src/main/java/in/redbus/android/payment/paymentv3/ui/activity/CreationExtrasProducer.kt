/*
 * Supplies view-model creation extras, taking them from the optional producer when one is given
 * and otherwise from the activity's defaults.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer (
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
