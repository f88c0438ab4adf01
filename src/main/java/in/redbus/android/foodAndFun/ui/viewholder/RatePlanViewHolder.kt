/*
 * Binds one rate-plan card: it decides whether the plan can still be booked, shows a select or
 * sold-out state, limits the inclusions text to five lines with a toggle, and prices the card from
 * its cheapest inventory entry. Labels, backgrounds and format strings are built once per holder
 * in the field initializers and reused on every bind. Work that needs measured sizes (title width,
 * line count) is posted to the view queue so it runs after layout. Pricing sends the total for the
 * minimum units to XPUtils.calcPriceComponents and then divides the result back to a per-unit
 * figure.
 */
package `in`.redbus.android.foodandfun.ui.viewholder

import android.graphics.Paint
import android.graphics.drawable.PaintDrawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import `in`.redbus.android.R

import `in`.redbus.android.data.objects.foodmodel.xpdetails.RateInventory
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPActivityData
import `in`.redbus.android.foodandfun.helper.XPUtils
import `in`.redbus.android.util.SpannableUtils

class RatePlanViewHolder(view: View) : XPCardViewHolder(view) {
    private var titleView: TextView = itemView.findViewById(R.id.title)
    private var payTextView: TextView = itemView.findViewById(R.id.pay_text)
    private var mrpTextView: TextView = itemView.findViewById(R.id.mrpText)
    private var amountWithoutWalletTextView: TextView = itemView.findViewById(R.id.amtWOWalletText)
    private var soldOutOverlay: View = itemView.findViewById(R.id.soldOutOverlay)
    private var contentTextView: TextView = itemView.findViewById(R.id.content)
    internal var expanderTextView: TextView = itemView.findViewById(R.id.expanderText)
    private var selectButton: TextView = itemView.findViewById(R.id.selectBtn)

    /**
     * One drawable per holder, shared across binds; switching between the select and sold-out
     * states swaps these two instances instead of creating new ones.
     */
    private val selectBackground = PaintDrawable(ContextCompat.getColor(itemView.context, R.color.brand_color)).apply {
        setCornerRadius(itemView.resources.getDimension(R.dimen._3sdp))
    }

    private val soldOutBackground = PaintDrawable(ContextCompat.getColor(itemView.context, R.color.transparent)).apply {
        setCornerRadius(itemView.resources.getDimension(R.dimen._3sdp))
    }

    /**
     * The string is read twice only to get a span from 0 to its full length, so the whole label is
     * bold and white.
     */
    private val selectLabel = SpannableUtils.boldText(itemView.context.getText(R.string.xp_rateplan_select).toString(), 0, itemView.context.getText(R.string.xp_rateplan_select).length).run {
        SpannableUtils.changeColor(this, 0, this.length, R.color.white)
    }

    private val soldOutLabel = SpannableUtils.changeColor(itemView.context.getText(R.string.xp_rateplan_soldout).toString(), 0, itemView.context.getText(R.string.xp_rateplan_soldout).length, R.color.track_grey_light)

    internal val expandMoreText = itemView.context.getString(R.string.xp_details_expand_more)
    internal val expandLessText = itemView.context.getString(R.string.xp_details_expand_less)

    private val youPayFormat = itemView.context.getString(R.string.xp_srp_you_pay)
    /**
     * Each index marks where the formatted amount starts inside its format string, so the bold and
     * size spans below begin at the amount and not at the leading words.
     */
    private val youPayPercentIndex = youPayFormat.indexOf('%')
    private val amountFormat = itemView.context.getString(R.string.xp_srp_amt_text)
    private val amountPercentIndex = amountFormat.indexOf('%')

