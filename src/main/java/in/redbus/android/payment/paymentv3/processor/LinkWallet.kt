/*
 * Links a wallet by sending a LinkWalletRequestBody through the repository. It reports the
 * returned WalletBalanceResponse together with the instrument id the request was made for. The
 * companion builds the request body from the linking values, and execute follows the scheduler
 * hops the other processors use: io for the call, computation for mapping, and main for the
 * callback. The subscription goes to addDisposable, and stream errors become failed Results via
 * wrapError.
 */
package `in`.redbus.android.payment.paymentv3.processor

import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.kmp_activity.feature.activityDetails.repository.internalErrorResult
import com.lorralin.kmp_activity.feature.activityDetails.repository.networkErrorResult
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.payment.paymentv3.data.poko.LinkWalletRequestBody
import `in`.redbus.android.payment.paymentv3.data.poko.WalletBalanceResponse
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import io.reactivex.Scheduler

class LinkWallet(
    private val paymentRepository: PaymentRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<Pair<WalletBalanceResponse, Int>>() {



    @Suppress("UNCHECKED_CAST")
    override fun execute(
        vararg params: Any?,
        callback: (Result<Pair<WalletBalanceResponse, Int>>) -> Unit
    ) {
        // The request is kept in a local so that its instrumentId can be paired with the response
        // below.
        val request = params[0] as LinkWalletRequestBody
        paymentRepository.linkWallet(request)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map {
                when (it) {
                    is NetworkResponse.Success -> {
                        // Pairing the body with the request's instrument id lets the caller tell
                        // which instrument was linked. For example, a request with id 7 yields
                        // Pair(body, 7).
                        Result.success(Pair(it.body,request.instrumentId))
                    }
                    is NetworkResponse.ServerError -> {
                        // The failure message is the error body's detailedMessage, or "Something
                        // went wrong" when the body or that field is null.
                        Result.failure(Exception(it.body?.code.let { _ ->
                            it.body?.detailedMessage ?: "Something went wrong"
                        }))
                    }

                    is NetworkResponse.NetworkError -> {
                        it.networkErrorResult<Pair<WalletBalanceResponse, Int>>()
                    }

                    is NetworkResponse.InternalError -> {
                        it.internalErrorResult<Pair<WalletBalanceResponse, Int>>()
                    }
                }
            }
            .onErrorReturn { wrapError(it) }
            .observeOn(mainScheduler)
            .subscribe(callback)
            .let(::addDisposable)

    }

    companion object {
        @JvmStatic
        fun wrapError(throwable: Throwable): Result<Nothing> {
            // Wraps a non-Exception throwable so the Result always carries an Exception, after
            // printing the stack trace.
            throwable.printStackTrace()
            return if (throwable is Exception) Result.failure(throwable) else Result.failure(Exception(throwable))
        }

        /** Hands a result of this processor to its callback (TaggedCallbackConsumer). */
        @JvmStatic
        fun deliverResult(value: Any?, callback: (Any?) -> Unit) = callback(value)

        /**
         * Arguments are passed to LinkWalletRequestBody by position, so their order must match its
         * constructor. The fourth value is always false, and email and phone number may be null.
         */
        fun getLinkWalletRequestBody(
            instrumentId: Int,
            authCode: String,
            clientId: String,
            codeVerifier: String,
            email: String?,
            phoneNumber: String?
        ): LinkWalletRequestBody =
            LinkWalletRequestBody(
                authCode,
                clientId,
                codeVerifier,
                false,
                email,
                phoneNumber,
                instrumentId
            )
    }
}
