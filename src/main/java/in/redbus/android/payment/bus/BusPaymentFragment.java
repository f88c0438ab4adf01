/*
 * Runs the payment page for a bus booking. It first creates a tentative order on the server, or
 * reloads an existing order by id, and builds a FareBreakUp from the response. That breakup is
 * then wired into the offer, wallet, travel summary and payment instrument views. A pay-button
 * press passes through login prompts, a cash-on-delivery hand-off, optional device profiling with
 * a fraud check, a server session check and UPI id validation before the make-payment call. The
 * make-payment response decides which launcher on the host activity, cast to BusPaymentCallBack,
 * opens the gateway. Asynchronous callbacks share state through fields such as orderId,
 * createOrderResponse, fareBreakUp, offerCode and primaryPassenger, while the BookingDataStore
 * singleton supplies the selected bus, cities, seats and passengers.
 */
package in.redbus.android.payment.bus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient;
import com.google.android.apps.nbu.paisa.inapp.client.api.Wallet;
import com.google.android.apps.nbu.paisa.inapp.client.api.WalletUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.phonepe.intent.sdk.api.TransactionRequest;
import com.lorralin.core.entities.velrenia.VelreNiaV3LaunchInfo;
import com.lorralin.core.entities.common.BoardingPointData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.PackageInfo;
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData;
import com.lorralin.core.entities.common.postbooking.RescheduleFareBreakUp;
import com.lorralin.core.entities.common.resume.RbSessionModel;
import com.lorralin.core.entities.orderdetails.BusCreateOrderResponse;
import com.lorralin.core.entities.orderdetails.OrderDetails;
import com.lorralin.core.entities.payment.reqres.KeyValue;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.srp.search.RBPCampaign;
import com.lorralin.core.entities.srp.searchV3.TripRoute;
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;
import com.threatmetrix.TrustDefender.Config;
import com.threatmetrix.TrustDefender.EndNotifier;
import com.threatmetrix.TrustDefender.ProfilingOptions;
import com.threatmetrix.TrustDefender.ProfilingResult;
import com.threatmetrix.TrustDefender.THMStatusCode;
import com.threatmetrix.TrustDefender.TrustDefender;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.airporttransfers.views.AirportTransSearchActivity;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity;
import in.redbus.android.busBooking.otbBooking.summary.OTBSummaryActivity;
import in.redbus.android.busBooking.resume.BusResumeSessionController;
import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.busBooking.seatlayout.SeatSelectionScreen;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.Address;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.BusDetails;
import in.redbus.android.data.objects.CardDetails;
import in.redbus.android.data.objects.ClientDetails;
import in.redbus.android.data.objects.Events;
import in.redbus.android.data.objects.FraudCheckRequestModel;
import in.redbus.android.data.objects.FraudCheckResponseModel;
import in.redbus.android.data.objects.General;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.data.objects.OpenTktCreateOrderReq;
import in.redbus.android.data.objects.Passenger;
import in.redbus.android.data.objects.Trip;
import in.redbus.android.data.objects.fraudcheck.FraudCheckOfferDetails;
import in.redbus.android.data.objects.payments.OrderProperties;
import in.redbus.android.data.objects.payments.PaymentMethodData;
import in.redbus.android.data.objects.payments.TezPaymentDataRequest;
import in.redbus.android.data.objects.payments.Token;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.error.PaymentErrorEnum;
import in.redbus.android.events.BusEvents;
import in.redbus.android.myBookings.busBooking.OldVelreNiaActivity;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.network.FetchOrderDetails;
import in.redbus.android.offers.OffersDetailFragment;
import in.redbus.android.offers.OffersSliderFragment;
import in.redbus.android.payment.UPINetworkService;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.payment.bus.booking.makePayment.MakePaymentRequest;
import in.redbus.android.payment.bus.booking.makePayment.MakePaymentResponse;
import in.redbus.android.payment.bus.customerDetails.BoardingDetailsView;
import in.redbus.android.payment.bus.customerDetails.CustomerTravelDetail;
import in.redbus.android.payment.bus.fareBreakUp.FareBreakUpPresenter;
import in.redbus.android.payment.bus.offer.OperatorOfferModel.OperatorOfferRequest;
import in.redbus.android.payment.bus.offer.OperatorOfferModel.OperatorOfferResponse;
import in.redbus.android.payment.bus.otb.OfferCodeListInterface;
import in.redbus.android.payment.bus.otb.OfferCodeListView;
import in.redbus.android.payment.bus.otb.OfferLabelViewPresenter;
import in.redbus.android.payment.bus.wallet.RedBusWalletView;
import in.redbus.android.payment.bus.wallet.WalletSplitDialog;
import com.lorralin.core.entities.wallet.WalletBalanceResponse;
import in.redbus.android.payment.cod.CODUserDetailsView;
import in.redbus.android.payment.common.BasePaymentFragment;
import in.redbus.android.payment.common.CountDownTimerListener;
import in.redbus.android.payment.common.ErrorCallBack;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.FareBreakUpDialogFragment;
import in.redbus.android.payment.common.FareBreakUpView;
import in.redbus.android.payment.common.GenericPaymentData;
import in.redbus.android.payment.common.InsuranceRemoveListner;
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;
import in.redbus.android.payment.common.OfferCode.presenter.BusOfferCheckPresenter;
import in.redbus.android.payment.common.OfferCode.presenter.OfferData;
import in.redbus.android.payment.common.OfferCode.presenter.OfferPresenter;
import in.redbus.android.payment.common.OfferCode.view.OfferCodeViewV2;
import in.redbus.android.payment.common.PaasMVPInterface;
import in.redbus.android.payment.common.PaasPresenter;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.payment.common.Payments.OfferRequestListener;
import in.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.requestParams.BusPaymentInstrumentsRequestParams;
import in.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentInstrumentsView;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData;
import in.redbus.android.payment.common.SelectedPaymentItemData;
import in.redbus.android.payment.phonepe.PPEInterface;
import in.redbus.android.payment.phonepe.PPEPresenter;
import in.redbus.android.payment.polling.PaymentLinkShareConfirmation;
import in.redbus.android.rbfirebase.RbFirebaseRepo;
import in.redbus.android.seatAssuranceView.SeatAssuranceView;
import in.redbus.android.session.RbSessionNetworkManager;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Constants;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.PaymentUtils;
import in.redbus.android.util.PriceFormatter;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.SimpleEncryption;
import in.redbus.android.util.Utils;
import in.redbus.android.view.MultiActionDialog;
import in.redbus.android.view.RbSnackbar;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Each callback interface listed here is served by this fragment instance, which passes itself as
 * the listener to the views and presenters it builds, so those collaborators report offer, wallet,
 * login, UPI and PhonePe outcomes back into the shared fields below.
 */
@Deprecated
public class BusPaymentFragment extends BasePaymentFragment implements ErrorCallBack, FareBreakUpView.FareBreakUpClickListener, OfferPresenter.ApplyOfferListener, PaymentsInstrumentsPresenterImpl.PaymentReselectionListener, RedBusWalletView.WalletSplit, OfferCodeListView.OfferLabelViewListener, PaymentsInstrumentsPresenterImpl.PaymentBanner, OfferRequestListener, PaymentOffersDialog.OfferDialogClickListener, OfferCodeListInterface.View, OffersDetailFragment.OnOfferActionListener, BusOfferCheckPresenter.CardNumberCallback, PPEInterface.ViewCallbacks, PaasMVPInterface.View, InsuranceRemoveListner, BusOfferCheckPresenter.WalletAppliedCallback, BusOfferCheckPresenter.WalletStatusCallback {

    private static final String TAG = BusPaymentFragment.class.getName();
    /**
     * Passed to loadPaymentData in onCredsRetrieved; onActivityResult routes this code to the
     * in-app wallet result handling, so it has to stay distinct from the other codes in that
     * switch (2, 11, 133, 1000, 1001, 1002, 1232).
     */
    private static final int TEZ_INAPP_REQUEST_CODE = 1;
    private static final String KEY_TRANSACTION_RESULT = "key_txn_result";
    /**
     * Keys into a passenger's paxList map. EMAIL, PHONE and NAME supply the contact details sent
     * with cash-on-delivery, PhonePe, order properties and the fraud check, and the four ID keys
     * are probed in makeFraudCheckModel.
     */
    private static final String EMAIL = "5";
    private static final String PHONE = "6";
    private static final String NAME = "27";
    private static final String CITIZENSHIPID = "34";
    private static final String FOREIGNERID = "35";
    private static final String NIT = "36";
    private static final String IDENTITYID = "37";
    /**
     * Combined with a one-based passenger index in makeFraudCheckModel, so the second passenger is
     * labelled "P2".
     */
    private static final String PASSENGER = "P";
    /**
     * Request code for the PhonePe transaction intent; when the result comes back,
     * onActivityResult asks mPhonePePresenter to check the transaction status.
     */
    private final int DEBIT_REQUEST_CODE = 133;
    /**
     * Compared exactly against an onward fare row's type to flag that row as a removable insurance
     * line, and only when insurance removal is enabled in the feature config.
     */
    private final String INSURANCE_TYPE ="INSURANCE_CHARGES";
    /**
     * Searched for as a case-sensitive substring of every breakup key by isInsuranceSelected,
     * which marks the make-payment request as having insurance.
     */
    private final String INSURANCE ="Insurance";
    /**
     * Becomes true once onOfferRequested fetches offers for the label view; after that,
     * onOfferApplicationFailed refreshes the offer list's payment info.
     */
    private boolean isDealSeaker;
    private String src;
    private String dst;
    private String arrivalTime;
    private String departureTime;
    private String travelDate;
    private ArrayList<BusCreteOrderRequest.Passenger> passengerInfo;
    private OrderProperties orderProperties;
    /**
     * Request code for the cash-on-delivery details screen; its OK result is handed to the base
     * class with the returned form post URL.
     */
    private static final int CASH_ON_DELIVERY = 2;
    private String fUrl;
    private String sUrl;
    /**
     * Set only when an offer changes the fare breakup; doMakePayment subtracts it when working out
     * walletAmount.
     */
    private double offerAmount = 0;
    /**
     * Recomputed on each doMakePayment call and set to zero when the wallet is not selected.
     */
    private double walletAmount = 0;
    private double payableAmount = 0;
    /**
     * These three hold the amount, currency and token from the make-payment response for the
     * in-app wallet flow; onCredsRetrieved builds the wallet request from the amount and currency.
     */
    private String mPIAmount;
    private String mPaymentCurrency;
    private String mPaymentToken;
    /**
     * Both stay empty until a fraud check reports no fraud, and both are folded into the gateway
     * form post data by getBusPaymentFormPostData.
     */
    private String mFraudCheckID = "";
    private String mCheckSum = "";
    private ArrayList<BusCreteOrderRequest.Passenger> passengers;
    private ProgressDialog progressDialog;
    private PaymentsClient mTezClient;
    /**
     * Set in onCredsRetrieved; after a successful in-app wallet payment, the web view is opened on
     * this URL.
     */
    private String sdkURL;
    /**
     * Form post data of the chosen payment instrument, captured from paymentsInstrumentsPresenter
     * when the make-payment call succeeds.
     */
    private String chosenFormPostData;
    private BoardingDetailsView customerBoardingDetailsView;
    private CustomerTravelDetail customerTravelDetail;
    private BusCreteOrderRequest.Passenger primaryPassenger;
    private BusPaymentPresenter busPaymentPresenter;
    private PaymentsInstrumentsPresenterImpl paymentsInstrumentsPresenter;
    private BusPaymentCallBack paymentCallBack;
    private String orderId;
    private String offerCode;
    private BusCreateOrderResponse createOrderResponse;
    private PPEPresenter mPhonePePresenter;
    private ProgressDialog mPhonePayProgressDialog, mProgressDialog;
    private ProgressDialog mPhonePeTransactionCheckDialog;
    private OfferData offerData;
    private String onwardUUid;
    /**
     * Index into the progress message array, shared between the worker thread in
     * showProgressBarWithMessages and the main-thread runnables it posts; hideProgressBar resets
     * it to zero.
     */
    private int count;
    /**
     * Base fare from BookingDataStore captured in onCreate; showToastMessage compares the payable
     * amount against it to say whether the fare went up or down.
     */
    private double seatBaseFare;
    /**
     * Stays empty until profiling finishes; makeFraudCheckModel sends it only when non-empty.
     */
    private String deviceFingerPrintId = "";
    private String sessionId;
    private String phoneCode;
    private OfferCodeViewV2 applyOfferCodeView;
    private BusOfferCheckPresenter offerPresenter;
    private boolean isAirportTransfer;
    private boolean isOpenTicket;
    /**
     * Counts returns with request code 11; on the third return that carries error extras, the seat
     * is released and the user is sent back to search results.
     */
    private int paymentRetry = 0;
    /**
     * Reschedule data from the arguments; a non-null value switches on reschedule behaviour:
     * booking type "2", reschedule debits in the breakup, fallback boarding and dropping points,
     * and wallet or offer hiding when the config asks for it.
     */
    private CancellationReschedulableData data;
    /**
     * Built from the chosen instrument's data after a successful make-payment call; it is reused
     * when the in-app wallet result appends "&data=" to it.
     */
    private String formPostData = "";
    /**
     * Set by showLoginDialogPrompt; onPayButtonClick checks it to decide whether a signed-out user
     * who ticked save-card must log in first.
     */
    private boolean isSavedCardCheckboxChecked = false;

    /**
     * Throws if the order response lacks a fare breakup or a total trip fare, so callers must pass
     * a complete response.
     */
    private double getTotalFare(BusCreateOrderResponse busCreateOrderResponse) {
        return busCreateOrderResponse.getFareBreakUp().getTotalTripFare().getAmount();
    }

    /**
     * Takes the amount of the first onward row whose type matches any of the three base-fare
     * spellings, ignoring case, and returns 0 when none match. For rows [("GST", 50), ("basefare",
     * 500)] the result is 500.
     */
    private double getBaseFare(List<OrderDetails.Onward> onwards) {

        double baseFare = 0;
        for (int i = 0; i < onwards.size(); i++) {
            OrderDetails.Onward onward = onwards.get(i);
            // equalsIgnoreCase lets "BASEFARE" or "base fare" match as well; a null type would
            // throw here.
            if(onward.getType().equalsIgnoreCase(BASE_FARE) || onward.getType().equalsIgnoreCase(BASIC_FARE) || onward.getType().equalsIgnoreCase(BASE_FARE_WITH_SPACE)) {
                baseFare = onward.getValue().getAmount();
                break;
            }
        }
        return baseFare;
    }

    /**
     * Three spellings of the base-fare row type are accepted by getBaseFare, while
     * OperatorOffer.apply checks only BASE_FARE.
     */
    private static final String BASE_FARE = "BaseFare";
    private static final String BASIC_FARE = "BASIC_FARE";
    private static final String BASE_FARE_WITH_SPACE = "Base Fare";
    /**
     * Payment-gateway type id that onPayButtonClick treats as cash on delivery, opening the
     * details screen instead of paying online.
     */
    private static final int COD = 59;
    private HorizontalScrollView operatorOfferInfo;
    private PaasPresenter mPaasPresenter;
    private SeatAssuranceView seatAssuranceView;

    @Inject
    UPINetworkService upiNetworkService;
    @Inject
    RbSessionNetworkManager rbSessionNetworkManager;
    @Inject
    BusResumeSessionController busResumeSessionController;
    @Inject
    DetailResumeSession detailResumeSession;


    //Deal seaker, listener
    private OfferCodeListView offerCodeListView;
    /**
     * The host activity cast in onCreate; its timer is started when an order is created or
     * resumed.
     */
    private CountDownTimerListener countDownTimerListener;
    private CardView cardViewOfferCodeListView;
    private TextView txt_banner;
    private LinearLayout bannerPaymentLayout;
    private String mPaymentURL;
    /**
     * Holds the profiling result status as text, logged together with the fingerprint id.
     */
    private String profilingStatusCode = "";
    /**
     * Set when the request-1002 login result arrives, just before the offer is reapplied, so the
     * OfferData built on success is marked as coming from login; reloadAfterLogin clears it.
     */
    private boolean isLoggedInFromOffer;
    private boolean isWalletCheckToBeRestored;

    /**
     * Builds the payment-instrument presenter for the selected operator and journey date and
     * attaches it to the instruments view. The host activity must implement both
     * BusPaymentCallBack and PaymentItemSelectionListener or the casts throw.
     */
    private void loadPaymentInstruments() {
        paymentCallBack = (BusPaymentCallBack)getActivity();

        // Falls back to operator id 0 when no bus is selected, for example when the flow is not a
        // regular bus booking.
        int operatorId = (BookingDataStore.getInstance()
                .getSelectedBus() != null) ? BookingDataStore.getInstance()
                .getSelectedBus().getOperatorId() : 0;
        String date = BookingDataStore.getInstance()
                .getDateOfJourneyData().getDateOfJourney(2);
        BusPaymentInstrumentsRequestParams paymentInstrumentsRequestParams = new BusPaymentInstrumentsRequestParams(operatorId, date);
        // passengers.get(0) requires a non-empty passenger list, so this cannot run before
        // passengers has been filled from the arguments or from BookingDataStore.
        paymentsInstrumentsPresenter = new PaymentsInstrumentsPresenterImpl(paymentInstrumentsView, paymentInstrumentsRequestParams, paymentInstrumentsRequestParams.getRequestHeaders(), this, "BUS", this, passengers.get(0));
        paymentInstrumentsView.setPresenter(paymentsInstrumentsPresenter);
        paymentInstrumentsView.setPaymentItemSelectionListener((PaymentInstrumentsView.PaymentItemSelectionListener) getActivity());
        paymentInstrumentsView.setErrorListener(this);
    }



    /**
     * A reschedule with the hide-wallet flag hides the wallet. Otherwise the wallet is set up only
     * when something is left to pay, and an amount of 0 or less hides it. The first branch falls
     * through to the final hide call, which repeats the hide.
     */
    private void initRedBusWallet() {

        // The reschedule check comes first, so a reschedule with a positive payable amount still
        // hides the wallet when the config flag is set.
        if(this.data != null && MemCache.getFeatureConfig().isReschduleWalletOrOfferShown()) {
            paymentInstrumentsView.hidewallet();
        }else if(fareBreakUp.getAmountToPay() > 0) {
            paymentInstrumentsView.initRedbusWallet(fareBreakUp);
            return;
        }
        paymentInstrumentsView.hidewallet();
    }

