/*
 * Adapts PhonePe's show callback into a Result for the processor's callback, attaching the section
 * and instrument ids. Both answers are reported as success, and only the SDK status differs.
 */
package `in`.redbus.android.payment.paymentv3.processor.phonepe

import com.phonepe.intent.sdk.api.ShowPhonePeCallback
import com.lorralin.core.utils.L

import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState

class PhonePeShowCallback(
    private val callback: (Result<Triple<Int,Int,PaymentScreenState.SdkStatus>>) -> Unit,
    private val sectionId: Int,
    private val instrumentId: Int
) : ShowPhonePeCallback {
    override fun onResponse(show: Boolean) {
        L.d("PhonePE Show ", "onResponse: $show")
        // onResponse(false) for section 2 and instrument 5 gives Success(Triple(2, 5, NA)); this
        // class never produces a failure.
        if (show) {
            callback(Result.success(Triple(sectionId,instrumentId, PaymentScreenState.SdkStatus.AVAILABLE)))
        } else {
            callback(Result.success(Triple(sectionId,instrumentId, PaymentScreenState.SdkStatus.NA)))
        }
    }

}
