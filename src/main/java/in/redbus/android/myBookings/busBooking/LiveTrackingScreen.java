/*
 * Runs the live bus-tracking map screen. It reads a ticket id, journey details and serial number
 * from the intent, then either adds the tracking fragment at once or first downloads the journey.
 * After that it updates the stop rows and connection text from EventBus events. setupViews runs
 * from onCreate, either immediately or 50 ms later for a bubble instance. On the download path,
 * onJourneyDownloaded adds the fragment and dismisses the progress dialog, while the error
 * callbacks show a snackbar instead. The event handlers read the views that setupViews looks up
 * and the socketConnected flag kept by the socket handler, so they depend on setupViews having
 * run.
 */
package in.redbus.android.myBookings.busBooking;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.tagmanager.DataLayer;

import de.greenrobot.event.EventBus;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.rbnow.JourneyTrackerSingleRow;
import in.redbus.android.data.objects.LiveTrackingData;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.events.BusEvents;
import in.redbus.android.events.Events;
import in.redbus.android.mvp.network.DownloadJourneyNetworkManager;
import in.redbus.android.root.RedbusFragmentActivity;
import in.redbus.android.util.ET;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Each method checks for a Evdezo patch first. In onCreate and onStop, a patch whose callSuper()
 * is true runs only the super method and skips the rest of the body, so no views are set up or
 * released.
 */
@EvdezoInclude
public class LiveTrackingScreen extends RedbusFragmentActivity implements DownloadJourneyNetworkManager.DownloadJourneyDataCallback {

    /**
     * Only addTrackingFragment sets this; the live-data handler asks it isTracking() before
     * touching any row.
     */
    private LiveTrackingFragment trackingFragment;
    /**
     * setupViews keeps this when it is already non-null, so a value placed here beforehand wins
     * over the "JF" intent extra; onJourneyDownloaded also assigns it.
     */
    protected JourneyFeatureData journeyDetails;

    private TextView connectionStatusView;

