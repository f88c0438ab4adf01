/*
 * Shows a bottom sheet built from an overlay payload passed in its arguments: a header, a content
 * section with an optional list or grid of detail rows, an action button and tint colours, each
 * shown or hidden by whether its data is present. onCreate reads the Overlay and base URL, and
 * onViewCreated binds them into the view binding. onClick and onCancel report each tap or close to
 * the listener, passing the overlay's action and tag plus an event string. The listener is a
 * lateinit property read in those callbacks, so setEventListener must run before any tap or
 * cancel. Every colour arrives as a string and goes through Color.parseColor.
 */
package `in`.redbus.android.busBooking.searchv3.view.bottomsheet

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse.Overlay

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragment
import `in`.redbus.android.busBooking.searchv3.view.adapter.SearchOverlayAdapter
import `in`.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment.OverlayBottomSheetActionClickListener
import `in`.redbus.android.databinding.SrpOverlayBottomSheetBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl

class SearchOverlayBottomSheet : BaseBottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Created in onCreateView and cleared in onDestroy; every use unwraps it with !!, so it may
     * only be touched between those two calls.
     */
    private var overlayBinding: SrpOverlayBottomSheetBinding? = null
    /**
     * Left uninitialized when the fragment has no arguments; onViewCreated checks this and
     * dismisses instead of binding.
     */
    private lateinit var overlayData: Overlay
    /**
     * Prefix joined to relative image paths for the header logo, and handed to the adapter for the
     * detail rows.
     */
    private lateinit var baseUrl: String
    lateinit var listener: OverlayBottomSheetActionClickListener

    override fun getLayoutId(): Int {
        return -1
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    // Shows the text (as HTML when isHtml is set), or hides the view when the text is empty.
    fun bindText(view: TextView, text: String?, isHtml: Boolean) {
        if (text.isNullOrEmpty()) {
            view.gone()
            return
        }
        view.visible()
        if (isHtml) {
            view.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            view.text = text
        }
    }

    /**
     * Runs when the dialog is cancelled rather than dismissed in code, so a close is reported here
     * as well as from the close icon.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener.onSearchOverlayClick(overlayData.action, overlayData.tag, "search_overlay_closed")
    }

    /**
     * Both branches send the same action and tag and differ only in the event string; dismiss()
     * does not trigger onCancel, so the close event is sent once.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnFilter -> {
                listener.onSearchOverlayClick(overlayData.action, overlayData.tag, "search_overlay_filter_tapped")
                dismiss()
            }

            R.id.ivClose -> {
                dismiss()
                listener.onSearchOverlayClick(overlayData.action, overlayData.tag, "search_overlay_closed")
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if arguments exist but lack the "overlay" parcelable.
            overlayData = it.getParcelable<Overlay>("overlay")!!
            baseUrl = it.getString("baseUrl").toString()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        overlayBinding = SrpOverlayBottomSheetBinding.inflate(inflater, container, false)
        return overlayBinding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        overlayBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards the no-arguments case, where every later read of overlayData would throw.
        if (!::overlayData.isInitialized) {
            dismiss()
            return
        }
        val header = overlayData.header
        if (header != null) {
            overlayBinding!!.headerContainer.visible()

            // Header texts are plain text, while content texts below are parsed as HTML.
            bindText(overlayBinding!!.tvHeaderTitle, header.title, false)
            bindText(overlayBinding!!.tvHeaderSubTitle, header.subTitle, false)

            // The logo stays in its layout state unless an image path is present.
            header.imgUrl?.let {
                overlayBinding!!.ivLogo.visible()
                overlayBinding!!.ivLogo.loadUrl(baseUrl + header.imgUrl)
            }
            header.style?.let { style ->
                style.bgColor?.let {
                    overlayBinding!!.headerContainer.setBackgroundColor(Color.parseColor(it))
                }
                style.textColor?.let {
                    overlayBinding!!.tvHeaderTitle.setTextColor(Color.parseColor(it))
                    overlayBinding!!.tvHeaderSubTitle.setTextColor(Color.parseColor(it))
                }
            }
        } else {
            overlayBinding!!.headerContainer.gone()
        }

        overlayData.content?.let { content ->
            overlayBinding!!.contentContainer.visible()

            bindText(overlayBinding!!.tvContentTitle, content.title, true)
            bindText(overlayBinding!!.tvContentSubTitle, content.subTitle, true)
            bindText(overlayBinding!!.tvOptText, content.optionalText, true)

            content.style?.let { style ->
                style.bgColor?.let {
                    overlayBinding!!.bottomContainer.setBackgroundColor(Color.parseColor(it))
                }
                style.textColor?.let {
                    overlayBinding!!.tvContentTitle.setTextColor(Color.parseColor(it))
                    overlayBinding!!.tvContentSubTitle.setTextColor(Color.parseColor(it))
                    overlayBinding!!.tvOptText.setTextColor(Color.parseColor(it))
                }
            }
            // The dividers frame the detail list, so with no rows both are hidden.
            if (content.detail.isNullOrEmpty()) {
                overlayBinding!!.rvContentDetail.gone()
                overlayBinding!!.topDivider.gone()
                overlayBinding!!.bottomDivider.gone()
            } else {
                overlayBinding!!.rvContentDetail.visible()
                val adapter = SearchOverlayAdapter(content, baseUrl)
                with(overlayBinding!!.rvContentDetail) {
                    // spanCount is a string: null, empty or "1" gives a single-column list, while
                    // "3" gives a 3-column grid; a non-numeric value makes toInt() throw.
                    this.layoutManager = if (content.spanCount.isNullOrEmpty() || content.spanCount == "1") LinearLayoutManager(requireActivity())
                    else GridLayoutManager(requireActivity(), content.spanCount!!.toInt())
                    // Scrolling is left to the sheet itself rather than this nested list.
                    isNestedScrollingEnabled = false
                    this.adapter = adapter
                }
            }
            // The top divider needs a title or subtitle above it, and the bottom divider needs
            // optional text below it.
            if (content.title.isNullOrEmpty() && content.subTitle.isNullOrEmpty()) {
                overlayBinding!!.topDivider.gone()
            }
            if (content.optionalText.isNullOrEmpty()) {
                overlayBinding!!.bottomDivider.gone()
            }
            if (content.title.isNullOrEmpty() && content.subTitle.isNullOrEmpty() && content.optionalText.isNullOrEmpty()) {
                overlayBinding!!.topDivider.gone()
                overlayBinding!!.bottomDivider.gone()
            }
        } ?: kotlin.run {
            overlayBinding!!.contentContainer.gone()
        }

        val button = overlayData.action
        // Only a null displayText hides the button; an empty string still shows it.
        if (button?.displayText != null) {
            overlayBinding!!.btnFilter.visible()
            overlayBinding!!.btnFilter.text = button.displayText
            button.style?.let { style ->
                style.bgColor?.let { (overlayBinding!!.btnFilter.background as GradientDrawable).setColor(Color.parseColor(it)) }
                style.textColor?.let { overlayBinding!!.btnFilter.setTextColor(Color.parseColor(it)) }
            }
        } else {
            overlayBinding!!.btnFilter.gone()
        }

        // Runs after the visibility rules, so divider colours are set even on dividers already
        // hidden.
        overlayData.tint?.let { tint ->
            tint.assetColor?.let { overlayBinding!!.ivClose.setColorFilter(Color.parseColor(it)) }
            tint.dividerColor?.let {
                overlayBinding!!.topDivider.setBackgroundColor(Color.parseColor(it))
                overlayBinding!!.bottomDivider.setBackgroundColor(Color.parseColor(it))
            }
        }

        // When fullPage is set, the sheet is expanded as soon as it is bound.
        if (overlayData.fullPage)
            expandDialog()

        // Click handling is attached only after binding, so a tap never sees a half-filled sheet.
        overlayBinding!!.btnFilter.setOnClickListener(this)
        overlayBinding!!.ivClose.setOnClickListener(this)
    }

    fun setEventListener(listener: OverlayBottomSheetActionClickListener){
        this.listener = listener
    }

    companion object {
        const val TAG = "SearchOverlayBottomSheet"
    }
}
