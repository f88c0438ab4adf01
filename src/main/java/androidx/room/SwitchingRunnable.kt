/*
 * Packs a case number and up to three captured values into one Runnable, so deferred calls from
 * Room, WorkManager, Firestore, Firebase Performance, Remote Config, the login handlers and the
 * analytics and in-app classes can be posted to an executor. Either constructor only stores the
 * values, and nothing is checked until run. run picks a branch from caseIndex, casts the stored
 * values to the types that branch expects and carries out that branch's action. A value that does
 * not match the branch makes run fail with a cast exception on the executor's thread.
 */
package androidx.room

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.utils.futures.SettableFuture
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.bundle.BundleReader
import com.google.firebase.firestore.core.AsyncEventListener
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.core.Query
import com.google.firebase.firestore.model.mutation.Mutation
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.moengage.core.internal.ComplianceHelper
import com.moengage.core.internal.CoreController
import com.moengage.core.internal.CoreInstanceProvider
import com.moengage.core.internal.LogoutHandler
import com.moengage.core.internal.data.DataTrackingHandler
import com.moengage.core.internal.data.reports.ReportsManager
import com.moengage.core.internal.initialisation.InitialisationHandler
import com.moengage.core.internal.integrations.MoEIntegrationHelper
import com.moengage.core.internal.integrations.segment.SegmentTrackingHandler
import com.moengage.core.internal.lifecycle.ActivityLifecycleHandler
import com.moengage.core.internal.model.ActivityMetaData
import com.moengage.core.internal.model.ComplianceType
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.MoEJobParameters
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.SdkStatus
import com.moengage.core.listeners.OnLogoutCompleteListener
import com.moengage.core.model.AppStatus
import com.moengage.core.model.GeoLocation
import com.moengage.core.model.LogoutData
import com.moengage.geofence.internal.GeofenceController
import com.moengage.inapp.internal.ActionHandler
import com.moengage.inapp.internal.PushToInAppHandler
import com.moengage.inapp.internal.ViewBuilder
import com.moengage.inapp.internal.model.meta.InAppCampaign
import com.moengage.inapp.internal.showTestInApp
import com.moengage.inapp.internal.tasks.ShowTestInApp
import com.moengage.inapp.listeners.OnClickActionListener
import com.moengage.inapp.listeners.SelfHandledAvailableListener
import com.moengage.inapp.model.ClickData
import java.util.concurrent.Semaphore

