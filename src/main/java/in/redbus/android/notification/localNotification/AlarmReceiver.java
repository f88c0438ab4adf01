/*
 * Forwards alarm broadcasts to AlarmScheduleService. The integer "alarm type" extra, from 0 to 5,
 * decides which extras are required and which are copied onto the service intent.
 * startWakefulService holds a wake lock while the service starts, and under the
 * WakefulBroadcastReceiver contract that lock is released only when completeWakefulIntent is
 * called with the forwarded intent.
 */
package in.redbus.android.notification.localNotification;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class AlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Patch patch = EvdezoCrashReporter.getPatch(AlarmReceiver.class, "onReceive", Context.class, Intent.class);
        if (patch != null) {
            Object[] args = new Object[2];
            args[0] = context;
            args[1] = intent;
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
            return;
        }

        // The service intent is built before the type is checked and is discarded when no case
        // starts it.
        Intent service = new Intent(context, AlarmScheduleService.class);
        // A missing extra yields -1, which falls to the else branch below.
        int flag = intent.getIntExtra("alarm type", -1);

        // Values above 5 pass this check but match no case, so nothing is started.
        if (flag > -1) {
            switch (flag) {
                case 0:
                    // Type 0 needs both the boarding date and the "droppping time" key before
                    // anything is scheduled; ticket_id is copied even when it is null.
                    if (intent.getStringExtra("boarding date") != null && intent.getStringExtra("droppping time") != null) {
                        service.putExtra("boarding date", intent.getStringExtra("boarding date"));
                        service.putExtra("droppping time", intent.getStringExtra("droppping time"));
                        service.putExtra("alarm type", flag);
                        service.putExtra("ticket_id", intent.getStringExtra("ticket_id"));
                        startWakefulService(context, service);
                    } else {
                        L.d("BOARDING DATE OR DROPPING DATE NOT FOUND IN SCHEDULING");
                    }
                    break;

                // Type 1 is forwarded with no required extras.
                case 1:
                    service.putExtra("alarm type", flag);
                    service.putExtra("ticket_id", intent.getStringExtra("ticket_id"));
                    startWakefulService(context, service);
                    break;
                // Types 2 and 4 require only the boarding date. Type 4 also copies ticket_id,
                // while type 2 does not.
                case 2:
                    if (intent.getStringExtra("boarding date") != null) {
                        service.putExtra("boarding date", intent.getStringExtra("boarding date"));
                        service.putExtra("alarm type", flag);
                        startWakefulService(context, service);
                    }
                    break;
                case 3:
                    // The cast selects the putExtra(String, Parcelable) overload for the generic
                    // getParcelableExtra result. A missing extra is forwarded as null.
                    service.putExtra("bus_journey_data", (Parcelable) intent.getParcelableExtra("bus_journey_data"));
                    service.putExtra("alarm type", flag);
                    service.putExtra("launch_hotel_search_by_doj", intent.getBooleanExtra("launch_hotel_search_by_doj", false));
                    startWakefulService(context, service);
                    break;
                case 4:
                    if (intent.getStringExtra("boarding date") != null) {
                        service.putExtra("boarding date", intent.getStringExtra("boarding date"));
                        service.putExtra("ticket_id", intent.getStringExtra("ticket_id"));
                        service.putExtra("alarm type", flag);
                        startWakefulService(context, service);
                    }
                    break;
                case 5:
                    service.putExtra("DESTINATION_CITY", intent.getStringExtra("DESTINATION_CITY"));
                    // Type 5 checks nothing and takes the immigration tips URL from MemCache's URL
                    // config at the moment the broadcast arrives, not from the broadcast itself.
                    service.putExtra("immigration_tip_url", MemCache.getURLConfig().getImmigrationTipsUrl());
                    service.putExtra("alarm type", 5);
                    service.putExtra("boarding date", intent.getStringExtra("boarding date"));
                    startWakefulService(context, service);
                    break;
            }

        } else {
            // A negative or missing type starts no service.
            L.e("ALARM TYPE IS MUST IN ALARM RECIVER");
        }

    }
}
