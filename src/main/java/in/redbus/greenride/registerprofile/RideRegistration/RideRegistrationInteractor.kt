/*
 * Each request has its result moved to the main thread and its subscription added to one
 * CompositeDisposable, and the presenter gets the outcome through the ApiCommunicator it passed
 * in: onSuccess, onError with a NetworkErrorType, or onInternetFailure. clearResources drops every
 * pending subscription and the referral request at once. Because the disposable is cleared rather
 * than disposed, the interactor can still start calls afterwards.
 */
package `in`.redbus.greenride.registerprofile.RideRegistration

import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.personalisation.UpdateUserProfileRequest
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.referral.ReferAndEarnNetworkModel
import `in`.redbus.android.referral.ReferrerDetailsCallbacks
import `in`.redbus.greenride.models.CreateProfileData
import `in`.redbus.greenride.network.NetworkProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The rides registration calls of RideRegistrationService; results reach the presenter on the main thread.
 */
class RideRegistrationInteractor {
    private val service = NetworkProvider.getRetrofitService().create(RideRegistrationService::class.java)
    /**
     * Holds every subscription made here, so clearResources can stop them together.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Only the most recent referral request is kept, so clearResources can cancel it; each new
     * request replaces the one before.
     */
    private var referAndEarnNetworkModel: ReferAndEarnNetworkModel? = null

    fun clearResources() {
        compositeDisposable.clear()
        referAndEarnNetworkModel?.cancelRequest()
    }

    // isPhone: id is the mobile number (code its phone code), else id is the e-mail.
    fun checkIfUserExists(isPhone: Boolean, code: String, id: String, apiCommunicator: ApiCommunicator<ErrorResponse>) {
        val call = if (isPhone) service.checkUserExistWithPhone(code, id) else service.checkUserExistWithEmail(id)
        call.observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<ErrorResponse>() {
                override fun onCallSuccess(response: ErrorResponse?) {
                    // A success with no body is reported as UNEXPECTED_ERROR, so the
                    // communicator's onSuccess always gets a non-null response.
                    response?.let { apiCommunicator.onSuccess(it) } ?: apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    apiCommunicator.onError(networkErrorType ?: NetworkErrorType.UNEXPECTED_ERROR)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }
            }).addToCompositeDisposable(compositeDisposable)
    }

    // The user's details endpoint, as UserProfileImageService.updateUserProfile sends the same request; nothing waits on the result.
    fun updateUserNameToCapi(updateUserProfileRequest: UpdateUserProfileRequest) {
        // Joined to compositeDisposable like the other calls, so clearResources stops it too; it
        // runs on the io scheduler and never switches to the main thread.
        compositeDisposable.add(service.updateUserNameToCapi(AppUrlUtil.getBaseUrl() + "User/v1/Details", updateUserProfileRequest)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {}))
    }

    fun updateUserProfile(createProfileData: CreateProfileData, channelId: Int, apiCommunicator: ApiCommunicator<Any>) {
        service.updateProfile(createProfileData, channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<Any>() {
                override fun onCallSuccess(response: Any?) {
                    // An empty body is passed on as Unit, so a successful update always reaches
                    // onSuccess with a non-null value.
                    apiCommunicator.onSuccess(response ?: Unit)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    apiCommunicator.onError(networkErrorType ?: NetworkErrorType.UNEXPECTED_ERROR)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                override fun onComplete() {
                }
            }).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * GUESS: with no referral code typed, the new rides user's own referrer details are requested, which
     * gives the user a referral code (the refer-and-earn model sends the stored country itself).
     */
    fun updateUserReferralIfNoCodeAvailable(country: String?) {
        val model = ReferAndEarnNetworkModel(ReferrerDetailsCallbacks(null))
        // Stored before the request starts, so a clearResources during the request can cancel it.
        referAndEarnNetworkModel = model
        model.getReferNEarnDetails("ALL")
    }
}
