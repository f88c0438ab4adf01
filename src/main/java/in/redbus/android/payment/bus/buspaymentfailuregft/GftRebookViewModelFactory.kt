/*
 * Creates BusPaymentFailureNewViewModel and hands it a repository built through
 * GftRebookRepoProvider's service, then manager, then repository chain. Requests for any other
 * class are rejected.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object GftRebookViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BusPaymentFailureNewViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BusPaymentFailureNewViewModel(
                GftRebookRepoProvider.provideBusPaymentNetworkRepository(
                    GftRebookRepoProvider.provideBusPaymentFailureNewApiManager(
                        GftRebookRepoProvider.provideBusPaymentFailureNewApiService()
                    )
                )
            ) as T
        }
        // Reached for any class not assignable from BusPaymentFailureNewViewModel, so other
        // ViewModels cannot be created through this factory.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
