/*
 * Looks up a payment screen item by key and returns it as offer-section LiveData. It returns null
 * when the item is absent, has no value, is not mutable, or fails the SearchUtils offer-section
 * type check.
 */
package `in`.redbus.android.payment.paymentv3.viewmodel

import androidx.lifecycle.MutableLiveData
import `in`.redbus.android.busBooking.search.SearchUtils
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState.OfferSectionState

internal class PaymentSectionLiveDataFunction(private val receiver:PaymentScreenViewModel) : (Int) -> MutableLiveData<OfferSectionState>? {
    override fun invoke(itemKey: Int): MutableLiveData<OfferSectionState>? {
        val record = receiver.paymentScreenState.value?.paymentScreenItemsState?.value?.get(itemKey)
        return if(
            record?.value != null
            && SearchUtils.isLiveDataOfType(
                record,
                OfferSectionState::class.java
            )
            && record is MutableLiveData<*>
        ) {
            // Generic erasure leaves this cast unchecked at runtime, so the element type rests on
            // the SearchUtils.isLiveDataOfType check above.
            record as MutableLiveData<OfferSectionState>
        } else {
            null
        }
    }
}
