/*
 * Hosts the live bus-tracking map screen. onCreate copies booking and stop details from the
 * launching intent into fields. addMapFragment then builds a LiveTrackFragmentV2 from them, or
 * from the push serial number alone when opened from a push, and scheduleLiveTrackEvent posts a
 * delayed event that reads the same fields. Leaving the screen can enter picture-in-picture; once
 * that has happened, finish removes the task and restarts NewVelreNiaActivity with the Buddy
 * extras copied over. Every method but onDestroy first asks the crash reporter for a patch, and
 * its own body runs only when no patch replaces it.
 */
package in.redbus.android.yourbus;

import android.app.PictureInPictureParams;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentTransaction;
import android.util.Rational;

import com.lorrovia.sdk.ubform.Lorrovia;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.rbnow.RBNowService;
import in.redbus.android.events.BusEvents;
import in.redbus.android.myBookings.busBooking.NewVelreNiaActivity;
import in.redbus.android.root.RedbusFragmentActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.HashMap;

@EvdezoInclude
public class LiveTrakScreenV2 extends RedbusFragmentActivity{

    /**
     * Set by addMapFragment, either to the newly built fragment or to one already attached under
     * the tag "Map"; onActivityResult forwards results to it.
     */
    private LiveTrackFragmentV2 mapFragment;
    /**
     * Taken from the "ticket_id" extra and sent as "tin" in the live-track event, which uses "NO
     * TIN" when it is null.
     */
    private String ticketId;
    /**
     * Never null after the unpatched onCreate, because an absent or null "ybsno" extra becomes "".
     * sendLiveTrackEvent treats "" as missing and falls back to pushSerialNo.
     */
    private String ybSerialNo;
    private String boardingLocation;
    private String droppingLocation;
    /**
     * Changed only when the intent carries a "frompush" extra; true makes addMapFragment build the
     * fragment from pushSerialNo alone.
     */
    private boolean fromPush = false;
    private String orderId;
    private String pushSerialNo;
    private String boardingPointId;
    private String droppingPointId;
    /**
     * Replaced by "" when the extra is null, so the fragment is never handed a null phone from
     * this class.
     */
    private String phone = "";
    private String callNumber;
    private String boardingName;
    private String boardingAddress;
    private String droppingAddress;
    private String boardingSchedule;
    private String droppingSchedule;
    private String boardingPointName;
    /**
     * Latched true on the first entry into picture-in-picture and never reset; finish reads it to
     * choose how the screen leaves.
     */
    private boolean pipEntered;
    /**
     * Kept together with liveTrackRunnable so onDestroy can cancel the pending event if the screen
     * is destroyed before the delay ends.
     */
    private Handler liveTrackHandler;
    private Runnable liveTrackRunnable;

