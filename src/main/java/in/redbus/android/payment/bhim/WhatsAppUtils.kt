package `in`.redbus.android.payment.bhim

import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.util.PackageUtils

/**
 * WhatsApp checks shared by the UPI payment screen (pay through WhatsApp) and the trip screen
 * (send the ticket on WhatsApp).
 */
class WhatsAppUtils {
    companion object {
        private const val WHATSAPP_PACKAGE = "com.whatsapp"

        /** True when the WhatsApp app is installed on the device. */
        fun isWhatsAppInstalled(): Boolean =
            PackageUtils.isApplicationInstalled(App.getContext(), WHATSAPP_PACKAGE)

        /** True when paying through WhatsApp is switched on in the feature config. */
        fun isWhatsAppPayEnabled(): Boolean = MemCache.getFeatureConfig().isWhatsAppPayEnabled
    }
}
