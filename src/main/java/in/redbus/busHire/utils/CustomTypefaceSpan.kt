/*
 * A text span that forces a given Typeface onto its text. When the paint's previous style asked
 * for bold or italic that the new typeface lacks, it draws a fake version of that style. Drawing
 * and measuring both go through one helper, so the measured width matches what is drawn.
 */
package `in`.redbus.busHire.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * The family is passed to TypefaceSpan, but both overrides skip super, so only newType affects the
 * paint.
 */
internal class CustomTypefaceSpan(family: String?, newType: Typeface?) : TypefaceSpan(family) {

    /**
     * The !! throws at construction if the typeface is null, so it never fails later during
     * drawing.
     */
    private val newType: Typeface = newType!!

    companion object {

        private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0
            // Keeps the style bits the old paint had that tf lacks; for example, old BOLD_ITALIC
            // (3) and tf ITALIC (2) give 3 and not 2 = 1, so only bold is faked.
            val fake = oldStyle and tf.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

}
