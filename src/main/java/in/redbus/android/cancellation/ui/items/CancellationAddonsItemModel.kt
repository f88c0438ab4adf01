/*
 * Renders a RecyclerView card that lists cancellation add-ons, each in a row with a checkbox whose
 * toggles are dispatched as UpdateAddonAction. The title, message and their dividers are created
 * lazily on the first bind and appended to the card's inner container, so they sit in that order.
 * Add-on rows are found by their id tag and built only when missing, so later binds reuse existing
 * rows. Exactly one of the two dividers is shown, depending on whether the state carries a
 * message.
 */
package `in`.redbus.android.cancellation.ui.items

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.cancellation.entities.CancellationScreenAction
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.ui.CancellationScreenViewProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import kotlin.random.Random

class CancellationAddonsItemModel private constructor(
    itemView: View
) : BaseItemModel<CancellationScreenState.ItemState.AddonsItemState>(
    itemView
) {

    /**
     * Built on first access, which happens at the start of bind, so the title and its divider are
     * added before any other view.
     */
    private val sectionTitleTextView by lazyAndroid {
        OrderSummaryScreenViewProvider.getSectionTitle(
            itemView.context,
            state.title,
            marginTop = 0,
            marginBottom = 0
        ).also {
            getRootViewGroup().addView(it)
            getRootViewGroup().addView(
                PaymentScreenViewProvider.getDivider(itemView.context, titleDividerTag, topMargin = 0)
            )
        }
    }

    /**
     * Also built on the first bind even when the message is null, because the else branch calls
     * gone() on it. That guarantees the view tagged messageDividerTag exists before bind looks it
     * up.
     */
    private val messageTextView by lazyAndroid {
        CancellationScreenViewProvider.getMessageTextView(
            itemView.context,
            textColor = R.color.orange_add_on_icon_color,
            marginTop = 8.toPx()
        ).also {
            getRootViewGroup().addView(it)
            getRootViewGroup().addView(
                PaymentScreenViewProvider.getDivider(itemView.context, messageDividerTag, topMargin = 8.toPx())
            )
        }
    }

    /**
     * Turns a user toggle into an UpdateAddonAction for the given add-on id.
     */
    private val checkBoxCallback: (id: String, isChecked: Boolean) -> Unit = { id, isChecked ->
        dispatchAction(CancellationScreenAction.UpdateAddonAction(id, isChecked))
    }

    override fun unbind() {

    }

    override fun bind() {
        sectionTitleTextView.text = state.title

        // With a message, the divider below the message replaces the one below the title, so only
        // one divider separates the header from the rows.
        state.message.let {
            if (it != null) {
                messageTextView.text = it
                messageTextView.visible()

                getRootViewGroup().findViewWithTag<View>(titleDividerTag).gone()
                getRootViewGroup().findViewWithTag<View>(messageDividerTag).visible()
            } else {
                messageTextView.gone()

                getRootViewGroup().findViewWithTag<View>(titleDividerTag).visible()
                getRootViewGroup().findViewWithTag<View>(messageDividerTag).gone()
            }
        }

        state.addons.values.forEach {
            // The lookup returns null when no row carries this id yet, and only then is a row
            // built and added. Its checkbox is tagged with the id plus checkBoxTag, so id "A1"
            // gives "A1checkbox", which bindCheckBox searches for.
            val view: View = getRootViewGroup().findViewWithTag<ConstraintLayout?>(it.id)
                ?: CancellationScreenViewProvider.getItemViewWithCheckBox(
                    getRootViewGroup().context,
                    it.title,
                    it.quantity.second,
                    null,
                    it.id,
                    Triple(it.id + checkBoxTag, it.isSelected, it.isCancellable),
                    marginTop = 12.toPx(),
                    marginBottom = 8.toPx(),
                ).also { getRootViewGroup().addView(it) }
            bindCheckBox(view, it)
        }
    }

    private fun bindCheckBox(view: View, addon: CancellationScreenState.Addon) {
        val checkBox = view.findViewWithTag<CheckBox>(addon.id + checkBoxTag)

        if (state.shouldShowCheckBoxes) {
            checkBox.visible()
            // The listener is detached before isChecked is set, so restoring state from the model
            // does not dispatch an UpdateAddonAction back. It is reattached afterwards to report
            // real user toggles.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isEnabled = addon.isEnabled
            checkBox.isChecked = addon.isSelected
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                checkBoxCallback(addon.id, isChecked)
            }
        } else {
            // When checkboxes are hidden, the listener is left as it was and the enabled and
            // checked values are not updated.
            checkBox.gone()
        }
    }

    // Content lives inside the card's first child rather than the card itself
    override fun getRootViewGroup(): ViewGroup =
        super.getRootViewGroup().getChildAt(0) as ViewGroup

    companion object {
        private const val titleDividerTag = "titleDivider"
        private const val messageDividerTag = "messageDivider"
        private const val checkBoxTag = "checkbox"

        /**
         * Each card gets a random key and full-width layout params with side and bottom margins of
         * 16 converted by toPx and no top margin.
         */
        fun create(parent: ViewGroup): CancellationAddonsItemModel {
            return OrderSummaryScreenViewProvider.getCardView(
                context = parent.context,
                key = Random.nextInt(),
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { setMargins(16.toPx(), 0, 16.toPx(), 16.toPx()) },
                cornerRadius = 4.toPx(),
            ).let { CancellationAddonsItemModel(it) }
        }
    }
}
