/*
 * Builds repositories on request. Each one sits over API interfaces created from the Retrofit it
 * is given, or over a NetworkAssistant for the bus business unit built from a context. Every
 * function builds a new repository and none is cached, so a caller that needs one shared instance
 * must keep it itself. The caller also chooses which Retrofit, and so which base URL and client, a
 * repository talks to. Several repositories combine a Retrofit service with a NetworkAssistant
 * route.
 */
package `in`.redbus.android.di.providers

import `in`.redbus.android.common.screens.web.WebViewApiService
import `in`.redbus.android.common.screens.web.WebViewRepository
import `in`.redbus.android.payment.myvouchers.data.MyVoucherApiService
import `in`.redbus.android.payment.myvouchers.data.MyVouchersRepository
import android.content.Context
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.addons.data.network.AddonRepository
import `in`.redbus.android.addons.data.network.AddonService
import `in`.redbus.android.base.AndroidResourceRepository
import `in`.redbus.android.busBooking.home.BusHomeApiManager
import `in`.redbus.android.busBooking.home.BusHomeService
import `in`.redbus.android.busBooking.intShortRoutes.IntShortRouteSRPApiService
import `in`.redbus.android.busBooking.intShortRoutes.IntShortRouteSRPRepository
import `in`.redbus.android.busBooking.reportanissue.common.ReportAnIssueApiService
import `in`.redbus.android.busBooking.reportanissue.common.ReportAnIssueNetworkRepository
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyApiService
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyNetworkDataSource
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.data.yourbus.YourBusApiService
import `in`.redbus.android.busBooking.velrenia.data.yourbus.YourBusRepository
import `in`.redbus.android.cancellation.data.CancellationNetworkDataStore
import `in`.redbus.android.cancellation.data.CancellationRepository
import `in`.redbus.android.payment.bus.wft.BusPaymentFailureService
import `in`.redbus.android.payment.bus.wft.repo.BusPaymentFailureRepository
import `in`.redbus.android.payment.gft.data.service.GFTApiService
import `in`.redbus.android.payment.gft.data.service.GFTDataRepositoryImpl
import `in`.redbus.android.payment.gft.data.service.GFTDataRepositoryInterface
import `in`.redbus.android.payment.paymentv3.repository.ApiPathProvider
import `in`.redbus.android.payment.paymentv3.repository.PaymentApiService
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import com.lorralin.core.network.payment.repository.PaymentNetworkDataStore
import com.lorralin.core.network.payment.repository.PaymentRepository as CorePaymentRepository
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds the repositories the app's view models and use cases need. Nothing is cached: every call
 * makes a new repository over new services.
 */
object RepositoryProvider {

    fun provideResourceRepository(context: Context): AndroidResourceRepository = AndroidResourceRepository(context)

    /**
     * Each call creates a new WebViewApiService from the given Retrofit, so that Retrofit's base
     * URL decides where web view calls go.
     */
    fun provideWebViewRepository(retrofit: Retrofit): WebViewRepository =
        WebViewRepository(retrofit.create(WebViewApiService::class.java))

    fun provideMyVouchersRepository(retrofit: Retrofit): MyVouchersRepository =
        MyVouchersRepository(retrofit.create(MyVoucherApiService::class.java))

    /**
     * Unlike most functions here, takes a ready service, so the caller decides which client and
     * base URL addon calls use.
     */
    fun provideAddonRepository(addonService: AddonService): AddonRepository = AddonRepository(addonService)

    fun provideBusPaymentFailureRepository(retrofit: Retrofit): BusPaymentFailureRepository =
        BusPaymentFailureRepository(retrofit.create(BusPaymentFailureService::class.java))

    /**
     * Needs no Retrofit or context: the GFT service is constructed directly.
     */
    fun provideBusGFTRepository(): GFTDataRepositoryInterface = GFTDataRepositoryImpl(GFTApiService())

    /**
     * Cancellation calls go through a NetworkAssistant for the bus business unit, not Retrofit;
     * the same context is handed both to that assistant and to the repository.
     */
    fun provideCancellationRepository(applicationContext: Context): CancellationRepository =
        CancellationRepository(CancellationNetworkDataStore(NetworkAssistant(BusinessUnit.BUS, applicationContext)), applicationContext)

    /**
     * The cancellation calls go through the network module, so retrofit is not needed.
     */
    fun provideCancellationRepository(retrofit: Retrofit, applicationContext: Context): CancellationRepository =
        provideCancellationRepository(applicationContext)

    /**
     * The short-route search service is built on whatever Retrofit is passed; no default instance
     * is chosen here.
     */
    fun provideIntShortRouteSRPRepository(retrofit: Retrofit): IntShortRouteSRPRepository =
        IntShortRouteSRPRepository(retrofit.create(IntShortRouteSRPApiService::class.java))

    /**
     * Journey data has two routes: a Retrofit service and a NetworkAssistant-backed data source,
     * both built fresh for this repository.
     */
    fun provideJourneyRepository(retrofit: Retrofit, applicationContext: Context): JourneyRepository =
        JourneyRepository(
            retrofit.create(JourneyApiService::class.java),
            JourneyNetworkDataSource(NetworkAssistant(BusinessUnit.BUS, applicationContext)),
            applicationContext
        )

    /**
     * The OkHttpClient goes to the repository directly alongside the Retrofit service; the context
     * is used only to build the NetworkAssistant and is not passed on.
     */
    fun provideYourBusRepository(okHttpClient: OkHttpClient, retrofit: Retrofit, applicationContext: Context): YourBusRepository =
        YourBusRepository(
            okHttpClient,
            NetworkAssistant(BusinessUnit.BUS, applicationContext),
            retrofit.create(YourBusApiService::class.java)
        )

    /**
     * Takes a ready service, like the addon function.
     */
    fun provideReportAnIssueRepository(reportAnIssueApiService: ReportAnIssueApiService): ReportAnIssueNetworkRepository =
        ReportAnIssueNetworkRepository(reportAnIssueApiService)

    /**
     * Builds exactly what provideBusHomeRepository builds, a BusHomeApiManager over
     * BusHomeService; the bodies are copies, so changing one does not change the other.
     */
    fun provideShortRouteCalendarRepository(retrofit: Retrofit): BusHomeApiManager =
        BusHomeApiManager(retrofit.create(BusHomeService::class.java))

    fun provideBusHomeRepository(retrofit: Retrofit): BusHomeApiManager =
        BusHomeApiManager(retrofit.create(BusHomeService::class.java))

    /**
     * Paths that differ per business unit (bus or rails) come from [ApiPathProvider]; the calls it
     * hands on to core's payment repository go to the same bus API host as [retrofit].
     */
    fun providePaymentRepository(retrofit: Retrofit, applicationContext: Context, businessUnit: BusinessUnit = BusinessUnit.BUS): PaymentRepository =
        PaymentRepository(
            retrofit.create(PaymentApiService::class.java),
            ApiPathProvider(businessUnit),
            CorePaymentRepository(PaymentNetworkDataStore(NetworkAssistant(BusinessUnit.BUS, applicationContext)))
        )
}
