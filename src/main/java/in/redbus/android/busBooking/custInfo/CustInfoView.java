/*
 * Runs the passenger-details step of a bus booking. onCreate binds views, injects the presenter
 * and requests passenger form data, which comes back through callbacks such as onMpaxResponse,
 * inflateContactsLayout and showInsuranceList. Insurance, add-on, refund-guarantee and bus-pass
 * components report choices through listener methods that update shared fields (addOnsMap,
 * insuranceSelected2, addOnSelected, insuranceConsent, busPass); updateFareDisplay then recomputes
 * the total from BookingDataStore seats. Both proceed buttons reach onClick, which validates
 * contacts and passengers, applies terms, insurance and seat checks, builds a CustInfoData and
 * hands it to proceedWithCustInfo. State comes from BookingDataStore singletons and intent extras.
 */
package in.redbus.android.busBooking.custInfo;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.lorralin.core.entities.common.MPax;
import com.lorralin.core.entities.common.custinfo.AddOnsData;
import com.lorralin.core.entities.common.custinfo.AddonsResponse;
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko;
import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData;
import com.lorralin.core.entities.seat.CancelPolicyV2;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.LMBNudgeView;
import in.redbus.android.R;
import in.redbus.android.addon.AddOnTermsListner;
import in.redbus.android.addon.AddOnView;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.custInfo.template.MpaxCollectionView;
import in.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber;
import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.buspass.data.BusPassPoko;
import in.redbus.android.buspass.views.BusPassBottomSheet;
import in.redbus.android.buspass.views.ConfirmRedemptionBottomSheet;
import in.redbus.android.buspass.views.NewPassFunnelCustInfoView;
import in.redbus.android.buspass.views.PassCustInfoView;
import in.redbus.android.buspass.views.PassFunnelCustInfoView;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.CustInfoData;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.MPaxResponse;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.error.NetworkError;
import in.redbus.android.generalsubscription.GenericTextBoxCheckBoxView;
import in.redbus.android.insurance.InsuranceV2View;
import in.redbus.android.insurance.InsuranceV3View;
import in.redbus.android.insurance.InsuranceView;
import in.redbus.android.insurance.InsuranceViewIntegratorListener;
import in.redbus.android.mvp.network.SeatLayoutRequestBuilder;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.seatAssuranceView.SeatAssuranceView;
import in.redbus.android.view.RbSnackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import com.lorralin.core.entities.common.custinfo.AddonJourneyType;
import com.lorralin.core.entities.common.custinfo.AddonListingRequest;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.srp.search.RBPCampaignDetails;
import com.lorralin.core.utils.L;
import in.redbus.android.busBooking.custInfo.model.AddonInfo;
import in.redbus.android.buspass.common.ApiCallback;
import in.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response;
import in.redbus.android.buspass.communicator.BusPassHelper;
import in.redbus.android.data.objects.AddOnDetails;
import in.redbus.android.data.objects.GenericTextBoxCheckBoxModel;
import in.redbus.android.data.objects.OptinFeatureDetails;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.payment.KibanaLogger;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import android.content.Intent;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.core.entities.common.PhoneCode;
import in.redbus.android.App;
import in.redbus.android.analytics.bus.BCPGaEvents;
import in.redbus.android.busBooking.custInfo.template.MpaxView;
import in.redbus.android.events.BusEvents;
import in.redbus.android.insurance.InsuranceDetailsDialog;
import in.redbus.android.util.AuthUtils;
import android.util.Log;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.lorralin.core.entities.common.custinfo.AddonDetailsFareBreakUp;
import com.lorralin.core.utils.BusinessUnit;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;
import in.redbus.android.addonsVariantB.AddonsBottomSheet;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.busBooking.custInfo.model.OfferResponse;
import in.redbus.android.busBooking.searchv3.view.WebViewBottomSheet;
import in.redbus.android.data.objects.InsuranceData;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.util.Constants;
import in.redbus.android.util.animations.RBAnimationUtils;
import java.util.Arrays;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import butterknife.ButterKnife;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.orderdetails.OrderDetails;
import in.redbus.android.busBooking.custInfo.di.CustInfoSubModule;
import in.redbus.android.busBooking.seatLayoutBottomSheet.BusFeaturesFragment;
import in.redbus.android.busBooking.seatlayout.CheaperThanCounterComponentKt;
import in.redbus.android.busBooking.seatlayout.LastMinutePromoComponentKt;
import in.redbus.android.kotlinExtensionFunctions.CommonExtensionsKt;
import in.redbus.android.util.AccessibilityHelper;
import in.redbus.android.util.SharedPreferenceManager;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.view.MenuInflater;
import android.view.MenuItem;
import androidx.appcompat.app.AlertDialog;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.common.screens.web.WebViewV2Activity;
import in.redbus.android.communicator.SeatSelectCommunicator;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.paymentv3.common.FenbenorUtils;
import in.redbus.android.root.Model;
import in.redbus.android.root.TermAndCondActivity;
import in.redbus.android.util.PicassoUtils;
import android.graphics.Typeface;
import com.lorralin.core.entities.custinfo.MealTypeResponse;
import in.redbus.android.busBooking.travelProtection.TravelProtectionInfoActivity;
import in.redbus.android.util.PriceFormatter;
import android.graphics.Paint;
import com.lorralin.core.entities.custinfo.RTCValidations;
import com.lorralin.core.utils.currency.CurrencyUtils;
import in.redbus.android.busBooking.velrenia.ui.dialogs.AddonCheckedChangeListener;
import in.redbus.android.busBooking.custInfo.ui.theme.CustInfoCancelRescheduleBottomSheet;
import in.redbus.android.data.objects.seat.OOFareBreakUpData;
import in.redbus.android.data.objects.seat.RsPl;
import java.util.HashSet;

