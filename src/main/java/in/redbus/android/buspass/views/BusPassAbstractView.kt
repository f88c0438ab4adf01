/*
 * A FrameLayout that inflates the bus pass abstract layout into itself through data binding and
 * exposes the resulting binding, plus a way to attach a click listener to its card view.
 */
package `in`.redbus.android.buspass.views

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import `in`.redbus.android.R
import `in`.redbus.android.databinding.BusPassAbstractViewBinding

/**
 * [BusPassAbstractView] is a [FrameLayout] extension.
 * This class inflates R.layout.bus_pass_abstract_view.xml using data binding.
 */
class BusPassAbstractView : FrameLayout {
    /**
     * Assigned in both full constructors; the one- and two-argument constructors delegate to the
     * three-argument one, so every construction path sets it before use.
     */
    lateinit var binding: BusPassAbstractViewBinding
    var eventListener: BusPassCardView.EventListener? = null



    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this with attachToRoot true adds the inflated layout as a child of this
        // FrameLayout rather than returning a detached view.
        binding = DataBindingUtil.inflate(inflater, R.layout.bus_pass_abstract_view, this, true)
    }

    /**
     * Uses the four-argument FrameLayout super constructor, which only exists from Lollipop
     * onward; it repeats the same inflation as the three-argument constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.bus_pass_abstract_view, this, true)
    }

    /**
     * Only the inner card view receives the listener, so taps on the rest of the frame are not
     * handled here.
     */
    fun setPassViewClickListener(clickListener : View.OnClickListener){
        binding.cardView.setOnClickListener(clickListener)
    }
}
