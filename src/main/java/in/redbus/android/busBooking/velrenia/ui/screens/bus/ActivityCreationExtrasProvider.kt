/*
 * Supplies ViewModel creation extras: the given producer when present, otherwise the host
 * activity's defaults, which requires the fragment to be attached.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
