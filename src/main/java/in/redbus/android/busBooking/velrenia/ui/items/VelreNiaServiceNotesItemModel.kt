/*
 * Builds a card that lists travel policies, showing the first two in full and moving the rest into
 * a section that hides itself after its first layout. Every child view goes into the card's first
 * child, not into the card itself. The first bind touches the title, whose initializer adds the
 * title and then calls setupItemViews; that call adds the first two policies and, from the third
 * one on, creates the expandable group. Bind then creates the toggle button, so the views stack as
 * title, visible policies, hidden group, button. Because these views are built lazily, the policy
 * views reflect the state seen at the first bind only.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.ServiceNotesViewProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import kotlin.random.Random

@StabilityInferred(parameters = 0)
class VelreNiaServiceNotesItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaServiceNotesItemState>(view) {

    /**
     * Starts false, matching the hidden group; nothing in this class changes it.
     */
    internal var expanded: Boolean = false
    /**
     * All content lives in the card's first child; if the card has no child, or that child is not
     * a ViewGroup, the cast throws.
     */
    override fun getRootViewGroup(): ViewGroup =
        super.getRootViewGroup().getChildAt(0) as ViewGroup

    private val titleTextView by lazyAndroid {
        OrderSummaryScreenViewProvider.run {
            val title = getItemTitle(
                itemView.context,
                itemView.context.getString(R.string.travel_policies),
                R.color.charcoal_grey,
                0,
                16.toPx(),
                16.toPx(),
                24.toPx(),
                8.toPx()
            )

            // The title is added before setupItemViews runs, so it sits above every policy view.
            getRootViewGroup().addView(title)
            setupItemViews(this@VelreNiaServiceNotesItemModel, itemView.context)

            title
        }
    }

    internal val expandedContentViewGroup by lazyAndroid {
        LinearLayout(itemView.context).also {
            it.id = View.generateViewId()
            it.orientation = LinearLayout.VERTICAL
            it.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // Starts collapsed: hidden once it has been measured for the first time
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The size check makes the listener skip layout passes where the group has not
                    // been measured yet. It removes itself before hiding the group, so later
                    // layouts never hide the group again after it is shown.
                    if (it.measuredWidth > 0 && it.measuredHeight > 0) {
                        it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        it.gone()
                    }
                }
            })
            // This runs when the group is first accessed, which is inside setupItemViews at the
            // third policy. The group therefore lands below the first two policies and above the
            // toggle button.
            getRootViewGroup().addView(it)
        }
    }

    private val expandCollapseToggleButton by lazyAndroid {
        ImageButton(itemView.context).also {
            it.id = View.generateViewId()
            it.layoutParams = LinearLayout.LayoutParams(28.toPx(), 28.toPx()).apply {
                topMargin = 16.toPx()
                bottomMargin = 16.toPx()
                gravity = Gravity.CENTER
            }
            it.background = null
            it.setImageResource(R.drawable.ic_blue_dropdown_bpdp)
            // Clicks go to VelreNiaItemClickListener with action code 0.
            it.setOnClickListener(VelreNiaItemClickListener(this, 0))
            getRootViewGroup().addView(it)
        }
    }

    override fun bind() {
        titleTextView.visible()
        // A null policy list counts as zero. With three policies, one is in the hidden group, so
        // the toggle shows. With two or fewer there is nothing to expand and it is hidden, yet
        // reading it here still creates it and adds it to the card.
        when (state.serviceNotes.policies?.size ?: 0 > 2) {
            true -> expandCollapseToggleButton.visible()
            else -> expandCollapseToggleButton.gone()
        }

    }

    override fun unbind() {}

    companion object {
        /**
         * The card gets a random id and RecyclerView params that fill the list width.
         */
        fun create(parent: ViewGroup) =
            OrderSummaryScreenViewProvider.getCardView(
                parent.context, Random.nextInt(),
                RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            ).let(::VelreNiaServiceNotesItemModel)

        // The first two policies are always shown; the rest go into the expandable section
        private fun setupItemViews(velreNiaServiceNotesItemModel: VelreNiaServiceNotesItemModel, context: Context) {
            // A null policy list adds no policy views, and the expandable group is then never
            // created.
            velreNiaServiceNotesItemModel.state.serviceNotes.policies?.let { policies ->
                policies.forEachIndexed { index, policy ->
                    if (index < 2) {
                        // The header image URL is baseUrl, then policyId, then ".webp".
                        velreNiaServiceNotesItemModel.getRootViewGroup().addView(
                            ServiceNotesViewProvider.getHeaderView(policy.policyTitle, velreNiaServiceNotesItemModel.state.serviceNotes.baseUrl + policy.policyId + ".webp", context, velreNiaServiceNotesItemModel.state.businessUnit)
                        )
                        policy.items.forEach {
                            velreNiaServiceNotesItemModel.getRootViewGroup().addView(ServiceNotesViewProvider.getTextView(it, context))
                        }

                        // No divider follows the last policy. With two policies only index 0 gets
                        // one; with three or more, both visible policies get one, which separates
                        // them from the hidden part.
                        if (index != (velreNiaServiceNotesItemModel.state.serviceNotes.policies?.size
                                ?: 0) - 1)
                            velreNiaServiceNotesItemModel.getRootViewGroup().addView(ServiceNotesViewProvider.getDivider(context))
                    } else {
                        velreNiaServiceNotesItemModel.expandedContentViewGroup.addView(
                            ServiceNotesViewProvider.getHeaderView(policy.policyTitle, velreNiaServiceNotesItemModel.state.serviceNotes.baseUrl + policy.policyId + ".webp", context, velreNiaServiceNotesItemModel.state.businessUnit)
                        )
                        policy.items.forEach {
                            velreNiaServiceNotesItemModel.expandedContentViewGroup.addView(ServiceNotesViewProvider.getTextView(it, context))
                        }
                        // Unlike the visible policies, every hidden policy ends with a divider,
                        // the last one included.
                        velreNiaServiceNotesItemModel.expandedContentViewGroup.addView(ServiceNotesViewProvider.getDivider(context))
                    }

                }
            }
        }

    }

}
