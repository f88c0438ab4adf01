package `in`.redbus.android.mvp.presenter

import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.mvp.Interactor.GoGreenOnBoardingService
import `in`.redbus.android.mvp.interfaces.GoGreenContract
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.network.NetworkProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Checks the user's rPool profile for the Go green tab. A positive status means a ride user (the
 * view picks the screen for that status); anything else is a new ride user.
 */
class GoGreenHolderPresenter(private val view: GoGreenContract.View) : GoGreenContract.Presenter {

    // No component injects this presenter, so the service is built the way the rPool interactors build theirs.
    @Inject
    lateinit var service: GoGreenOnBoardingService

    private val compositeDisposable = CompositeDisposable()

    init {
        service = NetworkProvider.getRetrofitService().create(GoGreenOnBoardingService::class.java)
    }

    override fun isRideUserExists() {
        service.isRideUserExists()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<RpoolUserStatusResponse>() {
                override fun onCallSuccess(response: RpoolUserStatusResponse) {
                    if (response.userStatus > 0) view.navigateUserToVerifyEmail(response) else view.newRideUser()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    view.unableToLoginOrSignUp()
                }

                override fun onNoInternet() {
                    view.noInternet()
                }

                override fun onComplete() {}
            })
            .addToCompositeDisposable(compositeDisposable)
    }

    override fun clearResources() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
