/*
 * Draws a ticket-shaped card: a rounded rectangle with a semicircle cut into each side at the
 * bottom of the first child. The shape is filled with a primary color, the part above the notches
 * is painted in a secondary color or gradient, and an optional blurred drop shadow sits behind it.
 * The constructor reads colors, radii and shadow size from XML attributes, and initializeElements
 * then sets up the three paints and marks the path dirty. The next onDraw builds the path and
 * shadow bitmap once and reuses them until initializeElements runs again.
 */
package `in`.redbus.android.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Shader
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import `in`.redbus.android.R
import `in`.redbus.android.util.Utils

class TicketView : MaterialCardView {
    val primaryPaint = Paint()
    val secondaryPaint = Paint()
    val strokePaint = Paint()

    /**
     * Height of the first child, or of the nested first child, saved when the path is built; every
     * later draw uses it to place the notch line.
     */
    var childHeight = 0f
    /**
     * Always twice notchRadius, set in initializeElements; each notch spans this height below the
     * notch line.
     */
    var notchHeight = 0

    private var primaryColor = 0
    private var secondaryColor = 0
    private var useGradient = false
    private var primaryShadeColor = 0
    private var secondaryShadeColor = 0
    private var notchRadius = 0
    private var cornerRadius = 0
    val ticketPath = Path()

