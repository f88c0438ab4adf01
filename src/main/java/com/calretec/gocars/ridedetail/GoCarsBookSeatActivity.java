/*
 * Runs the seat-booking screen for one ride leg. It fetches ride detail for the leg id in the
 * launching intent, picks the source and destination stations, and fills a seat grid, the station
 * rows and a fare total. Once that detail arrives it fetches the driver profile by the driver
 * seat's passenger id, then shows the driver card and builds a tabbed info bottom sheet. Seat taps
 * toggle three parallel selection lists. Choosing another station sets the mode to refresh, so
 * every later load calls the refresh endpoint. Proceeding writes the choice into the
 * CarsBookingDataStore singleton and opens GoCarsReviewActivity.
 */
package com.calretec.gocars.ridedetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calretec.gocars.bean.ErrorData;
import com.calretec.gocars.bean.RideDetailRequestResponse;
import com.calretec.gocars.bean.RideLeg;
import com.calretec.gocars.bean.UserData;
import com.calretec.gocars.bean.UserProfile;
import com.calretec.gocars.common.BaseActivity;
import com.calretec.gocars.common.GoCarsQueryBuilder;
import com.calretec.gocars.common.GoCarsUtility;
import com.calretec.gocars.common.RestController;
import com.calretec.gocars.commonui.GoCarsExpandableHeightGridView;
import com.calretec.gocars.controller.JsonBookSeatDataParser;
import com.calretec.gocars.controller.JsonUserProfileDataParser;
import com.calretec.utility.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.CarsBookingDataStore;
import in.redbus.android.events.cars.CarEvents;
import in.redbus.android.util.L;
import in.redbus.android.util.Utils;
import in.redbus.android.util.animations.RBAnimationUtils;
import in.redbus.android.view.RBQuoteLoader;
import in.redbus.android.view.ViewPagerBottomSheetBehavior;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for choosing seats and boarding/dropping stations on one ride leg. It loads the ride
 * detail, then the driver profile, and hands the choice to GoCarsReviewActivity through
 * CarsBookingDataStore. Every method first asks EvdezoCrashReporter for a patch. When none exists,
 * or the patch's callSuper() is true, the body below runs; otherwise patch.apply runs in its
 * place.
 */
