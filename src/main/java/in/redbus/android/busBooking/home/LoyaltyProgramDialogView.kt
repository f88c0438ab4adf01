/*
 * Builds a borderless dialog from three fragment arguments. onViewCreated reads the terms URL and
 * link title, wires both buttons to onClick, then fetches the banner SVG through SvgLoader. If the
 * load succeeds, the SVG is sized to the screen and passed, with this fragment, to a
 * DispatchRunnable posted on the main looper. A missing detail_url or a failed load dismisses the
 * dialog instead.
 */
package `in`.redbus.android.busBooking.home

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.caverock.androidsvg.SVG
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.bpdpSelection.DispatchRunnable
import `in`.redbus.android.databinding.LoyaltyProgramDialogViewBinding
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.SvgLoader
import `in`.redbus.android.util.Utils

/**
 * Shows the loyalty programme banner (the SVG at the "detail_url" argument) and, under it, a link
 * titled by the "title" argument to the programme's terms page ("constrain_url"). The dialog
 * closes itself when the banner can't be loaded.
 */
class LoyaltyProgramDialogView : DialogFragment(), View.OnClickListener {
    lateinit var binding: LoyaltyProgramDialogViewBinding
    /**
     * Null when constrain_url is missing or blank; the link then only closes the dialog.
     */
    var redirectUrl: String? = null

    override fun onClick(v: View?) {
        if (v?.id == R.id.close_button) {
            dismiss()
        } else if (v?.id == R.id.redirectLink) {
            // The dialog is dismissed after the page opens, and also when there is no URL.
            redirectUrl?.let { Navigator.openWebPage(requireContext(), it) }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoyaltyProgramDialogViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // takeIf turns a blank value such as "  " into null, so no empty page is ever opened.
        redirectUrl = arguments?.getString("constrain_url")?.takeIf { it.isNotBlank() }
        arguments?.getString("title")?.let { binding.redirectLink.text = it }
        binding.closeButton.setOnClickListener(this)
        binding.redirectLink.setOnClickListener(this)
        val detailUrl = arguments?.getString("detail_url")
        // Without detail_url there is nothing to show, so the dialog closes and no load starts.
        if (detailUrl == null) {
            dismiss()
            return
        }
        SvgLoader.parseSvgUrl(detailUrl, object : SvgLoader.Companion.SvgCallback {
            override fun failure() {
                dismiss()
            }

            override fun success(svg: SVG) {
                // As in HomePageSigUpBannerDialog: the banner is the screen width minus 30dp wide
                // and keeps the SVG's aspect ratio.
                val parentWidth: Int = binding.constraintRootLayout.resources.displayMetrics.widthPixels - Utils.dp2px(30.toFloat())
                // Example: a 1080px screen with 30dp equal to 90px gives a width of 990, and an
                // aspect ratio of 2 gives a height of 495.
                val parentHeight: Float = parentWidth / svg.documentAspectRatio
                binding.constraintRootLayout.minimumHeight = parentHeight.toInt()
                binding.constraintRootLayout.minimumWidth = parentWidth
                svg.setDocumentWidth(parentWidth.toFloat())
                svg.setDocumentHeight(parentHeight)
                // Posted through a main-looper Handler, so the runnable runs on the UI thread
                // whatever thread the callback arrived on.
                Handler(Looper.getMainLooper()).post(DispatchRunnable(0x4, this@LoyaltyProgramDialogView, svg))
            }
        })
    }
}
