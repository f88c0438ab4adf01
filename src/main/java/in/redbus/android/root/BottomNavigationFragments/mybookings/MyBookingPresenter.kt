/*
 * Asks the backend whether the current user has an active ride-pool account and tells the view to
 * show or hide the Wheels bookings tab to match. The request runs on the IO scheduler, and its
 * result is delivered on the Android main thread, where every view call happens. The subscription
 * is kept in a CompositeDisposable, which clearResources disposes when the screen releases the
 * presenter.
 */
package `in`.redbus.android.root.BottomNavigationFragments.mybookings

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.greenride.models.RpoolUserStatusResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MyBookingPresenter(view: MyBookingContract.View) : MyBookingContract.Presenter {

    private val view: MyBookingContract.View
    private val bookingService = MyBookingService()
    /**
     * Once this container is disposed, RxJava disposes anything added to it right away, so calling
     * isRideUserAvailable after clearResources starts no lasting request.
     */
    private val disposables = CompositeDisposable()

    init {
        App.getAppComponent().inject(this)
        this.view = view
    }

    override fun clearResources() {
        if (!disposables.isDisposed){
            disposables.dispose()
        }
    }

    override fun isRideUserAvailable() {
        disposables.add(RbNetworkRxAdapter.getResponseAsSingle(bookingService.isRideUserExists())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                RBNetworkCallSingleObserver<RpoolUserStatusResponse>() {
                // The error type is forced non-null with !!, so a null error type throws here
                // instead of reaching hideWheeksBookingTab.
                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    view.hideWheeksBookingTab(
                        networkErrorType!!.getErrorMessageOrDeafult(
                            view.getViewContext()
                        )
                    )
                }

                override fun onNoInternet() {
                    view.hideWheeksBookingTab(
                        view.getViewContext()
                            .getString(
                                R.string.internet_error
                            )
                    )
                }

                // Only an exact match with the active status code shows the tab; any other
                // userStatus hides it with the unable-to-verify message rather than an error
                // message.
                override fun onCallSuccess(response: RpoolUserStatusResponse) {
                    if (response.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_ACTIVE.statusCode) {
                        view.showWheelsBookingTab()
                    } else {
                        view.hideWheeksBookingTab(
                            view.getViewContext().getString(R.string.unable_to_verify_rpool_account)
                        )
                    }
                }
            })
        )
    }
}
