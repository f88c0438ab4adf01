/*
 * Maps payment method names, uppercased before comparison, to icon URLs and to an offline-voucher
 * flag, and rebuilds form-post data for one wallet flow.
 */
package `in`.redbus.android.util

import java.util.Locale

object PaymentUtils {
    const val ORDER_ID = "ORDERID"
    const val IS_EXPIRED = "is_expired"
    const val PAYMENT_METHOD = "PAYMENTMETHOD"
    const val BANK_BCA = "BCA"
    const val BANK_BNI = "BNI"
    const val BANK_BRI = "BRI"
    const val BANK_MANDIRI = "MANDIRI"

    fun getIconBasedOnPaymentMethod(paymentMethod: String?): String? {
        // Null or empty input returns null before uppercasing; unknown methods also return null.
        if (paymentMethod.isNullOrEmpty()) return null
        val method = paymentMethod.uppercase(Locale.getDefault())
        return when (method) {
            "INDOMARET" -> "https://s3.rdbuz.com/web/images/payments/indomaret.png"
            "ALFAMART", "CONVENIENCE_STORE" -> "https://s3.rdbuz.com/web/images/payments/alfamart.png"
            BANK_BCA -> "https://st.redbus.in/paas/images/bank_bca.jpg"
            BANK_BRI -> "https://st.redbus.in/paas/images/Bank_Bri.jpg"
            BANK_BNI -> "https://st.redbus.in/paas/images/BNI_Bank.jpg"
            BANK_MANDIRI -> "https://st.redbus.in/paas/images/mandiri_bank.png"
            else -> null
        }
    }

    /**
     * Uppercasing first means "indomaret" and "Indomaret" both match.
     */
    fun isValidOfflineVoucherInstrument(paymentMethod: String) = when (paymentMethod.uppercase(Locale.getDefault())) {
        "XENDITQR", "XENDITVA", "INDOMARET", "CONVENIENCE_STORE", "MIDTRANSVA" -> true
        else -> false
    }

    fun swapPhoneNumbersForOvoWallet(formPostData: String, chosenFormPostData: String): Pair<String, String> {
        val map1 = HashMap<String, String>()
        val nameValuePairs = formPostData.split("&").dropLastWhile { it.isEmpty() }.toTypedArray()
        for (nameValuePair in nameValuePairs) {
            val components = nameValuePair.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (components.size >= 2) {
                map1[components[0]] = components[1]
            }
        }

        val map2 = HashMap<String, String>()
        val nameValuePairs2 = chosenFormPostData.split("&").dropLastWhile { it.isEmpty() }.toTypedArray()
        for (nameValuePair in nameValuePairs2) {
            // Only the first two parts are kept, so "a=b=c" stores "a" to "b", while "a=" loses
            // its empty value to dropLastWhile and is skipped.
            val components = nameValuePair.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (components.size >= 2) {
                map2[components[0]] = components[1]
            }
        }
        // The first result is the chosen data's Payer_ContactPhone value, or an empty string if it
        // is absent.
        val newFormPostData = map2["Payer_ContactPhone"] ?: ""
        var chosenData = ""

        // keys is a live view of map2, so after putAll the loop also emits the common extras, and
        // extras sharing a name override chosen values.
        val keys = map2.keys
        map2.putAll(Utils.getCommonPaymentExtras())

        for (key in keys) {
            // Each pair gets a leading "&": "x=1&Payer_ContactPhone=08" yields ("08",
            // "&x=1&Payer_ContactPhone=08" plus extras), in HashMap order rather than input order.
            chosenData += "&$key=${map2[key]}"
        }
        return Pair(newFormPostData, chosenData)
    }

}