    override fun bindViews(item: XPActivityData, onClickListenerCallback: (item: XPActivityData) -> Unit) {

        // The cast throws if any other item type reaches this holder, so the adapter must send
        // only RateplanItem here.
        item as XPActivityData.RateplanItem

        val rateInventory = item.ratePlan.rateInventory
        // The plan is bookable if at least one entry is before its cutoff and has at least its
        // minimum units available; an empty inventory list gives false and the card shows as sold
        // out.
        val isAvailable: Boolean = rateInventory.any { !it.isCutOffPassed && it.availableCount >= it.minimumUnits }

        // The listener is attached in both states, so tapping a sold-out card still calls back.
        selectButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                onClickListenerCallback(item)
            }
        })

        if(isAvailable) {
            selectButton.text = selectLabel
            selectButton.background = selectBackground
            soldOutOverlay.visibility = View.GONE
        } else {
            selectButton.text = soldOutLabel
            selectButton.background = soldOutBackground
            soldOutOverlay.visibility = View.VISIBLE
        }

        titleView.text = item.ratePlan.name ?: ""

        // Posted because itemView.width is only known after layout; a 500 px card gives a 300 px
        // title.
        titleView.post(object : Runnable {
            override fun run() {
                titleView.width = (itemView.width*0.6).toInt()
            }
        })

        val content = item.ratePlan.inclusions
        if(content != null) {
            contentTextView.text = content
            val contentTextViewLocalReference = contentTextView
            // Posted so that lineCount reflects the newly set text, and it is read before maxLines
            // is capped to 5.
            contentTextViewLocalReference.post(object : Runnable {
                override fun run() {
                    val lineCount = contentTextViewLocalReference.lineCount
                    contentTextViewLocalReference.maxLines = 5
                    if (lineCount > 5) {
                        expanderTextView.visibility = View.VISIBLE
                        expanderTextView.text = expandMoreText
                        // the full line count is read once here; max lines change only on click
                        val maxLines = lineCount
                        // This is 5, because maxLines was set just above.
                        val minLines: Int = contentTextViewLocalReference.maxLines

                        val textExpanderClickListener: View.OnClickListener = object : View.OnClickListener {
                            override fun onClick(view: View) {
                                // The toggle compares the current limit with 5. For an 8-line
                                // text, the first tap shows all 8 lines and the next tap goes back
                                // to 5.
                                if (contentTextViewLocalReference.getMaxLines() == minLines) {
                                    contentTextViewLocalReference.maxLines = maxLines
                                    expanderTextView.text = expandLessText
                                } else {
                                    contentTextViewLocalReference.maxLines = minLines
                                    expanderTextView.text = expandMoreText
                                }
                            }
                        }

                        contentTextViewLocalReference.setOnClickListener(textExpanderClickListener)
                        expanderTextView.setOnClickListener(textExpanderClickListener)
                    } else {
                        // Five lines or fewer fit within the cap, so no toggle is shown.
                        expanderTextView.visibility = View.GONE
                    }
                }
            })
        }else {
            // Clears the text so a recycled holder does not keep the previous plan's inclusions.
            contentTextView.text = ""
            expanderTextView.visibility = View.GONE
        }

        // The comparator truncates the price difference to Int, so prices less than 1 apart
        // compare as equal and the earlier entry wins. The result is null for an empty list.
        val cheapest = item.ratePlan.rateInventory.minWithOrNull(Comparator<RateInventory>{
            inventory1: RateInventory, inventory2: RateInventory -> (inventory1.unitPrice - inventory2.unitPrice).toInt()
        })

        // The divider and all three price views are shown or hidden together, depending on whether
        // any inventory exists.
        val priceVisibility = if (cheapest != null) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.divider).visibility = priceVisibility
        payTextView.visibility = priceVisibility
        mrpTextView.visibility = priceVisibility
        amountWithoutWalletTextView.visibility = priceVisibility

        if(cheapest != null) {
            // Prices the whole minimum booking; a unit price of 200 with minimumUnits 2 passes
            // 400.
            val payable = XPUtils.calcPriceComponents(cheapest.unitPrice.toDouble() * cheapest.minimumUnits, item.offer, item.walletUsageRules, item.walletBalance)

            // The payable total is divided back per unit, e.g. 360 / 2 gives 180, and that amount
            // is placed inside the you-pay text. Bold starts at the amount, and the 1.33x size
            // starts at the amount's own number offset.
            String.format(amountFormat, payable.payable/cheapest.minimumUnits).apply {
                String.format(youPayFormat, this).let {
                    SpannableUtils.boldText(it, youPayPercentIndex, it.length)
                }.run {
                    SpannableUtils.setSizeRelative(this, (youPayPercentIndex+amountPercentIndex), this.length, 1.3333334f)
                }.also {
                    payTextView.text = it
                }

            }


            // The original price is struck through only when the discount is at least 1; otherwise
            // its text is cleared.
            if(payable.discount >= 1) {
                String.format(amountFormat, cheapest.unitPrice).also { mrpTextView.text = it }
                mrpTextView.paintFlags = mrpTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                mrpTextView.text = ""
            }

            // Per-unit price with the discount but no wallet: the unit price minus the discount
            // share per unit, e.g. 200 − 40/2 = 180, bold from the number onward.
            String.format(amountFormat, cheapest.unitPrice - payable.discount/cheapest.minimumUnits)
                    .run {SpannableUtils.boldText(this, amountPercentIndex, this.length)}
                    .also {amountWithoutWalletTextView.text = it}

        }
    }
}
