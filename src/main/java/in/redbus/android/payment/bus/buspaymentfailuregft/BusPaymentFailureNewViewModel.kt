/*
 * Holds the GFT screen's state in one LiveData and updates it from two server calls. Each call
 * first publishes a loading copy of the current state. It then runs the repository request on the
 * io scheduler and publishes either the result or an error copy on the main thread. Every update
 * copies the latest value, so data from one call, such as the trip details, stays in the state
 * while the other call runs. Subscriptions are collected and cleared together with the ViewModel.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * State of the GFT screen: loads the failed order's trip details, then requests the refund the
 * user picks. Every change goes out as a new [GftRebookState] on [moneyBackGftRebookState].
 */
class BusPaymentFailureNewViewModel(private val repository: BusPaymentFailureNewRepo) : ViewModel() {

    val moneyBackGftRebookState = MutableLiveData<GftRebookState>(GftRebookState())
    private val compositeDisposable = CompositeDisposable()

    /**
     * Falls back to a fresh default state if the LiveData holds null.
     */
    private val currentState: GftRebookState
        get() = moneyBackGftRebookState.value ?: GftRebookState()

    fun getTripDetails(orderUUID: String) {
        // Keeps any earlier trip details while loading, and only the flags change.
        moneyBackGftRebookState.value = currentState.copy(isLoading = true, isError = false)
        compositeDisposable.add(
            repository.getTripDetails(orderUUID, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val tripDetails = response.response
                    // A successful call with no response body still counts as an error.
                    moneyBackGftRebookState.value = if (tripDetails != null) {
                        currentState.copy(tripDetails = tripDetails, isLoading = false, isError = false)
                    } else {
                        currentState.copy(isLoading = false, isError = true)
                    }
                }, {
                    moneyBackGftRebookState.value = currentState.copy(isLoading = false, isError = true)
                })
        )
    }

    /** refundMode: 1 sends the money back to the source, 0 to the wallet. */
    fun getMoneyBacktoSourceOrWallet(orderUUID: String, refundMode: Int, isWalletEnabledAfterGft: Boolean) {
        // Any value other than 1 means the wallet, so 0 and 2 both send BACK_TO_WALLET.
        val mode = if (refundMode == 1) "BACK_TO_SOURCE" else "BACK_TO_WALLET"
        // Clears any earlier refund result, so an observer cannot mistake the old result for this
        // request's answer.
        moneyBackGftRebookState.value = currentState.copy(gftData = null, isLoading = true, isError = false)
        compositeDisposable.add(
            repository.getMoneyBackAfterGft(GftRefundRequestPoko(orderUUID, mode, isWalletEnabledAfterGft))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val gftData = response.response
                    moneyBackGftRebookState.value = if (gftData != null) {
                        currentState.copy(gftData = gftData, isLoading = false, isError = false)
                    } else {
                        currentState.copy(isLoading = false, isError = true)
                    }
                }, {
                    moneyBackGftRebookState.value = currentState.copy(isLoading = false, isError = true)
                })
        )
    }

    override fun onCleared() {
        // Disposes pending requests, so no callback can write the state after the ViewModel is
        // cleared.
        compositeDisposable.clear()
        super.onCleared()
    }
}
