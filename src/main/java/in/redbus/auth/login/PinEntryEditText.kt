/*
 * Draws a fixed number of PIN boxes, one per allowed character, in place of the normal EditText
 * background and text. init scales sizes by screen density, reads maxLength from the XML
 * attributes, sizes charWidths to match and installs its own click handler. onDraw splits the
 * width into slots, draws a box drawable per slot with a darker one at the next slot to fill, and
 * centres each typed character in its slot. setOnClickListener only stores the caller's listener,
 * so the internal dispatcher can ask for the soft keyboard before it forwards the click. Only the
 * constructors that take attributes call init.
 */
package `in`.redbus.auth.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import `in`.redbus.android.R

class PinEntryEditText : AppCompatEditText {

    /**
     * Defaults that init replaces with theme values outside the layout preview.
     */
    protected val colors = intArrayOf(Color.GREEN, Color.BLACK, Color.GRAY)
    private val stateList = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused)), colors)


    protected var itemSpacing: Float = 24f

    /**
     * Slot count, kept as a Float so the width arithmetic in onDraw stays in floating point.
     */
    private var maxLength = 4f
    private var clickListener: OnClickListener? = null
    /**
     * Gap in pixels between the text baseline and the bottom edge, once init scales it by density.
     */
    private var textBottomOffset: Float = 8 * 2f
    protected var borderWidth = 1f
    protected var focusedBorderWidth = 2f
    protected var borderPaint: Paint? = null
    protected var textPaint: TextPaint? = null
    protected var strokePaint: TextPaint? = null
    /**
     * Gets one measured width per typed character; init resizes it to maxLength, so it holds the
     * longest text the slots show.
     */
    private var charWidths = FloatArray(4)

    constructor(context: Context) : super(context) {
        textPaint = TextPaint(paint)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Scales borderWidth, focusedBorderWidth, itemSpacing and textBottomOffset in place, so it
     * must run once, before the first draw.
     */
    fun init(context: Context, attrs: AttributeSet) {

        val density = context.resources.displayMetrics.density
        borderWidth *= density
        focusedBorderWidth *= density

        val textStrokeWidth = 2f

        // enforce the current text size and color to the paint for
        // drawing the text
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint = paint
        paint.density = density
        paint.style = Paint.Style.FILL
        textPaint?.textSize = textSize
        textPaint?.color = ContextCompat.getColor(context, R.color.borderColorNormal)

        strokePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        strokePaint!!.style = Paint.Style.STROKE
        strokePaint?.textSize = textSize
        strokePaint?.strokeWidth = textStrokeWidth
        strokePaint?.color = ContextCompat.getColor(context, R.color.rui_dark_grey)

        // Copies the view's own paint, so changing the stroke width here leaves the EditText's
        // text paint alone.
        borderPaint = Paint(this.paint).apply { strokeWidth = borderWidth }

        // isInEditMode is true in the layout preview, where theme lookups are skipped and the
        // default colors stay.
        if (!isInEditMode) {
            var value = TypedValue()
            context.theme.resolveAttribute(R.attr.cropBorderCornerColor, value, true)
            colors[0] = value.data

            value = TypedValue()
            context.theme.resolveAttribute(R.attr.cropBorderCornerColor, value, true)
            colors[1] = value.data

            value = TypedValue()
            context.theme.resolveAttribute(R.attr.cropBorderCornerColor, value, true)
            colors[2] = value.data

        }
        // Removes the default EditText background so that only the drawn boxes show.
        super.setBackgroundResource(0)
        itemSpacing *= density
        textBottomOffset *= density

        // maxLength defaults to 4 when the XML sets no limit.
        val maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 4)
        charWidths = FloatArray(maxLength)
        this.maxLength = maxLength.toFloat()

        // Calls the superclass setter because this class overrides setOnClickListener to store the
        // listener instead.
        super.setOnClickListener(ClickDispatcher(this))
    }

    private class ClickDispatcher constructor(private val view: PinEntryEditText) : OnClickListener {

        override fun onClick(v: View) {
            // Ensure we are requesting the soft keyboard here.
            val imm = view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(view, 0)

            if (view.clickListener != null) {
                view.clickListener!!.onClick(v)
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        var startX: Int
        // With negative itemSpacing each gap equals one slot width, giving width / (2n - 1): 300
        // px and 4 slots gives about 42.9. Otherwise the fixed gaps come off first: 300 px, 4
        // slots and 24 px spacing give (300 - 72) / 4 = 57.
        val availableWidth = width - this.paddingRight - this.paddingLeft
        val itemWidth: Float
        if (itemSpacing < 0) {
            itemWidth = availableWidth / (this.maxLength * 2 - 1)
        } else {
            itemWidth = (availableWidth - itemSpacing * (maxLength - 1)) / this.maxLength
        }
        startX = this.paddingLeft
        // Boxes sit on the bottom of the content area and reach up about one slot width.
        val bottom = height - this.paddingBottom
        // Text Width

        val text = text
        val textLength = text!!.length
        // Measures the typed characters with the view's paint; onDraw uses these widths to centre
        // each glyph in its slot.
        paint.getTextWidths(getText(), 0, textLength, charWidths)

        for (i in 0 until maxLength.toInt()) {

            // The slot whose index equals the text length is the next one to be filled, and it
            // gets the dark drawable.
            val isCurrentChar = i == textLength

            // While focused the border is thicker, and the next slot gets a darker border color.
            if (this.isFocused) {
                borderPaint?.strokeWidth = focusedBorderWidth
                borderPaint?.color = ContextCompat.getColor(getContext(), R.color.rui_grey)
                if (isCurrentChar) {
                    borderPaint?.color = ContextCompat.getColor(getContext(), R.color.rui_dark_grey)

                }
            } else {
                borderPaint?.strokeWidth = borderWidth
                borderPaint?.color = ContextCompat.getColor(getContext(), R.color.rui_grey)

            }

            // Draw Border
            val middle = startX + itemWidth / 2


            val paint = Paint()
            paint.color = Color.rgb(52, 73, 94)
            paint.strokeWidth = 2f
            paint.style = Paint.Style.STROKE


            // With 4 slots and text "12", slot 2 is drawn dark and slots 0, 1 and 3 are drawn
            // grey.
            var mDrawable: Drawable? = if (i == textLength) {
                AppCompatResources.getDrawable(getContext(), R.drawable.ic_et_grey_dark)
            } else {
                AppCompatResources.getDrawable(getContext(), R.drawable.ic_et_grey)

            }
            if (mDrawable != null) {
                // The top edge is 5 px below bottom minus the slot width, so each box is 5 px
                // shorter than it is wide.
                mDrawable.setBounds(startX, bottom - itemWidth.toInt() + 5, itemWidth.toInt() + startX, bottom)
            }
            mDrawable?.draw(canvas)

            //Draw Text
            if (text.length > i) {


                if (isCurrentChar) {


                    mDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_et_grey_dark)
                    if (mDrawable != null) {
                        mDrawable.setBounds(startX, bottom - itemWidth.toInt() + 5, itemWidth.toInt() + startX, bottom)
                    }
                    mDrawable?.draw(canvas)
                }
                // Draws one character, centred on the slot's middle by half its measured width,
                // with its baseline textBottomOffset above the bottom.
                canvas.drawText(text, i, i + 1, middle - charWidths[i] / 2f, bottom - textBottomOffset, textPaint!!)

            }

            // Each step is cut to an Int, so any fraction is lost per slot: a slot width of 57.0
            // plus 24 spacing moves 81 px.
            startX += if (itemSpacing < 0) {
                (2 * itemWidth).toInt()
            } else {
                (itemWidth + itemSpacing).toInt()
            }


        }

    }


    /**
     * Stores the listener without passing it to the superclass; ClickDispatcher calls it after it
     * requests the keyboard.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }


    companion object


}
