/*
 * Runs one encrypted challenge exchange. Construction schedules a timeout on the main looper,
 * verifies the ACS signed content to get a JSON object and a secret key, and sends the first
 * challenge request. Requests are encrypted with that key and posted on an IO coroutine to the
 * acsURL taken from the JSON object, and each response goes to a callback. UI events are queued
 * until a listener is set and are then delivered directly. Errors end the session and reach the
 * status receiver by type, either at once or after an error request is posted, and the completed
 * flag stops a later timeout from reporting.
 */
package `in`.dortarix.trident.core

import android.os.Handler
import android.os.Looper
import `in`.dortarix.trident.analytics.AnalyticsEventTracker
import `in`.dortarix.trident.data.ChallengeParameters
import `in`.dortarix.trident.data.ChallengeStatusReceiver
import `in`.dortarix.trident.data.ErrorMessage
import `in`.dortarix.trident.data.ProtocolErrorEvent
import `in`.dortarix.trident.data.RuntimeErrorEvent
import `in`.dortarix.trident.security.CresCrypto
import `in`.dortarix.trident.security.DsKey
import `in`.dortarix.trident.security.EphemeralKeyPair
import `in`.dortarix.trident.security.SdkKeyExchange
import `in`.dortarix.trident.ui.ChallengeCompleted
import `in`.dortarix.trident.ui.UiEvent
import `in`.dortarix.trident.ui.UpdateLoading
import `in`.dortarix.trident.ui.ViewModelEventDispatcher
import java.security.interfaces.ECPrivateKey
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.SecretKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class ChallengeSession(
    internal val sdkTransactionId: String,
    internal val messageVersion: String,
    ephemeralKeyPair: EphemeralKeyPair,
    dsKey: DsKey,
    internal val challengeParameters: ChallengeParameters,
    challengeStatusReceiver: ChallengeStatusForwarder,
    timeoutMinutes: Int,
    internal val tracker: AnalyticsEventTracker,
    val onFirstCRes: ChallengeActivityBridge
) : ChallengeController {
    /**
     * Same object as the constructor's forwarder, typed as the receiver; CompletionHandler and the
     * error paths report through it.
     */
    val statusReceiver: ChallengeStatusReceiver = challengeStatusReceiver
    /**
     * Starts at 0, so the first request carries the counter "000".
     */
    val attemptCounter = AtomicInteger(0)
    /**
     * Null until setEventListener runs; while it is null, dispatchEvent buffers events in
     * pendingEvents.
     */
    private var eventListener: ((UiEvent) -> Unit)? = null
    private val pendingEvents = LinkedList<UiEvent>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by onChallengeCompleted; the timeout runnable checks it so that it reports nothing once
     * the session has completed.
     */
    private val completed = AtomicBoolean(false)
    /**
     * Runs on the main thread when the timeout elapses; it logs the timeout and routes a TIMEOUT
     * error through handleError, which ends in statusReceiver.timedout().
     */
    private val timeoutRunnable = Runnable {
        if (!completed.get()) {
            val error = ErrorData(
                "402",
                "Timeout",
                "SDK Timeout",
                true,
                ErrorType.TIMEOUT
            )
            tracker.trackLifecycle("trident", "error", "sdk_challenge_timeout", JSONObject().apply {
                put("error", error)
            })
            handleError(error)
        }
    }
    /**
     * Holds the verified JSON object, read for acsURL, and the secret key that encrypts requests;
     * it is assigned only when verification in init succeeds.
     */
    private lateinit var pair: Pair<JSONObject, SecretKey>

    init {
        // The 60L makes the product Long, so large minute values cannot overflow Int; for example,
        // 5 minutes gives 300000 ms.
        val timeoutMillis = timeoutMinutes * 60L * 1000
        // The timeout is posted before verification starts, so it is already pending during the
        // rest of init; the failure branch cancels it through onChallengeCompleted.
        handler.postDelayed(timeoutRunnable, timeoutMillis)
        try {
            tracker.trackLifecycle(
                "trident",
                "info",
                "challenge_info",
                JSONObject().apply {
                    put("sdkTransactionId", sdkTransactionId)
                    put("timeOut", timeoutMillis)
                    put("messageVersion", messageVersion)
                }
            )
            
            // Throws on failure, which jumps to the catch block and ends the session before any
            // request is sent.
            pair = SdkKeyExchange.verifyAcsSignedContent(
                dsKey.dsCert,
                challengeParameters.acsSignedContent,
                ephemeralKeyPair.getKeyPair().private as ECPrivateKey,
                tracker
            )


            // The first request takes its counter from attemptCounter (0 gives "000") and its
            // transStatus is "Y".
            val req = ChallengeRequest(
                challengeParameters.threeDSServerTransactionID, // threeDSServerTransID,
                challengeParameters.acsTransactionID, // acsTransID: String,
                messageVersion, // messageVersion: String,
                counter = formatThreeDigits(attemptCounter.get()),
                sdkTransactionId, // sdkTransID: String,
                transStatus = "Y",
                threeDSRequestorAppURL = challengeParameters.threeDSRequestorAppURL,
            )
            // Logs the masked form of the request, not its full content.
            tracker.trackLifecycle(
                "trident",
                "info",
                "challenge_request",
                req.toMaskedJson()
            )
            SdkGlobals.challengeStartTime = System.currentTimeMillis()
            
            // CResHandler is given this session so that it can call back into it when the response
            // arrives.
            sendCReq(req, function = CResHandler(this))

        } catch (exception: Exception) {
            // Log ARes validation failure
            tracker.trackException(
                "lifecycle",
                "trident",
                "challenge_started",
                "Exception while trying to verify ACS signed content",
                exception
            )
            
            // Completion is marked first, so the pending timeout is cancelled before the receiver
            // hears of the runtime error.
            onChallengeCompleted()
            statusReceiver.runtimeError(
                RuntimeErrorEvent(
                    "301",
                    "Invalid ARes"
                )
            )

        }
    }
    /**
     * Shows loading unless showLoading is false, encrypts the request's string form with the
     * session key, and posts it to acsURL on a new IO coroutine; the callback receives the
     * response, which may be null.
     */
    fun sendCReq(request: ChallengeRequest, showLoading: Boolean = true, function: (ChallengeResponse?) -> Unit) {
        dispatchEvent(UpdateLoading(showLoading))
        val encResReq = CresCrypto.encryptCres(
            key = pair.second,
            dataObject = JSONObject().apply {
                // The header names direct key use and A128CBC-HS256 content encryption, with the
                // ACS transaction ID as the key id.
                put("alg", "dir")
                put("enc", "A128CBC-HS256")
                put("kid", request.acsTransID)
            },
            ise = request.toString()
        )
        // getString throws if acsURL is missing from the verified content.
        val url = pair.first.getString("acsURL")
        // Each call creates its own scope on the IO dispatcher, so this method returns before the
        // post finishes.
        CoroutineScope(Dispatchers.IO).launch {
            postChallengeRequest(
                url,
                encResReq,
                this@ChallengeSession
            , function)
        }
    }

    /**
     * Called from the init failure path, both handleError branches and CompletionHandler. It sets
     * the flag and cancels the timeout before it notifies the UI.
     */
    fun onChallengeCompleted() {
        completed.set(true)
        handler.removeCallbacks(timeoutRunnable)
        tracker.trackLifecycle(
            "trident",
            "info",
            "challenge_completed",
            "value".with("challenge completed")
        )
        dispatchEvent(ChallengeCompleted)
    }

    /**
     * Events go straight to the listener once it is set; before that they queue in arrival order.
     */
    fun dispatchEvent(event: UiEvent) {
        if (eventListener != null) {
            eventListener?.invoke(event)
        } else {
            pendingEvents.offer(event)
        }
    }

    /**
     * Drains the queued events in FIFO order to the new listener before storing it, so buffered
     * events arrive ahead of any later ones.
     */
    fun setEventListener(onEvent: ViewModelEventDispatcher) {
        while (!pendingEvents.isEmpty()) {
            pendingEvents.poll()?.let {
                onEvent.invoke(it)
            }
        }
        eventListener = onEvent
    }
    companion object {
        /**
         * Zero-pads to at least three digits, with Locale.ROOT giving ASCII digits: 7 gives "007",
         * 42 gives "042", and 1234 stays "1234".
         */
        internal fun formatThreeDigits(i: Int): String {
            return "%03d".format(Locale.ROOT, i)
        }

    }
    /**
     * When sendEReq is false, the session ends and the receiver is told at once. Otherwise an
     * error request is posted to acsURL first, and the same reporting runs in its callback.
     */
    fun handleError(error: ErrorData) {
        if (!error.sendEReq) {
            val errorDispatch = {
                onChallengeCompleted()
                when (error.errorType) {
                    // Protocol errors are reported as coming from component "C" about a CRes
                    // message, with this session's transaction ID and message version.
                    ErrorType.PROTOCOL -> statusReceiver.protocolError(
                        ProtocolErrorEvent(
                            sdkTransactionId,
                            ErrorMessage(
                                errorCode = error.errorCode,
                                errorComponent = "C",
                                errorDescription = error.errorDesc,
                                errorDetail = error.errorDetail,
                                errorMessageType = "CRes",
                                messageVersion = messageVersion
                            )
                        )
                    )

                    ErrorType.RUNTIME -> statusReceiver.runtimeError(
                        RuntimeErrorEvent(error.errorCode, error.errorDesc)
                    )

                    ErrorType.TIMEOUT -> statusReceiver.timedout()
                }
            }
            errorDispatch()
            return
        }

        // Only the ACS and SDK transaction IDs are filled in; ErrorRequest.toString leaves the
        // null IDs out of the JSON.
        val eReq = ErrorRequest(
            threeDSServerTransID = null,
            acsTransID = challengeParameters.acsTransactionID,
            dsTransID = null,
            errorCode = error.errorCode,
            errorDescription = error.errorDesc,
            errorDetail = error.errorDetail,
            errorMessageType = "CRes",
            errorComponent = "C",
            messageType = "Erro",
            messageVersion = messageVersion,
            sdkTransID = sdkTransactionId
        )
        tracker.trackLifecycle("trident", "info", "challenge_error_request", JSONObject().apply {
            put("request", eReq)
        })
        // Shows loading while the error request is in flight.
        dispatchEvent(UpdateLoading(true))
        val url = pair.first.getString("acsURL")
        CoroutineScope(Dispatchers.IO).launch {
            // The reporting runs inside the completion lambda, so the receiver is told only when
            // sendChallengeError invokes it.
            sendChallengeError(url, eReq, this@ChallengeSession) {
                onChallengeCompleted()
                when (error.errorType) {
                    ErrorType.PROTOCOL -> {
                        val errorMessage = ErrorMessage(
                            errorCode = error.errorCode,
                            errorComponent = "C",
                            errorDescription = error.errorDesc,
                            errorDetail = error.errorDetail,
                            errorMessageType = "CRes",
                            messageVersion = messageVersion
                        )
                        statusReceiver.protocolError(
                            ProtocolErrorEvent(
                                sdkTransactionId,
                                errorMessage
                            )
                        )
                    }

                    ErrorType.RUNTIME -> statusReceiver.runtimeError(
                        RuntimeErrorEvent(
                            error.errorCode,
                            error.errorDesc
                        )
                    )

                    ErrorType.TIMEOUT -> statusReceiver.timedout()
                }
            }
        }

    }

}
