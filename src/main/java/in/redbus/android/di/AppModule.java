/*
 * Dagger module that wires the app's networking and hands out API interfaces, managers, presenters
 * and session objects. One base OkHttpClient carries a disk cache, error handling, a 401/logout
 * interceptor and logging. Several Retrofit instances are made from copies of it, each under its
 * own @Named qualifier and usually with one extra header interceptor. Base URLs come from
 * AppUrlUtil or RBUrlProvider, and buildRetrofitInstance gives every Retrofit the same call
 * adapters and Gson converter. Methods marked @Singleton run once per component and their result
 * is reused; unmarked ones run again on every injection.
 */
package in.redbus.android.di;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider;
import com.lorralin.core.utils.AppUrlUtil;
import com.lorralin.core.utils.data.FeatureConfig;
import com.lorralin.core.utils.data.MemCache;

import dagger.Module;
import dagger.Provides;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.appConfig.AllConfigAndCityListApiService;
import in.redbus.android.busBooking.cityBpDpSearch.PackageHomeNetworkService;
import in.redbus.android.busBooking.custInfo.addons.AddonsNetworkService;
import in.redbus.android.busBooking.custInfo.addons.AddonsService;
import in.redbus.android.busBooking.home.BusHomeApiManager;
import in.redbus.android.busBooking.home.BusHomeService;
import in.redbus.android.busBooking.home.FireBaseTokenManager;
import in.redbus.android.busBooking.home.OffersListService;
import in.redbus.android.busBooking.home.packageHomeDetails.PackageHomeService;
import in.redbus.android.busBooking.home.xp.network.LocationTrackerService;
import in.redbus.android.busBooking.logout.LogoutManager;
import in.redbus.android.busBooking.otbBooking.network.VoucherTicketStatusService;
import in.redbus.android.busBooking.reststop.RestStopService;
import in.redbus.android.busBooking.resume.BusResumeSessionController;
import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.busBooking.resume_detail.DetailResumeSessionImpl;
import in.redbus.android.busBooking.search.BusListApiService;
import in.redbus.android.busBooking.search.packages.repository.remote.PackageService;
import in.redbus.android.busBooking.searchv3.model.SearchResult;
import in.redbus.android.busBooking.seatLayoutBottomSheet.SeatLayoutBottomSheetService;
import in.redbus.android.busBooking.voucher_reminder.VoucherReminderSession;
import in.redbus.android.busBooking.voucher_reminder.VoucherReminderSessionImpl;
import in.redbus.android.common.ErrorHandlingInterceptor;
import in.redbus.android.common.HeadersWithOutCountryInterceptor;
import in.redbus.android.common.HttpHeaderInterceptor;
import in.redbus.android.common.HttpHotelHeaderInterceptor;
import in.redbus.android.common.HttpPaasHeaderInterceptor;
import in.redbus.android.common.HttpRpoolHeaderInterceptor;
import in.redbus.android.common.NetworkCallHandler;
import in.redbus.android.common.kotlinesque.KotlinRxJava2CallAdapterFactory;
import in.redbus.android.confirmation_screen.service.VelreNiaNetworkManager;
import in.redbus.android.confirmation_screen.service.VelreNiaService;
import in.redbus.android.crowdSourcing.CrowdSourcingApiService;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.deferreddeeplink.DeferredDeeplinkDataSubmissionService;
import in.redbus.android.feedback.BusOperatorApiService;
import in.redbus.android.feedback.network.AmenitiesFeedbackNetworkImpl;
import in.redbus.android.feedback.network.AmenitiesFeedbackNetworkManager;
import in.redbus.android.feedback.network.RestStopFeedbackNetworkManager;
import in.redbus.android.feedback.network.RestStopFeedbackNetworkManagerImpl;
import in.redbus.android.feedback.network.TripRatingNetworkManager;
import in.redbus.android.feedback.network.TripRatingNetworkManagerImpl;
import in.redbus.android.feedback.network.UGCReviewCardNetworkManager;
import in.redbus.android.feedback.network.UGCReviewCardNetworkManagerImpl;
import in.redbus.android.feedback.network.UgcReviewCardService;
import in.redbus.android.feedback.presenter.AmenitiesFeebackPresenterImpl;
import in.redbus.android.feedback.presenter.AmenitiesFeedbackPresenter;
import in.redbus.android.feedback.presenter.RestStopFeedbackPresenter;
import in.redbus.android.feedback.presenter.RestStopFeedbackPresenterImpl;
import in.redbus.android.feedback.presenter.TripRatingPresenter;
import in.redbus.android.feedback.presenter.TripRatingPresenterImpl;
import in.redbus.android.feedback.presenter.UgcReviewCardPresenter;
import in.redbus.android.feedback.presenter.UgcReviewCardPresenterImpl;
import in.redbus.android.feedback.storage.TripRatingStorage;
import in.redbus.android.feedback.storage.TripRatingStorageImpl;
import in.redbus.android.login.CoPassengerPresenter;
import in.redbus.android.login.UpdateProfileService;
import in.redbus.android.login.network.UserProfileApiService;
import in.redbus.android.login.network.UserProfileNetworkManager;
import in.redbus.android.mvp.Interactor.ResendEmailAndSmsNetworkManager;
import in.redbus.android.mvp.network.MvpApiService;
import in.redbus.android.mvp.network.ResendSmsEmailService;
import in.redbus.android.mvp.presenter.CancellationPresenterImpl;
import in.redbus.android.myBookings.MyBookingApiService;
import in.redbus.android.myBookings.busBooking.LiveTrackingInfoFetcherInterface;
import in.redbus.android.busBooking.openTicket.educate.model.OpenTktIntroNetworkManager;
import in.redbus.android.busBooking.openTicket.educate.model.OpenTktIntroRemoteService;
import in.redbus.android.busBooking.openTicket.purchase.model.OpenTktCusInfoService;
import in.redbus.android.yourbus.YBRouteService;
import in.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationNetwork;
import in.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationService;
import in.redbus.android.network.NetworkPackageApiService;
import in.redbus.android.network.OppsFeedbackNetworkService;
import in.redbus.android.network.RpoolReferalService;
import in.redbus.android.offers.OfferDetailsApiService;
import in.redbus.android.payment.PaymentApiService;
import in.redbus.android.payment.PaymentNetworkManager;
import in.redbus.android.payment.UPINetworkService;
import in.redbus.android.payment.boost.OrderStatusNetworkManager;
import in.redbus.android.payment.boost.OrderStatusNetworkService;
import in.redbus.android.payment.bus.BusPaymentApiService;
import in.redbus.android.payment.bus.cod.CODLiveTrackingService;
import in.redbus.android.payment.bus.dbt.OfflineVoucherNetworkManager;
import in.redbus.android.payment.bus.dbt.OfflineVoucherNetworkService;
import in.redbus.android.payment.cod.CODUserDetailsNetworkService;
import in.redbus.android.payment.common.PaasNetworkService;
import in.redbus.android.payment.lazypay.LazyPayNetworkManager;
import in.redbus.android.payment.lazypay.LazyPayService;
import in.redbus.android.payment.phonepe.PhonePeNetworkService;
import in.redbus.android.payment.polling.PaymentInstrumentsApiService;
import in.redbus.android.payment.polling.PollingTimeoutApiService;
import in.redbus.android.payment.polling.PollingTimeoutApiService2;
import in.redbus.android.payment.polling.PollingTimeoutNetworkManager;
import in.redbus.android.payment.polling.PollingTimeoutNetworkManager2;
import in.redbus.android.printer.DownloadTicketInHTMLApiService;
import in.redbus.android.referral.ReferNEarnService;
import in.redbus.android.restStopUGCCollection.UGCApiService;
import in.redbus.android.root.BottomNavigationFragments.mybookings.MyBookingService;
import in.redbus.android.root.ShareLocViaContactApiService;
import com.lorralin.core.utils.logoutManager.UserLogoutManager;
import in.redbus.android.session.DetailResumeSessionManager;
import in.redbus.android.session.DetailResumeSessionManagerImpl;
import in.redbus.android.session.RbSessionNetworkManager;
import in.redbus.android.session.SessionService;
import in.redbus.android.session.VoucherReminderSessionManager;
import in.redbus.android.session.VoucherReminderSessionManagerImpl;
import in.redbus.android.sms.BulkSMSNetworkManager;
import in.redbus.android.sms.BulkSMSService;
import in.redbus.android.view.SeatWiseFareApiService;
import in.redbus.android.wallets.WalletActivationApiService;
import in.redbus.android.wallets.WalletCardListService;
import in.redbus.android.wallets.WalletTransactionService;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AppModule {
    public static final String YOURBUS_RETROFIT = "YB_RETROFIT";
    public static final String BUS_RETROFIT = "BUS_RETROFIT";
    public static final String COMMON_RETROFIT = "CommonRetrofit";
    public static final String RECHARGE_RETROFIT = "RECHARGE_RETROFIT";
    public static final String SF_RETROFIT = "SF_RETROFIT";
    public static final String OFFERS_RETROFIT = "OFFERS_RETROFIT";
    public static final String SF2_RETROFIT = "SF2_RETROFIT";
    public static final String GENERIC_RETROFIT = "GenericRetrofit";
    public static final String CAPI_HTTP_CLIENT = "CapiHttpClient";
    public static final String PAAS_HTTP_CLIENT = "PaaSHttpClient";
    public static final String PAAS_RETROFIT = "PAAS_RETROFIT";
    public static final String XP_RETROFIT = "XPRetrofit";
    public static final String RPOOL_RETROFIT = "RpoolRetrofit";
    /**
     * This one names a Retrofit, while RETROFIT_BUS_NO_AUTH_INTERCEPTOR on the next line names the
     * OkHttpClient under it; the two names are easy to swap by mistake.
     */
    public static final String BUS_RETROFIT_NO_AUTH_INTERCEPTOR = "BUS_RETROFIT_NO_AUTH";
    public static final String RETROFIT_BUS_NO_AUTH_INTERCEPTOR = "no_auth_interceptor";
    /**
     * Qualifies the Retrofit whose extra interceptor is HeadersWithOutCountryInterceptor rather
     * than HttpHeaderInterceptor.
     */
    public static final String BUS_RETROFIT_WITHOUT_COUNTRY_ISO_HEADER = "retrofit_without_header";
    /**
     * Header name read and then stripped by the Auth interceptor. A request sending it with the
     * value "true" gets its 401 responses passed back without the forced logout.
     */
    public static final String IS_CALLING_API_HANDLES_AUTH = "IsCallingApiHandlesAuth";

    public static final String PAAS_BASE_URL = "PaasBaseUrl";
    public static final String XP_BASE_URL = "XPBaseUrl";
    /**
     * Qualifier of the base OkHttpClient from which most Retrofit instances here are copied with
     * newBuilder().
     */
    public static final String HTTP_CLIENT = "httpHeaderClient";

    @Provides
    @Singleton
    public RbSessionNetworkManager provideRbSessionNetworkManager() {
        // One instance per component; every class injecting it receives the same object.
        return new RbSessionNetworkManager();
    }

    @Provides
    @Singleton
    public NetworkCallHandler provideNetworkCallHander(){
        // Scoped to the component, so all injectors share a single handler.
        return new NetworkCallHandler<>();
    }

    @Provides
    @Singleton
    public AllConfigAndCityListApiService provideCityListApiService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // Built on BUS_RETROFIT: the base client chain plus HttpHeaderInterceptor, with relative
        // paths resolved against the CapiBaseUrl binding.
        return retrofit.create(AllConfigAndCityListApiService.class);
    }

    @Provides
    @Singleton
    public SessionService provideSessionService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        return retrofit.create(SessionService.class);
    }

    @Provides
    @Singleton
    public BulkSMSService provideBulkSMSService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // BUS_RETROFIT proxy; the matching BulkSMSNetworkManager below is constructed without it
        // and gets no reference from this module.
        return retrofit.create(BulkSMSService.class);
    }

    @Provides
    @Singleton
    public BulkSMSNetworkManager provideBulkSMSNetworkManager() {
        return new BulkSMSNetworkManager();
    }

    @Provides
    @Singleton
    public WalletCardListService provideWalletCardListService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // BUS_RETROFIT proxy, created once and reused.
        return retrofit.create(WalletCardListService.class);
    }


    @Provides
    @Singleton
    public static SearchResult provideSearchResult() {
        // Every injector in the component receives this same SearchResult object, so whatever one
        // holder sets on it is visible to all others.
        return new SearchResult();
    }


    @Provides
    @Singleton
    @Named(YOURBUS_RETROFIT)
    public static Retrofit provideYourBusRetrofit(@Named(AppModule.HTTP_CLIENT) OkHttpClient okHttpClient, @Named("YourBusBaseURL") String yourBusBaseURL) {
        // newBuilder() shares the base client's connection pool, dispatcher and cache. The header
        // interceptor is appended after the base client's interceptors, so error handling, the
        // Auth interceptor and logging all see the request before these headers are added.
        // The base has no trailing slash (callers that build whole URLs append "/ci/..."); Retrofit's relative paths need one.
        return buildRetrofitInstance(okHttpClient.newBuilder().addInterceptor(new HttpHeaderInterceptor()).build(), yourBusBaseURL + "/");
    }


    @Provides
    @Named("YourBusBaseURL")
    @Singleton
    public static String provideYourBusBaseUrl() {
        // Read once and cached by @Singleton. Later changes inside AppUrlUtil do not reach the
        // YourBus Retrofit already built from this value.
        return AppUrlUtil.INSTANCE.getYourBusBaseUrl();
    }

    /**
     * ***************************************************************************
     * * PaaS
     * ***************************************************************************
     */
    @Provides
    @Named(PAAS_RETROFIT)
    @Singleton
    public static Retrofit providePaasRetrofit(@Named(HTTP_CLIENT) OkHttpClient okHttpClient, @Named(PAAS_BASE_URL) String basePaasUrl) {
        // Copies the base client and appends HttpPaasHeaderInterceptor. The URL is passed as
        // given; buildRetrofitInstance substitutes cApiUrl only when it is null or blank.
        return buildRetrofitInstance(okHttpClient.newBuilder().addInterceptor(new HttpPaasHeaderInterceptor()).build(), basePaasUrl);
    }

    @Provides
    @Named(PAAS_BASE_URL)
    @Singleton
    public static String providePaasBaseUrl() {
        // Cached once per component like the other base URL providers.
        return AppUrlUtil.INSTANCE.getPaaSBaseUrl();
    }

    @Provides
    @Named("SF_RETROFIT")
    @Singleton
    public static Retrofit provideSFRetrofit(@Named(AppModule.HTTP_CLIENT) OkHttpClient httpClient) {
        // Uses the base client as is, with no extra header interceptor, and a fixed host. A bare
        // host has an empty path that OkHttp's HttpUrl turns into "/", so Retrofit's
        // trailing-slash check on baseUrl passes.
        return buildRetrofitInstance(httpClient, "https://cs5.salesforce.com");
    }

    public static Retrofit buildRetrofitInstance(OkHttpClient client, String path) {
        // Null or whitespace-only paths fall back to RBUrlProvider's "cApiUrl"; for example " "
        // trims to "" and takes the fallback. Retrofit consults call adapter factories in the
        // order added, so the Kotlin factory gets first chance at each return type and RxJava2's
        // async factory, which uses enqueue, handles the rest. A base URL with a path that lacks a
        // trailing "/" makes baseUrl throw IllegalArgumentException.
        return new Retrofit.Builder().baseUrl(path == null || path.trim().isEmpty() ? RBUrlProvider.INSTANCE.getUrl("cApiUrl") : path).client(client).addCallAdapterFactory(KotlinRxJava2CallAdapterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync()).addConverterFactory(GsonConverterFactory.create()).build();
    }

    @Provides
    @Named("SF2_RETROFIT")
    @Singleton
    public static Retrofit provideSF2Retrofit(@Named(AppModule.HTTP_CLIENT) OkHttpClient httpClient) {
        // Same shape as SF_RETROFIT with another fixed host; PollingTimeoutApiService2 is its only
        // consumer here.
        return buildRetrofitInstance(httpClient, "https://test.salesforce.com");
    }

    /**
     * OFFERS_RETROFIT
     */
    @Provides
    @Named("OFFERS_RETROFIT")
    @Singleton
    public static Retrofit provideOffersRetrofit(@Named(AppModule.HTTP_CLIENT) OkHttpClient httpClient, @Named("CapiBaseUrl") String baseUrl) {
        // CapiBaseUrl plus HttpHotelHeaderInterceptor. COMMON_RETROFIT is built identically, so
        // the two differ only by qualifier and are still separate Retrofit and OkHttpClient
        // objects.
        return buildRetrofitInstance(httpClient.newBuilder().addInterceptor(new HttpHotelHeaderInterceptor()).build(), baseUrl);
    }

    /**
     * Hotels Retrofit
     */

    public static final String HOTELS_RETROFIT = "HotelsRetrofit";

    @Provides
    @Named(HOTELS_RETROFIT)
    @Singleton
    public static Retrofit provideHotelsRetrofit(@Named(AppModule.HTTP_CLIENT) OkHttpClient httpClient, @Named("HotelsBaseUrl") String baseUrl) {
        // Hotels copy of the base client with HttpHotelHeaderInterceptor, resolved against the
        // HotelsBaseUrl binding below.
        return buildRetrofitInstance(httpClient.newBuilder().addInterceptor(new HttpHotelHeaderInterceptor()).build(), baseUrl);
    }

    @Provides
    @Named("HotelsBaseUrl")
    @Singleton
    public static String provideHotelsBaseUrl() {
        // Read from AppUrlUtil once per component.
        return AppUrlUtil.INSTANCE.getHotelsBaseUrl();
    }

    /**
     * Hotels UGC Retrofit
     */

    public static final String HOTEL_UGC_RETROFIT = "HotelUGCRetrofit";

    @Provides
    @Named(HOTEL_UGC_RETROFIT)
    @Singleton
    public static Retrofit provideHotelsUGCRetrofit(@Named(AppModule.HTTP_CLIENT) OkHttpClient httpClient) {
        // Reads the URL straight from RBUrlProvider instead of a named String binding. If that
        // lookup yields null or blank text, buildRetrofitInstance falls back to "cApiUrl".
        return buildRetrofitInstance(httpClient.newBuilder().addInterceptor(new HttpHotelHeaderInterceptor()).build(), RBUrlProvider.INSTANCE.getUrl("HOTEL_UGC_URL"));
    }

    @Provides
    @Named("GenericRetrofit")
    @Singleton
    public static Retrofit provideGenericRetrofit(@Named(AppModule.HTTP_CLIENT) OkHttpClient okHttpClient) {
        // Same URL source as CapiBaseUrl, but the base client gets no extra header interceptor, so
        // requests carry only what the base chain adds.
        return buildRetrofitInstance(okHttpClient, AppUrlUtil.INSTANCE.getBaseUrl());
    }

    /**
     * XPRetrofit
     */
    @Provides
    @Named(XP_RETROFIT)
    @Singleton
    public static Retrofit provideXPRetrofit(@Named(AppModule.HTTP_CLIENT) OkHttpClient okHttpClient, @Named(XP_BASE_URL) String basePaasUrl) {
        // The parameter named basePaasUrl receives the XP_BASE_URL binding, not the PaaS one; the
        // client gets HttpHotelHeaderInterceptor.
        return buildRetrofitInstance(okHttpClient.newBuilder().addInterceptor(new HttpHotelHeaderInterceptor()).build(), basePaasUrl);

    }

    @Provides
    @Named(XP_BASE_URL)
    @Singleton
    public static String provideXPBaseUrl() {
        // Cached once per component.
        return AppUrlUtil.INSTANCE.getXPBaseUrl();
    }

    @Provides
    @Singleton()
    public static FeatureConfig provideFeatureConfig() {
        // @Singleton keeps whatever object MemCache returns on the first request. If MemCache
        // later holds a different FeatureConfig object, injections from this component still get
        // the first one.
        return MemCache.getFeatureConfig();

    }

    /**
     * Common Retrofit
     */
    @Provides
    @Named(COMMON_RETROFIT)
    @Singleton
    public static Retrofit provideCommonRetrofit(@Named(HTTP_CLIENT) OkHttpClient okHttpClient, @Named("CapiBaseUrl") String baseUrl) {
        // Identical to OFFERS_RETROFIT apart from the qualifier; PaymentInstrumentsApiService and
        // OfferDetailsApiService are built on it.
        return buildRetrofitInstance(okHttpClient.newBuilder().addInterceptor(new HttpHotelHeaderInterceptor()).build(), baseUrl);
    }


    public static final String STORE_CACHE_OFFLINE = "storeOfflineCache";
    /**
     * String concatenation with a boolean literal is a constant expression, giving
     * "storeOfflineCache:true", which can appear inside annotations.
     */
    public static final String ALLOW_STORING_OFFLINE_CACHING = STORE_CACHE_OFFLINE + ":" + true;
    public static final String APPLY_RESPONSE_CACHE_IN_SECONDS = "applyResponseCacheTime";
    /**
     * 1 * 60 folds to 60 at compile time, so the value is "applyResponseCacheTime:60", again
     * usable as an annotation constant.
     */
    public static final String ALLOW_RESPONSE_CACHING_DEFAULT = APPLY_RESPONSE_CACHE_IN_SECONDS + ":" + 1 * 60;

    @Provides
    @Singleton
    public static Cache provideCache(App application) {
        Cache cache = null;
        try {
            // A 10 * 1024 * 1024 = 10,485,760-byte OkHttp disk cache in the "rb-http-cache" folder
            // of the app cache directory; OkHttp evicts entries once that size is exceeded.
            cache = new Cache(new File(application.getCacheDir(), "rb-http-cache"), 10 * 1024 * 1024);
        } catch (Exception e) {
            // Any exception is only logged, and the method then goes on to return null.
            Log.e(e.toString(), "Could not create Cache!");
        }
        return cache;
    }

    @Provides
    @Named(HTTP_CLIENT)
    @Singleton
    public static OkHttpClient provideHttpClient(Context app, Cache cache, @Named("Auth") Interceptor endpointRouteInterceptor) {
        OkHttpClient client = null;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // set your desired log level
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Application interceptors wrap one another in the order added. ErrorHandlingInterceptor
        // sees the request first and the response last, so the Auth interceptor's 401 handling has
        // already run when it gets the response. The disk cache sits below all application
        // interceptors. Each timeout is 120 seconds. retryOnConnectionFailure lets OkHttp retry
        // some connection failures on its own.
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .cache(cache)
                .retryOnConnectionFailure(true)
                .addInterceptor(new ErrorHandlingInterceptor(app))
                .addInterceptor(endpointRouteInterceptor)
                .addInterceptor(logging);
        // Gets the builder before build(), so any application interceptor it adds is placed after
        // logging.
        Interceptors.addChuckInterceptor(app, builder);

        client = builder.build();
        return client;
    }

    @Provides
    @Named("Auth")
    @Singleton
    public static Interceptor authInterceptor() {
        // One stateless interceptor object, shared by the base client and every copy made with
        // newBuilder().
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Requests whose IsCallingApiHandlesAuth header is true skip the 401 handling
                // below and go straight on. Application interceptors run in the order they were
                // added, and this one runs before the per-Retrofit header interceptors. So the
                // marker has to be set on the request itself, not by those header interceptors.
                boolean callingApiHandlesAuth = Boolean.valueOf(original.headers().get(IS_CALLING_API_HANDLES_AUTH));
                // The marker is removed whatever its value, so the server never receives it; a
                // value of "false" is stripped too.
                if (original.headers().names().contains(IS_CALLING_API_HANDLES_AUTH)) {
                    original = original.newBuilder().removeHeader(IS_CALLING_API_HANDLES_AUTH).build();
                }
                if (!callingApiHandlesAuth) {
                        // The request goes down the chain exactly once; no retry happens here
                        // after a 401.
                        Response response = chain.proceed(original);

                        // Only status 401 triggers the logout. Other codes such as 403 pass
                        // straight through.
                        if (response.code() == 401) {
                            // 401 Unauthorized
                            UserLogoutManager.User.logout(App.getContext());
                            // The user is logged out before the body is read. peekBody copies the
                            // bytes without consuming them, so the caller can still read the body;
                            // with Long.MAX_VALUE the whole body is buffered in memory.
                            String bodyResponse = response.peekBody(Long.MAX_VALUE).string();
                            ErrorObject error = null;
                            try {
                                // An empty body makes Gson return null, and malformed JSON throws.
                                // Either way error stays null and the generic message below is
                                // used.
                                error = new Gson().fromJson(bodyResponse, ErrorObject.class);
                            } catch (Exception e) {
                                // Parse failures are recorded to Crashlytics with the request URL
                                // and raw body; the exception is not rethrown.
                                FirebaseCrashlytics.getInstance().recordException(new Exception("Url = " + original.url() + "Error Response = " + bodyResponse));
                            }
                            if (error != null) {
                                // The detailed message wins when present. If both fields are null,
                                // null is passed to App.forceUserLogout.
                                String message = error.getDetailedMessage() != null ? error.getDetailedMessage() : error.getMessage();
                                App.forceUserLogout(message);
                            } else {
                                // Fallback text comes from the please_login string resource
                                // through the application context.
                                App.forceUserLogout(App.getContext().getString(R.string.please_login));
                            }
                        }

                        // The 401 response is still handed back, so callers see the failure as
                        // usual in addition to the forced logout.
                        return response;
                }
                // Bypass path: the request without the marker header goes on, and the response is
                // returned untouched.
                return chain.proceed(original);
            }
        };
    }


    public static void addChuckInterceptor(Context context, OkHttpClient.Builder builder) {
        // Intentionally left empty.
    }

    @Provides
    @Singleton
    public VelreNiaService provideVelreNiaService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // BUS_RETROFIT proxy, one per component.
        return retrofit.create(VelreNiaService.class);
    }

    @Provides
    @Singleton
    public VelreNiaNetworkManager provideVelreNiaNetworkManager() {
        // Constructed without arguments; no Retrofit is passed in from here.
        return new VelreNiaNetworkManager();
    }

    @Provides
    @Singleton
    public UpdateProfileService provideUpdateProfileService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // BUS_RETROFIT proxy shared by all injectors.
        return retrofit.create(UpdateProfileService.class);
    }

    @Provides
    @Singleton
    public UserProfileApiService provideUserProfileApiService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        return retrofit.create(UserProfileApiService.class);
    }

    @Provides
    @Singleton
    public UserProfileNetworkManager provideUserProfileNetworkManager(UserProfileApiService userProfileApiService) {
        // Wraps the UserProfileApiService singleton above, so the manager and direct injectors of
        // the service use the same proxy.
        return new UserProfileNetworkManager(userProfileApiService);
    }

    @Provides
    @Singleton
    public BusPaymentApiService provideBusPaymentApiService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // BUS_RETROFIT; PaymentApiService on the next binding uses the same Retrofit.
        return retrofit.create(BusPaymentApiService.class);
    }

    @Provides
    @Singleton
    public PaymentApiService providePaymentApiService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        return retrofit.create(PaymentApiService.class);
    }

    /*Phone pe Flow*/
    @Provides
    @Singleton
    public PhonePeNetworkService providePhonePeNetworkService(@Named(PAAS_RETROFIT) Retrofit retrofit) {
        // PaaS Retrofit: base chain plus HttpPaasHeaderInterceptor, against PaasBaseUrl.
        return retrofit.create(PhonePeNetworkService.class);
    }

    @Provides
    @Singleton
    public LazyPayService provideLazyPayService(@Named(PAAS_RETROFIT) Retrofit retrofit) {
        // Also on PAAS_RETROFIT; LazyPayNetworkManager further down is built without a reference
        // to it.
        return retrofit.create(LazyPayService.class);
    }

    @Provides
    @Singleton
    public UPINetworkService provideUpiNetworkService(@Named(PAAS_RETROFIT) Retrofit retrofit) {
        // PAAS_RETROFIT proxy, reused.
        return retrofit.create(UPINetworkService.class);
    }

    @Provides
    public CODLiveTrackingService providesCODGoogleMapsApiService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // Unscoped: each injection calls retrofit.create again and gets a new proxy over the same
        // BUS_RETROFIT.
        return retrofit.create(CODLiveTrackingService.class);
    }

    @Provides
    public CODUserDetailsNetworkService providesCODService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // Unscoped like the method above, so each injection creates a new proxy.
        return retrofit.create(CODUserDetailsNetworkService.class);
    }

    @Provides
    @Singleton
    public MvpApiService provideMvpApiService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // BUS_RETROFIT proxy, one per component.
        return retrofit.create(MvpApiService.class);
    }

    @Provides
    @Singleton
    public BusListApiService provideBusListApiService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // One per component on BUS_RETROFIT.
        return retrofit.create(BusListApiService.class);
    }

    @Provides
    @Singleton
    public MyBookingApiService provideMyBookingApiService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // One per component on BUS_RETROFIT.
        return retrofit.create(MyBookingApiService.class);
    }

    @Provides
    @Singleton
    public YBRouteService provideYbRouteService(@Named(YOURBUS_RETROFIT) Retrofit retrofit) {
        // YourBus Retrofit, whose base URL gets its trailing slash added in
        // provideYourBusRetrofit.
        return retrofit.create(YBRouteService.class);
    }

    @Provides
    @Singleton
    public LiveTrackingInfoFetcherInterface provideLiveTrackingMininalService(@Named(YOURBUS_RETROFIT) Retrofit retrofit) {
        // Shares the YourBus Retrofit with YBRouteService above.
        return retrofit.create(LiveTrackingInfoFetcherInterface.class);
    }

    @Provides
    public OpenTktIntroNetworkManager provideOpenTktNetworkService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // The remote service is created inline rather than taken from a binding. Being unscoped,
        // every injection builds both a new proxy and a new manager.
        return new OpenTktIntroNetworkManager(retrofit.create(OpenTktIntroRemoteService.class));
    }

    @Provides
    public OpenTktCusInfoService provideOpenTktCustInfoManager(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // Unscoped: a fresh proxy for each injection.
        return retrofit.create(OpenTktCusInfoService.class);
    }

    @Provides
    @Singleton
    public BusOperatorApiService provideBusOperatorApiService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // BUS_RETROFIT proxy, one per component.
        return retrofit.create(BusOperatorApiService.class);
    }

    @Provides
    public BusHomeApiManager provideBusHomeApiManager(BusHomeService busHomeService) {
        // Unscoped manager around the BusHomeService singleton provided near the end. Dagger
        // resolves bindings regardless of where they are declared, so the order of methods does
        // not matter.
        return new BusHomeApiManager(busHomeService);
    }

    @Provides
    @Singleton
    public LocationTrackerService provideLocationTrackerService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // BUS_RETROFIT proxy, one per component.
        return retrofit.create(LocationTrackerService.class);
    }

    @Provides
    @Singleton
    public PollingTimeoutNetworkManager providePollingTimeoutNetworkManager(PollingTimeoutApiService pollingTimeoutApiService) {
        // Chain: SF_RETROFIT, then PollingTimeoutApiService, then this manager; all three are
        // singletons.
        return new PollingTimeoutNetworkManager(pollingTimeoutApiService);
    }

    @Provides
    @Singleton
    public PollingTimeoutNetworkManager2 providePollingTimeoutNetworkManager2(PollingTimeoutApiService2 pollingTimeoutApiService) {
        // Parallel chain on SF2_RETROFIT through PollingTimeoutApiService2.
        return new PollingTimeoutNetworkManager2(pollingTimeoutApiService);
    }

    @Provides
    @Singleton
    public PollingTimeoutApiService providePollingService(@Named(SF_RETROFIT) Retrofit retrofit) {
        // Built on the SF Retrofit, which has no extra header interceptor.
        return retrofit.create(PollingTimeoutApiService.class);
    }

    @Provides
    @Singleton
    public PollingTimeoutApiService2 providePollingService2(@Named(SF2_RETROFIT) Retrofit retrofit) {
        // Built on the SF2 Retrofit, which has no extra header interceptor.
        return retrofit.create(PollingTimeoutApiService2.class);
    }

    @Provides
    @Singleton
    public DetailResumeSessionManager provideDetailResumeSessionManager() {
        // Binds the interface to one shared implementation object, so every holder of
        // DetailResumeSessionManager sees the same state.
        return new DetailResumeSessionManagerImpl();
    }

    @Provides
    @Singleton
    public VoucherReminderSessionManager provideVoucherReminderSessionManager() {
        // Same pattern: one VoucherReminderSessionManagerImpl shared under its interface type.
        return new VoucherReminderSessionManagerImpl();
    }

    @Provides
    @Singleton
    public PaymentNetworkManager provideLoginNetworkModel() {
        // The method name says login but the key is PaymentNetworkManager, which is all Dagger
        // uses.
        return new PaymentNetworkManager();
    }

    @Provides
    @Singleton
    public PaymentInstrumentsApiService providePaymentInstrumentsApiService(@Named(COMMON_RETROFIT) Retrofit retrofit) {
        // COMMON_RETROFIT, so requests carry HttpHotelHeaderInterceptor's headers rather than
        // HttpHeaderInterceptor's.
        return retrofit.create(PaymentInstrumentsApiService.class);
    }

    @Provides
    @Singleton
    public LogoutManager.LogoutService provideLogoutService(@Named(BUS_RETROFIT_NO_AUTH_INTERCEPTOR)Retrofit retrofit) {
        // Uses the no-auth Retrofit. Its client lacks the Auth interceptor, so a 401 from this
        // call does not start another forced logout.
        return retrofit.create(LogoutManager.LogoutService.class);
    }
    @Provides
    @Singleton
     @Named(BUS_RETROFIT)
    public static Retrofit provideRetrofit(@Named(HTTP_CLIENT) OkHttpClient httpClient,
                                    @Named("CapiBaseUrl") String baseUrl) {
        // The most widely used Retrofit here. HttpHeaderInterceptor is appended to the copy after
        // the base interceptors, so it runs after the 401 check and after logging.
        return buildRetrofitInstance(httpClient.newBuilder().addInterceptor(new HttpHeaderInterceptor()).build(), baseUrl);
    }

    @Provides
    @Singleton
    public RpoolReferalService providesReferralService(@Named(RPOOL_RETROFIT) Retrofit retrofit) {
        // RPOOL Retrofit: base chain plus HttpRpoolHeaderInterceptor.
        return retrofit.create(RpoolReferalService.class);
    }

    @Provides
    @Singleton
    @Named(RPOOL_RETROFIT)
    public static Retrofit providesRPoolRetrofit(@Named(HTTP_CLIENT) OkHttpClient okHttpClient,
                                          @Named("CapiBaseUrl") String baseUrl) {
        // Same CapiBaseUrl as BUS_RETROFIT; only the appended header interceptor differs.
        return buildRetrofitInstance(okHttpClient.newBuilder().addInterceptor(new HttpRpoolHeaderInterceptor()).build(), baseUrl);
    }

    @Provides
    @Singleton
    public FireBaseTokenManager.FireBaseTokenService provideFireBaseToekService(@Named(BUS_RETROFIT) Retrofit retrofit){
        // BUS_RETROFIT proxy, one per component.
        return retrofit.create(FireBaseTokenManager.FireBaseTokenService.class);
    }

    @Provides
    public OrderStatusNetworkService providesOrderStatusNetworkService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // Unscoped, so each injection gets a new proxy.
        return retrofit.create(OrderStatusNetworkService.class);
    }

    @Provides
    public OrderStatusNetworkManager providesOrderStatusNetworkManager(){
       // Unscoped and constructed without arguments; each injector gets its own manager.
       return new OrderStatusNetworkManager();
    }

    @Provides
    @Singleton
    public OfferDetailsApiService provideOfferDetailsApiService(@Named(COMMON_RETROFIT) Retrofit retrofit) {
        // Shares COMMON_RETROFIT with PaymentInstrumentsApiService.
        return retrofit.create(OfferDetailsApiService.class);
    }

    @Provides
    public DeferredDeeplinkDataSubmissionService provideDeferredDeeplinkDataSubmissionService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // Unscoped BUS_RETROFIT proxy.
        return retrofit.create(DeferredDeeplinkDataSubmissionService.class);
    }

    @Provides
    @Singleton
    public BookingDataStore provideBookingDataStore(){
        // Caches the object getInstance returns on first use; later injections get that object
        // even if getInstance would return another.
        return BookingDataStore.getInstance();
    }

    @Provides
    @Singleton
    public WalletActivationApiService provideWalletActivationApiService(@Named(AppModule.BUS_RETROFIT) Retrofit retrofit) {
        // BUS_RETROFIT, qualified through the class constant; same binding as the unqualified
        // BUS_RETROFIT references.
        return retrofit.create(WalletActivationApiService.class);
    }

    @Provides
    @Singleton
    public WalletTransactionService provideWalletTransactionService(@Named(AppModule.BUS_RETROFIT) Retrofit retrofit) {
        // Same BUS_RETROFIT binding as the wallet activation service.
        return retrofit.create(WalletTransactionService.class);
    }

    @Provides
    @Singleton
    public NetworkPackageApiService provideNetworkPackageApiService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // BUS_RETROFIT proxy, one per component.
        return retrofit.create(NetworkPackageApiService.class);
    }

    @Provides
    @Singleton
    public DownloadTicketInHTMLApiService provideDownloadTicketInHTMLApiService(@Named(BUS_RETROFIT) Retrofit retrofit){
        // BUS_RETROFIT proxy, one per component.
        return retrofit.create(DownloadTicketInHTMLApiService.class);
    }

    @Provides
    @Singleton
    public SeatWiseFareApiService provideSeatWiseFareApiService(@Named(BUS_RETROFIT) Retrofit retrofit){
        // BUS_RETROFIT proxy, one per component.
        return retrofit.create(SeatWiseFareApiService.class);
    }

    @Provides
    @Singleton
    public CrowdSourcingApiService provideCrowdSourcingApiService(@Named(BUS_RETROFIT) Retrofit retrofit){
        // BUS_RETROFIT proxy, one per component.
        return retrofit.create(CrowdSourcingApiService.class);
    }

    @Provides
    public MyBookingService providesMyBooking(@Named(BUS_RETROFIT) Retrofit retrofit){
        // Unscoped: a new proxy each time it is injected.
        return retrofit.create(MyBookingService.class);
    }

    @Provides
    @Singleton
    public VoucherTicketStatusService provideVoucherTicketStatusService(@Named(BUS_RETROFIT)Retrofit retrofit){
        // BUS_RETROFIT proxy, one per component.
        return retrofit.create(VoucherTicketStatusService.class);
    }

    @Provides
    @Singleton
    public BusResumeSessionController provideBusResumeSessionController(){
        // One controller per component, shared by every injector.
        return new BusResumeSessionController();
    }

    @Provides
    @Singleton
    public PackageService providePackageService(@Named(BUS_RETROFIT)Retrofit retrofit){
        // BUS_RETROFIT proxy, one per component.
        return retrofit.create(PackageService.class);
    }

    @Provides
    @Singleton
    public DetailResumeSession provideDetailResumeSession(){
        // One shared implementation under the DetailResumeSession interface.
        return new DetailResumeSessionImpl();
    }

    @Provides
    @Singleton
    public ShareLocViaContactApiService provideShareLocViaContactApiService(@Named(BUS_RETROFIT) Retrofit retrofit){
        // BUS_RETROFIT proxy, one per component.
        return retrofit.create(ShareLocViaContactApiService.class);
    }

    @Provides
    @Singleton
    public VoucherReminderSession provideVoucherReminderSession(){
        // One shared implementation under the VoucherReminderSession interface.
        return new VoucherReminderSessionImpl();
    }

    @Provides
    @Singleton
    public CancellationPresenterImpl provideCancellationPresenterImpl() {
        // Keyed by the concrete class, so injectors must request CancellationPresenterImpl itself;
        // all of them get the same instance.
        return new CancellationPresenterImpl();
    }

    @Provides
    public PackageHomeNetworkService providesPackageHomeNetworkService(PackageHomeService packageHomeService) {
        // Unscoped, and PackageHomeService is unscoped too, so every network service gets its own
        // new PackageHomeService.
        return new PackageHomeNetworkService(packageHomeService);
    }

    @Provides
    public PackageHomeService providesPackageHomeService() {
        // Constructed directly, not through Retrofit.
        return new PackageHomeService();
    }

    @Provides
    public ResendEmailAndSmsNetworkManager providesResendEmailAndSmsNetworkManager() {
        // Unscoped; each injector gets a new manager.
        return new ResendEmailAndSmsNetworkManager();
    }

    @Provides
    public AddonsNetworkService providesAddonNetworkService(AddonsService addonsService) {
        // Unscoped pair like the package home bindings: each AddonsNetworkService gets its own
        // AddonsService.
        return new AddonsNetworkService(addonsService);
    }

    @Provides
    public AddonsService providesAddonService() {
        // Constructed directly, not through Retrofit.
        return new AddonsService();
    }

    @Provides
    public RestStopService providesRestStopService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // Unscoped BUS_RETROFIT proxy.
        return retrofit.create(RestStopService.class);
    }

    @Provides
    public ResendSmsEmailService providesSmsEmailResendService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // Unscoped BUS_RETROFIT proxy.
        return retrofit.create(ResendSmsEmailService.class);
    }

    @Provides
    public RestStopFeedbackNetworkManager provideRestStopFeedbackNetworkManager() {
        // Unscoped: a new implementation per injection.
        return new RestStopFeedbackNetworkManagerImpl();
    }

    @Provides
    public RestStopFeedbackPresenter provideRestStopFeedbackPresenter() {
        // Unscoped: each screen injecting it gets its own presenter.
        return new RestStopFeedbackPresenterImpl();
    }

    @Provides
    @Singleton
    public TripRatingStorage provideTripRatingStorage() {
        // Singleton storage, while the trip rating network manager and presenter below are
        // unscoped. Many presenter instances can therefore share one storage object.
        return new TripRatingStorageImpl();
    }

    @Provides
    public TripRatingNetworkManager provideTripRatingNetworkManager() {
        // New instance for each injection.
        return new TripRatingNetworkManagerImpl();
    }

    @Provides
    public TripRatingPresenter provideTripRatingPresenter() {
        // New presenter per injection, all backed by the shared TripRatingStorage.
        return new TripRatingPresenterImpl();
    }

    @Provides
    @Singleton
    public OppsFeedbackNetworkService provideOppsFeedbackService(@Named(BUS_RETROFIT)Retrofit retrofit) {
        // BUS_RETROFIT proxy, one per component.
        return retrofit.create(OppsFeedbackNetworkService.class);
    }

    @Provides
    public UGCReviewCardNetworkManager provideUgcReviewCardNetworkManager() {
        // New implementation for each injection.
        return new UGCReviewCardNetworkManagerImpl();
    }

    @Provides
    public UgcReviewCardPresenter provideUgcReviewCardPresenter() {
        // New presenter for each injection.
        return new UgcReviewCardPresenterImpl();
    }

    @Provides
    public AmenitiesFeedbackNetworkManager provideAmenitiesFeedbackNetworkManager() {
        // New implementation for each injection.
        return new AmenitiesFeedbackNetworkImpl();
    }

    @Provides
    public AmenitiesFeedbackPresenter provideAmenitiesFeedbackPresenter() {
        // New presenter for each injection.
        return new AmenitiesFeebackPresenterImpl();
    }

    @Provides
    public UgcReviewCardService provideUgcReviewCardService(@Named(BUS_RETROFIT) Retrofit retrofit) {
        // Unscoped BUS_RETROFIT proxy.
        return retrofit.create(UgcReviewCardService.class);
    }

    @Provides
    public UGCApiService providesUGCLocationService(@Named(BUS_RETROFIT) Retrofit retrofit){
        // Unscoped BUS_RETROFIT proxy.
        return retrofit.create(UGCApiService.class);
    }

    @Provides
    @Singleton
    public OfflineVoucherNetworkService providesDBTFragPresenterNetworkService(@Named(BUS_RETROFIT) Retrofit retrofit){
        // Singleton service that the unscoped manager below wraps.
        return retrofit.create(OfflineVoucherNetworkService.class);
    }

    @Provides
    public OfflineVoucherNetworkManager providesDBTFragmentPresenterNetworkManger(OfflineVoucherNetworkService offlineVoucherNetworkService){
        // Each manager is new, but all of them hold the same OfflineVoucherNetworkService.
        return new OfflineVoucherNetworkManager(offlineVoucherNetworkService);
    }

    @Provides
    @Singleton()
    @Named(BUS_RETROFIT_NO_AUTH_INTERCEPTOR)
    public static Retrofit provideBusRetrofitNoAuthInterceptor(@Named(RETROFIT_BUS_NO_AUTH_INTERCEPTOR) OkHttpClient
                                                                httpClient, @Named("CapiBaseUrl") String baseUrl) {
        // Uses the no-auth client directly with no newBuilder copy, because HttpHeaderInterceptor
        // is already inside that client's chain.
        return buildRetrofitInstance(httpClient, baseUrl);
    }

    @Provides
    @Singleton()
    @Named(RETROFIT_BUS_NO_AUTH_INTERCEPTOR)
    public static OkHttpClient provideBusHttpClientNOAUTHINTERCEPTOR(Context app) {
        // Built from a fresh OkHttpClient, not from HTTP_CLIENT. It shares no connection pool or
        // dispatcher with the base client and has no disk cache and no Auth interceptor.
        OkHttpClient client = null;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // set your desired log level
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        // HttpHeaderInterceptor sits between error handling and logging here, so logging sees the
        // headers it adds. In BUS_RETROFIT it is appended last, after logging.
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new ErrorHandlingInterceptor(app))
                .addInterceptor(new HttpHeaderInterceptor())
                .addInterceptor(logging);
        // As in the base client, anything this adds comes after logging.
        Interceptors.addChuckInterceptor(app, builder);

        client = builder.build();
        return client;
    }

    @Provides
    @Named(BUS_RETROFIT_WITHOUT_COUNTRY_ISO_HEADER)
    @Singleton
    public static Retrofit provideBusRetrofitWthoutCountryIsoHeader(@Named(HTTP_CLIENT) OkHttpClient okHttpClient, @Named("CapiBaseUrl") String baseUrl) {
        // Same base chain and CapiBaseUrl as BUS_RETROFIT, with HeadersWithOutCountryInterceptor
        // appended instead.
        return buildRetrofitInstance(okHttpClient.newBuilder().addInterceptor(new HeadersWithOutCountryInterceptor()).build(), baseUrl);
    }

    @Provides
    @Singleton
    public ReferNEarnService provideReferNEarnService(@Named(BUS_RETROFIT_WITHOUT_COUNTRY_ISO_HEADER) Retrofit retrofit){
        // The only consumer of the without-country Retrofit in this module.
        return retrofit.create(ReferNEarnService.class);
    }

    @Provides
    @Named("CsapiBaseUrl")
    @Singleton
    public static String provideCsBaseUrl(){
        // Read once per component.
        return AppUrlUtil.INSTANCE.getCsBaseUrl();
    }

    @Provides
    @Named("PersBaseUrl")
    @Singleton
    public static String providePersBaseUrl(){
        // Read once per component.
        return AppUrlUtil.INSTANCE.getPersBaseUrl();
    }

    @Provides
    @Named("CapiBaseUrl")
    @Singleton
    public static String provideBaseUrl(){
        // Shared by the BUS, OFFERS, COMMON, RPOOL, no-auth and without-country Retrofits. Being a
        // singleton, it is read once, so all of them use the same host for the component's
        // lifetime.
        return AppUrlUtil.INSTANCE.getBaseUrl();
    }

    @Provides
    @Singleton
    public BusTicketCancellationService provideBusTicketCancellationService(@Named(BUS_RETROFIT) Retrofit retrofit){
        // BUS_RETROFIT proxy, one per component.
        return retrofit.create(BusTicketCancellationService.class);
    }

    @Provides
    @Singleton
    public BusTicketCancellationNetwork provideBusTicketCancellationNetwork(){
        // Constructed without the cancellation service; no reference is passed from here.
        return new BusTicketCancellationNetwork();
    }

    @Provides
    @Singleton
    @Named("OfflineCacheInterceptor")
    public static Interceptor provideOffersCacheInterceptor(Context context){
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }
        };

        return interceptor;
    }

    @Provides
    @Singleton
    public SeatLayoutBottomSheetService provideSeatLayoutBottomSheetService(@Named(BUS_RETROFIT) Retrofit retrofit){
        // BUS_RETROFIT proxy, one per component.
        return retrofit.create(SeatLayoutBottomSheetService.class);
    }

    @Provides
    @Singleton
    public BusHomeService provideBusHomeService(@Named(BUS_RETROFIT) Retrofit retrofit){
        // Singleton used by the unscoped BusHomeApiManager provider.
        return retrofit.create(BusHomeService.class);
    }

    @Provides
    @Singleton
    public OffersListService provideOffersListService(@Named(BUS_RETROFIT) Retrofit retrofit){
        // BUS_RETROFIT proxy, one per component.
        return retrofit.create(OffersListService.class);
    }

    @Provides
    @Singleton
    public CoPassengerPresenter provideCoPassengerPresenter() {
        // A single presenter shared by every injector in the component.
        return new CoPassengerPresenter();
    }

    @Provides
    @Singleton
    public LazyPayNetworkManager provideLazyPayNetworkManager() {
        // One shared manager; it is not handed the LazyPayService binding here.
        return new LazyPayNetworkManager();
    }

    @Provides
    @Singleton
    public PaasNetworkService providePaasNetworkService(@Named(PAAS_RETROFIT) Retrofit retrofit) {
        // PAAS_RETROFIT proxy shared component-wide.
        return retrofit.create(PaasNetworkService.class);
    }
}
