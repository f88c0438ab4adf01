/*
 * A card view that lets the user tick a checkbox to apply their wallet balance to a bus payment.
 * Each tick change goes to an optional applied-callback and then to the wallet presenter. The host
 * calls setRedBusWalletPresenter, which requests the balance straight away. Until then, tick
 * changes reach only the callback. The business unit decides whether the info button is shown and
 * clickable. Disabling unticks the box and dims the card, and detaching from the window calls the
 * presenter's cancelAllAPis.
 */
package `in`.redbus.android.payment.bus.wallet

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.payment.common.OfferCode.presenter.BusOfferCheckPresenter

class WalletViewV2
@JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : CardView(context, attrs, defStyle),
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    // Set only through setRedBusWalletPresenter, so other uses check isInitialized first.
    private lateinit var  redBusWalletPresenter : RedBusWalletPresenter
    private var walletAppliedCallback:  BusOfferCheckPresenter.WalletAppliedCallback ?= null
    // Stays -1 until setBusinessUnit is called, and with -1 setDrawable hides the info button.
    private var businessUnit = -1
    // The field keeps the raw value, while each assignment rewrites the checkbox label by
    // formatting the value into the from_your_redBus_wallet string.
    var walletText:String = ""
        set(value) {
            field = value
            checkBoxWalletUsage.text =
                context.getString(R.string.from_your_redBus_wallet, value)
        }

    private val textTitle: TextView
    private val textWalletBalance: TextView
    private val imageButtonInfo: AppCompatImageButton
    private val viewDivider: View
    private val progressBar: ProgressBar
    private val checkBoxWalletUsage: AppCompatCheckBox

    init {
        // Attaching to this card makes the layout's views its children, so the lookups below find
        // them.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_view_wallet_v2, this, true)

        textTitle = view.findViewById(R.id.label_title_wallet)
        textWalletBalance = view.findViewById(R.id.text_wallet_balance)
        imageButtonInfo = view.findViewById(R.id.button_wallet_info)
        viewDivider = view.findViewById(R.id.view_divider)
        progressBar = view.findViewById(R.id.progressBar_wallet)
        checkBoxWalletUsage = view.findViewById(R.id.checkBox_wallet_usage)

        // From here on, every change to the tick is routed to onCheckedChanged, including changes
        // made in code by setIsWalletChecked or enableOrDisableWallet(false).
        checkBoxWalletUsage.setOnCheckedChangeListener(this)
    }

    private fun setDrawable() {
        // Only units 0 and 6 show the info button and get its click listener. For example, 6 makes
        // it VISIBLE and 3 makes it GONE.
        if (businessUnit == 0 || businessUnit == 6) {
            imageButtonInfo.setOnClickListener(this)
            imageButtonInfo.visibility = View.VISIBLE
        } else
            imageButtonInfo.visibility = View.GONE
    }

    fun setRedBusWalletPresenter(redBusWalletPresenter: RedBusWalletPresenter) {
        this.redBusWalletPresenter = redBusWalletPresenter
        // The balance request starts as soon as the presenter is set.
        this.redBusWalletPresenter.getWalletBalanceWithCurrencyUnicode()
    }

    fun setBusOfferCheckPresenterWalletAppliedCallback(walletAppliedCallback: BusOfferCheckPresenter.WalletAppliedCallback?) {
        this.walletAppliedCallback = walletAppliedCallback
    }

    fun setBusinessUnit(businessUnit: Int) {
        this.businessUnit = businessUnit
        if (businessUnit == 0 || businessUnit == 6)
            setDrawable()
        else
            setDrawable()
    }

    fun setWalletBalanceText(walletText: String) {
        textWalletBalance.text = walletText
    }

    /**
     * Method which sets visibility of wallet UI
     *
     * @param shouldShow true = show, visibility; false = hide
     */
    fun setWalletVisibility(shouldShow: Boolean) {
        if (shouldShow) {
            // If the feature config turns the wallet off, showing does nothing and the current
            // visibility is kept.
            if (MemCache.getFeatureConfig().isRBWalletEnabled) {
                visibility = VISIBLE
            }
        } else {
            visibility = GONE
        }
    }

    fun setProgressVisibility(showProgress: Boolean) {
    }

    /**
     * Method which enables/disables wallet usage
     *
     * @param isWalletEnabled true/enabled or false/disabled
     */
    fun enableOrDisableWallet(isWalletEnabled: Boolean) {
        L.d("enableOrDisableWallet =$isWalletEnabled")
        checkBoxWalletUsage.isEnabled = isWalletEnabled
        if (isWalletEnabled) {
            foreground = null
        }else {
            // If the box was ticked, unticking it here fires onCheckedChanged(false), so the
            // callback and presenter learn that the wallet was removed.
            checkBoxWalletUsage.isChecked = false
            // A translucent grey layer is drawn over the whole card, and setting the foreground to
            // null removes it when the wallet is enabled.
            foreground = ColorDrawable(ContextCompat.getColor(context, R.color.voucher_light_gray_a50))
        }
    }

    /**
     * Implementation method for OnCheckedChangeListener
     *
     * @param buttonView the toggled button
     * @param isChecked  true = checked; false = un-checked
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The callback is told before the presenter, and the callback is skipped when none was
        // set.
        walletAppliedCallback?.setIsWalletChecked(isChecked)
        if (isChecked) {
            //wallet is checked
            L.d("onWalletChecked")
            if (::redBusWalletPresenter.isInitialized) {
                redBusWalletPresenter.onWalletChecked()
            }
            setDrawable()
        } else {
            //wallet is unchecked
            L.d("onWalletUnchecked")
            if (::redBusWalletPresenter.isInitialized) {
                redBusWalletPresenter.onWalletUnchecked()
            }
            setDrawable()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Clicks arrive here only from the info button, which has a listener only for units 0
            // and 6.
            R.id.button_wallet_info -> redBusWalletPresenter.onDialogClick()
            else -> {}
        }
    }

    override fun onDetachedFromWindow() {
        // The presenter may never have been set, so the cancel call is guarded before the view is
        // detached.
        if (::redBusWalletPresenter.isInitialized) {
            redBusWalletPresenter.cancelAllAPis()
        }
        super.onDetachedFromWindow()
    }

    fun resetWallet() {
        L.wtf("Not implemented, copy pasted useless code from RedBusWalletView")
    }

    fun setIsWalletChecked(isChecked:Boolean) {
        // This fires onCheckedChanged only when the state actually changes.
        checkBoxWalletUsage.isChecked = isChecked
    }
}
