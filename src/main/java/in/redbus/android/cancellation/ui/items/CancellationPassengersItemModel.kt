/*
 * Renders the passenger-selection card of the cancellation screen as a RecyclerView item. The
 * card's first child is the container that every view is added to. The title, promotional line and
 * message views are built lazily and appended on first access, so the order in which bind touches
 * them fixes the layout: title and its divider, promotional text, message and its divider, then
 * one row per passenger. Each bind reuses passenger rows it finds by seat id and re-syncs their
 * check boxes, whose toggles are sent back as UpdatePassengerAction. The message is styled so the
 * seat ids that cannot be cancelled stand out.
 */
package `in`.redbus.android.cancellation.ui.items

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.cancellation.entities.CancellationScreenAction
import `in`.redbus.android.cancellation.entities.CancellationScreenState.ItemState
import `in`.redbus.android.cancellation.entities.CancellationScreenState.Passenger
import `in`.redbus.android.cancellation.ui.CancellationScreenViewProvider
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import kotlin.random.Random
import android.widget.TextView
import android.content.Context

class CancellationPassengersItemModel private constructor(itemView: View): BaseItemModel<ItemState.PassengersItemState>(itemView) {
    /**
     * Built on the first bind, which also appends the divider tagged titleDivider right after it;
     * bind later shows or hides that divider by its tag.
     */
    private val sectionTitleTextView by lazyAndroid {
        OrderSummaryScreenViewProvider.getSectionTitle(itemView.context, state.title, paddingStart = 16.toPx(), paddingEnd = 0).apply {
            getRootViewGroup().addView(this)
            getRootViewGroup().addView(
                PaymentScreenViewProvider.getDivider(
                    itemView.context,
                    titleDividerTag,
                    bottomMargin = 8.toPx()
                )
            )
        }
    }

    /**
     * The text is read from the state only on first access; later binds change this view's
     * visibility but never its text.
     */
    private val tcpPromotionalTextView by lazyAndroid {
        OrderSummaryScreenViewProvider.getItemSubTitle(
                context = getRootViewGroup().context,
                text = state.tcpPromotionalText,
                colorRes = R.color.greenish_teal,
                elevation = 1.toPx(),
                paddingStart = 16.toPx(),
                paddingTop = 1.toPx(),
                paddingBottom = 1.toPx(),
                textsize = getRootViewGroup().context.resources.getDimension(R.dimen.text_12sp)
            ).apply {
                // Keeps the height at two lines whatever the length of the promotional text.
                setLines(2)
                getRootViewGroup().addView(this)
            }
    }

    /**
     * Also appends the divider tagged messageDivider. Both branches of the message check in bind
     * touch this view, so both dividers exist before either is looked up by tag.
     */
    private val messageTextView by lazyAndroid {
        CancellationScreenViewProvider.getMessageTextView(itemView.context, marginBottom = 8.toPx()).apply {
            getRootViewGroup().addView(this)
            getRootViewGroup().addView(
                PaymentScreenViewProvider.getDivider(
                    itemView.context, messageDividerTag, bottomMargin = 8.toPx()
                )
            )
        }
    }

    /**
     * Turns a check box toggle into an UpdatePassengerAction for that seat.
     */
    private val checkBoxCallback: (String, Boolean) -> Unit = { seatId, selected ->
        dispatchAction(CancellationScreenAction.UpdatePassengerAction(seatId, selected))
    }

    /**
     * Finds the check box by the tag seatId + name, the same tag passed to the row builder in
     * bind.
     */
    private fun bindPassengerCheckBox(rootView: View, passenger: Passenger) {
        val checkBox = rootView.findViewWithTag<CheckBox>(passenger.seatId + passenger.name)
        if (state.shouldShowCheckBoxes) {
            checkBox.visible()
            // Detaching the listener first keeps the programmatic isChecked change below from
            // dispatching an action for a state that is only being displayed.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isEnabled = passenger.isEnabled
            checkBox.isChecked = passenger.isSelected
            checkBox.setOnCheckedChangeListener { _, isSelected -> checkBoxCallback(passenger.seatId, isSelected) }
        } else { checkBox.gone() }
    }

