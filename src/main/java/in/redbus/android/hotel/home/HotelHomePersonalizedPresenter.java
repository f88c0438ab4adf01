/*
 * Drives the hotel home screen: it loads shared home-page content (destinations, deals, carousel,
 * messaging tiles) and running offers, then picks one layout and tells the view which section goes
 * in which slot. For signed-in users it makes two more network calls, for personalization and
 * upcoming bookings, and rendering waits until all four results are held in fields. Signed-out
 * users are served from bookings and resume data kept in local SnappyDB storage. The layout
 * chosen, in order of preference, is a resumable hotel booking, an upcoming hotel stay, an
 * upcoming bus trip (with hotel suggestions when available), or a generic offer tile. Click
 * handlers then reuse the chosen booking fields to start checkout, a hotel search, a voucher
 * request or a phone dial, and every request is added to one disposable set so it can be
 * cancelled.
 */
package in.redbus.android.hotel.home;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.snappydb.SnappydbException;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.common.NetworkCallSingleObserver;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.hotel.HomePageStatics;
import in.redbus.android.data.objects.hotel.HotelCustomerMeta;
import com.lorralin.core.entities.common.mytrips.BPDetails;
import in.redbus.android.data.objects.mytrips.ticketDetails.BusBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.HotelBooking;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.hotel.custinfo.CustomerInformationActivity;
import in.redbus.android.hotel.custinfo.view.HotelCustomerInfoActivity;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.home.di.HotelHomeSubModule;
import in.redbus.android.hotel.model.CrossSellModel;
import in.redbus.android.hotel.model.CrossSellPushDetail;
import in.redbus.android.hotel.model.RoomsInputDetail;
import in.redbus.android.hotel.model.personalization.HotelRunningOffers;
import in.redbus.android.hotel.model.personalization.UserHotelPersonalizedDetail;
import in.redbus.android.hotel.model.personalization.UserPersonalizationUpcomingBooking;
import in.redbus.android.hotel.model.voucherdetail.BookingDetails;
import in.redbus.android.hotel.model.voucherdetail.ConfirmBookingData;
import in.redbus.android.hotel.model.voucherdetail.Data;
import in.redbus.android.hotel.model.voucherdetail.HotelBookingDTO;
import in.redbus.android.hotel.model.voucherdetail.HotelVoucherDetail;
import in.redbus.android.hotel.model.voucherdetail.LineItem;
import in.redbus.android.hotel.network.manager.HotelHomeNetworkManager;
import in.redbus.android.hotel.srp.HotelsListActivity;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.auth.login.LoginAsDialog;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.persistance.RecentHotels;
import in.redbus.android.persistance.ResumeHotelBookingData;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds screen state between asynchronous callbacks. The view passed in is cast to Fragment for
 * activity access, strings and activity starts, so it must be a Fragment.
 */
@EvdezoInclude
public class HotelHomePersonalizedPresenter implements HotelHomePersonalizedInterface.Presenter {

    /**
     * Request code passed with startActivityForResult when the login screen is opened from
     * onSignInClicked.
     */
    public static final int REQ_CODE_LOGIN = 1001;
    /**
     * Slot positions passed to the view's attach methods; each layout method decides which section
     * (offers, recent hotels, trending destinations, cross-sell) goes in which slot.
     */
    public static final int VIEW_INDEX_ONE = 1;
    public static final int VIEW_INDEX_TWO = 2;
    public static final int VIEW_INDEX_THREE = 3;
    public static final int VIEW_INDEX_FOUR = 4;
    /**
     * Static, so a positive config value applied by one presenter's constructor stays in effect
     * for later instances; without one it keeps 7 * 1000 = 7000. Passed as the timeout to every
     * request except the cross-sell and booking-details calls.
     */
    private static long personalizationTimeout = 7 * 1000;  // default timeout
    private final HotelHomePersonalizedInterface.View view;
    private final int defaultIndex = 0;
    private final int fallbackIndex = 1;
    /**
     * Filled by the inject call in the constructor; every fetch method depends on it being set.
     */
    @Inject
    HotelHomeNetworkManager networkManager;
    /**
     * Bus trip shown in the upcoming-bus layout; read later by loadCrossSellHotels and
     * onViewAllHotelClicked.
     */
    private JourneyFeatureData busJourney;
    /**
     * Hotel booking shown in the upcoming-hotel layout; onPrintVoucherClicked and
     * onCallHotelClicked read its first line item.
     */
    private HotelVoucherDetail bookingVoucher;
    private List<HomePageStatics.Data.Destinations> trendingDestinations;
    private List<HomePageStatics.Data.TopHotelDeals> topHotelDeals;
    /**
     * Set only on the first successful statics response, so later reloads keep the first carousel.
     */
    private List<HomePageStatics.Data.Carousel> carousel;
    /**
     * Messaging tiles by position: 0 is the bus message for users without hotel bookings, 1 the
     * bus message for other users, 2 the tile for signed-in users, 3 and 4 the upper and lower
     * texts for signed-out users.
     */
    private List<String> messagingTiles;
    /**
     * Cache of cross-sell hotels for loadCrossSellHotels; once filled, later calls reuse it
     * instead of sending a new request.
     */
    private CrossSellModel crossSellModel;
    /**
     * Null means the personalization response is still pending; loadHotelHomeScreenData resets it
     * and its callbacks fill it, with an empty object on any failure.
     */
    private UserHotelPersonalizedDetail personalizedDetail;
    private UserPersonalizationUpcomingBooking upcomingBooking;
    /**
     * Together with messagingTiles, null until fetchDataFromNetwork succeeds; both act as the gate
     * for either render path.
     */
    private HotelRunningOffers runningOffers;
    private ResumeHotelBookingData resumeBookingData;

