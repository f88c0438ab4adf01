/*
 * Shows the confirmation and trip-detail screen for one booked bus ticket, in one of two modes
 * chosen by the isFromMyTrips extra: straight after a booking, or opened from the trips list.
 * onCreate reads the intent extras, sets up the header, the scratch-card celebration and the
 * buttons, then builds a VelreNiaPresenter and asks it to load journey details from the network or
 * the local DB. The presenter calls back through the VelreNiaInterface.View methods to attach
 * fragments, reveal cards and drive the resend SMS/email panel. In booking mode the shared
 * BookingDataStore singleton holds the funnel state: it is restored in onCreate, saved in
 * onSaveInstanceState, and cleared on back, on destroy (unless Book Return was tapped) or when
 * View Trips is chosen. Clicks from several views land in one onClick switch keyed on view id.
 */
package in.redbus.android.myBookings.busBooking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.appbar.AppBarLayout;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.analytics.EventSource;
import com.lorralin.core.entities.common.RTOSearchData;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.MPermissionListener;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.bppano.ExpandedPanoDialog;
import in.redbus.android.busBooking.velrenia.entities.VelreNiaItemState;
import in.redbus.android.busBooking.velrenia.ui.items.VelreNiaMessageItemModel;
import in.redbus.android.busBooking.velrenia.ui.items.VelreNiaSafetyPlusItemModel;
import in.redbus.android.busBooking.velrenia.ui.items.VelreNiaSocialDistanceItemModel;
import in.redbus.android.busBooking.resume.BusResumeSessionController;
import in.redbus.android.crowdSourcing.CrowdSourcingQuestionRetreiver;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyTrips;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mvp.interfaces.VelreNiaInterface;
import in.redbus.android.mvp.presenter.VelreNiaPresenter;
import in.redbus.android.myBookings.LocalAmenitiesPushScheduler;
import in.redbus.android.myBookings.LocalRestStopPushScheduler;
import in.redbus.android.myBookings.LocalUgcPushHelper;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.paymentv3.common.FenbenorUtils;
import in.redbus.android.rbfirebase.RBFirebaseController;
import in.redbus.android.root.ToolbarActivity;
import in.redbus.android.session.RbSessionNetworkManager;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.CalendarEventHandler;
import in.redbus.android.util.ET;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.util.WebviewActivity;
import in.redbus.android.view.RbSnackbar;
import in.redbus.android.view.ScratchCardTileLayout;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as three things at once: a permission callback target for MPermission, the presenter's
 * view, and the single click listener for views wired up in onCreate and showResendEmailSmsLayout.
 */
@Deprecated
public class OldVelreNiaActivity extends ToolbarActivity implements MPermissionListener, VelreNiaInterface.View, View.OnClickListener {

    /**
     * Public string keys for extras and bundles. Within this class only
     * BUDDY_SHOULD_LAUNCH_HONE_PIP and CROWD_SOURCING_QUESTON_URL are read or written; onCreate
     * reads its other extras through literal keys.
     */
    public static final String JOUNEY_DETAILS = "JOURNEY DETAILS";
    public static final String DROPPING_TIME = "DROPPING_TIME";
    public static final String BUDDY_IS_UPCOMING = "Buddy_IS_UPCOMING";
    public static final String BUDDY_TIN = "Buddy_TIN";
    public static final String BUDDY_NOTIF_TIN = "Buddy_NOTIF_TIN";
    public static final String BUDDY_NOTIF_AUTOSYNC = "Buddy_NOTIF_AUTOSYNC";
    public static final String BUDDY_ISFROM_MYTRIPS = "Buddy_ISFROM_MYTRIPS";
    public static final String BUDDY_SHOULD_LAUNCH_HONE_PIP = "Buddy_SHOULD_LAUNCH_HOME_PIP";
    public static final String BUDDY_IS_DP_ALARM_PUSH = "Buddy_IS_DP_ALARM_PUSH";
    public static final String BUDDY_EXTRA_COUNTRY_ISO_NAME = "Buddy_EXTRA_COUNTRY_ISO_NAME";
    public static final String CROWD_SOURCING_QUESTON_URL = "crowd sourcing question url";
    public static final String CROWD_SOURCING_QUESTION_DOWNLOAD = "crowd sourcing question download";

    /**
     * isFromMyTrips selects the screen mode for the whole lifecycle. isUpcoming is forced to true
     * in booking mode. shouldLaunchHomePip makes back and Up go to the home screen even in trips
     * mode.
     */
    public boolean isUpcoming, isFromMyTrips = false, shouldLaunchHomePip = false;
    /**
     * isGooglePlayServicesOkay is computed once in onCreate and gates the rating prompt in
     * showFeedback.
     */
    public boolean isGooglePlayServicesOkay = true, isFromUpcomingShortcut;

    /**
     * Recreated in onResume as well as in onCreate, so permission callbacks always run against a
     * fresh helper.
     */
    public MPermission permissionHelper;
    public CalendarEventHandler calendarEventHandler;
    /**
     * Taken from the "ticket_id" extra, or from "tin" when that extra is absent. When it stays
     * null, onCreate shows an error snackbar and stops before fetching journey details.
     */
    public String ticketId;
    /**
     * Falls back to the app's country ISO when the extra is missing, and is passed on to both the
     * presenter and TicketDetailFragment.
     */
    public String countryName;
    public boolean isCardEligibleForOffer;
    /**
     * When true and scratch cards are enabled, it triggers the celebration overlay in onCreate; it
     * also suppresses the rating prompt in showFeedback.
     */
    public boolean isScratchEarned;

    /**
     * Set only when attachTicketDetailFragment adds a new fragment, so it can be null after
     * recreation; onClick and setUpPnrAndFareLayout check it before use.
     */
    public TicketDetailFragment ticketDetailFragment;
    public TipsFragment tipsFragment;

