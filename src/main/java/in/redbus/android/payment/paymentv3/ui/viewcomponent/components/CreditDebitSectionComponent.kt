/*
 * Renders the card payment row on the payment screen from a CreditDebitCardSectionState, with its
 * brand icons, message and enabled or disabled look. render stores the state in a field, wires the
 * row's click, applies the config-driven icon and styling, rebuilds the icon strip, and shows or
 * hides the message. A click goes through the companion's onRenderClick, which dispatches a
 * CardScreenAction carrying the stored state and then logs an analytics event. render must
 * therefore run before any click, because the action reads the field it sets.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.firebaseconfig.FirebaseConfig
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardBrand
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState.PaymentSectionState.CreditDebitCardSectionState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import `in`.redbus.android.util.PicassoUtils

class CreditDebitSectionComponent(
    val sectionId: Int,
    val container: ViewGroup,
    val dispatchAction: (Action) -> Unit
) : BaseViewComponent<CreditDebitCardSectionState>() {

    /**
     * Built on first access from container, sectionId and the card layout, so reading viewId also
     * builds it.
     */
    override val root: ViewGroup by lazyAndroid {
        getRootViewGroup(container, sectionId, R.layout.piv3_new_credit_debit)
    }

    /**
     * Reading this before the first render throws UninitializedPropertyAccessException, and
     * openCreditDebitCardFragment reads it.
     */
    private lateinit var state: CreditDebitCardSectionState

    override fun render(state: CreditDebitCardSectionState) {
        state.commonPaymentSectionData.getName()
        this.state = state
        // A disabled section has its click listener cleared by this render and is dimmed further
        // down.
        if (!state.commonSectionData.isSectionDisabled) {
            // The listener goes through the companion function, so a row click takes the same path
            // as outside callers of onRenderClick.
            root.setOnClickListener { onRenderClick(this, it) }
        } else {
            root.setOnClickListener(null)
        }
        // Neither flag check ever hides the icon, so with both flags off it keeps whatever
        // visibility the layout or an earlier render gave it.
        if (FirebaseConfig.shouldShowCardAddIcon()) {
            root.findViewById<View>(R.id.imgAddIcon).visible()
        }
        if (MemCache.getFeatureConfig().isCardPaymentEnhancementEnabled){
            root.findViewById<TextView>(R.id.tv_use_cc_dc_title).setSafeTypeface(R.font.montserrat_bold)
            root.findViewById<ImageView>(R.id.imgAddIcon).setImageDrawable(
                ContextCompat.getDrawable(root.findViewById<ImageView>(R.id.imgAddIcon).context, R.drawable.ic_add_cc_dc_icon)
            )
            root.findViewById<View>(R.id.imgAddIcon).visible()
            root.findViewById<View>(R.id.button_expand_collapse_section).visible()
            // Rotation is absolute, so repeated renders leave the toggle at 270 degrees rather
            // than turning it further.
            root.findViewById<View>(R.id.button_expand_collapse_section).animate().rotation(270F).start()
        }
        // The strip is cleared and refilled on each render, so icons do not pile up across
        // renders.
        addSupportCardIcons(state)
        val sectionMessage = state.commonSectionData.sectionMessage
        // A null message and an empty message both hide the text view.
        if (sectionMessage != null && sectionMessage.isNotEmpty()) {
            root.findViewById<TextView>(R.id.tvSectionMessage).text =
                state.commonSectionData.sectionMessage
            root.findViewById<View>(R.id.tvSectionMessage).visible()
        }else {
            root.findViewById<View>(R.id.tvSectionMessage).gone()
        }
        if (state.commonSectionData.isSectionDisabled) {
            // Alpha is set in both branches, so a section that becomes enabled again returns to
            // full opacity.
            root.alpha = greyOutAlpha
        } else {
            root.alpha = 1f
        }
    }

    /**
     * With a URL list, the container is cleared and refilled, so an empty list leaves it empty.
     * With no list, the container is cleared and three default brand icons are added.
     */
    private fun addSupportCardIcons(state: CreditDebitCardSectionState) {
        val sectionImageUrls = state.commonPaymentSectionData.sectionImageUrls
        if (sectionImageUrls != null) {
            root.findViewById<ViewGroup>(R.id.llCardsContainer).removeAllViews()
            for (str in sectionImageUrls) {
                // Each URL gets its own new ImageView, and ic_generic_payment is passed to loadUrl
                // as its drawable.
                val imageView = PaymentScreenViewProvider.getImageView(root.context)
                PicassoUtils.loadUrl(imageView, str, R.drawable.ic_generic_payment)
                root.findViewById<ViewGroup>(R.id.llCardsContainer).addView(imageView)
            }
            L.d(
                "CardIcons = ",
                " " + root.findViewById<ViewGroup>(R.id.llCardsContainer).childCount
            )
        } else {
            // No image URLs supplied: show the default card brand icons
            root.findViewById<ViewGroup>(R.id.llCardsContainer).removeAllViews()
            // The starting value is overwritten when i is 0, so the strip always gets VISA,
            // MAESTRO and MASTER in that order, each with margin 20.
            var activeBrandIcon = CardBrand.VISA.activeBrandIcon
            for (i in 0..2) {
                if (i == 0) {
                    activeBrandIcon = CardBrand.VISA.activeBrandIcon
                } else if (i == 1) {
                    activeBrandIcon = CardBrand.MAESTRO.activeBrandIcon
                } else if (i == 2) {
                    activeBrandIcon = CardBrand.MASTER.activeBrandIcon
                }
                root.findViewById<ViewGroup>(R.id.llCardsContainer).addView(
                    PaymentScreenViewProvider.getImageView(root.context, activeBrandIcon, margin = 20)
                )
            }
        }
    }

    private fun openCreditDebitCardFragment() {
        // The action carries the state from the latest render, not from the render that set the
        // listener.
        dispatchAction.invoke(PaymentScreenAction.CardScreenAction(state))
    }

    override val tag: Any
        get() = sectionId

    override val viewId: Int
        get() = root.id

    override fun removeComponent() {
        container.removeView(root)
    }

    companion object {
        /** The row's click, shared with BottomSheetClickHandler (kind 2). */
        @JvmStatic
        fun onRenderClick(component: CreditDebitSectionComponent, v: View?) {
            component.openCreditDebitCardFragment()
            // The analytics event is recorded after the action is dispatched.
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().addCardSelected()
        }
    }
}