    /**
     * Every request subscription is added here so cancelRequest can stop callbacks that are still
     * pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public HotelHomePersonalizedPresenter(HotelHomePersonalizedInterface.View view) {
        this.view = view;
        // Injection must run before any fetch so networkManager is set.
        App.getAppComponent().plus(new HotelHomeSubModule()).inject(this);
        // Only a positive configured timeout replaces the current value; e.g. 0 or a missing
        // config keeps 7000.
        if (MemCache.getAppConfig() != null && MemCache.getAppConfig().getHotelPersonalizationApiTimeOut() > 0)
            personalizationTimeout = MemCache.getAppConfig().getHotelPersonalizationApiTimeOut();
    }

    /**
     * Sends the personalization and upcoming-bookings requests in parallel. Each callback, on
     * success or failure, fills its own field and calls showPersonalizedContent, so whichever
     * response comes second (once statics and offers are also in) triggers the render.
     */
    private void fetchUserPersonalization() {
        HotelCustomerMeta requestBody = new HotelCustomerMeta();
        // The request body carries a map of installed-app flags, serialized to JSON with Gson.
        requestBody.setAppsInstalled(Utils.getMapOfInstalledAppsFlag(App.getContext(), true));
        Gson gson = new Gson();
        String json = gson.toJson(requestBody);

        disposables.add(networkManager.getUserPersonalization(json, personalizationTimeout).subscribeWith(new NetworkCallSingleObserver<UserHotelPersonalizedDetail>() {
            @Override
            public void onCallSuccess(UserHotelPersonalizedDetail userHotelPersonalizedDetail) {
                // A response is kept only when it reports success; otherwise an empty object is
                // stored so the render gate is not blocked.
                if (userHotelPersonalizedDetail != null && userHotelPersonalizedDetail.getSuccess()) {
                    personalizedDetail = userHotelPersonalizedDetail;
                } else {
                    personalizedDetail = createEmptyPersonalizedDetail();
                }
                showPersonalizedContent();
            }

            @Override
            public void onNetworkError(NetworkErrorType error) {
                // Failure still fills the field, letting the screen fall back to the
                // non-personalized layout instead of staying on the progress view.
                personalizedDetail = createEmptyPersonalizedDetail();
                showPersonalizedContent();
            }

            @Override
            public void onNoInternet() {
                personalizedDetail = createEmptyPersonalizedDetail();
                showPersonalizedContent();
            }
        }));

        // Upcoming bookings are fetched with the same timeout and the same empty-object fallback
        // as the personalization call.
        disposables.add(networkManager.getUpcomingBookings(personalizationTimeout).subscribeWith(new NetworkCallSingleObserver<UserPersonalizationUpcomingBooking>() {
            @Override
            public void onCallSuccess(UserPersonalizationUpcomingBooking hotelUpcomingBooking) {
                if (hotelUpcomingBooking != null && hotelUpcomingBooking.getSuccess()) {
                    upcomingBooking = hotelUpcomingBooking;
                } else {
                    upcomingBooking = createEmptyUpcomingBooking();
                }
                showPersonalizedContent();
            }

            @Override
            public void onNetworkError(NetworkErrorType error) {
                upcomingBooking = createEmptyUpcomingBooking();
                showPersonalizedContent();
            }

            @Override
            public void onNoInternet() {
                upcomingBooking = createEmptyUpcomingBooking();
                showPersonalizedContent();
            }
        }));

    }

    //empty object for fallback mechanism
    private UserHotelPersonalizedDetail createEmptyPersonalizedDetail() {
        // Non-null placeholder so showPersonalizedContent can pass its null checks after a failed
        // call.
        return new UserHotelPersonalizedDetail();
    }

    //empty object for fallback mechanism
    private UserPersonalizationUpcomingBooking createEmptyUpcomingBooking() {
        return new UserPersonalizationUpcomingBooking();
    }

