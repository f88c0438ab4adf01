/*
 * Shows a sign-up banner dialog whose image is an SVG loaded from a configured URL. Once the view
 * exists, the dialog dismisses itself if no URL is configured or the SVG fails to load. When
 * loading succeeds, it sizes the layout to the screen width minus 30dp at the SVG's aspect ratio,
 * then posts a DispatchRunnable carrying the SVG to the main looper. Tapping the banner logs an
 * analytics event and opens sign-up, and tapping close dismisses the dialog. The binding exists
 * only between onCreateView and onDestroyView.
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
import com.lorralin.core.utils.data.MemCache.getURLConfig
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.bpdpSelection.DispatchRunnable
import `in`.redbus.android.databinding.LoyaltyProgramDialogViewBinding
import `in`.redbus.android.util.SvgLoader
import `in`.redbus.android.util.Utils

class HomePageSigUpBannerDialog : DialogFragment(), View.OnClickListener {
	/**
	 * This is null outside the view lifecycle, so the asynchronous load callback checks it before
	 * use.
	 */
	internal var binding: LoyaltyProgramDialogViewBinding? = null

	override fun onClick(v: View?) {
		if (v?.id == R.id.close_button) {
			dismiss()
		} else if (v?.id == R.id.banner_image) {
			RBAnalyticsEventDispatcher.getInstance().deferredDeeplinkingEvents.signUpBannerBannerClick()
			val registeruserintent = Utils.getSignUpScreenIntent(activity)
			startActivity(registeruserintent)
			// Replaces the default transition into the sign-up screen with a slide in from the
			// right.
			activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
			dialog?.dismiss()
		}
	}

	// The close button and the banner image are the two views onClick handles.
	internal fun setClickListener() {
		binding!!.closeButton.setOnClickListener(this)
		binding!!.bannerImage.setOnClickListener(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
		val window = dialog.window
		window!!.attributes.windowAnimations = R.style.DialogAnimation
		return dialog
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = LoyaltyProgramDialogViewBinding.inflate(inflater, container, false)
		return binding!!.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The redirect link is hidden in every case, before the URL is checked.
		binding!!.redirectLink.visibility = View.GONE
		if (getURLConfig().getHomePageSignUpBannerURL() != null) {
			val URL = getURLConfig().getHomePageSignUpBannerURL()
			SvgLoader.parseSvgUrl(URL, object :
				SvgLoader.Companion.SvgCallback {
				override fun failure() {
					dismiss()
				}

				override fun success(svg: SVG) {
					if (binding == null) return
					// Example: on a 1080px-wide screen where 30dp is 90px, the width is 990; an
					// SVG aspect ratio of 2 then gives a height of 495.
					val parentWidth: Int = binding!!.constraintRootLayout.getResources().getDisplayMetrics().widthPixels - Utils.dp2px(30.toFloat())
					val parentHeight: Float = parentWidth / svg.getDocumentAspectRatio()
					binding!!.constraintRootLayout.minimumHeight = parentHeight.toInt()
					binding!!.constraintRootLayout.minimumWidth = parentWidth
					svg.setDocumentWidth(parentWidth.toFloat())
					svg.setDocumentHeight(parentHeight)
					Handler(Looper.getMainLooper()).post(DispatchRunnable(0x3, this@HomePageSigUpBannerDialog, svg))
				}
			})
		} else {
			dismiss()
		}
	}
}
