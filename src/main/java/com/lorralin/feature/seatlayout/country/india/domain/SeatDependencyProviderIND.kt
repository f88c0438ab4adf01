/*
 * Builds the seat layout view model for the India flow and attaches country-specific side effects
 * to the same state reserve that the view model uses. The reserve and repository come from the
 * base provider. The default side effects are attached first, then the India side effect is
 * created over the same reserve, repository and dispatcher provider.
 */
package com.lorralin.feature.seatlayout.country.india.domain

import android.app.Activity
import android.content.Context

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.helper.SeatLayoutDependencyProvider
import com.lorralin.stagecarriage.base.StageCarriageVault
import com.lorralin.streaks.base.StreaksVault

class SeatDependencyProviderIND : SeatLayoutDependencyProvider() {
    override fun getSeatLayoutViewModel(activity: Activity): BaseFlywheelViewModel<SeatLayoutScreenState> {
        val initialState = SeatLayoutScreenState()
        val reserve: StateReserve<SeatLayoutScreenState> = this.stateReserve
        // Fails with IllegalStateException when no core communicator instance is available, before
        // any side effect is attached.
        val communicatorInstance =
            AppCommunicatorHelper.getCoreCommunicatorInstance() ?: error("Required value was null.")
        val androidResourceRepository = AndroidResourceRepository(AppUtils.getAppContext() ?: activity.applicationContext)
        val repository: SeatLayoutRepository = this.repository
        // Both vaults are null when the app context is unavailable, and in that case they are
        // passed to the India side effect as null.
        val vault : StreaksVault? = AppUtils.getAppContext()?.let { context: Context -> StreaksVault.getInstance(context) }
        val stageCarriageVault : StageCarriageVault? = AppUtils.getAppContext()?.let { StageCarriageVault.getInstance(it) }
        addDefaultSideEffects(reserve, repository, activity)
        SeatLayoutSideEffectIND(
            repository,
            reserve,
            DispatcherProviderImpl,
            vault ,
            stageCarriageVault
        )
        val viewModel = BaseFlywheelViewModel(initialState, reserve)
        return viewModel
    }
}
