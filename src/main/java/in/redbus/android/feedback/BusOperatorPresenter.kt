/*
 * Runs the three operator-rating calls on the IO scheduler and delivers each outcome to the view
 * on the main thread. The view is null until setView is called, and after that it is only
 * replaced, never cleared. Every subscription joins one CompositeDisposable, so cancelRequest
 * drops all in-flight calls at once without telling the view. Failures split into network errors,
 * passed on with their NetworkErrorType, and a no-internet case sent to onNoNetworkError.
 */
package `in`.redbus.android.feedback

import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.ReviewQuestions
import `in`.redbus.android.data.objects.ReviewRequest
import `in`.redbus.android.data.objects.capi_mmr.mmrfortin.MMRForTin
import `in`.redbus.android.error.NetworkErrorType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads the operator rating questions and the ticket's pending review, and submits the rating,
 * through the bus operator rating endpoints; results go to the view on the main thread.
 */
class BusOperatorPresenter : BusOperatorContract.Presenter {

    /**
     * Constructing the network manager runs its init, which asks App's component to inject
     * busOperatorApiService, so that component must be ready before this presenter is created.
     */
    private val networkManager = BusOperatorNetworkManager()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Nullable so that calls made before setView still run; their results are then dropped by the
     * safe calls.
     */
    private var view: BusOperatorContract.View? = null

    override fun setView(view: BusOperatorContract.View) {
        this.view = view
    }

    override fun fetchReviewQuestions() {
        view?.showProgressBar()
        compositeDisposable.add(
            networkManager.busOperatorApiService.fetchReviewQuestions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<ArrayList<ReviewQuestions>>() {
                    override fun onCallSuccess(response: ArrayList<ReviewQuestions>?) {
                        view?.hideProgressBar()
                        // A null body is shown as an empty list, so the view always receives a
                        // list.
                        view?.onReviewQuestionSuccess(response ?: ArrayList())
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        view?.hideProgressBar()
                        view?.onReviewQuestionError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        view?.hideProgressBar()
                        view?.onNoNetworkError()
                    }
                })
        )
    }

    /**
     * Unlike the other two calls, shows no progress bar, and a null response sends nothing to the
     * view.
     */
    override fun fetchPendingReviewData(tin: String) {
        compositeDisposable.add(
            networkManager.busOperatorApiService.fetchPendingReviewData(tin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<MMRForTin>() {
                    override fun onCallSuccess(response: MMRForTin?) {
                        response?.let { view?.onPendingReviewDataSuccess(it) }
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        view?.onPendingReviewDataError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        view?.onNoNetworkError()
                    }
                })
        )
    }

    override fun submitReview(reviewRequest: ReviewRequest) {
        view?.showProgressBar()
        compositeDisposable.add(
            networkManager.busOperatorApiService.submitReview(reviewRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<Void>() {
                    override fun onCallSuccess(response: Void?) {
                        view?.hideProgressBar()
                        view?.submitReviewSuccess()
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        view?.hideProgressBar()
                        view?.submitReviewFailed(networkErrorType)
                    }

                    override fun onNoInternet() {
                        view?.hideProgressBar()
                        view?.onNoNetworkError()
                    }
                })
        )
    }

    override fun cancelRequest() {
        // Uses clear rather than dispose, so the same container still accepts new calls
        // afterwards.
        compositeDisposable.clear()
    }
}
