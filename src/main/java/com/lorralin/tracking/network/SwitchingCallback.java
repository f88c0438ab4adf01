/*
 * One object serves as callback for several library interfaces: a Firestore transaction function,
 * a transport critical section, a device-ID listener, a network response listener and a task
 * continuation. Each entry point casts first, second and third to the types it needs, so an
 * instance only works through the interface its captured values were built for. apply, execute and
 * onDeviceIdAvailable ignore selector; onNetworkResponse branches on 0 against anything else, and
 * then branches on 2 against anything else.
 */
package com.lorralin.tracking.network;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.work.impl.a_2;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.util.Function;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.phonepe.intent.sdk.contracts.DeviceIdListener;
import com.lorralin.tracking.listener.ListenerNodeCreated;
import com.lorralin.tracking.listener.PushNodeCreated;

import in.redbus.networkmodule.BaseDTO;
import in.redbus.networkmodule.OnResponseListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;

import qwsnv.irjuc_2;

// Shared callback; the selector decides which of the captured values a callback uses.
public final class SwitchingCallback
    implements OnResponseListener, SynchronizationGuard.CriticalSection, Function, Continuation, DeviceIdListener {
    /**
     * Chooses the branch in onNetworkResponse and then; a value that matches neither named case
     * falls to the default branch of each.
     */
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * selector is the third parameter, placed between second and third, so the argument order
     * differs from the field order.
     */
    public SwitchingCallback(final Object first, final Object second, final int selector, final Object third) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object apply(final Object o) {
        final FirebaseFirestore firebaseFirestore = (FirebaseFirestore) first;
        final Executor executor = (Executor) second;
        final Transaction.Function function = (Transaction.Function) third;
        final com.google.firebase.firestore.core.Transaction transaction = (com.google.firebase.firestore.core.Transaction)o;
        // getClass() throws NullPointerException when the captured instance is null, so a missing
        // Firestore fails before any work is queued.
        firebaseFirestore.getClass();
        // Tasks.call runs the a_2 callable on the captured executor and returns a Task that
        // completes with its result or its exception.
        return Tasks.call(executor, new a_2(firebaseFirestore, function, 1, transaction));
    }
    @Override
    public Object execute() {
        final DefaultScheduler defaultScheduler = (DefaultScheduler) first;
        final TransportContext transportContext = (TransportContext) second;
        final EventInternal eventInternal = (EventInternal) third;
        // The two calls run in this order inside the critical section; null is returned because
        // there is no result to report.
        defaultScheduler.d.persist(transportContext, eventInternal);
        defaultScheduler.a.schedule(transportContext, 1);
        return null;
    }
    @Override
    public void  onDeviceIdAvailable(String deviceId) {
        final irjuc_2 requestClient = (irjuc_2) first;
        final Map map = (Map) second;
        final irjuc_2.irjuc_3 headersCallback = (irjuc_2.irjuc_3) third;
        requestClient.getClass();

        // A null or empty ID adds no headers. Otherwise X-DEVICE-ID gets the raw ID, and
        // X-DEVICE-UPI-ID below gets a normalized form.
        if (deviceId != null && !deviceId.isEmpty()) {
            map.put("X-DEVICE-ID", deviceId);
            requestClient.chmha.getClass();

            String cleanDeviceId = deviceId;
            // Only IDs longer than 35 characters lose their hyphens and are upper-cased; a
            // 36-character UUID with four hyphens becomes 32 upper-case characters.
            if (deviceId.length() > 35) {
                cleanDeviceId = deviceId.replace("-", "").toUpperCase();
            }

            int maxLength = 35;
            // Caps the value at 35 characters: a 40-character ID with no hyphens is still 40 long
            // after the step above and is cut to its first 35, while a 20-character ID is kept
            // whole.
            int endIndex = Math.min(maxLength, cleanDeviceId.length());
            map.put("X-DEVICE-UPI-ID", cleanDeviceId.substring(0, endIndex));
        }

        // Invoked on every path, so the caller receives the map whether or not device headers were
        // added.
        headersCallback.irjuc(map);
    }
    @Override
    public void onNetworkResponse(BaseDTO response) {
        // Selector 0 routes the response to the publisher repository, with first as a String,
        // second as a Context and third as a PushNodeCreated; any other value routes it to the
        // subscriber repository, which uses a different argument layout.
        switch(selector){
            case 0:
                FirebasePublisherNodeInfoRepo.onFirebaseNodeResponse((String)first,(Context)second,(PushNodeCreated) third,response);
            break;
            default:
                FirebaseSubscriberNodeInfoRepo.onListenerNodeResponse((FirebaseSubscriberNodeInfoRepo)first,(ListenerNodeCreated) second,(Activity) third,response);
                break;
        }
    }
    @Override
    public Object then(final Task task) {
        // Selector 2 handles a remote config activation; every other value builds the realtime
        // stream connection, so the captured values must fit the branch chosen.
        switch(selector){
            case 2: {
                FirebaseRemoteConfig firebaseRemoteConfig = (com.google.firebase.remoteconfig.FirebaseRemoteConfig)first;
                Task triggerTask = (Task)second;
                Task fetchTask = (Task)third;
                firebaseRemoteConfig.getClass();
                Task activationTask;
                // A failed trigger task, or one with a null result, yields false without storing
                // anything.
                if (triggerTask.isSuccessful() && triggerTask.getResult() != null) {
                    ConfigContainer triggeredFetchedConfigs = (ConfigContainer)triggerTask.getResult();
                    // If the fetch task failed, the comparison is skipped and the triggered
                    // configs are stored; if it succeeded with a non-null result whose fetch time
                    // equals the triggered one, the result is false and nothing is stored.
                    if (fetchTask.isSuccessful()) {
                        ConfigContainer fetchedConfigs = (ConfigContainer)fetchTask.getResult();
                        boolean fetchedConfigsAreTheNewestFetch = fetchedConfigs == null || !triggeredFetchedConfigs.getFetchTime().equals(fetchedConfigs.getFetchTime());
                        if (!fetchedConfigsAreTheNewestFetch) {
                            return Tasks.forResult(false);
                        }
                    }

                    // The triggered configs are put through e and then continued with b on c, so
                    // the returned task finishes only after both steps.
                    Task putTask = firebaseRemoteConfig.e.put(triggeredFetchedConfigs);
                    com.google.firebase.remoteconfig.b activationCallback = new com.google.firebase.remoteconfig.b(firebaseRemoteConfig);
                    activationTask = putTask.continueWith(firebaseRemoteConfig.c, activationCallback);
                } else {
                    activationTask = Tasks.forResult(false);
                }

                return activationTask;
            }
            default: {
                ConfigRealtimeHttpClient realtimeClient = (ConfigRealtimeHttpClient)first;
                Task installationTokenResultTask = (Task)second;
                Task installationIdTask = (Task)third;
                int[] durations = ConfigRealtimeHttpClient.p;
                realtimeClient.getClass();
                Task connectionTask;
                // The token task is checked before the ID task, so when both fail only the token
                // error is reported; each failure becomes a failed task wrapping the original
                // exception.
                if (!installationTokenResultTask.isSuccessful()) {
                    Exception exception = installationTokenResultTask.getException();
                    connectionTask = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", exception));
                    return connectionTask;
                } else if (!installationIdTask.isSuccessful()) {
                    Exception exception = installationIdTask.getException();
                    connectionTask = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", exception));
                    return connectionTask;
                } else {
                    HttpURLConnection connection;
                    URL url = null;

                    try {
                        String namespace = realtimeClient.l;
                        String applicationId = realtimeClient.h.getOptions().getApplicationId();
                        // The project number is group 1 of pattern q when that pattern matches the
                        // whole application ID; the namespace fills the second slot of the stream
                        // URL.
                        Matcher matcher = ConfigRealtimeHttpClient.q.matcher(applicationId);
                        String projectNumber = matcher.matches() ? matcher.group(1) : null;
                        String urlString = String.format("https://firebaseremoteconfigrealtime.googleapis.com/v1/projects/%s/namespaces/%s:streamFetchInvalidations", projectNumber, namespace);
                        url = new URL(urlString);
                    } catch (MalformedURLException malformedUrlException) {
                        Log.e("FirebaseRemoteConfig", "URL is malformed");
                    }

                    try {
                        // openConnection does not connect; here the connection only gets its
                        // request parameters from the installation ID and the token, and an
                        // IOException becomes a failed task.
                        connection = (HttpURLConnection)url.openConnection();
                        String authToken = ((InstallationTokenResult)installationTokenResultTask.getResult()).getToken();
                        realtimeClient.setRequestParams(connection, (String)installationIdTask.getResult(), authToken);
                    } catch (IOException ioException) {
                        return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", ioException));
                    }

                    connectionTask = Tasks.forResult(connection);
                    return connectionTask;
                }
            }
        }
    }

}
