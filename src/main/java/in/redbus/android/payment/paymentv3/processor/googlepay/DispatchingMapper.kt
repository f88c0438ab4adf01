/*
 * Adapts a Kotlin function into an RxJava Function whose apply step is fixed by caseIndex. Indexes
 * 0 to 2 pass the value and function to helper mappers, and every other index applies the function
 * itself and casts the result.
 */
package `in`.redbus.android.payment.paymentv3.processor.googlepay

import androidx.work.ListenableWorker
import `in`.redbus.android.data.objects.scratchcard.ScratchCardData
import `in`.redbus.android.payment.paymentv3.processor.phonepe.CheckPhonePeTransactionStatus
import `in`.redbus.android.payment.paymentv3.processor.phonepe.GetEncryptedPhonePeCommunicationData
import io.reactivex.functions.Function
import kotlin.Result

/**
 * Maps a value through the given function; the case index selects which mapping is applied.
 */
class DispatchingMapper(
    val mapper: (Any) -> Any,
    val caseIndex: Int
) : Function<Any, Any> {
    /**
     * Indexes 3 to 6, and any unlisted index, call mapper and cast its result, so a result of
     * another type throws ClassCastException.
     */
    override fun apply(t: Any): Any = when (caseIndex) {
        0 -> GetFormPostDataFromPaaS.invokeMapper(t, mapper)
        1 -> CheckPhonePeTransactionStatus.mapWithFunction(t, mapper)
        2 -> GetEncryptedPhonePeCommunicationData.mapResult(t, mapper)
        3 -> mapper(t) as ScratchCardData
        4 -> mapper(t) as ArrayList<*>
        5 -> mapper(t) as Result<*>
        6 -> mapper(t) as ListenableWorker.Result
        else -> mapper(t) as Result<*>
    }
}
