/*
 * Picks and builds the PaymentViewModel for a checkout, matching the item type first and the app's
 * country only when no item type matches. Each branch pairs one provider's getPaymentViewModel
 * with a repository from some provider's getPaymentRepository, so the caller passes only an
 * Activity.
 */
package com.lorralin.feature.payment.di

import android.app.Activity

import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.enums.Country
import com.lorralin.feature.payment.di.india.PaymentViewModelProviderIndiaMetro
import com.lorralin.feature.payment.di.indonesia.PaymentViewModelProviderIDN
import com.lorralin.feature.payment.di.latam.PaymentViewModelLatamBus
import com.lorralin.feature.payment.di.sgmy.PaymentViewModelProviderSGMYActivities
import com.lorralin.feature.payment.di.sgmy.PaymentViewModelProviderSGMYBus
import com.lorralin.feature.payment.di.sgmy.PaymentViewModelProviderSGMYFerry
import com.lorralin.feature.payment.di.sgmy.PaymentViewModelSGMYBusPass
import com.lorralin.feature.payment.ui.PaymentViewModel

object PaymentViewModelProviderFactory {
    /**
     * Resolved from the app country ISO on first access and then kept for the life of the process,
     * so a later change of app country does not change which branch is chosen below.
     */
    val country by lazy { Country.getCountry(AppUtils.getAppCountryISO()) }
    var businessUnit = BusinessUnit.BUS
    var currentTimeStamp: String = ""
    /**
     * The item type takes priority over the country. Only "ACTIVITIES", "FERRY", "METRO" and
     * "COUPON" return early; null, the default "BUS" or any other value falls through to the
     * country switch. For example, "METRO" returns the India metro view model even when the app
     * country is Malaysia, while "BUS" with Malaysia reaches the Singapore/Malaysia branch.
     */
    fun getViewModelBasedOnCountry(activity: Activity,itemType :String?="BUS"): PaymentViewModel {
        itemType?.let {

                when (itemType) {
                    "ACTIVITIES" -> {
                        return PaymentViewModelProviderSGMYActivities.getPaymentViewModel(
                            activity,
                            PaymentViewModelProviderSGMYActivities.getPaymentRepository(activity, isMetro = true)
                        )
                    }
                    "FERRY" -> {
                        return PaymentViewModelProviderSGMYFerry.getPaymentViewModel(
                            activity,
                            PaymentViewModelProviderSGMYFerry.getPaymentRepository(activity)
                        )
                    }
                    "METRO" -> {
                        return PaymentViewModelProviderIndiaMetro.getPaymentViewModel(
                            activity,
                            PaymentViewModelProviderIndiaMetro.getPaymentRepository(activity, isMetro = true)
                        )
                    }
                    "COUPON" -> {
                        // Coupon pairs the bus pass view model with the repository built by the
                        // SGMY ferry provider.
                        return PaymentViewModelSGMYBusPass.getPaymentViewModel(
                            activity,
                            PaymentViewModelProviderSGMYFerry.getPaymentRepository(activity)
                        )
                    }
                }
            }
            // Every country branch takes its repository from the India metro provider without the
            // isMetro flag. Countries not listed get the common provider.
            return when (country) {
                Country.SINGAPORE, Country.MALAYSIA -> {
                    PaymentViewModelProviderSGMYBus.getPaymentViewModel(
                        activity,
                        PaymentViewModelProviderIndiaMetro.getPaymentRepository(activity)
                    )
                }
                Country.PERU, Country.COLOMBIA -> {
                    PaymentViewModelLatamBus.getPaymentViewModel(
                        activity,
                        PaymentViewModelProviderIndiaMetro.getPaymentRepository(activity)
                    )
                }
                Country.INDONESIA -> {
                    PaymentViewModelProviderIDN.getPaymentViewModel(
                        activity,
                        PaymentViewModelProviderIndiaMetro.getPaymentRepository(activity)
                    )
                }
                else -> {
                    PaymentViewModelProviderCommon.getPaymentViewModel(
                        activity,
                        PaymentViewModelProviderIndiaMetro.getPaymentRepository(activity)
                    )
                }
            }
        }
}
