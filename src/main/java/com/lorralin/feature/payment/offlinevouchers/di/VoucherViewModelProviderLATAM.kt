/*
 * Builds the offline voucher ViewModel for Peru and Colombia, which the factory routes here. It
 * creates the same fresh StateReserve, repository and resource repository as the other variants.
 * On top of these it constructs the LATAM voucher-details side effect, a pub-sub side effect fed
 * by the core communicator's OkHttp client, an analytics side effect and the initialise side
 * effect, each bound to the same store.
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
import com.lorralin.feature.payment.offlinevouchers.domain.pubsub.OfflineVouchersPubSubSideEffect
import com.lorralin.feature.payment.offlinevouchers.domain.reducers.offlineVouchersScreenReducer
import com.lorralin.feature.payment.offlinevouchers.domain.sideeffects.GetOfflineVoucherDetailsSideEffectLATAM
import com.lorralin.feature.payment.offlinevouchers.domain.sideeffects.InitialiseVoucherScreenSideEffect
import com.lorralin.feature.payment.offlinevouchers.domain.sideeffects.VoucherScreenAnalyticsSideEffect
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import com.lorralin.feature.payment.offlinevouchers.ui.OfflineVouchersViewModel

object VoucherViewModelProviderLATAM : VoucherViewModelProvider() {

    private fun getOfflineVoucherViewModel(activity: Activity): OfflineVouchersViewModel {

        // A new store is created per call and seeded with an empty screen state; every side effect
        // below is handed this instance.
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
        val repository = getVoucherRepository(activity)

        // The activity comes last, after the named dispatchers, matching the LATAM constructor's
        // parameter order.
        val getVoucherDetailsUseCase: GetOfflineVoucherDetailsSideEffectLATAM =
            GetOfflineVoucherDetailsSideEffectLATAM(
                 repository,
                androidResourceRepository,
                MemCache.getFeatureConfig(),
                stateReserve, dispatchers = DispatcherProviderImpl,
                activity
            )

        // Requires AppCommunicatorHelper.coreCommunicatorInstance to be set and to return a
        // client; if either is null, the !! throws NullPointerException and no ViewModel is built.
        // It gets its own Gson instance and the same feature config from MemCache as the details
        // side effect.
        val offlineVouchersPubSubSideEffect =
            OfflineVouchersPubSubSideEffect(
                AppCommunicatorHelper.coreCommunicatorInstance?.getOkHttpClient()!!, Gson(),
                MemCache.getFeatureConfig(),
                stateReserve,
                dispatchers = DispatcherProviderImpl
            )

        // The same analytics side effect is built for IDN and VNM, taking only the store and the
        // dispatchers.
        val voucherScreenAnalyticsSideEffect = VoucherScreenAnalyticsSideEffect(
            stateReserve,
            dispatchers = DispatcherProviderImpl
        )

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
