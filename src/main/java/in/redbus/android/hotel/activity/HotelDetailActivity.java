/*
 * Shows a hotel's detail screen, built from the search input and models held in the shared
 * HotelDataStore singleton. onCreate clears the store's four models, binds views, fills the
 * toolbar from the stored input data and starts the travel-quotes loader. Between onStart and
 * onStop the activity is registered on EventBus, so events reach it only while visible.
 * Dynamically added fragments are tracked in activeFragments so that refreshHotelData, run after
 * an input edit, a login or a successful result, can remove them and reset the UI. onResume copies
 * any models this screen holds back into the store.
 */
package in.redbus.android.hotel.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.Events;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.DiscountBreakupDialogFragment;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.fragment.HotelDetailFragment;
import in.redbus.android.hotel.fragment.HotelEditInputDialogFragment;
import in.redbus.android.hotel.fragment.HotelPoliciesFragment;
import in.redbus.android.hotel.fragment.HotelsHomeFragment;
import in.redbus.android.hotel.fragment.NewHotelImagesByUserFragment;
import in.redbus.android.hotel.model.HotelDetailModel;
import in.redbus.android.hotel.model.HotelFareDetailModel;
import in.redbus.android.hotel.model.HotelPoliciesModel;
import in.redbus.android.hotel.model.HotelReviewModel;
import in.redbus.android.hotel.model.Rpd;
import in.redbus.android.hotel.roomselection.RoomSelectionActivity;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.hotel.view.LoginCustomView;
import in.redbus.android.mvp.network.HotelRecommendedInteractor;
import in.redbus.android.persistance.ShortListedHotelItems;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.TravelQuotes;
import in.redbus.android.view.GifMovieView;
import in.redbus.android.view.RbSnackbar;
import in.redbus.android.hotel.utils.WrapContentHeightViewPager;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the shortlist callback so a detail fragment can ask for the toolbar shortlist icon to
 * be redrawn; the home-fragment interaction callback has an empty body here.
 */
@EvdezoInclude
@Deprecated
public class HotelDetailActivity extends TransactionalActivity implements HotelDetailFragment.OnShortListAddedCallBack ,HotelsHomeFragment.OnHotelsHomeFragmentInteractionListener {
    /**
     * Used as the page name passed to HotelAnalytics.g in trackPageView.
     */
    private static final String tag = HotelDetailActivity.class.getSimpleName();
    /**
     * These four model fields are written back to HotelDataStore in onResume when non-null; of
     * them, only hotelReviewModel is assigned in this class, from the store when the reviews event
     * arrives.
     */
    private HotelDetailModel hotelDetailModel;
    private HotelFareDetailModel hotelFareDetailModel;
    private HotelPoliciesModel hotelPoliciesModel;
    private HotelReviewModel hotelReviewModel;
    private DateOfJourneyData dateOfJourneyData;
    private LinearLayout bottomLayout;
    private TextView roomOfferPriceView;
    private TextView originalPriceView;
    private Toolbar toolbar;
    private LoginCustomView loginView;
    private TextView policiesTextView;
    private RelativeLayout parentLayout;
    private final int pageIndex = 1;
    private GifMovieView loaderView;
    private TravelQuotes travelQuotes;
    private TextView travelQuotesView;
    /**
     * Released through a() in onDestroy when non-null.
     */
    private HotelRecommendedInteractor recommendedInteractor;
    private LinearLayout recommendationContainer;
    private TextView recommendedTitleView;
    private ViewPager sliderPager;
    private LinearLayout noDataLayout;
    private ScrollView scrollView;
    /**
     * Its tag holds Integer 1 or 0, set by updateShortlistIcon and read by the click listener in
     * setupToolbar.
     */
    private ImageView shortlistIcon;

