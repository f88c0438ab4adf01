/*
 * Supplies view-model creation extras for a fragment: the producer's non-null result, otherwise
 * the host activity's default extras.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class AddCardFragmentActivityExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // requireActivity throws when the fragment is detached, so invoke only while attached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
