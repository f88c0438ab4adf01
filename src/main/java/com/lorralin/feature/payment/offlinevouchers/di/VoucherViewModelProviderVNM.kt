/*
 * Builds the offline voucher ViewModel for Vietnam. Each call creates a fresh StateReserve with an
 * empty OfflineVoucherScreenState and the shared reducer. It then builds the VNM voucher-details,
 * initialise and analytics side effects on that store and returns a ViewModel holding it.
 */
package com.lorralin.feature.payment.offlinevouchers.di

import android.app.Activity
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.AndroidResourceRepository
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.payment.offlinevouchers.domain.reducers.offlineVouchersScreenReducer
import com.lorralin.feature.payment.offlinevouchers.domain.sideeffects.GetOfflineVoucherDetailsSideEffectVNM
import com.lorralin.feature.payment.offlinevouchers.domain.sideeffects.InitialiseVoucherScreenSideEffect
import com.lorralin.feature.payment.offlinevouchers.domain.sideeffects.VoucherScreenAnalyticsSideEffect
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import com.lorralin.feature.payment.offlinevouchers.ui.OfflineVouchersViewModel

object VoucherViewModelProviderVNM : VoucherViewModelProvider() {

    private fun getOfflineVoucherViewModel(activity: Activity): OfflineVouchersViewModel {

        val stateReserve = StateReserve(
            getDefaultStateReserveConfig(),
            InitialState.set(OfflineVoucherScreenState()),
            combineReducers(offlineVouchersScreenReducer),
            listOf(skipMiddleware)
        )


        val androidResourceRepository: AndroidResourceRepository =
            AndroidResourceRepository(activity.applicationContext)

        // getVoucherRepository is called inline, so this side effect gets a new network chain
        // created for this ViewModel alone; the activity comes last, after the named dispatchers.
        val getVoucherDetailsUseCase: GetOfflineVoucherDetailsSideEffectVNM =
            GetOfflineVoucherDetailsSideEffectVNM(
                getVoucherRepository(activity),
                androidResourceRepository,
                MemCache.getFeatureConfig(),
                stateReserve, dispatchers = DispatcherProviderImpl,
                activity
            )

        // Takes the resource repository built above and the same store.
        val initialiseVoucherSideEffect: InitialiseVoucherScreenSideEffect =
            InitialiseVoucherScreenSideEffect(
                androidResourceRepository,
                stateReserve, dispatchers = DispatcherProviderImpl
            )

        // The same analytics side effect as in IDN and LATAM, bound to this call's store.
        val voucherScreenAnalyticsSideEffect = VoucherScreenAnalyticsSideEffect(
            stateReserve,
            dispatchers = DispatcherProviderImpl
        )

        return OfflineVouchersViewModel(
            stateReserve,
        )


    }

    /**
     * Delegates to the private builder, so every call produces a new ViewModel with new state.
     */
    override fun getViewModel(activity: Activity): OfflineVouchersViewModel {

        return getOfflineVoucherViewModel(activity)

    }
}
