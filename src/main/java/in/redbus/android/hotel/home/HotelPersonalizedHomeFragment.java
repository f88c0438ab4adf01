/*
 * Renders a personalized hotel home screen: a collapsible search card in an app bar, plus promo,
 * deal, booking, offer and recommendation sections that a presenter fills through the View
 * callbacks. Views are bound in onCreateView. onViewCreated then creates the presenter and starts
 * its network fetch, so presenter callbacks arrive after binding. The search input lives in the
 * HotelDataStore singleton. refreshFromStore copies it into the cityId, cityName, areaId, hotelId
 * and roomsDetails fields and the card texts, and onActivityResult writes picker results back
 * before refreshing. The expanded flag is shared by the app bar listener, the gesture detector and
 * the expand and collapse helpers.
 */
package in.redbus.android.hotel.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.hotel.HomePageStatics;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.details.RedHotelDetailActivity;
import in.redbus.android.hotel.fragment.PromotionDialog;
import in.redbus.android.hotel.model.CrossSellModel;
import in.redbus.android.hotel.model.HotelDetailModel;
import in.redbus.android.hotel.model.HotelFareDetailModel;
import in.redbus.android.hotel.model.HotelSuggestionResult;
import in.redbus.android.hotel.model.RoomsInputDetail;
import in.redbus.android.hotel.model.Rpd;
import in.redbus.android.hotel.model.personalization.HotelRunningOffers;
import in.redbus.android.hotel.model.voucherdetail.HotelBookingDTO;
import in.redbus.android.hotel.model.voucherdetail.HotelVoucherDetail;
import in.redbus.android.hotel.model.voucherdetail.LineItem;
import in.redbus.android.hotel.srpv2.adapter.NewHotelRecommendedAdapter;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.hotel.utils.RoundedCornersTransformation;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.persistance.RecentHotels;
import in.redbus.android.persistance.ResumeHotelBookingData;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.HorizontalDottedProgress;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.view.PagerIndicatorScrolling;
import in.redbus.android.view.RbSnackbar;
import in.redbus.android.hotel.utils.WrapContentHeightViewPager;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A simple {@link Fragment} subclass.
 */
@EvdezoInclude
public class HotelPersonalizedHomeFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, HotelHomePersonalizedInterface.View, TopHotelDealsPagerAdapter.HotelDealsCallBack {

