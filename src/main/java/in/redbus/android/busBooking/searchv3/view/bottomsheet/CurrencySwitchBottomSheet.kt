/*
 * Lets the user pick between the "S$" and "MYR" currencies. The selection starts as the app's
 * current currency unicode. Tapping either row or its radio button updates the selection and moves
 * the highlighted border to that row. Continue saves the choice to the "pref_currency" preference
 * and notifies the listener, but only when the choice is "MYR". Continue, the dismiss button and
 * cancelling the dialog each record the popup as shown and log an analytics event.
 */
package `in`.redbus.android.busBooking.searchv3.view.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import app.dispatch.DispatchRunnable
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.busBooking.searchv3.view.custom_view.CurrencySelectionListener
import `in`.redbus.android.databinding.CurrencySwitchBottomSheetBinding
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils

class CurrencySwitchBottomSheet(private val currencySelectionListener: CurrencySelectionListener): BaseBottomSheetDialogFragmentVB<CurrencySwitchBottomSheetBinding>(CurrencySwitchBottomSheetBinding::inflate),View.OnClickListener{
    /**
     * Bound to the main looper, so the delayed dismissRunnable runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * If Continue is pressed without tapping a row, this starting value is what gets checked
     * against "MYR".
     */
    var selectedCurrency = App.getAppCurrencyUnicode()

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view,savedInstanceState)
        (binding.currencySwitchItems.subTitle2).text = Utils.getDecodedString(activity?.resources?.getString(R.string.currency_switch_tile_msg1))
        binding.currencySwitchItems.layoutItem1.setOnClickListener(this)
        binding.currencySwitchItems.layoutItem2.setOnClickListener(this)
        binding.currencySwitchItems.radioButton1.setOnClickListener(this)
        binding.currencySwitchItems.radioButton2.setOnClickListener(this)
        binding.buttonContinue.setOnClickListener(this)
        binding.dismissBtn.setOnClickListener(this)
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.currencySwitchPopupShown()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // The row and its radio button share one branch, so either tap produces the same
            // state. Both buttons are set by hand so that exactly one stays checked.
            R.id.layout_item1,R.id.radioButton1->{
                selectedCurrency = "S$"
                binding.currencySwitchItems.radioButton1.isChecked = true
                binding.currencySwitchItems.radioButton2.isChecked = false
                binding.currencySwitchItems.layoutItem1.background =
                    ContextCompat.getDrawable(App.getContext(), R.drawable.card_border_selected)
                binding.currencySwitchItems.layoutItem2.background =
                    ContextCompat.getDrawable(App.getContext(), R.drawable.light_grey_rounded_border)
            }
            R.id.layout_item2,R.id.radioButton2->{
                selectedCurrency = "MYR"
                binding.currencySwitchItems.radioButton1.isChecked = false
                binding.currencySwitchItems.radioButton2.isChecked = true
                binding.currencySwitchItems.layoutItem1.background =
                    ContextCompat.getDrawable(App.getContext(), R.drawable.light_grey_rounded_border)
                binding.currencySwitchItems.layoutItem2.background =
                    ContextCompat.getDrawable(App.getContext(), R.drawable.card_border_selected)
            }
            R.id.button_continue->{
                // Picking "S$" writes no preference and makes no listener call. The sheet still
                // closes and the popup is still recorded as shown.
                if(selectedCurrency == "MYR"){
                    AppUtils.getPreferenceManagerPrefs()?.edit()?.putString("pref_currency",selectedCurrency)?.apply()
                    currencySelectionListener.onCurrencySelected(selectedCurrency)
                }
                // Scheduled 300 ms ahead on the main handler, separately from the immediate
                // dismiss() below.
                handler.postDelayed(dismissRunnable, 300)
                SharedPreferenceManager.setCurrencySwitchPopupShown(true)
                dismiss()
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.currencySwitchContinueClicked()
            }
            R.id.dismiss_btn-> {
                dismiss()
                SharedPreferenceManager.setCurrencySwitchPopupShown(true)
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.currencySwitchPopupClosed("Dismiss Button")
            }
        }
    }
    /**
     * Although it is declared after onClick, this property is set up at construction, so it
     * already exists before any click can post it.
     */
    private val dismissRunnable = DispatchRunnable(this,16)

    /**
     * Dismissing by cancel also marks the popup as shown, so the same three ways of closing it
     * (Continue, the dismiss button and cancel) all leave that flag set.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        SharedPreferenceManager.setCurrencySwitchPopupShown(true)
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.currencySwitchPopupClosed("Tapped Outside")
    }
}
