/*
 * Background job that asks the payment backend to discard one order's pending add-ons. It reads
 * the order id from its input data, builds a repository over the application context, and reports
 * success only when that call returns Success.
 */
package com.lorralin.feature.payment.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lorralin.core.network.payment.repository.PaymentNetworkDataStore
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.BusinessUnit

class DiscardAddonsWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * Input-data key the caller must set to the order UUID.
         */
        const val DISCARD_ORDER_UUID = "OrderUuid"
    }

    override suspend fun doWork(): Result {
        val orderUuid = inputData.getString(DISCARD_ORDER_UUID)
        // A missing or blank id fails at once, with no network call.
        if (orderUuid.isNullOrBlank()) {
            return Result.failure()
        }

        val paymentNetworkDataStore =
            PaymentNetworkDataStore(NetworkAssistant(BusinessUnit.BUS, context.applicationContext))
        val paymentRepository = PaymentRepository(paymentNetworkDataStore)

        // Any response other than Success, such as an error, becomes failure rather than retry.
        return when (paymentRepository.discardPendingAddons(orderUuid)) {
            is NetworkResponse.Success -> Result.success()
            else -> Result.failure()
        }
    }
}