    /**
     * Search type passed to launchSearch and stored in HotelInputData when a specific hotel is
     * chosen. onHotelDealsClicked builds its input with the same literal value.
     */
    public static final String HOTEL_SEARCH_TYPE = "hotel";
    /**
     * Marker handed to NewHotelRecommendedAdapter and sent as the "launch_from" extra when the
     * hotel detail screen is opened from a deal.
     */
    public static final int HOTEL_PERSONALIZED_SCREEN = 2;
    @BindView(R.id.text_sign_in)
    TextView textSignIn;
    @BindView(R.id.text_hotel_name)
    TextView textHotelName;
    @BindView(R.id.text_hotel_location)
    TextView textHotelLocation;
    @BindView(R.id.text_call_hotel)
    TextView mTextCallHotel;
    @BindView(R.id.text_print_voucher)
    TextView mTextPrintVoucher;
    @BindView(R.id.layout_data_error)
    LinearLayout layoutDataError;
    @BindView(R.id.layout_personalized_bottom)
    LinearLayout mLayoutPersonalizedBottom;
    @BindView(R.id.vp_promo_images)
    ViewPager pagerPromoImages;
    @BindView(R.id.indicator_images)
    PagerIndicatorScrolling pagerIndicatorImage;
    @BindView(R.id.layout_first_time_offer_tile)
    LinearLayout layoutFirstTimeOfferTile;
    @BindView(R.id.text_first_time_offer)
    TextView mTextFirstTimeUserMsg;
    @BindView(R.id.text_first_time_additional_msg)
    TextView mTextFirstUserAdditionalMsg;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.layout_upcoming_hotel_bookings)
    LinearLayout mLayoutUpcomingHotelBooking;
    @BindView(R.id.layout_upcoming_bus_bookings)
    LinearLayout mLayoutUpcomingBusBooking;
    @BindView(R.id.layout_parent)
    FrameLayout mLayoutParent;
    @BindView(R.id.layout_resume_booking)
    FrameLayout mLayoutResumeBooking;
    @BindView(R.id.view_upcoming_bus_seprator)
    View mViewUpcomingBusSeprator;
    @BindView(R.id.text_book_now)
    TextView mTextBookNow;
    @BindView(R.id.text_resume_hotel_booking)
    TextView mTextResumeBooking;
    @BindView(R.id.text_hotel_name_resume)
    TextView mTextHotelNameResume;
    @BindView(R.id.text_hotel_location_resume)
    TextView mTextHotelLocationResume;
    @BindView(R.id.text_room_price)
    TextView mTextRoomPrice;
    @BindView(R.id.text_room_offer_price)
    TextView mTextRoomOfferPrice;
    @BindView(R.id.text_available_room_count)
    TextView mTextAvailableRoomsCount;
    @BindView(R.id.image_hotel)
    ImageView mImageHotel;
    @BindView(R.id.text_dp_msg)
    TextView mTextDpReachMsg;
    @BindView(R.id.text_dp_timing)
    TextView mTextDpReachTime;
    @BindView(R.id.text_dp_name)
    TextView mTextDpName;
    @BindView(R.id.text_instruction_user)
    TextView mTextInstructionForUser;
    @BindView(R.id.layout_parent_container_one)
    LinearLayout mLinearLayoutContainerOne;
    @BindView(R.id.layout_parent_container_two)
    LinearLayout mLinearLayoutContainerTwo;
    @BindView(R.id.layout_parent_container_three)
    LinearLayout mLinearLayoutContainerThree;
    /**
     * Anchor view for both showSnackMessage overloads.
     */
    @BindView(R.id.coordinator_layout_hotel_home)
    CoordinatorLayout coordinator_layout_hotel_home;
    @BindView(R.id.horizontalDottedProgress)
    HorizontalDottedProgress progressBar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.linlay_des_date_details)
    LinearLayout editLayouts;
    @BindView(R.id.appbar_hotel_home)
    AppBarLayout appbar_hotel_home;
    @BindView(R.id.cv_details_container)
    CardView cvDetailsContainer;
    @BindView(R.id.edit_DesName)
    TextView editInputDetail;
    @BindView(R.id.edit_Date)
    TextView editDate;
    /**
     * Bound to the search button container id. A click on it collapses the card through
     * refreshFromStore(true), and showBusBookingDetail hides or shows it depending on drop point
     * and destination data.
     */
    @BindView(R.id.linlay_search_btn_container)
    RelativeLayout mLayoutSixAmDpName;
    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;
    @BindView(R.id.view_call)
    View view_call;
    @BindView(R.id.linlay_discount_wrapper)
    LinearLayout mLayoutDiscountWrapper;
    @BindView(R.id.text_discount_fare)
    TextView mTextDiscountFare;
    @BindView(R.id.image_six_am)
    ImageView imageSixAm;
    /**
     * Bound to the trending destination pager id in the fragment layout but filled with top hotel
     * deals by onHotelDealsTListSuccess. The separate trendingDestinationPager field is looked up
     * inside the section inflated by attachTrendingDestination.
     */
    @BindView(R.id.trending_destination_pager)
    ViewPager topHotelDealsPager;
    @BindView(R.id.text_check_in_date)
    TextView textCheckInDay;
    @BindView(R.id.text_check_in_month)
    TextView textCheckInMonth;
    @BindView(R.id.text_check_in_time)
    TextView textCheckInTime;
    @BindView(R.id.image_price_info)
    ImageView mImagePriceInfo;
    @BindView(R.id.text_check_in_year)
    TextView textCheckInYear;
    @BindView(R.id.text_check_out_date)
    TextView textCheckOutDay;
    @BindView(R.id.text_check_out_month)
    TextView textCheckOutMonth;
    @BindView(R.id.text_check_out_time)
    TextView textCheckOutTime;
    @BindView(R.id.text_check_out_year)
    TextView textCheckOutYear;
    /**
     * Touch-sensitive overlay shown only while the card is expanded. Its touches go to onTouch and
     * then to the gesture detector, which collapses the card.
     */
    @BindView(R.id.view_layover)
    View view_layover;
    @BindView(R.id.edit_Adult)
    TextView editAdult;
    /**
     * Single field that shows the destination name while expanded and the one-line summary (name,
     * dates, guests) while collapsed. Clicking it opens the search, suggestion or expand path in
     * onViewClicked.
     */
    @BindView(R.id.edit_complete_details)
    TextView edit_complete_details;
    @BindView(R.id.btn_hotel_search)
    Button btnHotelSearch;

    /**
     * Assigned in onViewCreated, so it is null before that. Most click branches check it for null
     * before use.
     */
    private HotelHomePersonalizedInterface.Presenter mPresenter;
    /**
     * Released in onDestroyView, which clears the view bindings.
     */
    private Unbinder mUnBinder;
    /**
     * True when the app bar is fully open. The offset listener sets it only at the two extremes,
     * and the expand and collapse helpers set it at once without waiting for the animation.
     * refreshFromStore reads it to pick which text edit_complete_details shows.
     */
    boolean expanded = true;
    /**
     * Found inside the view inflated by attachTrendingDestination and null until that runs, which
     * is why onTrendingDestinationReceived checks it.
     */
    private ViewPager trendingDestinationPager;
    /**
     * Current search input from the store. It is reloaded by refreshFromStore and launchSearch,
     * and onActivityResult changes it in place before refreshing.
     */
    private HotelInputData mHotelInputData;
    /**
     * Set only on the first app launch. It makes the first tap on the summary field open the full
     * search screen, and the flag is then cleared so later taps follow the normal path.
     */
    private boolean firstLaunchPending = false;
    /**
     * Destination fields copied from the store by refreshFromStore and overwritten by the
     * destination picker result. performSearch checks hotelId first, then areaId, then falls back
     * to a city search.
     */
    private String cityName;
    private String areaId;
    private String cityId;
    private String hotelId;
    /**
     * Room and guest list. It starts empty and is replaced by the store's list when that list is
     * non-empty, or by the room picker result. performSearch adds a default room with one adult
     * when it is empty, and the guest field refuses to open the picker while it is empty.
     */
    private ArrayList<RoomsInputDetail> roomsDetails = new ArrayList<>();
    /**
     * Holds the promo auto-slide subscription, so that onDestroy can stop the timer.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    float offsetX = 0, offsetY = 0;
    /**
     * Receives touches on the layover through onTouch. A press or a drag collapses the input card,
     * and taps, flings and long presses do nothing more. onDown fires for every touch, so any
     * contact with the layover collapses the card.
     */
    GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            collapseInputCard();
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            collapseInputCard();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });
    /**
     * One-line summary built by refreshFromStore from the truncated name, the dates and the guest
     * count. collapseInputCard puts it into the summary field, and onResume clears it before
     * rebuilding.
     */
    String collapsedInputText = "";

    /**
     * Keeps the expanded flag in step with the app bar. The offset runs from 0 when fully open
     * down to minus the scroll range when fully closed, so ratio = (range + offset) / range. With
     * a range of 300, offset 0 gives 1.0 (expanded), offset -300 gives 0 (collapsed), and offset
     * -150 gives 0.5, which leaves the flag at its last value.
     */
    private final AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            float ratio = (float) (totalScrollRange + offset) / totalScrollRange;

            if (ratio == 1.0) {
                expanded = true;
            } else if (ratio == 0) {
                expanded = false;
            }

        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View currentView = inflater.inflate(R.layout.fragment_hotel_personalized_home, container, false);
        // Binding has to come first, because every @BindView field used below is null until it
        // runs.
        mUnBinder = ButterKnife.bind(this, currentView);
        // Raises the refresh flag so that the next onResume asks the presenter to load the home
        // screen data once and then clears it.
        SharedPreferenceManager.setRefreshHotelHomeScreen(true);
        // Stops the inner scroll view from passing nested scrolls up to the coordinator, so
        // scrolling the content does not drive the app bar.
        nested_scroll.setNestedScrollingEnabled(false);
        // Touches on the layover go to onTouch in this class, which passes them to the gesture
        // detector.
        view_layover.setOnTouchListener(this);


        return currentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets this fragment as its view and begins the network fetch right away.
        // Its callbacks then fill the sections below.
        mPresenter = new HotelHomePersonalizedPresenter(this);
        mPresenter.fetchDataFromNetwork();
        // Registered after binding, so that user drags of the app bar update the expanded flag.
        appbar_hotel_home.addOnOffsetChangedListener(offsetChangedListener);
        // App.isFirstTimeLaunch is a process-wide flag. The first instance to see it wipes the
        // stored hotel detail and utility state, marks the first tap as pending, and clears the
        // flag, so later instances take the else branch. Only that first instance gets the search
        // icon on the summary field.
        if (App.isFirstTimeLaunch) {
            HotelDataStore.getInstance().resetHotelDetail();
            HotelUtils.getInstance().resetData();
            firstLaunchPending = true;
            App.isFirstTimeLaunch = false;
            edit_complete_details.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_icon, 0, 0, 0);


        } else {
            edit_complete_details.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }

    }

    /**
     * A destination counts only when both cityId and cityName are non-null and non-blank after
     * trimming. For example, a cityName of "  " fails. On failure, an error marker with an empty
     * message is set on the destination field.
     */
    private boolean isInputValid() {
        if (cityId == null || cityId.trim().length() < 1 || cityName == null || cityName.trim().length() < 1) {
            editInputDetail.setError("");
            return false;
        }

        return true;
    }

    private void performSearch() {
        // The search-initiated event is sent before validation, so it is recorded even when the
        // input is rejected.
        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendSearchInitiatedEvent();
        if (isInputValid()) {
            // make sure that guest count is not 0
            if (roomsDetails.isEmpty()) { // add a room with 1 adult as default
                RoomsInputDetail roomsInputDetail = new RoomsInputDetail();
                roomsInputDetail.setNoOfAdults(1);
                roomsInputDetail.setNoOfChildren(0);
                roomsDetails.add(roomsInputDetail);
            }
            // Builds a city-level input from the fields and the dates held in mHotelInputData, and
            // saves it to the store. The hotel and area branches below replace it with a more
            // specific input before navigating.
            HotelInputData hotelInputData = new HotelInputData(cityName, cityId, roomsDetails, mHotelInputData.getDateOfJourneyData());
            hotelInputData.setAreaName(mHotelInputData.getAreaName());
            HotelDataStore.getInstance().setHotelInputData(hotelInputData);
            // Records the city both in the recent cities list and as the last searched city, in
            // both branches alike.
            SharedPreferenceManager.addRecentCities(new HotelSuggestionResult(cityId, cityName));
            SharedPreferenceManager.setLastSearchedCity(new HotelSuggestionResult(cityId, cityName));

            // Parameters for HotelAnalytics.a. A missing hotelId is sent as an empty string, so
            // the key is always present.
            Map<String, String> map = new HashMap<>();
            map.put("cityID", cityId);
            map.put("noOfRooms", String.valueOf(hotelInputData.getNoOfRooms()));
            map.put("srNum", String.valueOf(hotelInputData.getNoOfAdults()));
            map.put("childNumber", String.valueOf(hotelInputData.getNoOfChildren()));
            map.put("childAge", hotelInputData.getChAge());
            map.put("cityName", cityName);
            if (hotelId == null) {
                map.put("hotelId", "");
            } else {
                map.put("hotelId", hotelId);
            }
            map.put("sNum", hotelInputData.getSrNum());
            map.put("dateOfJourney", mHotelInputData.getDateOfJourneyData().getDateOfJourney(8));
            map.put("checkOutDate", mHotelInputData.getDateOfJourneyData().getDateOfJourney(9));
            RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendGuestDetailsEvent(hotelInputData.getNoOfRooms(), hotelInputData.getNoOfAdults(), hotelInputData.getNoOfChildren());
            // Precedence is hotel, then area, then city, so a chosen hotel wins even when an area
            // id is also set.
            if (hotelId != null) {
                HotelInputData hotelInputData1 = new HotelInputData(cityName,mHotelInputData.getHotelName(),cityId, hotelId, roomsDetails, mHotelInputData.getDateOfJourneyData(), HOTEL_SEARCH_TYPE);
                HotelDataStore.getInstance().setHotelInputData(hotelInputData1);
                launchSearch(HOTEL_SEARCH_TYPE);
                HotelAnalytics.a(map);
            } else if (areaId != null) {
                // The area input also carries the destination and guest texts exactly as displayed
                // in the card.
                HotelInputData hotelInputData1 = new HotelInputData(cityName, editInputDetail.getText().toString(), cityId, areaId, roomsDetails, mHotelInputData.getDateOfJourneyData(), editAdult.getText().toString(), "area");
                HotelDataStore.getInstance().setHotelInputData(hotelInputData1);
                launchSearch("search");
                HotelAnalytics.a(map);
            } else {
                boolean fromCrossSellPush = false;
                if (fromCrossSellPush) {
                    hotelInputData.setCrossSellPushDetail(null);
                    hotelInputData.setFromCrossSellPush(true);
                }
                launchSearch("search");
                // The city branch reports the host activity's simple class name to four analytics
                // calls before the common map event.
                String name = getActivity().getClass().getSimpleName();
                HotelAnalytics.h(name);
                HotelAnalytics.j(name);
                HotelAnalytics.f(name);
                HotelAnalytics.i(name);
                HotelAnalytics.a(map);
            }
        }
    }

    private void launchSearch(final String searchType) {
        // Re-reads the store so that mHotelInputData reflects the input just saved. The results
        // screen is then opened with the search type and the displayed destination text.
        mHotelInputData = HotelDataStore.getInstance().getHotelInputData();
        Navigator.openHotelSearchResults(getActivity(), searchType, editInputDetail.getText().toString());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The summary is cleared and rebuilt from the store on every resume. The presenter reload
        // happens only when the refresh flag is set, and the flag is cleared here, so later
        // resumes only refresh the input card.
        collapsedInputText = "";
        refreshFromStore();
        if (SharedPreferenceManager.getRefreshHotelHomeScreen()) {
            SharedPreferenceManager.setRefreshHotelHomeScreen(false);
            mPresenter.loadHotelHomeScreenData();
        }

    }

    /**
     * Acts only when the card is collapsed. It animates the app bar open, shows the layover to
     * catch touches, and puts the destination text back into the summary field in place of the
     * one-line summary.
     */
    private void expandInputCard() {

        if (!expanded) {
            appbar_hotel_home.setExpanded(true, true);
            view_layover.setVisibility(View.VISIBLE);

            expanded = true;
            if (!(editInputDetail != null && (editInputDetail.getText().toString() != null || !editInputDetail.getText().toString().isEmpty()))) {

            } else {
                edit_complete_details.setText(editInputDetail.getText().toString());
            }

        }
    }

    /**
     * Acts only when the card is expanded. It animates the app bar closed, hides the layover so
     * touches reach the content, and swaps the summary field to collapsedInputText.
     */
    private void collapseInputCard() {
        if (expanded) {
            appbar_hotel_home.setExpanded(false, true);
            view_layover.setVisibility(View.GONE);
            expanded = false;
            if (!(collapsedInputText != null || !collapsedInputText.isEmpty())) {

            } else {
                edit_complete_details.setText(collapsedInputText);

            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void showHotelPromos(List<HomePageStatics.Data.Carousel> carouselList) {
        // An empty list hides both the pager and its indicator, and no timer is started.
        if (carouselList.isEmpty()) {
            pagerPromoImages.setVisibility(View.GONE);
            pagerIndicatorImage.setVisibility(View.GONE);
            return;
        }

        final PromoImagesPagerAdapter adapter = new PromoImagesPagerAdapter(getActivity(), carouselList);
        pagerPromoImages.setAdapter(adapter);
        pagerIndicatorImage.setViewPager(pagerPromoImages);
        // Auto-sliding runs only with two or more pages. An Rx interval emits every 3500 ms and is
        // observed on the main thread, because it moves a view.
        if (carouselList.size() > 1) {
            pagerIndicatorImage.setVisibility(View.VISIBLE);
            Observable<Long> sliderObservable = Observable.interval(3500, TimeUnit.MILLISECONDS);
            disposables.add(sliderObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(final Long ignore) throws Exception {
                            advancePromoPage(ignore);
                        }

                        public void advancePromoPage(final Long ignore) throws Exception {
                            // The pager field is cleared by unbinding in onDestroyView, while the
                            // timer keeps running until onDestroy, so a tick can arrive with no
                            // view.
                            if (pagerPromoImages != null) {
                                // Moves forward one page with animation until the last page, then
                                // jumps to page 0 without animation. For example, with 3 pages and
                                // current page 2, 2 < 2 is false, so it wraps to 0.
                                if (pagerPromoImages.getCurrentItem() < adapter.getCount() - 1) {
                                    pagerPromoImages.setCurrentItem(pagerPromoImages.getCurrentItem() + 1, true);
                                } else {
                                    pagerPromoImages.setCurrentItem(0);
                                }
                            }
                        }
                    }));
        } else {
            pagerIndicatorImage.setVisibility(View.GONE);
        }
    }

    // Shows the first time offer tile
    @Override
    public void showFirstTimeOfferTile(boolean showOnlyFirstMessage, String mainMessage, String additionalMessage) {
        // In this mode the additional line is always hidden. The main line is shown only when it
        // is non-null and non-empty.
        if (showOnlyFirstMessage) {
            if (mainMessage != null && !mainMessage.isEmpty()) {
                mTextFirstTimeUserMsg.setText(mainMessage);
                mTextFirstTimeUserMsg.setVisibility(View.VISIBLE);
            } else {
                mTextFirstTimeUserMsg.setVisibility(View.GONE);
            }
            mTextFirstUserAdditionalMsg.setVisibility(View.GONE);
        } else {
            if (mainMessage != null && !mainMessage.isEmpty()) {
                mTextFirstTimeUserMsg.setText(mainMessage);
                mTextFirstTimeUserMsg.setVisibility(View.VISIBLE);
            } else {
                mTextFirstTimeUserMsg.setVisibility(View.GONE);
            }
            if (additionalMessage != null && !additionalMessage.isEmpty()) {
                mTextFirstUserAdditionalMsg.setVisibility(View.VISIBLE);
                mTextFirstUserAdditionalMsg.setText(additionalMessage);
            } else {
                mTextFirstUserAdditionalMsg.setVisibility(View.GONE);
            }
        }
        // The tile is made visible even when both lines have ended up hidden.
        layoutFirstTimeOfferTile.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSignInButton() {
        textSignIn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSignInButton() {
        textSignIn.setVisibility(View.GONE);
    }

    @Override
    public void showUpcomingHotelBookingLayout() {
        mLayoutUpcomingHotelBooking.setVisibility(View.VISIBLE);

    }

    @Override
    public void showUpcomingBusBookingLayout() {
        mLayoutUpcomingBusBooking.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHotelBookingDetail(HotelVoucherDetail voucherDetail) {
        // Returns early when the fragment is not attached, since the presenter can call back after
        // the view is gone.
        if (!isAdded()) {
            return;
        }

        if (voucherDetail.getLineItems() == null || voucherDetail.getLineItems().isEmpty()) {
            return;
        }
        // Only the first line item is shown. Any missing level on the way to the booking DTO ends
        // the method with nothing changed.
        LineItem hotelBookingDetail = voucherDetail.getLineItems().get(0);
        if (hotelBookingDetail.getData() == null || hotelBookingDetail.getData().getHotelBookingDTO() == null) {
            return;
        }
        HotelBookingDTO bookingDetail = hotelBookingDetail.getData().getHotelBookingDTO();

        if (bookingDetail.getConfirmBookingData() != null && bookingDetail.getConfirmBookingData().getBookingDetails() != null) {
            if (bookingDetail.getConfirmBookingData().getBookingDetails().getHotelName() != null &&
                    !bookingDetail.getConfirmBookingData().getBookingDetails().getHotelName().isEmpty()) {
                textHotelName.setText(bookingDetail.getConfirmBookingData().getBookingDetails().getHotelName());
                textHotelName.setVisibility(View.VISIBLE);
            } else {
                textHotelName.setVisibility(View.GONE);
            }
            if (bookingDetail.getConfirmBookingData().getBookingDetails().getPhone() != null &&
                    !bookingDetail.getConfirmBookingData().getBookingDetails().getPhone().isEmpty()) {
                mTextCallHotel.setVisibility(View.VISIBLE);
                view_call.setVisibility(View.VISIBLE);
            } else {
                mTextCallHotel.setVisibility(View.GONE);
                view_call.setVisibility(View.GONE);
            }
            // Check-in and check-out strings are expected as yyyy-MM-dd. Utils.getDesiredDate with
            // selectors 0, 1 and 2 supplies the values put into the day, month and year views.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Split the dates into day, month and year
            if (bookingDetail.getCkIn() != null) {
                try {
                    Date checkInDate = dateFormat.parse(bookingDetail.getCkIn());
                    String dayofMonth = Utils.getDesiredDate(checkInDate, 0);
                    String month = Utils.getDesiredDate(checkInDate, 1);
                    String year = Utils.getDesiredDate(checkInDate, 2);
                    textCheckInDay.setText(dayofMonth);
                    textCheckInMonth.setText(month);
                    textCheckInYear.setText(year);
                } catch (ParseException e) {
                    // On a parse failure the three check-in views keep whatever text they had
                    // before.
                    e.printStackTrace();
                } catch (Exception e) {

                }
            }
            if (bookingDetail.getCkOut() != null) {
                try {
                    Date mCheckInDate = dateFormat.parse(bookingDetail.getCkOut());
                    String dayofMonth = Utils.getDesiredDate(mCheckInDate, 0);
                    String month = Utils.getDesiredDate(mCheckInDate, 1);
                    String year = Utils.getDesiredDate(mCheckInDate, 2);
                    textCheckOutDay.setText(dayofMonth);
                    textCheckOutMonth.setText(month);
                    textCheckOutYear.setText(year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // A positive Adc value hides the check-in time and shows the image in its place.
            // Otherwise the time is shown only when present.
            if (bookingDetail.getAdc() != null && bookingDetail.getAdc() > 0) {
                textCheckInTime.setVisibility(View.GONE);
                imageSixAm.setVisibility(View.VISIBLE);
            } else {
                if (bookingDetail.getCheckInTime() != null) {
                    textCheckInTime.setVisibility(View.VISIBLE);
                    textCheckInTime.setText(bookingDetail.getCheckInTime());
                } else {
                    textCheckInTime.setVisibility(View.GONE);
                }

            }
            if (bookingDetail.getCheckOutTime() != null)
                textCheckOutTime.setText(bookingDetail.getCheckOutTime());
            else
                textCheckOutTime.setVisibility(View.GONE);

        }
        // The location line is hidden whatever the booking data.
        textHotelLocation.setVisibility(View.GONE);

    }

    /**
     * The optional argument picks the final card state: none keeps the current state, true
     * collapses it and false expands it. The method is synchronized on the fragment and may be
     * called from clicks, resume and activity results.
     */
    private synchronized void refreshFromStore(boolean... input) {
        mHotelInputData = HotelDataStore.getInstance().getHotelInputData();
        // Re-applies the current state first, so that the summary field shows text matching it
        // before the texts are rebuilt.
        if (expanded) {
            expandInputCard();
        } else {
            collapseInputCard();
        }
        // With no stored input, only the state re-apply above takes effect, and the fields keep
        // their previous values.
        if (mHotelInputData != null) {
            areaId = mHotelInputData.getAreaId();
            cityId = mHotelInputData.getCityId();
            cityName = mHotelInputData.getCityName();
            hotelId = mHotelInputData.getHotelId();
            // Clears any error left on the destination field by validation or by a blocked click.
            editInputDetail.setError(null);
            nested_scroll.fullScroll(View.FOCUS_UP); // R8 b(int): GUESS fullScroll (scroll to top)
            // An empty or missing stored room list keeps the current roomsDetails, so a chosen
            // room setup is not lost.
            if (mHotelInputData.getListRoomsDetail() != null && !mHotelInputData.getListRoomsDetail().isEmpty()) {
                roomsDetails = mHotelInputData.getListRoomsDetail();
            }

            // Later assignments win, so the displayed name is the area name when an area id is
            // set, otherwise the hotel name when a hotel id is set, otherwise the city name.
            String cityOrHotel = TextUtils.isEmpty(mHotelInputData.getCityName()) ? "" : mHotelInputData.getCityName();
            if (!TextUtils.isEmpty(mHotelInputData.getHotelId()))
                cityOrHotel = TextUtils.isEmpty(mHotelInputData.getHotelName()) ? "" : mHotelInputData.getHotelName();
            if (!TextUtils.isEmpty(mHotelInputData.getAreaId()))
                cityOrHotel = TextUtils.isEmpty(mHotelInputData.getAreaName()) ? "" : mHotelInputData.getAreaName();
            // Adults and rooms fall back to 1 when zero, so the plurals never read zero rooms.
            // Children may be 0.
            final int numAdults = mHotelInputData.getNoOfAdults() != 0 ? mHotelInputData.getNoOfAdults() : 1;
            final int numChildren = mHotelInputData.getNoOfChildren();
            final int numRooms = mHotelInputData.getNoOfRooms() != 0 ? mHotelInputData.getNoOfRooms() : 1;
            String numberRooms = getResources().getQuantityString(R.plurals.number_of_rooms_plural, numRooms, numRooms);
            String adults = getResources().getQuantityString(R.plurals.adult_plural, numAdults, numAdults);
            String children = getResources().getQuantityString(R.plurals.child_plural, numChildren, numChildren);

            // The guest count is adults plus children, used both as the plural quantity and as the
            // shown number. For example, 2 adults and 1 child gives 3.
            String guests = getResources().getQuantityString(R.plurals.guests_plural_with_count, numChildren + numAdults, numChildren + numAdults);
            DateOfJourneyData dateOfJourneyData = mHotelInputData.getDateOfJourneyData();
            String checkInDate = "";
            String checkoutDate = "";
            if (dateOfJourneyData != null) {
                // The stored month is reduced by one before the name lookup, so a stored 1 is
                // looked up at index 0.
                checkInDate = dateOfJourneyData.getCheckIn_DayofMonth() + " " + DateUtils.getMonthName((dateOfJourneyData.getCheckIn_Month() - 1));
            }
            if (dateOfJourneyData != null) {
                checkoutDate = dateOfJourneyData.getCheckOut_DayofMonth() + " " + DateUtils.getMonthName((dateOfJourneyData.getCheckOut_Month() - 1));
            }
            // When no name is available, the destination, date and guest texts are left untouched.
            if (!TextUtils.isEmpty(cityOrHotel)) {
                editInputDetail.setText(cityOrHotel);
                String checkIn = checkInDate;
                String checkout = checkoutDate;
                // Names longer than 16 characters are cut to 16 and followed by "...". For
                // example, a 20-character name shows its first 16 characters plus the ellipsis,
                // while a 10-character name shows as is. The length check reads the destination
                // field just set to the same name.
                String cityName = cityOrHotel.substring(0, cityOrHotel.length() > 16 ? 16 : cityOrHotel.length());
                String cityHotelName = cityName + (editInputDetail.getText().length() > 16 ? "..." : "");
                collapsedInputText = getString(R.string.hotel_home_collapsed_input, cityHotelName, checkIn, checkout, guests);
                if (expanded) {
                    edit_complete_details.setText(editInputDetail.getText().toString());
                } else {
                    edit_complete_details.setText(getString(R.string.hotel_home_collapsed_input, cityHotelName, checkIn, checkout, guests));
                }
                setDateText(checkInDate, checkoutDate);
                // The children text is left out when there are none, leaving only adults and
                // rooms.
                editAdult.setText(String.format("%s %s %s", adults, numberRooms, numChildren <= 0 ? "" : children));
            }
            if (input.length > 0 && input[0]) {
                collapseInputCard();
            } else if (input.length > 0 && !input[0]) {
                expandInputCard();
            }
        }
    }

    private void setDateText(String checkInDate, String checkoutDate) {
        // Joins the two dates with a spaced dash, each already formatted as day number plus month
        // name.
        editDate.setText(String.format("%s - %s", checkInDate, checkoutDate));
    }

    @Override
    public void showBusBookingDetail(JourneyFeatureData featureData, String instructionForUser) {
        // Returns early when the fragment is not attached.
        if (!isAdded()) {
            return;
        }
        // With drop point details there are three cases. A non-empty location names the location
        // and the destination. An empty location falls back to a generic drop point label. A null
        // location hides the hotels line. An empty destination hides the message and the container
        // instead.
        if (featureData.getDPDetails() != null) {
            if (featureData.getDestination() != null && !featureData.getDestination().isEmpty()) {
                if (featureData.getDPDetails().getLocation() != null) {
                    if (!featureData.getDPDetails().getLocation().isEmpty()) {
                        mTextDpReachMsg.setText("You will reach " + featureData.getDPDetails().getLocation() +
                                ", " + featureData.getDestination());
                        mTextDpName.setText(getString(R.string.text_small_hotels) + " " + getString(R.string.text_near) + " "
                                + featureData.getDPDetails().getLocation());
                    } else {
                        mTextDpReachMsg.setText("You will reach " +
                                featureData.getDestination());
                        mTextDpName.setText(getString(R.string.text_small_hotels) + " " + getString(R.string.text_near) + " "
                                + getString(R.string.text_small_dropping_point));
                    }
                } else {
                    mTextDpReachMsg.setText("You will reach " +
                            featureData.getDestination());
                    mTextDpName.setVisibility(View.GONE);
                }
            } else {
                mTextDpReachMsg.setVisibility(View.GONE);
                mLayoutSixAmDpName.setVisibility(View.GONE);

            }
            // Set date time value of dp
            if (featureData.getDPDetails().getDateTimeValue() != null
                    && !featureData.getDPDetails().getDateTimeValue().isEmpty()) {
                try {
                    String dTime = featureData.getDPDetails().getDateTimeValue();
                    // Reads the time in the pattern yyyy-MM-dd'T'HH:mm and shows it as day, short
                    // month and 12-hour time with a marker. An unparseable value hides the time
                    // view instead.
                    SimpleDateFormat inputDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
                    Date date = inputDateTime.parse(dTime);
                    SimpleDateFormat outputDateTime = new SimpleDateFormat("dd MMM hh:mm aaa");
                    String strDate = outputDateTime.format(date);
                    mTextDpReachTime.setText("on " + strDate);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                    mTextDpReachTime.setVisibility(View.GONE);
                }

            } else {
                mTextDpReachTime.setVisibility(View.GONE);
            }


        } else {
            // Without drop point details, the time and message are hidden. The container comes
            // back only when there is a destination to show hotels in.
            mTextDpReachTime.setVisibility(View.GONE);
            mTextDpReachMsg.setVisibility(View.GONE);
            mLayoutSixAmDpName.setVisibility(View.GONE);
            if (featureData.getDestination() != null && !featureData.getDestination().isEmpty()) {
                mTextDpName.setVisibility(View.VISIBLE);
                mLayoutSixAmDpName.setVisibility(View.VISIBLE);
                mTextDpName.setText(getString(R.string.text_small_hotels) + " " + getString(R.string.text_in) + " " + featureData.getDestination());
            } else {
                mTextDpName.setVisibility(View.GONE);
            }
        }
        // The instruction is shown only when non-null and non-empty. Otherwise it is hidden, so it
        // never shows stale text.
        if (instructionForUser != null && !instructionForUser.isEmpty()) {
            mTextInstructionForUser.setText(instructionForUser);
            mTextInstructionForUser.setVisibility(View.VISIBLE);
        } else {
            mTextInstructionForUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null. The null checks in the error and
        // parent layout methods rely on this.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    // Shows the error layout
    @Override
    public void showProgressLayout() {
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressLayout() {
        layoutError.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSnackMessage(String message) {
        RbSnackbar.showMessage(coordinator_layout_hotel_home, message);
    }

    @Override
    public void showSnackMessage(int stringResourceId) {
        RbSnackbar.showMessage(coordinator_layout_hotel_home, getString(stringResourceId));
    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void stopInteraction(boolean status) {

    }

    @Override
    public void onHotelDealsTListSuccess(List<HomePageStatics.Data.TopHotelDeals> topHotelDealses) {
        TopHotelDealsPagerAdapter topHotelDealsPagerAdapter = new TopHotelDealsPagerAdapter(getActivity(), topHotelDealses, this);
        setupPagerPadding(topHotelDealsPager);
        topHotelDealsPager.setAdapter(topHotelDealsPagerAdapter);
        // Opens on the second card when any deals exist, so that neighbours show in the side
        // padding. With a single deal, ViewPager clamps index 1 to 0.
        topHotelDealsPager.setCurrentItem(topHotelDealses.size() > 0 ? 1 : 0, true);
    }

    @Override
    public void onTrendingDestinationReceived(List<HomePageStatics.Data.Destinations> mTrendingDestinations) {

        TrendingDestinationPagerAdapter trendingDestinationPagerAdapter = new TrendingDestinationPagerAdapter(getActivity(), mTrendingDestinations);
        // The pager exists only after attachTrendingDestination has inflated its section. That
        // method replays the presenter's cached list, so data arriving earlier is not lost.
        if (trendingDestinationPager != null) {
            setupPagerPadding(trendingDestinationPager);
            trendingDestinationPager.setAdapter(trendingDestinationPagerAdapter);
            trendingDestinationPager.setCurrentItem(mTrendingDestinations.size() > 0 ? 1 : 0, true);
        }

    }

    /**
     * One ButterKnife handler covers the listed ids, and each case passes the action to the
     * presenter, the navigator or the card helpers.
     */
    @OnClick({R.id.text_sign_in, R.id.text_call_hotel, R.id.text_print_voucher, R.id.text_red_support, R.id.text_book_now, R.id.linlay_search_btn_container, R.id.edit_DesName, R.id.btn_hotel_search,
            R.id.view_layover, R.id.edit_Date, R.id.edit_Adult, R.id.edit_complete_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_sign_in:
                if (mPresenter != null) {
                    mPresenter.onSignInClicked();
                }
                break;
            case R.id.text_call_hotel:
                if (mPresenter != null) {
                    mPresenter.onCallHotelClicked();
                }
                break;
            case R.id.text_print_voucher:
                if (mPresenter != null) {
                    mPresenter.onPrintVoucherClicked();
                }
                break;

            case R.id.text_red_support:
                if (mPresenter != null) {
                    mPresenter.onRedSupportClicked();
                }
                break;

            case R.id.view_layover:
                // Re-reads the store and collapses the card.
                refreshFromStore(true);
                break;

            case R.id.edit_complete_details:
                RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendDestinationClickEvent();
                // On the first launch, or with no stored input yet, this opens the full search
                // screen once. After that, an expanded card opens the suggestion screen and a
                // collapsed card expands. refreshFromStore(false) then reloads the texts and
                // leaves the card expanded.
                if (firstLaunchPending || mHotelInputData == null) {
                    Navigator.openHotelSearchScreen(getActivity());
                    firstLaunchPending = false;
                } else {
                    if (expanded) {
                        Navigator.openHotelSuggestionScreen(getActivity());
                    } else {
                        expandInputCard();
                    }
                    refreshFromStore(false);
                    RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendDestinationClickEvent();

                }
                break;
            case R.id.linlay_search_btn_container:
                refreshFromStore(true);
                break;
            case R.id.edit_Adult:
                // The room picker needs the current room list. With none, the error marker goes on
                // the destination field, since a destination has not been loaded.
                if (!roomsDetails.isEmpty())
                    Navigator.navigateToRoomInput(getActivity(), roomsDetails);
                else {
                    editInputDetail.setError(getString(R.string.error));
                }
                break;
            case R.id.edit_Date:
                RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendDateClickEvent();
                // The calendar needs existing dates to start from. Without them, the destination
                // field is marked with an error icon instead.
                if (mHotelInputData == null || mHotelInputData.getDateOfJourneyData() == null) {
                    editInputDetail.setError(getString(R.string.error), ContextCompat.getDrawable(getActivity(), R.drawable.app_tempicon_error));
                } else {
                    Navigator.navigateToCalender(getActivity(), mHotelInputData.getDateOfJourneyData());
                }
                break;
            case R.id.btn_hotel_search:
                RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendSearchButtonClickEvent();
                // performSearch does its own validation and chooses between hotel, area and city
                // search.
                performSearch();
                RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendSearchButtonClickEvent();
                break;

            case R.id.text_book_now:
                // The presenter decides what booking is resumed.
                mPresenter.onBookNowClicked();
                break;

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the presenter's outstanding request once the fragment leaves its activity.
        mPresenter.cancelRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the promo slider timer and any other held subscriptions.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the picker and login screens are dispatched by request code. Any exception
        // raised while applying them is logged to Crashlytics instead of crashing the screen.
        try {
            switch (requestCode) {
                // Destination picker result. City, hotel and area ids are always overwritten, and
                // getStringExtra returns null for a missing extra, so picking a city clears an
                // earlier hotel or area id. Hotel and area names change only when their extras are
                // present.
                case 500:
                    if (data != null) {
                        mHotelInputData.setCityName(data.getStringExtra("city_name"));
                        cityName = data.getStringExtra("city_name");

                        cityId = data.getStringExtra("city_id");
                        mHotelInputData.setCityId(cityId);
                        if (data.hasExtra("hotel_name"))
                            mHotelInputData.setHotelName(data.getStringExtra("hotel_name"));
                        if (data.hasExtra("area_name"))
                            mHotelInputData.setAreaName(data.getStringExtra("area_name"));
                        hotelId = data.getStringExtra("hotel_id");
                        areaId = data.getStringExtra("area_id");
                        mHotelInputData.setAreaId(areaId);
                        mHotelInputData.setHotelId(hotelId);
                        HotelDataStore.getInstance().setHotelInputData(mHotelInputData);
                    }
                    // Runs even when no data came back, so the card is redrawn either way.
                    refreshFromStore();
                    break;
                case 503:
                    if (data != null) {
                        // Calendar result. Each missing extra defaults to -1. A new
                        // DateOfJourneyData replaces the old one on the current input.
                        int mCheckInDayofMonth = data.getIntExtra("checkIn_dayOfMonth", -1);
                        int mCheckInMonth = data.getIntExtra("checkIn_month", -1);
                        int mCheckInYear = data.getIntExtra("checkIn_year", -1);
                        int mCheckOutDayofMonth = data.getIntExtra("checkOut_dayOfMonth", -1);
                        int mCheckOutMonth = data.getIntExtra("checkOut_month", -1);
                        int mCheckOutYear = data.getIntExtra("checkOut_year", -1);
                        DateOfJourneyData dateOfJourneyData = new DateOfJourneyData();
                        dateOfJourneyData.setCheckIn_DayofMonth(mCheckInDayofMonth);
                        dateOfJourneyData.setCheckIn_Month(mCheckInMonth);
                        dateOfJourneyData.setCheckIn_Year(mCheckInYear);
                        dateOfJourneyData.setCheckOut_DayofMonth(mCheckOutDayofMonth);
                        dateOfJourneyData.setCheckOut_Month(mCheckOutMonth);
                        dateOfJourneyData.setCheckOut_Year(mCheckOutYear);
                        mHotelInputData.setDateOfJourneyData(dateOfJourneyData);
                        refreshFromStore();
                    }
                    break;
                case 1004:
                    if (data != null) {
                        // Room picker result. The returned list replaces both the field and the
                        // input's room list.
                        roomsDetails = data.getParcelableArrayListExtra("extra_input_roooms_detail");
                        mHotelInputData.setListRoomsDetail(roomsDetails);
                        refreshFromStore();
                    }
                    break;
                case 1001:
                    // Login result. The presenter is told only on RESULT_OK, and a cancelled login
                    // changes nothing.
                    if (resultCode == Activity.RESULT_OK) {
                        mPresenter.onSuccessfulLogin();
                    }
                    break;
            }
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void attachRecentHotels(RecentHotels recentHotels, int position) {
        if (!isAdded()) {
            return;
        }

        // The presenter's position picks the slot: 1 is the bottom container, 2 to 4 are the
        // numbered containers, and anything else means no slot, so nothing is attached.
        LinearLayout parentLayout = getContainerLayout(position);
        if (parentLayout == null) {
            return;
        }

        View inflateView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recent_viewd_hotels, null);
        RecentlyViewedHotelPagerAdapter adapter = new RecentlyViewedHotelPagerAdapter(getActivity(), recentHotels.getRecentHotels(), new RecentlyViewedHotelPagerAdapter.OnRecentViewedHotelListener() {
            @Override
            public void onSixAmClick() {
                // The six-am action opens the promotion dialog on the activity's fragment manager.
                // A hotel tap sends an analytics event and opens the recent hotel's detail.
                PromotionDialog dialog = PromotionDialog.newInstance(0);
                dialog.show(getActivity().getSupportFragmentManager(), "promotional_dialog");
            }

            @Override
            public void onHotelClick() {
                RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendRecentHotelClickEvent();
                Navigator.openRecentHotelDetail(getActivity());
            }
        });

        ViewPager pagerRecentHotels = inflateView.findViewById(R.id.recently_viewed_hotels_pager);
        setupPagerPadding(pagerRecentHotels);
        pagerRecentHotels.setAdapter(adapter);
        // Position 1 lands below the upcoming bus booking, so its separator is shown.
        // resetPersonalizedLayouts hides it again.
        if (position == 1) {
            mViewUpcomingBusSeprator.setVisibility(View.VISIBLE);
        }
        // The slot is cleared before adding, so a repeated attach replaces the section instead of
        // stacking a second copy.
        parentLayout.removeAllViews();
        parentLayout.addView(inflateView);
    }

    @Override
    public void showResumeBookingData(ResumeHotelBookingData data) {
        if (data == null) {
            return;
        }

        HotelDetailModel detailModel = data.getHotelDetailNewModel();
        HotelFareDetailModel fareDetailModel = data.getHotelFareDetailModel();
        Rpd rpd = data.getSelectedRoomDetail();
        HotelInputData hotelInputData = data.getHotelInputData();
        // All four parts of the saved booking are required. If any is missing, the resume card
        // keeps its previous content.
        if (detailModel == null || fareDetailModel == null || rpd == null || hotelInputData == null) {
            return;
        }

        DateOfJourneyData dateOfJourneyData = hotelInputData.getDateOfJourneyData();
        if (dateOfJourneyData != null) {
            String strRabtn = getString(R.string.text_resume_hotel_booking) + "\n" + getString(R.string.text_for) + " " + dateOfJourneyData.getDateOfJourney(10);
            mTextResumeBooking.setText(strRabtn);
        }

        mTextHotelNameResume.setText(detailModel.getData().getHtn());
        mTextHotelLocationResume.setText(detailModel.getData().getLoc());

        // The remaining room count is shown only from 1 to 5. For example, 3 gives "3 " plus the
        // more-room text, while 0, a null value or 8 hide the line.
        if (rpd.getAvailrmcnt() != null && rpd.getAvailrmcnt() > 0 && rpd.getAvailrmcnt() <= 5) {
            String strAvailRoomsCount = rpd.getAvailrmcnt() + " " + getString(R.string.text_more_room);
            mTextAvailableRoomsCount.setText(strAvailRoomsCount);
        } else {
            mTextAvailableRoomsCount.setVisibility(View.GONE);
        }

        // The original price is always drawn struck through, because it is only shown next to a
        // lower offer price.
        mTextRoomPrice.setPaintFlags(mTextRoomPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Equal offer and original prices, compared with equals, hide the saving badge and the
        // struck price. Otherwise the saving amount and original price are filled in.
        if (rpd.getMnp() != null && rpd.getMnp().equals(rpd.getOrp())) {
            mLayoutDiscountWrapper.setVisibility(View.GONE);
            mTextRoomPrice.setVisibility(View.GONE);
        } else {
            mLayoutDiscountWrapper.setVisibility(View.VISIBLE);
            mTextDiscountFare.setText(getString(R.string.hotel_save_rupees) + " " + App.getAppCurrencyUnicode() + " " + rpd.getOff());
            mTextRoomPrice.setText(App.getCurrencyAsPointOrUnicode() + rpd.getOrp());
        }

        mTextRoomOfferPrice.setText(App.getAppCurrencyUnicode() + rpd.getMnp());

        String imageUrl = "";
        List<List<String>> rgl = detailModel.getData().getGal();
        // The image is the second entry of the first gallery group, falling back to the hotel's
        // own image field. For example, [[a, b]] uses b, while [[a]] or an empty gallery uses the
        // fallback.
        if (rgl != null && rgl.size() > 0 && rgl.get(0) != null && rgl.get(0).size() > 1) {
            imageUrl = rgl.get(0).get(1);
        }
        if (imageUrl == null || imageUrl.isEmpty()) {
            imageUrl = detailModel.getData().getHrl();
        }

        if (imageUrl != null && !imageUrl.isEmpty()) {
            // Picasso loads the image with 4 dp rounded corners, resized to 250 by 400. The
            // placeholder is shown while loading and on failure, and no image at all leaves the
            // view as it was.
            Picasso.with(getActivity())
                    .load(imageUrl)
                    .transform(new RoundedCornersTransformation(Utils.dpToPx(4, getActivity()), 0))
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .resize(250, 400)
                    .into(mImageHotel, new Callback.EmptyCallback() {
                        @Override
                        public void onSuccess() {
                        }
                    });
        }
    }

    @Override
    public void attachTrendingDestination(int position) {
        LinearLayout parentLayout = getContainerLayout(position);
        if (parentLayout == null) {
            return;
        }
        View view = ((LayoutInflater) getActivity()
                .getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_hotel_trending_destination, null);
        parentLayout.removeAllViews();
        // Keeps a reference to the freshly inflated pager, so that onTrendingDestinationReceived
        // can fill it now or on later updates.
        trendingDestinationPager = view.findViewById(R.id.trending_destination_pager);

        parentLayout.removeAllViews();
        if (position == 1) {
            mViewUpcomingBusSeprator.setVisibility(View.VISIBLE);
        }
        parentLayout.addView(view);
        // Replays destinations the presenter already holds, since they may have arrived before
        // this section existed.
        if (mPresenter.getmTrendingDestinations() != null && !mPresenter.getmTrendingDestinations().isEmpty()) {
            onTrendingDestinationReceived(mPresenter.getmTrendingDestinations());
        }

    }

    @Override
    public void attachTopOffers(HotelRunningOffers runningOffers, int position) {
        if (!isAdded()) {
            return;
        }
        LinearLayout parentLayout = getContainerLayout(position);
        if (parentLayout == null) {
            return;
        }
        // Clears the slot first so that a repeated attach replaces the offers list.
        parentLayout.removeAllViews();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_hotel_offers_list, null);
        RecyclerView rvOffers = view.findViewById(R.id.rv_hotel_offers);
        TextView viewAllOffers = view.findViewById(R.id.tv_view_all_offers);
        // The view-all link is handled by this fragment's onClick, which opens the offers screen.
        viewAllOffers.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Auto-measure lets the vertical list size itself to its content inside the outer
        // scrolling layout.
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSmoothScrollbarEnabled(true);
        rvOffers.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // Divider drawn between offer rows using the divider colour resource.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.color.divider_view));
        rvOffers.addItemDecoration(dividerItemDecoration);
        HomeHotelOffersAdapter offersAdapter = new HomeHotelOffersAdapter(runningOffers.getData(), getActivity());
        rvOffers.setAdapter(offersAdapter);
        parentLayout.addView(view);
    }

    @Override
    public void attachCrossSellHotels(JourneyFeatureData featureData1, CrossSellModel crossSellModel, int position) {
        LinearLayout parentLayout = getContainerLayout(position);
        if (parentLayout == null || !isAdded()) {
            return;
        }
        NewHotelRecommendedAdapter adapter = new NewHotelRecommendedAdapter(getActivity(), getChildFragmentManager(), crossSellModel, featureData1, HOTEL_PERSONALIZED_SCREEN);

        View inflateView = LayoutInflater.from(getActivity()).inflate(R.layout.include_hotel_recommendation_container, null);

        TextView textHotelRecommendedTitle = inflateView.findViewById(R.id.text_hotel_recom);
        TextView textHotelRecommendedViewAll = inflateView.findViewById(R.id.text_view_all_hotels);
        WrapContentHeightViewPager viewPager = inflateView.findViewById(R.id.vp_slider);
        setupPagerPadding(viewPager);
        textHotelRecommendedTitle.setVisibility(View.VISIBLE);


        // The view-all link appears only with more than one recommended hotel. Its tag carries the
        // city id, which onClick reads back and passes to the presenter.
        if (adapter != null && adapter.getCount() > 1) {
            textHotelRecommendedViewAll.setVisibility(View.VISIBLE);
            textHotelRecommendedViewAll.setOnClickListener(this);
            textHotelRecommendedViewAll.setTag(crossSellModel.getCityID());
            viewPager.setCurrentItem(1, false);
        }

        // The title names the drop point location when it is known and non-empty, and otherwise
        // uses the generic drop point label.
        if (featureData1.getDPDetails() != null && featureData1.getDPDetails().getLocation() != null &&
                !featureData1.getDPDetails().getLocation().isEmpty()) {
            textHotelRecommendedTitle.setText(getString(R.string.text_hotels_near) + " " +
                    featureData1.getDPDetails().getLocation());
        } else {
            textHotelRecommendedTitle.setText(getString(R.string.text_hotels_near) + " " +
                    getString(R.string.text_small_dropping_point));
        }

        viewPager.setAdapter(adapter);


        // Removed and re-added so that a repeated attach replaces the section in its slot.
        parentLayout.removeAllViews();
        if (position == 1) {
            mViewUpcomingBusSeprator.setVisibility(View.VISIBLE);
        }

        parentLayout.addView(inflateView);
    }

    @Override
    public void showResumeBookingLayout() {
        mLayoutResumeBooking.setVisibility(View.VISIBLE);
    }

    private void setupPagerPadding(ViewPager viewPager) {
        // With 20 dp side padding and clipping off, the neighbouring pages show in the padding.
        // The offscreen limit keeps two pages on each side of the current one in memory.
        viewPager.setClipToPadding(false);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPadding(Utils.dp2px(20), 0, Utils.dp2px(20), 0);
    }

    /**
     * Maps a presenter position to a slot: 1 is the bottom container, 2, 3 and 4 are containers
     * one to three, and any other value returns null, which every attach method treats as nothing
     * to do.
     */
    private LinearLayout getContainerLayout(int position) {
        LinearLayout parentLayout;
        switch (position) {
            case 2:
                parentLayout = mLinearLayoutContainerOne;
                break;

            case 3:
                parentLayout = mLinearLayoutContainerTwo;
                break;

            case 4:
                parentLayout = mLinearLayoutContainerThree;
                break;

            case 1:
                parentLayout = mLayoutPersonalizedBottom;
                break;

            default:
                parentLayout = null;
                break;

        }
        return parentLayout;
    }

    @Override
    public void resetLayouts() {
        // Clears all four slots, so the presenter can attach sections again in a new order.
        mLayoutPersonalizedBottom.removeAllViews();
        mLinearLayoutContainerOne.removeAllViews();
        mLinearLayoutContainerTwo.removeAllViews();
        mLinearLayoutContainerThree.removeAllViews();
    }

    @Override
    public void onClick(View view) {
        // Click listener for views inside inflated sections, which the ButterKnife handler does
        // not cover.
        switch (view.getId()) {
            case R.id.text_view_all_hotels:
                String cityId = (String) view.getTag();
                mPresenter.onViewAllHotelClicked(cityId);
                break;

            case R.id.tv_view_all_offers:
                Navigator.openHotelOffers(getActivity(), true);
                break;
        }
    }

    @Override
    public void resetPersonalizedLayouts() {
        // Hides every personalized block and the bus separator before the presenter decides again
        // which ones to show.
        mViewUpcomingBusSeprator.setVisibility(View.GONE);
        mLayoutResumeBooking.setVisibility(View.GONE);
        mLayoutUpcomingBusBooking.setVisibility(View.GONE);
        mLayoutUpcomingHotelBooking.setVisibility(View.GONE);
        layoutFirstTimeOfferTile.setVisibility(View.GONE);
    }

    @Override
    public void onHotelDealsClicked(HomePageStatics.Data.TopHotelDeals topHotelDeal) {
        // A deal opens with a one-night stay starting 7 days from now, for one room with one adult
        // and no children.
        long checkInDate = Calendar.getInstance().getTimeInMillis() + TimeUnit.DAYS.toMillis(7);
        DateOfJourneyData dateOfJourneyData = new DateOfJourneyData();
        dateOfJourneyData.setCheckInCheckOut(checkInDate, checkInDate + TimeUnit.DAYS.toMillis(1));

        RoomsInputDetail roomsInputDetail = new RoomsInputDetail();
        roomsInputDetail.setNoOfAdults(1);
        roomsInputDetail.setNoOfChildren(0);
        ArrayList<RoomsInputDetail> roomsInputDetailArrayList = new ArrayList<>();
        roomsInputDetailArrayList.add(roomsInputDetail);
        HotelInputData hotelInputData = new HotelInputData(topHotelDeal.getCityName(), topHotelDeal.getHotelName(), topHotelDeal.getCityId(), topHotelDeal.getHotelId(), roomsInputDetailArrayList, dateOfJourneyData, "hotel");
        // The hotel id is set again as the string form of the deal's id before the input is saved
        // for the detail screen.
        hotelInputData.setHotelId(String.valueOf(topHotelDeal.getHotelId()));
        HotelDataStore.getInstance().setHotelInputData(hotelInputData);
        Intent intent = new Intent(getActivity(), RedHotelDetailActivity.class);
        intent.putExtra("launch_from", HOTEL_PERSONALIZED_SCREEN);
        startActivity(intent);

    }

    @Override
    public void showToast(String message) {
        L.showToast(getActivity(), message);
    }

    @Override
    public void showErrorLayout() {
        // The null checks make these calls no-ops once onDestroyView has cleared the bindings.
        if (layoutDataError != null) {
            layoutDataError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorLayout() {
        if (layoutDataError != null) {
            layoutDataError.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideParentLayout() {
        if (mLayoutParent != null) {
            mLayoutParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void showParentLayout() {
        if (mLayoutParent != null) {
            mLayoutParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only touches on the layover are handled, and they are consumed by returning true, so
        // they do not reach the views beneath it. Any other view returns false.
        switch (view.getId()) {
            case R.id.view_layover:
                gestureDetector.onTouchEvent(event);
                break;
            default:
                return false;

        }
        return true;
    }
}
