/*
 * Runs one of many deferred actions chosen by the case number b, with c usually the object acted
 * on and d its argument. Each case casts c and d to the types it expects, so mismatched values
 * throw ClassCastException when the runnable runs. The cases cover loading and saving App Check
 * tokens, forwarding token changes, Firestore client steps, preference and trace setup, analytics
 * and SDK callbacks, player listener fan-out and logging hooks. Any b above 28 goes to the final
 * branch.
 */
package com.google.firebase.appcheck.internal

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.model.FieldIndex
import com.google.firebase.firestore.util.Assert
import com.google.firebase.firestore.util.Logger
import com.google.firebase.internal.InternalTokenResult
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric
import com.moengage.core.internal.CoreInstanceProvider
import com.moengage.core.internal.analytics.AnalyticsHandler
import com.moengage.core.internal.data.device.DeviceAddHandler
import com.moengage.core.internal.logger.RemoteLogAdapter
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.analytics.TrafficSource
import com.moengage.firebase.internal.a
import com.moengage.firebase.listener.NonMoEngagePushListener
import com.moengage.inapp.internal.ConfigurationChangeHandler
import com.moengage.richnotification.internal.IntentActionHandler
import com.moengage.rtt.internal.RttController
import com.moengage.widgets.NudgeView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import `in`.dortarix.hypersdk.analytics.LogChannelExp
import `in`.dortarix.hypersdk.analytics.LogPusherExp
import `in`.dortarix.hypersdk.analytics.LogSessioniserExp
import `in`.dortarix.hypersdk.safe.DortarixWebView
import `in`.dortarix.mobility.customer.MobilityCustomerBridge
import `in`.dortarix.services.HyperServices
import org.json.JSONObject

