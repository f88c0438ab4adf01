/*
 * Binds the hotel APIs into a Dagger graph under HotelsScope. Each API interface is built by
 * retrofit.create on the Retrofit bound as AppModule.HOTELS_RETROFIT, and each network manager is
 * built from its service provided in this same module. So every manager depends on exactly one
 * service here. Because of the scope, a component of that scope builds each of these once and
 * shares it.
 */
package `in`.redbus.android.hotel.di

import dagger.Module
import dagger.Provides
import `in`.redbus.android.di.AppModule
import `in`.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationApiService
import `in`.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationNetworkManager
import `in`.redbus.android.hotel.details.RedHotelDetailApiService
import `in`.redbus.android.hotel.details.RedHotelDetailNetworkManager
import `in`.redbus.android.hotel.details.RedHotelReviewsApiService
import `in`.redbus.android.hotel.details.RedHotelReviewsNetworkManager
import `in`.redbus.android.hotel.network.HotelHomeService
import `in`.redbus.android.hotel.network.manager.HotelHomeNetworkManager
import `in`.redbus.android.hotel.offers.network.HotelOffersNetworkManager
import `in`.redbus.android.hotel.offers.network.HotelOffersService
import `in`.redbus.android.hotel.refund.HotelRefundApiService
import `in`.redbus.android.hotel.refund.HotelRefundNetworkManager
import `in`.redbus.android.hotel.srp.HotelsListNetworkManager
import `in`.redbus.android.hotel.srp.HotelsListService
import `in`.redbus.android.payment.common.Payments.HotelPaymentApiService
import `in`.redbus.android.payment.common.Payments.HotelPaymentNetworkManager
import javax.inject.Named
import retrofit2.Retrofit

/**
 * The hotel screens' services (made on the hotels Retrofit) and the network managers around them.
 */
@Module
class HotelSubModule {

    @Provides
    @HotelsScope
    fun provideHotelsListService(@Named(AppModule.HOTELS_RETROFIT) retrofit: Retrofit): HotelsListService =
        retrofit.create(HotelsListService::class.java)

    /**
     * Dagger fills hotelsListService from the provider above, so the manager and any direct user
     * of the service share one instance within the scope.
     */
    @Provides
    @HotelsScope
    fun provideHotelsListNetworkManager(hotelsListService: HotelsListService): HotelsListNetworkManager =
        HotelsListNetworkManager(hotelsListService)

    /**
     * HotelHomeSubModule provides this same service and manager pair under HotelHomeScope. Each
     * module's scope governs its own copies.
     */
    @Provides
    @HotelsScope
    fun provideHotelHomeService(@Named(AppModule.HOTELS_RETROFIT) retrofit: Retrofit): HotelHomeService =
        retrofit.create(HotelHomeService::class.java)

    @Provides
    @HotelsScope
    fun provideHotelHomeNetworkManager(homeService: HotelHomeService): HotelHomeNetworkManager =
        HotelHomeNetworkManager(homeService)

    @Provides
    @HotelsScope
    fun provideHotelOffersService(@Named(AppModule.HOTELS_RETROFIT) retrofit: Retrofit): HotelOffersService =
        retrofit.create(HotelOffersService::class.java)

    @Provides
    @HotelsScope
    fun provideHotelOffersNetworkManager(offersService: HotelOffersService): HotelOffersNetworkManager =
        HotelOffersNetworkManager(offersService)

    @Provides
    @HotelsScope
    fun provideHotelDetailApiService(@Named(AppModule.HOTELS_RETROFIT) retrofit: Retrofit): RedHotelDetailApiService =
        retrofit.create(RedHotelDetailApiService::class.java)

    @Provides
    @HotelsScope
    fun provideHotelDetailNetworkManager(detailApiService: RedHotelDetailApiService): RedHotelDetailNetworkManager =
        RedHotelDetailNetworkManager(detailApiService)

    @Provides
    @HotelsScope
    fun provideRedHotelReviewsApiService(@Named(AppModule.HOTELS_RETROFIT) retrofit: Retrofit): RedHotelReviewsApiService =
        retrofit.create(RedHotelReviewsApiService::class.java)

    @Provides
    @HotelsScope
    fun provideRedHotelReviewsNetworkManager(apiService: RedHotelReviewsApiService): RedHotelReviewsNetworkManager =
        RedHotelReviewsNetworkManager(apiService)

    @Provides
    @HotelsScope
    fun provideHotelBookingConfirmationApiService(@Named(AppModule.HOTELS_RETROFIT) retrofit: Retrofit): HotelBookingConfirmationApiService =
        retrofit.create(HotelBookingConfirmationApiService::class.java)

    @Provides
    @HotelsScope
    fun provideHotelBookingConfirmationNetworkManager(apiService: HotelBookingConfirmationApiService): HotelBookingConfirmationNetworkManager =
        HotelBookingConfirmationNetworkManager(apiService)

    /**
     * The payment interfaces live in the payment package but are still built on the hotels
     * Retrofit.
     */
    @Provides
    @HotelsScope
    fun provideHotelPaymentApiService(@Named(AppModule.HOTELS_RETROFIT) retrofit: Retrofit): HotelPaymentApiService =
        retrofit.create(HotelPaymentApiService::class.java)

    @Provides
    @HotelsScope
    fun provideHotelPaymentNetworkManager(apiService: HotelPaymentApiService): HotelPaymentNetworkManager =
        HotelPaymentNetworkManager(apiService)

    /**
     * A different interface from HotelCancellationSubModule's HotelRefundStatusService, although
     * both are built on the same named Retrofit.
     */
    @Provides
    @HotelsScope
    fun provideHotelRefundApiService(@Named(AppModule.HOTELS_RETROFIT) retrofit: Retrofit): HotelRefundApiService =
        retrofit.create(HotelRefundApiService::class.java)

    @Provides
    @HotelsScope
    fun provideHotelRefundNetworkManager(refundApiService: HotelRefundApiService): HotelRefundNetworkManager =
        HotelRefundNetworkManager(refundApiService)
}