    /**
     * When true, the next onDraw rebuilds ticketPath and the shadow bitmap; only
     * initializeElements sets it and onDraw clears it.
     */
    private var pathDirty = true
    /**
     * Scratch rectangles shared by every arc and fill below, so their contents hold only until the
     * next set call.
     */
    val notchRect = RectF()
    val cornerRect = RectF()

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        // A view created from code with no attributes keeps every color at 0, which is fully
        // transparent, and keeps both radii at 0.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.TicketView
            )
            // Missing attributes fall back to white for colors, 20dp for the notch radius and 4dp
            // for the corner radius.
            primaryColor = typedArray.getColor(
                5,
                ContextCompat.getColor(context,android.R.color.white)
            )
            secondaryColor = typedArray.getColor(
                8,
                ContextCompat.getColor(context,android.R.color.white)
            )

            useGradient = typedArray.getBoolean(4, false)

            primaryShadeColor = typedArray.getColor(
                6,
                ContextCompat.getColor(context,android.R.color.white)
            )
            secondaryShadeColor = typedArray.getColor(
                9,
                ContextCompat.getColor(context,android.R.color.white)
            )
            notchRadius = typedArray.getDimensionPixelSize(
                7,
                Utils.dpToPx(20,context)
            )
            cornerRadius = typedArray.getDimensionPixelSize(
                1,
                Utils.dpToPx(4,context)
            )
            // The value at index 3 wins over the value at index 0; with neither present there is
            // no shadow.
            val shadowBlurRadius = if (typedArray.hasValue(3)) {
                typedArray.getDimension(
                    3,
                    0.toFloat()
                )
            } else {
                if (typedArray.hasValue(0)) {
                    typedArray.getDimension(
                        0,
                        0.toFloat()
                    )
                } else {
                    0f
                }

            }
            // Only a positive size turns the shadow on; otherwise shadowBlurRadius keeps its 0
            // initializer.
            if (shadowBlurRadius > 0) {
                setShadowBlurRadius(shadowBlurRadius)
            }
            typedArray.recycle()
        }

        // SRC_IN with black keeps only the coverage of whatever this paint draws, and the alpha
        // sets how dark the shadow is.
        shadowPaint.colorFilter = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        shadowPaint.alpha = 51;
        initializeElements()
    }



    /**
     * Alpha-only bitmap the size of the view that holds the blurred shape; it is created on the
     * first build, then erased and reused on later builds.
     */
    var shadowBitmap: Bitmap? = null
    val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Blur radius passed to ScriptIntrinsicBlur; it is also used as the inset that leaves room for
     * the shadow around the shape.
     */
    private var shadowBlurRadius: Float = 0.0f

    private fun setShadowBlurRadius(dimension: Float) {
        // A size equal to dpToPx(24) maps to 25 and half of it maps to 12.5; the result is capped
        // at 25, the largest radius ScriptIntrinsicBlur accepts.
        shadowBlurRadius = Math.min((dimension / Utils.dpToPx(24,context)) * 25f, 25f)
    }


    /**
     * Drops the cached shadow, rebuilds the paints from the current colors and forces a path
     * rebuild on the next draw; call it after changing the primary or secondary color.
     */
    fun initializeElements() {
        shadowBitmap = null

        notchHeight = notchRadius * 2

        primaryPaint.apply {
            alpha = 0
            isAntiAlias = true
            color = primaryColor
            style = Paint.Style.FILL
        }

        secondaryPaint.apply {
            alpha = 0
            isDither = true
            isAntiAlias = true
            color = secondaryColor
            style = Paint.Style.FILL
        }

        strokePaint.apply {
            alpha = 0
            isAntiAlias = true
            color = secondaryColor
            style = Paint.Style.STROKE
        }

        pathDirty = true
        invalidate()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }


    /**
     * Builds the path and shadow when dirty, then on every call draws the shadow, the primary
     * shape and the secondary top section over it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        if (pathDirty) {
            // We are assuming that there only two children

            var childHeight = 0;
            // With one child, that child must be a ViewGroup and its own first child is measured;
            // with two children the first one is measured; any other count throws.
            if (childCount == 1) {
                val childAt1 = getChildAt(0);
                if (childAt1 is ViewGroup) {
                    childHeight = childAt1.getChildAt(0).height
                } else {
                    throw IllegalStateException("TicketView support either two children or a parent with two children");
                }
            } else if (childCount == 2) {
                childHeight = getChildAt(0).height;
            } else {
                throw IllegalStateException("TicketView support either two children or a parent with two children");
            }

            this.childHeight = childHeight.toFloat()
            // The insets leave room for the shadow: with shadowBlurRadius 10 and no padding, the
            // shape spans x from 10 to width-10 and y from 5 to height-15, because the shadow
            // bitmap is later drawn 5px lower.
            val right = width - paddingRight.toFloat() - shadowBlurRadius
            val top = paddingTop.toFloat() + shadowBlurRadius / 2
            val bottom = height - paddingBottom.toFloat() - shadowBlurRadius - shadowBlurRadius / 2
            val left = paddingLeft.toFloat() + shadowBlurRadius

            val cornerDiameter = cornerRadius * 2
            // The notch line is the first child's bottom measured from the shape's top; for
            // example, top 5 and childHeight 100 give 105, and with notchRadius 20 each notch
            // circle spans 105 to 145.
            val centerY = (this.childHeight) + (top)

            val notchRadiusF = notchRadius.toFloat()


            ticketPath.reset()


            // The outline runs clockwise from the top-left corner, and each arcTo with forceMoveTo
            // false joins its arc to the current point with a straight line.
            cornerRect.set(left, top, left + cornerDiameter, top + cornerDiameter)
            ticketPath.arcTo(cornerRect, 180f, 90f, false)
            ticketPath.lineTo(left + cornerRadius, top)

            ticketPath.lineTo(right - cornerRadius, top)
            cornerRect.set(right - cornerDiameter, top, right, top + cornerDiameter)
            ticketPath.arcTo(cornerRect, -90f, 90f, false)

            notchRect.set(
                right - notchRadiusF,
                centerY,
                right + notchRadiusF,
                centerY + notchHeight
            )
            // The arc starts at the notch's top and sweeps -180 degrees through its leftmost
            // point, which lies inside the shape, so the semicircle is cut inward.
            ticketPath.arcTo(notchRect, 270f, -180f, false)

            cornerRect.set(right - cornerDiameter, bottom - cornerDiameter, right, bottom)
            ticketPath.arcTo(cornerRect, 0f, 90f, false)
            ticketPath.lineTo(right - cornerRadius, bottom)

            ticketPath.lineTo(left + cornerRadius, bottom)
            cornerRect.set(left, bottom - cornerDiameter, left + cornerDiameter, bottom)
            ticketPath.arcTo(cornerRect, 90f, 90f, false)

            notchRect.set(
                left - notchRadiusF,
                centerY,
                left + notchRadiusF,
                centerY + notchHeight
            )
            // The left notch runs from its bottom through its rightmost point up to its top, so it
            // also cuts inward.
            ticketPath.arcTo(notchRect, 90f, -180f, false)

            ticketPath.close()

            // Skipped in edit mode, as is the shadow draw further down, so shadowBitmap is not
            // needed there.
            if (!isInEditMode) {
                if (shadowBlurRadius != 0f) {
                    //Do some calculations & Render script if blur radius is non-zero
                    if (shadowBitmap == null) {
                        // ALPHA_8 stores one byte per pixel, matching the U8 element used for the
                        // blur allocations.
                        shadowBitmap =
                            Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
                    } else {
                        //clear if previous shadow exists
                        shadowBitmap!!.eraseColor(Color.TRANSPARENT);
                    }

                    //Render the ticket shape on bitmap
                    val shadowBitmapCanvas = Canvas(shadowBitmap!!);
                    //Render path on canvas
                    shadowBitmapCanvas.drawPath(ticketPath, shadowPaint);

                    //Blur the Alpha only Bitmap
                    val renderScript = RenderScript.create(context);
                    //Blur shadow drawable with render script
                    val blurScript =
                        ScriptIntrinsicBlur.create(renderScript, Element.U8(renderScript));

                    // The blur reads inAlloc and writes outAlloc; the result is then copied back
                    // into shadowBitmap, and the allocations and the script are destroyed.
                    val inAlloc = Allocation.createFromBitmap(
                        renderScript,
                        shadowBitmap
                    );
                    val outAlloc = Allocation.createTyped(renderScript, inAlloc.type);
                    blurScript.setRadius(shadowBlurRadius);
                    blurScript.setInput(inAlloc);
                    blurScript.forEach(outAlloc);
                    outAlloc.copyTo(shadowBitmap);
                    inAlloc.destroy();
                    outAlloc.destroy();
                    blurScript.destroy();
                }
            }

            // Clears the card's own background so no rectangle shows outside the drawn ticket
            // shape.
            setBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent));
            pathDirty = false
        }

        // Relies on the build above having created shadowBitmap whenever the radius is positive
        // outside edit mode; the bitmap is drawn half the radius lower so the shadow falls
        // downward.
        if (shadowBlurRadius > 0 && !isInEditMode) {
            canvas.drawBitmap(shadowBitmap!!, 0f, shadowBlurRadius / 2, null);
        }

        // A new diagonal gradient is built on every draw, running from primaryShadeColor at the
        // bottom-left to secondaryShadeColor at the top-right, and it replaces secondaryPaint's
        // solid color in the fills below.
        if (useGradient) {
            secondaryPaint.shader =
                LinearGradient(
                    0f,
                    height.toFloat(),
                    width.toFloat(),
                    0f,
                    intArrayOf(primaryShadeColor, secondaryShadeColor),
                    null,
                    Shader.TileMode.CLAMP
                )
        }

        // Paints the whole ticket shape in the primary color; the secondary section is painted
        // over its upper part.
        canvas.drawPath(ticketPath, primaryPaint)

        // Recomputed from padding and shadow size because the build-time locals are gone;
        // childHeight here is the field saved during the build.
        val top = paddingTop.toFloat() + shadowBlurRadius / 2
        val left = paddingLeft.toFloat() + shadowBlurRadius
        val right = width - paddingRight.toFloat() - shadowBlurRadius

        val cornerDiameter = cornerRadius * 2f
        val centerY = (childHeight) + (top)

        val notchRadiusF = notchRadius.toFloat()


        // Fills from paddingTop + shadowBlurRadius/2 + top + 4 down to the notch line; with no
        // padding and shadowBlurRadius 10 that is 14 to 105.
        notchRect.set(left, paddingTop.toFloat() + shadowBlurRadius / 2 + top + 4, right, centerY)
        canvas.drawRect(notchRect, secondaryPaint)


        // Fills the rounded top edge so the corners above the rectangle also take the secondary
        // color.
        val topPath = Path()
        notchRect.set(left, top, notchRadiusF, notchRadiusF)
        cornerRect.set(left, top, left + cornerDiameter, top + cornerDiameter)
        topPath.arcTo(cornerRect, 180f, 90f, false)
        topPath.lineTo(left + cornerRadius, top)

        topPath.lineTo(right - cornerRadius, top)
        cornerRect.set(right - cornerDiameter, top, right, top + cornerDiameter)
        topPath.arcTo(cornerRect, -90f, 90f, false)
        canvas.drawPath(topPath, secondaryPaint)


        // Strokes the upper rim of the right notch, sweeping 100 degrees inward from its top; the
        // oval's top is raised by cornerRadius/10 in integer division, so 12 gives 1 and anything
        // under 10 gives 0.
        val rightPath = Path()
        notchRect.set(
            right - notchRadiusF,
            centerY - cornerRadius/10,
            right + notchRadiusF,
            centerY + notchHeight
        )
        rightPath.arcTo(notchRect, 270f, -100f, false)
        canvas.drawPath(rightPath, strokePaint)

        notchRect.set(
            left - notchRadiusF,
            centerY - cornerRadius/10,
            left + notchRadiusF,
            centerY + notchHeight
        )
        // Appends the left notch's upper arc, from 10 degrees back to its top, to the same path,
        // joined by a line from the right arc's end; the combined path is filled with
        // secondaryPaint.
        rightPath.arcTo(notchRect, 10f, -100f, false)
        canvas.drawPath(rightPath, secondaryPaint)
    }

    /**
     * Set Primary color of background
     */
    fun setPrimaryColor(primaryColor: Int) {
        // Only stored here; primaryPaint picks it up on the next initializeElements call.
        this.primaryColor = primaryColor;
    }

    fun setPrimaryShadeColor(color: Int) {
        // The gradient reads this on every draw while useGradient is set, so it shows on the next
        // redraw.
        this.primaryShadeColor = color
    }

    fun setSecondaryColor(secondaryColor: Int) {
        // secondaryPaint and strokePaint pick this up only when initializeElements runs again.
        this.secondaryColor = secondaryColor;
    }

    fun setSecondaryShadeColor(color: Int) {
        // Like the primary shade, the gradient reads this on every draw.
        this.secondaryShadeColor = color
    }

}
