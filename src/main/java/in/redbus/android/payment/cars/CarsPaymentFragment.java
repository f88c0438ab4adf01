/*
 * Runs the payment step of a car-ride booking. On first creation it builds a create-order request
 * from the singleton booking data store and sends it. On success it starts the host activity's
 * countdown, turns the response into a fare breakup, and wires the fare, travel summary and
 * payment instrument views to it. The pay button and performPaymentOperation both go through
 * triggerMakepayment, which may divert to login first. makePayment then sends the order id and
 * hands the result to the host activity to open a payment web view. The host activity is cast to
 * CountDownTimerListener, CarsPaymentCallBack and PaymentItemSelectionListener, and network
 * failures send the user back to the seat booking screen.
 */
package in.redbus.android.payment.cars;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calretec.gocars.payment.CarsPassengerData;
import com.calretec.gocars.ridedetail.GoCarsBookSeatActivity;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.CarsBookingDataStore;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.events.cars.CarEvents;
import in.redbus.android.login.LoginAsDialog;
import in.redbus.android.payment.bus.fareBreakUp.FareBreakUpPresenter;
import in.redbus.android.payment.cars.booking.createOrder.CarsCreateOrderRequest;
import in.redbus.android.payment.cars.booking.createOrder.CarsCreateOrderResponse;
import in.redbus.android.payment.cars.booking.makePayment.MakePaymentRequest;
import in.redbus.android.payment.cars.booking.makePayment.MakePaymentResponse;
import in.redbus.android.payment.cars.customerDetails.CarCustomerBoardingDetailsView;
import in.redbus.android.payment.cars.customerDetails.CustomerTravelDetail;
import in.redbus.android.payment.common.BasePaymentFragment;
import in.redbus.android.payment.common.CountDownTimerListener;
import in.redbus.android.payment.common.ErrorCallBack;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.FareBreakUpDialogFragment;
import in.redbus.android.payment.common.FareBreakUpView;
import in.redbus.android.payment.common.GenericPaymentData;
import com.lorralin.core.entities.payment.reqres.KeyValue;
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;
import in.redbus.android.payment.common.OfferCode.presenter.OfferData;
import in.redbus.android.payment.common.OfferCode.presenter.OfferPresenter;
import in.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.requestParams.CarsPaymentInstrumentsRequestParams;
import in.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentInstrumentsView;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Constants;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@EvdezoInclude
public class CarsPaymentFragment extends BasePaymentFragment implements ErrorCallBack, FareBreakUpView.FareBreakUpClickListener,
        OfferPresenter.ApplyOfferListener ,PaymentsInstrumentsPresenterImpl.PaymentBanner ,PaymentsInstrumentsPresenterImpl.PaymentReselectionListener{

    private final String MPAX_DOB = "8";
    /**
     * Holds the dialog created most recently by either show method; each call replaces it, and
     * hideProgressBar dismisses only the one held at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * A new manager is created for each create-order and make-payment request, so onDestroy can
     * cancel calls only through the latest one.
     */
    private CarPaymentRelatedNetworkManager carPaymentRelatedNetworkManager;
    private CarCustomerBoardingDetailsView customerBoardingDetailsView;
    private PaymentsInstrumentsPresenterImpl paymentsInstrumentsPresenter;
    private CarsPaymentPresenter carsPaymentPresenter;
    /**
     * Set by a successful tentative booking or restored from saved state; makePayment reads its
     * order id, so payment must not start before this is set.
     */
    private CarsCreateOrderResponse createOrderResponse;
    /**
     * Copied from the create-order response and turned into a string for every web view launch in
     * makePayment.
     */
    private Long orderId;
    private CarsBookingDataStore dataStore;
    /**
     * The host activity, cast in onCreate; a host that does not implement the interface fails
     * there with a ClassCastException.
     */
    private CountDownTimerListener countDownTimerListener;
    /**
     * Starts as the data store's passenger data and is replaced by the saved copy when the
     * fragment is recreated with a successful order.
     */
    private CarsPassengerData customerTravelDetail;
    /**
     * The host activity, cast when the payment instruments are loaded; it receives the order and
     * payment URLs once payment is prepared.
     */
    private CarsPaymentCallBack paymentCallBack;
    /**
     * Filled from the result of request code 1232 in onActivityResult.
     */
    private OfferData offerData;
    /**
     * Matched case-insensitively against the type of each onward fare entry to find the base fare.
     */
    private static final String BASE_FARE = "BaseFare";


    @Override
    public void onOfferCodeAppliedSuccessfully(OfferCodeResponse response, boolean isWalletApplied) {
    }


    @Override
    public void launchLoginDialog(String offerCodeText) {
    }

    @Override
    public void onOfferApplicationFailed() {
    }

    @Override
    public void onOtherPaymentOptionsChosen() {
        // Lets the fare breakup view react when the user switches to a different payment option.
        fareBreakUpView.onPaymentOptionChanged();
    }

    @Override
    public void onLoginFromPaymentInstruments() {
        reloadAfterLogin();
    }

    @Override
    public void doLogin() {
        showLoginDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the screen load using the simple class name as the screen name.
        CarEvents.sendScreenLoadEvent(getClass().getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataStore = CarsBookingDataStore.getInstance();
        customerTravelDetail = dataStore.getPassengersData();
        // Cast before any booking starts, because the tentative booking's success callback calls
        // startTimer on it.
        countDownTimerListener = (CountDownTimerListener) getActivity();
        // Books only on a fresh start; on recreation onActivityCreated either restores the saved
        // order or books again if none was saved.
        if (savedInstanceState == null) {
            doTentativeBooking();
        }
    }

    @Override
    public void performPaymentOperation() {
        triggerMakepayment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cars_payment_fragment, container, false);
        customerBoardingDetailsView = (CarCustomerBoardingDetailsView) view.findViewById(R.id.travel_summary_layout);
        // The instruments view must be assigned before loadPaymentInstruments, which hands it to
        // the new presenter.
        paymentInstrumentsView = (PaymentInstrumentsView) view.findViewById(R.id.payments_pager);
        paymentInstrumentsView.setBusinessUnit(3);
        fareBreakUpView = (FareBreakUpView) view.findViewById(R.id.fare_break_up_view);
        // Registers this fragment so fare breakup clicks open the dialog in onFareBreakUpClick.
        fareBreakUpView.setFareBreakUpClickListener(CarsPaymentFragment.this);
        carsPaymentPresenter = new CarsPaymentPresenter();
        // Also caches the host activity as paymentCallBack, so the callback exists by the time
        // makePayment can run.
        loadPaymentInstruments();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both entries are keyed by class names, and onActivityCreated reads them back with the
        // same keys; a null response is stored as null, which makes the restore path book again.
        outState.putParcelable(CarsCreateOrderResponse.class.getName(), createOrderResponse);
        outState.putSerializable(CarsCreateOrderRequest.Passenger.class.getName(), customerTravelDetail);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the order without a network call when one was saved; the fare breakup and its
        // view are rebuilt from the saved response.
        if (savedInstanceState != null) {
            createOrderResponse = savedInstanceState.getParcelable(CarsCreateOrderResponse.class.getName());
            if (createOrderResponse != null) {
                orderId = createOrderResponse.getOrderId();
                customerTravelDetail = (CarsPassengerData) savedInstanceState.getSerializable(CarsCreateOrderRequest.Passenger.class.getName());
                initFareBreakUp(createOrderResponse);
                initOffers(fareBreakUp);
                initFareBreakUpView();
                if (offerData != null && offerData.getOfferCode() != null
                        && offerData.getOfferMessage() != null) {

                }
            } else {
                // The saved state held no order, so the tentative booking is sent again.
                doTentativeBooking();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // 1001 is the request code that showLoginDialog uses to start the login screen.
                reloadAfterLogin();
                break;
            case 1232:
                // Reads the offer data returned under the "OFFER DATA" extra; payment instruments
                // are reloaded only if the user logged in from within the offer flow.
                offerData = data.getParcelableExtra("OFFER DATA");
                offerData.getOfferCode();
                if (offerData.isLoggedInFromOffer()) {
                    reloadAfterLogin();
                }
                break;
            default:
        }
    }

    @Override
    public void onFareBreakUpClick() {
        CarEvents.sendFareBreakUpClickEvent();
        FareBreakUpDialogFragment fareBreakUpDialogFragment =
                FareBreakUpDialogFragment.newInstance(fareBreakUp, String.valueOf(fareBreakUp.getAmountToPay()));
        fareBreakUpDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.PaymentDialog);
        // The fragment's class name is used as the dialog's tag.
        fareBreakUpDialogFragment.show(getFragmentManager(), getClass().getName());
    }

    @Override
    public void onPayButtonClick() {
        triggerMakepayment();
    }

    private void triggerMakepayment() {
        // When the payment data says sign-in is required and nobody is signed in, the login dialog
        // is shown and no payment or event is sent.
        if (genericPaymentData != null && genericPaymentData.isSignInRequired() &&
                !AuthUtils.isUserSignedIn()) {
            showLoginDialog();
        } else {
            // A zero or negative amount to pay skips the instrument check; for example, a fare
            // fully covered by an offer goes straight to makePayment.
            if (fareBreakUp.getAmountToPay() <= 0) {
                makePayment();
            } else {
                // For a positive amount a payment instrument must have been chosen, shown by
                // non-empty form post data; otherwise only a toast is shown.
                if (!paymentsInstrumentsPresenter.getChosenPaymentTypeFormPostData().isEmpty()) {
                    makePayment();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.select_a_payment_option),
                            Toast.LENGTH_LONG).show();
                }
            }
            // The instrument event is sent even when the toast was shown and no payment started.
            if (genericPaymentData != null) {
                CarEvents.sendPaymentInstrumentEvent(genericPaymentData.getPaymentInstrumentName());
            }
        }
    }


    @Override
    public void onOfferRemoved(String DisplayCode, boolean isWalletApplied) {
    }

    @Override
    public void onOfferAppliedAndFareBreakUpChanged(String message) {
    }

    /**
     * Scans the order's onward fare entries in order and returns the amount of the first whose
     * type equals "BaseFare" in any letter case. For example, entries typed Tax 50 and basefare
     * 450 give 450. With no matching entry it returns 0.
     */
    private double getBaseFare(CarsCreateOrderResponse createOrderResponse) {
        double baseFare = 0;

        List<CarsCreateOrderResponse.Onward> onwardList = createOrderResponse.getFareBreakUp().getOnward();

        for (int i=0;i<onwardList.size();i++){
            CarsCreateOrderResponse.Onward onward = onwardList.get(i);
            if (onward.getType().equalsIgnoreCase(BASE_FARE)){
                return onward.getValue().getAmount();
            }
        }

        return baseFare;
    }

    @Override
    public void onError() {
        if(getActivity() != null && !getActivity().isFinishing()){
        }
    }

    private void loadPaymentInstruments() {
        paymentCallBack = (CarsPaymentCallBack) getActivity();

        final CarsPaymentInstrumentsRequestParams paymentInstrumentsRequestParams = new CarsPaymentInstrumentsRequestParams();
        // The presenter gets the instruments view, the cars request parameters and their headers,
        // this fragment as two of its listeners, and the business tag "CAR".
        paymentsInstrumentsPresenter = new PaymentsInstrumentsPresenterImpl(paymentInstrumentsView,
                paymentInstrumentsRequestParams,
                paymentInstrumentsRequestParams.getRequestHeaders(), this, "CAR",this, null,null);
        // The view and presenter reference each other, and this fragment receives the view's
        // errors through onError.
        paymentInstrumentsView.setPresenter(paymentsInstrumentsPresenter);
        paymentInstrumentsView.setPaymentItemSelectionListener((PaymentInstrumentsView.PaymentItemSelectionListener) getActivity());
        paymentInstrumentsView.setErrorListener(this);
    }

    private void doTentativeBooking() {
        // The request is assembled from the data store and passenger data before the progress
        // dialog appears, so missing store data fails before anything is shown.
        final CarsCreateOrderRequest carsTentativeBookingRequest = getCarsCreateOrderRequest();
        // Shows a spinner that cycles through the cars_tentative messages while the order is
        // created.
        showProgressBarWithMessages(getResources().getStringArray(R.array.cars_tentative));
        carPaymentRelatedNetworkManager = new CarPaymentRelatedNetworkManager();
        carPaymentRelatedNetworkManager.createOrderForCar(carsTentativeBookingRequest,
                new ApiCommunicator<CarsCreateOrderResponse>() {
                    @Override
                    public void onSuccess(CarsCreateOrderResponse carsCreateOrderResponse) {
                        // Every callback checks isAdded so that a response arriving after the
                        // fragment was removed touches no views or activity.
                        if (isAdded()) {
                            // The countdown starts as soon as the order call succeeds, before the
                            // response is checked for null.
                            countDownTimerListener.startTimer();
                            createOrderResponse = carsCreateOrderResponse;
                            if (createOrderResponse != null) {
                                orderId = createOrderResponse.getOrderId();
                                // initFareBreakUp must run first, because the travel detail, the
                                // instruments view and the fare breakup view all read the
                                // fareBreakUp field it sets.
                                initFareBreakUp(createOrderResponse);
                                setTravelDetail(fareBreakUp);
                                paymentInstrumentsView.setFareBreakUp(fareBreakUp);
                                initOffers(fareBreakUp);
                                initFareBreakUpView();
                                hideProgressBar();

                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull NetworkErrorType networkErrorType) {
                        if ( isAdded()){
                            if (getActivity() != null & !getActivity().isFinishing()){
                                // On a booking error the user is sent back to the seat booking
                                // screen with a toast, and the dialog is dismissed afterwards.
                                navigateToSeatLayoutScreen();
                            }
                            hideProgressBar();
                        }
                    }

                    @Override
                    public void onInternetFailure() {
                        // Here the dialog is dismissed before navigating, and navigation is
                        // skipped if the activity is already finishing.
                        if (isAdded()) {
                            hideProgressBar();
                            if (!getActivity().isFinishing())
                                navigateToSeatLayoutScreen();
                        }
                    }
                });
    }

    private void setTravelDetail(FareBreakUp fareBreakUp) {
        // Combines the trip summary built from the data store with the fare breakup for the travel
        // summary view.
        customerBoardingDetailsView.setData(getCustomerTravelDetails(),fareBreakUp);
    }


    private void initFareBreakUp(final CarsCreateOrderResponse carsCreateOrderResponse) {
        // Each onward entry becomes a display-name and amount pair for the fare breakup.
        List<KeyValue> keyValues = getTentativeFareBreakUpList(carsCreateOrderResponse);

        // The total trip fare is passed to the constructor and set again as the total trip amount;
        // the base fare comes from the entry typed BaseFare, or 0 if none exists.
        fareBreakUp = new FareBreakUp(keyValues, carsCreateOrderResponse.getFareBreakUp().getTotalTripFare().getAmount());
        double baseFare = getBaseFare(carsCreateOrderResponse);
        fareBreakUp.setBaseFare(baseFare);
        fareBreakUp.setTotalTripAmount(carsCreateOrderResponse.getFareBreakUp().getTotalTripFare().getAmount());
    }

    /**
     * Builds the list in the server's order and uses each entry's display name, not its type, as
     * the key; for example, a display name of Base Fare with 450 becomes the pair Base Fare and
     * 450.
     */
    private List<KeyValue> getTentativeFareBreakUpList(final CarsCreateOrderResponse carsCreateOrderResponse) {
        List<KeyValue> onwardFareList = new ArrayList<>();
        for(CarsCreateOrderResponse.Onward serverKeyValue : carsCreateOrderResponse.getFareBreakUp().getOnward()) {
            String key = serverKeyValue.getDisplayName();
            KeyValue keyValue = new KeyValue(key, serverKeyValue.getValue().getAmount());
            onwardFareList.add(keyValue);
        }
        return onwardFareList;
    }


    private void initFareBreakUpView() {
        // A new presenter is bound to the current fareBreakUp object, so this must run after
        // initFareBreakUp on both the booking and restore paths.
        final FareBreakUpPresenter fareBreakUpPresenter =
                new FareBreakUpPresenter(fareBreakUpView, fareBreakUp);
        fareBreakUpView.setPresenter(fareBreakUpPresenter);
    }

    private void initOffers(FareBreakUp fareBreakUp) {
    }

    @NonNull
    private CarsCreateOrderRequest getCarsCreateOrderRequest() {
        CarsCreateOrderRequest carsCreateOrderRequest = new CarsCreateOrderRequest();
        carsCreateOrderRequest.setCustomer(getCustomerInfo());
        carsCreateOrderRequest.setChannel(getChannel());
        carsCreateOrderRequest.setOrderItems(getOrderItems());

        // The offer goes into the request only when the stored code is non-null and non-empty and
        // its amount is above zero; a code with amount 0 is left out.
        if(dataStore.getOfferCode() != null && !dataStore.getOfferCode().isEmpty() && dataStore.getOfferAmount() > 0){
            carsCreateOrderRequest.setOfferCode(dataStore.getOfferCode());
            carsCreateOrderRequest.setTotalValueUsed(dataStore.getOfferAmount());
        }

        return carsCreateOrderRequest;
    }

    private CarsCreateOrderRequest.Customer getCustomerInfo() {
        CarsCreateOrderRequest.Customer customer = new CarsCreateOrderRequest.Customer();
        // The customer is the primary passenger; the age goes through getAge, so a non-numeric age
        // is sent as 0.
        customer.setEmail(customerTravelDetail.getEmail());
        customer.setAge(getAge(customerTravelDetail.getAge()));
        // Gender code 0 is sent as "M" and every other value as "F".
        customer.setGender((customerTravelDetail.getGender() == 0 ? "M" : "F"));
        customer.setName(customerTravelDetail.getName());
        customer.setMobileNumber(customerTravelDetail.getMobileNumber());
        return customer;
    }

    private CarsCreateOrderRequest.Channel getChannel() {
        CarsCreateOrderRequest.Channel channel = new CarsCreateOrderRequest.Channel();
        // The channel values are fixed strings and never read from the data store.
        channel.setChannelModel("ANDROID");
        channel.setOrgType("GoCars");
        return channel;
    }

    private ArrayList<CarsCreateOrderRequest.OrderItems> getOrderItems() {
        // The request always carries exactly one order item, for the single ride leg held in the
        // data store.
        ArrayList<CarsCreateOrderRequest.OrderItems> orderItems = new ArrayList<>();

        CarsCreateOrderRequest.OrderItems orderItemsBean = new CarsCreateOrderRequest.OrderItems();

        orderItemsBean.setSourceCity(dataStore.getSource().getCity());
        orderItemsBean.setDestinationCity(dataStore.getDestination().getCity());
        orderItemsBean.setExternalServiceRefId(dataStore.getRideLegId());
        orderItemsBean.setNotes("This is onward");
        // Departure and arrival times come from the start times of the source and destination
        // stops.
        orderItemsBean.setDepartureTime(dataStore.getSource().getStartTime().getDateTime());
        orderItemsBean.setArrivalTime(dataStore.getDestination().getStartTime().getDateTime());


        orderItemsBean.setBpDpInfo(getBpDpInfo());
        orderItemsBean.setDriverInfo(getDriverInfo());
        orderItemsBean.setSeatList(getSeatInfo());
        orderItemsBean.setVehicleInfo(getVechileInfo());

        orderItems.add(orderItemsBean);
        return orderItems;
    }

    private CarsCreateOrderRequest.BpDpInfo getBpDpInfo() {
        CarsCreateOrderRequest.BpDpInfo bpDpInfo = new CarsCreateOrderRequest.BpDpInfo();
        bpDpInfo.setBpId(dataStore.getSource().getId());
        bpDpInfo.setBpName(dataStore.getSource().getName());
        bpDpInfo.setBpDepartureTime(dataStore.getSource().getStartTime().getDateTime());

        // The display names of both points are set to the same values as their names.
        bpDpInfo.setBpDisplayName(dataStore.getSource().getName());

        bpDpInfo.setDpId(dataStore.getDestination().getId());
        bpDpInfo.setDpName(dataStore.getDestination().getName());
        bpDpInfo.setDpDisplayName(dataStore.getDestination().getName());
        bpDpInfo.setDpArrivalTime(dataStore.getDestination().getStartTime().getDateTime());

        return bpDpInfo;
    }

    private CarsCreateOrderRequest.DriverInfo getDriverInfo() {
        CarsCreateOrderRequest.DriverInfo driverInfo = new CarsCreateOrderRequest.DriverInfo();

        driverInfo.setName(dataStore.getDriverInfo().getName());
        driverInfo.setMobileNumber(dataStore.getDriverInfo().getMobileNumber());
        driverInfo.setImgUrl(dataStore.getDriverInfo().getImageUrl());
        return driverInfo;
    }

    private ArrayList<CarsCreateOrderRequest.SeatInfo> getSeatInfo() {
        ArrayList<CarsCreateOrderRequest.SeatInfo> seatList = new ArrayList<>();

        // One seat entry is built per selected seat. Seat i above 0 reads co-traveller i-1, so the
        // passenger data needs at least one fewer co-traveller than there are seats. For example,
        // three seats use the primary passenger, then co-travellers 0 and 1.
        for (int i=0;i<dataStore.getSelectedSeats().size();i++) {
            CarsCreateOrderRequest.SeatInfo seatInfo = new CarsCreateOrderRequest.SeatInfo();

            // the first seat belongs to the primary passenger, the rest to the co-travellers
            if (i == 0) {
                seatInfo.setName(dataStore.getPassengersData().getName());
                seatInfo.setAge(getAge(dataStore.getPassengersData().getAge()));
                seatInfo.setGender((dataStore.getPassengersData().getGender() == 0 ? "M" : "F"));
                seatInfo.setEmail(dataStore.getPassengersData().getEmail());
            } else {
                seatInfo.setName(dataStore.getPassengersData().getCoTravellers().get(i - 1).getName());
                seatInfo.setAge(getAge(dataStore.getPassengersData().getCoTravellers().get(i - 1).getAge()));
                seatInfo.setGender((dataStore.getPassengersData().getCoTravellers().get(i - 1).getGender() == 0 ? "M" : "F"));
                // Co-travellers' seats carry the primary passenger's email.
                seatInfo.setEmail(dataStore.getPassengersData().getEmail());
            }
            // Every seat gets the store's whole total amount, not a per-seat share.
            seatInfo.setTotalFare(dataStore.getAmountTotal());
            // The seat number field takes the ride seat id, and the label takes the seat number
            // shown to the user.
            seatInfo.setSeatNumber(dataStore.getSelectedSeats().get(i).getRideSeatId());
            seatInfo.setSeatLabel(dataStore.getSelectedSeats().get(i).getSeatNumber());
            seatInfo.setFareBreakup(null);

            seatList.add(seatInfo);
        }

        return seatList;
    }

    private CarsCreateOrderRequest.VehicleInfo getVechileInfo(){
        CarsCreateOrderRequest.VehicleInfo vehicleInfo = new CarsCreateOrderRequest.VehicleInfo();

        vehicleInfo.setName(dataStore.getVehicleInfo().getName());
        vehicleInfo.setDisplayName(dataStore.getVehicleInfo().getDisplayName());
        vehicleInfo.setRegisterationNumber(dataStore.getVehicleInfo().getRegistrationNumber());
        vehicleInfo.setColor(dataStore.getVehicleInfo().getColor());
        // The model field is filled with the vehicle's display name as well.
        vehicleInfo.setModel(dataStore.getVehicleInfo().getDisplayName());

        return vehicleInfo;
    }

    /**
     * Parses an age string, returning 0 when it is null or not a whole number; for example, "27"
     * gives 27 and "27 yrs" gives 0 after logging the error.
     */
    private int getAge(String age) {
        int ageInt = 0;
        try {
            ageInt = Integer.parseInt(age);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            L.e(e.getMessage());
        }
        return ageInt;
    }

    /**
     * Builds the travel summary from the data store. The vehicle name goes into the operator-name
     * field and the vehicle display name into the bus-type field, and the date and boarding time
     * both come from the source's start time.
     */
    private CustomerTravelDetail getCustomerTravelDetails() {
        CustomerTravelDetail customerTravelDetail = new CustomerTravelDetail();
        customerTravelDetail.setSourceCity(dataStore.getSource().getCity());
        customerTravelDetail.setDestCity(dataStore.getDestination().getCity());
        customerTravelDetail.setBusOperatorName(dataStore.getVehicleInfo().getName());
        customerTravelDetail.setDateOfTravel(dataStore.getSource().getStartTime().getDate());
        customerTravelDetail.setBoardingPointName(dataStore.getSource().getName());
        customerTravelDetail.setBoardingTime(dataStore.getSource().getStartTime().getTime());
        customerTravelDetail.setDroppingPointName(dataStore.getDestination().getName());
        customerTravelDetail.setBusType(dataStore.getVehicleInfo().getDisplayName());
        customerTravelDetail.setPassengersData(dataStore.getPassengersData());
        return customerTravelDetail;
    }

    private void showProgressBarWithSingleMessage(int stringId) {
        // A non-cancelable spinner, so the user cannot dismiss it while the payment request is
        // running.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(stringId));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    private void showProgressBarWithMessages(final String[] messages) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // If the activity is gone, the dialog is created but not shown, and no message thread
        // starts.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        } else {
            return;
        }
        // cycles through the messages on the dialog, waiting longer on the fourth one
        final ProgressDialog dialog = progressDialog;
        // The background thread posts each message to the main looper and then sleeps, 5 seconds
        // after each message and 10 seconds after the fourth. For five messages they appear at 0,
        // 5, 10, 15 and 25 seconds, and the thread ends at 30 seconds.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                int index = 0;
                while (index < messages.length) {
                    final int current = index;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The posted runnable uses the index and dialog captured when it
                                // was posted; any exception there is swallowed.
                                if (dialog != null) {
                                    String message = messages[current];
                                    dialog.setMessage(message);
                                }
                            } catch (Exception ignore) {

                            }
                        }
                    });

                    try {
                        if (index == 3) {
                            Thread.sleep(10000);
                        } else {
                            Thread.sleep(5000);
                        }
                        if (index <= messages.length) {
                            index++;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Expects a dialog created by one of the show methods.
     */
    private void hideProgressBar() {
        progressDialog.dismiss();
    }

    /**
     * Implemented by the host activity. makePayment passes the order id, the payment URL, the form
     * post URL, the payment data and the chosen form post data, in that order.
     */
    public interface CarsPaymentCallBack {
        public void launchCarsPaymentWebView(String orderId, String redirectUrl, String formPostUrl, GenericPaymentData genericPaymentData, String paymentType);
    }

    private void navigateToSearchScreen() {

    }

    private void navigateToSeatLayoutScreen() {
        // Used after a booking or payment failure. It shows a toast and reopens the seat booking
        // screen for the same ride leg, forwarding the current activity's "data" bundle and
        // "search_id" extras along with the vehicle info.
        Intent goCarBookSeatIntent = new Intent(getActivity(),GoCarsBookSeatActivity.class);
        Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        CarsBookingDataStore carsBookingDataStore = CarsBookingDataStore.getInstance();
        goCarBookSeatIntent.putExtra("rideLegId",carsBookingDataStore.getRideLegId());
        goCarBookSeatIntent.putExtra("data",getActivity().getIntent().getBundleExtra("data"));
        goCarBookSeatIntent.putExtra("search_id",getActivity().getIntent().getStringExtra("search_id"));
        goCarBookSeatIntent.putExtra("gocar_details",carsBookingDataStore.getVehicleInfo());
        // With CLEAR_TOP, activities above an existing seat booking screen in the back stack are
        // cleared.
        goCarBookSeatIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(goCarBookSeatIntent);

    }

    /**
     * Maps a gender-related booking error code to the seat action to take; several codes share
     * each action, and any unlisted code gives NO_ACTION.
     */
    private Constants.GenderTentativeFailureAction decideAction(int errorCode) {
        Constants.GenderTentativeFailureAction action;
        switch (errorCode){
            case 39599:
            case 39399:
                action = Constants.GenderTentativeFailureAction.NO_ACTION;
                break;
            case 39299:
            case 39899:
            case 39699:
            case 39799:
                action = Constants.GenderTentativeFailureAction.DISABLE_SELECTED_SEAT;
                break;
            case 39199:
                action = Constants.GenderTentativeFailureAction.MARK_MALE_SEAT;
                break;
            case 39499:
                action = Constants.GenderTentativeFailureAction.DISABLE_NON_FEMALE_SEATS;
                break;
            default:
                action = Constants.GenderTentativeFailureAction.NO_ACTION;
                break;
        }
        return action;
    }

    private void makePayment() {
        showProgressBarWithSingleMessage(R.string.redirecting);
        MakePaymentRequest makePaymentRequest = new MakePaymentRequest();
        // The payment request carries only the order id from the create-order response.
        makePaymentRequest.setOrderId(createOrderResponse.getOrderId());

        carPaymentRelatedNetworkManager = new CarPaymentRelatedNetworkManager();
        carPaymentRelatedNetworkManager.makePaymentForCar(makePaymentRequest, new ApiCommunicator<MakePaymentResponse>() {
            @Override
            public void onSuccess(MakePaymentResponse makePaymentResponse) {
                if (isAdded() && makePaymentResponse != null) {
                    String formPostData = "";
                    // The amount left for the payment gateway decides the path; for example, "0"
                    // launches the web view with no form post URL or payment data.
                    double pgAmount = Double.valueOf(makePaymentResponse.getPIAmt());
                    if (pgAmount > 0) {
                        // For a positive amount, the web view is launched only if an instrument's
                        // form post data is available, and its form post URL is built by the
                        // presenter from that data, the order id, the response and the passenger
                        // data.
                        formPostData = paymentsInstrumentsPresenter.getChosenPaymentTypeFormPostData();
                        if (!formPostData.isEmpty()) {
                            String formPostUrl = carsPaymentPresenter.getCarsPaymentFormPostUrl(formPostData,orderId.toString(), makePaymentResponse, customerTravelDetail);
                            paymentCallBack.launchCarsPaymentWebView(orderId.toString(), makePaymentResponse.getPaymentUrl(), formPostUrl, genericPaymentData, formPostData);
                        }
                    } else {
                        paymentCallBack.launchCarsPaymentWebView(orderId.toString(), makePaymentResponse.getPaymentUrl(), "", null, null);
                    }
                    // The redirect dialog is dismissed after the web view launch is requested,
                    // whichever branch ran.
                    hideProgressBar();
                }
            }

            @Override
            public void onError(@NotNull NetworkErrorType networkErrorType) {
                if(isAdded()){
                    // Payment failures dismiss the dialog first and then return to the seat
                    // booking screen.
                    hideProgressBar();
                    navigateToSeatLayoutScreen();
                }

            }

            @Override
            public void onInternetFailure() {
                if (isAdded()) {
                    hideProgressBar();
                    navigateToSeatLayoutScreen();
                }
            }
        });
    }

    private void showLoginDialog() {
        // Shows a short pay_with message and after 4000 ms opens the login screen with request
        // code 1001, which onActivityResult handles by reloading the instruments.
        final ProgressDialog progressBar = new ProgressDialog(getActivity());
        progressBar.setMessage(getString(R.string.pay_with));
        progressBar.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                // To dismiss the dialog
                if (progressBar != null && progressBar.isShowing())
                    progressBar.dismiss();
                // The fragment may have been removed during the delay, so the login screen is
                // started only while it is still added.
                if (!isAdded())
                    return;
                Intent intent = new Intent(getActivity(), LoginAsDialog.class);
                if (!App.isWalletActivationRequired())
                    intent.putExtra("initiateWalletActivation", true);
                startActivityForResult(intent, 1001);
            }
        }, 4000);
    }

    private void reloadAfterLogin() {
        // Saved cards and wallet are refreshed only when the country's features enable saved cards
        // for cars; the wallet uses the current fare breakup.
        if (App.getCountryFeatures().isCarsSavedCardEnabled()){
            paymentsInstrumentsPresenter.showSavedCards();
            paymentsInstrumentsPresenter.showWallet(fareBreakUp);
        }
    }

    @Override
    public void bannerMessage(String bannerMessage) {
    }

    @Override
    public void onBinBasedOffer(String bin) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is null if no request was ever made, for example when the fragment is
        // destroyed before booking.
        if (carPaymentRelatedNetworkManager != null) {
            carPaymentRelatedNetworkManager.cancelPaymentApis();
        }
    }

    /**
     * Extends Parcelable, so observers can be written to parcels and bundles along with the fare
     * breakup they watch.
     */
    public interface FareBreakUpObserver extends Parcelable {
        public void onFareBreakUpChanged(FareBreakUp fareBreakUp);
    }

    public interface FareBreakUpObservable {
        public void addObserver(FareBreakUpObserver fareBreakUpObserver);
        public void notifyObserver();
    }

}