    public CardView smsLayout;
    public TextView sendSmsButton, sendEmailButton, headerText, infoHeaderView;
    public ProgressBar progressBar, resendProgressBar;
    /**
     * One shared field, overwritten by each attach method; every transaction is committed right
     * after it is built.
     */
    public FragmentTransaction fragmentTransaction;
    public LinearLayout buttonHolder;
    public Button bookReturnButton, cancelBookingButton;
    public CardView immigrationTipsCard;
    public CardView chatCard;
    public WebView panoWebView;
    public TextView panoActionView;
    public CardView panoCard;
    public CardView ambassadorCard;
    public TextView ambassadorPassengerNameView;
    public View clickView;
    /**
     * isBookReturnClicked stops onDestroy from clearing BookingDataStore, so the return-trip
     * search can still read the booking. isBookReturnModified is set once the return offer text is
     * appended, and makes showHomeScreen copy the ticket number as the offer code.
     */
    public boolean isBookReturnClicked, isBookReturnModified;
    public long startTimeMillis, pausedTimeMillis;
    public VelreNiaPresenter presenter;
    public AppBarLayout appBarLayout;
    public LottieAnimationView scratchCardAnimation;
    public TextView scratchCardText;
    /**
     * Created by startTimerForEmailSMSLayout and cancelled in onDestroy, so no tick callback runs
     * after the activity's views are gone.
     */
    private CountDownTimer resendTimer;

    @Inject
    RbSessionNetworkManager sessionNetworkManager;

    /**
     * Informed of the confirmed ticket near the end of onCreate; injection on the first line after
     * super.onCreate must happen before that call.
     */
    @Inject
    BusResumeSessionController resumeSessionController;

