/*
 * Declares a payment processor that is generic over its result type R and holds a payment
 * repository, a resource repository and three schedulers. It also has a second entry point whose
 * result type O is bounded by R.
 */
package `in`.redbus.android.payment.paymentv3.processor

import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import io.reactivex.Scheduler

class GenericPaymentDataProcessor<R>(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) :
    BaseProcessor<R>() {

    override fun execute(vararg params: Any?, callback: (Result<R>) -> Unit) {
        TODO("not implemented")
    }

    /**
     * Because O must extend R, a callback can be typed for a narrower result than R.
     */
    fun <O : R> executeSomething(params: Array<Any>, callback: (Result<O>) -> Unit) {

    }

}
