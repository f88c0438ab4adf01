/*
 * Runs the hotel checkout payment step: it builds a fare breakup from the shared HotelDataStore
 * singleton and the fragment arguments, wires the booking summary, fare breakup and payment
 * instrument views, then creates an order and hands the result to the host activity to open the
 * payment web view. onCreate builds the FareBreakUp first, because onCreateView passes it to the
 * fare breakup presenter and onActivityCreated passes it to the instrument and booking views. A
 * pay action flows through makePayment, then HotelPaymentPresenter.createOrder, then one of the
 * onOrderCreated or onOrderCreationFailed callbacks. A spinner dialog with rotating messages stays
 * up in between. Analytics checkout events are pushed on start and on pay, and their errors never
 * interrupt the payment flow.
 */
package in.redbus.android.payment.hotel;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ArrayRes;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.events.Events;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.WalletOfferInfo;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.model.Rpd;
import in.redbus.android.payment.bus.BusPaymentFragment;
import in.redbus.android.payment.bus.fareBreakUp.FareBreakUpPresenter;
import in.redbus.android.payment.common.BasePaymentFragment;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.FareBreakUpDialogFragment;
import in.redbus.android.payment.common.FareBreakUpView;
import in.redbus.android.payment.common.GenericPaymentData;
import com.lorralin.core.entities.payment.reqres.KeyValue;
import in.redbus.android.payment.common.Payments.HotelPaymentPresenter;
import in.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.requestParams.HotelsPaymentInstrumentsRequestParams;
import in.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentInstrumentsView;
import in.redbus.android.payment.hotel.booking.CreateOrderResponse;
import in.redbus.android.payment.hotel.booking.HotelBookingInfo;
import in.redbus.android.payment.hotel.booking.HotelBookingInfoView;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint.PatchJoinPointBuilder;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Payment screen for a hotel booking: it builds the fare breakup, hosts the payment instrument
 * picker and creates the order before handing off to the payment web view. Every method first asks
 * EvdezoCrashReporter for a patch; when one exists and does not ask for callSuper, the patch
 * replaces the whole method body.
 */
