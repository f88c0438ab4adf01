/*
 * Drives the bus home screen: it fetches promotions, offers, alert cards, time slots, user flags
 * and card preferences, then hands the results to the view or stores them in shared data stores.
 * Each network call runs on the io scheduler and reports back on the Android main thread through
 * an RBNetworkCallSingleObserver, which routes each result to success, no-internet or
 * network-error handling. Every subscription goes into one CompositeDisposable, so a single
 * cancelRequest stops them all. Cached cards become either a sorted list of active cards or a
 * prefilled booking request. A saved session can also be replayed up to the step it had reached.
 */
package in.redbus.android.busBooking.home;

import android.location.Location;

import com.google.gson.Gson;
import com.lorralin.core.entities.common.BoardingPointData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.home.UrgencyData;
import com.lorralin.core.entities.common.resume.RbSessionModel;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta;
import com.lorralin.core.entities.srp.searchV3.SearchRequest;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.SearchRequestUrlParamsBuilder;
import com.lorralin.core.utils.location.RbLocation;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.home.busPersonalization.customviews.RestoreSessionView;
import in.redbus.android.busBooking.otbBooking.summary.OTBRequestParams;
import in.redbus.android.busBooking.resume.BusResumeSessionController;
import in.redbus.android.data.objects.GarvevoCohortResponse;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.BusOffersDataStore;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.IsNewUserAPIResponse;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.data.objects.PromotionItems;
import in.redbus.android.data.objects.personalisation.PersonalizedBusPreference;
import in.redbus.android.data.objects.personalisation.PersonalizedBusPreferenceV2;
import in.redbus.android.data.objects.rbFb.cardService.Card;
import in.redbus.android.data.objects.rbFb.cardService.OTBBookingInfo;
import in.redbus.android.data.objects.rbnow.UserCityData;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.login.network.RbNetworkRxAdapter;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.persistance.AppMemCache;
import in.redbus.android.rbfirebase.RBFirebaseController;
import in.redbus.android.rbfirebase.RbFirebaseRepo;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the view and API manager passed in by the screen, so all view calls go back to that one
 * screen object.
 */
public class BusHomeFragmentPresenter implements BusHomeFragmentInterface.Presenter {

    public static final String KEY = "BUS_PREFERENCE";
    public final String TYPE = "FeatureConfig";
    /**
     * Set only while the offers request in fetchAllActiveOffers is in flight, so a second call
     * made before it returns does not start a duplicate request.
     */
    public boolean fetchInProgress = false;
    /**
     * Collects every subscription made here; after cancelRequest disposes it, RxJava disposes any
     * later add at once, so fetches made after that deliver nothing.
     */
    public final CompositeDisposable disposables;
    public BusHomeFragmentInterface.BusHomeView view;
    public final BusHomeApiManager apiManager;
    /**
     * Holds the last non-null promotion from fetchGenericPromotion and stays null until one
     * arrives.
     */
    public GenericPromotion genericPromotion;
    /**
     * One list reused by getActiveFireBaseCards on every call, which also makes
     * getActiveFireBaseCardCount report the size from the most recent call.
     */
    public ArrayList activeFireBaseCards;

    /**
     * Keeps the search and seat state that restoreSearchInitiated records and restoreSession
     * replays.
     */
    public final BusResumeSessionController resumeSessionController;

    public BusHomeFragmentPresenter(BusHomeFragmentInterface.BusHomeView view, BusHomeApiManager busHomeApiManager) {
        this.view = view;
        activeFireBaseCards = new ArrayList<Card>();
        this.apiManager = busHomeApiManager;
        disposables = new CompositeDisposable();
        resumeSessionController = new BusResumeSessionController();
    }

    /**
     * Sets only the API manager, disposables and resume controller; view and activeFireBaseCards
     * stay null with this constructor.
     */
    public BusHomeFragmentPresenter(BusHomeApiManager busHomeApiManager) {
        this.apiManager = busHomeApiManager;
        disposables = new CompositeDisposable();
        resumeSessionController = new BusResumeSessionController();
    }

    @Override
    public GenericPromotion getGenericPromotion() {
        return genericPromotion;
    }

    @Override
    public void cancelRequest() {

        // The isDisposed check makes a repeated cancel a no-op.
        if (!disposables.isDisposed())
            disposables.dispose();

    }

