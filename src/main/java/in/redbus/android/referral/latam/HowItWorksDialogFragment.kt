/*
 * Shows a titleless "how it works" dialog built from the how_it_works layout, with an explode
 * enter transition. onCreate reads the optional "desc" argument, and onCreateView renders it as
 * HTML into the third-step text view.
 */
package `in`.redbus.android.referral.latam

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.transition.Explode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import `in`.redbus.android.R

class HowItWorksDialogFragment : DialogFragment() {

    private lateinit var mCampaignText: TextView

    private lateinit var mCampaignDescription: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth)
        // Falls back to an empty string both when the key is missing and when the arguments bundle
        // itself is null.
        mCampaignDescription = arguments?.getString("desc", "") ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Window features are requested here, before any content is set, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        dialog.window?.enterTransition = Explode()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.how_it_works, container, false)
        mCampaignText = view.findViewById(R.id.desc_step3)
        // Only a non-empty description replaces the text that the layout defines for this view.
        if (mCampaignDescription.isNotEmpty()) {
            mCampaignText.text = Html.fromHtml(mCampaignDescription)
        }
        return view
    }
}
