/*
 * Constructs the GetFullUrlFromShortUrl use case from a deeplink repository built from Retrofit
 * alone, a resource repository built from the Context, and three RxJava schedulers. Each call
 * builds a new instance.
 */
package `in`.redbus.android.di.providers.usecases

import android.content.Context

import `in`.redbus.android.deeplink.GetFullUrlFromShortUrl
import `in`.redbus.android.di.providers.RepositoryProvider

import io.reactivex.Scheduler

import retrofit2.Retrofit

object DeepLinkProcessorProvider {
    fun provideDeepLinkItemsUseCase(
            applicationContext: Context,
            retrofit: Retrofit,
            ioScheduler: Scheduler,
            computationScheduler: Scheduler,
            postExecutorScheduler: Scheduler
    ): GetFullUrlFromShortUrl {
        // Unlike the cancellation repositories, this repository is built without the Context.
        val deeplinkDispatchRepository = RepositoryProvider.provideDeeplinkRepository(
                retrofit
        )

        val resourceRepository = RepositoryProvider.provideResourceRepository(applicationContext)

        // postExecutorScheduler goes in the last scheduler slot, after the io and computation
        // schedulers.
        return GetFullUrlFromShortUrl(
                deeplinkDispatchRepository,
                resourceRepository,
                ioScheduler,
                computationScheduler,
                postExecutorScheduler
        )
    }
}
