/*
 * Maps a payment-method name to the fragment that shows its voucher, matching case-insensitively
 * against VoucherType names. Store methods get an OfflineVoucherFragment, and virtual-account
 * methods get one of two virtual-transfer fragments chosen by a feature flag.
 */
package `in`.redbus.android.payment.bus.voucher

import androidx.fragment.app.Fragment
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.payment.bus.dbt.VirtualTransferVoucherV2Fragment

class SimpleVoucherFactory {
    companion object{
        @JvmStatic
        fun createVoucherFragment(paymentMethod : String) : Fragment {
            var fragment: Fragment? = null
            when (paymentMethod.uppercase()) {
                VoucherType.CONVENIENCE_STORE.toString(), VoucherType.ALFAMART.toString(), VoucherType.INDOMARET.toString() -> {
                    // The original, non-uppercased method string is passed to the fragment.
                    fragment = OfflineVoucherFragment.newInstance(paymentMethod)
                }
                VoucherType.XENDITVA.toString(), VoucherType.MIDTRANSVA.toString() -> {
                    if (MemCache.getFeatureConfig().isVoucherV2) {
                        fragment = VirtualTransferVoucherV2Fragment()
                    } else {
                        fragment = VirtualTransferVoucherFragment()
                    }
                }
            }
            // Any other method, such as ATM or XENDITQR, leaves fragment null, and this throws
            // NullPointerException.
            return fragment!!
        }
    }
}
