/*
 * Supplies the activity's default view-model factory as a function object, read at each call
 * rather than at construction.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer (private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
