/*
 * Holds a challenge screen's state and builds the follow-up challenge requests. The customization,
 * controller and tracker come from SdkGlobals when the ViewModel is created. Each LiveData is a
 * read-only view of a public mutable field that other code sets. Controller events reach this
 * instance through the ViewModelEventDispatcher registered in init. Both request methods take the
 * next counter from the session, copy IDs and the message version from it, log the request and
 * pass it to sendChallengeRequest with a callback.
 */
package `in`.dortarix.trident.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.dortarix.trident.analytics.AnalyticsEventTracker
import `in`.dortarix.trident.core.ChallengeController
import `in`.dortarix.trident.core.ChallengeRequest
import `in`.dortarix.trident.core.ChallengeResponse2
import `in`.dortarix.trident.core.ChallengeSession
import `in`.dortarix.trident.core.ChallengeType
import `in`.dortarix.trident.core.CompletionHandler
import `in`.dortarix.trident.core.ResendCallback
import `in`.dortarix.trident.core.SdkGlobals
import `in`.dortarix.trident.customization.UiCustomization

class ChallengeViewModel : ViewModel() {
    val uiCustomization: UiCustomization = SdkGlobals.uiCustomization()
    val challengeController: ChallengeController = SdkGlobals.challengeController()
    val analyticsTracker: AnalyticsEventTracker = SdkGlobals.analyticsTracker()
    /**
     * Each public mutable field backs the LiveData right below it, so observers see any value set
     * on the mutable one.
     */
    val mutableChallengeState: MutableLiveData<ChallengeResponse2?> = MutableLiveData(null)
    val challengeState: LiveData<ChallengeResponse2?> = mutableChallengeState
    val mutableIsInProgress: MutableLiveData<Boolean?> = MutableLiveData(false)
    val isInProgress: LiveData<Boolean?> = mutableIsInProgress
    val mutableErrorMessage: MutableLiveData<String?> = MutableLiveData(null)
    val errorMessage: LiveData<String?> = mutableErrorMessage
    val mutableOtpInput: MutableLiveData<String?> = MutableLiveData(null)
    val otpInput: LiveData<String?> = mutableOtpInput
    val mutableIsValid: MutableLiveData<Boolean?> = MutableLiveData(false)
    val isValid: LiveData<Boolean?> = mutableIsValid
    val mutableIsRetryAllowed: MutableLiveData<Boolean?> = MutableLiveData(false)
    val isRetryAllowed: LiveData<Boolean?> = mutableIsRetryAllowed
    val mutableIsResumed: MutableLiveData<Boolean?> = MutableLiveData(true)
    val isResumed: LiveData<Boolean?> = mutableIsResumed
    val mutableIsCancelled: MutableLiveData<Boolean?> = MutableLiveData(false)
    val isCancelled: LiveData<Boolean?> = mutableIsCancelled

    /**
     * submitChallengeResponse puts this value into the request; it stays null until something
     * assigns it.
     */
    var sdkTransactionId: String? = null

    /**
     * The controller must be a ChallengeSession, or this cast throws and the ViewModel can't be
     * created.
     */
    init {
        (challengeController as ChallengeSession).setEventListener(ViewModelEventDispatcher(this))
    }

    fun resendChallengeRequest() {
        val session = challengeController as ChallengeSession
        // The counter is shared with submitChallengeResponse, so it rises by one for every request
        // of either kind.
        val counter = session.sdkCounter.incrementAndGet()
        val threeDSServerTransactionID = session.challengeParameters.threeDSServerTransactionID
        val acsTransactionID = session.challengeParameters.acsTransactionID
        val threeDSRequestorAppURL = session.challengeParameters.threeDSRequestorAppURL
        val sdkTransId = session.sdkTransId
        val sdkCounter = ChallengeSession.formatCounter(counter)
        val messageVersion = session.messageVersion
        // No answer fields are set; besides the IDs, only the fixed "Y" in the tenth position is
        // filled in, and ResendCallback handles the reply.
        val request = ChallengeRequest(
            threeDSServerTransactionID, acsTransactionID, messageVersion, sdkCounter, sdkTransId,
            null, null, null, null, "Y", null, null, threeDSRequestorAppURL
        )
        session.analyticsTracker.logEvent("trident", "info", "resend_challenge_request", request.toJson())
        session.sendChallengeRequest(request, true, ResendCallback(session))
    }

    fun submitChallengeResponse(
        userInput: String,
        challengeType: ChallengeType,
        oobContinue: Boolean? = null,
        resend: Boolean? = true
    ) {
        val transactionId = sdkTransactionId
        val session = challengeController as ChallengeSession
        val counter = session.sdkCounter.incrementAndGet()
        // HTML answers and other answers go to separate fields; a blank answer outside OOB is sent as "Y" instead
        val challengeDataEntry =
            if (challengeType != ChallengeType.OOB && challengeType != ChallengeType.HTML && !userInput.isBlank()) userInput else null
        // Examples: SINGLE_SELECT with "2" sets only the data entry, HTML with "a=b" sets only the
        // HTML entry, SINGLE_SELECT with "  " sets only "Y", and OOB sets none of the three.
        val challengeNoEntry = if (challengeType != ChallengeType.OOB && userInput.isBlank()) "Y" else null
        val challengeHtmlDataEntry = if (challengeType == ChallengeType.HTML && !userInput.isBlank()) userInput else null
        val threeDSServerTransactionID = session.challengeParameters.threeDSServerTransactionID
        val acsTransactionID = session.challengeParameters.acsTransactionID
        val threeDSRequestorAppURL = session.challengeParameters.threeDSRequestorAppURL
        val sdkTransId = session.sdkTransId
        val sdkCounter = ChallengeSession.formatCounter(counter)
        val messageVersion = session.messageVersion
        val request = ChallengeRequest(
            threeDSServerTransactionID, acsTransactionID, messageVersion, sdkCounter, sdkTransId,
            challengeDataEntry, oobContinue, challengeNoEntry, null, null, transactionId,
            challengeHtmlDataEntry, threeDSRequestorAppURL
        )
        session.analyticsTracker.logEvent("trident", "info", "subsequent_challenge_request", request.toJson())
        // A null resend falls back to true, the same as the default; CompletionHandler is given
        // the request so the reply can be matched to it.
        session.sendChallengeRequest(request, resend ?: true, CompletionHandler(session, request))
    }
}
