/*
 * Renders one payment screen section as a header, a body of instrument rows and an optional
 * footer, all inside a root view group taken from getRootViewGroup. render calls the header, body
 * and footer hooks in that order, then applies the collapsed layout and the greyed-out alpha.
 * Subclasses must supply renderSectionFooter and may override renderSection or
 * renderSectionHeader. Header, footer and body are found by tags built from sectionId, so a later
 * render reuses the views it made before. A header click toggles expansion and, on expand, sends a
 * scroll action through dispatchAction.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.L
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.common.PaymentV3Utils
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import `in`.redbus.android.util.PicassoUtils
import java.util.HashMap

abstract class BasePaymentSectionComponent<S : PaymentScreenItemState>(
        private val sectionId: Int,
        val container: ViewGroup,
        val dispatchAction: (Action) -> Unit
)
    : BaseViewComponent<S>() {

    /**
     * Holds the instrument components from the latest body render, keyed by each component's tag.
     * renderGenericSection fills it, and removeInstrumentComponents empties it after removing each
     * component's view. Two components with the same tag overwrite each other.
     */
    val instrumentComponentMap: HashMap<Any, CommonInstrumentComponent<PaymentInstrumentState>> = HashMap()


    /**
     * The tag joins sectionId and the container id, e.g. section 3 in a container with id 10 gives
     * "tag3-10". It is created lazily, on first access.
     */
    override val root: ViewGroup by lazyAndroid { getRootViewGroup(container, "tag$sectionId-${container.id}") }

    private val constraintLayoutSectionContainer: ConstraintLayout by bind(R.id.constraintLayout_sectionHeaderContainer)
    private val textViewSectionTitle: TextView by bind(R.id.text_section_title)
    private val textViewSectionDisabledMessage: TextView by bind(R.id.text_section_disable)
    private val imageExpandOrCollapseSection: ImageView by bind(R.id.button_expand_collapse_section)
    private val textViewSectionPgMessage: TextView by bind(R.id.text_section_pg_charges)
    /**
     * Looked up inside the header view rather than through bind. The first access calls
     * getHeaderView with its default layout, which inflates a header if none exists yet.
     */
    private val linearLayoutSectionImageContainer: LinearLayout by lazyAndroid { this.getHeaderView().findViewById<LinearLayout>(R.id.linearLayout_sectionImageContainer) }

    /**
     * Instrument rows are placed here, not directly in root. That lets render and
     * expandOrCollapseSection hide or grey out the body without touching the header.
     */
    val sectionRoot: ViewGroup by lazyAndroid { getRootViewGroup(root, "instrument$sectionId") }

    /**
     * Use this method to get header view for a section,
     * if it already exists, then that view is returned,
     * else created, added to root and returned.
     *
     * @param layoutId The layout resource to inflate.
     * @return The section header view.
     */
    fun getHeaderView(@LayoutRes layoutId: Int = R.layout.item_pi_section_header): View {
        val headerView: View
        // The tag lookup means repeated calls, one per render, return the same header. For
        // sectionId 3 the tag is "header3". layoutId only matters on the first call; later calls
        // return the view inflated first, whatever layout they pass.
        if (root.findViewWithTag<View>("header$sectionId") != null) {
            headerView = root.findViewWithTag("header$sectionId")
        } else {
            // It is inflated without attaching, so the tag is set before addView. The view is
            // appended to the end of root, so the order of the first calls fixes the order of
            // header, body and footer.
            headerView = LayoutInflater.from(root.context).inflate(layoutId, root, false)
            headerView.tag = "header$sectionId"
            root.addView(headerView)
        }
        return headerView
    }

    /**
     * Use this method to get footer view for a section,
     * if it already exists, then that view is returned,
     * else created, added to root and returned.
     *
     * @param layoutId The layout resource to inflate.
     * @return The section footer view.
     */
    fun getFooterView(@LayoutRes layoutId: Int): View {
        val footerView: View
        // The footer has no default layout, so the first call for a section decides which layout
        // it uses.
        if (root.findViewWithTag<View>("footer$sectionId") != null) {
            footerView = root.findViewWithTag("footer$sectionId")
        } else {
            footerView = LayoutInflater.from(root.context).inflate(layoutId, root, false)
            footerView.tag = "footer$sectionId"
            root.addView(footerView)
        }
        return footerView
    }

    /**
     * Only looks the footer up and never creates one. It returns null when the section has no
     * footer, which is why callers use ?.
     */
    private fun getFooterView(): View? {
        return root.findViewWithTag<View>("footer" + this.sectionId)
    }

    override fun render(state: S) {
        renderSectionHeader(state)
        renderSection(state)
        renderSectionFooter(state)
        // An expandable section with more than one instrument is collapsed on every render: body
        // and footer are hidden and the icon strip is shown. This runs after renderSectionFooter,
        // so it overrides whatever visibility the footer set. A section with exactly one
        // instrument keeps its body visible.
        if (state.commonSectionData.isSectionExpandable && state is PaymentScreenItemState.PaymentSectionState<*>) {
            if (state.pIStates.size > 1) {
                this.sectionRoot.gone()
                val footerView = this.getFooterView()
                footerView?.gone()
                this.linearLayoutSectionImageContainer.visible()
            }
        }
        // Both branches set alpha explicitly because the same views are reused across renders.
        // Without the reset to 1f, a section that becomes enabled would stay greyed out.
        if (state.commonSectionData.isSectionDisabled) {
            this.sectionRoot.setAlpha(greyOutAlpha)
            val footerView = this.getFooterView()
            footerView?.setAlpha(greyOutAlpha)
        } else {
            this.sectionRoot.setAlpha(1f)
            val footerView = this.getFooterView()
            footerView?.setAlpha(1f)
        }
    }

    private fun expandOrCollapseSection(state: PaymentScreenItemState.PaymentSectionState<*>) {
        // Which way the toggle goes depends on whether sectionRoot is currently visible, not on
        // anything in state.
        if (this.sectionRoot.visibility == View.VISIBLE) {
            this.sectionRoot.gone()
            val footerView: View? = this.getFooterView()
            footerView?.gone()
            this.linearLayoutSectionImageContainer.visible()
            // The arrow rotates to 0 degrees when collapsed and 180 when expanded. The section
            // message is shown only while the section is collapsed.
            this.imageExpandOrCollapseSection.animate().rotation(0f).start()
            this.textViewSectionDisabledMessage.visible()
        } else {
            this.linearLayoutSectionImageContainer.gone()
            this.sectionRoot.visible()
            val footerView: View? = this.getFooterView()
            footerView?.visible()
            // The scroll target is the instrument count, capped at 4: 3 instruments give 3, and 7
            // give 4.
            val scrollToIndex = if (state.pIStates.size < 5) state.pIStates.size else 4
            dispatchAction(PaymentScreenAction.ScrollToAction(scrollToIndex))
            this.imageExpandOrCollapseSection.animate().rotation(180f).start()
            this.textViewSectionDisabledMessage.gone()
        }
    }

    private fun loadSectionImages(state: PaymentScreenItemState.PaymentSectionState<*>) {
        var instrumentImage: ImageView?
        if (state is PaymentScreenItemState.PaymentSectionState.UpiSectionState) {
            // The strip is cleared first, so repeated renders do not pile up duplicate icons.
            if (linearLayoutSectionImageContainer.childCount > 0) {
                linearLayoutSectionImageContainer.removeAllViews()
            }

            // UPI sections take their icons from the first five instruments' own image URLs.
            // Instruments without a URL are skipped, so fewer than five icons may appear.
            state.paymentInstrumentStates.values.take(5).forEach {
                val instrumentImageUrl = it.commonPaymentInstrumentData.imageUrl
                if (instrumentImageUrl != null) {
                    instrumentImage = PaymentScreenViewProvider.getImageView(root.getContext())
                    PicassoUtils.loadUrl(instrumentImage, instrumentImageUrl, R.drawable.ic_generic_payment)
                    linearLayoutSectionImageContainer.addView(instrumentImage)
                }
            }
        } else {
            linearLayoutSectionImageContainer.removeAllViews()
            // Other sections use the section-level URL list, limited to five. A null list leaves
            // the strip empty.
            val sectionImageUrls = state.commonSectionData.sectionImageUrls
            sectionImageUrls?.take(5)?.forEach {
                instrumentImage = PaymentScreenViewProvider.getImageView(root.getContext())
                PicassoUtils.loadUrl(instrumentImage, it, R.drawable.ic_generic_payment)
                linearLayoutSectionImageContainer.addView(instrumentImage)
            }
        }
    }

    /**
     * Renders the section header view based on the provided state.
     *
     * @param state The state of the section.
     */
    open fun renderSectionHeader(state: S) {
        // For a state that is not a section state, an error is logged and nothing is rendered.
        when (state) {
            is PaymentScreenItemState.PaymentSectionState<*> -> {
                // A single instrument in an overridden section is shown without a header
                if (state.pIStates.size == 1 && state.paymentSectionData.isSectionOverride) {
                    return
                }
                // Makes sure the default header exists before its text and alpha are set.
                val headerView = this.getHeaderView()
                val sectionData = state.paymentSectionData
                textViewSectionTitle.text = sectionData.getName()
                val sectionMessage = sectionData.sectionMessage
                // Only a non-empty message updates the text view, in the dark blue colour when
                // disabled and yellow otherwise. When the message is empty, the view's text and
                // visibility are left as they were.
                if (sectionMessage.isNullOrEmpty().not()) {
                    if (sectionData.isSectionDisabled) {
                        textViewSectionDisabledMessage.setTextColor(ContextCompat.getColor(textViewSectionDisabledMessage.context, R.color.track_blue_dark))
                    } else {
                        textViewSectionDisabledMessage.setTextColor(ContextCompat.getColor(textViewSectionDisabledMessage.context, R.color.wallet_yellow))
                    }
                    textViewSectionDisabledMessage.visible()
                    textViewSectionDisabledMessage.text = sectionData.sectionMessage
                }
                if (sectionData.isSectionDisabled) {
                    headerView.alpha = greyOutAlpha
                } else {
                    headerView.alpha = 1f
                }
                if (sectionData.isSectionExpandable) {
                    loadSectionImages(state)
                    imageExpandOrCollapseSection.visible()
                    // The listener captures this render's state and is replaced on each render, so
                    // the scroll index comes from the latest state.
                    constraintLayoutSectionContainer.setOnClickListener { expandOrCollapseSection(state) }
                } else {
                    imageExpandOrCollapseSection.gone()
                }
                val sectionPgChangeMessage = sectionData.sectionPgChangeMessage

                // The text colour changes only when a colour string is present.
                // getSubTitleTextColor turns that string into a colour resource id.
                if (sectionPgChangeMessage.isNullOrEmpty().not()) {
                    if (sectionData.sectionPgChargeColor.isNullOrEmpty().not()) {
                        val color = PaymentV3Utils.getSubTitleTextColor(sectionData.sectionPgChargeColor)
                        textViewSectionPgMessage.setTextColor(ContextCompat.getColor(textViewSectionPgMessage.context, color))
                    }
                    textViewSectionPgMessage.text = sectionData.sectionPgChangeMessage
                }
            }
            else -> L.e("No payment instruments available to render!")
        }
    }

    /**
     * Renders an instrument component for each visible instrument of the section, except the footer one.
     */
    private fun renderGenericSection(state: S) {
        // Old components are removed first, so re-rendering does not duplicate rows.
        removeInstrumentComponents()
        when (state) {
            is PaymentScreenItemState.PaymentSectionState<*> -> {
                // Only the first visibleInstrumentCount instruments are used, in map order, and
                // the one whose id equals footerId is skipped. Example: with a count of 3 and
                // footerId matching the second instrument, two rows are rendered.
                state.pIStates.values.take(state.paymentSectionData.visibleInstrumentCount).forEach {
                    it as PaymentInstrumentState
                    if (it.paymentInstrumentData.instrumentId != state.commonSectionData.footerId) {
                        val instrumentComponent = CommonInstrumentComponent<PaymentInstrumentState>(
                                it.paymentInstrumentData.instrumentId,
                                sectionRoot,
                                state.commonSectionData.isImageAtLeft,
                                dispatchAction
                        )
                        instrumentComponent.render(it).also { instrumentComponentMap[instrumentComponent.tag] = instrumentComponent }
                        if (state.commonSectionData.isSectionDisabled) {
                            sectionRoot.setAlpha(greyOutAlpha)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * render calls this after the body and before the collapse and alpha logic.
     */
    abstract fun renderSectionFooter(state: S)

    /**
     * The default body is the generic instrument list. Overrides that do not call this leave
     * instrumentComponentMap untouched.
     */
    open fun renderSection(state: S) {
        renderGenericSection(state)
    }

    private fun removeInstrumentComponents() {
        instrumentComponentMap.values.forEach { it.removeComponent() }
        instrumentComponentMap.clear()
    }

    /**
     * Reading viewId or tag creates root if it does not exist yet.
     */
    override val viewId: Int get() {
        return root.id
    }

    override val tag: Any get() {
        return root.tag
    }

    /**
     * Detaches the whole section from the container. instrumentComponentMap is not cleared here.
     */
    override fun removeComponent() {
        container.removeView(root)
    }

    companion object {
        // The section header click, for PaymentClickListener.
        @JvmStatic
        fun handleSectionHeaderClick(section: BasePaymentSectionComponent<*>, state: PaymentScreenItemState, v: View?) {
            // Gives outside callers access to the private toggle. The cast throws
            // ClassCastException for a state that is not a PaymentSectionState.
            section.expandOrCollapseSection(state as PaymentScreenItemState.PaymentSectionState<*>)
        }
    }
}
