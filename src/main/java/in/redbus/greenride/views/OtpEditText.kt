package `in`.redbus.greenride.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ActionMode
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import `in`.redbus.greenride.R

/**
 * Draws one underline per character slot and centres each typed character above its line; the
 * default background is removed in init.
 */
class OtpEditText : AppCompatEditText {

    /**
     * These values are in dp until init multiplies them by density; every constructor calls
     * init.
     */
    private var mSpace = 24f //24 dp by default, space between the lines
    private var mNumChars = 6f
    private var mLineSpacing = 8f //8dp by default, height of the text from our lines
    private val mMaxLength = 6
    private var mClickListener: OnClickListener? = null
    private var mLineStroke = 2f //2dp by default
    private var mLinesPaint: Paint? = null

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }


    private fun init(context: Context, attrs: AttributeSet?) {
        val multi = context.resources.displayMetrics.density
        mLineStroke *= multi
        mLinesPaint = Paint(paint)
        mLinesPaint!!.strokeWidth = mLineStroke
        mLinesPaint!!.color = resources.getColor(R.color.black_3e)
        setBackgroundResource(0)
        mSpace *= multi //convert to pixels for our density
        mLineSpacing *= multi //convert to pixels for our density
        mNumChars = mMaxLength.toFloat()

        // Registered on super so every tap moves the cursor to the end of the text before the
        // caller's listener, stored by setOnClickListener below, is run.
        super.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                setSelection(text?.length ?: 0)
                if (mClickListener != null) {
                    mClickListener!!.onClick(view)
                }
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        val availableWidth = width - paddingRight - paddingLeft
        val lineEntryWidth: Float
        // A negative mSpace makes the gaps as wide as the lines, splitting the width into 2n-1
        // equal parts. Otherwise, e.g. 600px available with a 48px gap and 6 slots gives (600 -
        // 240) / 6 = 60px per line.
        if (mSpace < 0) {
            lineEntryWidth = availableWidth / (mNumChars * 2 - 1)
        } else {
            lineEntryWidth = (availableWidth - mSpace * (mNumChars - 1)) / mNumChars
        }
        var startRight = paddingLeft
        val lineBottom = height - paddingBottom
        val textWidths = FloatArray(text?.length ?: 0) // get absolute text widths
        paint.getTextWidths(text, 0, textWidths.size, textWidths) // get canvas stretched widths
        var i = 0
        while (i < mNumChars) {
            val startLeft = startRight
            canvas.drawLine(startLeft.toFloat(), lineBottom.toFloat(), startLeft + lineEntryWidth, lineBottom.toFloat(), mLinesPaint!!)
            if (text!!.length > i) { //if we have a character at i, draw
                canvas.drawText(text.toString(), i, i + 1, startLeft + lineEntryWidth / 2 - textWidths[0] / 2, lineBottom - mLineSpacing, paint)
            }
            // Advances by one line plus one gap, truncated to whole pixels at each step.
            startRight += (if (mSpace < 0) 2 * lineEntryWidth else mSpace.toInt() + lineEntryWidth).toInt()
            ++i
        }
    }

    /**
     * Stores the listener instead of registering it, so the cursor listener set in init stays in
     * place.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        mClickListener = l
    }

    override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }
}
