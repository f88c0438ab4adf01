/*
 * Routes many unrelated library and screen callbacks into one adapter. Each override casts the
 * stored delegate to the type that callback needs and forwards the event, so an instance works
 * only for callbacks whose delegate type it was built with. Several interfaces serve more than one
 * owner: Task continuations, deferred-provider handlers, critical sections, Single subscriptions,
 * activity results and marker clicks. For these, a when on dispatchId picks the branch, and any
 * unmatched id falls to the else branch. Both fields are set once at construction and never
 * changed here, so the adapter keeps no state of its own. A delegate of the wrong type fails with
 * ClassCastException at the first call.
 */
package androidx.activity.result

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.MenuItem
import android.view.View

import androidx.constraintlayout.core.motion.utils.Easing
import androidx.constraintlayout.core.state.Interpolator
import androidx.core.content.ContextCompat
import androidx.core.os.CancellationSignal
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.SpecialEffectsController
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI

import coil.EventListener
import coil.request.ImageRequest

import com.airbnb.lottie.SimpleColorFilter
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.internal.DefaultAppCheckTokenResult
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.appcheck.internal.b
import com.google.firebase.appcheck.interop.AppCheckTokenListener
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider
import com.google.firebase.auth.internal.InternalAuthProvider
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.firestore.model.MutableDocument
import com.google.firebase.firestore.model.SnapshotVersion
import com.google.firebase.firestore.util.Assert
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.maps.android.compose.InputHandlerNode
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.MapNode
import com.google.maps.android.compose.MapPropertiesNode
import com.google.maps.android.compose.MarkerNode
import com.moengage.pushbase.internal.activity.PermissionActivity
import com.lorralin.core.utils.data.MemCache

import app.dispatch.DispatchRunnable

import `in`.dortarix.mobility.common.MobilityCommonBridge
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.BpDpFilterActivity
import `in`.redbus.android.busBooking.velrenia.ui.dialogs.RtrDateWarningBottomSheetDialog
import `in`.redbus.android.busBooking.seatlayout.InteractiveSeatView
import `in`.redbus.android.busDetailV2.ui.BusDetailBottomSheetV2
import `in`.redbus.android.feedback.homeScreenBs.RatingReviewBottomSheet
import `in`.redbus.android.feedback.storage.TripRatingStorageImpl
import `in`.redbus.android.hotel.fragment.CalendarFragment
import `in`.redbus.android.payment.paymentv3.processor.DoFraudCheck
import `in`.redbus.android.payment.paymentv3.processor.TrustDefenderProfiling
import `in`.redbus.android.payment.paymentv3.processor.googlepay.CheckGooglePaySdkStatus
import `in`.redbus.android.view.RatingView

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import java.io.File
import java.util.concurrent.CountDownLatch

import kotlin.text.Charsets

import okhttp3.Call
import okhttp3.internal.Util

/**
 * One adapter for many callback interfaces; [dispatchId] picks the behaviour
 * where a single interface is served for several owners.
 */
