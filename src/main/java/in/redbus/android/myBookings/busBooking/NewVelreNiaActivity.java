/*
 * Shows one booked bus ticket and the services around it: ticket details, tips, live tracking, bus
 * and driver details, hotel cross-sell, a panorama preview, the dropping point alarm and the
 * ticket resend controls. onCreate binds the views, reads the launch extras, builds a
 * VelreNiaPresenter and asks it to fetch the journey from the network or, when offline, from the
 * local database. The presenter then calls back into this activity's view methods, which attach
 * fragments, show or hide cards and buttons and start reminder services. Clicks are routed through
 * onClick either to the presenter or straight to other screens. In confirmation mode the shared
 * BookingDataStore singleton is saved, restored and finally cleared by this screen. Permission
 * results arrive through onGranted, which finishes calendar and contact picker work that earlier
 * calls left pending.
 */
package in.redbus.android.myBookings.busBooking;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tagmanager.DataLayer;

import de.greenrobot.event.EventBus;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.bppano.ExpandedPanoDialog;
import in.redbus.android.busBooking.rbnow.RBNowService;
import in.redbus.android.busBooking.resume.BusResumeSessionController;
import in.redbus.android.crowdSourcing.CrowdSourcingQuestionRetreiver;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.mytrips.ticketDetails.DroppingPointAlarmResponse;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyTrips;
import in.redbus.android.droppingPointAlarmView.DroppingPointAlarmView;
import in.redbus.android.droppingPointAlarmView.GenericTextBoxCheckBoxViewStateChangeListener;
import in.redbus.android.events.BusEvents;
import in.redbus.android.events.Events;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.CrossSellModel;
import in.redbus.android.hotel.model.CrossSellPushDetail;
import in.redbus.android.hotel.model.RoomsInputDetail;
import in.redbus.android.hotel.srp.HotelsListActivity;
import in.redbus.android.hotel.srpv2.adapter.NewHotelRecommendedAdapter;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.mvp.interfaces.VelreNiaInterface;
import in.redbus.android.mvp.network.ModelInteractor;
import in.redbus.android.mvp.presenter.VelreNiaPresenter;
import in.redbus.android.myBookings.busBooking.cancellation_refund.view.CancellationRefundActivity;
import in.redbus.android.notification.LocalNotifier.Scheduler;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.printer.PrintTicketActivity;
import in.redbus.android.rbfirebase.RBFirebaseController;
import in.redbus.android.root.ContactPicker;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.root.ToolbarActivity;
import in.redbus.android.session.RbSessionNetworkManager;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.CalendarEventHandler;
import in.redbus.android.util.ET;
import in.redbus.android.util.L;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.MPermissionListener;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.util.WebviewActivity;
import in.redbus.android.view.RbSnackbar;
import in.redbus.android.view.ScratchCardTileLayout;
import in.redbus.android.yourbus.LiveTrakScreenV2;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

/**
 * Screen for one booked bus ticket. It serves both as the booking confirmation right after payment
 * and as the trip detail opened from the trips list (isFromMyTrips), and is the view side of
 * VelreNiaPresenter. Nearly every method opens with the same hook: when EvdezoCrashReporter
 * returns a patch whose callSuper() is false, the patch runs in place of the body and the method
 * returns without running the code below it.
 */
@EvdezoInclude
public class NewVelreNiaActivity extends ToolbarActivity implements View.OnClickListener, GenericTextBoxCheckBoxViewStateChangeListener, VelreNiaInterface.View, LiveTrackingFragment.RBMapInterface, MPermissionListener {

