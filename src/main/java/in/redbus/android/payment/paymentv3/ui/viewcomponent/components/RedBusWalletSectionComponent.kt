/*
 * Shows or hides the wallet payment section from a RedBusWalletSectionState and fills in its
 * balances. render runs on each state update: it picks the signed-in, signed-out or hidden layout
 * and sets up the checkbox, expand and sign-in clicks. Those clicks go to companion functions,
 * which either toggle the breakup panel or send actions through dispatchAction. The expanded flag
 * lives on the wallet state. onExpandClick writes it, and a delayed restoreExpandedState call
 * after each signed-in render reads it to reopen the panel.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.L
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.utilities.animateVisibility

class RedBusWalletSectionComponent(
    sectionId: Int,
    private val container: ViewGroup,
    private val dispatchAction: (Action) -> Unit,
) : BaseViewComponent<PaymentScreenItemState.RedBusWalletSectionState>() {

    /**
     * Inflated on first access from the container and the sectionId given to the constructor.
     */
    override val root: ViewGroup by lazyAndroid {
        getRootViewGroup(container, sectionId, R.layout.item_payment_rbwallet)
    }
    private val checkBox by bind<CheckBox>(R.id.checkbox_use_wallet)
    private val textViewCheckBox by bind<TextView>(R.id.text_wallet_checkbox)
    private val textViewLabelWallet by bind<TextView>(R.id.label_wallet)
    private val expandButton by bind<ImageView>(R.id.button_rbwallet_expand)
    private val expandedWalletSection by bind<ConstraintLayout>(R.id.constraintLayout_wallet_expanded)
    private val textViewCoreCash by bind<TextView>(R.id.text_core_cash)
    private val textViewPromoCash by bind<TextView>(R.id.text_promo_cash)
    private val textViewTotalCoreCash by bind<TextView>(R.id.text_total_core_cash)
    private val textViewTotalPromoCash by bind<TextView>(R.id.text_total_promo_cash)
    private val textViewMaxUsablePercentage by bind<TextView>(R.id.text_max_usage)
    private val textViewTotalUsableUsable by bind<TextView>(R.id.text_total_usable)
    private val textViewTotalCoreCashLabel by bind<TextView>(R.id.label_total_core_cash)
    private val zeroWalletBalance by bind<TextView>(R.id.wallet_balance)
    private val textViewGftNote by bind<TextView>(R.id.notePayableMsg)
    private val textLabelCoreCash by bind<TextView>(R.id.label_core_cash)

    override fun render(state: PaymentScreenItemState.RedBusWalletSectionState) {
        L.d("render $state")
        expandButton.setOnClickListener { view -> onExpandClick(state, this, view) }
        val redBusWalletState = state.redBusWalletState
        // A null redBusWalletData passes this check, because null != false is true. It still ends
        // in the hidden branch, since the next check also requires the data to be non-null.
        if (redBusWalletState != null && redBusWalletState.redBusWalletData?.isEnabled != false) {
            redBusWalletState.run {
                textViewLabelWallet.text = state.commonPaymentSectionData.getName()
                textViewCheckBox.text = checkBoxTextWithColor.first
                textViewCheckBox.setTextColor(checkBoxTextWithColor.second)
                // A signed-out user, or missing wallet data, falls to the else branch. That branch
                // hides the whole section and routes clicks on the checkbox text to sign-in.
                if (isUserSignedIn && redBusWalletState.redBusWalletData != null) {
                    if (root.visibility == View.GONE) {
                        root.visible()
                    }
                    textViewCheckBox.isClickable = false
                    if (showCheckBoxToUseWalletCash) checkBox.visible() else checkBox.gone()
                    expandButton.visible()
                    redBusWalletState.redBusWalletData?.let { data ->
                        if (data.coreCash != 0.0) {
                            textViewCoreCash.text = data.coreCashWithCurrencySymbol
                            textViewTotalCoreCash.text = data.totalCoreCashWithCurrencySymbol
                            textViewCoreCash.visible()
                            textViewTotalCoreCash.visible()
                            textViewTotalCoreCashLabel.visible()
                            textLabelCoreCash.visible()
                            if (data.noteOnPayableAmt != null) {
                                textViewGftNote.visible()
                                textViewGftNote.text = "${App.getContext().getString(R.string.wallet_note_msg)} ${data.noteOnPayableAmt}"
                            }
                        }
                        textViewPromoCash.text = data.promoCashWithCurrencySymbol
                        textViewTotalPromoCash.text = data.totalPromoCashWithCurrencySymbol
                        textViewMaxUsablePercentage.text = data.maxUsageLimit
                        textViewTotalUsableUsable.text = data.totalUsable
                        // With a zero total balance, the expander becomes invisible but keeps its
                        // space in the layout. The checkbox and its text are removed and replaced
                        // by the zero-balance message. That message uses the app currency unit,
                        // lowercased and then given a capital first letter.
                        if (data.totalWalletBalance == 0.0) {
                            expandButton.invisible()
                            textViewCheckBox.gone()
                            checkBox.gone()
                            zeroWalletBalance.text = App.getContext().getString(R.string.zero_balance, App.getAppCurrencyUnicode().lowercase().capitalize())
                            zeroWalletBalance.visible()
                        }
                    }
                    checkBox.isChecked = isSelected
                    // An enabled section gets full opacity and a click listener. A disabled one is
                    // dimmed to greyOutAlpha and its checkbox cannot be clicked.
                    if (!state.commonSectionData.isSectionDisabled) {
                        root.alpha = 1f
                        checkBox.isEnabled = true
                        checkBox.setOnClickListener { view -> onCheckBoxClick(state, this@RedBusWalletSectionComponent, view) }
                    } else {
                        root.alpha = greyOutAlpha
                        checkBox.isClickable = false
                        checkBox.isEnabled = false
                        checkBox.setOnCheckedChangeListener(null)
                    }
                    // Re-expands the wallet breakup after a short delay if it was expanded before
                    Handler().postDelayed({
                        // Reads isExpanded from the state passed to this render, the same object
                        // onExpandClick updates.
                        restoreExpandedState(state, this@RedBusWalletSectionComponent)
                    }, 500)
                } else {
                    textViewCheckBox.isClickable = false
                    textViewCheckBox.setOnClickListener { view -> onSignInClick(this@RedBusWalletSectionComponent, view) }
                    checkBox.gone()
                    expandButton.gone()
                    // Collapses before hiding, so the panel and arrow start closed when the
                    // section is shown again.
                    collapse()
                    root.gone()
                }
            }
        } else {
            root.gone()
        }
    }

    private fun collapse() {
        expandedWalletSection.animateVisibility(false)
        expandButton.animate().rotation(0F).start()
    }

    private fun expand() {
        expandedWalletSection.animateVisibility(true)
        expandButton.animate().rotation(180F).start()
    }

    /**
     * Uses the measured height as the current state. A height of 0 counts as collapsed, so the
     * panel expands and the function returns true. Any other height collapses it and returns
     * false. The result becomes the new isExpanded value.
     */
    private fun expandOrCollapseWalletBreakup(): Boolean {
        return if (expandedWalletSection.height == 0) {
            expand()
            true
        } else {
            collapse()
            false
        }
    }

    companion object {
        /**
         * Does nothing when the section is disabled. Otherwise it toggles the panel and stores the
         * returned flag on the wallet state, so later renders can restore it.
         */
        @JvmStatic
        fun onExpandClick(state: PaymentScreenItemState.RedBusWalletSectionState, component: RedBusWalletSectionComponent, view: View?) {
            if (!state.commonSectionData.isSectionDisabled) {
                state.redBusWalletState?.run {
                    isExpanded = component.expandOrCollapseWalletBreakup()
                }
            }
        }

        /**
         * Runs after the click has already toggled the checkbox, so isChecked holds the new
         * choice. An active wallet sends that choice as a selection change. Any other wallet opens
         * the offer restriction sheet with an empty string and unticks the box. The !! throws if
         * the state has no wallet state.
         */
        @JvmStatic
        fun onCheckBoxClick(state: PaymentScreenItemState.RedBusWalletSectionState, component: RedBusWalletSectionComponent, view: View?) {
            if (component.checkBox.isChecked) {}
            if (!state.commonSectionData.isSectionDisabled) {
                if (state.redBusWalletState!!.redBusWalletData?.isActive == true) {
                    component.dispatchAction(PaymentScreenAction.UserAction.RedBusWalletSelectionChangedAction(component.checkBox.isChecked))
                } else {
                    component.dispatchAction(PaymentScreenAction.NavigateAction.ShowOfferRestrictionBottomSheetAction(""))
                    component.checkBox.isChecked = false
                }
            } else {
                return
            }
        }

        /**
         * Only ever expands, never collapses. It also throws if the state has no wallet state.
         */
        @JvmStatic
        internal fun restoreExpandedState(state: PaymentScreenItemState.RedBusWalletSectionState, component: RedBusWalletSectionComponent) {
            if (state.redBusWalletState!!.isExpanded) {
                component.expand()
            }
        }

        /**
         * Sends the request to open the sign-in dialog, with code 1001, through the component's
         * dispatchAction.
         */
        @JvmStatic
        internal fun onSignInClick(component: RedBusWalletSectionComponent, view: View?) {
            component.dispatchAction(PaymentScreenAction.NavigateAction.OpenSignInDialogAction(1001))
        }
    }

    /**
     * Both values come from the root view, so reading them inflates root if that has not happened
     * yet.
     */
    override val tag: Any get() = root.tag

    override val viewId: Int get() = root.id

    /**
     * Detaches the section's view from the container it was inflated into.
     */
    override fun removeComponent() {
        container.removeView(root)
    }
}
