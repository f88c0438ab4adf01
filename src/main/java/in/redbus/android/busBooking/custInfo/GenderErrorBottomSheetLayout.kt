/*
 * Shows a bottom sheet with a gender-related seat message taken from string resources, along with
 * buttons to change seat or close. onAttach requires the host context to implement
 * BottomSheetListener. onCreateView picks one message layout by checking forcedSeat, then
 * blockFemaleDoubleSeat, then allowLadyNextToMale, and falls back to a common message. Every
 * clickable button gets a GenderBrideTecClickListener tied to this sheet and a numeric code.
 */
package `in`.redbus.android.busBooking.custInfo

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class GenderErrorBottomSheetLayout(
    internal var forcedSeat: String?,
    internal var gender: String,
    internal val allowLadyNextToMale: Boolean,
    internal val blockFemaleDoubleSeat: Boolean
) : BottomSheetDialogFragment() {

    /**
     * Assigned in onAttach; it is internal, so other code in the module can reach it.
     */
    internal var listener: BottomSheetListener? = null
    /**
     * Marks where the bold part of the forced-seat message begins.
     */
    private val separator = ":"
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    internal interface BottomSheetListener {
        fun onSeatChangeClicked(forcedSeat: String?, blockFemaleDoubleSeat: Boolean)
    }

    /**
     * If the host does not implement BottomSheetListener, this rethrows a ClassCastException
     * naming the context, so the sheet cannot run without that listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as BottomSheetListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement BottomSheetListener")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottomscreen_seatchange_gender, container, false)
        val changeSeatText = view.findViewById<TextView>(R.id.changeSeatText)
        val changeSeatCloseButton = view.findViewById<TextView>(R.id.changeSeatCloseButton)
        var changeSeatButton:View = view.findViewById<AppCompatButton>(R.id.changeSeat)

        // The colour text defaults to the female value and switches only when gender exactly
        // equals the male string resource.
        var seatChangeColor = getString(R.string.seat_change_female_color)
        if (gender == getString(R.string.male)) {
            seatChangeColor = getString(R.string.seat_change_male_color)
        }
        if (forcedSeat != null) {
            val text = getString(R.string.seat_selection_change_gender, gender, forcedSeat, seatChangeColor)
            val sb = SpannableStringBuilder(text)
            // Everything from the first ':' in the formatted text to its end is made bold.
            val boldSeatNumberStartIndex = text.indexOf(separator)
            sb.setSpan(StyleSpan(Typeface.BOLD), boldSeatNumberStartIndex, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            changeSeatText.text = sb
            changeSeatCloseButton.visibility = View.GONE //no need to see cancel
        } else if (blockFemaleDoubleSeat) {
            val buspdgenerror_genderErrorText = view.findViewById<TextView>(R.id.genderErrorText)
            buspdgenerror_genderErrorText.text = getString(R.string.seat_change_message_demale_double_seat)
        } else if (allowLadyNextToMale) {
            val messageError= view.findViewById<TextView>(R.id.genderErrorText)
            val changeSeatV2 = view.findViewById<Button>(R.id.changeSeat_v2)
            val okButton = view.findViewById<Button>(R.id.ok_button)
            // This fetches the same view that is already held; it is then hidden in favour of the
            // v2 change button and an OK button.
            changeSeatButton = view.findViewById<AppCompatButton>(R.id.changeSeat)
            changeSeatText.visibility = View.GONE
            messageError.text = getString(R.string.seat_change_message_common_optional)
            changeSeatButton.gone()
            changeSeatV2.visible()
            okButton.visible()
            // Each button passes its own code (0, 1 or 2) so that GenderBrideTecClickListener
            // can tell which one fired.
            okButton.setOnClickListener(GenderBrideTecClickListener(this, 0))
            changeSeatV2.setOnClickListener(GenderBrideTecClickListener(this, 1))
        } else {
            val messageError= view.findViewById<TextView>(R.id.genderErrorText)
            changeSeatText.visibility = View.GONE
            messageError.text = getString(R.string.seat_change_message_common, gender)
        }

        // This runs after every branch. In the allowLadyNextToMale branch the button is hidden, so
        // there changeSeat_v2 carries code 1 instead.
        changeSeatButton.setOnClickListener(GenderBrideTecClickListener(this, 1))
        // The close button always gets code 2, but in the forced-seat branch it is gone, which
        // leaves only code 1 clickable.
        changeSeatCloseButton.setOnClickListener(GenderBrideTecClickListener(this, 2))

        return view
    }

}
