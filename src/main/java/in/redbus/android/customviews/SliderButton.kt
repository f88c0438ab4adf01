package `in`.redbus.android.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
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

    private var onSwipeListener: OnSwipeListener? = null

    init {
        addView(fadingView)
        addView(secondaryFadingView)
        // The handle has a size of its own (a bare view given the parent's size made the track fill the screen).
        val handle = (48 * resources.displayMetrics.density).toInt()
        addView(innerSlider, handle, handle)
        innerSlider.setOnTouchListener { slider, event ->
            if (!isEnabled) return@setOnTouchListener true
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    val location = IntArray(2)
                    getLocationOnScreen(location)
                    slider.translationX = (event.rawX - location[0] - slider.width / 2f).coerceIn(0f, (width - slider.width).toFloat())
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    // A drag past 80% of the track confirms; a shorter one slides back.
                    if (width > slider.width && slider.translationX >= (width - slider.width) * 0.8f) {
                        slider.translationX = (width - slider.width).toFloat()
                        isEnabled = false
                        onSwipeListener?.onSwipeConfirm()
                    } else setSliderView(true)
            }
            true
        }
    }

    /** Told when the slider is dragged to the end of the track. */
    interface OnSwipeListener {
        fun onSwipeConfirm()
    }

    fun setOnSwipeListener(listener: OnSwipeListener) {
        onSwipeListener = listener
    }

    // With reset set, the slider goes back to the start of the track and takes swipes again.
    fun setSliderView(reset: Boolean) {
        if (!reset) return
        innerSlider.translationX = 0f
        isEnabled = true
        fadingView.visibility = View.VISIBLE
    }

    fun setText(text: CharSequence) {
        (fadingView as TextView).text = text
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