    public static final String JOUNEY_DETAILS = "JOURNEY DETAILS";
    public static final String DROPPING_TIME = "DROPPING_TIME";
    /**
     * Keys under which forwardBuddyExtras re-publishes this screen's own launch extras on the live
     * tracking intent. Each original extra that is present keeps its value under the matching
     * Buddy_ prefixed name, so the live tracking screen can tell where the user came from and
     * which ticket it belongs to.
     */
    public static final String BUDDY_IS_DP_ALARM_PUSH = "Buddy_IS_DP_ALARM_PUSH";
    public static final String BUDDY_EXTRA_COUNTRY_ISO_NAME = "Buddy_EXTRA_COUNTRY_ISO_NAME";
    public static final String BUDDY_TIN = "Buddy_TIN";
    public static final String BUDDY_NOTIF_TIN = "Buddy_NOTIF_TIN";
    public static final String BUDDY_SHOULD_LAUNCH_HONE_PIP = "Buddy_SHOULD_LAUNCH_HOME_PIP";
    public static final String BUDDY_ISFROM_MYTRIPS = "Buddy_ISFROM_MYTRIPS";
    public static final String BUDDY_IS_UPCOMING = "Buddy_IS_UPCOMING";
    public static final String BUDDY_NOTIF_AUTOSYNC = "Buddy_NOTIF_AUTOSYNC";
    public static final String CROWD_SOURCING_QUESTION_DOWNLOAD = "crowd sourcing question download";
    /**
     * Used as the Bundle key for the crowd sourcing questions URL that scheduleCrowdSourcing
     * passes to CrowdSourcingQuestionRetreiver.
     */
    public static final String CROWD_SOURCING_QUESTON_URL = "crowd sourcing question url";
    /**
     * Wall-clock time in milliseconds, taken in onCreate right after dependency injection and
     * before the layout is inflated.
     */
    long createdAt;
    long timestamp;
    /**
     * Filled by App.getAppComponent().inject(this) at the start of onCreate. It stays null until
     * then, so no code may touch it before that call.
     */
    @Inject
    RbSessionNetworkManager sessionNetworkManager;
    @Inject
    BusResumeSessionController busResumeSessionController;
    /** Id given to the cancel button when it opens the trips screen instead */
    private final int viewTripsButtonId = 8;
    /**
     * Request code for the cancellation screen. Because it is a final int with a constant value,
     * it is a compile-time constant and can serve as a case label in onActivityResult.
     */
    private final int cancellationRequestCode = 100;
    private TipsFragment tipsFragment;
    /**
     * Taken from the "isFromMyTrips" extra. False means confirmation mode, in which onCreate
     * forces isUpcoming to true and this screen saves, restores and clears the BookingDataStore.
     * It also chooses the title, the button set, the analytics source and the back navigation.
     */
    private boolean isFromMyTrips = false;
    /**
     * Read from the "ticket_id" extra, or from "tin" when "ticket_id" is absent. When it is null,
     * onCreate shows an error snackbar and skips the journey fetch, the immigration tip listener
     * and the resume-session notice.
     */
    private String ticketId;
    /**
     * When true, leaving through back or the toolbar home button opens HomeScreen even for a
     * ticket opened from the trips list.
     */
    private boolean shouldLaunchHomePip = false;
    /**
     * Checked once in onCreate. showFeedback shows the ratings prompt only while this stays true.
     */
    private boolean isPlayServicesAvailable = true;
    /**
     * Assigned on every attachLiveTrackingFrag call. The track and direction clicks,
     * startChatService and onGranted all check it before they use it.
     */
    private LiveTrackingFragment liveTrackingFragment;
    private TicketDetailFragment ticketDetailFragment;
    private ProgressBar progressBar;
    /**
     * A single field reused by every attach method. Each one begins a new transaction and commits
     * it right away, so no transaction is kept open between calls.
     */
    private FragmentTransaction fragmentTransaction;
    private LinearLayout trackerContainer;
    private LinearLayout buttonHolder;
    private TextView liveTrackingHeader;
    private TextView lastFetchTime;
    private TextView trackBusText;
    private TextView viewDirectionText;
    private Button cancelBookingButton;
    private Button bookReturnButton;
    private Button floatingTrackBusButton;
    private CardView immigrationTipHolder;
    private CardView velreNiaChatCard;
    private RelativeLayout panoContainer;
    private WebView panoWebView;
    private TextView panoAction;
    private CardView panoCard;
    private CardView ambassadorCard;
    private TextView ambassadorPassengerName;
    private Button shareButton;
    /**
     * Shares its click action with panoAction. Both reach presenter.launchBPPano through onClick.
     */
    private View clickView;
    private VelreNiaPresenter presenter;
    /**
     * Set from "isfrom_upcoming_shortcut". onStart uses it only in confirmation mode, to send the
     * shortcut analytics event.
     */
    private boolean isFromUpcomingShortcut = false;
    /**
     * Built in onCreate and built again in every onResume, so permission checks always use an
     * instance bound to the current activity state.
     */
    private MPermission mPermission;
    /**
     * Created only inside checkPermissionAndCreateCalendarEvent. onGranted reuses it to insert the
     * calendar event after the permissions arrive.
     */
    private CalendarEventHandler calendarEventHandler;
    /**
     * Set to true before the contacts permission is requested. onGranted opens the contact picker
     * and resets the flag once contacts access is granted; when access is already there,
     * startShareFlow resets it at once.
     */
    private boolean pendingContactPicker;
    /**
     * Holds the latest resend countdown so that onDestroy can cancel it.
     */
    private CountDownTimer resendTimer;
    private boolean isUpcoming;
    /**
     * From the "fromDpAlarmPush" extra. setViewForDroppingPointAlarm scrolls to the alarm view
     * when this is set.
     */
    private boolean isFromDpAlarmPush;
    /**
     * From the "Country_Name" extra, falling back to App.getAppCountryISO() when that extra is
     * missing. It is passed to the presenter, the ticket detail fragment and the cancelled-ticket
     * screen.
     */
    private String countryName;
    private LinearLayout driverCardHolder;
    private LinearLayout driverNumberHolder;
    private LinearLayout vehicleNumberHolder;
    private DroppingPointAlarmView droppingPointAlarmView;
    private ScrollView scrollView;
    private TextView driverNumberText;
    private TextView vehicleNumberText;
    private CardView bubbleContainer;
    private TextView bubblePermissionLabel;
    /**
     * Becomes true only in modifyBookReturnForReturnTrip, when a non-empty offer amount is shown
     * on the return button. showHomeScreen copies the offer code only while this holds and the
     * offer feature is on.
     */
    private boolean isReturnOfferApplied;
    /**
     * Set when the book-return button is tapped. onDestroy then keeps the BookingDataStore, so the
     * return booking flow can still read it.
     */
    private boolean isBookReturnClicked;
    /**
     * Listener for the "view all hotels" link in the cross-sell tile. The view's tag carries the
     * city id that createHotelRecommendedAdapter stored there.
     */
    private final View.OnClickListener viewAllHotelsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Inside this anonymous class, getClass() and this refer to the listener, not the
            // activity, so the patch lookup and its target are the listener object.
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view}).toPatchJoinPoint());
                return;
            }
            JourneyFeatureData journeyData = presenter.getJourneyFeatureData();
            // The tag is the city id set in createHotelRecommendedAdapter. It also becomes the
            // hotel search city id below.
            String seaportKey = (String) view.getTag();
            CrossSellPushDetail destinationnPD = HotelUtils.getInstance().getCrossSellPushDetail(journeyData, seaportKey);
            String destination = journeyData.getDestination();
            DateOfJourneyData dateOfJourneyData = new DateOfJourneyData();
            // Check-in is the journey date plus 86,400,000 ms, which is 24 hours, and check-out is
            // one more day after that. A journey time of 22:00 gives check-in at 22:00 on the next
            // day and check-out at 22:00 the day after, so the search covers one night.
            long checkIn = journeyData.getJourneyDateObject().getTime() + 86400000L;
            dateOfJourneyData.setCheckInCheckOut(checkIn, 86400000L + checkIn);
            ArrayList<RoomsInputDetail> roomDetailsList = new ArrayList<RoomsInputDetail>();
            // The seat count must parse as a plain integer string. fillRoomsInputDetail turns it
            // into room entries, which it appends to the empty list.
            HotelUtils.getInstance().fillRoomsInputDetail(Integer.parseInt(journeyData.getNoofSeats()), roomDetailsList);
            HotelInputData hotelInputData = new HotelInputData(destination, roomDetailsList, dateOfJourneyData);
            hotelInputData.setCityId(seaportKey);
            hotelInputData.setCrossSellPushDetail(destinationnPD);
            hotelInputData.setFromCrossSellPush(true);
            // The hotel list screen picks up its search input from HotelDataStore, so the input
            // must be stored there before openHotelsList starts that screen.
            HotelDataStore.getInstance().setHotelInputData(hotelInputData);
            openHotelsList();
        }
    };
    /**
     * Action for the "got it" snackbar shown by showSnackMessageWithAction in confirmation mode.
     * It brings the dropping point alarm into view.
     */
    private final RbSnackbar.SnackActionListener dpAlarmSnackActionListener = new RbSnackbar.SnackActionListener() {
        @Override
        public void onSnackActionPerformed() {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", null);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                return;
            }
            scrollToDroppingPoint();
        }
    };

    /**
     * Sends only analytics. The trips-list case, the one-time or re-booking types and the plain
     * booking funnel each report a different screen name and source.
     */
    @Override
    protected void onStart() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "onStart", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        super.onStart();
        // Any exception from the analytics calls is caught and dropped, so a failure in tracking
        // cannot stop the screen from starting.
        try {
            if (isFromMyTrips) {
                BusEvents.gaOpenScreen("TripDetailsScreen");
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaSourceEvent("my_trips");
            } else {
                // An OTB booking also counts as an OTB-type booking on the next line, so it sends
                // both its own event and the type-specific screen event.
                if (BookingDataStore.getInstance().isOTBBooking())
                    RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendBookingConfirmationScreenSuccessulBookingEvent();
                // Re-booking, LMT and OTB bookings report through gaOTBTypeBookingScreenOpenEvent.
                // Only the remaining plain bookings report "BusBookingConfirmation" and the
                // "booking_funnel" source.
                if (BookingDataStore.getInstance().isReBooking() || BookingDataStore.getInstance().isLMTBooking() || BookingDataStore.getInstance().isOTBBooking())
                    BusEvents.gaOTBTypeBookingScreenOpenEvent(NewVelreNiaActivity.class.getSimpleName());
                else {
                    BusEvents.gaOpenScreen("BusBookingConfirmation");
                    RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaSourceEvent("booking_funnel");
                }
                if (isFromUpcomingShortcut)
                    RBAnalyticsEventDispatcher.getInstance().getShortCutEvents().sendVelreNiaShortcutEvent();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called from attachLiveTrackingFrag once the live tracking fragment has been added. It sets
     * both labels and makes them visible together.
     */
    private void showTrackButtons() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        trackBusText.setText(R.string.track_mybus);
        viewDirectionText.setText(R.string.view_directions_text);
        trackBusText.setVisibility(View.VISIBLE);
        viewDirectionText.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the hotel cross-sell tile from the presenter's CrossSellModel and adds it to the top
     * or bottom container. Any exception while building it is logged to Crashlytics and swallowed,
     * so the rest of the screen is not affected.
     */
    @Override
    public void createHotelRecommendedAdapter(CrossSellModel crossSellModel) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "createHotelRecommendedAdapter", CrossSellModel.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{crossSellModel}).toPatchJoinPoint());
            return;
        }
        try {

            // A configured tile position of 0 places the tile in the top container. Any other
            // value, including negative ones, places it in the bottom one.
            int position = MemCache.getFeatureConfig().getHotelCrossSellTilePos();
            View vgTopLayout = LayoutInflater.from(this).inflate(R.layout.include_hotel_recommendation_container, null);
            LinearLayout layoutLinear;
            if (position == 0)
                layoutLinear = (LinearLayout) findViewById(R.id.cross_sell_container_top);
            else
                layoutLinear = (LinearLayout) findViewById(R.id.cross_sell_container_bottom);
            // The link carries the city id as its tag, which viewAllHotelsClickListener reads when
            // it is tapped.
            vgTopLayout.findViewById(R.id.text_view_all_hotels).setVisibility(View.VISIBLE);
            vgTopLayout.findViewById(R.id.text_view_all_hotels).setTag(crossSellModel.getCityID());
            vgTopLayout.findViewById(R.id.text_view_all_hotels).setOnClickListener(viewAllHotelsClickListener);
            TextView dpName = (TextView) vgTopLayout.findViewById(R.id.text_dp_name);/** Drop up Name*/
            TextView dpLocation = (TextView) vgTopLayout.findViewById(R.id.text_arrival_time_location);/** Drop up Location */
            ViewPager viewPager = (ViewPager) vgTopLayout.findViewById(R.id.vp_slider);
            // Turning off clipToPadding and adding 45 px of side padding lets the neighbouring
            // hotel cards peek in at the edges. The page limit of 2 keeps two pages on each side
            // alive.
            viewPager.setClipToPadding(false);
            viewPager.setOffscreenPageLimit(2);
            viewPager.setPadding(45, 0, 45, 0);
            viewPager.setPageMargin(20);
            vgTopLayout.findViewById(R.id.text_bus_buddy_title).setVisibility(View.VISIBLE);
            // The drop point name is shown only when both the DP details and their location are
            // present. The name is remembered so the arrival line can end with "at <name>".
            JourneyFeatureData journeyData = presenter.getJourneyFeatureData();
            String drop_point_location = "";
            if (journeyData.getDPDetails() != null && journeyData.getDPDetails().getLocation() != null) {
                dpName.setVisibility(View.VISIBLE);
                drop_point_location = journeyData.getDPDetails().getLocation();
                dpName.setText(drop_point_location);
            }
            // Converts a drop time like "...T21:45" from yyyy-MM-dd'T'HH:mm into day, short month
            // name and 21:45 for display. When parsing fails, the exception is dropped and the
            // arrival line stays hidden.
            if (journeyData.getDPDetails() != null && journeyData.getDPDetails().getDateTimeValue() != null) {
                try {
                    String dropOffTime = journeyData.getDPDetails().getDateTimeValue();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
                    Date dropTime = format.parse(dropOffTime);
                    SimpleDateFormat startDateTimeFormatted = new SimpleDateFormat("dd MMM, HH:mm");
                    String dateValue = startDateTimeFormatted.format(dropTime);
                    dpLocation.setVisibility(View.VISIBLE);
                    // When the location is empty the arrival line ends after the hours suffix.
                    // Otherwise it goes on with the "at" string and the drop point name.
                    if (drop_point_location.isEmpty())
                        dpLocation.setText(getString(R.string.text_bus_arrives_on) + " " + dateValue + getString(R.string.text_camel_hrs));
                    else
                        dpLocation.setText(getString(R.string.text_bus_arrives_on) + " " + dateValue + getString(R.string.text_camel_hrs) + " " + getString(R.string.at) + " " + drop_point_location);
                } catch (ParseException parseException) {

                }
            }
            // Set the pager with an adapter
            NewHotelRecommendedAdapter adapter = new NewHotelRecommendedAdapter(NewVelreNiaActivity.this, getSupportFragmentManager(), crossSellModel, presenter.getJourneyFeatureData(), 2);
            // The tile is attached and its container made visible only when at least one hotel is
            // recommended. With an empty list the inflated tile is simply dropped.
            if (crossSellModel.getHotelRecommendedModelList().size() > 0) {
                viewPager.setAdapter(adapter);
                layoutLinear.setVisibility(View.VISIBLE);
                layoutLinear.addView(vgTopLayout);
            }
            // The shown event is sent only in confirmation mode. It is sent even when the list was
            // empty and no tile was added.
            if (!isFromMyTrips)
                BusEvents.sendHotelCrossSellShownEvent(presenter.getJourneyFeatureData(), crossSellModel.getCityID());
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the view-all analytics event and opens the hotel list. The listener has already stored
     * the search input in HotelDataStore before this runs.
     */
    private void openHotelsList() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendViewAllHotelsEvent();
        Intent i = new Intent(NewVelreNiaActivity.this, HotelsListActivity.class);
        startActivity(i);
    }

    /**
     * Shows the panorama card and loads the given URL into its WebView.
     */
    public void showPanoView(String url) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "showPanoView", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{url}).toPatchJoinPoint());
            return;
        }
        panoCard.setVisibility(View.VISIBLE);
        // JavaScript is enabled because the panorama page is loaded into a WebView and rendered
        // there. Zoom controls are turned off so the small card does not show them.
        WebSettings settings = panoWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        panoWebView.getSettings().setBuiltInZoomControls(false);
        panoWebView.getSettings().setDisplayZoomControls(false);
        // The WebView cache is cleared before each load, so every call fetches the page again
        // instead of showing a stored copy.
        panoWebView.clearCache(true);
        panoWebView.loadUrl(url);
    }

    /**
     * Hides the whole panorama card and leaves the WebView's content as it is.
     */
    public void hidePanoView() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "hidePanoView", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        panoCard.setVisibility(View.GONE);
    }

    @Override
    public void showExpandedPano(final String url, final String cropRegion, final String bharatVersion) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "showExpandedPano", String.class, String.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{url, cropRegion, bharatVersion}).toPatchJoinPoint());
            return;
        }
        // The dialog is shown through the activity's framework fragment manager, not the support
        // one, under the tag "PanoView".
        ExpandedPanoDialog.newInstance(url, cropRegion, bharatVersion).show(getFragmentManager(), "PanoView");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "onCreate", Bundle.class);
        // Unlike most methods here, a non-null patch always ends onCreate early. With callSuper
        // true, only super.onCreate runs, and the rest of this body is skipped.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
            return;
        }
        super.onCreate(savedInstanceState);
        // Injection comes first so that the injected controller and network manager are ready
        // before any later step can use them.
        App.getAppComponent().inject(this);
        createdAt = System.currentTimeMillis();
        // Every findViewById below depends on this layout, so each binding must come after
        // setContentView.
        setContentView(R.layout.activity_bus_buddy);
        L.debug("on create bus buddy activity 1");
        progressBar = (ProgressBar) findViewById(R.id.pb_bus_buddy);
        liveTrackingHeader = (TextView) findViewById(R.id.live_tracking_holder_header);
        lastFetchTime = (TextView) findViewById(R.id.last_fetch_time);
        trackBusText = (TextView) findViewById(R.id.trackbus);
        viewDirectionText = (TextView) findViewById(R.id.view_direction);
        trackerContainer = (LinearLayout) findViewById(R.id.tracker_container);
        bookReturnButton = (Button) findViewById(R.id.book_return_ticket);
        floatingTrackBusButton = (Button) findViewById(R.id.floating_track_bus);
        cancelBookingButton = (Button) findViewById(R.id.cancel_booking);
        buttonHolder = (LinearLayout) findViewById(R.id.button_holder);
        bubbleContainer = (CardView) findViewById(R.id.bubble_container);
        immigrationTipHolder = (CardView) findViewById(R.id.immigration_tip_holder);
        bubblePermissionLabel = (TextView) findViewById(R.id.bubble_permission_label);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        droppingPointAlarmView = (DroppingPointAlarmView) findViewById(R.id.dropping_pt_alarm_view);
        driverNumberText = (TextView) findViewById(R.id.driver_number);
        vehicleNumberText = (TextView) findViewById(R.id.vehicle_number);
        driverCardHolder = (LinearLayout) findViewById(R.id.driver_card_holder);
        driverNumberHolder = (LinearLayout) findViewById(R.id.driver_number_holder);
        vehicleNumberHolder = (LinearLayout) findViewById(R.id.vehicle_number_holder);
        panoContainer = (RelativeLayout) findViewById(R.id.pano_container);
        panoWebView = (WebView) findViewById(R.id.pano_static_view);
        panoAction = (TextView) findViewById(R.id.pano_action);
        panoCard = (CardView) findViewById(R.id.pano_card);
        clickView = findViewById(R.id.click_view);
        ambassadorCard = (CardView) findViewById(R.id.ambassadorCard);
        ambassadorPassengerName = (TextView) findViewById(R.id.ambassadorPassengerName);
        shareButton = (Button) findViewById(R.id.shareButton);
        // Share, panorama and chat clicks all go to this activity's onClick, which tells them
        // apart by view id.
        shareButton.setOnClickListener(this);
        velreNiaChatCard = (CardView) findViewById(R.id.card_view);
        clickView.setOnClickListener(this);
        panoAction.setOnClickListener(this);

        velreNiaChatCard.setOnClickListener(this);

        mPermission = new MPermission(this);
        // The result is read once here. showFeedback later uses it to decide whether to show the
        // ratings prompt.
        isPlayServicesAvailable = Utils.isGooglePlayServicesOkay(this);
        if (getIntent().getExtras() != null) {
            shouldLaunchHomePip = getIntent().getBooleanExtra(BUDDY_SHOULD_LAUNCH_HONE_PIP, false);
            isFromMyTrips = getIntent().getBooleanExtra("isFromMyTrips", false);
            isUpcoming = getIntent().getBooleanExtra("isUpcoming", false);
            // Newer launches pass "ticket_id", while notification launches pass "tin". Both end in
            // the same ticketId field, and "ticket_id" wins when both are present.
            ticketId = getIntent().hasExtra("ticket_id") ? getIntent().getStringExtra("ticket_id") : getIntent().getStringExtra("tin");
            countryName = getIntent().getStringExtra("Country_Name");
            isFromUpcomingShortcut = getIntent().getBooleanExtra("isfrom_upcoming_shortcut", false);
            if (countryName == null)
                countryName = App.getAppCountryISO();
            isFromDpAlarmPush = getIntent().getBooleanExtra("fromDpAlarmPush", false);
        }
        // Title and buttons depend only on isFromMyTrips, so they are set up before the journey
        // data arrives.
        updateTitle(isFromMyTrips);
        updateButtons(isFromMyTrips);
        if (!isFromMyTrips) {
            // A fresh confirmation is always upcoming, whatever the extras say.
            isUpcoming = true;
            BusEvents.sendBookingConfirmationEvent(getClass().getSimpleName());
            if (BookingDataStore.getInstance().isOTBBooking()) {
                BookingDataStore bookingDataStore = BookingDataStore.getInstance();
                RBFirebaseController.logOtbCardName(bookingDataStore.getCardName());
                try {
                    BusEvents.onOTBConfirmation(bookingDataStore.getSourceCity().getName(), bookingDataStore.getDestCity().getName(), bookingDataStore.getDateOfJourneyData().getDateOfJourney(1), bookingDataStore.getSelectedBus().getTravelsName(), bookingDataStore.getCardName());
                } catch (Exception e) {
                }
            }
            // The crashed-store copy is dropped first, and then any state saved by
            // onSaveInstanceState is restored, so the store reflects this activity's own saved
            // bundle.
            BookingDataStore.clearCrashedBookingDataStore();
            BookingDataStore.getInstance().handleOnRestoreSavedInstance(savedInstanceState);
        }
        // Is true only when the "auto_sync" extra is present and true. It tells the presenter that
        // the screen was opened from a push notification.
        boolean isfromPushNoti = getIntent().hasExtra("auto_sync") && getIntent().getBooleanExtra("auto_sync", false);
        // The presenter is built after all extras are read, because it takes the ticket id, the
        // push flag, the mode and the country.
        presenter = new VelreNiaPresenter(this, ticketId, isfromPushNoti, isFromMyTrips, this, countryName);
        registerEventBus();
        // Asks the presenter about the return offer only when the feature config enables it. The
        // presenter can then report an amount through modifyBookReturnForReturnTrip.
        if (isBookReturnOfferEnabled()) {
            presenter.checkBookReturnWithTINOffer();
        }
        // Without a ticket id nothing can be fetched. The error snackbar is anchored on the button
        // holder.
        if (ticketId == null) {
            RbSnackbar.showError(buttonHolder, getString(R.string.oops_something_went_wrong), 0);
        } else {
            // Uses the network when it is reachable and falls back to the local database
            // otherwise. The source is passed by the enum constant's name.
            if (Utils.isNetworkAvailable(this)) {
                presenter.fetchJourneyDetails(this, ModelInteractor.Source.NETWORK.name());
            } else
                presenter.fetchJourneyDetails(this, ModelInteractor.Source.DB.name());
            Events.getInstance().trackGaEvent("openScreen", DataLayer.mapOf("screenName", getClass().getSimpleName()));

            // The cancel button is hidden only for trips-list tickets while cancellation is
            // disabled in the feature config. In confirmation mode updateButtons has already
            // hidden it.
            if (!MemCache.getFeatureConfig().isTicketCancellationEnabled() && isFromMyTrips)
                hideCancelButton();

            // A separate anonymous listener, so its patch lookup uses the listener's own class.
            immigrationTipHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view}).toPatchJoinPoint());
                        return;
                    }
                    openImmigrationTips();
                }
            });
            // Tells the resume-session controller which ticket was booked. This is reached only
            // when a ticket id is present.
            busResumeSessionController.onBookingConfirmed(ticketId);
        }
    }

    /**
     * Works only while online; when offline it shows a toast instead. Contact access is requested
     * through MPermission before the contact picker is opened.
     */
    private void startShareFlow() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if (Utils.isNetworkAvailable(this)) {
            BusEvents.sendNotifyContactsEvent();
            RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendNotifyContactsClickEvent();
            // The flag is set before the request. When permission is already held, the branch
            // below clears it and opens the picker at once. Otherwise onGranted opens the picker
            // later and clears the flag.
            pendingContactPicker = true;
            if (mPermission.checkAndRequest(MPermission.Permission.CONTACTS)) {
                pendingContactPicker = false;
                openContactPicker();
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendContactPickerOpenedEvent();
            }
        } else
            Toast.makeText(this, this.getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only when the feature config exists and enables the book-return-with-TIN offer.
     * A patch that replaces the body has its result converted to a boolean.
     */
    private boolean isBookReturnOfferEnabled() {
        boolean result = false;
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            result = Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        } else {
            if (MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().isBookReturnWithTinOfferEnabled()) {
                return true;
            } else
                return false;
        }
        return result;
    }

    /**
     * Trips-list tickets get the trip title and subtitle. Confirmations get the confirmation title
     * and no subtitle.
     */
    private void updateTitle(boolean isFromMyTrips) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "a", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{isFromMyTrips}).toPatchJoinPoint());
            return;
        }
        if (isFromMyTrips) {
            setTitle(getString(R.string.bus_buddy_tittle));
            setSubtitle(R.string.bus_buddy_subtittle);
        } else {
            setTitle(this.getString(R.string.title_activity_confirm_booking_screen));
            hideSubTitle();
        }
    }

    /**
     * Replaces the toolbar subtitle with the booking request text.
     */
    public void setMimSubtitle() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "setMimSubtitle", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        setSubtitle(R.string.booking_request);
    }

    /**
     * Sets which bottom buttons are visible for each mode. In confirmation mode it does nothing
     * unless the store has a selected bus.
     */
    private void updateButtons(boolean isFromMyTrips) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "b", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{isFromMyTrips}).toPatchJoinPoint());
            return;
        }
        // From the trips list, both return and cancel are shown, and the floating track button is
        // hidden.
        if (isFromMyTrips) {
            floatingTrackBusButton.setVisibility(View.GONE);
            bookReturnButton.setVisibility(View.VISIBLE);
            cancelBookingButton.setVisibility(View.VISIBLE);
        } else {
            // The inner check repeats the outer null test on purpose of the selected bus only;
            // nothing changes when no bus was selected.
            BookingDataStore bookingDataStore = BookingDataStore.getInstance();
            if (bookingDataStore != null) {
                if (bookingDataStore != null && bookingDataStore.getSelectedBus() != null) {
                    floatingTrackBusButton.setVisibility(View.GONE);
                    bookReturnButton.setVisibility(View.VISIBLE);
                    cancelBookingButton.setVisibility(View.GONE);
                    // Here the argument is always false, so only the confirmation branch of
                    // updateButtonText runs, turning the hidden cancel button into a "view trips"
                    // button.
                    updateButtonText(isFromMyTrips);
                }
            }
        }
    }

    /**
     * In confirmation mode the cancel button becomes "view trips" and gets viewTripsButtonId. From
     * then on onClick sends its clicks to openMyTrips instead of the cancel case.
     */
    private void updateButtonText(boolean isFromMyTrips) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "c", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{isFromMyTrips}).toPatchJoinPoint());
            return;
        }
        if (isFromMyTrips) {
            bookReturnButton.setText(R.string.book_return);
            cancelBookingButton.setText(R.string.cancel_ticket);
        } else {
            bookReturnButton.setText(R.string.book_return);
            cancelBookingButton.setText(R.string.view_trips);
            // Changing the id moves this button's clicks from the R.id.cancel_booking case to the
            // viewTripsButtonId case.
            cancelBookingButton.setId(viewTripsButtonId);
        }
    }

    /**
     * A new intent that reaches this running activity is replayed as a fresh launch, and this
     * instance is finished. onCreate then reads the new extras from scratch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "onNewIntent", Intent.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{intent}).toPatchJoinPoint());
            return;
        }
        super.onNewIntent(intent);
        startActivity(intent);
        finish();
    }

    /**
     * Recreates the permission helper each time the activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "onResume", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        super.onResume();
        mPermission = new MPermission(this);
    }

    /**
     * Stops the presenter's request and any resend countdown, so neither can call back into a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "onDestroy", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        super.onDestroy();
        presenter.cancelRequest();
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        // The shared booking data is cleared only in confirmation mode, and only when book return
        // was not tapped. The return booking still needs that data.
        if (!(isFromMyTrips || isBookReturnClicked))
            BookingDataStore.getInstance().clearAllData();
    }

    /**
     * From the trips list without the home flag, back only finishes this screen. In every other
     * case it also opens HomeScreen and clears the booking data.
     */
    @Override
    public void onBackPressed() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "onBackPressed", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // super.onBackPressed already finishes the activity by default. The steps below only add
        // navigation and cleanup on top of that.
        super.onBackPressed();
        ET.trackBackButtonEvent();
        if (isFromMyTrips && !shouldLaunchHomePip)
            if (isFromMyTrips)
                finish();
            else
                openHomeScreen();
        else {
            openHomeScreen();
            BookingDataStore.getInstance().clearAllData();

        }
        // Removes a fragment tagged "lev" if the support fragment manager still holds one.
        Fragment liveTrackingFragment = getSupportFragmentManager().findFragmentByTag("lev");
        if (null != liveTrackingFragment) {
            getSupportFragmentManager().beginTransaction().remove(liveTrackingFragment).commit();
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK starts HomeScreen as the root of a new task and
     * removes the old back stack, this screen included.
     */
    private void openHomeScreen() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "e", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        Intent intent = new Intent(this, HomeScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * One handler for all click sources registered with this activity. Views are told apart by id,
     * and unknown ids fall to the default case.
     */
    @Override
    public void onClick(View v) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "onClick", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
            return;
        }
        switch (v.getId()) {
            case R.id.floating_track_bus:
                openLiveTrakScreen();
                break;
            case R.id.book_return_ticket:
                // Recorded before the network check, so onDestroy keeps the booking data even if
                // the return flow fails.
                isBookReturnClicked = true;
                // An offline tap only shows a toast. The analytics and the presenter call below
                // still run.
                if (!Utils.isNetworkAvailable(this)) {
                    Toast.makeText(this, this.getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                }
                BusEvents.gaBookReturnClicked();
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaReturnBookingEvent();
                presenter.handleBookReturnClick();
                break;
            case R.id.cancel_booking:
                if (!Utils.isNetworkAvailable(this)) {
                    Toast.makeText(this, this.getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                }
                ET.trackTicketCancellationEvent();
                BusEvents.gaCancelledTicketClicked();
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaCancelTicketEvent();
                presenter.handleCancelClick();
                break;
            case R.id.shareButton:
                BusEvents.sendShareTicketEvent();
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendVelreNiaShareTicketEvent(null);
                // Share goes through the print-ticket screen with action 2, the same path as the
                // share menu item.
                openPrintTicket(2);
                break;
            // The static panorama overlay and its action label both open the boarding point
            // panorama.
            case R.id.click_view:
                presenter.launchBPPano();
                break;
            case R.id.pano_action:
                presenter.launchBPPano();
                break;
            case R.id.trackbus:
                BusEvents.sendTrackBusEvent();
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendTrackBusClickEvent();
                // Live tracking opens only when the fragment reports that it is within its time
                // window. Otherwise the "not ready" snackbar appears under the track label.
                if (liveTrackingFragment != null && liveTrackingFragment.isWithinTimeWindow()) {
                    openLiveTrakScreen();
                } else {
                    RbSnackbar.showInfo(trackBusText, getString(R.string.live_tracking_not_ready_msg), 0);
                }
                break;
            case R.id.view_direction:
                BusEvents.sendViewDirectionsEvent();
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaViewDirectionEvent();
                // Directions need an added live tracking fragment. Without one the analytics
                // events are sent and nothing else happens.
                if (liveTrackingFragment != null && liveTrackingFragment.isAdded()) {
                    ET.trackGetDirections();
                    liveTrackingFragment.openDirections();
                }
                break;
            case R.id.bubble_permission_label:
                if (liveTrackingFragment != null)
                    startBub();
                break;
            // Toggles between expanded and collapsed using the view's tag. A view with no tag
            // turns into the string "null" here, so its first tap takes the collapse branch and
            // sets "tag_expand".
            case R.id.layout_ticket_summary:
                if (String.valueOf(v.getTag()).equalsIgnoreCase("tag_expand")) {
                    v.setTag("tag_collapse");
                    if (ticketDetailFragment != null)
                        ticketDetailFragment.showMore();
                } else {
                    v.setTag("tag_expand");
                    if (ticketDetailFragment != null)
                        ticketDetailFragment.showLess();
                }
                break;
            case R.id.card_view:
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaChatClickedEvent();
                presenter.launchVelreNiaChat();
                break;
            case R.id.more_clickable_text:
                showMoreTips();
                break;
            case R.id.less_clickable_text:
                showLessTips();
                break;
            // Clicks land here only after updateButtonText has given the cancel button this id.
            case viewTripsButtonId:
                openMyTrips();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a WebView screen with the immigration tips title and the URL from the URL config.
     */
    private void openImmigrationTips() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "f", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        Intent webviewIntent = new Intent(NewVelreNiaActivity.this, WebviewActivity.class);
        webviewIntent.putExtra("url_title", this.getString(R.string.immigration_tips));
        webviewIntent.putExtra("immigration_tip_url", MemCache.getURLConfig().getImmigrationTipsUrl());
        startActivity(webviewIntent);
    }

    /**
     * Opens the trips list and then clears the booking data, since a confirmation left this way no
     * longer needs it.
     */
    private void openMyTrips() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "g", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        ET.trackOverFlowOptionMyTrips();
        startActivity(new Intent(this, MyTrips.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        BookingDataStore.getInstance().clearAllData();
    }

    /**
     * Opens the cancellation screen for this ticket, passing the current journey data. Its result
     * returns to onActivityResult under cancellationRequestCode.
     */
    @Override
    public void openCancellationScreen() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "openCancellationScreen", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        Intent intent = new Intent(this, NewCancellationScreen.class);
        intent.putExtra("ticket_id", ticketId);
        intent.putExtra("JourneyDetails", presenter.getJourneyFeatureData());
        startActivityForResult(intent, cancellationRequestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Leaves the button visible but not clickable, with the heading colour as its background.
     * enableCancelButton reverses both.
     */
    @Override
    public void disableCancelButton() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "disableCancelButton", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        cancelBookingButton.setClickable(false);
        cancelBookingButton.setBackgroundColor(ContextCompat.getColor(this, R.color.card_headings));
    }

    /**
     * Removes the cancel button from the layout entirely, unlike disableCancelButton, which keeps
     * it on screen.
     */
    public void hideCancelButton() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "hideCancelButton", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        cancelBookingButton.setVisibility(View.GONE);
    }

    /**
     * The ratings prompt appears only when Play Services was found in onCreate.
     */
    @Override
    public void showFeedback() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "showFeedback", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if (isPlayServicesAvailable)
            showRatingsPrompt();
    }

    /**
     * Gives the presenter a Context, which is this activity unless a patch supplies another.
     */
    public Context getViewContext() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "getViewContext", null);
        if (patch != null && !patch.callSuper()) {
            return (Context) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else
            return this;
    }

    /**
     * Asks for calendar, contacts and location in one request. The event is inserted right away
     * only when checkAndRequest reports true; otherwise onGranted inserts it later with the
     * handler created here.
     */
    @Override
    public void checkPermissionAndCreateCalendarEvent(JourneyFeatureData journeyFeatureData) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "checkPermissionAndCreateCalendarEvent", JourneyFeatureData.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{journeyFeatureData}).toPatchJoinPoint());
            return;
        }
        try {
            calendarEventHandler = new CalendarEventHandler();
            if (mPermission.checkAndRequest(new MPermission.Permission[]{MPermission.Permission.CALENDAR, MPermission.Permission.CONTACTS, MPermission.Permission.LOCATION})) {
                calendarEventHandler.insertEvent(journeyFeatureData.getDestination(), journeyFeatureData.getTravelsName(), journeyFeatureData.getBPDetails().getAddress(), journeyFeatureData.getBPDetails().getDateTimeValue());
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendCalenderInviteEvent();
            }
        } catch (Exception e) {
            L.debug("Unable to insert event in calendar " + e);
        }

    }

    /**
     * Asks Utils to show the ratings prompt with this activity as its context.
     */
    private void showRatingsPrompt() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "h", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if (this != null) {
            Utils.triggerRatingsPrompt(this);
        }
    }

    /**
     * Location is requested only for trips-list tickets. When it is granted, onGranted connects
     * the live tracking location client.
     */
    @Override
    public void askLocationPermission() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "askLocationPermission", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if (isFromMyTrips && mPermission != null) {
            mPermission.checkAndRequest(MPermission.Permission.LOCATION);
        }
    }

    /**
     * Builds the live tracking launch from the presenter's journey data. Nothing happens while
     * that data is null.
     */
    private void openLiveTrakScreen() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "i", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        JourneyFeatureData journeyFeatureData1 = presenter.getJourneyFeatureData();
        if (null != journeyFeatureData1) {
            Intent liveTIntent = new Intent(this, LiveTrakScreenV2.class);
            // Missing boarding or dropping coordinates are sent as empty strings, not null.
            liveTIntent.putExtra("bploc", journeyFeatureData1 != null && journeyFeatureData1.getBPDetails() != null && journeyFeatureData1.getBPDetails().getLatlang() != null ? journeyFeatureData1.getBPDetails().getLatlang() : "");
            liveTIntent.putExtra("dploc", journeyFeatureData1 != null && journeyFeatureData1.getDPDetails() != null && journeyFeatureData1.getDPDetails().getLatLong() != null ? journeyFeatureData1.getDPDetails().getLatLong() : "");
            liveTIntent.putExtra("ybsno", journeyFeatureData1.getYBServiceId());
            liveTIntent.putExtra("yb_bpid", Integer.toString(journeyFeatureData1.getBPDetails().getId()));
            liveTIntent.putExtra("yb_dpid", journeyFeatureData1.getDPDetails().getId());
            liveTIntent.putExtra("phone", AuthUtils.getUserPhone());
            liveTIntent.putExtra("yb_oid", journeyFeatureData1.getYBOperatorId());
            String driverNumber = "";
            // The call number falls back in order: the driver card number, then the boarding point
            // contact, then customer care. With no driver number and a null BP contact, the
            // customer care mobile is used.
            if (journeyFeatureData1.getDriverCard() != null && journeyFeatureData1.getDriverCard().getDriverNumber() != null && !journeyFeatureData1.getDriverCard().getDriverNumber().isEmpty())
                driverNumber = journeyFeatureData1.getDriverCard().getDriverNumber();
            else {
                if (journeyFeatureData1 != null && journeyFeatureData1.getBPDetails() != null && journeyFeatureData1.getBPDetails().getContactNo() != null)
                    driverNumber = journeyFeatureData1.getBPDetails().getContactNo();
                if (driverNumber.isEmpty())
                    driverNumber = MemCache.getCommonConfig().getCustomerCare().getMobileNumber();
            }
            liveTIntent.putExtra("callnum", driverNumber);
            liveTIntent.putExtra("bpadd", journeyFeatureData1.getBPDetails().getLandmark() != null ? journeyFeatureData1.getBPDetails().getLandmark() : "");
            liveTIntent.putExtra("dpadd", journeyFeatureData1.getDPDetails().getLandmark() != null ? journeyFeatureData1.getDPDetails().getLandmark() : "");
            liveTIntent.putExtra("bname", journeyFeatureData1.getTravelsName() != null ? journeyFeatureData1.getTravelsName() : "");
            liveTIntent.putExtra("ticket_id", ticketId);
            liveTIntent.putExtra("bpsch", journeyFeatureData1.getBPDetails().getTime());
            liveTIntent.putExtra("dpsch", journeyFeatureData1.getDPDetails().getTime());
            String bpName = journeyFeatureData1.getBPDetails().getLocation() != null ? journeyFeatureData1.getBPDetails().getLocation() : "";
            liveTIntent.putExtra("bpname", bpName);
            // Copies this screen's own launch extras under Buddy_ keys, so the tracking screen
            // knows the ticket and how this screen was opened.
            forwardBuddyExtras(getIntent(), liveTIntent);
            startActivity(liveTIntent);
        }
    }

    /**
     * Makes the bottom button row visible.
     */
    @Override
    public void showButtonHolder() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "showButtonHolder", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        buttonHolder.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the clickable state, visibility and brand colour that disableCancelButton or
     * hideCancelButton took away.
     */
    @Override
    public void enableCancelButton() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "enableCancelButton", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        cancelBookingButton.setClickable(true);
        cancelBookingButton.setVisibility(View.VISIBLE);
        cancelBookingButton.setBackgroundColor(ContextCompat.getColor(this, R.color.brand_color));
    }

    /**
     * Shows the live tracking container; hideMapContainer removes it again.
     */
    @Override
    public void showMapContainer() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "showMapContainer", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        trackerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMapContainer() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "hideMapContainer", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        trackerContainer.setVisibility(View.GONE);
    }

    @Override
    public void showHomeScreen(boolean isRtoOperator) {
        // This version's book-return home screen does not tell RTO operators apart.
        showHomeScreen();
    }

    // The resend and scratch-card views of activity_bus_buddy, driven as OldVelreNiaActivity (same layout) does.
    @Override
    public void showOrHideScratchCardTile(GenericPromotion genericPromotion) {
        // The scratch-card tile lives in the shared layout and is looked up on each call, not kept
        // in a field.
        ScratchCardTileLayout scratchCardTileLayout = findViewById(R.id.layoutScratchCardPromotion);
        // The tile shows only when all hold: a promotion exists, scratch cards are enabled, a
        // confirmation block exists, its show flag is true and its first message is non-null. Any
        // other case hides the tile.
        if (genericPromotion != null && MemCache.getFeatureConfig().isScratchCardEnabled() && genericPromotion.getConfirmation() != null
                && genericPromotion.getConfirmation().getShow() && genericPromotion.getConfirmation().getMessageOne() != null) {
            scratchCardTileLayout.setVisibility(View.VISIBLE);
            scratchCardTileLayout.setTitle(genericPromotion.getConfirmation().getMessageOne());
            scratchCardTileLayout.setInstruction(genericPromotion.getConfirmation().getMessageTwo());
            scratchCardTileLayout.loadScratchCardTypeImage(genericPromotion.getConfirmation().getImageOne());
            RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendScratchCardEvent();
        } else {
            scratchCardTileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Re-enables the send controls and shows the ticket email address in the header. The
     * countdown's onFinish calls this too.
     */
    @Override
    public void enableSMSAndEmailLayout() {
        setResendEnabled(true);
        ((TextView) findViewById(R.id.header)).setText(getString(R.string.ticket_sent_to, presenter.getJourneyFeatureData().getEmailId()));
    }

    /**
     * Only hides the resend progress bar. The enabled state of the controls is left unchanged.
     */
    @Override
    public void errorOnEmailSMSLayout() {
        findViewById(R.id.resendProgressBar).setVisibility(View.GONE);
    }

    /**
     * Resends are blocked for 30 s with a countdown in the header.
     */
    @Override
    public void startTimerForEmailSMSLayout() {
        setResendEnabled(false);
        // Counts down 30,000 ms in steps of 1,000 ms. The field keeps the newest timer so
        // onDestroy can cancel it.
        resendTimer = new CountDownTimer(30000, 1000) {
            // Whole seconds come from integer division. 29,600 ms left gives 29, shown as "00 m
            // :29 s" inside the can-resend text.
            public void onTick(long millisUntilFinished) {
                ((TextView) findViewById(R.id.header)).setText(String.format(getString(R.string.can_resend), String.format("00 m :%02d s", millisUntilFinished / 1000)));
            }

            // When the countdown ends, the controls are enabled again and the header goes back to
            // the email text.
            public void onFinish() {
                enableSMSAndEmailLayout();
            }
        }.start();
    }

    /**
     * Sets the SMS layout and both send buttons to the same enabled state and always hides the
     * progress bar. The info header is visible only while sending is disabled.
     */
    private void setResendEnabled(boolean enabled) {
        findViewById(R.id.resendProgressBar).setVisibility(View.GONE);
        findViewById(R.id.sms_layout).setEnabled(enabled);
        findViewById(R.id.send_email_button).setEnabled(enabled);
        findViewById(R.id.send_sms_button).setEnabled(enabled);
        findViewById(R.id.infoHeader).setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens HomeScreen's bus search for a return trip. When the offer is on and applied, the
     * ticket number is first copied as the offer code.
     */
    @Override
    public void showHomeScreen() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "showHomeScreen", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if (isBookReturnOfferEnabled() && isReturnOfferApplied) {
            copyOfferCode();
            RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaBookReturnEvent(true);
        } else RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaBookReturnEvent(false);
        Intent intent = new Intent(this, HomeScreen.class);
        if (!isFromMyTrips)
            ET.trackTikcetDetailsReturnTicketBooking();

        // The journey data is read once and used both for the cities and for the return flag.
        JourneyFeatureData journeyFeatureData1 = presenter.getJourneyFeatureData();
        try {
            // The cities are swapped for the return trip: the journey's destination becomes
            // SOURCE_CITY and its source becomes DESTINATION_CITY. The ids must parse as longs.
            intent.putExtra("SOURCE_CITY", MemCache.getCityByCityId(Long.parseLong(journeyFeatureData1.getDestinationId())));
            intent.putExtra("DESTINATION_CITY", MemCache.getCityByCityId(Long.parseLong(journeyFeatureData1.getSourceId())));
            intent.putExtra("book_return", true);
            intent.putExtra("screen_action", HomeScreen.Screen.BUS.ordinal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // IS_RETURN_TRIP is added only when journey data exists.
        if (null != journeyFeatureData1) {
            intent.putExtra("IS_RETURN_TRIP", true);
        }
        // CLEAR_TOP reuses a HomeScreen already in the task and removes the activities above it,
        // this screen included.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    /**
     * Collapses the tips list in the fragment that attachTipsFragment attached or found.
     */
    private void showLessTips() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "j", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        tipsFragment.showLess();
    }

    /**
     * Subscribes this activity to the default EventBus. Any exception from register, such as one
     * for a second registration, is swallowed.
     */
    private void registerEventBus() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "k", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    /**
     * Adds the ticket detail fragment under tag "jd" only when none exists, so a re-created
     * activity keeps the restored fragment.
     */
    @Override
    public void attachTicketDetailFragment() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "attachTicketDetailFragment", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        Fragment tickerDetailFragment = getSupportFragmentManager().findFragmentByTag("jd");
        if (null == tickerDetailFragment) {
            ticketDetailFragment = TicketDetailFragment.newInstance(presenter.getJourneyFeatureData(), false, isUpcoming, countryName, getIntent().getBooleanExtra("is_card_eligible_for_offer", false));
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.ticket_detail_holder, ticketDetailFragment, "jd");
            // commitAllowingStateLoss lets the commit go through even when the presenter's
            // callback arrives after the state was saved.
            fragmentTransaction.commitAllowingStateLoss();
            ticketDetailFragment.showBottomBar();
        }
    }

    /**
     * Fills the PNR, ticket number and fare inside the ticket detail fragment's view, after a
     * short wait.
     */
    @Override
    public void setUpPnrAndFareLayout() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "setUpPnrAndFareLayout", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Waits 500 ms on the main thread, since a committed fragment transaction runs
        // asynchronously and the fragment's view may not exist yet.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    return;
                }
                // Stops when the fragment is missing or not yet added, so getView is only read
                // from an attached fragment.
                if (null == ticketDetailFragment || !ticketDetailFragment.isAdded())
                    return;
                RelativeLayout pnr = (RelativeLayout) ticketDetailFragment.getView().findViewById(R.id.pnr_layout);
                RelativeLayout ticketRoot = (RelativeLayout) ticketDetailFragment.getView().findViewById(R.id.ticket_root);
                TextView pnrNo = (TextView) ticketDetailFragment.getView().findViewById(R.id.pnrNo);
                TextView ticketNo = (TextView) ticketDetailFragment.getView().findViewById(R.id.ticketNo);
                TextView totalFare = (TextView) ticketDetailFragment.getView().findViewById(R.id.totalFare);
                RelativeLayout myPnrBackground = (RelativeLayout) ticketDetailFragment.getView().findViewById(R.id.bus_detail_view);
                LinearLayout detailHolder = (LinearLayout) ticketDetailFragment.getView().findViewById(R.id.detail_holder);
                JourneyFeatureData journeyFeatureData = presenter.getJourneyFeatureData();
                if (null != journeyFeatureData) {
                    myPnrBackground.setBackgroundResource(0);
                    pnr.setVisibility(View.VISIBLE);
                    pnrNo.setText(journeyFeatureData.getPnrNo());
                    ticketNo.setText(journeyFeatureData.getTicketNo());
                    // The fare amount is turned into text by concatenation with an empty string.
                    totalFare.setText("" + journeyFeatureData.getTicketFare().getAmount());
                    detailHolder.setBackgroundResource(0);
                }
            }
        }, 500);
    }

    /**
     * Shows the tips holder and makes sure exactly one fragment tagged "tips" backs it.
     */
    @Override
    public void attachTipsFragment(JourneyFeatureData journeyFeatureData) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "attachTipsFragment", JourneyFeatureData.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{journeyFeatureData}).toPatchJoinPoint());
            return;
        }
        findViewById(R.id.tips_holder).setVisibility(View.VISIBLE);
        tipsFragment = TipsFragment.newInstance(journeyFeatureData, presenter.isDOJToday(), presenter.isDOJTomorrow());
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("tips");
        // A new fragment is added only when none tagged "tips" exists. Otherwise tipsFragment is
        // pointed at the existing one, which showMoreTips / showLessTips then call.
        if (null == fragment) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.tips_holder, tipsFragment, "tips");
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            tipsFragment = (TipsFragment) fragment;
        }
    }

    /**
     * Attaches live tracking under tag "lv" and shows the tracker, bubble card and track buttons.
     * All of this is skipped while the activity is finishing.
     */
    @Override
    public void attachLiveTrackingFrag() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "attachLiveTrackingFrag", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if (isFinishing())
            return;
        // Below Android M no overlay permission is needed, so the label offers the bubble
        // directly. From M on, the same label is used only after draw permission was recorded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || SharedPreferenceManager.isDrawPermissionGiven())
            bubblePermissionLabel.setText(getString(R.string.draw_bubble));
        RBAnalyticsEventDispatcher.getInstance().getLiveTrackingEvents().sendLiveTrackingShownEvent();
        // Show live tracking here
        liveTrackingFragment = LiveTrackingFragment.newInstance(presenter.getJourneyFeatureData(), null, ticketId, presenter.getBusTrackingData(), presenter.getTrackingStatus(), false, true);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("lv");
        if (null == fragment) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.live_tracking_holder, liveTrackingFragment, "lv");
            fragmentTransaction.commitAllowingStateLoss();
            findViewById(R.id.tracker_container).setVisibility(View.VISIBLE);
            bubbleContainer.setVisibility(View.VISIBLE);
            // The bus tracking header appears only when GPS is enabled and the boarding point has
            // non-empty coordinates.
            if (presenter.getJourneyFeatureData().isGPSEnabled()) {
                if (!presenter.getJourneyFeatureData().getBPDetails().getLatlang().isEmpty())
                    liveTrackingHeader.setText(R.string.bus_tracking_info);
            }
            showTrackButtons();
        }
    }

    /**
     * Hides the track label and bubble card together; showTrackMyBus restores both.
     */
    @Override
    public void hideTrackMyBus() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "hideTrackMyBus", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        trackBusText.setVisibility(View.GONE);
        bubbleContainer.setVisibility(View.GONE);
    }

    /**
     * Used by enableLiveTrackingFullScreen to bring back the track label and bubble card.
     */
    public void showTrackMyBus() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "showTrackMyBus", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        trackBusText.setVisibility(View.VISIBLE);
        bubbleContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the bus detail holder and adds a BusDetailsFragment under "bd" only when none is
     * there.
     */
    @Override
    public void attachBusDetailsFrag() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "attachBusDetailsFrag", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        findViewById(R.id.bus_detail_holder).setVisibility(View.VISIBLE);
        BusDetailsFragment busDetailsFragment = BusDetailsFragment.newInstance(presenter.getJourneyFeatureData());
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("bd");
        if (null == fragment) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.bus_detail_holder, busDetailsFragment, "bd");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Expands the tips list to show all advice.
     */
    private void showMoreTips() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "l", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        tipsFragment.showAllAdvice();
    }

    /**
     * Handles results from the cancellation screen and the contact picker. Any other request code
     * or a non-OK result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "onActivityResult", int.class, int.class, Intent.class);
        // As in onCreate, a non-null patch ends the method here; with callSuper true only the
        // super call runs.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{requestCode, resultCode, data}).toPatchJoinPoint());
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case cancellationRequestCode:
                switch (resultCode) {
                    case RESULT_OK:
                        // A successful cancellation tells the store to call the preference API
                        // again and then moves on to the cancelled-ticket flow.
                        BookingDataStore.getInstance().setShouldHitPreferenceAPI(true);
                        cancelRefundFlow();
                        break;
                }
                break;
            // 3001 is the request code openContactPicker uses. An OK result only confirms with a
            // toast that the contacts were notified.
            case 3001:
                switch (resultCode) {
                    case RESULT_OK:
                        Toast.makeText(this, this.getString(R.string.contacts_notified), Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
        }

    }

    private void cancelRefundFlow() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "m", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        /** Cancellation succeeded: open the matching ticket details screen and close this one */
        if (!(!MemCache.getFeatureConfig().isRefundCancellationFallbackEnabled() && MemCache.getFeatureConfig().isRefundCancellationEnabled())) {
            // The condition is true when the refund fallback is on or refund cancellation is off.
            // Only refund enabled together with the fallback off leads to
            // CancellationRefundActivity.
            Intent intent = new Intent(NewVelreNiaActivity.this, VelreNiaV3Activity.class);
            intent.putExtra("ticket_id", ticketId);
            intent.putExtra("IsCancelled", true);
            intent.putExtra("Country_Name", countryName);
            startActivity(intent);
        } else {
            // Only the ticket id is passed, without the country or cancelled flag that the other
            // screen receives.
            Intent intent = new Intent(NewVelreNiaActivity.this, CancellationRefundActivity.class);
            intent.putExtra("ticket_id", ticketId);
            startActivity(intent);
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // This screen finishes after the next one starts, and the cancelled state is saved last.
        finish();
        SharedPreferenceManager.setTicketCancelledState(true);
    }

    /**
     * Inflates the ticket menu and always returns true unless a patch supplies the result.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = false;
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "onCreateOptionsMenu", Menu.class);
        if (patch != null && !patch.callSuper()) {
            result = Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{menu}).toPatchJoinPoint()));
        } else {
            getMenuInflater().inflate(R.menu.menu_velrenia, menu);
            /** Hide print if not supported */
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                menu.findItem(R.id.menu_print).setVisible(false);
            // Print stays visible from KitKat on; below it the item was hidden just above, since
            // the platform print framework starts at that API level.
            return true;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = true;
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "onOptionsItemSelected", MenuItem.class);
        if (patch != null && !patch.callSuper()) {
            result = Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{item}).toPatchJoinPoint()));
        } else {
            switch (item.getItemId()) {
                // The home button opens HomeScreen for confirmations, or when the home flag is
                // set, and always finishes. It returns true at once, without calling super.
                case android.R.id.home:
                    if (!isFromMyTrips || shouldLaunchHomePip)
                        openHomeScreen();
                    // Both share and print break out here, and the method returns what
                    // super.onOptionsItemSelected returns.
                    finish();
                    return true;
                case R.id.menu_share:
                    BusEvents.sendShareTicketEvent();
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendVelreNiaShareTicketEvent(null);
                    openPrintTicket(2);
                    break;
                case R.id.menu_print:
                    BusEvents.gaPrintTicketClicked();
                    RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaPrintTicket();
                    openPrintTicket(1);
                    break;
                default:
                    break;
            }
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /** menuAction 1 prints the ticket, any other value shares it */
    private void openPrintTicket(int menuAction) {
        // Uses the ticket number from the journey data, not the ticketId field. Without journey
        // data or a ticket number, an error snackbar appears instead.
        if (presenter.getJourneyFeatureData() != null && presenter.getJourneyFeatureData().getTicketNo() != null) {
            Intent printTicketIntent = new Intent(this, PrintTicketActivity.class);
            printTicketIntent.putExtra("ticket_id", presenter.getJourneyFeatureData().getTicketNo());
            // Values other than 1 become 2, so the print screen only ever gets 1 or 2.
            printTicketIntent.putExtra("menu_action", menuAction == 1 ? 1 : 2);
            startActivity(printTicketIntent);
        } else
            this.showSnackMessage(getString(R.string.oops_something_went_wrong));
    }

    /**
     * Shows the loading indicator; hideProgressBar hides it again.
     */
    @Override
    public void showProgressBar() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "showProgressBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "hideProgressBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // INVISIBLE hides the bar but keeps its space in the layout, unlike GONE.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSnackMessage(String message) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "showSnackMessage", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{message}).toPatchJoinPoint());
            return;
        }
        // Snackbars are anchored on the live tracking header view.
        RbSnackbar.showMessage(findViewById(R.id.live_tracking_holder_header), message, 0);
    }

    @Override
    public void showSnackMessage(int stringId) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "showSnackMessage", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{stringId}).toPatchJoinPoint());
            return;
        }
        RbSnackbar.showMessage(findViewById(R.id.live_tracking_holder_header), getString(stringId), 0);
    }

    /**
     * Smooth-scrolls so the dropping point alarm appears just below the top edge.
     */
    private void scrollToDroppingPoint() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "n", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        scrollView.setSmoothScrollingEnabled(true);
        // The target is the view's top plus dp2px(-10), that is 10 dp higher. At a scale of 2 px
        // per dp, a top of 800 px gives 780 px.
        scrollView.smoothScrollTo(0, droppingPointAlarmView.getTop() + Utils.dp2px(-10));
    }

    /**
     * In confirmation mode the message comes with a "got it" action that scrolls to the alarm.
     * From the trips list it is a plain snackbar.
     */
    @Override
    public void showSnackMessageWithAction(int stringId) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "showSnackMessageWithAction", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{stringId}).toPatchJoinPoint());
            return;
        }
        if (!isFromMyTrips)
            RbSnackbar.showWithAction(findViewById(R.id.live_tracking_holder_header), getString(stringId), getString(R.string.got_it), dpAlarmSnackActionListener);
        else
            showSnackMessage(getString(stringId));
    }

    @Override
    public void hideSnackMessage() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "hideSnackMessage", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
    }

    @Override
    public void stopInteraction(boolean block) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "stopInteraction", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{block}).toPatchJoinPoint());
            return;
        }
    }

    /**
     * Hides the "view directions" label.
     */
    public void hideShowDirectionText() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "hideShowDirectionText", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        viewDirectionText.setVisibility(View.GONE);
    }

    @Override
    public void onGranted(MPermission.Permission permission) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "onGranted", MPermission.Permission.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{permission}).toPatchJoinPoint());
            return;
        }
        // Runs once for each permission granted. Each check below is independent, so one grant can
        // set off several of them.
        L.debug("permission granted in booking confirmation screen " + permission);
        // The calendar event is inserted once both calendar and contacts are granted. Errors,
        // including the case where no calendar handler was created, are caught and logged.
        if (mPermission.isGranted(MPermission.Permission.CALENDAR) && mPermission.isGranted(MPermission.Permission.CONTACTS))
            try {
                calendarEventHandler.insertEvent(presenter.getJourneyFeatureData().getDestination(), presenter.getJourneyFeatureData().getTravelsName(), presenter.getJourneyFeatureData().getBPDetails().getAddress(), presenter.getJourneyFeatureData().getBPDetails().getDateTimeValue());
            } catch (Exception e) {
                L.debug("Unable to insert event in calendar" + e);
            }
        // Finishes a share that startShareFlow left waiting for contacts access.
        if (pendingContactPicker && mPermission.isGranted(MPermission.Permission.CONTACTS)) {
            pendingContactPicker = false;
            openContactPicker();
        }
        // Connect google play service client
        if (permission == MPermission.Permission.LOCATION)
            if (liveTrackingFragment != null && liveTrackingFragment.isAdded())
                liveTrackingFragment.connectLocationClient();
    }

    /**
     * Opens the contact picker for this ticket with request code 3001, which onActivityResult
     * checks.
     */
    private void openContactPicker() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "o", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        Intent intent = new Intent(this, ContactPicker.class);
        // REORDER_TO_FRONT brings an existing ContactPicker forward instead of stacking a second
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("ticketNo", ticketId);
        intent.putExtra("contactPicker", 1);
        startActivityForResult(intent, 3001);
    }

    /**
     * A denial is only logged; any pending share or calendar work stays undone.
     */
    @Override
    public void onDenied(MPermission.Permission permission) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "onDenied", MPermission.Permission.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{permission}).toPatchJoinPoint());
            return;
        }
        L.debug("permission denied in booking confirmation screen " + permission);
    }

    /**
     * Saves the booking store only in confirmation mode, the same case in which onCreate restores
     * it from the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "onSaveInstanceState", Bundle.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{outState}).toPatchJoinPoint());
            return;
        }
        if (!isFromMyTrips)
            BookingDataStore.getInstance().handleOnSaveInstanceState(outState);
        // The store's data is written into outState before the framework saves its own state.
        super.onSaveInstanceState(outState);
    }

    /**
     * Same effect as hideShowDirectionText: the directions label is removed from the layout.
     */
    @Override
    public void hideViewDirection() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "hideViewDirection", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        viewDirectionText.setVisibility(View.GONE);
    }

    public void showShareTicket() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "showShareTicket", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
    }

    /**
     * Schedules the MMR notification only when boarding point details exist. The timing is taken
     * from the boarding date-time value.
     */
    @Override
    public void scheduleMMRNotification(JourneyFeatureData journeyFeatureData) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "scheduleMMRNotification", JourneyFeatureData.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{journeyFeatureData}).toPatchJoinPoint());
            return;
        }
        if (journeyFeatureData != null && journeyFeatureData.getBPDetails() != null)
            Scheduler.scheduleMMRNotification(NewVelreNiaActivity.this, journeyFeatureData.getBPDetails().getDateTimeValue(), journeyFeatureData.getTicketNo(), journeyFeatureData.getCountry());
    }

    /**
     * Starts the question download service only when crowd sourcing and MMR are both enabled and
     * the user is signed in.
     */
    @Override
    public void scheduleCrowdSourcing() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "scheduleCrowdSourcing", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if (MemCache.getFeatureConfig().isCrowdSourcingEnabled() && MemCache.getFeatureConfig().isMMREnabled() && AuthUtils.isUserSignedIn()) {
            Bundle bundle = new Bundle();
            bundle.putString(CROWD_SOURCING_QUESTON_URL, MemCache.getURLConfig().getCrowdSourcingQuestionsUrl());
            // An explicit ACTION_SYNC intent aimed at CrowdSourcingQuestionRetreiver, with the
            // questions URL in the extras.
            Intent intent = new Intent(Intent.ACTION_SYNC, null, this, CrowdSourcingQuestionRetreiver.class);
            intent.putExtras(bundle);
            startService(intent);
        }
    }

    /**
     * The journey reminder is scheduled only when the boarding point and its date-time value both
     * exist.
     */
    @Override
    public void scheduleJourneyReminderNotification(JourneyFeatureData journeyFeatureData) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "scheduleJourneyReminderNotification", JourneyFeatureData.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{journeyFeatureData}).toPatchJoinPoint());
            return;
        }
        if (journeyFeatureData != null && journeyFeatureData.getBPDetails() != null && journeyFeatureData.getBPDetails().getDateTimeValue() != null) {
            Scheduler.scheduleJourneyReminderService(this, journeyFeatureData.getBPDetails().getDateTimeValue(), journeyFeatureData.getTicketNo());
        }
    }

    /**
     * Schedules the cross-country service from the boarding time, using the destination.
     */
    @Override
    public void triggerCrossCountryPush(JourneyFeatureData journeyFeatureData) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "triggerCrossCountryPush", JourneyFeatureData.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{journeyFeatureData}).toPatchJoinPoint());
            return;
        }
        Scheduler.scheduleCrossCountryService(NewVelreNiaActivity.this, journeyFeatureData.getBPDetails().getDateTimeValue(), journeyFeatureData.getDestination());
    }


    /**
     * Makes the immigration tip card visible. onCreate has already set its click listener when a
     * ticket id was present.
     */
    @Override
    public void showImmigrationTips() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "showImmigrationTips", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        immigrationTipHolder.setVisibility(View.VISIBLE);
    }

    /**
     * Left-aligns the driver number row before it sets the text.
     */
    @Override
    public void setDriverNumber(String msg) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "setDriverNumber", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{msg}).toPatchJoinPoint());
            return;
        }
        alignDriverNumberLeft();
        driverNumberText.setText(msg);
    }

    /**
     * Sets the vehicle number text only; its holder's visibility is left unchanged.
     */
    @Override
    public void setVehivleNumber(String msg) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "setVehivleNumber", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{msg}).toPatchJoinPoint());
            return;
        }
        vehicleNumberText.setText(msg);
    }

    /**
     * Hides the driver number row; the rest of the driver card stays as it is.
     */
    @Override
    public void hideDriverNumberHolder() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "hideDriverNumberHolder", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        driverNumberHolder.setVisibility(View.GONE);
    }

    @Override
    public void hideVehicleNumberHolder() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "hideVehicleNumberHolder", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        vehicleNumberHolder.setVisibility(View.GONE);
    }

    /**
     * Gives the presenter's visibility value, such as View.VISIBLE or View.GONE, straight to the
     * driver card holder.
     */
    @Override
    public void showOrHideDriverCardHolder(int visibility) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "showOrHideDriverCardHolder", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{visibility}).toPatchJoinPoint());
            return;
        }
        driverCardHolder.setVisibility(visibility);
    }

    /**
     * Aligns the driver number row's contents to the left.
     */
    private void alignDriverNumberLeft() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "p", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        driverNumberHolder.setGravity(Gravity.LEFT);
    }

    @Override
    protected void startChatService(boolean canDrawOverlay) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "startChatService", boolean.class);
        // As in onCreate, a non-null patch ends the method; with callSuper true only the inherited
        // startChatService runs.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{canDrawOverlay}).toPatchJoinPoint());
            } else {
                super.startChatService(canDrawOverlay);
            }
            return;
        }
        // Without overlay permission, the label only asks for that permission and no service is
        // started.
        if (!canDrawOverlay) {
            bubblePermissionLabel.setText(getString(R.string.track_by_bubble_permission));
        } else {
            bubblePermissionLabel.setText(getString(R.string.draw_bubble));
            // Does nothing more while RBNowService is already bound, so a running bubble is not
            // started twice.
            if (!RBNowService.isBound) {
                BusEvents.sendBubbleClickEvent();
                // Outside the tracking time window, a "not ready" event and snackbar appear
                // instead of the bubble.
                if (!liveTrackingFragment.isWithinTimeWindow()) {
                    BusEvents.sendLiveTrackingNotReadyEvent(getString(R.string.live_tracking_not_ready_msg));
                    RbSnackbar.showInfo(trackBusText, getString(R.string.live_tracking_not_ready_msg), 0);
                } else {
                    BusEvents.sendBubbleStartedEvent();
                    // The ticket is saved before the service starts, and the service gets the
                    // ticket id in its intent.
                    SharedPreferenceManager.saveLiveTrackTicket(presenter.getJourneyFeatureData());
                    Intent chatService = new Intent(this, RBNowService.class);
                    chatService.putExtra("ticket_id", ticketId);
                    startService(chatService);
                }
            }
        }
    }

    /**
     * Shows the dropping point alarm view. From the trips list the check state comes from the
     * server response; otherwise it comes from the config default.
     */
    @Override
    public void setViewForDroppingPointAlarm(JourneyFeatureData journeyFeatureData, DroppingPointAlarmResponse response) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "setViewForDroppingPointAlarm", JourneyFeatureData.class, DroppingPointAlarmResponse.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{journeyFeatureData, response}).toPatchJoinPoint());
            return;
        }
        BusEvents.sendDropAlarmShownEvent();
        if (isFromMyTrips) {
            droppingPointAlarmView.setAlarmChecked(response.getResponseDetails().getAlarmStatus(), isFromMyTrips);
        } else {
            droppingPointAlarmView.setAlarmChecked(MemCache.getFeatureConfig().isDpAlarmChecked(), isFromMyTrips);
        }
        droppingPointAlarmView.setVisibility(View.VISIBLE);
        // When the screen was opened from an alarm push, it scrolls so the alarm view is in sight.
        if (isFromDpAlarmPush)
            scrollToDroppingPoint();

    }

    /**
     * Hides the alarm's progress indicator.
     */
    @Override
    public void hideDroppingPointAlarmElements() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "hideDroppingPointAlarmElements", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        droppingPointAlarmView.updateProgressState(View.INVISIBLE, true);
    }

    /**
     * Flips the alarm check box back after an update fails.
     */
    @Override
    public void revertCheckBoxState() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "revertCheckBoxState", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        droppingPointAlarmView.toggleCheckBoxSilently();
    }

    /**
     * Shows the alarm's progress indicator and asks the presenter to save the new state. The
     * enabled event is sent only when the box was checked.
     */
    @Override
    public void updateCheckBoxState(boolean isChecked) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "updateCheckBoxState", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{isChecked}).toPatchJoinPoint());
            return;
        }
        droppingPointAlarmView.updateProgressState(View.VISIBLE, false);
        presenter.updateDropAlarm(isChecked);
        if (isChecked) {
            RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendDropAlarmEnabledEvent();
        }
    }

    /**
     * Adds the offer amount to the return button and marks the offer as applied. An empty amount
     * changes nothing.
     */
    @Override
    public void modifyBookReturnForReturnTrip(String amount) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "modifyBookReturnForReturnTrip", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{amount}).toPatchJoinPoint());
            return;
        }
        // With an amount of "50", the button reads the book-return text, a space, then "50".
        if (bookReturnButton != null && amount.length() > 0) {
            isReturnOfferApplied = true;
            bookReturnButton.setText((getResources().getString(R.string.book_return)) + " " + amount);
        }
    }

    /**
     * Shows the ambassador card with the passenger name, but only in confirmation mode for an
     * ambassador booking.
     */
    @Override
    public void showAmbassadorCard() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "showAmbassadorCard", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if (!isFromMyTrips && BookingDataStore.getInstance().isAmbassadorBooking()) {
            ambassadorCard.setVisibility(View.VISIBLE);
            ambassadorPassengerName.setText(presenter.getJourneyFeatureData().getName());
            RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendAmbassadorEvent();
        }
    }

    /**
     * Makes the chat card visible; its clicks go through onClick to presenter.launchVelreNiaChat.
     */
    @Override
    public void showVelreNiaChat() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "showVelreNiaChat", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        velreNiaChatCard.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the ticket number to the clipboard under the key "BOOK_RETURN_OFFER_CODE" and reports
     * it with the offer-copied message. Nothing is copied without a presenter and journey data.
     */
    private void copyOfferCode() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "q", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if (presenter != null && presenter.getJourneyFeatureData() != null) {
            String copyContent = presenter.getJourneyFeatureData().getTicketNo();
            String copyKey = "BOOK_RETURN_OFFER_CODE";
            Utils.copyToClipboard(App.getContext(), copyContent, copyKey, getResources().getString(R.string.offer_copied), true);
        }
    }

    /**
     * Starts the share flow, which needs a network connection and contacts access.
     */
    @Override
    public void onShareClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "onShareClicked", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        startShareFlow();
    }

    /**
     * Hides the track label and bubble card through hideTrackMyBus.
     */
    @Override
    public void disableLiveTrackingFullScreen() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "disableLiveTrackingFullScreen", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        hideTrackMyBus();
    }

    /**
     * Brings back the track label and bubble card through showTrackMyBus.
     */
    @Override
    public void enableLiveTrackingFullScreen() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "enableLiveTrackingFullScreen", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        showTrackMyBus();
    }

    /**
     * Null or empty times leave the previous text in place. "5 min ago" becomes "Last updated 5
     * min ago".
     */
    @Override
    public void updateLastFetchTime(String time) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "updateLastFetchTime", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{time}).toPatchJoinPoint());
            return;
        }
        if (time == null || time.isEmpty())
            return;
        lastFetchTime.setText("Last updated " + time);
    }

    /**
     * Once the bus has passed the boarding point, directions to it are no longer offered.
     */
    @Override
    public void onBusCrossedBp() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "onBusCrossedBp", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if (viewDirectionText != null)
            viewDirectionText.setVisibility(View.GONE);
    }

    /**
     * Shows the directions label again while the bus has not reached the boarding point.
     */
    @Override
    public void onBusNotCrossedBp() {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "onBusNotCrossedBp", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if (viewDirectionText != null)
            viewDirectionText.setVisibility(View.VISIBLE);
    }

    /**
     * Copies only the extras that the launch intent actually holds. Absent keys stay absent on the
     * target intent instead of being written as defaults.
     */
    private void forwardBuddyExtras(Intent buddyIntent, Intent lvSmoothTransitionIntent) {
        Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity.class, "a", Intent.class, Intent.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{buddyIntent, lvSmoothTransitionIntent}).toPatchJoinPoint());
            return;
        }
        if (buddyIntent.hasExtra("isFromMyTrips")) {
            lvSmoothTransitionIntent.putExtra(NewVelreNiaActivity.BUDDY_ISFROM_MYTRIPS, buddyIntent.getBooleanExtra("isFromMyTrips", false));
        }
        if (buddyIntent.hasExtra("isUpcoming")) {
            lvSmoothTransitionIntent.putExtra(NewVelreNiaActivity.BUDDY_IS_UPCOMING, buddyIntent.getBooleanExtra("isUpcoming", false));
        }
        // "ticket_id" and "tin" are forwarded separately, so the target can still tell a normal
        // launch from a notification launch.
        if (buddyIntent.hasExtra("ticket_id")) {
            lvSmoothTransitionIntent.putExtra(NewVelreNiaActivity.BUDDY_TIN, buddyIntent.getStringExtra("ticket_id"));
        }
        if (buddyIntent.hasExtra("tin")) {
            lvSmoothTransitionIntent.putExtra(NewVelreNiaActivity.BUDDY_NOTIF_TIN, buddyIntent.getStringExtra("tin"));
        }
        if (buddyIntent.hasExtra("Country_Name")) {
            lvSmoothTransitionIntent.putExtra(NewVelreNiaActivity.BUDDY_EXTRA_COUNTRY_ISO_NAME, buddyIntent.getStringExtra("Country_Name"));
        }
        if (buddyIntent.hasExtra("fromDpAlarmPush")) {
            lvSmoothTransitionIntent.putExtra(NewVelreNiaActivity.BUDDY_IS_DP_ALARM_PUSH, buddyIntent.getBooleanExtra("fromDpAlarmPush", false));
        }
        if (buddyIntent.hasExtra("auto_sync")) {
            lvSmoothTransitionIntent.putExtra(NewVelreNiaActivity.BUDDY_NOTIF_AUTOSYNC, buddyIntent.getBooleanExtra("auto_sync", false));
        }
    }
}
