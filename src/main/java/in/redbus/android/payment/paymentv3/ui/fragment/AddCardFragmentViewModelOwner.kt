package `in`.redbus.android.payment.paymentv3.ui.fragment

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner of its view models.
 */
private class AddCardFragmentViewModelOwner(
    private val fragment: Fragment
) : () -> Fragment {

    /**
     * Every call yields the same fragment, so each lookup resolves to one store.
     */
    override fun invoke(): Fragment = fragment
}
