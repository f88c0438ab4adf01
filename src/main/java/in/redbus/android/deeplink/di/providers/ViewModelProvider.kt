/*
 * Assembles a DeeplinkDispatchViewModel from three deeplink use cases built by
 * DeepLinkProcessorProvider, plus the feature config read from MemCache. Each use case gets the
 * app context, the bus Retrofit from the app component, and RxJava's io, computation and
 * main-thread schedulers, so results reach the view model on the main thread.
 */
package `in`.redbus.android.deeplink.di.providers

import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.deeplink.DeeplinkDispatchViewModel
import `in`.redbus.android.deeplink.di.providers.usecases.DeepLinkProcessorProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ViewModelProvider {
    fun provideDeeplinkViewModel(): DeeplinkDispatchViewModel {
        // Each provider call builds its own network service and resource repository, so the three
        // use cases share no repository instance.
        val getFullUrlFromShortUrl = DeepLinkProcessorProvider.provideDeepLinkItemsUseCase(App.getContext(),
                App.getAppComponent().provideBusRetrofit(),
                Schedulers.io(),
                Schedulers.computation(),
                AndroidSchedulers.mainThread())

        val submitCampaignContext = DeepLinkProcessorProvider.provideCampaignContextItemsUseCase(App.getContext(),
                App.getAppComponent().provideBusRetrofit(),
                Schedulers.io(),
                Schedulers.computation(),
                AndroidSchedulers.mainThread())

        val fetchBusInventoryContext = DeepLinkProcessorProvider.provideBusInventoryItemsUseCase(App.getContext(),
                App.getAppComponent().provideBusRetrofit(),
                Schedulers.io(),
                Schedulers.computation(),
                AndroidSchedulers.mainThread())


        // Argument order must match the constructor: short-URL resolver, campaign submitter,
        // inventory fetcher, then the feature config.
        return DeeplinkDispatchViewModel(getFullUrlFromShortUrl,submitCampaignContext, fetchBusInventoryContext,
                MemCache.getFeatureConfig())
    }
}
