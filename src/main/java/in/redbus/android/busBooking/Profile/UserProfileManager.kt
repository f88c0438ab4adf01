/*
 * Fetches the signed-in user's details and reports the result to a registered callback.
 * fetchUserDetails builds a GET request with UserProfileServiceNew, runs it on an IO thread and
 * handles the outcome on the main thread in an anonymous observer. Every outcome updates the App
 * flag that says whether a profile call is still needed. It is cleared only after a non-null
 * response has been saved through Model, and set again on a null response, no internet or a
 * network error. setCallback should come before fetching, because every callback use is null-safe
 * and results are otherwise dropped.
 */
package `in`.redbus.android.busBooking.Profile

import android.content.Context
import `in`.redbus.android.App
import `in`.redbus.android.busBooking.UserProfileNetwork.UserProfileService
import `in`.redbus.android.busBooking.UserProfileNetwork.UserProfileServiceNew
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.root.Model
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class UserProfileManager(private val profileService: UserProfileService) {
    private var callback: UserProfileCallback? = null
    /**
     * Collects the subscription created by each fetchUserDetails call.
     */
    private val disposables = CompositeDisposable()
    val service = UserProfileServiceNew()
    fun setCallback(callback: UserProfileCallback) {
        this.callback = callback
    }


    fun fetchUserDetails() {
        val disposable = RbNetworkRxAdapter.getResponseAsSingle(service.fetchUserDetails())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<RBLoginResponse>() {
                override fun onCallSuccess(rbLoginResponse: RBLoginResponse?) {
                    // A null body counts as a failure: the flag stays set so the profile can be
                    // requested again, and failure receives an empty reason.
                    if (rbLoginResponse == null) {
                        App.setisProfileCallRequired(true)
                        callback?.failure("")
                        return
                    }
                    App.setisProfileCallRequired(false)
                    // Model is updated before success fires, so a callback reading Model already
                    // sees this response.
                    Model.savePrimaryPassengerData(rbLoginResponse)


                    callback?.success(rbLoginResponse)
                }

                override fun onNoInternet() {
                    App.setisProfileCallRequired(true)
                    callback?.failure(
                        NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(
                            callback?.getContext()
                        )
                    )
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    App.setisProfileCallRequired(true)
                    // If networkErrorType is null, the nullable toString yields the literal string
                    // "null" as the reason.
                    callback?.failure(
                        networkErrorType?.getErrorMessageOrDeafult(
                            callback?.getContext()
                        ).toString()
                    )
                }
            })
        disposables.add(disposable)
    }

    /**
     * getContext supplies the Context used to resolve error messages, and success always gets a
     * non-null response.
     */
    interface UserProfileCallback {
        fun success(response: RBLoginResponse)
        fun failure(reason: String)
        fun getContext(): Context
    }
}
