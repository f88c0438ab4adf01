package `in`.redbus.android.foodandfun.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One section of the activity details screen: a vertical column whose first row is the section
 * title; the screen adds the section's content below it.
 */
class XPDetailsSectionWrapperView : LinearLayout {

    val title: TextView = TextView(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addTitle()
    }

    constructor(context: Context, sectionTitle: CharSequence) : super(context) {
        addTitle()
        title.text = sectionTitle
    }

    private fun addTitle() {
        orientation = VERTICAL
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        title.setTypeface(title.typeface, Typeface.BOLD)
        addView(title, 0)
    }

    fun setTitleVisibility(isVisible: Boolean) {
        title.visibility = if (isVisible) VISIBLE else GONE
    }
}
