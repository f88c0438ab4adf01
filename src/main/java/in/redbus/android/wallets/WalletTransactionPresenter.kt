/*
 * Loads the wallet balance and the wallet transaction history through the injected network manager
 * and passes each result to the view given to setView. The balance request drives the general
 * progress bar, while the history request drives its own transaction progress bar. Both
 * subscriptions share one CompositeDisposable that cancelRequest clears. Every view call is
 * null-safe, so results arriving before setView, or with no view set, are dropped.
 */
package `in`.redbus.android.wallets

import com.lorralin.core.entities.personalization.WalletModel
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.personalisation.WalletTransactionHistoryModel
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.network.WalletTransactionHistoryNetworkManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class WalletTransactionPresenter : WalletTransactionInterface.Presenter {

    @JvmField
    @Inject
    var manager: WalletTransactionHistoryNetworkManager? = null

    private var view: WalletTransactionInterface.View? = null
    private val disposables = CompositeDisposable()

    init {
        // Injection in init fills manager, which both requests use with !!, so they throw if
        // injection left it null.
        App.getAppComponent().inject(this)
    }

    override fun setView(view: WalletTransactionInterface.View) {
        this.view = view
    }

    override fun getWalletBalance() {
        view?.showProgressBar()
        disposables.add(manager!!.getWalletBalance().subscribeWith(object : NetworkCallSingleObserver<WalletModel?>() {
            override fun onCallSuccess(response: WalletModel?) {
                view?.hideProgressBar()
                // A null balance only hides the progress bar; nothing is displayed and no error is
                // shown.
                if (response != null) view?.displayWalletBalance(response)
            }

            override fun onNetworkError(networkErrorType: NetworkErrorType) {
                view?.hideProgressBar()
                view?.showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                view?.hideProgressBar()
                view?.showSnackMessage(R.string.no_internet_connection)
            }
        }))
    }

    override fun getWalletTransactionHistory(limit: Int?) {
        view?.showTransactionProgressBar()
        disposables.add(manager!!.getWalletTransactionHistory(limit).subscribeWith(object : NetworkCallSingleObserver<List<WalletTransactionHistoryModel>?>() {
            override fun onCallSuccess(response: List<WalletTransactionHistoryModel>?) {
                view?.hideTransactionProgressBar()
                // A null history becomes an empty list, so the view always receives a list;
                // copying into ArrayList gives the type the view interface expects.
                view?.displayWalletTransactionHistory(ArrayList(response.orEmpty()))
            }

            override fun onNetworkError(networkErrorType: NetworkErrorType) {
                view?.hideTransactionProgressBar()
                view?.showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                view?.hideTransactionProgressBar()
                view?.showSnackMessage(R.string.no_internet_connection)
            }
        }))
    }

    override fun cancelRequest() {
        // clear rather than dispose, so the presenter can still issue new requests after
        // cancelling.
        disposables.clear()
    }
}
