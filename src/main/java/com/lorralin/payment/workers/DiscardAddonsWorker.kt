package com.lorralin.payment.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.payment.data.PaymentNetworkDataStore
import com.lorralin.payment.data.PaymentRepository

/**
 * DiscardAddonsWorker
 * -------------------
 *
 * Purpose:
 * This WorkManager [CoroutineWorker] discards the pending add-ons
 * associated with the order whose UUID is passed in the input data.
 */
class DiscardAddonsWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Keys used for passing order details into the worker
     */
    companion object {
        /**
         * Callers must store the order UUID under this exact key; any other key reads as null and
         * the work fails.
         */
        const val DISCARD_ORDER_UUID = "OrderUuid"
    }

    /**
     * Main worker method.
     *
     * Steps:
     * 1. Validate input (orderUid)
     * 2. Initialize network layer
     * 3. Call repository to discard add-ons
     * 4. Return success or failure to WorkManager
     */
    override suspend fun doWork(): Result {

        // Safely fetch orderUid from input data
        val orderUid = inputData.getString(
            DISCARD_ORDER_UUID
        )

        // If orderUid is null or blank,
        // there is no valid order to process.
        // Fail immediately.
        if (orderUid.isNullOrBlank()) {
            // Failure rather than retry: the same input data can never become valid, so rerunning
            // cannot help.
            return Result.failure()
        }

        /**
         * Initialize data layer manually.
         *
         * Here we create NetworkAssistant for business unit (BUS),
         * which will be used by PaymentNetworkDataStore.
         */
        val repository = PaymentRepository(
            PaymentNetworkDataStore(
                NetworkAssistant(
                    BusinessUnit.BUS,
                    context.applicationContext
                )
            )
        )

        /**
         * Call repository function to discard pending add-ons.
         */
        val result = repository.discardPendingAddons(orderUid)

        /**
         * Convert network response into worker result.
         */
        return if (result is NetworkResponse.Success) {
            Result.success()
        } else {
            // Any non-Success response ends the work as failed, not retried, so WorkManager will
            // not run it again for this order.
            Result.failure()
        }
    }
}
