/*
 * Drives the screen for one booked bus ticket. fetchJourneyDetails starts the journey download,
 * and the callback built in the constructor stores the result in journeyData. That callback then
 * builds the screen, saves the ticket, schedules reminders and starts side requests for obsolete
 * OTB cards, hotel cross-sell and bus feature metadata. computeJourneyDayFlags turns the boarding
 * time and travel duration into the day flags and timings that the getters and the cancel flow
 * read. Every Rx subscription goes into one CompositeDisposable, which cancelRequest disposes
 * together with the download. Methods that read journeyData need a successful download first.
 */
package in.redbus.android.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.entities.velrenia.BusFeatureMetaRequestBody;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.data.objects.mytrips.ticketDetails.DroppingPointAlarmResponse;
import in.redbus.android.network.DroppingPointAlarmAPI;
import in.redbus.android.App;
import in.redbus.android.FullScreenWebView;
import in.redbus.android.R;
import in.redbus.android.busBooking.velrenia.entities.VelreNiaItemState;
import in.redbus.android.busBooking.home.BusHomeApiManager;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.confirmation_screen.service.VelreNiaNetworkManager;
import in.redbus.android.confirmation_screen.service.model.GetOfferCategoryResponse;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.di.AppModule;
import in.redbus.android.di.providers.RepositoryProvider;
import in.redbus.android.hotel.model.CrossSellModel;
import in.redbus.android.hotel.network.HotelHomeService;
import in.redbus.android.hotel.network.manager.HotelHomeNetworkManager;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.mvp.interfaces.VelreNiaInterface;
import in.redbus.android.mvp.interfaces.ResendEmailContract;
import in.redbus.android.mvp.network.DownloadJourneyNetworkManager;
import in.redbus.android.mvp.network.IsCancellable;
import in.redbus.android.mvp.network.ResendEmailAndSMSInteractor;
import in.redbus.android.myBookings.LocalUgcPushHelper;
import in.redbus.android.persistance.AppMemCache;
import in.redbus.android.util.Constants;
import in.redbus.android.util.ET;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@Deprecated
public class VelreNiaPresenter implements VelreNiaInterface.Presenter {

    /**
     * Filled once in the constructor with the ten integers of t, in array order, boxed as Integer.
     */
    public final ArrayList codes;
    public final BusHomeApiManager busHomeApiManager;
    /**
     * Set by App.getAppComponent().inject(this) at the end of the constructor, so it is still null
     * while the constructor body runs; every use is in a later method or callback.
     */
    @Inject
    VelreNiaNetworkManager networkManager;
    public final Context context;
    public final VelreNiaInterface.View view;
    public final String ticketId;
    /**
     * Written by the download callback, including null for an empty result. handleCancelClick,
     * resendEmail, resendSMS, updateDropAlarm and isInCorrectCountry dereference it, so they throw
     * before a successful download.
     */
    public JourneyFeatureData journeyData;
    public final DownloadJourneyNetworkManager journeyDownloader;
    public final boolean isReturnJourney;
    /**
     * Holds the last message shown by the cancellability callback: either the fixed unknown-error
     * string or the server's detailed message.
     */
    public String errorMessage;
    /**
     * Both stay 0 until computeJourneyDayFlags parses the boarding time. timeToJourneyMillis turns
     * negative once boarding has passed.
     */
    public long timeToJourneyMillis = 0;
    public long journeyDurationMillis = 0;
    /**
     * Only ever set to true, by computeJourneyDayFlags; nothing in this class sets them back to
     * false.
     */
    public boolean dojToday;
    public boolean dojTomorrow;

