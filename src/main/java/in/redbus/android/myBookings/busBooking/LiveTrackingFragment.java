/*
 * Shows a bus's live position on a Google map inside a fragment, driven by two independent
 * creation flags. In minimal mode a LiveTrackingPresenter is polled by a Timer and answers through
 * the LiveTrackingInterface.View callbacks, chiefly showBusDetails and showErrorText, which
 * rebuild the bus, boarding point and user markers. When opened from booking history, the fragment
 * starts and binds LiveTrackingInfoService, checks that the service tracks this ticket or service
 * number, and receives positions as EventBus events in onEventMainThread. The map arrives
 * asynchronously: onActivityCreated requests it and onMapReady starts either flow, while onPause
 * and onResume unbind and rebind the service and stop and restart the Timer. Markers kept in
 * markerOptionsList decide the camera bounds, and the autoCameraEnabled and mapRestored flags tell
 * code-driven camera moves apart from the user's.
 */
package in.redbus.android.myBookings.busBooking;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.greenrobot.event.EventBus;

import in.redbus.android.App;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.rbnow.RbNowLiveTrackUtility;
import in.redbus.android.data.objects.Events;
import in.redbus.android.data.objects.LiveTrackingData;
import in.redbus.android.data.objects.mytrips.ticketDetails.BusGpsInfo;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mvp.interfaces.LiveTrackingInterface;
import in.redbus.android.mvp.presenter.LiveTrackingPresenter;
import in.redbus.android.network.LiveTrackingInfoService;
import in.redbus.android.root.Model;
import in.redbus.android.util.ET;
import in.redbus.android.util.L;
import in.redbus.android.util.UserLocUpdates;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every method first asks EvdezoCrashReporter for a patch, keyed by this class, a name string and
 * the parameter types. Several methods share the same string, for example "a", and differ only in
 * those types. When a patch exists and callSuper() is false, its apply() result replaces the whole
 * body. In the lifecycle overrides, a patch with callSuper() true runs only the super call, so the
 * fragment's own steps in the else branch are skipped.
 */
@EvdezoInclude
public class LiveTrackingFragment extends Fragment implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.location.LocationListener, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMarkerClickListener, OnMapReadyCallback, RbNowLiveTrackUtility.UserConsentCallback, LiveTrackingInterface.View {
    /**
     * Cut-off for the parsed distance of a stop from the bus. A drop or pending stop closer than
     * this is typed IS_DP or IS_BDNG and joins the camera bounds; otherwise it is IS_OTHER and
     * only drawn. Example: "3.5" gives 3.5 < 7, so the stop counts, while a null distance parses
     * to Float.MAX_VALUE and never counts.
     */
    private static final float ETA_THRESHOLD = 7f;
    /**
     * Fifteen minutes in milliseconds (900,000). It is only used times 16 in onCreateView, which
     * gives a tracking window of 14,400,000 ms, four hours before departure.
     */
    private static final long MAP_INFO_DELAY = 15 * 60 * 1000;//15 mins
    /**
     * Period of the refresh Timer: 60,000 ms between presenter fetches.
     */
    private static final long REFRESH_DELAY = 60 * 1000;//Refresh every minute
    /**
     * Initial Timer delay, so the first fetch runs one second after startRefreshTimer instead of a
     * full period later.
     */
    private static final int UPDATION_DELAY = 1000;
    /**
     * Used only as a Message.what code for uiHandler and sent with sendEmptyMessage, so it adds no
     * delay. onPause removes any pending message with this code.
     */
    private static final int RATINGS_PROMPT_DELAY = 10;
    /**
     * Message.what code that tells uiHandler to run fitCamera(false) on the handler's thread.
     */
    private static final int UI_UPDATE_CAMERA = 102;
    /**
     * Bundle keys written by newInstance and read back by onCreateView; the two sides must use the
     * same keys.
     */
    private static final String JF = "JF";
    private static final String HB = "HB";
    private static final String time_diff = "time_diff";
    private static final String TICKET_ID = "ticket_id";
    private static final String DURATION = "duration";
    private static final String SERVICE_NO = "service_no";
    private static final String MINIMAL_MODE = "is_minimal";
    /**
     * Permission names checked in onConnected. Both must be granted before location updates are
     * requested.
     */
    private static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    private static final String PERMISSION_ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    private static final String LIVE_TRACK = "LiveTrack ";

    /**
     * Set in onMapReady and null until then. addMarker, resetMap and the live data handler skip
     * their map work while it is null.
     */
    private GoogleMap googleMap;
    /**
     * Journey read from the JF argument in onCreateView. It is null when the argument is absent,
     * so most readers check it first.
     */
    private JourneyFeatureData journeyData = null;
    /**
     * Map child created in onCreateView and asked for its map in onActivityCreated. revealMap
     * makes its view visible.
     */
    private SupportMapFragment mapFragment;
    /**
     * Fixed fallback center. It is shown at zoom 2 when there is no usable boarding point or no
     * live data.
     */
    private LatLng defaultCenter;
    private BusGpsInfo busGpsInfo;
    private RBMapInterface mapCallback;
    /**
     * Boarding coordinates parsed from the boarding point's Latlang string. 0.0 means the value is
     * unknown or could not be parsed.
     */
    private Double boardingLat;
    private Double boardingLng;
    /**
     * Replaced by a new Timer on each start, because a cancelled Timer cannot schedule tasks
     * again.
     */
    private Timer refreshTimer;
    /**
     * Makes the consent dialog in checkTrackingStatus appear only once. onProceed and onCancel
     * clear it again.
     */
    private boolean consentPrompted;
    /**
     * Comes from the HB argument. It selects the service-and-EventBus path in onMapReady and
     * onResume instead of showInitialLocations.
     */
    private boolean fromBookingHistory;
    /**
     * True when the bound service tracks this journey, or when the user agreed to switch to it.
     * isTracking reports it.
     */
    private boolean trackingActive;
    /**
     * Becomes true once the user moves the camera. While it is true, automatic framing is skipped
     * except in minimal mode, and a MapRestoreEvent clears it.
     */
    private boolean mapRestored;
    /**
     * Records whether serviceConnection is bound. onPause uses it to unbind only once, and
     * bindTrackingService uses it to reuse an existing connection.
     */
    private boolean serviceBound;
    private TextView etaInfo;
    private RelativeLayout busInfoHolder;
    private LinearLayout progressHolder;
    private RelativeLayout bpdpHolder;
    private ProgressBar journeyProgress;
    private ImageView refreshButton;
    private TextView shareButton;
    private String vehicleNumber;
    private GoogleApiClient googleApiClient;
    private LiveTrackingPresenter presenter;
    /**
     * Computed once in onCreateView and never refreshed, so a fragment left open keeps the value
     * it had when its view was built.
     */
    private boolean withinTimeWindow;
    private TextView errorMessage;
    /**
     * Comes from the MINIMAL_MODE argument. Only in this mode are the presenter, the refresh and
     * share buttons and the bus detail views created, and the code that uses them relies on that.
     */
    private boolean minimalMode;
    private TextView busLocationAddress;
    private TextView bpdpInfo;
    private TextView delayInfo;
    private LinearLayout pastHolder;
    private boolean ratingsEligible;
    /**
     * Keeps the ratings prompt from repeating. It is set when onResume posts the prompt and when a
     * RatingsDialogDisplayed event arrives.
     */
    private boolean ratingsShown;
    @Nullable
    private String ticketId;
    /**
     * When non-null, the service number identifies the journey to the tracking service instead of
     * the ticket number. It also picks branches in updateTrackingState, checkTrackingStatus and
     * startTracking.
     */
    @Nullable
    private String serviceNo;
    /**
     * Set in onServiceConnected from the binder. It keeps its reference after a disconnect, so
     * serviceBound must be checked as well.
     */
    private LiveTrackingInfoService liveTrackingService;
    /**
     * Title of the last marker in markerOptionsList at the time of the last bounds animation.
     * fitCamera compares against it to avoid framing the same set of markers twice.
     */
    private String lastMarkerTitle;
    private long journeyDuration;