    override fun bind() {
        sectionTitleTextView.text = state.title
        tcpPromotionalTextView.visibility = if(state.tcpPromotionalText.isNotEmpty()) View.VISIBLE else View.GONE

        // When a message exists, the message divider below it replaces the title divider;
        // otherwise the title divider alone separates the header from the rows.
        state.message?.let {
            messageTextView.text = getFormattedMessage(it, state.passengers)
            messageTextView.visible()
            getRootViewGroup().findViewWithTag<View>(titleDividerTag).gone()
            getRootViewGroup().findViewWithTag<View>(messageDividerTag).visible()
        } ?: run {
            messageTextView.gone()
            getRootViewGroup().findViewWithTag<View>(titleDividerTag).visible()
            getRootViewGroup().findViewWithTag<View>(messageDividerTag).gone()
        }

        state.passengers.values.forEach { passenger ->
            val paddingLeft = if(state.shouldShowCheckBoxes) 12 else 16
            val marginEnd = if(state.shouldShowCheckBoxes) 8.toPx() else 0
            val tag = passenger.seatId + passenger.name
            // For example, gender "Female" and age 29 give "Female, 29", while an empty gender
            // gives just "29".
            val contentDescription = if (passenger.gender.isEmpty()) {
                "${passenger.age}"
            } else {
                "${passenger.gender}, ${passenger.age}"
            }
            // Reuse the passenger row if it was already added, else create it
            (getRootViewGroup().findViewWithTag<ConstraintLayout>(passenger.seatId) ?: run {
                // Reached only when no row tagged with the seat id exists yet; the new row is
                // appended after all earlier views.
                val view = CancellationScreenViewProvider.getItemViewWithCheckBox(
                    context = getRootViewGroup().context,
                    title = passenger.name,
                    subTitle = contentDescription,
                    leftText = passenger.seatId,
                    rightText = passenger.seatId,
                    checkBoxState = Triple(tag, passenger.isSelected, passenger.isCancellable),
                    paddingStart = paddingLeft.toPx(),
                    paddingEnd = marginEnd
                )
                getRootViewGroup().addView(view)
                view
            }).also {
                // Runs for reused and new rows alike, so the enabled and checked states follow the
                // current state on every bind.
                bindPassengerCheckBox(it, passenger)
            }
        }
    }

    /**
     * The base root holds a single child container, and all lookups and additions in this class go
     * through that container.
     */
    override fun getRootViewGroup(): ViewGroup {
        return super.getRootViewGroup().getChildAt(0) as ViewGroup
    }

    private fun getFormattedMessage(message: String, passengers: LinkedHashMap<String, Passenger>): Spannable {
        // Seat ids of passengers that cannot be cancelled, kept in the map's insertion order.
        val non_cancellable_passengers = passengers.values.filter { !it.isCancellable }.map { it.seatId }
        val spannable = SpannableStringBuilder(message)
        // Styling happens only when the message mentions the first passenger's seat id; otherwise
        // the text is returned plain. The map must not be empty, since first() throws on an empty
        // collection.
        if(message.contains(passengers.values.first().seatId)) {
            // The default separator is ", ", so seats A1 and A2 give "A1, A2", and in "Seats A1,
            // A2 cannot be cancelled" start is 6 and end is 12. With no non-cancellable seats the
            // value is empty, indexOf returns 0 and the bold spans cover no characters.
            val value = non_cancellable_passengers.joinToString{ seat_id -> seat_id }
            val start = message.indexOf(value)
            val end = start + value.length
            val typefaceReg =
                ResourcesCompat.getFont(getRootViewGroup().context, R.font.montserrat)
            val typefaceBold = ResourcesCompat.getFont(
                getRootViewGroup().context,
                R.font.montserrat_bold
            )
            // The regular font covers the whole message, and the bold span is layered over it for
            // the seat range only.
            spannable.setSpan(
                CustomTypefaceSpan("", typefaceReg!!),
                0, message.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // indexOf returns -1 when the joined ids do not appear together in the message, and
            // then only the regular font is applied.
            if (start >= 0) {
                spannable.setSpan(
                    CustomTypefaceSpan("", typefaceBold!!), start,
                    end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(getRootViewGroup().context, R.color.charcoal_grey)), start,
                    end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        return spannable
    }

    override fun unbind() { }

    companion object {

        private const val titleDividerTag = "titleDivider"
        private const val messageDividerTag = "messageDivider"

        fun create(parent: ViewGroup): CancellationPassengersItemModel {
            // Full width and wrapping height, with 16dp margins on the sides and bottom and none
            // on top.
            val layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(16.toPx(), 0, 16.toPx(), 16.toPx())
            }
            return CancellationPassengersItemModel(
                OrderSummaryScreenViewProvider.getCardView(
                    parent.context,
                    Random.nextInt(),
                    layoutParams,
                    elevation = 4.toPx()
                )
            )
        }
    }
}

// This file's OrderSummaryScreenViewProvider calls are in another version's form (other parameter names, a few
// extra view settings); the extension below takes that form and calls the member, setting directly what the member
// has no parameter for. GUESS: which member parameter each name stands for (by meaning and the values passed).

private fun OrderSummaryScreenViewProvider.getItemSubTitle(
    context: Context, text: CharSequence?, colorRes: Int, elevation: Int,
    paddingStart: Int, paddingTop: Int, paddingBottom: Int, textsize: Float
): TextView = getItemSubTitle(
    context, text, textColor = colorRes, paddingStart = paddingStart, paddingTop = paddingTop,
    paddingBottom = paddingBottom, textSize = textsize
).apply { this.elevation = elevation.toFloat() }