    /**
     * Holds every Rx subscription this presenter starts. Under RxJava, anything added after
     * cancelRequest has disposed it is disposed at once, so requests started after cancel never
     * deliver.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();


    public VelreNiaPresenter(Context context, String ticket, boolean addToDb, boolean isReturnJourney, final VelreNiaInterface.View v, String source) {
        busHomeApiManager = RepositoryProvider.INSTANCE.provideBusHomeRepository(App.getAppComponent().provideBusRetrofit());
        this.context = context;
        this.view = v;
        this.ticketId = ticket;
        this.isReturnJourney = isReturnJourney;


        // Runs when the journey download finishes. It uses journeyDownloader, which is assigned at
        // the end of the constructor; the download starts no earlier than fetchJourneyDetails, so
        // the field is set by then.
        DownloadJourneyNetworkManager.DownloadJourneyDataCallback callback = new DownloadJourneyNetworkManager.DownloadJourneyDataCallback() {
            @Override
            public void onJourneyDownloaded(JourneyFeatureData journeyData) {
                // The field is set before the null check, so getJourneyFeatureData reports null
                // after an empty result. It is also set before sendBranchTicketEvents, because
                // buildAnalyticsParams reads the field and not this argument.
                VelreNiaPresenter.this.journeyData = journeyData;
                if (journeyData == null) {
                    FirebaseCrashlytics.getInstance().log("Journey crash:" + ticket);
                    return;
                }

                // Only first-leg tickets send analytics, clear obsolete OTB cards, offer feedback
                // and the resend options, and raise the hotel home refresh flag.
                if (!VelreNiaPresenter.this.isReturnJourney) {
                    try {
                        sendBranchTicketEvents(VelreNiaPresenter.this, journeyData);
                    } catch (Exception e) {
                        L.e(e);
                    }

                    // Runs only when OTB is enabled and at least one cached card exists. For
                    // source "122" and destination "130", the request goes to REMOVE_OBSOLETE_OTB
                    // + "/122/130".
                    if (MemCache.getFeatureConfig().isOTBEnabled() && AppMemCache.getFirebaseCards().size() > 0) {
                        String source = journeyData.getSourceId();
                        String destination = journeyData.getDestinationId();
                        String url = Constants.REMOVE_OBSOLETE_OTB + "/" + source + "/" + destination;
                        disposables.add(networkManager.removeObsoleteOtb(url).subscribeWith(new RemoveObsoleteOtbObserver()));
                    }

                    // Feedback here and the calendar event below are both skipped whenever the
                    // trip carries a scratch card component.
                    if (null == journeyData.getScratchCardComponent()) {
                        v.showFeedback();
                    }
                    if (MemCache.getFeatureConfig().isResendMessageLayoutEnabled()) {
                        v.showResendEmailSmsLayout(journeyData.getTicketNo(), journeyData.getMobileNo(), journeyData.getEmailId());
                    }

                    SharedPreferenceManager.setRefreshHotelHomeScreen(true);
                }

                // Non-return tickets are always stored and get their reminders scheduled. Return
                // tickets get this only when the caller passed addToDb.
                if (addToDb || (!VelreNiaPresenter.this.isReturnJourney)) {
                    journeyDownloader.addTicketToDB(journeyData);

                    if (MemCache.getFeatureConfig().isMMREnabled()) {
                        v.scheduleMMRNotification(journeyData);
                    }

                    if (MemCache.getFeatureConfig().isCrowdSourcingEnabled()) {
                        v.scheduleCrowdSourcing();
                    }

                    if (journeyData.getScratchCardComponent() == null)
                        v.checkPermissionAndCreateCalendarEvent(journeyData);

                    AppUtils.INSTANCE.getAppLanguage();
                    // The push is scheduled with the trip's country and the language code that the
                    // server configuration map gives for that country.
                    new LocalUgcPushHelper(context).scheduleUgcPush(journeyData, journeyData.getCountry(), Utils.getCountryLanguageCode(journeyData.getCountry(), App.getLocalNewServerConfigurationMap()));
                    // The message shows only when every link in the chain is non-null, show is
                    // true and the text is non-empty; any other case hides it.
                    if (v.getGenericPromotion() != null && v.getGenericPromotion().getConfirmation() != null && v.getGenericPromotion().getConfirmation().getShow() && v.getGenericPromotion().getConfirmation().getMessage() != null && !v.getGenericPromotion().getConfirmation().getMessage().isEmpty())
                        v.showGenericPromotionMsg(v.getGenericPromotion().getConfirmation().getMessage());
                    else
                        v.hideGenericPromotionMsg();


                }
                boolean showVelreNiaChat = false;
                // Chat shows when boarding is 0–2 hours away and arrival is still ahead. For
                // example, boarding in 90 minutes shows it, and boarding in 3 hours does not.
                if (journeyData.getBPDetails() != null && journeyData.getBPDetails().getDateTimeValue() != null && journeyData.getDPDetails() != null) {
                    long timeToBoardingMillis = Utils.getDate(journeyData.getBPDetails().getDateTimeValue()) - Calendar.getInstance().getTimeInMillis();
                    long diffTillArrival = Utils.getDate(journeyData.getDPDetails().getDateTimeValue()) - Calendar.getInstance().getTimeInMillis();
                    if (App.getCountryFeatures().isBusChatEnabled() && timeToBoardingMillis > 0 && timeToBoardingMillis <= TimeUnit.HOURS.toMillis(2) && diffTillArrival > 0)
                        showVelreNiaChat = true;

                }
                if (showVelreNiaChat)
                    v.showVelreNiaChat();
                // Return journeys always hide the promotion message, even if the block above
                // showed it. They ask for location only when the trip has GPS enabled.
                if (VelreNiaPresenter.this.isReturnJourney) {
                    v.hideGenericPromotionMsg();
                    if (journeyData.isGPSEnabled())
                        v.askLocationPermission();
                }

                if (VelreNiaPresenter.this.journeyData != null) {
                    // Hotels near the destination are requested only when the country has hotels
                    // and the trip is not a short route.
                    if (App.getCountryFeatures().isHotelsEnabled() && VelreNiaPresenter.this.journeyData != null && !VelreNiaPresenter.this.journeyData.isShortRouteFlow()) {
                        String id = VelreNiaPresenter.this.journeyData.getDestinationId();
                        String dpId = null;
                        if (VelreNiaPresenter.this.journeyData.getDPDetails() != null) {
                            dpId = VelreNiaPresenter.this.journeyData.getDPDetails().getId();
                        }
                        String dpLatLong = null, currentLoc = null, dpTime = null;
                        if (VelreNiaPresenter.this.journeyData.getDPDetails() != null && VelreNiaPresenter.this.journeyData.getDPDetails().getLatLong() != null && !VelreNiaPresenter.this.journeyData.getDPDetails().getLatLong().isEmpty()) {
                            dpLatLong = VelreNiaPresenter.this.journeyData.getDPDetails().getLatLong();
                            String[] latLongList = dpLatLong.split(",");
                            String lat = null, lng = null;
                            if (latLongList != null && latLongList.length == 2) {
                                lat = latLongList[0];
                                lng = latLongList[1];
                            }
                        }
                        if (VelreNiaPresenter.this.journeyData.getDPDetails() != null && !TextUtils.isEmpty(VelreNiaPresenter.this.journeyData.getDPDetails().getLocation())) {
                            currentLoc = VelreNiaPresenter.this.journeyData.getDPDetails().getLocation();
                        }


                        if (VelreNiaPresenter.this.journeyData.getDPDetails() != null && VelreNiaPresenter.this.journeyData.getDPDetails().getTimeIn24HrFormat() != null) {
                            dpTime = VelreNiaPresenter.this.journeyData.getDPDetails().getTimeIn24HrFormat();
                        }
                        // The hotels recommended at the destination (near the dropping point) fill the ticket's hotel list.
                        String[] dpPoint = dpLatLong != null ? dpLatLong.split(",") : new String[2];
                        JourneyFeatureData trip = VelreNiaPresenter.this.journeyData;
                        // The fare is sent as String.valueOf(float), so 450.0f becomes "450.0",
                        // and the AC flag is sent as "true" or "false". A dropping point of
                        // "1.5,2.5" sends latitude "1.5" and longitude "2.5". Without coordinates,
                        // both values are null. A value without a comma sends only its first part
                        // and a null longitude.
                        disposables.add(new HotelHomeNetworkManager(AppModule.provideHotelsRetrofit(App.getAppComponent().provideOkHttpClient(), AppModule.provideHotelsBaseUrl()).create(HotelHomeService.class))
                                .getCrossSellHotels(id, trip.getTicketFare() != null ? String.valueOf(trip.getTicketFare().getAmount()) : null, trip.getTravelDuration(),
                                        String.valueOf(trip.getBusType() != null && HotelUtils.isAcBus(trip.getBusType())), null, dpId, dpPoint[0], dpPoint.length > 1 ? dpPoint[1] : null)
                                .subscribeWith(new NetworkCallSingleObserver<CrossSellModel>() {
                                    // A null model creates no adapter. Errors and no internet are
                                    // ignored, so the hotel list is left unfilled.
                                    @Override public void onCallSuccess(CrossSellModel crossSellModel) { if (crossSellModel != null) v.createHotelRecommendedAdapter(crossSellModel); }
                                    @Override public void onNetworkError(NetworkErrorType networkErrorType) { }
                                    @Override public void onNoInternet() { }
                                }));

                    }

                    // Fills the day flags and timings that isDOJToday, isDOJTomorrow and the
                    // tracking getters return, before the ticket fragments are attached.
                    computeJourneyDayFlags(VelreNiaPresenter.this.journeyData);

                    VelreNiaInterface.View view = VelreNiaPresenter.this.view;
                    view.showButtonHolder();
                    view.attachBusDetailsFrag();
                    view.attachTicketDetailFragment();
                    view.attachTipsFragment(VelreNiaPresenter.this.journeyData);
                    view.setUpPnrAndFareLayout();
                    view.showAmbassadorCard();
                }

                boolean showImmigrationTips = false;
                // Matches "singapore" anywhere in the source or destination name, ignoring case.
                if (VelreNiaPresenter.this.journeyData != null && ((VelreNiaPresenter.this.journeyData.getDestination() != null && VelreNiaPresenter.this.journeyData.getDestination().toLowerCase().contains("singapore")) || (VelreNiaPresenter.this.journeyData.getSource() != null && VelreNiaPresenter.this.journeyData.getSource().toLowerCase().contains("singapore")))) {
                    showImmigrationTips = true;
                }
                if (showImmigrationTips) {
                    v.showImmigrationTips();
                }

                v.hideProgressBar();
                if (journeyData.operatorFeatures != null) {
                    BusFeatureMetaRequestBody body = new BusFeatureMetaRequestBody(1, journeyData.getOrderItemUUID(), journeyData.operatorFeatures);
                    // Runs only when the trip lists operator features. The call is subscribed on
                    // the io scheduler and observed on the main thread, because
                    // BusFeatureMetaObserver updates the view directly.
                    disposables.add(busHomeApiManager.getBusFeatureMeta(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BusFeatureMetaObserver(VelreNiaPresenter.this)));
                }
                if (journeyData.socialDistance != null)
                    v.showSocialDistance(new VelreNiaItemState.VelreNiaSocialDistanceItemState(journeyData.socialDistance.getTitle(), journeyData.socialDistance.getImageUrl(), journeyData.socialDistance.getDescription(), journeyData.socialDistance.getType(), null));
                // Skipped for both null and empty content.
                if (journeyData.dynamicMessageContent != null && !journeyData.dynamicMessageContent.isEmpty()) {
                    v.showDynamicMessageView(new VelreNiaItemState.VelreNiaMessageItemState(journeyData.dynamicMessageContent));
                }
            }

            @Override
            public void onNetworkNotAvailable(int requestCode) {
            }

            // A failed request and an error payload both show the invalid ticket message. No
            // internet leaves the progress bar visible.
            @Override
            public void onError(int requestCode) {
                String tin = App.getContext().getString(R.string.invalid_tin);

                view.showSnackMessage(tin);

                view.hideProgressBar();
            }

            @Override
            public void onDataErrorObject(int requestCode, Object data) {
                String tin = App.getContext().getString(R.string.invalid_tin);
                view.showSnackMessage(tin);
                view.hideProgressBar();
            }
        };
        // The downloader gets the same isReturnJourney flag. It is created after the callback it
        // reports to.
        journeyDownloader = new DownloadJourneyNetworkManager(ticket, callback, isReturnJourney);

        codes = new ArrayList();
        int[] t = {3804, 6470, 22, 3538, 8336, 95, 11018, 5483, 2617, 198};
        for (int i = 0; i < t.length; i++)
            codes.add(t[i]);

        // Injection comes last, so injected members are usable only once construction is done.
        App.getAppComponent().inject(this);
    }

    /**
     * Static, so it reaches the presenter through its argument. The seat count is parsed before
     * the first event, so a non-numeric seat count or a missing fare is logged and sends no event
     * at all. An exception from buildAnalyticsParams is logged after both events have gone.
     */
    public static void sendBranchTicketEvents(VelreNiaPresenter velreNiaPresenter, JourneyFeatureData journeyData) {
        try {
            String tSource = journeyData.getSource();
            String tDestination = journeyData.getDestination();
            String ticketNo = journeyData.getTicketNo();
            String tPName = journeyData.getTravelsName();
            float totalFare = journeyData.getTicketFare().getAmount();
            int seatCount = Integer.parseInt(journeyData.getNoofSeats());
            HashMap<String, Object> searchEventData = new HashMap<String, Object>();
            searchEventData.put("totalFare", totalFare);
            ET.sendEventBranch(BRANCH_STANDARD_EVENT.SEARCH.toString(), searchEventData, null);

            HashMap<String, Object> paymentEventData = new HashMap<String, Object>();
            paymentEventData.put("tin", ticketNo);
            ET.sendEventBranch("Bus-ticket-booking", paymentEventData, null);

            velreNiaPresenter.buildAnalyticsParams();

        } catch (Exception e) {
            L.print(e);
        }
    }