    private LinearLayout busLocationHolder;
    private TextView lastUpdateView;
    private JourneyTrackerSingleRow lastStopRow;
    private JourneyTrackerSingleRow nextStopRow;
    private JourneyTrackerSingleRow upcomingStopRow;
    /**
     * A single slot written by registerForJourneyDownload, so a later registration replaces the
     * earlier one.
     */
    private JourneyDownloadedListener downloadListener;
    /**
     * Created only on the download path in setupViews; onStop cancels it.
     */
    private DownloadJourneyNetworkManager journeyDownloadManager;
    private Button recenterButton;
    /**
     * Shown only when the journey must be downloaded; onStop, the download callbacks and
     * onNetworkNotAvailable dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * When true, onCreate delays setupViews and does not clear the cached track data.
     */
    protected boolean isBubbleInstance;
    private String ticketId;
    private String serialNumber;
    /**
     * Starts true so the recenter button can appear on a map interaction before any socket event
     * arrives; the OnSocketClosed handler changes it.
     */
    private boolean socketConnected=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreen.class, "onCreate", Bundle.class);
        boolean hasPatch = patch != null;
        if (hasPatch) {
            if (!patch.callSuper()) {
                patch.apply(
                        new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{
                                        savedInstanceState
                                })
                                .toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else
        {
        super.onCreate(savedInstanceState);

        BusEvents.sendScreenName(LiveTrackingScreen.class.getSimpleName());
        setContentView(R.layout.activity_bus_location_map);

        if (isBubbleInstance) {
            // The bubble path posts setup to the main looper 50 ms later, adds a 1 dp padding to
            // the container and never calls clearCachedTrackData, so "ur_bus_data" is kept.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The patch key is the anonymous Runnable class that encloses the throwaway
                    // Object subclass, and the target is the Runnable itself, not the activity.
                    Patch patch = EvdezoCrashReporter.getPatch(new Object() {
                    }.getClass().getEnclosingClass(), "run", null);
                    boolean hasPatch = patch != null;
                    if (hasPatch && !patch.callSuper()) {
                        patch.apply(
                                new PatchJoinPoint.PatchJoinPointBuilder()
                                        .setClassOfMethod(patch.getClassForPatch())
                                        .setMethod(patch.getMethodForPatch())
                                        .setTarget(this)
                                        .setArguments(new Object[]{

                                        })
                                        .toPatchJoinPoint());
                    } else
                    {
                    setupViews();
                    findViewById(R.id.live_tracking_screen_container).setPadding(Utils.dp2px(1), Utils.dp2px(1), Utils.dp2px(1), Utils.dp2px(1));
                    }
                }
            }, 50);
        } else {
            setupViews();
            clearCachedTrackData();
        }
        }
    }

    private void setupViews() {
        // Key "a" with no parameter types; showLastFetchedTime shares this key and is told apart
        // by its OnLiveTrackDataReceived parameter.
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreen.class, "a", null);
        boolean hasPatch = patch != null;
        if (hasPatch && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{

                            })
                            .toPatchJoinPoint());
        } else
        {
        Events.getInstance().trackGaEvent("openScreen", DataLayer.mapOf("screenName", getClass().getSimpleName()));
        ET.trackLiveBusTracking();
        // Keeps a journeyDetails that is already set and only otherwise falls back to the
        // Parcelable "JF" extra.
        journeyDetails = journeyDetails == null ? (JourneyFeatureData) getIntent().getParcelableExtra("JF") : journeyDetails;
        serialNumber = getIntent().getStringExtra("sno");

        busLocationHolder = (LinearLayout) findViewById(R.id.bus_location_holder);


        recenterButton = (Button) findViewById(R.id.map_recenter);
        connectionStatusView= (TextView) findViewById(R.id.connection_status);
        // Both start hidden: the holder appears only for non-BASIC live data, and the recenter
        // button only after a map interaction.
        recenterButton.setVisibility(View.GONE);
        busLocationHolder.setVisibility(View.GONE);
        // Prefers the "ticket_id" extra whenever the key exists, even if its value is null, and
        // reads "tin" only when that key is absent.
        ticketId = getIntent().hasExtra("ticket_id")?getIntent().getStringExtra("ticket_id"):getIntent().getStringExtra("tin");
        if (ticketId == null && journeyDetails == null && serialNumber == null) {
            // With none of the three identifiers there is nothing to track, so a long snackbar
            // shows the invalid_tin text and the stop rows and recenter listener stay unset.
            RbSnackbar.show(findViewById(R.id.live_tracking_screen_container), getString(R.string.invalid_tin), Snackbar.LENGTH_LONG);
        } else {
                
            // Without journey details or a serial number, the journey has to be downloaded first
            if ( journeyDetails == null &&  (serialNumber == null || serialNumber.trim().length() == 0)) {
                // Example: there is no "JF" extra and "sno" is "  ", which trims to empty, so the
                // ticketId goes to the download manager and onJourneyDownloaded adds the fragment
                // later.
                journeyDownloadManager = new DownloadJourneyNetworkManager(ticketId, this, true);
                journeyDownloadManager.startDownload();
                // The dialog appears after startDownload has been called, and the download
                // callbacks dismiss it.
                progressDialog = ProgressDialog.show(this, "", getString(R.string.fetching_ticket));
            } else {
                // A journey from "JF" or a non-blank serial number is enough to start tracking at
                // once.
                addTrackingFragment();
            }

            // The stop rows are looked up in both branches, because the live-data handler reads
            // them whether or not a download was needed.
            lastStopRow= (JourneyTrackerSingleRow) findViewById(R.id.last_stop);
            nextStopRow= (JourneyTrackerSingleRow) findViewById(R.id.next_stop_name);
            upcomingStopRow= (JourneyTrackerSingleRow) findViewById(R.id. upcoming_stop_name);
            lastUpdateView = (TextView) findViewById(R.id.last_update);
                recenterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Patch patch = EvdezoCrashReporter.getPatch(new Object() {
                        }.getClass().getEnclosingClass(), "onClick", View.class);
                        boolean hasPatch = patch != null;
                        if (hasPatch && !patch.callSuper()) {
                            patch.apply(
                                    new PatchJoinPoint.PatchJoinPointBuilder()
                                            .setClassOfMethod(patch.getClassForPatch())
                                            .setMethod(patch.getMethodForPatch())
                                            .setTarget(this)
                                            .setArguments(new Object[]{
                                                    v
                                            })
                                            .toPatchJoinPoint());
                        } else
                        {
                        // Hides itself and posts MapRestoreEvent on EventBus; the button reappears
                        // on the next MapInteractedEvent while the socket is connected.
                        recenterButton.setVisibility(View.GONE);
                        EventBus.getDefault().post(new in.redbus.android.data.objects.Events.MapRestoreEvent());
                    }
                    }
                });

            }
        }
    }

    private void clearCachedTrackData() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreen.class, "b", null);
        boolean hasPatch = patch != null;
        if (hasPatch && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{

                            })
                            .toPatchJoinPoint());
        } else
        {
        // commit() writes synchronously; only the non-bubble onCreate path calls this method.
        SharedPreferenceManager.getCommonSharedPrefs().edit().remove("ur_bus_data").commit();
        }
    }

    public void onEventMainThread(in.redbus.android.data.objects.Events.OnLiveTrackDataReceived event){
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreen.class, "onEventMainThread", in.redbus.android.data.objects.Events.OnLiveTrackDataReceived.class);
        boolean hasPatch = patch != null;
        if (hasPatch && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{
                                    event
                            })
                            .toPatchJoinPoint());
        } else
        {
        // trackingFragment is assigned only in addTrackingFragment, so this handler relies on the
        // fragment having been added. While the fragment is not tracking, events are ignored and
        // the views keep their last state.
        if(trackingFragment.isTracking()) {
            // All four conditions must hold: a data object, its payload, isDuringJourney true and
            // status true. If any fails, the bus location holder is hidden.
            if (event.getLiveTrackingData() != null && event.getLiveTrackingData().getData() != null && event.getLiveTrackingData().getData().isDuringJourney() && event.getLiveTrackingData().getStatus()) {

                // BASIC mode hides the holder, but the stop rows below are still filled in.
                if(event.getLiveTrackingData().getData().getMode() != LiveTrackingData.LiveTrackingMode.BASIC){
                    busLocationHolder.setVisibility(View.VISIBLE);
                }else{
                    busLocationHolder.setVisibility(View.GONE);
                }

                showLastFetchedTime(event);

                LiveTrackingData.TrackingInfo lastStop = null;
                LiveTrackingData.TrackingInfo nextStop = null;
                LiveTrackingData.TrackingInfo upcomingStop = null;
                // Each delay entry is sorted by BP_Status "crossed", "next" or "next_to_next". If
                // several entries share a status, the last one in the list wins; entries with a
                // null or other status are skipped.
                for (LiveTrackingData.TrackingInfo delayInfo : event.getLiveTrackingData().getData().getDelay()) {
                    if (delayInfo.getBP_Status() != null && delayInfo.getBP_Status().equals("crossed"))
                        lastStop = delayInfo;
                    if (delayInfo.getBP_Status() != null && delayInfo.getBP_Status().equals("next"))
                        nextStop = delayInfo;
                    if (delayInfo.getBP_Status() != null && delayInfo.getBP_Status().equals("next_to_next"))
                        upcomingStop = delayInfo;
                }

                if (lastStop != null) {
                    // A null minute string counts as on time, and Double.valueOf throws
                    // NumberFormatException on text that is not a number. Example: "-5" gives
                    // -5.0, so mins_early_text is formatted with 5.0; "12" uses mins_late_text
                    // with 12.0; "0" leaves delayText null and crossedText empty.
                    double delay = lastStop.getBP_DelayIn_Minutes() == null ? 0 : Double.valueOf(lastStop.getBP_DelayIn_Minutes());
                    String delayText = null;
                    if (delay != 0) {
                        if (delay < 0) {
                            delayText = getString(R.string.mins_early_text, -delay);
                        } else {
                            delayText = getString(R.string.mins_late_text, delay);
                        }
                    }
                    String crossedText = delayText == null ? "" : getString(R.string.bus_crossed_text, delayText);

                    lastStopRow.setVisibility(View.VISIBLE);
                    lastStopRow.setTitle(getString(R.string.bus_stopped_text, lastStop.getBP_Name()));
                    // The subtitle always ends in ", " plus crossedText, which is empty when the
                    // bus is on time.
                    lastStopRow.setSubTitle((getString(R.string.bus_stopped_at, lastStop.getTime()) + ", " + crossedText));

                } else {
                    lastStopRow.setVisibility(View.GONE);
                }

                if (nextStop != null) {
                    String distanceText = nextStop.getBP_distance_From_BusLocation() == null ? "" : getString(R.string.bus_distance_text, nextStop.getBP_distance_From_BusLocation());
                    // The arrival text is dropped when time is null or is the literal string
                    // "null" after trimming. Otherwise it is ", " plus the arrives-at text plus
                    // the approx text, appended after the distance.
                    String arrivesText = nextStop.getTime() == null ? "" : nextStop.getTime().trim().equals("null") ? "" : ", " + getString(R.string.bus_arrives_at_text, nextStop.getTime()) + getString(R.string.bus_arrives_approx_text);
                    nextStopRow.setTitle(nextStop.getBP_Name());
                    nextStopRow.setSubTitle(distanceText + arrivesText);
                    if(upcomingStop==null){
                        // Without a next_to_next entry, the next-stop row is marked as the final
                        // row.
                        nextStopRow.markAsLastRow();
                    }
                } else {
                    lastStopRow.setVisibility(View.GONE);
                }

                if (upcomingStop == null) {
                    upcomingStopRow.setVisibility(View.GONE);
                } else {
                    upcomingStopRow.setTitle(upcomingStop.getBP_Name());
                    String distanceText = "";
                    String arrivesText = "";
                    if (upcomingStop.getBP_distance_From_BusLocation() != null)
                        distanceText = upcomingStop.getBP_distance_From_BusLocation() + " KMs away";
                    if (upcomingStop.getTime() != null)
                        arrivesText = distanceText + (upcomingStop.getTime() == null ? "" : upcomingStop.getTime().trim().equals("null") ? "" : ", " + getString(R.string.bus_arrives_at_text, upcomingStop.getTime()) + getString(R.string.bus_arrives_approx_text));
                    else
                        arrivesText = distanceText;
                    upcomingStopRow.setSubTitle(arrivesText);
                }

            } else {
                busLocationHolder.setVisibility(View.GONE);
            }
        }
        }
    }

    private void showLastFetchedTime(in.redbus.android.data.objects.Events.OnLiveTrackDataReceived event) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreen.class, "a", in.redbus.android.data.objects.Events.OnLiveTrackDataReceived.class);
        boolean hasPatch = patch != null;
        if (hasPatch && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{
                                    event
                            })
                            .toPatchJoinPoint());
        } else
        {
        try {
            // The delta text follows the first '#'
            String timeDelta = event.getLiveTrackingData().getData().getLastFetchedTimeDelta();
            if (timeDelta != null && timeDelta.indexOf("#") > -1) {
                // split drops trailing empty strings, so "5#" yields one element and [1] throws;
                // the catch swallows it and the label keeps its previous text. Example: "x#2 mins
                // ago" shows "Bus location 2 mins ago", and "a#b#c" shows only "b".
                String deltaStr = timeDelta.split("#")[1];
                lastUpdateView.setText("Bus location " + deltaStr);
            } else {
                // A null delta or one without '#' clears the label.
                lastUpdateView.setText("");
            }
        }catch (Exception e){

        }
        }
    }

    private void addTrackingFragment() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreen.class, "c", null);
        boolean hasPatch = patch != null;
        if (hasPatch && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{

                            })
                            .toPatchJoinPoint());
        } else
        {
        // If the download finishes after the activity has started finishing, no fragment is
        // created.
        if (isFinishing()) {
            return;
        }
        if (isBubbleInstance){

        }
        // Passes the current journeyDetails, serialNumber and ticketId, so onJourneyDownloaded
        // must assign journeyDetails before calling this method.
        trackingFragment = LiveTrackingFragment.newInstance(journeyDetails, serialNumber, ticketId, 0, 0, true, false);
        // The "lv" tag check stops a second call, or a recreated activity whose fragment manager
        // restored the fragment, from adding a duplicate.
        if (getSupportFragmentManager().findFragmentByTag("lv") == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.live_tracking_holder, trackingFragment, "lv");
            // commitAllowingStateLoss lets the add go through even when the download finishes
            // after the activity state was saved; the transaction is then not part of that saved
            // state.
            transaction.commitAllowingStateLoss();
        }
        }
    }


    @Override
    protected void onStop() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreen.class, "onStop", null);
        boolean hasPatch = patch != null;
        if (hasPatch) {
            if (!patch.callSuper()) {
                patch.apply(
                        new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{

                                })
                                .toPatchJoinPoint());
            } else {
                super.onStop();
            }
        } else
        {
        // Releases the download path before super.onStop: the dialog is dismissed so it does not
        // outlive the visible screen, and any pending download is told to cancel.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (journeyDownloadManager != null)
            journeyDownloadManager.cancel();
        super.onStop();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreen.class, "onOptionsItemSelected", MenuItem.class);
        boolean hasPatch = patch != null;
        if (hasPatch && !patch.callSuper()) {
            // The patch result is converted to the boolean this method must return.
            return Conversions.booleanValue(patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{
                                    item
                            })
                            .toPatchJoinPoint()));
        } else
        {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up/home closes the screen and reports the item as handled; all other items go to
                // the superclass.
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
        }
    }

    /**
     * Lets a caller learn when a downloaded journey is ready; onJourneyDownloaded notifies it
     * before the fragment is added.
     */
    protected void registerForJourneyDownload(JourneyDownloadedListener f) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreen.class, "registerForJourneyDownload", JourneyDownloadedListener.class);
        boolean hasPatch = patch != null;
        if (hasPatch && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{
                                    f
                            })
                            .toPatchJoinPoint());
        } else
        {
        this.downloadListener = f;
        }
    }

    @Override
    public void onJourneyDownloaded(JourneyFeatureData journeyDetails) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreen.class, "onJourneyDownloaded", JourneyFeatureData.class);
        boolean hasPatch = patch != null;
        if (hasPatch && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{
                                    journeyDetails
                            })
                            .toPatchJoinPoint());
        } else
        {
        // Stored first because addTrackingFragment reads this field to build the fragment.
        this.journeyDetails = journeyDetails;
        if (downloadListener != null)
            downloadListener.onJourneyReady();
        addTrackingFragment();
        // The dialog shown in setupViews is dismissed only after the fragment transaction has been
        // committed.
        progressDialog.dismiss();
        }
    }

    @Override
    public void onError(int errorCode) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreen.class, "onError", int.class);
        boolean hasPatch = patch != null;
        if (hasPatch && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{
                                    errorCode
                            })
                            .toPatchJoinPoint());
        } else
        {
        // Every error code gets the same invalid_tin text, since errorCode is not examined.
        RbSnackbar.show(findViewById(R.id.live_tracking_screen_container), getString(R.string.invalid_tin), Snackbar.LENGTH_SHORT);
        progressDialog.dismiss();

        }
    }

    @Override
    public void onDataErrorObject(int errorCode, Object obj) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreen.class, "onDataErrorObject", int.class, Object.class);
        boolean hasPatch = patch != null;
        if (hasPatch && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{
                                    errorCode, obj
                            })
                            .toPatchJoinPoint());
        } else
        {
        // Handled the same way as onError; neither errorCode nor obj is read.
        RbSnackbar.show(findViewById(R.id.live_tracking_screen_container), getString(R.string.invalid_tin), Snackbar.LENGTH_SHORT);
        progressDialog.dismiss();
        }
    }

    public void onNetworkNotAvailable(int errorCode) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreen.class, "onNetworkNotAvailable", int.class);
        boolean hasPatch = patch != null;
        if (hasPatch && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{
                                    errorCode
                            })
                            .toPatchJoinPoint());
        } else
        {
        RbSnackbar.show(findViewById(R.id.live_tracking_screen_container), getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
        // The null check covers calls made when no download dialog was shown.
        if (progressDialog != null) progressDialog.dismiss();
        }
    }

    public void onEventMainThread(in.redbus.android.data.objects.Events.MapInteractedEvent event) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreen.class, "onEventMainThread", in.redbus.android.data.objects.Events.MapInteractedEvent.class);
        boolean hasPatch = patch != null;
        if (hasPatch && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{
                                    event
                            })
                            .toPatchJoinPoint());
        } else
        {
        // Shows the recenter button after the user moves the map, but only while socketConnected
        // is true; a closed or connecting socket keeps it hidden.
        if(socketConnected)
            recenterButton.setVisibility(View.VISIBLE);
        else
            recenterButton.setVisibility(View.GONE);
        }
    }


    public void onEventMainThread(in.redbus.android.data.objects.Events.OnSocketClosed msg) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingScreen.class, "onEventMainThread", in.redbus.android.data.objects.Events.OnSocketClosed.class);
        boolean hasPatch = patch != null;
        if (hasPatch && !patch.callSuper()) {
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{
                                    msg
                            })
                            .toPatchJoinPoint());
        } else
        {
        // For errorCode 4, the status word is compared case-insensitively. "Connecting" and
        // "Connection_Lost" mark the socket down, "Connected" clears the label and marks it up,
        // and any other word changes nothing.
        if(msg!=null && msg.errorCode==4) {
            if (msg.msg.equalsIgnoreCase("Connecting")) {
                connectionStatusView.setText("Connecting...");
                socketConnected=false;
            } else if (msg.msg.equalsIgnoreCase("Connection_Lost")) {
                connectionStatusView.setText("Connection Lost..");
                RBAnalyticsEventDispatcher.getInstance().getTracker().trackEvent("Socket Connection Lost");
                socketConnected=false;
            } else if (msg.msg.equalsIgnoreCase("Connected")) {
                connectionStatusView.setText("");
                socketConnected=true;
            }
        }else if(msg!=null && msg.errorCode==1){
            connectionStatusView.setText("Connection Lost..");
            RBAnalyticsEventDispatcher.getInstance().getTracker().trackEvent("Socket Connection Lost");
            socketConnected=false;
        }else if(msg!=null && msg.errorCode==3){
            connectionStatusView.setText("Connection Error. Please try again after sometime");
            socketConnected=false;
        }
        }
    }


    /**
     * Implemented by whoever registers through registerForJourneyDownload; onJourneyReady fires
     * once the downloaded journey has been stored.
     */
    public interface JourneyDownloadedListener {
        public void onJourneyReady();
    }


}