    @Override
    public void fetchGenericPromotion() {

        // The promotion is stored before it is shown, so getGenericPromotion returns the same
        // object the view displays; a null response or a failure leaves the old value and view
        // unchanged.
        Disposable disposable = RbNetworkRxAdapter.
                getResponseAsSingle(
                        apiManager.apiService.getPromotionData()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new RBNetworkCallSingleObserver<GenericPromotion>() {

                    @Override
                    public void onCallSuccess(GenericPromotion response) {

                        if (response != null) {
                            genericPromotion = response;
                            view.showGenericPromotion(response);
                        }
                    }

                    @Override
                    public void onNoInternet() {
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType error) {
                    }
                });

        disposables.add(disposable);

    }

    @Override
    public void fetchScratchCard() {

        // Shows the scratch card, then logs the home-page analytics event only if a promotion came
        // back; failures show nothing.
        Disposable disposable = apiManager.getScratchCardData().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new RBNetworkCallSingleObserver<GenericPromotion>() {
                    @Override
                    public void onCallSuccess(GenericPromotion response) {
                        if (response != null) {
                            view.showScratchCardPromotion(response);
                            RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendScratchCardHomePageEvent();
                        }
                    }

                    @Override
                    public void onNoInternet() {
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType error) {
                    }
                });

