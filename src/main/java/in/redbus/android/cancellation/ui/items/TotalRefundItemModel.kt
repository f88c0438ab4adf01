/*
 * Renders the total-refund row of the cancellation screen: a vertical white LinearLayout holding a
 * bold label-and-amount line and, optionally, a button that opens the cancellation policy screen.
 * Both children are built lazily from the current state and appended to the root, title first and
 * then the button. They are built once per item model, so later binds change only visibility,
 * while the name, amount and button text stay those of the state first used.
 */
package `in`.redbus.android.cancellation.ui.items

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.cancellation.entities.CancellationScreenAction
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.ui.CancellationScreenViewProvider
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider

class TotalRefundItemModel private constructor(itemView: View) :
    BaseItemModel<CancellationScreenState.ItemState.TotalRefundItemState>(itemView) {

    private val titleView: View by lazyAndroid {
        val fareBreakupLayout = OrderSummaryScreenViewProvider.getFareBreakupText(
            getRootViewGroup().context,
            state.name,
            state.refundAmount,
            labelFont = R.font.montserrat_bold,
            valueFont = R.font.montserrat_bold,
            labelStyle = R.style.TextAppearance_AppCompat_Subhead,
            valueStyle = R.style.TextAppearance_AppCompat_Subhead,
            fareBreakUpTextColor = R.color.charcoal_grey,
            subTitleTextColor = R.color.greenish_teal
        )
        // Adding inside the initializer means the root gains this child once; adding a view that
        // already has a parent would throw.
        getRootViewGroup().addView(fareBreakupLayout)
        fareBreakupLayout
    }

    /**
     * The button is added to the vertical root only when first accessed. If the first bind hides
     * the policy view, the button is created hidden.
     */
    private val buttonView: TextView by lazyAndroid {
        val button = CancellationScreenViewProvider.getButton(getRootViewGroup().context, state.buttonText)
            getRootViewGroup().addView(button)
        button.setOnClickListener {
            // The click only dispatches an action; opening the policy screen is left to whoever
            // handles dispatched actions.
            dispatchAction(CancellationScreenAction.OpenCancellationPolicyScreen)
        }
        button
    }

    override fun bind() {
        titleView.visible()
        // Both branches read buttonView, so the button exists after the first bind whatever the
        // state; only its visibility follows hidePolicyView.
        if (state.hidePolicyView.not()) {
            buttonView.visible()
        } else {
            buttonView.visibility = View.GONE
        }
    }

    override fun unbind() {

    }

    companion object {
        fun create(parent: ViewGroup): TotalRefundItemModel {
            val linearLayout = LinearLayout(parent.context).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL

                // RecyclerView.LayoutParams because this root is the item view placed directly in
                // the RecyclerView: full width, height wrapping its children.
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )

                setBackgroundColor(ContextCompat.getColor(parent.context, R.color.white))
                // 16 dp on the left, top and right, converted to pixels; the bottom gets no
                // padding.
                setPadding(16.toPx(), 16.toPx(), 16.toPx(), 0)
            }
            return TotalRefundItemModel(linearLayout)
        }
    }
}
