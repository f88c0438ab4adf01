/*
 * Sends account-merge and OTP requests through the Retrofit service and reports each outcome to
 * the caller's ApiCommunicator on the Android main thread. mergeAccount packs its arguments into a
 * request-body map and passes the observer's error, no-internet and success callbacks straight
 * through. The two sendOTP overloads use a plain (success, error) callback instead. Every
 * subscription is added to the one CompositeDisposable this instance owns, and the Retrofit
 * service is created once, when the interactor is constructed.
 */
package `in`.redbus.greenride.registerprofile.RideRegistration

import com.google.gson.Gson
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallSingleObserver
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.error.NetworkErrorType
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import `in`.redbus.greenride.network.NetworkProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

class MergeAccountInteractor : MergeAccountContract.Interactor {
    /**
     * Built once per interactor from the shared Retrofit instance; all three calls go through this
     * proxy.
     */
    private val service = NetworkProvider.getRetrofitService().create(MergeAccountService::class.java)
    private val compositeDisposable = CompositeDisposable()


    override fun mergeAccount(
        otp: String,
        value: String,
        phoneCode: Int,
        isPhone: Boolean,
        apiCommunicator: ApiCommunicator<RBLoginResponse>
    ) {
        // Keys here are the field names sent in the merge request body, so renaming one changes
        // what the server receives.
        val map = mutableMapOf<String, Any>()
        map["otp"] = otp
        map["value"] = value
        map["phoneCode"] = phoneCode
        map["isPhone"] = isPhone
        compositeDisposable.add(
            service.mergeAccount(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    NetworkCallSingleObserver<RBLoginResponse>() {
                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        // The incoming type may be null, so it is shadowed by a local that falls
                        // back to UNEXPECTED_ERROR, and onError always gets a non-null value.
                        var networkErrorType: NetworkErrorType? = networkErrorType
                        if (networkErrorType == null) {
                            networkErrorType =
                                NetworkErrorType.UNEXPECTED_ERROR
                        }
                        apiCommunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(response: RBLoginResponse) {
                        apiCommunicator.onSuccess(response)
                    }
                })
        )

    }

    override fun sendOTP(phoneCode: String, phoneNumber: String, apiCommunicator: ApiCommunicator<Any>) {
        compositeDisposable.add(
            service.sendOTP(phoneCode, phoneNumber, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { success, error ->
                    if (success != null) {
                        // The payload is the HTTP status code, not a body, since the endpoint
                        // returns Response<Void>.
                        apiCommunicator.onSuccess(success.code())
                    } else if (error != null) {
                        // the parsed error body is delivered through onSuccess as well
                        val gson = Gson()
                        // Only an HttpException carries an error body; any other failure, such as
                        // an IO error, leaves this null and ends in onError with UNEXPECTED_ERROR.
                        val errorBody = (error as? HttpException)?.response()?.errorBody()
                        val errorResponse = errorBody?.let { gson.fromJson(it.charStream(),
                            ErrorResponse::class.java) }
                        if (errorResponse != null) apiCommunicator.onSuccess(errorResponse)
                        else apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                    }
                }
        )
    }

    override fun sendOTP(email: String, apiCommunicator: ApiCommunicator<Any>) {
        compositeDisposable.add(
            service.sendOTP(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { success, error ->
                    if (success != null) {
                        // Same handling as the phone variant: the status code on success, and a
                        // parsed ErrorResponse or UNEXPECTED_ERROR on failure.
                        apiCommunicator.onSuccess(success.code())
                    } else if (error != null) {
                        // the parsed error body is delivered through onSuccess as well
                        val gson = Gson()
                        val errorBody = (error as? HttpException)?.response()?.errorBody()
                        val errorResponse = errorBody?.let { gson.fromJson(it.charStream(),
                            ErrorResponse::class.java) }
                        if (errorResponse != null) apiCommunicator.onSuccess(errorResponse)
                        else apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                    }
                }
        )
    }


}
