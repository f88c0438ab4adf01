/*
 * Supplies the activity's view-model store as a function object, read each time it is invoked.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer (private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