@Suppress("UNCHECKED_CAST")
class MultiCallbackAdapter(@JvmField val delegate: Any?, @JvmField val dispatchId: Int) :
    ActivityResultCallback<Any?>, Interpolator, InputConnectionCompat.OnCommitContentListener,
    CancellationSignal.OnCancelListener, NavigationBarView.OnItemSelectedListener, EventListener.Factory,
    FileDownloadTask.Callback, LoginClient.OnCompletedListener, SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand, CanvasCompat.CanvasOperation, SuccessContinuation<Any?, Any?>,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, Transformer<Any?, Any?>,
    GoogleMap.OnMyLocationButtonClickListener, TabLayoutMediator.TabConfigurationStrategy,
    InteractiveSeatView.SeatLayoutClickListener, RatingView.RatingViewListener, GoogleMap.OnMarkerClickListener,
    RtrDateWarningBottomSheetDialog.RtrDateWarningBottomSheetDialogCallback, SingleOnSubscribe<Any?>,
    TrustDefenderProfiling.TrustDefenderCallback, okhttp3.EventListener.Factory {

    override fun onCompleted(outcome: LoginClient.Result) {
        val loginFragment = this.delegate as LoginFragment
        loginFragment.I = null
        val result = if (outcome.code == LoginClient.Result.Code.CANCEL) 0 else -1
        val bundle = Bundle()
        bundle.putParcelable("com.facebook.LoginFragment:Result", outcome)
        val intent = Intent()
        intent.putExtras(bundle)
        val activity: Activity? = loginFragment.getActivity()
        // Both checks are needed: a detached fragment, or one with no host activity, gets no
        // result and nothing is finished.
        if (loginFragment.isAdded() && activity != null) {
            activity.setResult(result, intent)
            activity.finish()
        }
    }

    /**
     * Hands the downloaded file and the delegate, cast to a list, to the companion's a; the
     * delegate must be a List or the cast throws.
     */
    override fun onComplete(file: File) {
        ModelManager.TaskHandler.Companion.a(file, delegate as List<Any?>)
    }

    /**
     * The Task continuation's branch is chosen by dispatchId. Id 16 returns a Boolean telling
     * whether a report was enqueued, and 17 releases a latch and returns null. Id 22 records
     * document versions and returns the incoming task. Any other id ignores the task and returns
     * the delegate task's result as FirebaseRemoteConfigInfo. FirebaseFirestoreException is thrown
     * only from branch 22.
     */
    @Throws(FirebaseFirestoreException::class)
    override fun then(task: Task<Any?>): Any? {
        return when (this.dispatchId) {
            16 -> {
                var enqueued = false
                if (task.isSuccessful) {
                    // The report file is deleted only after a successful enqueue. A failed delete
                    // is logged as a warning but still counts as enqueued, so true is returned.
                    val report = task.result as CrashlyticsReportWithSessionId
                    Logger.getLogger()
                        .d("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId())
                    val reportFile = report.getReportFile()
                    if (reportFile.delete()) {
                        Logger.getLogger().d("Deleted report file: " + reportFile.path)
                    } else {
                        Logger.getLogger().w("Crashlytics could not delete report file: " + reportFile.path)
                    }
                    enqueued = true
                } else {
                    // On failure the report file is left in place and false is returned.
                    Logger.getLogger()
                        .w("Crashlytics report could not be enqueued to DataTransport", task.exception)
                }
                enqueued
            }
            // Counts the latch down once whatever the task's outcome, so a thread waiting on a
            // latch of count 1 is released when this task completes.
            17 -> {
                (delegate as CountDownLatch).countDown()
                null
            }
            // Only a successful task is inspected, and the task itself is returned unchanged in
            // both cases.
            22 -> {
                val transaction = this.delegate as Transaction
                if (task.isSuccessful) {
                    for (document in task.result as List<MutableDocument>) {
                        val version: SnapshotVersion
                        // A found document contributes its own version and a missing one
                        // contributes SnapshotVersion.NONE; any other kind of document fails the
                        // assertion.
                        if (document.isFoundDocument()) {
                            version = document.getVersion()
                        } else {
                            if (!document.isNoDocument()) {
                                throw Assert.fail("Unexpected document type in transaction: $document")
                            }
                            version = SnapshotVersion.NONE
                        }
                        val readVersions = transaction.b
                        // A key seen before must carry the same version as the one stored, so a
                        // document read first at version 5 and then at version 6 aborts with
                        // ABORTED. When the versions match, nothing is stored again.
                        if (readVersions.containsKey(document.getKey())) {
                            if ((readVersions[document.getKey()] as SnapshotVersion) != document.getVersion()) {
                                throw FirebaseFirestoreException(
                                    "Document version changed between two reads.",
                                    FirebaseFirestoreException.Code.ABORTED
                                )
                            }
                            continue
                        }
                        // The first read of a key records its version, so later documents in this
                        // loop and later continuations compare against it.
                        readVersions[document.getKey()] = version
                    }
                }
                task
            }
            else -> (delegate as Task<*>).result as FirebaseRemoteConfigInfo?
        }
    }

    /**
     * Labels each tab from the activity's tabTitles at the same index, so tabTitles needs an entry
     * for every position the mediator asks for. Position 0 gets the boarding icon and every other
     * position gets the drop icon.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val bpDpFilterActivity = this.delegate as BpDpFilterActivity
        tab.setText(bpDpFilterActivity.tabTitles[position])
        if (position == 0) {
            tab.setIcon(ContextCompat.getDrawable(bpDpFilterActivity, R.drawable.ic_bus_board_main))
        } else {
            tab.setIcon(ContextCompat.getDrawable(bpDpFilterActivity, R.drawable.ic_bus_drop_main))
        }
        // getDrawable can return null, so the tint is applied only when an icon is present.
        val icon: Drawable? = tab.getIcon()
        if (icon != null) {
            icon.setColorFilter(SimpleColorFilter(ContextCompat.getColor(bpDpFilterActivity, R.color.track_sub_text)))
        }
    }

    /**
     * Dismisses the bus detail sheet with its selection when the seat layout is tapped.
     */
    override fun onSeatLayoutClicked() {
        (this.delegate as BusDetailBottomSheetV2).dismissWithSelection()
    }

    /**
     * For id 13, takes the new App Check token and publishes it. Any other id ignores the result
     * and returns an already completed task holding the delegate fetch response.
     */
    override fun then(result: Any?): Task<Any?> {
        when (this.dispatchId) {
            13 -> {
                val appCheck = this.delegate as DefaultFirebaseAppCheck
                val token = result as AppCheckToken
                // A runnable built from the app check instance and the token is first submitted to
                // appCheck.i. The token is then stored in n and passed on for refresh scheduling,
                // and only after that are listeners told. App check listeners get the token
                // itself, while token listeners get a DefaultAppCheckTokenResult built from it.
                appCheck.i.execute(b(1, appCheck, token))
                appCheck.n = token
                appCheck.f.maybeScheduleTokenRefresh(token)
                for (listener in appCheck.d as ArrayList<FirebaseAppCheck.AppCheckListener>) {
                    listener.onAppCheckTokenChanged(token)
                }
                val tokenResult = DefaultAppCheckTokenResult.constructFromAppCheckToken(token)
                for (listener in appCheck.c as ArrayList<AppCheckTokenListener>) {
                    listener.onAppCheckTokenChanged(tokenResult)
                }
                // Returns a completed task holding the same token, so later continuations receive
                // it.
                return Tasks.forResult(token)
            }
            else -> {
                val fetchResponse = this.delegate as ConfigFetchHandler.FetchResponse
                return Tasks.forResult(fetchResponse)
            }
        }
    }

    /**
     * Starts a Single: id 1 runs the fraud check and any other id runs the Google Pay readiness
     * check. The emitter is passed on in both cases, so success or error is signalled by those
     * methods, not here.
     */
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        when (this.dispatchId) {
            1 -> DoFraudCheck.startFraudCheck(this.delegate as DoFraudCheck, emitter)
            else -> CheckGooglePaySdkStatus.checkReadiness(this.delegate as CheckGooglePaySdkStatus, emitter)
        }
    }

    /**
     * Treats the delegate as an easing string and maps the input through the matching Easing
     * curve, converting Float to Double and back.
     */
    override fun getInterpolation(input: Float): Float {
        return Easing.getInterpolator(delegate as String).get(input.toDouble()).toFloat()
    }

    /**
     * Runs when a deferred component becomes available, and dispatchId picks which holder receives
     * provider.get(). Ids 14, 18 and 19 set the value into the holder's b reference, and 15
     * registers the remote config listener under the "firebase" key. Id 20 and the else branch
     * assign the value while holding the holder's monitor.
     */
    override fun handle(provider: Provider<Any?>) {
        when (this.dispatchId) {
            14 -> {
                val crashlyticsNativeComponentDeferredProxy = delegate as CrashlyticsNativeComponentDeferredProxy
                Logger.getLogger().d("Crashlytics native component now available.")
                crashlyticsNativeComponentDeferredProxy.b.set(provider.get() as CrashlyticsNativeComponent?)
            }
            15 -> {
                val remoteConfigListener = delegate as CrashlyticsRemoteConfigListener
                (provider.get() as FirebaseRemoteConfigInterop).registerRolloutsStateSubscriber("firebase", remoteConfigListener)
                Logger.getLogger().d("Registering RemoteConfig Rollouts subscriber")
            }
            18 -> (this.delegate as AndroidAppCheckTokenProvider).b.set(provider.get() as InteropAppCheckTokenProvider?)
            19 -> (this.delegate as AndroidAuthTokenProvider).b.set(provider.get() as InternalAuthProvider?)
            20 -> {
                val appCheckTokenProvider = this.delegate as FirebaseAppCheckTokenProvider
                synchronized(appCheckTokenProvider) {
                    val interopProvider = provider.get() as InteropAppCheckTokenProvider?
                    appCheckTokenProvider.b = interopProvider
                    // provider.get() may give null here, so the token listener in d is added only
                    // when a provider arrived.
                    if (interopProvider != null) {
                        interopProvider.addAppCheckTokenListener(appCheckTokenProvider.d)
                    }
                }
            }
            else -> {
                // After the auth provider is stored, d is incremented. If a listener is set in c,
                // it receives the current user: the provider's uid when one exists, otherwise
                // User.UNAUTHENTICATED. The nested synchronized blocks take the same monitor
                // again, which works because JVM monitors are reentrant. The id-token listener in
                // a is added last, after the user is pushed.
                val firebaseAuthCredentialsProvider = this.delegate as FirebaseAuthCredentialsProvider
                synchronized(firebaseAuthCredentialsProvider) {
                    firebaseAuthCredentialsProvider.b = provider.get() as InternalAuthProvider?
                    synchronized(firebaseAuthCredentialsProvider) {
                        firebaseAuthCredentialsProvider.d++
                        val listener = firebaseAuthCredentialsProvider.c
                        if (listener != null) {
                            val user: User = synchronized(firebaseAuthCredentialsProvider) {
                                val authProvider = firebaseAuthCredentialsProvider.b
                                val uid: String? = if (authProvider == null) null else authProvider.getUid()
                                if (uid != null) User(uid) else User.UNAUTHENTICATED
                            }
                            listener.onValue(user)
                        }
                    }
                    firebaseAuthCredentialsProvider.b.addIdTokenListener(firebaseAuthCredentialsProvider.a)
                }
            }
        }
    }

    /**
     * Transformer step that encodes a session event with the shared encoder and returns its UTF-8
     * bytes.
     */
    override fun apply(value: Any?): Any? {
        val event = value as SessionEvent
        return SessionEvents.SESSION_EVENT_ENCODER.encode(event).toByteArray(Charsets.UTF_8)
    }

    /**
     * Returns the same delegate listener for every image request, so all requests share one
     * listener instance.
     */
    override fun create(request: ImageRequest): EventListener {
        return delegate as EventListener
    }

    /**
     * Builds each call's listener through Util.b from the delegate listener and that call.
     */
    override fun create(call: Call): okhttp3.EventListener {
        return Util.b(delegate as okhttp3.EventListener, call)
    }

    /**
     * Work run inside a critical section. Id 7 returns the stored client metrics, and 8 resets
     * them through the uploader's i and returns null. Id 9 returns cleanUp's result, and any other
     * id schedules every active transport context.
     */
    override fun execute(): Any? {
        when (this.dispatchId) {
            7 -> return (delegate as ClientHealthMetricsStore).loadClientMetrics()
            8 -> {
                (delegate as Uploader).i.resetClientMetrics()
                return null
            }
            9 -> return (delegate as EventStore).cleanUp()
            else -> {
                val workInitializer = delegate as WorkInitializer
                for (context: TransportContext in workInitializer.b.loadActiveContexts()) {
                    // Each active context is scheduled with the value 1; an empty list schedules
                    // nothing and still returns null.
                    workInitializer.c.schedule(context, 1)
                }
                return null
            }
        }
    }

    /**
     * Ids 0 and 1 both pass the result to the delegate function. Any other id hands it to
     * PermissionActivity.f cast to Boolean?, so that branch needs a result that is a Boolean or
     * null.
     */
    override fun onActivityResult(result: Any?) {
        when (this.dispatchId) {
            0 -> {
                (this.delegate as (Any?) -> Any?).invoke(result)
                return
            }
            1 -> {
                (this.delegate as (Any?) -> Any?).invoke(result)
                return
            }
            else -> {
                PermissionActivity.f(this.delegate as PermissionActivity, result as Boolean?)
                return
            }
        }
    }

    /**
     * For id 0, the applier's nodes are scanned in iteration order, and the first handler that
     * returns true consumes the click. A marker node is asked only about its own marker, while an
     * input handler node is asked about every marker. If none returns true, false lets the map
     * apply its default marker handling. Other ids defer to MobilityCommonBridge.s.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        when (this.dispatchId) {
            0 -> {
                val mapApplier = this.delegate as MapApplier
                val iterator = mapApplier.f.iterator()
                while (iterator.hasNext()) {
                    val node = iterator.next() as MapNode
                    if (node is MarkerNode && node.marker == marker) {
                        if (node.onMarkerClick?.invoke(marker) == true) {
                            return true
                        }
                    } else if (node is InputHandlerNode && node.onMarkerClick?.invoke(marker) == true) {
                        return true
                    }
                }
                return false
            }
            else -> return MobilityCommonBridge.s(this.delegate as MobilityCommonBridge, marker)
        }
    }

    /**
     * Returns true only when the node's callback exists and itself returns true. A missing
     * callback gives false, which keeps the map's default my-location behaviour.
     */
    override fun onMyLocationButtonClick(): Boolean {
        val mapPropertiesNode = this.delegate as MapPropertiesNode
        val onMyLocationButtonClick = mapPropertiesNode.b.onMyLocationButtonClick
        if (onMyLocationButtonClick != null && onMyLocationButtonClick.invoke()) {
            return true
        }
        return false
    }

    /**
     * Cancelling the signal cancels the special-effects operation held as the delegate.
     */
    override fun onCancel() {
        (delegate as SpecialEffectsController.Operation).cancel()
    }

    /**
     * Commits keyboard content to the delegate view. When bit 1 of flags is set, permission is
     * requested first, and any exception makes the commit fail with false. The unwrapped info is
     * then stored in a new or copied bundle, so the caller's bundle is not changed.
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        val view = delegate as View
        var extras = bundle
        if ((flags and 1) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
            val contentInfo = inputContentInfo.unwrap() as Parcelable?
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                contentInfo
            )
        }
        // The content travels as a one-item ClipData with the given description and URI, plus the
        // link URI and extras. performReceiveContent returns the part no receiver consumed, so
        // true means all of it was taken.
        val clipData = ClipData(inputContentInfo.getDescription(), ClipData.Item(inputContentInfo.getContentUri()))
        return ViewCompat.performReceiveContent(
            view,
            ContentInfoCompat.Builder(clipData, 2)
                .setLinkUri(inputContentInfo.getLinkUri())
                .setExtras(extras)
                .build()
        ) == null
    }

    /**
     * Returns the calendar fragment's result when the dialog callback fires.
     */
    override fun onClick() {
        (delegate as CalendarFragment).returnResult()
    }

    /**
     * Marks the feedback sheet as shown and updates the trip session count using the configured
     * maximum. It then posts a DispatchRunnable to the main looper, so that step runs on the main
     * thread 250 ms later rather than inside this callback.
     */
    override fun onRatingSelected(view: RatingView) {
        val ratingReviewBottomSheet: RatingReviewBottomSheet = delegate as RatingReviewBottomSheet
        App.setBottomFeedbackSheetShown(true)
        val tripRatingStorage = ratingReviewBottomSheet.tripRatingStorage.value as TripRatingStorageImpl
        val sessionCount: Int = MemCache.getFeatureConfig().feedbackMaxTripSessionLimit
        tripRatingStorage.updateSessionCount(sessionCount, ratingReviewBottomSheet.tripDetailsModel, null)
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(ratingReviewBottomSheet, 25), 250L)
    }

    /**
     * Forwards the command to BottomSheetDragHandleView.a with the handle, the target view and the
     * arguments, and returns its Boolean as the handled flag.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.a(this.delegate as BottomSheetDragHandleView, view, arguments)
    }

    /**
     * Draws by calling MaskableFrameLayout.a with the delegate layout and the given canvas.
     */
    override fun run(canvas: Canvas) {
        MaskableFrameLayout.a(this.delegate as MaskableFrameLayout, canvas)
    }

    /**
     * Navigates to the destination matching the item's id; the returned Boolean decides whether
     * the bar shows the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return NavigationUI.onNavDestinationSelected(item, delegate as NavController)
    }

    /**
     * Passes the device id to DoFraudCheck.trustDeviceId, so the delegate must be the emitter of a
     * String Single.
     */
    override fun onDeviceFingerPrintId(deviceId: String) {
        DoFraudCheck.trustDeviceId(delegate as SingleEmitter<String>, deviceId)
    }
}
