/*
 * Builds the GPSTrackingViewModel scoped to the given fragment through BaseViewModelFactory. It
 * passes the fragment's order_id and quote_code arguments, empty when missing, and
 * is_alternate_contact, false when missing, to provideGPSTrackingViewModel. ViewModelProvider
 * returns the existing instance if the fragment already has one.
 */
package `in`.redbus.busHire.srp.ui

import androidx.lifecycle.ViewModelProvider
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.busHire.srp.viewmodel.GPSTrackingViewModel
import `in`.redbus.busHire.ViewModelProvider as BusHireViewModelProvider

class GPSTrackingViewModelInitializer(val fragment: GPSTrackingFragment) : () -> GPSTrackingViewModel {
    override fun invoke(): GPSTrackingViewModel {
        return ViewModelProvider(fragment, BaseViewModelFactory {
            val orderId = fragment.arguments?.getString("order_id")?: ""
            val quoteCode = fragment.arguments?.getString("quote_code")?: ""
            val isAlternateNoActive = fragment.arguments?.getBoolean("is_alternate_contact", false) ?: false
            BusHireViewModelProvider.provideGPSTrackingViewModel(orderId, quoteCode, isAlternateNoActive)
        }).get(GPSTrackingViewModel::class.java)
    }
}
