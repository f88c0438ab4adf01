/*
 * Builds a cancellation-policy table by appending one horizontal row per CancelPolicyV2 entry to
 * an inflated layoutPolicy container, after setting a refund header label. Each row has three
 * cells: duration at half width, and chargesWithRG and charges at a quarter width each. Children
 * are looked up by id on every call, so the view must already hold its XML children.
 */
package `in`.redbus.android.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.lorralin.core.entities.seat.CancelPolicyV2
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.toPx

@StabilityInferred(parameters = 0)
class RGCancellationPolicyView : LinearLayout {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    /**
     * Rows are only ever appended, never cleared, so calling this twice shows each policy twice;
     * an empty cancelpolicylist adds nothing.
     */
    fun loadPolicy(cancellationPolicy: CancelPolicyV2) {
        // The header is the refund string resource with a percent sign appended.
        findViewById<TextView>(R.id.refund_percentage).text = resources.getString(R.string.refund) + "%"
        for (policy in cancellationPolicy.cancelpolicylist) {
            // A divider goes before every row except when the container is still empty, so on a
            // first call separators appear only between rows.
            if (findViewById<LinearLayout>(R.id.layoutPolicy).childCount > 0) {
                val lineView = View(context)
                lineView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 1.toPx())
                findViewById<LinearLayout>(R.id.layoutPolicy).addView(lineView)
            }
            val policyView = LinearLayout(context)
            policyView.orientation = LinearLayout.HORIZONTAL
            policyView.gravity = Gravity.CENTER_VERTICAL
            // Weights of 0.5, 0.25 and 0.25 fill this sum of 1, so in a 400-pixel row the cells
            // get 200, 100 and 100 pixels before margins.
            policyView.weightSum = 1f

            val textbefore24 = TextView(context)
            textbefore24.gravity = Gravity.LEFT
            textbefore24.typeface = Typeface.DEFAULT
            val textViewParams1 = LayoutParams(0, LayoutParams.MATCH_PARENT, 0.5f)
            // The 1-unit right margins on the first two cells leave thin gaps between the cells.
            textViewParams1.setMargins(0, 0, 1.toPx(), 0)
            textbefore24.layoutParams = textViewParams1
            textbefore24.setPadding(5.toPx(), 20.toPx(), 5.toPx(), 20.toPx())
            textbefore24.text = policy.duration
            textbefore24.textSize = 13f
            textbefore24.setTextColor(ContextCompat.getColor(context, R.color.color_47475d))
            textbefore24.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            policyView.addView(textbefore24)

            val textabove24 = TextView(context)
            textabove24.gravity = Gravity.CENTER
            textabove24.typeface = Typeface.DEFAULT_BOLD
            val textViewParams2 = LayoutParams(0, LayoutParams.MATCH_PARENT, 0.25f)
            textViewParams2.setMargins(0, 0, 1.toPx(), 0)
            textabove24.layoutParams = textViewParams2
            // Despite the variable names, this cell shows chargesWithRG and the next one shows
            // charges, while the first shows the duration.
            textabove24.text = policy.chargesWithRG
            textabove24.setBackgroundColor(ContextCompat.getColor(context, R.color.srp_tag))
            textabove24.setPadding(2.toPx(), 0, 2.toPx(), 0)
            textabove24.textSize = 13f
            policyView.addView(textabove24)

            val textRG = TextView(context)
            textRG.gravity = Gravity.CENTER
            textRG.typeface = Typeface.DEFAULT_BOLD
            val textViewParams3 = LayoutParams(0, LayoutParams.MATCH_PARENT, 0.25f)
            textRG.layoutParams = textViewParams3
            textRG.setPadding(2.toPx(), 20.toPx(), 2.toPx(), 20.toPx())
            textRG.text = policy.charges
            textRG.setBackgroundColor(ContextCompat.getColor(context, R.color.srp_tag))
            textRG.textSize = 13f
            policyView.addView(textRG)

            findViewById<LinearLayout>(R.id.layoutPolicy).addView(policyView)
        }
    }
}
