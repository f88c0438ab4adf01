/*
 * Dagger module for the XP payment flow. It builds the Retrofit session service from the Retrofit
 * instance named "XPRetrofit", then wraps that service in the network manager.
 */
package `in`.redbus.android.activity.di

import dagger.Module
import dagger.Provides
import `in`.redbus.android.activity.networkManager.XPPaymentNetworkManager
import `in`.redbus.android.activity.service.XPPaymentSessionService
import javax.inject.Named
import retrofit2.Retrofit

@Module
class XPSubModule {


    /**
     * Under XPScope, each subcomponent instance creates the Retrofit service once and reuses it
     * for the manager below.
     */
    @XPScope
    @Provides
    fun provideXPPaymentSessionService(@Named("XPRetrofit") retrofit: Retrofit)
            : XPPaymentSessionService {
        return retrofit.create(XPPaymentSessionService::class.java)
    }

    @XPScope
    @Provides
    fun provideXPPaymentNetworkManager(xpPaymentSessionService: XPPaymentSessionService): XPPaymentNetworkManager{
        return XPPaymentNetworkManager(xpPaymentSessionService)
    }


}
