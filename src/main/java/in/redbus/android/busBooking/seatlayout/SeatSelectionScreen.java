package in.redbus.android.busBooking.seatlayout;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.CustInfoFareBreakup;
import in.redbus.android.busBooking.openTicket.OpenTktConfirmRedeemDialogFragment;
import in.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresentor;
import in.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails;
import in.redbus.android.busBooking.seatLayoutBottomSheet.BusDetailsPagerAdapter;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyFragmentV2;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.Events;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mvp.interfaces.SeatSelectionInterface;
import in.redbus.android.mvp.presenter.SeatSelectionPresenter;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.seatAssuranceView.SeatAssuranceView;
import in.redbus.android.util.BitmapUtils;
import in.redbus.android.util.Constants;
import in.redbus.android.util.SlidingUpPanelLayout;
import in.redbus.android.view.GifMovieView;
import in.redbus.android.view.RBQuoteLoader;
import in.redbus.android.view.RbSnackbar;
import in.redbus.android.view.SelectedSeatFareBreakUpView;
import in.redbus.android.view.ViewPagerBottomSheetBehavior;
import in.redbus.android.view.element.SeatLargeView;
import in.redbus.android.view.priceployview.PricePloyItemChangeListner;
import in.redbus.android.view.priceployview.PricePloyView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.App;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.custInfo.model.BusAdditionalFareInfo;
import in.redbus.android.data.objects.seat.SeatPricePloyDescriptionData;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.ET;
import in.redbus.android.util.Utils;

