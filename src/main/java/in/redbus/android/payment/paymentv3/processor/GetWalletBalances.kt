/*
 * Fetches wallet balances for a payment. A companion helper builds the request body from the
 * wallet section of the payment screen state, and execute sends that body through the repository
 * and turns the reply into a Result. The network call runs on the io scheduler, the response is
 * mapped on the computation scheduler, and the callback runs on the main scheduler. Errors raised
 * inside the stream become failed Results through wrapError. The subscription is passed to
 * addDisposable so the base processor can dispose of it.
 */
package `in`.redbus.android.payment.paymentv3.processor

import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.kmp_activity.feature.activityDetails.repository.internalErrorResult
import com.lorralin.kmp_activity.feature.activityDetails.repository.networkErrorResult
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.poko.WalletBalanceRequestBody
import `in`.redbus.android.payment.paymentv3.data.poko.WalletBalanceResponse
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import io.reactivex.Scheduler

class GetWalletBalances(
    private val paymentRepository: PaymentRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<Map<String?, WalletBalanceResponse>>() {


    companion object {
        @JvmStatic
        fun wrapError(throwable: Throwable): Result<Nothing> {
            // Prints the stack trace first. An Exception is kept as it is, and any other Throwable
            // is wrapped in a new Exception, so the failed Result always holds an Exception.
            throwable.printStackTrace()
            return if (throwable is Exception) Result.failure(throwable) else Result.failure(Exception(throwable))
        }

        /** Hands a result of this processor to its callback (TaggedCallbackConsumer). */
        @JvmStatic
        fun deliverResult(value: Any?, callback: (Any?) -> Unit) = callback(value)

        /**
         * Builds a request only when the wallet section's keys include 128 or 215, and 128 wins
         * when both are present: keys [215, 128] give listOf(128). amountToPay must parse as a
         * float ("499.5" becomes 499.5f), or toFloat throws. Returns null when neither id is
         * present, which includes an empty section.
         */
        fun getWalletBalanceRequestBody(
            paymentInstrumentData: PaymentInstrumentData,
            amountToPay: String
        ): WalletBalanceRequestBody? {
            // The entry at 75 must be a WalletSectionState, or the cast throws. Only the keys of
            // its paymentInstrumentStates are examined.
            val walletBalanceRequestBody =
                (paymentInstrumentData.paymentScreenItemStates[75] as PaymentScreenItemState.PaymentSectionState.WalletSectionState).paymentInstrumentStates.keys.toList().run {
                    if (this.isNotEmpty() && (this.contains(128) || this.contains(
                            215
                        ))
                    ) {
                        if (contains(128)) WalletBalanceRequestBody(
                            amountToPay.toFloat(),
                            listOf(128)
                        ) else WalletBalanceRequestBody(
                            amountToPay.toFloat(),
                            listOf(215)
                        )
                    } else {
                        null
                    }
                }
            return walletBalanceRequestBody
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(
        vararg params: Any?,
        callback: (Result<Map<String?, WalletBalanceResponse>>) -> Unit
    ) {
        // A null or wrongly typed first parameter ends the call at once with a failed Result, and
        // no request is sent.
        val walletBalanceRequestBody: WalletBalanceRequestBody =
            params[0] as? WalletBalanceRequestBody
                ?: return callback(Result.failure(NullPointerException("WalletBalanceRequestBody is null")))

        paymentRepository.getWalletBalances(walletBalanceRequestBody)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map {
                // Success carries the body map, keyed by nullable strings. ServerError fails with
                // the error body's localized message, which is null when there is no body. Network
                // and internal errors go through the shared helper functions.
                when (it) {
                    is NetworkResponse.Success -> {
                        Result.success(it.body)
                    }

                    is NetworkResponse.ServerError -> {
                        Result.failure(Exception(it.body?.localizedMessage))
                    }

                    is NetworkResponse.NetworkError -> it.networkErrorResult<Map<String?, WalletBalanceResponse>>()
                    is NetworkResponse.InternalError -> it.internalErrorResult<Map<String?, WalletBalanceResponse>>()
                }


            }
            .onErrorReturn { wrapError(it) }
            .observeOn(mainScheduler)
            .subscribe(callback)
            .let(::addDisposable)
    }


}
