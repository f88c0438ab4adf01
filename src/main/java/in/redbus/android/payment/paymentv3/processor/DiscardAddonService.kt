/*
 * Runs as a WorkManager RxWorker that reads an order UUID from its input data and asks the payment
 * repository to discard pending addons for it, mapping the network outcome to a work result.
 */
package `in`.redbus.android.payment.paymentv3.processor

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.App
import `in`.redbus.android.di.providers.RepositoryProvider
import io.reactivex.Single

@Deprecated("Replaced with DiscardAddonsWorker")
class DiscardAddonService(appContext: Context, workerParams: WorkerParameters) :
    RxWorker(appContext, workerParams) {

    override fun createWork(): Single<Result> {
        val addonUuid = inputData.getString(DISCARD_ORDER_UUID)
        val retrofit = App.getAppComponent().provideBusRetrofit()
        val context = App.getContext()
        val paymentRepository = RepositoryProvider.providePaymentRepository(retrofit, context)
        // A missing UUID fails the work at once, with no network call.
        return if (addonUuid != null) {
            paymentRepository.discardPendingAddons(addonUuid)
                .map {
                    // Any non-Success response maps to failure, which WorkManager does not retry.
                    if (it is NetworkResponse.Success) {
                        Result.success()
                    } else {
                        Result.failure()
                    }
                }
        } else {
            Single.just(Result.failure())
        }
    }

    companion object {
        /**
         * Input-data key the enqueuer must set.
         */
        const val DISCARD_ORDER_UUID = "OrderUuid"
    }
}
