/*
 * Builds a card listing cancelled passengers entirely in code. create() makes a vertical
 * LinearLayout with 16.toPx() margins. The first bind adds a title view as its first child, and
 * each bind adds or reuses one text row per passenger. Rows are found again by a tag equal to the
 * passenger's index, and their text is rebuilt as a bold name followed by a regular description.
 * Rows beyond the current passenger count are then removed.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items.ticketdetail

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider

class VelreNiaCancelledPassengersItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.TicketDetailCancelledPassengersItemState>(view) {

    /**
     * Built by lazyAndroid on first read and added to the root at that moment. Since bind() reads
     * it before adding any passenger row, the title is always child 0, which the removal count at
     * the end of bind() relies on.
     */
    private val textTitle by lazyAndroid {
        OrderSummaryScreenViewProvider.getItemSubTitle(
            getRootViewGroup().context,
            state.title,
            R.color.primaryColor,
            paddingStart = 12.toPx(),
            paddingEnd = 12.toPx(),
            paddingTop = 12.toPx(),
            paddingBottom = 12.toPx()
        ).also(getRootViewGroup()::addView)
    }

    override fun bind() {
        textTitle.text = state.title

        state.passengers.forEachIndexed { index, (name, description) ->
            val tagText = index
            // Rows are found by a tag equal to the passenger's position, so rebinding reuses them.
            var textView = getRootViewGroup().findViewWithTag<TextView>(tagText)

            // A missing tag means this index has no row yet, so one is created and appended.
            // Because rows are added in index order, row i sits at child i + 1.
            if (textView == null) {
                textView = TextView(getRootViewGroup().context)
                textView.id = View.generateViewId()
                textView.tag = tagText

                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                layoutParams.marginStart = 4.toPx()
                layoutParams.marginEnd = 16.toPx()
                layoutParams.bottomMargin = 8.toPx()

                textView.layoutParams = layoutParams
                TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_AppCompat_Body1)
                textView.setSafeTypeface(R.font.montserrat)
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        R.color.charcoal_grey
                    )
                )
                getRootViewGroup().addView(textView)
            }

            //Set bold and regular font for name and description respectively
            val completeString = "$name - $description"
            val montserratFont = ResourcesCompat.getFont(getRootViewGroup().context, R.font.montserrat)
            val montserratBoldFont =
                ResourcesCompat.getFont(getRootViewGroup().context, R.font.montserrat_bold)

            val ss = SpannableStringBuilder(completeString)
            // The !! throws if getFont returned null for either font.
            val boldSpan = CustomTypefaceSpan("", montserratBoldFont!!)
            val fontSpan = CustomTypefaceSpan("", montserratFont!!)
            ss.setSpan(boldSpan, 0, name.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            ss.setSpan(fontSpan, name.length, completeString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

            textView.text = ss
        }
        val root = getRootViewGroup()
        // Keeps the title plus one row per passenger and drops the rest. For example, with 5
        // children (title and four rows) and 2 passengers, removeViews(3, 2) drops the rows for
        // indexes 2 and 3. With no passengers and only the title, removeViews(1, 0) removes
        // nothing.
        root.removeViews(state.passengers.size + 1, root.childCount - state.passengers.size - 1)


    }

    override fun unbind() = Unit

    companion object {
        fun create(parent: ViewGroup): VelreNiaCancelledPassengersItemModel {
            // The card is the LinearLayout itself, given RecyclerView layout params so it can sit
            // directly in a RecyclerView.
            val layout = LinearLayout(parent.context)
            layout.id = View.generateViewId()
            layout.orientation = LinearLayout.VERTICAL
            val margins = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            margins.marginStart = 16.toPx()
            margins.topMargin = 16.toPx()
            margins.marginEnd = 16.toPx()
            margins.bottomMargin = 16.toPx()
            layout.layoutParams = margins
            return VelreNiaCancelledPassengersItemModel(layout)
        }
    }

}