// Customer information screen of the bus booking flow.
public class CustInfoView extends TransactionalActivity implements CustomerInfoScreenInterface.View, View.OnClickListener, InsuranceViewIntegratorListener, TermsAndConditionsView.TextSpanClickListener, PassengersView.SavedPassengerSelectionListener, CoPassengerSelectionView.CoPassengerSelectionListener,
        MpaxPhoneNumber.PhoneNumberChangeListner, AddOnTermsListner, GenderErrorBottomSheetLayout.BottomSheetListener, AdditionalServicesView.AddonsCallback,
        CustInfoFareBreakup.FarebreakupCallback, PassCustInfoView.PassCustInfoEventListener, BusPassBottomSheet.PassSelectionCallBack, ConfirmRedemptionBottomSheet.ConfirmRedeemCallBack,
        AdditionalServicesDetailView.DetailsCallback {
    /**
     * Set to "4" in the static block below. onClick reads the first passenger's name from its pax
     * map under this same literal key when it fills userProfileData.
     */
    public static final String NAME;
    /**
     * Same literal as the key that onChange reads the chosen phone code from. The save-email step
     * in onClick also reads this key into prevEmail.
     */
    public static final String PHONE_CODE = "1000";
    /**
     * Key of the age entry in each passenger's pax map. onClick and validatePassengers parse that
     * entry with Integer.parseInt, so it has to hold digits.
     */
    public static final String AGE = "1";
    /**
     * onCreate only checks that the intent extras contain this key. Its value is never read; its
     * presence alone sets isFromDetailResumeCard.
     */
    public static final String IS_FROM_DETAIL_RESUME_CARD_KEY = "IS_FROM_DETAIL_RESUME_CARD";
    public static final int ID_GENDER = 2;
    public static final int MEAL = 69;
    /**
     * EMAIL and PHONE equal the numbers that onClick turns into the contact-data keys "5" and "6"
     * with String.valueOf, to read the email address and the phone number.
     */
    public static final int EMAIL = 5;
    public static final int PHONE = 6;
    public static final int NATIONALITY = 7;
    /**
     * Raw list set in onCreate to the selected SeatData list from BookingDataStore. Its size is
     * the passenger count used to multiply insurance fares and point extra fares. onClick declares
     * a local list of the same name holding Passenger objects, so inside onClick this field is
     * reached as this.passengers.
     */
    public ArrayList passengers;
    public BusData busData;
    /**
     * Copied from the response's insurance block in inflateCoPassengersLayout, only when both are
     * non-null. It is then passed to every passenger form.
     */
    public InsuranceVisibilityData insuranceVisibilityData;
    public SeatAssuranceView seatAssuranceView;
    /**
     * Set from the argument of enableTermsLayout before getActiveButton runs, so that call already
     * sees the bus-pass state when it picks a button.
     */
    public boolean isBusPassFlow;
    public CoPassengerSelectionView coPassengerSelectionView;
    /**
     * The passenger form that last asked for saved passengers in onSavedPassengerDataRequested.
     * onCoTravellerSelected fills this form, so it must be set before a co-traveller is picked.
     */
    public MpaxCollectionView mpaxCollectionView;
    /**
     * Add-ons response stored by getAddonResponse. proceedWithCustInfo asks the presenter for its
     * generic add-ons and reads its meta info for the add-ons sheet.
     */
    public AddonsResponse addonsResponse;
    /**
     * The top or the bottom terms card, chosen in onMpaxResponse from the terms position. It stays
     * null when the response has no such terms, which turns off the terms checkbox gate and makes
     * the opt-in false in onClick.
     */
    public CardView activeTncCard;
    public ConstraintLayout busPassInFunnelNote;
    public ContactsView contactsView;
    public PassCustInfoView passCustInfoView;
    /**
     * Selected add-ons, keyed by uuid, or by uuid plus "_" plus journey type in the
     * single-argument updatePrice. An entry is removed when its unit count drops to 0. The map is
     * created lazily by whichever callback first adds to it. updateFareDisplay, getAddOnInfoList
     * and the fare breakup panel all read it; a null map means no add-ons.
     */
    public HashMap addOnsMap;
    public PassengersView passengersView;
    /**
     * Injected in onCreate through the CustInfoSubModule component. Any use before that injection
     * call sees null.
     */
    @Inject
    CustomerInfoScreenInterface.Presenter presenter;
    @Inject
    DetailResumeSession detailResumeSession;
    public PassFunnelCustInfoView passFunnelCustInfoView;
    /**
     * Pass chosen in the bus-pass bottom sheet. onClick copies it into CustInfoData while
     * insuranceConsent is true.
     */
    public BusPassPoko.Pass busPass;
    public String serviceName;
    public CustInfoData custInfoData;
    public NewPassFunnelCustInfoView newPassFunnelCustInfoView;
    /**
     * Passenger-form response, stored at the start of onMpaxResponse. The insurance, terms,
     * consent, offer and validation code all read it, and several of those paths assume it has
     * already arrived.
     */
    public MPaxResponse paxResponse;
    /**
     * Promotion opt-in box added by inflatePromoSubscription. While it is null, onClick treats the
     * opt-in as unchecked and sends no promotion event.
     */
    public GenericTextBoxCheckBoxView genericTextBoxCheckBoxView;
    /**
     * Refund-insurance box added by onMpaxResponse when the response carries a refund guarantee.
     * While it is null, refundInsuranceSelected stays false in onClick.
     */
    public GenericTextBoxCheckBoxView genericTextBoxCheckBoxViewSecondary;
    public ArrayList pendingItems;
    /**
     * Terms consent box built by inflateTermsAndConditionLayout. When it exists and is unchecked,
     * onClick shows a toast and stops before any hand-off.
     */
    public GenericTextBoxCheckBoxView genericTextBoxCheckBoxViewThird;
    @BindView(R.id.addon)
    AddOnView addOnView;
    @BindView(R.id.additional_services_txt)
    TextView additionServiceTxt;
    public boolean isBusPass;
    @BindView(R.id.tnc_covid_bottom)
    CardView bottomSheetTncBottom;
    @BindView(R.id.tnc_covid_top)
    CardView bottomSheetTncTop;
    @BindView(R.id.image_copy)
    ImageView btnCopyOffer;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.text_condition_apply)
    TextView btnOfferConditions;
    @BindView(R.id.co_passenger_container)
    LinearLayout coPassengerContainer;
    @BindView(R.id.co_passenger_recycler_view)
    RecyclerView coPassengerRecyclerView;
    @BindView(R.id.switch_consent)
    SwitchCompat consent;
    @BindView(R.id.cust_info_scroll)
    ScrollView custInfoScroll;
    @BindView(R.id.customAppBarLayout)
    AppBarLayout customAppBarLayout;
    public String email;
    /**
     * Read from the "rgb_program_value" extra, default 0. Value 2 shows the blue banner in
     * onCreate. The value is passed to the booking flow on hand-off and on pass redemption.
     */
    public int flowType;
    public boolean fromOhdList;
    /**
     * Filled in onClick from one side of forcedSeatsByGender, then sent to seat selection by
     * onSeatChangeClicked.
     */
    public String allowedForcedSeats;
    @BindView(R.id.grp_offer_available)
    Group groupOfferView;
    /**
     * Primary passenger from the "rto_mpax_pre_data" extra, or rebuilt from the pass order during
     * redemption. When it is non-null, preFillContactsView uses its contact details and makes the
     * contacts view unclickable.
     */
    public MPax primaryPax;
    @BindView(R.id.item_hotdeals_nudge)
    @Nullable
    ConstraintLayout hodDealsNudges;
    public List listItems;
    @BindView(R.id.image_offer)
    ImageView imageOffer;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.insuranceV2View)
    InsuranceV2View insuranceV2View;
    @BindView(R.id.insuranceV3View)
    InsuranceV3View insuranceV3View;
    @BindView(R.id.insuranceview)
    InsuranceView insuranceview;
    /**
     * The running image-cycle runnable created by setHandler. It is removed from handler in
     * onStop, and before setAddOnImageDelay schedules a new one, so a new delay replaces the old
     * cycle.
     */
    public Runnable pendingRunnable;
    public AdditionalServicesView additionalServicesView;
    public TextView errorMessage;
    public AdditionalServicesDetailView additionalServicesDetailView;
    @BindView(R.id.lastMinPromoView)
    ComposeView lastMinPromoView;
    @BindView(R.id.lmbNextBpContainer)
    LMBNudgeView lmbNextBpContainer;
    public TextView extraChargesText;
    /**
     * Fare breakup panel. It is bound in onCreate for preselected full-screen add-ons, in
     * enableTermsLayout and in initAddOnsLayout; the amount-details click needs one of those to
     * have run.
     */
    public CustInfoFareBreakup fareBreakup;
    @BindView(R.id.otg_banner)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.imageView4)
    ImageView mConstraintLayoutImage;
    @BindView(R.id.tnc_bullet_points_container)
    LinearLayout mLinearLayoutTnc;
    @BindView(R.id.message)
    TextView message;
    public ConstraintLayout bookingPolicyLayout;
    /**
     * Its tag holds a Boolean expanded state, set to false wherever the view is bound. onClick
     * casts the tag, so the tag must be set before the first click.
     */
    public ConstraintLayout amountDetailsContainer;
    @BindView(R.id.new_switch_consent)
    SwitchCompat newConsent;
    @BindView(R.id.new_message)
    TextView newMessage;
    @BindView(R.id.new_user_card)
    @Nullable
    ConstraintLayout newUserCard;
    @BindView(R.id.newwhatsappconsent)
    RelativeLayout newWhatsAppConsent;
    /**
     * Bound to R.id.continueButton in onCreate, while continueButton is bound to
     * R.id.proceed_to_payment. getActiveButton chooses between the two.
     */
    public Button actionButton;
    public ImageView fareBreakupState;
    @BindView(R.id.offer_banner)
    ConstraintLayout offerBanner;
    @BindView(R.id.offer_callout_banner)
    ConstraintLayout offerCalloutBanner;
    @BindView(R.id.offerImg)
    ImageView offerImg;
    @BindView(R.id.offerTitle)
    TextView offerTitle;
    public Button continueButton;
    @BindView(R.id.parentFlexiTicketCard)
    ConstraintLayout parentFlexiTicketCard;
    @BindView(R.id.progress_container)
    LinearLayout progressContainer;
    /**
     * Bottom bar showing the total payable. enableTermsLayout shows it, and its visibility decides
     * whether the new-user strike price event is sent.
     */
    public ConstraintLayout bottomContainer;
    public TextView termsAndConditionalTitle;
    @BindView(R.id.refundGuarantee_inputCheckBox)
    AppCompatCheckBox refundGuarantee_inputCheckBox;
    @BindView(R.id.refundGuarantee)
    ConstraintLayout refundGuaranteelayout;
    @BindView(R.id.refund_promo_layout)
    LinearLayout refundPromoLineraLayout;
    @BindView(R.id.refundable_icon)
    AppCompatImageView refundableIcon;
    @BindView(R.id.refundableText)
    AppCompatTextView refundableText;
    @BindView(R.id.reschedulable_icon)
    AppCompatImageView reschedulableIcon;
    @BindView(R.id.reschedulableText)
    AppCompatTextView reschedulableText;
    public TextView termsAndConditionalSubTitle;
    public List genderSeatValues;
    @BindView(R.id.short_routes_include)
    CardView short_routes_view;
    public ConstraintLayout gftBannerContainer;
    @BindView(R.id.terms_and_condition_layout)
    LinearLayout termsAndConditionLayout;
    @BindView(R.id.text_offer_code)
    TextView textOfferCode;
    @BindView(R.id.text_subtitle)
    TextView textSubTitle;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_bookingPolicyInformation)
    AppCompatTextView text_bookingPolicyInformation;
    @BindView(R.id.text_bookingPolicylink)
    AppCompatTextView text_bookingPolicylink;
    @BindView(R.id.text_eta_timer)
    TextView text_eta_timer;
    @BindView(R.id.textView8)
    TextView text_hero_banner;
    @BindView(R.id.text_refundGuarantee_msg)
    AppCompatTextView text_refundGuarantee_msg;
    @BindView(R.id.view_booking_policy)
    AppCompatTextView text_view_booking_policy;
    @BindView(R.id.tnc_checkbox)
    CheckBox tncCheckbox;
    @BindView(R.id.tnc_content)
    TextView tncContentValue;
    @BindView(R.id.tnc_heading)
    TextView tncHeading;
    public TextView totalFare;
    public ConstraintLayout errorContainer;
    public TermsAndConditionsView termsAndConditionsView;
    @BindView(R.id.whatsappconsent)
    RelativeLayout whatsAppConsent;
    public Menu optionsMenu;
    /**
     * to show up the progress bar
     */
    public RelativeLayout progressLayout;
    public ScrollView contentScroll;
    /**
     * Period of the add-on image cycle in milliseconds. setAddOnImageDelay receives seconds, so 5
     * becomes 5000.
     */
    public int addOnImageDelay = 4000;
    /**
     * Created only in the short-route flow, when the bus is less than ten minutes away. Cancelled
     * in onDestroy.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * Starts from the feature flag. onAddonInsuranceError sets it true when it falls back to
     * passenger-form insurance and false otherwise. showInsuranceList fills an insurance view only
     * while it is false.
     */
    public boolean bcpEnabled = MemCache.getFeatureConfig().isBcpEnabled();
    /**
     * Handler bound to the looper of the thread that built the activity, which is the main thread
     * for activities. It runs the add-on image cycle.
     */
    public final Handler handler = new Handler();
    /**
     * insuranceConsent turns true when a bus pass is chosen and false in removePass; onClick uses
     * it to copy pass data, and proceedWithCustInfo uses it to skip the add-ons sheet.
     * calloutOfferEnabled is set by setupPassFunnel, isLoginRequired by getSinglePassData, and
     * dismissedFlag when the pass sheet returns RESULT_OK.
     */
    public Boolean insuranceConsent = false, calloutOfferEnabled = false, isLoginRequired = false, dismissedFlag = false;
    /**
     * Lets proceedWithCustInfo show the add-ons sheet once; the next proceed goes straight to the
     * booking flow.
     */
    public boolean addonsSheetShown = false;
    /**
     * Blocks a second login launch from the menu until onActivityResult or onLoginSuccess clears
     * it.
     */
    public boolean isOfferApplied = false;
    public ArrayList extraItems = null;
    /**
     * The two seat-rule flags come from intent extras and may be changed in
     * inflateCoPassengersLayout. addOnSelected tracks the legacy add-on checkbox. The
     * travel-protection and cover flags are copied into CustInfoData at proceed.
     */
    public boolean allowLadyNextToMale = false, fullScreenAddons = false, allowLadiesToBookDoubleSeats = true, insuranceSelected = false, addOnSelected = false, travelProtectionSelected = false, coverGeniusSelected = false;
    /**
     * addonInsuranceShown is true after add-on insurance is displayed, or when a refund guarantee
     * was shown at proceed; it goes into CustInfoData as the RAP shown flag. insuranceV3Available
     * is set by isRefundGuaranteeShownToUser.
     */
    public Boolean addonInsuranceShown = false, insuranceV3Available = false;
    /**
     * Null until the first isRGSelectedByUser call. That first call only stores the choice; later
     * calls also send the checked or unchecked event.
     */
    public Boolean isRefundGuaranteeSelected = null;
    public Boolean autoSeatSelected = false;
    /**
     * Set by setCancellationPolicy. When it is non-null, showBookingPolicy and
     * showRefundGuaranteeCard show the booking policy text and link.
     */
    public CancelPolicyV2 cancelPolicy = null;
    /**
     * Assigned in the constructor so they can be final. Each span forwards a fixed id to
     * onTextSpanClick.
     */
    public final ClickableSpan firstClickableSpan;
    public final ClickableSpan secondClickableSpan;
    public final ClickableSpan thirdClickableSpan;

    static {
        // Gets the same value that onClick uses as the name key.
        NAME = "4";
    }

    /**
     * Builds the three link spans and aliases them as bookingPolicySpan, privacySpan and
     * offerSpan, the names that inflateTermsAndConditionLayout uses.
     */
    public CustInfoView() {
        new SeatLayoutRequestBuilder();
        firstClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Id 8 is neither 1 nor 10, so onTextSpanClick titles the page with the terms
                // string.
                CustInfoView.this.onTextSpanClick(8);
            }
        };
        secondClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                CustInfoView.this.onTextSpanClick(1);
            }
        };
        thirdClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                CustInfoView.this.onTextSpanClick(10);
            }
        };
        // The terms text's <ts>, <pp> and <or> links use these spans (terms, privacy policy, operation regulation).
        bookingPolicySpan = firstClickableSpan;
        privacySpan = secondClickableSpan;
        offerSpan = thirdClickableSpan;
    }

    /**
     * Static, so a caller holding only the activity instance can scroll it. x stays 0 and values
     * is the vertical target.
     */
    public static void scrollCustInfoTo(CustInfoView view, int values) {
        view.custInfoScroll.smoothScrollTo(0, values);
    }

    /**
     * The user closed the pass sheet without choosing a pass. Clicking the action button runs
     * onClick as if proceed had been tapped.
     */
    @Override
    public void bottomSheetPassNotSelected() {
        actionButton.performClick();
    }

    /**
     * Marks a pass as chosen and makes it exclusive with other protection: the refund-guarantee
     * box is unchecked and locked, and the radio buttons of the active insurance view are
     * disabled. removePass reverses each step with the opposite flags.
     */
    @Override
    public void bottomSheetPassSelectedData(@org.jetbrains.annotations.Nullable BusPassPoko.Pass pass, @NotNull String selectedPosition, int resultCode) {
        insuranceConsent = true;
        busPassInFunnelNote.setVisibility(View.VISIBLE);
        busPass = pass;
        // Reads paxResponse, so this callback expects onMpaxResponse to have run.
        serviceName = paxResponse.getServiceName();

        refundGuarantee_inputCheckBox.setClickable(false);
        refundGuarantee_inputCheckBox.setChecked(false);

        if (additionalServicesView != null) {
            additionalServicesView.enableOrDisableTravelProtectionPlanAddon(true);
        }
        // The V2 insurance flag takes precedence over V3, and the legacy view is used when neither
        // flag is on.
        if (MemCache.getFeatureConfig().isInsuranceEnabled())
            insuranceV2View.disableOrEnableRadioButtons(false);
        else if (MemCache.getFeatureConfig().isInsuranceV3Enabled())
            insuranceV3View.disableOrEnableRadioButtons(false);
        else
            insuranceview.disableOrEnableRadioButtons(false);

        // RESULT_OK sets dismissedFlag, which makes onClick send the pass opt-in event at proceed.
        if (resultCode == RESULT_OK) {
            dismissedFlag = true;
        }
    }

    /**
     * Hands the boarding and dropping point change to the booking flow, passing whether the intent
     * marked the refund guarantee as available.
     */
    @Override
    public void changeBpDpListener() {
        busBookingFlow.onChangeBpDp(this,getIntent().getBooleanExtra("isRefundGuaranteeAvailable", false));
    }

    /**
     * Turns auto seat selection off, reopens seat selection with no gender error, then closes this
     * screen.
     */
    @Override
    public void changeSeatListener() {
        RBAnalyticsEventDispatcher.getInstance().getBusPassGaEvents().sendBusPassRedemptionSeatChangeClicked();
        BookingDataStore.getInstance().setAutoSeatSelection(false);
        onSeatChangeClicked(null,false);
        finish();
    }

    /**
     * Shows the first insurance whose citizenship is "MYS". With none, it calls hideInsurance,
     * which does nothing when a passenger form already holds valid insurance.
     */
    public void checkCriteriaForMalayInsuranceDisplay() {
        List<InsuranceDataPoko> insuranceDataToDISPLAY =
                filterInsuranceByCitizenship("MYS");
        if (insuranceDataToDISPLAY.isEmpty()) {
            hideInsurance();
        } else {
            insuranceview.setInsuranceData(insuranceDataToDISPLAY.get(0), this,  false);
            insuranceview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as the check above, but for citizenship "SGP".
     */
    public void checkCriteriaForSgpInsuranceDisplay() {
        List<InsuranceDataPoko> insuranceDataToDISPLAY =
                filterInsuranceByCitizenship("SGP");
        if (insuranceDataToDISPLAY.isEmpty()) {
            hideInsurance();
        } else {
            insuranceview.setInsuranceData(insuranceDataToDISPLAY.get(0), this,  false);
            insuranceview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps list order and skips entries with no citizenship. For entries with citizenship MYS,
     * none and SGP, asking for "SGP" returns a one-item list. Needs paxResponse with a non-null
     * insurance list.
     */
    public final ArrayList<InsuranceDataPoko> filterInsuranceByCitizenship(String citizenship) {
        ArrayList<InsuranceDataPoko> insuranceContainer = new ArrayList<>();
        for (int i = 0; i < paxResponse.insurance.insuranceData.size(); i++) {
            InsuranceDataPoko insuranceData = paxResponse.insurance.insuranceData.get(i);
            if ((insuranceData.getPolicyApplicableCitizenship() != null) && insuranceData.getPolicyApplicableCitizenship().equals(citizenship)) {
                insuranceContainer.add(insuranceData);
            }
        }
        return insuranceContainer;
    }

    /**
     * Uses the data that proceedWithCustInfo saved for redemption. The progress view is hidden on
     * success, on error and on network error alike.
     */
    @Override
    public void confirmRedemption() {
        CustInfoData data = redemptionCustInfoData;
        progressLayout.setVisibility(View.VISIBLE);
        busBookingFlow.onPassRedemptionConfirmation(this,data,busData.getPackageInfo(), flowType,getAddOnInfoList(),new ApiCallback<BusCreateOrderV3Response>() {
            @Override
            public void onSuccess(BusCreateOrderV3Response response) {
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String errorMessage) {
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNetworkError(String message) {
                progressLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Closes the co-passenger picker. onBackPressed calls it while the picker is visible.
     */
    public void dismiss(View view) {
        coPassengerSelectionView.setVisibility(View.GONE);
    }

    @Override
    public void enableCOtravellers() {
        passengersView.enableCoTravellers();
    }

    /**
     * The argument marks the bus-pass flow. The bottom bar appears in three cases: the in-funnel
     * add-on config, full-screen add-ons, or the int add-on config outside bus-pass flows. The
     * last case also binds the fare breakup views and their collapsed tag before the total is
     * drawn.
     */
    @Override
    public void enableTermsLayout(boolean today) {
        isBusPassFlow = today;
        termsAndConditionsView.setVisibility(View.VISIBLE);
        getActiveButton().setVisibility(View.VISIBLE);

        //In funnel Addon Enabled
        if (MemCache.getFeatureConfig().isInFunnelAddonEnabled()) {
            bottomContainer.setVisibility(View.VISIBLE);
            updateFareDisplay();
        } else if (fullScreenAddons) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else if (MemCache.getFeatureConfig().isIntAddOnEnabled() && !getIntent().getBooleanExtra("isBusPass", false) && !today) {
            fareBreakup = findViewById(R.id.fare_breakup_container);
            amountDetailsContainer = findViewById(R.id.amount_details_container);
            fareBreakupState = findViewById(R.id.fare_breakup_state);
            amountDetailsContainer.setTag(false);
            amountDetailsContainer.setOnClickListener(this);
            bottomContainer.setVisibility(View.VISIBLE);
            updateFareDisplay();
        }
        // report the event only when the new user strike price is applied and a discount amount is set
        if (bottomContainer.getVisibility() == View.VISIBLE && BookingDataStore.getInstance().isNewUserStrikePriceApplied() &&
                BookingDataStore.getInstance().getSeatLayoutData() != null && BookingDataStore.getInstance().getSeatLayoutData().getIsrbDisc() &&
                BookingDataStore.getInstance().getSeatLayoutData().getRbDiscAmt()!=0){
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoNewUserStrikeThroughPrice("Yes");
        }
    }

    /**
     * Passes the response's visibility data and fields straight to the legacy insurance view.
     */
    public void decideInsuranceVisibilityBasedOnIDType(int isVisible, InsuranceVisibilityData insuranceVisibilityData, String visibilityFields) {
        insuranceview.showOrHideInsuranceInfo(insuranceVisibilityData, isVisible, visibilityFields);
    }

    /**
     * Reads the "genericPromotion" extra; returns null when the intent lacks it.
     */
    @Override
    public GenericPromotion getGenericPromotion() {
        return getIntent().getParcelableExtra("genericPromotion");
    }

    @Override
    public void getAddonResponse(@Nullable AddonsResponse response) {
        addonsResponse = response;
    }

    /**
     * Returns to search without an error message and reports the error twice: once as a generic
     * error and once as the mpax error.
     */
    @Override
    public void onMpaxError(NetworkError error) {
        navigateToSrpWithError(Boolean.FALSE);
        RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoErrorEvent("mpax error");
        RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendMPAXError();
    }

    /**
     * The caller decides through value whether search shows the error message.
     */
    @Override
    public void onMpaxError(Boolean value) {
        navigateToSrpWithError(value);
        RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendMPAXError();
    }

    @Override
    public void showSnackMessage(String message) {
        RbSnackbar.displaySnackBarLong(findViewById(R.id.cus_info_container), message);
    }

    /**
     * Keys by uuid plus "_" plus journey type, so an add-on bought for both legs keeps two
     * entries: uuid A1 gives A1_ONWARD and A1_RETURN. Removal must go through this overload,
     * because the two-argument overload keys by uuid alone.
     */
    @Override
    public void updatePrice(@NotNull AddOnsData price) {
        if (this.addOnsMap == null) {
            this.addOnsMap = new HashMap();
        }

        // Zero units means deselected, so the entry is dropped rather than stored at zero.
        if (price.getUnitAdded() == 0) {
            this.addOnsMap.remove(price.getUuid() + "_" + price.getJourneyType());
        } else {
            this.addOnsMap.put(price.getUuid() + "_" + price.getJourneyType(), price);
        }

        updateFareDisplay();
    }

    @Override
    public void showSnackMessage(NetworkError error) {
        RbSnackbar.displaySnackBarLong(findViewById(R.id.cus_info_container),error.getErrorMessageOrDeafult(this));
    }

    /**
     * Keys by uuid alone, like the insurance callbacks, and refreshes the add-ons list before
     * redrawing the total.
     */
    @Override
    public void updatePrice(@NotNull AddOnsData price, boolean isForRefund) {
        if (this.addOnsMap == null) {
            this.addOnsMap = new HashMap();
        }

        if (price.getUnitAdded() == 0) {
            this.addOnsMap.remove(price.getUuid());
        } else {
            this.addOnsMap.put(price.getUuid(), price);
        }
        if(additionalServicesView!=null){
            additionalServicesView.notifyAdapter();
        }
        updateFareDisplay();
    }

    public ConstraintLayout constraintLayout;
    public TextView statusText;
    public TextView infoTextView;
    /**
     * Aliases of the first, second and third spans, set in the constructor.
     */
    public final ClickableSpan bookingPolicySpan;
    public final ClickableSpan privacySpan;
    public final ClickableSpan offerSpan;

    /**
     * Reads the operator and city ids from BookingDataStore, which must hold a selected bus and
     * both cities; city ids are cast to int. Registers this screen with the pass view and sets
     * isLoginRequired before the request, so onClick already demands login if a pass is chosen.
     * Success with data shows the first pass; either failure falls back to setupPassFunnel.
     */
    public void getSinglePassData() {
        int operatorId = BookingDataStore.getInstance().getSelectedBus().getOperatorId();
        int sourceCityId = (int) BookingDataStore.getInstance().getSourceCity().getCityId();
        int destCityId = (int) BookingDataStore.getInstance().getDestCity().getCityId();
        newPassFunnelCustInfoView.setUpPassInFunnelListener(this);

        isLoginRequired = true;
        BusPassHelper.Companion.getBusPassCommunicatorInstance().getSingleBusPassData(this, sourceCityId, destCityId, operatorId, new ApiCallback<BusPassPoko>() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.Nullable BusPassPoko busPassPoko) {
                if (busPassPoko != null) {
                    newPassFunnelCustInfoView.setVisibility(View.VISIBLE);
                    newPassFunnelCustInfoView.setPassData(busPassPoko.getPasses().get(0), paxResponse.getServiceName(),
                            paxResponse.getSource(), paxResponse.getDestination());
                    RBAnalyticsEventDispatcher eventDispatcher = RBAnalyticsEventDispatcher.getInstance();
                    eventDispatcher.getBusPassGaEvents().
                            sendBusPassNewCustInfoCallOutViewEvent(busPassPoko.getSourceName(),
                                    busPassPoko.getDestinationName());
                }
            }

            @Override
            public void onError(String error) {
                setupPassFunnel(paxResponse);
            }

            @Override
            public void onNetworkError(String error) {
                setupPassFunnel(paxResponse);
            }
        });
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Flattens the selected add-ons into AddonInfo entries. A null or empty map gives an empty
     * list. For boarding passes and add-ons where shouldShowInsuranceCard holds, the unit count becomes
     * the number of selected seats. For example, a display price of 30 with 3 seats totals 90.
     */
    public final ArrayList getAddOnInfoList() {
        ArrayList addOnInfoList = new ArrayList();

        if (addOnsMap != null && !addOnsMap.isEmpty()) {
            Set<Map.Entry<String, AddOnsData>> set = addOnsMap.entrySet();
            // Entries come out in HashMap order, so the list does not follow selection order.
            for (Map.Entry<String, AddOnsData> entry : set) {
                AddOnsData addOnsData = entry.getValue();
                float displayUnits = addOnsData.getUnitAdded();
                boolean perSeat = shouldShowInsuranceCard(addOnsData) || "BOARDING_PASS".equals(addOnsData.getType());   // as updateFareDisplay charges it
                if (perSeat)
                    displayUnits = BookingDataStore.getInstance().getSelectedSeats().size();
                float displayPrice = addOnsData.getDisplayPrice();
                float totalPrice = displayPrice * displayUnits;
                AddonInfo addonInfo = new AddonInfo(addOnsData.getUuid()
                        , addOnsData.getCityID()
                        , addOnsData.getType()
                        , addOnsData.getTitle()
                        , perSeat ? BookingDataStore.getInstance().getSelectedSeats().size() : addOnsData.getUnitAdded()
                        , 0L
                        , addOnsData.getDate()
                        , totalPrice
                        , addOnsData.getType()
                        , addOnsData.getExtra() != null ? addOnsData.getExtra().toString() : ""
                        , addOnsData.getConfiguredFor(), addOnsData.getVendorType()
                        , addOnsData.getJourneyType());

                addOnInfoList.add(addonInfo);
            }
        }

        return addOnInfoList;
    }

    /**
     * Does nothing when a passenger form holds valid insurance. Unlike hideInsurance, this chooses
     * only between the V2 and legacy views.
     */
    @Override
    public void hideAddonInsurance() {
        if (hasValidInsuranceInPassengers())
            return;
        if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
            insuranceV2View.setVisibility(View.GONE);
        } else {
            insuranceview.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAddons() {
        addOnView.setVisibility(View.GONE);
    }

    @Override
    public void hideFlexiOperatorCard() {
        parentFlexiTicketCard.setVisibility(View.GONE);
    }

    @Override
    public void hideGenericPromotionMsg() {

        View genericPromotionMsg = findViewById(R.id.textGenericPromotion);
        genericPromotionMsg.setVisibility(View.GONE);
    }

    /**
     * Does nothing when a passenger form already carries valid insurance; otherwise hides
     * whichever view the feature flags make active.
     */
    @Override
    public void hideInsurance() {
        if (hasValidInsuranceInPassengers())
            return;
        if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
            insuranceV2View.setVisibility(View.GONE);
        } else if (MemCache.getFeatureConfig().isInsuranceV3Enabled()) {
            insuranceV3View.setVisibility(View.GONE);
        } else {
            insuranceview.setVisibility(View.GONE);

        }
    }

    /**
     * Pairs with showProgressBar: each one shows either the progress view or the content scroll
     * and hides the other.
     */
    @Override
    public void hideProgressBar() {
        this.progressLayout.setVisibility(View.GONE);
        this.contentScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the onward add-on listing request from BookingDataStore and the selected bus. It
     * returns null when no bus is selected. Any exception while building, such as a missing route
     * id or journey date, is logged and also yields null, and initAddons then skips the add-ons
     * row.
     */
    public final AddonListingRequest getAddonListingRequest() {
        try {
            BookingDataStore bookingDataStore = BookingDataStore.getInstance();
            final BusData busData = bookingDataStore.getSelectedBus();
            if (null == busData) {
                return null;
            }

            // net basic fare
            double totalBf = 0;
            SeatData seatData;
            ArrayList<SeatData> selectedSeats = bookingDataStore.getSelectedSeats();
            // Total basic fare of the selected seats; seats without a fare breakup add nothing.
            if (selectedSeats != null && selectedSeats.size() > 0) {
                for (Iterator<SeatData> it = selectedSeats.iterator(); it.hasNext(); ) {
                    seatData = it.next();
                    if (seatData.getFareBreakUp() != null) {
                        totalBf += seatData.getFareBreakUp().getBasicFare();
                    }
                }
            }
            // Seat capacity comes from the bus, else from the first campaign entry, else stays 0.
            Integer seatCount = 0;
            if (busData.getTotalSeatCount() != null)
                seatCount = busData.getTotalSeatCount();
            else if (busData.getRBPCampaign() != null && busData.getRBPCampaign().getCmpgList() != null && busData.getRBPCampaign().getCmpgList().size() > 0 && busData.getRBPCampaign().getCmpgList().get(0) != null) {
                seatCount = busData.getRBPCampaign().getCmpgList().get(0).getSeatCount();

            }
            // Occupancy percentage: with 40 seats and 10 available, (40 - 10) / 40 * 100 gives
            // 75.0, sent as "75.0". A capacity of 0 leaves it at 0.
            double occuPercent = 0;
            if (0 != seatCount) {
                occuPercent = (((double) ((seatCount) - busData.getNoOfSeatsAvailable())) / seatCount) * 100d;
            }

            // Missing cities or points fall back to "0", so the request still builds.
            String sourceCityId = "0";
            if (bookingDataStore.getSourceCity() != null) {
                sourceCityId = String.valueOf(bookingDataStore.getSourceCity().getCityId());
            }
            String destCityId = "0";
            if (bookingDataStore.getDestCity() != null) {
                destCityId = String.valueOf(bookingDataStore.getDestCity().getCityId());
            }
            String boardingPointId = "0";
            if (bookingDataStore.getBoardingPoint() != null) {
                boardingPointId = String.valueOf(bookingDataStore.getBoardingPoint().getBoardingPointId());
            }
            String droppingPointId = "0";
            if (bookingDataStore.getDroppingPoint() != null) {
                droppingPointId = String.valueOf(bookingDataStore.getDroppingPoint().getBoardingPointId());
            }
            String boardingPointIdentifier = "0";
            if (bookingDataStore.getBoardingPoint() != null && bookingDataStore.getBoardingPoint().getBpIdentifier() != null) {
                boardingPointIdentifier = bookingDataStore.getBoardingPoint().getBpIdentifier();
            }
            String droppingPointIdentifier = "0";
            if (bookingDataStore.getDroppingPoint() != null && bookingDataStore.getDroppingPoint().getBpIdentifier() != null) {
                droppingPointIdentifier = bookingDataStore.getDroppingPoint().getBpIdentifier();
            }
            // Times go through formatTime: "13:45" becomes "13.45". The "0" default has no colon,
            // so it becomes "0.0".
            String bpTime = "0";
            if (bookingDataStore.getBoardingPoint() != null && bookingDataStore.getBoardingPoint().getTimeInString() != null) {
                bpTime = bookingDataStore.getBoardingPoint().getTimeInString();
            }
            // Format time to service sample like "1.15"
            bpTime = formatTime(bpTime);
            String dpTime = "0";
            if (bookingDataStore.getDroppingPoint() != null && bookingDataStore.getDroppingPoint().getTimeInString() != null) {
                dpTime = bookingDataStore.getDroppingPoint().getTimeInString();
            }
            // Format time to service sample like "1.15"
            dpTime = formatTime(dpTime);

            String noOfSeats = "0";
            if (bookingDataStore.getSelectedSeats() != null) {
                noOfSeats = "" + bookingDataStore.getSelectedSeats().size();
            }
            String buRating = "0";
            if (busData.getBusRating() != null) {
                buRating = String.valueOf(busData.getBusRating().getTotRt());
            }
            String busSvcId = "0";
            if (busData.getServiceId() != null) {
                busSvcId = busData.getServiceId();
            }
            String busOprId = "0";
            if (busData.getOperatorId() != null) {
                busOprId = busData.getOperatorId().toString();
            }
            // Date format: 2018-01-01
            String journeyDate = DateUtils.formatDate(bookingDataStore.getDateOfJourneyData().getCalendar().getTime(), "yyyy-MM-dd");

            // Highest price among the selected seats, as computed by Utils.
            double totAmount = Utils.getMaxPriceOfSelectedSeats(bookingDataStore);
            String departureTime;
            // Departure time uses the first boarding point time when that is non-empty.
            if (busData.getFirstBpTime() != null && !busData.getFirstBpTime().isEmpty()) {
                departureTime = busData.getFirstBpTime();
            } else {
                departureTime = busData.getDepartureTime();
            }
            String routeId = busData.getRouteId().toString();

            Double boardingPassAmount = 0.0;
            if (bookingDataStore.getBoardingPoint() != null) {
                boardingPassAmount = bookingDataStore.getBoardingPoint().getBoardingPassAmt();
            }

            // The operator id is passed in two positions. The journey type is ONWARD, and the
            // round-trip flag comes from the round-trip store.
            AddonListingRequest addonListingRequest = new AddonListingRequest(sourceCityId,
                    destCityId,
                    boardingPointId,
                    droppingPointId,
                    boardingPointIdentifier,
                    droppingPointIdentifier,
                    bpTime,
                    dpTime,
                    noOfSeats,
                    busOprId,
                    busData.getDuration() + "",
                    journeyDate,
                    getArrivalDate(busData),
                    boardingPassAmount,
                    bookingDataStore.getBoardingPoint() != null && bookingDataStore.getBoardingPoint().isBoardingPass(),
                    busOprId,
                    totalBf + "",
                    true,
                    buRating,
                    busData.getCancellationPolicy(),
                    occuPercent + "",
                    busSvcId,
                    totAmount,
                    departureTime,
                    routeId,
                    false,
                    BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled(),
                    AddonJourneyType.ONWARD.name());

            return addonListingRequest;
        } catch (Exception e) {
            // Failures are logged locally and through the remote logger, then fall through to
            // return null.
            L.e("getAddonListingRequest", e.getLocalizedMessage());
            KibanaLogger kibanaLogger = new KibanaLogger();
            kibanaLogger.logToKibana("getAddonListingRequest", e.getLocalizedMessage());
        }
        return null;
    }

    @Override
    public void inflateAddOnDetails(AddOnDetails addOnDetails) {
        addOnView.setAddOnData(addOnDetails, this);
        addOnView.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the insurance visibility data, adjusts the seat-rule flags, then inflates the
     * passenger forms for the selected seats. With one passenger and an email whose part before
     * "@" is non-empty, it sets allowLadiesToBookDoubleSeats true and allowLadyNextToMale false.
     * With more passengers, only allowLadiesToBookDoubleSeats is set true. The redemption flag is
     * the only difference between the two inflate calls.
     */
    @Override
    public void inflateCoPassengersLayout(List<MpaxInfo> MpaxList) {
        MPaxResponse.Insurance insurance = this.paxResponse.insurance;
        if (null != insurance && null != insurance.insuranceVisibilityData) {
            insuranceVisibilityData = insurance.insuranceVisibilityData;
        }
        if (passengers != null && passengers.size() == 1 && email != null && email.split("@", 2)[0] != null && email.split("@", 2)[0].isEmpty() == false) {
            allowLadiesToBookDoubleSeats = true;
            allowLadyNextToMale = false;
        } else if (passengers != null && passengers.size() > 1) {
            allowLadiesToBookDoubleSeats = true;
        }
        if (BookingDataStore.getInstance().isPassRedemption()) {
            passengersView.inflateUi(MpaxList, BookingDataStore.getInstance().getSelectedSeats(), this, primaryPax, allowLadyNextToMale, allowLadiesToBookDoubleSeats, true, insuranceVisibilityData);
        } else {
            passengersView.inflateUi(MpaxList, BookingDataStore.getInstance().getSelectedSeats(), this, primaryPax, allowLadyNextToMale, allowLadiesToBookDoubleSeats, false, insuranceVisibilityData);

        }

    }

    /**
     * The third argument is true only in pass redemption.
     */
    @Override
    public void inflateContactsLayout(List<MpaxInfo> MpaxInfo) {
        if (BookingDataStore.getInstance().isPassRedemption()) {
            contactsView.inflateUi(MpaxInfo, CustInfoView.this, true);
        } else {
            contactsView.inflateUi(MpaxInfo, CustInfoView.this, false);
        }
    }

    /**
     * Adds the promotion opt-in box only when the feature is on and this is not a pass redemption;
     * its default checked state follows the response. The box shares refundPromoLineraLayout with
     * the refund-insurance box from onMpaxResponse.
     */
    @Override
    public void inflatePromoSubscription(OptinFeatureDetails optInFeatureDetails) {
        if (MemCache.getFeatureConfig().isPromotionSubscriptionEnabled()) {
            if (!BookingDataStore.getInstance().isPassRedemption()) {
                genericTextBoxCheckBoxView = new GenericTextBoxCheckBoxView(CustInfoView.this);
                GenericTextBoxCheckBoxModel genericTextBoxCheckBoxModel = new GenericTextBoxCheckBoxModel();
                genericTextBoxCheckBoxModel.setHeaderRequired(true);
                genericTextBoxCheckBoxModel.setFooterRequired(false);
                genericTextBoxCheckBoxModel.setDesiredBodyFontSize(14);

                genericTextBoxCheckBoxModel.setHeader(getResources().getString(R.string.promo_subscription));
                genericTextBoxCheckBoxModel.setBody(optInFeatureDetails.getShortDetails());
                genericTextBoxCheckBoxModel.setDefaultCheckBoxState(optInFeatureDetails.isOptInFeatureEnabled());
                genericTextBoxCheckBoxView.setUpView(genericTextBoxCheckBoxModel);
                refundPromoLineraLayout.addView(genericTextBoxCheckBoxView);
                refundPromoLineraLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void inflateSaveEmailCheckBox() {
        contactsView.inflateSaveEmailCheckBox();
    }

    /**
     * Replaces the plain terms view with a checkbox view whose body carries the links. Parts come
     * from splitting on "#": "Accept #<ts>Terms# and #<pp>Privacy" yields "Accept ", "<ts>Terms",
     * " and " and "<pp>Privacy". These are shown as "Accept Terms and Privacy" with the two words
     * linked. onClick blocks proceed while this box is unchecked.
     */
    @Override
    public void inflateTermsAndConditionLayout(String termsAndCondition, boolean isTCEnabledByDefault) {

        genericTextBoxCheckBoxViewThird = new GenericTextBoxCheckBoxView(CustInfoView.this);
        GenericTextBoxCheckBoxModel genericTextBoxCheckBoxModel = new GenericTextBoxCheckBoxModel();
        genericTextBoxCheckBoxModel.setHeaderRequired(false);
        genericTextBoxCheckBoxModel.setFooterRequired(false);
        genericTextBoxCheckBoxModel.setDesiredBodyFontSize(13);

        String[] descArray = termsAndCondition.split("#");

        SpannableStringBuilder spanTxt = new SpannableStringBuilder();
        // A part tagged <ts>, <pp> or <or> (the first of these it holds) becomes a brand-coloured
        // link to the booking policy, the privacy policy or the offer; other parts stay plain.
        String[] tags = {"<ts>", "<pp>", "<or>"};
        Object[] spans = {bookingPolicySpan, privacySpan, offerSpan};
        for (String part : descArray) {
            int k = 0;
            while (k < tags.length && !part.contains(tags[k])) {
                k++;
            }
            // With no tag found, the part is appended as plain text.
            if (k == tags.length) {
                spanTxt.append(part);
                continue;
            }
            // Only the matched tag is removed, so any other tag in the same part stays as literal
            // text.
            String linkText = part.replace(tags[k], "");
            SpannableString spannableString = new SpannableString(linkText);
            spannableString.setSpan(spans[k], 0, linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brand_color)), 0, linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTxt.append(spannableString);
        }


        genericTextBoxCheckBoxModel.setBody(spanTxt);
        genericTextBoxCheckBoxModel.setDefaultCheckBoxState(isTCEnabledByDefault);
        genericTextBoxCheckBoxViewThird.setUpView(genericTextBoxCheckBoxModel);
        termsAndConditionLayout.addView(genericTextBoxCheckBoxViewThird);
        termsAndConditionLayout.setVisibility(View.VISIBLE);

        // The default terms view is hidden because this box takes its place.
        termsAndConditionsView.setVisibility(View.GONE);

    }

    /**
     * True only when the seat layout's P42 data marks a flexi operator and both the boarding and
     * dropping points are chosen.
     */
    @Override
    public boolean isFlexiOperator() {
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        if (bookingDataStore.getSeatLayoutData() != null &&
                bookingDataStore.getSeatLayoutData().getP42() != null &&
                bookingDataStore.getSeatLayoutData().getP42().isFlexiOp() &&
                bookingDataStore.getBoardingPoint() != null &&
                bookingDataStore.getDroppingPoint() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the latest refund-guarantee choice, which onClick later reports in its proceed
     * events.
     */
    @Override
    public void isRGSelectedByUser(boolean refundGuaranteeSelected) {
        if (isRefundGuaranteeSelected != null) {
            //for GA purpose only
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRGCheckedOrUnchecked(refundGuaranteeSelected);
        }
        isRefundGuaranteeSelected = refundGuaranteeSelected;
    }

    @Override
    public void isRefundGuaranteeShownToUser() {
        insuranceV3Available = true;
    }


    /**
     * Returns the text before the first space of the arrival time: "tomorrow 06:30" gives
     * "tomorrow". A time with no space, an empty time and any exception all give "".
     */
    public final String getArrivalDate(BusData busData) {
        String arrivalDate = "";
        try {
            if (!TextUtils.isEmpty(busData.getArrivalTime())) {

                int pos = busData.getArrivalTime().indexOf(" ");
                arrivalDate = busData.getArrivalTime().substring(0, pos < 0 ? 0 : pos);
            }

        } catch (Exception e) {

        }
        return arrivalDate;
    }

    /**
     * Returns the bus-pass red-deal map from the intent. The result is null when the extra is
     * absent, and an empty map when the extra is not a Map, because a failed cast leaves the
     * initial value. updateFareDisplay treats null and empty differently.
     */
    public final Map getBusPassRedDeal() {
        Map redDealMap = new HashMap();
        try {
            redDealMap = (Map) getIntent().getSerializableExtra("bpRedDeal");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return redDealMap;
    }

    /**
     * Turns "H:MM" into "H.MM": "1:15" gives "1.15" and "13:45" gives "13.45". At four or more
     * characters it takes exactly two characters after the colon, so "12:3" throws inside and
     * returns "0.0". Text without a colon also gives "0.0".
     */
    public final String formatTime(String time) {
        String returnValue = "0.0";

        try {
            if (!TextUtils.isEmpty(time) && time.contains(":")) {
                returnValue = time.substring(0, time.indexOf(":")) + "." + (time.length() >= 4 ? time.substring(time.indexOf(":") + 1, time.indexOf(":") + 3) : time.substring(time.indexOf(":") + 1));
            }
        } catch (Exception e) {
            returnValue = "0.0";
        }

        return returnValue;
    }

    /**
     * Returns actionButton (R.id.continueButton) when the in-funnel add-on config is off and any
     * of these holds: the int add-on config is off, the intent marks a bus pass, or isBusPassFlow
     * is set. In every other case it returns continueButton (R.id.proceed_to_payment).
     */
    public final Button getActiveButton() {
        if (!MemCache.getFeatureConfig().isInFunnelAddonEnabled()) {
            if (!MemCache.getFeatureConfig().isIntAddOnEnabled() || getIntent().getBooleanExtra("isBusPass", false) || isBusPassFlow) {
                return actionButton;
            }
        }
        return continueButton;
    }

    /**
     * Inflates the additional services row below the insurance section and binds the add-on views.
     */
    public final void initAddOnsLayout() {
        LinearLayout addOnsContainerInsurance = findViewById(R.id.addons_after_insurance);
        addOnsContainerInsurance.setVisibility(View.VISIBLE);
        // Each call inflates another row into the container, and findViewById then returns the
        // first matching view.
        addOnsContainerInsurance.addView(LayoutInflater.from(this).inflate(R.layout.additional_services_row, null));
        additionalServicesView = addOnsContainerInsurance.findViewById(R.id.addon_id);

        additionalServicesDetailView = findViewById(R.id.addon_details_view);
        fareBreakup = findViewById(R.id.fare_breakup_container);

        amountDetailsContainer = findViewById(R.id.amount_details_container);
        fareBreakupState = findViewById(R.id.fare_breakup_state);

        // Starts collapsed; the amount-details click reads this tag.
        amountDetailsContainer.setTag(false);
        amountDetailsContainer.setOnClickListener(this);
    }

    public TextView titleView;

    public ConstraintLayout containerLayout;

    public Button secondaryButton;

    public TextView subtitleView;

    public RelativeLayout footerLayout;

    /**
     * Set by the insurance view's selection callback and cleared when the insurance line is
     * removed. While it is true, updateFareDisplay and the fare breakup add the first insurance
     * fare once per passenger.
     */
    public boolean insuranceSelected2;


    /**
     * Requests add-ons unless this is a package or pilgrimage booking, then starts the add-ons
     * views or gates them on login.
     */
    public final void initAddons() {
        if (BookingDataStore.getInstance().isPackageAndPilgrimageFlow()) {
            return;
        }
        // The V2 path sends a list: the onward request first and, for a round-trip selection, a
        // RETURN request built the same way from the round-trip store. A missing return bus or any
        // exception clears the list, so no add-ons row is made.
        if (MemCache.getFeatureConfig().isAddonsV2Enabled()) {
            ArrayList<AddonListingRequest> addonRequestList = null;
            try {
                addonRequestList = new ArrayList<>();
                addonRequestList.add(getAddonListingRequest());
                BookingDataStore roundTripDataStore = BookingDataStore.getRoundTripBookingDataStore();
                if (roundTripDataStore.getIsRoundTripFlowEnabled() && roundTripDataStore.getIsRoundTripSelection()) {
                    BusData busData = roundTripDataStore.getSelectedBus();
                    if (busData != null) {

                        ArrayList<SeatData> seats = roundTripDataStore.getSelectedSeats();
                        double totalBaseFare = 0d;

                        if (seats != null) {
                            for (SeatData seatData : seats) {
                                if (seatData.getFareBreakUp() != null) {
                                    totalBaseFare += seatData.getFareBreakUp().getBasicFare();
                                } else {
                                    totalBaseFare += 00.00;
                                }
                            }
                        }

                        int totalSeatCount;
                        if (busData.getTotalSeatCount() != null) {
                            totalSeatCount = busData.getTotalSeatCount();
                        } else if (busData.getRBPCampaign() != null && busData.getRBPCampaign().getCmpgList() != null && busData.getRBPCampaign().getCmpgList().size() > 0 && busData.getRBPCampaign().getCmpgList().get(0) != null) {
                            totalSeatCount = busData.getRBPCampaign().getCmpgList().get(0).getSeatCount();
                        } else {
                            totalSeatCount = 0;
                        }

                        // Same occupancy rule as the onward request: 0 when the capacity is
                        // unknown.
                        double occupancy = totalSeatCount == 0 ? 0 : (double) (totalSeatCount - busData.getNoOfSeatsAvailable()) / totalSeatCount * 100;
                        String source = roundTripDataStore.getSourceCity() != null ? String.valueOf(roundTripDataStore.getSourceCity().getCityId()) : "0";
                        String destination = roundTripDataStore.getDestCity() != null ? String.valueOf(roundTripDataStore.getDestCity().getCityId()) : "0";
                        String boardingPointID = roundTripDataStore.getBoardingPoint() != null ? String.valueOf(roundTripDataStore.getBoardingPoint().getBoardingPointId()) : "0";
                        String dropingPointID = roundTripDataStore.getDroppingPoint() != null ? String.valueOf(roundTripDataStore.getDroppingPoint().getBoardingPointId()) : "0";
                        String boardingPointIdentifier = roundTripDataStore.getBoardingPoint() != null && roundTripDataStore.getBoardingPoint().getBpIdentifier() != null ? roundTripDataStore.getBoardingPoint().getBpIdentifier() : "0";
                        String dropingPointIdentifier = roundTripDataStore.getDroppingPoint() != null && roundTripDataStore.getDroppingPoint().getBpIdentifier() != null ? roundTripDataStore.getDroppingPoint().getBpIdentifier() : "0";
                        String boardingTime = formatTime(roundTripDataStore.getBoardingPoint() != null && roundTripDataStore.getBoardingPoint().getTimeInString() != null ? roundTripDataStore.getBoardingPoint().getTimeInString() : "0");
                        String dropingTime = formatTime(roundTripDataStore.getDroppingPoint() != null && roundTripDataStore.getDroppingPoint().getTimeInString() != null ? roundTripDataStore.getDroppingPoint().getTimeInString() : "0");
                        String seatString = roundTripDataStore.getSelectedSeats() == null ? "0" : roundTripDataStore.getSelectedSeats().size() + "";
                        String rating = busData.getBusRating() != null ? String.valueOf(busData.getBusRating().getTotRt()) : "0";
                        String journeyCode = busData.getServiceId() != null ? busData.getServiceId() : "0";
                        String busOperatorId = busData.getOperatorId() != null ? busData.getOperatorId() + "" : "0";
                        String date = DateUtils.formatDate(roundTripDataStore.getDateOfJourneyData().getCalendar().getTime(), "yyyy-MM-dd");
                        double maxSeatFare = Utils.getMaxPriceOfSelectedSeats(roundTripDataStore);

                        String departureTime = busData.getFirstBpTime() != null && !busData.getFirstBpTime().isEmpty() ? busData.getFirstBpTime() : busData.getDepartureTime();
                        String routeId = busData.getRouteId().toString();
                        Double boardingPandA = roundTripDataStore.getBoardingPoint() != null ? roundTripDataStore.getBoardingPoint().getBoardingPassAmt() : 0.0d;
                        boolean isDAndPChange = false;
                        boolean isRoundTrip = roundTripDataStore.getIsRoundTripFlowEnabled();
                        String journeyType = AddonJourneyType.RETURN.name();

                        AddonListingRequest addonListingRequest = new AddonListingRequest(source, destination, boardingPointID, dropingPointID, boardingPointIdentifier, dropingPointIdentifier, boardingTime, dropingTime, seatString, busOperatorId, busData.getDuration() + "", date, getArrivalDate(busData), boardingPandA, roundTripDataStore.getBoardingPoint() != null && roundTripDataStore.getBoardingPoint().isBoardingPass(), busOperatorId, totalBaseFare + "", true, rating, busData.getCancellationPolicy(), occupancy + "", journeyCode, maxSeatFare, departureTime, routeId, isDAndPChange, isRoundTrip, journeyType);
                        addonRequestList.add(addonListingRequest);
                    } else {
                        addonRequestList = null;
                    }
                }
            } catch (Exception e) {
                L.e("getAddonListingRequest", e.getLocalizedMessage());
                addonRequestList = null;
            }
            if (addonRequestList != null) {
                initAddOnsLayout();
                additionalServicesView.initAddonsV2(addonRequestList, false, this, fullScreenAddons);
            }
        } else {
            // The older path sends the onward request alone and builds the row only when that
            // request is non-null.
            AddonListingRequest addonListingRequest = getAddonListingRequest();
            if (addonListingRequest != null) {
                initAddOnsLayout();
                additionalServicesView.initAddons(addonListingRequest, false, this, fullScreenAddons);
            }
        }
        // This gate applies when login is required for add-ons and the promo card map is
        // non-empty. Signed-in users get the views started, unless deferred OTP is on and wallet
        // activation is still needed, in which case they see the verification card. Signed-out
        // users get the login card. Without those settings, the views start straight away.
        if (MemCache.getFeatureConfig().isLoginRequiredForAddOn() && MemCache.getFeatureConfig().getMapLoginPromoCard() != null && !MemCache.getFeatureConfig().getMapLoginPromoCard().isEmpty()) {
            if (AuthUtils.isUserSignedIn()) {
                if (MemCache.getFeatureConfig().isDeferredOtpEnabled()) {
                    if (!App.isWalletActivationRequired()) {
                        additionalServicesView.onFragmentStart();
                        additionalServicesDetailView.onFragmentStart();
                    } else {
                        additionalServicesView.showLoginPromotionalCard(MemCache.getFeatureConfig().getMapLoginPromoCard(), "showMobileVerificationErrorCard");
                    }
                } else {
                    additionalServicesView.onFragmentStart();
                    additionalServicesDetailView.onFragmentStart();
                }
            } else {
                additionalServicesView.showLoginPromotionalCard(MemCache.getFeatureConfig().getMapLoginPromoCard(), "showLoginErrorCard"); // for non login card
            }
        } else {
            additionalServicesView.onFragmentStart();
            additionalServicesDetailView.onFragmentStart();
        }
    }

    /**
     * Stores the selection in insuranceSelected2 and redraws the total.
     */
    @Override
    public void onAckoInsuranceSelected(boolean status, @Nullable String pslId) {
        insuranceSelected2 = status;
        updateFareDisplay();
    }

    /**
     * Dispatches results by request code: 1001 comes from the menu login and showLoginDialog, 787
     * from the phone code picker, 333 from the offer banner login, and 1012 from openLoginDialog.
     * Code 56 carries an order-creation error code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            switch (resultCode) {
                case RESULT_OK:
                    onLoginSuccess();
                    BusEvents.sendLoginCustinfoDoneEvent();
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendLoginDoneEvent();
                    break;
                // Cancelling clears isOfferApplied so the menu login can be tried again. Under
                // deferred OTP, a signed-in user who still needs wallet activation sees the
                // verification card.
                case RESULT_CANCELED:
                    RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendLoginErrorEvent("Login error");
                    isOfferApplied = false;
                    if (MemCache.getFeatureConfig().isDeferredOtpEnabled() && AuthUtils.isUserSignedIn() && App.isWalletActivationRequired()) {
                        if (additionalServicesView != null)
                            additionalServicesView.showLoginPromotionalCard(MemCache.getFeatureConfig().getMapLoginPromoCard(), "showMobileVerificationErrorCard");
                    }
                    break;
            }
        } else if (requestCode == 787 && resultCode == RESULT_OK) {
            // Passes the code from the "PHONE_CODE" extra to the contacts view.
            contactsView.changePhoneCode(data.getStringExtra("PHONE_CODE"));
        } else if (requestCode == 333 && resultCode == RESULT_OK) {
            // Offer banner login: prefills the user's data and logs the login success event.
            onLoginSuccess();
            HashMap map = new HashMap<>();
            map.put("uxEventType", "OnApiSuccess");
            map.put("page", "CustInfo");
            AnalyticsEngine.Companion.getInstance().pushEvent("custinfo_offer_login_success", map);
        } else if (requestCode == 1012 && resultCode == RESULT_OK) {
            // onClick demanded this login for a pass booking. Clicking proceed again resumes that
            // flow after the user's data is prefilled.
            onLoginSuccess();
            actionButton.performClick();
        } else if (requestCode == 56 && resultCode == RESULT_OK) {
            // Shows the error sheet only when the result carries an "errorCode" extra.
            String nextCTA = data.getStringExtra("errorCode");
            if (nextCTA != null) {
                OrderCreationErrorBottomSheet bottomSheetDialogFragment = OrderCreationErrorBottomSheet.newInstance(nextCTA);
                bottomSheetDialogFragment.show(getSupportFragmentManager(), "orderCreationFailure");
            }
        }
    }

    /**
     * Positions match the ids given to AddonDetailsFareBreakUp in the fare breakup: 1 is the
     * legacy add-on and 2 is the insurance line.
     */
    @Override
    public void onAddOnDetailsRemoved(int position) {
        if (position == 1) {
            addOnSelected = false;
            addOnView.unCheckAddonCheckBox();
        } else if (position == 2) {
            insuranceSelected2 = false;
            if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
                insuranceV2View.clearSelection();
            } else {
                insuranceview.clearSelection();
            }
        }
        updateFareDisplay();
    }

    @Override
    public void onAddonCheckChange(boolean status) {
        addOnSelected = status;
        updateFareDisplay();
    }

    /**
     * Removes by uuid. The total is redrawn only when the map exists, but the unchecked event is
     * sent either way.
     */
    @Override
    public void onAddonInsuranceDeSelected(@NotNull AddOnsData addOnsData) {
        if (addOnsMap != null) {
            addOnsMap.remove(addOnsData.getUuid());
            updateFareDisplay();
        }
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoUncheckedEvent("Insurance");
    }

    /**
     * Falls back to passenger-form insurance when the add-on insurance fails. With a non-empty
     * insurance list, it sets bcpEnabled true so showInsuranceList will not fill a view again,
     * shows the first entry in the active view and clears addonInsuranceShown. An empty list sets
     * bcpEnabled false and hides insurance. A missing response or insurance block only sets
     * bcpEnabled false.
     */
    @Override
    public void onAddonInsuranceError() {
        if (paxResponse != null) {
            MPaxResponse.Insurance insurance = paxResponse.insurance;
            if (insurance != null) {
                ArrayList<InsuranceDataPoko> insuranceDataPokoArrayList = insurance.insuranceData;
                if (insuranceDataPokoArrayList != null && !insuranceDataPokoArrayList.isEmpty()) {
                    bcpEnabled = true;
                    if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
                        insuranceV2View.setMPaxInsurance(paxResponse.insurance.insuranceData.get(0), this, passengers.size());
                        insuranceV2View.setVisibility(View.VISIBLE);

                    } else if (MemCache.getFeatureConfig().isInsuranceV3Enabled()) {
                        // The V3 view is filled only when it is not already visible, so an earlier
                        // setup is kept.
                        if (insuranceV3View.getVisibility() != View.VISIBLE) {
                            insuranceV3View.setMPaxInsurance(paxResponse.insurance, this, passengers.size());
                            insuranceV3View.setVisibility(View.VISIBLE);
                            showAdditionalServicesTxt(true);
                        }

                    } else {
                        insuranceview.setInsuranceData(insuranceDataPokoArrayList.get(0), this, false);
                        insuranceview.setVisibility(View.VISIBLE);
                    }
                    addonInsuranceShown = false;
                    return;

                }
                bcpEnabled = false;
                hideInsurance();
                return;
            }
        }
        bcpEnabled = false;
    }

    /**
     * Keys by uuid, the same key that onAddonInsuranceDeSelected removes.
     */
    @Override
    public void onAddonInsuranceSelected(@NotNull AddOnsData addOnsData) {
        if (addOnsMap == null) addOnsMap = new HashMap();
        addOnsMap.put(addOnsData.getUuid(), addOnsData);
        updateFareDisplay();
        BCPGaEvents.sendBCPOptInCustInfo();
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoCheckedEvent("Insurance");
    }

    /**
     * With full-screen add-ons, the entry is removed from addOnsMap by uuid and the total is
     * redrawn; a null map is replaced by an empty one. Otherwise the add-ons view removes the
     * add-on, and a card-style insurance add-on also unchecks the legacy insurance view.
     */
    @Override
    public void onAddonRemoved(@NotNull AddOnsData addOnsData) {
        if (fullScreenAddons) {
            if (addOnsMap == null) {
                addOnsMap = new HashMap();
            } else {
                addOnsMap.remove(addOnsData.getUuid());
            }
            updateFareDisplay();
        } else {
            if (additionalServicesView == null) return;
            additionalServicesView.removeAddon(addOnsData);
            if (shouldShowInsuranceCard(addOnsData))
                insuranceview.setInsuranceUnChecked();
        }
    }

    /**
     * Skipped while the activity is finishing, so no dialog opens on a closing screen.
     */
    @Override
    public void onAddonTermsClicked(@NotNull String tncData) {
        if (!isFinishing())
            InsuranceDetailsDialog.newInstance(tncData).show(getFragmentManager(), InsuranceDetailsDialog.class.getName());

    }

    /**
     * An open co-passenger picker is closed first; only a second back press leaves the screen.
     */
    @Override
    public void onBackPressed() {

        if (coPassengerSelectionView.getVisibility() == View.VISIBLE) {
            dismiss(coPassengerSelectionView);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows or hides the messaging consent row as the phone number changes. The phone code comes
     * from the first phone field's data. It falls back to the country default when there is no
     * such field or the code is missing from the phone code table. A number that is blank, or
     * outside that code's minimum and maximum length, hides the row.
     */
    @Override
    public void onChange(String phoneNumber) {

        List<MpaxView> mPaxViews = contactsView == null ? null : contactsView.getMpaxCollectionView();
        String phoneCode = App.getDefaultCountryPhoneCode();
        if (mPaxViews != null) {
            for (MpaxView mpaxView : mPaxViews) {
                if (mpaxView instanceof MpaxPhoneNumber) {
                    // "1000" holds the phone code chosen in the contact number field
                    HashMap<String, String> mpaxData = mpaxView.getMpaxData();
                    if (mpaxData != null && mpaxData.containsKey("1000")) {
                        phoneCode = mpaxData.get("1000");
                    }
                    break;
                }
            }
        }
        phoneCode = MemCache.getPhoneCodes().get(phoneCode) == null ? App.getDefaultCountryPhoneCode() : phoneCode;

        PhoneCode phoneCodeDetail = MemCache.getPhoneCodes().get(phoneCode);

        if (phoneNumber == null || phoneNumber.trim().isEmpty() || phoneNumber.length() < phoneCodeDetail.getMinLength() || phoneNumber.length() > phoneCodeDetail.getMaxLength()) {
            if (MemCache.getFeatureConfig().isInsuranceV3Enabled()) {
                newWhatsAppConsent.setVisibility(View.GONE);
            } else {
                whatsAppConsent.setVisibility(View.GONE);
            }
            return;
        }

        // Showing the row needs the response's opt-in block and the normal-flow feature flag.
        if (paxResponse == null || paxResponse.getWhatsAppOptin() == null || !MemCache.getFeatureConfig().isNormalFlowWhatsAppEnabled()) {
            return;
        }
        MPaxResponse.WhatsAppOptIn whatsAppOptIn = paxResponse.getWhatsAppOptin();

        if (whatsAppOptIn.isOptInFeatureEnbled()) {
            if (MemCache.getFeatureConfig().isInsuranceV3Enabled()) {
                // The default checked state is applied only when the row first appears, so later
                // keystrokes keep the user's choice. The text is rebuilt each time, e.g. the short
                // details plus " " plus "12345".
                if (newWhatsAppConsent.getVisibility() == View.GONE) {
                    newWhatsAppConsent.setVisibility(View.VISIBLE);
                    newConsent.setChecked(App.getCountryFeatures().isWhatsAppOptInEnabled());
                }
                newMessage.setText(whatsAppOptIn.getShortDetails() + " " + phoneNumber);
            } else {
                if (whatsAppConsent.getVisibility() == View.GONE) {
                    whatsAppConsent.setVisibility(View.VISIBLE);
                    consent.setChecked(App.getCountryFeatures().isWhatsAppOptInEnabled());
                }
                message.setText(whatsAppOptIn.getShortDetails() + " " + phoneNumber);
            }
        }
    }

    public String travelsName;

    public CustInfoData redemptionCustInfoData;

    public boolean isFromDetailResumeCard;

    public String forcedSeatsByGender;

    public Runnable runnable;

    public TextView additionalInfoText;

    public TextView secondaryText;

    public TextView tertiaryText;

    public ConstraintLayout additionalLayout;

    public ScrollView scrollView;

    /**
     * Whether no passenger's value repeats an earlier one: a null value is skipped, and a blank one
     * is kept but never counts as a repeat.
     */
    private boolean allDistinct(java.util.function.Function<MpaxCollectionView, String> valueOf) {
        ArrayList<String> values = new ArrayList<>();
        for (MpaxCollectionView mpaxCollectionView : passengersView.getMpaxCollectionViews()) {
            String value = valueOf.apply(mpaxCollectionView);
            // For values "A", "", "" and "A", the blanks pass and the second "A" returns false.
            // Matching is exact, so "A" and "A " differ.
            if (value != null && !value.trim().isEmpty() && values.contains(value)) {
                return false;
            }
            if (value != null) {
                values.add(value);
            }
        }
        return true;
    }

    /**
     * Hands the passengers' data on once the insurance checks pass.
     */
    private void proceedWithCustInfo(CustInfoData custInfoData) {
        // In pass redemption, the data is kept for confirmRedemption and the confirm sheet opens.
        // Otherwise, the first proceed with no pass chosen and generic add-ons available opens the
        // add-ons sheet with the current add-on info; later proceeds hand the data to the booking
        // flow. A resume-card session closes the screen after either path.
        if (BookingDataStore.getInstance().isPassRedemption()) {
            redemptionCustInfoData = custInfoData;
            ConfirmRedemptionBottomSheet confirmRedemptionBottomSheet = new ConfirmRedemptionBottomSheet(this);
            confirmRedemptionBottomSheet.show(getSupportFragmentManager(), "RedeemConfirmationBottomSheet");
        } else {
            List<AddOnsData> addonList = presenter.getGenericAddonsIfAvailable(addonsResponse);
            RBAnalyticsEventDispatcher.getInstance().getAddonsBottomSheetABEvents().custInfoProceedClicked(String.valueOf(!addonList.isEmpty()), BusinessUnit.BUS);
            if (!addonsSheetShown && !insuranceConsent && !addonList.isEmpty()) {
                AddonsBottomSheet addonsBottomSheet = AddonsBottomSheet.newInstance(addonsResponse.getMetaInfo(), addonList, null, custInfoData, null, 0, null, 0.0, true, getAddOnInfoList(), null);
                addonsBottomSheet.show(getSupportFragmentManager(), "AddonsBottomSheet");
                addonsSheetShown = true;
            } else
                busBookingFlow.onCustInfoDone(this, custInfoData, busData.getPackageInfo(), flowType, getAddOnInfoList(), null);
        }
        if (isFromDetailResumeCard) {
            finish();
        }
    }

    /**
     * Handles the proceed buttons, offer links, login, copy, the fare breakup toggle and terms
     * bullet taps. The proceed case runs its checks in order and stops at the first failure, so
     * each later check assumes the earlier ones passed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continueButton:
            case R.id.proceed_to_payment: {
                Utils.hideKeyboard(this);
                final BookingDataStore bookingDataStore = BookingDataStore.getInstance();
                // Any repeated unique id marks every passenger form with the error, not only the
                // repeating ones.
                boolean uniqueIdcodeSuccess = allDistinct(MpaxCollectionView::getUniqueIdValue);
                if (!uniqueIdcodeSuccess) {
                    for (MpaxCollectionView mpaxCollectionView : passengersView.getMpaxCollectionViews()) {
                        mpaxCollectionView.showUniqueIdError();
                    }
                    return;
                }
                // The contact data is merged into the first passenger, which is marked primary
                // first so the loop below finds it.
                HashMap<String, String> contactDetails = contactsView.getData(true);
                ArrayList<BusCreteOrderRequest.Passenger> passengers = passengersView.getPassengerData(true);
                if (passengers != null && !passengers.isEmpty()) {
                    passengers.get(0).setIsPrimaryPassenger(true);
                }
                if (passengers != null && contactDetails != null) {
                    for (BusCreteOrderRequest.Passenger passenger : passengers) {
                        if (passenger.isPrimaryPassenger()) {
                            passenger.addToPaxList(contactDetails);
                            break;
                        }
                    }
                }
                // Read before validation, so the promotion event is sent even when proceed stops
                // later.
                boolean emailSubscribeChecked = false;
                if (genericTextBoxCheckBoxView != null) {
                    emailSubscribeChecked = genericTextBoxCheckBoxView.getSubscriptionState();
                    if (emailSubscribeChecked) {
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoCheckedEvent("promotions");
                    } else {
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoUncheckedEvent("promotions");
                    }
                }
                // True only when the refund-insurance box exists and is checked.
                boolean refundInsuranceSelected = false;
                if (genericTextBoxCheckBoxViewSecondary != null) {
                    refundInsuranceSelected = genericTextBoxCheckBoxViewSecondary.getSubscriptionState();
                }

                // saving email id
                if (contactsView.getIfSaveEmailEnabled()){
                    // Reads the email under "5" and prevEmail under "1000", then runs the profile
                    // update on a new background thread. This happens before validation, so the
                    // update can go out even when later checks stop proceed.
                    HashMap<String, String> data = contactsView.getData(true);
                    if (data != null){
                        String email = data.get(String.valueOf(5));
                        String prevEmail = data.get("1000");
                        final Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                presenter.updateProfileEmailId(email, prevEmail);
                            }
                        });
                        thread.start();
                    }
                }

                RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendContinueBookingEvent(contactsView.getIfSaveEmailIsVisible(),contactsView.getIsSaveEmailUpdated());

                // The email and phone are stored for later screens before passenger validation
                // runs.
                HashMap<String, String> contactData = contactsView.getData(true);
                if (contactData != null) {
                    String email = contactData.get(String.valueOf(5));
                    String phone = contactData.get(String.valueOf(6));
                    AuthUtils.setCustInfoEmail(email);
                    AuthUtils.setCustInfoPhoneNumber(phone);
                }

                // A failed validation ends with the generic invalid-data toast, added to any
                // specific message validatePassengers already showed.
                if (validatePassengers(passengers)) {
                    // Duplicate names are checked only when the feature is on and some passenger
                    // field has a mapping id.
                    if (MemCache.getFeatureConfig().isNameUniqueCheckEnabled()) {
                        boolean mapxId = false;
                        for (int i = 0; i < passengersView.getMpaxCollectionViews().size(); i++) {
                            List<MpaxView> mpaxViews = passengersView.getMpaxCollectionViews().get(i).getMpaxViews();
                            ArrayList<MpaxView> mpaxView = new ArrayList<>(mpaxViews);
                            for (MpaxView e : mpaxView) {
                                if (e.getMapxId() != null)
                                    mapxId = true;
                            }
                        }
                        if (mapxId) {
                            Boolean uniqueNameCheck = allDistinct(MpaxCollectionView::getUniqueNameValue);
                            if (!uniqueNameCheck) {
                                for (MpaxCollectionView mpaxCollectionView : passengersView.getMpaxCollectionViews()) {
                                    mpaxCollectionView.showUniqueNameError();
                                }
                                RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendDuplicateNameEvent(BookingDataStore.getInstance().getSelectedBus().getTravelsName());
                                return;
                            }
                        }
                    }

                    // A refund guarantee shown on screen counts as add-on insurance shown for the
                    // RAP flag.
                    if(insuranceV3Available)
                        addonInsuranceShown = true;

                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRGDisplayedOnProceed(insuranceV3Available);

                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRGSelectedOnProceed(isRefundGuaranteeSelected != null ? isRefundGuaranteeSelected : false);

                    // A pass chosen in the single-pass flow needs a signed-in user. The login
                    // result under code 1012 clicks proceed again.
                    if (isLoginRequired && insuranceConsent && !AuthUtils.isUserSignedIn()) {
                        openLoginDialog();
                        break;
                    }

                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoCoPassengerEditEvent("Save");

                    CustInfoData custInfoData = new CustInfoData(passengers);
                    custInfoData.setEmailOptin(emailSubscribeChecked);
                    custInfoData.setOptInForWhatsApp(isConsentChecked());
                    custInfoData.setAddonSelected(addOnView.isAddOnSelected());
                    custInfoData.setRefundInsuranceSelected(refundInsuranceSelected);
                    custInfoData.setGenericPromotion(getGenericPromotion());
                    custInfoData.setAddonInFunnel(true);
                    custInfoData.setRAPShown(addonInsuranceShown);
                    Boolean consentStatus = isConsentChecked();
                    RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendWhatsappStatusOnContinueBooking(consentStatus);
                    // getExtras() must be non-null here. The seat preference extra is copied only
                    // when it is present and non-null.
                    if (getIntent().getExtras().containsKey("noSeatLayoutSeatPref")) {
                        String seatPref = getIntent().getStringExtra("noSeatLayoutSeatPref");
                        if (seatPref != null)
                            custInfoData.setNoSeatLayoutSeatPreference(seatPref);
                    }
                    // Insurance data comes from the active view, checked in the order V2, V3, then
                    // legacy.
                    InsuranceData insuranceData;
                    if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
                        insuranceData = insuranceV2View.getInsuranceData();
                    } else if (MemCache.getFeatureConfig().isInsuranceV3Enabled()) {
                        insuranceData = insuranceV3View.getInsuranceData();
                    } else {
                        insuranceData = insuranceview.getInsuranceData();
                    }

                    // Sent when the pass sheet closed with RESULT_OK.
                    if (dismissedFlag) {
                        RBAnalyticsEventDispatcher.getInstance().getBusPassGaEvents()
                                .sendBusPassNewCustInfoOptinEvent(ActivityDetailsUtils.getSourceCityName(), BookingDataStore.getInstance().getDestCity().getName());
                    }

                    /* BUS PASS ANALYTICS EVENT */

                    if (insuranceConsent) {
                        RBAnalyticsEventDispatcher.getInstance().getBusPassGaEvents()
                                .sendBusPassEventOnNavigatingToPaymentScreen(busPass, travelsName, ActivityDetailsUtils.getSourceCityName(), BookingDataStore.getInstance().getDestCity().getName());
                        // With a pass chosen, the travel-protection and cover add-ons are forced
                        // off, and the boarding and dropping identifiers come from the response.
                        custInfoData.setBusPassInFunnel(true);
                        custInfoData.setBusPassPackage(busPass);
                        custInfoData.setTravelsName(travelsName);
                        custInfoData.setAddonTravelProtectionPlanSelected(false);
                        custInfoData.setAddonCoverGeniusPlanSelected(false);
                        custInfoData.setBPDPCoupon(paxResponse.isBpDpCoupon);
                        custInfoData.setBpIdentifier(paxResponse.bpIdentifier);
                        custInfoData.setDpIdentifier(paxResponse.dpIdentifier);
                        custInfoData.setBpIdentifierName(paxResponse.bpIdentifierName);
                        custInfoData.setDpIdentifierName(paxResponse.dpIdentifierName);
                    }

                    // Profile map: the first passenger's name under "4", the contact email and
                    // phone, and "true" or "false" for whether insurance outside the age-checked
                    // kind is selected.
                    HashMap<String, String> userProfileData = new HashMap<>();
                    String email, phoneno;
                    HashMap<String, String> data = contactsView.getData(true);
                    email = data.get(String.valueOf(5));
                    phoneno = data.get(String.valueOf(6));
                    userProfileData.put("name", passengers.get(0).getPaxList().get("4"));
                    userProfileData.put("email", email);
                    userProfileData.put("phone", phoneno);
                    userProfileData.put("BCPInsuranceSelected", "" + (insuranceData != null && !insuranceData.isAckoInsurance() && isInsuranceSelected()));
                    Map<String, String> map;
                    String gender = "";
                    // forcedSeatsByGender holds two comma lists joined by "@". A first passenger
                    // with key "23" takes the part before "@"; others take the part after. For
                    // "1,2@5,6" that is "1,2" or "5,6". gender is read from key "23" or "22" to
                    // match.
                    if (forcedSeatsByGender != null) {
                        map = passengers.get(0).getPaxList();
                        if (map.containsKey("23")) {
                            allowedForcedSeats = forcedSeatsByGender.split("@", 2)[0];
                            gender = map.get("23");
                        } else {
                            allowedForcedSeats = forcedSeatsByGender.split("@", 2)[1];
                            gender = map.get("22");
                        }
                    }

                    // With one passenger, a seat outside a non-empty allowed list stops proceed
                    // with the gender sheet: allowed "1,2" with seat "3" is a mismatch.
                    if (this.passengers.size() == 1 && forcedSeatsByGender != null) {
                        String seatNumber = passengers.get(0).getSeatNumber();
                        boolean isGenderAndSeatNumberMismatch = false;
                        genderSeatValues = Arrays.asList(allowedForcedSeats.split(","));
                        if (passengers.get(0).getPaxList().containsKey("23")) {
                            isGenderAndSeatNumberMismatch = (!genderSeatValues.contains(seatNumber) && !allowedForcedSeats.equals("") && allowedForcedSeats != null);
                        } else {
                            isGenderAndSeatNumberMismatch = (!genderSeatValues.contains(seatNumber) && !allowedForcedSeats.equals("") && allowedForcedSeats != null);
                        }
                        if (isGenderAndSeatNumberMismatch) {
                            GenderErrorBottomSheetLayout genderErrorBottomSheetLayout = new GenderErrorBottomSheetLayout(allowedForcedSeats, gender, false, false);
                            genderErrorBottomSheetLayout.show(getSupportFragmentManager(), "GenderBottomSheet");
                            break;
                        }
                    }

                    // For signed-out users, an unvalidated snapshot is saved while no progress
                    // view shows, with the contacts merged into the first passenger.
                    if (!AuthUtils.isUserSignedIn() && progressLayout != null && !progressLayout.isShown()) {
                        if (contactsView != null && passengersView != null) {
                            HashMap<String, String> unvalidatedContactData = contactsView.getData(false);
                            ArrayList<BusCreteOrderRequest.Passenger> unvalidatedPassengers = passengersView.getPassengerData(false);
                            if ((unvalidatedPassengers != null) && (!unvalidatedPassengers.isEmpty())) {
                                unvalidatedPassengers.get(0).setIsPrimaryPassenger(true);
                            }
                            if ((unvalidatedPassengers != null) && (unvalidatedContactData != null)) {
                                for (BusCreteOrderRequest.Passenger passenger : unvalidatedPassengers) {
                                    if (passenger.isPrimaryPassenger()) {
                                        passenger.addToPaxList(unvalidatedContactData);
                                        break;
                                    }
                                }
                            }
                            if (presenter != null) {
                                presenter.savePassengerData(unvalidatedPassengers, passengersView.getIdTypeValues());
                            }
                        }
                    }

                    // The terms box from inflateTermsAndConditionLayout must be checked.
                    if ((genericTextBoxCheckBoxViewThird != null) && (!genericTextBoxCheckBoxViewThird.getSubscriptionState())) {
                        Toast.makeText(this, getString(R.string.tnc_acceptance_message), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Mandatory terms left unchecked: focus is cleared so the scroll can move, and
                    // the card is scrolled into view with a red border. The server's error text,
                    // or a fallback string, is shown as a toast.
                    if (activeTncCard != null && paxResponse.covidTnC.getIsCovidTnCMandatory() && !tncCheckbox.isChecked()) {
                        if (paxResponse != null) {
                            RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendInsuranceDetailsErrorEvent(paxResponse.getSource(), paxResponse.getDestination());
                        }
                        View currentFocus = this.getCurrentFocus();
                        if (currentFocus != null) {
                            currentFocus.clearFocus();
                        }
                        custInfoScroll.setFocusable(true);
                        custInfoScroll.setFocusableInTouchMode(true);
                        custInfoScroll.post(() -> custInfoScroll.smoothScrollTo(0, activeTncCard.getTop()));
                        constraintLayout.setBackgroundResource(R.drawable.red_border);
                        String errorMessage = paxResponse.covidTnC.getErrorText();
                        if (errorMessage != null && !errorMessage.isEmpty()) {
                            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(this, getString(R.string.tnc_acceptance_message_2), Toast.LENGTH_LONG).show();
                        }
                        return;
                    }

                    // Records the terms opt-in; it is false when there is no terms card.
                    if (activeTncCard != null) {
                        custInfoData.setCustInfoGuideLinesOptIn(tncCheckbox.isChecked());
                    } else {
                        custInfoData.setCustInfoGuideLinesOptIn(false);
                    }

                    try {
                        // A mandatory selection on the legacy view that still shows its error
                        // scrolls there and stops proceed. Exceptions in this block are only
                        // logged.
                        if (insuranceview.getInsuranceData() != null && insuranceview.getInsuranceData().isInsuranceSelectionMandatory()) {
                            if (insuranceview.isShowSelectInsuranceOptionError()) {
                                int top = insuranceview.getTop();
                                custInfoScroll.post(() -> custInfoScroll.smoothScrollTo(0, top));
                                insuranceview.showInsuranceSelectionError(true);
                                return;
                            }
                        }
                        for (int i = 0; i < this.passengers.size(); i++) {
                            int age = Integer.parseInt(passengers.get(i).getPaxList().get("1"));
                            if (age > 70) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        String emsg = e.getMessage();
                        Log.w("insurance exception", emsg + "");
                    }
                    boolean isInsuranceV2InteractionMissing = false;

                    // In the "V2" variant outside the nitro flow, a V2 view whose interaction
                    // state is null blocks proceed unless some passenger is older than 70. Ages 30
                    // and 72 pass; 30 and 45 are blocked. The block applies only while the view is
                    // visible.
                    String insuranceV2Type = Pokus.INSTANCE.getInsuranceScreenVariant("MANDATORY_INSURANCE_AB_V2");
                    if ((insuranceV2Type != null && insuranceV2Type.equals("V2")) && insuranceV2View != null) {
                        if (insuranceV2View.isInsuranceInteracted() == null && !BookingDataStore.getInstance().isNitroFlow()) {
                            boolean noPassengerAbove70 = true;
                            for (BusCreteOrderRequest.Passenger passenger : passengers) {
                                if (passenger.getPaxList() != null && passenger.getPaxList().get("1") != null) {
                                    int age = Integer.parseInt(passenger.getPaxList().get("1"));
                                    if (age > 70) {
                                        noPassengerAbove70 = false;
                                        break;
                                    }
                                }
                            }
                            if (noPassengerAbove70) {
                                isInsuranceV2InteractionMissing = true;
                            }
                        }
                    }

                    // Scrolls to the insurance view and shows its error. When the first insurance
                    // entry has nudge text, the nudge is shown too.
                    if (isInsuranceV2InteractionMissing && insuranceV2View != null && insuranceV2View.getVisibility() == View.VISIBLE) {
                        View currentFocus = this.getCurrentFocus();
                        if (currentFocus != null) {
                            currentFocus.clearFocus();
                        }
                        custInfoScroll.setFocusable(true);
                        custInfoScroll.setFocusableInTouchMode(true);
                        custInfoScroll.post(() -> custInfoScroll.smoothScrollTo(0, insuranceV2View.getTop()));
                        insuranceV2View.setInsuranceSelectionErrorDisplayed(true);
                        if (paxResponse != null && paxResponse.insurance != null && paxResponse.insurance.insuranceData != null && !paxResponse.insurance.insuranceData.isEmpty() && paxResponse.insurance.insuranceData.get(0).getInsurancePositiveNudgeText() != null) {
                            insuranceV2View.enableInsuranceNudgeView(true, paxResponse.insurance.insuranceData.get(0).getInsurancePositiveNudgeText());
                        }
                        return;
                    }

                    // The kind flagged by InsuranceData's boolean check is age-checked here: every
                    // passenger's age must lie within the first entry's minimum and maximum,
                    // inclusive. With a range of 18 to 70, ages 25 and 40 proceed with the
                    // insurance id set. Ages 25 and 71 clear the selection and show the allowed
                    // range instead of proceeding.
                    if (isInsuranceSelected() && insuranceData != null && insuranceData.isAckoInsurance()) {
                        InsuranceDataPoko mIns = paxResponse.insurance.insuranceData.get(0);
                        int minAge = Integer.valueOf(mIns.getMinAge());
                        int maxAge = Integer.valueOf(mIns.getMaxAge());
                        boolean allAgesMatch = true;
                        for (BusCreteOrderRequest.Passenger passenger : passengers) {
                            Map<String, String> paxList = passenger.getPaxList();
                            String age = paxList.get("1");
                            // Without an age entry, the age is derived from key "8", read as
                            // dd-MM-yyyy.
                            if (age == null) {
                                String dateOfBirth = paxList.get("8");
                                age = DateUtils.getAgeFromDOB(dateOfBirth, "dd-MM-yyyy");
                            }
                            int ageValue = Integer.valueOf(age);
                            if (ageValue < minAge || ageValue > maxAge) {
                                allAgesMatch = false;
                                break;
                            }
                        }
                        if (allAgesMatch) {
                            custInfoData.setInsuranceId(mIns.getId());
                            custInfoData.setAddonTravelProtectionPlanSelected(travelProtectionSelected);
                            custInfoData.setAddonCoverGeniusPlanSelected(coverGeniusSelected);
                            proceedWithCustInfo(custInfoData);
                        } else {
                            if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
                                insuranceV2View.clearSelection();
                            } else {
                                insuranceview.clearSelection();
                            }
                            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoUncheckedEvent("Insurance");
                            showSnackMessage(getString(R.string.insurance_age_limit) + " " + mIns.getMinAge() + " " + getString(R.string.to_lower_case) + " " + mIns.getMaxAge() + " " + getString(R.string.years_of_age));
                        }
                    } else {
                        // The add-on insurance flag comes from the legacy view whichever insurance
                        // view is active.
                        custInfoData.setAddonInsuranceSelected(insuranceview.isInsuranceSelected());
                        custInfoData.setAddonTravelProtectionPlanSelected(travelProtectionSelected);
                        custInfoData.setAddonCoverGeniusPlanSelected(coverGeniusSelected);
                        proceedWithCustInfo(custInfoData);
                    }
                    if (refundGuarantee_inputCheckBox.isChecked()) {
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRGClicked();
                    }
                    // Runs after either age branch, so the validated passengers are saved even
                    // when the insurance age check failed.
                    presenter.savePassengerData(passengers, passengersView.getIdTypeValues());
                } else {
                    Toast.makeText(CustInfoView.this, R.string.please_enter_valid_data, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.text_condition_apply:
                // Opens the first offer's terms only when that text is non-empty.
                if (presenter.getAvailableOfferDetails() != null &&
                        presenter.getAvailableOfferDetails().getOffer() != null &&
                        !presenter.getAvailableOfferDetails().getOffer().isEmpty()
                        && presenter.getAvailableOfferDetails().getOffer().get(0).getTC() != null
                        && !presenter.getAvailableOfferDetails().getOffer().get(0).getTC().isEmpty()) {
                    TermsAndConditionsDialog dialog = new TermsAndConditionsDialog(presenter.getAvailableOfferDetails().getOffer().get(0).getTC());
                    dialog.show(getSupportFragmentManager(), "BOTTOM_TERMS_COND_VIEW");
                }
                break;
            case R.id.img_close: {
                // Shrinks the top banner away over 800 ms.
                RBAnimationUtils.hideViewWithShrinkAnim(mConstraintLayout, 800, 0);
                break;
            }
            case R.id.btn_login: {
                // Opens the login sheet straight at phone entry for signed-out users; the result
                // returns with request 333.
                if (!AuthUtils.isUserSignedIn()) {
                    Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginAsDialogIntent(this);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra(Constants.DIRECT_TO_PHONE_FRAGMENT, true);
                    if (MemCache.getFeatureConfig().isLoginBottomSheetEnabled()) {
                        intent.putExtra("featureId", 12);
                    }
                    startActivityForResult(intent, 333);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("uxEventType", "OnClick");
                    map.put("page", "CustInfo");
                    AnalyticsEngine.Companion.getInstance().pushEvent("custinfo_offer_login_tapped", map);
                }
                break;
            }
            case R.id.new_user_card:
                // Copies the new-user offer code from BookingDataStore.
                Utils.copyToClipboard(this, BookingDataStore.getInstance().getInterstitialCardNewOffer().getOfferCode());
                break;
            case R.id.image_copy: {
                // Copies the code currently shown in the offer banner.
                Utils.copyToClipboard(this, String.valueOf(textOfferCode.getText()));
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("uxEventType", "OnApiSuccess");
                map.put("page", "CustInfo");
                AnalyticsEngine.Companion.getInstance().pushEvent("custinfo_offer_copied", map);
                break;
            }
            case R.id.amount_details_container: {
                // The tag holds the expanded state. Collapsing dismisses the panel. Expanding
                // passes the add-ons, the active view's insurance, the onward seats plus the
                // round-trip seats when a return is selected, and the legacy add-on and insurance
                // lines.
                boolean isExpanded = (boolean) amountDetailsContainer.getTag();
                if (isExpanded) {
                    amountDetailsContainer.setTag(!isExpanded);
                    fareBreakup.dismissFareBreakup();
                    fareBreakupState.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_plus_fare_breakup));
                } else {

                    ArrayList<AddOnsData> addOnsData = null;

                    if (addOnsMap != null) {
                        addOnsData = new ArrayList<>();
                        for (Map.Entry<String,AddOnsData> entry : (Set<Map.Entry<String,AddOnsData>>)addOnsMap.entrySet()){
                            addOnsData.add(entry.getValue());
                        }
                    }

                    amountDetailsContainer.setTag(!isExpanded);
                    fareBreakupState.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_minus_fare_breakup));
                    InsuranceData insuranceData;
                    if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
                        insuranceData = insuranceV2View.getInsuranceData();
                    } else {
                        insuranceData = insuranceview.getInsuranceData();
                    }
                    ArrayList seats = new ArrayList<>();
                    seats.addAll(BookingDataStore.getInstance().getSelectedSeats());
                    BookingDataStore roundTripDataStore = BookingDataStore.getRoundTripBookingDataStore();
                    if(roundTripDataStore != null && roundTripDataStore.getIsRoundTripFlowEnabled() && roundTripDataStore.getIsRoundTripSelection() && roundTripDataStore.getSelectedSeats() != null) {
                        seats.addAll(roundTripDataStore.getSelectedSeats());
                    }

                    CustInfoFareBreakup custInfoFareBreakup = fareBreakup;
                    ArrayList<AddonDetailsFareBreakUp> addonsList = new ArrayList<>();
                    if (addOnSelected && paxResponse != null && paxResponse.getAddOnDetails() != null && paxResponse.getAddOnDetails().getDisplayName() != null) {
                        AddonDetailsFareBreakUp addonDetailsFareBreakUp = new AddonDetailsFareBreakUp(1,paxResponse.getAddOnDetails().getAmount(),paxResponse.getAddOnDetails().getDisplayName());
                        addonsList.add(addonDetailsFareBreakUp);
                    }
                    // The insurance line is the first entry's fare times the seat count, as a
                    // float string: fare "15" with 3 seats gives "45.0".
                    if (insuranceSelected2 && paxResponse != null && paxResponse.insurance.insuranceData.size() > 0 && paxResponse.insurance.insuranceData.get(0).getFare() != null && paxResponse.insurance.insuranceData.get(0).getDisplayName() != null && passengers != null) {
                        float insuranceFare = (Float.parseFloat(paxResponse.insurance.insuranceData.get(0).getFare())) * (passengers.size());
                        AddonDetailsFareBreakUp insuranceDetailsFareBreakUp = new AddonDetailsFareBreakUp(2,String.valueOf(insuranceFare),paxResponse.insurance.insuranceData.get(0).getDisplayName());
                        addonsList.add(insuranceDetailsFareBreakUp);
                    }
                    custInfoFareBreakup.initFareBreakup(insuranceData, seats, addOnsData,this,addonsList,getBusPassRedDeal());
                }
                break;
            }
            case R.id.bullet_content: {
                if (paxResponse != null) {
                    try {
                        RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendInsuranceDetailsTapEvent(paxResponse.getSource(),paxResponse.getDestination());
                        // The bullet's tag is its index in the terms details, set in
                        // onMpaxResponse. Failures are ignored.
                        WebViewBottomSheet webViewBottomSheet = WebViewBottomSheet.newInstance(paxResponse.covidTnC.getDetails().get((Integer) view.getTag()).getLink());
                        webViewBottomSheet.show(getSupportFragmentManager(), "webviewBottomSheet");
                    } catch (Exception e) {
                        // ignored
                    }
                }
                break;
            }
        }
    }

    /**
     * Closes the picker and fills the form that opened it.
     */
    @Override
    public void onCoTravellerSelected(BusCreteOrderRequest.Passenger passenger) {
        coPassengerSelectionView.setVisibility(View.GONE);
        mpaxCollectionView.preFillWith(passenger);
    }

    @Override
    public void onCoverGeniusAddonSelected(boolean flag) {
        coverGeniusSelected = flag;
    }

    public TextView totalPayableText;

    public TextView strikeThroughText;

    /**
     * Co-travellers from the "PASSENGERS" extra, or a single primary passenger in pass redemption.
     * preFillCoTravellers prefers this list.
     */
    public ArrayList coTravellers;

    public boolean isRegionOfferAvailable;

    public TextView gftBanner;

    /**Refund and reschedule*/
    public ConstraintLayout bookingPolicy;

    public ConstraintLayout gftRebookBanner;

    /**
     * Add-ons chosen on a full-screen add-ons screen, loaded into addOnsMap in onCreate.
     */
    public ArrayList selectedAddons;

    /**
     * Set true when the hot-deals nudge is shown in onCreate.
     */
    public Boolean hotDealsNudgeShown;

    /**
     * Counts down to the bus arrival in the short-route flow and opens the next boarding point
     * screen once at the end.
     */
    private class CustInfoTimer extends CountDownTimer {
        private long mTime = 0;
        private boolean check = false;
        public CustInfoTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the last remaining time, which onFinish passes on.
            mTime = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            Fragment f = getSupportFragmentManager().findFragmentByTag(LMBNudgeView.TAG);
            // check stops a second launch, and an existing nudge fragment suppresses this one.
            if (!check && (f == null)) {
                BusEvents.gaOpenScreen("LMBCustInfoNextBPDialogueScreen");
                check = true;
                // Tell the next boarding point screen whether the journey has already started
                Bundle bundle = new Bundle();
                bundle.putBoolean("alreadyStarted", (mTime < 0));
                BookingDataStore.getInstance().setTimeOfNextBP(mTime);
                Intent intent = new Intent(CustInfoView.this, LMBNextBpActivity.class);
                intent.putExtra(LMBNextBpActivity.BUNDLE_KEY, bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Binds views, reads intent extras, injects dependencies and requests the passenger form data.
     * Most sections below only show or hide parts of the screen and send open events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cust_info_view);
        ButterKnife.bind(this);
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        passengers = bookingDataStore.getSelectedSeats();
        busData = BookingDataStore.getInstance().getSelectedBus();
        CityData source = bookingDataStore.getSourceCity();
        CityData destination = bookingDataStore.getDestCity();
        Toolbar toolbarInCustInfo;

         // The step labels around "4. " plus the customer info title depend on whether the
         // boarding and dropping points were chosen automatically.
         if (getIntent().getBooleanExtra("isBpDpAutoSelected", false))
            toolbarInCustInfo = initialiseToolBar(customAppBarLayout, getString(R.string.screen_choose_seat), String.format("4. %1$s", getString(R.string.screen_customer_info)), getString(R.string.screen_payment));
         else toolbarInCustInfo = initialiseToolBar(customAppBarLayout, getString(R.string.screen_select_bp_dp), String.format("4. %1$s", getString(R.string.screen_customer_info)), getString(R.string.screen_payment));
        TextView title = toolbarInCustInfo.findViewById(R.id.title);
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // Title precedence: short-route point names, then point names with city (two lines at
        // 16sp), then the bus's source and destination, then the city names.
        if (bookingDataStore.isShortRouteFlow() && bookingDataStore.getBoardingPoint() != null && bookingDataStore.getBoardingPoint().getName() != null
                && bookingDataStore.getDroppingPoint() != null && bookingDataStore.getDroppingPoint().getName() != null) {
            title.setText(bookingDataStore.getBoardingPoint().getName() + " " + getString(R.string.to) + " " + bookingDataStore.getDroppingPoint().getName());
        } else if (bookingDataStore.getBoardingPoint() != null && bookingDataStore.getBoardingPoint().getBpWithCityLocationName() != null
                    && !bookingDataStore.getBoardingPoint().getBpWithCityLocationName().isEmpty()
                    && bookingDataStore.getDroppingPoint() != null && bookingDataStore.getDroppingPoint().getBpWithCityLocationName() != null
                && !bookingDataStore.getDroppingPoint().getBpWithCityLocationName().isEmpty()) {
            title.setTextSize(16);
            title.setMaxLines(2);
            title.setText(bookingDataStore.getBoardingPoint().getBpWithCityLocationName() +
                    " " + getString(R.string.to) +" " + bookingDataStore.getDroppingPoint().getBpWithCityLocationName());
        } else if (busData != null && busData.getSrc() != null && busData.getDst() != null) {
            title.setText(busData.getSrc() + " " + getString(R.string.to) + " " + busData.getDst());
        }
        else if (source != null && source.getName() != null && destination != null && destination.getName() != null) {
            title.setText(source.getName() + " " + getString(R.string.to) + " " + destination.getName());
        }

        // passengers must be non-null here; the empty-list check runs only later, in onResume.
        BusEvents.gaPassengerCount(passengers.size());

        toolbarInCustInfo.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        contactsView = findViewById(R.id.contacts_view);
        passengersView = findViewById(R.id.passenger_view);
        extraChargesText = findViewById(R.id.text_extra_charges);
        infoTextView = findViewById(R.id.text_ot_no_charges);
        actionButton = findViewById(R.id.continueButton);
        gftRebookBanner = findViewById(R.id.gft_rebook_banner);
        bookingPolicy = findViewById(R.id.booking_policy);
        gftBanner = findViewById(R.id.gft_banner);
        additionServiceTxt = findViewById(R.id.additional_services_txt);
        if( BookingDataStore.getInstance().isPassRedemption()){
            actionButton.setText(R.string.book_your_seat);
        }
        // A non-empty GFT session string shows the rebook banner with that string.
        if(!BookingDataStore.getInstance().getIsGftFlowSession().isEmpty()) {
            gftRebookBanner.setVisibility(View.VISIBLE);
            gftBanner.setText(Utils.getDecodedString(getString(R.string.gftFunnelMsg,
                    BookingDataStore.getInstance().getIsGftFlowSession())));
        }
        // The bottom-bar views bound here feed updateFareDisplay.
        continueButton = findViewById(R.id.proceed_to_payment);
        bottomContainer = findViewById(R.id.proceed_container);
        totalPayableText = findViewById(R.id.total_payable_amount);
        strikeThroughText = findViewById(R.id.strike_through_amount);
        TextView subText = findViewById(R.id.totalPayableSubText);
        busPassInFunnelNote = findViewById(R.id.bus_pass_infunnel_note);
        progressLayout = findViewById(R.id.progress_view);
        contentScroll = findViewById(R.id.cust_info_scroll);
        coPassengerSelectionView = findViewById(R.id.co_passenger_selection_view);
        termsAndConditionsView = findViewById(R.id.tv_terms_conditions_view);
        seatAssuranceView = findViewById(R.id.seatAssuranceView);
        passCustInfoView = findViewById(R.id.pass_cust_info);
        passFunnelCustInfoView = findViewById(R.id.pass_funnel_cust_info);
        newPassFunnelCustInfoView = findViewById(R.id.new_pass_funnel_cust_info);

        // The presenter and the session exist only after this call.
        App.getAppComponent()
                .plus(new CustInfoSubModule(this))
                .inject(this);
        termsAndConditionsView.setSpanClickListener(this);
        actionButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        BookingDataStore.getInstance().getSeatLayoutData();
        // The intent must carry extras, because every read below goes through getExtras().
        fullScreenAddons = getIntent().getExtras().getBoolean("full_screen_addons", false);

        refundPromoLineraLayout = findViewById(R.id.refund_promo_layout);
        coTravellers = getIntent().getExtras().getParcelableArrayList("PASSENGERS");
        forcedSeatsByGender = getIntent().getExtras().getString("forced_seats_gender");
        flowType = getIntent().getExtras().getInt("rgb_program_value", 0);
        allowLadyNextToMale = getIntent().getExtras().getBoolean("allowLadyNextToMale",false);
        allowLadiesToBookDoubleSeats = getIntent().getExtras().getBoolean("allowLadiesToBookDoubleSeats" ,false);
        isRegionOfferAvailable = getIntent().getExtras().getBoolean("isRegionOfferAvailable", false);
        primaryPax = getIntent().getExtras().getParcelable("rto_mpax_pre_data");
        extraItems = getIntent().getExtras().getParcelableArrayList("rsPl");
        String discountText = getIntent().getExtras().getString("DISCOUNT_TEXT", null);
        long lmrdExpiryTs = getIntent().getExtras().getLong("LMRD_EXPIRY_EPOCH", 0);
        // Redemption rebuilds the primary passenger from the pass order's first trip and first
        // passenger by a Gson round trip. It also makes a single primary co-traveller seated on
        // the first selected seat.
        if (BookingDataStore.getInstance().isPassRedemption()) {
            OrderDetails orderDetails = BookingDataStore.getInstance().getPassOrderDetails();
            if (orderDetails != null && orderDetails.getTrips() != null && orderDetails.getTrips().size() >= 1) {
                OrderDetails.Mpaxlist mpaxlist = orderDetails.getTrips().get(0).getPaxlist().get(0).getMpaxlist();
                String mpax = new Gson().toJson(mpaxlist, OrderDetails.Mpaxlist.class);
                primaryPax = new Gson().fromJson(mpax, MPax.class);
                ArrayList coTravellersLocal = new ArrayList<BusCreteOrderRequest.Passenger>();
                BusCreteOrderRequest.Passenger passenger = new BusCreteOrderRequest.Passenger();
                passenger.setPaxList(new Gson().fromJson(mpax, Map.class));
                passenger.setIsPrimaryPassenger(true);
                passenger.setSeatNumber(((SeatData)passengers.get(0)).getId());
                coTravellersLocal.add(passenger);
                coTravellers = coTravellersLocal;
            }
        }
        isFromDetailResumeCard = getIntent().getExtras().containsKey("IS_FROM_DETAIL_RESUME_CARD");
        selectedAddons = getIntent().getExtras().getParcelableArrayList("selected_addons");
        // Preselected full-screen add-ons: each extraParams string is parsed into extra (or an
        // empty object) and then cleared, and the add-on is keyed by uuid before the total is
        // drawn.
        if (fullScreenAddons && selectedAddons != null && !selectedAddons.isEmpty()) {
            fareBreakup = findViewById(R.id.fare_breakup_container);
            amountDetailsContainer = findViewById(R.id.amount_details_container);
            fareBreakupState = findViewById(R.id.fare_breakup_state);
            amountDetailsContainer.setTag(false);
            amountDetailsContainer.setOnClickListener(this);
            if(addOnsMap == null){
                addOnsMap = new HashMap();
            }
            for (AddOnsData addOnsData : (ArrayList<AddOnsData>) selectedAddons){
                if (addOnsData.getExtraParams() != null)
                    addOnsData.setExtra((JsonObject) new JsonParser().parse(addOnsData.getExtraParams()));
                else
                    addOnsData.setExtra(new JsonObject());
                addOnsData.setExtraParams(null);
                addOnsMap.put(addOnsData.getUuid(), addOnsData);
            }
            updateFareDisplay();
        }

        // The result comes back through onMpaxResponse or onMpaxError.
        presenter.getMPaxDetails();

        // Seat assurance is shown without its call to action, and not during redemption.
        if (MemCache.getFeatureConfig().isSeatAssuranceEnabled() && !BookingDataStore.getInstance().isPassRedemption()) {
            seatAssuranceView.setVisibility(View.VISIBLE);
            seatAssuranceView.setVisibilityOfCallToAction(false);
        }

        if (BookingDataStore.getInstance().isShortRouteFlow()) {
            BusEvents.gaOpenScreen("LMBCustInfoScreen");
            // ETA in milliseconds from now. 599000 is 9 whole minutes and starts the timer; 600000
            // is 10 and does not.
            long busEta = SharedPreferenceManager.getBusEstimatedTimeOfArrival() - System.currentTimeMillis();
            if ((busEta > 0) && ((busEta / 1000) / 60) < 10) {
                short_routes_view.setVisibility(View.VISIBLE);
                countDownTimer = new CustInfoTimer(busEta, 1000);
                countDownTimer.start();
            }
        }

        // Flow type 2 shows the banner with text from the seat layout when present, swaps the
        // extra charges text for the info text and logs the display. Otherwise the banner follows
        // Utils.shouldOTGBannerShow.
        if (flowType == 2 && !Pokus.isPrimoHideABEnabled()) {
            mConstraintLayout.setVisibility(View.VISIBLE);
            mConstraintLayoutImage.setImageResource(R.drawable.ic_primo_logo_blue);
            mConstraintLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimoBlue));
            text_hero_banner.setText(getString(R.string.primo));
            if (BookingDataStore.getInstance().getSeatLayoutData() != null
                    && BookingDataStore.getInstance().getSeatLayoutData().getPrimoText() !=null
                    && BookingDataStore.getInstance().getSeatLayoutData().getPrimoText().getText() !=null) {
                text_hero_banner.setText(BookingDataStore.getInstance().getSeatLayoutData().getPrimoText().getText());
            }
            extraChargesText.setVisibility(View.GONE);
            infoTextView.setVisibility(View.VISIBLE);
            if (BookingDataStore.getInstance().getSeatLayoutData() != null
                    && BookingDataStore.getInstance().getSeatLayoutData().getPrimoText() !=null
                    && BookingDataStore.getInstance().getSeatLayoutData().getPrimoText().getSubtext() !=null) {
                    infoTextView.setText(BookingDataStore.getInstance().getSeatLayoutData().getPrimoText().getSubtext());
            }
            imgClose.setPadding(0,25,0,0);
            imgClose.setOnClickListener(this);

            HashMap<String, String> primoBannerMap = BusFeaturesFragment.Companion.getUserBookingAndPersDetails();
            RBAnalyticsEventDispatcher.getInstance().getPrimoBusesEvents().primoBannerOnCustInfoScreenShownEvent(primoBannerMap);
        } else {
            if(Utils.shouldOTGBannerShow()) {
                mConstraintLayout.setVisibility(View.VISIBLE);
                imgClose.setOnClickListener(this);
            } else {
                mConstraintLayout.setVisibility(View.GONE);
            }
        }
        BookingDataStore bookingDataStoreObj = BookingDataStore.getInstance();
        String date = bookingDataStoreObj.getDateOfJourneyData().getDateOfJourney(3);

        // Screen analytics start only when a bus is selected.
        if (bookingDataStoreObj.getSelectedBus() != null) {
            RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().init(
                    Integer.toString(bookingDataStoreObj.getSelectedBus().getRouteId()),
                    bookingDataStoreObj.getSelectedBus().getSrc(),
                    bookingDataStoreObj.getSelectedBus().getDst(),
                    date,
                    bookingDataStoreObj.getSelectedBus().getTravelsName(),
                    bookingDataStoreObj.getSelectedBus().getTravelsName()
            );

            RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoOpenEvent();
        }
        Boolean isWhatsAppOptedInDefault = App.getCountryFeatures().isWhatsAppOptInEnabled();
        RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendDefaultWhatsappStatus(isWhatsAppOptedInDefault);
        // The consent switches only report their state to analytics; isConsentChecked reads them
        // at proceed.
        consent.setOnCheckedChangeListener((buttonView, isChecked) ->
                RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendIsWhatsAppOptedInEvent(
                        isChecked ? AnalyticsKey.Event.GA_EVENT_WHATSAPP_Y : AnalyticsKey.Event.GA_EVENT_WHATSAPP_N));

        newConsent.setOnCheckedChangeListener((buttonView, isChecked) ->
                RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendIsWhatsAppOptedInEvent(
                        isChecked ? AnalyticsKey.Event.GA_EVENT_WHATSAPP_Y : AnalyticsKey.Event.GA_EVENT_WHATSAPP_N));

        BusData selectedBus = BookingDataStore.getInstance().getSelectedBus();
        if (selectedBus != null && selectedBus.getPackageInfo() != null && selectedBus.getPackageInfo().getId() > 0) {
            RBAnalyticsEventDispatcher.getInstance().getPackageEvents().packageCustInfoEvent();
        }

        // Add-ons load when any add-on feature is on, or when int add-on is on and the refund
        // guarantee is available, except during pass redemption. Otherwise the in-funnel config
        // can still load them when add-ons are not full-screen.
        if (MemCache.getFeatureConfig().isBcpEnabled() ||
                MemCache.getFeatureConfig().isBoardingPassEnabled() ||
                MemCache.getFeatureConfig().isTravelProtectionPlanEnabled() ||
                MemCache.getFeatureConfig().isCoverGeniusEnabled() ||
                (MemCache.getFeatureConfig().isIntAddOnEnabled() && getIntent().getBooleanExtra("isRefundGuaranteeAvailable", false))) {
            if (!BookingDataStore.getInstance().isPassRedemption()) initAddons();
        } else {
            if (MemCache.getFeatureConfig().isInFunnelAddonEnabled() && !fullScreenAddons) {
                HashMap<String, String> tempMetaData = new HashMap<>();
                tempMetaData.put("screenName", getClass().getName());
                if (!BookingDataStore.getInstance().isPassRedemption()) initAddons();
                RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent().addonInAbShowingBeforeInsurance();
            } else {
                RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent().addonInAbNotShowing();
            }
        }
        // With the cancel-reschedule variant on, the booking policy block is shown and the add-ons
        // container filled by initAddons is hidden. The bus counts as refundable when it has a
        // non-empty cancellation policy, which also triggers a fetch of the detailed policy. It
        // counts as reschedulable when P42 has a non-empty rIsc, or a first BoReqParm entry with a
        // non-empty reschedule policy.
        boolean showNewRefunldResch = Pokus.isCusInfoCancelRescheduleEnabled().getFirst();
        if (showNewRefunldResch) {
            bookingPolicy.setVisibility(View.VISIBLE);
            findViewById(R.id.addons_after_insurance).setVisibility(View.GONE);
            BusData busDataInfo = BookingDataStore.getInstance().getSelectedBus();
            if (busDataInfo != null) {
                String refundable = "No";
                if (busDataInfo.getCancellationPolicy() != null && !busDataInfo.getCancellationPolicy().isEmpty()) {
                    refundable = "Yes";
                    refundableText.setText(getString(R.string.refund_txt));
                    refundableIcon.setImageResource(R.drawable.refundable_cancel);
                    presenter.getCancellationPolicy();
                }
                else {
                    refundableText.setText(getString(R.string.non_refund_txt));
                    refundableIcon.setImageResource(R.drawable.non_refundable_cancel);
                }
                String reschedulable = "No";
                if (busDataInfo.getP42() == null) {
                    reschedulableText.setText(getString(R.string.non_reschedulable_txt));
                    reschedulableIcon.setImageResource(R.drawable.non_reschedulable_cancel);
                }
                else {
                    if ((busDataInfo.getP42().getrIsc() != null && !busDataInfo.getP42().getrIsc().isEmpty()) ||
                            (busDataInfo.getP42().getBoReqParm().size() > 0 && busDataInfo.getP42().getBoReqParm().get(0).getReschedulepolicy() != null
                                && !busDataInfo.getP42().getBoReqParm().get(0).getReschedulepolicy().isEmpty())) {
                        reschedulable = "Yes";
                        reschedulableText.setText(getString(R.string.reschedulable_txt));
                        reschedulableIcon.setImageResource(R.drawable.reschedulable_cancel);
                    }
                    else {
                        reschedulableText.setText(getString(R.string.non_reschedulable_txt));
                        reschedulableIcon.setImageResource(R.drawable.non_reschedulable_cancel);
                    }
                }
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRescheduleComponentDisplayed(reschedulable, refundable);
            }
        }
        if(lmbNextBpContainer.isLMBFlow()) {
            lmbNextBpContainer.setData();
        }
        if (BookingDataStore.getInstance().isLMBFlow()) {
            RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendLMBInCustInfo();
        }
        // set properties map
        HashMap<String, String> tempMetaData = new HashMap<>();

        if (BookingDataStore.getInstance() != null && BookingDataStore.getInstance().getSelectedBus() != null) {
            tempMetaData.put("operatorName", BookingDataStore.getInstance().getSelectedBus().getTravelsName());
            tempMetaData.put("flexiAvailable", BookingDataStore.getInstance().getSelectedBus().isFlexiOp() ? "Yes" : "No");
        }

        // Shows the chosen-points card only when the feature is on and both points exist.
        if (MemCache.getFeatureConfig().isShowSelectedBpDpOnCustInfo() && BookingDataStore.getInstance().getBoardingPoint() != null && BookingDataStore.getInstance().getDroppingPoint() != null) {
            findViewById(R.id.cardBpDpLayout).setVisibility(View.VISIBLE);
            TextView bpText = findViewById(R.id.textBp);
            bpText.setText(BookingDataStore.getInstance().getBoardingPoint().getName());
            TextView dpText = findViewById(R.id.textDp);
            dpText.setText(BookingDataStore.getInstance().getDroppingPoint().getName());
        } else findViewById(R.id.cardBpDpLayout).setVisibility(View.GONE);

        boolean showLastMinReveal = false;
        boolean redRevealPresent;
        // The promo block appears when any selected seat has a discount price above 0, or a
        // non-null entry in the bus-pass red-deal map.
        if (MemCache.getFeatureConfig().isShowRdAsPromo() && busData != null && busData.getRBPCampaign() != null
                && busData.getRBPCampaign().isValid()) {
            redRevealPresent = false;
            List<SeatData> selectedSeats = BookingDataStore.getInstance().getSelectedSeats();
            Map seatDataMap = getBusPassRedDeal();
            for (SeatData seat: selectedSeats) {
                if (seat.getDiscountPrice() > 0 || (seatDataMap != null && seatDataMap.containsKey(seat.getId()) && seatDataMap.get(seat.getId()) != null)) {
                    redRevealPresent = true;
                    break;
                }
            }
            if (redRevealPresent) {
                findViewById(R.id.promo_layout).setVisibility(View.VISIBLE);
                ComposeView promoComponent = findViewById(R.id.cust_info_promo_view);
                ComposeView lastMinPromoView = findViewById(R.id.lastMinPromoView);
                promoComponent.setVisibility(View.VISIBLE);
                String promoText = getString(R.string.promo_applied_text);
                if (discountText != null) {
                    promoText += " \u2219 " + getString(R.string.saved_text, discountText);
                }
                CheaperThanCounterComponentKt.setContent(promoComponent, promoText);
                // The expiry extra is in seconds, so it is multiplied by 1000 before being
                // compared with the millisecond clock. An expiry 100 seconds ahead gives the
                // LASTMIN campaign a countdown of about 100000 ms.
                if ((lmrdExpiryTs *1000) > System.currentTimeMillis()) {
                    boolean lmrdPresent = false;
                    if (busData != null && busData.getRBPCampaign() != null && busData.getRBPCampaign().getCmpgList() != null) {
                        for (RBPCampaignDetails campaignDetails : busData.getRBPCampaign().getCmpgList()) {
                            if (campaignDetails.getCampaignType() != null && campaignDetails.getCampaignType().equals("LASTMIN")) {
                                lastMinPromoView.setVisibility(View.VISIBLE);
                                LastMinutePromoComponentKt.setContent(lastMinPromoView, true, (lmrdExpiryTs * 1000) - System.currentTimeMillis());
                                showLastMinReveal = true;
                                // Zero margins on the points card while the last-minute view
                                // shows.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, 0, 0, 0);
                                findViewById(R.id.cardBpDpLayout).setLayoutParams(params);
                                lmrdPresent = true;
                                break;
                            }
                        }
                    }
                    if (!lmrdPresent) {
                        lastMinPromoView.setVisibility(View.GONE);
                    }
                } else {
                    lastMinPromoView.setVisibility(View.GONE);
                }
                RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendRedDealBannerDisplayEvent(showLastMinReveal);
            } else {
                findViewById(R.id.promo_layout).setVisibility(View.GONE);
                findViewById(R.id.lastMinPromoView).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.promo_layout).setVisibility(View.GONE);
            findViewById(R.id.lastMinPromoView).setVisibility(View.GONE);
        }

        // Hot-deals nudge for signed-in users on a nitro bus of type 1 outside a special campaign.
        // The scroll view is placed above the nudge, and the divider moves from the bottom bar to
        // the nudge.
        if (AuthUtils.isUserSignedIn()&& selectedBus!=null && selectedBus.isNitroFlow() && hodDealsNudges!=null && BookingDataStore.getInstance().getNitroType()== 1 && (!BookingDataStore.getInstance().isSpecialCampaign())) {
            hotDealsNudgeShown = true;
            RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) custInfoScroll.getLayoutParams();
            par.addRule(RelativeLayout.ABOVE, R.id.item_hotdeals_nudge);
            custInfoScroll.setLayoutParams(par);
            hodDealsNudges.setVisibility(View.VISIBLE);
            hodDealsNudges.setBackground(null);
            hodDealsNudges.setBackgroundColor(getResources().getColor(R.color.white));
            bottomContainer.findViewById(R.id.proceed_divider).setVisibility(View.GONE);
            hodDealsNudges.findViewById(R.id.proceed_divider).setVisibility(View.VISIBLE);
            TextView textView = hodDealsNudges.findViewById(R.id.titleText);
            textView.setText(Utils.getFormattedText(this, String.valueOf(textView.getText()), String.valueOf(textView.getText().charAt(0)), String.valueOf(textView.getText()).indexOf("!")));
            if (BookingDataStore.getInstance().getNitroType() == 2) {
                hodDealsNudges.findViewById(R.id.subText).setVisibility(View.GONE);
                hodDealsNudges.findViewById(R.id.titleText).setVisibility(View.GONE);
                TextView titleTextNoHotdeals = hodDealsNudges.findViewById(R.id.titleTextNoHotdeals);
                titleTextNoHotdeals.setVisibility(View.VISIBLE);
                titleTextNoHotdeals.setText(Utils.getFormattedText(this, String.valueOf(titleTextNoHotdeals.getText()), String.valueOf(titleTextNoHotdeals.getText().charAt(0)), String.valueOf(titleTextNoHotdeals.getText()).indexOf("!")));
            }
        }

        // Logs the mandatory-insurance experiment variant outside the nitro flow.
        String mandateInsuranceTypeAbExperiment = Pokus.INSTANCE.getInsuranceScreenVariant("MANDATORY_INSURANCE_AB_V2");
        if (mandateInsuranceTypeAbExperiment != null && !mandateInsuranceTypeAbExperiment.isEmpty() && !BookingDataStore.getInstance().isNitroFlow()) {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoInsuranceABGenericEvents(
                    "Cust info Launched",
                    mandateInsuranceTypeAbExperiment);
        }
        if (AccessibilityHelper.INSTANCE.isTouchExplorationEnabled()) {
            CommonExtensionsKt.accessibleTouchTarget(consent);
        }

        // Starts a background thread running CustInfoScrollRunnable with this screen and 1.
        Thread scrollThread=new Thread(new CustInfoScrollRunnable(this, 1));
        scrollThread.start();
    }

    /**
     * The login item appears only for signed-out users where login is enabled. optionsMenu is kept
     * so onLoginSuccess can remove the item; otherwise it stays null.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (App.getCountryFeatures().isLoginEnabled() && !AuthUtils.isUserSignedIn()) {
            MenuInflater inflater = getMenuInflater();
            optionsMenu = menu;
            inflater.inflate(R.menu.cust_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Cancels the ETA timer so its finish step does not run after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Re-enables the button that onMpaxResponse disabled while the seat check ran.
     */
    @Override
    public void onDetailResumeSeatAvailable() {
        getActiveButton().setEnabled(true);
    }

    /**
     * The selected seats are gone. Points are cleared when the bus does not require them, and the
     * resume session is recorded unless this is a reschedule. Seat selection then opens with the
     * bus and any points, and this screen closes.
     */
    @Override
    public void onDetailResumeSeatUnavailable() {
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        if (!bookingDataStore.getSelectedBus().getIsBpDpRequired()) {
            bookingDataStore.setBoardingPoint(null);
            bookingDataStore.setDroppingPoint(null);
        }
        if (getIntent().getParcelableExtra("RESCHEDULEDATA") == null) {
            detailResumeSession.onBusSelected(bookingDataStore.getSelectedBus(), bookingDataStore.getSourceCity(),
                    bookingDataStore.getDestCity(), bookingDataStore.getDateOfJourneyData(), bookingDataStore.getBoardingPoint(), bookingDataStore.getDroppingPoint());
        }
        bookingDataStore.setBookingType(BookingDataStore.BookingType.NORMAL);
        Intent intent = SeatSelectCommunicator.getSeatSelectActivityIntent(this);
        intent.putExtra("SELECTED_BUS", bookingDataStore.getSelectedBus());
        if (bookingDataStore.getBoardingPoint() != null) {
            intent.putExtra("SELECTED_BOARDING_POINT", bookingDataStore.getBoardingPoint());
            intent.putExtra("SELECTED_DROPPING_POINT", bookingDataStore.getDroppingPoint());
        }
        RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoStaleInventoryErrorEvent("SeatNotAvailable");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
        finish();
    }

    /**
     * Closes the picker, then shows the gender sheet with no seat list.
     */
    @Override
    public void onDoubleBirthSelectedByFemale() {
        coPassengerSelectionView.setVisibility(View.GONE);
        new GenderErrorBottomSheetLayout(null, "", false, true)
                .show(getSupportFragmentManager(), "GenderBottomSheet");
    }

    @Override
    public void onKnowMoreClickedForBp(@NotNull String url) {
        BoardingPassDetailsDialog.newInstance(url);
        BoardingPassDetailsDialog.newInstance(url).show(getSupportFragmentManager(), BoardingPassDetailsDialog.class.getName());
    }

    /**
     * After login: removes the menu item, prefills contacts from the logged-in profile, and adds
     * the save-email box when the profile has no email. It then refreshes saved passengers with
     * the user's name and gender, restarts the add-ons view, and fetches offers when
     * insuranceSelected is set.
     */
    public final void onLoginSuccess() {
        if (optionsMenu != null) {
            optionsMenu.removeItem(R.id.login);
        }
        isOfferApplied = false;
        RBLoginResponse user = Model.getPrimaryPassengerData();
        String email = user.getPrimaryEmail();
        String phoneNumber = user.getPrimaryMobile();
        String userName = user.getDisplayName();
        int gender = user.getGender();
        String phCode = user.getPhCode();
        if (TextUtils.isEmpty(email)) {
            contactsView.inflateSaveEmailCheckBox();
        }
        contactsView.preFillContactsView(email, phoneNumber, phCode);
        presenter.getPassengersList(new NetworkCallBack<List<BusCreteOrderRequest.Passenger>>() {
            @Override
            public void onSuccess(List<BusCreteOrderRequest.Passenger> result) {
                passengersView.refreshList(result, userName, gender);
            }

            @Override
            public void onError(NetworkError errorData) {
            }

            @Override
            public void onNoInternet() {

            }
        });

        if (additionalServicesView != null) {
            additionalServicesView.onFragmentStart();
        }
        if (insuranceSelected) {
            presenter.getOfferDetails();
        }
    }

    /**
     * Handles the passenger-form response: the refund insurance box, the terms card, the seat
     * check for resume sessions, and the pass views. paxResponse is stored first because the later
     * steps and other callbacks read it.
     */
    @Override
    public void onMpaxResponse(MPaxResponse mPaxResponse) {
        paxResponse = mPaxResponse;
        MPaxResponse.RefundGuarantee refundGuarantee = mPaxResponse.getRefundGuarantee();
        if (refundGuarantee != null) {
            genericTextBoxCheckBoxViewSecondary = new GenericTextBoxCheckBoxView(this);
            GenericTextBoxCheckBoxModel model = new GenericTextBoxCheckBoxModel();
            model.setHeaderRequired(true);
            model.setFooterRequired(true);
            model.setDesiredBodyFontSize(14);
            model.setHeader(getResources().getString(R.string.refund_insurance));
            model.setBody(refundGuarantee.getCompleteDetails());
            model.setSubBodyRequired(true);
            model.setSubBody(refundGuarantee.getShortDetails());
            model.setFooter(this.getResources().getString(R.string.know_more));
            model.setTncLink(refundGuarantee.getTnCLink());
            model.setDefaultCheckBoxState(false);
            genericTextBoxCheckBoxViewSecondary.setUpView(model);
            refundPromoLineraLayout.addView(genericTextBoxCheckBoxViewSecondary);
            refundPromoLineraLayout.setVisibility(View.VISIBLE);
        }
        if (paxResponse.getCovideTnc() != null) {
            MPaxResponse.CovidTnC tnc = paxResponse.getCovideTnc();
            // Position "top" picks the top card and any other value picks the bottom one. The
            // bound fields are then repointed at that card's children, so onClick reads the
            // visible card.
            if (tnc.getPosition().equals("top")) {
                activeTncCard = bottomSheetTncTop;
            } else {
                activeTncCard = bottomSheetTncBottom;
            }

            tncContentValue = activeTncCard.findViewById(R.id.tnc_content);
            tncHeading = activeTncCard.findViewById(R.id.tnc_heading);
            tncCheckbox = activeTncCard.findViewById(R.id.tnc_checkbox);
            mLinearLayoutTnc = activeTncCard.findViewById(R.id.tnc_bullet_points_container);
            constraintLayout = activeTncCard.findViewById(R.id.parent_tnc_layout);
            if (tnc.getTNCContent() != null && !tnc.getTNCContent().isEmpty()) {
                tncContentValue.setText(tnc.getTNCContent());
            } else {
                tncContentValue.setVisibility(View.GONE);
            }

            ImageView tncIconImage = activeTncCard.findViewById(R.id.tnc_icon);
            // The icon URL is the response's image value with ".png" appended.
            PicassoUtils.loadUrl(tncIconImage, tnc.getImg() + ".png");
            activeTncCard.setVisibility(View.VISIBLE);
            tncHeading.setText(tnc.getHeader());
            tncCheckbox.setText(tnc.getTNCText());
            tncCheckbox.setChecked(tnc.getIsTnCDefaultChecked());
            // Unchecking asks for confirmation: the positive button closes the dialog and leaves
            // the box unchecked; the negative button checks it again.
            tncCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (!isChecked) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle(getString(R.string.covid_terms_title));
                    alertDialog.setMessage(getString(R.string.covid_terms_msg));
                    alertDialog.setPositiveButton(getString(R.string.covid_terms_lets_book), (dialog, id) -> dialog.cancel());
                    alertDialog.setNegativeButton(getString(R.string.covid_terms_unckeck),
                            (dialog, id) -> {
                                dialog.cancel();
                                tncCheckbox.setChecked(true);
                            });
                    AlertDialog alertD = alertDialog.create();
                    alertD.show();
                    // The framework title divider is recoloured only when the lookup finds one.
                    View titleDivider = alertD.findViewById(getResources().getIdentifier("android:id/titleDivider", null, null));
                    if (titleDivider != null) {
                        titleDivider.setBackgroundColor(getResources().getColor(R.color.red500));
                    }
                    int primaryColor = getResources().getColor(R.color.red500);
                    alertD.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setTextColor(primaryColor);
                }

            });

            if (tnc.getDetails() != null) {
                List<MPaxResponse.Detail> details = tnc.getDetails();
                for (int i = 0; i < details.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.tnc_bullet_points, null, false);
                    mLinearLayoutTnc.addView(view);
                    TextView tvSingleDetail = view.findViewById(R.id.bullet_content);

                    tvSingleDetail.setText(details.get(i).getText());
                    // A detail with link text shows it after two spaces in blue bold: "Masks
                    // required" and "Read more" give "Masks required  Read more" styled from index
                    // 14 to 25. Only such bullets are clickable.
                    if (!details.get(i).getLinkText().isEmpty()) {
                        String input = details.get(i).getText() + "  " + details.get(i).getLinkText();
                        SpannableStringBuilder ssb = new SpannableStringBuilder(input);
                        ForegroundColorSpan blueForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(App.getContext(), R.color.refer_blue));
                        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                        ssb.setSpan(blueForegroundColorSpan, details.get(i).getText().length(), input.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        ssb.setSpan(boldSpan, details.get(i).getText().length(), input.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvSingleDetail.setText(ssb);
                        tvSingleDetail.setOnClickListener(this);
                    }
                    // The index in the tag lets onClick find the detail's link.
                    tvSingleDetail.setTag(i);
                }
            }
        }
        // The button stays disabled during a resume-card seat check; the seat callbacks then
        // enable it or leave the screen.
        getActiveButton().setEnabled(false);
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        if (isFromDetailResumeCard && bookingDataStore.getSelectedBus().getIsSeatAvailable()) {
            presenter.checkSeatStatus(bookingDataStore.getSelectedBus().getRouteId(), bookingDataStore.getDateOfJourneyData(), bookingDataStore.getSelectedSeats());
        } else {
            getActiveButton().setEnabled(true);
        }
        // Redemption shows the pass summary. Otherwise an in-funnel pass offer needs one
        // passenger, pass details in the response and no round trip. Region id 3 without in-funnel
        // pass data fetches a single pass; other cases set up the pass funnel.
        if (BookingDataStore.getInstance().isPassRedemption()) {
            passCustInfoView.setVisibility(View.VISIBLE);
            passCustInfoView.setPassCustInfoListener(this);
            passCustInfoView.setupPassCustInfo();
        } else if (BookingDataStore.getInstance().getIsBusPassInFunnel() && !BookingDataStore.getInstance().isPassRedemption()
                && passengers.size() == 1 && mPaxResponse.busPassDetails != null && !BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled()) {
            if (BookingDataStore.getInstance().getBusPassDataForInFunnel() == null && BookingDataStore.getInstance().getSeatLayoutData() != null
                    && BookingDataStore.getInstance().getSeatLayoutData().getRegionId() == 3) {
                getSinglePassData();
            } else {
                setupPassFunnel(mPaxResponse);
            }
        }
        if (insuranceSelected) {
            presenter.getOfferDetails();
        }

    }

    @Override
    public void onNoInternet() {

    }

    /**
     * The login menu item launches login at most once until the result clears isOfferApplied.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.login:
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendLoginTapEvent();
                if (!isOfferApplied) {
                    isOfferApplied = true;
                    Intent loginIntent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(this);
                    if (MemCache.getFeatureConfig().isLoginBottomSheetEnabled()) {
                        loginIntent.putExtra("featureId", 12);
                    }
                    startActivityForResult(loginIntent, 1001);
                    BusEvents.sendLoginCustinfoTapEvent();
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendLoginBannerShown();

                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The picked code returns under request 787.
     */
    @Override
    public void onPhoneCodeSelectorClicked() {
        Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getPhoneCodeSelectorActivityIntent(this);
        this.startActivityForResult(intent, 787);
    }

    /**
     * Opens the first insurance entry's policy link.
     */
    @Override
    public void onPolicyDisclosureClicked() {
        Navigator.openWithChromeCustomTabBrowser(this, paxResponse.insurance.insuranceData.get(0).getPolicyLink());
    }

    /**
     * Resets the toggle so the next tap expands the fare breakup again.
     */
    @Override
    public void onPopupDismissed() {
        amountDetailsContainer.setTag(false);
        fareBreakupState.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_plus_fare_breakup));
    }

    /**
     * With no selected seats, the user is sent to search with the bus error; this screen is not
     * finished here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (passengers == null || passengers.size() == 0)
            navigateToSrpWithBusError();
    }

    /**
     * Remembers the requesting form and shows progress. On success, it fills the picker with the
     * saved passengers and the names already entered; an error only hides progress.
     */
    @Override
    public void onSavedPassengerDataRequested(MpaxCollectionView view, SeatData seatData) {
        mpaxCollectionView = view;
        coPassengerSelectionView.showProgress();
        Utils.hideKeyboard(this);
        RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCoTravellersClick();
        presenter.getPassengersList(new NetworkCallBack<List<BusCreteOrderRequest.Passenger>>() {
            @Override
            public void onSuccess(List<BusCreteOrderRequest.Passenger> result) {
                List<String> currentPassengers = passengersView.getAllPassengerNames();
                coPassengerSelectionView.refreshList(result, currentPassengers, seatData, CustInfoView.this);
                coPassengerSelectionView.setVisibility(View.VISIBLE);
                coPassengerSelectionView.hideProgress();

            }

            @Override
            public void onError(NetworkError errorData) {
                coPassengerSelectionView.hideProgress();
            }

            @Override
            public void onNoInternet() {

            }
        });
    }

    /**
     * Any non-null error sets GenderFailError. The allowed seats and the female double-seat block
     * go along, and clear-top removes screens above an existing seat screen.
     */
    @Override
    public void onSeatChangeClicked(String error, final boolean blockFemaleDoubleSeat) {
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        Intent intent = SeatSelectCommunicator.getSeatSelectActivityIntent(this);
        intent.putExtra("SELECTED_BUS", bookingDataStore.getSelectedBus());
        if (error != null) {
            intent.putExtra("GenderFailError", true);
        } else {
            intent.putExtra("GenderFailError", false);
        }
        intent.putExtra("allowed_forced_seats", allowedForcedSeats);
        intent.putExtra("blockFemaleDoubleSeat", blockFemaleDoubleSeat);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bookingDataStore.getBoardingPoint() != null) {
            intent.putExtra("SELECTED_BOARDING_POINT", bookingDataStore.getBoardingPoint());
            intent.putExtra("SELECTED_DROPPING_POINT", bookingDataStore.getDroppingPoint());
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onSeatImagesClicked(int seatNo) {

    }


    /**
     * Sends open events each time the screen starts, not only on creation.
     */
    @Override
    public void onStart() {
        super.onStart();
        BusEvents.gaOpenScreen(this.getClass().getSimpleName());
        BusEvents.sendCustInfoLoadEvent();
        FenbenorUtils.Companion.logEvent("CUSTINFO");
    }

    /**
     * Stops the add-on views and the image cycle only when the add-ons row was built.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (additionalServicesView != null) {
            additionalServicesView.onFragmentStop();
            additionalServicesDetailView.onFragmentStop();
            if (handler != null && pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable);
            }
        }
        BusEvents.gaCloseScreen(this.getClass().getSimpleName());
    }

    /**
     * For the age-checked kind, the terms URL is the first insurance entry's link; otherwise it is
     * the insurance's own terms. With no insurance data, the dialog opens with an empty URL.
     */
    @Override
    public void onTermsClicked() {
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoTncClick();
        if (!isFinishing()) {
            InsuranceData insuranceData = null;
            if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
                insuranceData = insuranceV2View.getInsuranceData();
            } else if (MemCache.getFeatureConfig().isInsuranceV3Enabled()) {
                insuranceData = insuranceV3View.getInsuranceData();
            } else {
                insuranceData = insuranceview.getInsuranceData();

            }
            String url = "";
            if (insuranceData != null) {
                if (insuranceData.isAckoInsurance()) {
                    url = paxResponse.insurance.insuranceData.get(0).getTnCLink();
                } else {
                    url = insuranceData.getTnc();
                    BCPGaEvents.sendBCPTncViewed();
                }
            }
            InsuranceDetailsDialog.newInstance(url);
            InsuranceDetailsDialog.newInstance(url).show(getFragmentManager(), InsuranceDetailsDialog.class.getName());
        }
    }

    /**
     * Opens the country URL for the id, titled privacy policy for 1, operation regulation for 10,
     * and terms for anything else.
     */
    @Override
    public void onTextSpanClick(int id) {
        Intent intent = new Intent(this, TermAndCondActivity.class);
        intent.putExtra("URL", App.getAppCountryURLs(id));
        intent.putExtra("title",
                id == 1 ? getString(R.string.privacy_policy)
                        : id == 10 ? getString(R.string.operation_regulation)
                        : getString(R.string.terms_and_conds));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Opens the travel protection terms in the web screen with external settings applied.
     */
    @Override
    public void onTncClickForTravelProtection(@org.jetbrains.annotations.Nullable String contentUrl) {
        RBAnalyticsEventDispatcher.getInstance().getTravelPlanNordaliaScreenEvents().travelPlanTncLinkClickScreenEvent();
        RBAnalyticsEventDispatcher.getInstance().getTravelProtectionGaEvents().sendTppEventOnTnCRead("Yes");
        Intent intent = new Intent(this, WebViewV2Activity.class);
        intent.putExtra("contentUrl", contentUrl);
        intent.putExtra("title", "Terms and Conditions");
        intent.putExtra("applyExternalSettings", true);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public ConstraintLayout infoContainer;

    public TextView infoTitleView;

    public TextView infoMessageView;

    @Override
    public void onTravelProtectionAddonSelected(boolean isSelected) {
        travelProtectionSelected = isSelected;
    }


    /**
     * Uses featureId 7 and request 1012; the result handler clicks proceed again.
     */
    @Override
    public void openLoginDialog() {
        Intent intent =  AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(this);
        intent.putExtra("featureId",7);
        startActivityForResult(intent,1012);

    }

    /**
     * Opens the travel protection details with booknowtpp set to 1.
     */
    @Override
    public void openTravelProtectionScreen() {
        RBAnalyticsEventDispatcher.getInstance().getTravelPlanNordaliaScreenEvents().travelPlanViewDetailsClickScreenEvent();
        RBAnalyticsEventDispatcher.getInstance().getTravelProtectionGaEvents().sendTppEventOnViewDetailsViewed("Yes");
        Intent tppIntent = new Intent(CustInfoView.this, TravelProtectionInfoActivity.class);
        tppIntent.putExtra("booknowtpp", 1);
        startActivity(tppIntent);
        overridePendingTransition(in.redbus.android.R.anim.slide_in_left, in.redbus.android.R.anim.slide_out_right);

    }

    /**
     * True only when the active insurance data exists, is not the age-checked kind, and the
     * add-on's showAsCard is true; a null showAsCard counts as false. Add-ons that pass this check
     * are priced per seat.
     */
    public final boolean shouldShowInsuranceCard(AddOnsData addOnsData) {
        InsuranceData insuranceData;
        if(MemCache.getFeatureConfig().isInsuranceEnabled()){
            insuranceData = insuranceV2View.getInsuranceData();
        }else {
            insuranceData = insuranceview.getInsuranceData();
        }
        return insuranceData != null && !insuranceData.isAckoInsurance() && addOnsData.getShowAsCard() != null && addOnsData.getShowAsCard();
    }

    @Override
    public void prefilPrimaryPassengerInfo(BusCreteOrderRequest.Passenger primaryPassData) {
        contactsView.prefillPrimaryPassengerInfo(primaryPassData);
    }

    /**
     * True as soon as any passenger form holds valid insurance.
     */
    public final boolean hasValidInsuranceInPassengers() {
        for (MpaxCollectionView mpaxCollectionView : passengersView.getMpaxCollectionViews()) {
            if (mpaxCollectionView.isValidInsurancePresent()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same view precedence as elsewhere: V2, then V3, then legacy.
     */
    public final boolean isInsuranceSelected(){
        if(MemCache.getFeatureConfig().isInsuranceEnabled()){
            return insuranceV2View.isInsuranceSelected();
        }else if(MemCache.getFeatureConfig().isInsuranceV3Enabled()){
            return insuranceV3View.isInsuranceSelected();
        }
        return insuranceview.isInsuranceSelected();
    }

    /**
     * Ignored until the add-ons row exists. Otherwise it cancels the current cycle, converts
     * seconds to milliseconds and starts a new cycle.
     */
    @Override
    public void setAddOnImageDelay(int addOnImageDelay) {
        if(additionalServicesView != null && handler != null) {
            if (pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable);
            }
            this.addOnImageDelay = addOnImageDelay * 1000;
            setHandler();
        }
    }

    // Cycles the add-on image and reschedules itself after each delay.
    public void setHandler() {
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                additionalServicesView.setAddonImageTimer();
                // Reposting the same object keeps the cycle going until
                // removeCallbacks(pendingRunnable) is called.
                handler.postDelayed(this, addOnImageDelay);
            }
        };
        handler.postDelayed(pendingRunnable, addOnImageDelay);
    }

    /**
     * Undoes bottomSheetPassSelectedData: hides the note, clears insuranceConsent, and unlocks the
     * refund box and the insurance radio buttons.
     */
    @Override
    public void removePass() {
        busPassInFunnelNote.setVisibility(View.GONE);
        insuranceConsent = false;
        refundGuarantee_inputCheckBox.setClickable(true);
        if(additionalServicesView != null){
            additionalServicesView.enableOrDisableTravelProtectionPlanAddon(false);
        }

        if(MemCache.getFeatureConfig().isInsuranceEnabled()){
            insuranceV2View.disableOrEnableRadioButtons(true);
        }else if(MemCache.getFeatureConfig().isInsuranceV3Enabled()){
            insuranceV3View.disableOrEnableRadioButtons(true);
        }else {
            insuranceview.disableOrEnableRadioButtons(true);
        }
    }

    /**
     * The row of the active variant must be visible and its switch on. A hidden row counts as no
     * opt-in even when its switch is on.
     */
    public final boolean isConsentChecked() {
        return MemCache.getFeatureConfig().isInsuranceV3Enabled()?
                (newWhatsAppConsent.getVisibility() == View.VISIBLE) & newConsent.isChecked():
                (whatsAppConsent.getVisibility() == View.VISIBLE) & consent.isChecked();
    }

    /**
     * With a preset primary passenger, its phone code (or the country default when empty) is
     * stripped of "+" and prefixed again, so "+91" and "91" both become "+91", and the contacts
     * view is locked. Otherwise the given details fill an editable view.
     */
    @Override
    public void preFillContactsView(String email, String phNum, String phCode) {
        if (primaryPax != null) {
            String code;
            if (!primaryPax.getPhCode().isEmpty()) {
                code = primaryPax.getPhCode();
            } else {
                code = App.getDefaultCountryPhoneCode();
            }
            if (code != null) {
                if (code.contains("+")) {
                    code = code.replace("+", "");
                }
                String ph = primaryPax.getPhone();
                contactsView.isRTOBooking(true);
                contactsView.preFillContactsView(primaryPax.getEmailId(), ph, "+" + code);
                contactsView.setClickable(false);
            }
        } else {
            contactsView.preFillContactsView(email, phNum, phCode);
            contactsView.setClickable(true);
        }
    }

    /**
     * The intent's co-traveller list takes precedence over the presenter's. The event says "Yes"
     * when the prefill feature is on.
     */
    @Override
    public void preFillCoTravellers(List<BusCreteOrderRequest.Passenger> coTravellers) {
        String prefillEvent = "No";
        if (MemCache.getFeatureConfig().isPassengerPrefillEnabled()) {
            prefillEvent = "Yes";
        }
        if (this.coTravellers != null && !this.coTravellers.isEmpty()) {
            passengersView.preFillCoTravellers(this.coTravellers);
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                    .sendCustInfoPrefillEvent(prefillEvent);
        } else {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                    .sendCustInfoPrefillEvent(prefillEvent);
            passengersView.preFillCoTravellers(coTravellers);
        }
    }

    /**
     * Ignored before passengersView is bound.
     */
    @Override
    public void setMealPicker(List<MealTypeResponse.MealDetails> mealPickerResponse) {
        if (passengersView != null)
            passengersView.setMealPickerContent(mealPickerResponse);
    }

    /**
     * Clears focus so a focused field does not hold the scroll, then scrolls to the top on the
     * next turn of the UI queue.
     */
    @Override
    public void setPassViewToTop() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        custInfoScroll.setFocusable(true);
        custInfoScroll.setFocusableInTouchMode(true);
        custInfoScroll.post(() -> custInfoScroll.scrollTo(0, 0));
    }

    /**
     * Opens login for signed-out users, or under deferred OTP when wallet activation is still
     * needed, with verification labels in that mode. Results come back as 1001.
     */
    @Override
    public void showLoginDialog() {
        if (!AuthUtils.isUserSignedIn()
                || MemCache.getFeatureConfig().isDeferredOtpEnabled() && App.isWalletActivationRequired()) {
            Intent loginAsDialogIntent = AuthModuleHelper.Companion.getAuthCommunicatorInstance()
                    .getLoginAsDialogIntent(this);
            if (MemCache.getFeatureConfig().isDeferredOtpEnabled()) {
                loginAsDialogIntent.putExtra("labelVerifyMobile", getString(in.redbus.android.R.string.verify_number));
                loginAsDialogIntent.putExtra("title", getString(in.redbus.android.R.string.text_verify));
                loginAsDialogIntent.putExtra("featureName", "addOn");
            }
            loginAsDialogIntent.putExtra("featureId", 2);
            startActivityForResult(loginAsDialogIntent, 1001);
        }
    }



    /**
     * Shows the first offer. A template-2 offer appears as the callout when the pass funnel
     * enabled it, goes to the new pass view in the single-pass flow, and is hidden otherwise.
     * Other templates use the full banner: signed-in users see the code, the copy button and the
     * terms link when present; signed-out users see the login button. The display event sends "NA"
     * for a missing code.
     */
    @Override
    public void showOfferView(OfferResponse offerResponse) {
        if (offerResponse == null || offerResponse.getOffer() == null || offerResponse.getOffer().isEmpty()) {
            offerCalloutBanner.setVisibility(View.GONE);
            offerBanner.setVisibility(View.GONE);
            return;
        }

        OfferResponse.Offer offer = offerResponse.getOffer().get(0);
        if (offer.getTemplate()==2) {
            if (calloutOfferEnabled){
                offerCalloutBanner.setVisibility(View.VISIBLE);
                PicassoUtils.loadUrl(offerImg, offer.getImg(), in.redbus.android.R.drawable.ic_placeholder);
                if (offer.getTt() != null)
                    offerTitle.setText(Utils.getDecodedString(offer.getTt()));
            }else {
                if (isLoginRequired){
                    newPassFunnelCustInfoView.getOfferRelatedData(offer.getImg(),offer.getTt());
                }else {
                    offerCalloutBanner.setVisibility(View.GONE);
                    offerBanner.setVisibility(View.GONE);
                }
            }

        }
        else {
            offerCalloutBanner.setVisibility(View.GONE);
            offerBanner.setVisibility(View.VISIBLE);

            PicassoUtils.loadUrl(imageOffer, offer.getImg(), in.redbus.android.R.drawable.ic_placeholder);
            if (offer.getTt() != null)
                textTitle.setText(offer.getTt());

            if (offer.getDT() != null)
                textSubTitle.setText(offer.getDT());

            if (AuthUtils.isUserSignedIn()) {

                if (offer.getOC() != null && !offer.getOC().isEmpty()) {
                    textOfferCode.setText(offer.getOC());
                    groupOfferView.setVisibility(View.VISIBLE);
                    btnCopyOffer.setOnClickListener(this);
                    if (offer.getTC() != null) {
                        btnOfferConditions.setVisibility(View.VISIBLE);
                        btnOfferConditions.setOnClickListener(this);
                    } else {
                        btnOfferConditions.setVisibility(View.GONE);
                    }
                }
                btnLogin.setVisibility(View.GONE);
            } else {
                btnLogin.setVisibility(View.VISIBLE);
                btnLogin.setOnClickListener(this);
                groupOfferView.setVisibility(View.GONE);

                if (offer.getBtn() != null)
                    btnLogin.setText(offer.getBtn());
            }
            String offerCode = offer.getOC();
            if (offer.getOC() == null || offer.getOC().isEmpty()) {
                offerCode = "NA";
            }
            HashMap<String, Object> analyticsEvent = new HashMap<>();
            analyticsEvent.put("custInfoLoginStatus", AuthUtils.getUserLoginStatus());
            analyticsEvent.put("offerCode", offerCode);
            analyticsEvent.put("uxEventType", "OnApiSuccess");
            analyticsEvent.put("page", "CustInfo");
            AnalyticsEngine.Companion.getInstance().pushEvent("custinfo_offer_displayed", analyticsEvent);

        }
    }


    /**
     * Skipped when the legacy view already shows. Otherwise fills the active view with the add-on
     * and marks add-on insurance as shown.
     */
    @Override
    public void showAddonInsuranceList(AddOnsData addOnsData) {
        if(insuranceview.getVisibility() == View.VISIBLE)return;
        BCPGaEvents.sendBCPRenderedOnCustInfo();
        if(MemCache.getFeatureConfig().isInsuranceEnabled()){
            insuranceV2View.setAddonInsuranceData(addOnsData,this,this.passengers.size());
            insuranceV2View.setVisibility(View.VISIBLE);
        }else if(MemCache.getFeatureConfig().isInsuranceV3Enabled()){
            insuranceV3View.setAddonInsuranceData(addOnsData,this,this.passengers.size());
            insuranceV3View.setVisibility(View.VISIBLE);
            showAdditionalServicesTxt(true);
        } else{
            insuranceview.setInsuranceData(addOnsData, this);
            insuranceview.setVisibility(View.VISIBLE);
        }
        addonInsuranceShown = true;
    }

    /**
     * Fills the flexi card with the route, times, date and seat total. Each seat adds its original
     * price under the CAPI flag, otherwise its base fare when above 0, else its fare: base fares 0
     * and 500 with fares 450 and 520 give 950. The price part is bold, and the price is shown only
     * when the total is above 0.
     */
    @Override
    public void showFlexiOperatorCard() {
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        parentFlexiTicketCard.setVisibility(View.VISIBLE);
        TextView textViewFlexiSub = parentFlexiTicketCard.findViewById(in.redbus.android.R.id.textFlexiTicket);
        textViewFlexiSub.setText("*"+ getString(in.redbus.android.R.string.flexible_ticket_sub));

        TextView textView = parentFlexiTicketCard.findViewById(in.redbus.android.R.id.textSourceDestination);
        textView.setText(bookingDataStore.getSourceCity().getName() + " - " + bookingDataStore.getDestCity().getName());

        ImageView imgRightArrow = parentFlexiTicketCard.findViewById(in.redbus.android.R.id.imgRightArrow);
        imgRightArrow.setColorFilter(ContextCompat.getColor(this, in.redbus.android.R.color.track_grey_light));
        if (bookingDataStore.getSelectedSeats()!=null && !bookingDataStore.getSelectedSeats().isEmpty()){
            float total = 0.0f;
            ArrayList<SeatData> selectedSeats = bookingDataStore.getSelectedSeats();
            for (int i=0; i<selectedSeats.size(); i++)
                total += MemCache.getFeatureConfig().isCapiRedDealsEnabled() ? selectedSeats.get(i).getOriginalPrice() : (selectedSeats.get(i).getBaseFare() > 0 ?selectedSeats.get(i).getBaseFare():selectedSeats.get(i).getFare());
            if (total>0) {
                String price = PriceFormatter.getInstance().getFormattedFare(Double.valueOf(total).doubleValue(), true);
                String priceFormat = App.getAppCurrencyUnicode() + " " + price;
                SpannableString spannableString = new SpannableString(priceFormat);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), priceFormat.indexOf(String.valueOf(price)), priceFormat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView textPriceCurrency = parentFlexiTicketCard.findViewById(in.redbus.android.R.id.textCurrencyPrice);
                textPriceCurrency.setText(spannableString);
            }
        }

        TextView textbpTime = parentFlexiTicketCard.findViewById(in.redbus.android.R.id.textBpTime);
        textbpTime.setText(bookingDataStore.getBoardingPoint()!=null?bookingDataStore.getBoardingPoint().getTimeInString():"");

        TextView textdpTime = parentFlexiTicketCard.findViewById(in.redbus.android.R.id.textDpTime);
        textdpTime.setText(bookingDataStore.getDroppingPoint()!=null?bookingDataStore.getDroppingPoint().getTimeInString():"");

        TextView textdate = parentFlexiTicketCard.findViewById(in.redbus.android.R.id.textDate);
        textdate.setText(bookingDataStore.getDateOfJourneyData()!=null?bookingDataStore.getDateOfJourneyData().getDateOfJourney(4):"");
    }

    /**
     * Skipped when any insurance view shows or during redemption. A view is filled only while
     * bcpEnabled is false, but the description is set on the legacy view in every case that gets
     * past the first check.
     */
    @Override
    public void showInsuranceList(MPaxResponse mPaxResponse) {
        if(insuranceview.getVisibility() == View.VISIBLE || insuranceV2View.getVisibility() == View.VISIBLE || insuranceV3View.getVisibility() == View.VISIBLE || BookingDataStore.getInstance().isPassRedemption()) return;
        if(!bcpEnabled) {
            addonInsuranceShown = false;
            if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
                insuranceV2View.setMPaxInsurance(mPaxResponse.insurance.insuranceData.get(0), this, this.passengers.size());
                insuranceV2View.setVisibility(View.VISIBLE);
            }else if(MemCache.getFeatureConfig().isInsuranceV3Enabled()){
                insuranceV3View.setMPaxInsurance(mPaxResponse.insurance, this, this.passengers.size());
                insuranceV3View.setVisibility(View.VISIBLE);
                showAdditionalServicesTxt(true);
            }
            else {
                insuranceview.setInsuranceData(mPaxResponse.insurance.insuranceData.get(0), this, mPaxResponse.isInsuranceSet);
                insuranceview.setVisibility(View.VISIBLE);
            }
        }

        String insuranceDescription = mPaxResponse.insurance.insuranceDesc;
        if (insuranceDescription != null) {
            insuranceview.setChooseInsuranceMessage(insuranceDescription);
        }
    }

    @Override
    public void showGenericPromotionMsg(String msgBody) {
        findViewById(in.redbus.android.R.id.textGenericPromotion).setVisibility(View.VISIBLE);
        TextView textView = findViewById(in.redbus.android.R.id.textGenericPromotion);
        textView.setText(Utils.getFormattedGenericPromotionMessage(msgBody));
    }

    @Override
    public void showAdditionalServicesTxt(Boolean isVisible){
        if(isVisible){
            additionServiceTxt.setVisibility(View.VISIBLE);
        }else{
            additionServiceTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the policy, then refreshes the policy text.
     */
    @Override
    public void setCancellationPolicy(CancelPolicyV2 cancelPolicy) {
        this.cancelPolicy = cancelPolicy;
        showBookingPolicy();
    }


    /**
     * The policy text shows only with the variant on and a policy loaded. The link opens the
     * booking policy sheet.
     */
    @Override
    public void showBookingPolicy() {
        if ((boolean)Pokus.isCusInfoCancelRescheduleEnabled().getFirst() && cancelPolicy != null ){
            text_bookingPolicyInformation.setVisibility(View.VISIBLE);
            text_bookingPolicylink.setVisibility(View.VISIBLE);
        }
        text_bookingPolicylink.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("policyType", "CUSINFO");

            BusBookingPolicyBottomSheet.INSTANCE.getInstance(bundle).show(getSupportFragmentManager(), BusBookingPolicyBottomSheet.class.getSimpleName());


        });
    }

    public ConstraintLayout infoLayout;

    /**
     * Hides the content while the presenter works.
     */
    @Override
    public void showProgressBar() {
        progressLayout.setVisibility(View.VISIBLE);
        contentScroll.setVisibility(View.GONE);
    }

    /**
     * Returns true when contacts are present, passengers are non-empty, no identity number
     * repeats, and the response's age rules pass or are absent. Each failing check shows its own
     * message.
     */
    public final boolean validatePassengers(ArrayList<BusCreteOrderRequest.Passenger> passengers) {

        if (contactsView.getData(true) == null || contactsView.getData(true).size() <= 0)
            return false;

        if (passengers == null || passengers.isEmpty()) {
            return false;
        }

        // Identity document fields whose numbers must not repeat across passengers
        ArrayList<MpaxView> newMpaxViews = new ArrayList<>();
        for (int i = 0; i < passengersView.getMpaxCollectionViews().size(); i++) {
            MpaxCollectionView mpaxCollectionView = passengersView.getMpaxCollectionViews().get(i);
            for (MpaxView mpaxView : new ArrayList<>(mpaxCollectionView.getMpaxViews())) {
                String mapxId = mpaxView.getMapxId();
                if (mapxId != null) {
                    if (mapxId.equalsIgnoreCase("38") || mapxId.equalsIgnoreCase("11") || mapxId.equalsIgnoreCase("35") || mapxId.equalsIgnoreCase("34") || mapxId.equalsIgnoreCase("36")) {
                        newMpaxViews.add(mpaxView);
                    }
                }
            }
        }

        boolean duplicateIDValidation = true;
        if (newMpaxViews.size() >= 1) {
            HashMap<String, HashSet<String>> propertyValues = new HashMap<>();
            // One set of entered numbers is shared by all document types
            HashSet<String> values = new HashSet<>();

            for (int i = 0; i < passengers.size(); i++) {
                BusCreteOrderRequest.Passenger passenger = passengers.get(i);
                Map<String, String> paxList = passenger.getPaxList();
                // One key per passenger is checked: the first present in the order 38, 11, 35,
                // 34, 36. A passenger holding two of these keys has only the first one compared.
                String key = null;
                for (String idKey : new String[]{"38", "11", "35", "34", "36"}) {
                    if (paxList.containsKey(idKey)) {
                        key = idKey;
                        break;
                    }
                }
                // Example: passenger 1 has "38" = X1, passenger 2 has "11" = Y, and passenger 3
                // has "11" = X1. The third is flagged because key "11" was already seen and the
                // shared set holds X1. The first use of a key adds its value without checking.
                if (key != null) {
                    if (!propertyValues.containsKey(key)) {
                        values.add(paxList.get(key));
                        propertyValues.put(key, values);
                    } else {
                        Set<String> aadharNo = propertyValues.get(key);
                        if (!aadharNo.contains(paxList.get(key))) {
                            values.add(paxList.get(key));
                            propertyValues.put(key, values);
                        } else {
                            // A repeat shows the same-ID error on every identity field of that
                            // type and stops the scan.
                            duplicateIDValidation = false;
                            for (MpaxView singleMpaxView : newMpaxViews) {
                                if (singleMpaxView.getMapxId().equalsIgnoreCase(key)) {
                                    singleMpaxView.showValidationError(getString(R.string.error_same_id_no));
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }

        // No age rules in the response means the passengers are valid.
        if (duplicateIDValidation) {
            if (paxResponse.getRTCValidationParams() == null)
                return true;
            RTCValidations rtcValidations = paxResponse.getRTCValidationParams();
            boolean canSeverBook = false;

            // With one passenger, the rules apply in order: the senior citizen minimum when
            // seniors are available, then the adult minimum when any adult rule is on, then the
            // plain minimum. With minimum 5 and adult 18 required, age 12 shows the 18 message and
            // fails.
            if (this.passengers.size() == 1) {
                int age = Integer.parseInt(passengers.get(0).getPaxList().get("1"));
                if (BookingDataStore.getInstance().isSeniorCitizenAvail() && age < rtcValidations.getMinSrCitizenAge()) {
                    showSnackMessage(getString(R.string.passenger_above_msg, String.valueOf(rtcValidations.getMinSrCitizenAge())));
                } else if ((rtcValidations.isAdultRequired() || rtcValidations.isFirstPaxAdultRequired()) && age < rtcValidations.getAdultMinAge()) {
                    showSnackMessage(getString(R.string.passenger_above_msg, String.valueOf(rtcValidations.getAdultMinAge())));
                } else {
                    if (age >= rtcValidations.getMinAge()) {
                        canSeverBook = true;
                    } else {
                        showSnackMessage(getString(R.string.passenger_above_msg, String.valueOf(rtcValidations.getMinAge())));
                    }
                }
            } else {
                // With several passengers, the first counts toward the first-passenger rule when
                // that rule is on and they are adult. Each other age counts as adult, or clears
                // aboveMinAge when it is below the minimum. Ages 30 and 3 with minimum 5 and only
                // the adult rule give the all-passengers minimum message.
                boolean isAnyOneAdult = false;
                boolean isFirstPaxAdult = false;
                boolean aboveMinAge = true;
                for (int i = 0; i < this.passengers.size(); i++) {
                    int age = Integer.parseInt(passengers.get(i).getPaxList().get("1"));
                    if (i == 0 && rtcValidations.isFirstPaxAdultRequired() && age >= rtcValidations.getAdultMinAge()) {
                        isFirstPaxAdult = true;
                    } else if (age >= rtcValidations.getAdultMinAge()) {
                        isAnyOneAdult = true;
                    } else if (age < rtcValidations.getMinAge()) {
                        aboveMinAge = false;
                    }
                }
                if (rtcValidations.isAdultRequired() && !isAnyOneAdult) {
                    showSnackMessage(getString(R.string.one_passenger_msg, String.valueOf(rtcValidations.getAdultMinAge())));
                } else if (rtcValidations.isFirstPaxAdultRequired() && !isFirstPaxAdult) {
                    showSnackMessage(getString(R.string.first_passenger_msg, String.valueOf(rtcValidations.getAdultMinAge())));
                } else if (!aboveMinAge) {
                    showSnackMessage(getString(R.string.all_passenger_msg, String.valueOf(rtcValidations.getMinAge())));
                } else {
                    canSeverBook = true;
                }
            }
            if (canSeverBook) {
                return true;
            } else {
                if (paxResponse.getRTCValidationParams() == null)
                    return true;
            }
        }
        return false;
    }

    /**
     * With refund guarantee data: reports the display, locks the box unchecked when in-funnel pass
     * data exists (otherwise uses the default opt-in), shows the card and hides the booking policy
     * text. A checked box adds one unit per seat through updatePrice, keyed by uuid and journey
     * type. Without data, a loaded policy shows the policy text. The listeners are set in both
     * cases and replace the link listener from showBookingPolicy.
     */
    @Override
    public void showRefundGuaranteeCard(AddOnsData addOnsData) {
        if(addOnsData != null) {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRGDisplayed();
            if (BookingDataStore.getInstance().getBusPassDataForInFunnel() != null) {
                refundGuarantee_inputCheckBox.setChecked(false);
                refundGuarantee_inputCheckBox.setEnabled(false);
            } else {
                refundGuarantee_inputCheckBox.setChecked(addOnsData.getOptIn());
            }
            text_refundGuarantee_msg.setText(addOnsData.getCta().getYes().getMessage());
            refundGuaranteelayout.setVisibility(View.VISIBLE);
            if (refundGuarantee_inputCheckBox.isChecked()) {
                addOnsData.setUnitAdded(BookingDataStore.getInstance().getSelectedSeats().size());
                updatePrice(addOnsData);
            }

            text_bookingPolicyInformation.setVisibility(View.GONE);
            text_bookingPolicylink.setVisibility(View.GONE);
        } else if(cancelPolicy!=null){
            text_bookingPolicyInformation.setVisibility(View.VISIBLE);
            text_bookingPolicylink.setVisibility(View.VISIBLE);
        }

        text_view_booking_policy.setOnClickListener(new AddOnsClickListener(this, addOnsData, 0));
        refundGuarantee_inputCheckBox.setOnCheckedChangeListener(new AddonCheckedChangeListener(1, this, addOnsData));
        text_bookingPolicylink.setOnClickListener(new AddOnsClickListener(this, addOnsData, 1));
    }

    @Override
    public void updateAndRefresh(@NotNull AddOnsData data, int identifier) {

    }

    /**
     * Returns to search with the try-another-bus message, clearing the screens above it.
     */
    public final void navigateToSrpWithBusError() {
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        CityData source = bookingDataStore.getSourceCity();
        CityData dest = bookingDataStore.getDestCity();
        Intent intent = new Intent(this, Navigator.getSrpScreenClass());
        intent.putExtra("SOURCE", source);
        intent.putExtra("DESTINATION", dest);
        intent.putExtra("DOJ", bookingDataStore.getDateOfJourneyData());
        String message = getString(R.string.try_a_different_bus);
        intent.putExtra("ERROR_MSG", message);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void viewDetailClicked(AddOnsData addOnsData, boolean isContinueButtonClicked) {
        additionalServicesDetailView.initDetails(addOnsData, isContinueButtonClicked, this);
    }

    /**
     * Like navigateToSrpWithBusError, but the message is added only when showError is true.
     */
    public final void navigateToSrpWithError(Boolean showError) {
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        CityData source = bookingDataStore.getSourceCity();
        CityData dest = bookingDataStore.getDestCity();
        Intent intent = new Intent(this, Navigator.getSrpScreenClass());
        intent.putExtra("SOURCE", source);
        intent.putExtra("DESTINATION", dest);
        intent.putExtra("DOJ", bookingDataStore.getDateOfJourneyData());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(showError){
            String busError = App.getContext().getString(R.string.something_wrong);
            intent.putExtra("ERROR_MSG", busError);
        }
        startActivity(intent);
    }


    /**
     * Shows the pass funnel view and places the scroll view above it. Setting calloutOfferEnabled
     * makes template-2 offers appear as the callout.
     */
    public final void setupPassFunnel(MPaxResponse mPaxResponse){
        calloutOfferEnabled=true;
        passFunnelCustInfoView.setVisibility(View.VISIBLE);
        View custinfoScroll = findViewById(R.id.cust_info_scroll);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) custinfoScroll.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, passFunnelCustInfoView.getId());
        custinfoScroll.setLayoutParams(params);
        passFunnelCustInfoView.setUpPassInFunnelListener(CustInfoView.this);
        passFunnelCustInfoView.setMpaxResponseForPass(mPaxResponse.busPassDetails);
        passFunnelCustInfoView.setBpDpIdentifiers(mPaxResponse.isBpDpCoupon,mPaxResponse.bpIdentifier,mPaxResponse.dpIdentifier);
        passFunnelCustInfoView.getFragmentActivityContext(this);
        passFunnelCustInfoView.setUpPassInFunnelCustInfo();
    }

    /**
     * Sends the click event, then opens the cancel and reschedule sheet.
     */
    public final void showCancelPolicy(CancelPolicyV2 cancelPolicy, AddOnsData bookingPolicyData,ArrayList<RsPl> checkPolicy){
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendViewPolicyClicked();
        CustInfoCancelRescheduleBottomSheet.newInstance(cancelPolicy, bookingPolicyData, checkPolicy).show(getSupportFragmentManager(),String.valueOf(CustInfoCancelRescheduleBottomSheet.class));
    }

    /**
     * Recomputes the payable total: totalFare is what the user pays, and fare is the undiscounted
     * sum used for the strike-through. Requires selected seats and both boarding and dropping
     * points in BookingDataStore, and totalPayableText to be bound.
     */
    public final void updateFareDisplay() {
        BookingDataStore instance = BookingDataStore.getInstance();

        Map<String, OOFareBreakUpData.SeatLevelFare> busPassFareBreakup = getBusPassRedDeal();
        float totalFare = 0;
        float fare=0;
        for (SeatData seatData : instance.getSelectedSeats()) {

            // A seat in the bus-pass red-deal map adds its discounted fare to the total and its
            // seat fare to fare. Otherwise a discount price above 0 goes into the total only, and
            // a seat without one adds its original price to both. Seats of 500 and discounted 450
            // give a total of 950 and a fare of 500.
            if(busPassFareBreakup!=null&&busPassFareBreakup.containsKey(seatData.getId())){
                totalFare+=busPassFareBreakup.get(seatData.getId()).getDiscFare();
                fare+=busPassFareBreakup.get(seatData.getId()).getSeatFare();
            }else {
                if (seatData.getDiscountPrice() > 0) {
                    totalFare += seatData.getDiscountPrice();
                }
                else {
                    totalFare += seatData.getOriginalPrice();
                    fare += seatData.getOriginalPrice();
                }
            }
        }
        // Round-trip seats follow the same discount rule, without the pass map.
        BookingDataStore roundTripBookingDataStore = BookingDataStore.getRoundTripBookingDataStore();
        if (roundTripBookingDataStore != null && roundTripBookingDataStore.getIsRoundTripFlowEnabled() && roundTripBookingDataStore.getIsRoundTripSelection()) {
            if (roundTripBookingDataStore.getSelectedSeats() != null)
                for (SeatData seatData : roundTripBookingDataStore.getSelectedSeats()) {
                    if (seatData.getDiscountPrice() > 0) {
                        totalFare += seatData.getDiscountPrice();
                    }
                    else {
                        totalFare += seatData.getOriginalPrice();
                        fare+=seatData.getOriginalPrice();
                    }
                }
        }
        // The new-user strike price subtracts the discount amount from the total. Otherwise, with
        // no pass map (null, not empty), a non-empty discounted fares list replaces the seat total
        // with its sum plus the round-trip list.
        if (BookingDataStore.getInstance().isNewUserStrikePriceApplied()
                && BookingDataStore.getInstance().getSeatLayoutData() != null &&
                BookingDataStore.getInstance().getSeatLayoutData().getIsrbDisc() &&
                BookingDataStore.getInstance().getSeatLayoutData().getRbDiscAmt() != 0.0) {
            totalFare =  (float)(totalFare - BookingDataStore.getInstance().getSeatLayoutData().getRbDiscAmt());
        } else if (!BookingDataStore.getInstance().getDiscountedFaresList().isEmpty() && busPassFareBreakup==null) {
            totalFare = 0;
            for (float result : BookingDataStore.getInstance().getDiscountedFaresList()) {
                totalFare += result;
            }
            if (roundTripBookingDataStore != null && roundTripBookingDataStore.getIsRoundTripFlowEnabled() && roundTripBookingDataStore.getIsRoundTripSelection()) {
                if (!roundTripBookingDataStore.getDiscountedFaresList().isEmpty())
                    for (float result : roundTripBookingDataStore.getDiscountedFaresList()) {
                        totalFare += result;
                    }
            }
        }


        // Insurance adds the first entry's fare per passenger: "20" for 2 passengers adds 40 to
        // both sums.
        if (paxResponse != null && insuranceSelected2) {
            if (paxResponse.insurance != null && paxResponse.insurance.insuranceData != null && paxResponse.insurance.insuranceData.size() > 0
                    && paxResponse.insurance.insuranceData.get(0).getFare() != null && this.passengers != null) {
                totalFare += Float.parseFloat(paxResponse.insurance.insuranceData.get(0).getFare()) * this.passengers.size();
                fare+= Float.parseFloat(paxResponse.insurance.insuranceData.get(0).getFare()) * this.passengers.size();
            }
        }
        if(paxResponse != null && addOnSelected && paxResponse.getAddOnDetails() != null){
            totalFare += Float.parseFloat(paxResponse.getAddOnDetails().getAmount());
            fare+= Float.parseFloat(paxResponse.getAddOnDetails().getAmount());
        }
        // Boarding passes and card-style insurance are charged per seat; other add-ons are charged
        // by their unit count.
        if (addOnsMap != null) {
            Iterator iterator = addOnsMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AddOnsData> mapElement = (Map.Entry<String, AddOnsData>) iterator.next();
                AddOnsData addOnsData = mapElement.getValue();
                float addOnFare;
                if(addOnsData.getType().equals("BOARDING_PASS")) {
                    addOnFare = addOnsData.getDisplayPrice() * instance.getSelectedSeats().size();
                } else {
                    addOnFare = addOnsData.getDisplayPrice() * (shouldShowInsuranceCard(addOnsData) ? BookingDataStore.getInstance().getSelectedSeats().size() : addOnsData.getUnitAdded());
                }
                totalFare += addOnFare;
                fare += addOnFare;
            }
        }
        // Point extra fares are charged per passenger and go into the total only.
        if (BookingDataStore.getInstance().getBoardingPoint().getExtraFare() > 0)
            totalFare += (BookingDataStore.getInstance().getBoardingPoint().getExtraFare() * passengers.size());
        if (BookingDataStore.getInstance().getDroppingPoint().getExtraFare() > 0)
            totalFare += (BookingDataStore.getInstance().getDroppingPoint().getExtraFare() * passengers.size());
        totalPayableText.setText(CurrencyUtils.getCountryFareFormat(CurrencyUtils.getFormattedFare((double) totalFare, false), App.getAppCurrencyUnicode(), true));
        if (BookingDataStore.getInstance().isNewUserStrikePriceApplied()
                && BookingDataStore.getInstance().getSeatLayoutData() != null &&
                BookingDataStore.getInstance().getSeatLayoutData().getIsrbDisc() &&
                BookingDataStore.getInstance().getSeatLayoutData().getRbDiscAmt() != 0.0) {
            // Overwrites the text set just above with the PriceFormatter format. strikeThroughText is
            // made visible here but never hidden by this method.
            totalPayableText.setText(PriceFormatter.getInstance().getFormattedFare((double) totalFare, true));
            strikeThroughText.setText(PriceFormatter.getInstance().getFormattedFare((double) fare, true));
            strikeThroughText.setVisibility(View.VISIBLE);
            strikeThroughText.setPaintFlags(strikeThroughText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }


    }
}
