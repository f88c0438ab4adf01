/*
 * Creates Latam's country side effects on the shared SRP state reserve: a search response handler,
 * a group response handler and a helper side effect. The instances are not kept here. Each one
 * receives the state reserve and DispatcherProviderImpl through its constructor. Only the helper
 * gets the SRP repository, the communicator and a wallet repository.
 */
package com.lorralin.feature.srp.country.latam.domain

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.network.wallet.repository.WalletNetworkDataStore
import com.lorralin.core.network.wallet.repository.WalletRepositoryImp
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import kotlinx.coroutines.Dispatchers
import com.lorralin.core.network.srp.repository.SRPRepository
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.srp.country.CountrySrpDependencyProvider
import com.lorralin.feature.srp.entities.states.SrpScreenState

/**
 * Builds the SRP view model with the shared side effects plus this country's search and group response handling,
 * like the India provider.
 */
class SrpDependencyProviderLatam : CountrySrpDependencyProvider() {
    /**
     * Receives the screen's shared state reserve and services. The three side effects are
     * constructed in the order written below.
     */
    override fun addCountrySideEffects(
        stateReserve: StateReserve<SrpScreenState>,
        srpRepository: SRPRepository,
        resourceRepository: AndroidResourceRepository,
        coreCommunicator: CommunicatorValueProvider
    ) {
        // Unlike the Indonesia search handler, this one is not given the SRP repository.
        SearchResponseSideEffectLatam(resourceRepository, stateReserve, DispatcherProviderImpl)
        GroupScreenResponseSideEffectLatam(resourceRepository, stateReserve, DispatcherProviderImpl)
        // The wallet repository is built fresh on each call, on a NetworkAssistant for
        // BusinessUnit.BUS, with Dispatchers.IO passed as its dispatcher.
        SrpHelperSideEffectLatam(
            srpRepository,
            WalletRepositoryImp(WalletNetworkDataStore(NetworkAssistant(BusinessUnit.BUS)), Dispatchers.IO),
            resourceRepository,
            coreCommunicator,
            stateReserve,
            DispatcherProviderImpl
        )
    }
}