@EvdezoInclude
public class GoCarsBookSeatActivity extends BaseActivity implements View.OnClickListener, JsonUserProfileDataParser.UserProfileListener, LocationAdapter.LocationSelectionCallback, SeatGridAdapter.SeatSelectedListener {
    /**
     * Intent extra key for the leg id. onCreate and onNewIntent read it, and h() builds the
     * ride-detail URL from it.
     */
    public static final String TAG_RIDE_LEG_ID = "rideLegId";
    /**
     * Expands under the boarding row to list the stations before the current dropping station. q()
     * toggles it.
     */
    @BindView(R.id.boardingList)
    RecyclerView boardingList;
    @BindView(R.id.boardingLocation)
    TextView boardingLocation;
    @BindView(R.id.boardingView)
    RelativeLayout boardingPoint;
    @BindView(R.id.boardingTime)
    TextView boardingTime;
    @BindView(R.id.doneButton)
    Button done;
    @BindView(R.id.dotted_middle)
    LinearLayout dottedMiddle;
    @BindView(R.id.droppingTime)
    TextView droppingTime;
    @BindView(R.id.droppingLocation)
    TextView dropppingLocation;
    /**
     * Expands under the dropping row to list the stations after the current boarding station. p()
     * toggles it.
     */
    @BindView(R.id.dropppingList)
    RecyclerView droppingList;
    @BindView(R.id.droppingView)
    CardView droppingPoint;
    @BindView(R.id.driverWrapper)
    LinearLayout driverWrapper;
    @BindView(R.id.driverImage)
    CircleImageView driverImage;
    @BindView(R.id.driverName)
    TextView driverName;
    @BindView(R.id.driverRating)
    TextView driverRating;
    @BindView(R.id.genderAge)
    TextView genderAge;
    @BindView(R.id.driverPhoneNumber)
    TextView phoneNumberLabel;
    /**
     * Hidden by c() until a(boolean) has filled the fare, then made visible together with the
     * scroll view.
     */
    @BindView(R.id.summary_container)
    LinearLayout fareSummary;
    /**
     * Started before each ride-detail request and stopped in both the success callback and the
     * error callback.
     */
    @BindView(R.id.travel_quotes_loader)
    RBQuoteLoader travelQuoteLoader;
    @BindView(R.id.source_bottom_dot)
    View sourceDot;
    @BindView(R.id.separator)
    View separator;
    @BindView(com.caldroid.R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.seatsSelected)
    TextView seatsSelected;
    @BindView(R.id.fare)
    TextView fare;
    @BindView(R.id.destination_top_dotted)
    View destinationTopDotted;
    @BindView(R.id.destination_bottom_dot)
    View destinationBottomDotted;
    @BindView(R.id.driver_Phone)
    ImageView driverPhoneIcon;
    /**
     * Its column count is chosen in a(boolean, ArrayList) from the seat layout each time the grid
     * is rebuilt.
     */
    @BindView(R.id.seatGrid)
    GoCarsExpandableHeightGridView seatLayoutGrid;
    /**
     * Hosts the info tabs. l() hides it while seats are selected, and m() shows it again once tabs
     * exist.
     */
    @BindView(R.id.info_holder)
    View mInfoBottomSheet;
    @BindView(R.id.bus_info_pager)
    ViewPager mInfoPager;
    @BindView(R.id.Reviews)
    TextView noReviews;
    @BindView(R.id.bus_info_tab)
    TabLayout mTabLayout;
    /**
     * mode decides what g() does. modeNew fetches by rideLegId through h(). modeRefresh is set
     * once the user picks another station, and it fetches by ride id and station ids through j().
     * Nothing sets mode back to modeNew.
     */
    private final int modeNew = 0;
    private final int modeRefresh = 1;
    private int mode = modeNew;
    /**
     * Starts as the intent extra. j() replaces it with the leg id of the refreshed response, and
     * s() passes on whichever value is current.
     */
    private String rideLegId;
    /**
     * Holds the latest response that passed the null checks in h() or j(), and it is stored even
     * when that response carries an error message. Most methods dereference it without checks, so
     * they assume a load has finished.
     */
    private RideDetailRequestResponse rideDetail;
    /**
     * Three parallel lists that seatSelected and the removal helper keep in step: the seat
     * objects, their ride seat ids and their seat numbers. The fare and the seat label read
     * selectedSeats, while the Done check reads selectedSeatIds.
     */
    private final ArrayList<RideLeg.Seat> selectedSeats = new ArrayList<>();
    private final ArrayList<String> selectedSeatIds = new ArrayList<>();
    private final ArrayList<String> selectedSeatNumbers = new ArrayList<>();
    /**
     * The chosen endpoints. h() sets them from the leg's source and destination ids, and
     * onLocationSelected replaces them later. t() and u() slice the station list around them.
     */
    private RideLeg.Station boardingStation, droppingStation;
    private SeatGridAdapter seatAdapter;
    /**
     * Kept so that the CALL and CANCEL listeners can dismiss the dialog that n() showed.
     */
    private AlertDialog callDialog;
    private GocarsPagerAdapter pagerAdapter;
    /**
     * Filled from the profile sections before e() passes it into the pager adapter.
     */
    private List<UserProfile.Review> reviews;
    /**
     * Built from the profile's UserData section. It feeds the driver card, the pager adapter and
     * the data store written in s().
     */
    private DriverDetail driverDetail;
    /**
     * Tab labels in tab order. The tab listener looks them up by tab position, so they must line
     * up with the adapter's pages. e() appends to this list and never clears it.
     */
    private final ArrayList<String> tabTitles = new ArrayList<>();
    private ViewPagerBottomSheetBehavior bottomSheetBehavior;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "onCreate", Bundle.class);
        if (patch == null || patch.callSuper()) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.gocars_activity_book_seat_layout);
            ButterKnife.bind(this);
            // When the extra is missing, rideLegId stays null, and h() still passes that null to
            // the URL builder.
            rideLegId = getIntent().getStringExtra(TAG_RIDE_LEG_ID);
            L.log("rideLegId passed " + rideLegId);
            // c() hides the content before any data exists, and b() wires up the click targets.
            c();
            b();
            // The behavior is looked up before g() starts loading, because the load chain ends in
            // l() or m(), and both of those use it.
            bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(mInfoBottomSheet);
            g();
            a();
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
        }
    }

    /**
     * On Lollipop and later, this shows the dotted connector views between source and destination.
     * On older versions they keep whatever visibility the layout gives them.
     */
    private void a() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "a", null);
        if (patch == null || patch.callSuper()) {
            if (Utils.isLollipop()) {
                sourceDot.setVisibility(View.VISIBLE);
                destinationTopDotted.setVisibility(View.VISIBLE);
                dottedMiddle.setVisibility(View.VISIBLE);
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    protected void onStart() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "onStart", null);
        if (patch == null || patch.callSuper()) {
            super.onStart();
            // Records a screen view under the simple class name every time the activity starts.
            CarEvents.trackScreenView(getClass().getSimpleName());
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Routes taps on the two station rows, the Done button and both phone views to onClick, which
     * then switches on the view id.
     */
    private void b() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "b", null);
        if (patch == null || patch.callSuper()) {
            boardingPoint.setOnClickListener(this);
            droppingPoint.setOnClickListener(this);
            done.setOnClickListener(this);
            phoneNumberLabel.setOnClickListener(this);
            driverPhoneIcon.setOnClickListener(this);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    protected void onResume() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "onResume", null);
        if (patch == null || patch.callSuper()) {
            super.onResume();
            // The vehicle is read from the 'gocar_details' extra on every resume and stored in the
            // singleton, and d() then reads it back from there to set the title.
            RideLeg.RideVehicle rideVehicle = getIntent().getExtras().getParcelable("gocar_details");
            CarsBookingDataStore.getInstance().setVehicleInfo(rideVehicle);
            d();
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Hides the seat content and the fare summary. onCreate calls it before the first load, j()
     * calls it before each refresh, and a(boolean) makes both visible again.
     */
    private void c() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "c", null);
        if (patch == null || patch.callSuper()) {
            scrollView.setVisibility(View.GONE);
            fareSummary.setVisibility(View.GONE);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Splits the vehicle display name at commas. A name like 'Sedan, White' gives the title
     * 'Sedan' and the subtitle 'White', and any parts past the second are ignored. A name without
     * a comma gets the gocars string as its title and leaves the subtitle unchanged.
     */
    private void d() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "d", null);
        if (patch == null || patch.callSuper()) {
            final RideLeg.RideVehicle rideVehicle = CarsBookingDataStore.getInstance().getVehicleInfo();
            final String displayName = rideVehicle.getDisplayName();
            String[] nameSplit = displayName.split(",");
            if (nameSplit != null && nameSplit.length > 1) {
                setTitle(nameSplit[0].trim());
                setSubtitle(nameSplit[1].trim());
            } else {
                setTitle(getString(R.string.gocars));
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Runs after onSuccess has read the profile sections, so reviews and driverDetail are already
     * set when the pager adapter takes them.
     */
    private void e() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "e", null);
        if (patch == null || patch.callSuper()) {
            tabTitles.add("Amenities");
            tabTitles.add("Reviews");
            String cancellationPolicyUrl = rideDetail.getRideLegDetail().getRideLeg().getCancellationPolicyUrl();
            // The Policies tab is added only when the policy URL is non-null, so the sheet has
            // either two tabs or three.
            if (cancellationPolicyUrl != null) {
                tabTitles.add("Policies");
            }
            a(cancellationPolicyUrl, rideDetail.getRideLegDetail().getRideLeg().getAccessories());
            // a(String, List) has just created pagerAdapter, so m() here will show the sheet. If
            // seats were chosen before the profile arrived, l() keeps the sheet hidden instead.
            if (selectedSeats != null && selectedSeats.size() > 0) {
                l();
            } else {
                m();
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Builds the pager from the current tabTitles, reviews and driverDetail, links the tab strip
     * to it and installs the tab listener.
     */
    private void a(String policiesUrl, List<RideLeg.Accessory> accessories) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "a", String.class, List.class);
        if (patch == null || patch.callSuper()) {
            pagerAdapter = new GocarsPagerAdapter(getSupportFragmentManager(), tabTitles, reviews, driverDetail, policiesUrl, accessories);
            mInfoPager.setAdapter(pagerAdapter);
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setupWithViewPager(mInfoPager);
            mTabLayout.setSelected(false);
            mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Inside the anonymous listener, getClass() and this refer to the listener
                    // rather than the activity, so its patches are looked up and applied against
                    // the listener class.
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onTabSelected", TabLayout.Tab.class);
                    if (patch == null || patch.callSuper()) {
                        // Choosing a tab also expands the sheet if it is collapsed, and the pager
                        // is moved to the same index.
                        f();
                        mInfoPager.setCurrentItem(tab.getPosition());
                        // Logs the title at the tab's index, which relies on tabTitles matching
                        // the tab order.
                        CarEvents.trackInfoTabSelected(tabTitles.get(tab.getPosition()));
                    } else {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{tab}).toPatchJoinPoint());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onTabUnselected", TabLayout.Tab.class);
                    if (patch == null || patch.callSuper()) {
                        // no-op
                    } else {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{tab}).toPatchJoinPoint());
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onTabReselected", TabLayout.Tab.class);
                    if (patch == null || patch.callSuper()) {
                        // Reselecting a tab also expands a collapsed sheet, but it logs no event.
                        f();
                        mInfoPager.setCurrentItem(tab.getPosition());
                    } else {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{tab}).toPatchJoinPoint());
                    }
                }
            });
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{policiesUrl, accessories}).toPatchJoinPoint());
        }
    }

    /**
     * Acts only when the sheet is collapsed. An expanded sheet, or one in any other state, is left
     * alone.
     */
    private void f() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "f", null);
        if (patch == null || patch.callSuper()) {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                // The state change is posted to the sheet view's message queue, so it runs after
                // the current tab callback returns rather than inside it.
                mInfoBottomSheet.post(new Runnable() {
                    @Override
                    public void run() {
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                        if (patch == null || patch.callSuper()) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        } else {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                        }
                    }
                });
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Unlike most methods here, a patch whose callSuper() is true runs only super.onNewIntent and
     * skips the reload below.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "onNewIntent", Intent.class);
        if (patch == null) {
            super.onNewIntent(intent);
            // setIntent makes later getIntent() calls see the new extras, for example in onResume
            // and r().
            setIntent(intent);
            rideLegId = getIntent().getStringExtra(TAG_RIDE_LEG_ID);
            L.log("rideLegId passed " + rideLegId);
            // The reload follows the current mode. A new leg id reaches the request only while
            // mode is modeNew, because j() builds its URL from rideDetail and the two stations.
            g();
        } else if (patch.callSuper()) {
            super.onNewIntent(intent);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{intent}).toPatchJoinPoint());
        }
    }

    private void g() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "g", null);
        if (patch == null || patch.callSuper()) {
            if (mode == modeNew) {
                h();
            } else if (mode == modeRefresh) {
                j();
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Fetches ride detail by rideLegId. Without a network connection it shows the no-internet exit
     * dialog and sends no request.
     */
    private void h() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "h", null);
        if (patch == null || patch.callSuper()) {
            if (Utility.isNetworkAvailable()) {
                JsonBookSeatDataParser parser = new JsonBookSeatDataParser();
                travelQuoteLoader.startLoading(GoCarsBookSeatActivity.this);
                final String url = GoCarsQueryBuilder.getRideDetailUrl(rideLegId);
                parser.bookSeat(App.getInstance(), url, Utility.getAuthHeaders(), new JsonBookSeatDataParser.BookSeatListener() {
                    @Override
                    public void a(RideDetailRequestResponse rideDetailRequestResponse) {
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", RideDetailRequestResponse.class);
                        if (patch == null || patch.callSuper()) {
                            L.log("rideDetailRequestResponse " + rideDetailRequestResponse);
                            travelQuoteLoader.stopLoading();
                            // A response is used only when the leg and its seat layout are
                            // present. Anything else, including null, shows the generic error.
                            if (rideDetailRequestResponse != null && rideDetailRequestResponse.getRideLegDetail() != null && rideDetailRequestResponse.getRideLegDetail().getRideLeg() != null
                                    && rideDetailRequestResponse.getRideLegDetail().getRideLeg().getSeatLayout() != null) {
                                // rideDetail is stored before the error check, so i() below still
                                // runs for a response that carries an error message.
                                rideDetail = rideDetailRequestResponse;
                                if (!GoCarsUtility.isBlank(rideDetailRequestResponse.getError())) {
                                    showErrorDialog("Error", rideDetailRequestResponse.getError());
                                } else {
                                    ArrayList<RideLeg.Station> stationList = rideDetailRequestResponse.getRideLegDetail().getRideLeg().getStationArrayList();
                                    // Stations are matched only when at least two exist. Walking
                                    // the list in order, a station whose id equals the source id
                                    // becomes boardingStation, and the loop stops at the
                                    // destination, so only a source listed before the destination
                                    // is matched.
                                    if (stationList != null && stationList.size() > 1) {
                                        for (RideLeg.Station station : stationList) {
                                            if (station.getId().equals(rideDetailRequestResponse.getRideLegDetail().getRideLeg().getSourceId())) {
                                                boardingStation = station;
                                            } else if (station.getId().equals(rideDetailRequestResponse.getRideLegDetail().getRideLeg().getDestinationId())) {
                                                droppingStation = station;
                                                break;
                                            }
                                        }
                                    }
                                    // Passes false because this is the first fill of the grid, not
                                    // a refresh.
                                    GoCarsBookSeatActivity.this.a(false);
                                }
                                // The profile load starts whether or not the response held an
                                // error message.
                                i();
                            } else {
                                showErrorDialog("Error", getResources().getString(R.string.something_went_wrong));
                            }
                        } else {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{rideDetailRequestResponse}).toPatchJoinPoint());
                        }
                    }

                    @Override
                    public void a(ErrorData errorData) {
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", ErrorData.class);
                        if (patch == null || patch.callSuper()) {
                            travelQuoteLoader.stopLoading();
                            showErrorDialog(GoCarsBookSeatActivity.this.getResources().getString(R.string.error), errorData.getMessage());
                        } else {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{errorData}).toPatchJoinPoint());
                        }
                    }
                });
            } else {
                Utility.showNoInternetExitDialog(this);
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Loads the driver profile. The URL takes the passenger id from the driver seat (see a(List)),
     * the cached 'cache_flight_mb' value, and the stored user id when logged in or null otherwise.
     * Results arrive in onSuccess or onError, and with no network nothing happens.
     */
    private void i() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "i", null);
        if (patch == null || patch.callSuper()) {
            if (Utility.isNetworkAvailable()) {
                String userId = null;
                if (Utility.isLoggedIn()) {
                    userId = App.getValue("userId", "");
                }
                String profileUrl = GoCarsQueryBuilder.getGoCarsProfile(a(rideDetail.getRideLegDetail().getRideLeg().getSeatLayout().getSeats()), App.getValue("cache_flight_mb", ""), userId);
                JsonUserProfileDataParser dataParser = new JsonUserProfileDataParser();
                dataParser.loadProfile(getApplication(), profileUrl, Utility.getAuthHeaders(), GoCarsBookSeatActivity.this);
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Fills the screen from rideDetail: the station rows, the fare and the seat grid. It then
     * reveals the content and refreshes the options menu.
     */
    private void a(boolean isRefreshing) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "a", boolean.class);
        if (patch == null || patch.callSuper()) {
            final ArrayList<RideLeg.Seat> seatList = rideDetail.getRideLegDetail().getRideLeg().getSeatLayout().getSeats();
            k();
            // The fare is the rupee string followed by the per-seat amount times the selected
            // count. For example, 250 per seat with 3 seats selected gives the product 750, and
            // with nothing selected the product is 0.
            fare.setText(getString(R.string.rupee) + String.valueOf(rideDetail.getRideLegDetail().getRideLeg().getAmount() * selectedSeats.size()));
            // selectedSeats survives a refresh, so the new adapter sees the seats that were chosen
            // before the station change.
            a(isRefreshing, seatList);
            seatLayoutGrid.setAdapter(seatAdapter);
            scrollView.setVisibility(View.VISIBLE);
            fareSummary.setVisibility(View.VISIBLE);
            invalidateOptionsMenu();
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{isRefreshing}).toPatchJoinPoint());
        }
    }

    /**
     * When countEmptySeats returns 1, the grid gets 2 columns. Otherwise 12 or fewer seats give 3
     * columns and more give 4; for example, 16 seats with an empty-slot count other than 1 give 4
     * columns.
     */
    private void a(boolean isRefreshing, ArrayList<RideLeg.Seat> seats) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "a", boolean.class, ArrayList.class);
        if (patch == null || patch.callSuper()) {
            final int emptySlotCount = RideDetailRequestResponse.countEmptySeats(seats);
            if (emptySlotCount == 1) {
                seatLayoutGrid.setNumColumns(2);
            } else if (seats.size() <= 12) {
                seatLayoutGrid.setNumColumns(3);
            } else {
                seatLayoutGrid.setNumColumns(4);
            }
            seatLayoutGrid.setExpanded(true);
            // The adapter receives the shared selectedSeats list, the leg id, this activity as its
            // listener, and the refresh flag.
            seatAdapter = new SeatGridAdapter(this, seats, selectedSeats, rideDetail.getRideLegDetail().getRideLeg().getId(), this, isRefreshing);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{isRefreshing, seats}).toPatchJoinPoint());
        }
    }

    /**
     * Reloads the seats for the chosen stations using the ride id and both station ids.
     * rideDetail, its leg and both stations must all exist; otherwise only an error dialog
     * appears.
     */
    private void j() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "j", null);
        if (patch == null || patch.callSuper()) {
            if (Utility.isNetworkAvailable()) {
                if (rideDetail != null && rideDetail.getRideLegDetail() != null && rideDetail.getRideLegDetail().getRideLeg() != null
                        && boardingStation != null && droppingStation != null) {
                    // c() hides the old grid and fare while the request runs.
                    c();
                    JsonBookSeatDataParser parser = new JsonBookSeatDataParser();
                    travelQuoteLoader.startLoading(GoCarsBookSeatActivity.this);
                    final String url = GoCarsQueryBuilder.getRefreshingUrl(rideDetail.getRideLegDetail().getRideLeg().getRideId(), boardingStation.getId(), droppingStation.getId());
                    parser.bookSeat(getApplication(), url, Utility.getAuthHeaders(), new JsonBookSeatDataParser.BookSeatListener() {
                        @Override
                        public void a(RideDetailRequestResponse rideDetailRequestResponse) {
                            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", RideDetailRequestResponse.class);
                            if (patch == null || patch.callSuper()) {
                                L.log("rideDetailRequestResponse " + rideDetailRequestResponse);
                                travelQuoteLoader.stopLoading();
                                if (rideDetailRequestResponse != null && rideDetailRequestResponse.getRideLegDetail() != null && rideDetailRequestResponse.getRideLegDetail().getRideLeg() != null
                                        && rideDetailRequestResponse.getRideLegDetail().getRideLeg().getSeatLayout() != null) {
                                    rideDetail = rideDetailRequestResponse;
                                    if (!GoCarsUtility.isBlank(rideDetailRequestResponse.getError())) {
                                        showErrorDialog("Error", rideDetailRequestResponse.getError());
                                    } else {
                                        // The refreshed response may carry a different leg id, and
                                        // that id is what s() later hands on.
                                        rideLegId = rideDetailRequestResponse.getRideLegDetail().getRideLeg().getId();
                                        // Passes true to mark the grid as a refresh. No profile
                                        // reload follows, so the driver card and the tabs stay as
                                        // they were.
                                        GoCarsBookSeatActivity.this.a(true);
                                    }
                                } else {
                                    showErrorDialog("Error", getResources().getString(R.string.something_went_wrong), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", DialogInterface.class, int.class);
                                            if (patch == null || patch.callSuper()) {
                                                // no-op
                                            } else {
                                                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{dialog, new Integer(which)}).toPatchJoinPoint());
                                            }
                                        }
                                    });
                                }
                            } else {
                                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{rideDetailRequestResponse}).toPatchJoinPoint());
                            }
                        }

                        @Override
                        public void a(ErrorData errorData) {
                            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", ErrorData.class);
                            if (patch == null || patch.callSuper()) {
                                travelQuoteLoader.stopLoading();
                                showErrorDialog(getResources().getString(R.string.error), errorData.getMessage());
                            } else {
                                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{errorData}).toPatchJoinPoint());
                            }
                        }
                    });
                } else {
                    showErrorDialog(getResources().getString(R.string.error), getResources().getString(R.string.something_went_wrong));
                }
            } else {
                Utility.showNoInternetExitDialog(this);
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Copies each chosen station's variant title and start time into its row. A null station
     * leaves its row unchanged, so this can run before both stations are known.
     */
    private void k() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "k", null);
        if (patch == null || patch.callSuper()) {
            if (boardingStation != null) {
                boardingLocation.setText(boardingStation.getSourceVariant().getTitle());
                boardingTime.setText(boardingStation.getStartTime().getTime());
            }

            if (droppingStation != null) {
                dropppingLocation.setText(droppingStation.getSourceVariant().getTitle());
                droppingTime.setText(droppingStation.getStartTime().getTime());
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Back first collapses an expanded info sheet, and only in any other state does it finish the
     * activity with the slide-right animation. As in onNewIntent, a patch whose callSuper() is
     * true runs the plain super behaviour instead.
     */
    @Override
    public void onBackPressed() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "onBackPressed", null);
        if (patch == null) {
            if (mInfoBottomSheet != null && (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        } else if (patch.callSuper()) {
            super.onBackPressed();
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Only an 'available' seat toggles. A tap on a seat that is already selected removes it from
     * all three lists; otherwise the seat is appended to each. Seats marked blocked, unavailable,
     * booked or driver show a toast, and any other status is ignored.
     */
    @Override
    public void seatSelected(RideLeg.Seat seat) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "seatSelected", RideLeg.Seat.class);
        if (patch == null || patch.callSuper()) {
            if (seat.getStatus().equals("available")) {
                L.log("rideLegId " + rideLegId);
                L.log("selected seat " + seat);
                // contains and remove rely on Seat.equals. The id list and the number list each
                // remove the first equal string.
                if (selectedSeats.contains(seat)) {
                    selectedSeats.remove(seat);
                    selectedSeatIds.remove(seat.getRideSeatId());
                    selectedSeatNumbers.remove(seat.getSeatNumber());
                } else {
                    selectedSeats.add(seat);
                    selectedSeatIds.add(seat.getRideSeatId());
                    selectedSeatNumbers.add(seat.getSeatNumber());
                }
                // w() redraws the fare and the seat label before the grid is told to redraw.
                w();
                seatAdapter.notifyDataSetChanged();
                seatAdapter.notifyDataSetInvalidated();
                // Any selection hides the info sheet through l(), and clearing the last seat shows
                // it again through m().
                if (selectedSeatIds != null && selectedSeatIds.size() > 0) {
                    CarEvents.trackSeatSelected();
                    l();
                } else {
                    m();
                }
            } else if (seat.getStatus().equals("blocked") || seat.getStatus().equals("unavailable") || seat.getStatus().equals("booked") || seat.getStatus().equals("driver")) {
                final Toast toast = Toast.makeText(getApplicationContext(), R.string.seat_not_for_offer, Toast.LENGTH_SHORT);
                // Centres the toast vertically on the screen.
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{seat}).toPatchJoinPoint());
        }
    }

    /**
     * Rechecks each selected seat against the current layout and drops the ones that are no longer
     * open. For example, 3 selected seats of which one is now booked leave 2, and the availability
     * toast appears.
     */
    @Override
    public void refreshSelectedSeatStatus() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "refreshSelectedSeatStatus", null);
        if (patch == null || patch.callSuper()) {
            final int previousSize = selectedSeats.size();
            final ArrayList<RideLeg.Seat> seatLayout = rideDetail.getRideLegDetail().getRideLeg().getSeatLayout().getSeats();
            // Unavailable seats are gathered here and removed after the loop, because removing
            // from selectedSeats while iterating over it would throw
            // ConcurrentModificationException.
            final ArrayList<RideLeg.Seat> selectedUnavailableSeats = new ArrayList<>();
            for (RideLeg.Seat seat : selectedSeats) {
                a(seatLayout, selectedUnavailableSeats, seat);
            }
            selectedSeats.removeAll(selectedUnavailableSeats);
            if (previousSize != selectedSeats.size()) {
                final Toast toast = Toast.makeText(this, getString(R.string.seat_availablity), Toast.LENGTH_SHORT);
                toast.show();
            }
            // With no seats left the info sheet comes back. Otherwise the fare and the label are
            // redrawn for the remaining seats.
            if (selectedSeats.size() == 0) {
                m();
            } else {
                w();
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Finds the seat's fresh copy in the layout using equals; a seat that is absent from the
     * layout is kept. A status of booked, blocked, unavailable or empty marks it for removal, and
     * its id and number leave the parallel lists straight away.
     */
    private void a(ArrayList<RideLeg.Seat> seatLayout, ArrayList<RideLeg.Seat> selectedUnavailableSeats, RideLeg.Seat seat) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "a", ArrayList.class, ArrayList.class, RideLeg.Seat.class);
        if (patch == null || patch.callSuper()) {
            final int i = seatLayout.indexOf(seat);
            if (i > -1) {
                if (seatLayout.get(i).getStatus().equals("booked") || (seatLayout.get(i).getStatus().equals("blocked")) || (seatLayout.get(i).getStatus().equals("unavailable")) || (seatLayout.get(i).getStatus().equals("empty"))) {
                    selectedUnavailableSeats.add(seat);
                    if (selectedSeatIds != null && selectedSeatIds.size() > 0) {
                        selectedSeatIds.remove(seat.getRideSeatId());
                    }
                    if (selectedSeatNumbers != null && selectedSeatNumbers.size() > 0) {
                        selectedSeatNumbers.remove(seat.getSeatNumber());
                    }
                }
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{seatLayout, selectedUnavailableSeats, seat}).toPatchJoinPoint());
        }
    }

    /**
     * Marks the sheet as hideable and removes it from view. m() reverses both.
     */
    private void l() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "l", null);
        if (patch == null || patch.callSuper()) {
            bottomSheetBehavior.setHideable(true);
            mInfoBottomSheet.setVisibility(View.GONE);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Does nothing until a(String, List) has created pagerAdapter, so the sheet keeps its layout
     * state until tabs exist. When it is shown, it is also made non-hideable.
     */
    private void m() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "m", null);
        if (patch == null || patch.callSuper()) {
            if (pagerAdapter != null) {
                bottomSheetBehavior.setHideable(false);
                mInfoBottomSheet.setVisibility(View.VISIBLE);
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "onOptionsItemSelected", MenuItem.class);
        if (patch == null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // The toolbar home button behaves like Back, including collapsing an expanded
                    // sheet.
                    onBackPressed();
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        } else if (patch.callSuper()) {
            return super.onOptionsItemSelected(item);
        } else {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{item}).toPatchJoinPoint()));
        }
    }

    /**
     * Opens the call dialog only after ride detail has loaded. The negative button is recoloured
     * after show(), because an AlertDialog creates its buttons when it is shown.
     */
    private void n() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "n", null);
        if (patch == null || patch.callSuper()) {
            if (rideDetail != null) {
                callDialog = o().b();
                callDialog.show();
                callDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.shade_grey));
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @NonNull
    private AlertDialog.Builder o() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "o", null);
        if (patch == null || patch.callSuper()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_DialogTheme);
            builder.a("Call " + rideDetail.getRideLegDetail().getRideLeg().getUserData().getDisplayName());
            builder.b(getResources().getString(R.string.gocars_bookseat_call_driver_title));
            a(builder);
            return builder;
        } else {
            return (AlertDialog.Builder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Attaches the CALL and CANCEL listeners. Both dismiss callDialog, which n() assigns before
     * the dialog can receive a click.
     */
    private void a(AlertDialog.Builder builder) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "a", AlertDialog.Builder.class);
        if (patch == null || patch.callSuper()) {
            builder.a("CALL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", DialogInterface.class, int.class);
                    if (patch == null || patch.callSuper()) {
                        try {
                            // ACTION_DIAL opens the dialer with the number filled in rather than
                            // placing the call. The number is trimmed and URI-encoded after
                            // 'tel:'.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + Uri.encode(rideDetail.getRideLegDetail().getRideLeg().getUserData().getPhoneNumber().trim())));
                            // FLAG_ACTIVITY_NEW_TASK starts the dialer as a new task.
                            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(callIntent);
                        } catch (Exception e) {
                            Toast.makeText(GoCarsBookSeatActivity.this, getString(R.string.gocars_device_nocall_support), Toast.LENGTH_SHORT).show();
                        }
                        callDialog.dismiss();
                    } else {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{dialog, new Integer(which)}).toPatchJoinPoint());
                    }
                }
            });
            builder.b("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", DialogInterface.class, int.class);
                    if (patch == null || patch.callSuper()) {
                        callDialog.dismiss();
                    } else {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{dialog, new Integer(which)}).toPatchJoinPoint());
                    }
                }
            });
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{builder}).toPatchJoinPoint());
        }
    }

    /**
     * Dispatches by view id. Both phone views log the same event and open the same call dialog.
     */
    @Override
    public void onClick(View v) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "onClick", View.class);
        if (patch == null || patch.callSuper()) {
            switch (v.getId()) {
                case R.id.boardingView:
                    q();
                    break;
                case R.id.droppingView:
                    p();
                    break;
                case R.id.doneButton:
                    // Done first requires at least one 'available' seat in the layout, then a
                    // non-empty selection. Only after both checks does it log the event and
                    // proceed through r().
                    if (!v()) {
                        Toast.makeText(this, R.string.no_seat_available_error, Toast.LENGTH_LONG).show();
                    } else if (selectedSeatIds == null || selectedSeatIds.size() == 0) {
                        Toast.makeText(this, R.string.seat_not_selected_error, Toast.LENGTH_LONG).show();
                    } else {
                        CarEvents.trackProceedClicked();
                        r();
                    }
                    break;
                case R.id.driverPhoneNumber:
                case R.id.driver_Phone:
                    CarEvents.trackCallDriverClicked();
                    n();
                    break;
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
        }
    }

    /**
     * Toggles the dropping list. If it is shown, it collapses. Otherwise it opens only when u()
     * returns more than one later station, and the click is logged even when the list stays
     * closed.
     */
    private void p() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "p", null);
        if (patch == null || patch.callSuper()) {
            if (droppingList.isShown()) {
                a(droppingList, false);
            } else {
                final ArrayList<RideLeg.Station> droppingStations = u();
                if (droppingStations != null && droppingStations.size() > 1) {
                    a(droppingList, droppingStations, false);
                }
                CarEvents.trackDroppingPointClicked();
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Toggles the boarding list in the same way, using the earlier stations from t(). It opens
     * only when more than one station is returned, and the click is logged either way.
     */
    private void q() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "q", null);
        if (patch == null || patch.callSuper()) {
            if (boardingList.isShown()) {
                a(boardingList, true);
            } else {
                final ArrayList<RideLeg.Station> boardingStations = t();
                if (boardingStations != null && boardingStations.size() > 1) {
                    a(boardingList, boardingStations, true);
                }
                CarEvents.trackBoardingPointClicked();
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Installs a fresh layout manager and LocationAdapter on every open, then animates the list
     * open. For the dropping list on Lollipop and later, it also shows the lower dotted connector.
     */
    private void a(RecyclerView listView, ArrayList<RideLeg.Station> stations, boolean boarding) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "a", RecyclerView.class, ArrayList.class, boolean.class);
        if (patch == null || patch.callSuper()) {
            listView.setLayoutManager(new LinearLayoutManager(this));
            listView.setAdapter(new LocationAdapter(stations, this, boarding));
            if (Utils.isLollipop() && !boarding) {
                destinationBottomDotted.setVisibility(View.VISIBLE);
            }
            RBAnimationUtils.expand(listView);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{listView, stations, boarding}).toPatchJoinPoint());
        }
    }

    /**
     * Collapses a list with animation. When the boarding flag is false on Lollipop and later, it
     * also hides the lower dotted connector.
     */
    private void a(RecyclerView listView, boolean boarding) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "a", RecyclerView.class, boolean.class);
        if (patch == null || patch.callSuper()) {
            if (Utils.isLollipop() && !boarding) {
                destinationBottomDotted.setVisibility(View.GONE);
            }
            RBAnimationUtils.collapse(listView);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{listView, new Boolean(boarding)}).toPatchJoinPoint());
        }
    }

    /**
     * Forwards the 'data' bundle and 'search_id' from this screen's intent. s() runs before
     * startActivity so that the store already holds the choice when GoCarsReviewActivity starts.
     */
    private void r() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "r", null);
        if (patch == null || patch.callSuper()) {
            Intent intent = new Intent(this, GoCarsReviewActivity.class);
            intent.putExtra("data", getIntent().getBundleExtra("data"));
            intent.putExtra("search_id", getIntent().getStringExtra("search_id"));
            s();
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Writes the leg id, both stations, the driver detail, the selectedSeats list and the per-seat
     * amount into the singleton.
     */
    private void s() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "s", null);
        if (patch == null || patch.callSuper()) {
            final CarsBookingDataStore dataStore = CarsBookingDataStore.getInstance();
            dataStore.setRideLegId(rideLegId);
            dataStore.setSource(boardingStation);
            dataStore.setDestination(droppingStation);
            dataStore.setDriverInfo(driverDetail);
            dataStore.setSelectedSeats(selectedSeats);
            dataStore.setAmountPerSeat(rideDetail.getRideLegDetail().getRideLeg().getAmount());
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    // Stations before the current dropping station.
    private ArrayList<RideLeg.Station> t() {
        // Works on a copy of the station list. With stations A, B, C, D and dropping station C at
        // index 2, it returns A, B. A dropping station at index 0, an empty dropping id, or no
        // match gives null.
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "t", null);
        if (patch == null || patch.callSuper()) {
            final ArrayList<RideLeg.Station> newStationList = new ArrayList<>();
            newStationList.addAll(rideDetail.getRideLegDetail().getRideLeg().getStationArrayList());

            // TextUtils.isEmpty treats a null id and an empty id alike.
            if (!TextUtils.isEmpty(droppingStation.getId())) {
                for (RideLeg.Station station : newStationList) {
                    if (station.getId().equals(droppingStation.getId())) {
                        int dropIndex = newStationList.indexOf(station);
                        if (dropIndex > 0) {
                            return new ArrayList<>(newStationList.subList(0, dropIndex));
                        }
                        break;
                    }
                }
            }
            return null;
        } else {
            return (ArrayList<RideLeg.Station>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    // Stations after the current boarding station.
    @Nullable
    private ArrayList<RideLeg.Station> u() {
        // With stations A, B, C, D and boarding station B at index 1, it returns C, D. A boarding
        // station that is last in the list, an empty id, or no match gives null.
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "u", null);
        if (patch == null || patch.callSuper()) {
            final ArrayList<RideLeg.Station> newStationList = new ArrayList<>();
            newStationList.addAll(rideDetail.getRideLegDetail().getRideLeg().getStationArrayList());

            if (!TextUtils.isEmpty(boardingStation.getId())) {
                for (RideLeg.Station station : newStationList) {
                    if (station.getId().equals(boardingStation.getId())) {
                        int boardingIndex = newStationList.indexOf(station);
                        if (boardingIndex < (newStationList.size() - 1)) {
                            return new ArrayList<>(newStationList.subList(boardingIndex + 1, newStationList.size()));
                        }
                        break;
                    }
                }
            }
            return null;
        } else {
            return (ArrayList<RideLeg.Station>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Returns true at the first seat whose status is 'available'. An empty layout gives false.
     */
    private boolean v() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "v", null);
        if (patch == null || patch.callSuper()) {
            final ArrayList<RideLeg.Seat> seats = rideDetail.getRideLegDetail().getRideLeg().getSeatLayout().getSeats();

            for (RideLeg.Seat seat : seats) {
                if (seat.getStatus().equals("available")) {
                    return true;
                }
            }
            return false;
        } else {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        }
    }

    private void w() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "w", null);
        if (patch == null || patch.callSuper()) {
            // The fare is always redrawn. The seat label is rebuilt only while seats remain, so
            // clearing every seat leaves the previous label text.
            fare.setText(getString(R.string.rupee) + String.valueOf(rideDetail.getRideLegDetail().getRideLeg().getAmount() * selectedSeats.size()));
            if (selectedSeats.size() != 0) {
                x();
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Joins seat numbers with ', ' in selection order and skips null numbers. For example, seats
     * '2', '5' and '6' give '2, 5, 6'.
     */
    private void x() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "x", null);
        if (patch == null || patch.callSuper()) {
            final StringBuilder seatNumberBuilder = new StringBuilder();
            // Add seats to the string builder
            for (int i = 0; i < selectedSeats.size(); i++) {
                String seatNo = selectedSeats.get(i).getSeatNumber();
                if (seatNo != null) {
                    seatNumberBuilder.append(seatNo);
                    if (i != selectedSeats.size() - 1) {
                        seatNumberBuilder.append(", ");
                    }
                }
            }
            seatsSelected.setText(seatNumberBuilder);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Returns the passenger id of the first seat whose status is 'driver' and whose passenger id
     * is non-null, or null when there is none. i() uses this id to request the driver's profile.
     */
    private String a(List<RideLeg.Seat> seatLayout) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "a", List.class);
        if (patch == null || patch.callSuper()) {
            for (int index = 0; index < seatLayout.size(); index++) {
                if (seatLayout.get(index).getStatus().equals("driver") && seatLayout.get(index).getPassengerId() != null) {
                    return seatLayout.get(index).getPassengerId();
                }
            }
            return null;
        } else {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{seatLayout}).toPatchJoinPoint());
        }
    }

    /**
     * Shows the driver card and fills it from driverDetail. The rating text and background are set
     * only when Utils.getRating returns more than 0, so a zero rating leaves the layout's default.
     */
    private void y() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "y", null);
        if (patch == null || patch.callSuper()) {
            z();
            RestController.loadImage(App.getInstance(), driverDetail.getImageUrl(), driverImage, 0, 0);
            driverName.setText(driverDetail.getName());
            genderAge.setText(driverDetail.getGenderAge());
            float rating = Utils.getRating(driverDetail.getRating());
            if (rating > 0) {
                driverRating.setText(String.valueOf(rating));
                driverRating.setBackgroundResource(Utils.getColorForRating(rating));
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Reveals the driver image, the wrapper and the separator, which the layout keeps hidden until
     * profile data arrives.
     */
    private void z() {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "z", null);
        if (patch == null || patch.callSuper()) {
            driverImage.setVisibility(View.VISIBLE);
            driverWrapper.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void onSuccess(UserProfile userProfile) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "onSuccess", UserProfile.class);
        if (patch == null || patch.callSuper()) {
            if (userProfile != null) {
                List<Object> objects = userProfile.getSections();
                for (int i = 0; i < objects.size(); i++) {
                    a(objects, i);
                }
                e();
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{userProfile}).toPatchJoinPoint());
        }
    }

    /**
     * A UserData section builds the driver card. A reviews section with at least one review sets
     * reviews and the count text; for example, 4 reviews give '4 ' followed by the reviews string.
     * Null and other sections are skipped, and a later matching section overwrites an earlier one.
     */
    private void a(List<Object> objects, int index) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "a", List.class, int.class);
        if (patch == null || patch.callSuper()) {
            if (objects.get(index) != null && objects.get(index) instanceof UserData) {
                a((UserData) objects.get(index));
            } else if (objects.get(index) != null && objects.get(index) instanceof UserProfile.ReviewsSection
                    && ((UserProfile.ReviewsSection) objects.get(index)).getReviews() != null && ((UserProfile.ReviewsSection) objects.get(index)).getReviews().size() > 0) {
                reviews = ((UserProfile.ReviewsSection) objects.get(index)).getReviews();
                noReviews.setText(reviews.size() + " " + getString(R.string.reviews));
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{objects, new Integer(index)}).toPatchJoinPoint());
        }
    }

    /**
     * Composes the display strings. The name is the first and last name joined by a space, the
     * gender and age read like 'Male, 30 ' plus the years label, and member-since is followed by
     * the since string. It then fills the card through y().
     */
    private void a(UserData userData) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "a", UserData.class);
        if (patch == null || patch.callSuper()) {
            driverDetail = new DriverDetail(userData.getFirstName() + " " + userData.getLastName(), userData.getGender() + ", " + userData.getAge() + " " + getString(R.string.years_label)
                    , userData.getPhoneNumber(), userData.getMemberSince() + " " + getString(R.string.since), userData.getImageUrl(), userData.getRating(), userData.getAbout());
            y();
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{userData}).toPatchJoinPoint());
        }
    }

    @Override
    public void onError(ErrorData errorData) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "onError", ErrorData.class);
        if (patch == null || patch.callSuper()) {
            // no-op
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{errorData}).toPatchJoinPoint());
        }
    }

    @Override
    public void onLocationSelected(final RideLeg.Station station, final boolean isBoarding) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "onLocationSelected", RideLeg.Station.class, boolean.class);
        if (patch == null || patch.callSuper()) {
            a(boardingList, isBoarding);
            RBAnimationUtils.collapse(droppingList, new RBAnimationCollaspeListner() {
                @Override
                public void a() {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", null);
                    if (patch == null || patch.callSuper()) {
                        // Place ids are compared here, not station ids. The current station of the
                        // matching kind must be non-null, as h() sets it.
                        boolean startStationSelected = isBoarding && boardingStation.getPlaceId().equals(station.getPlaceId());
                        boolean endStationSelected = !isBoarding && droppingStation.getPlaceId().equals(station.getPlaceId());
                        if (!(startStationSelected || endStationSelected)) {
                            GoCarsBookSeatActivity.this.a(isBoarding, station);
                        }
                    } else {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    }
                }
            });
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{station, new Boolean(isBoarding)}).toPatchJoinPoint());
        }
    }

    /**
     * Stores the new endpoint and switches to modeRefresh, so this g() call and every later one,
     * including the one from onNewIntent, go through j(). k() updates the row labels before the
     * refreshed data returns.
     */
    private void a(boolean isBoarding, RideLeg.Station station) {
        Patch patch = EvdezoCrashReporter.getPatch(GoCarsBookSeatActivity.class, "a", boolean.class, RideLeg.Station.class);
        if (patch == null || patch.callSuper()) {
            if (isBoarding) {
                boardingStation = station;
            } else {
                droppingStation = station;
            }
            mode = modeRefresh;
            k();
            g();
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Boolean(isBoarding), station}).toPatchJoinPoint());
        }
    }
}
