/*
 * Base for the per-country providers that build the offline voucher screen's ViewModel. Subclasses
 * supply getViewModel and share getVoucherRepository.
 */
package com.lorralin.feature.payment.offlinevouchers.di

import android.app.Activity
import com.lorralin.core.network.payment.repository.PaymentNetworkDataStore
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.feature.payment.offlinevouchers.ui.OfflineVouchersViewModel

abstract class VoucherViewModelProvider {

    abstract fun getViewModel(activity: Activity): OfflineVouchersViewModel

    /**
     * Builds a new repository chain on every call, using the BUS business unit and the application
     * context, so the network objects hold no reference to the activity.
     */
    fun getVoucherRepository(activity: Activity): PaymentRepository {

        return PaymentRepository(
            PaymentNetworkDataStore(
                NetworkAssistant(
                    BusinessUnit.BUS, activity.applicationContext
                )
            )
        )
    }
}
