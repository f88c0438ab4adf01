/*
 * Fetches the wallet balance as an Rx single from WalletTransactionHistoryNetworkManager and sends
 * the outcome to the attached view. setView must be called before getWalletBalance, because the
 * view is a lateinit field read in the callbacks. Subscriptions are collected in a
 * CompositeDisposable, which detachView clears.
 */
package `in`.redbus.android.referral

import `in`.redbus.android.common.NetworkCallSingleObserver
import com.lorralin.core.entities.personalization.WalletModel
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.network.WalletTransactionHistoryNetworkManager

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class ReferralConversionActivityPresenterImpl @Inject constructor(networkManger: WalletTransactionHistoryNetworkManager) :
    ReferralConversionContract.ReferralConversionPresenter {

    private lateinit var view: ReferralConversionContract.ReferralConversionView
    private val disposables = CompositeDisposable()
    private val networkManager = networkManger
    /**
     * Each call adds a new subscription. Success shows the balance and a network error hides the
     * wallet message. With no internet, nothing on the view changes.
     */
    override fun getWalletBalance() {
        val disposableSingleObserver =
            object : NetworkCallSingleObserver<WalletModel?>() {
                override fun onCallSuccess(response: WalletModel?) {
                    view.showWalletBalance(response!!)
                }
                override fun onNoInternet() {
                }
                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    view.hideWalletBalanceDetails()
                }
            }
        disposables.add(
            networkManager
                .getWalletBalance()
                .subscribeWith(disposableSingleObserver)
        )
    }

    /**
     * clear() disposes the current subscriptions but leaves the composite usable, so later
     * getWalletBalance calls can still add to it.
     */
    override fun detachView() {
        disposables.clear()
    }

    override fun setView(view: ReferralConversionContract.ReferralConversionView) {
        this.view = view
    }

}
