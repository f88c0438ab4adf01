/*
 * Assembles the GetRedBuddyUrl use case from a web-view repository built on the given Retrofit
 * instance and a resource repository built from the application context, keeping no state between
 * calls.
 */
package `in`.redbus.android.di.providers.usecases

import android.content.Context
import `in`.redbus.android.common.screens.web.GetRedBuddyUrl
import `in`.redbus.android.di.providers.RepositoryProvider
import io.reactivex.Scheduler
import retrofit2.Retrofit

object WebViewProcessorProvider {

    fun provideWebViewItemsUseCase(
        applicationContext: Context,
        retrofit: Retrofit,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        postExecutorScheduler: Scheduler
    ): GetRedBuddyUrl {
        val repositoryProvider = RepositoryProvider
        val webViewRepository =
            repositoryProvider.provideWebViewRepository(retrofit)
        val webViewResourceRepository =
            repositoryProvider.provideResourceRepository(applicationContext)
        // The schedulers are forwarded unchanged and by position; because all three share one
        // type, a misordered argument still compiles.
        return GetRedBuddyUrl(
            webViewRepository,
            webViewResourceRepository,
            ioScheduler,
            computationScheduler,
            postExecutorScheduler
        )
    }
}
