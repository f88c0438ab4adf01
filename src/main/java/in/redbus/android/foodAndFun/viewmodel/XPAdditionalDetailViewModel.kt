/*
 * Holds the additional-details screen's state: params set once from the intent, plus the selected
 * rate and a quantity list paired with its rate, each exposed read-only as LiveData backed by a
 * private mutable one.
 */
package `in`.redbus.android.foodandfun.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import `in`.redbus.android.data.objects.foodmodel.xpdetails.RateInventory
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPAdditionalDetailsParams

class XPAdditionalDetailViewModel : ViewModel() {

    /**
     * Reading this before setParamsFromIntent throws UninitializedPropertyAccessException; the
     * private setter makes that method its only writer.
     */
    lateinit var params: XPAdditionalDetailsParams
        private set

    private val mutableSelectedRate = MutableLiveData<RateInventory>()
    val selectedRateInvLiveData: LiveData<RateInventory> = mutableSelectedRate
    /**
     * Pairs the quantity list with the rate it belongs to, so observers receive both in one
     * update.
     */
    private val mutableQuantity = MutableLiveData<Pair<MutableList<Int?>,RateInventory>>()
    val quantityLiveData: LiveData<Pair<MutableList<Int?>,RateInventory>> = mutableQuantity

    fun setParamsFromIntent(data: XPAdditionalDetailsParams) {
        params = data
    }

    fun updateQuantityLiveData(data: Pair<MutableList<Int?>,RateInventory>) {
        mutableQuantity.value = data
    }

    fun updateSelectedRateLiveData(data: RateInventory) {
        mutableSelectedRate.value = data
    }
}
