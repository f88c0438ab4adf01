/*
 * Shows a 0–10 rating sheet and, on submit, opens NPSWebViewActivity with a survey URL that
 * carries the chosen score and the UUID passed through newInstance. onCreate reads the UUID from
 * the arguments and sends the shown event. onViewCreated builds eleven tappable circles into
 * ratingContainer and wires the close and submit buttons. selectedRating stays -1 until a circle
 * is tapped, and the submit button is disabled until then. The close icon, cancelling and
 * submitting each send their own analytics event with the UUID.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.L
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.BottomSheetNpsBinding
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.util.NPSWebViewActivity

class NPSBottomSheet : BaseBottomSheetDialogFragmentVB<BottomSheetNpsBinding>(
        BottomSheetNpsBinding::inflate
) {

    /**
     * Set in onCreate from the "UUID" argument and used by every analytics event and by the survey
     * URL; a missing string value becomes the text "null" through toString().
     */
    private lateinit var UUID : String
    /**
     * -1 means no choice yet; otherwise it holds 0 to 10, read back from the tapped circle's tag.
     */
    private var selectedRating = -1

    override fun getTheme() = R.style.BottomSheetDialogThemeV2

    companion object{
        /**
         * Stores the UUID in the fragment arguments under "UUID", which onCreate reads back, so
         * the value is kept when the fragment is recreated.
         */
        fun newInstance(UUID:String):NPSBottomSheet{
            val bottomSheet= NPSBottomSheet()
            val bundle=Bundle()
            bundle.putString("UUID",UUID)
            bottomSheet.arguments=bundle
            return bottomSheet
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts the submit button disabled and greyed out; the first circle tap enables it.
        changeButtonColor(false)
        // This one LayoutParams object, 80 by 80 pixels with weight 1 and a 3dp right margin, is
        // set on all eleven circles.
        val params = LinearLayout.LayoutParams(
                80,
                80
        )
        params.setMargins(0, 0, 3.toPx(), 0)
        params.weight = 1f
        params.gravity = Gravity.CENTER
        // Children are added in score order, so child index j is score j, and the tag lets the
        // click listener read which score was tapped.
        for (i in 0..10) {
            val textView = TextView(requireActivity())
            textView.tag = i
            textView.text = i.toString()
            textView.setTextColor(ContextCompat.getColor(view.context, R.color.charcoal_grey))
            textView.setSafeTypeface(R.font.montserrat)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textView.gravity = Gravity.CENTER
            textView.layoutParams = params
            textView.setBackgroundResource(R.drawable.circle_white_bg)

            binding.ratingContainer.addView(textView)

            // Recolours all eleven circles on each tap. Scores up to and including the pick get
            // the band colour with white text, and the rest go back to white_three with charcoal
            // text. Example: tapping 8 falls in 7..8, so circles 0 to 8 turn blue_0C398B and
            // circles 9 and 10 reset.
            textView.setOnClickListener { view ->
                changeButtonColor(true)
                selectedRating = view.tag as Int
                for (j in 0..10) {
                    val selectView = binding.ratingContainer.getChildAt(j) as TextView
                    // The cast requires circle_white_bg to inflate as a GradientDrawable.
                    val drawable = selectView.background as GradientDrawable
                    // Bands are 0–6 red, 7–8 blue and 9–10 green; the band is chosen from the
                    // picked score, not from j.
                    if (selectedRating in 0..6) {
                        if (j<=selectedRating) {
                            drawable.setColor(ContextCompat.getColor(view.context,R.color.wallet_trans_red))
                            selectView.setTextColor(ContextCompat.getColor(view.context,R.color.white))
                        }else{
                            drawable.setColor(ContextCompat.getColor(view.context,R.color.white_three))
                            selectView.setTextColor(ContextCompat.getColor(view.context,R.color.charcoal_grey))
                        }
                    }
                    else if (selectedRating in 7..8) {
                        if (j<=selectedRating) {
                            drawable.setColor(ContextCompat.getColor(view.context,R.color.blue_0C398B))
                            selectView.setTextColor(ContextCompat.getColor(view.context,R.color.white))
                        }else{
                            drawable.setColor(ContextCompat.getColor(view.context,R.color.white_three))
                            selectView.setTextColor(ContextCompat.getColor(view.context,R.color.charcoal_grey))
                        }
                    }else if (selectedRating in 9..10) {
                        if (j<=selectedRating) {
                            drawable.setColor(ContextCompat.getColor(view.context,R.color.green_divider))
                            selectView.setTextColor(ContextCompat.getColor(view.context,R.color.white))
                        }else{
                            drawable.setColor(ContextCompat.getColor(view.context,R.color.white_three))
                            selectView.setTextColor(ContextCompat.getColor(view.context,R.color.charcoal_grey))
                        }
                    }
                }
            }
        }
        // The close icon dismisses directly, which does not pass through onCancel, so only this
        // closed event is sent on this path.
        binding.imageViewClose.setOnClickListener {
            dismiss()
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendNPSEvent(UUID, eventName = "nps_Popup_Closed")
        }

        binding.buttonSubmit.setOnClickListener {
            // Matches the disabled button: nothing happens until a score has been chosen.
            if (selectedRating != -1) {
                val intent = Intent(context, NPSWebViewActivity::class.java)
                // For rating 7 the URL is mobWebBaseUrl, then the language cut at the first "-", then
                // "/npsSurvey?src=android&rating=7&uuid=", with UUID added after.
                var url = AppUtils.mobWebBaseUrl + AppUtils.appLanguage.substringBefore("-") +
                        "/npsSurvey?src=android&rating=" + selectedRating +"&uuid="
                intent.putExtra("url", url.toString()+UUID)
                activity?.startActivity(intent)
                L.d("nps_url",url.toString()+UUID)
                // Sends the submitted event with the score, then closes the sheet after the survey
                // activity has been started.
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendNPSEvent(UUID,selectedRating,"nps_Rating_Submitted")
                dismiss()
            }
        }
    }
    /**
     * Runs when the dialog is cancelled, for example by the back key or a tap outside, and sends
     * the same closed event as the close icon.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendNPSEvent(UUID, eventName = "nps_Popup_Closed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shown event is sent only when arguments are present, once for each fragment
        // creation.
        arguments?.let {
            UUID= it.getString("UUID").toString()
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendNPSEvent(UUID, eventName = "nps_Popup_Shown")
        }
    }

    /**
     * Switches the submit button between enabled, with brand colour and white text, and disabled,
     * with a disabled_white fill; the cast requires the button background to be a
     * GradientDrawable.
     */
    private fun changeButtonColor(enable: Boolean) {
        val drawable = binding.buttonSubmit.background as GradientDrawable
        if (enable) {
            binding.buttonSubmit.isEnabled = true
            drawable.setColor(ContextCompat.getColor(binding.buttonSubmit.context, R.color.brand_color))
            binding.buttonSubmit.setTextColor(ContextCompat.getColor(binding.buttonSubmit.context, R.color.white))
        } else {
            binding.buttonSubmit.isEnabled = false
            drawable.setColor(ContextCompat.getColor(binding.buttonSubmit.context, R.color.disabled_white))
            binding.buttonSubmit.setTextColor(ContextCompat.getColor(binding.buttonSubmit.context, R.color.gocars_auto_complete_bg))
        }
    }
}
