/*
 * Drives seat selection for one bus: deck layouts, fare and offer banners, a bus-details bottom
 * sheet, and open-ticket or no-seat-layout variants. loadScreen binds views, reads extras via
 * initFromBundle, picks the round-trip or single booking store, runs initViews, then
 * loadSeatLayout creates SeatSelectionPresenter and starts the fetches. The presenter answers
 * through the SeatSelectionInterface.View callbacks here, while seat taps arrive as EventBus
 * events between onStart and onStop. Fields such as seatSelectionPresenter, bookingDataStore,
 * bottomSheetBehavior and the two deck views are shared state that later callbacks expect to be
 * set. The Done buttons go to the presenter's triggerDone, and triggerSeatSelected returns a
 * result or hands off to busBookingFlow.
 */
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
import in.redbus.android.busBooking.openTicket.purchase.view.OpenTktCustInfoBackDialog;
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
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData;
import com.lorralin.core.entities.seat.StaticOfferPoko;
import com.lorralin.core.utils.L;
import in.redbus.android.buspass.data.BusPassPoko;
import in.redbus.android.data.objects.seat.BusDetails;
import in.redbus.android.hotel.view.tooltip.SimpleTooltip;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.view.SeatImagesInfoBottomSheet;
import org.jetbrains.annotations.Nullable;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;
import com.lorralin.core.entities.seat.SeatLayoutData;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.currency.CurrencyUtils;
import com.lorralin.feature.seatlayout.entities.states.NoSeatLayoutData;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.payment.gft.data.model.rebook.RebookResponse;
import in.redbus.android.payment.gft.ui.navigator.GFTNavigator;
import in.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.srp.searchV3.BPGOffer;
import com.squareup.picasso.Picasso;
import in.redbus.android.busBooking.bestPriceComponents.BestPriceViewsKt;
import in.redbus.android.busBooking.search.SearchUtils;
import in.redbus.android.homeV2.HomeV2Activity;
import in.redbus.android.payment.paymentv3.common.FenbenorUtils;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.util.DateUtils;
import java.security.SecureRandom;
import java.util.Calendar;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import butterknife.ButterKnife;
import in.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.bus.wft.views.WFTErrorHandlingBottomSheet;
import in.redbus.android.util.PicassoUtils;
import android.app.Activity;
import android.view.WindowManager;
import com.facebook.network.connectionclass.ConnectionClassManager;
import com.lorralin.core.entities.common.custinfo.AddOnsData;
import in.redbus.android.buspass.data.AutoSeatSelectionResponse;
import org.jetbrains.annotations.NotNull;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ListView;
import butterknife.OnClick;
import com.lorralin.core.entities.srp.search.AgeParams;
import com.lorralin.core.panoramaview.PanoramaViewActivity;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.busBooking.seatLayoutBottomSheet.ChildFareCalloutBottomSheet;
import in.redbus.android.data.objects.seat.SeatCard;
import in.redbus.android.payment.gft.data.model.rebook.RebookTicketStatusResponse;
import in.redbus.android.util.SvgLoader;
import in.redbus.android.util.animations.RBAnimationUtils;
import in.redbus.android.view.element.MMRImagesActivity;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import androidx.core.text.HtmlCompat;
import com.lorralin.core.entities.seat.SeatMetaInfo;
import com.lorralin.core.entities.srp.search.RBPCampaignDetails;
import in.redbus.android.busBooking.velrenia.ui.screens.bus.VelreNiaLayoutChangeListener;
import in.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.RatingReviewInteractor;
import in.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresenterImpl;
import in.redbus.android.busBooking.ratingAndReview.presentor.ResultStatus;
import in.redbus.android.busBooking.ratingAndReview.repository.RatingReviewRepositoryImpl;
import in.redbus.android.util.PriceFormatter;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.lorralin.core.entities.seat.SeatLayoutHotDealsMeta;
import in.redbus.android.R;
import in.redbus.android.data.objects.seat.OpenTktEducateResponse;
import androidx.annotation.DrawableRes;
import com.lorralin.core.entities.common.PackageInfo;
import com.lorralin.core.entities.seat.SeatLayoutDataV2;
import in.redbus.android.data.objects.MMRUserResponse;
import in.redbus.android.util.splitInstallManager.OnDemandModuleDownload;
import in.redbus.android.util.splitInstallManager.SplitManagerUtils;
import kotlin.Pair;
import kotlin.Unit;

