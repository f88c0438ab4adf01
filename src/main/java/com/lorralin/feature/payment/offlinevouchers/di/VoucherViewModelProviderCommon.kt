/*
 * Builds the offline voucher ViewModel for countries that have no dedicated provider. Each call
 * creates a new StateReserve, seeded with an empty OfflineVoucherScreenState and the screen
 * reducer. It then builds the repository, the resource repository and the two side effects around
 * that same store, and hands the store to the ViewModel. Nothing is cached, so every ViewModel
 * gets its own state.
 */
package com.lorralin.feature.payment.offlinevouchers.di

import android.app.Activity
import com.google.gson.Gson
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.AndroidResourceRepository
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.payment.offlinevouchers.domain.reducers.offlineVouchersScreenReducer
import com.lorralin.feature.payment.offlinevouchers.domain.sideeffects.GetOfflineVoucherDetailsSideEffectCommon
import com.lorralin.feature.payment.offlinevouchers.domain.sideeffects.InitialiseVoucherScreenSideEffect
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import com.lorralin.feature.payment.offlinevouchers.ui.OfflineVouchersViewModel

object VoucherViewModelProviderCommon : VoucherViewModelProvider() {

    private fun getOfflineVoucherViewModel(activity: Activity): OfflineVouchersViewModel {

        // A new store per call means two screens built through this provider never share state.
        val stateReserve = StateReserve(
            getDefaultStateReserveConfig(),
            InitialState.set(OfflineVoucherScreenState()),
            combineReducers(offlineVouchersScreenReducer),
            listOf(skipMiddleware)
        )
        val gson: Gson = Gson()

        val appCommunicator = AppCommunicatorHelper.coreCommunicatorInstance

        val androidResourceRepository: AndroidResourceRepository =
            AndroidResourceRepository(activity.applicationContext)

        // The arguments are positional, so their order must match this Common constructor, which
        // takes the activity before the store; the country variants take the activity last.
        val getVoucherDetailsUseCase: GetOfflineVoucherDetailsSideEffectCommon =
            GetOfflineVoucherDetailsSideEffectCommon(
                getVoucherRepository(activity),
                androidResourceRepository,
                MemCache.getFeatureConfig(),
                activity,
                stateReserve,
                DispatcherProviderImpl
            )

        // Works on the same stateReserve instance that the ViewModel receives below.
        val initialiseVoucherSideEffect: InitialiseVoucherScreenSideEffect =
            InitialiseVoucherScreenSideEffect(
                androidResourceRepository,
                stateReserve, dispatchers = DispatcherProviderImpl
            )


        return OfflineVouchersViewModel(
            stateReserve,
        )


    }

    override fun getViewModel(activity: Activity): OfflineVouchersViewModel {

        return getOfflineVoucherViewModel(activity)

    }
}
