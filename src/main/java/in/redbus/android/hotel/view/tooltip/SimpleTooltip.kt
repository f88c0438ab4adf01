/*
 * Builds a tooltip popup from a Builder's settings and shows it beside an anchor view. show()
 * assembles a LinearLayout of the content view and an optional ArrowDrawable, and picks the
 * arrow's side through arrowDirection(), which defers to placement() under ARROW_AUTO. It then
 * measures the layout and places the PopupWindow from the anchor's screen position. The window is
 * held until dismiss() drops it. The Builder is the only way to create an instance, and show()
 * needs anchorView set first.
 */
package `in`.redbus.android.hotel.view.tooltip

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * A tooltip shown in a PopupWindow next to its anchor view: a text, or a bullet list of texts, on a
 * coloured rounded background, with an optional arrow pointing at the anchor.
 */
class SimpleTooltip private constructor(private val builder: Builder) {

    /**
     * Null before the first show() and after dismiss().
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Still false when the window was closed by an outside touch but not yet dropped by dismiss().
     */
    val isShowing: Boolean get() = popupWindow?.isShowing == true

    fun show() {
        // A tooltip without an anchor fails here, before any view is built.
        val anchor = builder.anchorView ?: throw IllegalArgumentException("Anchor view not specified.")
        val context = builder.context
        val tooltipView = LinearLayout(context).apply {
            // A side arrow needs the arrow and body next to each other, while a top or bottom
            // arrow stacks them.
            orientation = if (arrowOnSide()) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        val body = createContentView(context)
        val arrow = if (builder.showArrow) ImageView(context).apply {
            setImageDrawable(ArrowDrawable(builder.arrowColor, arrowDirection()))
            // The arrow is arrowHeight deep and twice that along its edge: with the default 8dp at
            // density 2, a top arrow is 32 px wide and 16 px tall.
            val size = builder.arrowHeight.toInt()
            layoutParams = LinearLayout.LayoutParams(if (arrowOnSide()) size else size * 2, if (arrowOnSide()) size * 2 else size)
        } else null
        // The arrow sits on the side of the tooltip that faces the anchor.
        if (arrow != null && (arrowDirection() == ARROW_TOP || arrowDirection() == ARROW_LEFT)) tooltipView.addView(arrow)
        tooltipView.addView(body)
        if (arrow != null && (arrowDirection() == ARROW_BOTTOM || arrowDirection() == ARROW_RIGHT)) tooltipView.addView(arrow)
        if (builder.dismissOnInsideTouch) {
            // The whole tooltip, arrow included, takes the touch, and the listener hears of it
            // before the window closes.
            tooltipView.setOnClickListener {
                builder.onTouchDismissListener?.onTouchDismiss()
                dismiss()
            }
        }

        // With overlayMatchParent the popup spans its window's width; otherwise it wraps the
        // tooltip.
        val width = if (builder.overlayMatchParent) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        val popup = PopupWindow(tooltipView, width, ViewGroup.LayoutParams.WRAP_CONTENT, builder.modal)
        popup.isOutsideTouchable = builder.dismissOnOutsideTouch
        popup.isFocusable = builder.modal
        popup.animationStyle = if (builder.animated) android.R.style.Animation_Toast else 0
        popupWindow = popup

        // Measured before showing so its size can drive the position: the width may not exceed the
        // anchor's root view, and the height is unconstrained.
        tooltipView.measure(
            View.MeasureSpec.makeMeasureSpec(anchor.rootView.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // The Float margin is truncated to whole pixels and forms the gap between anchor and
        // tooltip on the placed side.
        val margin = builder.margin.toInt()
        // Default placement is below the anchor and centred on it: an anchor at x 100 and 200
        // wide, with a 120-wide tooltip, gives x = 100 + (200 - 120) / 2 = 140.
        var x = location[0] + (anchor.width - tooltipView.measuredWidth) / 2
        var y = location[1] + anchor.height + margin
        // BOTTOM keeps the defaults, and CENTER keeps the centred x but lays the tooltip over the
        // anchor's middle.
        when (placement()) {
            Gravity.TOP -> y = location[1] - tooltipView.measuredHeight - margin
            Gravity.START -> {
                // Left of the anchor and vertically centred on it; END mirrors this on the right.
                x = location[0] - tooltipView.measuredWidth - margin
                y = location[1] + (anchor.height - tooltipView.measuredHeight) / 2
            }
            Gravity.END -> {
                x = location[0] + anchor.width + margin
                y = location[1] + (anchor.height - tooltipView.measuredHeight) / 2
            }
            Gravity.CENTER -> y = location[1] + (anchor.height - tooltipView.measuredHeight) / 2
        }
        // shiftXAxis moves the tooltip sideways after placement for every gravity, and y gets no
        // such shift.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x + builder.shiftXAxis, y)
    }

    fun dismiss() {
        // Does nothing when no popup is held.
        popupWindow?.dismiss()
        popupWindow = null
    }

    private fun createContentView(context: Context): View {
        // Text sources by precedence: the list, then the single text, then the string resource,
        // else an empty string. A textRes of 0 counts as unset.
        val texts = builder.texts ?: listOf(builder.text ?: if (builder.textRes != 0) context.getString(builder.textRes) else "")
        val content: View
        val textView: TextView
        // With a custom layout, the view with textViewId inside it receives the text, and the
        // layout is inflated without a parent.
        if (builder.contentLayoutId != 0) {
            content = LayoutInflater.from(context).inflate(builder.contentLayoutId, null, false)
            textView = content.findViewById(builder.textViewId)
        } else {
            // A bare TextView is not a ViewGroup, so this path always takes the joined-text branch
            // below.
            textView = TextView(context)
            content = textView
        }
        // Separate rows are built only for a custom layout with two or more texts.
        if (builder.multiTextView && texts.size > 1 && content is ViewGroup) {
            // One row per text, each led by a bullet, in the container that holds the text view.
            val container = textView.parent as ViewGroup
            container.removeView(textView)
            // New rows copy only the text colour, not the removed view's other styling, and are
            // appended after anything else in the container.
            texts.forEach { item ->
                container.addView(TextView(context).apply {
                    text = "\u2022 $item"
                    setTextColor(builder.textColor)
                })
            }
        } else {
            // Joined with newlines and bulleted when multiTextView is on: A and B become "• A\n•
            // B".
            textView.text = if (builder.multiTextView) texts.joinToString("\n") { "\u2022 $it" } else texts.joinToString("\n")
            textView.setTextColor(builder.textColor)
        }
        // 8dp of padding and a 4dp corner radius, both scaled by density, replace any padding and
        // background the inflated layout had.
        val padding = (context.resources.displayMetrics.density * 8).toInt()
        content.setPadding(padding, padding, padding, padding)
        content.background = GradientDrawable().apply {
            setColor(builder.backgroundColor)
            cornerRadius = context.resources.displayMetrics.density * 4
        }
        return content
    }

    /**
     * An explicit direction always wins; ARROW_AUTO points back at the anchor from wherever
     * placement() puts the tooltip, and BOTTOM or CENTER placement gets ARROW_TOP.
     */
    private fun arrowDirection(): Int = when {
        builder.arrowDirection != ARROW_AUTO -> builder.arrowDirection
        else -> when (placement()) {
            Gravity.TOP -> ARROW_BOTTOM
            Gravity.START -> ARROW_RIGHT
            Gravity.END -> ARROW_LEFT
            else -> ARROW_TOP
        }
    }

    private fun arrowOnSide() = arrowDirection() == ARROW_LEFT || arrowDirection() == ARROW_RIGHT

    /** Where the tooltip goes relative to the anchor; a gravity the tooltip doesn't know follows the arrow. */
    private fun placement(): Int = when (builder.gravity) {
        // Relative and absolute gravities collapse together, so LEFT and START place the tooltip
        // the same way.
        Gravity.TOP, Gravity.BOTTOM, Gravity.CENTER -> builder.gravity
        Gravity.START, Gravity.LEFT -> Gravity.START
        Gravity.END, Gravity.RIGHT -> Gravity.END
        else -> when (builder.arrowDirection) {
            // This reads the builder's direction rather than arrowDirection(), so the two never
            // call each other in a loop; ARROW_TOP or ARROW_AUTO leave the tooltip below.
            ARROW_BOTTOM -> Gravity.TOP
            ARROW_LEFT -> Gravity.END
            ARROW_RIGHT -> Gravity.START
            else -> Gravity.BOTTOM
        }
    }

    /**
     * Called only for a touch inside the tooltip, and only when dismissOnInsideTouch is on.
     */
    fun interface OnTouchDismissListener {
        fun onTouchDismiss()
    }

    /**
     * Sizes are px and colours packed ARGB ints. The defaults give a white-on-black tooltip below
     * the anchor with an 8dp arrow, closed by a touch inside or outside.
     */
    class Builder(internal val context: Context) {
        internal var anchorView: View? = null
        internal var text: CharSequence? = null
        internal var textRes: Int = 0
        internal var texts: List<CharSequence>? = null
        internal var contentLayoutId: Int = 0
        internal var textViewId: Int = 0
        internal var multiTextView = false
        internal var gravity = Gravity.BOTTOM
        internal var animated = false
        internal var showArrow = true
        internal var shiftXAxis = 0
        internal var margin = 0f
        internal var arrowHeight = context.resources.displayMetrics.density * 8
        internal var arrowColor = 0xFF000000.toInt()
        internal var textColor = 0xFFFFFFFF.toInt()
        internal var backgroundColor = 0xFF000000.toInt()
        internal var overlayMatchParent = false
        internal var dismissOnOutsideTouch = true
        internal var dismissOnInsideTouch = true
        internal var modal = false
        internal var arrowDirection = ARROW_AUTO
        internal var onTouchDismissListener: OnTouchDismissListener? = null

        fun anchorView(anchorView: View) = apply { this.anchorView = anchorView }
        /**
         * The resource is used only when neither a list nor a CharSequence text is set.
         */
        fun text(@StringRes textRes: Int) = apply { this.textRes = textRes }
        fun text(text: CharSequence?) = apply { this.text = text }
        fun text(texts: List<CharSequence>?) = apply { this.texts = texts }
        /**
         * textViewId must name a TextView inside the layout, since createContentView looks it up
         * there.
         */
        fun contentView(@LayoutRes contentLayoutId: Int, @IdRes textViewId: Int) = apply {
            this.contentLayoutId = contentLayoutId
            this.textViewId = textViewId
        }
        fun setMultiTextView(multiTextView: Boolean) = apply { this.multiTextView = multiTextView }
        fun gravity(gravity: Int) = apply { this.gravity = gravity }
        fun animated(animated: Boolean) = apply { this.animated = animated }
        fun showArrow(showArrow: Boolean) = apply { this.showArrow = showArrow }
        fun shiftXAxis(shiftXAxis: Int) = apply { this.shiftXAxis = shiftXAxis }
        fun margin(margin: Float) = apply { this.margin = margin }
        fun arrowHeight(arrowHeight: Float) = apply { this.arrowHeight = arrowHeight }
        fun arrowColor(arrowColor: Int) = apply { this.arrowColor = arrowColor }
        fun textColor(textColor: Int) = apply { this.textColor = textColor }
        fun backgroundColor(backgroundColor: Int) = apply { this.backgroundColor = backgroundColor }
        fun overlayMatchParent(overlayMatchParent: Boolean) = apply { this.overlayMatchParent = overlayMatchParent }
        fun dismissOnOutsideTouch(dismissOnOutsideTouch: Boolean) = apply { this.dismissOnOutsideTouch = dismissOnOutsideTouch }
        fun dismissOnInsideTouch(dismissOnInsideTouch: Boolean) = apply { this.dismissOnInsideTouch = dismissOnInsideTouch }
        fun modal(modal: Boolean) = apply { this.modal = modal }
        fun arrowDirection(arrowDirection: Int) = apply { this.arrowDirection = arrowDirection }
        fun onTouchDismissListener(listener: OnTouchDismissListener) = apply { this.onTouchDismissListener = listener }
        /**
         * The tooltip holds this builder itself and reads it on each show(), so later builder
         * changes reach tooltips already built.
         */
        fun build() = SimpleTooltip(this)
    }

    /** A filled triangle pointing away from the tooltip, towards the anchor. */
    private class ArrowDrawable(color: Int, private val direction: Int) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

        /**
         * The base lies along the bounds edge next to the body, and the tip sits at the centre of
         * the opposite edge; the else branch gives the right-pointing arrow.
         */
        override fun draw(canvas: Canvas) {
            val b = bounds
            val path = Path()
            when (direction) {
                // With bounds 32 by 16, the tip lands at x 16, y 0.
                ARROW_TOP -> { path.moveTo(b.left.toFloat(), b.bottom.toFloat()); path.lineTo(b.exactCenterX(), b.top.toFloat()); path.lineTo(b.right.toFloat(), b.bottom.toFloat()) }
                ARROW_BOTTOM -> { path.moveTo(b.left.toFloat(), b.top.toFloat()); path.lineTo(b.exactCenterX(), b.bottom.toFloat()); path.lineTo(b.right.toFloat(), b.top.toFloat()) }
                ARROW_LEFT -> { path.moveTo(b.right.toFloat(), b.top.toFloat()); path.lineTo(b.left.toFloat(), b.exactCenterY()); path.lineTo(b.right.toFloat(), b.bottom.toFloat()) }
                else -> { path.moveTo(b.left.toFloat(), b.top.toFloat()); path.lineTo(b.right.toFloat(), b.exactCenterY()); path.lineTo(b.left.toFloat(), b.bottom.toFloat()) }
            }
            path.close()
            canvas.drawPath(path, paint)
        }

        override fun setAlpha(alpha: Int) { paint.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
        /**
         * Translucent because the triangle leaves the corners of its bounds uncovered.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }

    companion object {
        /**
         * Values for arrowDirection(), where ARROW_AUTO is the default and lets placement choose.
         */
        const val ARROW_LEFT = 0
        const val ARROW_TOP = 1
        const val ARROW_RIGHT = 2
        const val ARROW_BOTTOM = 3
        const val ARROW_AUTO = 4
    }
}