    /**
     * Called from up to four callbacks, which is why it is synchronized; it does nothing until
     * personalization, upcoming bookings, messaging tiles and running offers are all non-null.
     * Layout priority is resume booking, then upcoming hotel, then upcoming bus, then the
     * non-personalized view.
     */
    synchronized private void showPersonalizedContent() {
        if (personalizedDetail != null && upcomingBooking != null &&
                messagingTiles != null && runningOffers != null) {

            // Switch from the progress view to content before filling the chosen layout.
            view.showParentLayout();
            view.hideProgressLayout();
            view.hideErrorLayout();

            //Resume hotel booking layout after locally storing previous booking data
            if (personalizedDetail.getData() != null &&
                    personalizedDetail.getData().getmResumeBookingData() != null) {

                // Resume data from the server is converted to the local resume format, which
                // onBookNowClicked later reads.
                resumeBookingData = HotelUtils.toResumeBookingData(personalizedDetail
                        .getData().getmResumeBookingData());
                showResumeBookingView();

            } else if (upcomingBooking.getData() != null) {
                //Upcoming booked hotel's layout
                if (upcomingBooking.getData().getmUpcomingHotelBooking() != null) {
                    // The upcoming hotel booking is converted to voucher form so print and call
                    // handlers can use it.
                    bookingVoucher = HotelUtils.toHotelVoucherDetail(upcomingBooking.getData()
                            .getmUpcomingHotelBooking());
                    showUpcomingHotelView();

                    //upcoming bus journey layout
                } else if (upcomingBooking.getData().getmUpcomingBusTrip() != null) {
                    // Stored in the field so onViewAllHotelClicked can build a hotel search from
                    // this trip.
                    busJourney = HotelUtils.toJourneyFeatureData(upcomingBooking.getData()
                            .getmUpcomingBusTrip());

                    // Users flagged as new hotel users get tile 0, others tile 1; a tile list too
                    // short gives an empty message. E.g. a returning user with one tile gets "".
                    if (personalizedDetail.getData() != null && personalizedDetail
                            .getData().getmUserType() != null &&
                            personalizedDetail.getData().getmUserType().getIsNewHotelUser()) {
                        if (messagingTiles != null && messagingTiles.size() > 0) {
                            showUpcomingBusView(messagingTiles.get(0));
                        } else {
                            showUpcomingBusView("");
                        }
                    } else {
                        if (messagingTiles != null && messagingTiles.size() > 1) {
                            showUpcomingBusView(messagingTiles.get(1));
                        } else {
                            showUpcomingBusView("");
                        }
                    }
                    // Recommended hotels from this response are shown directly in slot 1 with no
                    // separate cross-sell request; the local variable shadows the field, so the
                    // cache used by loadCrossSellHotels is untouched.
                    if (upcomingBooking.getData().getmRecommendedHotels() != null &&
                            !upcomingBooking.getData().getmRecommendedHotels().isEmpty()) {
                        CrossSellModel crossSellModel = HotelUtils.toCrossSellModel(
                                upcomingBooking.getData().getmRecommendedHotels());
                        view.attachCrossSellHotels(busJourney, crossSellModel, 1);
                    }
                } else {
                    // Upcoming-bookings data exists but holds neither a hotel nor a bus trip.
                    showNonPersonalizedView();
                }
            } else {
                showNonPersonalizedView();
            }
        }
    }

    /**
     * Resume layout: offers in slot 2 when any exist, recent hotels in slot 3 when any exist, and
     * trending destinations in slot 4, or in slot 3 to fill the gap when no recent hotels were
     * attached.
     */
    private void showResumeBookingView() {
        view.showResumeBookingData(resumeBookingData);
        if (runningOffers.getData() != null && !runningOffers.getData().isEmpty()) {
            view.attachTopOffers(runningOffers, VIEW_INDEX_TWO);
        }
        if (attachRecentHotelsView(VIEW_INDEX_THREE)) {
            view.attachTrendingDestination(VIEW_INDEX_FOUR);
        } else {
            view.attachTrendingDestination(VIEW_INDEX_THREE);
        }
        view.showResumeBookingLayout();
    }

    /**
     * Generic layout. Signed-in users get tile 2 as the upper text and no lower text; signed-out
     * users get tiles 3 and 4. A missing or empty tile becomes "", e.g. a signed-out user with
     * four tiles gets tile 3 above and "" below.
     */
    private void showNonPersonalizedView() {
        String upperText, lowerText;
        if (AuthUtils.isUserSignedIn()) {
            upperText = (messagingTiles != null && messagingTiles.size() > 2 &&
                    messagingTiles.get(2) != null && !messagingTiles.get(2).isEmpty()) ?
                    messagingTiles.get(2) : "";
            lowerText = "";
        } else {
            upperText = (messagingTiles != null && messagingTiles.size() > 3 &&
                    messagingTiles.get(3) != null && !messagingTiles.get(3).isEmpty()) ?
                    messagingTiles.get(3) : "";
            lowerText = (messagingTiles != null && messagingTiles.size() > 4 &&
                    messagingTiles.get(4) != null &&
                    !messagingTiles.get(4).isEmpty()) ? messagingTiles.get(4) : "";
        }

        view.showFirstTimeOfferTile(AuthUtils.isUserSignedIn(), upperText, lowerText);
        if (AuthUtils.isUserSignedIn()) {
            view.hideSignInButton();
        } else {
            view.showSignInButton();
        }
        // Recent hotels take slot 1 when present and trending moves to slot 3; otherwise trending
        // takes slot 1.
        if (attachRecentHotelsView(VIEW_INDEX_ONE)) {
            view.attachTrendingDestination(VIEW_INDEX_THREE);
        } else {
            view.attachTrendingDestination(VIEW_INDEX_ONE);
        }
        if (runningOffers.getData() != null && !runningOffers.getData().isEmpty()) {
            view.attachTopOffers(runningOffers, VIEW_INDEX_TWO);
        }
    }

    /**
     * Upcoming-hotel layout: offers in slot 2, trending in slot 3 and recent hotels in slot 4;
     * whether recent hotels were attached does not matter here.
     */
    private void showUpcomingHotelView() {
        view.showHotelBookingDetail(bookingVoucher);
        view.showUpcomingHotelBookingLayout();
        if (runningOffers.getData() != null && !runningOffers.getData().isEmpty()) {
            view.attachTopOffers(runningOffers, VIEW_INDEX_TWO);
        }
        view.attachTrendingDestination(VIEW_INDEX_THREE);
        attachRecentHotelsView(VIEW_INDEX_FOUR);
    }

    /**
     * Upcoming-bus layout with the given message: offers in slot 2, recent hotels in slot 3,
     * trending in slot 4.
     */
    private void showUpcomingBusView(String msg) {
        view.showBusBookingDetail(busJourney, msg);
        view.showUpcomingBusBookingLayout();
        if (runningOffers.getData() != null && !runningOffers.getData().isEmpty()) {
            view.attachTopOffers(runningOffers, VIEW_INDEX_TWO);
        }
        attachRecentHotelsView(VIEW_INDEX_THREE);
        view.attachTrendingDestination(VIEW_INDEX_FOUR);
    }

