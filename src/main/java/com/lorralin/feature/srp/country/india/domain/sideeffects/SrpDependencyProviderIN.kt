/*
 * Builds the view model for the India search results screen. It creates one state reserve and one
 * repository. It then constructs the default side effects and the India-specific ones, all
 * attached to that reserve. Finally it wraps a fresh state and the reserve in a
 * BaseFlywheelViewModel. The side-effect objects are built and never stored. SeatDataSideEffect
 * subscribes in its own init, so building it is what connects it.
 */
package com.lorralin.feature.srp.country.india.domain.sideeffects

import android.app.Activity
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.network.seatLayout.repository.SeatLayoutDataStore
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.helpers.SrpDependencyProvider
import com.lorralin.streaks.base.StreaksVault
import kotlinx.coroutines.Dispatchers

class SrpDependencyProviderIN : SrpDependencyProvider() {
    override fun getSRPScreenViewModel(activity: Activity): BaseFlywheelViewModel<SrpScreenState> {
        val state = SrpScreenState()
        // One store and one repository serve this view model and all its side effects.
        val stateReserve = getStateReserve()
        val srpRepository = getSrpRepository()

        // checkNotNull throws IllegalStateException when no communicator is set, so this screen
        // can't be built before one is set.
        val coreCommunicator = checkNotNull(AppCommunicatorHelper.coreCommunicatorInstance)

        val resourceRepository = AndroidResourceRepository(coreCommunicator.getAppContext())
        // This repository is built for the BUS business unit, runs its work on Dispatchers.IO, and
        // is used only by SeatDataSideEffect.
        val seatLayoutRepo = SeatLayoutRepositoryImpl(
            SeatLayoutDataStore(NetworkAssistant(BusinessUnit.BUS)),
            Dispatchers.IO
        )

        // Default side effects are attached before the India-specific ones below.
        addDefaultSideEffects(stateReserve, srpRepository, resourceRepository, coreCommunicator)

        // Both response side effects get their StreaksVault from the application context, not from
        // the activity itself.
        SearchResponseSideEffectIN(
            resourceRepository,
            StreaksVault.getInstance(activity.applicationContext),
            stateReserve,
            DispatcherProviderImpl
        )

        GroupScreenResponseSideEffectIN(
            resourceRepository,
            StreaksVault.getInstance(activity.applicationContext),
            stateReserve,
            DispatcherProviderImpl
        )

        RTCScreenSideEffect(
            srpRepository,
            stateReserve,
            DispatcherProviderImpl
        )

        RtcInlineFilterSideEffects(
            stateReserve,
            DispatcherProviderImpl
        )

        // Receives the seat layout repository built above rather than srpRepository.
        SeatDataSideEffect(seatLayoutRepo, stateReserve, DispatcherProviderImpl)
        // The view model gets the fresh SrpScreenState created at the top, together with the same
        // reserve every side effect is attached to.
        return BaseFlywheelViewModel(state, stateReserve)
    }
}
