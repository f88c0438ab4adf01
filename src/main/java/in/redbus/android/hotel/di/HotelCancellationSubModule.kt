package `in`.redbus.android.hotel.di

import dagger.Module
import dagger.Provides
import `in`.redbus.android.di.AppModule
import `in`.redbus.android.hotel.cancellation.HotelRefundStatusModel
import `in`.redbus.android.hotel.cancellation.HotelRefundStatusService
import javax.inject.Named
import retrofit2.Retrofit

/**
 * The refund status lookup of the hotel booking confirmation screen, on the hotels Retrofit (as
 * HotelSubModule's refund service).
 */
@Module
class HotelCancellationSubModule {

    @Provides
    @HotelCancelltionScope
    fun provideHotelRefundStatusService(@Named(AppModule.HOTELS_RETROFIT) retrofit: Retrofit): HotelRefundStatusService =
        retrofit.create(HotelRefundStatusService::class.java)

    @Provides
    @HotelCancelltionScope
    fun provideHotelCancellationModel(service: HotelRefundStatusService): HotelRefundStatusModel =
        HotelRefundStatusModel(service)
}