    /**
     * Signed-out counterpart of showPersonalizedContent, built from local storage. It returns
     * early until both statics and offers have arrived, so it is called from
     * loadHotelHomeScreenData and from both callbacks in fetchDataFromNetwork.
     */
    private void loadLocalBookings() {
        if (messagingTiles == null || runningOffers == null) return;

        view.showParentLayout();
        view.hideProgressLayout();
        view.hideErrorLayout();

        //Resume hotel booking layout
        resumeBookingData = SnappyDbHelper.getSnappyDbHelper()
                .getResumeHotelBookingData(((Fragment) view).getActivity());
        // Resume data whose travel date check fails is removed from storage so it is not offered
        // again, and the screen falls through to local bookings.
        if (resumeBookingData != null && resumeBookingData
                .getHotelInputData().getDateOfJourneyData() != null &&
                !HotelUtils.isValidDateOfJourney(resumeBookingData.getHotelInputData()
                        .getDateOfJourneyData())) {
            SnappyDbHelper.getSnappyDbHelper().clearResumeHotelBookingData(((Fragment) view).getActivity());
            resumeBookingData = null;
        }
        if (resumeBookingData != null) {

            showResumeBookingView();
        } else {
            //Upcoming hotel's or bus layout
            List<MyBooking> localBookingsList = SnappyDbHelper.getSnappyDbHelper()
                    .getLocalBookings(((Fragment) view).getActivity());
            // Removes bookings from other countries in place before the emptiness check.
            filterTripsByCountry(localBookingsList, App.getAppCountryISO());
            if (localBookingsList != null && !localBookingsList.isEmpty()) {

                // Sorted ascending by journey date, so the first entry is the earliest trip; e.g.
                // dates 200 and 100 put the booking with 100 first.
                sortBookingsByDate(localBookingsList);
                MyBooking booking = localBookingsList.get(0);
                if (booking.getBookingType() == MyBooking.BOOKING_TYPE.HOTEL) {

                    // A stored voucher for this booking id is preferred; without one, a minimal
                    // voucher is built from the booking summary.
                    bookingVoucher = SnappyDbHelper.getSnappyDbHelper().getHotelVoucherDetail(((Fragment) view).getActivity(),
                            booking.getId());
                    if (bookingVoucher == null) {
                        bookingVoucher = new HotelVoucherDetail();
                        fillVoucherFromBooking(bookingVoucher, (HotelBooking) booking);
                    }
                    showUpcomingHotelView();

                } else if (booking.getBookingType() == MyBooking.BOOKING_TYPE.BUS) {
                    // Reset before the read so a thrown SnappydbException leaves it null and the
                    // fallback below runs.
                    busJourney = null;
                    try {
                        busJourney = SnappyDbHelper.getSnappyDbHelper().getJourneyFeatureData1(
                                ((Fragment) view).getActivity(), booking.getId());
                    } catch (SnappydbException ex) {

                    }
                    // Only a stored journey leads to the cross-sell request; the journey built
                    // from the booking summary has no destination id, which loadCrossSellHotels
                    // requires.
                    if (busJourney == null) {
                        busJourney = new JourneyFeatureData();
                        fillBusJourneyFromBooking(busJourney, (BusBooking) booking);
                    } else {

                        loadCrossSellHotels(VIEW_INDEX_ONE);
                    }
                    // Users with any local hotel booking get tile 1, others tile 0, matching the
                    // new-user split on the signed-in path.
                    if (hasLocalHotelBookings()) {
                        if (messagingTiles != null && messagingTiles.size() > 1 &&
                                messagingTiles.get(1) != null && !messagingTiles.get(1).isEmpty()) {
                            showUpcomingBusView(messagingTiles.get(1));
                        } else {
                            showUpcomingBusView("");
                        }

                    } else {
                        if (messagingTiles != null && messagingTiles.size() > 0 &&
                                messagingTiles.get(0) != null && !messagingTiles.get(0).isEmpty()) {
                            showUpcomingBusView(messagingTiles.get(0));
                        } else {
                            showUpcomingBusView("");
                        }
                    }
                }
            } else {

                showNonPersonalizedView();
            }
        }
    }

    /**
     * Entry point for a full (re)load: resets the layouts, shows progress and clears both
     * personalization fields so the render waits for fresh responses. Statics and offers are
     * fetched only while either is still missing; once both are held, a signed-out reload renders
     * at once from local storage.
     */
    @Override
    public void loadHotelHomeScreenData() {

        view.resetPersonalizedLayouts();
        view.resetLayouts();
        view.hideParentLayout();
        view.showProgressLayout();
        personalizedDetail = null;
        upcomingBooking = null;
        view.hideErrorLayout();
        if (messagingTiles == null || runningOffers == null) {
            fetchDataFromNetwork();
        }
        // Signed-in users wait on the network; signed-out users go straight to local storage,
        // which does nothing until statics and offers are present.
        if (AuthUtils.isUserSignedIn()) {
            fetchUserPersonalization();
        } else {
            loadLocalBookings();
        }

    }

    @Override
    public List<HomePageStatics.Data.Destinations> getmTrendingDestinations() {
        // Null until the statics request succeeds; holds only active entries, sorted by priority.
        return trendingDestinations;
    }

    public List<HomePageStatics.Data.TopHotelDeals> getmTopHotelsDeals() {
        return topHotelDeals;
    }

    public List<HomePageStatics.Data.Carousel> getmCrousal() {
        return carousel;
    }

