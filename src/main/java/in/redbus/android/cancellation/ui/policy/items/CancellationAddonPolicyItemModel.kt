/*
 * Shows one add-on cancellation policy as a RecyclerView row. create builds a white, vertical
 * LinearLayout as the item view, and bind fills it from the AddonsPolicyItemState held by
 * BaseItemModel. The policy table is built and attached only once, on first bind. Each later bind
 * shows the table and adds or updates one text line per entry in otherMessages.
 */
package `in`.redbus.android.cancellation.ui.policy.items

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.ui.CancellationScreenViewProvider
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible

class CancellationAddonPolicyItemModel private constructor(itemView: View) :
        BaseItemModel<CancellationScreenState.ItemState.AddonsPolicyItemState>(itemView) {

    /**
     * Built from the state read at first access, so later binds that carry a different name,
     * column titles or policies leave this table unchanged.
     */
    private val policyView by lazyAndroid {
        val context = getRootViewGroup().context
        CancellationScreenViewProvider.getAddonsCancellationPolicyView(context, state.name, state.columnTitles, state.policies).also {
            getRootViewGroup().addView(it)
        }
    }

    override fun bind() {
        policyView.visible()
        // Each message string also serves as its TextView's tag. A view already tagged with that
        // string gets its text reset; otherwise a new steel-coloured line is appended. unbind is
        // empty, so lines added for earlier messages stay in the layout.
        state.otherMessages?.forEach {
            (getRootViewGroup().findViewWithTag<TextView?>(it) ?: CancellationScreenViewProvider.getMessageTextView(
                context = itemView.context,
                textColor = R.color.steel,
                paddingBottom = 8.toPx()
            ).also { textView -> textView.tag = it; getRootViewGroup().addView(textView) }).text = it
        }
    }

    override fun unbind() {
    }

    companion object {
        fun create(parent: ViewGroup): CancellationAddonPolicyItemModel {
            return CancellationAddonPolicyItemModel(LinearLayout(parent.context).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundColor(ContextCompat.getColor(parent.context, R.color.white))
                setPadding(16.toPx(), 16.toPx(), 16.toPx(), 0)
            })
        }
    }
}
