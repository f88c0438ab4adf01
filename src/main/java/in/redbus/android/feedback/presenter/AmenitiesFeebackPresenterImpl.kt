/*
 * Passes amenity-feedback requests to an injected network manager and relays each outcome to a
 * view callback. Each request method stores the callback it was given, shows progress, then hands
 * itself to the network manager as the result listener. Every success or failure handler hides
 * progress first and then reports the result. Fetch and submit failures turn the error type into
 * text using the callback's context, while a failed rated check is reported as not rated. Only one
 * callback is held, so a new request replaces the view of an earlier one.
 */
package `in`.redbus.android.feedback.presenter

import androidx.compose.runtime.internal.StabilityInferred
import `in`.redbus.android.App
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.feedback.network.AmenitiesFeedbackNetworkManager
import `in`.redbus.android.feedback.network.AmenitiesPostBody
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class AmenitiesFeebackPresenterImpl : AmenitiesFeedbackPresenter,
    AmenitiesFeedbackNetworkManager.RatedCallback,
    AmenitiesFeedbackNetworkManager.FetchCallback,
    AmenitiesFeedbackNetworkManager.SubmitCallback {

    /**
     * View of the most recent request, null until the first one, so handlers do nothing before any
     * request has been made.
     */
    var callback: AmenitiesFeedbackPresenter.Callback? = null

    @Inject
    lateinit var amenitiesFeedbackNetworkManager: AmenitiesFeedbackNetworkManager

    init {
        // Injection must run here, before any request reads the lateinit manager, or that read
        // throws UninitializedPropertyAccessException.
        App.getAppComponent().inject(this)
    }

    override fun amenitiesRatedSuccess(isRated: Boolean) {
        callback?.hideProgressBar()
        callback?.amenitiesRated(isRated)
    }

    override fun amenitiesRatedFailure(networkErrorType: NetworkErrorType?) {
        callback?.hideProgressBar()
        // A failed check is reported the same way as an order with no rating, so the view cannot
        // tell the two apart.
        callback?.amenitiesRated(false)
    }

    override fun amenitiesFetchSuccess(amenitiesMap: Map<String, String>) {
        callback?.hideProgressBar()
        callback?.loadAmenities(amenitiesMap)
    }

    override fun amenitiesFetchFailure(networkErrorType: NetworkErrorType?) {
        callback?.hideProgressBar()
        // With a null error type the view receives an empty string rather than null.
        callback?.amenitiesLoadingError(networkErrorType?.getErrorMessageOrDeafult(callback?.amenityContext) ?: "")
    }

    override fun amenitiesSubmitSuccess(response: String) {
        callback?.hideProgressBar()
        callback?.amenitiesSubmitted(response)
    }

    override fun amenitiesSubmitFailure(networkErrorType: NetworkErrorType?) {
        callback?.hideProgressBar()
        callback?.amenitiesSubmitError(networkErrorType?.getErrorMessageOrDeafult(callback?.amenityContext) ?: "")
    }

    override fun checkRatedAmenities(orderItemUUID: String, callback: AmenitiesFeedbackPresenter.Callback) {
        // The callback is stored before the call starts so that the response handlers report to
        // this view.
        this.callback = callback
        callback.showProgressBar()
        amenitiesFeedbackNetworkManager.ratedAmenities(orderItemUUID, this)
    }

    override fun fetchAllAmenities(tin: String, callback: AmenitiesFeedbackPresenter.Callback) {
        this.callback = callback
        callback.showProgressBar()
        amenitiesFeedbackNetworkManager.fetchAmenities(tin, this)
    }

    override fun submitAllAmenities(amenitiesPostBody: AmenitiesPostBody, callback: AmenitiesFeedbackPresenter.Callback) {
        this.callback = callback
        callback.showProgressBar()
        amenitiesFeedbackNetworkManager.submitAmenitiesFeedback(amenitiesPostBody, this)
    }

    override fun cancelNetworkCalls() {
        // Progress is hidden here directly, because cancelled calls may never reach the handlers
        // that would otherwise hide it.
        callback?.hideProgressBar()
        amenitiesFeedbackNetworkManager.cancelNetworkCall()
    }
}