    private final String logTag = "LiveTrack ";
    /**
     * Options of the markers that count for camera framing; IS_OTHER markers are left out. The
     * list is cleared together with googleMap.clear() when fresh data replaces the map.
     */
    private ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
    /**
     * Handles of the markers added to the map, used to find markers by title. This list is cleared
     * only in showBusDetails.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    private final Model model = Model.getInstance();
    /**
     * Zoom level used when the camera focuses on a single marker.
     */
    private float defaultZoom = 12f;
    /**
     * Set just before a code-driven camera move so that onCameraChange consumes it instead of
     * treating the move as user input. It starts true, so the first camera change is not counted
     * as a user action.
     */
    private boolean autoCameraEnabled = true;
    /**
     * Copied from journeyData in onCreateView. It stays false when no journey was passed, which
     * also keeps hasOperatorIds false.
     */
    private boolean gpsEnabled = false;


    public static LiveTrackingFragment newInstance(JourneyFeatureData journeyFeatureData1,
                                                   String serviceNo, String ticketId,
                                                   long timeToJourney, long duration,
                                                   boolean isMyBooking, boolean isMinimal) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "a", JourneyFeatureData.class,
                String.class, String.class, long.class, long.class, boolean.class, boolean.class);
        if (patch != null && !patch.callSuper()) {
            return (LiveTrackingFragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(LiveTrackingFragment.class)
                    .setArguments(new Object[]{journeyFeatureData1, serviceNo, ticketId, new Long(timeToJourney),
                            new Long(duration), new Boolean(isMyBooking), new Boolean(isMinimal)})
                    .toPatchJoinPoint());
        }
        // Packs every argument into the fragment's Bundle so that a framework re-creation restores
        // them; onCreateView reads them back by the same keys.
        LiveTrackingFragment liveTrackingFragment = new LiveTrackingFragment();
        Bundle args = new Bundle();
        args.putParcelable(JF, journeyFeatureData1);
        args.putString(TICKET_ID, ticketId);
        args.putBoolean(HB, isMyBooking);
        args.putLong(time_diff, timeToJourney);
        args.putLong(DURATION, duration);
        args.putString(SERVICE_NO, serviceNo);
        args.putBoolean(MINIMAL_MODE, isMinimal);
        liveTrackingFragment.setArguments(args);
        return liveTrackingFragment;
    }

    @Override
    public void onStart() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onStart", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onStart();
            }
        } else {
            // Sends the live-tracking start analytics event each time the fragment starts, after
            // the framework's own start work.
            super.onStart();
            BusEvents.trackLiveTrackingStart();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onCreateView", LayoutInflater.class,
                ViewGroup.class, Bundle.class);
        if (patch != null) {
            return !patch.callSuper()
                    ? (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint())
                    : super.onCreateView(inflater, container, savedInstanceState);
        } else {
            // All creation arguments are read here, so these fields are set again each time a view
            // is built.
            View contentView = inflater.inflate(in.redbus.android.R.layout.boarding_point_map_fragment, container, false);
            Bundle journeyBundle = getArguments();
            journeyData = journeyBundle.getParcelable(JF);
            ticketId = journeyBundle.getString(TICKET_ID);
            // Fallback center used by resetMap, showInitialLocations and the booking-history start
            // in onMapReady.
            defaultCenter = new LatLng(20.5937,78.9629);
            if(journeyData!=null){
                gpsEnabled = journeyData.isGPSEnabled();
            }
            fromBookingHistory = journeyBundle.getBoolean(HB);
            journeyDuration = journeyBundle.getLong(DURATION);
            serviceNo = journeyBundle.getString(SERVICE_NO);
            minimalMode = journeyBundle.getBoolean(MINIMAL_MODE);
            ratingsEligible = false;
            ratingsShown = false;

            LinearLayout mapHolder = (LinearLayout) contentView.findViewById(in.redbus.android.R.id.map_holder);
            errorMessage = (TextView) contentView.findViewById(in.redbus.android.R.id.error_message);
            busInfoHolder = (RelativeLayout) contentView.findViewById(in.redbus.android.R.id.bus_information_holder);

            if (journeyData != null) {
                Date journeyDateObject = journeyData.getJourneyDateObject();
                Date date = new Date();
                // Departure time minus now, in milliseconds. The flag is true when departure is
                // less than four hours away or already past, because a negative difference is also
                // below the bound. Example: departure in 3 h gives 10,800,000 < 14,400,000, so
                // true; departure in 5 h gives false.
                withinTimeWindow = (journeyDateObject.getTime() - date.getTime()) < (MAP_INFO_DELAY * 16);
            }
            // Must run after journeyData is set, since it parses the boarding point from it.
            parseBoardingLatLng();

            // The booking-history view fills its parent and listens for connectivity changes. The
            // matching App.unregisterFromNetwork call is in onPause.
            if (fromBookingHistory) {
                mapHolder.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                App.registerForNetwork();
            }

            // The map child is created only once per fragment instance, even if the view is
            // rebuilt. It goes through the activity's fragment manager into this view's
            // map_holder, and commitAllowingStateLoss avoids an exception when state was already
            // saved, though such a transaction can be lost on restore.
            if (mapFragment == null && getActivity() != null) {
                mapFragment = SupportMapFragment.newInstance();
                if (!getActivity().isFinishing()) {
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(in.redbus.android.R.id.map_holder, mapFragment);
                    transaction.commitAllowingStateLoss();
                }
            }

            // Minimal mode builds the presenter and binds its extra views. In other modes these
            // fields stay null, and fetchLiveTrackingInfo does nothing because presenter is null.
            if (minimalMode) {
                presenter = new LiveTrackingPresenter(this);
                refreshButton = (ImageView) contentView.findViewById(in.redbus.android.R.id.map_refresh);
                shareButton = (TextView) contentView.findViewById(in.redbus.android.R.id.map_share);
                busLocationAddress = (TextView) contentView.findViewById(in.redbus.android.R.id.bus_location_address);
                bpdpInfo = (TextView) contentView.findViewById(in.redbus.android.R.id.bus_bpdp_info);
                delayInfo = (TextView) contentView.findViewById(in.redbus.android.R.id.delay_info);
                etaInfo = (TextView) contentView.findViewById(in.redbus.android.R.id.eta_info);
                progressHolder = (LinearLayout) contentView.findViewById(in.redbus.android.R.id.progress_holder);
                journeyProgress = (ProgressBar) contentView.findViewById(in.redbus.android.R.id.journey_progress);
                bpdpHolder = (RelativeLayout) contentView.findViewById(in.redbus.android.R.id.bpdp_holder);
                pastHolder = (LinearLayout) contentView.findViewById(in.redbus.android.R.id.past);
                // Must come after errorMessage is looked up above.
                adjustErrorMessageLayout();
            }
            return contentView;
        }
    }

    private void updateButtonVisibility() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "e", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Refresh and share are shown only when the journey has the operator ids a fetch
            // needs. setupControls calls this right after making both buttons visible, so this can
            // hide them again.
            if (hasOperatorIds()) {
                shareButton.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.GONE);
                refreshButton.setVisibility(View.GONE);
            }
        }
    }

    private boolean hasOperatorIds() {
        boolean hasOperatorIds = false;
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "f", null);
        if (patch != null && !patch.callSuper()) {
            hasOperatorIds = Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint()));
        } else {
            // True only when the bus is GPS enabled and both YB service and operator ids are
            // non-null and non-empty, which are the ids fetchLiveTrackingInfo sends to the
            // presenter. The null checks come before isEmpty, so a missing id cannot throw.
            if (gpsEnabled && journeyData != null
                    && journeyData.getYBServiceId() != null && journeyData.getYBOperatorId() != null
                    && !journeyData.getYBServiceId().isEmpty() && !journeyData.getYBOperatorId().isEmpty()) {
                hasOperatorIds = true;
            }
        }
        return hasOperatorIds;
    }

    private void adjustErrorMessageLayout() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "g", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Places the error text under the map instead of over it, using a RelativeLayout BELOW
            // rule anchored to map_holder.
            if (minimalMode) {
                RelativeLayout.LayoutParams errorMsgLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                errorMsgLP.addRule(RelativeLayout.BELOW, in.redbus.android.R.id.map_holder);//place the error textView below the map
                errorMessage.setLayoutParams(errorMsgLP);
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onAttach", Context.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{activity})
                        .toPatchJoinPoint());
            } else {
                super.onAttach(activity);
            }
        } else {
            super.onAttach(activity);
            // The host is kept as the map callback only if it implements RBMapInterface. Every
            // later use checks for null, so a host without it simply gets no notifications.
            if (activity instanceof RBMapInterface) {
                mapCallback = (RBMapInterface) activity;
            }
        }
    }

    @Override
    public void onClick(View view) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onClick", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view})
                    .toPatchJoinPoint());
        } else {
            // Both ids receive this listener only in minimal mode, through setupControls and
            // enableRefresh.
            switch (view.getId()) {
                case in.redbus.android.R.id.map_share:
                    shareJourney();
                    RBAnalyticsEventDispatcher.getInstance().getLiveTrackingEvents().trackShareClicked();
                    break;
                case in.redbus.android.R.id.map_refresh:
                    refreshBus();
                    RBAnalyticsEventDispatcher.getInstance().getLiveTrackingEvents().trackRefreshClicked();
                    break;
            }
        }
    }

    private void refreshBus() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "h", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Inside the time window, the button is disabled until the next answer, and the Timer
            // is restarted so a fetch runs about a second later instead of at the next full
            // minute. showBusDetails, showErrorText and showErrorResource enable it again. Outside
            // the window, it only explains that tracking is not ready yet.
            if (isWithinTimeWindow()) {
                disableRefresh();
                Toast.makeText(getActivity(), "Please wait while your bus location is getting refreshed", Toast.LENGTH_LONG).show();
                cancelRefreshTimer();
                startRefreshTimer();
            } else {
                RbSnackbar.showInfo(refreshButton, getString(in.redbus.android.R.string.live_tracking_not_ready_msg), 0);
            }
        }
    }

    private void enableRefresh() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "i", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Restores both the enabled state and the listener that disableRefresh removed.
            refreshButton.setEnabled(true);
            refreshButton.setOnClickListener(this);
        }
    }

    private void disableRefresh() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "j", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Removes the listener as well as disabling the button, so taps while a refresh is
            // pending are ignored.
            refreshButton.setEnabled(false);
            refreshButton.setOnClickListener(null);
        }
    }

    private void shareJourney() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "k", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Sharing is left to the host; without an RBMapInterface host, nothing happens.
            if (mapCallback != null) {
                mapCallback.onShareClicked();
            }
        }
    }

    private void notifyLastFetchTime(String time) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "b", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{time})
                    .toPatchJoinPoint());
        } else {
            // Passes the presenter's last-fetch-time text to the host. showBusDetails calls this
            // as its last step.
            if (mapCallback != null) {
                mapCallback.updateLastFetchTime(time);
            }
        }
    }

    private void fetchLiveTrackingInfo() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "l", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Runs on the Timer's background thread, so it only calls the presenter and touches no
            // views. It sends the YB service and operator ids, the boarding id as the string form
            // of its int id, the drop id and the mobile number. Results come back through
            // showBusDetails or the error callbacks.
            if (presenter != null && journeyData != null) {
                String yBServiceId = journeyData.getYBServiceId();
                String yBOperatorId = journeyData.getYBOperatorId();
                String bpId = Integer.toString(journeyData.getBPDetails().getId());
                String dpId = journeyData.getDPDetails().getId();
                String mobileNo = journeyData.getMobileNo();
                presenter.fetchCurrentLiveTrackingPersonalizedInfo(yBServiceId,
                        yBOperatorId, bpId, dpId, mobileNo);
            }
        }
    }

    //Calls every minute to refresh
    private void startRefreshTimer() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "m", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // A java.util.Timer runs its tasks on its own background thread, not on the main
            // thread.
            refreshTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    } else {
                        fetchLiveTrackingInfo();
                    }
                }
            };
            // Example: started at t = 0, fetches run at 1 s, 61 s, 121 s and so on, until
            // cancelRefreshTimer stops them.
            refreshTimer.schedule(task, UPDATION_DELAY, REFRESH_DELAY);
        }
    }

    //Get a handler that can be used to post to the main thread
    private final android.os.Handler uiHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "handleMessage", Message.class);
            if (patch != null) {
                if (!patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[]{msg}).toPatchJoinPoint());
                } else {
                    super.handleMessage(msg);
                }
            } else {
                switch (msg.what) {
                    case UI_UPDATE_CAMERA:
                        // Frames the markers without forcing animation, so fitCamera may leave the
                        // camera alone if the same set was already framed.
                        fitCamera(false);
                        break;
                    case RATINGS_PROMPT_DELAY:
                        Utils.triggerRatingsPrompt(getActivity());
                        break;
                }
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onActivityCreated", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onActivityCreated(savedInstanceState);
            }
        } else {
            // Runs after onCreateView has created mapFragment. It passes the saved state to the
            // map child and requests the map; onMapReady is called later on the main thread, and
            // only then can markers be drawn.
            super.onActivityCreated(savedInstanceState);
            mapFragment.onActivityCreated(savedInstanceState);
            mapFragment.getMapAsync(this);
        }
    }

    public void openDirections() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Opens directions to the boarding point through a maps URL that uses the coordinates
            // as the destination. The fragment must be attached and both coordinates must be above
            // zero, so an unparsed 0.0 point does nothing.
            if (isAdded() && boardingLng > 0 && boardingLat > 0) {
                startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?daddr=" + boardingLat + "," + boardingLng)));
            }
        }
    }

    private void bindTrackingService() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "n", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // With an existing connection, it only re-checks which journey the service tracks.
            // Otherwise it starts the service before binding it, so the service keeps running
            // after onPause unbinds; the result arrives in serviceConnection.onServiceConnected.
            if (serviceBound && liveTrackingService != null) {
                checkTrackingStatus();
            } else {
                Intent bindIntent = new Intent(getActivity(), LiveTrackingInfoService.class);
                getActivity().startService(bindIntent);
                getActivity().bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    private void checkTrackingStatus() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "o", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Both callers have a connected service, so the connection is marked as bound here.
            serviceBound = true;
            trackingActive = false;
            // A null running ticket means nothing is being tracked, so this journey takes over.
            // Otherwise the running ticket is compared, ignoring case, with the service number
            // when there is one, and with the journey's ticket number when there is not.
            if (liveTrackingService.getTinOfRunningLiveTrack() == null
                    ||
                    ((serviceNo == null && liveTrackingService.getTinOfRunningLiveTrack().equalsIgnoreCase(journeyData.getTicketNo()))
                            ||
                            (serviceNo != null && liveTrackingService.getTinOfRunningLiveTrack().equalsIgnoreCase(serviceNo)))
                    ) {
                trackingActive = true;
            }
            if (trackingActive) {
                trackingActive = true;
                startTracking();
            } else {
                // Another journey is being tracked. This fragment stops receiving events, posts an
                // empty LiveTrackingData to the bus, and asks once whether to switch. The answer
                // arrives in onProceed or onCancel.
                L.log(LIVE_TRACK, "LTF : Live tracking running for different serviceno/tin." +
                        " Expected:" + (ticketId == null ? serviceNo : ticketId) + " instead found:" + liveTrackingService.getTinOfRunningLiveTrack());
                EventBus.getDefault().unregister(LiveTrackingFragment.this);
                LiveTrackingData empty = new LiveTrackingData();
                EventBus.getDefault().post(empty);
                if (!consentPrompted && journeyData!=null) {
                    consentPrompted = true;
                    RbNowLiveTrackUtility.getUserConsentForChange(getActivity(), this,
                            journeyData.getSource()+" to "+journeyData.getDestination());
                }
            }
        }
    }

    private void startTracking() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "p", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Clears the service cache first, then starts tracking. With a service number, only
            // that number is sent and the other fields are empty; without one, the journey's
            // operator id, service id, mobile number and ticket number are sent with a null
            // service number.
            L.log(LIVE_TRACK, "LTF : M: startTacking");
            if (liveTrackingService != null) {
                liveTrackingService.clearCachedData();
            }
            if (serviceNo != null) {
                liveTrackingService.startLiveTrack("", "", "", "", serviceNo);
            } else {
                liveTrackingService.startLiveTrack(journeyData.getYBOperatorId(), journeyData.getYBServiceId(),
                        journeyData.getMobileNo(), journeyData.getTicketNo(), serviceNo);
            }
            // Replays the last data the service holds through EventBus, so the map fills without
            // waiting for the next socket message. The event reaches onEventMainThread only while
            // this fragment is registered.
            if (liveTrackingService.getLastLiveTrackingData() != null) {
                L.log(LIVE_TRACK, "LTF : Posting data to UI : Restoring cached data "
                        + liveTrackingService.getLastLiveTrackingData().toString());
                EventBus.getDefault().post(new Events.OnLiveTrackDataReceived(liveTrackingService.getLastLiveTrackingData(), false));
            }
        }
    }

    /**
     * The same instance is passed to bindService and unbindService, which both require the same
     * connection object.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onServiceConnected",
                    ComponentName.class, IBinder.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{componentName, iBinder}).toPatchJoinPoint());
            } else {
                // Expects the LiveTrackingInfoBinder that the service returns when it is bound.
                LiveTrackingInfoService.LiveTrackingInfoBinder binder = (LiveTrackingInfoService.LiveTrackingInfoBinder) iBinder;
                liveTrackingService = binder.getService();
                checkTrackingStatus();
                L.log(LIVE_TRACK, "LTF : Connected to Live Track Service " + liveTrackingService.toString());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onServiceDisconnected",
                    ComponentName.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{arg0})
                        .toPatchJoinPoint());
            } else {
                // Only the flag is reset; liveTrackingService keeps its last reference.
                serviceBound = false;
                L.log(LIVE_TRACK, "LTF : Disconnected from Live Tracking Service");
            }
        }
    };

    public void onEventMainThread(Events.RatingsDialogDisplayed event) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onEventMainThread",
                Events.RatingsDialogDisplayed.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{event})
                    .toPatchJoinPoint());
        } else {
            // Marks the ratings prompt as shown wherever it was raised, so onResume does not raise
            // it again.
            ratingsShown = true;
        }
    }

    public void onEventMainThread(Events.OnLiveTrackDataReceived event) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onEventMainThread",
                Events.OnLiveTrackDataReceived.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{event})
                    .toPatchJoinPoint());
        } else {
            L.log(LIVE_TRACK, "LTF : Data incoming : " + event.getLiveTrackingData().toString());
            LiveTrackingData data = event.getLiveTrackingData();
            if (isAdded()) {
                // && binds tighter than ||, so this returns when the running ticket differs from
                // this journey's ticket, or when the map is not ready yet. Data for another
                // journey, and data that arrives before onMapReady, are dropped.
                if (liveTrackingService != null && liveTrackingService.getTinOfRunningLiveTrack() != null && journeyData != null && !journeyData.getTicketNo().equalsIgnoreCase(liveTrackingService.getTinOfRunningLiveTrack())
                        || googleMap == null)
                    return;
                // Sets the fetching text while hiding the view, so the text is already in place if
                // a later showErrorMessage shows the view without setting new text.
                errorMessage.setText(in.redbus.android.R.string.fetching_bus_info);
                hideErrorMessage();
                if (data.getData() != null && data.getStatus()) {
                    ArrayList<LiveTrackingData.TrackingInfo> infos = data.getData().getDelay();
                    vehicleNumber = data.getData().getVehicleNumber();
                    // Old markers are wiped only when the new data has stops in its delay list or
                    // is in BASIC mode, and some markers exist. Otherwise the map is not cleared
                    // before the new markers are added.
                    if ((infos.size() > 0 ||
                            event.getLiveTrackingData().getData().getMode() == LiveTrackingData.LiveTrackingMode.BASIC)
                            && markerOptionsList.size() > 0) {
                        markerOptionsList.clear();
                        googleMap.clear();
                    }
                    // Stops are classified in this order. A "bp" that is not crossed gets a green
                    // pin. Any "dp" is green and counts for the camera only when closer than
                    // ETA_THRESHOLD. Any other crossed or missed stop, including a crossed "bp",
                    // is black and never counts. A remaining stop with a status gets a plain pin
                    // and counts when close. A stop with a null status that is not "dp" is
                    // skipped. Double.valueOf throws on a malformed coordinate string.
                    for (LiveTrackingData.TrackingInfo info : infos) {
                        if (info.getBP_Type().equals("bp") && info.getBP_Status() != null && !info.getBP_Status().equalsIgnoreCase("crossed")) {
                            addMarker(Double.valueOf(info.getBP_Latitude()), Double.valueOf(info.getBP_Longitude()),
                                    in.redbus.android.R.drawable.loc_pin_green_min,
                                    getString(in.redbus.android.R.string.bp_marker_info, info.getBP_Name()), Loc_Type.IS_BP);
                        } else if (info.getBP_Type().equals("dp")) {
                            addMarker(Double.valueOf(info.getBP_Latitude()), Double.valueOf(info.getBP_Longitude()),
                                    in.redbus.android.R.drawable.loc_pin_green_min,
                                    getString(in.redbus.android.R.string.bp_marker_info, info.getBP_Name()),
                                    parseDistance(info.getBP_distance_From_BusLocation()) < ETA_THRESHOLD ? Loc_Type.IS_DP : Loc_Type.IS_OTHER);
                        } else if (info.getBP_Status() != null && (info.getBP_Status().trim().equals("crossed") || info.getBP_Status().trim().equals("missed"))) {
                            addMarker(Double.valueOf(info.getBP_Latitude()), Double.valueOf(info.getBP_Longitude()),
                                    in.redbus.android.R.drawable.loc_pin_black_min,
                                    getString(in.redbus.android.R.string.bp_marker_info, info.getBP_Name()), Loc_Type.IS_OTHER);
                        } else if (info.getBP_Status() != null && !info.getBP_Status().trim().equals("crossed")) {
                            addMarker(Double.valueOf(info.getBP_Latitude()), Double.valueOf(info.getBP_Longitude()),
                                    in.redbus.android.R.drawable.pin_icon_min,
                                    getString(in.redbus.android.R.string.bp_marker_info, info.getBP_Name()),
                                    parseDistance(info.getBP_distance_From_BusLocation()) < ETA_THRESHOLD ? Loc_Type.IS_BDNG : Loc_Type.IS_OTHER);
                        }
                    }
                    // The bus marker is added last, so it ends markerOptionsList; fitCamera checks
                    // the last two entries when deciding whether to animate again.
                    addMarker(Double.valueOf(data.getData().getLt()), Double.valueOf(data.getData().getLongitude()),
                            in.redbus.android.R.drawable.bus_min,
                            "Vehicle Number", Loc_Type.IS_BUS);
                } else {
                    // A missing payload or a false status shows the server's message over a zoom-2
                    // view of the default center, and returns before the camera step.
                    showErrorMessage();
                    resetMap();
                    errorMessage.setText(data.getMsg());
                    RBAnalyticsEventDispatcher.getInstance().getLiveTrackingEvents().trackErrorShown(data.getMsg());
                    return;
                }
            }
            // The task is posted instead of fitting at once, so the camera moves after the new
            // markers are in place. It then sends UI_UPDATE_CAMERA, which onPause can cancel. This
            // also runs when the fragment is not added.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    } else {
                        if (!markerOptionsList.isEmpty()) {
                            uiHandler.sendEmptyMessage(UI_UPDATE_CAMERA);
                        }
                    }
                }
            });
        }
    }

    private float parseDistance(String distance) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "c", String.class);
        if (patch != null && !patch.callSuper()) {
            return Conversions.floatValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{distance}).toPatchJoinPoint()));
        } else {
            // Converts the distance text to a float. null maps to Float.MAX_VALUE, so a stop
            // without a distance never passes the ETA_THRESHOLD test; non-numeric text throws
            // NumberFormatException to the caller.
            return null != distance ? Float.parseFloat(distance) : Float.MAX_VALUE;
        }
    }

    private void resetMap() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "q", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Removes every marker from the map and zooms out to the default center. The marker
            // lists themselves are not changed.
            if (googleMap != null) {
                googleMap.clear();
                zoomToLocation(defaultCenter, 2);
            }
        }
    }

    public void onEventMainThread(Events.OnSocketClosed event) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onEventMainThread",
                Events.OnSocketClosed.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{event})
                    .toPatchJoinPoint());
        } else {
            L.log(LIVE_TRACK, " LTF : OnSocketClosed : Socket Closed Message");
            // When the service still holds data, it is posted again so the map keeps showing the
            // last position. Without data, the no-internet text is set when offline, and only the
            // generic error is logged when online; in neither case is the error view made visible
            // here.
            if (isAdded()) {
                if (liveTrackingService != null && liveTrackingService.getLastLiveTrackingData() != null) {
                    L.log(LIVE_TRACK, " LTF : Posting Data to UI : " +
                            "OnSocketClosed : Sending message to main : " + liveTrackingService.getLastLiveTrackingData().toString());
                    EventBus.getDefault().post(new Events.OnLiveTrackDataReceived(liveTrackingService.getLastLiveTrackingData(), false));
                } else if (liveTrackingService == null || liveTrackingService.getLastLiveTrackingData() == null) {
                    if (!Utils.isNetworkAvailable(App.getContext())) {
                        errorMessage.setText(in.redbus.android.R.string.internet_error);
                    } else {
                        try {
                            RBAnalyticsEventDispatcher.getInstance().getLiveTrackingEvents().trackErrorShown(getString(in.redbus.android.R.string.error_message_generic));
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    private void showInitialLocations() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "r", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Compares the unboxed Double fields. parseBoardingLatLng always assigns both, so they
            // are not null here. With a parsed boarding point, the user's last known location is
            // drawn only when both its coordinates are positive, then the boarding point is drawn
            // and the camera is framed.
            if (boardingLat != 0 && boardingLng != 0) {
                LatLng userLatLng = UserLocUpdates.getInstance(getActivity()).getUserLatLng();
                if (userLatLng != null && userLatLng.latitude > 0 && userLatLng.longitude > 0) {
                    RBAnalyticsEventDispatcher.getInstance().getLiveTrackingEvents().trackLocationShown(true);
                    addMarker(userLatLng.latitude, userLatLng.longitude,
                            in.redbus.android.R.drawable.my_location_min,
                            "Your location", Loc_Type.IS_USERLOC);
                }
                addMarker(boardingLat, boardingLng,
                        in.redbus.android.R.drawable.loc_pin_green_min,
                        "Your boarding point", Loc_Type.IS_BP);
                if (googleMap != null) {
                }
                fitCamera(false);
            } else if( boardingLat != 0 && boardingLng != 0 && gpsEnabled ){
                String sourceAddress = journeyData.getSource();
                String destinationAddress = journeyData.getDestination();
                GeoCoderThread gCThread = new GeoCoderThread(sourceAddress,
                        destinationAddress);
                gCThread.execute(new String[0]);
            }
            else {
                // No usable boarding point: the default center is shown at zoom 2 and analytics
                // records that no location was shown.
                zoomToLocation(defaultCenter, 2);
                RBAnalyticsEventDispatcher.getInstance().getLiveTrackingEvents().trackLocationShown(false);
            }
        }
    }


    public void onEventMainThread(Events.OnNetworkAvailable event) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onEventMainThread",
                Events.OnNetworkAvailable.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{event})
                    .toPatchJoinPoint());
        } else {
            L.log(LIVE_TRACK, "LTF : Network available");
            // On reconnect, the service socket is closed if a connection is bound, then
            // updateTrackingState runs again, which rebinds or re-checks tracking. On loss, the
            // no-internet text is set only when no cached data exists, so a last known position
            // stays on screen without a warning.
            if (event.isAvailable) {
                if (serviceBound && liveTrackingService != null) {
                    L.log(LIVE_TRACK, "LTF : Network available : Close Socket");
                    liveTrackingService.closeSocket();
                }
                updateTrackingState();
            } else {
                if (liveTrackingService == null || liveTrackingService.getLastLiveTrackingData() == null)
                    errorMessage.setText(in.redbus.android.R.string.internet_error);
            }
        }
    }

    @Override
    public void onPause() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onPause", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onPause();
            }
        } else {
            super.onPause();
            // Undoes what onResume and the map start set up: pending handler messages, the service
            // binding, the refresh Timer and the network registration. The EventBus registration
            // stays until onDestroy, which is why onResume checks isRegistered before registering.
            uiHandler.removeMessages(RATINGS_PROMPT_DELAY);
            uiHandler.removeMessages(UI_UPDATE_CAMERA);
            // getActivity is null after detach, and unbinding a connection that is not bound
            // throws IllegalArgumentException; serviceBound prevents the second case.
            if (getActivity() != null && serviceBound) {
                getActivity().unbindService(serviceConnection);
                serviceBound = false;
            }
            cancelRefreshTimer();
            App.unregisterFromNetwork();
        }
    }

    @Override
    public void onDestroy() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onDestroy", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onDestroy();
            }
        } else {
            super.onDestroy();
            // Cancelling a Timer that is already cancelled has no effect, so repeating the cancel
            // after onPause does no harm. This step also disconnects the location client and
            // unregisters from EventBus.
            cancelRefreshTimer();
            if (googleApiClient != null) {
                googleApiClient.disconnect();
            }
            EventBus.getDefault().unregister(this);
        }
    }

    private void cancelRefreshTimer() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "s", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // The field is not cleared, so the next startRefreshTimer simply replaces it.
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
        }
    }

    private void parseBoardingLatLng() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "t", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Both values are reset first, so a missing or bad Latlang leaves 0.0. Example:
            // "10.5,20.25" gives 10.5 and 20.25. "10.5" alone sets the latitude, then index 1 of
            // the split throws, the exception is caught, and the longitude stays 0.0.
            boardingLat = 0.0;
            boardingLng = 0.0;
            if (journeyData != null && journeyData.getBPDetails() != null && journeyData.getBPDetails().getLatlang() != null &&
                    !journeyData.getBPDetails().getLatlang().equals("") && journeyData.getBPDetails().getLatlang().length() > 0) {
                try {
                    boardingLat = Double.parseDouble((journeyData.getBPDetails().getLatlang().split(",")[0]));
                    boardingLng = Double.parseDouble((journeyData.getBPDetails().getLatlang().split(",")[1]));
                } catch (Exception ex) {

                }
            }
        }
    }

    private void onMapLoaded() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "u", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            //Make the map view visible
            revealMap();
        }
    }

    @Override
    public void onResume() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onResume", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onResume();
            }
        } else {
            // Runs each time the fragment returns to the foreground and restarts what onPause
            // stopped.
            super.onResume();

            if (busGpsInfo != null)
                busGpsInfo = model.busGpsInfo;

            // ratingsShown is set before the event is posted, so the prompt goes out at most once
            // per fragment instance.
            if (uiHandler != null && ratingsEligible && !ratingsShown) {
                ratingsShown = true;
                EventBus.getDefault().post(new Events.RatingsDialogDisplayed());
                uiHandler.sendEmptyMessage(RATINGS_PROMPT_DELAY);
            }
            // googleMap is still null on the first resume, before onMapReady; in that case
            // onMapReady itself calls updateTrackingState.
            if (googleMap != null && fromBookingHistory) {
                updateTrackingState();
            }
            // Polling restarts only once the map exists. On the first start, onMapReady starts the
            // Timer on the non-history path.
            if (googleMap != null && minimalMode && hasOperatorIds() && isWithinTimeWindow()) {
                cancelRefreshTimer();
                startRefreshTimer();
            }
            if (fromBookingHistory && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    private void updateTrackingState() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "v", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Without a service number and without a real operator id (null, blank, or the text
            // "null"), a generic error is shown.
            if (serviceNo == null && (journeyData == null || journeyData.getYBOperatorId() == null || journeyData.getYBOperatorId().trim().equals("") || journeyData.getYBOperatorId().trim().equals("null"))) {
                errorMessage.setText(getString(in.redbus.android.R.string.oops_something_went_wrong));
                showErrorMessage();
            } else if (serviceNo != null && serviceNo.trim().length() > 0 && !minimalMode) {
                bindTrackingService();
            } else if (serviceNo != null && serviceNo.trim().length() > 0 && minimalMode) {
                notifyUnsupported();
            } else if ((withinTimeWindow || serviceNo != null) && journeyData.isGPSEnabled()) {
                errorMessage.setText(in.redbus.android.R.string.fetching_bus_info);
                bindTrackingService();
            } else {
                L.e(!withinTimeWindow ? "Live tracking time not in bound of 2 hrs" : !journeyData.isGPSEnabled() ? "Bus is not gps enabled" : "");
            }
        }
    }

    public boolean isWithinTimeWindow() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint()));
        } else {
            // Returns the flag computed in onCreateView.
            return withinTimeWindow;
        }
    }

    private void addMarker(double latitude, double longitude, int iconResId, String title, Loc_Type loc_type) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "a", double.class, double.class,
                int.class, String.class, Loc_Type.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Double(latitude), new Double(longitude), new Integer(iconResId), title, loc_type})
                    .toPatchJoinPoint());
        } else {
            // Draws one marker and reveals the map; it does nothing before onMapReady. Every type
            // except IS_OTHER also goes into markerOptionsList and so shapes the camera.
            if (googleMap != null) {
                revealMap();
                LatLng posn = new LatLng(latitude, longitude);
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(posn)
                        .icon(BitmapDescriptorFactory.fromResource(iconResId))
                        .title(title);
                switch (loc_type) {
                    case IS_BP:
                    case IS_DP:
                    case IS_BUS:
                    case IS_USERLOC:
                    case IS_BDNG:
                        markerOptionsList.add(markerOptions);
                        break;
                }
                // The snippet is set on the same options object that is already in the list,
                // before the marker is added to the map, so the bus marker shows the vehicle
                // number.
                if (loc_type == Loc_Type.IS_BUS)
                    markerOptions.snippet(vehicleNumber);
                Marker mark = googleMap.addMarker(markerOptions);
                // Google Maps keeps only one info window open at a time, so each new marker's
                // window replaces the previous one. showBoardingInfoWindow then reopens the
                // boarding point's window in minimal mode.
                mark.showInfoWindow();
                markers.add(mark);
                showBoardingInfoWindow();
                ET.trackMapMarker(title);
            }
        }
    }

    private void showBoardingInfoWindow() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "w", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            //show 'your boarding point' info window on default
            if (minimalMode && (markers != null && markers.size() > 0)) {
                for (Marker marker : markers) {
                    // Matches the fixed title "Your boarding point", the title set by
                    // showInitialLocations and showStatusMarkers.
                    if (marker.getTitle().equalsIgnoreCase("Your boarding point") && !marker.isInfoWindowShown()) {
                        marker.showInfoWindow();
                    }
                }
            }
        }
    }

    private void fitCamera(boolean animate) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "a", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Boolean(animate)})
                    .toPatchJoinPoint());
        } else {
            // Frames every marker in markerOptionsList with 60 dp padding. A single marker goes to
            // focusOnLocation at a fixed zoom. An empty list makes build() throw
            // IllegalStateException, which the catch swallows, so the camera does not move.
            try {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                boolean userLocAvailable = false;
                for (MarkerOptions marker : markerOptionsList) {
                    builder.include(marker.getPosition());
                    // Example: with the list [boarding point, bus "Vehicle Number"] and
                    // lastMarkerTitle "Vehicle Number", the bus sits at index 1 ≥ 2 − 2.
                    // fitCamera(false) then leaves the camera alone, while fitCamera(true) still
                    // animates.
                    if (marker.getTitle().equalsIgnoreCase(lastMarkerTitle) && markerOptionsList.indexOf(marker) >= markerOptionsList.size() - 2) {
                        userLocAvailable = true;
                    }
                }
                LatLngBounds bounds = builder.build();
                int padding = Utils.dp2px(60); // offset for camera edges
                if (markerOptionsList.size() == 1) {
                    focusOnLocation(markerOptionsList.get(0).getPosition(), markerOptionsList.get(0).getTitle());
                } else if (!userLocAvailable || animate) {
                    animateToBounds(bounds, padding);
                }
            } catch (Exception ignored) {
            }
        }
    }

    private void animateToBounds(LatLngBounds bounds, int padding) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "a", LatLngBounds.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{bounds, new Integer(padding)}).toPatchJoinPoint());
        } else {
            // Skipped once the user has moved the map, except in minimal mode, where gestures are
            // off. It records the last marker title for fitCamera and sets autoCameraEnabled, so
            // the resulting camera change is not taken as user input.
            if (!mapRestored || minimalMode) {
                lastMarkerTitle = markerOptionsList.get(markerOptionsList.size() - 1).getTitle();
                autoCameraEnabled = true;
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                googleMap.animateCamera(cameraUpdate);
            }
        }
    }

    private void focusOnLocation(LatLng desLatLng, String marker) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "a", LatLng.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{desLatLng, marker})
                    .toPatchJoinPoint());
        } else {
            // Uses the same guard as animateToBounds, and marks the move as code-driven before
            // zooming.
            if (!mapRestored || minimalMode) {
                autoCameraEnabled = true;
                if (marker.equalsIgnoreCase("Your boarding point")) {
                    zoomToLocation(desLatLng, defaultZoom);
                } else if (minimalMode) {
                    zoomToLocation(desLatLng, defaultZoom);
                } else {
                    zoomToLocation(desLatLng, mapRestored ? googleMap.getCameraPosition().zoom : defaultZoom);
                }
            }
        }
    }

    private void zoomToLocation(LatLng desLatLng, float level) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "a", LatLng.class, float.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{desLatLng, new Float(level)})
                    .toPatchJoinPoint());
        } else {
            // Animates to the target at the given zoom. It does not set autoCameraEnabled itself,
            // and it needs googleMap to be non-null.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(desLatLng).zoom(level).build());
            googleMap.animateCamera(cameraUpdate);
        }
    }

    private void revealMap() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "x", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            L.trace("revealMap");
            // The map child's view may not exist yet, so both checks are needed.
            if (mapFragment != null && mapFragment.getView() != null) {
                mapFragment.getView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onInfoWindowClick", Marker.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{marker})
                    .toPatchJoinPoint());
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onMarkerClick", Marker.class);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{marker}).toPatchJoinPoint()));
        } else {
            // Returning true consumes the tap, so Google Maps skips its default behaviour of
            // centering the camera on the marker; only the info window opens.
            marker.showInfoWindow();
            return true;
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onMapReady", GoogleMap.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{map})
                    .toPatchJoinPoint());
        } else {
            // Everything that draws waits for this point. The listeners are set before any markers
            // are added.
            this.googleMap = map;
            if (googleMap != null) {
                onMapLoaded();
                googleMap.setOnInfoWindowClickListener(this);
                googleMap.setOnMarkerClickListener(this);
                googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCameraChange",
                                CameraPosition.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                    .setTarget(this).setArguments(new Object[]{cameraPosition}).toPatchJoinPoint());
                        } else {
                            // Each code-driven move sets autoCameraEnabled first, so its change is
                            // consumed here and the flag is reset. A change with the flag off is
                            // taken as the user moving the map: it posts MapInteractedEvent and
                            // sets mapRestored, which stops automatic framing until a
                            // MapRestoreEvent arrives.
                            if (!autoCameraEnabled) {
                                EventBus.getDefault().post(new Events.MapInteractedEvent());
                                mapRestored = true;
                            } else {
                                autoCameraEnabled = false;
                            }
                        }
                    }
                });
                // Non-history path: draws the booking's known points, and polls only with operator
                // ids and inside the time window. History path: starts zoomed out on the default
                // center and lets the service flow fill the map.
                if (!fromBookingHistory) {
                    showInitialLocations();
                    if (hasOperatorIds() && isWithinTimeWindow()) {
                        startRefreshTimer();
                    }
                } else {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultCenter, 2));
                    updateTrackingState();
                }
                BusEvents.trackLiveTrackingMapReady();
                // setupControls and disableMapGestures act only in minimal mode.
                setupControls();
                disableMapGestures();
            }
        }
    }

    private void disableMapGestures() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "y", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Minimal mode shows a fixed map with every gesture off, so camera changes there come
            // only from code.
            if (googleMap != null && minimalMode) {
                googleMap.getUiSettings().setAllGesturesEnabled(false);
            }
        }
    }

    private void setupControls() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "z", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Makes both buttons visible and clickable, then lets updateButtonVisibility hide them
            // when the operator ids are missing.
            if (minimalMode) {
                refreshButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                refreshButton.setOnClickListener(this);
                shareButton.setOnClickListener(this);
                updateButtonVisibility();
            }
        }
    }

    @Override
    public void onProceed() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onProceed", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // The user agreed to track this journey. The fragment registers with EventBus again,
            // since checkTrackingStatus unregistered it, then calls startTracking for this
            // journey.
            consentPrompted = false;
            trackingActive = true;
            RbSnackbar.showSuccess(errorMessage, "Started tracking new bus.", 0);
            if (!EventBus.getDefault().isRegistered(LiveTrackingFragment.this)) {
                EventBus.getDefault().register(LiveTrackingFragment.this);
            }
            startTracking();
        }
    }

    @Override
    public void onCancel() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onCancel", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // The user chose to keep the other journey: events stop, the flags are reset, and the
            // host activity is closed.
            EventBus.getDefault().unregister(this);
            consentPrompted = false;
            trackingActive = false;
            errorMessage.setText("You are tracking another bus.");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void notifyUnsupported() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "A", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    public boolean isTracking() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint()));
        } else {
            // false until checkTrackingStatus or onProceed sets it.
            return trackingActive;
        }
    }

    public void onEventMainThread(Events.MapRestoreEvent event) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onEventMainThread",
                Events.MapRestoreEvent.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{event})
                    .toPatchJoinPoint());
        } else {
            // Clears the user-moved state and frames with animation forced, so the camera returns
            // to the markers even if the same set was framed before.
            mapRestored = false;
            fitCamera(true);
        }
    }

    @Override
    public void showBusDetails(Double latitude, Double longitude, String busAddress, String bpdpText, String delayText,
                               String etaText, Double journeyPercent, int crossedStatus,
                               int etaStatus, String lastFetchTime) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "a", Double.class, Double.class,
                String.class, String.class, String.class, String.class, Double.class, int.class, int.class,
                String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{latitude, longitude, busAddress, bpdpText, delayText, etaText, journeyPercent,
                            new Integer(crossedStatus), new Integer(etaStatus), lastFetchTime})
                    .toPatchJoinPoint());
        } else {
            // Presenter callback after a successful fetch. It shows the detail panel, fills the
            // texts, rebuilds the map with the bus marker first, adds boarding and user markers
            // according to crossedStatus, frames the camera with animation forced, and re-enables
            // refresh.
            busInfoHolder.setVisibility(View.VISIBLE);
            hideErrorMessage();
            if (mapCallback != null) {
                mapCallback.enableLiveTrackingFullScreen();
            }
            // A section is hidden only when all of its texts are empty.
            if(etaText.isEmpty() && bpdpText.isEmpty()){
                bpdpHolder.setVisibility(View.GONE);
            }else {
                bpdpHolder.setVisibility(View.VISIBLE);
            }
            if(busAddress.isEmpty() && delayText.isEmpty()){
                pastHolder.setVisibility(View.GONE);
            }else {
                pastHolder.setVisibility(View.VISIBLE);
                if(delayText.isEmpty()){
                    delayInfo.setText("");
                    delayInfo.setVisibility(View.GONE);
                }else {
                    delayInfo.setVisibility(View.VISIBLE);
                }
            }

            if (bpdpInfo != null) {
                bpdpInfo.setText(bpdpText);
            }
            if (delayInfo != null) {
                delayInfo.setText(delayText);
            }
            if (bpdpInfo != null) {
                // etaStatus 1 hides the ETA text; any other value shows etaText.
                if(etaStatus == 1)
                    etaInfo.setVisibility(View.GONE);
                else {
                    etaInfo.setVisibility(View.VISIBLE);
                    etaInfo.setText(etaText);
                }
            }
            // This later check sets pastHolder from the address alone and overrides the choice
            // made above: an empty address hides it even when a delay text exists.
            if (busLocationAddress != null) {
                if(busAddress != null && !busAddress.isEmpty()) {
                    pastHolder.setVisibility(View.VISIBLE);
                    busLocationAddress.setText(busAddress);
                }else {
                    pastHolder.setVisibility(View.GONE);
                }
            }
            if (journeyProgress != null && journeyPercent != null && journeyPercent > 0) {
                progressHolder.setVisibility(View.VISIBLE);
                // intValue truncates, so 42.9 becomes 42.
                int progress = new Double(journeyPercent).intValue();
                journeyProgress.setProgress(progress);
            } else {
                progressHolder.setVisibility(View.GONE);
            }
            // Clears both lists and the map, so each answer shows only the newest bus position,
            // and the bus marker added next becomes the first entry.
            if (markerOptionsList != null && markerOptionsList.size() > 0) {
                markerOptionsList.clear();
                googleMap.clear();
            }
            if (markers != null && markers.size() > 0) {
                markers.clear();
            }
            // The bus marker's title is empty, so it never matches the boarding or user titles
            // that other methods search for.
            addMarker(latitude, longitude, in.redbus.android.R.drawable.ic_buses_tmb, "", Loc_Type.IS_BUS);
            handleCrossStatus(crossedStatus);
            fitCamera(true);
            enableRefresh();
            notifyLastFetchTime(lastFetchTime);
        }
    }

    private void handleCrossStatus(int crossedStatus) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "b", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(crossedStatus)})
                    .toPatchJoinPoint());
        } else {
            // Only statuses 1 to 3 lead to markers or host callbacks; any other value leaves the
            // map showing just the bus.
            switch (crossedStatus) {
                case 1:
                    showStatusMarkers(1);
                    break;
                case 2:
                    showStatusMarkers(2);
                    break;
                case 3:
                    showStatusMarkers(3);
                    break;
            }
        }
    }

    // status 1: bus crossed the boarding point, 2: bus not yet crossed it
    private void showStatusMarkers(int status) {
        boolean isCurrentDt = false;
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "c", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(status)})
                    .toPatchJoinPoint());
        } else {
            if (status == 2) {
                isCurrentDt = true;
            } else if (journeyData != null){
                Date journeyDateObject = journeyData.getJourneyDateObject();
                Date date = new Date();
                // Example: a departure 5 min ago leaves 15 − 5 = 10 min, which is positive, so the
                // markers are shown. A departure 20 min ago gives −5 min, and the boarding point
                // is treated as past.
                if (((journeyDateObject.getTime() + (15 * 60 * 1000)) - date.getTime()) > 0){
                    isCurrentDt = true;
                }
            }
            if (isCurrentDt) {
                // Unlike showInitialLocations, one positive coordinate is enough here.
                if (boardingLat > 0 || boardingLng > 0) {
                    LatLng userLatLng = UserLocUpdates.getInstance(getActivity()).getUserLatLng();
                    if (userLatLng != null && userLatLng.latitude > 0 && userLatLng.longitude > 0) {
                        addMarker(userLatLng.latitude, userLatLng.longitude, in.redbus.android.R.drawable.my_location_min, "Your location", Loc_Type.IS_USERLOC);
                    }
                    addMarker(boardingLat, boardingLng, in.redbus.android.R.drawable.loc_pin_green_min, "Your boarding point", Loc_Type.IS_BP);
                }
            } else {
                notifyUnsupportedBoarding();
            }
            // Status 1 always ends by removing the user marker and telling the host the bus
            // crossed; with a past departure this happens twice. Status 2 tells the host the bus
            // has not crossed, and status 3 gets no extra call.
            if (status == 1) {
                notifyUnsupportedBoarding();
            } else if (status == 2) {
                notifyBusNotCrossedBp();
            }
        }
    }

    private void notifyUnsupportedBoarding() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "B", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Removes the user's location from both the map and the camera set, then tells the
            // host the bus crossed the boarding point.
            removeUserLocationMarker();
            if (mapCallback != null) {
                mapCallback.onBusCrossedBp();
            }
        }
    }

    private void notifyBusNotCrossedBp() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "C", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            if (mapCallback != null) {
                mapCallback.onBusNotCrossedBp();
            }
        }
    }

    private void removeUserLocationMarker() {
        MarkerOptions userLoc = null;
        Marker user = null;
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "D", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Matches the title "Your location" ignoring case. When several entries match, only
            // the last one in each list is removed, and the Marker handle stays in markers after
            // it is removed from the map.
            if (markers != null && markers.size() > 0) {
                for (Marker marker : markers) {
                    if (marker.getTitle().equalsIgnoreCase("Your location")) {
                        user = marker;
                    }
                }
            }
            if (user != null) {
                user.remove();
            }
            if (markerOptionsList != null && markerOptionsList.size() > 0) {
                for (MarkerOptions markerOptions : markerOptionsList) {
                    if (markerOptions.getTitle().equalsIgnoreCase("Your location")) {
                        userLoc = markerOptions;
                    }
                }
            }
            if (userLoc != null) {
                markerOptionsList.remove(userLoc);
            }
        }
    }

    @Override
    public void showErrorText(String message) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{message})
                    .toPatchJoinPoint());
        } else {
            // Presenter error path: hides the detail panel, leaves full screen, shows the message
            // and re-enables refresh, which refreshBus had disabled.
            busInfoHolder.setVisibility(View.GONE);
            errorMessage.setText(message);
            if (mapCallback != null) {
                mapCallback.disableLiveTrackingFullScreen();
            }
            showErrorMessage();
            enableRefresh();
        }
    }

    @Override
    public void showErrorResource(int messageRes) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "a", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(messageRes)})
                    .toPatchJoinPoint());
        } else {
            // Same steps as showErrorText, but with a string resource.
            busInfoHolder.setVisibility(View.GONE);
            errorMessage.setText(messageRes);
            if (mapCallback != null) {
                mapCallback.disableLiveTrackingFullScreen();
            }
            showErrorMessage();
            enableRefresh();
        }
    }

    private void showErrorMessage() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "E", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Only changes visibility; callers set the text themselves.
            errorMessage.setVisibility(View.VISIBLE);
        }
    }

    private void hideErrorMessage() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "F", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            errorMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "showProgressBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void hideProgressBar() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "hideProgressBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void showSnackMessage(String msg) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "showSnackMessage", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{msg})
                    .toPatchJoinPoint());
        }
    }

    @Override
    public void showSnackMessage(int msg) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "showSnackMessage", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(msg)})
                    .toPatchJoinPoint());
        }
    }

    @Override
    public void hideSnackMessage() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "hideSnackMessage", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void stopInteraction(boolean stop) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "stopInteraction", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Boolean(stop)})
                    .toPatchJoinPoint());
        }
    }

    public void connectLocationClient() {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Minimal mode only. Any earlier client is disconnected before a new one is built, so
            // at most one client is live; onConnected follows when the connection succeeds.
            if (isAdded()) {
                if (minimalMode) {
                    if (googleApiClient != null) {
                        googleApiClient.disconnect();
                    }
                    googleApiClient = new GoogleApiClient.Builder(getActivity())
                            .addConnectionCallbacks(this)
                            .addApi(LocationServices.API)
                            .build();
                    googleApiClient.connect();
                }
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onConnected", Bundle.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{bundle})
                    .toPatchJoinPoint());
        } else {
            // Asks for high-accuracy updates every 10 s, at most every 5 s. They are requested
            // only when the client is still connected, both permissions are granted (0 is
            // PackageManager.PERMISSION_GRANTED), and the fragment is in minimal mode.
            LocationRequest request = new LocationRequest();
            request.setInterval(10000);
            request.setFastestInterval(5000);
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            if (googleApiClient != null && googleApiClient.isConnected()
                    && ActivityCompat.checkSelfPermission(getActivity(), PERMISSION_ACCESS_FINE_LOCATION) == 0
                    && ActivityCompat.checkSelfPermission(getActivity(), PERMISSION_ACCESS_COARSE_LOCATION) == 0
                    && minimalMode) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, request, this);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onConnectionSuspended", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(i)})
                    .toPatchJoinPoint());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingFragment.class, "onLocationChanged", Location.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{location})
                    .toPatchJoinPoint());
        } else {
            // Uses a single location reading: it draws the user's position and frames the camera
            // with animation forced, then removes the updates so no further readings arrive.
            if (minimalMode) {
                if (location != null) {
                    Double latitude = location.getLatitude();
                    Double longitude = location.getLongitude();
                    addMarker(latitude, longitude, in.redbus.android.R.drawable.my_location_min, "Your location", Loc_Type.IS_USERLOC);
                    fitCamera(true);
                }
            }
            if (googleApiClient != null) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            }
        }
    }

    /**
     * Callbacks to the host activity, stored in onAttach.
     */
    interface RBMapInterface {
        void onBusCrossedBp();

        void onBusNotCrossedBp();

        void enableLiveTrackingFullScreen();

        void disableLiveTrackingFullScreen();

        void onShareClicked();

        void updateLastFetchTime(String msg);
    }

    @EvdezoInclude
    private enum Loc_Type {
        IS_BP,
        IS_DP,
        IS_OTHER,
        IS_BDNG,
        IS_BUS,
        IS_USERLOC
    }

    @EvdezoInclude
    private class GeoCoderThread extends AsyncTask{

        private final String origin, destination;
        private Geocoder geocoder;

        GeoCoderThread(String origin, String destination){
            this.origin = origin;
            this.destination = destination;
        }

        @Override
        protected void onPreExecute() {
            Patch patch = EvdezoCrashReporter.getPatch(GeoCoderThread.class, "onPreExecute", null);
            if (patch != null) {
                if (!patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                            .toPatchJoinPoint());
                } else {
                    super.onPreExecute();
                }
            } else {
                super.onPreExecute();
                geocoder = new Geocoder(getContext());
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            Patch patch = EvdezoCrashReporter.getPatch(GeoCoderThread.class, "doInBackground", Object[].class);
            if (patch != null && !patch.callSuper()) {
                return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{params}).toPatchJoinPoint());
            } else {
                return geocode((String[]) params);
            }
        }

        protected ArrayList<Double> geocode(String... params) {
            Patch patch = EvdezoCrashReporter.getPatch(GeoCoderThread.class, "a", String[].class);
            if (patch != null && !patch.callSuper()) {
                return (ArrayList) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{params}).toPatchJoinPoint());
            } else {
                try {
                    // Asks for up to two matches per name and uses the first. An empty result, an
                    // I/O failure or a null name throws, is caught, and gives null, which
                    // onPostExecute skips.
                    List<Address> source = geocoder.getFromLocationName(origin, 2);
                    List<Address> des = geocoder.getFromLocationName(destination, 2);
                    double sLat = source.get(0).getLatitude();
                    double sLong = source.get(0).getLongitude();
                    double dLat = des.get(0).getLatitude();
                    double dLong= des.get(0).getLongitude();
                    // Fixed order: source latitude, source longitude, destination latitude,
                    // destination longitude. onGeocodeResult reads the values by index.
                    ArrayList<Double> _returnLatLngs = new ArrayList<>();
                    _returnLatLngs.add(sLat);
                    _returnLatLngs.add(sLong);
                    _returnLatLngs.add(dLat);
                    _returnLatLngs.add(dLong);
                    return _returnLatLngs;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            Patch patch = EvdezoCrashReporter.getPatch(GeoCoderThread.class, "onPostExecute", Object.class);
            if (patch != null) {
                if (!patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{result})
                            .toPatchJoinPoint());
                } else {
                    super.onPostExecute(result);
                }
            } else {
                // Runs on the main thread, so markers can be added from here.
                ArrayList<Double> latLngs = (ArrayList<Double>) result;
                if (latLngs != null) {
                    onGeocodeResult(latLngs);
                }
            }
        }

        protected void onGeocodeResult(ArrayList<Double> result) {
            Patch patch = EvdezoCrashReporter.getPatch(GeoCoderThread.class, "a", ArrayList.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{result})
                        .toPatchJoinPoint());
            } else {
                super.onPostExecute(result);
                // Both ends use the boarding pin type, so both join the camera set; their titles
                // are the place names.
                addMarker(result.get(0), result.get(1), in.redbus.android.R.drawable.loc_pin_green_min, journeyData.getSource(), Loc_Type.IS_BP);
                addMarker(result.get(2), result.get(3), in.redbus.android.R.drawable.loc_pin_green_min, journeyData.getDestination(), Loc_Type.IS_BP);
            }
        }
    }
}
