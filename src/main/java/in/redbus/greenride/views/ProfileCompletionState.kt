/*
 * One step of the profile progress strip. It inflates a tick image, a step label and a caption,
 * then switches between a completed look and a pending, numbered look. Callers pass captions that
 * contain a newline so they wrap onto two lines.
 */
package `in`.redbus.greenride.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import `in`.redbus.greenride.R

class ProfileCompletionState @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_rpool_profile_incomplete_state, this, true)
    }

    /**
     * The completed look shows the tick with the step-completed drawable, keeps the step label
     * visible, and sets the caption colour to steel grey.
     */
    fun setActiveWith(text: String) {
        findViewById<ImageView>(R.id.img_one_tick).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.img_one_tick).setBackground(getResources().getDrawable(R.drawable.ic_rpool_step_completed))
        findViewById<AppCompatTextView>(R.id.tv_step).setVisibility(View.VISIBLE)
        findViewById<AppCompatTextView>(R.id.tv_step).setText("1")
        findViewById<AppCompatTextView>(R.id.tv_step_detail).setText(text)
        findViewById<AppCompatTextView>(R.id.tv_step_detail).setTextColor(getResources().getColor(R.color.steel_grey))
    }

    /**
     * The pending look shows the given step number on an orange circle with a grey caption.
     */
    fun setInactiveWith(text: String, step: String) {
        // GONE rather than INVISIBLE, so the hidden tick takes no space in the layout.
        findViewById<ImageView>(R.id.img_one_tick).setVisibility(View.GONE)
        findViewById<AppCompatTextView>(R.id.tv_step).setVisibility(View.VISIBLE)
        findViewById<AppCompatTextView>(R.id.tv_step).setText(step)
        findViewById<AppCompatTextView>(R.id.tv_step).setBackground(getResources().getDrawable(R.drawable.bg_circle_orange))
        findViewById<AppCompatTextView>(R.id.tv_step_detail).setText(text)
        findViewById<AppCompatTextView>(R.id.tv_step_detail).setTextColor(getResources().getColor(R.color.grey_39))
    }
}