    /**
     * Reads the passengers, order id and reschedule data from the arguments, and starts a
     * tentative booking here only when neither resume-booking flag is on; with either flag on,
     * onViewCreated decides between resuming and booking.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything reads upiNetworkService, rbSessionNetworkManager,
        // busResumeSessionController or detailResumeSession.
        App.getAppComponent().inject(this);
        busPaymentPresenter = new BusPaymentPresenter();
        mPaasPresenter = new PaasPresenter(this);
        passengers = getArguments().getParcelableArrayList(BusCreteOrderRequest.Passenger.class.getName());
        if (passengers != null) {
            // The paxList key for the phone code is looked up through RbFirebaseRepo's mapping
            // rather than a constant.
            phoneCode = passengers.get(0).getPaxList().get(RbFirebaseRepo.getRbFireBaseMPax().get("phonecode"));
        }
        orderId = getArguments().getString("orderId", "");
        countDownTimerListener = (CountDownTimerListener) getActivity();
        seatBaseFare = BookingDataStore.getInstance().getTransactionFare().getBaseFareValue();
        data = (CancellationReschedulableData) getArguments().getParcelable("RESCHEDULEDATA");
        // An empty or missing orderId means no order exists yet, so one is created; a non-empty id
        // is fetched in onCreateView instead.
        if(!MemCache.getFeatureConfig().isResumeBookingEnabled()&&!MemCache.getFeatureConfig().isDetailedResumeBookingEnabled()) {
            if (orderId == null || orderId.length() == 0)
                doTentativeBooking();
        }

        if(MemCache.isPaymentV3Enabled()){
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().newPaymentPageShown(null);
        }else {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().oldPaymentPageShown();
        }
    }

    /**
     * Inflates the layout and binds every view field before any order callback can touch them,
     * then either builds the page from local booking data or fetches the order by id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bus_payment_fragment,
                container, false);
        Bundle extras = getArguments();
        // A package trip, either from the arguments with the pilgrimage flag on or from the
        // selected bus, has a package id above 0; in that case the boarding card's contents are
        // replaced with the package layout.
        if ((MemCache.getFeatureConfig().isPilgrimagePackageEnabled() &&
                extras != null && extras.containsKey("package_info") &&
                extras.getParcelable("package_info") != null &&
                ((PackageInfo) extras.getParcelable("package_info")).getId() > 0) ||
                (BookingDataStore.getInstance().getSelectedBus() != null &&
                        BookingDataStore.getInstance().getSelectedBus().getPackageInfo() != null &&
                        BookingDataStore.getInstance().getSelectedBus().getPackageInfo().getId() > 0)) {
            CardView boardingDetailsContainer = (CardView)view.findViewById(R.id.boarding_details_container);
            boardingDetailsContainer.removeAllViews();
            boardingDetailsContainer.addView(inflater.inflate(R.layout.package_boarding_details_view, null));
        }
        customerBoardingDetailsView = (BoardingDetailsView) view.findViewById(R.id.travel_summary_layout);
        bannerPaymentLayout = (LinearLayout) view.findViewById(R.id.banner_layout);
        txt_banner = (TextView) view.findViewById(R.id.banner_text);
        operatorOfferInfo = view.findViewById(R.id.layout_operator_offer_info);
        paymentInstrumentsView = (PaymentInstrumentsView) view.findViewById(R.id.payments_pager);
        paymentInstrumentsView.setBusinessUnit(0);
        fareBreakUpView = (FareBreakUpView) view.findViewById(R.id.fare_break_up_view);
        applyOfferCodeView = (OfferCodeViewV2) view.findViewById(R.id.offerCodeViewV2);
        offerCodeListView = (OfferCodeListView) view.findViewById(R.id.offer_code_list_view);
        cardViewOfferCodeListView = (CardView) view.findViewById(R.id.cardView_offerCodeListView);
        seatAssuranceView = (SeatAssuranceView) view.findViewById(R.id.seatAssuranceView);

        if(MemCache.getFeatureConfig().isSeatAssuranceEnabled()) {
            seatAssuranceView.setVisibility(View.VISIBLE);
            seatAssuranceView.setVisibilityOfCallToAction(false);
        } else {
            seatAssuranceView.setVisibility(View.GONE);
        }
        fareBreakUpView.setFareBreakUpClickListener(this);
        paymentInstrumentsView.setCardNumberCallback(this);
        paymentInstrumentsView.setWalletAppliedCallback(this);
        paymentInstrumentsView.setWalletSplitListener(this);

        // With no order id, the page is built from BookingDataStore; with an id, fetchOrder
        // rebuilds the booking from the server's order details and then loads the view.
        if (orderId == null || TextUtils.isEmpty(orderId))
            loadView();
        else
            fetchOrder(orderId);

        hideOfferCodeIfNotApplicable();
        verifyWhetherTktIsOpenTicket();
        return view;
    }

    /**
     * With either resume flag on, reuses a stored create-order response when it matches the
     * current selection, and otherwise clears it and creates a new order. A null passenger list
     * sends the user back to search instead.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (MemCache.getFeatureConfig().isResumeBookingEnabled() || MemCache.getFeatureConfig().isDetailedResumeBookingEnabled()) {
            BusCreateOrderResponse busCreateOrderResponse = BookingDataStore.getInstance().getBusCreateOrderResponse();
            if (passengers == null) {
                navigateToSearchScreen();
                return;
            }
            // Resuming skips the server create-order call; the stored response is treated as if it
            // had just arrived.
            if (shouldTriggerResumeBooking(busCreateOrderResponse)) {
                performActionBasedOnCreateOrderResponse(busCreateOrderResponse);
            } else if (orderId == null || orderId.length() == 0) {
                BookingDataStore.getInstance().clearBusCreateOrder();
                doTentativeBooking();
            }
        }
    }

    /**
     * After a configuration change, rebuilds the page from the saved order response. If no
     * response was saved, a fresh tentative booking is made.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            createOrderResponse = (BusCreateOrderResponse) savedInstanceState.getParcelable(BusCreateOrderResponse.class.getName());
            if (createOrderResponse != null) {
                primaryPassenger = (BusCreteOrderRequest.Passenger) savedInstanceState.getParcelable(BusCreteOrderRequest.Passenger.class.getName());
                offerData = (OfferData) savedInstanceState.getParcelable(OfferData.class.getName());
                customerTravelDetail = (CustomerTravelDetail) savedInstanceState.getParcelable(CustomerTravelDetail.class.getName());
                // initFareBreakUp must run first because initOffers, initFareBreakUpView and
                // setTravelDetail all read the fareBreakUp it sets.
                initFareBreakUp(createOrderResponse);
                initOffers(fareBreakUp);
                initFareBreakUpView();
                customerBoardingDetailsView.setData(customerTravelDetail);
                setTravelDetail(fareBreakUp);
                if (offerData != null && offerData.getOfferCode() != null && offerData.getOfferMessage() != null) {
                    applyOfferCodeView.onOfferApplied(offerData);
                }
            } else {
                doTentativeBooking();
            }
        }
    }

    /**
     * The keys are the class names, and they must match the keys read back in onActivityCreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(BusCreateOrderResponse.class.getName(), createOrderResponse);
        outState.putParcelable(BusCreteOrderRequest.Passenger.class.getName(), primaryPassenger);
        outState.putParcelable(OfferData.class.getName(), offerData);
        outState.putParcelable(CustomerTravelDetail.class.getName(), customerTravelDetail);
    }

    /**
     * The pay button is disabled on each click, so coming back to this screen re-enables it.
     */
    @Override
    public void onResume() {
        super.onResume();
        enablePayButtonClick();
        Utils.destroyWebViewToSetDefaultLanguage(getActivity());
    }

    /**
     * Cancels outstanding presenter and offer requests before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (busPaymentPresenter != null) {
            busPaymentPresenter.cancelAllAPiCalls();
        }
        if (offerPresenter != null) {
            offerPresenter.cancelRequest();
        }
        super.onDestroy();
    }

    /**
     * With resume sessions enabled, asks the server for the user's session state before paying:
     * state 5 goes home with a toast, state 6 opens the ticket screen for the session's ticket,
     * and any other state, a network error or no internet continues to checkVPAAndMakePayment.
     */
    @SuppressLint("CheckResult")
    private void makePayment() {

        if(MemCache.getFeatureConfig().isResumeSessionEnabled()){
            showProgressBarWithSingleMessage(R.string.redirecting);
            rbSessionNetworkManager.getRbSession(SharedPreferenceManager.getUserSessionDetails())
                    .subscribeWith(new NetworkCallSingleObserver<RbSessionModel>() {
                        @Override
                        public void onCallSuccess(RbSessionModel result) {
                            hideProgressBar();
                            // State 5 ends the payment attempt and returns to the home screen.
                            if(result.sessState == 5){
                                Intent intent = new Intent(getActivity(), Navigator.getHomeScreenClass());
                                startActivity(intent);
                                getActivity().finish();
                                Toast.makeText(getActivity(), "It seems you tried booking from another channel which failed.", Toast.LENGTH_SHORT).show();
                            }else if(result.sessState == 6){
                                Intent intent = new Intent(getActivity(), OldVelreNiaActivity.class);
                                // The newer ticket screen replaces OldVelreNiaActivity when either
                                // the new-ticket-screen or the pilgrimage-package flag is on.
                                if (MemCache.getFeatureConfig() != null &&
                                        (MemCache.getFeatureConfig().isNewVelreNiaEnabled() || MemCache.getFeatureConfig().isPilgrimagePackageEnabled())) {
                                    intent = new Intent(getActivity(), VelreNiaV3Activity.class);
                                }
                                if(data != null){
                                    intent.putExtra("OLD_TIN", data.getOldTin());
                                }
                                intent.putExtra("ticket_id", result.tin);
                                getActivity().finish();
                                startActivity(intent);
                            }else{
                                checkVPAAndMakePayment();
                            }
                        }

                        @Override
                        public void onNetworkError(NetworkErrorType networkError) {
                            hideProgressBar();
                            checkVPAAndMakePayment();
                        }

                        @Override
                        public void onNoInternet() {
                            hideProgressBar();
                            checkVPAAndMakePayment();
                        }
                    });
        }else{
            checkVPAAndMakePayment();
        }
    }

    private void checkVPAAndMakePayment() {
        verifyUPIID();
    }


    /**
     * For open-ticket bookings with open-ticket offers turned off in the config, the offer code
     * entry is hidden.
     */
    private void hideOfferCodeIfNotApplicable() {
        if (MemCache.isOpenTicketEnabled() && !MemCache.getFeatureConfig().getOTOfferEnable()) {
            if (getArguments() != null && getArguments().getBoolean("isOpenTicketBooking")) {

                applyOfferCodeView.setVisibility(View.GONE);

            }
        }
    }

    private void verifyWhetherTktIsOpenTicket() {
        if (MemCache.isOpenTicketEnabled() && getArguments() != null && getArguments().getBoolean("isOpenTicketBooking")) {
            isOpenTicket = true;
        }
    }

