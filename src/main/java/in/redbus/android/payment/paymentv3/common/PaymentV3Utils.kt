package `in`.redbus.android.payment.paymentv3.common

import androidx.annotation.ColorRes
import com.lorralin.core.utils.AppUtils
import com.lorralin.redpay.foundationv2.utilities.PackageUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.NetBankingState
import `in`.redbus.android.payment.paymentv3.data.NetBankingStateHeader
import `in`.redbus.android.payment.paymentv3.data.NetBankingStateSection
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState

/**
 * Helpers of the payment screen: health colour of a section or wallet, whether the wallet apps an
 * instrument hands over to are on the device, and the net banking list (as sent, or A-Z under
 * letter headers).
 */
object PaymentV3Utils {

    private const val GOPAY_INSTRUMENT_ID = 197
    private const val BOOST_INSTRUMENT_ID = 198
    private const val SHOPEEPAY_INSTRUMENT_ID = 226

    /** Case-sensitive; null or any other code gets the default colour. */
    @ColorRes
    fun getSubTitleTextColor(code: String?): Int {
        return when (code) {
            "YELLOW" -> R.color.health_yellow
            "RED" -> R.color.health_red
            "GREEN" -> R.color.health_green
            else -> R.color.health_default
        }
    }

    fun isCredPayInstalled(): Boolean = PackageUtils.isCredPayInstalled(App.getContext())

    fun isShopeePayInstalled(): Boolean = isInstalled(SHOPEEPAY_INSTRUMENT_ID)

    /** GoPay is offered only when its app is on the device. */
    fun shouldRemoveGoPay(): Boolean = !isInstalled(GOPAY_INSTRUMENT_ID)

    /** Boost is offered only when its app is on the device (in Malaysia, only for MYR). */
    fun shouldRemoveBoost(): Boolean = !isInstalled(BOOST_INSTRUMENT_ID)

    fun shouldRemoveCredPay(): Boolean = !isCredPayInstalled()

    private fun isInstalled(instrumentId: Int): Boolean =
        PackageUtils.isAppInstalled(
            instrumentId,
            App.getContext(),
            AppUtils.getAppCountryISO(),
            AppUtils.getAppCurrencyName()
        )

    /** The banks in the order the server sent them. */
    fun unSortBankList(
        bankList: Collection<PaymentInstrumentState.NetBankingState>?,
        isImageAtLeft: Boolean?
    ): ArrayList<NetBankingState> {
        val list = ArrayList<NetBankingState>()
        bankList?.forEach { list.add(NetBankingStateSection(it.commonPaymentInstrumentData, isImageAtLeft == true)) }
        return list
    }

    /** The banks by name, each first letter starting with a header row. */
    fun sortBankListAlphabetically(
        bankList: Collection<PaymentInstrumentState.NetBankingState>?,
        isImageAtLeft: Boolean?
    ): ArrayList<NetBankingState> {
        val list = ArrayList<NetBankingState>()
        var currentHeader: String? = null
        bankList?.sortedBy { it.commonPaymentInstrumentData.name.uppercase() }?.forEach {
            val header = it.commonPaymentInstrumentData.name.take(1).uppercase()
            if (header != currentHeader) {
                currentHeader = header
                list.add(NetBankingStateHeader(header))
            }
            list.add(NetBankingStateSection(it.commonPaymentInstrumentData, isImageAtLeft == true))
        }
        return list
    }
}

/** Colour of the instrument's health-check text (YELLOW, RED, GREEN or default). */
val CommonPaymentInstrumentData.healthCheckColorCode: Int
    @ColorRes get() = PaymentV3Utils.getSubTitleTextColor(healthCheck)
