/*
 * Loads payment offers for a request from PaymentRepository and hands the callback a Result
 * holding the offers split into normal and partner lists. The fetch subscribes on the IO
 * scheduler, maps the response on the computation scheduler and calls back on the main scheduler.
 * The subscription is passed to addDisposable from BaseProcessor.
 */
package `in`.redbus.android.payment.paymentv3.processor

import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.common.kotlinesque.NetworkResponse
import `in`.redbus.android.data.objects.payments.v3.PaymentV3OffersRequest
import `in`.redbus.android.data.objects.payments.v3.PaymentV3OffersResponse
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import io.reactivex.Scheduler

class PaymentV3OfferProcessor(
    private val paymentRepository: PaymentRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor() {

    /**
     * params[0] must be a PaymentV3OffersRequest, or the cast throws before any subscription is
     * made.
     */
    override fun execute(params: Array<Any?>, callback: (result: Any?) -> Unit) {
        addDisposable(
            paymentRepository
                .getPaymentOffer(params[0] as PaymentV3OffersRequest)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .map {
                    when (it) {
                        is NetworkResponse.Success -> Result.success(splitOffersWithOfferCode(it.body))
                        is NetworkResponse.ServerError -> Result.failure(Exception(it.body?.localizedMessage))
                        is NetworkResponse.NetworkError -> Result.failure(it.error)
                    }
                }
                .onErrorReturn {
                    // Any error in the stream becomes a failed Result, so the callback receives a
                    // Result in every case instead of an error signal.
                    it.printStackTrace()
                    Result.failure(Exception(it.localizedMessage))
                }
                .observeOn(mainScheduler)
                .subscribe { callback(it) }
        )
    }

    /**
     * Splits the list of offers into Pair<NormalOffers, PartnerOffers>
     */
    private fun splitOffersWithOfferCode(list: List<PaymentV3OffersResponse>): Pair<List<PaymentV3OffersResponse>, List<PaymentV3OffersResponse>> {
        val outputOffers = mutableListOf<PaymentV3OffersResponse>()
        val outputOffersWithPromocode = mutableListOf<PaymentV3OffersResponse>()
        // Order within each list follows the input: [A normal, B partner, C normal] gives ([A, C],
        // [B]), and an empty input gives two empty lists.
        list.forEach {
            if (it.isPartnerOffer)
                outputOffersWithPromocode.add(it)
            else
                outputOffers.add(it)
        }
        return Pair(outputOffers, outputOffersWithPromocode)
    }

}