    @Override
    protected void onDestroy() {
        // Both stay null when onCreate took a patch path, because only the unpatched body
        // schedules the event.
        if (liveTrackHandler != null && liveTrackRunnable != null) {
            liveTrackHandler.removeCallbacks(liveTrackRunnable);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With a patch whose callSuper is true, only super.onCreate runs, so no layout, extras,
        // fragment or event are set up; with callSuper false, the patch alone runs.
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrakScreenV2.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_live_track_advanced);
            // pushSerialNo is read only alongside "frompush", so it stays null for launches that
            // are not from a push.
            if (getIntent().hasExtra("frompush")) {
                fromPush = getIntent().getBooleanExtra("frompush", false);
                pushSerialNo = getIntent().getStringExtra("sno");
            }

            // These extras are read without defaults; a missing one stays null and is passed to
            // the fragment as null.
            ticketId = getIntent().getStringExtra("ticket_id");
            boardingLocation = getIntent().getStringExtra("bploc");
            droppingLocation = getIntent().getStringExtra("dploc");
            // An absent extra and an extra present with a null value both give ybSerialNo = "".
            if (getIntent().hasExtra("ybsno") && getIntent().getStringExtra("ybsno") != null) {
                ybSerialNo = getIntent().getStringExtra("ybsno");
            } else {
                ybSerialNo = "";
            }
            boardingPointId = getIntent().getStringExtra("yb_bpid");
            droppingPointId = getIntent().getStringExtra("yb_dpid");
            phone = getIntent().getStringExtra("phone");
            if (phone == null)
                phone = "";
            orderId = getIntent().getStringExtra("yb_oid");
            callNumber = getIntent().getStringExtra("callnum");
            boardingAddress = getIntent().getStringExtra("bpadd");
            droppingAddress = getIntent().getStringExtra("dpadd");
            boardingName = getIntent().getStringExtra("bname");
            boardingSchedule = getIntent().getStringExtra("bpsch");
            droppingSchedule = getIntent().getStringExtra("dpsch");
            boardingPointName = getIntent().getStringExtra("bpname");
            // The order matters: the fragment and the delayed event both read the fields filled
            // above.
            addMapFragment();
            scheduleLiveTrackEvent();
        }

    }

    @Override
    protected void onStart() {
        // The screen-view event is sent only on the unpatched path; a patch with callSuper true
        // runs just super.onStart.
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrakScreenV2.class, "onStart", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onStart();
            }
        } else {
            super.onStart();
            BusEvents.sendScreenViewEvent("LiveTrackScreenV2");
        }

    }

    @Override
    protected void onResume() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrakScreenV2.class, "onResume", null);
        // Unlike onCreate, a patch with callSuper true falls through to the normal body here,
        // which is super.onResume.
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                    .toPatchJoinPoint());
        } else {
            super.onResume();
        }

    }

    @Override
    protected void onStop() {
        // Nothing extra happens on stop; the pending event is cancelled only in onDestroy, so it
        // can still fire while the screen is stopped.
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrakScreenV2.class, "onStop", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onStop();
            }
        } else {
            super.onStop();
        }

    }

    private void addMapFragment() {
        // The patch key "a" with no parameters is told apart from copyBuddyExtras, which also uses
        // "a", by the two Intent parameter types.
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrakScreenV2.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                    .toPatchJoinPoint());
        } else {
            // A push launch passes only the push serial number; otherwise every booking field read
            // in onCreate is passed, and any of them may be null.
            if (fromPush) {
                mapFragment = LiveTrackFragmentV2.Companion.newInstanceFromPush(pushSerialNo);
            } else {
                mapFragment = LiveTrackFragmentV2.Companion.newInstance(ticketId, ybSerialNo,
                        boardingLocation, droppingLocation, orderId, boardingPointId, droppingPointId, phone, callNumber, boardingAddress, droppingAddress, boardingSchedule, droppingSchedule, boardingPointName);
            }
            // A fragment tagged "Map" may already be attached, for example after the system
            // recreates the activity. In that case the freshly built instance is dropped and the
            // attached one is kept, so this code adds at most one map fragment.
            if (getSupportFragmentManager().findFragmentByTag("Map") == null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.live_track_fragment_holder, mapFragment, "Map");
                // commitAllowingStateLoss lets the add go through even after state has been saved;
                // the transaction is then lost if the activity is restored.
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                mapFragment = (LiveTrackFragmentV2) getSupportFragmentManager().findFragmentByTag("Map");
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrakScreenV2.class, "onActivityResult", int.class, int.class,
                Intent.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{new Integer(requestCode), new Integer(resultCode), data})
                        .toPatchJoinPoint());
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 1999 is forwarded, and only once addMapFragment has set
            // mapFragment.
            if (requestCode == 1999) {
                if (mapFragment != null) {
                    mapFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrakScreenV2.class, "onNewIntent", Intent.class);
        // The new intent is neither stored nor re-read, so the fields and getIntent keep the
        // values from the first launch.
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{intent})
                    .toPatchJoinPoint());
        } else {
            super.onNewIntent(intent);
        }

    }

    @Override
    protected void onUserLeaveHint() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrakScreenV2.class, "onUserLeaveHint", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                    .toPatchJoinPoint());
        } else {
            // Picture-in-picture is entered only when the country feature flag is on, the device
            // runs API 26 or newer, and RBNowService is not bound. The window uses a 3:4
            // width-to-height ratio.
            if (App.getCountryFeatures().isPipFeatureEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !RBNowService.isBound) {
                enterPictureInPictureMode(new PictureInPictureParams.Builder()
                        .setAspectRatio(new Rational(3, 4))
                        .build());
            }
        }

    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrakScreenV2.class, "onPictureInPictureModeChanged",
                boolean.class, Configuration.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Boolean(isInPictureInPictureMode), newConfig})
                    .toPatchJoinPoint());
        } else {

            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
            // Only entry is recorded; leaving picture-in-picture neither clears pipEntered nor
            // sends an event.
            if (isInPictureInPictureMode) {
                pipEntered = true;
                RBAnalyticsEventDispatcher.getInstance().getLiveTrackEvents().sendPipModeEnteredEvent();
            }
        }

    }

    @Override
    public void finish() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrakScreenV2.class, "finish", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                    .toPatchJoinPoint());
        } else {

            // Once picture-in-picture was entered, the whole task is removed and
            // NewVelreNiaActivity is restarted as the root of a new task, carrying the extras it
            // needs.
            if (pipEntered && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                finishAndRemoveTask();
                Intent intent = Intent.makeRestartActivityTask(new ComponentName(LiveTrakScreenV2.this, NewVelreNiaActivity.class));
                // The extras come from the original launch intent, since onNewIntent never
                // replaces it.
                copyBuddyExtras(getIntent(), intent);
                startActivity(intent);
            } else {
                // Without picture-in-picture, or below API 26, the activity finishes the normal
                // way.
                super.finish();
            }
        }

    }

    private void copyBuddyExtras(Intent fromIntent, Intent toIntent) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrakScreenV2.class, "a", Intent.class, Intent.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{fromIntent, toIntent}).toPatchJoinPoint());
        } else {

            //Copy the extras used by Buddy so that Buddy can be relaunched after the task is removed
            if (fromIntent.hasExtra("Buddy_ISFROM_MYTRIPS")) {
                // Each extra is copied only if it is present, and it is renamed on the way; for
                // example, "Buddy_TIN" is put back as "ticket_id".
                toIntent.putExtra("isFromMyTrips", fromIntent.getBooleanExtra("Buddy_ISFROM_MYTRIPS", false));
            }
            if (fromIntent.hasExtra("Buddy_IS_UPCOMING")) {
                toIntent.putExtra("isUpcoming", fromIntent.getBooleanExtra("Buddy_IS_UPCOMING", false));
            }
            if (fromIntent.hasExtra("Buddy_TIN")) {
                toIntent.putExtra("ticket_id", fromIntent.getStringExtra("Buddy_TIN"));
            }
            if (fromIntent.hasExtra("Buddy_NOTIF_TIN")) {
                toIntent.putExtra("tin", fromIntent.getStringExtra("Buddy_NOTIF_TIN"));
            }
            if (fromIntent.hasExtra("Buddy_EXTRA_COUNTRY_ISO_NAME")) {
                toIntent.putExtra("Country_Name", fromIntent.getStringExtra("Buddy_EXTRA_COUNTRY_ISO_NAME"));
            }
            if (fromIntent.hasExtra("Buddy_IS_DP_ALARM_PUSH")) {
                toIntent.putExtra("fromDpAlarmPush", fromIntent.getBooleanExtra("Buddy_IS_DP_ALARM_PUSH", false));
            }
            if (fromIntent.hasExtra("Buddy_NOTIF_AUTOSYNC")) {
                toIntent.putExtra("auto_sync", fromIntent.getBooleanExtra("Buddy_NOTIF_AUTOSYNC", false));
            }
            // Added on every call, even when none of the extras above was present.
            toIntent.putExtra("Buddy_SHOULD_LAUNCH_HOME_PIP", true);
        }

    }


    private void scheduleLiveTrackEvent() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrakScreenV2.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                    .toPatchJoinPoint());
        } else {

            // new Handler() binds to the calling thread's looper, which is the main thread here
            // because onCreate calls this.
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Inside the anonymous class, getClass() and this refer to the Runnable, so
                    // the patch is looked up and applied for it rather than for the activity.
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    } else {

                        // Exceptions thrown while building or sending the event are caught and
                        // discarded, so a failed send stays silent.
                        try {
                            sendLiveTrackEvent();
                        } catch (Exception e) {
                        }
                    }

                }
            };
            // Stored before posting so that onDestroy removes this exact runnable.
            liveTrackHandler = handler;
            liveTrackRunnable = runnable;
            // Fires once, 10,000 ms after onCreate, and is never re-posted.
            handler.postDelayed(runnable, 10000);
        }

    }

    private void sendLiveTrackEvent() {

        Patch patch = EvdezoCrashReporter.getPatch(LiveTrakScreenV2.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                    .toPatchJoinPoint());
        } else {

            // The fragment manager is handed to Lorrovia before the event is sent.
            Lorrovia.updateFragmentManager(getSupportFragmentManager());
            HashMap<String, Object> custom1 = new HashMap<>();
            custom1.put("tin", ticketId != null ? ticketId : "NO TIN");
            // The serial number is chosen in this order: a non-empty ybSerialNo, then a non-empty
            // pushSerialNo, else "". For example, a push launch without "ybsno" has ybSerialNo ""
            // and sends pushSerialNo.
            String sno = "";
            if (ybSerialNo != null && !ybSerialNo.isEmpty()) {
                sno = ybSerialNo;
            } else if (pushSerialNo != null && !pushSerialNo.isEmpty()) {
                sno = pushSerialNo;
            }
            custom1.put("sno", sno);
            custom1.put("oid", orderId != null ? orderId : "");
            // The map is assigned to a static field on Lorrovia just before sendEvent, replacing
            // whatever map was set before.
            Lorrovia.customVariables = custom1;
            Lorrovia.sendEvent(this, "event_live_track");
        }

    }

}
