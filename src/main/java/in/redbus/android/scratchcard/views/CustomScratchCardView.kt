/*
 * Draws a mask bitmap over the view and erases it along the finger's path with a CLEAR-mode
 * stroke, reporting the uncovered share after each move and release. Both setMaskImageDrawable and
 * onSizeChanged rebuild the off-screen bitmap through drawMask, so earlier scratches are lost
 * whenever the mask or the size changes. onTouchEvent draws into maskCanvas, onDraw copies
 * maskBitmap to the screen, and getVisiblePercent samples that same bitmap.
 */
package `in`.redbus.android.scratchcard.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A scratch card: the mask drawable covers the view, and the user's finger wipes it away. While
 * scratching, the listener gets the share of the view that is no longer covered (0 to 1).
 */
class CustomScratchCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnScratchListener {
        fun onScratch(scratchCard: CustomScratchCardView, visiblePercent: Float)
    }

    private var maskDrawable: Drawable? = null
    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    private var onScratchListener: OnScratchListener? = null
    private val scratchPath = Path()
    private var lastX = 0f
    private var lastY = 0f
    /**
     * A round stroke 40 dp wide, which is 80 px at a density of 2.0. CLEAR mode turns the covered
     * pixels of maskBitmap transparent, and getVisiblePercent counts exactly those pixels as
     * scratched.
     */
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 40 * resources.displayMetrics.density
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    fun setMaskImageDrawable(drawable: Drawable?) {
        maskDrawable = drawable
        // Measure again, because onMeasure takes the height from the new drawable's aspect ratio.
        requestLayout()
        // Rebuilds the bitmap at the current size straight away. Before the first layout drawMask
        // returns early, and onSizeChanged builds the bitmap later.
        drawMask()
        invalidate()
    }

    fun setOnScratchListener(listener: OnScratchListener?) {
        onScratchListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val drawable = maskDrawable
        // Without a fixed height, the mask keeps its own aspect ratio at the given width.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && drawable != null
            && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0
        ) {
            // Multiplying before dividing keeps integer precision. Example: 1080 px wide with a
            // 600 x 400 drawable gives 1080 * 400 / 600 = 720 px high.
            setMeasuredDimension(width, width * drawable.intrinsicHeight / drawable.intrinsicWidth)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        drawMask()
    }

    private fun drawMask() {
        // Before layout the size is zero, and Bitmap.createBitmap rejects that, so the mask waits
        // for onSizeChanged.
        if (width <= 0 || height <= 0) return
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val drawable = maskDrawable
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
        } else {
            // Without a drawable the mask is plain light grey, so there is still a surface to
            // scratch.
            canvas.drawColor(Color.LTGRAY)
        }
        maskBitmap = bitmap
        maskCanvas = canvas
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        maskBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the gesture once the finger starts
                // moving.
                parent?.requestDisallowInterceptTouchEvent(true)
                scratchPath.reset()
                scratchPath.moveTo(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                // Curves through the previous touch point to the midpoint between it and this one,
                // which smooths the stroke. The whole path since ACTION_DOWN is drawn again on
                // each move.
                scratchPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                maskCanvas?.drawPath(scratchPath, erasePaint)
                invalidate()
                onScratchListener?.onScratch(this, getVisiblePercent())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // On release the path is extended to the final point before it is drawn and reset.
                scratchPath.lineTo(x, y)
                maskCanvas?.drawPath(scratchPath, erasePaint)
                scratchPath.reset()
                invalidate()
                onScratchListener?.onScratch(this, getVisiblePercent())
            }
        }
        // Saved after every event, so the next ACTION_MOVE curves from this point.
        lastX = x
        lastY = y
        // Consuming every event, ACTION_DOWN included, is what brings the later MOVE and UP events
        // to this view.
        return true
    }

    /** The share of the view already scratched clear, sampled on a grid of about 40 x 40 points. */
    private fun getVisiblePercent(): Float {
        val bitmap = maskBitmap ?: return 0f
        // Example: a 1000 x 500 bitmap steps by 25 and 12 px, giving 40 x 42 = 1680 samples. Below
        // 40 px on a side, the step is 1.
        val stepX = maxOf(1, bitmap.width / 40)
        val stepY = maxOf(1, bitmap.height / 40)
        var total = 0
        var clear = 0
        for (px in 0 until bitmap.width step stepX) {
            for (py in 0 until bitmap.height step stepY) {
                total++
                if (Color.alpha(bitmap.getPixel(px, py)) == 0) clear++
            }
        }
        return if (total == 0) 0f else clear.toFloat() / total
    }
}
