/*
 * Creates the airport-transfer view models for androidx ViewModelProvider, wiring each one's
 * repository chain through RepositoryProvider. One factory instance is shared through lazy,
 * lock-guarded initialisation, and each create call builds a fresh chain, so no repository is
 * shared between view models.
 */
package `in`.redbus.android.airporttransfers.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import `in`.redbus.android.airporttransfers.home.viewmodels.AirportTransfersHomeViewModel
import `in`.redbus.android.airporttransfers.viewmodels.ATCustomerInfoViewModel
import `in`.redbus.android.airporttransfers.viewmodels.ATSearchViewModel
import `in`.redbus.android.airporttransfers.viewmodels.ATTicketDetailsViewModel
import `in`.redbus.android.airporttransfers.viewmodels.BaseViewModel

class ViewModelFactory private constructor() : ViewModelProvider.NewInstanceFactory() {

    companion object {
        /**
         * Volatile makes the reference written under the lock visible to threads that take the
         * unlocked first check.
         */
        @Volatile
        private var instance: ViewModelFactory? = null

        fun getInstance() : ViewModelFactory {
            // The outer check skips locking once set; the inner one stops a thread that waited on
            // the lock from building a second instance.
            if (instance == null) {
                synchronized(ViewModelFactory::class.java) {
                    if (instance == null) {
                        instance = ViewModelFactory()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Unlisted classes throw IllegalArgumentException naming the class; the final cast to T is
     * unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried in order and isAssignableFrom also matches supertypes, so a class
        // that several listed view models extend resolves to the home view model.
        return when{
            modelClass.isAssignableFrom(AirportTransfersHomeViewModel::class.java) -> {
                AirportTransfersHomeViewModel(RepositoryProvider.providesATHomeNetworkRepository(
                    RepositoryProvider.providesATHomeNetworkManagerWrapper())
                ) as BaseViewModel
            }
            modelClass.isAssignableFrom(ATSearchViewModel::class.java) -> {
                ATSearchViewModel(RepositoryProvider.providesATSearchNetworkRepository(
                    RepositoryProvider.providesATSearchNetworkManagerWrapper(
                        RepositoryProvider.providesSearchNetworkManager(
                            RepositoryProvider.providesSearchNetworkService()
                        )
                    )
                )
                ) as BaseViewModel
            }
            modelClass.isAssignableFrom(ATCustomerInfoViewModel::class.java) -> {
                ATCustomerInfoViewModel(RepositoryProvider.providesATCustInfoNetworkRepository(
                    RepositoryProvider.providesATCustInfoNetworkManagerWrapper(
                        RepositoryProvider.providesATCustInfoModel(
                            RepositoryProvider.providesCustInfoNetworkService()
                        )
                    ))
                ) as BaseViewModel
            }
            modelClass.isAssignableFrom(ATTicketDetailsViewModel::class.java) -> {
                ATTicketDetailsViewModel(RepositoryProvider.providesATTicketDetailsNetworkRepository(
                    RepositoryProvider.providesATTicketDetailsNetworkRepositoryWrapper(
                        RepositoryProvider.provideJourneyRepository())
                )
                ) as BaseViewModel
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        } as T
    }
}
