/*
 * Creates the three deeplink use cases from the same ingredients: a network service and a resource
 * repository from RepositoryProvider, followed by three schedulers passed through unchanged. Every
 * call asks RepositoryProvider for new instances, so two use cases built here never share a
 * service or repository. In submitCampaignContext the schedulers are used in order: io runs the
 * network request, computation maps the response, and the post-execution scheduler delivers the
 * callback. Callers decide the threading by what they pass; ViewModelProvider passes the
 * main-thread scheduler last.
 */
package `in`.redbus.android.deeplink.di.providers.usecases

import android.content.Context
import `in`.redbus.android.deeplink.GetBusInventoryContext
import `in`.redbus.android.deeplink.GetFullUrlFromShortUrl
import `in`.redbus.android.deeplink.di.providers.RepositoryProvider
import `in`.redbus.android.deeplink.submitCampaignContext
import io.reactivex.Scheduler
import retrofit2.Retrofit

object DeepLinkProcessorProvider {
    fun provideBusInventoryItemsUseCase(applicationContext: Context,
                                              retrofit: Retrofit,
                                              ioScheduler: Scheduler,
                                              computationScheduler: Scheduler,
                                              postExecutorScheduler: Scheduler): GetBusInventoryContext {
        // Constructor order is network service, resource repository, then the io, computation and
        // post-execution schedulers; swapping schedulers silently changes which thread runs each
        // stage.
        return GetBusInventoryContext(
                RepositoryProvider.provideDeepLinkRepository(applicationContext),
                RepositoryProvider.provideResourceRepository(applicationContext),
                ioScheduler,
                computationScheduler,
                postExecutorScheduler)
    }

    fun provideCampaignContextItemsUseCase(applicationContext: Context,
                                          retrofit: Retrofit,
                                          ioScheduler: Scheduler,
                                          computationScheduler: Scheduler,
                                          postExecutorScheduler: Scheduler): submitCampaignContext {
        // The result type is Any, so callers receive the raw success body without conversion.
        return submitCampaignContext(
                RepositoryProvider.provideDeepLinkRepository(applicationContext),
                RepositoryProvider.provideResourceRepository(applicationContext),
                ioScheduler,
                computationScheduler,
                postExecutorScheduler)
    }


    fun provideDeepLinkItemsUseCase(applicationContext: Context,
                                    retrofit: Retrofit,
                                    ioScheduler: Scheduler,
                                    computationScheduler: Scheduler,
                                    postExecutorScheduler: Scheduler): GetFullUrlFromShortUrl {
        // Built the same way as the other two, so all three share one threading setup.
        return GetFullUrlFromShortUrl(
                RepositoryProvider.provideDeepLinkRepository(applicationContext),
                RepositoryProvider.provideResourceRepository(applicationContext),
                ioScheduler,
                computationScheduler,
                postExecutorScheduler)
    }
}