    /**
     * Builds the whole screen in a fixed order. It binds views, reads extras, shows the optional
     * celebration, sets titles and buttons, prepares booking-mode state and creates the presenter.
     * Only then does it check ticketId and start the fetch. Creating the presenter before the
     * ticketId check keeps onDestroy's presenter.cancelRequest() valid even when the screen bails
     * out early.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        // Records the time the screen opened.
        startTimeMillis = System.currentTimeMillis();
        setContentView(R.layout.activity_bus_buddy);
        L.d("on create bus buddy activity 1");
        progressBar = findViewById(R.id.progressBar);
        bookReturnButton = findViewById(R.id.book_return_ticket);
        cancelBookingButton = findViewById(R.id.cancel_booking);
        buttonHolder = findViewById(R.id.button_holder);
        immigrationTipsCard = findViewById(R.id.immigrationtips);
        ScrollView scrollView = findViewById(R.id.scrollView);
        RelativeLayout panoContainer = findViewById(R.id.pano_container);
        panoWebView = findViewById(R.id.pano_static_view);
        panoActionView = findViewById(R.id.pano_action);
        panoCard = findViewById(R.id.pano_card);
        clickView = findViewById(R.id.click_view);
        ambassadorCard = findViewById(R.id.ambassadorCard);
        ambassadorPassengerNameView = findViewById(R.id.ambassadorPassengerName);
        findViewById(R.id.shareButton).setOnClickListener(this);
        chatCard = findViewById(R.id.card_view);
        appBarLayout = findViewById(R.id.customAppBarLayout);
        scratchCardAnimation = findViewById(R.id.lottie_scratch_card_success);
        scratchCardText = findViewById(R.id.tv_scratch_card);

        smsLayout = findViewById(R.id.sms_layout);
        sendSmsButton = findViewById(R.id.send_sms_button);
        sendEmailButton = findViewById(R.id.send_email_button);
        headerText = findViewById(R.id.header);
        infoHeaderView = findViewById(R.id.infoHeader);
        resendProgressBar = findViewById(R.id.resendProgressBar);
        clickView.setOnClickListener(this);
        panoActionView.setOnClickListener(this);
        chatCard.setOnClickListener(this);

        permissionHelper = new MPermission(this);
        isGooglePlayServicesOkay = Utils.isGooglePlayServicesOkay(this);

        // Extras are read only when a bundle exists. Without one, every flag keeps its default:
        // booking mode, a null ticketId and countryName, no scratch celebration. The null ticketId
        // then leads to the error snackbar further down.
        if (getIntent().getExtras() != null) {
            shouldLaunchHomePip = getIntent().getBooleanExtra(BUDDY_SHOULD_LAUNCH_HONE_PIP, false);
            isFromMyTrips = getIntent().getBooleanExtra("isFromMyTrips", false);
            isUpcoming = getIntent().getBooleanExtra("isUpcoming", false);
            ticketId = getIntent().hasExtra("ticket_id") ? getIntent().getStringExtra("ticket_id")
                    : getIntent().getStringExtra("tin");
            countryName = getIntent().getStringExtra("Country_Name");
            isFromUpcomingShortcut = getIntent().getBooleanExtra("isfrom_upcoming_shortcut", false);
            // In booking mode, each screen creation sends a purchase analytics event for the
            // ticket with zero amounts.
            if (!isFromMyTrips)
                RBAnalyticsEventDispatcher.getInstance().getEnhancedEcomEvents()
                        .sendPurchaseEvent(ticketId, 0, 0, 0f);
            if (countryName == null) {
                countryName = AppUtils.INSTANCE.getAppCountryISO();
            }
            getIntent().getBooleanExtra("fromDpAlarmPush", false);
            // Both offer flags are assigned only when their extra is present, so they stay false
            // otherwise.
            if (getIntent().hasExtra("is_card_eligible_for_offer")) {
                isCardEligibleForOffer = getIntent().getBooleanExtra("is_card_eligible_for_offer", false);
            }
            if (getIntent().hasExtra("IsScratchEarned")) {
                isScratchEarned = getIntent().getBooleanExtra("IsScratchEarned", false);
            }
        }
        // The scratch-card celebration hides the app bar, switches the window to fullscreen and
        // plays the Lottie animation with two texts. It needs both the earned flag from the intent
        // and the scratch-card feature switch.
        if (isScratchEarned && MemCache.getFeatureConfig().isScratchCardEnabled()) {
            scratchCardAnimation.playAnimation();
            scratchCardText.setVisibility(View.VISIBLE);
            scratchCardText.setText(getString(R.string.text_congrats) + "!");

            appBarLayout.setVisibility(View.GONE);
            scratchCardAnimation.setVisibility(View.VISIBLE);
            findViewById(R.id.textYouWonScratchCard).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textYouWonScratchCard)).setText(getString(R.string.text_you_won_scratch_card));
            final View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

            // After 3000 ms on the main looper the celebration views are hidden and the app bar
            // and system UI are restored, undoing every step above.
            new Handler(Looper.getMainLooper())
                    .postDelayed(new Runnable() {
                                     @Override
                                     public void run() {
                                         scratchCardText.setVisibility(View.GONE);
                                         scratchCardAnimation.setVisibility(View.GONE);
                                         appBarLayout.setVisibility(View.VISIBLE);
                                         findViewById(R.id.textYouWonScratchCard).setVisibility(View.GONE);
                                         decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                                     }
                                 }
                            , 3000);
        }

        // Trips mode shows the trip title and subtitle; booking mode shows the confirmation title
        // with no subtitle.
        if (isFromMyTrips) {
            setTitle(getString(R.string.bus_buddy_tittle));
            setSubtitle(R.string.bus_buddy_subtittle);
        } else {
            setTitle(getString(R.string.title_activity_confirm_booking_screen));
            hideSubTitle();
        }
        // In booking mode with progressive steps enabled, the app-bar strip shows the payment
        // screen as the previous step, and the current step is formatted as "6. " followed by the
        // ticket details name.
        if (!isFromMyTrips && MemCache.getFeatureConfig().isProgressiveStepsEnabled()) {
            initialiseToolBar(appBarLayout, getString(R.string.screen_payment),
                    String.format("6. %1$s", getString(R.string.screen_ticket_details)), "");
        }

        // Trips mode always shows both buttons. In booking mode they change only when
        // BookingDataStore has a selected bus; otherwise both keep their layout defaults.
        if (isFromMyTrips) {
            bookReturnButton.setVisibility(View.VISIBLE);
            cancelBookingButton.setVisibility(View.VISIBLE);
        } else {
            // In booking mode the second button becomes View Trips, and its id becomes 8 so that
            // onClick routes it to the case 8 branch instead of cancel_booking.
            BookingDataStore bookingDataStore = BookingDataStore.getInstance();
            if (bookingDataStore != null && bookingDataStore.getSelectedBus() != null) {
                bookReturnButton.setVisibility(View.VISIBLE);
                cancelBookingButton.setVisibility(View.GONE);
                if (isFromMyTrips) {
                    bookReturnButton.setText(R.string.book_return);
                    cancelBookingButton.setText(R.string.cancel_ticket);
                } else {
                    bookReturnButton.setText(R.string.book_return);
                    cancelBookingButton.setText(R.string.view_trips);
                    // repurposed as a "view trips" button, handled in onClick
                    cancelBookingButton.setId(8);
                }
            }
        }

        // Booking-mode-only setup that depends on the live BookingDataStore.
        if (!isFromMyTrips) {
            isUpcoming = true;
            // For an OTB booking the card name goes to the Firebase controller. The confirmation
            // event reads a chain of store fields, so any missing link is swallowed by the empty
            // catch and does not block the screen.
            if (BookingDataStore.getInstance().isOTBBooking()) {
                BookingDataStore bookingDataStore = BookingDataStore.getInstance();
                RBFirebaseController.updateCard(bookingDataStore.getCardName());
                try {
                    BusEvents.onOTBConfirmation(bookingDataStore.getSourceCity().getName(),
                            bookingDataStore.getDestCity().getName(),
                            bookingDataStore.getDateOfJourneyData().getDateOfJourney(1),
                            bookingDataStore.getSelectedBus().getTravelsName(),
                            bookingDataStore.getCardName());
                } catch (Exception ignored) {
                }
            }
            // Analytics for the screen start only when both the selected bus and the journey date
            // exist, because the route, source, destination and date all come from them.
            if (BookingDataStore.getInstance().getSelectedBus() != null
                    && BookingDataStore.getInstance().getDateOfJourneyData() != null) {
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().init(Integer.toString(BookingDataStore.getInstance().getSelectedBus()
                                        .getRouteId()),
                                BookingDataStore.getInstance().getSelectedBus().getSrc(),
                                BookingDataStore.getInstance().getSelectedBus().getDst(),
                                BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(1));
            }
            // Any leftover crashed store is cleared first, and the current store is then restored
            // from savedInstanceState. This pairs with handleOnSaveInstanceState in
            // onSaveInstanceState.
            BookingDataStore.clearCrashedBookingDataStore();
            BookingDataStore.getInstance().handleOnRestoreSavedInstance(savedInstanceState);
        }

        // Auto-sync is true only when the extra is present and set to true.
        boolean isAutoSync = getIntent().hasExtra("auto_sync") && getIntent().getBooleanExtra("auto_sync", false);
        presenter = new VelreNiaPresenter(this, ticketId, isAutoSync, isFromMyTrips, this, countryName);
        // Subscribing to the default EventBus; a registration failure is swallowed so the screen
        // still loads.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception ignore) {
        }

        // When the book-return-with-TIN offer feature is on, the presenter checks the offer. A
        // match leads to modifyBookReturnForReturnTrip.
        if (MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().isBookReturnWithTinOfferEnabled()) {
            presenter.checkBookReturnWithTINOffer();
        }

        if (ticketId == null) {
            RbSnackbar.displaySnackbarError(buttonHolder, getString(R.string.oops_something_went_wrong), 0);
            return;
        }

        // The source tag tells the presenter where to load journey details from: "NETWORK" when
        // connectivity is available, otherwise "DB".
        if (Utils.isNetworkAvailable(this)) {
            presenter.fetchJourneyDetails(OldVelreNiaActivity.this, "NETWORK");
        } else {
            presenter.fetchJourneyDetails(OldVelreNiaActivity.this, "DB");
        }

        // Sends an openScreen event whose screenName is the simple class name,
        // "OldVelreNiaActivity".
        final HashMap<String, Object> map = new HashMap<>();
        map.put("screenName", getClass().getSimpleName());
        AnalyticsEngine.Companion.getInstance().pushEvent(EventSource.CLM,
                "openScreen", map);

        // Runs after the fetch has started, so the cancel button is hidden in trips mode whenever
        // ticket cancellation is switched off.
        if (!MemCache.getFeatureConfig().isTicketCancellationEnabled() && isFromMyTrips) {
            hideCancelButton();
        }

        // The immigration tips card opens WebviewActivity with a title and the tips URL from the
        // URL config. The card itself stays hidden until showImmigrationTips is called.
        immigrationTipsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = OldVelreNiaActivity.this;
                final Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("url_title", context.getString(R.string.immigration_tips));
                intent.putExtra("immigration_tip_url", MemCache.getURLConfig().getImmigrationTipsUrl());
                context.startActivity(intent);
            }
        });
        resumeSessionController.onBookingConfirmed(ticketId);

        //cancel ugc,amenities and rest stop push, if old tin is passed
        if (getIntent().hasExtra("OLD_TIN")) {
            // All three local schedulers are keyed by the old TIN; the rest-stop scheduler is
            // given null as its second argument.
            String oldTin = getIntent().getStringExtra("OLD_TIN");
            LocalUgcPushHelper localUgcPushHelper = new LocalUgcPushHelper(this);
            localUgcPushHelper.cancelUgcPush(oldTin);

            LocalAmenitiesPushScheduler localAmenPushScheduler = new LocalAmenitiesPushScheduler(this);
            localAmenPushScheduler.cancelAmenitiesPush(oldTin);

            LocalRestStopPushScheduler localRestStopPushScheduler = new LocalRestStopPushScheduler(this);
            localRestStopPushScheduler.cancelOrReceivedRestStopPush(oldTin, null);
        }
        // A scratch card is fetched only for a signed-in user with the feature on. The presenter's
        // reply ends up in showOrHideScratchCardTile.
        if (AuthUtils.isUserSignedIn() && MemCache.getFeatureConfig().isScratchCardEnabled()) {
            presenter.fetchApplicableScratchCard();
        }
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE rather than GONE, so the spinner's space in the layout is kept.
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Intentionally does nothing here; the presenter may call it, but no notification is scheduled
     * from this screen.
     */
    @Override
    public void scheduleMMRNotification(JourneyFeatureData journeyFeatureData) {

    }


