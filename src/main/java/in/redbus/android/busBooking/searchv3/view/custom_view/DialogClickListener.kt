/*
 * Applies the currency chosen in a selection dialog. The checked position from the adapter is
 * looked up in the cached supported currencies, and the label is updated only if the choice
 * differs from the app currency. The old and new names go to analytics, then to the view's
 * listener, and the choice is saved to preferences before the dialog is dismissed.
 */
package `in`.redbus.android.busBooking.searchv3.view.custom_view

import android.content.DialogInterface
import android.widget.TextView
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.network.networkmodue.utils.LogUtils
import `in`.redbus.android.root.SettingsAdapter

/**
 * Applies the currency checked in the currency selection dialog.
 */
class DialogClickListener(
    private val LabelView: CurrencySelectionView,
    private val spinnerAdapter: SettingsAdapter
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // checkedPos must be a valid index into supportedCurrency, otherwise the list lookup
        // throws.
        val currencyName = MemCache.getCommonConfig().supportedCurrency[spinnerAdapter.checkedPos].currencyName
        // Picking the currency already in use leaves the label text untouched.
        if (AppUtils.getAppCurrencyName() != currencyName) {
            LabelView.findViewById<TextView>(R.id.txtSelectedCurrency).text = currencyName
        }
        // Both names are read before the preference write below, so this call sees the app
        // currency as it was when the dialog was confirmed.
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents.sendCurrencySelectedOnSRP(
            AppUtils.getAppCurrencyName(),
            currencyName
        )

        LabelView.currencySelectionListener.onCurrencySelected(currencyName)
        // Store in preference
        AppUtils.getPreferenceManagerPrefs()?.edit()?.putString("pref_currency", currencyName)?.apply()
        dialog.dismiss()
        LogUtils.syncEventsInMri()
    }

}
