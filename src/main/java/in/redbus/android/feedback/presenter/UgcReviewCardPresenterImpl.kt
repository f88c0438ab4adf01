/*
 * Presents review cards by passing UUID or user-id requests to the injected network manager and
 * relaying its results to one stored view callback. Each request replaces that callback and shows
 * progress. Success or failure hides progress, then sends the data or an error message. Injection
 * runs in init, so the lateinit manager is set before any request or cancel call.
 */
package `in`.redbus.android.feedback.presenter

import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import `in`.redbus.android.App
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.feedback.network.UGCReviewCardNetworkManager
import javax.inject.Inject

class UgcReviewCardPresenterImpl : UgcReviewCardPresenter, UGCReviewCardNetworkManager.Callback {

    /**
     * Filled by the app component in init; reading it before injection throws.
     */
    @Inject
    lateinit var ugcReviewCardNetworkManager: UGCReviewCardNetworkManager

    /**
     * Shared by every request, so a reply to an older request goes to whichever caller asked last.
     */
    var callback: UgcReviewCardPresenter.Callback? = null

    init {
        App.getAppComponent().inject(this)
    }

    /**
     * Progress is hidden here even if the cancelled call never answers. The stored callback is
     * kept.
     */
    override fun cancelNetworkCalls() {
        callback?.hideProgressBar()
        ugcReviewCardNetworkManager.cancelNetworkCall()
    }

    override fun getReviewCardByUUID(uuid: String, callback: UgcReviewCardPresenter.Callback) {
        this.callback = callback
        callback.showProgressBar()
        ugcReviewCardNetworkManager.fetchReviewsByUUID(uuid, this)
    }

    override fun getReviewCardByUserId(userId: String, callback: UgcReviewCardPresenter.Callback) {
        this.callback = callback
        callback.showProgressBar()
        ugcReviewCardNetworkManager.fetchReviewsByUserId(userId, this)
    }

    override fun reviewsSuccess(ugcReviewCardResponse: UgcReviewCardResponse, isForUUIDOnlY: Boolean) {
        callback?.hideProgressBar()
        callback?.reviewCardData(ugcReviewCardResponse)
    }

    override fun reviewFailure(networkErrorType: NetworkErrorType?) {
        callback?.hideProgressBar()
        // Without an error type the view gets a null message. With one, the message is resolved
        // against the context the callback supplies.
        callback?.reviewCardError(networkErrorType?.getErrorMessageOrDeafult(callback?.getUgcContext()))
    }

    override fun getReviewCardForUUID(uuid: String, callback: UgcReviewCardPresenter.Callback) {
        this.callback = callback
        callback.showProgressBar()
        ugcReviewCardNetworkManager.fetchReviewsForUUID(uuid, this)
    }
}
