/*
 * Builds the two dependencies each deeplink use case takes: a network service backed by a bus-unit
 * NetworkAssistant, and a resource repository, both from the given context.
 */
package `in`.redbus.android.deeplink.di.providers

import android.content.Context
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.base.AndroidResourceRepository
import `in`.redbus.android.deeplink.DeeplinkDispatchNetworkService

object RepositoryProvider {
    fun provideDeepLinkRepository(
            applicationContext: Context
    ): DeeplinkDispatchNetworkService {
        // Nothing is cached here, so each call creates a new NetworkAssistant and service.
        return DeeplinkDispatchNetworkService(NetworkAssistant(BusinessUnit.BUS, applicationContext))
    }

    fun provideResourceRepository(
            applicationContext: Context
    ): AndroidResourceRepository {
        return AndroidResourceRepository(applicationContext)
    }

}