    /**
     * Fetches running offers and home-page statics in parallel. Each success continues into the
     * render path for the current sign-in state, which waits until the other result is also
     * present; any failure of either call cancels every pending request and shows the error
     * layout.
     */
    @Override
    public void fetchDataFromNetwork() {

        disposables.add(networkManager.getRunningOffers(personalizationTimeout).subscribeWith(new NetworkCallSingleObserver<HotelRunningOffers>() {
            @Override
            public void onCallSuccess(HotelRunningOffers hotelRunningOffers) {
                // An offers response that does not report success is handled like a network
                // failure.
                if (hotelRunningOffers != null && hotelRunningOffers.isSuccess()) {
                    runningOffers = hotelRunningOffers;
                    if (AuthUtils.isUserSignedIn()) {
                        showPersonalizedContent();
                    } else {
                        loadLocalBookings();
                    }
                } else {
                    // Clearing all requests stops the other pending calls, including
                    // personalization, from rendering over the error layout.
                    cancelRequest();
                    view.hideProgressLayout();
                    view.showErrorLayout();
                }
            }

            @Override
            public void onNetworkError(NetworkErrorType error) {
                cancelRequest();
                view.hideProgressLayout();
                view.showErrorLayout();
            }

            @Override
            public void onNoInternet() {
                cancelRequest();
                view.hideProgressLayout();
                view.showErrorLayout();
            }
        }));

        disposables.add(networkManager.getHomePageStatics(personalizationTimeout).subscribeWith(new NetworkCallSingleObserver<HomePageStatics>() {
            @Override
            public void onCallSuccess(HomePageStatics homePageStatics) {
                // Only active items are kept, ordered by ascending priority.
                trendingDestinations = filterAndSortActive(homePageStatics.getData().getDestinations());
                topHotelDeals = filterAndSortActive(homePageStatics.getData().getTopHotelDeals());
                // The carousel is sent to the view only the first time; later successful responses
                // do not replace it.
                if (carousel == null) {
                    carousel = filterAndSortActive(homePageStatics.getData().getCarousel());
                    view.showHotelPromos(carousel);
                }
                messagingTiles = homePageStatics.getData().getMessaging();

                view.onTrendingDestinationReceived(trendingDestinations);
                view.onHotelDealsTListSuccess(topHotelDeals);
                if (AuthUtils.isUserSignedIn()) {
                    showPersonalizedContent();
                } else {
                    loadLocalBookings();
                }
            }

            @Override
            public void onNetworkError(NetworkErrorType error) {
                cancelRequest();
                view.hideProgressLayout();
                view.showErrorLayout();
            }

            @Override
            public void onNoInternet() {
                cancelRequest();
                view.hideProgressLayout();
                view.showErrorLayout();
            }
        }));
    }