// Shared runnable: [b] selects the action, [c] and [d] are its two captured values.
internal class b(
    @JvmField val b: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : Runnable {
    override fun run() {
        when (b) {
            // Loads the stored token from e and keeps the current n when none is stored. The
            // source is then completed with null whether or not a token was found, so anything
            // waiting on it continues.
            0 -> {
                val owner = c as DefaultFirebaseAppCheck
                val completer = d as TaskCompletionSource<Any?>
                val resultToken = owner.e.retrieveAppCheckToken()
                if (resultToken != null)
                    owner.n = resultToken
                completer.setResult(null)
            }

            // Persists the given token through the same storage e that case 0 reads from.
            1 -> {
                val owner = c as DefaultFirebaseAppCheck
                val token = d as AppCheckToken
                owner.e.saveAppCheckToken(token)
            }

            // Cases 2 and 3 hand a change listener the token string from an App Check result or an
            // internal token result.
            2 -> (c as TokenProvider.TokenChangeListener)
                .onTokenChange((d as AppCheckTokenResult).token)

            3 -> (c as TokenProvider.TokenChangeListener)
                .onTokenChange((d as InternalTokenResult).token)

            // Cases 4 and 5 pass the runnable to ActivityScope, for a plain activity or a fragment
            // activity.
            4 -> {
                ActivityScope.a(c as Activity, (d as Runnable))
            }
            5 -> {
                ActivityScope.b(
                    c as FragmentActivity,
                    (d as Runnable)
                )}
            // Registers the completion source with the sync engine j's pending-writes tracking.
            6 -> {
                val client = c as FirestoreClient

                val receiver = d as TaskCompletionSource<Void>
                client.j.registerPendingWritesTask(receiver);
            }
            // Applies the field index list through h's configureFieldIndexes.
            7 -> {
                (c as FirestoreClient).h.configureFieldIndexes(
                    d as List<FieldIndex>
                )
            }
            8 -> {
                val client = c as FirestoreClient
                val receiver = d as User
                // The hard assertion fails when j is null, so a credential change never reaches an
                // uninitialised sync engine. The new uid is logged before the user is handed over.
                Assert.hardAssert(client.j != null, "SyncEngine not yet initialized");
                Logger.debug(
                    "FirestoreClient", "Credential changed. Current user: %s",
                    receiver.getUid()
                );
                client.j.handleCredentialChange(receiver);
            }
            // The preferences are opened at most once: only when none are held yet and a context
            // is given. Otherwise nothing changes, including for a null context.
            9 -> {
                val owner = c as DeviceCacheManager
                val receiver = d as Context?
                if (owner.a == null && receiver != null) {
                    owner.a =
                        receiver.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
                }
            }
            // Builds the metric from the builder and logs it through c under the
            // FOREGROUND_BACKGROUND process state.
            10 -> {
                val outerThis = c as AppStartTrace
                val metricBuilder = d as TraceMetric.Builder
                val metric = metricBuilder.build()
                outerThis.c.log(metric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }

            // Reports the traffic source in d as a notification click.
            11 -> {
                val this_ =  c as AnalyticsHandler
                val trafficSource = d as TrafficSource

                this_.onNotificationClicked(trafficSource)
            }
            // Adds the device with the context from d and the handler's own a.
            12 -> run {
                val owner = c as DeviceAddHandler
                val context = d as Context
                owner.deviceAdd(context,owner.a)
            }
            // Syncs the log list through the repository for a and b. Any Exception is caught and
            // discarded, so a failed sync does not propagate out of run.
            13 -> {
                val owner = c as RemoteLogAdapter
                val this_ = d as List<Nothing>
                try {
                    val repository = CoreInstanceProvider.getRepositoryForInstance(owner.a, owner.b)
                    repository.syncLogs(this_)
                } catch (e: Exception) {
                }
            }
            14 -> {
                a(
                    c as NonMoEngagePushListener,
                    d as RemoteMessage
                )
            }
            // d is typed nullable but forced with !!, so a null SdkInstance throws
            // NullPointerException here.
            15 -> {
                val owner = c as Activity
                val receiver = d as SdkInstance?
                ConfigurationChangeHandler.Companion.getInstance()
                    .showInAppOnConfigurationChange(owner, receiver!!)
            }
            // Cases 16 to 18 forward their two values to static helpers; in case 17 the context
            // comes first.
            16 -> {
                val this_ = c as SdkInstance
                val receiver = d as IntentActionHandler

                IntentActionHandler.a(this_, receiver)
            }
            17 -> {
                val this_ = c as Context
                val receiver = d as RttController
                RttController.a(this_, receiver)
            }

            18 -> {
                val view = c as NudgeView
                val instance = d as SdkInstance
                NudgeView.b(view, instance)
            }
            // Cases 19 to 23 share one pattern. Each listener in a.listeners is told, in list
            // order, of the new quality, video id, rate, state or error, with a.instance given as
            // the player.
            19 -> {
                val this_ = c as YouTubePlayerBridge
                val receiver = d as PlayerConstants.PlaybackQuality
                for (i in this_.a.listeners) {
                    i.onPlaybackQualityChange(this_.a.instance, receiver)
                }
            }

            20 -> {
                val this_ = c as YouTubePlayerBridge
                val receiver =  d as String

                for (i in this_.a.listeners) {
                    i.onVideoId(this_.a.instance, receiver)
                }
            }

            21 -> {
                val this_ = c as YouTubePlayerBridge
                val receiver = d as PlayerConstants.PlaybackRate
                for (i in this_.a.listeners) {
                    i.onPlaybackRateChange(this_.a.instance, receiver)
                }
            }

            22 -> {
                val this_ = c as YouTubePlayerBridge
                val receiver = d as PlayerConstants.PlayerState
                for (i in this_.a.listeners) {
                    i.onStateChange(this_.a.instance, receiver)
                }
            }

            23 -> {
                val this_ = c as YouTubePlayerBridge
                val receiver = d as PlayerConstants.PlayerError
                for (i in this_.a.listeners) {
                    i.onError(this_.a.instance, receiver)
                }
            }
            // Calls the captured function with the context held in d.
            24 -> {
                val this_ =  c as (Context) -> Unit
                val receiver = d as Context
                this_.invoke(receiver)
            }
            // Passes the string and the log channel to LogPusherExp.c.
            25 -> {
                val this_ =  c as String

                val receiver = d as LogChannelExp
                LogPusherExp.c(this_,receiver)
            }
            // Passes the sessioniser and the JSON object to LogSessioniserExp.a.
            26 -> run {
                val sessioniser = c as LogSessioniserExp
                LogSessioniserExp.a(sessioniser, d as JSONObject)
            }

            // Unlike the neighbouring cases, the string goes first and the view second.
            27 -> {run {
                val this_ =  c as DortarixWebView

                val receiver = d as String
                DortarixWebView.a(receiver,this_)
            }
            }
            // Case 28 passes the bridge and the string to n0. Every other value of b sends the
            // Throwable to HyperServices.h.
            28 ->
                {    MobilityCustomerBridge.n0(
                    c as MobilityCustomerBridge,
                    d as String
                )}
            else -> HyperServices.h(
                c as HyperServices,
                d as Throwable
            )
        }
    }
}
