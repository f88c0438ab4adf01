/*
 * Builds a RecyclerView row for the cancellation confirmation screen that lists passengers and
 * add-ons, each under its own title. The row is a vertical LinearLayout made by create. Its four
 * child views are lazy, and each is built and appended to the root group the first time bind
 * touches it, so the order of the calls in bind fixes their order on screen. bind only toggles
 * visibility: a section shows when both its title and its list are non-null. Each list entry is a
 * pair whose second value is the displayed text and whose first value decides which part of that
 * text is coloured.
 */
package `in`.redbus.android.cancellation.ui.confirmation.items

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.ui.CancellationScreenViewProvider
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider

/**
 * The constructor is private, so rows come only from create, which sets up the layout params,
 * background and padding first.
 */
class OverviewItemModel private constructor(itemView: View) :
    BaseItemModel<CancellationScreenState.ItemState.OverviewItemState>(itemView) {

    override fun bind() {

        // Reading any of these properties, even just to hide it, creates the view and adds it to
        // the root. With null state the title gets an empty string and the list layout gets no
        // children.
        if (state.passengerTitle != null && state.passengers != null) {
            passengerTitleView.visible()
            passengersView.visible()
        } else {
            passengerTitleView.gone()
            passengersView.gone()
        }

        if (state.addonTitle != null && state.addons != null) {
            addonTitleView.visible()
            addonsView.visible()
        } else {
            addonTitleView.gone()
            addonsView.gone()
        }
    }

    override fun unbind() {
    }

    /**
     * The title text and list content come from state when the property is first read. Later binds
     * only change visibility, never text or children.
     */
    private val passengerTitleView: TextView by lazyAndroid {

        OrderSummaryScreenViewProvider.getItemSubTitle(
            context = getRootViewGroup().context,
            typeFaceText = state.passengerTitle ?: "",
            textColorRes = R.color.dusky_blue,
            textAppearance = R.style.TextAppearance_AppCompat_Body1,
            rightPadding = 0,
            topPADDING = 0,
            bottomPadding = 16.toPx(),
            drawablePadding = 0,
        ).also {
            getRootViewGroup().addView(it)
        }

    }


    private val passengersView: LinearLayout by lazyAndroid {

        createPassengersLayout(
            context = getRootViewGroup().context,
            passengers = state.passengers
        ).also {
            getRootViewGroup().addView(it)
        }

    }

    private val addonTitleView: TextView by lazyAndroid {

        OrderSummaryScreenViewProvider.getItemSubTitle(
            context = getRootViewGroup().context,
            typeFaceText = state.addonTitle ?: "",
            textColorRes = R.color.dusky_blue,
            textAppearance = R.style.TextAppearance_AppCompat_Body1,
            rightPadding = 0,
            topPADDING = 0,
            bottomPadding = 16.toPx(),
            drawablePadding = 0,
        ).also {
            getRootViewGroup().addView(it)
        }

    }


    private val addonsView: LinearLayout by lazyAndroid {

        createAddonsLayout(
            context = getRootViewGroup().context,
            addons = state.addons
        ).also {
            getRootViewGroup().addView(it)
        }

    }

    /**
     * Makes one title-styled TextView per add-on and stacks them in a new LinearLayout; a null
     * list gives an empty layout.
     */
    private fun createAddonsLayout(
        context: Context,
        addons: List<Pair<String, String>>?
    ): LinearLayout {
        val layout = CancellationScreenViewProvider.getLinearLayout(
            context,
            0
        )

        addons?.forEach { addon ->

            val text = addon.first
            val description = addon.second

            // Highlight the description from the first occurrence of the text to its end
            val start = description.indexOf(text)
            // The span runs from the first match to the end of the description. For example, text
            // "Meal" in "Add-on: Meal plan" (length 17) gives start 8 and end 17.
            val end = description.length
            // The font is looked up again for every entry, and the !! below throws if the lookup
            // returns null.
            val typeFace = ResourcesCompat.getFont(getRootViewGroup().context, R.font.montserrat)

            val spannableString =
                SpannableStringBuilder(description).apply {
                    // Both spans cover the same range, so the matched tail gets the montserrat
                    // face and dusky_blue colour while the rest keeps the view's charcoal_grey.
                    setSpan(
                        CustomTypefaceSpan(
                            "", typeFace!!
                        ), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                getRootViewGroup().context,
                                R.color.dusky_blue
                            )
                        ), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }

            // The text is set after creation because this helper takes no text; the padding is 4dp
            // on the left and the top.
            OrderSummaryScreenViewProvider.getItemTitle(
                context = context,
                textColorRes = R.color.charcoal_grey,
                leftPadding = 4.toPx(),
                rightPadding = 0,
                topPADDING = 4.toPx(),
            ).also {
                it.text = spannableString
                layout.addView(it)
            }

        }
        return layout
    }


    /**
     * Works like the add-on list, but the colour span always starts at index 0 and covers as many
     * characters as the pair's first value has, with no font change.
     */
    private fun createPassengersLayout(
        context: Context,
        passengers: List<Pair<String, String>>?
    ): LinearLayout {
        val layout = CancellationScreenViewProvider.getLinearLayout(
            context,
            0
        )

        passengers?.forEach { passenger ->

            val text = passenger.first
            val description = passenger.second

            // For example, first "Adult 1" and second "Adult 1 - Seat 12" colour the leading 7
            // characters.
            val end = text.length
            val spannableString =
                SpannableStringBuilder(description).apply {
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                getRootViewGroup().context,
                                R.color.dusky_blue
                            )
                        ), 0, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }

            OrderSummaryScreenViewProvider.getItemTitle(
                context = context,
                textColorRes = R.color.charcoal_grey,
                leftPadding = 4.toPx(),
                rightPadding = 0,
                topPADDING = 4.toPx(),
            ).also {
                it.text = spannableString
                layout.addView(it)
            }

        }
        return layout
    }


    companion object {
        /**
         * Builds the row root in code: full width, wrap height, a 2dp top margin, a white
         * background, and 16dp padding on the left, right and bottom but none on top.
         */
        fun create(parent: ViewGroup): OverviewItemModel {
            val itemView: LinearLayout = LinearLayout(parent.context)
            itemView.id = View.generateViewId()
            itemView.orientation = LinearLayout.VERTICAL

            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )

            params.topMargin = 2.toPx()
            itemView.layoutParams = params
            itemView.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.white))
            itemView.setPadding(16.toPx(), 0, 16.toPx(), 16.toPx())

            return OverviewItemModel(itemView)
        }

    }

}

// This file's OrderSummaryScreenViewProvider calls are in another version's form (other parameter names, a few
// extra view settings); the extensions below take that form and call the members, setting directly what a member
// has no parameter for. GUESS: which member parameter each name stands for (by meaning and the values passed).

private fun OrderSummaryScreenViewProvider.getItemSubTitle(
    context: Context, typeFaceText: CharSequence?, textColorRes: Int, textAppearance: Int,
    rightPadding: Int, topPADDING: Int, bottomPadding: Int, drawablePadding: Int
): TextView = getItemSubTitle(
    context, typeFaceText, textColor = textColorRes, textStyle = textAppearance, paddingEnd = rightPadding,
    paddingTop = topPADDING, paddingBottom = bottomPadding
).apply { compoundDrawablePadding = drawablePadding }

/**
 * Calls the provider's getItemTitle with no text and the given colour, then replaces the left, top
 * and right padding while keeping the bottom padding the provider set.
 */
private fun OrderSummaryScreenViewProvider.getItemTitle(
    context: Context, textColorRes: Int, leftPadding: Int, rightPadding: Int, topPADDING: Int
): TextView = getItemTitle(context, null, textColor = textColorRes).apply {
    setPadding(leftPadding, topPADDING, rightPadding, paddingBottom)
}