    public void setMimSubtitle() {
        setSubtitle(R.string.booking_request);
    }

    /**
     * Waits 500 ms on the main looper before touching the ticket fragment's views, because
     * attachTicketDetailFragment commits asynchronously. If the fragment is still not added, or
     * the presenter has no journey data, nothing changes.
     */
    @Override
    public void setUpPnrAndFareLayout() {
        new Handler(Looper.getMainLooper())
                .postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     if (ticketDetailFragment != null && ticketDetailFragment.isAdded()) {
                                         RelativeLayout pnrLayout = ticketDetailFragment.getView().findViewById(R.id.pnr_layout);
                                         RelativeLayout ticketView = ticketDetailFragment.getView().findViewById(R.id.ticket_root);
                                         TextView pnrTextView = ticketDetailFragment.getView().findViewById(R.id.pnrNo);
                                         TextView ticketNoTextView = ticketDetailFragment.getView().findViewById(R.id.ticketNo);
                                         TextView totalFareTextView = ticketDetailFragment.getView().findViewById(R.id.totalFare);
                                         RelativeLayout bus_detail_view = ticketDetailFragment.getView().findViewById(R.id.bus_detail_view);
                                         LinearLayout detailHolder = ticketDetailFragment.getView().findViewById(R.id.detail_holder);
                                         JourneyFeatureData journeyFeatureData = presenter.getJourneyFeatureData();

                                         if (journeyFeatureData != null) {
                                             // Removes the backgrounds of the bus detail view and
                                             // the detail holder and reveals the PNR row. The fare
                                             // is shown as the raw amount turned into a string
                                             // with + "".
                                             bus_detail_view.setBackgroundResource(0);
                                             pnrLayout.setVisibility(View.VISIBLE);
                                             pnrTextView.setText(journeyFeatureData.getPnrNo());
                                             ticketNoTextView.setText(journeyFeatureData.getTicketNo());
                                             totalFareTextView.setText(journeyFeatureData.getTicketFare().getAmount() + "");
                                             detailHolder.setBackgroundResource(0);
                                         }
                                     }
                                 }
                             }
                        , 500);
    }


    /**
     * A location permission request is made only in trips mode and only once the helper exists.
     * The result comes back through onGranted or onDenied.
     */
    @Override
    public void askLocationPermission() {
        if (isFromMyTrips && permissionHelper != null) {
            permissionHelper.checkAndRequestPermission(MPermission.Permission.LOCATION);
        }
    }

    /**
     * Makes the holder visible and builds the fragment before checking for an existing "bd" tag.
     * After recreation the fragment is not added a second time, but the holder is still made
     * visible.
     */
    @Override
    public void attachBusDetailsFrag() {
        findViewById(R.id.bus_detail_holder).setVisibility(View.VISIBLE);
        BusDetailsFragment busDetailsFragment = BusDetailsFragment.newInstance(presenter.getJourneyFeatureData());
        if (getSupportFragmentManager().findFragmentByTag("bd") != null) {
            return;
        }
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.bus_detail_holder, busDetailsFragment, "bd");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The "jd" tag check returns before assigning ticketDetailFragment. When the fragment survives
     * recreation, the field therefore stays null and the later null checks skip it.
     */
    @Override
    public void attachTicketDetailFragment() {
        if (getSupportFragmentManager().findFragmentByTag("jd") != null) {
            return;
        }
        ticketDetailFragment = TicketDetailFragment.newInstance(presenter.getJourneyFeatureData(), false, isUpcoming, countryName, isCardEligibleForOffer);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.ticket_detail_holder, ticketDetailFragment, "jd");
        fragmentTransaction.commitAllowingStateLoss();
        // Called right after commitAllowingStateLoss, before the transaction has run.
        ticketDetailFragment.showBottomBar();
    }

    /**
     * If a "tips" fragment already exists, the field is pointed at that live instance, so the
     * more/less clicks in onClick reach the fragment actually on screen. The newly built one is
     * discarded.
     */
    @Override
    public void attachTipsFragment(JourneyFeatureData mJourneyFeatureData) {
        findViewById(R.id.tips_holder).setVisibility(View.VISIBLE);
        tipsFragment = TipsFragment.newInstance(mJourneyFeatureData, presenter.isDOJToday(), presenter.isDOJTomorrow());
        if (getSupportFragmentManager().findFragmentByTag("tips") != null) {
            tipsFragment = (TipsFragment) getSupportFragmentManager().findFragmentByTag("tips");
            return;
        }
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.tips_holder, tipsFragment, "tips");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * checkMultipleAndRequestPermission returns true only when calendar, contacts and location are
     * all granted; only then is the event inserted straight away. Otherwise permissions are
     * requested and onGranted retries with the calendarEventHandler created here. Any exception is
     * only logged.
     */
    @Override
    public void checkPermissionAndCreateCalendarEvent(JourneyFeatureData journeyFeatureData) {
        try {
            calendarEventHandler = new CalendarEventHandler();
            if (permissionHelper.checkMultipleAndRequestPermission(new MPermission.Permission[]{
                    MPermission.Permission.CALENDAR,
                    MPermission.Permission.CONTACTS,
                    MPermission.Permission.LOCATION})) {
                calendarEventHandler.insertEvent(journeyFeatureData.getDestination(),
                        journeyFeatureData.getTravelsName(),
                        journeyFeatureData.getBPDetails().getAddress(),
                        journeyFeatureData.getBPDetails().getDateTimeValue(),
                        journeyFeatureData.getDPDetails().getDateTimeValue());
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendCalenderInviteEvent();
            }
        } catch (Exception e) {
            L.d("Unable to insert event in calendar " + e);
        }
    }

    /**
     * The button is greyed with the card_headings colour and made non-clickable, but it stays
     * visible.
     */
    @Override
    public void disableCancelButton() {
        cancelBookingButton.setClickable(false);
        cancelBookingButton.setBackgroundColor(ContextCompat.getColor(this, R.color.card_headings));
    }

    /**
     * Also forces the button visible, undoing hideCancelButton, and restores the brand colour.
     */
    @Override
    public void enableCancelButton() {
        cancelBookingButton.setClickable(true);
        cancelBookingButton.setVisibility(View.VISIBLE);
        cancelBookingButton.setBackgroundColor(ContextCompat.getColor(this, R.color.brand_color));
    }

    @Override
    public void showVelreNiaChat() {
        chatCard.setVisibility(View.VISIBLE);
    }

    /**
     * Intentionally empty; sharing is reached through the share button and menu, which both call
     * printTicket(2).
     */
    @Override
    public void showShareTicket() {
    }

    /**
     * Ends the resend spinner and re-enables the panel, and resets the header to show the email
     * address from the presenter's journey data. That data must already be loaded.
     */
    @Override
    public void enableSMSAndEmailLayout() {
        resendProgressBar.setVisibility(View.GONE);
        smsLayout.setEnabled(true);
        sendEmailButton.setEnabled(true);
        sendSmsButton.setEnabled(true);
        infoHeaderView.setVisibility(View.GONE);
        headerText.setText(getString(R.string.ticket_sent_to, presenter.getJourneyFeatureData().getEmailId()));
    }

    @Override
    public void errorOnEmailSMSLayout() {
        resendProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void stopInteraction(boolean isInteraction) {
    }

    /**
     * The snackbar is anchored to the ticket detail holder. printTicket also uses this method for
     * its error message.
     */
    @Override
    public void showSnackMessage(String message) {
        RbSnackbar.displaySnackbarWarning(findViewById(R.id.ticket_detail_holder), message, 0);
    }

    @Override
    public void showSnackMessage(int messageId) {

    }

    /**
     * The message is shown only in trips mode; in booking mode the call is ignored.
     */
    @Override
    public void showSnackMessageWithAction(int messageId) {
        if (isFromMyTrips) {
            showSnackMessage(getString(messageId));
        }
    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void showImmigrationTips() {
        immigrationTipsCard.setVisibility(View.VISIBLE);
    }

    /**
     * A null promotion hides the tile and returns. Otherwise the tile appears only when scratch
     * cards are enabled, the confirmation block exists with show set, and message one is present.
     * Every other case hides it.
     */
    @Override
    public void showOrHideScratchCardTile(GenericPromotion genericPromotion) {
        if (genericPromotion == null) {
            findViewById(R.id.layoutScratchCardPromotion).setVisibility(View.GONE);
            return;
        }
        ScratchCardTileLayout scratchCardTileLayout = findViewById(R.id.layoutScratchCardPromotion);
        if (MemCache.getFeatureConfig().isScratchCardEnabled()) {
            if (genericPromotion.getConfirmation() != null && genericPromotion.getConfirmation().getShow() && genericPromotion.getConfirmation().getMessageOne() != null) {
                scratchCardTileLayout.setVisibility(View.VISIBLE);
                scratchCardTileLayout.setTitle(genericPromotion.getConfirmation().getMessageOne());
                scratchCardTileLayout.setInstruction(genericPromotion.getConfirmation().getMessageTwo());
                scratchCardTileLayout.loadScratchCardTypeImage(genericPromotion.getConfirmation().getImageOne());
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendScratchCardEvent();
            } else {
                scratchCardTileLayout.setVisibility(View.GONE);
            }
        } else {
            scratchCardTileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * JavaScript is enabled and both zoom controls are turned off. The WebView cache is cleared
     * before loading, so each call fetches the pano page afresh.
     */
    @Override
    public void showPanoView(String panoUrl) {
        panoCard.setVisibility(View.VISIBLE);
        panoWebView.getSettings().setJavaScriptEnabled(true);
        panoWebView.getSettings().setBuiltInZoomControls(false);
        panoWebView.getSettings().setDisplayZoomControls(false);
        panoWebView.clearCache(true);
        panoWebView.loadUrl(panoUrl);
    }

    @Override
    public void hidePanoView() {
        panoCard.setVisibility(View.GONE);
    }

    /**
     * Uses the framework fragment manager from getFragmentManager rather than the support one used
     * for the other fragments.
     */
    @Override
    public void showExpandedPano(String bpId, String bpPanoId, String bpPanoName) {
        ExpandedPanoDialog expandedPanoDialog = ExpandedPanoDialog.newInstance(bpId, bpPanoId, bpPanoName);
        expandedPanoDialog.show(getFragmentManager(), "PanoView");
    }

    /**
     * Uses addView, so each call appends another message view to the container instead of
     * replacing earlier ones. showSafetyPlus and showSocialDistance behave the same way.
     */
    @Override
    public void showDynamicMessageView(VelreNiaItemState.VelreNiaMessageItemState state) {
        ViewGroup containerView = findViewById(R.id.frameLayout_message_content);
        containerView.addView(VelreNiaMessageItemModel.getVelreNiaMessageView(containerView, state));
        containerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGenericPromotionMsg(String genericPromotionMessage) {
        findViewById(R.id.textGenericPromotion).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.textGenericPromotion)).setText(Utils.getFormattedGenericPromotionMessage(genericPromotionMessage));
    }

    /**
     * Shown only in booking mode and only for an ambassador booking, with the passenger name taken
     * from the presenter's journey data.
     */
    @Override
    public void showAmbassadorCard() {
        if (!isFromMyTrips && BookingDataStore.getInstance().isAmbassadorBooking()) {
            ambassadorCard.setVisibility(View.VISIBLE);
            ambassadorPassengerNameView.setText(presenter.getJourneyFeatureData().getName());
            RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendAmbassadorEvent();
        }
    }

    @Override
    public void showButtonHolder() {
        buttonHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSafetyPlus(VelreNiaItemState.VelreNiaSafetyPlusItemState state) {
        ViewGroup containerView = findViewById(R.id.frameLayout_safety_plus);
        containerView.addView(VelreNiaSafetyPlusItemModel.getVelreNiaSafetyPlusView(containerView, state, true));
        containerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSocialDistance(VelreNiaItemState.VelreNiaSocialDistanceItemState state) {
        ViewGroup containerView = findViewById(R.id.frameLayout_social_distance);
        containerView.addView(VelreNiaSocialDistanceItemModel.getVelreNiaSocialDistanceView(containerView, state));
        containerView.setVisibility(View.VISIBLE);
    }

    /**
     * The rating prompt is skipped when Play Services are unavailable, or when a scratch card was
     * just earned and the celebration is showing.
     */
    @Override
    public void showFeedback() {
        if (isGooglePlayServicesOkay && !isScratchEarned) {
            Utils.triggerRatingsPrompt(OldVelreNiaActivity.this);
        }
    }

    /**
     * Starts a return-trip search on the home screen by swapping the ends of the journey. For a
     * trip from city id 12 to 34, SOURCE_CITY becomes city 34 and DESTINATION_CITY city 12. If the
     * TIN offer applied, the ticket number is first copied to the clipboard as the offer code.
     */
    @Override
    public void showHomeScreen(final boolean isRtoOperator) {

        if (MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().isBookReturnWithTinOfferEnabled() && isBookReturnModified) {
            if (presenter != null && presenter.getJourneyFeatureData() != null) {
                final String bookReturnWithTINCode = presenter.getJourneyFeatureData().getTicketNo();
                Utils.copyToClipboard(App.getContext(), bookReturnWithTINCode, "BOOK_RETURN_OFFER_CODE", getResources().getString(R.string.offer_copied), true);
            }
            RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaBookReturnEvent(true);
        } else {
            RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaBookReturnEvent(false);
        }
        final Intent homeScreenIntent = new Intent(this, Navigator.getHomeScreenClass());
        if (!isFromMyTrips) {
            ET.trackTikcetDetailsReturnTicketBooking();
        }
        JourneyFeatureData journeyFeatureData = presenter.getJourneyFeatureData();

        // Missing journey data, or a non-numeric city or operator id, throws here. The exception
        // is logged and the intent still starts with whatever extras were set before the failure.
        try {
            homeScreenIntent.putExtra("SOURCE_CITY", MemCache.getCityByCityId(Long.parseLong(journeyFeatureData.getDestinationId())));
            homeScreenIntent.putExtra("DESTINATION_CITY", MemCache.getCityByCityId(Long.parseLong(journeyFeatureData.getSourceId())));

            homeScreenIntent.putExtra("book_return", true);
            homeScreenIntent.putExtra("screen_action", 0);

            // The RTO search data is attached only for an RTO operator with both an operator id
            // and a travels name. The operator id must parse as an int.
            if (journeyFeatureData.getOperatorId() != null && journeyFeatureData.getTravelsName() != null && isRtoOperator) {
                RTOSearchData rtoSearchData = new RTOSearchData(journeyFeatureData.getTravelsName(), Integer.parseInt(journeyFeatureData.getOperatorId()));
                homeScreenIntent.putExtra("rtoSearchData", rtoSearchData);
            }
        } catch (Exception ex) {
            L.e(ex);
        }

        if (journeyFeatureData != null) {
            homeScreenIntent.putExtra("IS_RETURN_TRIP", true);
        }
        // CLEAR_TOP brings an existing home screen instance to the front instead of stacking a new
        // one.
        homeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeScreenIntent);
    }

    /**
     * CLEAR_TASK together with NEW_TASK starts the home screen as the only activity in a fresh
     * task, dropping this screen and everything below it.
     */
    public final void launchHomeScreen() {
        final Intent homeScreenIntent = new Intent(this, Navigator.getHomeScreenClass());
        homeScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        homeScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeScreenIntent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Trips mode without the home-PiP flag just finishes this screen. Every other case goes to a
     * fresh home task and clears the booking store. Afterwards any "lev" fragment is removed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ET.trackBackButtonEvent();
        if (isFromMyTrips && !shouldLaunchHomePip) {
            if (isFromMyTrips) {
                finish();
            } else {
                launchHomeScreen();
            }
        } else {
            launchHomeScreen();
            BookingDataStore.getInstance().clearAllData();
        }
        Fragment pnrFragment = getSupportFragmentManager().findFragmentByTag("lev");
        if (pnrFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(pnrFragment).commit();
        }
    }

    /**
     * One listener for every clickable view on the screen. The SMS and email cases show the resend
     * spinner until the presenter answers through enableSMSAndEmailLayout, errorOnEmailSMSLayout
     * or startTimerForEmailSMSLayout.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.more_clickable_text:
                tipsFragment.showAllAdvice();
                break;
            case R.id.less_clickable_text:
                tipsFragment.showLess();
                break;
            case R.id.send_sms_button:
                resendProgressBar.setVisibility(View.VISIBLE);
                presenter.resendSMS();
                break;
            case R.id.send_email_button:
                resendProgressBar.setVisibility(View.VISIBLE);
                presenter.resendEmail();
                break;
            case R.id.click_view:
                presenter.launchBPPano();
                break;
            case R.id.pano_action:
                presenter.launchBPPano();
                break;
            case R.id.book_return_ticket:
                // The flag is set first so that onDestroy keeps BookingDataStore for the return
                // search. When offline, a toast is shown but the click is still passed to the
                // presenter.
                isBookReturnClicked = true;
                if (!Utils.isNetworkAvailable(this)) {
                    Toast.makeText(OldVelreNiaActivity.this, getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                }
                BusEvents.gaBookReturnClicked();
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaReturnBookingEvent();
                presenter.handleBookReturnClick();
                break;
            case R.id.cancel_booking:
                // As with Book Return, the toast is only a warning; the presenter still handles
                // the cancel click.
                if (!Utils.isNetworkAvailable(this)) {
                    Toast.makeText(OldVelreNiaActivity.this, getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                }
                ET.trackTicketCancellationEvent();
                BusEvents.gaCancelledTicketClicked();
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaCancelTicketEvent();
                presenter.handleCancelClick();
                break;
            case R.id.layout_ticket_summary:
                // A view with no tag gives "null" from String.valueOf, so the first click takes
                // the else branch: the tag becomes "tag_expand" and showLess runs. The next click
                // sees "tag_expand", sets "tag_collapse" and calls showMore, alternating from then
                // on.
                if (String.valueOf(v.getTag()).equalsIgnoreCase("tag_expand")) {
                    v.setTag("tag_collapse");
                    if (ticketDetailFragment != null) {
                        ticketDetailFragment.showMore();
                    }
                } else {
                    v.setTag("tag_expand");
                    if (ticketDetailFragment != null) {
                        ticketDetailFragment.showLess();
                    }
                }
                break;
            case R.id.card_view:
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaChatClickedEvent();
                presenter.launchVelreNiaChat();
                break;
            // Matches the id 8 given to the repurposed cancel button in booking mode. It opens the
            // trips list and clears the booking data.
            case 8:
                ET.trackOverFlowOptionMyTrips();
                intent = new Intent(this, MyTrips.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                BookingDataStore.getInstance().clearAllData();
                break;
            case R.id.shareButton:
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendVelreNiaShareTicketEvent(null);
                printTicket(2);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_velrenia, menu);
        // Returning true keeps the inflated menu visible.
        return true;
    }

    /**
     * Print passes 1 and share passes 2 to printTicket. Up goes to a new home task in booking mode
     * or with the home-PiP flag, and always finishes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_print:
                BusEvents.gaPrintTicketClicked();
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaPrintTicket();
                printTicket(1);
                break;
            case R.id.menu_share:
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendVelreNiaShareTicketEvent(null);
                printTicket(2);
                break;
            case android.R.id.home:
                if (!isFromMyTrips || shouldLaunchHomePip)

                {
                    launchHomeScreen();
                }
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows an error snackbar when journey data or its ticket number is missing. Otherwise it
     * opens the print screen, where type 1 sets the print flag and any other value means share.
     */
    public final void printTicket(int type) {
        if (presenter.getJourneyFeatureData() == null || presenter.getJourneyFeatureData().getTicketNo() == null) {
            showSnackMessage(getString(R.string.oops_something_went_wrong));
        } else {
            Navigator.navigateToPrintTicketActivity(OldVelreNiaActivity.this, presenter.getJourneyFeatureData().getTicketNo(), (type == 1));
        }
    }

    /**
     * Sends screen-open analytics that differ by mode. In booking mode, rebooking and OTB bookings
     * get an OTB screen event whose label depends on two feature flags, while plain bookings get a
     * confirmation event and a purchase log. The whole block sits in a catch-all, so analytics
     * failures never stop the screen from starting.
     */
    @Override
    public void onStart() {
        super.onStart();
        try{
            if (isFromMyTrips) {
                BusEvents.gaOpenScreen("TripDetailsScreen");
                BusEvents.pushEvent("OldVelreNia");
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaSourceEvent("my_trips");
            } else {
                if (BookingDataStore.getInstance().isOTBBooking()) {
                    RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendBookingConfirmationScreenSuccessulBookingEvent();
                }
                if (BookingDataStore.getInstance().isReBooking() || BookingDataStore.getInstance().isOTBBooking()) {
                    if (MemCache.getFeatureConfig() != null && (MemCache.getFeatureConfig().isNewVelreNiaEnabled() || MemCache.getFeatureConfig().isPilgrimagePackageEnabled()))
                        BusEvents.gaOTBTypeBookingScreenOpenEvent("BusBuddyV3Activity");
                    else
                        BusEvents.gaOTBTypeBookingScreenOpenEvent("OldVelreNiaActivity");
                } else {
                    BusEvents.gaOpenScreen("BusBookingConfirmation");
                    RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendVelreNiaSourceEvent("booking_funnel");
                    AppEventsLogger.newLogger(this).logEvent("fb_mobile_purchase");
                }
                if (isFromUpcomingShortcut) {
                    RBAnalyticsEventDispatcher.getInstance().getShortCutEvents().sendVelreNiaShortcutEvent();
                }
            }
            if (isFromMyTrips) {
                FenbenorUtils.Companion.logEvent("VELRENIA");
            } else {
                FenbenorUtils.Companion.logEvent("THANKYOU");
            }
        }catch (Exception ignore){}
    }

    /**
     * The presenter's requests are cancelled and the resend countdown stopped. In booking mode the
     * shared store is cleared unless Book Return was tapped, since the return search still needs
     * it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelRequest();
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        if (!isFromMyTrips && !isBookReturnClicked)
            BookingDataStore.getInstance().clearAllData();
    }

    /**
     * Inserts the calendar event only when both calendar and contacts permission are now granted.
     * It reuses calendarEventHandler from checkPermissionAndCreateCalendarEvent, so an exception
     * is caught and logged if that method never ran.
     */
    @Override
    public void onGranted(MPermission.Permission permission) {
        L.d("permission granted in booking confirmation screen " + permission);

        if (permissionHelper.onlyCheckPermission(MPermission.Permission.CALENDAR) && permissionHelper.onlyCheckPermission(MPermission.Permission.READ_CONTACT)) {
            try {
                calendarEventHandler.insertEvent(presenter.getJourneyFeatureData().getDestination(),
                        presenter.getJourneyFeatureData().getTravelsName(),
                        presenter.getJourneyFeatureData().getBPDetails().getAddress(),
                        presenter.getJourneyFeatureData().getBPDetails().getDateTimeValue(),
                        presenter.getJourneyFeatureData().getDPDetails().getDateTimeValue());
            } catch (Exception e) {
                L.d("Unable to insert event in calendar" + e);
            }

        }
    }

    @Override
    public void onDenied(MPermission.Permission permission) {
        // Denial is only logged; no retry or message follows.
        L.d("permission denied in booking confirmation screen " + permission);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is rebuilt on every resume, then a utility call resets WebView state so the
        // default language applies.
        permissionHelper = new MPermission(this);
        Utils.destroyWebViewToSetDefaultLanguage(this);
    }

    /**
     * Instead of updating in place, the new intent is relaunched and this instance finishes, so
     * the new extras pass through onCreate again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        startActivity(intent);
        finish();
    }

    /**
     * Request code 100 comes from openCancellationScreen. A cancellation status of
     * "CANCELLATION_INITIATED" opens the initiated screen. Any other OK result opens the refund
     * screen (refund on and fallback off) or the ticket detail screen, then finishes and marks the
     * ticket cancelled in preferences.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    BookingDataStore.getInstance().setShouldHitPreferenceAPI(true);
                    if (data != null && data.getExtras() != null && data.getExtras().containsKey("CANCELLATION_STATUS")
                            && data.getExtras().get("CANCELLATION_STATUS") != null && data.getExtras().get("CANCELLATION_STATUS").equals("CANCELLATION_INITIATED")) {
                        openCancellationInitiatedScreen();
                    } else {
                        if (!MemCache.getFeatureConfig().isRefundCancellationFallbackEnabled() && MemCache.getFeatureConfig().isRefundCancellationEnabled()) {
                            Navigator.navigateToCancellationRefundActivity(this, ticketId);
                        } else {
                            Navigator.navigateToTicketDetailScreen(this, ticketId, countryName, null, null);
                        }
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                        SharedPreferenceManager.setTicketCancelledState(true);
                    }
                }
                break;
            case 3001:
                // For request code 3001, an OK result only shows a contacts-notified toast.
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, getString(R.string.contacts_notified), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Finishes this screen after the new one starts, so back does not return to the
     * pre-cancellation ticket.
     */
    public void openCancellationInitiatedScreen() {
        Intent cancellationInitiatedIntent = new Intent(this, CancellationInitiatedScreen.class);
        startActivity(cancellationInitiatedIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    /**
     * Started with request code 100 and carries the ticket id and the journey data, so
     * onActivityResult can route the outcome.
     */
    @Override
    public void openCancellationScreen() {
        Intent cancelActivityIntent = new Intent(this, NewCancellationScreen.class);
        cancelActivityIntent.putExtra("ticket_id", ticketId);
        cancelActivityIntent.putExtra("JourneyDetails", presenter.getJourneyFeatureData());
        startActivityForResult(cancelActivityIntent, 100);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The SMS and email buttons get their click listener only here, so they do nothing until the
     * presenter calls this. Only the email id from the parameters is shown.
     */
    @Override
    public void showResendEmailSmsLayout(String smsText, String ticketNumber, String emailId) {
        sendSmsButton.setOnClickListener(this);
        sendEmailButton.setOnClickListener(this);
        headerText.setText(getString(R.string.ticket_sent_to, emailId));
        smsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a 30-second countdown that ticks every second. Each tick keeps the panel disabled and
     * shows the remaining time from getTime; onFinish re-enables everything and restores the
     * sent-to header.
     */
    @Override
    public void startTimerForEmailSMSLayout() {
        resendProgressBar.setVisibility(View.GONE);
        resendTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                smsLayout.setEnabled(false);
                sendEmailButton.setEnabled(false);
                sendSmsButton.setEnabled(false);
                infoHeaderView.setVisibility(View.VISIBLE);
                headerText.setText(String.format(getString(R.string.can_resend), getTime(millisUntilFinished)));
            }

            public void onFinish() {
                smsLayout.setEnabled(true);
                sendEmailButton.setEnabled(true);
                sendSmsButton.setEnabled(true);
                infoHeaderView.setVisibility(View.GONE);
                headerText.setText(getString(R.string.ticket_sent_to, presenter.getJourneyFeatureData().getEmailId()));
            }
        }.start();
    }

    /**
     * Formats a duration with two-digit fields and adds hours only when non-zero. For 125000 ms,
     * seconds is 125 % 60 = 5 and minutes is (125000 - 5) / 1000 / 60 = 2, giving "02 m :05 s".
     * For 3725000 ms, minutes is 3724 / 60 = 62, so hours is 1 and minutes 2, giving "01 h :02 m
     * :05 s".
     */
    private String getTime(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = ((millis - seconds) / 1000) / 60;
        long hours = minutes / 60;
        minutes %= 60;
        String secondsString = (seconds < 10) ? String.format("0%1$s", (seconds)) : seconds + "";
        String minuteString = (minutes < 10) ? String.format("0%1$s", (minutes)) : minutes + "";
        if (hours <= 0) {
            return minuteString + " m :" + secondsString + " s";
        } else {
            String hourString = (hours < 10) ? String.format("0%1$s", (hours)) : hours + "";
            return hourString + " h :" + minuteString + " m :" + secondsString + " s";
        }
    }

    /**
     * In booking mode the shared store is written into the bundle before super, matching the
     * restore call in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (!isFromMyTrips) {
            BookingDataStore.getInstance().handleOnSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public GenericPromotion getGenericPromotion() {
        // Returns null when the launching intent carries no "genericPromotion" extra.
        return getIntent().getParcelableExtra("genericPromotion");
    }

    /**
     * Crowd-sourcing questions are fetched only when crowd sourcing and MMR are both enabled and
     * the user is signed in. An ACTION_SYNC intent carrying the questions URL is handed to the
     * retriever's work queue.
     */
    @Override
    public void scheduleCrowdSourcing() {
        if (MemCache.getFeatureConfig().isCrowdSourcingEnabled() && MemCache.getFeatureConfig().isMMREnabled() && AuthUtils.isUserSignedIn()) {
            Bundle bundle = new Bundle();
            bundle.putString(CROWD_SOURCING_QUESTON_URL, MemCache.getCountryServerConfiguration().getURLConfig().getCrowdSourcingQuestionsUrl());
            Intent intent = new Intent(Intent.ACTION_SYNC);
            intent.putExtras(bundle);
            CrowdSourcingQuestionRetreiver.enqueueWork(OldVelreNiaActivity.this, intent);
        }
    }

    @Override
    public Context getViewContext() {
        // The presenter uses this activity as its context.
        return this;
    }

    @Override
    public void hideCancelButton() {
        cancelBookingButton.setVisibility(View.GONE);
    }

    @Override
    public void hideGenericPromotionMsg() {
        findViewById(R.id.textGenericPromotion).setVisibility(View.GONE);
    }

    /**
     * The button text becomes the book_return string, a space, then the message, and the modified
     * flag is set for showHomeScreen. An empty message leaves both unchanged.
     */
    @Override
    public void modifyBookReturnForReturnTrip(final String bookReturnMessage) {
        if (bookReturnButton != null && bookReturnMessage.length() > 0) {
            isBookReturnModified = true;
            bookReturnButton.setText(getResources().getString(R.string.book_return) + " " + bookReturnMessage);
        }
    }

    /**
     * Fills the previous, current and next step labels inside the given app bar, makes all three
     * visible, and returns the base toolbar found in the same app bar.
     */
    public Toolbar initialiseToolBar(final AppBarLayout appBarLayout,
                                  final String prevScreenName, final String currentScreenName, final String nextScreenName) {
        final TextView prevScreenNameNm = appBarLayout.findViewById(R.id.prevScreenNameTV);
        prevScreenNameNm.setText(prevScreenName);
        prevScreenNameNm.setVisibility(View.VISIBLE);
        final TextView currentScreenNameNm = appBarLayout.findViewById(R.id.currentScreenNameTV);
        currentScreenNameNm.setText(currentScreenName);
        currentScreenNameNm.setVisibility(View.VISIBLE);
        final TextView nextScreenNameNm = appBarLayout.findViewById(R.id.nextScreenNameTV);
        nextScreenNameNm.setText(nextScreenName);
        nextScreenNameNm.setVisibility(View.VISIBLE);
        return appBarLayout.findViewById(R.id.baseToolBar);
    }

}
