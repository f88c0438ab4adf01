/*
 * Assembles the dependency graph behind the airport-transfer screens from plain factory functions
 * that keep no state, so every model, wrapper and repository returned is newly constructed on each
 * call. Each chain is built in layers, and every function takes the output of the layer below: a
 * Retrofit service or request builder becomes a network model, that model is wrapped, and the
 * wrapper goes into a repository. Callers must therefore call a chain innermost first, as
 * ViewModelFactory does. Global inputs come through App: the bus Retrofit, the application context
 * and the trip database.
 */
package `in`.redbus.android.airporttransfers.factories

import android.content.Context
import com.google.gson.Gson
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.App
import `in`.redbus.android.airporttransfers.models.ATMpaxNetworkModel
import `in`.redbus.android.airporttransfers.repositories.ATCustomerInfoNetworkRepository
import `in`.redbus.android.airporttransfers.repositories.ATHomeNetworkRepository
import `in`.redbus.android.airporttransfers.repositories.ATSearchNetworkRepository
import `in`.redbus.android.airporttransfers.repositories.ATTicketDetailsNetworkRepository
import `in`.redbus.android.airporttransfers.wrappers.ATCustInfoNetworkManagerWrapper
import `in`.redbus.android.airporttransfers.wrappers.ATHomeNetworkManagerWrapper
import `in`.redbus.android.airporttransfers.wrappers.ATSearchNetworkManagerWrapper
import `in`.redbus.android.airporttransfers.wrappers.ATTicketDetailsNetworkRepositoryWrapper
import `in`.redbus.android.base.AndroidResourceRepository
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyApiService
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyNetworkDataSource
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.custInfo.model.CustInfoScreenRequestBuilder
import `in`.redbus.android.busBooking.searchv3.model.SearchResultsNetworkModel
import `in`.redbus.android.busBooking.searchv3.model.network.SearchResultsNetworkService
import `in`.redbus.android.data.repository.trip.TripRepository
import `in`.redbus.android.data.repository.trip.db.TripDatabase

class RepositoryProvider {

    companion object RepositoryProvider {

        @JvmStatic
        fun provideResourceRepository(applicationContext: Context): ResourceRepository {
            return AndroidResourceRepository(applicationContext)
        }

        @JvmStatic
        fun providesSearchNetworkService(): SearchResultsNetworkService {
            // Retrofit's create returns a proxy that implements the interface's annotated
            // endpoints on the app component's bus Retrofit, so base URL and client settings come
            // from there.
            return App.getAppComponent().provideBusRetrofit()
                .create(SearchResultsNetworkService::class.java)
        }

        @JvmStatic
        fun providesSearchNetworkManager(service: SearchResultsNetworkService): SearchResultsNetworkModel {
            return SearchResultsNetworkModel(service)
        }

        @JvmStatic
        fun providesATSearchNetworkManagerWrapper(networkModel: SearchResultsNetworkModel): ATSearchNetworkManagerWrapper {
            return ATSearchNetworkManagerWrapper(networkModel)
        }

        @JvmStatic
        fun providesATSearchNetworkRepository(networkWrapper: ATSearchNetworkManagerWrapper): ATSearchNetworkRepository {
            return ATSearchNetworkRepository(networkWrapper)
        }

        /**
         * Returns a request builder rather than a Retrofit service; it is the innermost layer of
         * the customer-info chain.
         */
        @JvmStatic
        fun providesCustInfoNetworkService(): CustInfoScreenRequestBuilder {
            return CustInfoScreenRequestBuilder()
        }

        @JvmStatic
        fun providesATCustInfoModel(requestBuilder: CustInfoScreenRequestBuilder): ATMpaxNetworkModel {
            return ATMpaxNetworkModel(requestBuilder)
        }

        @JvmStatic
        fun providesATCustInfoNetworkManagerWrapper(networkModel: ATMpaxNetworkModel): ATCustInfoNetworkManagerWrapper {
            return ATCustInfoNetworkManagerWrapper(networkModel)
        }

        @JvmStatic
        fun providesATCustInfoNetworkRepository(networkWrapper: ATCustInfoNetworkManagerWrapper): ATCustomerInfoNetworkRepository {
            return ATCustomerInfoNetworkRepository(networkWrapper)
        }

        /**
         * The home chain has no lower layer to inject, so its wrapper takes no arguments.
         */
        @JvmStatic
        fun providesATHomeNetworkManagerWrapper(): ATHomeNetworkManagerWrapper {
            return ATHomeNetworkManagerWrapper()
        }

        @JvmStatic
        fun providesATHomeNetworkRepository(networkManagerWrapper : ATHomeNetworkManagerWrapper): ATHomeNetworkRepository {
            return ATHomeNetworkRepository(networkManagerWrapper)
        }

        @JvmStatic
        fun providesATTicketDetailsNetworkRepositoryWrapper(networkModel: JourneyRepository): ATTicketDetailsNetworkRepositoryWrapper {
            // Alongside the journey repository passed in, the wrapper needs local trip storage,
            // built here from the trip database for the application context and a new Gson.
            val tripRepository =
                TripRepository(TripDatabase.getInstance(App.getContext()), Gson())
            return ATTicketDetailsNetworkRepositoryWrapper(networkModel, tripRepository)
        }

        @JvmStatic
        fun providesATTicketDetailsNetworkRepository(networkWrapper : ATTicketDetailsNetworkRepositoryWrapper): ATTicketDetailsNetworkRepository {
           return ATTicketDetailsNetworkRepository(networkWrapper)
        }

        @JvmStatic
        fun provideJourneyRepository(): JourneyRepository {
            val apiService = App.getAppComponent().provideBusRetrofit()
                .create(JourneyApiService::class.java)
            // The repository gets both the Retrofit JourneyApiService and a network data source
            // whose NetworkAssistant is tagged with the BUS business unit; the application context
            // goes to the assistant and to the repository.
            return JourneyRepository(
                apiService,
                JourneyNetworkDataSource(
                    NetworkAssistant(
                        BusinessUnit.BUS,
                        App.getContext()
                    )
                ),
                App.getContext()
            )
        }
    }
}
