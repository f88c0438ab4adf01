/*
 * Runs one of sixteen deferred SDK and app actions, chosen by an integer id, with the arguments
 * for that action held in four untyped slots. Each secondary constructor fixes the id and places
 * its parameters into the slots, and the order it uses often differs from its parameter order.
 * When run is called, the branch for the id casts each slot back to the type it expects and makes
 * a single call or a short sequence of calls. Ids without a secondary constructor must be built
 * through the primary constructor, with the slots filled in the order their branch reads them.
 */
package j

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookSdk
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.suggestedevents.FeatureExtractor
import com.facebook.appevents.suggestedevents.PredictionHistoryManager
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.backends.TransportBackend
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.appcheck.internal.d
import com.google.firebase.firestore.AggregateField
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.core.Query
import com.google.firebase.firestore.core.e
import com.moengage.core.internal.data.reports.ReportsManager
import com.moengage.core.internal.integrations.MoEIntegrationHelper
import com.moengage.core.internal.integrations.segment.SegmentTrackingHandler
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.InAppController
import com.moengage.inapp.internal.ViewBuilder
import com.moengage.inapp.internal.model.enums.LifecycleType
import com.moengage.inapp.listeners.InAppLifeCycleListener
import com.moengage.inapp.listeners.SelfHandledAvailableListener
import com.moengage.inapp.model.InAppData
import com.moengage.richnotification.internal.builder.CarouselBuilder
import com.moengage.richnotification.internal.repository.ImageManager
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.tracking.network.SwitchingCallback
import com.xiaomi.channel.commonutils.android.Region
import com.xiaomi.mipush.sdk.MiPushClient
import `in`.dortarix.hypersdk.core.DortarixServices
import `in`.dortarix.hypersdk.utils.LogType
import `in`.dortarix.hypersdk.utils.TrackerFallback
import `in`.dortarix.mobility.common.MediaPlayer
import `in`.dortarix.mobility.common.MediaPlayerView
import `in`.dortarix.mobility.common.MobilityCommonBridge
import `in`.dortarix.services.HyperServices
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.busBooking.home.busPersonalization.PersonalizedBusCategoryHomeFragment
import `in`.redbus.android.data.objects.search.BusData
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.logging.Logger
import kotlin.jvm.internal.Ref
import org.json.JSONObject

// Runs one of several deferred tasks, chosen by taskId, with up to four captured arguments.
class TaskRunnable(val taskId : Int, val firstArg : Any?, val secondArg : Any?, val thirdArg : Any?, val fourthArg : Any?) : Runnable {

    /**
     * Builds case 8 with the slots (region, appId, appKey, context), so the region comes first
     * even though it is the last parameter.
     */
    constructor(context: Context, appId: String, appKey: String, region: Region) : this(8, region, appId, appKey, context)

    /**
     * Builds case 5: eventAttributes goes in the first slot and the helper in the third, and run
     * reads them back by slot rather than by parameter position.
     */
    constructor(helper: MoEIntegrationHelper, eventName: String, eventAttributes: JSONObject, instance: SdkInstance) : this(5, eventAttributes, eventName, helper, instance)

    /**
     * Builds case 10: logData is stored in the first slot but is passed third to
     * TrackerFallback.a, after the fallback and the services objects.
     */
    constructor(trackerFallback: TrackerFallback, dortarixServices: DortarixServices, logData: JSONObject, logType: LogType) : this(10, logData, trackerFallback, dortarixServices, logType)

    /**
     * Builds case 13: params is stored in the first slot but is handed last to HyperServices.b.
     */
    constructor(hyperServices: HyperServices, activity: FragmentActivity, container: ViewGroup, params: JSONObject) : this(13, params, hyperServices, activity, container)

    /**
     * Builds case 0: pathId goes in the third slot and the listener in the fourth, and case 0
     * casts them in that swapped order.
     */
    constructor(viewData: JSONObject, buttonText: String, listener: ViewOnClickListener, pathId: String) : this(0, viewData, buttonText, pathId, listener)