public class SeatSelectionScreen extends TransactionalActivity implements
        DialogInterface.OnCancelListener, ViewPager.OnPageChangeListener, SeatSelectionInterface.View,
        AppBarLayout.OnOffsetChangedListener, CompoundButton.OnCheckedChangeListener,
        SeatCallback, PricePloyItemChangeListner, FareListner, RatingReviewPresentor.MetaCallback,
        OpenTktConfirmRedeemDialogFragment.OnRedeemConfirmClickListener,
        BusDetailsSelectedTabCallback,
        CancellationPolicyFragmentV2.CancellationPolicyViewSeatSelection,
        CustInfoFareBreakup.FarebreakupCallback, BusPassViewInteractor {
    @BindView(R.id.seat_layout_nested_scroll)
    NestedScrollView nestedScrollView;
    public static final int SEAT_SCREEN_REQUEST_CODE;

    @BindView(R.id.doneButton)
    Button done;

    @BindView(R.id.bpOfferLinearLayout)
    LinearLayout bpLinearLayout;
    @BindView(R.id.non_refund_tag)
    TextView nonRefundTag;

    @BindView(R.id.upcomingBp)
    TextView upcomingBp;
    @BindView(R.id.strike_price)
    TextView txtNewUserStrikeThroughPrice;
    @BindView(R.id.layout_seat_images_farebreakup)
    SelectedSeatFareBreakUpView selectedSeatFareBreakUpView;


    @BindView(R.id.seatLayoutBottomSpace)
    Space seatLayoutBottomSpace;

    @BindView(R.id.item_hotdeals_layout)
    ConstraintLayout hotDealsLayout;

    @BindView(R.id.limousinePlusButton)
    ImageView limousinePlusButton;

    @BindView(R.id.fare_breakup_container)
    CustInfoFareBreakup seatFareBreakUpView;

    @BindView(R.id.noSlSelectionView)
    ComposeView noSlSelectionView;

    @BindView(R.id.noSlLimbousineSelectionView)
    ComposeView noSlLimbousineView;

    @BindView(R.id.noSmokingRestRoomView)
    ComposeView noSmokingRestRoomView;

    @BindView(R.id.hot_deals_nudge_view)
    ConstraintLayout hotDealsNudgeView;

    @BindView(R.id.header_v3_view)
    ConstraintLayout headerV3View;

    @BindView(R.id.header_v4_view)
    RelativeLayout headerV4View;

    @BindView(R.id.nudge_generic_view)
    ConstraintLayout nudgeGenericView;

    @BindView(R.id.txtExtraFareAmount)
    TextView txtExtraFareAmount;
    @BindView(R.id.txtStrikeThroughPrice)
    TextView txtStrikeThroughPrice;
    @BindView(R.id.child_fare_concession_view)
    ConstraintLayout childFareConcessionView;

    @BindView(R.id.seatLayoutScrollView)
    ScrollView seatLayoutScrollView;

    @BindView(R.id.rebook_msg_container)
    ConstraintLayout rebook_msg_container;

    @BindView(R.id.days_rides_txt)
    TextView daysRidesTxt;
    @BindView(R.id.view_btn)
    TextView passViewBtn;

    @BindView(R.id.gft_rebook_banner)
    ConstraintLayout gftRebook;

    @BindView(R.id.gft_banner)
    TextView gftTxt;

    @BindView(R.id.bus_pass_banner)
    ConstraintLayout PassSelectedLayout;

    @BindView(R.id.lowerDeck)
    RadioButton lowerDeck;
    @BindView(R.id.upperDeck)
    RadioButton upperDeck;

    @BindView(R.id.sl_legend_container)
    ConstraintLayout sl_legend_container;

    @BindView(R.id.seatLayoutLower)
    RelativeLayout seatLayoutLower;

    @BindView(R.id.seatLayoutUpper)
    RelativeLayout seatLayoutUpper;

    @BindView(R.id.seatLayout)
    RelativeLayout seatLayout;

    protected SeatLargeView lowerDeckView, upperDeckView;

    @BindView(R.id.recyclerView_SLLegends)
    RecyclerView recyclerView_SL_legends;

    @BindView(R.id.seatSelectionHeader)
    RelativeLayout seatSelectionHeader;
    @BindView(R.id.seatSelectionHeaderMargin)
    View seatSelectionHeaderMargin;

    @BindView(R.id.layout_referral_reward_amount)
    CardView referralRewardLayout;

    @BindView(R.id.placeHolder)
    TextView placeHolder;

    @BindView(R.id.overlay)
    FrameLayout overlay;

    @BindView(R.id.seatNumbers)
    TextView seatNumbers;

    @BindView(R.id.seatAssuranceView)
    SeatAssuranceView seatAssuranceView;

    @BindView(R.id.priceployview)
    PricePloyView priceCategoryHolder;

    @BindView(R.id.travel_quotes_loader)
    RBQuoteLoader mTravelQuoteHolder;

    //header of collapsing toolbar
    @BindView(R.id.image_wrapper)
    FrameLayout toolBarImgWrapper;

    @BindView(R.id.expanded_toolbar_wrapper)
    LinearLayout expanded_toolbar_wrapper;

    @BindView(R.id.bustitle_text)
    TextView busTitle;
    @BindView(R.id.busmetatitle_text)
    TextView busMetaTitle;

    @BindView(R.id.collasped_toolbar)
    Toolbar collapseToolbar;
    @BindView(R.id.datetitle_text)
    TextView dateTitle;

    @BindView(R.id.appbar_container)
    AppBarLayout appBarLayout;

    @BindView(R.id.tool_title)
    TextView collaspedTitle;

    @BindView(R.id.backButton)
    ImageButton back_button;

    @BindView(R.id.subtitle)
    TextView collaspedSubtitle;

    @BindView(R.id.noInternetErrorLayout)
    RelativeLayout noInternetLayout;

    @BindView(R.id.redbusNewLoadingView)
    GifMovieView indiaProgressBar;

    @BindView(R.id.connectingRoutesSeatInfo)
    TextView connectingRoutesSeatInfo;

    @BindView(R.id.connectingRoutesSeatInfoLayout)
    LinearLayoutCompat connectingRoutesSeatInfoLayout;

    public SeatSelectionPresenter seatSelectionPresenter;

    //fare breakup
    @BindView(R.id.fare_breakup_layout)
    LinearLayout mFareBreakUpView;
    public ProgressDialog progressDialog;
    @BindView(R.id.fare_breakup_tab_text)
    TextView mFareBreakupTabText;

    @BindView(R.id.offer_tab_text)
    TextView mOfferTabText;

    @BindView(R.id.fare_progress)
    ProgressBar mFareProgress;

    @BindView(R.id.farePager)
    ViewPager mFarePager;

    @BindView(R.id.component_promo_view)
    ComposeView promoComponent;

    @BindView(R.id.bpImageView)
    ImageView bestPriceOfferLogo;

    @BindView(R.id.bpOfferView)
    ComposeView bestPriceOfferView;

    public HashMap dataMap;

    //Sliding Panels
    @BindView(R.id.payment_sliding_layout)
    SlidingUpPanelLayout mSeatSelectionBottomBarSliding;

    @BindView(R.id.legendView)
    ConstraintLayout legendView;

    @BindView(R.id.img_deals)
    ImageView dealsInfoBtn;

    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;

    @BindView(R.id.lastMinReadDealAlertBP)
    TextView lastMinDealBP;

    @BindView(R.id.lastMinPromoView)
    ComposeView lastMinPromoView;

    //Sliding Panels Header
    @BindView(R.id.seatsSelected)
    TextView seatsSelectedTextView;
    @BindView(R.id.selectedSeatNo)
    TextView openTktSeatsCount;
    @BindView(R.id.screenDetails)
    LinearLayout screenDetailsLayout;

    @BindView(R.id.show_fare_breakup_img)
    ImageView mShowFareBreakupImgView;

    @BindView(R.id.refundableTag)
    TextView mNonRefundableTextView;

    @BindView(R.id.priceText)
    TextView priceText;

    @BindView(R.id.fare)
    TextView fareTextView;
    @BindView(R.id.ladies_toggle)
    Switch ladiesToggle;

    @BindView(R.id.priceContainer)
    ConstraintLayout priceContainer;

    @BindView(R.id.selectedseat_fareinfo_layout)
    ConstraintLayout selectedSeatFareView;
    @BindView(R.id.noSlDoneButton)
    Button noSlDoneButton;

    @BindView(R.id.busDeckSelectionLayout)
    LinearLayout busDeckSelectionLayout;

    @BindView(R.id.priceBreakupComponent)
    LinearLayout priceBreakupComponent;

    //Bottom Sheet
    @BindView(R.id.info_holder)
    View mInfoBottomSheet;

    @BindView(R.id.bus_info_pager)
    ViewPager mInfoPager;

    @BindView(R.id.new_bus_details_tab)
    TabLayout busDetailTabLayout;

    @BindView(R.id.more_abt_bus)
    TextView btnMoreAbtBus;

    @BindView(R.id.info_window)
    ImageButton infoWindow;

    @BindView(R.id.seatInfoLayout)
    LinearLayout seatInfoLayout;

    @BindView(R.id.panorama)
    ImageButton panorama;

    @BindView(R.id.textBookOpenTicket)
    TextView textBookOpenTicket;

    @BindView(R.id.busdetails_bottom_tab_view)
    View busDeatilsBottomTabView;

    @BindView(R.id.textBusDetailsPhotos)
    TextView textBusDetailsPhotos;

    @BindView(R.id.text_bus_name)
    TextView textBusName;

    @BindView(R.id.text_date)
    TextView textDate;

    @BindView(R.id.text_arrival_time)
    TextView textArrivalTime;

    @BindView(R.id.text_dept_time)
    TextView textDeptTime;

    @BindView(R.id.text_city_name)
    TextView textCityName;

    @BindView(R.id.images_count)
    TextView busImageCount;

    @BindView(R.id.text_averg_rating)
    TextView textAvgRating;

    @BindView(R.id.text_rating_count)
    TextView textRatingCount;

    @BindView(R.id.tv_more_about_bus)
    TextView tvMoreAboutBus;

    @BindView(R.id.layout_more_about_bus)
    RelativeLayout layoutMoreAboutBus;

    @BindView(R.id.view_divider)
    View showMoreView;

    @BindView(R.id.redbusLoadingView)
    GifMovieView progressBar;

    @BindView(R.id.txtTotalPayable)
    TextView txtTotalPayable;

    public BusData busData;
    /**
     * These are raw, final lists. The references never change, but their contents can still be
     * added to or cleared.
     */
    public final ArrayList busDetailsTabHolders = new ArrayList();


    /**
     * Both palettes hold six entries, and each colorPalette entry is a darker shade of the
     * primaryColors entry at the same index. Edit the two arrays together to keep the pairs
     * matched. final fixes only the array references, so entries can still be replaced.
     */
    public final String[] primaryColors = new String[]{"#54ACD2", "#1ABC9C", "#EB6B56", "#475577", "#F37934", "#00CAAD"};
    public final String[] colorPalette = new String[]{"#40829F", "#138972", "#B85443", "#2B3347", "#C06029", "#009781"};


    public BusDetailsPagerAdapter busDetailsPagerAdapter = null;
    public final ArrayList discountedFares = new ArrayList();
    public ViewPagerBottomSheetBehavior bottomSheetBehavior;
    /**
     * Defaults to five seats until something else assigns it.
     */
    public int maxSeatSelection = 5;
    public boolean isBpDpRequired;
    public int selectedTabIndex;
    public boolean isOpenTicketSelectedFlag = false;
    public boolean isOpenTicketSelected;
    public int upperDeckSeatCount = 0;
    public int lowerDeckSeatCount = 0;
    public boolean blockFemaleDoubleSeat = false;
    public boolean busSafetyImageRequired = false;
    public BusData selectedBus;
    public DateOfJourneyData dateOfJourneyData;
    public boolean isPriceBreakupShown = false;
    public PopupWindow fareBreakupPopup;
    /**
     * This is a boxed Double, so assigning null here makes any arithmetic use throw
     * NullPointerException on unboxing.
     */
    public Double maxConvenienceFee = 0.0;
    public Constants.GenderTentativeFailureAction genderTentativeFailureAction;
    public final ArrayList<SeatPricePloyDescriptionData> fareBreakupItems = new ArrayList<>();
    public float fareFilter;
    public boolean isLastMinDealShown = false;
    public float discountedFare = 0.0F;
    public String boardingPointId = null;
    public float averageRating;
    public float convenienceFee;
    public String errorMessage;
    public List deckList;
    public long startTime, endTime;
    public BookingDataStore bookingDataStore;

    public boolean isDeckSwitched = false;

    public VReviewMetaDetails reviewMetaDetails;
    public String referralRewardAmount;
    public String journeyDateText;
    public boolean isLadiesSeatEnabled;
    public List itemList;
    public boolean hasServiceName;
    public boolean isBusDetailsVisible;
    public BitmapUtils bitmapUtils;
    public boolean isFareLoading;
    public int bpIdFromShortRoutes, dpIdFromShortRoutes;
    public boolean hasShortRouteOption;
    public boolean isBpOfferShown;
    public String allowedForcedSeats;

    // Rotates the fare breakup arrow as the bottom payment panel opens and closes
    public final SlidingUpPanelLayout.PanelSlideListener panelSlideListener = new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelAnchored(View view) {
            // Only the anchored state logs the fare breakup click. Reaching the expanded state
            // rotates the arrow the same way but logs nothing.
            BusEvents.gaFareBreakupClick();
            // The anonymous listener reaches the activity through SeatSelectionScreen.this.
            // createRotateAnimation is static and takes the activity as its first argument.
            SeatSelectionScreen screen = SeatSelectionScreen.this;
            // Anchored and expanded both turn the arrow from 0 to 180 degrees, and collapsed turns
            // it back from 180 to 0. The arrow therefore ends flipped whenever the panel is open
            // in either state.
            screen.mShowFareBreakupImgView.startAnimation(SeatSelectionScreen.createRotateAnimation(screen, 0, 180));
        }

        @Override
        public void onPanelCollapsed(View view) {
            SeatSelectionScreen screen = SeatSelectionScreen.this;
            screen.mShowFareBreakupImgView.startAnimation(SeatSelectionScreen.createRotateAnimation(screen, 180, 0));
        }

        @Override
        public void onPanelExpanded(View view) {
            SeatSelectionScreen screen = SeatSelectionScreen.this;
            screen.mShowFareBreakupImgView.startAnimation(SeatSelectionScreen.createRotateAnimation(screen, 0, 180));
        }

        @Override
        public void onPanelSlide(View view, float slideOffset) {
            SeatSelectionScreen screen = SeatSelectionScreen.this;
            // This runs on every slide step, so the fare breakup tab is hidden as soon as the
            // panel moves for a bus that needs boarding and dropping points, and nothing in this
            // listener shows it again. selectedBus must already be set by the first slide, or this
            // throws NullPointerException.
            if (screen.selectedBus.getIsBpDpRequired()) {
                screen.findViewById(R.id.fare_breakup_tab).setVisibility(View.GONE);
            }
        }
    };

    static {
        // SEAT_SCREEN_REQUEST_CODE is a blank final, so it must be assigned exactly once here.
        // Because its value comes from a static initializer and not from the declaration, it is
        // not a compile-time constant and cannot be used as a switch case label.
        SEAT_SCREEN_REQUEST_CODE = 0;
    }

    /**
     * EventBus delivers this on the main thread even when the event is posted from a background
     * thread, which is what lets it change mFareProgress. The method must stay public for EventBus
     * to find it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.IsSeatLevelOfferOnFly seatLevelOfferOnFly) {
        if (seatLevelOfferOnFly.isOnFly) {
            mFareProgress.setVisibility(View.VISIBLE);
        } else
            mFareProgress.setVisibility(View.GONE);
    }

    // <editor-fold defaultstate="collapsed" desc="Block Seat Calls">

    @Override
    public void showSnackMessage(String message) {
        // Both overloads anchor the long snackbar on mTravelQuoteHolder, so messages appear
        // relative to that view.
        RbSnackbar.displaySnackBarLong(mTravelQuoteHolder, message);
    }

    @Override
    public void showSnackMessage(int messageId) {
        // getString throws Resources.NotFoundException if messageId is not a valid string
        // resource.
        RbSnackbar.displaySnackBarLong(mTravelQuoteHolder, getString(messageId));
    }
    // </editor-fold>


    public List pricePloyCategories;


    /**
     * Runs on the main thread for every seat tap. The female and male seat lists, the bottom bar,
     * the fare breakup and the sheets are all brought in line with the selection as it stands
     * after this tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.SeatLayoutInteraction selectedSeat) {
        // Remove if any previous non persistence snackbar present
        try {
            // Any failure while dismissing is swallowed, so seat handling goes on regardless.
            RbSnackbar.dismissNonPersistenceSnackbar();
        } catch (Exception e) {
        } // Do nothing
            /*
            Tracking seat selection event for price ploy seats
             */
        priceCategoryHolder.selectPricePloyFare(selectedSeat.getPriceRange());
        ET.trackPricePloySeatSelected(selectedSeat.getPriceRange() + "");

        /*
        checking for ladies seat and updating arraylist of female and male seats
         */
        if (selectedSeat.getSelectedSeat().isLadies()) {
            // Ladies seats are tracked in the female list and all others in the male list.
            // Selecting adds the seat and deselecting removes it.
            if (!selectedSeat.isSelected()) {
                seatSelectionPresenter.getFemaleSeats().remove(selectedSeat.getSelectedSeat());
            } else {
                seatSelectionPresenter.getFemaleSeats().add(selectedSeat.getSelectedSeat());
            }
        } else {
            if (!selectedSeat.isSelected()) {
                seatSelectionPresenter.getMaleSeats().remove(selectedSeat.getSelectedSeat());
            } else {
                seatSelectionPresenter.getMaleSeats().add(selectedSeat.getSelectedSeat());
            }
        }

        /*
        if fare details not available disabling bottom bar expanding
         */
        mSeatSelectionBottomBarSliding.setSlidingEnabled(false);
        // Sliding was just disabled and is turned back on only when this seat has a display fare.
        // The fare pager is then rebuilt from the full current selection.
        if (selectedSeat.getSelectedSeat().getDisplayFare() != null) {
            mSeatSelectionBottomBarSliding.setSlidingEnabled(true);
            mFarePager.setAdapter(new SeatFarePagerAdapter(getSupportFragmentManager(),
                    busData, seatSelectionPresenter.getSelectedSeats()));
            mFarePager.setOnPageChangeListener(this);
        } else {
            if (mShowFareBreakupImgView.getVisibility() == View.VISIBLE)
                mShowFareBreakupImgView.setVisibility(View.GONE);
        }

        if (seatSelectionPresenter.getSelectedSeats().size() > 0) {
            /*
         * set View Visibility and text according to selected seats on the layout
         * */

            TextView bestHotDealSeatCount = hotDealsLayout.findViewById(R.id.seatCountText);
            View nitroLayout =
                    mFareBreakUpView.findViewById(R.id.hotDealFareLayout);
            TextView bestHotDealFare =
                    nitroLayout.findViewById(R.id.titleText);
            TextView bestHotDealnotCGWFare =
                    nitroLayout.findViewById(R.id.titleTextNoHotdeals);
            if (seatSelectionPresenter.isNitroRoute()) {
                mSeatSelectionBottomBarSliding.setPanelHeight((int) getResources().getDimension(R.dimen.dimen_121dp));
                nitroLayout.setVisibility(View.VISIBLE);
                // The title's first character and the index of "!" are passed along, so the title
                // text must be non-empty here.
                bestHotDealFare.setText(Utils.getFormattedText(SeatSelectionScreen.this, String.valueOf(bestHotDealFare.getText()), (String.valueOf(bestHotDealFare.getText().charAt(0))), (String.valueOf(bestHotDealFare.getText()).indexOf("!"))));
                // A signed-in user on nitro type 2, or a deal with zero seats left, gets the
                // alternate title and a 118dp panel instead of the 121dp set above.
                if ((AuthUtils.isUserSignedIn() && seatSelectionPresenter.getSeatLayoutData().getNitroType() == 2) || (seatSelectionPresenter.getSeatLayoutData().getRedDealMeta()!=null && seatSelectionPresenter.getSeatLayoutData().getRedDealMeta().getSeatCount()==0)) {
                    nitroLayout.findViewById(R.id.subText).setVisibility(View.GONE);
                    bestHotDealFare.setVisibility(View.GONE);
                    bestHotDealnotCGWFare.setVisibility(View.VISIBLE);
                    bestHotDealnotCGWFare.setText(Utils.getFormattedText(SeatSelectionScreen.this, String.valueOf(bestHotDealnotCGWFare.getText()), (String.valueOf(bestHotDealnotCGWFare.getText().charAt(0))), (String.valueOf(bestHotDealnotCGWFare.getText()).indexOf("!"))));
                    mSeatSelectionBottomBarSliding.setPanelHeight((int) getResources().getDimension(R.dimen.dimen_118dp));
                }
                // This runs after the block above, so for a signed-out user on nitro type 2 the
                // hot deal row is hidden and the 50dp height wins.
                if (!AuthUtils.isUserSignedIn() && seatSelectionPresenter.getSeatLayoutData().getNitroType() == 2) {
                    mFareBreakUpView.findViewById(R.id.hotDealFareLayout).setVisibility(View.GONE);
                    mSeatSelectionBottomBarSliding.setPanelHeight((int) getResources().getDimension(R.dimen.dimen_50dp));
                }

            }
            if (seatSelectionPresenter.getSeatLayoutData().getRedDealMeta() != null && bestHotDealSeatCount != null && seatSelectionPresenter.isNitroRoute()) {
                // Remaining deal seats are the deal count minus the seats selected, e.g. 5 deal
                // seats with 2 selected shows 3. A negative result is not written, so with 6
                // selected the label keeps its earlier value.
                if ((seatSelectionPresenter.getSeatLayoutData().getRedDealMeta().getSeatCount() - seatSelectionPresenter.getSelectedSeats().size()) >= 0)
                    bestHotDealSeatCount.setText(seatSelectionPresenter.getSeatLayoutData().getRedDealMeta().getSeatCount() - seatSelectionPresenter.getSelectedSeats().size() + "");
            }
        } else {
            // With nothing selected, the full deal seat count is shown, the hot deal row is hidden
            // and the panel drops to 50dp.
            TextView bestHotDealSeatCount = hotDealsLayout.findViewById(R.id.seatCountText);
            if (seatSelectionPresenter.getSeatLayoutData().getRedDealMeta() != null && bestHotDealSeatCount != null && seatSelectionPresenter.isNitroRoute()) {
                bestHotDealSeatCount.setText(seatSelectionPresenter.getSeatLayoutData().getRedDealMeta().getSeatCount() + "");
            }
            mFareBreakUpView.findViewById(R.id.hotDealFareLayout).setVisibility(View.GONE);
            mSeatSelectionBottomBarSliding.setPanelHeight((int) getResources().getDimension(R.dimen.dimen_50dp));
        }

        boolean isBottomSheetAlreadyShown = false;

        // The sticky-footer path is used only with the bottom sheet flag on and outside open
        // ticket booking. Otherwise the open ticket counter path below runs.
        if (MemCache.getFeatureConfig().isSeatLayoutBottomSheetEnabled() && !isOpenTicketBooking()) {
            /*
             * Bus details bottom sheet enabled, put selected seat info in sticky footer
             * */
            if (seatSelectionPresenter.getSelectedSeats().size() > 0) {
                if (seatAssuranceView.getVisibility() == View.VISIBLE)
                    seatAssuranceView.setVisibility(View.GONE);
                // Hideable is switched on before asking for the hidden state, so the sheet may
                // move out of view while seats are selected.
                bottomSheetBehavior.setHideable(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                updateSeatFareBreakup(View.VISIBLE);
                // Visibility is read after the breakup is made visible but before it is filled. If
                // it was not showing, it is hidden again once filled.
                isBottomSheetAlreadyShown = seatFareBreakUpView.getVisibility() == View.VISIBLE;
                seatFareBreakUpView.initBusPricePloyDetailedFareBreakUp(bookingDataStore.getSelectedSeats(), this,
                        new BusAdditionalFareInfo(App.getContext().getString(R.string.convenience_fee),
                                convenienceFee), fareBreakupItems, seatSelectionPresenter.getSeatLayoutData().getIsrbDisc(), seatSelectionPresenter.getSeatLayoutData().getRbDiscAmt(),getIntent().hasExtra("is_gft_rebooking"));
                if (!isBottomSheetAlreadyShown)
                    seatFareBreakUpView.setVisibility(View.GONE);
            } else if (seatSelectionPresenter.getSelectedSeats().size() == 0 && getIntent().hasExtra("is_gft_rebooking")) {
                selectedSeatFareBreakUpView.setVisibility(View.GONE);
                onPopupDismissed();
                seatFareBreakUpView.dismissFareBreakup();
                updateSeatFareBreakup(View.GONE);
            } else if (seatSelectionPresenter.getSelectedSeats().size() == 0 && App.getCountryFeatures().getIsBusDetailsEnabled()) {
                selectedSeatFareBreakUpView.setVisibility(View.GONE);
                onPopupDismissed();
                seatFareBreakUpView.dismissFareBreakup();
                updateSeatFareBreakup(View.GONE);
                setInfoBottomSheetVisibility(View.VISIBLE);
                if (seatAssuranceView.getVisibility() == View.VISIBLE)
                    seatAssuranceView.setVisibility(View.GONE);
                if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    // Posted to the view's queue, so the sheet is set up after the current event
                    // has been handled. It only runs when the sheet is not already expanded.
                    mInfoBottomSheet.post(() -> setupBottomSheet(SeatSelectionScreen.this));
                }
            }
        } else {
            // Counter reads selected over passengers, e.g. "2/3".
            openTktSeatsCount.setText(seatSelectionPresenter.getSelectedSeats().size() + "/" + getOpenTicketPaxCount());

            if (seatSelectionPresenter.getSelectedSeats().size() > 0) {
                bottomSheetBehavior.setHideable(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                if (isOpenTicketBooking()) {
                    // The book button is enabled only when exactly the passenger count of seats is
                    // selected.
                    if (seatSelectionPresenter.getSelectedSeats().size() == getOpenTicketPaxCount())
                        setOpenTicketButtonEnabled(true);
                    else
                        setOpenTicketButtonEnabled(false);
                } else {
                    updateSeatFareBreakup(View.VISIBLE);
                }
            } else if (seatSelectionPresenter.getSelectedSeats().size() == 0) {
                if (isOpenTicketBooking()) {
                    setOpenTicketButtonEnabled(false);
                } else {
                    updateSeatFareBreakup(View.GONE);
                }
            }
        }
    }




    /**
     * Flips the breakup's visibility and swaps the plus and minus icon to match.
     */
    public static void togglePriceBreakup(SeatSelectionScreen activity) {
        if (activity.priceBreakupComponent.getVisibility() == View.VISIBLE) {
            activity.limousinePlusButton.setImageDrawable(AppCompatResources.getDrawable(activity,R.drawable.ic_plus_addon));
            activity.priceBreakupComponent.setVisibility(View.GONE);
        }
        else {
            activity.limousinePlusButton.setImageDrawable(AppCompatResources.getDrawable(activity,R.drawable.ic_minus_addon));
            activity.priceBreakupComponent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Peek height is set before collapsing, and hideable is cleared only after that. From then on
     * the collapsed sheet cannot be swiped away.
     */
    public static void setupBottomSheet(SeatSelectionScreen activity) {
        if (MemCache.getFeatureConfig().getIsBusDetailsEnabled()){
            activity.mInfoBottomSheet.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
        activity.bottomSheetBehavior.setPeekHeight(activity.getResources().getDimensionPixelSize(R.dimen.seat_layout_bottom_bar_height));
        activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        activity.bottomSheetBehavior.setHideable(false);
    }


    /**
     * Copies the bottom bar height into the spacer so the last seat rows are not covered. A height
     * of 0, as before layout, leaves the spacer unchanged. INVISIBLE keeps the spacer's room.
     */
    public static void adjustBottomSpace(SeatSelectionScreen activity, View seatBottomBar) {
        int height = seatBottomBar.getHeight();
        if (height > 0) {
            ViewGroup.LayoutParams params = activity.seatLayoutBottomSpace.getLayoutParams();
            params.height = height;
            activity.seatLayoutBottomSpace.setVisibility(View.INVISIBLE);
            activity.seatLayoutBottomSpace.setLayoutParams(params);
        }
    }


    /**
     * Rotates about the view's centre. A 1 ms duration with fill-after makes the turn near instant
     * and keeps the final angle.
     */
    public static RotateAnimation createRotateAnimation(SeatSelectionScreen activity, int rotateFrom, int rotateTo) {
        RotateAnimation rotateAnimation = new RotateAnimation(rotateFrom, rotateTo, Animation.RELATIVE_TO_SELF,
                0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setFillEnabled(true);
        return rotateAnimation;
    }

    public static boolean isBusDetailsExperimentEnabled(){
        return MemCache.getFeatureConfig().isEnableBusDetailExp() || MemCache.getFeatureConfig().isBusDetailsLottieEnabled();
    }

    /**
     * A disabled button is drawn at half opacity.
     */
    public final void setOpenTicketButtonEnabled(boolean isEnable) {
        if (isEnable) {
            textBookOpenTicket.setAlpha(1f);
            textBookOpenTicket.setEnabled(true);
        } else {
            textBookOpenTicket.setAlpha(0.5f);
            textBookOpenTicket.setEnabled(false);
        }
    }

    public final void updateSeatFareBreakup(int visibility) {
        // A package booking with an id above 0 always shows the breakup, whatever visibility is
        // passed in.
        if (busData != null && busData.getPackageInfo() != null && busData.getPackageInfo().getId() > 0)
            mFareBreakUpView.setVisibility(View.VISIBLE);
        else
            mFareBreakUpView.setVisibility(visibility);
        fareBreakupItems.clear();
        if (pricePloyCategories != null) {
            fareBreakupItems.clear();
            for (SeatData selectedSeat : getActiveBookingDataStore().getSelectedSeats()) {
                for (SeatPricePloyDescriptionData priceBucket : seatSelectionPresenter.getSeatPricePloyData(pricePloyCategories)) {
                    // A bucket matches a seat only on exact price equality with the seat's fare.
                    // Each bucket is added once, and only if it has both an image link and seat
                    // properties.
                    if (priceBucket.getPrice() == selectedSeat.getFare() && !fareBreakupItems.contains(priceBucket) && (priceBucket.getBusSeatImageLink() != null && priceBucket.getSeatProperties() != null)) {
                        // A discount of 0 is copied but a negative one is not. This changes the
                        // bucket object returned by the presenter.
                        if (selectedSeat.getDiscountPrice() >= 0) {
                            priceBucket.setDiscountPrice(selectedSeat.getDiscountPrice());
                        }
                        fareBreakupItems.add(priceBucket);


                    }
                }
                // This check sits inside the seat loop, so the view is re-initialised after each
                // selected seat. Both decks get a 400 px bottom margin to stay clear of it.
                if (!fareBreakupItems.isEmpty()) {
                    selectedSeatFareBreakUpView.setVisibility(View.VISIBLE);
                    selectedSeatFareBreakUpView.init(this, fareBreakupItems);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) seatLayoutUpper.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 400);
                    seatLayoutUpper.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) seatLayoutLower.getLayoutParams();
                    layoutParams1.setMargins(0, 0, 0, 400);
                    seatLayoutLower.setLayoutParams(layoutParams1);
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSeatImageDisplayedEvent();
                } else {
                    selectedSeatFareBreakUpView.setVisibility(View.GONE);
                    seatFareBreakUpView.hideSelectedSeatInfoView();
                }
            }
        }
        // With seat colouring on, the compact fare view takes the requested visibility and the
        // breakup is hidden, overriding the choice made above.
        if (MemCache.getFeatureConfig().isSeatColoringEnabled()) {
            selectedSeatFareView.setVisibility(visibility);
            selectedSeatFareView.setTag(false);
            mFareBreakUpView.setVisibility(View.GONE);
        }
        // This reads the first request parameter, so busData must be set and that list must be
        // non-empty. This method only ever shows the connecting routes layout.
        if(busData.getP42().getBoReqParm().get(0).getConnectingRoutesInfo()!=null){
            connectingRoutesSeatInfoLayout.setVisibility(View.VISIBLE);
        }
    }
    public boolean isInterComCityTkt;

    /**
     * Shows the all-gone text in muted colours on a list background and sends a nitro event.
     */
    public final void showNitroAllSeatsGone(TextView bestHotDealSeatCount) {
        bestHotDealSeatCount.setVisibility(View.VISIBLE);
        final String toBeFormatteStr = getString(R.string.nitro_all_seats_gone);
        bestHotDealSeatCount.setText(Utils.getFormattedText(this, toBeFormatteStr, "A", toBeFormatteStr.length()));

        bestHotDealSeatCount.setTextColor(getResources().getColor(R.color.track_sub_text));
        hotDealsLayout.setBackgroundColor(getResources().getColor(R.color.list_background));
        RBAnalyticsEventDispatcher.getInstance().getNitroEventsEvents().
                sendNitroSeatEvents("SL load hot deals gone", "NA");
    }

    /**
     * Seats are found by indexOf, so this relies on SeatData equality. Seats not in this deck's
     * list give -1 and are skipped.
     */
    public final void markPreSelectedSeats(List seatList, SeatLargeView deckView) {
        ArrayList<SeatData> preSelectedSeats = getPreSelectedSeats();
        if (preSelectedSeats != null && !preSelectedSeats.isEmpty()) {
            for (SeatData selectedSeat : preSelectedSeats) {
                int seatIndex = seatList.indexOf(selectedSeat);
                if (seatIndex < seatList.size() && seatIndex >= 0)
                    deckView.manipulateSeats(seatIndex);
            }
        }
    }


    /**
     * A selected price of 0.0f means no price filter, and the deck totals are shown. Otherwise the
     * category's available count is shown for a deck only if checkdeck matches, 0 for lower and 1
     * for upper.
     */
    public final void updateDeckLabels(PriceCatData priceCategory, float selectedPriceCategory) {
        if (lowerDeckView != null) {
            lowerDeckView.setSelectedPriceRange(selectedPriceCategory);
            if (lowerDeckSeatCount != 0 && selectedPriceCategory == 0.0f) {
                lowerDeck.setText(SeatSelectionScreen.this.getString(R.string.lower) + " (" + lowerDeckSeatCount + ")");
            } else if (selectedPriceCategory != 0.0f && priceCategory != null && priceCategory.checkdeck(0)) {
                lowerDeck.setText(SeatSelectionScreen.this.getString(R.string.lower) + " (" + priceCategory.getAvailableSeatCountInLowerDeck() + ")");
            } else {
                lowerDeck.setText(SeatSelectionScreen.this.getString(R.string.lower));
            }
        }

        if (upperDeckView != null) {
            upperDeckView.setSelectedPriceRange(selectedPriceCategory);
            if (upperDeckSeatCount != 0 && selectedPriceCategory == 0.0f) {
                upperDeck.setText(SeatSelectionScreen.this.getString(R.string.upper) + " (" + upperDeckSeatCount + ")");
            } else if (selectedPriceCategory != 0.0f && priceCategory != null && priceCategory.checkdeck(1)) {
                upperDeck.setText(SeatSelectionScreen.this.getString(R.string.upper) + " (" + priceCategory.getAvailableSeatCountInUpperDeck() + ")");
            } else {
                upperDeck.setText(SeatSelectionScreen.this.getString(R.string.upper));
            }
        }

        // Switches to the upper deck when the category has no lower-deck seats. A null category
        // leaves the current deck as it is.
        if (priceCategory != null && priceCategory.getSeatCountInLowerDeck() == 0) {
            showUpperDeck();
        } else if (priceCategory != null) {
            showLowerDeck();
        }
    }
}
