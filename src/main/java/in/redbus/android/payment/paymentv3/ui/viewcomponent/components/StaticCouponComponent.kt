/*
 * Renders the payment screen's coupon section from an ApplyCouponSectionState and turns taps on it
 * into actions sent through dispatchAction. Each render call first detaches the shared text
 * watcher. The branch for the current ApplyCouponState then sets the field, buttons, note and
 * extra message, and decides whether to reattach the watcher. Last, the main button is rebound to
 * processButtonClick with the state just drawn. Once attached, the watcher hides a stale note as
 * soon as the user edits. It enables the button only for input that is not blank and longer than
 * one character.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.BaseViewComponent
import `in`.redbus.android.R.id as ViewIds
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.ApplyCouponState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.util.L

/**
 * sectionId is not kept as a property; it is only captured by the lazy root initializer. The
 * container receives the inflated root, and removeComponent takes it out again.
 */
class StaticCouponComponent(
    sectionId: Int,
    private val container: ViewGroup,
    private val dispatchAction: (Action) -> Unit,
) : BaseViewComponent<PaymentScreenItemState.ApplyCouponSectionState>() {

    /**
     * The root is created on first access, so the first render call, or a read of viewId or tag,
     * creates it.
     */
    override val root: ViewGroup by lazyAndroid {
        getRootViewGroup(container, sectionId, R.layout.item_payment_apply_coupon)
    }

    private val editTextCoupon: EditText by bind(ViewIds.edit_offer_code)
    private val buttonApplyRemoveCoupon: AppCompatButton by bind(ViewIds.button_offer_apply_remove)
    private val buttonSpecialAction: AppCompatButton by bind(ViewIds.button_offer_spl_action)
    private val progressBar: ProgressBar by bind(ViewIds.progressBar_offer_code)
    private val textViewNote: TextView by bind(ViewIds.text_offer_note)
    private val textAdditionalMsg: TextView by bind(ViewIds.textAdditionalMsg)

    /**
     * A single lazy instance is needed because removeTextChangedListener matches the exact object
     * that was added. A new watcher per render could never be detached.
     */
    private val textWatcher: TextWatcher by lazyAndroid {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No action needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No action needed
            }

            override fun afterTextChanged(s: Editable?) {
                L.d("afterTextChanged = ${s}")
                // Any edit clears an earlier error or sign-in prompt, so the message never
                // describes text the user has already changed.
                if (textViewNote.visibility == View.VISIBLE) {
                    textViewNote.gone()
                    buttonSpecialAction.gone()
                }
                // For example, "" and "A" disable the button, while "AB" enables it.
                buttonApplyRemoveCoupon.isEnabled = !s.isNullOrBlank() && s.length != 1
            }
        }
    }

    override fun render(state: PaymentScreenItemState.ApplyCouponSectionState) {
        L.d("state changed = ${state.couponState?.applyCouponState?.javaClass?.simpleName}")
        L.d("render = $state")
        root.visible()
        // Detaching first stops the setText and clear calls below from firing the watcher. It also
        // keeps a branch that re-adds it from registering it twice.
        editTextCoupon.removeTextChangedListener(textWatcher)

        // If couponState or applyCouponState is null, only root.visible() takes effect. The views
        // and the button's old click listener stay as they were.
        state.couponState?.apply {
            applyCouponState?.let { couponState ->
                // The button text belongs to the enclosing CouponState, not to the apply state
                buttonApplyRemoveCoupon.text = buttonText
                when (couponState) {
                    is ApplyCouponState.Initial -> {
                        buttonApplyRemoveCoupon.isEnabled = true
                        editTextCoupon.isEnabled = true
                        textViewNote.gone()
                        buttonSpecialAction.gone()
                        editTextCoupon.addTextChangedListener(textWatcher)
                        textAdditionalMsg.gone()
                    }

                    is ApplyCouponState.Checking -> {
                        // While a code is being checked, both inputs are locked and the watcher
                        // stays detached.
                        buttonApplyRemoveCoupon.isEnabled = false
                        editTextCoupon.isEnabled = false
                        textViewNote.gone()
                        buttonSpecialAction.gone()
                        editTextCoupon.removeTextChangedListener(textWatcher)
                        textAdditionalMsg.gone()
                    }

                    is ApplyCouponState.Applied -> {
                        buttonApplyRemoveCoupon.isEnabled = true
                        // The field is locked on the applied code, but the button stays enabled
                        // because tapping it in this state dispatches RemoveCoupon.
                        editTextCoupon.isEnabled = false
                        editTextCoupon.removeTextChangedListener(textWatcher)
                        editTextCoupon.setText(couponState.code)
                        textViewNote.text = couponState.message
                        textViewNote.setTextColor(
                            ContextCompat.getColor(
                                textViewNote.context,
                                couponState.textColor
                            )
                        )
                        textViewNote.visible()
                        buttonSpecialAction.gone()
                        // The extra line is shown only for a non-empty additionalMsg, so a null or
                        // "" value hides it.
                        if (!couponState.additionalMsg.isNullOrEmpty()) {
                            textAdditionalMsg.text = couponState.additionalMsg
                            textAdditionalMsg.visible()
                        } else {
                            textAdditionalMsg.gone()
                        }
                    }

                    is ApplyCouponState.Removed -> {
                        buttonApplyRemoveCoupon.isEnabled = true
                        // Clearing happens before the watcher is re-added, so emptying the field
                        // does not run afterTextChanged.
                        editTextCoupon.text.clear()
                        editTextCoupon.isEnabled = true
                        textViewNote.gone()
                        buttonSpecialAction.gone()
                        editTextCoupon.addTextChangedListener(textWatcher)
                        textAdditionalMsg.gone()
                    }

                    is ApplyCouponState.Invalid -> {
                        buttonApplyRemoveCoupon.isEnabled = true
                        // The code is set before the watcher is attached at the end of this
                        // branch, so the error note stays visible until the user types.
                        editTextCoupon.setText(couponState.code)
                        editTextCoupon.isEnabled = true
                        textViewNote.text = couponState.errorMessage
                        textViewNote.setTextColor(
                            ContextCompat.getColor(
                                textViewNote.context,
                                couponState.textColor
                            )
                        )
                        textViewNote.visible()
                        buttonSpecialAction.gone()
                        editTextCoupon.addTextChangedListener(textWatcher)
                        textAdditionalMsg.gone()
                    }

                    is ApplyCouponState.NotApplied -> {
                        buttonApplyRemoveCoupon.isEnabled = true
                        editTextCoupon.setText(couponState.code)
                        editTextCoupon.isEnabled = true
                        editTextCoupon.addTextChangedListener(textWatcher)
                        textViewNote.text = couponState.message
                        textViewNote.setTextColor(
                            ContextCompat.getColor(
                                textViewNote.context,
                                couponState.textColor
                            )
                        )
                        textViewNote.visible()
                        // A sign-in requirement is checked first and wins over the
                        // payment-instrument case when both flags are true.
                        if (couponState.requireSignIn) {
                            buttonSpecialAction.visible()
                            buttonSpecialAction.setOnClickListener {
                                dispatchAction(
                                    PaymentScreenAction.NavigateAction.OpenSignInDialogAction(1001)
                                )
                            }
                        } else if (couponState.isCodeAssociatedWithPaymentInstruments) {
                            // The code is tied to a payment instrument here, so the field is
                            // locked, and a tap on the main button removes the coupon instead of
                            // applying it.
                            editTextCoupon.isEnabled = false
                            buttonSpecialAction.gone()
                            // This clears a sign-in listener that an earlier render may have left
                            // on the now-hidden button.
                            buttonSpecialAction.setOnClickListener(null)
                        } else {
                            buttonSpecialAction.gone()
                            buttonSpecialAction.setOnClickListener(null)
                        }
                        textAdditionalMsg.gone()
                    }
                }

                // The lambda captures this render's couponState and isDynamicOfferAvailable, so
                // each tap acts on the state that was last drawn.
                buttonApplyRemoveCoupon.setOnClickListener {
                    processButtonClick(couponState, state.isDynamicOfferAvailable)
                }
            }
        }
    }

    /**
     * Maps a tap on the apply/remove button to actions, based on the state captured at the time of
     * the last render.
     */
    private fun processButtonClick(
        applyCouponState: ApplyCouponState,
        isDynamicOfferAvailable: Boolean,
    ) {
        when (applyCouponState) {
            is ApplyCouponState.Initial, is ApplyCouponState.Invalid, is ApplyCouponState.Removed -> {
                // The code is read from the field at tap time, not from the state, so it reflects
                // what the user typed. A blank field dispatches nothing and logs no event.
                val couponCode = editTextCoupon.text.toString()
                if (couponCode.isNotBlank()) {
                    // When a dynamic offer is available, a progress-bar update is dispatched
                    // first. The apply action is then sent with its second argument set to true.
                    if (isDynamicOfferAvailable) {
                        dispatchAction(PaymentScreenAction.UpdateDynamicCouponProgressBar(true))
                        dispatchAction(PaymentScreenAction.CouponAction.ApplyCouponAction(couponCode, true))
                    } else {
                        dispatchAction(PaymentScreenAction.CouponAction.ApplyCouponAction(couponCode))

                    }
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                        .onCouponApplyClicked(couponCode)
                }
            }

            is ApplyCouponState.NotApplied -> {
                val couponCode = editTextCoupon.text.toString()
                if (couponCode.isNotBlank()) {
                    // For a code tied to a payment instrument the tap removes the coupon. The
                    // analytics call still reports it as an apply click with the field's code.
                    if (applyCouponState.isCodeAssociatedWithPaymentInstruments) {
                        dispatchAction(PaymentScreenAction.CouponAction.RemoveCoupon)
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                            .onCouponApplyClicked(couponCode)
                    } else {
                        dispatchAction(PaymentScreenAction.CouponAction.ApplyCouponAction(couponCode))
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                            .onCouponApplyClicked(couponCode)
                    }
                }
            }

            is ApplyCouponState.Checking -> {
                // Do nothing
            }

            is ApplyCouponState.Applied -> {
                // Removal ignores the field text and logs no analytics event.
                dispatchAction(PaymentScreenAction.CouponAction.RemoveCoupon)
            }
        }
    }

    /**
     * viewId and tag read from root, so accessing either one creates the root if it does not exist
     * yet.
     */
    override val viewId: Int get() {
        return root.id
    }

    override val tag: Any get() {
        return root.tag
    }

    /**
     * This detaches only the root from the container passed in the constructor.
     */
    override fun removeComponent() {
        container.removeView(root)
    }
}
