package `in`.redbus.android.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Swipe-to-confirm button: innerSlider is dragged over the label views, which fade while it moves.
 * Only the members the app's callers use are here.
 */
class SliderButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    @JvmField val buttonContext: Context = context
    @JvmField val fadingView: View = TextView(context)
    @JvmField val secondaryFadingView: View = TextView(context)
    @JvmField val innerSlider: View = View(context)

    init {
        addView(fadingView)
        addView(secondaryFadingView)
        addView(innerSlider)
    }

    companion object {
        // Shows the view again with a fade-in.
        @JvmStatic
        fun animateFadeShow(context: Context, view: View) {
            view.visibility = View.VISIBLE
            view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in))
        }
    }
}