        disposables.add(disposable);

    }

    @Override
    public void fetchSlots(CityData source, CityData destination, DateOfJourneyData dateOfJourney) {
        // Builds a one-result search URL (limit 1) for the chosen route and date, formatted as
        // year-month-day.
        String requestUrlParams = new SearchRequestUrlParamsBuilder().
                setSourceId(source.getCityId()).
                setDestinationId(destination.getCityId()).
                setDojInYYYYMMDD(DateUtils.SDF_YYYY_MM_DD.format(dateOfJourney.getDate())).
                setSourceName(source.getName()).setLimit(1L).
                setDestinationName(destination.getName()).
                createSearchRequestUrlParams().getSearchRequestUrl(true, false);
        // Uses the default filters of a fresh SearchRequest, so no user filter narrows the slot
        // lookup.
        SearchRequest.Filters filter = new SearchRequest().getFilters();
        Disposable disposable = apiManager.getSearchResponse(requestUrlParams, filter).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new RBNetworkCallSingleObserver<SearchResponse>() {

                    @Override
                    public void onCallSuccess(SearchResponse response) {
                        // Every missing piece along the chain (meta, short-route flag, shuttle
                        // meta, slot list) and every failure ends in hideServiceTimeSlots, so a
                        // stale slot strip is never left visible.
                        if (response != null && response.getMeta() != null) {
                            if (response.getMeta().isShortRoute()) {
                                if (response.getMeta().getShortRouteShuttleMeta() != null) {
                                    if (response.getMeta().getShortRouteShuttleMeta().getShortRouteSlotInfoList() != null && !response.getMeta().getShortRouteShuttleMeta().getShortRouteSlotInfoList().isEmpty()) {
                                        ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList> shortRouteSlotInfoList = response.getMeta().getShortRouteShuttleMeta().getShortRouteSlotInfoList();
                                        // Removes slots with zero services in place on the
                                        // response list; the i-- keeps the index on the element
                                        // that moved into the freed spot. For counts [0,3,0,0]:
                                        // remove at 0 gives [3,0,0] and i goes back to 0; 3 is
                                        // kept; i=1 removes to [3,0]; i=1 removes again to [3],
                                        // leaving one slot to show.
                                        for (int i = 0; i < shortRouteSlotInfoList.size(); i++) {
                                            if (shortRouteSlotInfoList.get(i).getSlotServicesCount() == 0) {
                                                shortRouteSlotInfoList.remove(i);
                                                i--;
                                            }
                                        }
                                        if (shortRouteSlotInfoList.size() > 0) {
                                            view.showServiceTimeSlots(
                                                    response.getMeta().getTotalCount(),
                                                    shortRouteSlotInfoList,
                                                    response.getMeta().getSrcType(),
                                                    response.getMeta().getDstType());
                                        } else
                                            view.hideServiceTimeSlots();
                                    } else
                                        view.hideServiceTimeSlots();
                                } else
                                    view.hideServiceTimeSlots();
                            } else
                                view.hideServiceTimeSlots();
                        } else
                            view.hideServiceTimeSlots();
                    }

                    @Override
                    public void onNoInternet() {
                        view.hideServiceTimeSlots();
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType error) {
                        view.hideServiceTimeSlots();
                    }
                });

        disposables.add(disposable);
    }

    @Override
    public void fetchAllActiveOffers(final List<Offer> offers) {
        // Picks the source in order: offers passed in (which also refresh the shared store), then
        // offers already in BusOffersDataStore, then a network fetch. Each source that yields
        // offers ends in showing them and sending impressions.
        if (offers != null && !offers.isEmpty()) {
            BusOffersDataStore.getInstance().setOffers(offers);
            ArrayList<Offer> newOffers = convertToOffers(offers);
            view.showOffersOnHome(newOffers);
            sendOfferImpressions(newOffers);
        } else if (!fetchInProgress) {
            List<Offer> cachedOffers = BusOffersDataStore.getInstance().getOffers();

            if (cachedOffers != null && cachedOffers.size() > 0) {
                ArrayList<Offer> newOffers = convertToOffers(cachedOffers);
                sendOfferImpressions(newOffers);
                view.showOffersOnHome(newOffers);
            } else {
                // Set before subscribing so that a call arriving while the request is pending
                // falls through all branches and does nothing.
                fetchInProgress = true;
                HashMap<String, String> map = new HashMap<>();
                map.put("applyResponseCacheTime", "3600");
                Disposable disposable = apiManager.getAllOffersAvailableCurrently(map).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribeWith(new RBNetworkCallSingleObserver<List<Offer>>() {

                            @Override
                            public void onCallSuccess(List<Offer> response) {
                                // On success the list is cached in the store first, so later calls
                                // with no offers take the cached branch instead of the network.
                                if (response != null) {
                                    BusOffersDataStore.getInstance().setOffers(response);
                                    ArrayList<Offer> newOffers = convertToOffers(response);
                                    view.showOffersOnHome(newOffers);
                                    fetchInProgress = false;
                                    sendOfferImpressions(newOffers);
                                }
                            }

                            @Override
                            public void onNoInternet() {
                                // Clearing the flag on failure lets the next call try the network
                                // again.
                                fetchInProgress = false;
                            }


                            @Override
                            public void onNetworkError(NetworkErrorType error) {
                                fetchInProgress = false;
                            }
                        });

                disposables.add(disposable);
            }
        }
    }

    /**
     * fetch emergency alert cards
     */
    @Override
    public void fetchAllEmergencyAlertCards(final String cardType, final String title) {
        // Cached alert cards are reused without a request; the cardType filter is only sent when
        // the cache is empty, so a cached list from another type would still be shown.
        List<Offer> emergencyCards = BusOffersDataStore.getInstance().getEmergencyCardList();
        if (emergencyCards != null && emergencyCards.size() > 0) {
            ArrayList newOffers = convertToOffers(emergencyCards);
            view.showEmergencyCardTiles(newOffers, title);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("filterByType", cardType);
            Disposable disposable = RbNetworkRxAdapter.getResponseAsSingle(apiManager.apiService.getEmergencyCard(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new RBNetworkCallSingleObserver<List<Offer>>() {
                        @Override
                        public void onCallSuccess(List<Offer> response) {
                            if (response != null) {
                                // The response is stored before it is shown so later calls hit the
                                // cache; failures leave the view and cache untouched.
                                BusOffersDataStore.getInstance().setEmergencyCardList(response);
                                view.showEmergencyCardTiles(response, title);
                            }
                        }

                        @Override
                        public void onNetworkError(NetworkErrorType error) {

                        }

                        @Override
                        public void onNoInternet() {

                        }
                    });
            disposables.add(disposable);
        }
    }

    /**
     * Reports each offer with its zero-based place in the list under the list name "ActiveOffers";
     * for three offers the positions are 0, 1 and 2.
     */
    public final void sendOfferImpressions(List<Offer> offers) {
        try {
            ArrayList<PromotionItems> promotionItems = new ArrayList<>();
            int position = 0;
            for (Offer offer : offers) {
                promotionItems.add(new PromotionItems(offer.getIdOffer(), offer.getOfferCode(), "ActiveOffers", position));
                position++;
            }
            RBAnalyticsEventDispatcher.getInstance().getEnhancedEcomEvents().sendPromotionImpressions(promotionItems);
        } catch (Exception e) {
            L.e("PromotionImpressions error", "" + e.getMessage());
        }
    }

    /**
     * Copies a raw list into a new typed list in the same order; an element that is not an Offer
     * throws ClassCastException, and an empty list gives an empty result.
     */
    public static ArrayList convertToOffers(List list) {

        ArrayList<Offer> newOffers = new ArrayList<Offer>();

        for (int i = 0; i < list.size(); i++) {
            newOffers.add((Offer) list.get(i));
        }

        return newOffers;
    }

    @Override
    public List<Card> fetchFireBaseCards() {
        // Returns the card list held in AppMemCache; callers such as getActiveFireBaseCards rely
        // on it being non-null.
        return AppMemCache.getFirebaseCards();
    }

    @Override
    public void onSeatSelectionFailure(String cardName, ErrorObject errorObject) {

        // The progress bar and message are shown for every failure; the card handling below only
        // runs when a card name is given.
        view.hideProgressBar();
        view.showSnackMessage(errorObject.getDetailedMessage());
        if (cardName != null) {
            // Error code 101 leaves the card alone; any other code updates the named card and
            // redraws the cards. A code that is not numeric makes parseInt throw
            // NumberFormatException.
            if (Integer.parseInt(errorObject.getCode()) != 101) {
                RBFirebaseController.updateCard(cardName);
                view.updateFireBaseCards();
            }
        }
    }

    /**
     * on firebase card offer selected
     */
    @Override
    public void onFireBaseCardSelected(String cardName, Card card) {
        // Builds a one-tap booking request from the card alone, with route, bus, boarding and
        // dropping points and one passenger, then opens the summary screen with it.
        OTBRequestParams otbRequestParams = new OTBRequestParams();
        otbRequestParams.setSource(new CityData(card.getSrcId(), card.getSrcName()));
        otbRequestParams.setDestination(new CityData(card.getDestId(), card.getDestName()));
        otbRequestParams.setDoj(card.getDoj());
        otbRequestParams.setCardName(card.getCardName());
        BusData busData = new BusData();
        busData.setTravelsName(card.getOpName());
        busData.setRouteId(card.getRouteId());
        busData.setOperatorId(card.getOpId());
        busData.setBusTravel(card.getBusType());
        busData.setMinfr(card.getNetFare());
        busData.setSrc(card.getSrcName());
        busData.setSourceId(card.getSrcId());
        busData.setDst(card.getDestName());
        busData.setDestinationId(card.getDestId());

        otbRequestParams.setBusData(busData);

        // Both the boarding point and the dropping point use BoardingPointData, with the card's
        // name copied into both name and vbpname; only the boarding point gets a time.
        BoardingPointData boardingPointData = new BoardingPointData();
        boardingPointData.setBoardingPointId(card.getBpId());
        boardingPointData.setName(card.getBpName());
        boardingPointData.setVbpname(card.getBpName());
        boardingPointData.setTimeInString(card.getBpTime());
        otbRequestParams.setBoardingPoint(boardingPointData);

        BoardingPointData droppointData = new BoardingPointData();
        droppointData.setBoardingPointId(card.getDpId());
        droppointData.setName(card.getDpName());
        droppointData.setVbpname(card.getDpName());
        otbRequestParams.setDroppingPoint(droppointData);

        // passenger details
        otbRequestParams.setmPax(RbFirebaseRepo.getRbFireBaseMPax());
        // A single passenger is created and flagged as primary and as having valid details, so the
        // summary screen treats the form as complete.
        ArrayList<BusCreteOrderRequest.Passenger> passengers = new ArrayList<>();
        passengers.add(new BusCreteOrderRequest.Passenger());
        passengers.get(0).setIsPrimaryPassenger(true);
        HashMap<String, String> pax = new HashMap<>();
        // The map keys come from the mPax map set just above, looked up by field name; the stored
        // customer booking info supplies the values.
        HashMap<String, String> paxConstant = otbRequestParams.getmPax(); // constant value
        OTBBookingInfo OTBBookingInfo = RbFirebaseRepo.getCustInfo().getBookingInfo();
        pax.put(paxConstant.get("name"), OTBBookingInfo.getName());
        pax.put(paxConstant.get("age"), OTBBookingInfo.getAge());
        // A null, blank or "0" gender fills the male field with "Male"; any other number fills the
        // female field, so "1" gives "Female". A non-numeric gender makes parseInt throw.
        if (OTBBookingInfo.getGender() == null ||
                OTBBookingInfo.getGender().trim().length() == 0 ||
                Integer.parseInt(OTBBookingInfo.getGender()) == 0) {
            pax.put(paxConstant.get("male"), "Male");
        } else {
            pax.put(paxConstant.get("female"), "Female");
        }
        pax.put(paxConstant.get("email"), OTBBookingInfo.getEmail());
        pax.put(paxConstant.get("mobileno"), OTBBookingInfo.getMobile());
        // The key "1000" is written directly rather than looked up in the mPax map like the other
        // fields.
        pax.put("1000", "+91");
        passengers.get(0).setDetailsValid(true);
        passengers.get(0).setPaxList(pax);

        otbRequestParams.setPassengers(passengers);

        view.showOTBSummaryScreen(card, otbRequestParams);
    }

    /**
     * remove the firebase selected card
     */
    @Override
    public void removeFireBaseCard(Card card) {
        // The network check runs before the null check, so offline callers see the no-internet
        // message even when card is null.
        if (!Utils.isNetworkAvailable(App.getContext())) {
            view.showSnackMessage(R.string.no_internet);
            return;
        }
        if (null == card) return;
        String cardName = card.getCardName();
        // Hides the card on the object itself before RBFirebaseController.updateCard stores the
        // change, then confirms and redraws.
        card.setShowCard(false);
        RBFirebaseController.updateCard(cardName);
        view.showSnackMessage(R.string.card_dismiss_message);
        view.updateFireBaseCards();
    }

    /**
     * collects the shown cards whose journey date has not passed; when the user's city is known,
     * cards starting from that city come first
     */
    @Override
    public ArrayList<Card> getActiveFireBaseCards(UserCityData userCityData) {
        // Requires a non-null list from fetchFireBaseCards, since size is read at once.
        List<Card> cardList = fetchFireBaseCards();
        L.d("$$FireBase$$", " card list " + cardList.size());
        // Clearing the shared list means a list returned by an earlier call is emptied and
        // refilled too.
        activeFireBaseCards.clear();
        if (cardList.size() > 0) {
            // First pass keeps shown cards whose journey date is not before the current moment;
            // with a known city only those whose source id equals that city are added, otherwise
            // all of them.
            for (Card card : cardList) {
                if (card.isShowCard()) {
                    //Active Only for Future Date.
                    if (!DateUtils.convertFbCardDateToRbFormat(card.getDoj()).getCalendar().before(Calendar.getInstance())) {
                        if (userCityData != null && userCityData.getCityData() != null) {
                            if (userCityData.getCityData().getCityId() == (card.getSrcId())) {
                                activeFireBaseCards.add(card);
                            }
                        } else {
                            activeFireBaseCards.add(card);
                        }
                    }
                }
            }
            // Second pass runs only when userCityData is non-null and appends the remaining
            // eligible cards not already added. With cards A (source 5), B (source 7) and C
            // (source 5) and city 5, the result is [A, C, B]. If the city data inside is null, the
            // first pass already took every card and this pass adds none.
            if (userCityData != null) {
                for (Card card : cardList) {
                    if (card.isShowCard()) {
                        //Active Only for Future Date.
                        if (!DateUtils.convertFbCardDateToRbFormat(card.getDoj()).getCalendar().before(Calendar.getInstance())) {
                            if (!activeFireBaseCards.contains(card)) {
                                activeFireBaseCards.add(card);
                            }
                        }
                    }
                }
            }
        }
        return activeFireBaseCards;
    }

    @Override
    public int getActiveFireBaseCardCount() {
        return activeFireBaseCards.size();
    }

    /**
     * check whether the user is new or existing
     */
    @Override
    public void checkIfNewUser() {
        // Null phone, country code or email become empty strings so the request map never carries
        // nulls; isTxn is always sent as true.
        String mobileNo = AuthUtils.getPhoneNumber() != null ? AuthUtils.getPhoneNumber() : "";
        String countryCode = App.getDefaultCountryPhoneCode() != null ? App.getDefaultCountryPhoneCode() : "";
        String email = AuthUtils.getEmail() != null ? AuthUtils.getEmail() : "";
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("mobileno", mobileNo);
        postParams.put("phonecode", countryCode);
        postParams.put("emailid", email);
        postParams.put("isTxn", true);
        Disposable disposable = RbNetworkRxAdapter.getResponseAsSingle(
                apiManager.apiService.checkIfNewUser(postParams)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new RBNetworkCallSingleObserver<IsNewUserAPIResponse>() {
                    @Override
                    public void onCallSuccess(IsNewUserAPIResponse isNewUserAPIResponse) {
                        // Success stores the server's new-user and region flags with true as the
                        // last argument, along with region name and language.
                        SharedPreferenceManager.setIsNewUserMap(isNewUserAPIResponse.getIsUserNew(), isNewUserAPIResponse.isRegionEnabled(), true);
                        SharedPreferenceManager.setNewUserRegionData(isNewUserAPIResponse.getRegionName(), isNewUserAPIResponse.getRegionLanguage());
                    }

                    @Override
                    public void onNoInternet() {
                        // On failure the previously stored isNewUser value is kept, with false for
                        // both other flags; this needs getIsNewUserMap to return a map.
                        SharedPreferenceManager.setIsNewUserMap(SharedPreferenceManager.getIsNewUserMap().get("isNewUser"), false, false);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType error) {
                        SharedPreferenceManager.setIsNewUserMap(SharedPreferenceManager.getIsNewUserMap().get("isNewUser"), false, false);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void getGarvevoCohortData() {
        Disposable disposable = RbNetworkRxAdapter
                .getResponseAsSingle(apiManager.apiService.getGarvevoCohortData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<GarvevoCohortResponse>() {
                    @Override
                    public void onCallSuccess(GarvevoCohortResponse garvevoCohortResponse) {
                        // The response is stored on success and set to null on any failure, so a
                        // cohort value from an earlier call does not stay in the store.
                        BookingDataStore.getInstance().setGarvevoCohortResponse(garvevoCohortResponse);
                    }

                    @Override
                    public void onNoInternet() {
                        BookingDataStore.getInstance().setGarvevoCohortResponse(null);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType error) {
                        BookingDataStore.getInstance().setGarvevoCohortResponse(null);
                    }
                });

        disposables.add(disposable);

    }

    @Override
    public void getUrgencyInfo(List<UrgencyData> urgencyDataList, CityData source, CityData destination, DateOfJourneyData dateOfJourney) {
        L.d("getUrgencyInfo");
        // Clears any urgency banner first, so when nothing matches the view is left with none.
        view.showUrgencyInfo(null);
        // With no journey date set, the current moment is used to test each entry's date range.
        Calendar doj = dateOfJourney.getCalendar() == null ? Calendar.getInstance() : dateOfJourney.getCalendar();

        if (urgencyDataList != null && urgencyDataList.size() > 0) {
            if (source != null && destination != null) {
                UrgencyData defaultUrgencyData = null;
                // Entries are checked in list order and only when doj falls within their from–to
                // range. The first entry whose source and destination ids equal the chosen cities
                // is shown at once and ends the search. Otherwise the last in-range entry marked
                // default is kept and shown after the loop. For route 10→20, entries [default,
                // 10→20] show the second; [default A, default B] show B.
                for (UrgencyData urgencyData : urgencyDataList) {
                    L.d("EM", "source = " + source.getCityId() + ", dest = " + destination.getCityId() + " | source = " + urgencyData.getSourceId() + " dest = " + urgencyData.getDestinationId());
                    L.d("EM", "source = " + source.getName() + ", dest = " + destination.getName() + " | source = " + urgencyData.getSourceName() + " dest = " + urgencyData.getDestinationName());
                    String fromDate = urgencyData.getFromDate();
                    String toDate = urgencyData.getToDate();
                    if (DateUtils.isCalendarWithInRange(DateUtils.getCalendarFromDateString(fromDate), DateUtils.getCalendarFromDateString(toDate), doj)) {
                        // The ids are parsed as longs, so a non-numeric id throws
                        // NumberFormatException.
                        if (urgencyData.getSourceId() != null && urgencyData.getDestinationId() != null &&
                                source.getCityId() == Long.parseLong(urgencyData.getSourceId()) &&
                                destination.getCityId() == Long.parseLong(urgencyData.getDestinationId())) {
                            L.d("EM", "found a match");
                            view.showUrgencyInfo(urgencyData);
                            return;
                        } else if (urgencyData.getDefault() != null && urgencyData.getDefault()) {
                            L.d("found a default match!");
                            defaultUrgencyData = urgencyData;
                        }
                    }
                }
                if (defaultUrgencyData != null)
                    view.showUrgencyInfo(defaultUrgencyData);
            }
        }
    }

    /**
     * Gives the bundled asset list; used as the offline fallback in getPreferenceOrder.
     */
    public List<PersonalizedBusPreference> getDataFromAvailSource() {
        return loadPreferencesFromAssets();
    }

    public static ArrayList<PersonalizedBusPreference> loadPreferencesFromAssets() {
        try {
            // Reads the whole bundled JSON file, sized by available(), into one buffer and decodes
            // it with the platform default charset.
            InputStream is = App.getContext().getAssets().open("common_bus_preference.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer);
            Gson gson = new Gson();

            // Parse the JSON string into a PersonalizedBusPreferenceV2 object using Gson
            PersonalizedBusPreferenceV2 preferenceResponse = gson.fromJson(json, PersonalizedBusPreferenceV2.class);

            // Access the list of preferences
            return new ArrayList<>(preferenceResponse.getAllBusPreference());

        } catch (IOException ex) {
            // Read failures are logged and return null, which callers pass straight to the view.
            L.e(ex);
            return null;
        }
    }

    @Override
    public void getPreferenceOrder(boolean isFirstTime) {
        long startTimeMillis = System.currentTimeMillis();
        // The flag is cleared before the request is made, so it stays cleared even if the request
        // fails.
        BookingDataStore.getInstance().setShouldHitPreferenceAPI(false);
        // A stale location is acceptable here; with none, latitude and longitude are sent as empty
        // strings rather than 0.
        Location location = RbLocation.getStaleLocation();
        double latitude = 0, longitude = 0;
        if (null != location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("latitude", null != location ? String.valueOf(latitude) : "");
        params.put("longitude", null != location ? String.valueOf(longitude) : "");

        Disposable disposable = apiManager.getBusPreference(params, isFirstTime, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<PersonalizedBusPreferenceV2>() {
                    @Override
                    public void onCallSuccess(PersonalizedBusPreferenceV2 response) {
                        if (response != null) {
                            // view is read into a local once and null-checked before each use.
                            BusHomeFragmentInterface.BusHomeView busHomeView = view;
                            // Only a successful, non-empty list is used: entries that are null or
                            // have card id 0 are dropped. The filtered list is then shown and
                            // saved for the network-error path. Anything else falls back to the
                            // bundled asset list.
                            if (response.getSuccess() && !response.getAllBusPreference().isEmpty()) {
                                ArrayList<PersonalizedBusPreference> result = new ArrayList<>();
                                if(!response.getAllBusPreference().isEmpty()){
                                    for(PersonalizedBusPreference preference : response.getAllBusPreference()){
                                        if(preference != null && preference.getCardId() != 0)
                                            result.add(preference);
                                    }
                                }
                                if (busHomeView != null) {
                                    busHomeView.inflatePersonalizedViews(result, isFirstTime);
                                }
                                SharedPreferenceManager.saveBusPreference(result);
                            } else {
                                if (busHomeView != null) {
                                    busHomeView.inflatePersonalizedViews(loadPreferencesFromAssets(), isFirstTime);
                                }
                            }
                            // The load time counts from the start of this method, so it includes
                            // request setup, and it is logged for both branches whenever the
                            // response is non-null.
                            long endTimeMillis = System.currentTimeMillis();
                            RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().getPersonalizedBusHomeScreenEvents()
                                    .sendPreferenceAPILoadTimeEvent(endTimeMillis - startTimeMillis);
                        }

                    }

                    @Override
                    public void onNoInternet() {
                        // With no internet the bundled asset list is shown.
                        BusHomeFragmentInterface.BusHomeView busHomeView = view;
                        if (busHomeView != null) {
                            busHomeView.inflatePersonalizedViews(getDataFromAvailSource(), isFirstTime);
                        }
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType error) {
                        // On a network error the last saved list is shown; if nothing was ever
                        // saved the view is left as it is.
                        List<PersonalizedBusPreference> preferenceList = SharedPreferenceManager.getBusPreference();
                        if (preferenceList == null || preferenceList.isEmpty()) return;
                        BusHomeFragmentInterface.BusHomeView busHomeView = view;
                        if (busHomeView != null) {
                            busHomeView.inflatePersonalizedViews(preferenceList, isFirstTime);
                        }
                    }
                });
        disposables.add(disposable);
    }
    @Override
    public void restoreSearchInitiated(CityData source, CityData destination, DateOfJourneyData doj) {
        // Records the search so the resume controller can save it for a later restoreSession.
        resumeSessionController.onSearchInitiated(source, destination, doj);
    }
    /**
     * Replays a saved session from SharedPreferenceManager up to the stage in sessState. Stage 0
     * is search, 1 is bus selected, 2 is seats, 3 is boarding and dropping points, and 4 goes
     * straight to payment with the saved orderId. Stages 1 to 3 repeat the earlier stages' setup
     * calls in the same order before their own step.
     */
    public void restoreSession() {
        try {
            BookingDataStore bookingDataStore = BookingDataStore.getInstance();
            RbSessionModel sessionData = SharedPreferenceManager.getSession();
            if (sessionData != null) {
                switch (sessionData.sessState) {
                    case 0:
                        resumeSessionController.setPropertiesForSearch(sessionData);
                        view.launchSearchScreen(bookingDataStore.getSourceCity(), bookingDataStore.getDestCity(), bookingDataStore.getDateOfJourneyData(), null);
                        break;

                    case 1:
                        resumeSessionController.setPropertiesForSearch(sessionData);
                        // Source and destination are read from BookingDataStore only after
                        // setPropertiesForSearch has run, matching the order used in the later
                        // stages.
                        resumeSessionController.setPropertiesForSeat(sessionData, bookingDataStore.getSourceCity(), bookingDataStore.getDestCity());
                        view.onRestoreSessionBusSelected(bookingDataStore.getSelectedBus());
                        break;

                    case 2:
                        resumeSessionController.setPropertiesForSearch(sessionData);
                        resumeSessionController.setPropertiesForSeat(sessionData, bookingDataStore.getSourceCity(), bookingDataStore.getDestCity());
                        ArrayList<SeatData> selectedSeats = resumeSessionController.setPropertiesForBpDp(sessionData, bookingDataStore.getSourceCity());
                        view.onRestoreSessionSeatSelected(bookingDataStore.getSeatLayoutDataV2(), selectedSeats, bookingDataStore.getSelectedBus());
                        break;

                    case 3:
                        resumeSessionController.setPropertiesForSearch(sessionData);
                        resumeSessionController.setPropertiesForSeat(sessionData, bookingDataStore.getSourceCity(), bookingDataStore.getDestCity());
                        // Unlike stage 2, the restored seats are written into BookingDataStore,
                        // since the boarding and dropping screen is opened without them being
                        // passed.
                        bookingDataStore.setSelectedSeats(resumeSessionController.setPropertiesForBpDp(sessionData, bookingDataStore.getSourceCity()));
                        BoardingPointData bp = resumeSessionController.getSelectedBoardingPoint(sessionData);
                        bookingDataStore.setBoardingPoint(bp);
                        // Without a boarding point the user gets a could-not-restore toast and no
                        // screen opens; the dropping point is only restored when the boarding
                        // point is.
                        if (bp == null) {
                            Utils.showToast(App.getContext(), App.getContext().getResources().getString(R.string.could_not_restore));
                        } else {
                            bookingDataStore.setDroppingPoint(resumeSessionController.getSelectedDroppingPoint(sessionData));
                            view.onRestoreSessionBpDpSelected();
                        }
                        break;

                    case 4:
                        view.onRestoreSessionLaunchPaymentScreen(sessionData.orderId);
                        break;

                    // An unknown stage opens nothing, yet the click event below is still sent with
                    // that state.
                    default:
                        break;
                }
                view.sendRestoreSessionClickEvent(sessionData.sessState);
            }

        } catch (Exception ex) {
            Utils.showToast(App.getContext(), App.getContext().getResources().getString(R.string.oops_something_went_wrong));
            RestoreSessionView.clearRestoreSession();
        }
        // The saved session and the controller state are cleared on every path, whether or not the
        // restore worked.
        RestoreSessionView.clearRestoreSession();
        resumeSessionController.clearSessionState();
    }
}