@EvdezoInclude
public class HotelPaymentFragment extends BasePaymentFragment implements BusPaymentFragment.FareBreakUpObserver,
        FareBreakUpView.FareBreakUpClickListener, PaymentsInstrumentsPresenterImpl.PaymentBanner,
        PaymentsInstrumentsPresenterImpl.PaymentReselectionListener, HotelPaymentView {

    public static final String ASYNC_ORDER_FLAG = "0";
    /**
     * makePayment passes this to createOrder as its only argument.
     */
    public static final String D0_TENTATIVE_FROM_SCRATCH = "-1";
    /**
     * Argument key under which onActivityCreated reads the HotelBookingInfo parcelable that is
     * then shown in the booking info view.
     */
    public static final String EXTRA_HOTEL_BOOKING_INFO = "EXTRA_HOTEL_BOOKING_INFO";
    /**
     * Inside these anonymous methods getClass() is the anonymous Creator class, so patches are
     * looked up under that class and target the creator, not the fragment. createFromParcel goes
     * through the Parcel constructor, which reads nothing from the source.
     */
    public static final Parcelable.Creator<HotelPaymentFragment> CREATOR = new Parcelable.Creator<HotelPaymentFragment>() {
        public HotelPaymentFragment createFromParcel(Parcel source) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "createFromParcel", Parcel.class);
            if (patch != null && !patch.callSuper()) {
                return (HotelPaymentFragment) patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{source}).toPatchJoinPoint());
            }
            return new HotelPaymentFragment(source);
        }

        public HotelPaymentFragment[] newArray(int size) {
            // The size is boxed into an Integer so it fits the patch's Object[] arguments. Without
            // a patch a plain array of nulls of that length is returned.
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "newArray", Integer.TYPE);
            return patch != null && !patch.callSuper() ? (HotelPaymentFragment[]) patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(size)}).toPatchJoinPoint()) : new HotelPaymentFragment[size];
        }
    };
    /**
     * Created in onActivityCreated. makePayment and onOrderCreated read the chosen payment type's
     * form post data from it, so both depend on that lifecycle step having run.
     */
    private PaymentsInstrumentsPresenterImpl paymentsInstrumentsPresenter;
    /**
     * Created only when the fragment has arguments. It runs createOrder and builds the form post
     * data for the web view.
     */
    private HotelPaymentPresenter hotelPaymentPresenter;
    /**
     * The host activity, cast in onActivityCreated. It receives the web view launch and the
     * navigation requests after order creation.
     */
    private PaymentCallBack paymentCallBack;
    /**
     * Set only in initFareBreakUp when an offer applies. It holds the hotel cost as a float, which
     * the discounted amount is computed from.
     */
    private float cost;
    /**
     * Stays 0 when no offer KeyValue is passed in. That keeps the offer line out of the breakup
     * and leaves the amount to pay undiscounted.
     */
    private double offerAmount;
    /**
     * Volatile because the worker thread in showProgress increments it; posted runnables use the
     * index captured when they were posted.
     */
    private volatile int ProgressMsgCount;
    /**
     * A new dialog is created on each showProgress call. hideProgress dismisses whichever one was
     * created last.
     */
    private ProgressDialog progressDialog;
    private HotelBookingInfo hotelBookingInfo;
    private HotelBookingInfoView hotelBookingInfoView;
    /**
     * Offer read from the OFFER_CODE_KEY_VALUE argument. When its value is positive, the KeyValue
     * itself is added as one line of the fare breakup.
     */
    private KeyValue offerCOde;
    private RelativeLayout layout_red_hotel_label;
    /**
     * Cached in onOrderCreated from the instruments presenter just before the web view is
     * launched.
     */
    private String paymentTypeFormPostUrl;

    public HotelPaymentFragment() {
    }

    @Override
    public void onOtherPaymentOptionsChosen() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "onOtherPaymentOptionsChosen", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());

            return;
        }
        // Lets the fare breakup view react to a change of payment instrument. fareBreakUpView is
        // assigned in onCreateView.
        fareBreakUpView.onPaymentOptionChanged();
    }

    @Override
    public void onLoginFromPaymentInstruments() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "onLoginFromPaymentInstruments", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void doLogin() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "doLogin", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void onFareBreakUpClick() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "onFareBreakUpClick", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());

            return;
        }
        // The click analytics event is sent before the dialog is built.
        RBAnalyticsEventDispatcher.getInstance().getPaymentEvents().sendFareBreakUpClickEvent();


        // The dialog gets the current breakup plus its amount to pay as text. For example, a
        // double amount of 1850 becomes "1850.0".
        DialogFragment fareBreakUpDialogFragment = FareBreakUpDialogFragment.newInstance(fareBreakUp, String.valueOf(fareBreakUp.getAmountToPay()));
        // Style 0 is DialogFragment.STYLE_NORMAL. Only the PaymentDialog theme is applied.
        fareBreakUpDialogFragment.setStyle(0, R.style.PaymentDialog);

        // Using the child fragment manager ties the dialog to this fragment's lifecycle. The class
        // name serves as the transaction tag.
        fareBreakUpDialogFragment.show(getChildFragmentManager(), getClass().getName());
    }

    @Override
    public void onPayButtonClick() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "onPayButtonClick", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());

            return;
        }
        // The checkout analytics run after makePayment whether or not an order was started. They
        // fire even when makePayment only shows the select-payment toast.
        makePayment();
        pushCheckoutEvent2();
    }

    /**
     * Pushes the pay-time checkout event, which carries the chosen payment instrument name as the
     * checkout option. The product map is built from the selected hotel and room in
     * HotelDataStore.
     */
    private void pushCheckoutEvent2() {

        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "pushCheckoutEvent2", null);
        if ((patch != null) && (!patch.callSuper())) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Any exception from the long data store chains, for example a missing detail model,
            // is swallowed so analytics can never stop the payment.
            try {
                HashMap hotel = new HashMap();
                HotelDataStore dataStore = HotelDataStore.getInstance();
                String name = dataStore.getHotelDetailNewModel().getData().getHtn() + " - " + dataStore.getHotelDetailNewModel().getData().getCty();
                hotel.put("name", name);
                hotel.put("id", dataStore.getHotelDetailNewModel().getData().getHtc());
                // The price subtracts the room discount rounded down with Math.floor. For example,
                // a discount of 12.6 is taken off as 12.
                String hotel_price = String.valueOf(dataStore.getSelectedRoomDetail().getMnp() - Math.floor(dataStore.getSelectedRoomDetail().getRb_disc()));
                hotel.put("price", hotel_price);
                hotel.put("brand", dataStore.getSelectedRoomDetail().getRtn());
                hotel.put("category", "HOTELS");
                // The variant is "redHotels" for red hotels and "NONE" otherwise. The on-start
                // event uses a different set of values.
                String var = HotelDataStore.getInstance().getHotelDetailNewModel().getData().isRedHotel() ? "redHotels" : "NONE";
                hotel.put("variant", var);
                // Quantity here is the requested number of rooms from the hotel input data.
                hotel.put("quantity", dataStore.getHotelInputData().getNoOfRooms());
                List<HashMap<String, String>> checkoutListProduct = new ArrayList<>();
                checkoutListProduct.add(hotel);
                // Rooms, adults and children are joined with " - ". For example, 2 rooms, 3 adults
                // and 1 child give "2 - 3 - 1".
                String guestString = dataStore.getHotelInputData().getNoOfRooms() + " - " + dataStore.getHotelInputData().getNoOfAdults() + " - "
                        + dataStore.getHotelInputData().getNoOfChildren();
                Events.getInstance().pushDataLayerValue("dimension38",guestString);
                // genericPaymentData, inherited from the base fragment, supplies the instrument
                // name sent as the checkout option.
                Events.getInstance().trackCheckoutWithOption("checkout", checkoutListProduct, genericPaymentData.getPaymentInstrumentName());
            } catch (Exception e) {
            }
        }
    }

    private void makePayment() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "makePayment", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());

            return;
        }
        // The wallet flag is written onto the shared order request before createOrder reads it. It
        // is false when the instruments view is absent or no wallet is selected.
        HotelDataStore.getInstance().getOrderRequest().setWalletEnabled(paymentInstrumentsView != null && paymentInstrumentsView.isWalletSelected());

        // An order is started only when a payment type has been chosen, that is, when its form
        // post data is non-empty. Otherwise the user is prompted to pick one.
        if (!paymentsInstrumentsPresenter.getChosenPaymentTypeFormPostData().isEmpty()) {
            // The spinner is shown before the asynchronous createOrder call. Every order callback
            // below hides it again.
            showProgress(R.array.hotel_tentative);
            hotelPaymentPresenter.createOrder(D0_TENTATIVE_FROM_SCRATCH);
        } else {
            Toast.makeText(getActivity(), getString(R.string.select_a_payment_option), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void bannerMessage(String message) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "bannerMessage", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{message}).toPatchJoinPoint());
        }
    }

    /**
     * Add-on services cost from the BUNDLE_ADD_ON_COST argument. It is 0 when the key is absent,
     * because Bundle.getFloat defaults to 0.
     */
    private float addonCost = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "onCreate", Bundle.class);
        // A patch with callSuper set runs only super.onCreate here. Without a patch, the fare
        // breakup is also built.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            // This must happen before onCreateView, which hands fareBreakUp to the
            // FareBreakUpPresenter.
            initFareBreakUp();
        }

    }

    @Override
    public void onStart() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "onStart", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());

            return;
        }
        super.onStart();
        // Runs on every onStart, so the checkout step event is pushed again each time the fragment
        // becomes visible.
        pushCheckOutEvent();
    }

    /**
     * Pushes the checkout step event for the payment page, before any instrument is chosen. The
     * product map is built from the selected hotel and room in HotelDataStore.
     */
    private void pushCheckOutEvent() {

        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "pushCheckOutEvent", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());

            return;
        }
        // Failures are caught and only their message is logged, so missing data store models never
        // break onStart.
        try {
            HashMap hotel = new HashMap<>();
            HotelDataStore dataStore = HotelDataStore.getInstance();
            String name = dataStore.getHotelDetailNewModel().getData().getHtn() + " - " + dataStore.getHotelDetailNewModel().getData().getCty();
            hotel.put("name", name);
            hotel.put("id", dataStore.getHotelDetailNewModel().getData().getHtc());
            // Unlike the pay-time event, the discount here is rounded with Math.round. For
            // example, 12.6 is taken off as 13 and 12.4 as 12.
            String hotel_price = String.valueOf(dataStore.getSelectedRoomDetail().getMnp() - Math.round(dataStore.getSelectedRoomDetail().getRb_disc()));
            hotel.put("price", hotel_price);
            hotel.put("brand", dataStore.getSelectedRoomDetail().getRtn());
            hotel.put("category", "HOTELS");
            // Quantity here is the number of room detail entries, not the stored room count.
            hotel.put("quantity", dataStore.getHotelInputData().getListRoomsDetail().size());
            String guestString = HotelDataStore.getInstance().getHotelInputData().getNoOfRooms() + " - " + HotelDataStore.getInstance().getHotelInputData().getNoOfAdults() + " - "
                    + HotelDataStore.getInstance().getHotelInputData().getNoOfChildren();
            Events.getInstance().pushDataLayerValue("dimension38",guestString);
            // Three cases: "redHotel" for red hotels; otherwise "6AM" when getAdc() is above 0;
            // otherwise "NONE".
            String var = HotelDataStore.getInstance().getHotelDetailNewModel().getData().isRedHotel() ? "redHotel"
                    : (HotelDataStore.getInstance().getHotelDetailNewModel().getData().getAdc() > 0 ? "6AM" : "NONE");
            hotel.put("variant", var);
            List<HashMap<String, String>> checkoutListProduct = new ArrayList<>();
            checkoutListProduct.add(hotel);
            // trackCheckoutStep takes no option, since no payment instrument is known at this
            // point.
            Events.getInstance().trackCheckoutStep("checkout", checkoutListProduct);
        } catch (Exception e) {
            L.e(e.getMessage());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null && !patch.callSuper()) {
            return (View) patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
        }
        // Passing attachToRoot false lets the fragment manager attach the view itself.
        final View view = inflater.inflate(R.layout.hotel_payment_fragment, container, false);
        hotelBookingInfoView = (HotelBookingInfoView) view.findViewById(R.id.booking_info);
        paymentInstrumentsView = (PaymentInstrumentsView) view.findViewById(R.id.payments_pager);
        paymentInstrumentsView.setBusinessUnit(2);
        // The host activity must implement PaymentItemSelectionListener, or this cast throws
        // ClassCastException.
        paymentInstrumentsView.setPaymentItemSelectionListener((PaymentInstrumentsView.PaymentItemSelectionListener) getActivity());
        fareBreakUpView = (FareBreakUpView) view.findViewById(R.id.fare_break_up_view);
        layout_red_hotel_label = (RelativeLayout) view.findViewById(R.id.layout_red_hotel_label);
        fareBreakUpView.setFareBreakUpClickListener(this);
        // The presenter shares the same FareBreakUp instance built in onCreate, so changes made
        // through it reach the observers registered there.
        FareBreakUpPresenter fareBreakUpPresenter = new FareBreakUpPresenter(fareBreakUpView, fareBreakUp);
        fareBreakUpView.setPresenter(fareBreakUpPresenter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "onActivityCreated", Bundle.class);
        if ((patch != null) && (!patch.callSuper())) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
        } else {
            super.onActivityCreated(savedInstanceState);
            // The host activity must implement PaymentCallBack, or this cast throws
            // ClassCastException.
            paymentCallBack = (PaymentCallBack) getActivity();
            if (getArguments() != null) {
                // The order presenter and the booking info are set up only when arguments exist.
                // With no arguments the booking view receives no data.
                hotelPaymentPresenter = new HotelPaymentPresenter(this);
                hotelBookingInfo = getArguments().getParcelable(EXTRA_HOTEL_BOOKING_INFO);
                hotelBookingInfoView.setData(hotelBookingInfo);
            }
            // Two separate HotelsPaymentInstrumentsRequestParams instances are built: one is
            // passed as is and the other is used only for its request headers.
            paymentsInstrumentsPresenter = new PaymentsInstrumentsPresenterImpl(paymentInstrumentsView, new HotelsPaymentInstrumentsRequestParams(),
                    new HotelsPaymentInstrumentsRequestParams().getRequestHeaders(), this, "HOTEL", this, null, null);
            paymentInstrumentsView.setPresenter(paymentsInstrumentsPresenter);


            // The wallet and its hotel cap are shown only to signed-in users, and only once a fare
            // breakup exists.
            if (AuthUtils.isUserSignedIn() && fareBreakUp != null) {
                paymentsInstrumentsPresenter.showWallet(fareBreakUp);
                setHotelWalletMaxAmount();
            }

            // Both views receive the same FareBreakUp instance that the fragment observes.
            paymentInstrumentsView.setFareBreakUp(fareBreakUp);
            hotelBookingInfoView.setFareBreakUp(fareBreakUp);
            // Runs here because layout_red_hotel_label is only assigned in onCreateView, which
            // precedes onActivityCreated.
            setRedHotelBanner();
        }
    }

    /**
     * Caps wallet usage for hotels. Requires the wallet_offer_info extra on the activity intent.
     */
    private void setHotelWalletMaxAmount() {

        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "setHotelWalletMaxAmount", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());

            return;
        }
        WalletOfferInfo walletOfferInfo = getActivity().getIntent().getParcelableExtra("wallet_offer_info");

        // When an offer code was passed in, the wallet cap with the offer applied is used.
        // Otherwise the cap without the offer is used.
        if (getArguments() != null && getArguments().getParcelable("OFFER_CODE_KEY_VALUE") != null) {
            paymentInstrumentsView.setWalletHotelMaxAmount(walletOfferInfo.getWalletAmount());

        } else {
            paymentInstrumentsView.setWalletHotelMaxAmount(walletOfferInfo.getWalletAmountWithoutOffer());

        }
    }

    private void setRedHotelBanner() {

        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "setRedHotelBanner", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());

            return;
        }
        // The label is visible only when the detail model and its data exist and mark a red hotel.
        // Every other case, including missing data, hides it.
        if (HotelDataStore.getInstance().getHotelDetailNewModel() != null &&
                HotelDataStore.getInstance().getHotelDetailNewModel().getData() != null) {

            if (HotelDataStore.getInstance().getHotelDetailNewModel().getData().isRedHotel()) {
                layout_red_hotel_label.setVisibility(View.VISIBLE);
            } else {
                layout_red_hotel_label.setVisibility(View.GONE);
            }
        } else {
            layout_red_hotel_label.setVisibility(View.GONE);
        }


    }

    private void initFareBreakUp() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "initFareBreakUp", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());

            return;
        }
        // Default amount to pay is the full hotel cost. It is replaced only when a positive offer
        // applies.
        double amountToPay = HotelDataStore.getInstance().getHbr().getCost();
        List<KeyValue> keyValues = new ArrayList<>();

        //offercode
        if (getArguments() != null) {
            offerCOde = getArguments().getParcelable("OFFER_CODE_KEY_VALUE");

            if (offerCOde != null)
                offerAmount = offerCOde.getValue();

            // Add-on cost is read in the same block as the offer, so both stay at their defaults
            // without arguments.
            addonCost = getArguments().getFloat("BUNDLE_ADD_ON_COST");
        }

        KeyValue BasePriceKeyValue = new KeyValue();
        Rpd model = HotelDataStore.getInstance().getSelectedRoomDetail();
        // With no selected room, the base, tax and add-on lines are all left out and the breakup
        // may hold only the offer line.
        if (model != null) {
            // intValue drops the fractional part of the base price. For example, 1499.9 becomes
            // 1499.
            float ba = model.getTp().intValue();
            float ta = model.getTtc();

            BasePriceKeyValue.setValue(ba);
            BasePriceKeyValue.setKey(getResources().getString(R.string.base_price_text));
            keyValues.add(BasePriceKeyValue);
            KeyValue TaxesValues = new KeyValue();
            TaxesValues.setKey(getResources().getString(R.string.tax_fees));
            TaxesValues.setValue(ta);
            keyValues.add(TaxesValues);

            KeyValue addOnValue = new KeyValue();
            // The add-on line is always listed when a room is selected, even when addonCost is 0.
            addOnValue.setKey("Additional Services (+)");
            addOnValue.setValue(addonCost);
            keyValues.add(addOnValue);

        }
        // Example: a cost of 2000 with an offer of 300 gives 1700. An add-on of 150 below then
        // makes it 1850.
        if (offerAmount > 0) {
            keyValues.add(offerCOde);
            cost = (float) HotelDataStore.getInstance().getHbr().getCost();
            amountToPay = cost - offerAmount;
            // The clamp stops an offer larger than the cost from producing a negative amount. For
            // example, an offer of 2500 on 2000 gives 0, or 150 with the add-on above.
            if (amountToPay < 0) {
                amountToPay = 0;
            }
        }

        // The add-on is added after the offer and clamp, so the offer never reduces add-on
        // services.
        if (addonCost > 0.0f) {
            amountToPay = amountToPay + addonCost;
        }

        // The previous amount defaults to 0 when there are no arguments or no PREVIOUS_AMOUNT key.
        double previousAmount = getArguments() != null ? getArguments().getDouble("PREVIOUS_AMOUNT") : 0;
        fareBreakUp = new FareBreakUp(keyValues, amountToPay);
        fareBreakUp.setPreviousAmount(previousAmount);
        fareBreakUp.setAmountToPay(amountToPay);
        // Registers onFareBreakUpChanged, so later changes to the breakup are pushed to the
        // booking info view.
        fareBreakUp.addObserver(this);
    }

    @Override
    public void showProgress(@ArrayRes int string) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "showProgress", Integer.TYPE);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(string)}).toPatchJoinPoint());

            return;
        }
        progressDialog = new ProgressDialog(getActivity());
        // The dialog cannot be dismissed by the user. It stays until hideProgress runs from one of
        // the order callbacks.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // The message array is read on the calling thread, before the worker starts, so the worker
        // never touches resources.
        final String[] stringArray = getResources().getStringArray(R.array.hotel_tentative);
        // Cycles through the progress messages, one every three seconds
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getClass() here is the anonymous Runnable's class, so this patch is looked up
                // under it and receives the runnable as its target.
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);

                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
                } else {
                    // The counter is reset on each call, because the field is shared with any
                    // earlier worker thread.
                    ProgressMsgCount = 0;
                    while (ProgressMsgCount < stringArray.length) {
                        // The index is captured before posting. A later increment by this thread
                        // therefore cannot change which message the posted runnable shows.
                        final int msgIndex = ProgressMsgCount;
                        // Posting to the main looper keeps the dialog updates on the UI thread.
                        // The worker thread itself only sleeps and counts.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);

                                if (patch != null && !patch.callSuper()) {
                                    patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                            .setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
                                } else {
                                    try {
                                        // Any exception while setting the message, for example
                                        // from a dialog that is no longer attached, is swallowed.
                                        if (progressDialog != null) {
                                            progressDialog.setMessage(stringArray[msgIndex]);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });

                        try {
                            // The counter advances only after a full three-second sleep. If the
                            // sleep is interrupted, the same index is posted again on the next
                            // pass. With three messages, they appear at 0, 3 and 6 seconds, and
                            // the thread ends at 9 seconds.
                            Thread.sleep(3000);
                            ProgressMsgCount++;

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    public void hideProgress() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "hideProgress", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());

            return;
        }
        // Null before the first showProgress call, in which case there is nothing to dismiss.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void performPaymentOperation() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "performPaymentOperation", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());

            return;
        }
        // Same order path as the pay button, but without pushing the pay-time checkout event.
        makePayment();
    }

    @Override
    public void onOrderCreated(CreateOrderResponse order) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "onOrderCreated", CreateOrderResponse.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{order}).toPatchJoinPoint());

            return;
        }
        // Ignored when the fragment is detached or the order is null, because getActivity and
        // getString need an attached fragment.
        if (isAdded() && order != null) {
            hideProgress();

            HotelAnalytics.e();
            // A non-empty next URL is required to continue. Without it the order counts as failed
            // and the user is sent back to search results.
            if (order != null && order.getNext() != null && order.getNext().getURL() != null && !order.getNext().getURL().isEmpty()) {
                // The chosen payment type's post data is read again at this point, so an empty
                // selection stops here with the spinner already hidden.
                paymentTypeFormPostUrl = paymentsInstrumentsPresenter.getChosenPaymentTypeFormPostData();
                if (paymentTypeFormPostUrl != null && !paymentTypeFormPostUrl.isEmpty()) {
                    // The presenter combines the payment type data, the current amount to pay and
                    // the order into the form post body for the web view.
                    String paymentFormPostData = hotelPaymentPresenter.getPaymentsFormPostUrl(paymentTypeFormPostUrl, fareBreakUp.getAmountToPay(), order);
                    hotelBookingInfo.setSourceCustInfo(false);
                    // The order's next URL, the built post body, the order number, the shared
                    // payment data and the payment type data are passed in that order.
                    paymentCallBack.launchMakePaymentWebView(order.getNext().getURL(), paymentFormPostData, order.getOrderNumber(), genericPaymentData, paymentTypeFormPostUrl);
                    // Analytics are wrapped in a try block so their failures cannot affect the
                    // payment that was already launched.
                    try {
                        RBAnalyticsEventDispatcher.getInstance().getPaymentEvents().sendPaymentInitiatedEvent(genericPaymentData.getPaymentInstrumentName(), Double.toString(fareBreakUp.getAmountToPay()));
                        // The saved-instrument event fires for any instrument name that contains
                        // "Saved".
                        if (genericPaymentData != null && genericPaymentData.getPaymentInstrumentName().contains("Saved")) {
                            RBAnalyticsEventDispatcher.getInstance().getPaymentEvents().sendSavedPaymentInstrumentEvent();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Toast.makeText(getActivity(), getString(R.string.hotels_order_failure), Toast.LENGTH_LONG).show();
                paymentCallBack.navigateToSearchResultsPage();
            }
        }
    }

    @Override
    public void onOrderCreationFailed() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "onOrderCreationFailed", null);
        if ((patch != null) && (!patch.callSuper())) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Ignored when the fragment is detached. Otherwise the failure sends the user back to
            // search results and records a payment failure event.
            if (isAdded()) {
                hideProgress();
                Toast.makeText(getActivity(), getString(R.string.hotels_order_failure), Toast.LENGTH_LONG).show();
                paymentCallBack.navigateToSearchResultsPage();
                RBAnalyticsEventDispatcher.getInstance().getPaymentEvents().sendPaymentFailureEvent("Order creation failed");
            }
        }
    }

    @Override
    public void onOrderCreationFailed(String message) {
        // Patches for the overloads are told apart by parameter type: none, String.class or
        // NetworkErrorType.class.
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "onOrderCreationFailed", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{message}).toPatchJoinPoint());

            return;
        }
        if (isAdded()) {
            hideProgress();
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            // Unlike the no-argument failure, a failure that carries a message returns the user to
            // the customer info step.
            paymentCallBack.navigateToCustInfo();
        }
    }

    @Override
    public void onOrderCreationFailed(NetworkErrorType errorType) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "onOrderCreationFailed", NetworkErrorType.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{errorType}).toPatchJoinPoint());

            return;
        }
        // Network errors are turned into a message, or a default one, and follow the same customer
        // info route as the String overload.
        onOrderCreationFailed(errorType.getErrorMessageOrDeafult(getActivity()));
    }

    @Override
    public void onFareBreakUpChanged(FareBreakUp fareBreakUp) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "onFareBreakUpChanged", FareBreakUp.class);
        if ((patch != null) && (!patch.callSuper())) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{fareBreakUp}).toPatchJoinPoint());
        } else {
            // Keeps the booking summary in step with the observed FareBreakUp. The view is
            // assigned in onCreateView.
            hotelBookingInfoView.setFareBreakUp(fareBreakUp);
        }
    }

    public int describeContents() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "describeContents", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.intValue(patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        }

        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentFragment.class, "writeToParcel", Parcel.class, Integer.TYPE);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{dest, new Integer(flags)}).toPatchJoinPoint());
        }
    }

    /**
     * Used by CREATOR.createFromParcel. It builds the fragment without reading anything from the
     * parcel.
     */
    public HotelPaymentFragment(Parcel in) {
    }

    /**
     * Implemented by the host activity, which onActivityCreated casts to this type. Order results
     * leave the fragment through these calls.
     */
    public interface PaymentCallBack {


        void launchMakePaymentWebView(String offercodeKeyValue, String message, String id, GenericPaymentData messageToUser, String orderID);


        /**
         * Called when order creation fails with a message, directly or from a network error type.
         */
        void navigateToCustInfo();

        /**
         * Called when order creation fails with no message, or when the created order has no next
         * URL.
         */
        void navigateToSearchResultsPage();

    }
}
