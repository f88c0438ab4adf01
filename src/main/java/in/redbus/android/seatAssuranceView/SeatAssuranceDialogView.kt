/*
 * Shows a seat assurance dialog with a close control that dismisses it and a terms link that opens
 * TermAndCondActivity. onCreate sets a no-title dialog style, onCreateDialog drops the title
 * feature and sets the window animation, and onCreateView inflates the layout and sends both
 * clicks to this fragment's onClick.
 */
package `in`.redbus.android.seatAssuranceView

import android.app.Dialog
import android.app.DialogFragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.root.TermAndCondActivity

@StabilityInferred(parameters = 0)
class SeatAssuranceDialogView : DialogFragment(), View.OnClickListener {
    lateinit var closeButton: ImageView
    lateinit var termsAndoCondition: TextView


    override fun onClick(v: View?) {
        // v!! throws if the click view is null, and ids other than close and terms are ignored.
        when (v!!.id) {
            R.id.close -> {
                dismiss()
            }
            R.id.terms -> {
                // The URL comes from App.getAppCountryURLs(4) and the title from the localized
                // terms string, passed as the "URL" and "title" extras.
                val i = Intent(App.getContext(), TermAndCondActivity::class.java)
                i.putExtra("URL", App.getAppCountryURLs(4))
                i.putExtra("title", App.getContext().getString(R.string.terms_and_conds))
                startActivity(i)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // window!! assumes the dialog already has a window, and the animation must be set before
        // the dialog is shown.
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater!!.inflate(R.layout.seat_assurance_dialog_view, container)
        closeButton = view.findViewById<ImageView>(R.id.close)
        termsAndoCondition = view.findViewById(R.id.terms)
        // Both views share one listener, so onClick tells them apart only by view id.
        termsAndoCondition.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        return view
    }

}