    /**
     * Every slot is cast with an unchecked as, so a slot holding the wrong type throws
     * ClassCastException; only case 0 makes its casts inside a catch.
     */
    override fun run() {
        // Ids from 0 to 15 each have their own branch, and any other value falls to the else
        // branch, which reports the seat-layout load event.
        when(taskId) {
            0 -> {
                // The whole task is skipped while the crash shield reports ViewOnClickListener as
                // crashing, and any Throwable from the body is handed to the shield against that
                // same class.
                if (!CrashShieldHandler.isObjectCrashing(ViewOnClickListener::class.java)) {
                    try {
                        val viewData = firstArg as JSONObject
                        val buttonText = secondArg as String
                        val listener = fourthArg as ViewOnClickListener
                        val pathId = thirdArg as String
                        try {
                            // The app name is lowercased with the default locale and passed to
                            // both feature extractors, so the dense and text features are built
                            // from the same name.
                            val appName = Utility.getAppName(FacebookSdk.getApplicationContext()).lowercase(Locale.getDefault())
                            val denseFeatures = FeatureExtractor.getDenseFeatures(viewData, appName)
                            val textFeature = FeatureExtractor.getTextFeature(buttonText, listener.e, appName)
                            // If there are no dense features, no prediction is made and nothing is
                            // added to the history, even though a text feature was already built.
                            if (denseFeatures != null) {
                                // The model takes batches, and this call sends one-element arrays,
                                // so predictions[0] is the label for this single click.
                                val predictions = ModelManager.predict(ModelManager.Task.MTML_APP_EVENT_PREDICTION, arrayOf(denseFeatures), arrayOf(textFeature))
                                if (predictions != null) {
                                    val predictedEvent = predictions[0]
                                    // The prediction is recorded for pathId even when it is
                                    // "other"; only other labels go on to processPredictedResult
                                    // along with the button text and the dense features.
                                    PredictionHistoryManager.addPrediction(pathId, predictedEvent)
                                    if (predictedEvent != "other") {
                                        ViewOnClickListener.Companion.`access$processPredictedResult`(ViewOnClickListener.Companion, predictedEvent, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Prediction failures are ignored.
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ViewOnClickListener::class.java)
                    }
                }
            }

            1 -> {
                // Case 1 schedules a transport event: if no backend is registered under the
                // context's backend name, the callback receives an IllegalArgumentException and
                // nothing is sent.
                val scheduler = firstArg as DefaultScheduler
                val context = secondArg as TransportContext
                val callback = thirdArg as TransportScheduleCallback
                val event = fourthArg as EventInternal
                val logger: Logger = DefaultScheduler.f
                try {
                    val backend: TransportBackend? = scheduler.c.get(context.backendName)
                    if (backend == null) {
                        val message = String.format("Transport backend '%s' is not registered", context.backendName)
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The decorated event is passed to SwitchingCallback, not the original
                        // one, and runCriticalSection runs that callback.
                        val decoratedEvent = backend.decorate(event)
                        scheduler.e.runCriticalSection(SwitchingCallback(scheduler, context, 0, decoratedEvent))
                        // Success is reported only after the critical section returns; any
                        // exception raised before that point is passed to the callback instead.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }

            2 -> {
                firstArg as FirestoreClient
                // The same TaskCompletionSource from the fourth slot is given to both the success
                // listener and the failure listener, with tags 0 and 1.
                firstArg.j.runAggregateQuery(secondArg as Query?, thirdArg as List<AggregateField>).addOnSuccessListener(e(fourthArg as TaskCompletionSource<Any?>, 0)).addOnFailureListener(d(fourthArg, 1))
            }

            3 -> {
                firstArg as FirestoreClient
                fourthArg as FirebaseFirestoreSettings
                // Wait for the user and initialize the client with it.
                try {
                    // Tasks.await blocks the running thread until the user task in the second slot
                    // completes, and it throws IllegalStateException if called on the main thread,
                    // so this case has to run on a background executor.
                    firstArg.a(thirdArg as Context?, Tasks.await((secondArg as TaskCompletionSource<Any?>).task) as User, fourthArg)
                }
                catch (e : InterruptedException) {
                    // An interruption and a failed user task are both rethrown wrapped in
                    // RuntimeException, so the failure shows up on the executor thread instead of
                    // being dropped.
                    throw RuntimeException(e)
                } catch (e: ExecutionException) {
                    throw RuntimeException(e)
                }
            }

            4 -> {
                // Case 4 forwards a shared BooleanRef and CountDownLatch; both are mutable objects
                // that the code which created this task can still observe after it runs.
                ReportsManager.a(firstArg as Ref.BooleanRef, secondArg as SdkInstance, thirdArg as Context?, fourthArg as CountDownLatch)
            }

            5 -> {
                thirdArg as MoEIntegrationHelper
                secondArg as String
                firstArg as JSONObject
                fourthArg as SdkInstance
                // A new SegmentTrackingHandler is created every time this case runs.
                SegmentTrackingHandler().trackEvent(thirdArg.a, secondArg, firstArg, fourthArg)
            }

            6 -> {
                firstArg as Context
                secondArg as SdkInstance
                thirdArg as Event
                // Case 6 has no secondary constructor, and its fourth slot may be null when no
                // listener is given.
                ViewBuilder(firstArg, secondArg).showTriggeredInApp(thirdArg, fourthArg as SelfHandledAvailableListener?)
            }

            7 -> {
                // Case 7 passes its slots to InAppController.a in slot order, with the controller
                // instance last.
                InAppController.a(firstArg as LifecycleType, secondArg as InAppLifeCycleListener, thirdArg as InAppData, fourthArg as InAppController)
            }

            8 -> {
                firstArg as Region
                fourthArg as Context
                secondArg as String
                thirdArg as String
                // The region is set before registerPush so that registration happens with it
                // already in place, and the application context is passed rather than the given
                // one.
                MiPushClient.setRegion(firstArg)
                MiPushClient.registerPush(fourthArg.applicationContext, secondArg, thirdArg)
            }

            9 -> {
                // Case 9 expects an IntArray in the fourth slot.
                CarouselBuilder.a(firstArg as CarouselBuilder, secondArg as String, thirdArg as ImageManager, fourthArg as IntArray)
            }

            10 -> {
                TrackerFallback.a(secondArg as TrackerFallback, thirdArg as DortarixServices, firstArg as JSONObject, fourthArg as LogType)
            }

            11 -> {
                // Case 11 passes the player, a string, a context and the player view to
                // MediaPlayer.e in slot order.
                MediaPlayer.e(firstArg as MediaPlayer, secondArg as String, thirdArg as Context, fourthArg as MediaPlayerView)
            }

            12 -> {
                // Case 12 needs three strings after the bridge instance.
                MobilityCommonBridge.c(firstArg as MobilityCommonBridge, secondArg as String, thirdArg as String, fourthArg as String)
            }

            13 -> {
                HyperServices.b(secondArg as HyperServices, thirdArg as FragmentActivity, fourthArg as ViewGroup, firstArg as JSONObject)
            }

            14 -> {
                firstArg as PersonalizedBusCategoryHomeFragment
                secondArg as CityData
                thirdArg as CityData
                fourthArg as DateOfJourneyData?
                try {
                    // If restoreSearchInitiated throws, sendSearchBusEvents is skipped; an
                    // exception from either call is printed and swallowed, so the task still
                    // completes.
                    firstArg.presenter.restoreSearchInitiated(secondArg, thirdArg, fourthArg)
                    firstArg.sendSearchBusEvents()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            15 -> {
                // All four slots in case 15 are nullable, so a null argument passes its cast and
                // is forwarded as null.
                CLMFunnelEvent.onSeatLayoutLoadNewRDl(firstArg as DateOfJourneyData?, secondArg as SeatDataResponse?, thirdArg as SeatLayoutDataV2?, fourthArg as Boolean?)
            }

            else -> {
                // All four casts here are to nullable types, so null slots reach onSeatLayoutLoad
                // unchanged.
                CLMFunnelEvent.onSeatLayoutLoad(firstArg as BusData?, secondArg as DateOfJourneyData?, thirdArg as SeatDataResponse?, fourthArg as SeatLayoutData?)
            }
        }
    }
}
