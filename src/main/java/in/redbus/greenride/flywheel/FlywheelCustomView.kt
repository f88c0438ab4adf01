/*
 * A custom ConstraintLayout that inflates the flywheel banner and shows a text built from a
 * configured amount. Taps on its details text and close icon are forwarded to a listener that the
 * host sets. The amount is read from the shared MemCache common config at construction, so later
 * config changes do not update the text.
 */
package `in`.redbus.greenride.flywheel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.lorralin.core.utils.data.MemCache
import `in`.redbus.greenride.R

open class FlywheelCustomView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var amount: Int


    init {
        inflate(context, R.layout.flywheel_custom_layout, this)
        // Falls back to 400 when either the common config or its rPoolMessages part is missing, so
        // amount is always set before the text is formatted.
        if (MemCache.getCommonConfig() != null) {

            if (MemCache.getCommonConfig().rPoolMessages != null) {
                amount = MemCache.getCommonConfig().rPoolMessages.flyWheelAmount
                amount = MemCache.getCommonConfig().rPoolMessages.flyWheelAmount
            } else {
                amount = 400
            }
        } else {
            amount = 400
        }


        findViewById<AppCompatTextView>(R.id.ll_flywheel_text).apply {
            text = context.getString(R.string.flywheel_text, amount)
        }
        findViewById<AppCompatTextView>(R.id.ll_flywheel_details).apply {
            // listener is null until setOnClickBtnListener is called, so taps before then do
            // nothing.
            setOnClickListener(object : OnClickListener {
                override fun onClick(view: View) {
                    listener?.onClickNavigate()
                }

            })
        }
        findViewById<ImageView>(R.id.ll_flywheel_img_close).apply {
            setOnClickListener(object : OnClickListener {
                override fun onClick(view: View) {
                    listener?.onCloseView()
                }

            })
        }
    }

    /**
     * Only shows the close icon; nothing in this class hides it again.
     */
    fun setImageCross() {
        findViewById<ImageView>(R.id.ll_flywheel_img_close).apply {
            visibility = View.VISIBLE
        }
    }

    interface OnClickListenerInterface {
        fun onClickNavigate()
        fun onCloseView()
    }

    private var listener: OnClickListenerInterface? = null

    fun setOnClickBtnListener(
        listener: OnClickListenerInterface
    ) {
        this.listener = listener
    }

}
