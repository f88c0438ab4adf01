/*
 * A span that replaces the paint's typeface with a given one for both drawing and measuring; these
 * overrides do not use the family name passed to the parent.
 */
package `in`.redbus.android.view

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class MontserratBoldTypefaceSpan(family: String, private val newType: Typeface) : TypefaceSpan(family) {

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val oldStyle: Int
        val old = paint.typeface
        if (old == null) {
            oldStyle = 0
        } else {
            oldStyle = old.style
        }

        // Styles the old typeface had but the new one lacks are faked. For example, an old
        // BOLD_ITALIC (3) with a NORMAL face gives 3, so both fake bold and a -0.25 skew apply.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        paint.typeface = tf
    }

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }
}
