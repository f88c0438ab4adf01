/*
 * Wraps the network calls of an email OTP verification flow. Each method builds a request on one
 * Retrofit service, moves the results to the Android main thread and subscribes an observer that
 * forwards them to the caller's ApiCommunicator. Errors reach onError, lost connectivity reaches
 * onInternetFailure and payloads reach onSuccess. Every subscription is kept in one shared
 * CompositeDisposable, so clearResources cancels all requests still in flight. A disposed
 * CompositeDisposable disposes anything added to it later, so calls made after clearResources
 * never deliver a callback.
 */
package `in`.redbus.greenride.registerprofile.OTPVerification

import `in`.redbus.android.App
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.wheels.ProfessionalDetails
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.greenride.models.CodeToSendViaEmailResponse
import `in`.redbus.greenride.network.NetworkProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class OTPVerificationInteractor : OTPVerficationContract.Interactor {

    /**
     * Created once per interactor from the shared Retrofit instance. Every method below uses this
     * one service.
     */
    private val service =
        NetworkProvider.getRetrofitService().create(OTPService::class.java)

    // Channel id sent along with professional-details updates
    private val professionalChannelId = 3

    /**
     * Shared by all four requests so that clearResources can cancel them in one step.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun clearResources() {
        // After this runs the container cannot be reused, and any later request is cancelled as
        // soon as it is added.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    override fun getCodeToSendViaEmailForRegistration(
        email: String,
        apiCommunicator: ApiCommunicator<String>
    ) {
        val codeToSendViaEmailObservable: Single<CodeToSendViaEmailResponse> =
            service.getCodeToSendViaEmailForRegistration(email)
        // Only the observing side is set here, so ApiCommunicator callbacks run on the main thread
        // and may touch views.
        codeToSendViaEmailObservable.observeOn(AndroidSchedulers.mainThread()).subscribeWith(
            object : NetworkCallSingleObserver<CodeToSendViaEmailResponse>() {
                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    apiCommunicator.onError(networkErrorType!!)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                override fun onCallSuccess(codeToSendViaEmailResponse: CodeToSendViaEmailResponse?) {
                    // A null response body gives no callback at all, so the caller hears neither
                    // success nor error.
                    codeToSendViaEmailResponse?.let {
                        apiCommunicator.onSuccess(it.otp)
                    }
                }
            }
        ).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * The endpoint is built from App.getBaseUrl() plus a fixed path. The request runs on the io
     * scheduler and its result is delivered on the main thread.
     */
    override fun sendEmailOTP(email: String, networkComunicator: ApiCommunicator<Any>) {
        compositeDisposable.add(service.sendEmailOTP(
            App.getBaseUrl() + "User/v1/SendEmailOtp",
            email
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<Void>() {
                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    networkComunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    networkComunicator.onInternetFailure()
                }

                // The body is Void, so the value passed to the caller carries no data and only
                // signals success.
                override fun onCallSuccess(vsoid: Void?) {
                    networkComunicator.onSuccess(vsoid)
                }

                // If the Maybe completes empty, only this runs, and the caller gets no callback.
                override fun onComplete() {
                }

            }))
    }

    /**
     * Posts the whole ProfessionalDetails object to a fixed profile-update URL, tagged with
     * professionalChannelId.
     */
    override fun updateEmailAddress(
        professionalDetails: ProfessionalDetails,
        networkComunicator: ApiCommunicator<Any>
    ) {
        compositeDisposable.add(
            service.updateProfessionalDetails(
                "https://capi.example/rides/profiles/update",
                professionalDetails,
                professionalChannelId
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<Void>() {
                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        networkComunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        networkComunicator.onInternetFailure()
                    }

                    // An empty completion reaches the caller through no callback.
                    override fun onComplete() {

                    }

                    override fun onCallSuccess(vsoid: Void?) {
                        networkComunicator.onSuccess(vsoid)
                    }

                })
        )
    }

    override fun verifyCompanyEmailWithOTP(
        email: String,
        otp: String,
        officeName: String,
        apiCommunicator: ApiCommunicator<String>
    ) {
        // These keys form the request body that the service sends, holding the office email, the
        // OTP and the office name.
        val hashMap = hashMapOf<String, String>()
        hashMap["OfficeEmail"] = email
        hashMap["Otp"] = otp
        hashMap["OfficeName"] = officeName

        val observable = service.verifyCompanyEmailWithOTP(hashMap)
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeWith(
            object : NetworkCallMaybeObserver<Any>() {
                override fun onCallSuccess(response: Any?) {
                    // The response content is discarded, and an empty string is passed as the
                    // success signal.
                    apiCommunicator.onSuccess("")
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                override fun onComplete() {

                }

            }
        ).addToCompositeDisposable(compositeDisposable)
    }
}