    @Override
    protected void onResume() {
        super.onResume();

        // Puts this screen's models back into the shared store, so store readers such as
        // updatePriceViews and the price info listener see this screen's data when it comes back
        // to the front.
        if(hotelDetailModel != null) {
            HotelDataStore.getInstance().setHotelDetailNewModel(hotelDetailModel);
        }

        if(hotelFareDetailModel != null) {
            HotelDataStore.getInstance().setHotelFareDetailModel(hotelFareDetailModel);
        }

        if(hotelPoliciesModel != null) {
            HotelDataStore.getInstance().setHotelPoliciesModel(hotelPoliciesModel);
        }

        if(hotelReviewModel != null) {
            HotelDataStore.getInstance().setHotelReviewModel(hotelReviewModel);
        }
        // The shortlist may have changed on another screen, so the icon is re-read from the
        // database on each resume.
        updateShortlistIcon();
        if(loginView != null){
            // A visible login prompt means data was shown for a logged-out user; if the user is
            // now logged in, the screen is reloaded, and the next check hides the prompt.
            if(loginView.getVisibility() == View.VISIBLE && AuthUtils.b()) {
                refreshHotelData();
            }
        }
        if(AuthUtils.b()){
            setLoginViewVisible(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // greenrobot EventBus throws when the same subscriber is registered twice, so registration
        // is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        HotelAnalytics.k(getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; events posted while the screen is stopped are
        // not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail);
        // Clearing the store's models first means data left by an earlier hotel is not shown, and
        // onResume copies nothing back while the fields are still null.
        HotelDataStore.getInstance().setHotelFareDetailModel(null);
        HotelDataStore.getInstance().setHotelDetailNewModel(null);
        HotelDataStore.getInstance().setHotelPoliciesModel(null);
        HotelDataStore.getInstance().setHotelReviewModel(null);

        Bundle bundle = getIntent().getExtras();
        // When the launching extras carry the "__nordalia" flag they are passed to HotelUtils
        // before any view reads the input data from the store.
        if (bundle != null && bundle.getBoolean("__nordalia", false)) {
            HotelUtils.a().a(bundle);
        }
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        noDataLayout = (LinearLayout) findViewById(R.id.layout_no_data_error);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        HotelAnalytics.e(getClass().getSimpleName());
        HotelAnalytics.f(getClass().getSimpleName());
        HotelAnalytics.i(getClass().getSimpleName());
        HotelAnalytics.h(getClass().getSimpleName());
        HotelAnalytics.j(getClass().getSimpleName());
        // Any exception while binding views or building the toolbar, such as missing input data in
        // the store, ends in showErrorAndGoHome instead of leaving a half-built screen.
        try {
            TextView selectRoomView = (TextView) findViewById(R.id.txt_to_proceed);
            selectRoomView.setText(R.string.select_room);
            selectRoomView.setOnClickListener(selectRoomClickListener);
            RelativeLayout priceInfoLayout = (RelativeLayout)findViewById(R.id.layout_price_info);
            priceInfoLayout.setOnClickListener(priceInfoClickListener);
            bottomLayout = (LinearLayout)findViewById(R.id.layout_bottom);
            roomOfferPriceView = (TextView)findViewById(R.id.text_room_offer_price);
            originalPriceView = (TextView)findViewById(R.id.text_original_room_price);
            // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the view's existing paint flags and adds the
            // strike-through used for the original price.
            originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            parentLayout = (RelativeLayout)findViewById(R.id.layout_parent);
            policiesTextView = (TextView)findViewById(R.id.text_hotel_policies);
            loginView = (LoginCustomView)findViewById(R.id.layout_login_view);
            loginView.setBackgroundResource(R.drawable.bg_screenbg_outline_red_corner_sharp);
            policiesTextView.setOnClickListener(policiesClickListener);
            // The price bar starts hidden; hiding it also hides the login prompt through
            // setLoginViewVisible.
            setBottomLayoutVisible(false);
            setupToolbar();
            loadHotelDetails(HotelDataStore.getInstance().getHotelInputData().getHotelId());
            loadHotelReviews(HotelDataStore.getInstance().getHotelInputData().getHotelId());

            loaderView = (GifMovieView)findViewById(R.id.quotes_loader);
            travelQuotes = TravelQuotes.a();
            travelQuotesView = (TextView)findViewById(R.id.travel_quotes_holder);

            recommendationContainer = (LinearLayout) findViewById(R.id.hotel_recommendation_container);
            recommendedTitleView = (TextView)findViewById(R.id.text_hotel_recom);
            recommendedTitleView.setText(R.string.similar_hotels);

            sliderPager = (WrapContentHeightViewPager)findViewById(R.id.vp_slider);
            // With clipping to padding turned off and 45 px of side padding, neighbouring pages
            // show at the edges; setPageMargin(20) puts 20 px between pages.
            sliderPager.setClipToPadding(false);
            sliderPager.setPageMargin(20);
            sliderPager.setPadding(45, 0, 45, 0);

            // The quote loader stays visible while the screen waits for data.
            showTravelQuotes();
        } catch (Exception e) {
            e.printStackTrace();
            showErrorAndGoHome();
        }
    }

    private void showErrorAndGoHome(){
        // The toast uses the application context because this activity finishes straight after
        // showing it.
        Intent intent = new Intent(this, HomeScreen.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes this screen only when HomeScreen is already below it in
        // the task. This method also calls finish so this screen never stays in the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        Toast.makeText(getApplicationContext(), this.getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
        finish();
        // Called after finish so the closing screen slides out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void updateShortlistIcon(){
        // Null until setupToolbar runs, which can happen if onCreate failed before reaching it
        // while onResume or the shortlist callback still call here.
        if(shortlistIcon != null){
            shortlistIcon.setVisibility(View.VISIBLE);
            SnappyDbHelper dbHelper = SnappyDbHelper.a();
            // The shortlist is read from SnappyDbHelper on every call, so the icon reflects the
            // stored state at that moment.
            List<ShortListedHotelItems> shortListedHotelItems = dbHelper.m(HotelDetailActivity.this);
            // The tag records whether any shortlisted hotels exist (1) or not (0)
            if(shortListedHotelItems != null && shortListedHotelItems.size() > 0){
                shortlistIcon.setImageResource(R.drawable.shortlist_hearder_filled);
                shortlistIcon.setTag(Integer.valueOf(1));
            } else {
                shortlistIcon.setImageResource(R.drawable.shortlist_white);
                shortlistIcon.setTag(Integer.valueOf(0));
            }
        }
    }

    /**
     * Runs from onCreate and again from refreshHotelData, so the title, subtitle and click
     * listeners are rebuilt from the current input data each time.
     */
    private void setupToolbar(){
        TextView title = (TextView) toolbar.findViewById(R.id.title);
        TextView subTitle = (TextView) toolbar.findViewById(R.id.sub_title);
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.image_filter);
        ImageButton backButton = (ImageButton) toolbar.findViewById(R.id.img_back);
        shortlistIcon = (ImageView)toolbar.findViewById(R.id.img_shortlist_hotels_list);
        imageView.setImageResource(R.drawable.ic_edit_min);
        imageView.setVisibility(View.VISIBLE);
        shortlistIcon.setVisibility(View.VISIBLE);
        shortlistIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is already set when this runs, because updateShortlistIcon is called
                // below before the user can click; 1 opens the shortlist screen, 0 shows an
                // empty-shortlist snackbar.
                if(((Integer)view.getTag()).intValue() == 1){
                    Intent intent = new Intent(HotelDetailActivity.this, ShortListedCitiesListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    RBAnalyticsEventDispatcher.a().p().k();
                }else {
                    RbSnackbar.c(parentLayout,getString(R.string.text_shortlist_empty_error));
                }
            }

        });

        updateShortlistIcon();

        HotelInputData hotelInputData = HotelDataStore.getInstance().getHotelInputData();
        dateOfJourneyData = hotelInputData.getDateOfJourneyData();
        // Months are 1-based, while getShortMonths is 0-based, hence the minus one: check-in on
        // day 5 of month 3 and check-out on day 7 of month 3 gives the city, " | ", "5 Mar - 7
        // Mar" in an English locale; a month of 0 would throw ArrayIndexOutOfBoundsException.
        title.setText((hotelInputData.getCityName() + " | " + dateOfJourneyData.getCheckIn_DayofMonth() + " " + (new DateFormatSymbols().getShortMonths())[dateOfJourneyData.getCheckIn_Month() - 1] + " - " + dateOfJourneyData.getCheckOut_DayofMonth() + " " + (new DateFormatSymbols().getShortMonths())[dateOfJourneyData.getCheckOut_Month() - 1] ));
        // The room plural gets no format argument, so its count is added in front at 257, while
        // the adult and child plurals take their counts as format arguments.
        String roomPlural = this.getResources().getQuantityString(R.plurals.rooms_plural, hotelInputData.getNoOfRooms());
        String adultPlural = this.getResources().getQuantityString(R.plurals.adult_plural, hotelInputData.getNoOfAdults(), hotelInputData.getNoOfAdults());
        String childPlural = this.getResources().getQuantityString(R.plurals.child_plural, hotelInputData.getNoOfChildren(), hotelInputData.getNoOfChildren());
        String subTitleText = hotelInputData.getNoOfRooms() + " " + roomPlural + " , " + adultPlural;
        // With 2 rooms, 3 adults and 0 children the subtitle is the room count, the room word, " ,
        // " and the adult text, with no child part; any non-zero child count adds " & " and the
        // child text.
        if(hotelInputData.getNoOfChildren() != 0) {
            subTitleText += " & " + childPlural;
        }
        subTitle.setText(subTitleText);

        imageView.setOnClickListener(editInputClickListener);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private final View.OnClickListener priceInfoClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // Logs the tap before checking whether any fare data exists.
            RBAnalyticsEventDispatcher.a().p().e();
            HotelFareDetailModel model = HotelDataStore.getInstance().getHotelFareDetailModel();
            // Only the first Rpd entry of the stored fare model is used; a null or empty list
            // means the dialog does not open.
            if(model.getRpd() != null && model.getRpd().size() > 0) {
                Rpd rpd = model.getRpd().get(0);
                String tin = rpd.getRb_ofc();
                HotelInputData inputData = HotelDataStore.getInstance().getHotelInputData();
                // For a cross-sell push launch with push details present, the push's tin replaces
                // the Rpd's rb_ofc value.
                if (inputData != null && inputData.isFromCrossSellPush() && inputData.getCrossSellPushDetail()!=null) {
                    tin = inputData.getCrossSellPushDetail().tin;
                }
                DiscountBreakupDialogFragment.newInstance(rpd.getTp().intValue(), rpd.getRb_disc(), rpd.getTtc(), tin,rpd.getWalletAmount()).show(getSupportFragmentManager(), "DISCOUNT_BREAKUP_DIALOG");
            }
        }
    };

    private final View.OnClickListener editInputClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            showEditInputDialog();
        }
    };

    private void showEditInputDialog() {
        // Editing input in this dialog leads, through the HotelInputDataEdited handler below, to
        // refreshHotelData.
        HotelEditInputDialogFragment dialog = new HotelEditInputDialogFragment();
        dialog.show(getSupportFragmentManager(), "test");
        RBAnalyticsEventDispatcher.a().p().f();
    }

    private void showTravelQuotes(){
        // The loader animation is unpaused and TravelQuotes fills the quote text view.
        loaderView.setVisibility(View.VISIBLE);
        loaderView.setPaused(false);
        travelQuotesView.setVisibility(View.VISIBLE);
        travelQuotes.a(this,travelQuotesView);
    }

    /**
     * Fragments added at runtime are recorded here so refreshHotelData can remove them before
     * reloading.
     */
    public final List<Fragment> activeFragments = new ArrayList<>();
    private void removeActiveFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : activeFragments) {
            transaction.remove(fragment);
        }
        // commitAllowingStateLoss lets the removal run even after the state is saved, where commit
        // would throw IllegalStateException; the change can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void loadHotelDetails(String hotelId) {
    }

    private void loadHotelReviews(String hotelId){
    }

    public void onEventMainThread(Events.HotelReviewsResponseReceieved event) {
        // The model is read from the store, not from the event, and kept in the field so onResume
        // can restore it.
        hotelReviewModel = HotelDataStore.getInstance().getHotelReviewModel();
        // The user-images fragment is added only when the review model has at least one image, and
        // it is recorded in activeFragments so a later refresh removes it.
        if(hotelReviewModel != null && hotelReviewModel.getImg().size() > 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            NewHotelImagesByUserFragment fragment = new NewHotelImagesByUserFragment();
            transaction.add(R.id.container_hotel_images, fragment);
            activeFragments.add(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Collects the search and hotel details sent with the page-view analytics event.
     */
    private Map<String, String> buildAnalyticsParams() {
        Map<String, String> params = new HashMap<>();
        HotelInputData inputData = HotelDataStore.getInstance().getHotelInputData();
        params.put("cityName", inputData.getCityName());
        HotelDetailModel model = HotelDataStore.getInstance().getHotelDetailNewModel();
        // The hotel name is added only when a detail model with data is in the store.
        if(model != null && model.getData() != null) {
            params.put("hotelName", model.getData().getHtn());
        }
        params.put("hotelId", inputData.getHotelId());
        params.put("childNumber", "" + inputData.getNoOfChildren());
        params.put("noOfRooms", "" + inputData.getNoOfRooms());
        params.put("cityID", inputData.getCityId());
        params.put("childAge", inputData.getChAge());

        // A null partner value is sent as an empty string.
        String ibiboPartner = HotelDataStore.getInstance().getIbiboPartner()!=null?HotelDataStore.getInstance().getIbiboPartner():"";
        params.put("ibp",ibiboPartner);
        params.put("checkInDay", "" + dateOfJourneyData.getCheckIn_DayofMonth());
        params.put("checkInMonth", "" + dateOfJourneyData.getCheckIn_Month());
        params.put("checkInYear", "" + dateOfJourneyData.getCheckIn_Year());
        params.put("checkOutDay", "" + dateOfJourneyData.getCheckOut_DayofMonth());
        params.put("checkOutMonth", "" + dateOfJourneyData.getCheckOut_Month());
        params.put("checkOutYear", "" + dateOfJourneyData.getCheckOut_Year());
        params.put("srNum", inputData.getSrNum());
        // HashMap keeps one value per key, so this getChNum value replaces the child count put
        // under "childNumber" at 347.
        params.put("childNumber", inputData.getChNum());
        return params;
    }

    private void trackPageView() {
        // The parameter map is sent first, then the page tag.
        HotelAnalytics.b(buildAnalyticsParams());
        HotelAnalytics.g(tag);
    }

    public void onEventMainThread(Events.ScrollDetailPage event){
        // moveTo 0 scrolls to the reviews and policies section and 1 to the recommendations; any
        // other value is ignored. getX and getY are positions relative to each view's parent.
        switch (event.moveTo){
            case 0:
                View reviewsPolicies = findViewById(R.id.container_reviews_policies);
                scrollView.smoothScrollTo((int) reviewsPolicies.getX(), (int) reviewsPolicies.getY());
                break;
            case 1:
                View recommendations = findViewById(R.id.container_recommendation);
                scrollView.smoothScrollTo((int) recommendations.getX(), (int) recommendations.getY());
                break;
            default:
                break;
        }
    }
    private final View.OnClickListener selectRoomClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // The room screen is started before the page view is tracked.
            Intent intent = new Intent(HotelDetailActivity.this ,RoomSelectionActivity.class);
            startActivity(intent);
            trackPageView();
        }
    };

    private void setBottomLayoutVisible(boolean shouldVisible) {
        // Showing the bar also fills the prices from the stored fare model and offers the login
        // prompt; hiding it hides both.
        if(shouldVisible) {
            bottomLayout.setVisibility(View.VISIBLE);
            updatePriceViews();
            setLoginViewVisible(true);
        }else {
            bottomLayout.setVisibility(View.GONE);
            setLoginViewVisible(false);
        }
    }

    private void setLoginViewVisible(boolean shouldVisible) {
        boolean isLoggedIn = AuthUtils.b();
        // The non-short-circuit & gives the same result as && here; the prompt shows only for a
        // logged-out user when asked to show.
        if (!isLoggedIn & shouldVisible) {
            loginView.setVisibility(View.VISIBLE);
        }
        else {
            loginView.setVisibility(View.GONE);
        }
    }

    private void updatePriceViews() {
        // Needs a fare model with at least one Rpd entry; mnp is shown as the offer price and orp
        // as the struck-through original.
        HotelFareDetailModel model = HotelDataStore.getInstance().getHotelFareDetailModel();
        String mnpPrice = String.valueOf(model.getRpd().get(0).getMnp());
        String orpPrice = String.valueOf(model.getRpd().get(0).getOrp());
        if(mnpPrice != null && !mnpPrice.isEmpty()) {
            roomOfferPriceView.setText(App.getAppCurrencyUnicode() + " " + mnpPrice);
            // For example mnp 1800 and orp 2400 show both prices with the currency symbol, the
            // 2400 struck through; equal values hide the original price.
            if(orpPrice != null && !mnpPrice.equals(orpPrice)) {
                originalPriceView.setText(App.getAppCurrencyUnicode() + " " + orpPrice);
                originalPriceView.setVisibility(View.VISIBLE);
            }
            else {
                originalPriceView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only needed when an interactor was created; a() is called on it as the screen is
        // destroyed.
        if(recommendedInteractor != null) {
            recommendedInteractor.a();
        }
    }

    private void showPolicies(int policy_type) {
        // The policy type travels in the fragment arguments under "policy_type"; the only caller
        // here passes 1.
        HotelPoliciesFragment hotelPoliciesFragment = new HotelPoliciesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("policy_type", policy_type);
        hotelPoliciesFragment.setArguments(bundle);
        hotelPoliciesFragment.show(getSupportFragmentManager() ,"hotelPoliciesFragment");
        RBAnalyticsEventDispatcher.a().p().d();
    }

    private final View.OnClickListener policiesClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {

            // Dispatches by view id; only the policies text view is handled.
            switch (v.getId()) {
                case R.id.text_hotel_policies:
                    showPolicies(1);
                    break;

                default:
                    break;
            }
        }
    };

    private void goToHomeScreen() {
        Intent goToHomeIntent = new Intent(this, HomeScreen.class);
        // BusinessUnit 2 is passed to HomeScreen as an extra.
        goToHomeIntent.putExtra("BusinessUnit", 2);
        goToHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // addFlags keeps the flags set above. FLAG_ACTIVITY_REORDER_TO_FRONT is ignored while
        // FLAG_ACTIVITY_CLEAR_TOP is also set.
        goToHomeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(goToHomeIntent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the screen by default; the code below then picks
        // where the user goes.
        super.onBackPressed();
        // A launch from a notification, or with launch_from equal to 2, opens HomeScreen, since
        // there may be no earlier screen in the task to return to.
        if(getIntent().getBooleanExtra("is launched from notification", false) || getIntent().getIntExtra("launch_from", -1) == 2){
            goToHomeScreen();
        }else {
            // Otherwise the shared input data stops naming this hotel before the screen closes.
            HotelDataStore.getInstance().getHotelInputData().setHotelId(null);
            HotelDataStore.getInstance().getHotelInputData().setHotelName(null);
            finish();
        }
        // The back transition slides the screen out to the right in both branches.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void onEventMainThread(Events.HotelInputDataEdited event) {
        // The search input changed, so the screen is rebuilt for the new input.
        refreshHotelData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hotel_filter_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    public boolean isHotelFareDetailPresent() {
        // True only when this screen's own fare field is set, not the store's fare model.
        if(hotelFareDetailModel != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onHotelsHomeFragmentInteraction(String tag) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful result with request code 101 reloads the screen when the user is now logged
        // in; other results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    if (AuthUtils.b()) {
                        refreshHotelData();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void hotelIsAddedInShortList() {
        // A detail fragment reports a new shortlist entry, so the toolbar icon is redrawn.
        updateShortlistIcon();
    }

    private void refreshHotelData(){
        // Old fragments are removed first so that the reviews event from the reload adds a fresh
        // images fragment instead of a second one.
        removeActiveFragments();
        showTravelQuotes();
        String hotelId = HotelDataStore.getInstance().getHotelInputData().getHotelId();
        loadHotelDetails(hotelId);
        loadHotelReviews(hotelId);
        // The toolbar is rebuilt because the edited input can change city, dates and guest counts.
        setupToolbar();
        // Recommendations, the price bar, the policies link and its progress view stay hidden
        // until new data arrives.
        recommendationContainer.setVisibility(View.GONE);
        setBottomLayoutVisible(false);
        policiesTextView.setVisibility(View.GONE);
        findViewById(R.id.progress_policies).setVisibility(View.GONE);
    }
}
