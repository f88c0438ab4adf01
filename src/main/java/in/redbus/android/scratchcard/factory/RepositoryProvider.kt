/*
 * Turns a Retrofit instance into a scratch card repository; each call creates a new service proxy
 * and a new repository around it.
 */
package `in`.redbus.android.scratchcard.factory

import `in`.redbus.android.scratchcard.ScratchCardService
import `in`.redbus.android.scratchcard.repos.ScratchCardRepository
import retrofit2.Retrofit

object RepositoryProvider {
    fun provideScratchCardRepository(retrofit: Retrofit): ScratchCardRepository {
        var service = retrofit.create(ScratchCardService::class.java)
        return ScratchCardRepository(service);
    }
}