    /**
     * Opened when the share intent started by checkForFriendsPay returns under request code 1000.
     * Yes records the event, opens the link-share confirmation screen and finishes this activity;
     * No only records the event.
     */
    private void displayLinkShareDialog() {
        MultiActionDialog dialog = MultiActionDialog.newInstance(R.string.yes, R.string.no, R.string.payment_share_title, R.string.sharing_message);
        dialog.setButtonClickListener(new MultiActionDialog.ButtonClickListener() {
            @Override
            public void onCancelClicked() {
                RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendAmbassadorShareLinkEvent(false);
            }

            @Override
            public void onConfirmClicked() {
                RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendAmbassadorShareLinkEvent(true);
                // The dialog can outlive the activity, so the confirm callback checks for a
                // detached fragment before navigating.
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), PaymentLinkShareConfirmation.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        if (getActivity() == null) {
            return;
        }
        dialog.show(getActivity().getFragmentManager(), getClass().getName());
    }

    /**
     * For payment-gateway type 45, builds a payment link carrying the order id, journey date and
     * operator id and shares it, returning true so onPayButtonClick stops. Other types return
     * false.
     */
    private boolean checkForFriendsPay() {
        if (genericPaymentData != null && genericPaymentData.getPgTypeId() == 45) {
            try {
                DateOfJourneyData dateOfJourneyData = BookingDataStore.getInstance().getDateOfJourneyData();
                int operatorId = BookingDataStore.getInstance().getSelectedBus().getOperatorId();
                String url = "https://m.bookings.example/payment?id=" + orderId+"&doj="+dateOfJourneyData.getDateOfJourney(2)+"&opId="+operatorId;
                // Started with request code 1000, whose result opens displayLinkShareDialog.
                Navigator.shareIntentWithString(getActivity(), url, 1000);
            } catch (Exception ex) {
                L.e(ex);
                // If reading the journey date or operator fails, the link is shared with the order
                // id alone.
                String url = "https://m.bookings.example/payment?id=" + orderId;
                Navigator.shareIntentWithString(getActivity(), url, 1000);
            }
            return true;
        }
        return false;
    }

    /**
     * Both toggles skip the call when the fare breakup view is not bound yet.
     */
    private void disablePayButtonClick() {
        if (fareBreakUpView != null) {
            fareBreakUpView.setPayButtonEnabled(false);
        }
    }

    private void enablePayButtonClick() {
        if (fareBreakUpView != null) {
            fareBreakUpView.setPayButtonEnabled(true);
        }
    }

    /**
     * Rebuilds the page for an existing order id. Only the success callback does any work: it
     * rebuilds the booking data, loads the view, processes the response and refreshes the activity
     * title.
     */
    private void fetchOrder(String orderId) {
        new FetchOrderDetails(orderId, new FetchOrderDetails.FetchOrderDetailsCallback() {
            @Override
            public void onNoNetwork(int requestId) {

            }

            @Override
            public void orderDetailsError(int requestId, int statusCode) {

            }

            @Override
            public void orderDetailsErrorObject(int requestId, Object errorObject) {

            }

            @Override
            public void orderDetailsResponse(int requestId, @NotNull OrderDetails orderDetails) {
                // This must run before loadView because it refills passengers from
                // BookingDataStore, and loadPaymentInstruments reads passengers.get(0).
                buildCreateOrderResponse(orderDetails);
                BusPaymentFragment.this.loadView();
                processCreateOrderResponse(createOrderResponse);
                // The title is taken from BusPaymentActivity, so this cast assumes a
                // PaymentBaseActivity host is in fact a BusPaymentActivity.
                if (getActivity() != null && getActivity() instanceof PaymentBaseActivity) {
                    PaymentBaseActivity baseActivity = (PaymentBaseActivity) getActivity();

                    baseActivity.setTitle(((BusPaymentActivity) getActivity()).getCustomTitle());
                }
            }
        }, getArguments() != null ? getArguments().getBoolean("isOpenTicketBooking") : false).getData(1);
    }

    /**
     * Turns fetched order details into a create-order response through the resume controllers,
     * restores passengers and the primary passenger, builds the fare breakup, and restarts the
     * timer with the time left.
     */
    private void buildCreateOrderResponse(@NonNull OrderDetails orderDetails) {
        if (MemCache.getFeatureConfig().isResumeSessionEnabled()) {
            createOrderResponse = busResumeSessionController.createBookingDataStore(orderDetails);
        }
        // When both resume flags are on, this call runs second, so its response replaces the one
        // from busResumeSessionController.
        if(MemCache.getFeatureConfig().isDetailedResumeBookingEnabled()){
            createOrderResponse = detailResumeSession.createBookingDataStore(orderDetails);
        }

        passengers = BookingDataStore.getInstance().getPassengerDatas();
        BookingDataStore.getInstance().getSelectedBus();

        primaryPassenger = getPrimaryPassenger(passengers);
        initFareBreakUp(createOrderResponse);
        initFareBreakUpView();

        // The config duration is in minutes; 10 gives 600000 ms, and 0 or less falls back to
        // 420000 ms, which is seven minutes.
        long durationInMilliSeconds = (MemCache.getFeatureConfig().getPaymentTimerDuration() > 0) ? MemCache.getFeatureConfig().getPaymentTimerDuration() * 60 * 1000 : 420000L;

        // Elapsed time since the order was created; subtracting it from the duration gives the
        // time left. A 600000 ms duration with 180000 ms elapsed leaves 420000 ms.
        long timerMilliSeconds = DateUtils.getTImeDifference(orderDetails.getOrderdetails().getOrdercreationtimeutc());

        durationInMilliSeconds = durationInMilliSeconds - timerMilliSeconds;
        ((PaymentBaseActivity) getActivity()).setRemainingDuration(durationInMilliSeconds);

        countDownTimerListener.startTimer();
    }

    /**
     * Resume path: adopts a stored response as the current order, starts the timer, publishes the
     * order id to the activity and builds the fare, offer, travel and instrument views from it.
     */
    private void performActionBasedOnCreateOrderResponse(BusCreateOrderResponse busCreateOrderResponse) {
        createOrderResponse = busCreateOrderResponse;
        countDownTimerListener.startTimer();
        primaryPassenger = getPrimaryPassenger(passengers);
        orderId = busCreateOrderResponse.getOrderId();
        PaymentBaseActivity paymentActivity = (PaymentBaseActivity) getActivity();
        if (paymentActivity != null && !paymentActivity.isFinishing())
            paymentActivity.setOrderId(orderId);
        initFareBreakUp(busCreateOrderResponse);
        initOffers(fareBreakUp);
        paymentInstrumentsView.setFareBreakUp(fareBreakUp);
        setTravelDetail(fareBreakUp);
        initFareBreakUpView();
        applyOperatorOffer(busCreateOrderResponse);
        processCreateOrderResponse(busCreateOrderResponse);
        trackSpeed();
        setOrderPropertiesToPaymentInstruments();
    }

    /**
     * Only the argument's nullness is checked; every value is read from the createOrderResponse
     * field, so callers must set that field first.
     */
    private void processCreateOrderResponse(Object response) {
        if (response != null) {
            // The activity keeps its own copy of the order id for later steps.
            orderId = createOrderResponse.getOrderId();
            PaymentBaseActivity paymentActivity = (PaymentBaseActivity) getActivity();
            if (paymentActivity != null && !paymentActivity.isFinishing())
                paymentActivity.setOrderId(orderId);
            initFareBreakUp(createOrderResponse);
            initOffers(fareBreakUp);
            paymentInstrumentsView.setFareBreakUp(fareBreakUp);
            setTravelDetail(fareBreakUp);
            initFareBreakUpView();
            applyOperatorOffer(createOrderResponse);
            hideProgressBar();
            // customerTravelDetail must already exist, which loadView's
            // initCustomerBoardingDetails provides.
            showOrHideOperatorOffer(response, customerTravelDetail.getBusOperatorName());
            trackSpeed();
            setOrderPropertiesToPaymentInstruments();
        }
    }

    /**
     * Sets up the instruments first because the boarding summary does not depend on them, while
     * later order callbacks call paymentInstrumentsView.setFareBreakUp.
     */
    private void loadView() {
        loadPaymentInstruments();
        initCustomerBoardingDetails();
        paymentInstrumentsView.setWalletSplitListener(this);
    }

    /**
     * Builds the travel summary from BookingDataStore: cities, operator, journey date, package and
     * trip-route details, boarding and dropping points, passengers, bus type, duration, and
     * airport-transfer validity and head count.
     */
    private void initCustomerBoardingDetails() {
        customerTravelDetail = new CustomerTravelDetail();
        BookingDataStore busTravelDetail = BookingDataStore.getInstance();
        if (busTravelDetail != null) {
            CityData cityData = busTravelDetail.getSourceCity();
            if (cityData != null) {

                customerTravelDetail.setSourceCity(cityData.getName());
            }

            cityData = busTravelDetail.getDestCity();
            if (cityData != null) {
                customerTravelDetail.setDestCity(cityData.getName());
            }

            BusData busData = busTravelDetail.getSelectedBus();
            if (busData != null) {
                customerTravelDetail.setBusOperatorName(busData.getTravelsName());
            }

            DateOfJourneyData dateOfJourneyData = busTravelDetail.getDateOfJourneyData();
            if (dateOfJourneyData != null) {

                // The day-month-year date is reformatted as weekday, day and short month name; a
                // parse failure is logged and leaves the travel date unset.
                String dateOfJourney = dateOfJourneyData.getDateOfJourney(1);
                DateFormat df1 = new SimpleDateFormat("dd-MM-yyyy");
                //changing to format with a comma
                DateFormat df2 = new SimpleDateFormat("EEEE, dd MMM");
                try {
                    Date dateOfTravel = df1.parse(dateOfJourney);
                    if (dateOfTravel != null) {
                        String date = df2.format(dateOfTravel);
                        // If the formatted text contains the text_thg string followed by a space,
                        // that part is replaced with the text_th_caps string.
                        if (date != null && date.contains(getString(R.string.text_thg) +" ")) {
                            date = date.replace(getString(R.string.text_thg)+" ", getString(R.string.text_th_caps));
                        }
                        customerTravelDetail.setDateOfTravel(date);
                    }

                } catch (ParseException e) {
                    L.e(e);
                }
            }

            // set data when BusData has package info
            if (busData != null && busData.getPackageInfo() != null && busData.getPackageInfo().getId() > 0) {
                // The package name replaces the operator name unless it equals the bus
                // destination.
                if (!busData.getPackageInfo().getName().equals(busData.getDst())) {
                    customerTravelDetail.setBusOperatorName(busData.getPackageInfo().getName());
                }
                    // Arrival time is parsed as "yyyy-MM-dd HH:mm:ss", then as "dd/MM/yyyy
                    // hh:mm:ss a", and becomes "" if both fail.
                    String timeStamp = busData.getArrivalTime();
                    SimpleDateFormat inputFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    SimpleDateFormat outputFormater = new SimpleDateFormat("dd MMM,hh:mm a", Locale.ENGLISH);
                    try {
                        String dateTime = outputFormater.format(inputFormater.parse(timeStamp));
                        timeStamp = dateTime;
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            String dateTime = outputFormater.format(new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH).parse(timeStamp));
                            timeStamp = dateTime;
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            timeStamp = "";
                        }

                    }
                    //timeStamp with date and time
                    String[] subTimeStamp = timeStamp.split(",");
                    // The output pattern "dd MMM,hh:mm a" holds one comma, so index 0 is the date
                    // and index 1 the time; the empty fallback splits into one element and the
                    // time becomes "".
                    customerTravelDetail.setDroppingDate(subTimeStamp[0]);
                    customerTravelDetail.setDroppingTime12Hr(subTimeStamp.length > 1 ? subTimeStamp[1] : "");

                    String bustimeStamp = busData.getDepartureTime();
                    try {
                        String dateTime = outputFormater.format(inputFormater.parse(bustimeStamp));
                        bustimeStamp = dateTime;
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            String dateTime = outputFormater.format(new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH).parse(bustimeStamp));
                            bustimeStamp = dateTime;
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            bustimeStamp = "";
                        }

                    }
                    //timeStamp with date and time
                    subTimeStamp = bustimeStamp.split(",");
                    customerTravelDetail.setDateOfTravel(subTimeStamp[0]);
                    customerTravelDetail.setBoardingTime12Hr(subTimeStamp.length > 1 ? subTimeStamp[1] : "");

                // second line shows trip route [1], the destination city
                if(busData.getTripRoute()!=null && busData.getTripRoute().size()>1) {
                    // Index 1 of the trip route holds the package's destination city and date;
                    // routes of one element or fewer are skipped.
                    TripRoute destinationTripRoute = busData.getTripRoute().get(1);
                    customerTravelDetail.setPackageCity(destinationTripRoute.getCity());
                    String rawDateStr= DateUtils.formatDate(destinationTripRoute.getDate(), DateUtils.SDF_YYYY_MM_DD,DateUtils.SDF_DD_MMM);
                    customerTravelDetail.setPackageDate(rawDateStr);
                }
            }

        }

        // This runs outside the null check on busTravelDetail, so a singleton that returns null
        // would throw here.
        setBoardingAndDroppingPoint(busTravelDetail);
        customerTravelDetail.setPassengersData(passengers);

        if (busTravelDetail.getSelectedBus() != null) {
            customerTravelDetail.setBusType(busTravelDetail.getSelectedBus().getBusTravel());
            customerTravelDetail.setDuration(busTravelDetail.getSelectedBus().getDuration());
        }

        // For airport transfers, validity covers the journey date alone, or the journey date to 30
        // days later for round trips, both in date format 4.
        if (getArguments() != null && getArguments().getBoolean("IsAirportTransferFlow")) {
            customerTravelDetail.setIsAirportTransfer(true);
            boolean isRoundTrip = getArguments().getBoolean("isRoundTrip");
            customerTravelDetail.setIsAirportTransferRoundTrip(isRoundTrip);
            // A copy of the journey date is shifted by 30 days through a Calendar, leaving the
            // original journey date unchanged.
            if (isRoundTrip) {
                DateOfJourneyData fromDateOfJourneyData = busTravelDetail.getDateOfJourneyData();
                DateOfJourneyData tillDateOfJourneyData = new DateOfJourneyData(fromDateOfJourneyData.getDayOfMonth(),
                        fromDateOfJourneyData.getMonth(), fromDateOfJourneyData.getYear(), fromDateOfJourneyData.getDayOfWeek());
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                calendar.set(fromDateOfJourneyData.getYear(), fromDateOfJourneyData.getMonth(), fromDateOfJourneyData.getDayOfMonth());
                calendar.add(Calendar.DATE, 30);
                tillDateOfJourneyData.modifyDate(calendar);
                String dateString = fromDateOfJourneyData.getDateOfJourney(4) + " - " + tillDateOfJourneyData.getDateOfJourney(4);
                customerTravelDetail.setAirportTransferValidity(dateString);
            } else {
                String dateString = busTravelDetail.getDateOfJourneyData().getDateOfJourney(4);
                customerTravelDetail.setAirportTransferValidity(dateString);

            }

            // The values under keys "60" and "61" of the first passenger are parsed with
            // Integer.valueOf and summed, so either key missing or non-numeric throws.
            String adultNumber = passengers.get(0).getPaxList().get("60");
            String childNumber = passengers.get(0).getPaxList().get("61");
            customerTravelDetail.setPassengerCountForAirportTransfers(Integer.valueOf(adultNumber) + Integer.valueOf(childNumber));
        }

        customerBoardingDetailsView.setData(customerTravelDetail);
    }

    /**
     * Boarding falls back from the chosen boarding point, to the reschedule data, to the source
     * city name; dropping falls back from the chosen dropping point to the destination city name.
     * Times are set only when a point or reschedule data supplies one.
     */
    private void setBoardingAndDroppingPoint(BookingDataStore busTravelDetail) {
        if (busTravelDetail.getBoardingPoint() != null) {
            customerTravelDetail.setBoardingPointName(busTravelDetail.getBoardingPoint().getVbpname());
            customerTravelDetail.setBoardingTime(DateUtils.getFormattedTimeBasedOnConfigStr(busTravelDetail.getBoardingPoint().getTimeInString(),MemCache.getFeatureConfig().isAMPMTimeFormat()));
        } else if (data != null) {
            customerTravelDetail.setBoardingPointName(data.getBoardingPoint());
            customerTravelDetail.setBoardingTime(DateUtils.getFormattedTimeBasedOnConfigStr(data.getBoardingTime(),MemCache.getFeatureConfig().isAMPMTimeFormat()));
        } else if (busTravelDetail.getSourceCity() != null) {
            customerTravelDetail.setBoardingPointName(busTravelDetail.getSourceCity().getName());
        }

        if (busTravelDetail.getDroppingPoint() != null) {
            customerTravelDetail.setDroppingPointName(busTravelDetail.getDroppingPoint().getVbpname());
            customerTravelDetail.setDroppingTime(DateUtils.getFormattedTimeBasedOnConfigStr(busTravelDetail.getDroppingPoint().getTimeInString(),MemCache.getFeatureConfig().isAMPMTimeFormat()));
        } else if (busTravelDetail.getDestCity() != null) {
            customerTravelDetail.setDroppingPointName(busTravelDetail.getDestCity().getName());
        }
    }

    /**
     * Derives the total and base fare from the response and hands both, with the raw breakup, to
     * fareBreakUpSetup.
     */
    private void initFareBreakUp(BusCreateOrderResponse busCreateOrderResponse) {
        double totalTripFare = getTotalFare(busCreateOrderResponse);
        fareBreakUpSetup(busCreateOrderResponse.getFareBreakUp(), totalTripFare, getBaseFare(busCreateOrderResponse.getFareBreakUp().getOnward()));
    }

    /**
     * With a valid operator campaign outside open-ticket flows, the wallet is set up after the
     * operator offer call returns; otherwise it is set up at once and the fare-change toast is
     * shown.
     */
    private void applyOperatorOffer(BusCreateOrderResponse busCreateOrderResponse) {
        if (isOperatorOffer() && !isOpenTicket) {
            new OperatorOffer().apply(busCreateOrderResponse);
        } else {
            initRedBusWallet();
            showToastMessage();
        }
    }
    /**
     * The received value goes to the offer view as the code and then to offerPresenter.applyOffer;
     * any applied offer is removed first so only one stays active.
     */
    @Override
    public void onOfferApplied(String amount) {
        applyOfferCodeView.removeAppliedOffer();
        setOfferCode(amount);
        offerPresenter.applyOffer(amount);

    }

    /**
     * Only after offers were requested from the label view is that view refreshed with the current
     * passengers and fare.
     */
    @Override
    public void onOfferApplicationFailed() {
        if (isDealSeaker) {
            offerCodeListView.setPaymentInfo(primaryPassenger, fareBreakUp, "", passengers, this, isOpenTicket);

        }
    }

    /**
     * Keeps the applied code and amount for doMakePayment, and tells the instruments that an offer
     * is now applied.
     */
    @Override
    public void onOfferAppliedAndFareBreakUpChanged(String offerCode, double offerAmount) {
        this.offerCode = offerCode;
        this.offerAmount = offerAmount;
        paymentInstrumentsView.onOfferToggle(null, false);
    }

    /**
     * Clears the stored code while still passing the removed code and wallet state on to the
     * instruments view.
     */
    @Override
    public void onOfferRemoved(String offerCode, boolean isWalletEnabled) {
        this.offerCode = "";
        paymentInstrumentsView.onOfferToggle(offerCode, isWalletEnabled);
    }

    @Override
    public void dialogClosed() {

    }

    /**
     * Offer login requests go through the same delayed login dialog used for sign-in-required
     * instruments.
     */
    @Override
    public void doLogin() {
        showLoginDialog();
    }

    @Override
    public void offerClicked() {

    }

    /**
     * Serialises the offers to JSON with a TypeToken so the list's element type is kept, then
     * opens the offer slider at the first offer with this fragment as its listener. Any failure is
     * logged and no slider opens.
     */
    @Override
    public void offerRetreived(ArrayList<Offer> offers) {
        try {
            Gson gson = new Gson();
            Type listOfOffers = new TypeToken<ArrayList<Offer>>() {
            }.getType();
            String offersList = gson.toJson(offers, listOfOffers);
            OffersSliderFragment newFragment = new OffersSliderFragment();
            Bundle bundle = new Bundle();
            bundle.putString("offersList", offersList);
            bundle.putInt("position", 0);
            bundle.putBoolean("initSource", true);
            newFragment.setArguments(bundle);
            newFragment.registerListener(this);
            newFragment.show(getActivity().getSupportFragmentManager(), "Dialog Fragment");
        } catch (Exception e) {
            L.e(e);
        }
    }

    /**
     * Shows a toast and dismisses the offer-fetch progress dialog.
     */
    @Override
    public void onNoValidOffer() {
        Toast.makeText(getActivity(), "Sorry. No offers available currently", Toast.LENGTH_SHORT).show();
        cancelOfferProgress();
    }

    /**
     * With seat offers enabled, a payable amount above seatBaseFare shows the fare-up toast, and
     * anything else shows fare-down. With seatBaseFare 500, an amount of 520 shows up and 500
     * shows down.
     */
    private void showToastMessage() {
        double fare = fareBreakUp.getAmountToPay();
        L.d("FARE:"+fare);
        if(App.getCountryFeatures().isSeatOfferEnabled()){
            if (fare > seatBaseFare) {
                Toast.makeText(getContext(), getString(R.string.fare_gone_up), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), getString(R.string.fare_gone_down), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Marks the tentative order as loaded on BusPaymentActivity and sends the speed events only if
     * payment options have already loaded there.
     */
    private void trackSpeed() {
        if (getActivity() instanceof BusPaymentActivity) {

            ((BusPaymentActivity) getActivity()).isTentativeLoaded = true;
            if (((BusPaymentActivity) getActivity()).isPaymentLoaded) {
                ((BusPaymentActivity) getActivity()).sendGaSpeedEvents();
            }
        }
    }

    private boolean isUPIFlow() {
        return genericPaymentData.getPgTypeId() == 36 || genericPaymentData.getPgTypeId() == 41 || genericPaymentData.getPgTypeId() == 54;
    }

    /**
     * Builds the make-payment request from the offer code, wallet choice, instrument details,
     * insurance and open-ticket flags and onward item id, then on success picks how to open the
     * gateway from the payment-gateway and bank type ids.
     */
    private void doMakePayment() {
        // The stored resume order is cleared because this order is now being paid.
        if(MemCache.getFeatureConfig().isResumeBookingEnabled()) {
            BookingDataStore.getInstance().clearBusCreateOrder();
        }
        busResumeSessionController.onPaymentInitiated();
        showProgressBarWithSingleMessage(R.string.redirecting);
        MakePaymentRequest makePaymentRequest = new MakePaymentRequest();
        makePaymentRequest.setOfferCode(offerCode);
        makePaymentRequest.setWalletUsed(paymentInstrumentsView.isWalletSelected());
        // Wallet amount is base fare minus payable amount, minus any offer. With base 1000,
        // payable 700 and offer 100, it is 200; without the offer it would be 300.
        if (paymentInstrumentsView.isWalletSelected() && fareBreakUp != null) {
            if (offerAmount > 0) {
                walletAmount = (fareBreakUp.getBaseFare() - fareBreakUp.getAmountToPay()) - offerAmount;
            } else {
                walletAmount = fareBreakUp.getBaseFare() - fareBreakUp.getAmountToPay();
            }
        } else {
            walletAmount = 0;
        }
        if (paymentInstrumentsView.isWalletSelected()) {
            RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentWalletCheckEvent();
        } else {
            RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentWalletUnCheckEvent();
        }

        if (genericPaymentData != null && genericPaymentData.isOffline()) {
            makePaymentRequest.setOfflinePg(genericPaymentData.getPgType());
        }
        // Spaces between card number groups are removed before the number is sent.
        if (genericPaymentData != null && genericPaymentData instanceof CardGenericPaymentData) {
            makePaymentRequest.setCardNo(((CardGenericPaymentData) genericPaymentData).getCardNumber().replaceAll("\\s+", ""));
        }
        if (genericPaymentData != null && genericPaymentData.isDBT()) {
            makePaymentRequest.setDbtBankName(genericPaymentData.getPaymentInstrumentName());

        }

        if (BookingDataStore.getInstance().isAmbassadorBooking()) {
            makePaymentRequest.setIsAmbassador(true);
        }
        if (genericPaymentData instanceof SelectedPaymentItemData && genericPaymentData != null) {
            makePaymentRequest.setAddressLine1(((SelectedPaymentItemData) genericPaymentData).getCodCompleteAddress());
            makePaymentRequest.setAddressLine2(((SelectedPaymentItemData) genericPaymentData).getCodAddressDescryption());
        }
        if (isInsuranceSelected()) {
            makePaymentRequest.setInsuranceSelected(true);
        }
        if (getArguments() != null && getArguments().getBoolean("isOpenTicketBooking")) {
            makePaymentRequest.setAddon(true);
        }
        // The onward item UUID is sent only when the order response carries item details.
        if (createOrderResponse != null && createOrderResponse.getMOrderItemDetails()!=null) {
            makePaymentRequest.setOnwardItemUUID(createOrderResponse.getMOrderItemDetails().getOnwardTripId());
        }

        // The callback's failures are split: a parse or URL error inside onSuccess re-enables the
        // pay button with a toast, while onError leaves this screen entirely.
        busPaymentPresenter.makePaymentForBus(orderId, makePaymentRequest, new ApiCommunicator<MakePaymentResponse>() {
            @Override
            public void onSuccess(MakePaymentResponse makePaymentResponse) {
                mPaymentToken =makePaymentResponse.getToken();
                try {
                    // PIAmt above 0 means a gateway must collect money. Otherwise the web view
                    // opens with empty form data, for example when the wallet or an offer covers
                    // everything.
                    if (Double.valueOf(makePaymentResponse.getPIAmt()) > 0) {
                        chosenFormPostData = paymentsInstrumentsPresenter.getChosenPaymentTypeFormPostData();
                        // An empty chosen form post means no instrument data exists, so nothing is
                        // launched and only the progress dialog is hidden.
                        if (!chosenFormPostData.isEmpty()) {
                            formPostData = busPaymentPresenter.getBusPaymentFormPostData(chosenFormPostData, orderId,
                                    makePaymentResponse, primaryPassenger, mFraudCheckID, BookingDataStore.getInstance().isAmbassadorBooking(),mCheckSum,offerCode,null);
                            L.d("formPostData : ", formPostData);
                            // pg types 36 and 54, and 41 without the app or in-app flow, go through the UPI flow
                            if (genericPaymentData.getPgTypeId() != 36
                                    && (genericPaymentData.getPgTypeId() != 41 || Wallet.getPaymentsClient().isTezInstalled(App.getContext(), 2) || paymentsInstrumentsPresenter.isTezInAppFlowEnabled())
                                    && genericPaymentData.getPgTypeId() != 54) {
                                // Inside the non-UPI path, bank type 164 starts PhonePe, type 41
                                // with in-app flow enabled posts the form to PaasPresenter, 51 and
                                // 64 use their dedicated launchers, 70 rebuilds the form data with
                                // a swapped phone number, and everything else opens the web view.
                                if (genericPaymentData != null && genericPaymentData.getBankTypeID() == 164) {
                                    initiatePhonePayPayment(makePaymentResponse.getToken(), genericPaymentData.getBankTypeID());
                                } else if (genericPaymentData.getPgTypeId() != -1 && genericPaymentData.getPgTypeId() == 41 && paymentsInstrumentsPresenter.isTezInAppFlowEnabled() &&
                                        MemCache.getFeatureConfig().isTezInAppEnabled()) {
                                    // These values are kept for onCredsRetrieved, which builds the
                                    // in-app wallet request once PaasPresenter returns the card
                                    // credentials.
                                    mPIAmount = makePaymentResponse.getPIAmt();
                                    mPaymentCurrency = makePaymentResponse.getPICurr();
                                    mPaymentToken = makePaymentResponse.getToken();
                                    try {
                                        URL url = new URL("http://www.bookings.example/payment?" + formPostData);
                                        RbSnackbar.displaySnackbarPositive(getView(),"Initiating Payment. Please wait.",Snackbar.LENGTH_INDEFINITE);
                                        mPaasPresenter.formPostToPaas(makePaymentResponse.getPaymentUrl(),Utils.splitQuery(url.toString()));
                                    } catch (MalformedURLException e) {
                                        L.e(e);
                                    }
                                } else if (genericPaymentData != null && genericPaymentData.getPgTypeId() == 51) {
                                    URL url = new URL(makePaymentResponse.getPaymentUrl());
                                    paymentCallBack.launchGoPay(orderId, genericPaymentData, formPostData, url);
                                } else if(genericPaymentData != null && genericPaymentData.getPgTypeId() == 64){
                                    URL url = new URL(makePaymentResponse.getPaymentUrl());
                                    paymentCallBack.launchBoostWalletApp(orderId, genericPaymentData, formPostData, url, makePaymentResponse.getToken());
                                }else if(genericPaymentData != null && genericPaymentData.getPgTypeId() == 70){
                                    // The swap yields the phone number the SDK accepts together
                                    // with updated instrument data; the form post is then rebuilt
                                    // with that number before the web view opens.
                                    Pair<String , String> pair = PaymentUtils.INSTANCE.swapPhoneNumbersForOvoWallet(formPostData, chosenFormPostData);
                                    String sdkSupportedPhoneNo = pair.getFirst();
                                    chosenFormPostData = pair.getSecond();
                                    formPostData = busPaymentPresenter.getBusPaymentFormPostData(chosenFormPostData, orderId,
                                            makePaymentResponse, primaryPassenger, mFraudCheckID, BookingDataStore.getInstance().isAmbassadorBooking(), mCheckSum, offerCode, sdkSupportedPhoneNo);
                                    paymentCallBack.launchBusPaymentWebView(orderId, makePaymentResponse.getPaymentUrl(), makePaymentResponse.getToken(), formPostData, genericPaymentData, chosenFormPostData, offerCode, onwardUUid);
                                } else {
                                    paymentCallBack.launchBusPaymentWebView(orderId, makePaymentResponse.getPaymentUrl(), makePaymentResponse.getToken(), formPostData, genericPaymentData, chosenFormPostData, offerCode,onwardUUid);
                                }
                            } else {
                                paymentCallBack.launchUPIFlow(orderId, makePaymentResponse.getPaymentUrl(), formPostData, genericPaymentData);
                            }
                        }

                    }else
                        paymentCallBack.launchBusPaymentWebView(orderId, makePaymentResponse.getPaymentUrl(), makePaymentResponse.getToken(), "" , null ,null, offerCode,onwardUUid);

                } catch (Exception ex) {
                    // A non-numeric PIAmt or a malformed payment URL lands here; re-enabling the
                    // pay button lets the user try again.
                    ex.printStackTrace();
                    enablePayButtonClick();
                    Toast.makeText(App.getContext(), App.getContext().getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
                }

                hideProgressBar();
            }

            // Airport transfers return to their search, open tickets finish the activity, and bus
            // bookings go back to the seat layout with no gender action.
            @Override
            public void onError(@NotNull NetworkErrorType networkErrorType) {
                hideProgressBar();
                if(isAirportTransfer){
                    Toast.makeText(getActivity(), getString(R.string.oops_something_went_wrong),Toast.LENGTH_LONG).show();
                    navigateToAirportTransferSearch();
                    return;
                }
                if(isOpenTicket){
                    onOpenTicketBookingError();
                    return;
                }

                navigateToSeatLayoutScreen(BookingDataStore.getInstance().getSelectedBus(), Constants.GenderTentativeFailureAction.NO_ACTION.ordinal(), App.getContext().getString(R.string.oops_something_went_wrong));

            }

            // Only the progress dialog is closed; the page stays as it is.
            @Override
            public void onInternetFailure() {
                hideProgressBar();
            }
        });
    }


    /**
     * Maps tentative-booking error codes to seat-layout actions: 39199 marks male seats, 39299,
     * 39899, 39699 and 39799 disable the chosen seat, 39499 disables non-female seats, and 39599,
     * 39399 or any other code take no action.
     */
    private Constants.GenderTentativeFailureAction decideAction(int errorCode) {
        if (errorCode == 39599 || errorCode == 39399) {
            return Constants.GenderTentativeFailureAction.NO_ACTION;
        } else if (errorCode == 39199) {
            return Constants.GenderTentativeFailureAction.MARK_MALE_SEAT;
        } else if (errorCode == 39299 || errorCode == 39899 || errorCode == 39699 || errorCode == 39799) {
            return Constants.GenderTentativeFailureAction.DISABLE_SELECTED_SEAT;
        } else if (errorCode == 39499) {
            return Constants.GenderTentativeFailureAction.DISABLE_NON_FEMALE_SEATS;
        } else {
            return Constants.GenderTentativeFailureAction.NO_ACTION;
        }
    }

    //Function to call the service for making the payment
    @Override
    public void performPaymentOperation() {
        // Pays right away when nothing is owed; otherwise an instrument must have produced form
        // post data, or a toast asks the user to choose one. The analytics below run in either
        // case.
        if (fareBreakUp.getAmountToPay() <= 0) {
            makePayment();
        } else if (!(paymentsInstrumentsPresenter.getChosenPaymentTypeFormPostData().isEmpty())) {
            makePayment();
        } else {
            Toast.makeText(getActivity(), getString(R.string.select_a_payment_option), Toast.LENGTH_LONG).show();
        }
        // Payment analytics are sent only for a chosen instrument with a positive amount; the
        // open-ticket pay-click event needs only a chosen instrument.
        if (genericPaymentData != null) {
            if (fareBreakUp != null && fareBreakUp.getAmountToPay() > 0) {
                RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().
                        sendBusPaymentMakePaymentEvent(genericPaymentData.getPaymentInstrumentName(), Double.toString(fareBreakUp.getAmountToPay()));
                if (BookingDataStore.getInstance().isOTBBooking() || MemCache.getFeatureConfig().isOTBOfferListEnabled()) {
                    RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendPaymentScreenPayButtonClickedEvent(genericPaymentData.getPaymentInstrumentName());
                    RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendOTBPaymentMethod(genericPaymentData.getPaymentInstrumentName(),fareBreakUp.getAmountToPay());

                }
                if(isAirportTransfer){
                    RBAnalyticsEventDispatcher.getInstance().getAirportTransferScreenEvents().onPaymentProceedClicked();
                }
                RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendAmbassadorPaymentEvent(BookingDataStore.getInstance().isAmbassadorBooking(),
                        genericPaymentData.getPgTypeId() == 45);
            }

            if (getArguments() != null && getArguments().getBoolean("isOpenTicketBooking")) {
                RBAnalyticsEventDispatcher.getInstance().getOpenTicketEvents().sendPaymentScreenPayClickEvent();
            }
        }
    }

    /**
     * The pay button is disabled first, and each exit that needs a retry re-enables it.
     * Friends-pay sharing, the save-card login prompt and the sign-in-required login each return
     * early; cash on delivery opens its own screen; everything else goes through profiling and the
     * fraud check, or pays directly.
     */
    @Override
    public void onPayButtonClick() {
        // call offline cash on delivery service if cash on delivery is selected
        disablePayButtonClick();
        // For the shared-link payment type the flow ends with the share sheet, and the checkout
        // event is not sent.
        if (checkForFriendsPay()) {
            return;
        }

        // A signed-out user who ticked save-card on an online instrument must log in first when
        // saved cards for signed-out users are enabled.
        if (MemCache.getFeatureConfig().isSavedCardEnabled() && !AuthUtils.isUserSignedIn() && MemCache.getFeatureConfig().isSaveCardsNonLoggedInEnabled() && genericPaymentData != null && !genericPaymentData.isOffline()  && isSavedCardCheckboxChecked) {
            showLoginDialogPrompt(true);
            return;
        } else if (genericPaymentData != null && genericPaymentData.isSignInRequired() && !AuthUtils.isUserSignedIn()) {
            showLoginDialog();
            return;
        } else if (genericPaymentData != null && genericPaymentData.getPgTypeId() == COD) {
            // The bus, date and passenger details are cached in fields only when the store has
            // them, and they go into the cash-on-delivery intent below.
            if (BookingDataStore.getInstance() != null && BookingDataStore.getInstance().getSelectedBus() != null && BookingDataStore.getInstance().getDateOfJourneyData() != null) {
                BookingDataStore busTravelDetail = BookingDataStore.getInstance();
                src = busTravelDetail.getSelectedBus().getSrc();
                dst = busTravelDetail.getSelectedBus().getDst();
                arrivalTime = busTravelDetail.getSelectedBus().getArrivalTime();
                departureTime = busTravelDetail.getSelectedBus().getDepartureTime();
                travelDate = busTravelDetail.getDateOfJourneyData().getDateOfJourney(5);
                passengerInfo = busTravelDetail.getPassengerDatas();
            }
            if(fareBreakUp != null){
                payableAmount = fareBreakUp.getAmountToPay();
            }
            // The cast assumes the host is BusPaymentActivity; the remaining timer is passed on
            // only while that activity is alive.
            PaymentBaseActivity baseActivity = (BusPaymentActivity) getActivity();
            Intent intent = new Intent(baseActivity, CODUserDetailsView.class);
            intent.putExtra("payment_data", genericPaymentData);
            intent.putExtra("order_id", orderId);
            intent.putExtra("SOURCE_CITY", src);
            intent.putExtra("DESTINATION_CITY", dst);
            intent.putExtra("arrival_time", arrivalTime);
            intent.putExtra("departure_time", departureTime);
            intent.putExtra("BOARDING_DATE", travelDate);
            if (baseActivity != null && !baseActivity.isFinishing()) {
                intent.putExtra("remaining_time", baseActivity.getDurationInMilliSeconds());
            }
            intent.putExtra("transaction_fare", payableAmount);
                primaryPassenger = getPrimaryPassenger(passengers);
                if (primaryPassenger != null && primaryPassenger.getPaxList() != null) {
                    intent.putExtra("email", primaryPassenger.getPaxList().get(EMAIL));
                    intent.putExtra("full_name", primaryPassenger.getPaxList().get(NAME));
                    intent.putExtra("phone", primaryPassenger.getPaxList().get(PHONE));
                    intent.putExtra("PASSENGERS", passengers);
                }
            // The details screen's result comes back under CASH_ON_DELIVERY and is confirmed
            // through the base class.
            startActivityForResult(intent, CASH_ON_DELIVERY);
        } else {
            // With fraud checks on, the profiling library is initialised with the org id from
            // RBUrlProvider; an initialised or already-initialised library profiles on a new
            // thread, and any other status skips straight to the fraud check.
            if(MemCache.getFeatureConfig().isFraudCheckEnabled()) {
                showProgressBarWithSingleMessage(R.string.verify_card);
                TrustDefender.getInstance();
                // TrustDefender.getInstance() is called once before this, and the same instance is
                // then configured and initialised.
                Config config = new Config().setOrgId(RBUrlProvider.INSTANCE.getUrl("FRAUD_CHECK_KEY")).setContext(App.getContext());
                THMStatusCode error = TrustDefender.getInstance().init(config);
                if (error == THMStatusCode.THM_Already_Initialised || error == THMStatusCode.THM_OK) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            doProfiling();
                        }
                    }).start();
                } else {
                    makeFraudCheckAndProceedToPayment();
                }

            } else if (BookingDataStore.getInstance().isPgSpecificOffer()) {
                // Payment-gateway-specific offers still go through the fraud check, but without
                // device profiling.
                makeFraudCheckAndProceedToPayment();
            } else {
                performPaymentOperation();
            }
        }
        // Sent for cash on delivery and for every online path, with the chosen instrument's name
        // or "" when none is chosen.
        pushCheckout2Event();
    }

    private void pushCheckout2Event(){
        String paymentOption ="";
        if(genericPaymentData!=null)
            paymentOption = genericPaymentData.getPaymentInstrumentName();
        RBAnalyticsEventDispatcher.getInstance().getEnhancedEcomEvents().initiateCheckout3Event(paymentOption);
    }

    /**
     * Dismisses the offer-fetch dialog created in onOfferRequested if it is showing.
     */
    private void cancelOfferProgress() {
        if (null != mProgressDialog && mProgressDialog.isShowing())
            mProgressDialog.cancel();
    }

    /**
     * A null message hides the banner; any other message, including an empty one, shows it.
     */
    @Override
    public void bannerMessage(String message) {
        if (message != null) {
            bannerPaymentLayout.setVisibility(View.VISIBLE);
            txt_banner.setText(message);

        } else {

            bannerPaymentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOfferCode(String offercode) {
        applyOfferCodeView.setOfferCode(offercode);
    }

    //BusOffer Call back - start
    @Override
    public void onOfferCodeAppliedSuccessfully(OfferCodeResponse offerCodeResponse, boolean isCodeEdited) {
        // The login flag is read at this moment, so an offer applied right after the request-1002
        // login is marked and triggers a reload of saved cards and the wallet.
        OfferData offerData = new OfferData(offerCodeResponse.getOfferCode(), offerCodeResponse.getDescription(), offerCodeResponse.getPromValue(), isLoggedInFromOffer, isCodeEdited);
        applyOfferCodeView.onOfferApplied(offerData);
        if (offerData.isLoggedInFromOffer()) {
            reloadAfterLogin();

        }
    }

    //BusOffer Call back - end
    //OfferCodeView Callback

    @Override
    public void launchLoginDialog(String offerCode) {
        // Keeping the code lets the request-1002 login result reapply it through offerPresenter.
        this.offerCode = offerCode;
        applyOfferCodeView.showLoginAsDialog();
    }

    /**
     * After a login, saved cards and the wallet are fetched again for the signed-in user, and the
     * offer-login flag is cleared.
     */
    private void reloadAfterLogin() {
        paymentsInstrumentsPresenter.showSavedCards();
        paymentsInstrumentsPresenter.showWallet(fareBreakUp);
        isLoggedInFromOffer = false;
    }

    @Override
    public void onLoginFromPaymentInstruments() {
        reloadAfterLogin();
    }

    @Override
    public void setCardNumber(String cardNumber) {
        // offerPresenter exists only after an order response has been processed, so card numbers
        // entered earlier are dropped.
        if (offerPresenter != null) {
            offerPresenter.setCardNumber(cardNumber);
        }
    }

    @Override
    public void setIsWalletChecked(boolean isWalletChecked) {
        offerPresenter.setIsWalletChecked(isWalletChecked);
    }

    /*
   The below method is to enable/disable the wallet post the offers gets applied/removed
   If there is no valid offers for the user , then we enable wallet when there is a payable amount
   */
    @Override
    public void enableOrDisableWallet(boolean isPayableAbountExists) {
        paymentInstrumentsView.enableOrDisableWallet(isPayableAbountExists);
    }

    //Offer Code Callback - end

    private void initOffers(FareBreakUp fareBreakUp) {
        // Builds a new BusOfferCheckPresenter for the current fare and passengers and hands it to
        // the offer code view. Only a card instrument supplies a card number; other instruments
        // pass null.
        String cardNumber = null;
        if (genericPaymentData != null && genericPaymentData instanceof CardGenericPaymentData)
            cardNumber = ((CardGenericPaymentData) genericPaymentData).getCardNumber();

        offerPresenter = new BusOfferCheckPresenter(primaryPassenger, fareBreakUp, cardNumber, passengers, this, this);
        offerPresenter.setIsOpenTicket(isOpenTicket);
        offerPresenter.setRescheduleData(data);
        applyOfferCodeView.setBusOfferCheckPresenter(offerPresenter);
    }

    /**
     * A new presenter is bound each time, so the view always shows the fareBreakUp current at the
     * time of the call.
     */
    private void initFareBreakUpView() {
        FareBreakUpPresenter fareBreakUpPresenter = new FareBreakUpPresenter(fareBreakUpView, fareBreakUp);
        fareBreakUpView.setPresenter(fareBreakUpPresenter);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Builds the FareBreakUp from the order's rows, and a reschedule flag set when data is
     * present. Reschedule debits are added before the total is set, and every offer view is hidden
     * when nothing is payable or a reschedule hides offers.
     */
    private void fareBreakUpSetup(com.lorralin.core.entities.orderdetails.FareBreakUp fareBreakUpEntity, double totalFare, double baseFare) {
        List<KeyValue> keyValues = getTentativeFareBreakUpList(fareBreakUpEntity);
        fareBreakUp = new FareBreakUp(keyValues, totalFare, (data != null));
        fareBreakUp.setBaseFare(baseFare);
        applyRescheduleAmountIfAvail(totalFare);
        fareBreakUp.setTotalTripAmount(totalFare);
        // Zero or negative payable amounts, or reschedules under the hide flag, leave no offer to
        // apply.
        if (fareBreakUp.getAmountToPay() <= 0 || (data != null && MemCache.getFeatureConfig().isReschduleWalletOrOfferShown())) {
            //setting invisible for bus offcode
            applyOfferCodeView.setVisibility(View.GONE);
            offerCodeListView.setVisibility(View.GONE);
            cardViewOfferCodeListView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds debits for reschedule rows whose type contains both "Reschedule" and "Amount". When the
     * reschedule amount exceeds the new fare, the difference and the full amount are both added;
     * otherwise only the full amount is added.
     */
    private void applyRescheduleAmountIfAvail(double totalFare) {

        // The reschedule event is sent whenever the list is non-empty, even if no row matches.
        if (data != null && data.getRescheduleFareBreakUp() != null && data.getRescheduleFareBreakUp().size() > 0) {
            for (RescheduleFareBreakUp difference : data.getRescheduleFareBreakUp()) {
                if (difference.getType().contains("Reschedule") && difference.getType().contains("Amount")) {
                    // With a reschedule amount of 800 and a total of 600, a 200 debit under
                    // reschedule_fare_charges and an 800 debit under reschedule_fare_breakup are
                    // added.
                    if (difference.getValue().getAmount() > totalFare) {

                        String key = getString(R.string.reschedule_fare_charges);

                        KeyValue keyValue = new KeyValue(key, difference.getValue().getAmount() - totalFare);
                        fareBreakUp.addDebitToFareBreakUp(keyValue);
                        keyValue = new KeyValue(getString(R.string.reschedule_fare_breakup), difference.getValue().getAmount());
                        fareBreakUp.addDebitToFareBreakUp(keyValue);

                    } else {
                        String key = getString(R.string.reschedule_fare_breakup);
                        KeyValue keyValue = new KeyValue(key, difference.getValue().getAmount());
                        fareBreakUp.addDebitToFareBreakUp(keyValue);
                    }
                }
            }
            RBAnalyticsEventDispatcher.getInstance().getRescheduleScreenEvents().sendRescheduleFromPayment();
        }
    }

    /**
     * Turns onward rows and any subtraction rows into display key-value pairs, keeping each amount
     * as the server gave it.
     */
    private List<KeyValue> getTentativeFareBreakUpList(com.lorralin.core.entities.orderdetails.FareBreakUp fareBreakUp) {
        List<KeyValue> keyValues = new ArrayList<>();
        for (OrderDetails.Onward onward : fareBreakUp.getOnward()) {
            String key = onward.getDisplayname();
            KeyValue keyValue = new KeyValue(key, onward.getValue().getAmount());
            // Only a row typed exactly INSURANCE_CHARGES, with insurance removal enabled, is
            // marked so the view can offer removal.
            keyValue.setIsInsuranceBreakup(onward.getType().equals(INSURANCE_TYPE)&&MemCache.getFeatureConfig().getIsInsuranceRemovalEnabled());
            keyValues.add(keyValue);
        }

        // Subtraction components may be absent, in which case only onward rows are returned.
        if (fareBreakUp.getSubractionComponent() != null) {
            for (OrderDetails.SubstractionComponent subractionComponent : fareBreakUp.getSubractionComponent()) {
                String key = subractionComponent.getDisplayName();
                KeyValue keyValue = new KeyValue(key, subractionComponent.getValue().getAmount());
                keyValues.add(keyValue);
            }
        }
        return keyValues;
    }

    /**
     * Called when payment options fail to load. While the activity is alive, airport transfers
     * return to their search, open tickets finish, and bus bookings go back to the seat layout;
     * the error event is sent in every case.
     */
    @Override
    public void onError() {
        if (getActivity()!=null && !getActivity().isFinishing()) {
            if(isAirportTransfer){
                Toast.makeText(getActivity(), "Unable to load payment options. Please try again later.",Toast.LENGTH_LONG).show();
                navigateToAirportTransferSearch();
                return;
            }
            if(isOpenTicket){
                onOpenTicketBookingError();
                return;
            }
            navigateToSeatLayoutScreen(BookingDataStore.getInstance().getSelectedBus(), Constants.GenderTentativeFailureAction.NO_ACTION.ordinal(),getString(R.string.oops_something_went_wrong));
        }
        RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentErrorEvent("Sorry, seems something went wrong. Please try after\nsome time.");
    }

    /**
     * Reopens the airport-transfer search with the current cities and date, then finishes this
     * activity.
     */
    private void navigateToAirportTransferSearch() {
        Intent intent = new Intent(getActivity(), AirportTransSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("source", BookingDataStore.getInstance().getSourceCity());
        intent.putExtra("destination", BookingDataStore.getInstance().getDestCity());
        intent.putExtra("dateOfJourneyData", BookingDataStore.getInstance().getDateOfJourneyData());
        startActivity(intent);
        if(getActivity()!=null) {
            getActivity().finish();
        }
    }

    /**
     * OTB bookings go to search, rebookings and ambassador bookings reload the OTB summary, a bus
     * with seats still available returns to seat selection with the error and gender action, and
     * anything else shows the error and goes to search.
     */
    private void navigateToSeatLayoutScreen(BusData busData, int errorCode, String errormsg) {
        Context con = getContexts();
        if (con != null) {
            // Each of these branches ends by finishing the context activity, and the final line
            // then finishes getActivity() as well.
            if (BookingDataStore.getInstance().isOTBBooking()) {
                navigateToSearchScreen();
                return;
            } else if (BookingDataStore.getInstance().isReBooking() || BookingDataStore.getInstance().isAmbassadorBooking()) {
                // The summary screen is reopened with the stored OTB request parameters so it can
                // reload.
                refreshOTBSummaryScreen((Activity) con, errormsg);
                return;
            } else if (busData != null && busData.getIsSeatAvailable() && !BookingDataStore.getInstance().isOTBBooking() && isAdded()) {
                // Seat selection gets the bus, the error text, the reschedule data and the ordinal
                // of the action from decideAction.
                Intent i = new Intent(con, SeatSelectionScreen.class);
                i.putExtra("SELECTED_BUS", busData);
                i.putExtra("ERROR_MSG", errormsg);
                i.putExtra("RESCHEDULEDATA", data);
                // Callers that pass NO_ACTION.ordinal() as the code fall into decideAction's
                // default branch.
                Constants.GenderTentativeFailureAction action = decideAction(errorCode);
                i.putExtra("gender_tentative_error", action.ordinal());

                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((Activity) con).startActivity(i);
                RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentErrorEvent(errormsg);
            } else {
                // An empty message shows no toast.
                if (!errormsg.equalsIgnoreCase(""))
                    Toast.makeText(con, errormsg, Toast.LENGTH_LONG).show();
                navigateToSearchScreen();
            }
            ((Activity) con).finish();
        }

        getActivity().finish();
    }

    /**
     * Open-ticket failures have no earlier screen to rebuild, so the user sees a toast and the
     * activity closes.
     */
    private void onOpenTicketBookingError(){
        Toast.makeText(getActivity(), getString(R.string.oops_something_went_wrong),Toast.LENGTH_LONG).show();
        getActivity().finish();

    }

    /**
     * Starts the OTB summary with clear-top so it replaces the existing instance, passing the
     * stored request and the error message, and finishes the caller.
     */
    private void refreshOTBSummaryScreen(Activity context, String errorMsg) {
        Intent refreshPage = new Intent(context, OTBSummaryActivity.class);
        refreshPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        refreshPage.putExtra("REQUEST_PARAM", BookingDataStore.getInstance().getOtbRequestParams());
        refreshPage.putExtra("ERROR_MSG", errorMsg);
        context.startActivity(refreshPage);
        context.finish();
    }

    /**
     * OTB bookings go to the home screen and other bookings to search results with the same cities
     * and date; both receive the generic error, the reschedule data and clear-top flags.
     */
    private void navigateToSearchScreen() {
        Context context = getContexts();
        if (context != null) {
            Intent i = new Intent();
            // OTB bookings also carry OTB_ERROR and send an error event.
            if (BookingDataStore.getInstance().isOTBBooking()) {
                i.setClass(context,Navigator.getHomeScreenClass());
            } else {

                i.putExtra("SOURCE", BookingDataStore.getInstance().getSourceCity());
                i.putExtra("DESTINATION", BookingDataStore.getInstance().getDestCity());
                i.putExtra("DOJ", BookingDataStore.getInstance().getDateOfJourneyData());

                i.setClass(context,Navigator.getSrpScreenClass());

            }
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            i.putExtra("ERROR_MSG", getString(R.string.something_wrong));
            i.putExtra("RESCHEDULEDATA", data);
            if (BookingDataStore.getInstance().isOTBBooking()) {
                i.putExtra("OTB_ERROR", true);
                RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentErrorEvent("OTB_ERROR");
            }
            startActivity(i);

            ((Activity) context).finish();
        }
    }

    /**
     * Falls back to the application context when detached; callers that cast the result to
     * Activity need the attached case.
     */
    private Context getContexts() {
        if (getActivity() != null) {
            return getActivity();
        }
        return App.getContext();
    }

    /**
     * Passes this fragment as the insurance-removal listener together with the current fare.
     */
    private void setTravelDetail(FareBreakUp fareBreakUp) {
        customerBoardingDetailsView.setData(customerTravelDetail, fareBreakUp, this);
    }

    /**
     * Opens the fare details dialog showing the current payable amount as text.
     */
    @Override
    public void onFareBreakUpClick() {
        RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentFareBreakupEvent();
        DialogFragment fragment = FareBreakUpDialogFragment.newInstance(fareBreakUp, String.valueOf(fareBreakUp.getAmountToPay()));
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.PaymentDialog);
        fragment.show(getFragmentManager(), getClass().getName());
    }

    @Override
    public void onFormPostFailed() {
        RbSnackbar.dismiss();
    }

    @Override
    public void onOtherPaymentOptionsChosen() {
        fareBreakUpView.onPaymentOptionChanged();
    }

    /**
     * Stores the checkbox state for onPayButtonClick and opens the login dialog only when the
     * prompt comes from saved cards.
     */
    @Override
    public void showLoginDialogPrompt(boolean isFromSavedCards) {
        isSavedCardCheckboxChecked = isFromSavedCards;
        //Based on isFromSavedCards launch Login Screen from Saved Card.
        if(isFromSavedCards){
            Intent loginAsDialogIntent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginAsDialogIntent(getActivity());
            loginAsDialogIntent.putExtra("isFromSaveCardsLogin", true);
            startActivity(loginAsDialogIntent);
        }
    }

    /**
     * Instruments that need UPI checking validate the VPA first; only a valid id proceeds to
     * doMakePayment, while an invalid id or an error re-enables the pay button.
     */
    private void verifyUPIID() {
        if (genericPaymentData != null && genericPaymentData.isUPIVerificationCheckRequired()) {
            ProgressDialog progressBar = new ProgressDialog(getActivity());
            progressBar.setMessage("Verifying UPI ID. Please wait..");
            progressBar.show();
            paymentsInstrumentsPresenter.validateVPA(new PaymentsInstrumentsPresenterImpl.UPIValidityCallbackInterface() {
                @Override
                public void onUPIValid() {
                    progressBar.cancel();
                    doMakePayment();
                }

                @Override
                public void onUPIInvalid() {
                    progressBar.cancel();
                    enablePayButtonClick();
                }

                @Override
                public void onUPIError() {
                    progressBar.cancel();
                    enablePayButtonClick();
                }
            });
        } else {
            doMakePayment();
        }
    }

    /**
     * Receives encrypted card credentials from PaasPresenter, stores the success, failure and SDK
     * URLs, and opens the in-app wallet payment with the amount and currency saved from the
     * make-payment response.
     */
    @Override
    public void onCredsRetrieved(@NotNull String encrypPayload, @NotNull String cardNumber, @NotNull String expiryMonth,
                                 @NotNull String expiryYear, @NotNull String orderId, @NotNull String cardName, @NonNull String sUrl,
                                 @NonNull String fUrl, @NonNull String sdkUrl) {
        this.sUrl = sUrl;
        this.fUrl = fUrl;
        this.sdkURL = sdkUrl;
        RbSnackbar.dismiss();
        // The leading 2 and the four empty strings are fixed inputs to TezUtil's request builder;
        // the amount and currency come from the make-payment response.
        TezPaymentDataRequest TezPaymentDataRequest = TezUtil.Companion.getMakeypaymentRequest(2,"","","","",
                mPIAmount,mPaymentCurrency,expiryMonth,cardNumber,expiryYear,encrypPayload,orderId,cardName);
        Gson gson = App.provideGson();
        String request = gson.toJson(TezPaymentDataRequest,TezPaymentDataRequest.class);
        L.d(TAG," Tez request to pay --> " +request);
        mTezClient = Wallet.getPaymentsClient();
        try {

            // The result comes back to onActivityResult under TEZ_INAPP_REQUEST_CODE; a
            // NoSuchAlgorithmException is logged and nothing is launched.
            mTezClient.loadPaymentData(this,request,TEZ_INAPP_REQUEST_CODE);
        } catch (NoSuchAlgorithmException exception) {
            L.e(exception);
        }

    }


    /**
     * Routes results from screens this fragment started: cash on delivery, payment retries (11),
     * the in-app wallet, PhonePe, offer logins (1002, 1232), the sign-in dialog (1001) and link
     * sharing (1000).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only an OK result carrying form_post_url confirms cash on delivery; cancel or
            // missing data leaves the page as it is.
            case CASH_ON_DELIVERY:
                if (resultCode == android.app.Activity.RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("form_post_url")) {
                    String formPostURL = data.getExtras().getString("form_post_url");
                    super.onCashonDeliveryPaymentOptionConfirmed((SelectedPaymentItemData) data.getExtras().getParcelable("payment_data"), formPostURL);
                }
                break;
            // Each return counts as a retry. With error extras, the third return gives up; earlier
            // ones show the error, reopen the default instrument and restart the timer. Without
            // extras and without isFromWFT, a new tentative order is created.
            case 11:
                paymentRetry++;
                if (data != null && data.hasExtra("EXTRAERRORCODE") && data.hasExtra("DEFAULTPI")) {

                    // With paymentRetry at 3 or more, the seat is released and the user goes to
                    // search results.
                    if (paymentRetry >= 3) {
                        unBlockSeatAndNavigateToSeatLayout();
                    } else {
                        String errorCode = data.getStringExtra("EXTRAERRORCODE");
                        String defaultTxn = data.getStringExtra("DEFAULTPI");
                        displayErrorMessage(errorCode);
                        openPaymentOptionBasedOnDefaultPI(defaultTxn);
                        resetTimer();
                    }
                } else if (data == null || !data.hasExtra("isFromWFT")) {
                    // A new order is needed after a payment that ended without error extras, and
                    // the instruments view is told it is now in the WFT flow.
                    doTentativeBooking();
                    if (paymentInstrumentsView != null) {
                        paymentInstrumentsView.setWFTFlow(true);
                    }
                }

                break;

            // RESULT_OK pays with the returned data, RESULT_CANCELED does nothing, and
            // RESULT_FIRST_USER shows an error chosen from the errorCode extra.
            case TEZ_INAPP_REQUEST_CODE:
                L.d(TAG," Tez onActivity Result");
                switch (resultCode) {
                    case Activity.RESULT_OK:

                        L.d(TAG, " Tez onActivity Result OK");
                        RbSnackbar.displaySnackbarPositive(getView(),"Payment Successful. Please wait while your ticket is being generated", Snackbar.LENGTH_SHORT);
                        // The success snackbar appears before the web view is opened with the
                        // returned payment data.
                        handleSuccessFulTezPayment(WalletUtils.getPaymentDataFromIntent(data));
                        break;
                    case Activity.RESULT_CANCELED:
                        // Nothing to here normally - the user simply cancelled without selecting a
                        // payment method.
                        L.d(TAG, " Tez onActivity Result CANCELLED BY USER");
                        break;

                    case Activity.RESULT_FIRST_USER:

                        L.d(TAG," Tez onActivity Result FIRST USER");
                        // A missing errorCode extra defaults to 8, which handleResultStatusCode
                        // shows with its generic message.
                        int errorCode = data.getIntExtra("errorCode",8);
                        handleResultStatusCode(errorCode);

                        break;

                    default:
                        break;
                }
                break;

            // PhonePe returns no usable status here, so the presenter queries the transaction
            // status, and its callbacks below report the outcome.
            case DEBIT_REQUEST_CODE:
                if (mPhonePePresenter != null) {
                    mPhonePePresenter.checkTransactionStatus();
                }
                break;
            // The user logged in to use an offer, so the saved offerCode is applied again with the
            // login flag set.
            case 1002:
                isLoggedInFromOffer = true;
                offerPresenter.applyOffer(offerCode);
                BusEvents.sendLoginPaymentDoneEvent();
                break;
            // The returned OfferData becomes the current offer; a login made during that flow also
            // reloads saved cards and the wallet.
            case 1232:

                offerData = data.getParcelableExtra("OFFER DATA");
                offerCode = offerData.getOfferCode();
                applyOfferCodeView.onOfferApplied(offerData);
                if (offerData.isLoggedInFromOffer()) {
                    reloadAfterLogin();

                }
                break;
            // The delayed sign-in dialog from showLoginDialog returns here.
            case 1001:
                reloadAfterLogin();
                break;
            // The share sheet from checkForFriendsPay has closed, so the user is asked whether the
            // link was shared.
            case 1000:

                displayLinkShareDialog();
                break;
            default:
                break;
        }

    }
    /**
     * Creates a tentative order on the server. Open tickets use a coupon order and bus bookings a
     * seat order, and both report to apiCommunicator.
     */
    private void doTentativeBooking() {

        // Without a selected bus, airport transfers go back to their search and other
        // non-open-ticket bookings go to search results.
        if (BookingDataStore.getInstance().getSelectedBus() == null && isAirportTransfer) {
            gotoAirportTransferIfFromThatFlow();
            return;

        }
        if (BookingDataStore.getInstance().getSelectedBus() == null && !getArguments().getBoolean("isOpenTicketBooking")) {
            navigateToSearchScreen();
            return;
        }
        showProgressBarWithMessages(getResources().getStringArray(R.array.bus_tentative));

        // Open tickets need no selected bus, since the order is built from cities, date, seat type
        // and passengers.
        if (getArguments() != null && getArguments().getBoolean("isOpenTicketBooking")) {
            OpenTktCreateOrderReq openTktCreateOrderReq = getOpenTktCreateOrderReq();
            busPaymentPresenter.createOrderForOpenTicket(openTktCreateOrderReq, apiCommunicator);
            RBAnalyticsEventDispatcher.getInstance().getOpenTicketEvents().sendPaymentScreenDisplayEvent();
        } else {
            BusCreteOrderRequest busCreteOrderRequest = getBusCreteOrderRequest();
            busPaymentPresenter.createOrderForBusBooking(busCreteOrderRequest, BookingDataStore.getInstance().isOTBBooking(), apiCommunicator);
        }
    }

    private void gotoAirportTransferIfFromThatFlow() {
        if(isAirportTransfer){
            Toast.makeText(getActivity(), getString(R.string.oops_something_went_wrong),Toast.LENGTH_LONG).show();
            navigateToAirportTransferSearch();
        }

    }

    /**
     * Builds a coupon order with one trip for open tickets from the stored date and cities, the
     * seat type, the consent flags and the passenger list in the arguments.
     */
    @NonNull
    private OpenTktCreateOrderReq getOpenTktCreateOrderReq() {
        OpenTktCreateOrderReq openTktCreateOrderReq = new OpenTktCreateOrderReq();
        openTktCreateOrderReq.setItemType("COUPON");
        openTktCreateOrderReq.setCovidOptIn(getArguments().getBoolean("IsCovidOptIn", false));
        openTktCreateOrderReq.setOptInForWhatsapp(getArguments().getBoolean("isWhatsAppConsentSelected", false));
        Trip trip = new Trip();
        trip.setDateOfJourney(BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(2));
        // Parent location ids are used only when both cities have one, that is, a non-zero id;
        // otherwise both city id strings are used.
        if (BookingDataStore.getInstance().getSourceCity().getParentLocationId() != 0 && BookingDataStore.getInstance().getDestCity().getParentLocationId() != 0) {
            trip.setSrcLocationID(BookingDataStore.getInstance().getSourceCity().getParentLocationId() + "");
            trip.setDstLocationID(BookingDataStore.getInstance().getDestCity().getParentLocationId() + "");
        } else {
            trip.setSrcLocationID(BookingDataStore.getInstance().getSourceCity().getCityIdStr());
            trip.setDstLocationID(BookingDataStore.getInstance().getDestCity().getCityIdStr());
        }
        trip.setSrcLocationName(BookingDataStore.getInstance().getSourceCity().getName());
        trip.setDstLocationName(BookingDataStore.getInstance().getDestCity().getName());
        trip.setSeatType(getArguments().getString("openTktSeatType", ""));
        // The trip's passengers come from the arguments' Passenger list, which is separate from
        // the passengers field.
        trip.getPassengerList().addAll(getArguments().getParcelableArrayList(Passenger.class.getName()));
        openTktCreateOrderReq.getTrips().add(trip);
        primaryPassenger = getPrimaryPassenger(passengers);
        return openTktCreateOrderReq;
    }

    /**
     * After too many retries, airport and open-ticket flows take their own error exits; bus
     * bookings release the seats when the config allows it and reopen search results with error
     * E102.
     */
    private void unBlockSeatAndNavigateToSeatLayout() {
        BookingDataStore dataStore = BookingDataStore.getInstance();

        if(isAirportTransfer){
            gotoAirportTransferIfFromThatFlow();
            return;

        }
        if(isOpenTicket){
            onOpenTicketBookingError();
            return;

        }

        BusPaymentActivity paymentActivity = (BusPaymentActivity) getActivity();
        // Seats are released only when the feature is on and an order exists.
        if (MemCache.getFeatureConfig().isUnblockSeatsEnabled() && orderId != null) {
            busPaymentPresenter.unblockSelectedSeat(orderId);
        }

        // Clear-top and single-top reuse an existing search screen for the same cities and date.
        Intent intent = new Intent(getContext(), Navigator.getSrpScreenClass());
        intent.putExtra("SOURCE", dataStore.getSourceCity());
        intent.putExtra("DESTINATION", dataStore.getDestCity());
        intent.putExtra("DOJ", dataStore.getDateOfJourneyData());
        intent.putExtra("ERROR_MSG", getString(R.string.error_E102));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Reopens the instrument the user had chosen only when its payment-gateway type equals the
     * default instrument named in the result, ignoring case.
     */
    private void openPaymentOptionBasedOnDefaultPI(String defaultTxn) {
        PaymentOptionsType.PaymentType paymentType = getPaymentOption();
        if (paymentType != null)
            if (paymentType.getPgType().toLowerCase().compareTo(defaultTxn.toLowerCase()) == 0)
                paymentInstrumentsView.openPaymentOption(paymentType);


    }

    /**
     * Returns the first listed option whose payment-gateway type id equals the chosen
     * instrument's, or null when none matches.
     */
    private PaymentOptionsType.PaymentType getPaymentOption() {
        for (PaymentOptionsType.PaymentType paymentType : paymentInstrumentsView.getPaymentOptions()) {
            if (genericPaymentData.getPgTypeId() == paymentType.getPgTypeId())
                return paymentType;

        }
        return null;
    }

    /**
     * Restarts the activity's payment timer with the full configured duration rather than the time
     * left.
     */
    private void resetTimer() {
        BusPaymentActivity paymentActivity = (BusPaymentActivity) getActivity();
        paymentActivity.setRemainingDuration(getTimerDuration());
        paymentActivity.startTimer();
    }

    /**
     * Config minutes become milliseconds: 10 gives 600000, while 0 or a negative value gives the
     * 420000 ms default.
     */
    private long getTimerDuration() {
        long durationInMilliSeconds = (MemCache.getFeatureConfig().getPaymentTimerDuration() > 0) ? MemCache.getFeatureConfig().getPaymentTimerDuration() * 60 * 1000 : 420000L;
        return durationInMilliSeconds;
    }

    /**
     * Turns a server error code into a banner message through PaymentErrorEnum.
     */
    private void displayErrorMessage(String errorCode) {
        PaymentErrorEnum paymentErrorEnum;
        try {
            // valueOf needs an exact constant name; an unknown or null code falls back to E101.
            paymentErrorEnum = PaymentErrorEnum.valueOf(errorCode);
        } catch (Exception e) {
            paymentErrorEnum = PaymentErrorEnum.E101;
        }
        String errorMessage = paymentErrorEnum.getErrorMsg();
        bannerMessage(errorMessage);

    }

    /**
     * Once the presenter has built the transaction request, the PhonePe intent starts under
     * DEBIT_REQUEST_CODE; a failure to get the intent is handled like an encryption error.
     */
    @Override
    public void onPhonePeEncrypted(@NotNull TransactionRequest request) {
        if (mPhonePayProgressDialog != null && mPhonePayProgressDialog.isShowing())
            mPhonePayProgressDialog.cancel();
        Intent intent;
        try {
            intent = PhonePe.getTransactionIntent(request);
            startActivityForResult(intent, DEBIT_REQUEST_CODE);
        } catch (PhonePeInitException e) {
            onPhonePeEncryptionError();
        }
    }

    /**
     * Closes the PhonePe progress dialog, shows the error snackbar and re-enables the pay button
     * so another instrument can be tried.
     */
    @Override
    public void onPhonePeEncryptionError() {
        if (mPhonePayProgressDialog != null && mPhonePayProgressDialog.isShowing())
            mPhonePayProgressDialog.cancel();
        RbSnackbar.displaySnackbarError(getView(),getString(R.string.phone_pe_error), Snackbar.LENGTH_LONG);
        enablePayButtonClick();
    }

    /**
     * Parses the returned payment data to log the token's signature and signed message, then opens
     * the web view on sdkURL with the raw data appended to the form post. Null or empty data does
     * nothing.
     */
    private void handleSuccessFulTezPayment(String data) {
        L.d(TAG, " Tez Success --> " + data);
        if (data != null && !data.isEmpty()) {
            Gson gson = App.provideGson();
            PaymentMethodData paymentMethodDataObject =
                    gson.fromJson(data, PaymentMethodData.class);
            // A data shape without the token fields throws, and the exception is ignored; the web
            // view still opens.
            try {
                String get_token_json = paymentMethodDataObject.getTokenizationData().getToken();
                com.google.gson.Gson get_token = App.provideGson();
                Token mToken = get_token.fromJson(get_token_json, Token.class);
                String signatureString = mToken.getSignature();
                String signedMessage = mToken.getSignedMessage();
                L.d(TAG, "TEZ --> signature : " + signatureString);
                L.d(TAG, "TEZ --> signed Message : " + signedMessage);
            } catch (Exception e) {
            }
            // The data is appended as a "&data=" parameter after the earlier form post data, using
            // the token from the make-payment response.
            paymentCallBack.launchBusPaymentWebView(orderId, sdkURL, mPaymentToken, formPostData+"&data="+data, genericPaymentData, chosenFormPostData, offerCode,onwardUUid);

        }
    }

    /**
     * Status 405 and 409 get their own messages; any other status, including the default 8, gets
     * the generic message.
     */
    private void handleResultStatusCode(int statusCode) {
        switch (statusCode) {
            case 405:
                RbSnackbar.displaySnackbarError(getView(), "Oops. There was an error initiating Payment with Tez. Please try other payment options", Snackbar.LENGTH_SHORT);
                break;
            case 409:
                RbSnackbar.displaySnackbarError(getView(), "There is a problem with your bank account.Please use other payment modes.",Snackbar.LENGTH_SHORT);
                break;
            default:
                RbSnackbar.displaySnackbarError(getView(),"Oops. There was an error initiating Payment. Please try other payment options",Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * The host activity implements this; loadPaymentInstruments casts getActivity() to it, so a
     * host without it fails there.
     */
    public interface BusPaymentCallBack {

        @Deprecated
        void launchAmazonPayFlow(String busType,String formPostData, String Url, String sUrl, int acquirerID, String MErchantID, String PublicKeyID, String ReferenceID);
        /**
         * Used when the instrument goes through the UPI flow chosen in doMakePayment.
         */
        void launchUPIFlow(String orderId, String paymentUrl, String scriptData, GenericPaymentData genericPaymentData);
        /**
         * The default gateway launcher; a null formPostData and instrument are passed for PhonePe
         * failure URLs.
         */
        void launchBusPaymentWebView(String orderId, String paymentUrl, String token, String formPostData, GenericPaymentData genericPaymentData, String SelectedItemPaymentData, String offerCodeData,String onwardUUid);
        void launchGoPay(String orderId, GenericPaymentData genericPaymentData, String scriptData, URL paymentUrl);

        void launchTnGWalletApp(String orderId, GenericPaymentData genericPaymentData, String scriptData, URL paymentUrl, String providerTXnId);

        void launchBoostWalletApp(String orderId, GenericPaymentData genericPaymentData, String scriptData, URL paymentUrl, String providerTXnId);
        /**
         * Used when a PhonePe failure comes with no URL, with the error key "payment_unknown".
         */
        void openFailureScreen(String orderId, String error);
    }

    private void decideOfferCodeListViewFuture() {

        if (BookingDataStore.getInstance().isOTBBooking() || isDealSeaker || MemCache.getFeatureConfig().isOTBOfferListEnabled()) {
            offerCodeListView.fetchOffers();
            offerCodeListView.setVisibility(View.VISIBLE);
            cardViewOfferCodeListView.setVisibility(View.VISIBLE);
        } else {
            offerCodeListView.setVisibility(View.GONE);
            cardViewOfferCodeListView.setVisibility(View.GONE);

        }
    }

    /**
     * Shows the wallet split dialog for the given balance, capped at maxAmount.
     */
    @Override
    public void onDialogClick(WalletBalanceResponse walletBalanceResponse, double maxAmount) {
        new WalletSplitDialog(getActivity(), walletBalanceResponse, maxAmount).show();
    }

    @Override
    public void onOfferLoadError() {
        Toast.makeText(getActivity(), "Sorry. Something went wrong while fetching offers. Please try again later", Toast.LENGTH_SHORT).show();
        cancelOfferProgress();
    }

    /**
     * Keeps offers whose button action is a valid Actions index equal to COPY_CODE or
     * COPY_CODE_AND_BOOK and shows them in the slider; if none remain, a no-offers toast is shown.
     */
    @Override
    public void onOfferLoaded(List<Offer> offers) {
        cancelOfferProgress();
        ArrayList<Offer> filteredOffers = new ArrayList<>();
        try {
            for (Offer offer : offers) {
                if (offer.getButtonActions() != null && offer.getButtonActions().trim().length() != 0 && !offer.getButtonActions().equalsIgnoreCase("null"))
                    try {
                        // The action text is parsed as an index into Actions.values(), so "2"
                        // selects the third constant; text like "null" is skipped by the check
                        // above.
                        OffersDetailFragment.Actions action = OffersDetailFragment.Actions.values()[Integer.parseInt(offer.getButtonActions())];
                        if (action == OffersDetailFragment.Actions.COPY_CODE || action == OffersDetailFragment.Actions.COPY_CODE_AND_BOOK)
                            filteredOffers.add(offer);
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        // An action that names no Actions entry skips only that offer.
                    }
            }
            // The filtered list, not the full list, is shown, so only copyable codes reach the
            // slider.
            if (filteredOffers.size() > 0) {
                offerRetreived(filteredOffers);
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_offers), Toast.LENGTH_SHORT).show();
                cancelOfferProgress();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Sorry. Something went wrong. Please try again later", Toast.LENGTH_SHORT).show();
            cancelOfferProgress();
        }
    }

    /**
     * Records the applied code and value, then shows the offer in the offer code view.
     */
    @Override
    public void onOfferLabelViewApplied(OfferData offerData) {
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusPaymentApplyOfferEvent(offerData.getOfferCode(), Double.toString(offerData.getOfferValue()));
        applyOfferCodeView.onOfferApplied(offerData);

    }

    @Override
    public void onOfferLabelViewOfferError(String message, int type) {
        applyOfferCodeView.onInvalidOfferCodeApplied(message, type);
    }

    @Override
    public void onOfferLabelViewApplyingOfferDone() {
        applyOfferCodeView.onOfferApplyProcessDone();
    }

    @Override
    public void onOfferLabelViewApplyingOffer() {
        applyOfferCodeView.onOfferApplyInProcess();
    }

    @Override
    public void onOfferLabelViewChanged() {
        applyOfferCodeView.removeAppliedOffer();

    }

    /**
     * Shows a non-cancellable progress dialog, which cancelOfferProgress later closes, and fetches
     * offers for the label view.
     */
    @Override
    public void onOfferRequested() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(getString(R.string.fetching_offers));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        new OfferLabelViewPresenter(this).fetchOffers();
        // From here on, a failed offer application refreshes the offer list's payment info.
        isDealSeaker = true;
    }

    /**
     * Shows a progress dialog for 4 seconds, then dismisses it and opens the login dialog, whose
     * result returns under request code 1001.
     */
    private void showLoginDialog() {
        final ProgressDialog progressBar = new ProgressDialog(getActivity());
        progressBar.setMessage(getString(R.string.pay_with));
        progressBar.show();
        // The delayed work runs on the main looper because it dismisses a dialog and starts an
        // activity.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null && progressBar.isShowing()) {
                    progressBar.dismiss();
                }
                Intent loginAsDialogIntent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginAsDialogIntent(getActivity());
                if(!App.isWalletActivationRequired()){
                    loginAsDialogIntent.putExtra("initiateWalletActivation", true);
                }
                startActivityForResult(loginAsDialogIntent, 1001);
            }
        }, 4000);

    }

    public interface FareBreakUpObservable {
        void addObserver(FareBreakUpObserver fragment);

        void notifyObserver();
    }

    public interface FareBreakUpObserver extends Parcelable {
        void onFareBreakUpChanged(FareBreakUp fareBreakUp);
    }

    /**
     * Fetches the operator's offer for the selected bus and seats; a discount is added to the
     * breakup before the wallet is set up. Only applyOperatorOffer creates it.
     */
    public class OperatorOffer {

        private OperatorOffer() {
        }

        /**
         * Builds the operator-offer request from the selected bus, seats, journey date, seat ids,
         * onward fare, booking type and operator id, and sets up the wallet whether the call
         * succeeds or fails.
         */
        public void apply(BusCreateOrderResponse busCreateOrderResponse) {
            OperatorOfferRequest operatorOfferRequest = new OperatorOfferRequest();
            operatorOfferRequest.setRoute(BookingDataStore.getInstance().getSelectedBus().getRouteId() + "");
            operatorOfferRequest.setDepTimeInMin(BookingDataStore.getInstance().getSelectedBus().getDepartureTime());
            operatorOfferRequest.setSeats(BookingDataStore.getInstance().getSelectedSeats().size());
            operatorOfferRequest.setDOJ(BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(2));
            operatorOfferRequest.setSeatNumbersCsv(getSeatNumbersCsv());
            // Only the exact BaseFare spelling, ignoring case, is used here; breakups with the
            // other spellings send 0.
            double seatFare = 0;
            List<OrderDetails.Onward> onwards = busCreateOrderResponse.getFareBreakUp().getOnward();
            for (int i = 0; i < onwards.size(); i++) {
                OrderDetails.Onward onward = onwards.get(i);
                if (onward.getType().equalsIgnoreCase(BASE_FARE)) {
                    seatFare = onward.getValue().getAmount();
                    break;
                }
            }

            operatorOfferRequest.setOnwardFare(seatFare);
            operatorOfferRequest.setBookingType(getBookingType());
            operatorOfferRequest.setOperatorId(String.valueOf(BookingDataStore.getInstance().getSelectedBus().getOperatorId()));

            busPaymentPresenter.getBusOperatorsOffers(operatorOfferRequest, new ApiCommunicator<List<OperatorOfferResponse>>() {
                @Override
                public void onSuccess(List<OperatorOfferResponse> operatorOfferResponses) {
                    if (isAdded()) {
                        if (operatorOfferResponses != null && !operatorOfferResponses.isEmpty()) {
                            // Only the first response's discount is added, as a debit labelled
                            // operator_offer.
                            KeyValue keyValue = new KeyValue(getString(R.string.operator_offer), operatorOfferResponses.get(0).getDiscount());
                            fareBreakUp.addDebitToFareBreakUp(keyValue);
                            showToastMessage();
                        }
                        // The wallet is set up after the discount so it sees the reduced payable
                        // amount. On success, this is skipped once the fragment is detached.
                        initRedBusWallet();
                    }
                }

                @Override
                public void onError(@NotNull NetworkErrorType networkErrorType) {
                    initRedBusWallet();
                }

                @Override
                public void onInternetFailure() {
                    initRedBusWallet();
                }
            });
        }
    }

    /**
     * Joins selected seat ids with commas, so seats A1 and A2 become "A1,A2", and no seats give
     * "".
     */
    private String getSeatNumbersCsv() {
        ArrayList<SeatData> seatDataArrayList = BookingDataStore.getInstance().getSelectedSeats();
        String[] seatId = new String[seatDataArrayList.size()];
        for (int i = 0; i < seatDataArrayList.size(); i++) {
            seatId[i] = seatDataArrayList.get(i).getId();
        }
        String seatNumbers = TextUtils.join(",", seatId);
        return seatNumbers;
    }

    /**
     * "2" marks a reschedule and "1" a regular booking.
     */
    private String getBookingType() {
        return (data != null) ? "2" : "1";
    }

    /**
     * Builds the create-order request from BookingDataStore and the arguments: route, boarding and
     * dropping points, seats, package, insurance, consent flags, airport round trip, operator,
     * passengers and the old TIN for reschedules.
     */
    @NonNull
    private BusCreteOrderRequest getBusCreteOrderRequest() {
        BusCreteOrderRequest.Trips trips = new BusCreteOrderRequest.Trips();
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        DateOfJourneyData dateOfJourneyData = bookingDataStore.getDateOfJourneyData();
        if (dateOfJourneyData != null) {
            trips.setDateOfJourney(dateOfJourneyData.getDateOfJourney(2));
        }
        // Requires a selected bus, which doTentativeBooking checks before calling this.
        trips.setRouteId(String.valueOf(bookingDataStore.getSelectedBus().getRouteId()));
        // Without a chosen boarding point, the point id and name come from the reschedule data.
        trips.setBoardingPointId(getBoardingPointId(bookingDataStore));
        trips.setSrcLocationId(bookingDataStore.getSourceCity().getCityIdStr());
        trips.setSrcLocationName(getBpCityLocationName(bookingDataStore));

        ArrayList<SeatData> seatDataArrayList = bookingDataStore.getSelectedSeats();
        ArrayList<String> selectedSeats = new ArrayList<>();
        for (SeatData seatData : seatDataArrayList) {
            selectedSeats.add(seatData.getId());
        }
        trips.setSelectedSeats(selectedSeats);

        PackageInfo packageInfo = bookingDataStore.getSelectedBus().getPackageInfo();
        // A package with id 0 or less is sent as null, so only real packages reach the server.
        trips.setPackageInfo((packageInfo != null && packageInfo.getId() <= 0) ? null : packageInfo);
        // Passenger fields are cleaned before the request takes the list.
        setCreateOrderData();
        // The first passenger takes the first selected seat's id, so at least one seat must be
        // selected.
        passengers.get(0).setSeatNumber(bookingDataStore.getSelectedSeats().get(0).getId());
        primaryPassenger = getPrimaryPassenger(passengers);
        String insuranceId = getArguments().getString("insurance_id");

        BoardingPointData droppingPointData = bookingDataStore.getDroppingPoint();

        // Without a dropping point, a reschedule supplies only the dropping point id, and the
        // destination fields stay unset.
        if (droppingPointData != null) {
            trips.setDroppingPointId(droppingPointData.getBoardingPointId());
            trips.setDstLocationId(bookingDataStore.getDestCity().getCityIdStr());
            trips.setDstLocationName(bookingDataStore.getDroppingPoint().getBpWithCityLocationName());
        } else if (this.data != null) {
            trips.setDroppingPointId(this.data.getDpId());
        }

        BusCreteOrderRequest busCreteOrderRequest = new BusCreteOrderRequest();
        //short route
        if (bookingDataStore.isShortRouteFlow() ) {
            // Short routes replace both point ids with the short-route ids and set the short-route
            // flag.
            busCreteOrderRequest.setShortRoute(bookingDataStore.isShortRouteFlow());
            trips.setBoardingPointId(bookingDataStore.getShortRouteBpId());
            trips.setDroppingPointId(bookingDataStore.getShortRouteDpId());
        }
        // A non-empty insurance id turns insurance on and passes it as the policy id; a null or
        // empty id turns insurance off.
        if (insuranceId != null && !insuranceId.isEmpty()) {
            trips.setIsInsuranceSelected(true);
            trips.setPolicyId(insuranceId);
        } else {
            trips.setIsInsuranceSelected(false);
            trips.setPolicyId(null);
        }

        busCreteOrderRequest.setSelectedCurrency(AppUtils.INSTANCE.getAppCurrencyName());
        busCreteOrderRequest.setOptIn(getArguments().getBoolean("IsOptIn", false));
        busCreteOrderRequest.setOptInForWhatsapp(getArguments().getBoolean("isWhatsAppConsentSelected", false));

        busCreteOrderRequest.setAddOnSelected(getArguments().getBoolean("isAddOnSelected",false));
        busCreteOrderRequest.setRefundGuaranteeSelected(getArguments().getBoolean("isRefundGuaranteeSelected",false));
        // This also sets the field read later by the error handlers and saveSessionOnServer.
        isAirportTransfer = getArguments().getBoolean("IsAirportTransferFlow",false);
        busCreteOrderRequest.setCustInfoGuidelinesOptIn(getArguments().getBoolean("IsCovidOptIn",false));
        // The round-trip flag is sent only for airport transfers and is null otherwise.
        if (isAirportTransfer) {
            boolean isRoundTrip = getArguments().getBoolean("isRoundTrip", false);
            busCreteOrderRequest.setMetroRoundTrip(isRoundTrip);
        }else{
            busCreteOrderRequest.setMetroRoundTrip(null);
        }
        trips.setOperatorId(String.valueOf(bookingDataStore.getSelectedBus().getOperatorId()));
        ArrayList<BusCreteOrderRequest.Trips> tripsArrayList = new ArrayList<>();
        tripsArrayList.add(trips);
        if(passengers!=null && !passengers.isEmpty())
        passengers.get(0).getPaxList().remove("1000");
        // The first passenger's key "1000" is dropped before the list is attached.
        trips.setPassengerList(passengers);
        busCreteOrderRequest.setTrips(tripsArrayList);
        busCreteOrderRequest.setOperatorId(String.valueOf(bookingDataStore.getSelectedBus().getOperatorId()));
        // Reschedules carry the ticket being replaced.
        if(data!=null)
        busCreteOrderRequest.setOldTIN(data.getOldTin());

        return busCreteOrderRequest;
    }

    /**
     * Cleans every passenger's paxList in place: the value under "8" is reformatted from
     * "dd/MM/yyyy" to "dd-MM-yyyy", and empty values under "22" and "23" are removed.
     */
    private void setCreateOrderData() {
        for (int passengerIndex = 0; passengerIndex < passengers.size(); passengerIndex++) {
            // The cast requires each paxList to be a HashMap.
            HashMap<String, String> paxList = (HashMap<String, String>) passengers.get(passengerIndex).getPaxList();
            if (paxList.containsKey("8")) {
                String dob = paxList.get("8");
                String formattedDob = Utils.formatDate(dob, "dd/MM/yyyy", "dd-MM-yyyy");
                // When Utils.formatDate returns an empty result, the original value is kept
                // unchanged.
                if (TextUtils.isEmpty(formattedDob))
                    paxList.put("8", dob);
                else
                    paxList.put("8", formattedDob);
            }
            // Keys with empty values are removed rather than sent empty.
            if (paxList.containsKey("22") && (paxList.get("22").isEmpty())) {
                paxList.remove("22");
            }
            if (paxList.containsKey("23") && (paxList.get("23").isEmpty())) {
                paxList.remove("23");
            }
        }
    }

    /**
     * With no boarding point chosen, the name comes from the reschedule data, so data must be set
     * on that path.
     */
    private String getBpCityLocationName(BookingDataStore bookingDataStore) {
        if (bookingDataStore.getBoardingPoint() == null) {
            return data.getBoardingPoint();
        } else {
            return bookingDataStore.getBoardingPoint().getBpWithCityLocationName();
        }
    }

    /**
     * With no boarding point chosen, the id comes from the reschedule data.
     */
    private int getBoardingPointId(BookingDataStore bookingDataStore) {
        if (bookingDataStore.getBoardingPoint() == null) {
            return data.getBpId();
        }
        return bookingDataStore.getBoardingPoint().getBoardingPointId();
    }

    /**
     * Passes the card-range offer message so the instruments view can switch options on or off.
     */
    @Override
    public void onBinBasedOffer(String binBasedMsg) {
        if (paymentInstrumentsView != null)
            paymentInstrumentsView.togglePaymentOptionsBasedOnBinBasedOffer(binBasedMsg);

    }

    /**
     * Handles the create-order result. On success it starts the timer, saves the session, stores
     * the order and item ids, and builds the fare, offer, travel and instrument views; on error it
     * leaves the page.
     */
    private ApiCommunicator apiCommunicator = new ApiCommunicator<BusCreateOrderResponse>() {
        @Override
        public void onSuccess(BusCreateOrderResponse data) {
            L.d(TAG, "crate order response successful");
            if (isAdded()) {
                // Nothing runs once the fragment has been detached, since every step below touches
                // views.
                countDownTimerListener.startTimer();

                createOrderResponse = data;
                // Must come after the response is stored, because saveSessionOnServer reads
                // createOrderResponse's order id and fare.
                saveSessionOnServer();
                if (createOrderResponse != null) {
                    orderId = createOrderResponse.getOrderId();
                    // An empty onward id is passed to the web view launchers when the response has
                    // no item details.
                    onwardUUid = createOrderResponse.getMOrderItemDetails() != null ? createOrderResponse.getMOrderItemDetails().getOnwardTripId() : "";
                    PaymentBaseActivity paymentActivity = (PaymentBaseActivity) getActivity();
                    if (paymentActivity != null && !paymentActivity.isFinishing())
                        paymentActivity.setOrderId(orderId);
                    initFareBreakUp(createOrderResponse);
                    initOffers(fareBreakUp);
                    paymentInstrumentsView.setFareBreakUp(fareBreakUp);
                    setTravelDetail(fareBreakUp);
                    initFareBreakUpView();
                    applyOperatorOffer(createOrderResponse);
                    showOrHideOperatorOffer(createOrderResponse, customerTravelDetail != null ? customerTravelDetail.getBusOperatorName() : "");
                    showGenericPromotion();
                    hideProgressBar();
                    trackSpeed();
                    // Resume data is saved only for regular bus bookings with a resume flag on,
                    // and any pending resume payment is cleared.
                    if(!isAirportTransfer && !isOpenTicket && (MemCache.getFeatureConfig().isResumeBookingEnabled() || MemCache.getFeatureConfig().isDetailedResumeBookingEnabled())) {
                        saveBusCreateOrderForResumeBooking();
                        SharedPreferenceManager.clearResumePayment();
                    }
                    // initOffers above created offerPresenter, so the cart id can be set here.
                    offerPresenter.setCartId(orderId);
                    setOrderPropertiesToPaymentInstruments();

                    sendOpenTktPaymentLaunch(createOrderResponse.getFareBreakUp());
                }
            }
        }


        // Sends the status code to analytics and leaves the page: airport transfers to their
        // search, open tickets finish, and bus bookings go to the seat layout with the code so
        // decideAction can act on it; a code of 39199 marks male seats.
        @Override
        public void onError(@NotNull NetworkErrorType networkErrorType) {
            L.e(TAG, "crate order response Failed");
            RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentErrorEvent(String.valueOf(networkErrorType.getStatusErrorCode()));
            hideProgressBar();
            // Navigation is skipped once the activity is gone or finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {

                if (isAirportTransfer) {
                    Toast.makeText(getActivity(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
                    navigateToAirportTransferSearch();

                } else if (isOpenTicket) onOpenTicketBookingError();
                else
                    navigateToSeatLayoutScreen(BookingDataStore.getInstance().getSelectedBus(), networkErrorType.getStatusErrorCode(), getString(R.string.oops_something_went_wrong));
            }
        }

        // Only the progress dialog is closed; no order exists yet.
        @Override
        public void onInternetFailure() {
            hideProgressBar();

        }
    };

    private void sendOpenTktPaymentLaunch(com.lorralin.core.entities.orderdetails.FareBreakUp fareBreakUp) {
        if (isOpenTicket) {
            if (fareBreakUp != null && fareBreakUp.getTotalTripFare() != null) {
                createOrderResponse.getFareBreakUp().getTotalTripFare().getAmount();
            }
        }
    }

    /**
     * Runs on the worker thread from onPayButtonClick. It starts a profiling request whose session
     * id is the merchant id followed by a random UUID; when profiling completes, the main thread
     * logs the status and runs the fraud check.
     */
    private void doProfiling() {
        String profilingOrgID = (MemCache.getFeatureConfig().getCyberSourceMerchantId() != null) ? MemCache.getFeatureConfig().getCyberSourceMerchantId() : "";
        // The bare UUID, without the merchant prefix, becomes the fingerprint id sent with the
        // fraud check.
        sessionId = UUID.randomUUID().toString();
        final long profilingStartTime = DateUtils.getEpochFromCalender(Calendar.getInstance());
        ProfilingOptions options = new ProfilingOptions().setSessionID(profilingOrgID + sessionId).setEndNotifier(new EndNotifier() {
            @Override
            public void complete(final ProfilingResult result) {
                profilingStatusCode = result.getStatus().toString();

                // The completion callback sets the fingerprint id again, even if the request
                // status already set it.
                deviceFingerPrintId = sessionId;
                L.i("DeviceFingerPrint " + deviceFingerPrintId);
                // The result is posted to the main looper because the fraud check updates progress
                // and banner views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RBAnalyticsEventDispatcher.getInstance().getCyberSourceLogEvents().sendTrustDefenderResponseStatusLog(profilingStatusCode, deviceFingerPrintId, profilingStartTime, DateUtils.getEpochFromCalender(Calendar.getInstance()));
                        makeFraudCheckAndProceedToPayment();
                    }
                });
            }

        });

        // A non-OK request status never triggers the completion callback here, so the status is
        // logged and the fraud check runs at once.
        THMStatusCode status = TrustDefender.getInstance().doProfileRequest(options);
        if (status == THMStatusCode.THM_OK) {
            deviceFingerPrintId = sessionId;
        } else {
            long profilingEndTime = DateUtils.getEpochFromCalender(Calendar.getInstance());
            RBAnalyticsEventDispatcher.getInstance().getCyberSourceLogEvents().sendTrustDefenderResponseStatusLog(status.toString(), deviceFingerPrintId, profilingStartTime, profilingEndTime);
            makeFraudCheckAndProceedToPayment();
        }
    }


    /**
     * Skips the check and pays when fraud checks are off, the instrument is not a card, or it may
     * bypass, unless a payment-gateway-specific offer is active, which always goes through the
     * check. Fraud shows a banner and re-enables the button; a clean result stores the id and
     * checksum and pays.
     */
    private void makeFraudCheckAndProceedToPayment() {
        if (!MemCache.getFeatureConfig().isFraudCheckEnabled() || !(genericPaymentData instanceof  CardGenericPaymentData) || genericPaymentData.getIsByPassFraudCheck()) {
            if(!BookingDataStore.getInstance().isPgSpecificOffer()) {
                hideProgressBar();
                performPaymentOperation();
                return;
            }
        }

        // The server expects the encrypted model under the key "pData".
        HashMap<String,String> map = new HashMap<>();
        map.put("pData", makeFraudCheckModel());
        busPaymentPresenter.checkForFraud(map, new ApiCommunicator<FraudCheckResponseModel>() {
            @Override
            public void onSuccess(FraudCheckResponseModel model) {
                hideProgressBar();
                // The banner is shown only when the chosen instrument is among the listed options;
                // either way the pay button is re-enabled.
                if (model.getISFraud()) {
                    if (getPaymentOption() != null) {

                        // Payment-gateway-specific offers get their own fraud message.
                        if(BookingDataStore.getInstance().isPgSpecificOffer()){
                            bannerMessage(getResources().getString(R.string.fraud_check_pg_specific_error));
                        }else{
                            bannerMessage(getResources().getString(R.string.fraud_check_detected));
                        }

                    }
                    enablePayButtonClick();
                } else {
                    // Both values go into the form post data built after the make-payment call.
                    mFraudCheckID = model.getBookingId();
                    mCheckSum = model.getCheckSum();
                    performPaymentOperation();
                }
            }

            // A failed check still proceeds to payment, then re-enables the pay button.
            @Override
            public void onError(@NotNull NetworkErrorType networkErrorType) {
                hideProgressBar();

                performPaymentOperation();
                enablePayButtonClick();
            }

            // Only the progress dialog is closed; payment does not proceed.
            @Override
            public void onInternetFailure() {
                L.e("makeFraudCheckAndProceedToPayment No Internet Failure");
                hideProgressBar();
            }
        });
    }

    /**
     * Builds the fraud-check payload from the payable amount, primary passenger contacts, card and
     * billing details, fingerprint, bus and passenger IDs, client and offer details, serialises it
     * with Gson and encrypts it with the configured key. It returns null if encryption throws.
     */
    private String makeFraudCheckModel() {
        BookingDataStore busTravelDetail = BookingDataStore.getInstance();
        FraudCheckRequestModel model = new FraudCheckRequestModel();
        General general = new General();
        general.setBookingAmount(Double.valueOf(fareBreakUp.getAmountToPay()).toString());
        general.setEmailId(primaryPassenger.getPaxList().get(EMAIL));
        general.setPhoneNumber(primaryPassenger.getPaxList().get(PHONE));
        // Key "4" is preferred for the first name and "28" for the last name; when either is
        // missing, the NAME value fills that field.
        if (primaryPassenger.getPaxList().get("4") != null)
            general.setPrimaryPaxFirstName(primaryPassenger.getPaxList().get("4"));
        else
            general.setPrimaryPaxFirstName(primaryPassenger.getPaxList().get(NAME));

        // primaryPassenger must be non-null here, or these lookups throw.
        if (primaryPassenger.getPaxList().get("28") != null)
            general.setPrimaryPaxLastName(primaryPassenger.getPaxList().get("28"));
        else
            general.setPrimaryPaxLastName(primaryPassenger.getPaxList().get(NAME));
        general.setSignupDate(Utils.getUserSignUpDate());
        general.setBusinessUnit(Utils.getBusinessUnitForFraudCheck());
        String city = "";
        String country = "";
        if (genericPaymentData != null && genericPaymentData instanceof CardGenericPaymentData) {
            CardGenericPaymentData cardGenericPaymentData = (CardGenericPaymentData) genericPaymentData;
            CardDetails cardDetails = new CardDetails();
            cardDetails.setCardNumber(cardGenericPaymentData.getCardNumber().replaceAll("\\s+", "").toString());
            cardDetails.setExpiryMonth(cardGenericPaymentData.getCardExpiryMonth());
            cardDetails.setExpiryYear(cardGenericPaymentData.getCardExpiryYear());
            cardDetails.setNameOnCard(cardGenericPaymentData.getCardHolderName());

            if (cardGenericPaymentData.getCardToken() != null) {
                cardDetails.setCardToken(cardGenericPaymentData.getCardToken());
            }

            model.setCardDetails(cardDetails);


            Address address = new Address();
            // City and country are sent only when both are known; the billing address still takes
            // whichever values exist.
            if (cardGenericPaymentData.getCardHolderCityName() != null && cardGenericPaymentData.getCardHolderCountryName() != null) {
                city = cardGenericPaymentData.getCardHolderCityName();
                country = cardGenericPaymentData.getCardHolderCountryName();
            }
            address.billerCity = cardGenericPaymentData.getCardHolderCityName();
            address.billerCountry = cardGenericPaymentData.getCardHolderCountryName();
            model.setAddress(address);
        }

        // The fingerprint is added only after profiling has produced one.
        if (!TextUtils.isEmpty(deviceFingerPrintId)) {
            general.setDeviceFingerPrintId(deviceFingerPrintId);
        }

        general.setClientCity(city);
        general.setClientCountry(country);

        model.setGeneral(general);

        BusDetails busDetails = new BusDetails();
        busDetails.setBusFromCity(busTravelDetail.getSourceCity().getName());
        busDetails.setBusToCity(busTravelDetail.getDestCity().getName());
        busDetails.setBusTotalPassenger(passengers.size());
        // "O" is sent for every booking built here.
        busDetails.setBusJourneyType("O");

        if (busTravelDetail.getSelectedBus() != null) {
            busDetails.setBusDepartDate(DateUtils.convertToYYYY_MM_DD(busTravelDetail.getSelectedBus().getDepartureTime()));
            busDetails.setBusDepartTime(DateUtils.departureTimeInHours_Minutes(busTravelDetail.getSelectedBus().getDepartureTime()));
            busDetails.setNoOfHoursUntilDeparture(DateUtils.getTimeTillBoardingTimeInHours(busTravelDetail.getSelectedBus().getDepartureTime()));
            busDetails.setBusIsRefundable(busTravelDetail.getSelectedBus().isPartialCancellation());
            if (busTravelDetail.getSelectedBus().getTravelsName() != null) {
                busDetails.setOperatorName(busTravelDetail.getSelectedBus().getTravelsName());
            } else {
                busDetails.setOperatorName("");
            }
        }

        // Each passenger contributes the first ID key it has, in the order "11", citizenship,
        // foreigner, NIT, identity, "38"; a later passenger with the same kind of ID overwrites an
        // earlier one.
        for (int i = 0; i < passengers.size(); i++) {
            BusCreteOrderRequest.Passenger passenger = passengers.get(i);
            // The label records which passenger, numbered from 1, supplied the ID.
            if (passenger.getPaxList().containsKey("11")) {
                busDetails.setDniIdentificationNos(passenger.getPaxList().get("11"));
                busDetails.setDniIdentification(PASSENGER + (i + 1));
            } else if (passenger.getPaxList().containsKey(CITIZENSHIPID)) {
                busDetails.setCitizenshipIdNos(passenger.getPaxList().get(CITIZENSHIPID));
                busDetails.setCitizenshipId(PASSENGER + (i + 1));
            } else if (passenger.getPaxList().containsKey(FOREIGNERID)) {
                busDetails.setForeignerIdNos(passenger.getPaxList().get(FOREIGNERID));
                busDetails.setForeignerId(PASSENGER + (i + 1));
            } else if (passenger.getPaxList().containsKey(NIT)) {
                busDetails.setNitNos(passenger.getPaxList().get(NIT));
                busDetails.setNit(PASSENGER + (i + 1));
            } else if (passenger.getPaxList().containsKey(IDENTITYID)) {
                busDetails.setIdentityNos(passenger.getPaxList().get(IDENTITYID));
                busDetails.setIdentityNumber(PASSENGER + (i + 1));
            } else if (passenger.getPaxList().containsKey("38")) {
                busDetails.setPassportNos(passenger.getPaxList().get("38"));
                busDetails.setPassport(PASSENGER + (i + 1));
            }
        }
        // The client id is 0 when the host is not BusPaymentActivity.
        model.setClientDetails(new ClientDetails(getClientId(), App.getAppCurrencyUnicode()));
        // Offer details carry the current offer code with the instrument's payment-gateway and
        // bank type ids, so genericPaymentData must be set.
        model.setOfferDetails(new FraudCheckOfferDetails(offerCode, genericPaymentData.getPgTypeId(), genericPaymentData.getBankTypeID()));
        model.setBusDetails(busDetails);
        Gson gson = new Gson();
        String fraudInputPayload = gson.toJson(model);
        L.d("FraudCheck body prepared");
        String encryptedPayload = null;
        try {
            // The key is read from the feature config, and a failure leaves the payload null.
            encryptedPayload = SimpleEncryption.encryptWithTDES(fraudInputPayload, MemCache.getFeatureConfig().getFraudCheckKey());
        } catch (Exception e) {
        }
        return encryptedPayload;
    }

    /**
     * The client id is read from BusPaymentActivity; any other host gets 0.
     */
    private int getClientId() {
        if (getActivity() instanceof BusPaymentActivity) {
            return ((BusPaymentActivity) getActivity()).getClientId();
        } else {
            return 0;
        }
    }

    /**
     * True when any breakup key contains "Insurance", matched case-sensitively.
     */
    private boolean isInsuranceSelected() {
        for (KeyValue keyValue : fareBreakUp.getCompleteFareBreakUpList()) {
            if (keyValue.getKey().contains(INSURANCE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes both PhonePe dialogs and opens the ticket screen with the transaction id.
     */
    @Override
    public void onPhonePeTransactionSuccess(String orderId, String transactionId) {

        if (mPhonePayProgressDialog != null && mPhonePayProgressDialog.isShowing())
            mPhonePayProgressDialog.cancel();
        if (mPhonePeTransactionCheckDialog != null && mPhonePeTransactionCheckDialog.isShowing())
            mPhonePeTransactionCheckDialog.cancel();

       // The transaction id is passed as the TIN.
       openTicketConfirmationScreen(orderId, transactionId);
    }

    /**
     * Opens the ticket screen for the order with the app country and "payments" as its source,
     * then finishes this activity with a slide transition.
     */
    private void openTicketConfirmationScreen(String orderId, String TIN) {
        VelreNiaV3LaunchInfo info = new VelreNiaV3LaunchInfo(orderId, true, false,
                AppUtils.INSTANCE.getAppCountryISO(), false, false,
                null, false, "payments", "", TIN, null);
        Navigator.navigateToVelreNiaScreen(getContext(),info);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getActivity().finish();
    }

    /**
     * Closes both PhonePe dialogs; a failure URL opens the web view there with the saved token,
     * and no URL opens the failure screen.
     */
    @Override
    public void onPhonePeTransactionFailure(String failureUrl) {
        if (mPhonePayProgressDialog != null && mPhonePayProgressDialog.isShowing())
            mPhonePayProgressDialog.cancel();
        if (mPhonePeTransactionCheckDialog != null && mPhonePeTransactionCheckDialog.isShowing())
            mPhonePeTransactionCheckDialog.cancel();
        if (failureUrl != null && !failureUrl.isEmpty()) {
            paymentCallBack.launchBusPaymentWebView(orderId, failureUrl, mPaymentToken, null, null, null, offerCode,onwardUUid);
        } else {
            paymentCallBack.openFailureScreen(orderId, "payment_unknown");
        }
    }

    /**
     * A new non-cancellable dialog is kept in the field so the success, failure and error
     * callbacks can close it.
     */
    @Override
    public void onPhonePeTransactionCheckInProgress() {
        mPhonePeTransactionCheckDialog = new ProgressDialog(getActivity());
        mPhonePeTransactionCheckDialog.setCancelable(false);
        mPhonePeTransactionCheckDialog.setMessage("Checking Payment Status.");
        mPhonePeTransactionCheckDialog.show();
    }

    /**
     * The dialogs are closed and the snackbar shown only while attached; the pay button is
     * re-enabled in every case.
     */
    @Override
    public void onPhonePeTransactionError() {
        if (isAdded() && getActivity() != null) {
            if (mPhonePayProgressDialog != null && mPhonePayProgressDialog.isShowing())
                mPhonePayProgressDialog.cancel();
            if (mPhonePeTransactionCheckDialog != null && mPhonePeTransactionCheckDialog.isShowing())
                mPhonePeTransactionCheckDialog.cancel();
        }
        if (isAdded() && getActivity() != null)
          RbSnackbar.displaySnackbarError(getView(),getString(R.string.phone_pe_error), Snackbar.LENGTH_LONG);
        enablePayButtonClick();
    }

    /**
     * Shows a progress dialog, creates a new PhonePe presenter and starts the connection with the
     * token, bank type and primary passenger's email, phone and value under key "4". A missing
     * passenger or paxList sends empty strings.
     */
    private void initiatePhonePayPayment(String token, int bankTypeID) {
        mPhonePayProgressDialog = new ProgressDialog(getActivity());
        mPhonePayProgressDialog.setMessage("Initiating PhonePe Payment. Please wait");
        mPhonePayProgressDialog.show();
        mPhonePePresenter = new PPEPresenter(this);
        BusCreteOrderRequest.Passenger primaryPassenger = getPrimaryPassenger(passengers);
        String phone = (primaryPassenger != null && primaryPassenger.getPaxList() != null) ? primaryPassenger.getPaxList().get(PHONE) : "";
        String email = (primaryPassenger != null && primaryPassenger.getPaxList() != null) ? primaryPassenger.getPaxList().get(EMAIL) : "";
        String name = (primaryPassenger != null && primaryPassenger.getPaxList() != null) ? primaryPassenger.getPaxList().get("4") : "";
        mPhonePePresenter.initiateConnection(token, bankTypeID, email, phone, name);
    }

    //Fetch the primary passenger from the list of passenger data
    private BusCreteOrderRequest.Passenger getPrimaryPassenger(List<BusCreteOrderRequest.Passenger> passengers) {
        // Returns the first passenger flagged primary, or null; callers that read its paxList
        // without a check need a flagged passenger.
        for (BusCreteOrderRequest.Passenger passenger : passengers) {
            if (passenger.isPrimaryPassenger())
                return passenger;
        }
        return null;
    }

    //seat-offer
    private Boolean isOperatorOffer() {
        // A selected bus with a campaign qualifies when the campaign reports itself valid; no bus
        // or no campaign returns false.
        if (BookingDataStore.getInstance().getSelectedBus() != null && BookingDataStore.getInstance().getSelectedBus().getRBPCampaign() != null) {
            RBPCampaign rbpCampaign = BookingDataStore.getInstance().getSelectedBus().getRBPCampaign();
            if (rbpCampaign != null) {
                return rbpCampaign.isValid();
            }
        }

        return false;
    }

    /**
     * Records the tentative booking with both resume controllers, for the booked bus, cities,
     * date, layout, seats, points and order. Reschedules, airport transfers and open tickets are
     * skipped, and any exception is logged without stopping the order flow.
     */
    private void saveSessionOnServer() {
        BookingDataStore dataStore = BookingDataStore.getInstance();
        try {
            // These three flows are not resumable, so nothing is saved.
            if (data != null || isAirportTransfer || isOpenTicket) {
                return;
            }
            busResumeSessionController.onBusTentativeDone(
                    dataStore.getSelectedBus(),
                    dataStore.getSourceCity(),
                    dataStore.getDestCity(),
                    dataStore.getDateOfJourneyData(),
                    dataStore.getSeatLayoutData(),
                    dataStore.getSelectedSeats(),
                    dataStore.getBoardingPoint(),
                    dataStore.getDroppingPoint(),
                    createOrderResponse.getOrderId());

            // The detailed controller also gets passengers, insurance id, consent flags and the
            // total fare so it can restore the whole page.
            detailResumeSession.onTentetiveBookingDone(dataStore.getSelectedBus(),
                    dataStore.getSourceCity(),
                    dataStore.getDestCity(),
                    dataStore.getDateOfJourneyData(),
                    dataStore.getSeatLayoutData(),
                    dataStore.getSelectedSeats(),
                    dataStore.getBoardingPoint(),
                    dataStore.getDroppingPoint(),
                    dataStore.getPassengerDatas(),
                    getArguments().getString("insurance_id"),
                    getArguments().getBoolean("IsOptIn", false),
                    getArguments().getBoolean("isRefundGuaranteeSelected", false),
                    createOrderResponse.getOrderId(),
                    createOrderResponse.getFareBreakUp().getTotalTripFare().getAmount()
            );

        } catch (Exception e) {
            L.e(e);
        }
    }


    /**
     * Stamps the order response with the source, destination, operator, seats and route so
     * shouldTriggerResumeBooking can later compare it with a new selection, then stores it.
     */
    private void saveBusCreateOrderForResumeBooking() {
        List<SeatData> seatDataList = BookingDataStore.getInstance().getSelectedSeats();
        // With no seat or a seat without an id, there is nothing to match on later, so the stored
        // order is cleared instead.
        if(seatDataList == null || seatDataList.size() <= 0 || seatDataList.get(0).getId() == null){
            BookingDataStore.getInstance().clearBusCreateOrder();
            return;
        }
        // City ids are copied because the response does not carry them; the comparison reads them
        // back.
        createOrderResponse.setSourceID(BookingDataStore.getInstance().getSourceCity().getCityId());
        createOrderResponse.setDestID(BookingDataStore.getInstance().getDestCity().getCityId());
        createOrderResponse.setOperatorID(BookingDataStore.getInstance().getSelectedBus().getOperatorId());
        ArrayList<SeatData> seatData = new ArrayList<>();
        seatData.addAll(BookingDataStore.getInstance().getSelectedSeats());
        createOrderResponse.setSelectedSeat(seatData);
        createOrderResponse.setRouteID(BookingDataStore.getInstance().getSelectedBus().getRouteId());
        BookingDataStore.getInstance().setBusCreateOrderResponse(createOrderResponse);
    }

    /**
     * Resumes only when source and destination city ids, seats, operator id and route id all match
     * the stored order. Open tickets, a missing order or a missing city or bus return false.
     */
    private boolean shouldTriggerResumeBooking(BusCreateOrderResponse orderResponse) {
        if (orderResponse == null || isOpenTicket) {
            return false;
        }
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        if (bookingDataStore.getSourceCity() == null || bookingDataStore.getDestCity() == null || bookingDataStore.getSelectedBus() == null) {
            return false;
        }
        // Operator and route ids are compared with equals, so a null id on the selected bus
        // throws.
        return bookingDataStore.getSourceCity().getCityId() == orderResponse.getSourceID() &&
                bookingDataStore.getDestCity().getCityId() == orderResponse.getDestID() &&
                isSameSeat(orderResponse) &&
                bookingDataStore.getSelectedBus().getOperatorId().equals(orderResponse.getOperatorID()) &&
                bookingDataStore.getSelectedBus().getRouteId().equals(orderResponse.getRouteID());
    }

    /**
     * Compares stored and current seat ids in order, ignoring case. Stored [a1, b2] against
     * current [A1, B2] matches, while [B2, A1] does not.
     */
    private boolean isSameSeat(BusCreateOrderResponse orderResponse) {
        List<SeatData> seatDataList = orderResponse.getSelectedSeat();
        List<SeatData> selectedSeatData = BookingDataStore.getInstance().getSelectedSeats();

        // A stored list that is null or empty never matches.
        if (seatDataList == null || selectedSeatData == null || seatDataList.size() == 0) {
            return false;
        }

        // An empty current selection accepts any stored seats.
        if (selectedSeatData.size() == 0) {
            return true;
        }

        // Different counts mean different seats.
        if (seatDataList.size() != selectedSeatData.size()) {
            return false;
        }
        for (int i = 0; i < seatDataList.size(); i++) {

            if (seatDataList.get(i).getId() == null) {

                return false;
            }


            // A null current id throws here, while a null stored id was rejected just above.
            if (!seatDataList.get(i).getId().equalsIgnoreCase(selectedSeatData.get(i).getId())) {

                return false;
            }
        }
        return true;
    }

    /**
     * Shows the payment promotion message from the arguments when present, enabled and non-empty,
     * and hides the text view otherwise.
     */
    private void showGenericPromotion() {
        // Requires the fragment's view to exist, since getView() is dereferenced.
        if(getArguments()==null || getArguments().getParcelable("genericPromotion") == null)
        {
            getView().findViewById(R.id.textGenericPromotion).setVisibility(View.GONE);
            return;
        }
        GenericPromotion genericPromotion = getArguments().getParcelable("genericPromotion");

        // Message text is formatted by Utils before display.
        if (genericPromotion.getPayment() != null && genericPromotion.getPayment().getShow() && genericPromotion.getPayment().getMessage()!=null && !genericPromotion.getPayment().getMessage().isEmpty()) {
            TextView textGenericPromotion = (TextView) getView().findViewById(R.id.textGenericPromotion);
            textGenericPromotion.setText(Utils.getFormattedGenericPromotionMessage(((GenericPromotion) getArguments().getParcelable("genericPromotion")).getPayment().getMessage()));
            getView().findViewById(R.id.textGenericPromotion).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.textGenericPromotion).setVisibility(View.GONE);
        }
    }

    /**
     * In the IDN app country only, shows the first OPERATOR_OFFER row's amount as a discount
     * together with the operator name in bold; other countries and other responses leave the view
     * unchanged.
     */
    private void showOrHideOperatorOffer(@Nullable Object object, String operatorName) {
        L.d("showOrHideOperatorOffer : " + object);
        // Country is read from AppUtils on each call.
        if (AppUtils.INSTANCE.getAppCountryISO().equals("IDN")) {
            if (object instanceof BusCreateOrderResponse) {
                L.d("busCreateOrderResponse true");
                BusCreateOrderResponse busCreateOrderResponse = (BusCreateOrderResponse) object;
                if (busCreateOrderResponse.getFareBreakUp().getOnward() != null) {
                    for (OrderDetails.Onward onward : busCreateOrderResponse.getFareBreakUp().getOnward()) {
                        // Only the first operator offer row is shown, and the loop stops there.
                        if (onward.getType().equals("OPERATOR_OFFER")) {
                            ((TextView) operatorOfferInfo.findViewById(R.id.textReceived)).setText(getString(R.string.you_received));
                            ((TextView) operatorOfferInfo.findViewById(R.id.textOfferAmount)).setText(App.getAppCurrencyUnicode() + " " + PriceFormatter.getInstance().getFormattedFare(onward.getValue().getAmount(), true) + " " + getString(R.string.text_off));
                            // The operator name is placed after the "with" string, so the bold
                            // span below covers exactly the name.
                            String tempText = getString(R.string.text_with) + " " + operatorName;
                            SpannableString currentSpannableString = new SpannableString(tempText);
                            StyleSpan bss = new StyleSpan(Typeface.BOLD);
                            // For the operator name "Acme" the span covers the four characters
                            // starting at its index in "with Acme".
                            currentSpannableString.setSpan(bss, tempText.indexOf(operatorName), tempText.indexOf(operatorName) + operatorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ((TextView) operatorOfferInfo.findViewById(R.id.textOperator)).setText(currentSpannableString);
                            operatorOfferInfo.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
            }
        }

    }
    /**
     * Shows a non-cancellable spinner and cycles its message on a worker thread: each message
     * stays 5 seconds, except index 3, which stays 10. Three messages show for 5, 5 and 5 seconds.
     */
    private void showProgressBarWithMessages(String[] messages) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog is built before this check, but it is only shown while the activity is alive.
        if(getActivity()==null || getActivity().isFinishing()){
            return;
        }
        progressDialog.show();
        // The sleeps must run off the main thread; message changes are posted back to the main
        // looper.
        new Thread(new Runnable() {
            @Override
            public void run() {

                count = 0;
                // The loop ends once count reaches the number of messages, leaving the last
                // message on screen.
                while (count < messages.length) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (progressDialog != null) {
                                    String msg = messages[count];
                                    progressDialog.setMessage(msg);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });

                    try {
                        // Index 3, the fourth message, gets a 10-second wait.
                        if (count == 3) {
                            Thread.sleep(10000);
                        } else {
                            Thread.sleep(5000);
                        }
                        // The bound check keeps count from passing one beyond the end of the
                        // array.
                        if (count <= messages.length) {
                            count++;
                        }
                    } catch (InterruptedException e) {
                        L.e(e);
                    }
                }
            }
        }).start();
    }

    /**
     * Dismisses whichever dialog the progressDialog field currently holds and resets the message
     * index.
     */
    private void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Resetting count affects the message loop, which reads the same field.
        count = 0;
    }

    /**
     * EventBus delivers this on the main thread. In the WFT flow, the stored offer is shown again
     * after the wallet split finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.WalletSplitApiDone walletSplitApiDone) {
        // Only a complete stored offer, with both code and message, is shown again.
        if (paymentInstrumentsView.getWFTFlow()) {
            if (offerData != null && offerData.getOfferCode() != null && offerData.getOfferMessage() != null) {
                applyOfferCodeView.onOfferApplied(offerData);
            }
        }
    }

    /**
     * Replaces the shared progressDialog reference, so hideProgressBar dismisses this one; a
     * detached fragment shows nothing.
     */
    private void showProgressBarWithSingleMessage(int message){
        if(getActivity()==null)
            return;
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(message));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * Removes insurance by reloading the order's details, then rebuilds the fare, offers,
     * instruments, travel summary and wallet, and reapplies the offer that was active.
     */
    @Override
    public void removeInsurance() {
        RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendInsuranceRemoved();
        // The code is copied before removeAppliedOffer so it survives for reapplying.
        final String offercode = offerCode;
        applyOfferCodeView.removeAppliedOffer();
        // The tentative-booking messages are reused while the order is reloaded.
        showProgressBarWithMessages(getResources().getStringArray(R.array.bus_tentative));
        if (createOrderResponse != null) {
            // Nothing is fetched without an order, though the progress dialog above stays up.
            busPaymentPresenter.getOrderDetailsForOrderId(createOrderResponse.getOrderId(), createOrderResponse.getMOrderItemDetails() != null ? createOrderResponse.getMOrderItemDetails().getOnwardTripId() : "", new ApiCommunicator<OrderDetails>() {

                @Override
                public void onSuccess(OrderDetails data) {
                    // The breakup is rebuilt from the refreshed order, and each dependent view is
                    // then rebuilt in the same order used after order creation.
                    refreshFareBreakUp(data);
                    initOffers(fareBreakUp);
                    paymentInstrumentsView.setFareBreakUp(fareBreakUp);
                    setTravelDetail(fareBreakUp);
                    initFareBreakUpView();
                    initRedBusWallet();
                    // Only a non-empty saved code is reapplied against the new fare.
                    if(offercode!=null&& !offercode.isEmpty()){
                        onOfferApplied(offercode);
                    }
                    hideProgressBar();
                    setOrderPropertiesToPaymentInstruments();
                }

                // The page keeps the old fare, and the user sees a toast.
                @Override
                public void onError(@NotNull NetworkErrorType networkErrorType) {
                    Toast.makeText(getContext(), getString(R.string.remove_insurance_failed), Toast.LENGTH_LONG).show();
                    hideProgressBar();
                }

                @Override
                public void onInternetFailure() {
                    Toast.makeText(getContext(), getString(R.string.remove_insurance_failed), Toast.LENGTH_LONG).show();
                    hideProgressBar();
                }
            });
        }
    }

    /**
     * Same as initFareBreakUp, but read from order details rather than a create-order response.
     */
    private void refreshFareBreakUp(OrderDetails data) {
        double totalTripFare = data.getFarebreakup().getTotalTripFare().getAmount();
        fareBreakUpSetup(data.getFarebreakup(), totalTripFare, getBaseFare(data.getFarebreakup().getOnward()));
    }

    /**
     * Passes the primary passenger's name, email and mobile with the payable amount to the
     * instruments view; a missing passenger gives empty strings.
     */
    private void setOrderPropertiesToPaymentInstruments() {
        BusCreteOrderRequest.Passenger passenger = getPrimaryPassenger(passengers);
        String passengerName = "";
        if (passenger != null) {
            // The display name is read from key "4", and a missing value becomes "".
            passengerName = passenger.getPaxList().get("4");
        }

        passengerName = passengerName != null ? passengerName : "";
        String email = passenger != null ? passenger.getPaxList().get(EMAIL) : "";
        String mobile = passenger != null ? passenger.getPaxList().get(PHONE) : "";
        // The amount is sent as Double.toString text, so 700 becomes "700.0".
        String amount = Double.toString(fareBreakUp.getAmountToPay());
        paymentInstrumentsView.setOrderProperties(new OrderProperties(passengerName, "", email, mobile, amount));
    }
}
