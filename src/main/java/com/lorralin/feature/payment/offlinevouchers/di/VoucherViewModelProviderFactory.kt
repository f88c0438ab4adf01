/*
 * Picks the provider for the app's country and returns the ViewModel that provider builds.
 */
package com.lorralin.feature.payment.offlinevouchers.di

import android.app.Activity
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.enums.Country
import com.lorralin.feature.payment.offlinevouchers.ui.OfflineVouchersViewModel

object VoucherViewModelProviderFactory {

    /**
     * Resolved once, on first access, and kept afterwards, so a later change in the app's country
     * ISO code is not picked up.
     */
    val country: Country by lazy { Country.getCountry(AppUtils.getAppCountryISO()) }

    fun getViewModelBasedOnCountry(activity: Activity): OfflineVouchersViewModel {
        // Peru and Colombia share the LATAM provider; every other value falls back to Common.
        return when (country) {

            Country.INDONESIA -> VoucherViewModelProviderIDN.getViewModel(activity)
            Country.PERU -> VoucherViewModelProviderLATAM.getViewModel(activity)
            Country.VIETNAM -> VoucherViewModelProviderVNM.getViewModel(activity)
            Country.COLOMBIA -> VoucherViewModelProviderLATAM.getViewModel(activity)
            else -> VoucherViewModelProviderCommon.getViewModel(activity)
        }
    }

}
