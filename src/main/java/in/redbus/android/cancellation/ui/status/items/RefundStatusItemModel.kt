/*
 * Renders one refund-status card: a title above a vertical timeline of up to three steps, each
 * with a name, a date and an icon, joined by connecting lines. create inflates item_refund_status
 * and wraps it. bind then reads the state's title and refundStatusSteps and styles each step's
 * views by its position and isCompleted flag. The typed getters cast the views bound at
 * construction to the widget types that bind needs.
 */
package `in`.redbus.android.cancellation.ui.status.items

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible

class RefundStatusItemModel private constructor(itemView: View): BaseItemModel<CancellationScreenState.ItemState.RefundStatusItemState>(itemView) {

    private val titleView = bind<View>(R.id.text_title)
    private val step0TitleView = bind<View>(R.id.text_title_step_0)
    private val step1TitleView = bind<View>(R.id.text_title_step_1)
    private val step2TitleView = bind<View>(R.id.text_title_step_2)
    private val step0DateView = bind<View>(R.id.text_date_step_0)
    private val step1DateView = bind<View>(R.id.text_date_step_1)
    private val step2DateView = bind<View>(R.id.text_date_step_2)
    private val step0ImageView = bind<View>(R.id.image_step_0)
    private val step1ImageView = bind<View>(R.id.image_step_1)
    private val step2ImageView = bind<View>(R.id.image_step_2)
    private val step0LineView = bind<View>(R.id.view_vertical_line_0)
    private val step1LineView = bind<View>(R.id.view_vertical_line_1)

    override fun unbind() {

    }

    /**
     * getOrNull skips steps missing from the list, so their views are not touched and keep
     * whatever they last showed, including styling from an earlier bind of a reused row.
     */
    override fun bind() {
        getTitleText().text = state.title
        // The first step is always drawn as done, with the tick and dark colours, whatever its
        // isCompleted value.
        state.refundStatusSteps.getOrNull(0)?.let {
            getStep0TitleText().text = it.name
            getStep0DateText().text = it.date
            getStep0Image().setImageResource(R.drawable.ic_refund_status_tick)
            getStep0TitleText().setTextColor(ContextCompat.getColor(getStep0TitleText().context, R.color.charcoal_grey))
            getStep0DateText().setTextColor(ContextCompat.getColor(getStep0DateText().context, R.color.steel_two))
        }
        state.refundStatusSteps.getOrNull(1)?.let {
            getStep1TitleText().text = it.name
            getStep1DateText().text = it.date
            // The first connecting line joins step 0 to step 1 and takes step 1's state: green
            // when step 1 is completed, light pink otherwise. For steps [done, done, pending] the
            // first line turns green, the second pink, and step 2 shows a pink dot with its date
            // hidden.
            if (it.isCompleted) {
                getStep1TitleText().typeface = ResourcesCompat.getFont(getStep1TitleText().context, R.font.montserrat)
                getStep1TitleText().setTextColor(ContextCompat.getColor(getStep1TitleText().context, R.color.charcoal_grey))
                getStep1DateText().setTextColor(ContextCompat.getColor(getStep1DateText().context, R.color.charcoal_grey))
                getStep0Line().setBackgroundColor(ContextCompat.getColor(getStep0Line().context, R.color.greenish_teal))
                getStep1Image().setImageResource(R.drawable.ic_refund_status_tick)
                // Padding is reset to zero because a pending bind of a reused row leaves padding
                // around the image.
                getStep1Image().setPadding(0, 0, 0, 0)
                getStep1DateText().visible()
            } else {
                getStep1TitleText().typeface = ResourcesCompat.getFont(getStep1TitleText().context, R.font.montserrat)
                getStep1TitleText().setTextColor(ContextCompat.getColor(getStep1TitleText().context, R.color.color_very_light_pink))
                getStep1DateText().setTextColor(ContextCompat.getColor(getStep1DateText().context, R.color.color_very_light_pink))
                getStep0Line().setBackgroundColor(ContextCompat.getColor(getStep0Line().context, R.color.color_very_light_pink))
                // A pending step shows a filled light pink oval in place of the tick; the
                // 12.toPx() padding on every side keeps the oval smaller than the image bounds.
                val shape = GradientDrawable().apply {
                    setShape(GradientDrawable.OVAL)
                    setColor(ContextCompat.getColor(getStep1Image().context, R.color.color_very_light_pink))
                }
                getStep1Image().setImageDrawable(shape)
                getStep1Image().setPadding(12.toPx(), 12.toPx(), 12.toPx(), 12.toPx())
                // The date is hidden only for a pending step, and the completed branch makes it
                // visible again.
                getStep1DateText().gone()
            }
        }
        state.refundStatusSteps.getOrNull(2)?.let {
            getStep2TitleText().text = it.name
            getStep2DateText().text = it.date
            if (it.isCompleted) {
                getStep2TitleText().typeface = ResourcesCompat.getFont(getStep2TitleText().context, R.font.montserrat)
                getStep2TitleText().setTextColor(ContextCompat.getColor(getStep2TitleText().context, R.color.charcoal_grey))
                getStep2DateText().setTextColor(ContextCompat.getColor(getStep2DateText().context, R.color.charcoal_grey))
                // The second connecting line follows step 2's state in the same way that the first
                // follows step 1's.
                getStep1Line().setBackgroundColor(ContextCompat.getColor(getStep1Line().context, R.color.greenish_teal))
                getStep2Image().setImageResource(R.drawable.ic_refund_status_tick)
                getStep2Image().setPadding(0, 0, 0, 0)
                getStep2DateText().visible()
            } else {
                getStep2TitleText().typeface = ResourcesCompat.getFont(getStep2TitleText().context, R.font.montserrat)
                getStep2TitleText().setTextColor(ContextCompat.getColor(getStep2TitleText().context, R.color.color_very_light_pink))
                getStep2DateText().setTextColor(ContextCompat.getColor(getStep2DateText().context, R.color.color_very_light_pink))
                getStep1Line().setBackgroundColor(ContextCompat.getColor(getStep1Line().context, R.color.color_very_light_pink))
                val shape = GradientDrawable().apply {
                    setShape(GradientDrawable.OVAL)
                    setColor(ContextCompat.getColor(getStep2Image().context, R.color.color_very_light_pink))
                }
                getStep2Image().setImageDrawable(shape)
                getStep2Image().setPadding(12.toPx(), 12.toPx(), 12.toPx(), 12.toPx())
                getStep2DateText().gone()
            }
        }
    }

    /**
     * A ClassCastException results here if the view with this id in item_refund_status is not a
     * TextView.
     */
    private fun getTitleText() = titleView.value as TextView
    private fun getStep0TitleText() = step0TitleView.value as TextView
    private fun getStep1TitleText() = step1TitleView.value as TextView
    private fun getStep2TitleText() = step2TitleView.value as TextView
    private fun getStep0DateText() = step0DateView.value as TextView
    private fun getStep1DateText() = step1DateView.value as TextView
    private fun getStep2DateText() = step2DateView.value as TextView
    private fun getStep0Image() = step0ImageView.value as ImageView
    private fun getStep1Image() = step1ImageView.value as ImageView
    private fun getStep2Image() = step2ImageView.value as ImageView
    private fun getStep0Line() = step0LineView.value as View
    private fun getStep1Line() = step1LineView.value as View

    companion object {
        fun create(parent: ViewGroup): RefundStatusItemModel {
            // attachToRoot is false so the RecyclerView, not the inflater, adds the row to parent;
            // the private constructor makes this the only way to build an item.
            val root = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_refund_status, parent, false)
            return RefundStatusItemModel(root)
        }
    }
}
