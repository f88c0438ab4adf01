/*
 * Runs the rider-profile settings network calls. Each method starts a request on a
 * UserPreferencesService built from NetworkProvider's Retrofit instance, receives the result on
 * the Android main thread, and maps the observer callbacks onto the three ApiCommunicator
 * outcomes: onSuccess, onError and onInternetFailure. Every subscription goes into one
 * CompositeDisposable shared by all methods, so clearResources cancels whatever is still in
 * flight. After that the composite is disposed, and RxJava disposes anything later passed to its
 * add at once, so those calls deliver nothing. Single-based reads turn a null body into
 * UNEXPECTED_ERROR, while Maybe-based writes forward the possibly null body as success.
 */
package `in`.redbus.greenride.riderprofile.usersettings

import `in`.redbus.android.App
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.wheels.HomeOfficeAddress
import `in`.redbus.android.data.objects.wheels.MinifiedRoutesResponse
import `in`.redbus.android.data.objects.wheels.ProfessionalDetails
import `in`.redbus.android.data.objects.wheels.ProfileSettings
import `in`.redbus.android.data.objects.wheels.RideProfileDetails
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.greenride.network.NetworkProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class UserPreferencesInteractor : UserPreferencesContract.Interactor {
    /**
     * Created once per interactor, and every request below goes through this same service
     * instance.
     */
    val service = NetworkProvider.getRetrofitService().create(UserPreferencesService::class.java)
    /**
     * Shared by every request method; disposing it in clearResources stops delivery of all pending
     * callbacks at once.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Passed as the second argument of the matching service call. deleteHomeOrOfficeAddress and
     * updateHomeOrOfficeAddress both use addressChannelId, so removing and updating an address
     * send the same id.
     */
    private val addressChannelId = 1
    private val vehicleChannelId = 2
    private val professionalChannelId = 3
    private val rideSettingChannelId = 5
    /**
     * The isDisposed check makes repeated calls harmless. Once this has run, later subscriptions
     * added to the disposed composite are disposed immediately, so this interactor delivers no
     * further results.
     */
    override fun clearResources() {
        if(!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    override fun deleteHomeOrOfficeAddress(
        id: String,
        apiCommunicator: ApiCommunicator<Void?>
    ) {
        // Uses the same delete endpoint as deleteVehicleInfo, and only the channel id tells the
        // two apart. The request runs on the io scheduler and its callbacks arrive on the main
        // thread.
        compositeDisposable.add(service.deleteUserInfoDetails(id, addressChannelId).subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<Void>() {
                // This override is left empty, so a completion without a value gives the caller no
                // callback from here.
                override fun onComplete() {
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    // Error and no-internet cases map one-to-one onto onError and
                    // onInternetFailure, with no retry at this level.
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                override fun onCallSuccess(response: Void?) {
                    apiCommunicator.onSuccess(response)
                }
            }))
    }

    /**
     * Same flow as deleteHomeOrOfficeAddress; the only difference is that it sends
     * vehicleChannelId.
     */
    override fun deleteVehicleInfo(id: String, apiCommunicator: ApiCommunicator<Void?>) {
        compositeDisposable.add(service.deleteUserInfoDetails(id, vehicleChannelId).subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<Void>() {
                override fun onComplete() {
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                override fun onCallSuccess(response: Void?) {
                    apiCommunicator.onSuccess(response)
                }
            }))
    }


    override fun getRidePrefData(apiCommunicator: ApiCommunicator<RidePrefData>) {
        // The read runs on Schedulers.io() and is observed on the main thread, so ApiCommunicator
        // callbacks can update views directly.
        compositeDisposable.add(service.getRidePrefData().subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<RidePrefData>() {
                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                // apply returns its non-null receiver, so the elvis branch runs only when response
                // is null. A null body is therefore reported as onError(UNEXPECTED_ERROR) rather
                // than onSuccess(null).
                override fun onCallSuccess(response: RidePrefData?) {
                    response?.apply {
                        apiCommunicator.onSuccess(this)
                    }?:apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                }
            }))
    }

    override fun getRideProfileDetails(apiCommunicator: ApiCommunicator<RideProfileDetails>) {
        compositeDisposable.add(service.getRideProfileDetails().subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<RideProfileDetails>() {
                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                // Same null handling as getRidePrefData: a missing body becomes UNEXPECTED_ERROR.
                override fun onCallSuccess(response: RideProfileDetails?) {
                    response?.apply {
                        apiCommunicator.onSuccess(this)
                    }?:apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                }
            }))
    }

    /**
     * limit and offset are forwarded unchanged to the service. No range check happens here, so
     * zero or negative values reach the request exactly as given.
     */
    override fun getSavedRoutes(
        limit: Int,
        offset: Int,
        apiCommunicator: ApiCommunicator<MinifiedRoutesResponse>
    ) {
        compositeDisposable.add(
            service.getSavedRoutes(limit, offset).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<MinifiedRoutesResponse>() {
                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)

                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(response: MinifiedRoutesResponse?) {
                        response?.apply {
                            apiCommunicator.onSuccess(this)
                        }?:apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                    }

                })
        )
    }



    override fun saveProfessionalDetails(
        professionalDetails: ProfessionalDetails,
        apiCommunicator: ApiCommunicator<Void?>
    ) {
        // Sends professionalChannelId together with the details, and on success forwards the
        // possibly null Void body.
        compositeDisposable.add(
            service.saveProfessionalDetails(professionalDetails, professionalChannelId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<Void>() {
                    override fun onComplete() {

                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(response: Void?) {
                        apiCommunicator.onSuccess(response)
                    }
                })
        )
    }


    /**
     * Observed as Maybe<Any>, so whatever body the service returns, including null, is passed
     * straight to onSuccess.
     */
    override fun saveUserPreferences(
        profileSettings: ProfileSettings,
        apiCommunicator: ApiCommunicator<Any?>
    ) {
        compositeDisposable.add(service.saveUserPreferences(profileSettings, rideSettingChannelId).subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<Any>() {
                override fun onCallSuccess(response: Any?) {
                    apiCommunicator.onSuccess(response)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                override fun onComplete() {

                }

            }))
    }

    override fun sendEmailOTP(
        email: String,
        networkComunicator: ApiCommunicator<Any?>
    ) {
        // Unlike the other calls, the endpoint is passed as a full URL built from App.getBaseUrl()
        // plus the SendEmailOtp path. It therefore follows whatever base URL App reports at the
        // moment of the call.
        compositeDisposable.add(service.sendEmailOTP("${App.getBaseUrl()}User/v1/SendEmailOtp", email).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<Void>() {
                override fun onComplete() {

                }
                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    networkComunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    networkComunicator.onInternetFailure()
                }

                override fun onCallSuccess(response: Void?) {
                    networkComunicator.onSuccess(response)
                }
            }))
    }

    override fun updateHomeOrOfficeAddress(
        address: HomeOfficeAddress,
        apiCommunicator: ApiCommunicator<Void?>
    ) {
        compositeDisposable.add(service.updateHomeOfficeAddress(address, addressChannelId).subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<Void>() {
                override fun onComplete() {
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                override fun onCallSuccess(response: Void?) {
                    apiCommunicator.onSuccess(response)
                }
            }))
    }
    /**
     * Nests the two maps under one request body. For example, rideSettingMap {a=1} and
     * userPreferenceMap {b=2} become {rideSetting={a=1}, userRidePreferences={b=2}}. The maps are
     * stored by reference, so changes to them before the body is serialized would show in the
     * request.
     */
    override fun updateRideSetting(rideSettingMap: Map<String, Any>,
                                   userPreferenceMap: Map<String, Any>,
                                   apiCommunicator: ApiCommunicator<Void?>) {
        val mainMap = HashMap<String, Any>()
        mainMap["rideSetting"] = rideSettingMap
        mainMap["userRidePreferences"] = userPreferenceMap
        val observer = service.updateUserRideSetting(mainMap)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<Void>() {
                override fun onComplete() {

                }

                // A null error type returns early, so in that case the caller receives no callback
                // at all.
                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    networkErrorType ?: return
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                override fun onCallSuccess(response: Void?) {
                    apiCommunicator.onSuccess(response)
                }

            })
        // The subscription is registered only after subscribeWith has already started it, through
        // the addToCompositeDisposable extension.
        observer.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Reports success with an empty string whatever the response holds. Callers learn only that
     * the call succeeded, not any data it returned.
     */
    override fun validateOfficeEmail(email: String, apiCommunicator: ApiCommunicator<Any>) {
        val observer = service.checkForValidOfficeEmail(email).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<Any>() {
                override fun onCallSuccess(response: Any?) {
                    apiCommunicator.onSuccess("")
                }

                // As in updateRideSetting, a null error type is dropped without notifying the
                // caller.
                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    networkErrorType ?: return
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

            })
        observer.addToCompositeDisposable(compositeDisposable)
    }

    override fun verifyCompanyEmailWithOTP(
        email: String,
        otp: String, officeName: String,
        apiCommunicator: ApiCommunicator<String>
    ) {
        // Builds the request body from three fixed keys, OfficeEmail, Otp and OfficeName. The
        // values are sent as given, with no trimming or validation here.
        val requestBodyMap = HashMap<String, String>()
        requestBodyMap["OfficeEmail"] = email
        requestBodyMap["Otp"] = otp
        requestBodyMap["OfficeName"] = officeName
        val observer = service.verifyCompanyEmailWithOTP(requestBodyMap).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<Any>() {
                // As in validateOfficeEmail, the response is discarded and an empty string is
                // reported, which fits the String type of apiCommunicator.
                override fun onCallSuccess(response: Any?) {
                    apiCommunicator.onSuccess("")
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                // Left empty, so a Maybe that completes without a body produces no success
                // callback for the OTP check.
                override fun onComplete() {

                }

            })
        observer.addToCompositeDisposable(compositeDisposable)
    }
}
