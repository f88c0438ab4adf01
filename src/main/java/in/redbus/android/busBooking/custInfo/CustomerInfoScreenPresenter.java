/*
 * Presenter for the customer info screen: it starts requests through the co-passenger data model,
 * a seat status manager and the profile manager, and passes each result to the view. The main path
 * is getMPaxDetails, which picks a single-trip or round-trip request from the booking data stores,
 * and then handleMPaxResponse, which lays out contacts, passengers, insurance, add-ons and
 * prefills, then starts the co-passenger fetch and possibly the meal type fetch. The offerResponse
 * field is written by getOfferDetails and read by getAvailableOfferDetails. The disposables field
 * holds the profile update subscription, which cancelRequest disposes.
 */
package in.redbus.android.busBooking.custInfo;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.entities.common.custinfo.AddOnsData;
import com.lorralin.core.entities.common.custinfo.AddonsResponse;
import com.lorralin.core.entities.custinfo.MealTypeResponse;
import com.lorralin.core.entities.seat.CancelPolicyV2;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.busBooking.custInfo.model.OfferResponse;
import in.redbus.android.busBooking.seatlayout.SeatLayoutDI.SeatLayoutModule;
import in.redbus.android.busBooking.seatlayout.SeatSelectionNetworkManager;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.MPaxResponse;
import in.redbus.android.data.objects.Value;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.UpdateUserProfileRequest;
import in.redbus.android.data.objects.seat.SeatStatus;
import in.redbus.android.data.objects.seat.SeatStatusBody;
import in.redbus.android.error.NetworkError;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.UpdateProfileManager;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.root.Model;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CustomerInfoScreenPresenter implements CustomerInfoScreenInterface.Presenter {


    /**
     * Once disposed, an RxJava CompositeDisposable disposes anything added later straight away, so
     * an email update started after cancelRequest is cancelled at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final CoPassengerDataModel coPassengerDataModel;
    public final CustomerInfoScreenInterface.View view;
    public final SeatAvailabilityCheck seatAvailabilityCheck;
    /**
     * Filled in by App.getAppComponent().inject(this) in the constructor and null before that
     * call.
     */
    @Inject
    UpdateProfileManager profileManager;

    /**
     * Holds the last successful getOfferDetails response; it is null until one arrives, and a
     * failed request leaves the earlier value in place.
     */
    public OfferResponse offerResponse;

    public CustomerInfoScreenPresenter(CustomerInfoScreenInterface.View view, CoPassengerDataModel coPassengerDataModel) {
        this.view = view;
        this.coPassengerDataModel = coPassengerDataModel;
        // SeatAvailabilityCheck injects its own network manager through the seat layout
        // subcomponent, so checkSeatStatus can use it straight after construction.
        this.seatAvailabilityCheck = new SeatAvailabilityCheck();
        App.getAppComponent().inject(this);


    }

    @Override
    public void cancelRequest() {
        // Stops the pending mpax attribute call in the data model, then disposes the tracked
        // subscriptions.
        coPassengerDataModel.cancelGetMpaxCall();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void checkSeatStatus(int busId, DateOfJourneyData dateOfJourney, ArrayList<SeatData> selectedSeats) {

        view.showProgressBar();
        // The request covers one bus, the journey date reformatted as year-month-day, and the seat
        // list that SeatStatusBody derives from the selected seats.
        SeatStatusBody body = new SeatStatusBody(busId, DateUtils.getInYYYY_MM_DDformat(dateOfJourney.getDateOfJourney(3)), SeatStatusBody.getSelectedSeats(selectedSeats));
        seatAvailabilityCheck.seatSelectionNetworkManager.getSeatStatus(body, new SeatSelectionNetworkManager.SeatDataCallback() {
            @Override
            public void success(Object responseObject) {
                view.hideProgressBar();
                // Only an explicit SeatStatus that reports available leads to
                // onDetailResumeSeatAvailable; any other object, as well as a failure, is treated
                // as unavailable.
                if (responseObject instanceof SeatStatus) {
                    SeatStatus seatStatus = (SeatStatus) responseObject;
                    if (seatStatus.isAvailable())
                        view.onDetailResumeSeatAvailable();
                    else
                        view.onDetailResumeSeatUnavailable();
                } else {
                    view.onDetailResumeSeatUnavailable();
                }
            }

            @Override
            public void failure(String errorMessage, int errorType) {
                view.hideProgressBar();
                view.onDetailResumeSeatUnavailable();
            }
        }, view.getViewContext());
    }

    @Override
    public OfferResponse getAvailableOfferDetails() {
        return offerResponse;
    }

    @Override
    public void getCancellationPolicy() {
        // Errors here go through onMpaxError, the same view path used for passenger attribute
        // errors.
        NetworkCallBack<CancelPolicyV2> callBack = new NetworkCallBack<CancelPolicyV2>() {
            @Override
            public void onSuccess(CancelPolicyV2 cancelPolicyV2) {
                view.setCancellationPolicy(cancelPolicyV2);
            }

            @Override
            public void onError(NetworkError err) {
                view.onMpaxError(err);
            }

            @Override
            public void onNoInternet() {
                view.onNoInternet();
            }
        };
        coPassengerDataModel.getCancellationPolicy(callBack);

    }

    @Override
    public List<AddOnsData> getGenericAddonsIfAvailable(AddonsResponse addonsResponse) {
        // Returns a new list, which is empty when the response is null; items keep their order, so
        // data typed [GENERIC_ITEM, other, GENERIC_ITEM] gives two items.
        List<AddOnsData> addOnsDataList = new ArrayList<>();
        if (addonsResponse != null) {
            for (AddOnsData addOnsData : addonsResponse.getData()) {
                if (addOnsData.getType().equals("GENERIC_ITEM")) {
                    addOnsDataList.add(addOnsData);
                }
            }
        }
        return addOnsDataList;
    }

    @Override
    public void getMPaxDetails() {

        // On success the progress bar is hidden inside handleMPaxResponse; the error callbacks
        // below do not hide it here.
        view.showProgressBar();
        BookingDataStore dataStore = BookingDataStore.getInstance();
        BookingDataStore roundTripSourceDataStore = BookingDataStore.getRoundTripBookingDataStore();
        // The single-trip request needs bus, journey date and boarding point in the main store,
        // and the round-trip flag switched off.
        if (dataStore.getSelectedBus() != null
                && dataStore.getDateOfJourneyData() != null
                && dataStore.getBoardingPoint() != null && !roundTripSourceDataStore.getIsRoundTripFlowEnabled()) {
            // The price sent is the largest selected seat price from the main store.
            double totalSeatsPrice = Utils.getMaxPriceOfSelectedSeats(dataStore);
            NetworkCallBack<MPaxResponse> mPaxResponseNetworkCallBack = new NetworkCallBack<MPaxResponse>() {
                @Override
                public void onSuccess(MPaxResponse mPaxResponse) {
                    view.enableTermsLayout(mPaxResponse.isBpDpCoupon);
                    handleMPaxResponse(CustomerInfoScreenPresenter.this, mPaxResponse);
                }


                @Override
                public void onError(NetworkError err) {
                    view.onMpaxError(err);
                }

                @Override
                public void onNoInternet() {
                    view.onNoInternet();
                }
            };
            coPassengerDataModel.getMpaxAttributes(totalSeatsPrice, mPaxResponseNetworkCallBack);

        } else if (roundTripSourceDataStore.getIsRoundTripFlowEnabled() && dataStore.getSelectedBus() != null
                && dataStore.getDateOfJourneyData() != null
                && dataStore.getBoardingPoint() != null && roundTripSourceDataStore.getSelectedBus() != null
                && roundTripSourceDataStore.getDateOfJourneyData() != null
                && roundTripSourceDataStore.getBoardingPoint() != null) {

            // In the round-trip flow the onward price comes from the round-trip source store and
            // the return price from the round-trip selected seats, and both go into one request.
            double totalSeatsPrice = Utils.getMaxPriceOfSelectedSeats(roundTripSourceDataStore);
            double returnTotalSeatsPrice = Utils.getMaxPriceOfRoundTripSelectedSeats();
            NetworkCallBack<MPaxResponse> mPaxResponseNetworkCallBack = new NetworkCallBack<MPaxResponse>() {
                @Override
                public void onSuccess(MPaxResponse mPaxResponse) {
                    view.enableTermsLayout(mPaxResponse.isBpDpCoupon);
                    handleMPaxResponse(CustomerInfoScreenPresenter.this, mPaxResponse);
                }


                @Override
                public void onError(NetworkError err) {
                    view.onMpaxError(err);
                }

                @Override
                public void onNoInternet() {
                    view.onNoInternet();
                }
            };
            coPassengerDataModel.getMpaxAttributesForRoundTrip(totalSeatsPrice, returnTotalSeatsPrice, mPaxResponseNetworkCallBack);
        } else {
            // Reached when neither store holds complete selection data; FALSE marks this case, and
            // handleMPaxResponse passes TRUE for an empty response.
            view.onMpaxError(Boolean.FALSE);
        }
    }

    /**
     * Fetches meal types and shows the picker only with entries that have both a code and a name;
     * three entries, one with a null name, give a picker of two. Errors and lack of internet are
     * ignored, so the picker simply does not appear.
     */
    public void getMealTypeDetails() {
        NetworkCallBack<MealTypeResponse> networkCallBack = new NetworkCallBack<MealTypeResponse>() {
            @Override
            public void onSuccess(MealTypeResponse mealTypeResponse) {
                if (mealTypeResponse != null && mealTypeResponse.getResponse() != null && !mealTypeResponse.getResponse().isEmpty()) {

                    ArrayList<MealTypeResponse.MealDetails> mealDetailsArrayList = new ArrayList<>();
                    for (MealTypeResponse.MealDetails data : mealTypeResponse.getResponse()) {
                        if (data.getMealCode() != null && data.getMealName() != null) {
                            mealDetailsArrayList.add(data);
                        }

                    }
                    if (!mealDetailsArrayList.isEmpty()) {
                        view.setMealPicker(mealDetailsArrayList);
                    }
                }
            }

            @Override
            public void onError(NetworkError error) {

            }

            @Override
            public void onNoInternet() {

            }
        };
        coPassengerDataModel.getMealTypeList(networkCallBack);
    }

    @Override
    public void getOfferDetails() {
        view.showProgressBar();
        // The price is always taken from the main booking store, whatever the trip type.
        double price = Utils.getMaxPriceOfSelectedSeats(BookingDataStore.getInstance());
        NetworkCallBack<OfferResponse> callBack = new NetworkCallBack<OfferResponse>() {
            @Override
            public void onSuccess(OfferResponse response) {
                view.hideProgressBar();
                // Stored before the view is updated so that getAvailableOfferDetails returns this
                // response from then on.
                offerResponse = response;
                view.showOfferView(response);
            }

            @Override
            public void onError(NetworkError error) {
                view.hideProgressBar();
            }

            @Override
            public void onNoInternet() {
                view.hideProgressBar();
                view.onNoInternet();
            }
        };
        coPassengerDataModel.getOfferDetails(price, callBack);
    }


    @Override
    public void getPassengersList(NetworkCallBack<List<BusCreteOrderRequest.Passenger>> networkCallBack) {
        // Signed-in users get the cached co-passengers if the download has finished and a list
        // exists, otherwise the list is fetched; guests get the locally saved details at once.
        if (AuthUtils.isUserSignedIn()) {
            // check if co passengers download complete if yes show data if no get the data and show
            if (coPassengerDataModel.isCoPassengerDownLoadComplete() && coPassengerDataModel.getPassengers() != null) {
                networkCallBack.onSuccess(coPassengerDataModel.getPassengers());
            } else {
                coPassengerDataModel.getCoPassengersData(networkCallBack);
            }
        } else {
            //for guest user
            networkCallBack.onSuccess(coPassengerDataModel.getLocallySavedPassengerDetails());
        }
    }

    /**
     * Static and takes the presenter explicitly, so the anonymous mpax callbacks can hand over
     * both the view and the data model; a null response only hides the progress bar.
     */
    public static void handleMPaxResponse(CustomerInfoScreenPresenter customerInfoScreenPresenter, MPaxResponse mPaxResponse) {
        CustomerInfoScreenInterface.View view = customerInfoScreenPresenter.view;
        view.hideProgressBar();
        if (mPaxResponse != null) {
            // Both the contact list and the passenger list must be non-null here; when both are
            // empty the view gets an error and a Crashlytics log with route and journey date.
            if (mPaxResponse.getContactInfo().isEmpty() && mPaxResponse.getPassengerInfo().isEmpty()) {
                view.onMpaxError(Boolean.TRUE);
                FirebaseCrashlytics.getInstance()
                        .log("PassengerInfo Error - Source: " + mPaxResponse.getSource()
                                + " Destination: " + mPaxResponse.getDestination() +
                                " route: " + mPaxResponse.getServiceName() +
                                " doj: " + BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(2));
            } else {
                view.onMpaxResponse(mPaxResponse);
                view.inflateContactsLayout(mPaxResponse.getContactInfo());
                view.inflateCoPassengersLayout(mPaxResponse.getPassengerInfo());
                if (mPaxResponse.getOptinFeatureDetails() != null) {
                    view.inflatePromoSubscription(mPaxResponse.getOptinFeatureDetails());
                }

                if (mPaxResponse.getTermsAndConditionDetails() != null) {
                    view.inflateTermsAndConditionLayout(mPaxResponse.getTermsAndConditionDetails().getShortDetails(), mPaxResponse.getTermsAndConditionDetails().isTnCDefaultChecked());
                }

                // Insurance counts as enabled only when the flag is set and the insurance data
                // list is non-empty.
                boolean isInsuranceEnable = false;
                if (mPaxResponse.insurance != null && mPaxResponse.insurance.IsInsurance && mPaxResponse.insurance.insuranceData != null && !mPaxResponse.insurance.insuranceData.isEmpty()) {
                    isInsuranceEnable = true;
                }

                // Countries with citizenship-based insurance always hide this list, even when the
                // response enables insurance.
                if (isInsuranceEnable && !App.getCountryFeatures().isCitizenShipBasedInsurance()) {
                    view.showInsuranceList(mPaxResponse);
                } else {
                    view.hideInsurance();
                }

                CoPassengerDataModel coPassengerDataModel = customerInfoScreenPresenter.coPassengerDataModel;
                List<BusCreteOrderRequest.Passenger> locallySavedPassengerDetails = coPassengerDataModel.getLocallySavedPassengerDetails();

                // Empty strings are the defaults sent to preFillContactsView when no source
                // supplies values.
                String primaryEmail = "", primaryMobile = "", areaCode = "";
                // a signed-in user without stored profile data gets no contact prefill
                boolean primaryDataMissing = false;
                if (AuthUtils.isUserSignedIn()) {
                    RBLoginResponse primaryPassengerData = Model.getPrimaryPassengerData();
                    if (primaryPassengerData == null) {
                        primaryDataMissing = true;
                    } else {

                        primaryEmail = primaryPassengerData.getPrimaryEmail();
                        primaryMobile = primaryPassengerData.getPrimaryMobile();
                        areaCode = primaryPassengerData.getPhCode();

                        // A profile without an email gets the save-email checkbox, whose choice
                        // can later lead to updateProfileEmailId.
                        if (TextUtils.isEmpty(primaryEmail)) {
                            view.inflateSaveEmailCheckBox();
                        }
                    }

                } else if (locallySavedPassengerDetails != null && !locallySavedPassengerDetails.isEmpty() && locallySavedPassengerDetails.get(0) != null && locallySavedPassengerDetails.get(0).getPaxList() != null) {
                    // For guests the first saved passenger's map supplies email, mobile and area
                    // code under keys "5", "6" and "1000"; a missing key gives null, which is
                    // passed on unchanged.
                    BusCreteOrderRequest.Passenger passenger = locallySavedPassengerDetails.get(0);
                    primaryEmail = passenger.getPaxList().get(String.valueOf(5));
                    primaryMobile = passenger.getPaxList().get(String.valueOf(6));
                    areaCode = passenger.getPaxList().get("1000");
                }
                // Unless a signed-in profile is missing, the first locally saved passenger is
                // prefilled as well, and the contacts view is always filled after it.
                if (!primaryDataMissing) {
                    if (locallySavedPassengerDetails != null && !locallySavedPassengerDetails.isEmpty() && locallySavedPassengerDetails.get(0) != null) {
                        view.prefilPrimaryPassengerInfo(locallySavedPassengerDetails.get(0));
                    }
                    view.preFillContactsView(primaryEmail, primaryMobile, areaCode);
                }

                // Add-ons need the feature flag, a non-empty add-on terms URL and a non-empty
                // add-on detail list in the response, all at once.
                boolean isAddOnEnabledWithTnc = MemCache.getFeatureConfig().isAddOnEnabled() && MemCache.getURLConfig().getAddOnTermsUrl() != null && !MemCache.getURLConfig().getAddOnTermsUrl().isEmpty() && mPaxResponse.getAddOnDetails() != null && mPaxResponse.getAddOnDetails().getDetail() != null && !mPaxResponse.getAddOnDetails().getDetail().isEmpty();
                if (isAddOnEnabledWithTnc) {
                    view.inflateAddOnDetails(mPaxResponse.getAddOnDetails());
                }

                NetworkCallBack<List<BusCreteOrderRequest.Passenger>> coPassengerCallBack = new NetworkCallBack<List<BusCreteOrderRequest.Passenger>>() {
                    // The start time is taken when this callback is built, just before
                    // getCoPassengersData, so finishTime is the time to the reply.
                    private final long start = System.currentTimeMillis();

                    @Override
                    public void onSuccess(List<BusCreteOrderRequest.Passenger> passengers) {
                        long finishTime = System.currentTimeMillis() - start;
                        view.enableCOtravellers();
                        // Signed-in users get co-travellers prefilled only if the reply came
                        // within 5000 ms; a reply after 6200 ms enables the section but leaves it
                        // empty. Guests are always prefilled.
                        if (AuthUtils.isUserSignedIn()) {
                            if (finishTime < 5000) {
                                view.preFillCoTravellers(passengers);
                            }
                        } else {
                            view.preFillCoTravellers(passengers);
                        }
                    }

                    @Override
                    public void onError(NetworkError err) {

                    }

                    @Override
                    public void onNoInternet() {

                    }
                };
                coPassengerDataModel.getCoPassengersData(coPassengerCallBack);
                // The promotion message is shown only when the view's promotion has the show flag
                // and a non-empty message; in every other case it is hidden.
                if (view.getGenericPromotion() != null
                        && view.getGenericPromotion().getCustInfo() != null
                        && view.getGenericPromotion().getCustInfo().getShow()
                        && view.getGenericPromotion().getCustInfo().getMessage() != null
                        && !view.getGenericPromotion().getCustInfo().getMessage().isEmpty()) {
                    view.showGenericPromotionMsg(view.getGenericPromotion().getCustInfo().getMessage());

                } else {
                    view.hideGenericPromotionMsg();
                }
                if (view.isFlexiOperator()) {
                    view.showFlexiOperatorCard();
                } else {
                    view.hideFlexiOperatorCard();
                }
                // The scan stops at the first passenger attribute with id 69; if one is found,
                // meal types are fetched next.
                boolean isMealCategoryAvailableInMpax = false;
                if (mPaxResponse.getPassengerInfo() != null && !mPaxResponse.getPassengerInfo().isEmpty()) {
                    for (MpaxInfo info : mPaxResponse.getPassengerInfo()) {
                        if (info.getId() == Integer.parseInt("69")) {
                            isMealCategoryAvailableInMpax = true;
                            break;
                        }
                    }
                }

                if (isMealCategoryAvailableInMpax) {
                    customerInfoScreenPresenter.getMealTypeDetails();
                }
            }
        }
    }

    /**
     * Only hides the progress bar and sends nothing else to the view.
     */
    public void onMPaxError() {
        view.hideProgressBar();
    }

    @Override
    public void savePassengerData(List<BusCreteOrderRequest.Passenger> passengerList, ArrayList<Value> multiplePrimaryPaxData) {
        // Both the co-passenger list and the extra primary passenger values go to the data model
        // in one call.
        coPassengerDataModel.addOrUpDateCoPassengerData(passengerList, multiplePrimaryPaxData);
    }

    @Override
    public void updateProfileEmailId(String emailId, String areaCode) {
        UpdateUserProfileRequest updateUserProfileRequest = new UpdateUserProfileRequest();
        updateUserProfileRequest.setEmailId(emailId);
        // Every "+" is removed, so "+65" becomes "65" and is parsed as 65; an empty or non-numeric
        // code makes Integer.valueOf throw NumberFormatException before any request is sent.
        areaCode = !areaCode.contains("+") ? areaCode : areaCode.replace("+", "");
        updateUserProfileRequest.setPhoneCode(Integer.valueOf(areaCode));
        Disposable disposable = profileManager.updateUserEmailAddress(updateUserProfileRequest, false).subscribeWith(new RBNetworkCallSingleObserver<Object>() {

            @Override
            public void onCallSuccess(Object object) {
                // On success the new email is written to the auth store and to the saved primary
                // passenger data, so later prefills use it. Network errors and lack of internet
                // are ignored.
                AuthUtils.setEmail(emailId);
                RBLoginResponse primaryPassengerData = Model.getPrimaryPassengerData();
                primaryPassengerData.setPrimaryEmail(emailId);
                Model.savePrimaryPassengerData(primaryPassengerData);
            }


            @Override
            public void onNetworkError(NetworkErrorType networkError) {
            }

            @Override
            public void onNoInternet() {
            }
        });
        // Tracked so that cancelRequest can dispose the subscription along with the others.
        disposables.add(disposable);
    }

    /**
     * Holds the seat selection network manager, injected through the app component extended with
     * SeatLayoutModule; checkSeatStatus reads the field directly.
     */
    public static class SeatAvailabilityCheck {

        @Inject
        SeatSelectionNetworkManager seatSelectionNetworkManager;

        public SeatAvailabilityCheck() {
            App.getAppComponent().plus(new SeatLayoutModule()).inject(this);
        }
    }
}
