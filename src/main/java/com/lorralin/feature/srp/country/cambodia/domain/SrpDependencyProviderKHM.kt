package com.lorralin.feature.srp.country.cambodia.domain

import android.app.Activity
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.helpers.SrpDependencyProvider

/**
 * Builds the SRP view model with the shared side effects plus this country's search and group response handling,
 * like the India provider.
 */
class SrpDependencyProviderKHM : SrpDependencyProvider() {
    override fun getSRPScreenViewModel(activity: Activity): BaseFlywheelViewModel<SrpScreenState> {
        val state = SrpScreenState()
        val stateReserve = getStateReserve()
        val srpRepository = getSrpRepository()
        val coreCommunicator = checkNotNull(AppCommunicatorHelper.coreCommunicatorInstance)
        val resourceRepository = AndroidResourceRepository(coreCommunicator.getAppContext())

        addDefaultSideEffects(stateReserve, srpRepository, resourceRepository, coreCommunicator)
        SearchResponseSideEffectKHM(resourceRepository, stateReserve, DispatcherProviderImpl)
        GroupScreenResponseSideEffectKHM(resourceRepository, stateReserve, DispatcherProviderImpl)
        return BaseFlywheelViewModel(state, stateReserve)
    }
}