    /*
    Filter inactive data and sort it according to priority
     */
    private <T> List<T> filterAndSortActive(List<T> list) {
        List<T> result = new ArrayList<>();

        for (T item : list) {
            if (item instanceof HomePageStatics.Data.Destinations) {
                if (((HomePageStatics.Data.Destinations) item).isIsActive()) {
                    result.add(item);
                }
            } else if (item instanceof HomePageStatics.Data.TopHotelDeals) {
                if (((HomePageStatics.Data.TopHotelDeals) item).isIsActive()) {
                    result.add(item);
                }
            } else if (item instanceof HomePageStatics.Data.Carousel) {
                if (((HomePageStatics.Data.Carousel) item).isActive()) {
                    result.add(item);
                }
            }
        }

        Collections.sort(result, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                int priority = 0;
                if (o1 instanceof HomePageStatics.Data.Destinations) {
                    priority = Integer.compare(((HomePageStatics.Data.Destinations) o1).getPriority(),
                            ((HomePageStatics.Data.Destinations) o2).getPriority());
                } else if (o1 instanceof HomePageStatics.Data.TopHotelDeals) {
                    priority = Integer.compare(((HomePageStatics.Data.TopHotelDeals) o1).getPriority(),
                            ((HomePageStatics.Data.TopHotelDeals) o2).getPriority());
                } else if (o1 instanceof HomePageStatics.Data.Carousel) {
                    priority = Integer.compare(((HomePageStatics.Data.Carousel) o1).getPriority(),
                            ((HomePageStatics.Data.Carousel) o2).getPriority());
                }
                return priority;
            }
        });
        return result;
    }

    /**
     * Looks for a hotel-type entry in pending bookings, confirmed bookings and stored hotel
     * bookings, in that order, and returns true at the first one found.
     */
    private boolean hasLocalHotelBookings() {
        List<MyBooking> pendingHotelBookings = SnappyDbHelper.getSnappyDbHelper()
                .getAllPendingBookings(((Fragment) view).getActivity());
        List<MyBooking> confirmedHotelBookings = null;
        try {
            // If reading confirmed bookings throws, the list stays null and that source is
            // skipped.
            confirmedHotelBookings = SnappyDbHelper.getSnappyDbHelper().getAllConfirmedBookings(((Fragment) view).getActivity());
        } catch (SnappydbException ex) {
            ex.printStackTrace();
        }
        List<HotelBooking> hotelBooking = SnappyDbHelper.getSnappyDbHelper()
                .getHotelBookings(((Fragment) view).getActivity());

        // Scanning all available bookings
        if (pendingHotelBookings != null && !pendingHotelBookings.isEmpty()) {
            for (MyBooking myBooking : pendingHotelBookings) {
                if (myBooking.getBookingType() == MyBooking.BOOKING_TYPE.HOTEL) {
                    return true;
                }
            }
        }
        if (confirmedHotelBookings != null && !confirmedHotelBookings.isEmpty()) {
            for (MyBooking myBooking : confirmedHotelBookings) {
                if (myBooking.getBookingType() == MyBooking.BOOKING_TYPE.HOTEL) {
                    return true;
                }
            }
        }
        if (hotelBooking != null && !hotelBooking.isEmpty()) {
            for (MyBooking myBooking : hotelBooking) {
                if (myBooking.getBookingType() == MyBooking.BOOKING_TYPE.HOTEL) {
                    return true;
                }
            }
        }

        return false;
    }

    /*
    get list of recent hotels and show it to user
     */
    private boolean attachRecentHotelsView(int index) {
        if (AuthUtils.isUserSignedIn()) {
            if (personalizedDetail.getData() != null &&
                    personalizedDetail.getData().getmRecentViewData() != null &&
                    !personalizedDetail.getData().getmRecentViewData().isEmpty()) {
                RecentHotels recentHotels = HotelUtils.toRecentHotels(
                        personalizedDetail
                                .getData().getmRecentViewData());
                view.attachRecentHotels(recentHotels, index);
                return true;
            }
        } else {
            RecentHotels recentHotels = SnappyDbHelper.getSnappyDbHelper()
                    .getRecentHotels(((Fragment) view).getActivity());
            if (recentHotels != null && recentHotels.getRecentHotels() != null &&
                    !recentHotels.getRecentHotels().isEmpty()) {
                view.attachRecentHotels(recentHotels, index);
                return true;
            }
        }
        return false;
    }

    /**
     * Requests hotel suggestions for the bus destination and attaches them at the given slot.
     * Nothing happens without a non-empty destination id. Each parameter starts with a default
     * that the journey overrides when it has a value.
     */
    private void loadCrossSellHotels(int index) {
        if (busJourney != null && busJourney.getDestinationId() != null &&
                !busJourney.getDestinationId().isEmpty()) {

            String destId = "";
            String fareAMount = "";
            String tripDurationHr = "3";
            // Holds the AC-bus flag as the text "true" or "false", defaulting to "false".
            String travelsName = "false";
            String dpId = "";
            String rating = "3.5";
            String srcLat = "0", srcLong = "0";
            if (busJourney.getDestinationId() != null) {
                destId = busJourney.getDestinationId();
            }
            // The fare is sent only when positive; otherwise it stays empty.
            if (busJourney.getTicketFare() != null && busJourney.getTicketFare().getAmount() > 0) {
                fareAMount = String.valueOf(busJourney.getTicketFare().getAmount());
            }
            if (busJourney.getTravelDuration() != null && !busJourney.getTravelDuration().isEmpty()) {
                tripDurationHr = busJourney.getTravelDuration();
            }
            if (busJourney.getBusType() != null && !busJourney.getBusType().isEmpty()) {
                travelsName = String.valueOf(HotelUtils.isAcBus(busJourney.getBusType()));
            }
            if (busJourney.getDPDetails() != null && busJourney.getDPDetails().getId() != null) {
                dpId = busJourney.getDPDetails().getId();
            }
            if (busJourney.getDPDetails() != null && busJourney.getDPDetails().getLatLong() != null
                    && !busJourney.getDPDetails().getLatLong().isEmpty()) {
                // Accepts only text with exactly two comma-separated parts, e.g. "12.9,77.6" gives
                // latitude "12.9" and longitude "77.6"; any other shape keeps both at "0".
                String[] latLong = busJourney.getDPDetails().getLatLong().split(",");
                if (latLong != null && latLong.length == 2) {
                    srcLat = latLong[0];
                    srcLong = latLong[1];
                }
            }

            // A non-empty cross-sell result is cached and reused on later calls; empty results and
            // failures attach nothing.
            if (crossSellModel == null) {
                disposables.add(networkManager.getCrossSellHotels(destId, fareAMount, tripDurationHr, travelsName, rating, dpId, srcLat, srcLong).subscribeWith(new NetworkCallSingleObserver<CrossSellModel>() {
                    @Override
                    public void onCallSuccess(CrossSellModel resData) {
                        if (resData != null && resData.getHotelRecommendedModelList() != null &&
                                !resData.getHotelRecommendedModelList().isEmpty()) {
                            crossSellModel = resData;
                            view.attachCrossSellHotels(busJourney, resData, index);
                        }
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType error) {

                    }

                    @Override
                    public void onNoInternet() {

                    }
                }));
            } else {
                view.attachCrossSellHotels(busJourney, crossSellModel, index);
            }
        }
    }

    /**
     * Builds the smallest voucher chain (line item, data, booking DTO, confirm data, booking
     * details) from a local hotel booking, so the booking id sits where onPrintVoucherClicked
     * looks for it.
     */
    private void fillVoucherFromBooking(HotelVoucherDetail voucher,
                                        HotelBooking booking) {
        LineItem lineItem = new LineItem();
        Data data = new Data();
        BookingDetails bDetail = new BookingDetails();
        HotelBookingDTO bookingDTO = new HotelBookingDTO();
        // Check-in and check-out are stored as yyyy-MM-dd text.
        bookingDTO.setCkIn(DateUtils.getFormattedDate(booking.getCheckInDate(), "yyyy-MM-dd"));
        bookingDTO.setCkOut(DateUtils.getFormattedDate(booking.getCheckOutDate(), "yyyy-MM-dd"));
        bookingDTO.setCtNm(booking.getHotelCityName());
        ConfirmBookingData confirmData = new ConfirmBookingData();
        confirmData.setRedBusBookingId(booking.getId());
        bDetail.setHotelName(booking.getHotelName());
        // The room count is set only for non-empty text; Integer.parseInt throws
        // NumberFormatException on non-numeric text.
        if (booking.getNoOfRooms() != null && !booking.getNoOfRooms().isEmpty()) {
            bookingDTO.setNR(Integer.parseInt(booking.getNoOfRooms()));
        }
        confirmData.setBookingDetails(bDetail);
        bookingDTO.setConfirmBookingData(confirmData);
        data.setHotelBookingDTO(bookingDTO);
        lineItem.setData(data);
        voucher.getLineItems().add(lineItem);
    }

    /**
     * Copies source, destination, boarding location, travels name and the booking id (as ticket
     * number) into a journey; no destination id is set.
     */
    private void fillBusJourneyFromBooking(JourneyFeatureData journey,
                                           BusBooking booking) {
        BPDetails bDetail = new BPDetails();
        journey.setBPDetails(bDetail);
        journey.setSource(booking.getSource());
        journey.setDestination(booking.getDestination());
        bDetail.setLocation(booking.getBpLocation());
        journey.setTravelsName(booking.getTravelsName());
        journey.setTicketNo(booking.getId());
    }

    @Override
    public void cancelRequest() {
        // Clearing disposes every tracked request but keeps the composite usable, so requests
        // added later run normally.
        if (!disposables.isDisposed()) {
            disposables.clear();
        }
    }

    /**
     * Opens the login screen with login type "hotel"; the result returns to the fragment under
     * REQ_CODE_LOGIN.
     */
    @Override
    public void onSignInClicked() {
        Intent intent = new Intent(((Fragment) view).getActivity(), LoginAsDialog.class);
        intent.putExtra("login_type", "hotel");
        ((Fragment) view).startActivityForResult(intent, REQ_CODE_LOGIN);
    }

    @Override
    public void onSuccessfulLogin() {
        // Reloads the whole screen only once the user is signed in, so the personalized path is
        // taken.
        if (AuthUtils.isUserSignedIn()) {
            view.hideSignInButton();
            loadHotelHomeScreenData();
        }
    }

    /**
     * Resumes checkout only when all five parts of the resume data are present. They are copied
     * into the HotelDataStore singleton, which the customer-info screen reads; an app-config flag
     * picks which of the two customer-info screens opens.
     */
    @Override
    public void onBookNowClicked() {
        if (resumeBookingData != null && resumeBookingData.getHotelDetailNewModel() != null && resumeBookingData.getHotelFareDetailModel() != null
                && resumeBookingData.getHotelInputData() != null && resumeBookingData.getSelectedRoomDetail() != null) {
            HotelDataStore.getInstance().setSelectedRoomDetail(resumeBookingData.getSelectedRoomDetail());
            HotelDataStore.getInstance().setHotelDetailNewModel(resumeBookingData.getHotelDetailNewModel());
            HotelDataStore.getInstance().setHotelFareDetailModel(resumeBookingData.getHotelFareDetailModel());
            HotelDataStore.getInstance().setHotelInputData(resumeBookingData.getHotelInputData());
            HotelDataStore.getInstance().setIbiboPartner(resumeBookingData.getSelectedRoomDetail().getIbp());
            Intent intent;
            if (MemCache.getAppConfig().isHotelCustomerInfoABEnabled()) {
                intent = new Intent(((Fragment) view).getActivity(), HotelCustomerInfoActivity.class);
            } else {
                intent = new Intent(((Fragment) view).getActivity(), CustomerInformationActivity.class);
            }
            // The offer code comes from the push detail's tin when the booking came from a
            // cross-sell push and that detail exists; otherwise the selected room's offer code is
            // used.
            if (resumeBookingData.getHotelInputData().isFromCrossSellPush()) {
                CrossSellPushDetail pushDetail = resumeBookingData.getHotelInputData().getCrossSellPushDetail();
                if (pushDetail != null) {
                    intent.putExtra("pre_offer_code", pushDetail.tin);
                } else {
                    intent.putExtra("pre_offer_code", resumeBookingData.getSelectedRoomDetail().getRb_ofc());
                }
            } else {
                intent.putExtra("pre_offer_code", resumeBookingData.getSelectedRoomDetail().getRb_ofc());
                // Sent only in this branch, where the flag is always false.
                intent.putExtra("is_from_cross_sell_push", resumeBookingData.getHotelInputData().isFromCrossSellPush());
            }
            // The room's discount amount is sent on both branches.
            intent.putExtra("pre_offer_amt", resumeBookingData.getSelectedRoomDetail().getRb_disc());
            ((Fragment) view).startActivity(intent);
            ((Fragment) view).getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        //sending analytics data
        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendResumeBookingBookNowEvent();
    }

    /**
     * Starts a hotel search in the given city for one night beginning the day after the bus
     * journey, with rooms sized from the number of seats. Does nothing when no bus journey is
     * held.
     */
    @Override
    public void onViewAllHotelClicked(String cityId) {
        if (busJourney != null) {
            CrossSellPushDetail crossSellPushDetail = HotelUtils.getInstance().getCrossSellPushDetail(busJourney, cityId);
            String destination = busJourney.getDestination();
            DateOfJourneyData checkInCheckOut = new DateOfJourneyData();
            // 1000 * 60 * 60 * 24 = 86,400,000 ms, one day; it fits in an int before being added
            // to the long, e.g. journey time T gives check-in T + 86,400,000 and check-out T +
            // 172,800,000.
            long checkIn = busJourney.getJourneyDateObject().getTime() + (1000 * 60 * 60 * 24);
            checkInCheckOut.setCheckInCheckOut(checkIn, checkIn + (1000 * 60 * 60 * 24));
            ArrayList<RoomsInputDetail> roomsInputDetails = new ArrayList<>();
            // The seat count is parsed with Integer.parseInt and converted into room entries by
            // HotelUtils.
            HotelUtils.getInstance().fillRoomsInputDetail(Integer.parseInt(busJourney.getNoofSeats()), roomsInputDetails);
            HotelInputData inputData = new HotelInputData(destination, roomsInputDetails, checkInCheckOut);
            inputData.setCityId(cityId);
            inputData.setCrossSellPushDetail(crossSellPushDetail);
            inputData.setFromCrossSellPush(true);
            HotelDataStore.getInstance().setHotelInputData(inputData);
            Intent hotelListIntent = new Intent(((Fragment) view).getActivity(), HotelsListActivity.class);
            ((Fragment) view).startActivity(hotelListIntent);
        }
    }

    /**
     * Sends analytics, then asks the server for the booking details by the booking id in the first
     * line item; the toast is shown before the request starts and a successful response needs no
     * handling. Without a network, only the no-internet toast is shown.
     */
    @Override
    public void onPrintVoucherClicked() {
        //Analytics event dispatching for upcoming hotel booking
        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendPrintVoucherEvent();

        // Send SMS on registered SMS/email
        if (bookingVoucher != null && bookingVoucher.getLineItems() != null
                && !bookingVoucher.getLineItems().isEmpty() && bookingVoucher.getLineItems().get(0)
                .getData() != null && bookingVoucher.getLineItems().get(0).getData().
                        getHotelBookingDTO() != null && bookingVoucher.getLineItems().get(0)
                .getData().getHotelBookingDTO().getConfirmBookingData() != null) {
            String bookingId = bookingVoucher.getLineItems().get(0).getData()
                    .getHotelBookingDTO().getConfirmBookingData().getRedBusBookingId();
            if (bookingId != null && !bookingId.isEmpty()) {
                // This check casts the view to HotelPersonalizedHomeFragment, so the view must be
                // that class.
                if (Utils.isNetworkAvailable(((HotelPersonalizedHomeFragment) view)
                        .getActivity())) {
                    view.showToast(((Fragment) view).getString(R.string.text_registered_sms_email));
                    disposables.add(networkManager.getBookingDetails(bookingId).subscribeWith(new NetworkCallSingleObserver<HotelVoucherDetail>() {
                        @Override
                        public void onCallSuccess(HotelVoucherDetail hotelVoucherDetail) {
                        }

                        @Override
                        public void onNetworkError(NetworkErrorType error) {
                            view.showToast(error.getErrorMessageOrDeafult(App.getContext()));
                        }

                        @Override
                        public void onNoInternet() {
                            view.showToast(((Fragment) view).getString(R.string.no_internet));
                        }
                    }));
                } else {
                    view.showToast(((Fragment) view).getString(R.string.no_internet));
                }
            }
        }
    }

    /**
     * Dials the hotel only when the first line item carries a non-empty phone number; the
     * analytics event is sent either way.
     */
    @Override
    public void onCallHotelClicked() {
        String hotelNumber = null;
        if (bookingVoucher != null && bookingVoucher.getLineItems() != null
                && !bookingVoucher.getLineItems().isEmpty()) {
            hotelNumber = bookingVoucher.getLineItems().get(0).getData().
                    getHotelBookingDTO().getConfirmBookingData().getBookingDetails()
                    .getPhone();
            if (hotelNumber != null && !hotelNumber.isEmpty()) {
                dialPhone(hotelNumber);
            }
        }
        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendCallHotelEvent();
    }

    @Override
    public void onRedSupportClicked() {
        // Dials a fixed support number and records the event.
        dialPhone("01234567890");
        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendRedSupportEvent();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
     */
    private void dialPhone(String hotelNumber) {
        Intent intent = new Intent(android.content.Intent.ACTION_DIAL,
                Uri.parse("tel:" + hotelNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ((Fragment) view).startActivity(intent);
    }

    /**
     * Sorts in place, ascending by journey date; equal dates compare as 0, so their order is kept
     * by the stable sort.
     */
    private void sortBookingsByDate(List<MyBooking> bookings) {
        Collections.sort(bookings, new Comparator() {
            @Override
            public int compare(Object lhss, Object rhss) {
                MyBooking lhs = (MyBooking) lhss;
                MyBooking rhs = (MyBooking) rhss;
                return compareByJourneyDate(lhs, rhs);
            }

            public int compareByJourneyDate(MyBooking b1, MyBooking b2) {
                if (b1.getDateOfJourney() != b2.getDateOfJourney()) {
                    return (b1.getDateOfJourney() < b2.getDateOfJourney() ? -1 : 1);
                }
                return 0;
            }

        });
    }

    /**
     * Removes, in place, bookings whose country differs from the given one, ignoring case; null
     * bookings and bookings without a country are kept. E.g. countries XX, YY, XX filtered by "xx"
     * leave the two XX bookings. Null or empty lists are left as they are.
     */
    public void filterTripsByCountry(List<MyBooking> bookings, String country) {
        if (bookings == null || bookings.isEmpty()) return;
        for (int i = 0; i < bookings.size(); i++) {
            if (bookings.get(i) != null && bookings.get(i).getCountry() != null &&
                    !bookings.get(i).getCountry().equalsIgnoreCase(country)) {
                bookings.remove(i);
                // stay on the same index, the next booking has shifted into it
                i--;
            }
        }
    }
}