// Runs one of several deferred actions, chosen by caseIndex, on three captured values.
class SwitchingRunnable : Runnable {
    /**
     * General form: first must be non-null, while second and third may be null, as branch 5 needs
     * for a missing value or error.
     */
    public constructor(
            first: Any,
            second: Any?,
            caseIndex: Int,
            third: Any?,
    ) {
        this.caseIndex = caseIndex
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Typed form for a context, a string and one more value, stored as first, second and third in
     * that order. This matches the branches that read a Context first and a String second: 20, 28
     * and the else branch.
     */
    public constructor(
            context: Context,
            string: String,
            caseIndex: Int,
            value: Any,
    ) {
        this.caseIndex = caseIndex
        this.first = context
        this.third = value
        this.second = string
    }

    override public fun run() {
        when (this.caseIndex) {
            0 -> {
                val `this$0` = this.first as QueryInterceptorDatabase
                val `$query` = this.second as String
                val `$bindArgs` = this.third as Array<Any?>
                // toList copies the array from third into a new list, so later changes to the
                // array do not reach what the callback sees.
                `this$0`.queryCallback.onQuery(`$query`, `$bindArgs`.toList())
            }

            1 -> {
                val `this$0` = this.first as QueryInterceptorDatabase
                val `$sql` = this.second as String
                val `$inputArguments` = this.third as List<Any?>

                // Unlike branch 0, this branch passes the list from third on as it is, without
                // copying it.
                `this$0`.queryCallback.onQuery(`$sql`, `$inputArguments`)
            }

            2 -> {
                val configurationLock = this.first as SettableFuture<Any>
                val batchServers = this.second as WorkManagerImpl
                val request = this.third as WorkRequest

                // If the future was cancelled before this ran, it is left untouched and no update
                // is attempted.
                if (!configurationLock.isCancelled()) {
                    try {
                        val processor = batchServers.getProcessor()
                        val workDatabase = batchServers.workDatabase
                        val workManagerConfig = batchServers.configuration
                        val schedulers = batchServers.schedulers
                        // Hands the request's work spec and tags, with the manager's processor,
                        // database, configuration and schedulers, to updateWorkImpl; the value it
                        // returns completes the future.
                        val result = WorkerUpdater.updateWorkImpl(
                            processor,
                            workDatabase,
                            workManagerConfig,
                            schedulers,
                            request.getWorkSpec(),
                            request.getTags(),
                        )
                        configurationLock.set(result)
                    } catch (t: Throwable) {
                        // Any Throwable from the update, errors included, completes the future
                        // exceptionally instead of escaping to the executor.
                        configurationLock.setException(t)
                    }
                }
            }

            3 -> {
                val `this$0` = this.first as CustomTabLoginMethodHandler
                val `$request` = this.second as LoginClient.Request
                val `$values` = this.third as Bundle
                // Forwards the handler, the request and the result bundle to the static b in that
                // order.
                CustomTabLoginMethodHandler.b(`this$0`, `$request`, `$values`)
            }

            4 -> {
                val `this$0` = this.first as NativeAppLoginMethodHandler
                val `$request` = this.second as LoginClient.Request
                val `$values` = this.third as Bundle
                // Same shape as branch 3, for the native-app handler's static b.
                NativeAppLoginMethodHandler.b(`this$0`, `$request`, `$values`)
            }

            5 -> {
                val `this$0` = this.first as AsyncEventListener<Any?>
                val `$value` = this.second
                val `$error` = this.third as FirebaseFirestoreException?
                if (!`this$0`.muted) {
                    // Delivery is skipped while the listener is muted; value and error are passed
                    // on unchanged, and either may be null.
                    `this$0`.eventListener.onEvent(`$value`, `$error`)
                }
            }

            6 -> {
                val `this$0` = this.first as FirestoreClient
                val `$bundleReader` = this.second as BundleReader
                val `$resultTask` = this.third as LoadBundleTask
                // The reader and the task go straight to the sync engine's loadBundle; this branch
                // does not complete the task itself.
                `this$0`.syncEngine.loadBundle(`$bundleReader`, `$resultTask`)
            }

            7 -> {
                val `this$0` = this.first as FirestoreClient
                val `$queryName` = this.second as String
                val `$result` = this.third as TaskCompletionSource<Query>
                // When no named query is stored under this name, the task completes with null
                // rather than with a failure.
                val findNamedQueryResult = `this$0`.localStore.getNamedQuery(`$queryName`)
                if (findNamedQueryResult != null) {
                    val target = findNamedQueryResult.getBundledQuery().target
                    val bundledQuery = findNamedQueryResult.getBundledQuery()
                    // The Query is rebuilt from the bundled target's path, collection group,
                    // filters, ordering, limit and bounds, but the limit type comes from the
                    // bundled query, not from the target.
                    `$result`.setResult(
                            Query(
                                    target.getPath(), target.getCollectionGroup(), target.getFilters(), target.getOrderBy(), target.getLimit(), bundledQuery.getLimitType(), target.getStartAt(), target.getEndAt()))
                } else {
                    `$result`.setResult(null)
                }
            }

            8 -> {
                val `this$0` = this.first as FirestoreClient
                val mutations = this.second as List<Mutation>
                val `$result` = this.third as TaskCompletionSource<Void>
                // This branch never sets the task; completing it is left to writeMutations.
                `this$0`.syncEngine.writeMutations(mutations, `$result`)
            }

            // Runs a wrapped task and signals a waiting thread; slot 0 of the array carries back
            // any failure.
            9 -> {
                val decorated = this.first as Runnable
                val firstThrowable = this.second as Array<Throwable?>
                val release = this.third as Semaphore
                try {
                    decorated.run()
                } catch (throwable: Throwable) {
                    // Catching every Throwable guarantees that the release below is always
                    // reached, even when the task fails.
                    firstThrowable[0] = throwable
                }

                // Release comes after slot 0 is written, so a thread that acquires the semaphore
                // sees the stored failure.
                release.release()
            }

            10 -> {
                val `this$0` = this.first as SessionManager
                val `$context` = this.second as Context
                val `$session` = this.third as PerfSession
                // Passes the manager, context and session to the static b.
                SessionManager.b(`this$0`, `$context`, `$session`)
            }

            11 -> {
                val `this$0` = this.first as TransportManager
                val `$traceMetric` = this.second as TraceMetric
                val applicationProcessState = this.third as ApplicationProcessState

                // Branches 11 to 13 differ only in which metric is set on a fresh PerfMetric
                // builder; each one calls syncLog with the builder and the process state on this
                // thread.
                `this$0`.syncLog(
                        PerfMetric.newBuilder().setTraceMetric(`$traceMetric`), applicationProcessState)
            }

            12 -> {
                val `this$0` = this.first as TransportManager
                val `$networkRequestMetric` = this.second as NetworkRequestMetric
                val applicationProcessState = this.third as ApplicationProcessState

                `this$0`.syncLog(
                        PerfMetric.newBuilder().setNetworkRequestMetric(`$networkRequestMetric`),
                        applicationProcessState)
            }

            13 -> {
                val `this$0` = this.first as TransportManager
                val `$gaugeMetric` = this.second as GaugeMetric
                val applicationProcessState = this.third as ApplicationProcessState

                `this$0`.syncLog(
                        PerfMetric.newBuilder().setGaugeMetric(`$gaugeMetric`), applicationProcessState)
            }

            14 -> {
                val `$consumer` = this.first as BiConsumer<String, ConfigContainer>
                val `$fullyQualifiedNamespace` = this.second as String
                val `$configContainer` = this.third as ConfigContainer
                // Calls the consumer with the namespace and the config container, in that order.
                `$consumer`.accept(`$fullyQualifiedNamespace`, `$configContainer`)
            }

            15 -> {
                val `this$0` = this.first as ComplianceHelper
                val `$context` = this.second as Context
                val `$complianceType` = this.third as ComplianceType
                // Passes the helper, context and compliance type to the static a.
                ComplianceHelper.a(`this$0`, `$context`, `$complianceType`)
            }

            16 -> {
                val `$context` = this.first as Context
                val `this$0` = this.second as ComplianceHelper
                val `$sdkStatus` = this.third as SdkStatus
                // Here the context is first and the helper second. The status is stored in the
                // repository that CoreInstanceProvider returns for the context and the helper's a.
                CoreInstanceProvider.getRepositoryForInstance(`$context`, `this$0`.a)
                        .storeSdkStatus(`$sdkStatus`)
            }

            17 -> {
                val `this$0` = this.first as CoreController
                val `$context` = this.second as Context
                val `$status` = this.third as AppStatus
                // Passes the context and the app status to trackInstallOrUpdate on the
                // controller's c.
                `this$0`.c.trackInstallOrUpdate(`$context`, `$status`)
            }

            18 -> {
                val `$listener` = this.first as OnLogoutCompleteListener
                val `$reason` = this.second as LogoutData
                val `$eventAction` = this.third as LogoutHandler
                // Passes the listener, logout data and handler to the static a in that order.
                LogoutHandler.a(`$listener`, `$reason`, `$eventAction`)
            }

            19 -> {
                val `this$0` = this.first as DataTrackingHandler
                val `$context` = this.second as Context
                val `$event` = this.third as Event
                // Passes the context and the event to trackEvent on the handler's c.
                `this$0`.c.trackEvent(`$context`, `$event`)
            }

            20 -> {
                val `$context` = this.first as Context
                val `$tag` = this.second as String
                val `$workParameter` = this.third as MoEJobParameters
                // The values are reordered for ReportsManager.b: the job parameters come before
                // the tag, although the tag is stored second.
                ReportsManager.b(`$context`, `$workParameter`, `$tag`)
            }

            21 -> {
                val `this$0` = this.first as InitialisationHandler
                val `$context` = this.second as Context
                val `$sdkInstance` = this.third as SdkInstance
                // Passes the handler, context and SDK instance to the static a.
                InitialisationHandler.a(`this$0`, `$context`, `$sdkInstance`)
            }

            22 -> {
                val `this$0` = this.first as MoEIntegrationHelper
                val `$instance` = this.second as SdkInstance
                val `$attributes` = this.third as Map<String, Any>

                // Creates a new SegmentTrackingHandler on each run and passes it the helper's a,
                // the instance and the attribute map.
                SegmentTrackingHandler()
                        .trackUserAttribute(`this$0`.a, `$instance`, `$attributes`)
            }

            23 -> {
                val `this$0` = this.first as ActivityLifecycleHandler
                val `$activity` = this.second as Activity
                val `$activityMetaData` = this.third as ActivityMetaData
                // Passes the handler, activity and activity metadata to the static a.
                ActivityLifecycleHandler.a(`this$0`, `$activity`, `$activityMetaData`)
            }

            24 -> {
                val `$context` = this.first as Context
                val `this$0` = this.second as GeofenceController
                val `$location` = this.third as GeoLocation
                // Passes the context, controller and location to the static a in their stored
                // order.
                GeofenceController.a(`$context`, `this$0`, `$location`)
            }

            25 -> {
                val `$listener` = this.first as OnClickActionListener
                val `$clickData` = this.second as ClickData
                val `$eventAction` = this.third as ActionHandler
                // Passes the listener, click data and handler to the static a.
                ActionHandler.a(`$listener`, `$clickData`, `$eventAction`)
            }

            26 -> {
                val `$context` = this.first as Context
                val `$sdkInstance` = this.second as SdkInstance
                val `$campaign` = this.third as InAppCampaign
                // Builds a new ViewBuilder on each run to show the campaign as a preview.
                ViewBuilder(`$context`, `$sdkInstance`).showInAppPreview(`$campaign`)
            }

            27 -> {
                val `$context` = this.first as Context
                val `$sdkInstance` = this.second as SdkInstance
                val `$listener` = this.third as SelfHandledAvailableListener
                // Also builds a new ViewBuilder, this time to fetch a self-handled in-app for the
                // listener.
                ViewBuilder(`$context`, `$sdkInstance`).getSelfHandledInApp(`$listener`)
            }

            28 -> {
                val `$context` = this.first as Context
                val `$campaignId` = this.second as String
                val `$sdkInstance` = this.third as SdkInstance
                // The campaign id is stored second but passed last to the ShowTestInApp
                // constructor, after the SDK instance.
                ShowTestInApp(`$context`, `$sdkInstance`, `$campaignId`).show()
            }

            else -> {
                // Handles every caseIndex outside 0 to 28, negative ones included, and expects a
                // context, a campaign id and a push-to-in-app handler.
                val `$context` = this.first as Context
                val `$campaignId` = this.second as String
                val `this$0` = this.third as PushToInAppHandler
                // Calls the top-level showTestInApp with the context, the handler's a and the
                // campaign id.
                showTestInApp(`$context`, `this$0`.a, `$campaignId`)
            }
        }
    }

    /**
     * Never null; depending on the branch it holds a receiver, a consumer, a runnable, a future, a
     * listener or a context.
     */
    final val first: Any
    /**
     * Null is accepted only where the branch's cast allows it, namely the value in branch 5 and,
     * for third, the error there; the other branches' casts fail on null.
     */
    final val second: Any?
    final val third: Any?

    final val caseIndex: Int
}
