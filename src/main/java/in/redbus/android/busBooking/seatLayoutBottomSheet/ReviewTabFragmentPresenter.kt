/*
 * Fetches the reviews for a route over the network and passes the parsed MMRForRoute to whichever
 * view is attached. The manager is injected in init, so it is ready once construction returns.
 * setView should come before getReviewsForRoute for the result to reach a view, and detachView
 * drops the view and disposes the stored subscription.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import com.lorralin.core.utils.L
import `in`.redbus.android.App
import `in`.redbus.android.data.objects.capi_mmr.mmrforroute.MMRForRoute
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.mvp.interfaces.ReviewTabPresenterInterface
import `in`.redbus.android.mvp.network.SeatLayoutRequestBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ReviewTabFragmentPresenter : ReviewTabPresenterInterface.ReviewTabPresenter {

    private val logTag = "ReviewTabFragmentPresenter"
    private val requestBuilder =SeatLayoutRequestBuilder()

    @Inject
    lateinit var manager: SeatLayoutBottomSheetManager
    private var view: ReviewTabPresenterInterface.ReviewPresenterView? = null
    /**
     * Holds only the subscription from the latest getReviewsForRoute call, which is what
     * detachView disposes.
     */
    private var disposable: Disposable?=null

    init {
        App.getAppComponent().inject(this)
    }

    override fun setView(view: ReviewTabPresenterInterface.ReviewPresenterView) {
        this.view=view
    }

    override fun detachView() {
        this.view=null
        disposable?.dispose()
    }

    override fun getReviewsForRoute(url: String) {
        // Each call replaces the stored reference, and the observer runs on the main thread so it
        // can touch the view directly.
        disposable=RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.getReviewsForFollowingRoute(url))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<MMRForRoute>(){
                // Losing connectivity produces no view update and no log entry.
                override fun onNoInternet() {}
                override fun onCallSuccess(response: MMRForRoute) {
                    // The safe call drops the result if detachView ran before the response
                    // arrived.
                    view?.setResults(response)
                }
                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    // Failures are only logged, so the view keeps whatever it showed before.
                    L.d(logTag,"ReviewsFetchError"+networkErrorType.getStatusErrorCode())
                }

            })
    }

}
