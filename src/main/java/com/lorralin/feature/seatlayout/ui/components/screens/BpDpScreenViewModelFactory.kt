/*
 * Provides the BpDp screen view model on demand by delegating each call to
 * BpDpDependencyProvider.getBpDpViewModel.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.feature.seatlayout.entities.states.BpDpScreenState
import com.lorralin.feature.seatlayout.helper.BpDpDependencyProvider

internal object BpDpScreenViewModelFactory : () -> BaseFlywheelViewModel<BpDpScreenState> {
    override fun invoke(): BaseFlywheelViewModel<BpDpScreenState> = BpDpDependencyProvider.getBpDpViewModel()
}
