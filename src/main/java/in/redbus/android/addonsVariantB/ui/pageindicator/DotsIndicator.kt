/*
 * Keeps one dot per page in a centred row and morphs the dots as the pages scroll. addDot and
 * removeDot keep the dots list and the row's children in the same order. The page listener splits
 * each scroll offset between two dots, and setDot turns each dot's share into a width and a
 * colour.
 */
package `in`.redbus.android.addonsVariantB.ui.pageindicator

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Round dots; the current page's dot is wider and in the selected colour, and both change
 * gradually while the pages scroll.
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDotsIndicator(context, attrs, defStyleAttr) {

    /**
     * Sizes are in pixels. At density 2 a dot is 16 px and each side margin is 8 px, so
     * neighbouring dots sit 16 px apart.
     */
    private val dpToPx = context.resources.displayMetrics.density
    private val dotSize = 8 * dpToPx
    private val dotSpacing = 4 * dpToPx
    private val selectedWidthFactor = 2.5f
    private val dotColor = Color.LTGRAY
    private val selectedDotColor = Color.DKGRAY
    private val argbEvaluator = ArgbEvaluator()
    private val dotsLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }

    init {
        addView(dotsLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun addDot(index: Int) {
        val dot = ImageView(context)
        dot.layoutParams = LinearLayout.LayoutParams(dotSize.toInt(), dotSize.toInt()).apply {
            setMargins(dotSpacing.toInt(), 0, dotSpacing.toInt(), 0)
        }
        // A corner radius of half the height makes a circle, and the dot becomes a pill once
        // setDot widens it.
        dot.background = DotsGradientDrawable().apply { cornerRadius = dotSize / 2 }
        dot.setOnClickListener { pager?.setCurrentItem(index, true) }
        dots.add(dot)
        dotsLayout.addView(dot)
    }

    /**
     * Expects at least one dot, and drops the last one from both the row and the list.
     */
    override fun removeDot() {
        dotsLayout.removeViewAt(dotsLayout.childCount - 1)
        dots.removeAt(dots.size - 1)
    }

    override fun refreshDotColor(index: Int) {
        // Without a pager, page 0 counts as current. The dot snaps fully to one look, width
        // included.
        val selected = index == (pager?.currentItem ?: 0)
        setDot(dots[index], if (selected) 1f else 0f)
    }

    override fun buildOnPageChangedListener() = object : OnPageChangeListenerHelper() {
        override val pageCount: Int
            get() = dots.size

        // At offset 0.25 the current dot gets 0.75, which makes it 34 px wide at density 2, and
        // the next dot gets 0.25, which makes it 22 px.
        override fun onPageScrolled(selectedPosition: Int, nextPosition: Int, positionOffset: Float) {
            setDot(dots[selectedPosition], 1 - positionOffset)
            setDot(dots[nextPosition], positionOffset)
        }

        override fun resetPosition(position: Int) {
            setDot(dots[position], 0f)
        }
    }

    /** fraction 1 is the selected look, 0 the plain one. */
    private fun setDot(dot: ImageView, fraction: Float) {
        // Reassigning layoutParams requests a new layout, so the new width is applied.
        dot.layoutParams = dot.layoutParams.apply {
            width = (dotSize + dotSize * (selectedWidthFactor - 1) * fraction).toInt()
        }
        (dot.background as DotsGradientDrawable).setColor(
            argbEvaluator.evaluate(fraction, dotColor, selectedDotColor) as Int
        )
    }
}
