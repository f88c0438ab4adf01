/*
 * Shows a seat assurance banner in a CardView and lets a host react when the call-to-action text
 * is tapped. The two-argument constructor inflates the layout, binds the child views, wires the
 * click and applies the feature-config text and image. The fields are set only there, so onClick
 * and the setters need that constructor to have run. The host must register a listener through
 * setSeatAssuranceClickListener before any tap.
 */
package `in`.redbus.android.seatAssuranceView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R

@StabilityInferred(parameters = 0)
class SeatAssuranceView : CardView, View.OnClickListener {


    /**
     * If no listener has been set, a tap throws UninitializedPropertyAccessException because the
     * property is lateinit.
     */
    lateinit var listener: SeatAssuranceViewClickListener
    private lateinit var callToActionText: TextView
    private lateinit var seatAssuranceTitle: TextView
    private lateinit var seatAssuranceSubTitle: TextView
    private lateinit var seatAssuranceImage: ImageView
    private lateinit var topBorder: View

    /**
     * This constructor inflates nothing and leaves every lateinit view unset.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // attachToRoot is true, so the layout is added as children of this card, and rootView is
        // the card itself.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_seat_assurance, this, true)
        callToActionText = rootView.findViewById(R.id.call_to_action1)
        seatAssuranceTitle = rootView.findViewById(R.id.text__title)
        seatAssuranceSubTitle = rootView.findViewById(R.id.text_sub_title)
        seatAssuranceImage = rootView.findViewById(R.id.imageView)
        topBorder = rootView.findViewById(R.id.highlighter)
        callToActionText.setOnClickListener(this)
        // When the flag is off, the image and texts keep the values from the layout.
        setTextAndImageBasedOnCountry()
    }

    override fun onClick(v: View?) {
        // Only callToActionText registers this listener, so the clicked view is not checked.
        listener.onDialogOpenClicked()
    }

    interface SeatAssuranceViewClickListener {
        fun onDialogOpenClicked()
    }

    fun setSeatAssuranceClickListener(listener: SeatAssuranceViewClickListener) {
        this.listener = listener
    }

    fun setTextAndImageBasedOnCountry() {
        // The flag is read from MemCache each time this runs, so calling again picks up a changed
        // config.
        val isSeatAssuranceEnabled = MemCache.getFeatureConfig().isSeatAssuranceEnabled
        if (isSeatAssuranceEnabled) {
            seatAssuranceImage.setImageResource(R.drawable.ic_seat_assurance)
            seatAssuranceTitle.setText(R.string.seat_assurance_text)
            seatAssuranceSubTitle.setText(R.string.seat_assurance_subtext)
        }
    }

    fun setVisibilityOfCallToAction(isVisible: Boolean) {
        if (isVisible) {
            callToActionText.visibility = View.VISIBLE
        } else {
            // GONE also frees the layout space, unlike INVISIBLE.
            callToActionText.visibility = View.GONE
        }
    }

    fun setVisibilityOfTopBorder(visibility: Boolean) {
        if (visibility) {
            topBorder.visibility = View.VISIBLE
        } else {
            topBorder.visibility = View.GONE
        }
    }
}