/**
 * The activity implements the view contract and many listener interfaces itself, so this one
 * instance is passed as the callback to the presenter, both SeatLargeView decks, the price ploy
 * view, the fare breakup views, the ladies switch, the fare pager and several dialogs. All of
 * those callbacks therefore run against the same fields.
 */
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
    /**
     * Assigned 0 in the static initializer below, so the value is fixed before any instance
     * exists.
     */
    public static final int SEAT_SCREEN_REQUEST_CODE;

    /**
     * Clicks on this button and on btnDone share one onViewPress case, which stores discounted
     * fares in the active booking store and then asks the presenter to finish the selection.
     */
    @BindView(R.id.doneButton)
    Button done;

    /**
     * Shown only when the bus's best-price offer has both isInv and isRb set, together with
     * bestPriceOfferView.
     */
    @BindView(R.id.bpOfferLinearLayout)
    LinearLayout bpLinearLayout;
    /**
     * showRefundableTag shows this when cancellation is not allowed and there is no upcoming BP;
     * onOffsetChanged hides it while the header image is faded out, and a tap opens
     * CancellationBottomSheet.
     */
    @BindView(R.id.non_refund_tag)
    TextView nonRefundTag;

    /**
     * Its text comes from showUpcomingBp; onOffsetChanged reshows it only in the LMB flow when an
     * upcoming BP name exists.
     */
    @BindView(R.id.upcomingBp)
    TextView upcomingBp;
    /**
     * Struck-through original fare used by setDiscountedNewUserPriceBreakup when the seat
     * colouring plus legend configuration is off; txtStrikeThroughPrice plays the same part when
     * it is on.
     */
    @BindView(R.id.strike_price)
    TextView txtNewUserStrikeThroughPrice;
    /**
     * Image cards for the price buckets that match the selected seats' fares, filled and shown by
     * updateSeatFareBreakup and hidden when no bucket matches or the selection is cleared.
     */
    @BindView(R.id.layout_seat_images_farebreakup)
    SelectedSeatFareBreakUpView selectedSeatFareBreakUpView;


    /**
     * adjustBottomSpace sets this spacer's height to the bottom bar's measured height so the last
     * seat rows can scroll clear of the bar.
     */
    @BindView(R.id.seatLayoutBottomSpace)
    Space seatLayoutBottomSpace;

    /**
     * Hot-deals header; its seatCountText child shows how many deal seats are left and is
     * rewritten on every seat tap on Nitro routes.
     */
    @BindView(R.id.item_hotdeals_layout)
    ConstraintLayout hotDealsLayout;

    /**
     * togglePriceBreakup swaps this button between plus and minus icons as it flips
     * priceBreakupComponent; in limousine mode its click goes to the presenter instead.
     */
    @BindView(R.id.limousinePlusButton)
    ImageView limousinePlusButton;

    /**
     * Detailed per-seat fare breakup; the seat event handler and the fare_breakup_state click fill
     * it with initBusPricePloyDetailedFareBreakUp, and dismissFareBreakup closes it.
     */
    @BindView(R.id.fare_breakup_container)
    CustInfoFareBreakup seatFareBreakUpView;

    /**
     * The three ComposeViews host the no-seat-layout picker, the limousine picker and the
     * no-smoking or restroom tag; each becomes visible only through its own display method.
     */
    @BindView(R.id.noSlSelectionView)
    ComposeView noSlSelectionView;

    @BindView(R.id.noSlLimbousineSelectionView)
    ComposeView noSlLimbousineView;

    @BindView(R.id.noSmokingRestRoomView)
    ComposeView noSmokingRestRoomView;

    /**
     * Shared by showNitroOffer and showCampaignCoupon, which switch between the code view (code
     * title plus offer text) and the unlock view shown to guests.
     */
    @BindView(R.id.hot_deals_nudge_view)
    ConstraintLayout hotDealsNudgeView;

    /**
     * initViews shows headerV4View and hides this one when the new red deals flag or seat
     * colouring is on; onOffsetChanged then toggles only the header that is in use.
     */
    @BindView(R.id.header_v3_view)
    ConstraintLayout headerV3View;

    @BindView(R.id.header_v4_view)
    RelativeLayout headerV4View;

    /**
     * Generic nudge from bus details, used by setupBusDetailsTabs only when neither the Nitro
     * offer nor a campaign coupon applies.
     */
    @BindView(R.id.nudge_generic_view)
    ConstraintLayout nudgeGenericView;

    /**
     * Convenience fee line; displayConvenienceFee hides it when either the fee or its cap is not
     * positive.
     */
    @BindView(R.id.txtExtraFareAmount)
    TextView txtExtraFareAmount;
    @BindView(R.id.txtStrikeThroughPrice)
    TextView txtStrikeThroughPrice;
    /**
     * Revealed by setUpChildFareCallout, which also collapses the app bar and the details sheet so
     * the callout is in view.
     */
    @BindView(R.id.child_fare_concession_view)
    ConstraintLayout childFareConcessionView;

    @BindView(R.id.seatLayoutScrollView)
    ScrollView seatLayoutScrollView;

    /**
     * Visible only when the intent carries the is_gft_rebooking extra; initViews hides it on the
     * regular path.
     */
    @BindView(R.id.rebook_msg_container)
    ConstraintLayout rebook_msg_container;

    /**
     * Filled by busPassDataToSeatLayout as rides, a plural label, " / ", then days and a days
     * label, for example "10 rides / 30 days".
     */
    @BindView(R.id.days_rides_txt)
    TextView daysRidesTxt;
    @BindView(R.id.view_btn)
    TextView passViewBtn;

    /**
     * Shown by loadScreen when the singleton store has a non-empty GFT flow session; the deck
     * margin is then anchored below it.
     */
    @BindView(R.id.gft_rebook_banner)
    ConstraintLayout gftRebook;

    @BindView(R.id.gft_banner)
    TextView gftTxt;

    /**
     * Pass banner; when it shows, busPassDataToSeatLayout re-anchors the deck selection row below
     * it.
     */
    @BindView(R.id.bus_pass_banner)
    ConstraintLayout PassSelectedLayout;

    /**
     * The deck radio labels gain an available-seat count such as "Lower (12)" from the two deck
     * builders and from updateDeckLabels.
     */
    @BindView(R.id.lowerDeck)
    RadioButton lowerDeck;
    @BindView(R.id.upperDeck)
    RadioButton upperDeck;

    @BindView(R.id.sl_legend_container)
    ConstraintLayout sl_legend_container;

    /**
     * Containers for the two SeatLargeView decks; every rebuild path calls removeAllViews first so
     * a refresh never stacks a second deck view.
     */
    @BindView(R.id.seatLayoutLower)
    RelativeLayout seatLayoutLower;

    @BindView(R.id.seatLayoutUpper)
    RelativeLayout seatLayoutUpper;

    /**
     * Hidden by both no-seat-layout display methods, which show a Compose picker in its place.
     */
    @BindView(R.id.seatLayout)
    RelativeLayout seatLayout;

    /**
     * Null until the presenter calls createLowerSeatDeckView or createUpperSeatDeckView, so every
     * use is null-checked; a bus with a single deck leaves upperDeckView null.
     */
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

    /**
     * Dim layer shown while the legend or deals popup is open and hidden again by each popup's
     * dismiss listener.
     */
    @BindView(R.id.overlay)
    FrameLayout overlay;

    @BindView(R.id.seatNumbers)
    TextView seatNumbers;

    /**
     * displayInfoTab shows this for three seconds; the seat tap handler hides it as soon as a seat
     * is picked.
     */
    @BindView(R.id.seatAssuranceView)
    SeatAssuranceView seatAssuranceView;

    /**
     * Price category chips; a seat tap highlights its price range here, and this activity receives
     * the chosen category back through getFareSelected.
     */
    @BindView(R.id.priceployview)
    PricePloyView priceCategoryHolder;

    /**
     * Quote loader shown while the layout loads; it is also the anchor view for the long snackbars
     * of showSnackMessage.
     */
    @BindView(R.id.travel_quotes_loader)
    RBQuoteLoader mTravelQuoteHolder;

    //header of collapsing toolbar
    @BindView(R.id.image_wrapper)
    FrameLayout toolBarImgWrapper;

    /**
     * Tapping the expanded header opens the bus images unless the bus-details sheet feature is on.
     */
    @BindView(R.id.expanded_toolbar_wrapper)
    LinearLayout expanded_toolbar_wrapper;

    @BindView(R.id.bustitle_text)
    TextView busTitle;
    @BindView(R.id.busmetatitle_text)
    TextView busMetaTitle;

    /**
     * Its height is subtracted from the screen height in resizeInfoBottomSheet and decides
     * isDeckSwitched in onOffsetChanged.
     */
    @BindView(R.id.collasped_toolbar)
    Toolbar collapseToolbar;
    @BindView(R.id.datetitle_text)
    TextView dateTitle;

    @BindView(R.id.appbar_container)
    AppBarLayout appBarLayout;

    /**
     * Title and subtitle shown once the header collapses; onOffsetChanged swaps them with the
     * expanded title.
     */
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

    /**
     * The connecting-routes layout is made visible by updateSeatFareBreakup when the bus's first
     * BoReqParm entry has connecting route info.
     */
    @BindView(R.id.connectingRoutesSeatInfo)
    TextView connectingRoutesSeatInfo;

    @BindView(R.id.connectingRoutesSeatInfoLayout)
    LinearLayoutCompat connectingRoutesSeatInfoLayout;

    /**
     * Created in loadSeatLayout and holding the layout data, selected seats, price categories and
     * bus details; most callbacks here expect it to be set already.
     */
    public SeatSelectionPresenter seatSelectionPresenter;

    //fare breakup
    @BindView(R.id.fare_breakup_layout)
    LinearLayout mFareBreakUpView;
    /**
     * A new dialog is created on every showProgressBar call; hideProgressBar only dismisses the
     * latest one, and only if it is still showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Tab labels for the two pages of mFarePager; onPageSelected and the tab clicks move the
     * highlight background between them.
     */
    @BindView(R.id.fare_breakup_tab_text)
    TextView mFareBreakupTabText;

    @BindView(R.id.offer_tab_text)
    TextView mOfferTabText;

    /**
     * Spinner shown while a seat-level offer request is in flight, driven by the
     * IsSeatLevelOfferOnFly event.
     */
    @BindView(R.id.fare_progress)
    ProgressBar mFareProgress;

    /**
     * The seat tap handler installs a fresh SeatFarePagerAdapter whenever the tapped seat has a
     * display fare; page 0 is the fare breakup and page 1 the offers.
     */
    @BindView(R.id.farePager)
    ViewPager mFarePager;

    @BindView(R.id.component_promo_view)
    ComposeView promoComponent;

    /**
     * Best-price image loaded with Picasso when the offer has isInv but not isRb, falling back to
     * a local drawable on error.
     */
    @BindView(R.id.bpImageView)
    ImageView bestPriceOfferLogo;

    @BindView(R.id.bpOfferView)
    ComposeView bestPriceOfferView;

    /**
     * Route notes copied from the layout data by createBusDetailsAdapter and passed to
     * BusDetailsPagerAdapter; it stays null when the layout has none.
     */
    public HashMap dataMap;

    //Sliding Panels
    @BindView(R.id.payment_sliding_layout)
    SlidingUpPanelLayout mSeatSelectionBottomBarSliding;

    /**
     * Static available, booked and selected legend; initViews rounds its swatches, and
     * setSeatLegends hides it in favour of the recycler legend.
     */
    @BindView(R.id.legendView)
    ConstraintLayout legendView;

    /**
     * Deals info icon loaded by setUpDealsInfoView; tapping it opens the deals popup built in
     * onViewPress.
     */
    @BindView(R.id.img_deals)
    ImageView dealsInfoBtn;

    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;

    /**
     * Last-minute deal line for the best-price offer, shown when the offer has seats and the
     * screen was not opened from a resumed booking.
     */
    @BindView(R.id.lastMinReadDealAlertBP)
    TextView lastMinDealBP;

    @BindView(R.id.lastMinPromoView)
    ComposeView lastMinPromoView;

    //Sliding Panels Header
    @BindView(R.id.seatsSelected)
    TextView seatsSelectedTextView;
    /**
     * Open-ticket counter written as selected over passenger count, for example "2/3".
     */
    @BindView(R.id.selectedSeatNo)
    TextView openTktSeatsCount;
    @BindView(R.id.screenDetails)
    LinearLayout screenDetailsLayout;

    /**
     * panelSlideListener rotates this arrow to 180 degrees when the payment panel anchors or
     * expands and back to 0 when it collapses.
     */
    @BindView(R.id.show_fare_breakup_img)
    ImageView mShowFareBreakupImgView;

    @BindView(R.id.refundableTag)
    TextView mNonRefundableTextView;

    @BindView(R.id.priceText)
    TextView priceText;

    /**
     * Main fare label; setFareTextView and setDiscountedFareText hide it during pass redemption,
     * and a chosen pass replaces it with the pass banner.
     */
    @BindView(R.id.fare)
    TextView fareTextView;
    /**
     * Single-ladies switch; its listener is this activity, and each change clears the selection
     * and reloads the layout.
     */
    @BindView(R.id.ladies_toggle)
    Switch ladiesToggle;

    @BindView(R.id.priceContainer)
    ConstraintLayout priceContainer;

    /**
     * Its tag holds a Boolean meaning "fare breakup expanded"; the fare_breakup_state click reads
     * it with a cast, so the fare setters and onPopupDismissed keep it at false before a click can
     * arrive.
     */
    @BindView(R.id.selectedseat_fareinfo_layout)
    ConstraintLayout selectedSeatFareView;
    /**
     * Shown only in the rescheduled no-seat-layout flow, where it confirms as many seats as the
     * ticket has passengers.
     */
    @BindView(R.id.noSlDoneButton)
    Button noSlDoneButton;

    @BindView(R.id.busDeckSelectionLayout)
    LinearLayout busDeckSelectionLayout;

    /**
     * Toggled by togglePriceBreakup together with the plus or minus icon on limousinePlusButton.
     */
    @BindView(R.id.priceBreakupComponent)
    LinearLayout priceBreakupComponent;

    //Bottom Sheet
    @BindView(R.id.info_holder)
    View mInfoBottomSheet;

    /**
     * Pager for the bus details sheet; setupBusDetailsTabs sets its adapter once, and the tab
     * listener moves it to the tapped position.
     */
    @BindView(R.id.bus_info_pager)
    ViewPager mInfoPager;

    @BindView(R.id.new_bus_details_tab)
    TabLayout busDetailTabLayout;

    /**
     * Its text doubles as state: more_abt_bus means the sheet is closed and get_back_seat means it
     * is open, and the more_abt_bus click branches on that text.
     */
    @BindView(R.id.more_abt_bus)
    TextView btnMoreAbtBus;

    /**
     * Legend button; it is hidden whenever the recycler legend, the static legend or the seat info
     * strip replaces it.
     */
    @BindView(R.id.info_window)
    ImageButton infoWindow;

    @BindView(R.id.seatInfoLayout)
    LinearLayout seatInfoLayout;

    /**
     * Its tag carries the panorama image string set by displayPanoramaImage and read by
     * openPanoramaActivity.
     */
    @BindView(R.id.panorama)
    ImageButton panorama;

    /**
     * Open-ticket book button; setOpenTicketButtonEnabled keeps it at half alpha and disabled
     * until the selected seat count equals the passenger count.
     */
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

    /**
     * Image count badge; formatImageCount and showUserImages write it, and onOffsetChanged hides
     * it while the header is collapsed.
     */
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

    /**
     * initFromBundle first reads it from the bundle, then loadScreen replaces it with the booking
     * store's selected bus, which is the value the rest of the screen reads.
     */
    public BusData busData;
    /**
     * One holder per bus details tab, appended by addBusDetailsTab; entry i here matches tab
     * position i, which the tab listener relies on when it logs the tab name.
     */
    public final ArrayList<BusDetailsTabHolder> busDetailsTabHolders = new ArrayList<>();


    /**
     * The two palettes are paired by index: applyThemeColors paints the app bar and toolbar from
     * primaryColors and the status bar from colorPalette at the same index. Callers pass
     * SecureRandom.nextInt(4), so only indices 0 to 3 are used.
     */
    public final String[] primaryColors = new String[]{"#54ACD2", "#1ABC9C", "#EB6B56", "#475577", "#F37934", "#00CAAD"};
    public final String[] colorPalette = new String[]{"#40829F", "#138972", "#B85443", "#2B3347", "#C06029", "#009781"};


    /**
     * Built once by createBusDetailsAdapter; setupBusDetailsTabs checks it for null so tabs are
     * not added a second time.
     */
    public BusDetailsPagerAdapter busDetailsPagerAdapter = null;
    /**
     * Raw list returned by getList; on Done it is copied into the active store, and when it is
     * empty a single discountedFare value is used instead.
     */
    public final ArrayList discountedFares = new ArrayList();
    /**
     * Created in initViews from mInfoBottomSheet. Several calls use the raw BottomSheetBehavior
     * state numbers: 3 is expanded, 4 collapsed and 5 hidden.
     */
    public ViewPagerBottomSheetBehavior bottomSheetBehavior;
    /**
     * Used by createBusDetailsAdapter as the number of bus details tabs to build: it starts at 5
     * and gains one for safety images and one for price breakup.
     */
    public int maxSeatSelection = 5;
    /**
     * showNitroOffer sets this to true for guests, so a later signed-in call shows an offer code
     * instead of hiding the nudge.
     */
    public boolean isBpDpRequired;
    public int selectedTabIndex;
    public boolean isOpenTicketSelectedFlag = false;
    /**
     * Set by showRefundableTag when cancellation is not allowed, and read in onOffsetChanged to
     * bring the non-refundable tag back when the header expands.
     */
    public boolean isOpenTicketSelected;
    /**
     * Sums of available seats over all price categories, recomputed in createLowerSeatDeckView;
     * createUpperSeatDeckView reuses the sum, so the lower deck has to be built first for the
     * upper label to be current.
     */
    public int upperDeckSeatCount = 0;
    public int lowerDeckSeatCount = 0;
    /**
     * Read from the intent in loadScreen and handed to each deck view through
     * blockFemaleDoubleSeats.
     */
    public boolean blockFemaleDoubleSeat = false;
    public boolean busSafetyImageRequired = false;
    public BusData selectedBus;
    public DateOfJourneyData dateOfJourneyData;
    /**
     * Changes the tab count and where createBusDetailsAdapter skips a tab array entry.
     */
    public boolean isPriceBreakupShown = false;
    /**
     * Shared by the legend popup and the deals popup; each open replaces the reference, and the
     * dismiss and OK handlers act on whichever popup it currently holds.
     */
    public PopupWindow fareBreakupPopup;
    /**
     * Cap for the convenience fee set by setMaxCF; displayConvenienceFee hides the fee when the
     * cap is zero or less, and the expanded breakup labels the fee as a service fee whenever the
     * cap is non-zero.
     */
    public Double maxConvenienceFee = 0.0;
    /**
     * Starts as NO_ACTION in initFromBundle and is replaced from the gender_tentative_error extra;
     * both decks receive it when built.
     */
    public Constants.GenderTentativeFailureAction genderTentativeFailureAction;
    /**
     * Price buckets matching the selected seats, rebuilt by updateSeatFareBreakup and handed to
     * both fare breakup views.
     */
    public final ArrayList<SeatPricePloyDescriptionData> fareBreakupItems = new ArrayList<>();
    /**
     * The chosen price category in fare units; 0 means no filter, and deck labels show total
     * counts only while it is 0.
     */
    public float fareFilter;
    public boolean isLastMinDealShown = false;
    /**
     * Single offer fare from setOfferFare, used on Done only when discountedFares is empty and
     * this value is above 0.
     */
    public float discountedFare = 0.0F;
    /**
     * Stays null here and is passed as the boarding point to getNoSlSeatsSelected.
     */
    public String boardingPointId = null;
    /**
     * onCreate stores the display width in pixels here, and createBusDetailsAdapter passes this
     * field to BusDetailsPagerAdapter.
     */
    public float averageRating;
    /**
     * The capped fee from displayConvenienceFee, reused for the BusAdditionalFareInfo rows of both
     * fare breakup calls.
     */
    public float convenienceFee;
    /**
     * Set only when the bundle has gender_tentative_error; loadScreen shows it in a snackbar, and
     * displayLadiesToggle uses it to show the switch pre-checked.
     */
    public String errorMessage;
    /**
     * Price ploy description data derived from the seat meta info in seatMetaInfoData; the price
     * ploy chips and the seat info legend both read it.
     */
    public List deckList;
    public long startTime, endTime;
    /**
     * Chosen in loadScreen: the round-trip store when its selection flag is set, otherwise the
     * singleton. getActiveBookingDataStore also requires the round-trip flow flag, so the two can
     * point to different stores.
     */
    public BookingDataStore bookingDataStore;

    /**
     * True while the app bar has scrolled less than the toolbar height; resizeInfoBottomSheet then
     * subtracts the whole app bar height rather than the toolbar height.
     */
    public boolean isDeckSwitched = false;

    /**
     * Rating meta stored by reviewMetaResult on success and passed to BusDetailsPagerAdapter.
     */
    public VReviewMetaDetails reviewMetaDetails;
    public String referralRewardAmount;
    /**
     * On a failed rating meta load this holds the error text, which is handed to
     * BusDetailsPagerAdapter.
     */
    public String journeyDateText;
    /**
     * Set in createBusDetailsAdapter when the bus programs list has an entry titled with
     * primo_label; it selects the primo tab arrays and is passed to the adapter.
     */
    public boolean isLadiesSeatEnabled;
    public List itemList;
    public boolean hasServiceName;
    public boolean isBusDetailsVisible;
    public BitmapUtils bitmapUtils;
    /**
     * Read from the is_short_routes extra; when true the layout is fetched through the
     * short-routes call and the V3 header shows an arrival countdown.
     */
    public boolean isFareLoading;
    /**
     * BP and DP ids from the short-routes extras, passed along to the short-routes layout fetch.
     */
    public int bpIdFromShortRoutes, dpIdFromShortRoutes;
    public boolean hasShortRouteOption;
    public boolean isBpOfferShown;
    public boolean isOpenTicketService;
    /**
     * Seat list string allowed under the gender restriction, taken from the intent or from
     * getGenderForcedSeatsString; deck views given it show only those seats.
     */
    public String allowedForcedSeats;

    // Rotates the fare breakup arrow as the bottom payment panel opens and closes
    public final SlidingUpPanelLayout.PanelSlideListener panelSlideListener = new SlidingUpPanelLayout.PanelSlideListener() {
        // Each state change starts a fresh rotation, so the arrow ends at 180 degrees on anchor or
        // expand and at 0 on collapse; anchoring is also logged as a fare breakup click.
        @Override
        public void onPanelAnchored(View view) {
            BusEvents.gaFareBreakupClick();
            SeatSelectionScreen screen = SeatSelectionScreen.this;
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

        // For buses that need BP/DP, the fare breakup tab is hidden as soon as the panel moves.
        @Override
        public void onPanelSlide(View view, float slideOffset) {
            SeatSelectionScreen screen = SeatSelectionScreen.this;
            if (screen.selectedBus.getIsBpDpRequired()) {
                screen.findViewById(R.id.fare_breakup_tab).setVisibility(View.GONE);
            }
        }
    };

    static {
        SEAT_SCREEN_REQUEST_CODE = 0;
    }

    /**
     * Mirrors the seat-level offer request state on the fare spinner; ThreadMode.MAIN delivers it
     * on the main thread so the view can be touched directly.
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
        // Both overloads anchor a long snackbar on the quote loader view.
        RbSnackbar.displaySnackBarLong(mTravelQuoteHolder, message);
    }

    @Override
    public void showSnackMessage(int messageId) {
        RbSnackbar.displaySnackBarLong(mTravelQuoteHolder, getString(messageId));
    }
    // </editor-fold>


    public List<SeatMetaInfo> pricePloyCategories;


    /**
     * Runs on the main thread for each seat tap from a deck view. It updates the presenter's male
     * or female seat lists, highlights the price chip, enables the payment panel only when the
     * seat has a display fare, resizes the panel for Nitro deals, and then shows the fare breakup
     * or the bus details sheet depending on the selected count, the bottom-sheet flag and
     * open-ticket mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.SeatLayoutInteraction selectedSeat) {
        // Remove if any previous non persistence snackbar present
        try {
            // Any leftover temporary snackbar is dismissed first; a failure there is swallowed so
            // the tap is still handled.
            RbSnackbar.dismissNonPersistenceSnackbar();
        } catch (Exception e) {
        } // Do nothing
            /*
            Tracking seat selection event for price ploy seats
             */
        priceCategoryHolder.selectPricePloyFare(selectedSeat.getPriceRange());
        // The price range is tracked as a string, for example 450.0 becomes "450.0".
        ET.trackPricePloySeatSelected(selectedSeat.getPriceRange() + "");

        /*
        checking for ladies seat and updating arraylist of female and male seats
         */
        if (selectedSeat.getSelectedSeat().isLadies()) {
            // Ladies seats go to the female list and the others to the male list; a deselect
            // removes the seat and a select adds it, so the lists follow the deck views' state.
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
        // Sliding was just disabled and is re-enabled only when the tapped seat has a display
        // fare; otherwise the fare breakup arrow is hidden, so the panel cannot open onto an empty
        // breakup.
        if (selectedSeat.getSelectedSeat().getDisplayFare() != null) {
            mSeatSelectionBottomBarSliding.setSlidingEnabled(true);
            // A new adapter is built on every such tap so the pager reflects the current set of
            // selected seats.
            mFarePager.setAdapter(new SeatFarePagerAdapter(getSupportFragmentManager(),
                    busData, seatSelectionPresenter.getSelectedSeats()));
            mFarePager.setOnPageChangeListener(this);
        } else {
            if (mShowFareBreakupImgView.getVisibility() == View.VISIBLE)
                mShowFareBreakupImgView.setVisibility(View.GONE);
        }

        // The Nitro panel sizing and deal seat counter below apply only while at least one seat is
        // selected.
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
            // The panel height follows the Nitro row shown: 121dp with the deal fare row, 118dp
            // for the variant without subtext, and 50dp when the row is hidden.
            if (seatSelectionPresenter.isNitroRoute()) {
                mSeatSelectionBottomBarSliding.setPanelHeight((int) getResources().getDimension(R.dimen.dimen_121dp));
                nitroLayout.setVisibility(View.VISIBLE);
                // The title is reformatted with Utils.getFormattedText from its first character up
                // to the first "!" of its current text.
                bestHotDealFare.setText(Utils.getFormattedText(SeatSelectionScreen.this, String.valueOf(bestHotDealFare.getText()), (String.valueOf(bestHotDealFare.getText().charAt(0))), (String.valueOf(bestHotDealFare.getText()).indexOf("!"))));
                // A signed-in user on nitroType 2, or a deal whose seat count is already 0, gets
                // the alternate title without subtext.
                if ((AuthUtils.isUserSignedIn() && seatSelectionPresenter.getSeatLayoutData().getNitroType() == 2) || (seatSelectionPresenter.getSeatLayoutData().getRedDealMeta()!=null && seatSelectionPresenter.getSeatLayoutData().getRedDealMeta().getSeatCount()==0)) {
                    nitroLayout.findViewById(R.id.subText).setVisibility(View.GONE);
                    bestHotDealFare.setVisibility(View.GONE);
                    bestHotDealnotCGWFare.setVisibility(View.VISIBLE);
                    bestHotDealnotCGWFare.setText(Utils.getFormattedText(SeatSelectionScreen.this, String.valueOf(bestHotDealnotCGWFare.getText()), (String.valueOf(bestHotDealnotCGWFare.getText().charAt(0))), (String.valueOf(bestHotDealnotCGWFare.getText()).indexOf("!"))));
                    mSeatSelectionBottomBarSliding.setPanelHeight((int) getResources().getDimension(R.dimen.dimen_118dp));
                }
                // Guests on nitroType 2 see no deal row at all, and the panel falls back to 50dp.
                if (!AuthUtils.isUserSignedIn() && seatSelectionPresenter.getSeatLayoutData().getNitroType() == 2) {
                    mFareBreakUpView.findViewById(R.id.hotDealFareLayout).setVisibility(View.GONE);
                    mSeatSelectionBottomBarSliding.setPanelHeight((int) getResources().getDimension(R.dimen.dimen_50dp));
                }

            }
            // Remaining deal seats are the deal seat count minus the selected seats, for example 5
            // − 2 = 3; a negative result leaves the previous text unchanged.
            if (seatSelectionPresenter.getSeatLayoutData().getRedDealMeta() != null && bestHotDealSeatCount != null && seatSelectionPresenter.isNitroRoute()) {
                if ((seatSelectionPresenter.getSeatLayoutData().getRedDealMeta().getSeatCount() - seatSelectionPresenter.getSelectedSeats().size()) >= 0)
                    bestHotDealSeatCount.setText(seatSelectionPresenter.getSeatLayoutData().getRedDealMeta().getSeatCount() - seatSelectionPresenter.getSelectedSeats().size() + "");
            }
        } else {
            // With nothing selected the full deal seat count is shown again, the deal row is
            // hidden and the panel returns to 50dp.
            TextView bestHotDealSeatCount = hotDealsLayout.findViewById(R.id.seatCountText);
            if (seatSelectionPresenter.getSeatLayoutData().getRedDealMeta() != null && bestHotDealSeatCount != null && seatSelectionPresenter.isNitroRoute()) {
                bestHotDealSeatCount.setText(seatSelectionPresenter.getSeatLayoutData().getRedDealMeta().getSeatCount() + "");
            }
            mFareBreakUpView.findViewById(R.id.hotDealFareLayout).setVisibility(View.GONE);
            mSeatSelectionBottomBarSliding.setPanelHeight((int) getResources().getDimension(R.dimen.dimen_50dp));
        }

        // Records whether the fare breakup was already open before it is refreshed, so a refresh
        // does not open it by itself.
        boolean isBottomSheetAlreadyShown = false;

        // In the bottom-sheet mode outside open ticket, selected seats hide the details sheet and
        // show the fare footer; clearing every seat does the reverse.
        if (MemCache.getFeatureConfig().isSeatLayoutBottomSheetEnabled() && !isOpenTicketBooking()) {
            /*
             * Bus details bottom sheet enabled, put selected seat info in sticky footer
             * */
            if (seatSelectionPresenter.getSelectedSeats().size() > 0) {
                if (seatAssuranceView.getVisibility() == View.VISIBLE)
                    seatAssuranceView.setVisibility(View.GONE);
                // Hideable is turned on before the hidden state is requested; setupBottomSheet
                // turns it off again when the sheet comes back.
                bottomSheetBehavior.setHideable(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                updateSeatFareBreakup(View.VISIBLE);
                // The visibility is sampled before init; when it was hidden, the view is hidden
                // again right after init.
                isBottomSheetAlreadyShown = seatFareBreakUpView.getVisibility() == View.VISIBLE;
                seatFareBreakUpView.initBusPricePloyDetailedFareBreakUp(bookingDataStore.getSelectedSeats(), this,
                        new BusAdditionalFareInfo(App.getContext().getString(R.string.convenience_fee),
                                convenienceFee), fareBreakupItems, seatSelectionPresenter.getSeatLayoutData().getIsrbDisc(), seatSelectionPresenter.getSeatLayoutData().getRbDiscAmt(),getIntent().hasExtra("is_gft_rebooking"));
                if (!isBottomSheetAlreadyShown)
                    seatFareBreakUpView.setVisibility(View.GONE);
            } else if (seatSelectionPresenter.getSelectedSeats().size() == 0 && getIntent().hasExtra("is_gft_rebooking")) {
                // In GFT rebooking, clearing every seat closes the fare views but does not bring
                // back the details sheet.
                selectedSeatFareBreakUpView.setVisibility(View.GONE);
                onPopupDismissed();
                seatFareBreakUpView.dismissFareBreakup();
                updateSeatFareBreakup(View.GONE);
            } else if (seatSelectionPresenter.getSelectedSeats().size() == 0 && App.getCountryFeatures().getIsBusDetailsEnabled()) {
                // Clearing every seat with bus details enabled closes all fare views, shows the
                // sheet and, unless it is already expanded, posts setupBottomSheet so it runs
                // after the next layout pass.
                selectedSeatFareBreakUpView.setVisibility(View.GONE);
                onPopupDismissed();
                seatFareBreakUpView.dismissFareBreakup();
                updateSeatFareBreakup(View.GONE);
                setInfoBottomSheetVisibility(View.VISIBLE);
                if (seatAssuranceView.getVisibility() == View.VISIBLE)
                    seatAssuranceView.setVisibility(View.GONE);
                if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    mInfoBottomSheet.post(() -> setupBottomSheet(SeatSelectionScreen.this));
                }
            }
        } else {
            // Open-ticket or non-bottom-sheet path: the counter reads selected over passenger
            // count, and open ticket enables booking only on an exact match, for example 3 of 3.
            openTktSeatsCount.setText(seatSelectionPresenter.getSelectedSeats().size() + "/" + getOpenTicketPaxCount());

            if (seatSelectionPresenter.getSelectedSeats().size() > 0) {
                bottomSheetBehavior.setHideable(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                if (isOpenTicketBooking()) {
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
     * Static helper taking the activity; it flips priceBreakupComponent and swaps the plus and
     * minus icons to match.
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
     * Puts the details sheet into its resting state: peek height equal to the bottom bar,
     * collapsed and not hideable; the white background applies only with bus details enabled.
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
     * A height of 0 means the bar has not been laid out yet, so the spacer is left as is;
     * otherwise the spacer takes that height and stays invisible.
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
     * Rotation about the view centre with a 1 ms duration and fill-after, so the arrow flips
     * almost at once and keeps its end angle.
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

    /**
     * True when either the bus details experiment flag or the bus details Lottie flag is on; this
     * switches the sheet peek height, the photos label and the nudges.
     */
    public static boolean isBusDetailsExperimentEnabled(){
        return MemCache.getFeatureConfig().isEnableBusDetailExp() || MemCache.getFeatureConfig().isBusDetailsLottieEnabled();
    }

    /**
     * Disabled looks half transparent; enabling restores full alpha.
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

    /**
     * Shows or hides the fare footer and rebuilds the matched price buckets. Package buses
     * (package id above 0) keep the footer visible whatever is passed. With seat colouring on,
     * selectedSeatFareView takes the given visibility and the older footer is hidden.
     */
    public final void updateSeatFareBreakup(int visibility) {
        if (busData != null && busData.getPackageInfo() != null && busData.getPackageInfo().getId() > 0)
            mFareBreakUpView.setVisibility(View.VISIBLE);
        else
            mFareBreakUpView.setVisibility(visibility);
        // Cleared up front so buckets from an earlier selection never carry over.
        fareBreakupItems.clear();
        if (pricePloyCategories != null) {
            fareBreakupItems.clear();
            // Each selected seat is compared with every price bucket by exact fare equality; a
            // bucket is added once, and only when it has an image link and seat properties, so two
            // seats of the same fare share one bucket.
            for (SeatData selectedSeat : getActiveBookingDataStore().getSelectedSeats()) {
                for (SeatPricePloyDescriptionData priceBucket : seatSelectionPresenter.getSeatPricePloyData(pricePloyCategories)) {
                    if (priceBucket.getPrice() == selectedSeat.getFare() && !fareBreakupItems.contains(priceBucket) && (priceBucket.getBusSeatImageLink() != null && priceBucket.getSeatProperties() != null)) {
                        // A seat discount of 0 or more is written onto the matched bucket before
                        // it is added.
                        if (selectedSeat.getDiscountPrice() >= 0) {
                            priceBucket.setDiscountPrice(selectedSeat.getDiscountPrice());
                        }
                        fareBreakupItems.add(priceBucket);


                    }
                }
                // Checked after each seat: when any bucket matched, the image strip is shown and
                // both decks get a 400 px bottom margin so their last rows stay above it.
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
        // The seat colouring footer starts collapsed (tag false), which the fare_breakup_state
        // click expects.
        if (MemCache.getFeatureConfig().isSeatColoringEnabled()) {
            selectedSeatFareView.setVisibility(visibility);
            selectedSeatFareView.setTag(false);
            mFareBreakUpView.setVisibility(View.GONE);
        }
        // Reads the first BoReqParm entry of the bus's P42 data.
        if(busData.getP42().getBoReqParm().get(0).getConnectingRoutesInfo()!=null){
            connectingRoutesSeatInfoLayout.setVisibility(View.VISIBLE);
        }
    }
    public boolean isInterComCityTkt;

    /**
     * Replaces the deal seat text with the all-seats-gone message, formatted from its "A" to the
     * end, greys it out and logs the event.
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
     * Pre-selected seats from the intent are matched by equals through indexOf; a seat not in this
     * deck gives -1 and is skipped, and the rest are toggled on the deck view by index.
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
     * Rewrites both deck labels for a price filter. With no filter (0) each label shows its deck
     * total, such as "Lower (12)"; with a filter whose category has seats in that deck, the
     * category's count for it; otherwise just the deck name. It then shows the upper deck when the
     * category has no lower seats, else the lower deck; a null category leaves the deck unchanged.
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

        if (priceCategory != null && priceCategory.getSeatCountInLowerDeck() == 0) {
            showUpperDeck();
        } else if (priceCategory != null) {
            showLowerDeck();
        }
    }

    public boolean showOnlyForcedSeats;

    /**
     * Shows a tooltip under the deck radio. If building or showing it throws, the shown count is
     * set to 2, which stops showSeatLayoutDeckToolTip from trying again.
     */
    public final void showDeckTooltip(int textId, RadioButton radioButton) {
        try {
            new SimpleTooltip.Builder(this)
                    .anchorView(radioButton)
                    .text(textId)
                    .gravity(Gravity.BOTTOM)
                    .animated(false)
                    .showArrow(true)
                    .margin(getResources().getDimension(R.dimen._2sdp))
                    .arrowHeight(getResources().getDimension(R.dimen._8sdp))
                    .arrowColor(getResources().getColor(R.color.charcoal_grey))
                    .textColor(getResources().getColor(R.color.white))
                    .backgroundColor(getResources().getColor(R.color.charcoal_grey))
                    .build().show();
        } catch (Exception e) {
            SharedPreferenceManager.setSeatLayoutToolTipShownCount(2);
        }
    }

    /**
     * Opens the seat images sheet with all price ploy categories and a start position; the legend
     * tap passes View.VISIBLE, which is 0, so it opens at the first entry.
     */
    public final void showSeatImagesInfo(int position) {
        SeatImagesInfoBottomSheet seatImagesInfoBottomSheet = new SeatImagesInfoBottomSheet();

        Bundle args = new Bundle();
        args.putParcelableArrayList("seatMetaInfo", (ArrayList<? extends Parcelable>) pricePloyCategories);
        args.putInt("position", position);

        seatImagesInfoBottomSheet.setArguments(args);
        seatImagesInfoBottomSheet.show(getSupportFragmentManager(), "SeatImagesInfoBottomSheet");
    }

    /**
     * Sets the details sheet height to the screen height minus the app bar (while isDeckSwitched)
     * or the toolbar, minus 20dp. For example a 2000 px screen, a 150 px toolbar and 20dp as 60 px
     * give 1790 px; with bus details enabled the toolbar form is always used. Errors are logged
     * rather than thrown.
     */
    public final void resizeInfoBottomSheet() {
        try {

            int screentHeight = 0;
            if (isDeckSwitched)
                screentHeight = Utils.getScreenWidthAndHeight(this)[1] - appBarLayout.getHeight() - Utils.dp2px(20);
            else
                screentHeight = Utils.getScreenWidthAndHeight(this)[1] - collapseToolbar.getHeight() - Utils.dp2px(20);

            mInfoBottomSheet.getLayoutParams().height = screentHeight;

            if (MemCache.getFeatureConfig().getIsBusDetailsEnabled()) {
                mInfoBottomSheet.getLayoutParams().height = Utils.getScreenWidthAndHeight(SeatSelectionScreen.this)[1] - collapseToolbar.getHeight() - Utils.dp2px(20);
            }

            mInfoBottomSheet.requestLayout();
        } catch (Exception e) {
            L.e(e);
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    /**
     * Both price ploy callbacks forward to the chip view with this activity as listener and
     * deckList as seat data; the plain variant also logs impressions with the category count.
     */
    @Override
    public void addDiscountedPricePloyCat(final List<Double> categories, List<Double> discountedCategories) {

        priceCategoryHolder.inflateDiscountedPricePloy(discountedCategories, categories, this, deckList);

    }

    @Override
    public void addPricePloyCat(final List<Double> categories) {
        BusEvents.gaPricePloyImpressions();
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendPricePloyAppearEvent(categories.size());
        priceCategoryHolder.inflatePricePloy(categories, this, deckList);

    }

    /**
     * Shows or clears the chosen bus pass. A non-null pass hides the fare, shows the pass banner
     * and places the deck row 8sdp below it; null restores the fare with a 5dp margin. The pass is
     * always stored in the singleton booking store, even during round-trip selection.
     */
    @Override
    public void busPassDataToSeatLayout(@Nullable BusPassPoko.Pass pass, int ploySelectedIndex, String passId, String fare, StaticOfferPoko staticOfferPoko) {
        View busDeckSelectionLayout = findViewById(R.id.busDeckSelectionLayout);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) busDeckSelectionLayout.getLayoutParams();
        if (pass != null) {
            fareTextView.setVisibility(View.GONE);
            PassSelectedLayout.setVisibility(View.VISIBLE);
            lp.addRule(RelativeLayout.BELOW, PassSelectedLayout.getId());
            lp.setMargins(0, (int) getResources().getDimension(R.dimen._8sdp), 0, 0);
            busDeckSelectionLayout.setLayoutParams(lp);

            daysRidesTxt.setText(pass.getRides() + " " + getResources().getQuantityString(R.plurals.plurals_ride_text, pass.getRides()) + " / " + pass.getDays() + " " + getResources().getString(R.string.days_camel));
            passViewBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fare string is parsed only when the button is tapped, so a non-numeric
                    // value throws NumberFormatException at that moment.
                    double fareAmount = Double.parseDouble(fare);
                    showBusPassSelectionDialog(passId, fareAmount, staticOfferPoko);
                }
            });

        } else {
            PassSelectedLayout.setVisibility(View.GONE);
            fareTextView.setVisibility(View.VISIBLE);
            lp.setMargins(0, (int) getResources().getDimension(R.dimen.margin_5dp), 0, 0);
            busDeckSelectionLayout.setLayoutParams(lp);

        }
        BookingDataStore.getInstance().setBusPassDataForInFunnel(pass, ploySelectedIndex);
    }

    /**
     * Copies amenities, boarding and dropping points and route notes from the layout data onto
     * selectedBus, decides the primo flag and adds tab holders and tabs. The tab set depends on
     * rest stops, safety images, price breakup, primo, pay-at-bus and personalised recommendation;
     * it ends by building BusDetailsPagerAdapter.
     */
    @Override
    public void createBusDetailsAdapter() {
        if (seatSelectionPresenter.getSeatLayoutData() != null && seatSelectionPresenter.getSeatLayoutData().getBusAmenities() != null && seatSelectionPresenter.getSeatLayoutData().getBusAmenities().size() > 0) {
            selectedBus.setAmenitiesList(seatSelectionPresenter.getSeatLayoutData().getBusAmenities());
        }
        if (seatSelectionPresenter.getSeatLayoutData() != null) {
            selectedBus.setBoardingPointsList(seatSelectionPresenter.getSeatLayoutData().getBoardingPoints());
            selectedBus.setDroppingPointsList(seatSelectionPresenter.getSeatLayoutData().getDroppingPoints());
            selectedBus.setBpDpCleanUpRule(seatSelectionPresenter.getSeatLayoutData().getBpDpCleanUpRule());
        }
        if (seatSelectionPresenter.getSeatLayoutData() != null && seatSelectionPresenter.getSeatLayoutData().getRouteNotes() != null) {
            dataMap = seatSelectionPresenter.getSeatLayoutData().getRouteNotes();
        }
        // With the primo-hide experiment off, any program titled with primo_label marks the bus as
        // primo.
        if (!Pokus.isPrimoHideABEnabled()) {

            BusDetails busDetail = seatSelectionPresenter.getBusDetails();
            if (busDetail != null && busDetail.getProgramsList() != null) {
                for (int i = 0; i < busDetail.getProgramsList().size(); i++) {
                    if (busDetail.getProgramsList().get(i).getTitle().equals(getResources().getString(R.string.primo_label))) {
                        isLadiesSeatEnabled = true;
                        break;
                    }
                }
            }
        }

        // These two calls only update busSafetyImageRequired and routeSectionRequired, and the tab
        // count below depends on the first.
        isBusSafetyImageRequired();
        isRouteSectionRequired();
        if (selectedBus != null && selectedBus.getP42() != null && selectedBus.getP42().getRestStopList() != null && selectedBus.getP42().getRestStopList().size() > 0) {
            // Each flag adds one tab, so with both set the loop builds 7 tabs instead of 5.
            if (busSafetyImageRequired) {
                maxSeatSelection++;
            }
            if (isPriceBreakupShown) {
                maxSeatSelection++;
            }
            for (int i = 0; i < maxSeatSelection; i++) {
                Boolean isPrimoBusEnabled = isLadiesSeatEnabled;

                int index;
                // Without safety images, tab i reads array entry i + 1, skipping entry 0.
                if (!busSafetyImageRequired)
                    index = i + 1;
                else
                    index = i;
                // Without price breakup, entries at or above 3 (primo or recommended bus) or 2
                // (otherwise) shift up by one. For a plain bus with rest stops, i = 0 reads entry
                // 1, i = 1 reads entry 3 and i = 4 reads entry 6.
                if (!isPriceBreakupShown && index >= (isPrimoBusEnabled || Boolean.valueOf(busData.isPerzRecommendedBus()) ? 3 : 2)) {
                    index += 1;
                }
                if (isPrimoBusEnabled) {
                    addBusDetailsTab(BusDetailsTabHolder.tabNamesForPrimoBuses[index], BusDetailsTabHolder.tabIconsForPrimoBuses[index], i);
                    busDetailTabLayout.addTab(busDetailTabLayout.newTab().setText(busDetailsTabHolders.get(i).getTabName()));
                } else {
                    if (Boolean.valueOf(busData.isPerzRecommendedBus())) {
                        if (i == 1) {
                            // Replaces the icon at position i of the array held on
                            // BusDetailsTabHolder, so the change stays for later uses of that
                            // array.
                            BusDetailsTabHolder.tabIconsForPrimoBuses[i] = R.drawable.ic_perz_recommendation_busdetails;
                        }
                        addBusDetailsTab(BusDetailsTabHolder.tabNamesForPrimoBuses[index], BusDetailsTabHolder.tabIconsForPrimoBuses[index], i);
                        busDetailTabLayout.addTab(busDetailTabLayout.newTab().setText(busDetailsTabHolders.get(i).getTabName()));
                    } else {
                        addBusDetailsTab(BusDetailsTabHolder.tabNamesWithRestStop[index], BusDetailsTabHolder.tabSelectedIconsWithRestStop[index], i);
                        busDetailTabLayout.addTab(busDetailTabLayout.newTab().setText(busDetailsTabHolders.get(i).getTabName()));
                    }
                }
            }
        } else {
            if (busSafetyImageRequired) {
                maxSeatSelection++;
            }
            if (isPriceBreakupShown) {
                maxSeatSelection++;
            }
            for (int i = 0; i < maxSeatSelection; i++) {
                Boolean isPrimoBusEnabled = isLadiesSeatEnabled;
                int index;
                if (!busSafetyImageRequired)
                    index = i + 1;
                else
                    index = i;
                // Without rest stops the skip threshold is always 3: for a plain bus i = 0 to 4
                // read entries 1, 2, 4, 5 and 6.
                if (!isPriceBreakupShown && index >= 3) {
                    index += 1;
                }
                if (isPrimoBusEnabled) {
                    addBusDetailsTab(BusDetailsTabHolder.tabNamesWithoutRestStop[index], BusDetailsTabHolder.tabIconsForPrimoBusesWithoutRestStop[index], i);
                    busDetailTabLayout.addTab(busDetailTabLayout.newTab().setText(busDetailsTabHolders.get(i).getTabName()));
                } else {
                    // Pay-at-bus data swaps the icon at entry 1 for the pay-at-bus icon before the
                    // tab is added.
                    boolean isPayAtBusAvailable = seatSelectionPresenter.getBusDetails() != null && seatSelectionPresenter.getBusDetails().getFeatureCard() != null && seatSelectionPresenter.getBusDetails().getFeatureCard().getPayAtBus() != null;
                    if (isPayAtBusAvailable) {
                        if (index == 1) {
                            BusDetailsTabHolder.tabIconsForPrimoBusesWithoutRestStop[index] = R.drawable.ic_pay_at_bus_detail_icon;
                        }
                        addBusDetailsTab(BusDetailsTabHolder.tabNamesWithoutRestStop[index], BusDetailsTabHolder.tabIconsForPrimoBusesWithoutRestStop[index], i);
                        busDetailTabLayout.addTab(busDetailTabLayout.newTab().setText(busDetailsTabHolders.get(i).getTabName()));
                    } else if (Boolean.valueOf(busData.isPerzRecommendedBus())) {
                        if (i == 1) {
                            BusDetailsTabHolder.tabIconsForPrimoBuses[i] = R.drawable.ic_perz_recommendation_busdetails;
                        }
                        addBusDetailsTab(BusDetailsTabHolder.tabNamesForPrimoBuses[index], BusDetailsTabHolder.tabIconsForPrimoBuses[index], i);
                        busDetailTabLayout.addTab(busDetailTabLayout.newTab().setText(busDetailsTabHolders.get(i).getTabName()));
                    } else {
                        addBusDetailsTab(BusDetailsTabHolder.tabNamesWithoutRestStop[index], BusDetailsTabHolder.tabSelectedIconsWithoutRestStop[index], i);
                        busDetailTabLayout.addTab(busDetailTabLayout.newTab().setText(busDetailsTabHolders.get(i).getTabName()));
                    }
                }
            }
        }
        // Width in dp is pixels over density, for example 1080 / 2.625 gives 411, which keeps the
        // tabs scrollable; above 445 dp the tabs are fixed and fill the row.
        final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        final int deviceWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        if (deviceWidth > 445) {
            busDetailTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            busDetailTabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else
            busDetailTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The last-but-one argument is true when the presenter's booking type is "2".
        busDetailsPagerAdapter = new BusDetailsPagerAdapter(getSupportFragmentManager(), selectedBus, seatSelectionPresenter.getBusDetails(), dataMap, dateOfJourneyData, reviewMetaDetails, journeyDateText,
                averageRating, isLadiesSeatEnabled, SeatSelectionScreen.this, seatSelectionPresenter.getBookingType().equals("2"), null);

    }

    /**
     * Builds the lower deck (deck index 0) and places it in seatLayoutLower with the given params.
     * Gender restriction and, for a rescheduled single-passenger ticket, that passenger's
     * forced-seat list limit which seats show. It then recounts available seats per deck over all
     * price categories and marks pre-selected seats.
     */
    @Override
    public void createLowerSeatDeckView(final List<SeatData> lowerDeckList, List<SeatData> upperDeckList, final int rowSize, final int colSize, final RelativeLayout.LayoutParams lp, final ArrayList<SeatData> nonBookableSeats, int adapterColumnsCount, final HashMap<Integer, String> legends) {

        lowerDeckView = new SeatLargeView(this, lowerDeckList, upperDeckList, rowSize, colSize, lp.width, 0, adapterColumnsCount, bitmapUtils, genderTentativeFailureAction, nonBookableSeats, this, seatSelectionPresenter.getBookingType(), seatSelectionPresenter.getSeatLayoutData().isOOSeatFareBrkUp(), seatSelectionPresenter.getSeatLayoutData().getFareList(), seatSelectionPresenter.getSeatLayoutData().getIsrbDisc(), seatSelectionPresenter.getSeatLayoutData().getRbDiscAmt(), seatSelectionPresenter.getSeatLayoutData(), legends);
        if (showOnlyForcedSeats) {
            lowerDeckView.showOnlyForcedReservedSeats(showOnlyForcedSeats, allowedForcedSeats);
        }
        lowerDeckView.blockFemaleDoubleSeats(blockFemaleDoubleSeat);
        if (seatSelectionPresenter.getSeatLayoutData().getP42() != null) {
            lowerDeckView.socialDistancingMsgRequired(seatSelectionPresenter.getSeatLayoutData().getP42().isSocialDistanceSeat() && seatSelectionPresenter.getSeatLayoutData().getP42().getSocialDistanceType() != null && seatSelectionPresenter.getSeatLayoutData().getP42().getSocialDistanceType().equals("DYNAMIC"));
        }
        // Only one-passenger reschedules are limited by gender; the passenger's sex chooses the
        // female or male part of the forced-seat string, and a null or empty result leaves the
        // deck unrestricted.
        if (isReschedulable()) {
            CancellationReschedulableData reschedulabledata = (CancellationReschedulableData) getIntent().getParcelableExtra("RESCHEDULEDATA");
            if (reschedulabledata.getLstPassengerInfo().size() == 1) {
                allowedForcedSeats = getGenderForcedSeatsString(reschedulabledata.getLstPassengerInfo().get(0).getSex());
                if (allowedForcedSeats != null && !allowedForcedSeats.equals("")) {
                    lowerDeckView.showOnlyForcedReservedSeats(true, allowedForcedSeats);
                }
            }
        }
        lowerDeckView.addListner(this);
        lowerDeckView.calculateAndDisplaySeatFare();
        seatLayoutLower.addView(lowerDeckView);
        seatLayoutLower.setLayoutParams(lp);
        // Both counters reset before summing so repeated refreshes do not add up; for example
        // categories with 4 and 6 lower seats give 10.
        lowerDeckSeatCount = 0;
        upperDeckSeatCount = 0;
        for (String key : seatSelectionPresenter.getCategoryInfo().keySet()) {
            PriceCatData priceCatData = seatSelectionPresenter.getCategoryInfo().get(key);
            if (priceCatData != null) {
                lowerDeckSeatCount += priceCatData.getAvailableSeatCountInLowerDeck();
                upperDeckSeatCount += priceCatData.getAvailableSeatCountInUpperDeck();
            }
        }
        // The count appears in the label only while no price filter is active.
        if (lowerDeckSeatCount != 0 && fareFilter == 0.0f)
            lowerDeck.setText(getString(R.string.lower) + " (" + lowerDeckSeatCount + ")");
        markPreSelectedSeats(lowerDeckList, lowerDeckView);

    }

    /**
     * Builds the upper deck (deck index 1) the same way, but restricts seats only from
     * genderFailError and relies on the deck counts computed while building the lower deck.
     */
    @Override
    public void createUpperSeatDeckView(List<SeatData> deck2layou, List<SeatData> deck2alldata, int vg_h, int seatViewContainerHeight, RelativeLayout.LayoutParams seatLayoutParams,
                                        ArrayList<SeatData> earlierSelectedSeats, int nSeats, HashMap<Integer, String> failreasonmap) {
        upperDeckView = new SeatLargeView(this, deck2layou, deck2alldata, vg_h, seatViewContainerHeight,
                seatLayoutParams.width, 1, nSeats, bitmapUtils, genderTentativeFailureAction, earlierSelectedSeats, this,
                seatSelectionPresenter.getBookingType(),
                seatSelectionPresenter.getSeatLayoutData().isOOSeatFareBrkUp(), seatSelectionPresenter.getSeatLayoutData().getFareList(), seatSelectionPresenter.getSeatLayoutData().getIsrbDisc(),
                seatSelectionPresenter.getSeatLayoutData().getRbDiscAmt(),
                seatSelectionPresenter.getSeatLayoutData(), failreasonmap);

        // genderFailError and the allowed seat list both come from the intent in loadScreen.
        if (genderFailError) {
            upperDeckView.showOnlyForcedReservedSeats(genderFailError, allowedForcedSeats);
        }
        upperDeckView.blockFemaleDoubleSeats(blockFemaleDoubleSeat);
        if (seatSelectionPresenter.getSeatLayoutData().getP42() != null) {
            boolean isSDAnn = seatSelectionPresenter.getSeatLayoutData().getP42().isSocialDistanceSeat()
                    && seatSelectionPresenter.getSeatLayoutData().getP42().getSocialDistanceType() != null && seatSelectionPresenter.getSeatLayoutData().getP42().getSocialDistanceType().equals("DYNAMIC");
            upperDeckView.socialDistancingMsgRequired(isSDAnn);
        }

        upperDeckView.addListner(this);
        upperDeckView.calculateAndDisplaySeatFare();

        seatLayoutUpper.addView(upperDeckView);
        seatLayoutUpper.setLayoutParams(seatLayoutParams);

        if (upperDeckSeatCount != 0 && fareFilter == 0)
            upperDeck.setText(getString(R.string.upper) + " (" + upperDeckSeatCount + ")");

        markPreSelectedSeats(deck2layou, upperDeckView);
    }

    /**
     * Shows the fee capped at maxConvenienceFee, so a fee of 45 with a cap of 30 shows 30; a fee
     * or cap of 0 or less hides the line and leaves convenienceFee unchanged.
     */
    public void displayConvenienceFee(Float convenienceFee) {
        if (maxConvenienceFee <= 0 || convenienceFee <= 0) {
            txtExtraFareAmount.setVisibility(View.GONE);
            return;
        }
        this.convenienceFee = Math.min(convenienceFee, maxConvenienceFee.floatValue());

        txtExtraFareAmount.setVisibility(View.VISIBLE);
        txtExtraFareAmount.setText(App.getContext().getString(R.string.convenience_fee_added_new, CurrencyUtils.getCountryFareFormat(String.valueOf(this.convenienceFee), AppUtils.INSTANCE.getAppCurrencyName(), true)));
    }

    @Override
    public void displayDealBusMsg() {
        // A positive snackbar for 2000 ms, only when seat-select messaging is on.
        if (MemCache.getFeatureConfig().isSeatSelectMessagingEnabled())
            RbSnackbar.displaySnackbarPositive(mTravelQuoteHolder, getString(R.string.seat_selction_message), 2000);
    }

    @Override
    public void displayFareBreakupLayout() {
        // 0 is View.VISIBLE.
        updateSeatFareBreakup(0);
    }

    @Override
    public void displayInfoTab() {
        // Outside GFT rebooking, either shows the seat assurance banner for 3000 ms and then sets
        // up the details tabs, or sets them up at once. If a seat tap hid the banner in the
        // meantime, the delayed task returns and leaves the tabs to other paths.
        if (!getIntent().hasExtra("is_gft_rebooking")) {
            if (MemCache.getFeatureConfig().isSeatAssuranceEnabled()) {
                seatAssuranceView.setVisibility(View.VISIBLE);
                seatAssuranceView.setVisibilityOfTopBorder(true);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (seatAssuranceView.getVisibility() == View.GONE) {
                            return;
                        }
                        seatAssuranceView.setVisibility(View.GONE);
                        setupBusDetailsTabs();
                    }
                }, 3000);
            } else {
                seatAssuranceView.setVisibility(View.GONE);
                setupBusDetailsTabs();
            }
        }
    }

    @Override
    public void displayLadiesToggle() {
        // After a gender error with single ladies already set, the switch is shown checked;
        // otherwise a bus whose first BoReqParm allows single ladies shows it and stores its
        // current state. On the first call the preset happens before the listener is attached, so
        // it does not trigger a reload.
        if (errorMessage != null && bookingDataStore.isSingleLadiesAvail()) {
            ladiesToggle.setVisibility(View.VISIBLE);
            ladiesToggle.setChecked(true);
        } else if (this.busData != null && this.busData.getP42().getBoReqParm().get(0).isSingleLadies()) {
            ladiesToggle.setVisibility(View.VISIBLE);
            bookingDataStore.setSingleLadiesAvail(ladiesToggle.isChecked());
        }
        ladiesToggle.setOnCheckedChangeListener(this);
    }

    @Override
    public void displayLegend() {
        // With seat colouring off, the legend button is shown and isBusDetailsVisible is set,
        // which onOffsetChanged uses for the more-about-bus button.
        if (!MemCache.getFeatureConfig().isSeatColoringEnabled()) {
            isBusDetailsVisible = true;
            infoWindow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void displayLimbousineNoSLSelection() {
        // Limousine mode replaces the deck layout and legends with the limousine Compose picker,
        // limited to the per-transaction maximum but never more than 6; for example 4 stays 4 and
        // 10 becomes 6.
        seatLayout.setVisibility(View.GONE);
        sl_legend_container.setVisibility(View.GONE);
        noSlSelectionView.setVisibility(View.GONE);
        noSlLimbousineView.setVisibility(View.VISIBLE);

        HashMap<Integer, String> failReasonMap = new HashMap<>();

        int maxSeats = 6;
        if (seatSelectionPresenter.getSeatLayoutData().getMaxSeatsPerTransaction() <= 6) {
            maxSeats = seatSelectionPresenter.getSeatLayoutData().getMaxSeatsPerTransaction();
        }

        RLimbousineViewKt.setLimousineContent(noSlLimbousineView, seatSelectionPresenter.getSeatLayoutData().getFareList(), maxSeats,
                new FareBreakupUpdater(maxSeats, this, failReasonMap));

        limousinePlusButton.setOnClickListener(v -> {
            seatSelectionPresenter.onLimbousinePlusClicked();
        });

    }

    /**
     * Returns the forced-seat part for a gender from the P42 string split at the first "@":
     * "FEMALE" takes the left part and any other value the right. For "1,2@3" female gets "1,2"
     * and male gets "3". Without layout data or a forced-seat value it returns null.
     */
    public String getGenderForcedSeatsString(String deviceGender) {
        String forcedSeats = null;
        if (seatSelectionPresenter.getSeatLayoutData() != null && seatSelectionPresenter.getSeatLayoutData().getP42() != null) {
            forcedSeats = seatSelectionPresenter.getSeatLayoutData().getP42().getforcedSeats();
            if (forcedSeats != null) {
                // forced seats come as "<female seats>@<male seats>"
                if (deviceGender.equals("FEMALE")) {
                    forcedSeats = forcedSeats.split("@", 2)[0];
                } else {
                    forcedSeats = forcedSeats.split("@", 2)[1];
                }
            }
        }
        return forcedSeats;
    }

    @Override
    public void displayNoSLSelection() {
        // No-seat-layout mode caps the seat count at min(6, available), so 9 available gives 6.
        // For a reschedule with passengers, both the cap and the starting count become the
        // passenger count, and the Done button confirms that many seats directly.
        seatLayout.setVisibility(View.GONE);
        sl_legend_container.setVisibility(View.GONE);
        noSlSelectionView.setVisibility(View.VISIBLE);

        int preFilledSeats = busData.getNoOfSeatsAvailable() > 6 ? 6 : busData.getNoOfSeatsAvailable();
        int maxSeats = preFilledSeats;
        int initialPassengerCount = 0;
        if (isReschedulable()) {
            CancellationReschedulableData data = getIntent().getParcelableExtra("RESCHEDULEDATA");
            if (data.getLstPassengerInfo() != null) {
                initialPassengerCount = data.getLstPassengerInfo().size();
                maxSeats = data.getLstPassengerInfo().size();
                if (initialPassengerCount > 0) {
                    noSlDoneButton.setVisibility(View.VISIBLE);
                    setInfoBottomSheetVisibility(View.GONE);
                    int finalRescheduledSeats = initialPassengerCount;
                    noSlDoneButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The passenger count is passed as the first argument of
                            // confirmNoSlSeats, with no selection map.
                            confirmNoSlSeats(finalRescheduledSeats, null);
                        }
                    });
                }
            }
        }
        int finalInitialPassengerCount = initialPassengerCount;
        NoSlClickCallback callback = new NoSlClickCallback(this, maxSeats);
        NoSeatSelectionViewKt.setContent(noSlSelectionView, new NoSeatLayoutData(true, 0.0, maxSeats, 0f, finalInitialPassengerCount, finalInitialPassengerCount > 0, null, -1, null, null, false, null)
                , seatSelectionPresenter.getSeatLayoutData().getP42().getSeatPrefList(),
                callback, new SeatSelectionTextCallback(this));
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendNoSLDisplayed();
    }

    @Override
    public void displayPanoramaImage(String panoramaImage) {
        // The image string is kept in the button's tag for openPanoramaActivity.
        panorama.setVisibility(View.VISIBLE);
        panorama.setTag(panoramaImage);
    }

    @Override
    public void displayToast(String msg) {
        Utils.showToast(getApplicationContext(), msg);
    }

    @Override
    public void endProgress() {

    }

    @Override
    public void finishSeatScreenAndDisplayError() {
        // Shows the empty BP/DP toast and closes the screen.
        Toast.makeText(SeatSelectionScreen.this, getString(R.string.bpdp_empty), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public String getDestinationCity() {
        return getIntent().getStringExtra("DESTINATION_CITY");
    }

    @Override
    public void getFareSelected(float fare) {
        // A filter of 0 restores the plain labels; otherwise the category is looked up by the
        // float's string form, so 450.0f becomes key "450.0", and a missing key passes null to
        // updateDeckLabels.
        fareFilter = fare;
        if (fareFilter == 0) {
            updateDeckLabels(null, 0);
            return;
        }
        PriceCatData priceCategory = seatSelectionPresenter.getCategoryInfo().get(fareFilter + "");
        updateDeckLabels(priceCategory, fare);
    }

    @Override
    public GenericPromotion getGenericPromotion() {
        return getIntent().getParcelableExtra("genericPromotion");
    }

    @Override
    public ArrayList<SeatData> getHigherDeckSeats() {
        // Returns null while the upper deck has not been built.
        if (upperDeckView != null) {
            return upperDeckView.getSelectedSeats();
        } else
            return null;
    }

    @Override
    public ArrayList<Float> getList() {
        return discountedFares;
    }

    @Override
    @Nullable
    public String getLocalizedString(int resId) {
        return getString(resId);
    }

    @Override
    public ArrayList<SeatData> getLowerDeckSeats() {
        if (lowerDeckView != null) {
            return lowerDeckView.getSelectedSeats();
        } else
            return null;
    }

    @Override
    public String getOpenPassId() {
        return getIntent().getExtras().getString("order_id", "");
    }

    @Override
    @Deprecated
    public int getOpenTicketPaxCount() {
        return getIntent().getIntExtra("paxCount", 0);
    }

    @Override
    public DateOfJourneyData getOpenTktDoj() {
        return getIntent().getParcelableExtra("Doj");
    }

    @Override
    public ArrayList<SeatData> getPreSelectedSeats() {
        return getIntent().getParcelableArrayListExtra("preSelectedSeats");
    }

    @Override
    public int getPrevSeatNo() {
        return getIntent().getIntExtra("previous_seats", 0);
    }

    @Override
    public float getPrevTotal() {
        return getIntent().getExtras().getFloat("previous_total");
    }

    @Override
    public int getReschedulableMaxSeats() {
        // Logs a reschedule event on every call; without passenger info it falls back to the
        // layout's per-transaction maximum.
        RBAnalyticsEventDispatcher.getInstance().getRescheduleScreenEvents().sendRescheduleFromSeat();
        CancellationReschedulableData data = getIntent().getParcelableExtra("RESCHEDULEDATA");
        if (data.getLstPassengerInfo() != null) {
            return data.getLstPassengerInfo().size();
        } else return seatSelectionPresenter.getSeatLayoutData().getMaxSeatsPerTransaction();
    }

    @Override
    public String getSourceCity() {
        return getIntent().getStringExtra("SOURCE_CITY");
    }

    @Override
    public String getVehicleNo() {
        return getIntent().getExtras().getString("vehicleNumber", "");
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void hideGenericPromotionMsg() {
        findViewById(R.id.textGenericPromotion).setVisibility(View.GONE);
    }

    @Override
    public void hideGif_ProgressBar() {
        mTravelQuoteHolder.stopQuotes();
    }

    @Override
    public void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void hideSnackBar() {
        RbSnackbar.dismiss();
    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void initFromBundle(Bundle bundle) {
        // Reads the launch extras into fields before the layout loads. gender_tentative_error is
        // an ordinal into GenderTentativeFailureAction, so an out-of-range value throws, and
        // ERROR_MSG is read only when that key exists. It can also open the GFT redirection
        // dialog, the rebook sheet and the referral card.
        busData = bundle.getParcelable("SELECTED_BUS");
        isLastMinDealShown = bundle.getBoolean("RESUME_BOOKING", false);
        // Both flags come from is_short_routes, so the BP offer dialog and short-route fare
        // loading switch together.
        isBpOfferShown = bundle.getBoolean("is_short_routes", false);
        isFareLoading = bundle.getBoolean("is_short_routes", false);
        hasShortRouteOption = bundle.getBoolean("is_exact_match", false);
        isOpenTicketService = bundle.getBoolean("is_open_tkt_service", false);
        bpIdFromShortRoutes = bundle.getInt("bp_id_from_short_routes", 0);
        dpIdFromShortRoutes = bundle.getInt("dp_id_from_short_routes", 0);
        bundle.getInt("BookingFlow", -1);
        // When a layout is already in the bundle it is handed to the presenter instead of waiting
        // for a fetch.
        SeatLayoutData seatLayoutData = bundle.getParcelable("SEAT_LAYOUT");
        if (seatLayoutData != null) {
            seatSelectionPresenter.setSeatLayoutData(seatLayoutData);
        }
        genderTentativeFailureAction = Constants.GenderTentativeFailureAction.NO_ACTION;
        if (bundle.containsKey("gender_tentative_error")) {
            genderTentativeFailureAction = Constants.GenderTentativeFailureAction.values()[bundle.getInt("gender_tentative_error")];
            errorMessage = bundle.getString("ERROR_MSG");
        }
        // The GFT retry dialog opens only when is_gft_retry_booking is present and true.
        if (getIntent().hasExtra("is_gft_retry_booking") && getIntent().getBooleanExtra("is_gft_retry_booking", false)) {
            GFTNavigator.showGFTRedirectionDialog((RebookResponse) getIntent().getParcelableExtra("gft_retry_booking_data"), false, getSupportFragmentManager());
        }
        if (getIntent().hasExtra("is_gft_rebooking")) {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendGFTRebookSeatLayoutEvent();
        }
        if (bundle.containsKey("inputParams")) {
            RebookBottomSheetDialog.InputParams inputParams = bundle.getParcelable("inputParams");
            if (inputParams != null) {
                RebookBottomSheetDialog dialog = RebookBottomSheetDialog.newInstance(inputParams);
                dialog.show(getSupportFragmentManager(), "RebookBottomSheetDialog");
            }
        }
        referralRewardAmount = bundle.getString("referralRewardAmount");
        // The referral card appears only for a non-empty amount.
        if (referralRewardAmount != null && !referralRewardAmount.isEmpty()) {
            referralRewardLayout.setVisibility(View.VISIBLE);
            TextView tv_ReferralRewardAmount = referralRewardLayout.findViewById(R.id.tvReferralRewardAmount);
            tv_ReferralRewardAmount.setText(Utils.getDecodedString(App.getContext().getString(R.string.referral_reward, referralRewardAmount)));
        }

        // Multi-seat support hides the legend button.
        if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
            infoWindow.setVisibility(View.GONE);
        }

    }

    @BindView(R.id.header_bottom_view)
    RelativeLayout headerBottomView;

    public boolean isStateFlagSet;

    public int stateCount = 0;

    @Override
    public void initViews() {

        // Sets up the header, the toolbar variant, the payment panel and the details sheet. The V3
        // header shows title, service name and date or an arrival countdown; the V4 header shows
        // times, date, route cities, rating and legend. Open ticket swaps in its own toolbar and
        // background, package buses hide the sheet and show the fare footer, and missing source or
        // destination cities send the user home.
        if (busData != null) {
            if (!Utils.isNewRedDealsSRPV4Enabled() && !MemCache.getFeatureConfig().isSeatColoringEnabled()) {
                if (isFareLoading) {
                    BusEvents.gaOpenScreen("LMBSeatLayoutScreen");
                    int eta = busData.getP42().getEta();
                    // ETA is in minutes: 45 shows as 45 minutes and 135 as 2 hours 15 minutes.
                    if (eta < 60) {
                        dateTitle.setText(getString(R.string.text_bus_arriving_in, eta % 60));
                    } else {
                        dateTitle.setText(getString(R.string.text_bus_arriving_in_hr_n_min, (eta / 60), eta % 60));
                    }
                    // ETA is in minutes; the configured buffer is subtracted before storing it as a timestamp
                    int shortRoutesEtaBuffer = MemCache.getFeatureConfig().getShortRoutesEtaBuffer();
                    // Stored as a wall-clock time; an ETA of 30 with a buffer of 10 stores now
                    // plus 20 × 60 × 1000 ms.
                    SharedPreferenceManager.setBusEstimatedTimeOfArrival(System.currentTimeMillis() + (eta - shortRoutesEtaBuffer) * 60 * 1000);
                } else {
                    dateTitle.setText(DateUtils.getSeatTitleFormat(busData.getDepartureTime()));
                }
                busTitle.setText(busData.getTravelsName());
                collaspedTitle.setText(busData.getTravelsName());
                if (busData.getServiceName() != null && !busData.getServiceName().isEmpty()) {
                    hasServiceName = true;
                    busMetaTitle.setVisibility(View.VISIBLE);
                    busMetaTitle.setText(busData.getBusTravel());
                    collaspedSubtitle.setVisibility(View.VISIBLE);
                    collaspedSubtitle.setText(busData.getBusTravel());
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) collaspedTitle.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    collaspedTitle.setLayoutParams(layoutParams);
                }
            } else if (Utils.isNewRedDealsSRPV4Enabled() || MemCache.getFeatureConfig().isSeatColoringEnabled()) {
                headerV3View.setVisibility(View.GONE);
                headerV4View.setVisibility(View.VISIBLE);
                if (busData.getBPOffer() != null) {
                    BPGOffer bpOffer = busData.getBPOffer();
                    // Inventory-only offers show the best-price image; offers with both isInv and
                    // isRb show the Compose offer view instead and hide the last-minute line.
                    if (bpOffer.isInv() && !bpOffer.isRb()) {
                        bestPriceOfferLogo.setVisibility(View.VISIBLE);
                        AppUtils aboutUsUtils = AppUtils.INSTANCE;
                        String offerId = aboutUsUtils.getBestPriceImageUrl("SELECTED");
                        Picasso.with(this).load(offerId).placeholder(R.drawable.bestprice_es_sel).error(R.drawable.bestprice_es_sel).fit().centerCrop().into(bestPriceOfferLogo);
                    }

                    // The last-minute line uses the offer's seat count with a plural label, for
                    // example "3 seats".
                    if ((bpOffer.getSeats() > 0) && !isLastMinDealShown) {
                        lastMinDealBP.setText(App.getContext().getString(R.string.last_min_deal_bp, bpOffer.getSeats() + " " + App.getContext().getResources().getQuantityText(R.plurals.text_seats, bpOffer.getSeats())));
                        lastMinDealBP.setVisibility(View.VISIBLE);
                    }

                    if (bpOffer.isInv() && bpOffer.isRb()) {
                        bestPriceOfferView.setVisibility(View.VISIBLE);
                        lastMinDealBP.setVisibility(View.GONE);
                        bpLinearLayout.setVisibility(View.VISIBLE);
                        BestPriceViewsKt.setContentOfferView(bestPriceOfferView);
                    }
                }

                back_button.setColorFilter(getResources().getColor(R.color.charcoal_grey), PorterDuff.Mode.SRC_ATOP);
                nestedScrollView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.very_light_pink));
                seatSelectionHeader.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.very_light_pink));
                seatLayoutScrollView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.very_light_pink));

                SearchUtils.setTextColorRes(collaspedTitle,R.color.charcoal_grey);
                SearchUtils.setTextColorRes(collaspedSubtitle,R.color.charcoal_grey);

                collaspedTitle.setText(busData.getTravelsName());
                if (busData.getServiceName() != null && !busData.getServiceName().isEmpty()) {
                    hasServiceName = true;
                    collaspedSubtitle.setVisibility(View.VISIBLE);
                    collaspedSubtitle.setText(busData.getBusTravel());
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) collaspedTitle.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    collaspedTitle.setLayoutParams(layoutParams);
                }
                if (busData.getServiceName() != null && !busData.getServiceName().isEmpty()) {
                    textBusName.setText(busData.getTravelsName());
                }
                String deptTime = "";
                String arrivalTime = "";
                // With SrpV2, standardized BP and DP times are used when BP/DP standardization is
                // on and they are non-empty, falling back to the plain times; an empty or
                // unparsable value shows "--".
                if (MemCache.getFeatureConfig().isSrpV2Enabled()) {
                    String departureDateStr = busData.getStdBpFullTime();
                    String strDept = departureDateStr != null ? departureDateStr : busData.getDepartureTime();
                    if (!MemCache.getFeatureConfig().isBPDPStandardizationEnabled() || strDept == null || strDept.isEmpty()) {
                        strDept = busData.getDepartureTime();
                    }

                    deptTime = "--";
                    if (strDept != null && !strDept.isEmpty()) {
                        Calendar cal = DateUtils.convertDate(strDept);
                        if (cal != null) {
                            deptTime = DateUtils.getFormattedTimeBasedOnConfig(cal.getTime(), MemCache.getFeatureConfig().isAMPMTimeFormat());
                        }
                    }

                    String arrivalDateStr = busData.getStdDpFullTime();
                    String strArrival = arrivalDateStr != null ? arrivalDateStr : busData.getArrivalTime();
                    if (!MemCache.getFeatureConfig().isBPDPStandardizationEnabled() || strArrival == null || strArrival.isEmpty()) {
                        strArrival = busData.getArrivalTime();
                    }

                    arrivalTime = "--";
                    if (strArrival != null && !strArrival.isEmpty()) {
                        Calendar cal = DateUtils.convertDate(strArrival);
                        if (cal != null) {
                            arrivalTime = DateUtils.getFormattedTimeBasedOnConfig(cal.getTime(), MemCache.getFeatureConfig().isAMPMTimeFormat());
                        }
                    }
                } else {
                    deptTime = DateUtils.getSeatTitleFormatV4(busData.getDepartureTime());
                    arrivalTime = DateUtils.getSeatTitleFormatV4(busData.getArrivalTime());

                }
                textDeptTime.setText(deptTime);
                textArrivalTime.setText(arrivalTime);
                String date = DateUtils.getSeatDateFormatV4(busData.getDepartureTime());
                textDate.setText(date);

                if (bookingDataStore.getSourceCity() != null && bookingDataStore.getDestCity() != null) {
                    String desCity = bookingDataStore.getDestCity().getName();
                    String srcCity = bookingDataStore.getSourceCity().getName();

                    // Route names start as the store city names; the V2 merge variant with an
                    // exact-match area-to-area search keeps them, otherwise parent city names are
                    // used when both exist, and failing that the bus's own source and destination
                    // when both are present.
                    String tupleMergeVal = Pokus.getTupleMergeExpVariant();
                    if (tupleMergeVal != null && tupleMergeVal.equals("V2")
                            && bookingDataStore.getSelectedBus() != null && bookingDataStore.getSelectedBus().isExactMatch()
                            && bookingDataStore.getSourceCity().getLocationType() != null && bookingDataStore.getDestCity().getLocationType() != null
                            && bookingDataStore.getSourceCity().getLocationType().equals(CityData.LocationType.AREA)
                            && bookingDataStore.getDestCity().getLocationType().equals(CityData.LocationType.AREA)) {
                        srcCity = bookingDataStore.getSourceCity().getName();
                        desCity = bookingDataStore.getDestCity().getName();
                    } else if (bookingDataStore.getSourceCity() != null && bookingDataStore.getDestCity() != null
                            && bookingDataStore.getSourceCity().getParentCityName() != null
                            && bookingDataStore.getDestCity().getParentCityName() != null
                            && !bookingDataStore.getSourceCity().getParentCityName().isEmpty()
                            && !bookingDataStore.getDestCity().getParentCityName().isEmpty()) {
                        srcCity = bookingDataStore.getSourceCity().getParentCityName();
                        desCity = bookingDataStore.getDestCity().getParentCityName();
                    } else {
                        if (busData != null) {
                            if (busData.getSrc() != null && busData.getDst() != null) {
                                srcCity = busData.getSrc();
                                desCity = busData.getDst();
                            }
                        }
                    }
                    // Nitro flows hide the route line.
                    if (!bookingDataStore.isNitroFlow()) {
                        textCityName.setText(getString(R.string.text_with_mid_separation, srcCity, desCity));
                        textCityName.setVisibility(View.VISIBLE);
                    } else {
                        textCityName.setVisibility(View.GONE);
                    }
                    headerBottomView.setVisibility(View.GONE);

                    TextView prevScreenNameTV = screenDetailsLayout.findViewById(R.id.prevScreenNameTV);
                    prevScreenNameTV.setTextColor(ContextCompat.getColor(this, R.color.track_sub_text));
                    TextView currentScreenNameTV = screenDetailsLayout.findViewById(R.id.currentScreenNameTV);
                    currentScreenNameTV.setTextColor(ContextCompat.getColor(this, R.color.track_sub_text));
                    TextView nextScreenNameTV = screenDetailsLayout.findViewById(R.id.nextScreenNameTV);
                    nextScreenNameTV.setTextColor(ContextCompat.getColor(this, R.color.track_sub_text));

                    // A rating shows only when the total is not -1.0 and the count text is present
                    // and not "No Rating"; safety-rated buses get the shield icon, and the badge
                    // tint follows the numeric rating.
                    if (busData.getBusRating() != null && busData.getBusRating().getTotRt() != -1.0 && busData.getBusRating().getCT() != null && !busData.getBusRating().getCT().equals("No Rating")) {
                        String ratings = String.valueOf(busData.getBusRating().getTotRt());
                        String ratingCount = busData.getBusRating().getCT();
                        textAvgRating.setText(ratings);
                        if (busData.getBusRating().getSafetyRating())
                            setTextViewDrawable(textAvgRating, R.drawable.ic_safety_star_shield_white, 0);
                        else
                            setTextViewDrawable(textAvgRating, R.drawable.srp_ratings_icon, 0);
                        textRatingCount.setText(ratingCount);
                        setTextViewDrawable(textRatingCount, R.drawable.ic_srp_ratings, 0);
                        textAvgRating.setBackgroundTintList(ContextCompat.getColorStateList(textAvgRating.getContext(), Utils.getColorForRating(Double.valueOf(ratings))));
                    } else {
                        textAvgRating.setVisibility(View.GONE);
                        textRatingCount.setVisibility(View.GONE);
                    }

                    // The static legend shows only when legends are enabled and multi-seat support
                    // is off; its three swatches get 5dp rounded corners.
                    if (MemCache.getFeatureConfig().isShowSeatLegend()) {
                        if (!MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
                            screenDetailsLayout.setVisibility(View.VISIBLE);
                            infoWindow.setVisibility(View.GONE);
                            legendView.setVisibility(View.VISIBLE);
                            Utils.makeCornerRounded(this, legendView.findViewById(R.id.viewAvailable),
                                    getResources().getDimension(R.dimen.dimen_5dp),
                                    R.color.white, 1.0f, R.color.color_6A994E, null);
                            Utils.makeCornerRounded(this, legendView.findViewById(R.id.viewBooked),
                                    getResources().getDimension(R.dimen.dimen_5dp),
                                    R.color.progress_default, 1.0f, R.color.color_6A994E, null);

                            Utils.makeCornerRounded(this, legendView.findViewById(R.id.viewSelected),
                                    getResources().getDimension(R.dimen.dimen_5dp),
                                    R.color.color_6A994E, 0.0f, -1, null);
                        } else {
                            legendView.setVisibility(View.GONE);
                        }
                    } else {
                        screenDetailsLayout.setVisibility(View.GONE);
                    }

                } else {
                    // Missing cities end the screen: it finishes and opens the configured home
                    // screen with CLEAR_TOP.
                    Intent intent = MemCache.getFeatureConfig().isHomeV2Enabled() ? new Intent(this, HomeV2Activity.class) : new Intent(this, HomeScreen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(intent);
                }
            }
        }

        // With bus images the app bar uses the brand colour; otherwise a random palette index from
        // 0 to 3 is applied.
        if (seatSelectionPresenter != null && seatSelectionPresenter.isBusImagesAvailable()) {
            appBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.brand_color));
        } else {
            int random = (new SecureRandom()).nextInt(4);
            applyThemeColors(random);
        }
        appBarLayout.addOnOffsetChangedListener(this);

        // Regular booking removes the open-ticket toolbar and applies a random palette again.
        if (!isOpenTicketBooking()) {
            textBookOpenTicket.setVisibility(View.GONE);
            findViewById(R.id.collapsing_toolbar).setVisibility(View.VISIBLE);
            appBarLayout.removeView(findViewById(R.id.openTktSeatSelectionToolbar));

            int random = (new SecureRandom()).nextInt(4);
            applyThemeColors(random);
            appBarLayout.addOnOffsetChangedListener(this);
        } else {

            // Open ticket removes the collapsing toolbar, lets the app bar wrap its content and
            // uses the cancelled-card background with overscroll turned off.
            findViewById(R.id.relative_parent_wrapper).setPadding(0, 32, 0, 32);
            findViewById(R.id.openTktSeatSelectionToolbar).setVisibility(View.VISIBLE);
            findViewById(R.id.dummyview).setVisibility(View.GONE);
            textBookOpenTicket.setVisibility(View.VISIBLE);
            textBookOpenTicket.setAlpha(0.5f);
            openTktSeatsCount.setText("0" + "/" + getOpenTicketPaxCount());
            appBarLayout.removeView(findViewById(R.id.collapsing_toolbar));
            ViewGroup.LayoutParams params = findViewById(R.id.appbar_container).getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            findViewById(R.id.appbar_container).setLayoutParams(params);
            findViewById(R.id.parent_view).setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.card_bg_cancelled));
            findViewById(R.id.seatLayoutScrollView).setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.card_bg_cancelled));
            findViewById(R.id.seatLayoutScrollView).setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // The payment panel stays non-slidable until a seat with a display fare is tapped; its
        // anchor point is 0.7.
        mSeatSelectionBottomBarSliding.setSlidingEnabled(false);
        mSeatSelectionBottomBarSliding.setAnchorPoint(0.7f);
        mSeatSelectionBottomBarSliding.setCoveredFadeColor(getResources().getColor(R.color.black));
        // The details sheet behaviour is created here, so anything using bottomSheetBehavior needs
        // initViews to have run.
        bottomSheetBehavior = ViewPagerBottomSheetBehavior.Companion.from(mInfoBottomSheet);
        bottomSheetBehavior.setHideable(false);
        mSeatSelectionBottomBarSliding.setPanelSlideListener(panelSlideListener);
        showGif_ProgessBar();
        mFareBreakupTabText.setBackgroundResource(R.drawable.rb_tab_unselected_pressed_holo);
        // Without the bottom-sheet flag, collapsing resets the more-about-bus text and sets peek
        // height 0. With bus details enabled, collapsing sets the peek height to the
        // more-about-bus row (experiment) or the bottom bar, and expanding records social
        // distancing and safety expansion in preferences and logs swipe events.
        bottomSheetBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (!MemCache.getFeatureConfig().isSeatLayoutBottomSheetEnabled() && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    btnMoreAbtBus.setText(R.string.more_abt_bus);
                    busImageCount.setVisibility(View.GONE);
                    bottomSheetBehavior.setPeekHeight(0);
                } else if (MemCache.getFeatureConfig().getIsBusDetailsEnabled()
                        && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (!isBusDetailsExperimentEnabled()) {
                        showMoreView.setVisibility(View.VISIBLE);
                        tvMoreAboutBus.setVisibility(View.VISIBLE);
                    }
                    if (isBusDetailsExperimentEnabled()) {
                        bottomSheetBehavior.setPeekHeight(layoutMoreAboutBus.getHeight());
                    } else
                        bottomSheetBehavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.seat_layout_bottom_bar_height));
                    RBAnalyticsEventDispatcher rbAnalyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance();
                    rbAnalyticsEventDispatcher.getBusScreenEvents().sendBusDetailScreenSwipeDownEvent();

                } else if (MemCache.getFeatureConfig().getIsBusDetailsEnabled()
                        && newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (!isBusDetailsExperimentEnabled()) {
                        showMoreView.setVisibility(View.VISIBLE);
                        tvMoreAboutBus.setVisibility(View.VISIBLE);
                    }
                    if (seatSelectionPresenter.getSeatLayoutData() != null && seatSelectionPresenter.getSeatLayoutData().getP42() != null) {
                        if (seatSelectionPresenter.getSeatLayoutData().getP42().isSocialDistanceSeat()) {
                            SharedPreferenceManager.setBusDetailsExpanded(true);
                        }
                    }
                    if (busSafetyImageRequired) {
                        SharedPreferenceManager.setSafetyBusDetailsExpanded(true);
                        RBAnalyticsEventDispatcher rbAnalyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance();
                        rbAnalyticsEventDispatcher.getBusSeatLayoutEvents().sendBusDetailsExpandSafetyImageEvent(seatSelectionPresenter.busSafetyImagesTotal);
                    }
                    RBAnalyticsEventDispatcher rbAnalyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance();
                    rbAnalyticsEventDispatcher.getBusSeatLayoutEvents().sendBusDetailScreenSwipeUpEvent();
                    FenbenorUtils.Companion.logEvent("BUSDETAILS");
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // Open ticket fills its own toolbar and asks before leaving; the regular flow titles step
        // 2 as choose seat, or as select number of seats when the bus has no seat layout and the
        // no-seat-layout flag is on.
        if (!getIntent().hasExtra("is_gft_rebooking")) {
            if (isOpenTicketBooking()) {
                ((TextView) findViewById(R.id.sourceCity)).setText(getSourceCity());
                ((TextView) findViewById(R.id.destinationCity)).setText(getDestinationCity());
                ((TextView) findViewById(R.id.textDateTime)).setText(getOpenTktDoj().getDateOfJourney(4));
                findViewById(R.id.imgBackToolbar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openTktCloseSeatLayoutDialog();
                    }
                });
            } else {
                String title = String.format("2. %1$s", getString(R.string.screen_choose_seat));
                if (!busData.getIsSeatAvailable() && MemCache.getFeatureConfig().isIdnNoSLEnabled()) {
                    title = String.format("2. %1$s", getString(R.string.screen_select_no_seats));
                }
                initialiseToolBar(appBarLayout, getString(R.string.screen_select_bus), title,
                        getString(R.string.screen_select_bp_dp));
                rebook_msg_container.setVisibility(View.GONE);
            }
        } else {
            rebook_msg_container.setVisibility(View.VISIBLE);
        }

        // Package buses (id above 0) keep the details sheet invisible and show the fare footer at
        // once.
        if (busData != null && busData.getPackageInfo() != null && busData.getPackageInfo().getId() > 0) {
            setInfoBottomSheetVisibility(View.INVISIBLE);
            updateSeatFareBreakup(0);
        }
    }

    public boolean openTicketService;

    public boolean genderFailError;

    public boolean routeSectionRequired = false;

    @Override
    public boolean isActionBarNotNull() {
        return getSupportActionBar() != null;
    }

    /**
     * Only ever sets the flag to true, when bus details carry a safety image or safety data.
     */
    public void isBusSafetyImageRequired() {
        BusDetails busDetails = seatSelectionPresenter.getBusDetails();
        if (busDetails != null && (busDetails.getSafetyBusImg() != null || busDetails.getSafetyData() != null)) {
            busSafetyImageRequired = true;
        }
    }

    @Override
    @Deprecated
    public boolean isOpenTicketBooking() {
        // Reads isOpenTicketBooking from the extras, defaulting to false.
        return getIntent().getExtras().getBoolean("isOpenTicketBooking", false);
    }

    /**
     * The open-ticket toolbar back asks before the seat layout closes, with the open-ticket back
     * sheet: going back finishes this screen, continuing keeps it.
     */
    public final void openTktCloseSeatLayoutDialog() {
        new OpenTktCustInfoBackDialog(() -> {
            finish();
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, () -> Unit.INSTANCE).show(getSupportFragmentManager(), "BottomCustInfoView");
    }

    @Override
    public boolean isOpenTicketService() {
        return isOpenTicketService;
    }

    @Override
    public boolean isRedDealBus() {
        // True when the bus has a valid RBP campaign.
        return busData.getRBPCampaign() != null && busData.getRBPCampaign().isValid();
    }

    @Override
    public boolean isReschedulable() {
        // Reschedule mode is detected solely by the presence of the RESCHEDULEDATA extra.
        return getIntent().getParcelableExtra("RESCHEDULEDATA") != null;
    }

    public void isRouteSectionRequired() {
        // The route section is needed only when route info is enabled and the bus has non-empty
        // via-route info.
        if (MemCache.getFeatureConfig().isRouteInfoEnabled() && busData.getP42() != null
                && busData.getP42().getViaRouteInfo() != null && !busData.getP42().getViaRouteInfo().isEmpty()) {
            routeSectionRequired = true;
        } else {
            routeSectionRequired = false;
        }
    }

    /**
     * Seats can be picked only while neither the fare panel nor the bus details sheet is open;
     * an open one is closed instead.
     */
    @Override
    public boolean isSeatLayoutEnabled() {
        SlidingUpPanelLayout.SlideState slideState = mSeatSelectionBottomBarSliding.getmSlideState();
        SlidingUpPanelLayout.SlideState expanded = SlidingUpPanelLayout.SlideState.EXPANDED;
        // State 3 is STATE_EXPANDED; seats are enabled only when the payment panel is neither
        // expanded nor anchored and the sheet is not expanded.
        boolean enabled = slideState != expanded
                && mSeatSelectionBottomBarSliding.getmSlideState() != SlidingUpPanelLayout.SlideState.ANCHORED
                && bottomSheetBehavior.getState() != 3;
        if (mSeatSelectionBottomBarSliding.getmSlideState() != expanded
                && mSeatSelectionBottomBarSliding.getmSlideState() != SlidingUpPanelLayout.SlideState.ANCHORED) {
            // If only the sheet was open it goes to state 4, collapsed, and becomes non-hideable;
            // an open panel is collapsed instead. Either way the tap that asked is refused.
            if (bottomSheetBehavior.getState() == 3) {
                bottomSheetBehavior.setState(4);
                bottomSheetBehavior.setHideable(false);
            }
        } else {
            mSeatSelectionBottomBarSliding.collapsePane();
        }
        return enabled;
    }

    @Override
    public boolean isViewAvailable() {
        return !isDestroyed() && !isFinishing();
    }

    public final boolean isAnyBusImageAvailable() {
        return seatSelectionPresenter.isBusImagesAvailable() || seatSelectionPresenter.isBusSafetyImagesAvailable();
    }

    // Reopens the search results for the same route and date
    public final void navigateToSrpScreen(Boolean isFromDynamicDeeplink) {
        Intent intent = new Intent(this, Navigator.getSrpScreenClass());
        intent.putExtra("SOURCE", bookingDataStore.getSourceCity());
        intent.putExtra("DESTINATION", bookingDataStore.getDestCity());
        intent.putExtra("DOJ", bookingDataStore.getDateOfJourneyData());
        // CLEAR_TOP returns to an existing results screen in the task instead of stacking a new
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_from_dynamic_deeplink", isFromDynamicDeeplink);
        startActivity(intent);
        finish();
    }

    public final void resetSeatLayout()
    {
        // Empties the decks and the selection: the panel collapses, the presenter's selection and
        // layout data are cleared, and both deck containers are emptied and hidden, ready for a
        // fresh load.
        mSeatSelectionBottomBarSliding.collapsePane();
        seatSelectionPresenter.clearSeatSelection();
        seatSelectionPresenter.setSeatLayoutData(null);
        seatLayoutLower.setVisibility(View.GONE);
        seatLayoutLower.removeAllViews();
        seatLayoutUpper.setVisibility( View.GONE);
        seatLayoutUpper.removeAllViews();
    }

    @Override
    public void loadScreen() {
        // Screen entry point. The layout is set and bound before initFromBundle touches views, the
        // booking store is chosen before busData is read from it, and initViews runs before
        // loadSeatLayout so bottomSheetBehavior exists before presenter callbacks use it. A
        // missing bus outside open ticket runs back handling instead.
        super.loadScreen();
        startTime = System.currentTimeMillis();
        if (getIntent().hasExtra("SELECTED_BUS")) {
            selectedBus = getIntent().getParcelableExtra("SELECTED_BUS");
        } else {
            selectedBus = BookingDataStore.getInstance().getSelectedBus();
        }
        // The gender failure flag limits the decks to forced seats.
        genderFailError= getIntent().getBooleanExtra("GenderFailError",false);
        showOnlyForcedSeats = genderFailError;

        bitmapUtils = BitmapUtils.getInstance();

        setContentView(R.layout.activity_seat_selection_screen);
        ButterKnife.bind(this);

        String mTitle = getString(R.string.text_all_camel);

        initFromBundle(getIntent().getExtras());
        Display display = getWindowManager().getDefaultDisplay();
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
            bookingDataStore = BookingDataStore.getRoundTripBookingDataStore();
        } else {
            bookingDataStore = BookingDataStore.getInstance();
        }

        dateOfJourneyData = bookingDataStore.getDateOfJourneyData();
        busData = bookingDataStore.getSelectedBus();
        if (busData == null && !isOpenTicketBooking()) {
            onBackPressed();
        } else {
            initViews();
            if (errorMessage != null && !errorMessage.isEmpty()) {
                RbSnackbar.displaySnackbarWithAction(fareTextView, errorMessage, getString(R.string.ok_text), view -> {
                });
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendSeatLayoutLoadErrorEvent("TentativeFailed - " + errorMessage);
            }
            loadSeatLayout();
            // Buses that need BP/DP start with an empty seat list in the active store.
            if (null != busData && busData.getIsBpDpRequired()) {
                getActiveBookingDataStore().getSelectedSeats().clear();
            }
        }
        if (selectedBus != null && selectedBus.getPackageInfo() != null && selectedBus.getPackageInfo().getId() > 0) {
            RBAnalyticsEventDispatcher.getInstance().getPackageEvents().packageSeatEvent();
        }
        // A gender failure shows the allowed seat list in a reschedule-style snackbar.
        if(genderFailError){
            allowedForcedSeats = getIntent().getStringExtra("allowed_forced_seats");
            showSnackBar(getString(R.string.seat_selection_change_seat_layout,allowedForcedSeats), getString(R.string.okay_text), true,false,false);
        }

        blockFemaleDoubleSeat = getIntent().getBooleanExtra("blockFemaleDoubleSeat", false);
        // Returning from the WFT error path asks the user to pick seats again.
        if (getIntent().hasExtra("isFromWFT") && getIntent().getBooleanExtra("isFromWFT", false) && getSupportFragmentManager() != null) {
            WFTErrorHandlingBottomSheet.newInstance(getString(R.string.select_your_seats), getString(R.string.please_select_seats_again)).show(getSupportFragmentManager(), "WFTErrorHandlingBottomSheet");
        }
        // In a GFT session the banner replaces the promotion and placeholder lines, and the deck
        // row is anchored below the banner.
        if (!BookingDataStore.getInstance().getIsGftFlowSession().isEmpty()) {
            gftRebook.setVisibility(View.VISIBLE);
            findViewById(R.id.textGenericPromotion).setVisibility(View.GONE);
            placeHolder.setVisibility(View.INVISIBLE);
            gftTxt.setText(Utils.getDecodedString(getString(R.string.gftFunnelMsg, BookingDataStore.getInstance().getIsGftFlowSession())));
            View bus_deck_selection_margin = findViewById(R.id.busDeckSelectionMargin);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bus_deck_selection_margin.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, gftRebook.getId());
            bus_deck_selection_margin.setLayoutParams(layoutParams);
        }
        // Sends whether the bus is AC; a missing category or flag counts as false.
        RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendBusTypeEvent(selectedBus != null && selectedBus.getBusCategory() != null && selectedBus.getBusCategory().getIsAc() != null && selectedBus.getBusCategory().getIsAc());
    }

    public final void setupBusDetailsTabs() {
        // Builds the bus details tabs once, when the country enables bus details. The nudge is
        // chosen in order: Nitro offer, campaign coupon, then the generic nudge. Each tab gets a
        // custom view, sheet visibility is decided after layout, and the experiment flag swaps in
        // the photos label. Without the country flag it only shows the fare footer when seats are
        // selected.
        if (App.getCountryFeatures().getIsBusDetailsEnabled()) {

            if (busDetailsPagerAdapter == null) {
                createBusDetailsAdapter();
                if (seatSelectionPresenter.shouldShowNitroOfferView()) {
                    showNitroOffer(seatSelectionPresenter.isNitroOfferValid());
                } else if (seatSelectionPresenter.isNitroOfferValid() && seatSelectionPresenter.getCampaignCouponCode() != null && seatSelectionPresenter.getCampaignCouponCodeDiscount() != null) {
                    showCampaignCoupon(seatSelectionPresenter.getCampaignCouponCode(), seatSelectionPresenter.getCampaignCouponCodeDiscount());
                } else if (seatSelectionPresenter.getBusDetails().getNudges() != null) {
                    nudgeGenericView.setVisibility(View.VISIBLE);
                    TextView textViewNudge = (TextView) nudgeGenericView.getViewById(R.id.textViewNudge);
                    ImageView imageViewNudge = (ImageView) nudgeGenericView.getViewById(R.id.imageViewNudge);
                    if (seatSelectionPresenter.getBusDetails().getNudges().getImgUrl() != null && !seatSelectionPresenter.getBusDetails().getNudges().getImgUrl().isEmpty()) {
                        // The nudge image is loaded from a fixed image base address plus the
                        // nudge's image name and ".png", and only when that name is non-empty.
                        PicassoUtils.loadImageWithCenterInside(imageViewNudge.getContext(), "https://cdn.example/Images/" + seatSelectionPresenter.getBusDetails().getNudges().getImgUrl() + ".png", imageViewNudge);
                        imageViewNudge.setVisibility(View.VISIBLE);
                    } else {
                        imageViewNudge.setVisibility(View.GONE);
                    }
                    textViewNudge.setText(seatSelectionPresenter.getBusDetails().getNudges().getTitle());
                    Drawable background = nudgeGenericView.getBackground();
                    // Colours apply only when both are non-empty and the background is a
                    // GradientDrawable; the 4 px stroke takes the border colour, and a malformed
                    // colour makes Color.parseColor throw.
                    if (seatSelectionPresenter.getBusDetails().getNudges().getBgColor() != null && seatSelectionPresenter.getBusDetails().getNudges().getBorderColor() != null && !seatSelectionPresenter.getBusDetails().getNudges().getBgColor().isEmpty() && !seatSelectionPresenter.getBusDetails().getNudges().getBorderColor().isEmpty()) {
                        if (background instanceof GradientDrawable) {
                            GradientDrawable gradientDrawable = (GradientDrawable) background;
                            gradientDrawable.setColor(Color.parseColor(seatSelectionPresenter.getBusDetails().getNudges().getBgColor()));
                            gradientDrawable.setStroke(4, Color.parseColor(seatSelectionPresenter.getBusDetails().getNudges().getBorderColor()));
                        }
                    }
                }


                if (busDetailsPagerAdapter.getCount() != 0) {
                    if (selectedBus != null) {
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusDetailsAmenitiesPhotoEvent(selectedBus);
                    }
                    busDetailTabLayout.setVisibility(View.VISIBLE);
                    mInfoPager.setAdapter(busDetailsPagerAdapter);
                    busDetailTabLayout.setSelected(false);
                    ArrayList<String> tabNames = new ArrayList<>();
                    for (int i = 0; i < busDetailsTabHolders.size(); i++) {
                        BusDetailsTabHolder busDetailsTabHolder = busDetailsTabHolders.get(i);
                        int tabNameResId = busDetailsTabHolder.getTabNameResId();
                        int selectedTabIcon = busDetailsTabHolder.getSelectedTabIcon();
                        View view = LayoutInflater.from(this).inflate(R.layout.bus_details_custom_tab_view, null);
                        final TextView tabTitle = view.findViewById(R.id.tab_title);
                        final TextView ivNewTag = view.findViewById(R.id.new_tag);
                        // The primo icon id shows the Lottie animation instead of a static logo.
                        if (selectedTabIcon == R.drawable.ic_logo_primo_srp) {
                            view.findViewById(R.id.lottieAnimationView).setVisibility(View.VISIBLE);
                        } else {
                            final ImageView tabLogo = view.findViewById(R.id.tab_logo);
                            tabLogo.setVisibility(View.VISIBLE);
                            tabLogo.setImageResource(selectedTabIcon);
                        }
                        tabTitle.setText(getString(tabNameResId));
                        if (busDetailTabLayout.getTabAt(i) != null) {
                            busDetailTabLayout.getTabAt(i).setCustomView(view);
                            // Until safety images have been expanded once, the first tab shows a
                            // new tag; after that the title gets a leading newline instead.
                            if (i == 0 && busSafetyImageRequired && !SharedPreferenceManager.isSafetyBusDetailsExpanded()) {
                                ivNewTag.setVisibility(View.VISIBLE);
                            } else if (i == 0 && busSafetyImageRequired && SharedPreferenceManager.isSafetyBusDetailsExpanded()) {
                                tabTitle.setText("\n" + getString(tabNameResId));
                                ivNewTag.setVisibility(View.GONE);
                            }
                            busDetailTabLayout.setVisibility(View.VISIBLE);
                            busDeatilsBottomTabView.setVisibility(View.VISIBLE);
                        }
                        tabNames.add(busDetailsTabHolder.getTabName());
                    }
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendTabsAppearEvent(tabNames);
                    // This listener moves the pager and logs the tapped tab; the listener added
                    // next also scrolls the details to the section.
                    busDetailTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            assert tab != null;
                            mInfoPager.setCurrentItem(tab.getPosition());
                            RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendBusDetailTabsClickedEvent(SeatSelectionScreen.this.busDetailsTabHolders.get(tab.getPosition()).getTabName());
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }

                    });
                    // A tab also scrolls the details to its section (expanding a collapsed sheet first).
                    busDetailTabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendBusDetailScreenDisplayEvent();
                    try {
                        // Posted so the decision waits for layout: with the experiment on and at
                        // least one seat selected the sheet is shown, otherwise hidden.
                        mInfoBottomSheet.post(() -> {
                            if (isBusDetailsExperimentEnabled() && seatSelectionPresenter.getSelectedSeats().size() >= 1) {
                                setInfoBottomSheetVisibility(View.VISIBLE);
                            } else {
                                setInfoBottomSheetVisibility(View.GONE);
                            }
                        });
                    } catch (Exception e) {
                        setInfoBottomSheetVisibility(View.GONE);
                    }
                    if (isBusDetailsExperimentEnabled()) {
                        textBusDetailsPhotos.setVisibility(View.VISIBLE);
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        tvMoreAboutBus.setVisibility(View.GONE);
                        hotDealsNudgeView.setVisibility(View.GONE);
                        nudgeGenericView.setVisibility(View.GONE);
                        showMoreView.setVisibility(View.GONE);
                    } else {
                        textBusDetailsPhotos.setVisibility(View.GONE);
                        lottieAnimationView.setVisibility(View.GONE);
                        showMoreView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no tabs the sheet is hidden entirely.
                    mInfoBottomSheet.setVisibility(View.GONE);
                }
            }
            // These run on every call, even when the adapter already existed.
            if (MemCache.getFeatureConfig().isSeatLayoutBottomSheetEnabled()) {
                setInfoBottomSheetVisibility(View.VISIBLE);
            } else {
                btnMoreAbtBus.setVisibility(View.VISIBLE);
                updateSeatFareBreakup(View.GONE);
                busImageCount.setVisibility(View.GONE);
            }
        } else {
            if (seatSelectionPresenter != null && seatSelectionPresenter.getSelectedSeats().size() > 0) {
                displayFareBreakupLayout();
            }
        }
    }

    public final void showCampaignCoupon(String campaignCouponCode, String campaignCouponCodeDiscount) {
        // Shows the coupon code and an offer line with two formatted ranges: from 0 to the first
        // colon, and the appended discount. For "Offer: " plus "10%" the ranges are 0 to 5 and 7
        // to 10.
        hotDealsNudgeView.setVisibility(View.VISIBLE);
        TextView textViewNudge = (TextView) hotDealsNudgeView.getViewById(R.id.textViewNudgeCode);
        TextView textViewNudgeCodeTitle = (TextView) hotDealsNudgeView.getViewById(R.id.textViewNudgeCodeTitle);
        TextView textViewNudgeHead = (TextView) hotDealsNudgeView.getViewById(R.id.textViewNudge);
        ConstraintLayout unlockConstraintLayout = (ConstraintLayout) hotDealsNudgeView.getViewById(R.id.unlock);
        textViewNudge.setVisibility(View.VISIBLE);
        textViewNudgeCodeTitle.setVisibility(View.VISIBLE);
        textViewNudgeHead.setVisibility(View.GONE);
        unlockConstraintLayout.setVisibility(View.GONE);
        textViewNudgeCodeTitle.setText(campaignCouponCode);
        String validOffer = getString(R.string.nitro_offers_nudge_valid_offer);
        String validOfferWithDiscount = validOffer + campaignCouponCodeDiscount;
        HashMap<Integer, Integer> colorMap = new HashMap<>();
        int colonIndex = validOfferWithDiscount.indexOf(":");
        colorMap.put(0, colonIndex);
        colorMap.put(validOffer.length(), validOfferWithDiscount.length());
        textViewNudge.setText(Utils.getMultiFormattedText(this, validOfferWithDiscount, colorMap));
    }


    @Override
    public void navigateToVelreNiaActivity(
            String ticketId
    ) {
    // Opens VelreNiaV3Activity for the ticket id with Buddy_SHOULD_LAUNCH_HOME_PIP set to true.
    Intent intent = new Intent(
            SeatSelectionScreen.this,
            VelreNiaV3Activity.class
    );
    intent.putExtra("Buddy_SHOULD_LAUNCH_HOME_PIP",true);
    intent.putExtra("ticket_id", ticketId);

    startActivity(intent);

}

    public final void showNitroOffer(boolean isOpenTktSelected) {
        // Acts only when the bus has more than one eligible offer. A signed-in user with open
        // ticket or BP/DP required sees an offer code, a guest sees the unlock prompt, and any
        // other signed-in case hides the nudge.
        if (busData.getEligibleOffer() != null && !busData.getEligibleOffer().isEmpty()) {
            if (busData.getEligibleOffer().size() > 1) {
                hotDealsNudgeView.setVisibility(View.VISIBLE);
                TextView textViewNudgeCode = (TextView) hotDealsNudgeView.getViewById(R.id.textViewNudgeCode);
                TextView textViewNudgeCodeTitle = (TextView) hotDealsNudgeView.getViewById(R.id.textViewNudgeCodeTitle);
                TextView textViewNudge = (TextView) hotDealsNudgeView.getViewById(R.id.textViewNudge);
                ConstraintLayout unlock = (ConstraintLayout) hotDealsNudgeView.getViewById(R.id.unlock);
                String userType = AuthUtils.isUserSignedIn() ? "logged_in" : "guest";
                if (AuthUtils.isUserSignedIn() && (isOpenTktSelected || isBpDpRequired)) {
                    textViewNudgeCode.setVisibility(View.VISIBLE);
                    textViewNudgeCodeTitle.setVisibility(View.VISIBLE);
                    textViewNudge.setVisibility(View.GONE);
                    unlock.setVisibility(View.GONE);
                    // The index depends on whether offer 0 is the fallback: fallback first gives 1
                    // for open ticket and 0 otherwise, and a non-fallback first gives 0 for open
                    // ticket and 1 otherwise.
                    Integer offer_index = busData.getEligibleOffer().get(0).isFallback() ? (isOpenTktSelected ? 1 : 0) : (isOpenTktSelected ? 0 : 1);
                    textViewNudgeCodeTitle.setText(busData.getEligibleOffer().get(offer_index).getOfferCode());
                    String htmlText = getString(R.string.nitro_offers_nudge_valid_offer);
                    String formattedText = htmlText + busData.getEligibleOffer().get(offer_index).getOfferDiscount()+"";
                    HashMap<Integer, Integer> formatRanges = new HashMap<>();
                    // Formatted ranges are the text up to the first colon and the discount
                    // appended after the base string.
                    formatRanges.put(0, formattedText.indexOf(":"));
                    formatRanges.put(htmlText.length(), formattedText.length());
                    textViewNudgeCode.setText(Utils.getMultiFormattedText(this, formattedText, formatRanges));
                    String eventLabel = busData.getEligibleOffer().get(offer_index).getOfferCode();
                    RBAnalyticsEventDispatcher.getInstance().getNitroEventsEvents().sendNitroSeatEvents("SL load offer shown",userType + "_" + eventLabel);
                } else if (!AuthUtils.isUserSignedIn()) {
                    textViewNudgeCode.setVisibility(View.GONE);
                    textViewNudgeCodeTitle.setVisibility(View.GONE);
                    textViewNudge.setVisibility(View.VISIBLE);
                    unlock.setVisibility(View.VISIBLE);
                    // Guests see the non-fallback offer's discount: index 1 when offer 0 is the
                    // fallback, else 0.
                    int offer_index = busData.getEligibleOffer().get(0).isFallback() ? 1 : 0;
                    String htmlText = getString(R.string.nitro_offers_nudge_unlock_offer_1) + busData.getEligibleOffer().get(offer_index).getOfferDiscount() + getString(R.string.nitro_offers_nudge_unlock_offer_2);
                    HashMap<Integer, Integer> unlockRanges = new HashMap<>();
                    unlockRanges.put(getString(R.string.nitro_offers_nudge_unlock_offer_1).length(), (getString(R.string.nitro_offers_nudge_unlock_offer_1) + busData.getEligibleOffer().get(offer_index).getOfferDiscount()).length());
                    textViewNudge.setText(Utils.getMultiFormattedText(this, htmlText, unlockRanges));
                    // Marks BP/DP as required so the next signed-in call shows a code.
                    isBpDpRequired = true;
                    RBAnalyticsEventDispatcher.getInstance().getNitroEventsEvents().sendNitroSeatEvents("SL load offer shown",userType+"_NA");
                } else {
                    hotDealsNudgeView.setVisibility(View.GONE);
                    textViewNudgeCode.setVisibility(View.GONE);
                    textViewNudgeCodeTitle.setVisibility(View.GONE);
                    textViewNudge.setVisibility(View.GONE);
                    unlock.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the unlock login: on success a Nitro route hides the nudge, rechecks offer
        // validity and redraws the hot-deals header. 99 goes to the bus details fragment. 97 comes
        // back from images opened for rating: the sheet is resized and, outside the experiment,
        // expanded after layout.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if(seatSelectionPresenter.isNitroRoute()) {
                    RBAnalyticsEventDispatcher.getInstance().getNitroEventsEvents().sendNitroSeatEvents("SL offer login success", "NA");
                    hotDealsNudgeView.setVisibility(View.GONE);
                    seatSelectionPresenter.getOfferValidity();
                }
                if(seatSelectionPresenter.isNitroRoute()&&seatSelectionPresenter.getSeatLayoutData()!=null &&seatSelectionPresenter.getSeatLayoutData().getRedDealMeta()!=null) {
                    setUpHotDealsHeaderView(seatSelectionPresenter.getSeatLayoutData().getRedDealMeta(),seatSelectionPresenter.getSeatLayoutData().getNitroType());
                }
            }
        }
        if (requestCode == 99) {
            // Forwards the result to the adapter's bus details fragment, so the adapter must
            // already be built.
            busDetailsPagerAdapter.getBusDetailsFragment().onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 97) {
            try {
                resizeInfoBottomSheet();
                mInfoBottomSheet.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!SeatSelectionScreen.isBusDetailsExperimentEnabled()) {
                            bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                });
            } catch (Exception e) {
                L.e(e);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAutoSeatSelectSuccess(AutoSeatSelectionResponse autoSeatSelectionResponse) {
        // Hands the auto-selected seats to busBookingFlow along with the banner flag from
        // hasBanner.
        busBookingFlow.onAutoSeatSelect(autoSeatSelectionResponse, SeatSelectionScreen.this,hasBanner());
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: a deep link or task root reopens search results, a round-trip
        // flow not in selection does the same, and pass redemption turns on auto seat selection.
        // An expanded sheet is collapsed instead of leaving. With previous_total present the
        // screen stays; otherwise back is logged and the screen finishes with a slide.
        Bundle b = getIntent().getExtras();
        if ((b != null && getIntent().hasExtra("is_from_dynamic_deeplink")) || isTaskRoot()) {
            navigateToSrpScreen(true);
        }
        if (b != null && getIntent().hasExtra("isRoundTripFlow") && !BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
            navigateToSrpScreen(false);
        }
        if (bookingDataStore != null && bookingDataStore.isPassRedemption()) {
            bookingDataStore.setAutoSeatSelection(true);
        }
        if (mInfoBottomSheet != null && bottomSheetBehavior != null && bottomSheetBehavior.getState() == ViewPagerBottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
            // Removes any dim left behind by the expanded sheet.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            return;
        }
        if (getIntent().hasExtra("previous_total")) {
            return;
        } else {
            ET.trackBackButtonEvent();
        }
        finish();
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Without layout data the switch is reverted and nothing else runs. Checking it clears any
        // selected seats on the presenter, the store and both decks; then the flag is saved to the
        // right store and the layout is reset and fetched again.
        if(seatSelectionPresenter.getSeatLayoutData()==null) {
            ladiesToggle.setChecked(!isChecked);
            return;
        }
        if (isChecked) {
            if (seatSelectionPresenter.getSelectedSeats().size() > 0){
                seatSelectionPresenter.clearSeatSelection();
                bookingDataStore.getSelectedSeats().clear();
                if (lowerDeckView != null) {
                    lowerDeckView.clearSelectedSeats();
                }
                if (upperDeckView != null) {
                    upperDeckView.clearSelectedSeats();
                }
            }
        }
        ladiesToggle.setText(isChecked ? getString(R.string.normal_seat) : getString(R.string.single_ladies_seat));
        // The round-trip store gets the flag during round-trip selection; otherwise the singleton
        // does.
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
            BookingDataStore.getRoundTripBookingDataStore().setSingleLadiesAvail(ladiesToggle.isChecked());
        } else {
            BookingDataStore.getInstance().setSingleLadiesAvail(ladiesToggle.isChecked());
        }
        resetSeatLayout();
        BookingDataStore.getInstance().getSelectedSeats().clear();
        seatSelectionPresenter.fetchFreshSeatLayout();
        // After the reset, selected seats decide the sheet: any seat hides it, none leaves it
        // collapsed and non-hideable.
        if(seatSelectionPresenter.getSelectedSeats().size()>0){
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
        } else {
            bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior.setHideable(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the singleton store from saved state and sends the seat layout open analytics;
        // an analytics failure is ignored.
        super.onCreate(savedInstanceState);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // averageRating receives the display width in pixels here.
        averageRating = displaymetrics.widthPixels;
        BookingDataStore.getInstance().handleOnRestoreSavedInstance(savedInstanceState);
        try {
            sendSeatLayoutAnalytics();
        } catch (Exception ignored) {
        }
        HashMap<String, String> map = new HashMap<>();
        if (BookingDataStore.getInstance() != null && BookingDataStore.getInstance().getSelectedBus() != null) {
            map.put("operatorName", BookingDataStore.getInstance().getSelectedBus().getTravelsName());
            map.put("flexiAvailable", BookingDataStore.getInstance().getSelectedBus().isFlexiOp() ? "Yes" : "No");
        }
    }

    @Override
    public void onDestroy() {
        // Releases drawables under the parent view, cancels pending presenter requests and frees
        // its resources; pass-in-funnel state is cleared after the superclass teardown.
        Utils.unBindDrawables(findViewById(R.id.parent_view));
        if (seatSelectionPresenter != null) {
            seatSelectionPresenter.cancelRequest();
            seatSelectionPresenter.clearResources();
        }
        super.onDestroy();
        if (bookingDataStore != null) {
            bookingDataStore.cleanPassInFunnelState();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent reuses this instance: the current layout is emptied and loaded again.
        super.onNewIntent(intent);
        resetSeatLayout();
        loadSeatLayout();
    }

    @Override

    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        /**
         * Handle the image wrapper alpha value on scrolling
         */
        float maxScroll = appBarLayout.getTotalScrollRange();

        // percentage = (range + offset) × 100 / range and alpha = percentage / 100 − 0.5. With
        // range 400, offset 0 gives 0.5, offset −100 gives 0.25 and offset −160 gives 0.1, the
        // point where the header hides and the collapsed title shows.
        float percentage = (maxScroll + verticalOffset) * 100 / maxScroll;
        toolBarImgWrapper.setAlpha(percentage / 100 - 0.5f);

        /**
         * Handle the toolbar header block and other image details block visibility
         * Handle the details in header view visibility conditioned on the toolbar visibility
         */
        if (toolBarImgWrapper.getAlpha() <= 0.1f) {
            toolBarImgWrapper.setVisibility(View.INVISIBLE);
            busImageCount.setVisibility(View.INVISIBLE);
            nonRefundTag.setVisibility(View.INVISIBLE);
            upcomingBp.setVisibility(View.INVISIBLE);
            if(!Utils.isNewRedDealsSRPV4Enabled()&&!MemCache.getFeatureConfig().isSeatColoringEnabled())
                headerV3View.setVisibility(View.INVISIBLE);
            else
                headerV4View.setVisibility(View.INVISIBLE);
            collaspedTitle.setVisibility(View.VISIBLE);
            if (hasServiceName) {
                collaspedSubtitle.setVisibility(View.VISIBLE);
            }
            // While no seat is selected, collapsing the header also resizes the sheet and
            // collapses it after layout.
            if (MemCache.getFeatureConfig().getIsBusDetailsEnabled() && seatSelectionPresenter.getSelectedSeats().size() == 0) {
                mInfoBottomSheet.post(new Runnable() {
                    @Override
                    public void run() {
                        resizeInfoBottomSheet();
                        bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
                    }
                });
            }

        } else {
            toolBarImgWrapper.setVisibility(View.VISIBLE);
            if (isAnyBusImageAvailable() && !MemCache.getFeatureConfig().isSeatLayoutBottomSheetEnabled()) {
                if (btnMoreAbtBus.getText().equals(getString(R.string.get_back_seat))) {
                }
            }

            if (isAnyBusImageAvailable() && !MemCache.getFeatureConfig().isSeatLayoutBottomSheetEnabled() && isBusDetailsVisible)
                btnMoreAbtBus.setVisibility(View.VISIBLE);

            if(!Utils.isNewRedDealsSRPV4Enabled() &&!MemCache.getFeatureConfig().isSeatColoringEnabled())
                headerV3View.setVisibility(View.VISIBLE);
            else
                headerV4View.setVisibility(View.VISIBLE);
            busTitle.setVisibility(View.VISIBLE);
            collaspedTitle.setVisibility(View.INVISIBLE);
            if (hasServiceName) {
                collaspedSubtitle.setVisibility(View.INVISIBLE);
            }
            if (MemCache.getFeatureConfig().getIsBusDetailsEnabled() && seatSelectionPresenter.getSelectedSeats().size() == 0 && bottomSheetBehavior.getState() == ViewPagerBottomSheetBehavior.STATE_COLLAPSED) {
                mInfoBottomSheet.post(new Runnable() {
                    @Override
                    public void run() {
                        resizeInfoBottomSheet();
                    }
                });
            }
            // && binds tighter than ||, so the tag shows when isOpenTicketSelected is set, or when
            // the booking type is "2" without an upcoming BP.
            if (isOpenTicketSelected || seatSelectionPresenter.getBookingType().equals("2") && seatSelectionPresenter.getUpcomingBpName() == null) {
                nonRefundTag.setVisibility(View.VISIBLE);
            }
            if (seatSelectionPresenter.isLMBBookingFlow() && seatSelectionPresenter.getUpcomingBpName() != null) {
                upcomingBp.setVisibility(View.VISIBLE);
            }
        }

        // The offset is negative as the bar scrolls up, so −offset is the scrolled distance; 80 px
        // against a 150 px toolbar gives true.
        isDeckSwitched = -verticalOffset < collapseToolbar.getHeight();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Keeps the tab highlight on the page shown: 0 highlights the fare breakup tab, any other
        // page the offers tab.
        if (position == 0) {
            mFareBreakupTabText.setBackgroundResource(R.drawable.rb_tab_unselected_pressed_holo);
            mOfferTabText.setBackgroundResource(0);
        } else {
            mOfferTabText.setBackgroundResource(R.drawable.rb_tab_unselected_pressed_holo);
            mFareBreakupTabText.setBackgroundResource(0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPopupDismissed() {
        // Resets the fare footer to collapsed: tag false and the plus icon.
        ImageView fareBreakupIcon = findViewById(R.id.fare_breakup_state);
        selectedSeatFareView.setTag(false);
        fareBreakupIcon.setImageDrawable(ContextCompat.getDrawable(SeatSelectionScreen.this, R.drawable.ic_plus_fare_breakup));
    }

    @Override
    public void onRedeemConfirmClicked() {
        seatSelectionPresenter.confirmOpenTicket();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The active store is restored before the superclass restores view state.
        getActiveBookingDataStore().handleOnRestoreSavedInstance(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Resets single ladies unless the screen reopened with an error while the singleton flag
        // was set. If layout data exists and the bus has seats or the no-seat-layout flag is off,
        // both decks are emptied and the presenter refreshes them.
        if ((getIntent().getExtras().getString("ERROR_MSG")) != null && BookingDataStore.getInstance().isSingleLadiesAvail()) {
            busBookingFlow.getBookingDataStore().setSingleLadiesAvail(true);
        } else if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
            BookingDataStore.getRoundTripBookingDataStore().setSingleLadiesAvail(false);
        } else {
            BookingDataStore.getInstance().setSingleLadiesAvail(false);
        }
        if (seatSelectionPresenter != null) {
            if (seatSelectionPresenter.getSeatLayoutData() != null && (busData.getIsSeatAvailable() || !MemCache.getFeatureConfig().isIdnNoSLEnabled())) {
                seatLayoutUpper.removeAllViews();
                seatLayoutLower.removeAllViews();
                seatSelectionPresenter.refreshSeatLayout();
            }
        }
        super.onResume();
        Utils.hideKeyboard(SeatSelectionScreen.this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getActiveBookingDataStore().handleOnSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSeatImagesClicked(int numberOfImages) {
        showSeatImagesInfo(numberOfImages);
    }

    @Override
    public void onStart() {
        // Reloads the seat bitmaps released in onStop and logs the screen name: "_C" with seat
        // progress, no suffix with the bottom-sheet flag, else "_B". EventBus registration follows
        // super and is undone in onStop, so seat events arrive only while the screen is started.
        bitmapUtils = BitmapUtils.getInstance();
        BitmapUtils.loadBitmaps();
        if (MemCache.getFeatureConfig().isSeatProgressEnabled()) {
            BusEvents.gaOpenScreen(this.getClass().getSimpleName() + "_C");
        } else {
            if(MemCache.getFeatureConfig().isSeatLayoutBottomSheetEnabled()){
                BusEvents.gaOpenScreen(this.getClass().getSimpleName());
            }else {
                BusEvents.gaOpenScreen(this.getClass().getSimpleName() + "_B");
            }
        }
        BusEvents.gaSearchVersionTrack(this.getClass().getSimpleName() + MemCache.getFeatureConfig().getBusSearchVersion());
        BusEvents.gaNetworkType(ConnectionClassManager.getInstance().getCurrentBandwidthQuality().name());
        FenbenorUtils.Companion.logEvent("SEATLAYOUT");
        super.onStart();
        registerForEventBus();
    }

    @Override
    public void onAddOnDetailsRemoved(int position){}

    @Override
    public void onAddonRemoved(@NotNull AddOnsData data) {

    }

    public final String formatImageCount(int count) {
        // Counts above 1 get the plural label; 0 and 1 both get the singular one.
        if (count > 1) {
            return count + getString(R.string.imagess);
        } else {
            return count + getString(R.string.image);
        }
    }

    public void openPanoramaActivity(Context context) {
        // Passes the panorama tag as the IMAGE extra; the context is cast to Activity for the
        // transition.
        Intent intent = new Intent(context, PanoramaViewActivity.class);
        intent.putExtra("IMAGE", (String) panorama.getTag());
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onStop() {
        // Clears and releases the shared bitmap cache, then stops EventBus delivery; onStart
        // obtains both again.
        if (bitmapUtils != null) {
            bitmapUtils.clearCache();
        }
        BitmapUtils.releaseInstance();
        super.onStop();
        unregisterForEventBus();
        BusEvents.gaOpenScreen(this.getClass().getSimpleName());
    }

    @OnClick({R.id.unlock, R.id.backButton, R.id.non_refund_tag, R.id.tv_know_more, R.id.offer_tab_text, R.id.fare_breakup_tab_text, R.id.btnDone, R.id.doneButton, R.id.ErrorMsgLayout, R.id.fare_breakup_state, R.id.panorama, R.id.more_abt_bus, R.id.expanded_toolbar_wrapper, R.id.images_count, R.id.info_window, R.id.seatInfoLayout, R.id.img_deals, R.id.textBookOpenTicket, R.id.lowerDeck, R.id.upperDeck})
    public void onViewPress(View v) {
        // Single click handler for all bound ids, dispatched by view id; each case acts
        // independently.
        switch (v.getId()) {
            case R.id.backButton:
                // In a round-trip flow that is not in selection, back goes to search results;
                // otherwise the screen just closes with a slide.
                if (getIntent().getExtras() != null && getIntent().hasExtra("isRoundTripFlow")) {
                    if (!BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection())
                        navigateToSrpScreen(false);
                    else {
                        finish();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
                break;
            case R.id.ErrorMsgLayout:
                setErrorLayoutVisiblity(View.INVISIBLE);
                finish();
                break;
            case R.id.fare_breakup_tab_text:
                v.setBackgroundResource(R.drawable.rb_tab_unselected_pressed_holo);
                mOfferTabText.setBackgroundResource(0);
                mFarePager.setCurrentItem(0);
                break;
            case R.id.offer_tab_text:
                v.setBackgroundResource(R.drawable.rb_tab_unselected_pressed_holo);
                mFareBreakupTabText.setBackgroundResource(0);
                mFarePager.setCurrentItem(1);
                break;
            case R.id.textBookOpenTicket:
                seatSelectionPresenter.bookOpenTicketClicked();
                break;
            case R.id.btnDone:
            case R.id.doneButton:
                // The store's discount list is cleared first; then the whole list is copied when
                // present, or one entry holding discountedFare when that is above 0, such as
                // [420.0].
                getActiveBookingDataStore().getDiscountedFaresList().clear();
                if (!discountedFares.isEmpty()) {
                    getActiveBookingDataStore().setDiscountedFaresList(discountedFares);
                } else if (discountedFare > 0) {
                    ArrayList<Float> discountedFaresList = new ArrayList<>();
                    discountedFaresList.add(discountedFare);
                    getActiveBookingDataStore().setDiscountedFaresList(discountedFaresList);
                }
                // GFT rebooking validates against the rebook data instead of taking the normal
                // done path.
                if (getIntent().hasExtra("is_gft_rebooking")) {
                    seatSelectionPresenter.validateSeatAndMoveToGFTScreen((RebookTicketStatusResponse) getIntent().getParcelableExtra("gft_rebook_data"));
                } else {
                    seatSelectionPresenter.triggerDone();
                }
                break;
            case R.id.non_refund_tag:
                final CancellationBottomSheet nonRefundBottomSheetV2 = new CancellationBottomSheet();
                nonRefundBottomSheetV2.show(this.getSupportFragmentManager(), "NonRefundBottomSheet");
                if (selectedBus != null) {
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendNonRefundableTapEvent(selectedBus.getSrc(), selectedBus.getDst(), selectedBus.getOperatorId().toString(), selectedBus.getRouteId().toString());
                }
                break;
            case R.id.tv_know_more:
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().childFareKnowMoreEvent();
                // The adult start age is minAdultAge when it equals maxChildAge + 1, otherwise
                // maxChildAge + 1, so for a maxChildAge of 12 it is 13 either way; both fares come
                // from the first fare list entry.
                AgeParams ageParams = seatSelectionPresenter.getSeatLayoutData().getP42().getAgeParams();
                if (ageParams != null) {
                    ChildFareCalloutBottomSheet childFareCalloutBottomSheet = ChildFareCalloutBottomSheet.newInstance(
                            ageParams.getMinChildAge(),
                            ageParams.getMaxChildAge(),
                            ageParams.getMinAdultAge() == ageParams.getMaxChildAge() + 1 ? ageParams.getMinAdultAge() : ageParams.getMaxChildAge() + 1,
                            seatSelectionPresenter.getSeatLayoutData().getFareList().get(0).getAmount(),
                            seatSelectionPresenter.getSeatLayoutData().getFareList().get(0).getChildFare()
                    );
                    childFareCalloutBottomSheet.show(getSupportFragmentManager(), "ChildFareCalloutBottomSheet");
                }
                break;
            case R.id.fare_breakup_state:
                ImageView fareBreakupStateIcon = findViewById(R.id.fare_breakup_state);
                // The tag must hold a Boolean; the fare setters put false there before any click.
                boolean isFareBreakUpExpanded = (boolean) selectedSeatFareView.getTag();
                if (isFareBreakUpExpanded) {
                    selectedSeatFareView.setTag(!isFareBreakUpExpanded);
                    seatFareBreakUpView.dismissFareBreakup();
                    fareBreakupStateIcon.setImageDrawable(ContextCompat.getDrawable(this, in.redbus.android.R.drawable.ic_plus_fare_breakup));
                } else {
                    selectedSeatFareView.setTag(!isFareBreakUpExpanded);
                    fareBreakupStateIcon.setImageDrawable(ContextCompat.getDrawable(this, in.redbus.android.R.drawable.ic_minus_fare_breakup));
                    // Expanding rebuilds the breakup with a fee row labelled service fee when a
                    // cap is set, otherwise convenience fee.
                    seatFareBreakUpView.initBusPricePloyDetailedFareBreakUp(
                            bookingDataStore.getSelectedSeats(),
                            this, new BusAdditionalFareInfo(maxConvenienceFee == 0 ? getString(R.string.convenience_fee) : getString(R.string.service_fee_updated), convenienceFee),
                            fareBreakupItems,
                            seatSelectionPresenter.getSeatLayoutData().getIsrbDisc(),
                            seatSelectionPresenter.getSeatLayoutData().getRbDiscAmt(),
                            getIntent().hasExtra("is_gft_rebooking"));
                }
                break;
            case R.id.more_abt_bus:
                // Opening resizes the sheet and collapses it after layout so it peeks; closing
                // makes it hideable and hides it, and the button text records which state applies.
                if (btnMoreAbtBus != null && btnMoreAbtBus.getText().equals(getResources().getString(R.string.more_abt_bus))) {
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendMoreAboutBusEvent();
                    btnMoreAbtBus.setText(R.string.get_back_seat);
                    if (bottomSheetBehavior != null) {
                        resizeInfoBottomSheet();
                        mInfoBottomSheet.post(new Runnable() {
                            @Override
                            public void run() {
                                // collapsed state
                                bottomSheetBehavior.setState(4);
                            }
                        });

                        setInfoBottomSheetVisibility(View.VISIBLE);
                    }

                } else {
                    btnMoreAbtBus.setText(R.string.more_abt_bus);
                    busImageCount.setVisibility(View.GONE);
                    bottomSheetBehavior.setHideable(true);
                    // hidden state
                    bottomSheetBehavior.setState(5);
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendGetBackToSeatEvent();

                }
                break;
            case R.id.expanded_toolbar_wrapper:
                if (!MemCache.getFeatureConfig().getIsBusDetailsEnabled()) {
                    openImages(false, false);
                }
                break;
            case R.id.images_count:
                openImages(false, false);
                break;
            case R.id.lowerDeck:
                // A tap on the deck already active does nothing; otherwise that deck is shown and
                // the radios are set to match.
                if (!seatSelectionPresenter.isLowerDeckClicked()) {
                    showLowerDeck();
                    lowerDeck.setChecked(true);
                    upperDeck.setChecked(false);
                }
                break;
            case R.id.upperDeck:
                if (!seatSelectionPresenter.isUpperDeckClicked()) {
                    showUpperDeck();
                    lowerDeck.setChecked(false);
                    upperDeck.setChecked(true);
                }
                break;
            case R.id.panorama:
                openPanoramaActivity(this);
                break;
            case R.id.info_window:
            case R.id.seatInfoLayout:
                // With seat colouring and at least one description carrying seat properties and an
                // image, the seat info strip replaces the legend button and the images sheet opens
                // at the first entry; otherwise a legend popup is built from the presenter's
                // layout data.
                if (MemCache.getFeatureConfig().isSeatColoringEnabled() && showSeatInfoLayout(deckList)) {
                    infoWindow.setVisibility(View.GONE);
                    seatInfoLayout.setVisibility(View.VISIBLE);
                    showSeatImagesInfo(View.VISIBLE);
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendBusInfoTapEvent();

                } else if (seatSelectionPresenter != null && seatSelectionPresenter.getSeatLayoutData() != null) {
                    final View viewGroup = View.inflate(this, R.layout.seat_info_layout, null);
                    GridView infoGrid = viewGroup.findViewById(R.id.info_gridview);
                    infoGrid.setAdapter(new SeatLayoutInfoAdapter(this, seatSelectionPresenter.getSeatInfoImages(), seatSelectionPresenter.getSeatInfoText()));
                    // Five columns when offer seats exist, else four.
                    if (seatSelectionPresenter.getSeatLayoutData() != null && seatSelectionPresenter.isOfferSeatPresent())
                        infoGrid.setNumColumns(5);
                    else
                        infoGrid.setNumColumns(4);
                    if (seatSelectionPresenter.isPDAvailable()) {
                        ListView priceList = viewGroup.findViewById(R.id.mobile_list);
                        priceList.setVisibility(View.VISIBLE);
                        PriceDescriptionAdapter pdAdapter = new PriceDescriptionAdapter(this,
                                seatSelectionPresenter.getPriceDescription());
                        priceList.setAdapter(pdAdapter);
                    }
                    // Popup width reaches from the left edge to 30 px short of the icon's right
                    // edge, for example x 900 plus width 96 gives 966.
                    final int popupWidth = (int) (infoWindow.getX() + infoWindow.getWidth() - 30.0F);
                    fareBreakupPopup = new PopupWindow(viewGroup, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    fareBreakupPopup.setFocusable(true);
                    fareBreakupPopup.setBackgroundDrawable(new ColorDrawable(0));
                    int[] location = new int[2];
                    infoWindow.getLocationOnScreen(location);
                    // Placed 30 px from the left and 3dp above the icon's bottom edge.
                    fareBreakupPopup.showAtLocation(viewGroup, Gravity.NO_GRAVITY, 30, location[1] + infoWindow.getHeight() - Utils.dp2px(3));
                    overlay.setVisibility(View.VISIBLE);
                    RBAnimationUtils.popup(viewGroup, 500, popupWidth).start();
                    fareBreakupPopup.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                    fareBreakupPopup.setOutsideTouchable(true);
                    final ViewTreeObserver observer = viewGroup.getViewTreeObserver();
                    if (observer.isAlive()) {
                        // Once laid out, the popup is resized to the measured content and the
                        // listener removes itself, so this runs once.
                        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int width = viewGroup.getMeasuredWidth();
                                int height = viewGroup.getMeasuredHeight();
                                fareBreakupPopup.update(width, height);
                                viewGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        });
                    }
                    // A touch disables clipping, resizes the popup and plays a click; returning
                    // false lets the touch still reach the popup.
                    fareBreakupPopup.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            fareBreakupPopup.setClippingEnabled(false);
                            fareBreakupPopup.update(viewGroup, popupWidth, viewGroup.getHeight());
                            v.playSoundEffect(SoundEffectConstants.CLICK);
                            return false;
                        }
                    });
                    fareBreakupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            overlay.setVisibility(View.GONE);
                        }
                    });
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendLegendTapEvent();
                }
                break;
            case R.id.img_deals:
                final SeatCard seatCard = seatSelectionPresenter.getDealsSeatCard();
                // No seat card means no popup.
                if (seatCard == null) {
                    break;
                }
                final View infoLayout = View.inflate(this, R.layout.deals_custom_dialog, null);
                TextView tvTitle = infoLayout.findViewById(R.id.text_title);
                tvTitle.setText(seatCard.getTt());
                TextView tvSubTitle = infoLayout.findViewById(R.id.text_sub_title);
                tvSubTitle.setText(seatCard.getSt());
                TextView tvDesc = infoLayout.findViewById(R.id.text_desc);
                tvDesc.setText(seatCard.getTxt());
                Button btnOk = infoLayout.findViewById(R.id.btn_ok);
                btnOk.setText(seatCard.getBtn());
                // The icon loads from the red deals base address plus the card's image id and
                // "_SL.svg"; the popup is shown without waiting for it.
                SvgLoader.Companion.parseSvgUrl(MemCache.getURLConfig().getRedDealsSRPBaseUrl()
                        + seatCard.getSi()
                        + "_SL.svg", new SvgLoader.SvgLoaderCallBack() {
                    @Override
                    public void onSuccess(@NonNull Bitmap bitmap) {
                        ImageView ivDetailIcon = infoLayout.findViewById(R.id.iv_detail_icon);
                        ivDetailIcon.setImageBitmap(bitmap);
                    }
                });
                final int mWidth = (int) (dealsInfoBtn.getX() + dealsInfoBtn.getWidth() - 30.0F);

                fareBreakupPopup = new PopupWindow(infoLayout, mWidth, ViewGroup.LayoutParams.WRAP_CONTENT,
                        true);
                fareBreakupPopup.setFocusable(true);

                int[] location = new int[2];
                dealsInfoBtn.getLocationOnScreen(location);
                fareBreakupPopup.showAtLocation(infoLayout, Gravity.NO_GRAVITY, 30, location[1] +
                        dealsInfoBtn.getHeight() - Utils.dp2px(3));
                overlay.setVisibility(View.VISIBLE);
                RBAnimationUtils.popup(infoLayout, 500, mWidth).start();

                fareBreakupPopup.setBackgroundDrawable(App.getContext().getResources().getDrawable(R.drawable.bg_charcoal_grey_rounded));
                fareBreakupPopup.setOutsideTouchable(true);

                final ViewTreeObserver observer = infoLayout.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int w = infoLayout.getMeasuredWidth();
                            int h = infoLayout.getMeasuredHeight();
                            fareBreakupPopup.update(w, h);
                            infoLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
                }
                fareBreakupPopup.setTouchInterceptor(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        fareBreakupPopup.setClippingEnabled(false);
                        fareBreakupPopup.update(infoLayout, mWidth, infoLayout.getHeight());
                        v.playSoundEffect(SoundEffectConstants.CLICK);
                        return false;
                    }
                });
                fareBreakupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        overlay.setVisibility(View.GONE);
                    }
                });

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fareBreakupPopup.dismiss();
                    }
                });
                break;
            case R.id.unlock:
                // Login uses request code 101, handled in onActivityResult; feature id 14 is added
                // when the login bottom sheet is enabled.
                Intent loginIntent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(this);
                if (MemCache.getFeatureConfig().isLoginBottomSheetEnabled()) {
                    loginIntent.putExtra("featureId", 14);
                }
                RBAnalyticsEventDispatcher.getInstance().getNitroEventsEvents().sendNitroSeatEvents("SL offer login tapped", "NA");
                startActivityForResult(loginIntent, 101);
                break;
            default:
                break;
        }
    }

    public void openImages(boolean showRatingDialog, boolean isImageSourceBusSafety) {
        // Opens the gallery only when operator or safety images exist; images from the
        // international system add the count and base URL, and with the rating dialog the result
        // returns on request code 97.
        if (isAnyBusImageAvailable()) {
            Intent intent = new Intent(this, MMRImagesActivity.class);
            intent.putExtra("bo_response", seatSelectionPresenter.getBoResponse());
            intent.putExtra("user_response", seatSelectionPresenter.getUserResponse());
            intent.putExtra("mmrTitle", busData.getTravelsName());
            intent.putExtra("SafetyBusImg", seatSelectionPresenter.getBoSafetyResponse());
            intent.putExtra("isBusSafetyImagesReq", isImageSourceBusSafety);
            intent.putExtra("globalSafetyImgArrayIndex", seatSelectionPresenter.globalSafetyImgArrayIndex);
            if (MemCache.getFeatureConfig().isImagesFromInternationalSystemEnabled()) {
                intent.putExtra("imageCount", busData.getP42().getBusImageCount());
                intent.putExtra("competeImageUrlWithoutIndex", seatSelectionPresenter.getBoImageUrlWithoutIndex());
            }
            if (showRatingDialog) {
                startActivityForResult(intent, 97);
            } else {
                startActivity(intent);
            }
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendOperatorPhotosAppearEvent("Clicked");
        }
    }

    // Round-trip selection keeps its own booking store.
    public final BookingDataStore getActiveBookingDataStore() {

        // Both the selection flag and the round-trip flow flag must be set; loadScreen checks only
        // the selection flag, so bookingDataStore can differ from this result.
        return (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()
                && BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled()) ?
                BookingDataStore.getRoundTripBookingDataStore() : BookingDataStore.getInstance();
    }

	public BusData secondaryBusData;



	@Override
	public void redirectToSearch() {

		// Shows an error toast, logs the load failure and reopens search results for the same
		// route and date, finishing this screen first.
		Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();



		Intent intent = new Intent(SeatSelectionScreen.this, Navigator.getSrpScreenClass());
		intent.putExtra("SOURCE", bookingDataStore.getSourceCity());
		intent.putExtra("DESTINATION", bookingDataStore.getDestCity());
		intent.putExtra("DOJ", bookingDataStore.getDateOfJourneyData());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendSeatLayoutLoadErrorEvent("UnableToLoadSeatLayout");

		SeatSelectionScreen.this.finish();
		startActivity(intent);


	}


	@Override
	public void setDiscountedFareText(SpannableStringBuilder offerFareSpannable) {
		fareTextView.setText(offerFareSpannable, TextView.BufferType.EDITABLE);
		// Pass redemption hides the fare right after it is set.
		if(getActiveBookingDataStore().isPassRedemption()){
			if(fareTextView != null)
				fareTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setFareBrkUpImageVisiblity(boolean visible) {
		mShowFareBreakupImgView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void reviewMetaResult(@Nullable ResultStatus resultStatus, @Nullable VReviewMetaDetails data) {

		// Success stores the meta. On failure the message prefers the response message, then the
		// error message, then "No Meta Found"; the raw text is logged, the default is replaced by
		// the localized not-found string, and the result goes to journeyDateText.
		if (resultStatus != null && (resultStatus.isSuccess())) {
			 this.reviewMetaDetails= data;

		} else {
			String message = "No Meta Found";


			if (resultStatus!=null){
				if (!TextUtils.isEmpty(resultStatus.getResponseMessage())) {
					message = resultStatus.getResponseMessage();
				} else if (!TextUtils.isEmpty(resultStatus.getErrorMessage())) {
					message = resultStatus.getErrorMessage();
				}
			}

			RBAnalyticsEventDispatcher.getInstance().getRatingReviewDisplayEvents().sendMetaErrorEvent(message);



			if (message.equals("No Meta Found")) {
				message = getResources().getString(R.string.reviews_not_found);
			}

			journeyDateText = message;



		}
	}

	@Override
	public void seatMetaInfoData(List<SeatMetaInfo> data) {
		// Acts only when some entry has seat images and a base URL: the seat info strip replaces
		// the legend button, and the categories and derived deck list are stored for price ploy
		// use.
		if (showInfoLayout(data)) {
			infoWindow.setVisibility(View.GONE);
			seatInfoLayout.setVisibility(View.VISIBLE);
			pricePloyCategories = data;
			deckList = seatSelectionPresenter.getSeatPricePloyData(data);
		}
	}

	@Override
	public void setErrorLayoutVisiblity(int visibility) {

	}

	@Override
	public void setErrorMessage(String message) {

	}

	@Override
	public void setActionBarTitle(int title) {

	}

	@Override
	public void setActionBarElevation(int elevation) {
		// Skipped when there is no support action bar.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setElevation(elevation);
		}
	}

	@Override
	public void setActionBarSubTitle(String subTitle) {
		setSubtitle(subTitle);
	}

	@Override
	public void setActionTextCaption(int seatCount) {

		// The plural form of the tickets label follows seatCount.
		textBookOpenTicket.setText(getString(R.string.quick_book) + " " + seatCount + " " +
                getResources().getQuantityString(R.plurals.tickets, seatCount));
	}

	@Override
	public void setBottomSheetAndAppBarForSEA() {

		// With expanded bus details and bus details both on, the header collapses and the sheet is
		// collapsed.
		if(MemCache.getFeatureConfig().isBusDetailsExpanded() && MemCache.getFeatureConfig().getIsBusDetailsEnabled()){

			appBarLayout.setExpanded(false);
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		}
	}


	@Override
	public void sendConfirmationScreenLaunchEvent() {

		RBAnalyticsEventDispatcher.getInstance().getOpenTicketEvents().sendConfirmationScreenLaunchEvent();
	}

	@Override
	public void setBackButtonOverRidenInSubClass(boolean sendNextButtonClickEvent) {
		backButtonOverRidenInSubClass = true;

	}


	@Override
	public void setOperatorAndVehicleNo(String operatorName, String vehicleNum) {
		// Shows operator and vehicle number separated by " | " in the open-ticket toolbar.
		findViewById(R.id.travelsVehicleNo).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.travelsVehicleNo)).setText(operatorName + " | " + vehicleNum);
	}

	@Override
	public void setPlaceHolderMessage(String content) {
		// Renders the HTML placeholder with clickable links, skipped for empty content or while a
		// GFT session is active.
		if (content != null && !content.isEmpty() && BookingDataStore.getInstance().getIsGftFlowSession().isEmpty()) {
			placeHolder.setVisibility(View.VISIBLE);
			placeHolder.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));
			placeHolder.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}


	@Override
	public void setBusDeckSelectionLayout(int visibility){
		busDeckSelectionLayout.setVisibility(visibility);
	}


	public final void loadSeatLayout() {
		// Creates the presenter and starts loading; a null journey date ends the screen instead.
		// Rating meta loads when the new rating display, or bus details outside open ticket, is
		// on. Campaign coupon extras go to the presenter, offer validity is checked for signed-in
		// Nitro or coupon cases, and the fetch uses the short-routes call when isFareLoading is
		// set.
		if(dateOfJourneyData == null){
			showSnackMessage(getString(R.string.oops_something_went_wrong));
			this.finish();
			return;
		}
		seatSelectionPresenter = new SeatSelectionPresenter(this, busData, dateOfJourneyData, genderTentativeFailureAction);
		if (MemCache.getFeatureConfig().getIsNewRatingReviewDisplayEnabled()
				|| (MemCache.getFeatureConfig().getIsBusDetailsEnabled()
				&& !isOpenTicketBooking())) {
			RatingReviewPresenterImpl presentor = new RatingReviewPresenterImpl().buildWith(new RatingReviewInteractor(new RatingReviewRepositoryImpl(getApplicationContext())));
			// An empty route id is sent when there is no bus.
			presentor.loadReviewMeta(busData != null ? busData.getRouteId().toString() : "", this, false);
		}

		seatSelectionPresenter.setCampaignCouponCode(getIntent().getExtras().getString("couponCodeSeatLayout"));
		seatSelectionPresenter.setCampaignCouponCodeDiscount(getIntent().getExtras().getString("couponCodeDiscountSeatLayout"));


		if (AuthUtils.isUserSignedIn() &&
				((busData != null && busData.isNitroFlow()) || (seatSelectionPresenter.getCampaignCouponCode() != null && seatSelectionPresenter.getCampaignCouponCodeDiscount() != null))) {
			seatSelectionPresenter.getOfferValidity();
		}

		if (isFareLoading){
			seatSelectionPresenter.fetchSeatLayoutResponseForSHortRoutes(isFareLoading,hasShortRouteOption,bpIdFromShortRoutes,dpIdFromShortRoutes);
		}else{
			seatSelectionPresenter.fetchSeatLayout();
		}


		ArrayList<SeatData> preSelectedSeats = getPreSelectedSeats();

		// Bus details are fetched only outside open ticket and when no seats were pre-selected.
		if(! isOpenTicketBooking() && (preSelectedSeats == null || preSelectedSeats.isEmpty()))
			seatSelectionPresenter.fetchBusDetails();
	}

	@Override
	public void setDiscountedCFFareBreakUp(String totalSeatFare, SpannableStringBuilder discountedFareBreakUpTxt, Float totalConvienceFee, String busId) {
		// GFT rebooking always shows a total of 0 in app currency, otherwise the discounted text;
		// the fee line is then recomputed, and the tag reset keeps the footer collapsed.
		selectedSeatFareView.setTag(Boolean.FALSE);
		if (getIntent().hasExtra("is_gft_rebooking")) {
			txtTotalPayable.setText(CurrencyUtils.INSTANCE.getCountryFareFormat("0", App.getAppCurrencyUnicode(), true));
		} else {
			txtTotalPayable.setText(discountedFareBreakUpTxt);
		}
		displayConvenienceFee(totalConvienceFee);
	}

	@Override
	public void setDiscountedNewUserPriceBreakup(String newUserOfferFareFareBreakUpTxt, String actualNewUserOfferFareFareBreakUpTxt) {

		// With seat colouring and legend on, the footer total gets the offer fare and the
		// struck-through actual fare; otherwise the main fare label does. GFT rebooking shows 0 in
		// the footer.
		if (MemCache.getFeatureConfig().isSeatColoringEnabled() && MemCache.getFeatureConfig().isShowSeatLegend()){

				selectedSeatFareView.setTag(Boolean.FALSE);
			if (getIntent().hasExtra("is_gft_rebooking")) {
				txtTotalPayable.setText(CurrencyUtils.INSTANCE.getCountryFareFormat("0", App.getAppCurrencyUnicode(), true));
			} else {
				txtTotalPayable.setText(CurrencyUtils.INSTANCE.getCountryFareFormat(newUserOfferFareFareBreakUpTxt, App.getAppCurrencyUnicode(), true));
			}
				txtStrikeThroughPrice.setVisibility(View.VISIBLE);
				txtStrikeThroughPrice.setText(CurrencyUtils.INSTANCE.getCountryFareFormat(actualNewUserOfferFareFareBreakUpTxt, App.getAppCurrencyUnicode(), true));
				txtStrikeThroughPrice.setPaintFlags(txtStrikeThroughPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}else {
			fareTextView.setText(CurrencyUtils.INSTANCE.getCountryFareFormat(newUserOfferFareFareBreakUpTxt, App.getAppCurrencyUnicode(), true));

			txtNewUserStrikeThroughPrice.setVisibility(View.VISIBLE);
			txtNewUserStrikeThroughPrice.setText(CurrencyUtils.INSTANCE.getCountryFareFormat(actualNewUserOfferFareFareBreakUpTxt, App.getAppCurrencyUnicode(), true));
			txtNewUserStrikeThroughPrice.setPaintFlags(txtNewUserStrikeThroughPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		}
	}

	@Override
	public void sendSlidToConfirmEvent() {

		RBAnalyticsEventDispatcher.getInstance().getOpenTicketEvents().sendSlidToConfirmEvent();
	}


	@Override
	public void sendSeatLayoutLaunchEvent(String source, String destination, String busId, String operatorId, String dateOfJourney) {
		RBAnalyticsEventDispatcher.getInstance().getOpenTicketEvents().sendSeatLayoutLaunchEvent(source,destination,busId,operatorId,dateOfJourney);

	}

	@Override
	public void setConvenienceFeeFareBreakUp(String totalSeatFareTxt, String totalSeatFareBreakUpTxt, Float totalConvienceFee, String busId) {
		// Same as the discounted variant but with a plain total text.
		selectedSeatFareView.setTag(Boolean.FALSE);
		if(getIntent().hasExtra("is_gft_rebooking"))
			txtTotalPayable.setText(CurrencyUtils.INSTANCE.getCountryFareFormat("0", App.getAppCurrencyUnicode(), true));
		else
			txtTotalPayable.setText(totalSeatFareBreakUpTxt);
		displayConvenienceFee(totalConvienceFee);
	}


	@Override
	public void setBusPassData(String busId, double busTotalFare, StaticOfferPoko offerPoko) {
		// Clears any earlier pass choice in the singleton store before opening the pass picker.
		BookingDataStore.getInstance().cleanPassInFunnelState();
		showBusPassSelectionDialog(busId, busTotalFare, offerPoko);
	}

	@Override
	public void setFareTextView(String fare) {
		fareTextView.setText(fare);
		if(BookingDataStore.getInstance().isPassRedemption()){
			if(fareTextView != null)
				fareTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setFareTextview(String fare) {
		// Parses the fare as a double and formats it; blank input is ignored and non-numeric input
		// throws NumberFormatException.
		if (fare != null && !fare.trim().isEmpty()) {
			String formattedFare = PriceFormatter.getInstance().getFormattedFare(Double.valueOf(fare).doubleValue(), true);
			fareTextView.setText(formattedFare);
		}
	}

	public final void setInfoBottomSheetVisibility(int visibility) {
		// Package buses keep the info sheet hidden but laid out
		if (busData.getPackageInfo() != null && busData.getPackageInfo().getId() > 0) {
			mInfoBottomSheet.setVisibility(View.INVISIBLE);
		} else {
			mInfoBottomSheet.setVisibility(visibility);
		}
	}

    @Override

	public void setMaxCF(Double maxConvenienceFee) {
		// Sets the cap used by displayConvenienceFee and by the fee label in the expanded breakup.
		this.maxConvenienceFee = maxConvenienceFee;
	}

	@Override
	public void setOfferFare(float discFare) {
		this.discountedFare = discFare;
	}


	@Override
	public void setLMRDPromoView(long rdId){
    	// Shows the last-minute promo only when promos-as-RD are on, the campaign is valid and one
    	// of its entries has type LASTMIN; the route details line is hidden then.
    	if(MemCache.getFeatureConfig().isShowRdAsPromo() && busData!= null && busData.getRBPCampaign()!= null && busData.getRBPCampaign().isValid()) {

			boolean isLastMinFareSet = false;
			if (busData != null && busData.getRBPCampaign() != null && busData.getRBPCampaign().getCmpgList() != null) {
				for (RBPCampaignDetails cmpg : busData.getRBPCampaign().getCmpgList()) {
					if (cmpg.getCampaignType() != null && cmpg.getCampaignType().equals("LASTMIN")) {
						isLastMinFareSet = true;
						break;

					}
				}
			}

			if (isLastMinFareSet) {
					lastMinPromoView.setVisibility(View.VISIBLE);
					LastMinutePromoComponentKt.setContent(lastMinPromoView, true, rdId);
					RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendRedDealLMRDBannerDisplayEvent();
					screenDetailsLayout.setVisibility(View.GONE);
			}else{
				lastMinPromoView.setVisibility(View.GONE);
			}
		} else {
			lastMinPromoView.setVisibility(View.GONE);
		}
	}


	@Override
	public void setRedDealPromoView(String promoDiscountText) {

		// With promos-as-RD on, a discount text and a valid campaign, the promo bar shows applied
		// and saved text joined by " ∙ ", and the text is kept on the presenter so
		// triggerSeatSelected and confirmNoSlSeats pass it to busBookingFlow; otherwise the text
		// is cleared and the bar hidden.
		if(MemCache.getFeatureConfig().isShowRdAsPromo() && promoDiscountText!=null && busData!= null && busData.getRBPCampaign()!= null && busData.getRBPCampaign().isValid()) {

			promoComponent.setVisibility(View.VISIBLE);

			CheaperThanCounterComponentKt.setContent(promoComponent, getString(R.string.promo_applied_text) + " \u2219 " + getString(R.string.saved_text, promoDiscountText));
			seatSelectionPresenter.setPromoDiscountText(promoDiscountText);
			promoComponent.addOnLayoutChangeListener(new VelreNiaLayoutChangeListener(this,1));
			RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendRedDealBannerDisplayEvent();
		} else {
			seatSelectionPresenter.setPromoDiscountText(null);
			promoComponent.setVisibility(View.GONE);
		}
	}

    /**
     * One entry of the recycler legend: icon, label and seat type code. As an inner class, each
     * instance holds a reference to the activity.
     */
    public class SeatLegend {
        public final int imageId;

        public final String legendName;
        public final String seatType;

        public SeatLegend(int imageId, String legendName, String seatType) {
            this.imageId = imageId;
            this.legendName = legendName;
            this.seatType = seatType;
        }

        public int getImageId() {
            return imageId;
        }

        public String getLegendName() {
            return legendName;
        }

        public String getSeatType() {
            return seatType;
        }
    }

    @Override
    public void setSelectedTab(int position) {
        if (busDetailTabLayout != null) {
            // Moves the tab indicator without selecting the tab, so the tab listeners do not fire.
            busDetailTabLayout.setScrollPosition(position, 0f, true);
        }
    }

    @Override
    public void setSingleSeatLadiesToggle(boolean isFemale) {
        ladiesToggle.setChecked(isFemale);
    }

    @Override
    public void setSeatSelectedTextView(String text) {
        seatsSelectedTextView.setText(text);

    }

    @Override
    public void setSeatTextView(String text) {
        seatsSelectedTextView.setText(text);
    }

    @Override
    public void setSeatLegends(List<String> legends) {
        // Builds the recycler legend when the bus has seats or the no-seat-layout flag is off. It
        // always starts with booked and selected entries and adds one per known code, skipping
        // unknown codes; ["SEATER","SLEEPER"] gives booked, selected, seater, sleeper. The header
        // margin is anchored below the legend container.
        if (busData.getIsSeatAvailable() || !MemCache.getFeatureConfig().isIdnNoSLEnabled()) {

            screenDetailsLayout.setVisibility(View.VISIBLE);
            infoWindow.setVisibility(View.GONE);

            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendEnhancedSLDisplayed();

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) seatSelectionHeaderMargin.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.sl_legend_container);
            seatSelectionHeaderMargin.setLayoutParams(lp);


            legendView.setVisibility(View.GONE);
            sl_legend_container.setVisibility(View.VISIBLE);

            Context context = getApplicationContext();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


            ArrayList<SeatLegend> legs = new ArrayList<>();
            String bookedString = getResources().getString(R.string.booked);
            SeatLegend legend = new SeatLegend(R.drawable.nor_bkd_seater_with_background, bookedString, "SEATER");
            legs.add(legend);
            String selectedString = getResources().getString(R.string.selected);
            SeatLegend legend2 = new SeatLegend(R.drawable.nor_std_seater_with_background, selectedString, "SEATER");
            legs.add(legend2);

            for (String legendSrc : legends) {
                switch (legendSrc) {
                    case "SEATER":
                        SeatLegend legend3;
                        String seaterString = getResources().getString(R.string.available_seater);
                        legend3 = new SeatLegend(R.drawable.nor_avl_seater_color, seaterString, "SEATER");
                        legs.add(legend3);
                        break;
                    case "LEGREST":
                        SeatLegend legend4;
                        String singleLegString = getResources().getString(R.string.single_legrest);
                        legend4 = new SeatLegend(R.drawable.nor_avl_legrest_color, singleLegString, "LEGREST");
                        legs.add(legend4);
                        break;
                    case "DLEGREST":
                        SeatLegend legend5;
                        String doubleLegString = getResources().getString(R.string.double_legrest);
                        legend5 = new SeatLegend(R.drawable.nor_avl_dlegrest_color, doubleLegString, "DLEGREST");
                        legs.add(legend5);
                        break;
                    case "CAPSEAT":
                        SeatLegend legend6;
                        String captainSeatString = getResources().getString(R.string.captain_seat);
                        legend6 = new SeatLegend(R.drawable.nor_avl_cseater_color, captainSeatString, "CAPSEAT");
                        legs.add(legend6);
                        break;
                    case "CAPSEATLEGREST":
                        SeatLegend legend7;
                        String clegrest = getResources().getString(R.string.captain_single_legrest);
                        legend7 = new SeatLegend(R.drawable.nor_avl_clegrest_color, clegrest, "LEGREST");
                        legs.add(legend7);
                        break;
                    case "CAPSEATDLEGREST":
                        SeatLegend legend8;
                        String cdlegrest = getResources().getString(R.string.captain_double_legrest);
                        legend8 = new SeatLegend(R.drawable.nor_avl_cdlegrest_color, cdlegrest, "CAPSEATDLEGREST");
                        legs.add(legend8);
                        break;
                    case "SLEEPER":
                        SeatLegend legend9;
                        String sleeper = getResources().getString(R.string.Sleeper);
                        legend9 = new SeatLegend(R.drawable.long_avl_highlight_min, sleeper, "SLEEPER");
                        legs.add(legend9);
                        break;
                }
            }
            Context viewContext = getViewContext();
            SeatLegendAdapter adapter = new SeatLegendAdapter(legs, viewContext);

            recyclerView_SL_legends.setAdapter(adapter);
            recyclerView_SL_legends.setLayoutManager(linearLayoutManager);
        } else {
            sl_legend_container.setVisibility(View.GONE);
        }
    }

    public boolean showInfoLayout(List<SeatMetaInfo> InfoList) {
        // True as soon as one entry has a non-empty seat image list and a non-empty image base
        // URL; null or empty input gives false.
        boolean flag = false;
        if (InfoList != null && !InfoList.isEmpty()) {
            for (int i = 0; i < InfoList.size(); i++) {
                if (InfoList.get(i).getFareDescriptionMediaData() != null && InfoList.get(i).getFareDescriptionMediaData().getSeatImageList() != null
                        && !InfoList.get(i).getFareDescriptionMediaData().getSeatImageList().isEmpty()
                        && InfoList.get(i).getImageBaseURL() != null && !InfoList.get(i).getImageBaseURL().isEmpty()) {
                    flag = true;
                    break;
                }
            }
        }

        return flag;
    }

    public boolean showSeatInfoLayout(List<SeatPricePloyDescriptionData> list) {
        // True as soon as one entry has a description, seat properties and an image link.
        boolean flag = false;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDescription() != null && list.get(i).getSeatProperties() != null
                        && list.get(i).getBusSeatImageLink() != null) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    @Override
    public void showGenericPromotionMsg(String message) {
        findViewById(R.id.textGenericPromotion).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.textGenericPromotion)).setText(Utils.getFormattedGenericPromotionMessage(message));
    }

    @Override
    public void showProgressBar() {

        String cancelText = getResources().getString(R.string.seat_recheck);

        // A new cancellable spinner dialog; cancelling calls onCancel on this activity.
        progressDialog = new ProgressDialog(this);
        progressDialog.setOnCancelListener(this);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(cancelText);
        progressDialog.show();
    }

    @Override
    public void showFareErrorAndFinish() {
        Toast.makeText(this, getString(R.string.unable_to_proceed_with_seat_selection), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showLowerDeck() {
        // Shows the lower deck, colours the radios by theme (dusky blue with V4 or seat colouring,
        // brand colour otherwise) and tells the presenter which deck is active, which the radio
        // clicks check.
        L.d("show lower deck");
        seatLayoutLower.setVisibility(View.VISIBLE);
        seatLayoutUpper.setVisibility(View.GONE);
        if (Utils.isNewRedDealsSRPV4Enabled() || MemCache.getFeatureConfig().isSeatColoringEnabled()) {
            lowerDeck.setBackgroundColor(ContextCompat.getColor(this, R.color.dusky_blue));
            lowerDeck.setTextColor(ContextCompat.getColor(this, R.color.white));
            upperDeck.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_e3));
            upperDeck.setTextColor(ContextCompat.getColor(this, R.color.steel_color));
        } else {
            lowerDeck.setBackgroundColor(ContextCompat.getColor(this, R.color.brand_color));
            lowerDeck.setTextColor(ContextCompat.getColor(this, R.color.white));
            upperDeck.setBackgroundColor(ContextCompat.getColor(this, R.color.l_grey));
            upperDeck.setTextColor(Color.BLACK);
        }

        seatSelectionPresenter.toggleDeckClicked(true, false);
    }

    @Override
    public void setSlidingPanelLayoutEnabled(boolean enabled) {
        mSeatSelectionBottomBarSliding.setSlidingEnabled(enabled);
    }

    @Override
    public void setUpChildFareCallout() {
        childFareConcessionView.setVisibility(View.VISIBLE);
        appBarLayout.setExpanded(false);
        // State 4 is collapsed.
        bottomSheetBehavior.setState(4);
    }

    @Override
    public void showConfirmationDialog() {
        OpenTktConfirmRedeemDialogFragment oftrd = new OpenTktConfirmRedeemDialogFragment();
        oftrd.show(getSupportFragmentManager(), "confirm_dialog");
    }

    @Override
    public void showBOImages(String szImgUrl, int imgCount) {
        // Spaces become %20 before Picasso loads the URL into the header background.
        szImgUrl = szImgUrl.replace(" ", "%20");
        findViewById(R.id.image_wrapper).setVisibility(View.VISIBLE);
        busImageCount.setText(formatImageCount(imgCount));
        Picasso.with(this).load(szImgUrl).fit().centerCrop().into((ImageView) findViewById(R.id.toolbar_background));
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendOperatorPhotosAppearEvent("Displayed");

    }

    @Override
    public void showHideNoSmokingRoomView(boolean isSmoking, boolean isRooom) {
        // Shown only with the amenity tag flag and at least one of the two, each display logged on
        // its own.
        if ((MemCache.getFeatureConfig().isShowSlAmenityPersuasionTag() && (isSmoking || isRooom))) {
            noSmokingRestRoomView.setVisibility(View.VISIBLE);
            NoSmokingRoomComponentKt.setContent(noSmokingRestRoomView, isSmoking, isRooom);
            if (isSmoking)
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendNoSmokingRoomDisplayEvent();
            if (isRooom)
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendNoRestRoomDisplayEvent();
        } else {
            noSmokingRestRoomView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLowRatedSnackIfApplicable() {
        // The low-rated path applies only to ungrouped buses rated above 0 and at most 2.75 with
        // the low-rated flag on: it logs an event and shows no deal message. A rating of 2.5 takes
        // that path, while 3.0 shows the deal message.
        if ((busData.isGroupedElement() || busData.getBusRating() == null || busData.getBusRating().getTotRt() <= 0)
                || ((busData.getBusRating().getTotRt() > 2.75) || !MemCache.getFeatureConfig().isLowRatedMsgEnabled())) {
            displayDealBusMsg();

        } else {
            BusEvents.gaLowRatedMessage();

        }


    }

    @Override
    public void showNonRefundableTagIfApplicable() {


        if (MemCache.getFeatureConfig().isRefundableMessageShown()) {
            mNonRefundableTextView.setVisibility(View.VISIBLE);
            // The text follows the layout's cancellation warning flag: non-refundable when set,
            // refundable otherwise.
            if (seatSelectionPresenter.getSeatLayoutData().isCancellationWarningMessageShown()) {
                mNonRefundableTextView.setText(getString(R.string.nonrefundable));
            } else {
                mNonRefundableTextView.setText(getString(R.string.refundable_seatlayout));
            }

        } else {
            mNonRefundableTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGif_ProgessBar() {
        mTravelQuoteHolder.startQuotes(this);
    }

    @Override
    public void setUpDealsInfoView(SeatCard seatCard) {
        dealsInfoBtn.setVisibility(View.VISIBLE);
        PicassoUtils.loadUrl(dealsInfoBtn, MemCache.getURLConfig().getRedDealsSRPBaseUrl() + seatCard.getSi() + "_SL.png");
    }

    @Override
    public void setUpHotDealsHeaderView(SeatLayoutHotDealsMeta seatLayoutHotDealsMeta, int hotDealResponseStatusCode) {

        // Status 1 with meta: a positive count shows the discount text and count, 0 shows
        // all-gone, and a negative count hides the header. Status 2 on nitroType 1 buses shows
        // all-gone; anything else hides it.
        TextView offerTextView = hotDealsLayout.findViewById(R.id.offerText);
        TextView seatCountTextView = hotDealsLayout.findViewById(R.id.seatCountText);

        if (seatLayoutHotDealsMeta != null && hotDealResponseStatusCode == 1) {
            hotDealsLayout.setVisibility(View.VISIBLE);
            if (seatLayoutHotDealsMeta.getSeatCount() > 0) {
                offerTextView.setText("Seats left at " + seatLayoutHotDealsMeta.getDiscountPer() + "% OFF:");
                seatCountTextView.setText("" + seatLayoutHotDealsMeta.getSeatCount());
                offerTextView.setVisibility(View.VISIBLE);
                seatCountTextView.setVisibility(View.VISIBLE);
            } else if (seatLayoutHotDealsMeta.getSeatCount() == 0) {
                seatCountTextView.setVisibility(View.GONE);
                showNitroAllSeatsGone(offerTextView);
            } else {
                hotDealsLayout.setVisibility(View.GONE);
            }

        } else if (hotDealResponseStatusCode == 2 && busData.getNitroType() == 1) {
            hotDealsLayout.setVisibility(View.VISIBLE);
            seatCountTextView.setVisibility(View.GONE);
            showNitroAllSeatsGone(offerTextView);
        } else {
            hotDealsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUpNitroOfferView(boolean showOffer) {
        // Same nudge choice as setupBusDetailsTabs, without the generic fallback.
        if (seatSelectionPresenter.shouldShowNitroOfferView()) {
            showNitroOffer(seatSelectionPresenter.isNitroOfferValid());
        } else if (seatSelectionPresenter.isNitroOfferValid() && seatSelectionPresenter.getCampaignCouponCode() != null
                && seatSelectionPresenter.getCampaignCouponCodeDiscount() != null) {
            showCampaignCoupon(seatSelectionPresenter.getCampaignCouponCode(), seatSelectionPresenter.getCampaignCouponCodeDiscount());
        }
    }

    @Override
    public void showOpenTktDialog(OpenTktEducateResponse openTktEducateResponse) {
        // Acts only with the BP offer flag and open ticket enabled. It scans the fare list for
        // minimum and maximum, starting the minimum at Integer.MAX_VALUE, and passes only the
        // minimum: [350, 500, 420] gives "350.0". An empty list leaves the minimum at
        // Integer.MAX_VALUE.
        if (isBpOfferShown && Utils.isOpenTicketEnabled()) {
            double maxFare = 0;
            double minFare = Integer.MAX_VALUE;
            for (double i : busData.getFareList()) {
                if (maxFare < i) {
                    maxFare = i;
                }
                if (minFare > i) {
                    minFare = i;
                }
            }
            SeatFlexibilitySelectionDialog.newInstance(openTktEducateResponse, String.valueOf(minFare))
                    .show(getSupportFragmentManager(), "SeatFlexibilityBottomSheet");

        }
    }

    @Override
    public void showRefundableTag(boolean isCancellationAllowed) {
        // Ignored when an upcoming BP exists; otherwise allowed cancellation hides the tag, and a
        // non-allowed one shows it, logs it and sets isOpenTicketSelected.
        if (seatSelectionPresenter.getUpcomingBpName() == null) {
            if (isCancellationAllowed) {
                nonRefundTag.setVisibility(View.GONE);
            } else {
                // non-refundable tag is shown for trip
                if (selectedBus != null) {
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendNonRefundableDisplayEvent(selectedBus.getSrc(), selectedBus.getDst(), selectedBus.getOperatorId().toString(), selectedBus.getRouteId().toString());
                }


                nonRefundTag.setVisibility(View.VISIBLE);
                isOpenTicketSelected = true;
            }
        }
    }

    @Override
    public void showOpenTicketErrorScreen() {
        finish();
    }

    @Override
    public void showSeatLayoutDeckToolTip(boolean isLowerDeck, boolean hasUpperDeck) {
        // the deck tooltip is shown at most twice
        if (SharedPreferenceManager.getSeatLayoutToolTipShownCount() < 2) {
            if (isLowerDeck) {
                showDeckTooltip(R.string.select_lower_deck, lowerDeck);
            } else {
                showDeckTooltip(R.string.select_upper_deck, upperDeck);
            }
            // The count rises by one per shown tooltip, so from the third call on nothing is
            // shown.
            SharedPreferenceManager.setSeatLayoutToolTipShownCount(SharedPreferenceManager.getSeatLayoutToolTipShownCount() + 1);
        }
    }

    public BookingDataStore mActiveBookingDataStore;

    public ViewPagerBottomSheetBehavior mBottomSheetBehavior;

    @Override
    public void showSnackBar(String statusMessage,String actionMessage,boolean isRescheduleSnackBack,boolean unlockSeatsButtonVisible,boolean isWalletNotUsedSnack) {
        // Snackbar styles in priority order: unlock seats, whose action also turns off the social
        // distancing message on both decks, then reschedule, then wallet not used, then plain.
        if(unlockSeatsButtonVisible) {
            RbSnackbar.displaySnackBarWithActionAtTopOfView(mFareBreakUpView, statusMessage, actionMessage,
                    R.color.refer_blue, R.color.wallet_yellow, R.color.white, new RbSnackbar.SnackActionListener() {
                        @Override
                        public void onSnackActionPerformed() {
                            RbSnackbar.dismiss();
                            if (lowerDeckView != null)
                                lowerDeckView.socialDistancingMsgRequired(false);
                            if (upperDeckView != null)
                                upperDeckView.socialDistancingMsgRequired(false);
                        }
                    });
        }else if(isRescheduleSnackBack) {
            RbSnackbar.displaySnackBarWithAction(mFareBreakUpView, statusMessage, actionMessage, view -> RbSnackbar.dismiss(), R.color.reschedule_bg, R.color.voucher_background_color, R.color.black_3e);
        }else if (isWalletNotUsedSnack){
            RbSnackbar.displaySnackBarWithActionAtTopOfView(mFareBreakUpView, statusMessage, actionMessage, R.color.refer_blue, R.color.voucher_background_color, R.color.black_3e, new RbSnackbar.SnackActionListener() {
                @Override
                public void onSnackActionPerformed() {
                    RbSnackbar.dismiss();
                }
            });
        }else {
            RbSnackbar.displaySnackBar(mFareBreakUpView, statusMessage, 0, R.color.voucher_background_color, R.color.black_3e);
        }
    }

    /**
     * Shows a seat-unavailable toast and restarts this screen.
     */
    @Override
    public void showToastAndFinishActivity() {
        // Restarting with the same intent reloads the screen with its original extras.
        Utils.showToast(getApplicationContext(), getString(R.string.seat_not_available_error));
        finish();
        startActivity(getIntent());
    }

    @Override
    public void startProgress() {

    }

    @Override
    public void stopInteraction(boolean state) {

    }

    /**
     * Shows message in custom layout for upcomingBP
     *
     * @param bpText upcoming BP with name
     */
    @Override
    public void showUpcomingBp(String bpText) {
        upcomingBp.setVisibility(View.VISIBLE);
        upcomingBp.setText(getResources().getString(R.string.lmb_upcoming_seat) + bpText);
    }

    @Override
    public void showUpperDeck() {
        // Mirror of showLowerDeck for the upper deck.
        L.d("show upper deck");

        seatLayoutLower.setVisibility(View.GONE);
        seatLayoutUpper.setVisibility(View.VISIBLE);
        if(Utils.isNewRedDealsSRPV4Enabled() || MemCache.getFeatureConfig().isSeatColoringEnabled()){
            lowerDeck.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_e3));
            lowerDeck.setTextColor(ContextCompat.getColor(this, R.color.steel_color));
            upperDeck.setBackgroundColor(ContextCompat.getColor(this, R.color.dusky_blue));
            upperDeck.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            lowerDeck.setBackgroundColor(ContextCompat.getColor(this, R.color.l_grey));
            lowerDeck.setTextColor(Color.BLACK);
            upperDeck.setBackgroundColor(ContextCompat.getColor(this, R.color.brand_color));
            upperDeck.setTextColor(ContextCompat.getColor(this, R.color.white));
        }



        seatSelectionPresenter.toggleDeckClicked(false, true);
    }


    @Override
    public void showUserImages(MMRUserResponse data, boolean collapsedToolbar) {
        // Returns early without image data. A collapsed header shows only the user image count;
        // otherwise operator images are added, so 4 user and 6 operator images show 10.
        if (data == null || (data != null && (data.getImageData() == null || (data.getImageData() != null && data.getImageData().size() <= 0)))) {
            return;
        }

        if (collapsedToolbar) {
            busImageCount.setText(formatImageCount(data.getImageData().size()));
        } else {
            if (data.getImageData() != null) {
                int size = data.getImageData().size();
                if (seatSelectionPresenter.getBoResponse() != null && seatSelectionPresenter.getBoResponse().getImagePath() != null) {
                    size = size + seatSelectionPresenter.getBoResponse().getImagePath().size();
                }
                busImageCount.setText(formatImageCount(size));
            }
        }
    }

    public final boolean hasBanner(){
        // True when bus details have a banner with id 1.
        if(seatSelectionPresenter.getBusDetails() != null && seatSelectionPresenter.getBusDetails().getBanners() != null && !seatSelectionPresenter.getBusDetails().getBanners().isEmpty()){
            for (int i=0;i<seatSelectionPresenter.getBusDetails().getBanners().size();i++){
                if (seatSelectionPresenter.getBusDetails().getBanners().get(i).getId()== 1){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void toggleRadioCheck(boolean lowerDeckChecked, boolean upperDeckChecked) {
        // lowerDeckChecked drives the lower deck and upperDeckChecked the upper deck.
        lowerDeck.setChecked(lowerDeckChecked);
        upperDeck.setChecked(upperDeckChecked);
    }



    @Override
    public void triggerSeatSelected() {
        // Saves the ladies flag, then for a reschedule refuses unless the seat count equals the
        // passenger count. When started for a result, GFT rebooking returns 20, a singleton seat
        // count mismatch warns and returns RESULT_OK, and the screen finishes; otherwise the
        // seats, layout, bus and promo text go to busBookingFlow.
        getActiveBookingDataStore().setSingleLadiesAvail(ladiesToggle.isChecked());
        CancellationReschedulableData reschedulableData = this.getIntent().getParcelableExtra("RESCHEDULEDATA");
        if (reschedulableData != null) {
            if (reschedulableData.getMPaxData().size() != seatSelectionPresenter.getSelectedSeats().size()) {
                Toast.makeText(this, getString(R.string.reschedule_error_seats), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (this.getCallingActivity() != null) {
            if (getIntent().hasExtra("is_gft_rebooking")) {
                setResult(20);
            } else if (BookingDataStore.getInstance().getSelectedSeats().size() != BookingDataStore.getInstance().getSelectedSeatsCount()) {
                Toast.makeText(App.getContext(), getString(R.string.seat_selected_warning), Toast.LENGTH_SHORT).show();
                setResult(Activity.RESULT_OK);
            }
            finish();
        }else {
            busBookingFlow.onSeatSelected(this, SeatLayoutDataV2.getSeatLayoutDataV2(seatSelectionPresenter.getSeatLayoutData()), seatSelectionPresenter.getSelectedSeats(),  busData, hasBanner(), seatSelectionPresenter.getBusDetails(), seatSelectionPresenter.getPromoDiscountText());
        }


        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public final void showBusPassSelectionDialog(String toolTip, double farePriceAmount, StaticOfferPoko staticOfferConfig) {

        // A missing busPass module starts the on-demand download screen; the dialog is added
        // either way, with commitAllowingStateLoss so adding it after state is saved does not
        // throw.
        if (!SplitManagerUtils.isModuleAvailable("busPass", this)) {
            Intent intent = new Intent(this, OnDemandModuleDownload.class);
            Bundle bundle = new Bundle();
            bundle.putString("moduleName", "busPass");
            bundle.putString("destination", null);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        SeatFlexibilityBusPassSelectionDialog seatFlexibilityBusPassSelectionDialog = new SeatFlexibilityBusPassSelectionDialog(this, toolTip, String.valueOf(farePriceAmount), staticOfferConfig);
        getSupportFragmentManager().beginTransaction().add(seatFlexibilityBusPassSelectionDialog, "BusPassInFunnelFlowBottomSheet").commitAllowingStateLoss();

    }


    public final void confirmNoSlSeats(int fare,HashMap hashMap){
        // Asks the presenter for seats and layout data built from the count and map, then hands
        // them to busBookingFlow like a normal selection.
        Pair<ArrayList<SeatData>, SeatLayoutData> pair = seatSelectionPresenter.getNoSlSeatsSelected(fare, boardingPointId, hashMap);
        busBookingFlow.onSeatSelected(this, SeatLayoutDataV2.getSeatLayoutDataV2(pair.getSecond()),pair.getFirst(), busData,  hasBanner(),seatSelectionPresenter.getBusDetails(), seatSelectionPresenter.getPromoDiscountText());
    }

    public final void sendSeatLayoutAnalytics() {
        // Sends the open and product-detail events. The product is named "src - dst", or for
        // pilgrimage packages "src/dst/<nights>N<days>D" such as "A/B/2N3D" with the package id in
        // place of the route id. Any missing store data throws inside the try and the events are
        // skipped.
        try {
            BookingDataStore busDataStore = getActiveBookingDataStore();
            String routeIdStr = busDataStore.getSelectedBus().getRouteId().toString();
            String srcCity = busDataStore.getSourceCity().getName();
            String dstCity = busDataStore.getDestCity().getName();
            String doj = busDataStore.getDateOfJourneyData().getDateOfJourney(1);
            PackageInfo packageInfo = busDataStore.getSelectedBus().getPackageInfo();
            boolean packageAvailable = packageInfo != null && packageInfo.getId() > 0 && MemCache.getFeatureConfig().isPilgrimagePackageEnabled();
            Bundle bundle = new Bundle();
            String productName = packageAvailable ? srcCity + "/" + dstCity + "/" + packageInfo.getNight() + "N" + packageInfo.getDay() + "D" : srcCity + " - " + dstCity;
            bundle.putString("name", productName);
            bundle.putString("id", packageAvailable ? "" + packageInfo.getId() : routeIdStr);
            bundle.putString("price", busDataStore.getSelectedBus().getMinfr().toString());
            bundle.putString("brand", busDataStore.getSelectedBus().getTravelsName());
            bundle.putString("category", packageAvailable ? "Packages" : busDataStore.getSelectedBus().getType());
            bundle.putString("variant", busDataStore.getDateOfJourneyData().getDateOfJourney(3));
            bundle.putString("currency", AppUtils.INSTANCE.getAppCurrencyName());
            bundle.putString("language", AppUtils.INSTANCE.getAppLanguage());
            ArrayList<Bundle> products = new ArrayList<>();
            products.add(bundle);
            RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().init(routeIdStr, srcCity, dstCity, doj);
            RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendSeatLayoutOpenEvent();
            RBAnalyticsEventDispatcher.getInstance().getEnhancedEcomEvents().sendProductDetailEvent();
            if (isReschedulable()) {
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendDateChangeSeatLayoutLaunch();
            }
        }catch (Exception e){}
    }

    public final ArrayList seatLegends = new ArrayList<>();

    public int currentPosition = 0;

    public final void addBusDetailsTab(int name, @DrawableRes int iconSelected, int id) {
        // The tab name is resolved now and its resource id kept for later lookups; id is the tab's
        // position.
        final BusDetailsTabHolder busDetailsTabHolder = new BusDetailsTabHolder();
        busDetailsTabHolder.setTabName(App.getContext().getString(name));
        busDetailsTabHolder.setSelectedTabIcon(iconSelected);
        busDetailsTabHolder.setTabId(id);
        busDetailsTabHolder.setTabNameResId(name);
        busDetailsTabHolders.add(busDetailsTabHolder);
    }

    public final void applyThemeColors(int colorIndex){
        // V4 or seat colouring uses white bars and the dark brand status bar; otherwise the
        // palette pair at colorIndex, which must be 0 to 5.
        if(Utils.isNewRedDealsSRPV4Enabled() || MemCache.getFeatureConfig().isSeatColoringEnabled()) {
            appBarLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            collapseToolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.brand_color_dark));
        }else {
            appBarLayout.setBackgroundColor(Color.parseColor(primaryColors[colorIndex]));
            collapseToolbar.setBackgroundColor(Color.parseColor(primaryColors[colorIndex]));
            getWindow().setStatusBarColor(Color.parseColor(colorPalette[colorIndex]));
        }
    }

    public final void setTextViewDrawable(TextView textView, @DrawableRes int left, int padding) {
        // Puts the drawable on the left at its intrinsic size, with 0 dp padding.
        Drawable drawable = AppCompatResources.getDrawable(textView.getContext(), left);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        textView.setCompoundDrawablePadding(Utils.dpToPx(0, textView.getContext()));
    }
}
