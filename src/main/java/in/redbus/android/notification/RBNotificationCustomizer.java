/*
 * For each push notification, customize receives the builder and the payload bundle and copies the
 * payload into an Intent. RBNotificationBuilder.customizeNotification adjusts the builder only
 * when the payload's country id allows it; otherwise the builder goes back to the caller
 * unchanged.
 */
package in.redbus.android.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.leanplum.LeanplumPushNotificationCustomizer;

import in.redbus.android.App;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class RBNotificationCustomizer implements LeanplumPushNotificationCustomizer {
    /**
     * This field is rebuilt on every customize call, so it only ever holds the latest payload.
     */
    Intent notificationIntent;
    @Override
    public void customize(NotificationCompat.Builder builder, Bundle bundle) {
        Patch patch = EvdezoCrashReporter.getPatch(RBNotificationCustomizer.class, "customize", NotificationCompat.Builder.class, Bundle.class);
        if (patch != null) {
            Object[] args = new Object[2];
            args[0] = builder;
            args[1] = bundle;
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
            return;
        }
        // Only customize when no country is set or it matches the app's country
        notificationIntent = new Intent();
        notificationIntent.putExtras(bundle);
        String leanplumCountryId = bundle.getString("leanplum_country_id", "");
        // The empty check trims the id, but the match does not: "IN" matches an app country of
        // "in" through equalsIgnoreCase, while " IN" with a leading space fails.
        if(leanplumCountryId.trim().length() == 0 ||
                (leanplumCountryId.trim().length() > 0 && leanplumCountryId.equalsIgnoreCase(App.getAppCountryISO()))
                )
            RBNotificationBuilder.customizeNotification(builder, notificationIntent);
    }
}
