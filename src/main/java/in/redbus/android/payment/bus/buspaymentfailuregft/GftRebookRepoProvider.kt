/*
 * Builds the rebook data chain by hand: an API service, an API manager wrapping it, and a
 * repository wrapping the manager. Each call returns a new instance, and the factory composes them
 * in that order.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import androidx.lifecycle.ViewModelProvider

import `in`.redbus.android.payment.bus.buspaymentfailuregft.ServiceProvider.GftRebookApiManager
import `in`.redbus.android.payment.bus.buspaymentfailuregft.ServiceProvider.GftRebookApiService

object GftRebookRepoProvider : ViewModelProvider.NewInstanceFactory() {
    fun provideBusPaymentNetworkRepository(gftRebookApiManager: GftRebookApiManager): BusPaymentFailureNewRepo {
        return BusPaymentFailureNewRepo(gftRebookApiManager)
    }

    fun provideBusPaymentFailureNewApiManager(gftRebookApiService: GftRebookApiService): GftRebookApiManager {
        return GftRebookApiManager(gftRebookApiService)
    }

    fun provideBusPaymentFailureNewApiService(): GftRebookApiService {
        return GftRebookApiService()
    }


}
