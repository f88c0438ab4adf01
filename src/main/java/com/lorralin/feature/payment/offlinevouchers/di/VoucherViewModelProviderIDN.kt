/*
 * Builds the offline voucher ViewModel for Indonesia. It creates a new StateReserve with an empty
 * OfflineVoucherScreenState and the shared screen reducer, and builds one repository and one
 * resource repository. It then constructs the IDN voucher-details side effect, the initialise side
 * effect and an analytics side effect, all around that one store. The store is passed to the
 * ViewModel, so each call yields independent state.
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
import com.lorralin.feature.payment.offlinevouchers.domain.sideeffects.GetOfflineVoucherDetailsSideEffectIDN
import com.lorralin.feature.payment.offlinevouchers.domain.sideeffects.InitialiseVoucherScreenSideEffect
import com.lorralin.feature.payment.offlinevouchers.domain.sideeffects.VoucherScreenAnalyticsSideEffect
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import com.lorralin.feature.payment.offlinevouchers.ui.OfflineVouchersViewModel

object VoucherViewModelProviderIDN : VoucherViewModelProvider() {

    private fun getOfflineVoucherViewModel(activity: Activity): OfflineVouchersViewModel {

        // The store setup is the same as in the other providers; only the side effects built on it
        // differ by country.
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
        // Each getVoucherRepository call builds a new network chain, so this instance belongs to
        // this ViewModel's details side effect alone.
        val repository = getVoucherRepository(activity)

        // dispatchers is named in its own position, which lets activity follow it positionally;
        // the IDN constructor expects the activity last, not before the store as in Common.
        val getVoucherDetailsUseCase: GetOfflineVoucherDetailsSideEffectIDN =
            GetOfflineVoucherDetailsSideEffectIDN(
                repository,
                androidResourceRepository,
                MemCache.getFeatureConfig(),
                stateReserve, dispatchers = DispatcherProviderImpl,
                activity
            )

        val initialiseVoucherSideEffect: InitialiseVoucherScreenSideEffect =
            InitialiseVoucherScreenSideEffect(
                androidResourceRepository,
                stateReserve, dispatchers = DispatcherProviderImpl
            )


        // IDN adds an analytics side effect that Common does not build; it takes only the store
        // and the dispatchers.
        val voucherScreenAnalyticsSideEffect = VoucherScreenAnalyticsSideEffect(
            stateReserve,
            dispatchers = DispatcherProviderImpl
        )

        return OfflineVouchersViewModel(
            stateReserve,
        )


    }

    override fun getViewModel(activity: Activity): OfflineVouchersViewModel {

        return getOfflineVoucherViewModel(activity)

    }
}
