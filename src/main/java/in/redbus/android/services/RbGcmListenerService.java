package in.redbus.android.services;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.nordalia.targetact.client.NordaliaGcmListenerService;
import com.google.android.gms.gcm.GcmListenerService;
import com.google.android.gms.gcm.GcmReceiver;

import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.events.BusEvents;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class RbGcmListenerService extends GcmListenerService {

    /**
     * Called when message is received.
     *
     * @param from   SenderID of the sender.
     * @param bundle Data bundle containing message data as key/value pairs.
     *               For Set of keys use bundle.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        // Looks up a runtime replacement for this method. When one exists and does not ask for the
        // superclass call, it runs instead of everything below.
        Patch patch = EvdezoCrashReporter.getPatch(RbGcmListenerService.class,
                "onMessageReceived", String.class, Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                Object[] objsArr = {from, bundle};
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(RbGcmListenerService.this)
                        .setArguments(objsArr)
                        .toPatchJoinPoint());
            } else {
                // If a patch asks only for the superclass call, the base handling runs alone, and
                // the Nordalia forwarding and push-received events below are skipped.
                super.onMessageReceived(from, bundle);
            }
        } else {
            super.onMessageReceived(from, bundle);
            if (bundle != null) {

                // This check is independent of the tracker check below, so one bundle can both be
                // forwarded and produce push-received events.
                if(bundle.containsKey("__nordalia")){
                    handleNordaliaMessage(bundle);
                }

                // Both keys must be present. A bundle with only tracker_id sends no events.
                if(bundle.containsKey("tracker_id") && bundle.containsKey("campaign_type")){
                    BusEvents.sendPushNotificationReceivedEvent(bundle.getString("tracker_id"));
                    RBAnalyticsEventDispatcher.getInstance().getNotificationEvents().sendPushReceivedEvent(bundle.getString("tracker_id"),bundle.getString("campaign_type"));
                }

            }
        }
    }

    private void handleNordaliaMessage(Bundle bundle) {
        Patch patch = EvdezoCrashReporter.getPatch(RbGcmListenerService.class,
                "a", Bundle.class);
        if (patch != null && !patch.callSuper()) {
            Object[] objsArr = {bundle};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(RbGcmListenerService.this)
                    .setArguments(objsArr)
                    .toPatchJoinPoint());
        } else {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // The RECEIVE action and explicit component make this look like a fresh GCM delivery
            // aimed only at NordaliaGcmListenerService in this package.
            intent.setAction("com.google.android.c2dm.intent.RECEIVE");
            intent.setComponent(new ComponentName(this.getPackageName(), NordaliaGcmListenerService.class.getName()));
            // GcmReceiver holds a wake lock while the target service handles the forwarded bundle.
            GcmReceiver.startWakefulService(this.getApplicationContext(), intent);
        }
    }
}
