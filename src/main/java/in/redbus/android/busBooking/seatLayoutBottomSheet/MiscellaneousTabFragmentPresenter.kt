/*
 * Fetches a list of note strings for one operator and a source and destination city pair, and
 * passes the result or error to an attached view. The injected manager is filled in at
 * construction. Callers attach a view first, call getRbNotes, and call detachView when the view
 * goes away. Each request runs through RbNetworkRxAdapter, and its callbacks reach the view on the
 * main thread. Only the latest subscription is kept, so it can be disposed on a new request or on
 * detach.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import `in`.redbus.android.App
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.mvp.interfaces.MiscellaneousTabFragmentPresenterInterface
import `in`.redbus.android.mvp.interfaces.MiscellaneousTabFragmentPresenterInterface.MiscellaneousTabView
import `in`.redbus.android.mvp.network.SeatLayoutRequestBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

@Deprecated("Not used")
class MiscellaneousTabFragmentPresenter : MiscellaneousTabFragmentPresenterInterface.MiscellaneousTabPresenter {
    private var view: MiscellaneousTabView? = null
    /**
     * Holds the subscription of the latest request, so that a new request or detachView can
     * dispose it.
     */
    var singleObserver: Disposable?=null

    @Inject
    lateinit var manager : SeatLayoutBottomSheetManager
    private val requestBuilder : SeatLayoutRequestBuilder = SeatLayoutRequestBuilder()

    init {
        // Injection runs in init, so manager is set before any other member of this presenter is
        // used.
        App.getAppComponent().inject(this)
    }
    override fun attachView(view: MiscellaneousTabView) {
        this.view = view
    }

    override fun detachView() {
        view = null
        singleObserver?.dispose()
    }

    /**
     * Each id is sent as a string query value, for example operatorId 12 becomes "12" under the
     * "operatorId" key.
     */
    fun getRbNotes(operatorId: Int, sCityId: Long, dCityId: Long) {
        val queryParams = HashMap<String, String>()
        queryParams["operatorId"] = operatorId.toString()
        queryParams["sourceId"] = sCityId.toString()
        queryParams["destinationId"] = dCityId.toString()

        val responseAsSingle = RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.getRbGuaranteeNotes(queryParams))
        // Dropping the earlier subscription first means only the most recent request can deliver
        // results to the view.
        singleObserver?.dispose()
        // Callbacks use view?., so a response that arrives after detachView reaches no view.
        singleObserver=responseAsSingle.observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : RBNetworkCallSingleObserver<List<String>>() {
                        override fun onCallSuccess(response: List<String>?) {
                            view?.setResults(response)
                        }

                        override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                            view?.setNetworkError(networkErrorType)
                        }

                        override fun onNoInternet() {
                            view?.setNoNetworkError()
                        }
                    })
    }
}
