package com.lorralin.feature.srp.country

import android.app.Activity
import com.alrovex.flywheel.StateReserve
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.network.srp.repository.SRPRepository
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.helpers.SrpDependencyProvider

/**
 * The providers of the countries whose SRP is the shared side effects plus the country's own, like the India
 * provider: one store and one repository serve the view model and all its side effects.
 */
abstract class CountrySrpDependencyProvider : SrpDependencyProvider() {
    override fun getSRPScreenViewModel(activity: Activity): BaseFlywheelViewModel<SrpScreenState> {
        val state = SrpScreenState()
        val stateReserve = getStateReserve()
        val srpRepository = getSrpRepository()
        val coreCommunicator = checkNotNull(AppCommunicatorHelper.coreCommunicatorInstance)
        val resourceRepository = AndroidResourceRepository(coreCommunicator.getAppContext())

        addDefaultSideEffects(stateReserve, srpRepository, resourceRepository, coreCommunicator)
        addCountrySideEffects(stateReserve, srpRepository, resourceRepository, coreCommunicator)
        return BaseFlywheelViewModel(state, stateReserve)
    }

    /**
     * Builds the country's side effects on stateReserve, after the shared ones.
     */
    protected abstract fun addCountrySideEffects(
        stateReserve: StateReserve<SrpScreenState>,
        srpRepository: SRPRepository,
        resourceRepository: AndroidResourceRepository,
        coreCommunicator: CommunicatorValueProvider
    )
}
