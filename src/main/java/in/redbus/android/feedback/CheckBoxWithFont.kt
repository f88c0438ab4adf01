/*
 * Makes an AppCompat checkbox use the bundled montserrat font. Each of the three view constructors
 * sets the font, so the text looks the same whether the box is built in code or inflated from XML,
 * with or without a default style attribute.
 */
package `in`.redbus.android.feedback

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import `in`.redbus.android.R

class CheckBoxWithFont : AppCompatCheckBox {

    constructor(context: Context) : super(context) {
        typeface = ResourcesCompat.getFont(context, R.font.montserrat)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        typeface = ResourcesCompat.getFont(context, R.font.montserrat)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr) {
        typeface = ResourcesCompat.getFont(context, R.font.montserrat)
    }
}
