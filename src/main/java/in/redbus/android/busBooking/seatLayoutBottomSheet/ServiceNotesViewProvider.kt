/*
 * Builds the service notes section as Android views made in code. A vertical root layout, attached
 * to the given parent on first use, is refilled by setState: each policy becomes an icon header,
 * its item lines and a divider. Policies after the second go into a nested group that starts
 * hidden, and a toggle button follows that group when there are more than two.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.R
import `in`.redbus.android.analytics.bus.SeatLayoutEvents
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaViewProvider
import `in`.redbus.android.data.objects.seat.ServiceNotes
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible

class ServiceNotesViewProvider(
    private val context: Context,
    private val rootView: ViewGroup,
    val analyticsEvents: SeatLayoutEvents
) {
    /**
     * Made on first access and appended to rootView at that moment, so the parent gets the section
     * once getRoot or setState runs.
     */
    private val rootLayout by lazyAndroid {
        LinearLayout(context).also {
            it.id = View.generateViewId()
            it.orientation = LinearLayout.VERTICAL
            rootView.addView(it)
        }
    }
    /**
     * Holds every policy from the third on. It starts gone, and setState never changes its
     * visibility, so a visibility set elsewhere survives a refill.
     */
    internal val expandedContentViewGroup by lazyAndroid {
        LinearLayout(context).also {
            it.id = View.generateViewId()
            it.orientation = LinearLayout.VERTICAL
            it.gone()
            rootLayout.addView(it)
        }
    }

    /**
     * This is a 28dp centred button with no background. Lazy creation appends it to rootLayout,
     * even when setState only reads it to hide it.
     */
    private val expandCollapseToggleButton by lazyAndroid {
        ImageButton(context).also {
            it.id = View.generateViewId()
            it.layoutParams = LinearLayout.LayoutParams(28.toPx(), 28.toPx()).apply {
                topMargin = 16.toPx()
                bottomMargin = 24.toPx()
                gravity = Gravity.CENTER
            }
            it.background = null
            it.setImageResource(R.drawable.ic_blue_dropdown_bpdp)
            it.setOnClickListener(BusDetailsClickHandler(this, 0))
            rootLayout.addView(it)
        }
    }

    fun getRoot(): LinearLayout = rootLayout

    fun setState(state: ServiceNotes, businessUnit: BusinessUnit) {
        // Clearing the root also detaches the nested group and the button, which is why both are
        // re-added below only when their parent is null.
        getRoot().removeAllViews()
        // Ferry content starts with the first header, and every other unit gets a leading divider.
        if (businessUnit != BusinessUnit.FERRY) getRoot().addView(getDivider(context))
        // the first two policies are always shown, the rest go into the collapsible section
        state.policies.forEachIndexed { index, policy ->
            if (index < 2) {
                // The icon URL joins baseUrl, policyId and ".webp" with no separator between them.
                val headerView = getHeaderView(
                    policy.policyTitle,
                    state.baseUrl + policy.policyId + ".webp", context, businessUnit
                )
                getRoot().addView(headerView)
                policy.items.forEach {
                    val textView = getTextView(it, context)
                    getRoot().addView(textView)
                }
                getRoot().addView(getDivider(context))
            } else {
                // At the third policy the group is cleared of old content and placed after the
                // first two blocks. On the first call the lazy init has already appended it there,
                // so the null check skips a second add.
                if (index == 2) {
                    expandedContentViewGroup.removeAllViews()
                    if (expandedContentViewGroup.parent == null) getRoot().addView(expandedContentViewGroup)
                }
                val headerView = getHeaderView(
                    policy.policyTitle,
                    state.baseUrl + policy.policyId + ".webp", context, businessUnit
                )
                expandedContentViewGroup.addView(headerView)
                policy.items.forEach {
                    val textView = getTextView(it, context)
                    expandedContentViewGroup.addView(textView)
                }
                expandedContentViewGroup.addView(getDivider(context))
            }
        }

        // Example: four policies give two visible blocks, then a group holding two blocks, then
        // the button. With two or fewer, no group is added and the button is hidden.
        if (state.policies.size > 2) {
            if (expandCollapseToggleButton.parent == null) getRoot().addView(expandCollapseToggleButton)
            expandCollapseToggleButton.visible()
        } else {
            expandCollapseToggleButton.gone()
        }
    }

    companion object {

        /**
         * A new 1dp full-width line is made each call, because one view can have only one parent.
         */
        fun getDivider(context: Context): View {
            return View(context).also {
                it.id = View.generateViewId()
                it.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1.toPx()
                ).apply {
                    topMargin = 16.toPx()
                }
                it.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.canvas_border_light
                    )
                )
            }
        }

        /**
         * iconDrawable is the ferry image for FERRY and the bus image for any other unit, and
         * businessUnit defaults to BUS.
         */
        fun getHeaderView(title: String, imageUrl: String, context: Context, businessUnit: BusinessUnit = BusinessUnit.BUS): View {
            return VelreNiaViewProvider.getIconWithTextViewGroup(
                context,
                startPadding = 0,
                topPadding = 0,
                endPadding = 0,
                bottomPadding = 0,
                text = title,
                hyperText = null,
                iconUrl = imageUrl,
                iconDimension = Pair(32.toPx(), 32.toPx()),
                iconProperty = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The icon row gets 16dp side and top margins. The text's width of 0 in
                    // ConstraintLayout params means it fills the space its constraints allow.
                    marginStart = 16.toPx()
                    marginEnd = 16.toPx()
                    topMargin = 16.toPx()
                },
                textProperty = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ),
                textColor = R.color.charcoal_grey,
                textAppearance = R.style.TextAppearance_AppCompat_Body1,
                typefaceResource = R.font.montserrat_bold,
                iconDrawable = if (businessUnit == BusinessUnit.FERRY) R.drawable.ic_ferry_service_notes_fallback else R.drawable.ic_bus_service_notes_fallback
            )
        }

        fun getTextView(text: String, context: Context): View {
            return TextView(context).also { textView ->
                textView.id = View.generateViewId()
                textView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The 64dp start margin sets item text further in than the header's 16dp
                    // margin plus 32dp icon, which total 48dp.
                    marginStart = 64.toPx()
                    marginEnd = 16.toPx()
                    topMargin = 8.toPx()
                }
                TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_AppCompat_Body2)
                textView.setSafeTypeface(R.font.montserrat)

                textView.setTextColor(
                    ContextCompat.getColor(context, R.color.charcoal_grey)
                )

                textView.text = text
            }
        }
    }
}
