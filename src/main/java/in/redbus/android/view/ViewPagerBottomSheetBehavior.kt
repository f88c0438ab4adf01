package `in`.redbus.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behavior for sheets that hold pages (seat layout, bus buddy, open ticket): a
 * BottomSheetBehavior with one replaceable state/slide callback. Set it on the sheet through the
 * layout (app:layout_behavior) and read it back with from().
 */
class ViewPagerBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** The sheet's state and slide callback; subclasses implement onStateChanged and onSlide. */
    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback()

    /** Setting a callback replaces the previous one; null removes it. */
    var bottomSheetCallback: BottomSheetCallback? = null
        set(value) {
            field = value
            @Suppress("DEPRECATION")
            setBottomSheetCallback(value)
        }

    companion object {
        const val STATE_DRAGGING = BottomSheetBehavior.STATE_DRAGGING
        const val STATE_SETTLING = BottomSheetBehavior.STATE_SETTLING
        const val STATE_EXPANDED = BottomSheetBehavior.STATE_EXPANDED
        const val STATE_COLLAPSED = BottomSheetBehavior.STATE_COLLAPSED
        const val STATE_HIDDEN = BottomSheetBehavior.STATE_HIDDEN

        /** The behavior of a child of a CoordinatorLayout; throws if the view has another one. */
        @JvmStatic
        fun <V : View> from(view: View): ViewPagerBottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            @Suppress("UNCHECKED_CAST")
            return params.behavior as? ViewPagerBottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior")
        }
    }
}