    /**
     * this method calculates date of journey related flags
     */
    public final void computeJourneyDayFlags(JourneyFeatureData data) {
        // cal is the current moment and nextDayCal is the same moment one day later. A day matches
        // only when year, month and day of month all agree, so the time of day is ignored:
        // boarding just after midnight tomorrow sets dojTomorrow, not dojToday.
        final Calendar cal = Calendar.getInstance(Locale.getDefault());
        final Calendar nextDayCal = Calendar.getInstance(Locale.getDefault());
        nextDayCal.add(Calendar.DATE, 1);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
        try {
            // The boarding time must be year-month-day, a literal T, then 24-hour hours and
            // minutes. A null boarding point or any other format throws into the outer catch and
            // leaves every flag and timing unchanged.
            Date date = df.parse(data.getBPDetails().getDateTimeValue());
            Calendar c = Calendar.getInstance();
            c.setTime(date);

            if (c.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && c.get(Calendar
                    .MONTH) == cal.get(Calendar.MONTH) && c.get(Calendar.DAY_OF_MONTH) == cal.get
                    (Calendar.DAY_OF_MONTH)) {
                dojToday = true;
            } else if (c.get(Calendar.YEAR) == nextDayCal.get(Calendar.YEAR) && c.get(Calendar
                    .MONTH) == nextDayCal.get(Calendar.MONTH) && c.get(Calendar.DAY_OF_MONTH) ==
                    nextDayCal.get(Calendar.DAY_OF_MONTH)) {
                dojTomorrow = true;
            }


            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale
                    .getDefault());
            final Date parsedDate = sdf.parse(data.getBPDetails().getDateTimeValue());

            final Calendar calDeparture = Calendar.getInstance();
            calDeparture.setTime(parsedDate);

            final Calendar calArrival = Calendar.getInstance();
            calArrival.setTime(parsedDate);

            // With no travel duration, journeyDurationMillis keeps its previous value.
            if (data.getTravelDuration() != null) {
                try {
                    // The duration is split on a literal dot into hours and minutes. "7.45" adds 7
                    // h 45 min, giving 27,900,000 ms. "7.5" adds 5 minutes, not 30. "7" adds hours
                    // only. If the minutes fail to parse, the hours already added stay, so "7.x"
                    // gives 25,200,000. A bad hour part gives 0.
                    calArrival.add(Calendar.HOUR, Integer.parseInt(data.getTravelDuration().split("\\" + ".")[0]));
                    if (data.getTravelDuration().split("\\" + ".").length > 1)
                        calArrival.add(Calendar.MINUTE, Integer.parseInt(data.getTravelDuration().split("\\" + ".")[1]));
                } catch (NumberFormatException ne) {
                    L.print(ne);
                }
                long arrivalTime = calArrival.getTimeInMillis();
                long departureTime = calDeparture.getTimeInMillis();
                journeyDurationMillis = arrivalTime - departureTime;
            }

            // Measured from the moment this method started. The value is negative once boarding is
            // past, which the cancel flow treats as too late.
            timeToJourneyMillis = calDeparture.getTimeInMillis() - cal.getTimeInMillis();

        } catch (Exception e) {
            L.print(e);
        }
    }

    /**
     * Fills the map and replaces null text with an empty string. name joins source and destination
     * as in "A - B". The fare object itself must be non-null, or this throws;
     * sendBranchTicketEvents logs that.
     */
    public final void buildAnalyticsParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("brand", journeyData.getTravelsName() == null ? "" : journeyData.getTravelsName());
        params.put("category", "Bus");
        params.put("coupon", "");
        params.put("id", journeyData.getOperatorId() == null ? "" : journeyData.getOperatorId());
        params.put("name", (journeyData.getSource() == null ? "" : journeyData.getSource()) + " - " + (journeyData.getDestination() == null ? "" : journeyData.getDestination()));
        params.put("currency", journeyData.getTicketFare().getCurrencyType() == null ? "" : journeyData.getTicketFare().getCurrencyType());
        params.put("price", String.valueOf(journeyData.getTicketFare().getAmount()) == null ? "" : String.valueOf(journeyData.getTicketFare().getAmount()));
        params.put("variant", journeyData.getBusType() == null ? "" : journeyData.getBusType());
    }

    /**
     * Asks for the offer categories. When any entry has category number "3", the book-return
     * control shows that entry's discount. A null list, errors and no internet change nothing. The
     * subscription joins disposables, so cancelRequest stops it.
     */
    public void checkBookReturnWithTINOffer() {
        Disposable getOfferCategoryResponse = networkManager.getOfferCategoryResponse().subscribeWith(new NetworkCallSingleObserver<List<GetOfferCategoryResponse>>() {
            @Override
            public void onCallSuccess(List<GetOfferCategoryResponse> offerCategoryResponseResponse) {
                if (offerCategoryResponseResponse == null) return;
                if (isOfferInCategory3(offerCategoryResponseResponse)) {
                    view.modifyBookReturnForReturnTrip(getOfferDiscountForCategory3(offerCategoryResponseResponse));
                }
            }

            @Override
            public void onNoInternet() {

            }

            @Override
            public void onNetworkError(NetworkErrorType type) {

            }
        });
        disposables.add(getOfferCategoryResponse);
    }

    /**
     * Checks entries in list order and stops at the first category "3". Entries with a null
     * category are skipped, and an empty list gives false.
     */
    private boolean isOfferInCategory3(List<GetOfferCategoryResponse> offerCategoryResponseList) {
        for (GetOfferCategoryResponse offerCategoryResponse : offerCategoryResponseList) {
            if (offerCategoryResponse.getCategoryNumber() != null && offerCategoryResponse.getCategoryNumber().equals("3"))
                return true;
        }
        return false;
    }

    /**
     * Returns the first category "3" entry's discount with " Off" appended, so "20%" becomes "20%
     * Off". The result is null when nothing matches. After isOfferInCategory3 returned true it is
     * non-null, since both methods apply the same test.
     */
    private String getOfferDiscountForCategory3(List<GetOfferCategoryResponse> offerCategoryResponseList) {
        String offerDiscount = null;
        for (GetOfferCategoryResponse offerCategoryResponse : offerCategoryResponseList) {
            if ("3".equals(offerCategoryResponse.getCategoryNumber())) {
                offerDiscount = offerCategoryResponse.getOfferDiscount() + " Off";
                break;
            }
        }
        return offerDiscount;
    }

    @Override
    public void cancelRequest() {
        final CompositeDisposable disposables = this.disposables;
        try {
            journeyDownloader.cancelRequest();
            if (!disposables.isDisposed())
                disposables.dispose();
        } catch (Exception e) {
        }
    }

    /**
     * Answers the check started by handleCancelClick. Every outcome except no internet hides the
     * progress bar and re-enables the cancel button that handleCancelClick disabled.
     */
    public final IsCancellable.Callback cancellableCallback = new IsCancellable.Callback() {
        @Override
        public void onNetworkNotAvailable(int requestCode) {

        }

        @Override
        public void onError(int requestCode) {
            view.hideProgressBar();
            view.enableCancelButton();
            VelreNiaPresenter.this.errorMessage = App.getContext().getString(R.string.error_unknown_ex);
            view.showSnackMessage(VelreNiaPresenter.this.errorMessage);
        }

        @Override
        public void isTicketCancellable(boolean isCancellable) {
            // Recomputes timeToJourneyMillis from the current time, so a screen left open does not
            // use an old value. The cancellation screen opens only when boarding is still ahead,
            // the status is exactly "CONFIRMED" and the server allows cancelling. A confirmed,
            // allowed ticket boarding in ten minutes opens it; one that boarded a minute ago shows
            // the expired message.
            computeJourneyDayFlags(journeyData);
            view.hideProgressBar();
            view.enableCancelButton();
            if (timeToJourneyMillis > 0 && journeyData.getTicketStatus().equals("CONFIRMED") && isCancellable) {
                view.openCancellationScreen();
            } else {
                view.showSnackMessage(App.getContext().getString(R.string.cancellation_expired));
                view.enableCancelButton();
            }
        }

        @Override
        public void onDataErrorObject(int requestCode, Object data) {
            view.hideProgressBar();
            view.enableCancelButton();
            // data must be an ErrorObject; anything else throws ClassCastException here.
            VelreNiaPresenter.this.errorMessage = ((ErrorObject) data).getDetailedMessage();
            view.showSnackMessage(VelreNiaPresenter.this.errorMessage);
        }
    };

    @Override
    public void fetchApplicableScratchCard() {
        // No internet and network errors pass null to the same view method that success uses, so
        // the tile is decided in one place.
        Disposable disposable = busHomeApiManager.getScratchCardData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new RBNetworkCallSingleObserver<GenericPromotion>() {
            @Override
            public void onCallSuccess(GenericPromotion data) {
                view.showOrHideScratchCardTile(data);
            }

            @Override
            public void onNoInternet() {
                view.showOrHideScratchCardTile(null);
            }

            @Override
            public void onNetworkError(NetworkErrorType errorType) {
                view.showOrHideScratchCardTile(null);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void fetchJourneyDetails(Context context, String source) {
        // The progress bar shows for every source, but only the exact string "NETWORK" starts a
        // download. A null source throws.
        view.showProgressBar();

        if (source.equals("NETWORK")) {
            journeyDownloader.downloadJourneyData();
        }
    }

    @Override
    public JourneyFeatureData getJourneyFeatureData() {
        return journeyData;
    }

    // NewVelreNiaActivity passes these two as LiveTrackingFragment's (timeToJourney, duration).
    public long getBusTrackingData() {
        // Milliseconds from the last computeJourneyDayFlags run to boarding; 0 before the first
        // run.
        return timeToJourneyMillis;
    }

    public long getTrackingStatus() {
        // Boarding-to-arrival span from the travel duration; 0 until a duration has been parsed.
        return journeyDurationMillis;
    }

    public boolean isDOJToday() {
        return dojToday;
    }

    public boolean isDOJTomorrow() {
        return dojTomorrow;
    }

    @Override
    public void handleCancelClick() {
        // The check runs only when cancellation is enabled and this presenter was built for a
        // return journey; otherwise the click does nothing. It reads the email from journeyData,
        // and request code 2 goes unchanged to IsCancellable.
        if (MemCache.getFeatureConfig().isTicketCancellationEnabled()) {
            if (isReturnJourney) {
                view.showProgressBar();
                view.disableCancelButton();
                String emailId = journeyData.getEmailId();
                new IsCancellable(emailId, VelreNiaPresenter.this.ticketId, cancellableCallback).getData(2);
            }

        }

    }

    @Override
    public void launchBPPano() {
        view.showExpandedPano(panoId, panoUrl, panoName);
    }

    @Override
    public void handleBookReturnClick() {
        // Booking data is cleared only for non-return tickets. The home screen always opens with
        // false.
        if (!isReturnJourney) {
            BookingDataStore.getInstance().clearAllData();
        }
        view.showHomeScreen(false);
    }

    public final String panoId = "";
    public final String panoUrl = "";
    public final String panoName = "";

    @Override
    public void launchVelreNiaChat() {
        // Opens the full-screen web view with this ticket id and the bus buddy launch flag,
        // starting it from the context given to the constructor.
        Intent launchVelreNiaChat = new Intent(context, FullScreenWebView.class);
        launchVelreNiaChat.putExtra("ticket_id", this.ticketId);
        launchVelreNiaChat.putExtra("is_launched_from_bus_buddy", true);
        context.startActivity(launchVelreNiaChat);
    }

    /**
     * Email success re-enables the resend layout. Errors mark the layout as failed, and no
     * internet does nothing.
     */
    public final ResendEmailContract.CallBack resendEmailCallback = new ResendEmailContract.CallBack() {
        @Override
        public void noInternet() {

        }

        @Override
        public void onSuccess() {
            view.enableSMSAndEmailLayout();
        }

        @Override
        public void onError(int requestCode) {
            view.errorOnEmailSMSLayout();
        }
    };

    /**
     * SMS success starts the layout timer instead of re-enabling it. Errors and no internet are
     * handled as for email.
     */
    public final ResendEmailContract.CallBack resendSmsCallback = new ResendEmailContract.CallBack() {
        @Override
        public void noInternet() {

        }

        @Override
        public void onSuccess() {
            view.startTimerForEmailSMSLayout();

        }

        @Override
        public void onError(int requestCode) {
            view.errorOnEmailSMSLayout();
        }
    };

    public void resendEmail() {
        // Sends ticket number, email and mobile with request code 5 and the email callback.
        // resendSMS sends the same values with code 6 and the SMS callback.
        new ResendEmailAndSMSInteractor(journeyData.getTicketNo(), journeyData.getEmailId(), journeyData.getMobileNo()).getData(5, resendEmailCallback);
    }

    public void resendSMS() {
        new ResendEmailAndSMSInteractor(journeyData.getTicketNo(), journeyData.getEmailId(), journeyData.getMobileNo()).getData(6, resendSmsCallback);
    }

    /**
     * Sends the dropping point alarm choice of this trip. The progress hides when the answer comes;
     * on an error or no internet the check box also flips back.
     */
    public void updateDropAlarm(boolean isChecked) {
        // Only success keeps the new check box state. Error and failure both hide the progress
        // elements and flip the box back.
        DroppingPointAlarmAPI.Callback callback = new DroppingPointAlarmAPI.Callback() {
            @Override
            public void onAlarmUpdated(DroppingPointAlarmResponse dpResponse) {
                view.hideDroppingPointAlarmElements();
            }

            @Override
            public void onAlarmError(int errorCode) {
                view.hideDroppingPointAlarmElements();
                view.revertCheckBoxState();
            }

            @Override
            public void onAlarmFailed(int id) {
                view.hideDroppingPointAlarmElements();
                view.revertCheckBoxState();
            }
        };
        // The point id only comes back through onAlarmFailed, which does not need it.
        new DroppingPointAlarmAPI(callback, journeyData, isChecked, journeyData.getTicketNo()).updateAlarm(0);
    }


    public boolean isInCorrectCountry() {
        // True when MemCache's city lookup finds the trip's source name. A null journeyData
        // throws.
        return (MemCache.getCityByCityName(journeyData.getSource())) != null;
    }


}
