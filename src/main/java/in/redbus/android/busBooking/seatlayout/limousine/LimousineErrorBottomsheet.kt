/*
 * Shows a bottom sheet stating the maximum limousine seat count, created through newInstance,
 * which stores the count under "seats". When the view is created, the count and its plural label
 * go into a formatted message and are coloured there. Okay only dismisses the sheet, while cancel
 * sends a back press to the hosting activity.
 */
package `in`.redbus.android.busBooking.seatlayout.limousine

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.databinding.LimousineBottomsheetBinding

class LimousineErrorBottomsheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: LimousineBottomsheetBinding

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LimousineBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val seatsLabel = arguments?.let {
            App.getContext().resources.getQuantityString(R.plurals.text_seats, it.getInt("seats"))
        }
        // Joins the count and label with a space; the count falls back to 6 only when no arguments
        // Bundle is set.
        val seatsValue = (arguments?.getInt("seats") ?: 6).toString() + " " + seatsLabel

        val spannableText = SpannableString(getString(R.string.limousine_max_text, seatsValue))

        // The span covers the first occurrence of seatsValue in the message, so only the count and
        // label take the colour.
        spannableText.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(
                    resources,
                    R.color.color_AD4E00,
                    null
                )
            ),
            getString(R.string.limousine_max_text, seatsValue).indexOf(seatsValue),
            getString(R.string.limousine_max_text, seatsValue).indexOf(seatsValue) + seatsValue.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.seatsText.text = spannableText
        binding.okayButton.setOnClickListener {
            this@LimousineErrorBottomsheet.dismiss()
        }
        binding.cancelButton.setOnClickListener {
            // Unlike okay, this goes back in the activity instead of only closing the sheet.
            activity?.onBackPressed()
        }
    }

    companion object {
        fun newInstance(seats: Int): LimousineErrorBottomsheet {
            val fragment = LimousineErrorBottomsheet()
            val args = Bundle()
            args.putInt("seats", seats)
            fragment.arguments = args
            return fragment
        }

    }
}
