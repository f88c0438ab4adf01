/*
 * Renders a payment screen section of preferred instruments, in which generic payment instruments
 * and saved cards share one row layout inside an inflated section view. render draws the header,
 * then the rows, and then collapses expandable sections to an image strip and dims disabled ones.
 * Each row is looked up by a tag (instrument id or card token) before a new one is inflated, so
 * later renders update a row that is already present instead of adding a second copy. Row and
 * header clicks send analytics events and dispatch actions through dispatchAction. Saved card rows
 * also change their subtitle text, style and constraints from Visa eligibility data when the
 * feature flag allows it.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import `in`.redbus.android.payment.paymentv3.common.healthCheckColorCode
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.common.uicomponents.CenteredImageSpan
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse.SavedCards
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse.SavedCards.SavedCard
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardIdentifier
import `in`.redbus.android.payment.paymentv3.common.CardFieldValidator
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentSectionData
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState.WalletState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState.PreferredInstrumentState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.CheckIsCardEligibleForBinBasedOfferAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.ScrollToAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.UserAction.PaymentInstrumentSelectedAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.UserAction.SavedCardClickedAction
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheckData
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import `in`.redbus.android.util.PicassoUtils
import `in`.redbus.android.utilities.DrawableUtils

/**
 * sectionId is used only to build root's tag. container hosts root, and removeComponent detaches
 * root from it again.
 */
class PreferredInstrumentSectionComponent(
    sectionId: Int,
    private val container: ViewGroup,
    private val dispatchAction: (Action) -> Unit
) : BaseViewComponent<PreferredInstrumentState>() {
    /**
     * Event type codes read by sendPreferredInstrumentEvent. Any other value sends nothing.
     */
    private val EVENT_DISPLAY = 1
    private val EVENT_SELECT = 2
    private val linearLayoutSectionImageContainer by bind<LinearLayout>(R.id.linearLayout_sectionImageContainer)
    private val linearLayoutSectionInstrumentContainer by bind<LinearLayout>(R.id.llsectionContainer)
    private val linearLayoutSectionHeader by bind<ConstraintLayout>(R.id.constraintLayout_sectionHeaderContainer)


    /**
     * Created lazily. The tag joins sectionId and the container id; for example, sectionId 7 and
     * container id 42 give "tag7-42". The tag and viewId getters below read root, so calling them
     * forces its creation.
     */
    override val root: ViewGroup by lazyAndroid { getRootViewGroup(container,  "tag$sectionId-${container.id}", R.layout.piv3_savedcard_section) }

    override val tag: Any
        get() = root.tag
    override val viewId: Int
        get() = root.id

    private val TAG = "PreferredInstrumentSC"

    /**
     * The order matters. The header and rows are drawn first, and an expandable section is then
     * forced back to the collapsed image strip. As a result, each render call collapses a section
     * the user had expanded.
     */
    override fun render(state: PreferredInstrumentState) {
        renderHeader(state)
        renderSection(state)
        if (state.commonSectionData.isSectionExpandable) {
            linearLayoutSectionInstrumentContainer.gone()
            linearLayoutSectionImageContainer.visible()
        }
        root.alpha = if (state.commonSectionData.isSectionDisabled) greyOutAlpha else 1f
    }

    /**
     * Clears the strip first so that repeated renders do not stack images. It then adds at most
     * five: eight URLs give five images, and a null list leaves the strip empty.
     */
    private fun loadSectionImages(state: CommonPaymentSectionData) {
        if (linearLayoutSectionImageContainer.childCount > 0) {
            linearLayoutSectionImageContainer.removeAllViews()
        }
        state.sectionImageUrls?.take(5)?.forEach {
            val imageView =
                PaymentScreenViewProvider.getImageView(root.context)
            PicassoUtils.loadUrl(imageView, it, R.drawable.ic_generic_payment)
            linearLayoutSectionImageContainer.addView(imageView)
        }
    }

    private fun renderHeader(state: PreferredInstrumentState) {
        val sectionData = state.commonPaymentSectionData
        // The title is always coloured greenish_teal. Disabled state is shown only through the
        // header alpha set below.
        linearLayoutSectionHeader.findViewById<TextView>(R.id.text_section_title).apply {
            text = sectionData.getName()
            setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.greenish_teal
                )
            )
        }

        linearLayoutSectionHeader.alpha = if (sectionData.isSectionDisabled) greyOutAlpha else 1f

        if (sectionData.isSectionExpandable) {
            loadSectionImages(state.commonPaymentSectionData)
            val expandCollapseToggle: View =
                linearLayoutSectionHeader.findViewById(R.id.button_expand_collapse_section)
            expandCollapseToggle.visible()
            // Looking up the header's own id on the header returns the header itself, so the whole
            // header becomes the toggle. The listener is replaced on every render, so it captures
            // the latest state.
            linearLayoutSectionHeader.findViewById<ConstraintLayout>(R.id.constraintLayout_sectionHeaderContainer)
                .setOnClickListener { toggleInstrumentContainer(state) }
        } else {
            linearLayoutSectionHeader.findViewById<View>(R.id.button_expand_collapse_section).gone()
        }
    }

    // Switches between the instrument rows and the collapsed image strip; on expand, scrolls to show up to 3 rows
    private fun toggleInstrumentContainer(state: PreferredInstrumentState) {
        if (linearLayoutSectionInstrumentContainer.visibility == View.VISIBLE) {
            linearLayoutSectionInstrumentContainer.gone()
            linearLayoutSectionImageContainer.visible()
        } else {
            linearLayoutSectionInstrumentContainer.visible()
            linearLayoutSectionImageContainer.gone()
            // Expanding while preferredInstrument is null throws NullPointerException here. The
            // scroll target is capped at 3: 2 rows scroll to 2, and 5 rows scroll to 3.
            val count = state.preferredInstrument?.size!!
            val scrollTo = if (count < 3) state.preferredInstrument!!.size else 3
            dispatchAction.invoke(ScrollToAction(scrollTo))
        }
    }

    private fun renderInstrumentData(
        state: PreferredInstrumentState,
        instrument: CommonPaymentInstrumentData,
        walletStatus: WalletState.WalletStatus?,
        visaEligibilityCheckData: Any?
    ) {
        // A new row is inflated with root as parent only for its layout params, then tagged with
        // instrumentId and attached to the instrument container. Later renders find it by that
        // tag.
        val cardRowView: View = linearLayoutSectionInstrumentContainer.findViewWithTag<ViewGroup>(instrument.instrumentId)
            ?: LayoutInflater.from(root.context)
                .inflate(R.layout.piv3_section_instrument_row, root, false)
                .also {
                    it.tag = instrument.instrumentId
                    linearLayoutSectionInstrumentContainer.addView(it)
                }

        // Clears any earlier listener before attaching one that captures this render's instrument.
        cardRowView.setOnClickListener(null)
        cardRowView.setOnClickListener { selectInstrument(instrument) }

        val title: TextView = cardRowView.findViewById(R.id.text_title)
        val subtitle: TextView = cardRowView.findViewById(R.id.text_subTitle)

        title.text = instrument.name

        // The subtitle is shown only for a non-empty message. Otherwise its visibility and text
        // are left as they were, including those on a reused row.
        if (instrument.message.isNullOrEmpty().not()) {
            subtitle.visible()
            subtitle.text = instrument.message
            subtitle.setTextColor(ContextCompat.getColor(cardRowView.context, instrument.healthCheckColorCode))
        }

        // The health check analytics event fires on every render for each instrument whose
        // healthCheck is non-empty, not only on first display.
        if (instrument.healthCheck.isNullOrEmpty().not()) {
            RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.healthCheckEvent(instrument.name , instrument.healthCheck, true)
        }

        // Only instruments whose sectionId is 48 show the section name label. An empty
        // sectionDisplayName keeps whatever text the label already holds.
        if(instrument.sectionId == 48){
            cardRowView.findViewById<TextView>(R.id.text_section_name).visible()
            if (instrument.sectionDisplayName.isNotEmpty()) {
                cardRowView.findViewById<TextView>(R.id.text_section_name).text = instrument.sectionDisplayName
            }
        }
        // isImageAtLeft picks the logo slot to show and load. The other slot's visibility is not
        // changed here.
        if (state.commonPaymentSectionData.isImageAtLeft) {
            cardRowView.findViewById<ImageView>(R.id.image_logo_start).visible()
            val imageView: ImageView = cardRowView.findViewById(R.id.image_logo_start)
            PicassoUtils.loadUrl(imageView, instrument.imageUrl, R.drawable.ic_generic_payment)

        } else {
            cardRowView.findViewById<ImageView>(R.id.image_logo_end).visible()
            val imageView: ImageView = cardRowView.findViewById(R.id.image_logo_end)
            PicassoUtils.loadUrl(imageView, instrument.imageUrl, R.drawable.ic_generic_payment)
        }
        // Only rows that come with a wallet status get the wallet CTA, subtitle and icons.
        walletStatus?.let {
            renderWalletData(cardRowView, instrument, walletStatus)
        }
    }

    /**
     * Reports the selection under section 81. It also marks the shared instrument object as
     * preferred before dispatching, so whatever handles the action sees the flag set.
     */
    private fun selectInstrument(instrument: CommonPaymentInstrumentData) {
        sendPreferredInstrumentEvent(EVENT_SELECT, instrument.name, 81)
        instrument.isPreferredInstrument = true
        dispatchAction(PaymentInstrumentSelectedAction(instrument))
    }

    private fun renderSavedCardData(
        state: PreferredInstrumentState,
        card: SavedCards.SavedCard,
        visaEligibilityCheckData: VisaEligibilityCheckData?
    ) {
        val identifier = CardIdentifier()
        // Saved card rows are keyed by card token. New rows get a generated id, so they have a
        // real view id.
        val cardRowView = linearLayoutSectionInstrumentContainer.findViewWithTag<View>(card.cardToken)
            ?: LayoutInflater.from(root.context)
                .inflate(R.layout.piv3_section_instrument_row, root, false).also {
                    it.id = View.generateViewId()
                    it.tag = card.cardToken
                    linearLayoutSectionInstrumentContainer.addView(it)
                }

        cardRowView.setOnClickListener {
            selectSavedCard(state, card, visaEligibilityCheckData)
        }

        val title: TextView = cardRowView.findViewById(R.id.text_title)
        val subtitle: TextView = cardRowView.findViewById(R.id.text_subTitle)
        val imageCardBrand: ImageView = cardRowView.findViewById(R.id.image_logo_end)

        title.text = card.cardNo
        // The brand icon comes from matching cardBrand by name through CardIdentifier.
        val iconId = identifier.getCardBrandFromName(card.cardBrand).activeBrandIcon

        if (state.commonPaymentSectionData.isImageAtLeft) {
            cardRowView.findViewById<View>(R.id.image_logo_start).visible()
            cardRowView.findViewById<ImageView>(R.id.image_logo_start).setImageResource(iconId)
        } else {
            imageCardBrand.visible()
            // The Visa logo is sized to 16dp tall and every other brand to 28dp. The size is set
            // before the image is assigned.
            if (iconId == R.drawable.ic_logo_visa) {
                imageCardBrand.layoutParams.height = 16.toPx()
            } else {
                imageCardBrand.layoutParams.height = 28.toPx()
            }
            imageCardBrand.setImageResource(iconId)
        }

        // Three outcomes. Enrolled and eligible cards get the single-click icon and an enrolled
        // badge. Eligible but not enrolled cards get a bold teal hint. Any other case, including
        // missing data or the flag being off, resets the subtitle to its plain hidden form.
        if (MemCache.getFeatureConfig().isVisaNoOtpFlowEnabled) {
            run {
                if (visaEligibilityCheckData != null) {
                    if (visaEligibilityCheckData.enrolled && visaEligibilityCheckData.eligibility) {
                        // Three spaces are appended, and the span covers only the third one, so
                        // the icon sits two spaces after the number. For example, a 9-character
                        // number puts the icon at index 11.
                        val cardNo = SpannableStringBuilder(card.cardNo + "   ")
                        cardNo.setSpan(
                            CenteredImageSpan(
                                cardRowView.context,
                                R.drawable.ic_single_click_payment
                            ),
                            card.cardNo.length + 2,
                            card.cardNo.length + 3,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        title.text = cardNo

                        //subtitle
                        val h = cardRowView as ConstraintLayout
                        val set = ConstraintSet()
                        set.clone(h)
                        // The value 0 is ConstraintSet.PARENT_ID, so the badge is anchored to the
                        // row's start rather than to the title.
                        set.connect(subtitle.id, ConstraintSet.START, 0, ConstraintSet.START)
                        set.applyTo(h)

                        // The two leading spaces leave room for the check icon, which replaces the
                        // character at index 0, and one space before the text.
                        val messageText =
                            SpannableStringBuilder(
                                "  " + h.context
                                    .getString(R.string.visa_single_click_enrolled)
                            )
                        messageText.setSpan(
                            CenteredImageSpan(
                                h.context,
                                R.drawable.ic_check_circle_outline_green_24px
                            ),
                            0,
                            1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        subtitle.setSafeTypeface(
                            R.font.montserrat
                        )
                        subtitle.setTextColor(
                            ContextCompat.getColor(
                                h.context,
                                R.color.charcoal_grey
                            )
                        )
                        subtitle.text = messageText
                        subtitle.setPadding(4.toPx(), 4.toPx(), 4.toPx(), 4.toPx())
                        subtitle.background = DrawableUtils.getRectangleDrawable(
                            h.context,
                            R.color.duck_egg_blue,
                            4.toPx(),
                        )
                        subtitle.visible()
                    } else if (!visaEligibilityCheckData.enrolled && visaEligibilityCheckData.eligibility) {
                        subtitle.text= cardRowView.context.getString(R.string.visa_single_click_eligible)
                        subtitle.setSafeTypeface(
                            R.font.montserrat_bold
                        )
                        subtitle.setTextColor(ContextCompat.getColor(cardRowView.getContext(), R.color.greenish_teal))
                        subtitle.setPadding(0, 0, 0, 0)
                        subtitle.background = null

                        val h = cardRowView as ConstraintLayout
                        val set = ConstraintSet()
                        set.clone(h)
                        set.connect(subtitle.id, ConstraintSet.START, title.id, ConstraintSet.START)
                        set.applyTo(h)

                        subtitle.visible()
                    } else {
                        resetViewForWithoutVisaNoOtp(cardRowView)
                    }
                } else {
                    resetViewForWithoutVisaNoOtp(cardRowView)
                }
            }
        } else {
            resetViewForWithoutVisaNoOtp(cardRowView)
        }
    }


    /**
     * The tokenization flags from state and the eligibility data travel with the click action. The
     * BIN offer check is dispatched second, after that action.
     */
    private fun selectSavedCard(
        state: PreferredInstrumentState,
        card: SavedCard,
        visaEligibilityCheckData: VisaEligibilityCheckData?
    ) {
        sendPreferredInstrumentEvent(EVENT_SELECT, "SavedCard" , 77)
        dispatchAction(
            SavedCardClickedAction(
                state.showTokenizationNudge,
                state.defaultTokenization,
                card,
                true,
                visaEligibilityCheckData
            )
        )
        // Uses cardBin when it is present. When cardBin is null or empty, the card number with its
        // spaces removed is used as the BIN value.
        val binValue = if (card.cardBin.isNullOrEmpty()) {
            CardFieldValidator.removeCardNumberSpaces(card.cardNo)
        } else {
            card.cardBin
        }
        dispatchAction(CheckIsCardEligibleForBinBasedOfferAction(binValue))
    }

    /**
     * Each list entry is destructured in order as type, data, eligibility data and wallet status.
     * Type 100 is treated as a generic instrument, and any other type as a saved card. If data
     * does not match the expected class, the cast throws ClassCastException.
     */
    private fun renderSection(state: PreferredInstrumentState) {
        val instrumentNames = StringBuilder()
        state.preferredInstrument?.let { instrumentList ->
            instrumentList.forEach { (type, data, visaEligibilityCheckData, walletStatus) ->
                if (type == 100) {
                    val instrument = data as CommonPaymentInstrumentData
                    renderInstrumentData(state, instrument, walletStatus, visaEligibilityCheckData)
                    // Names are joined with a trailing separator. For example, one instrument "A"
                    // and one card give "A, SavedCard, ".
                    instrumentNames.append(instrument.name).append(", ")
                }else{
                    val card = data as SavedCard
                    renderSavedCardData(state, card, visaEligibilityCheckData as? VisaEligibilityCheckData)
                    instrumentNames.append("SavedCard").append(", ")
                }
            }
        }
        // A null list hides the header and sends no display event. An empty list still shows the
        // header and sends a display event with an empty name string.
        if (state.preferredInstrument == null) {
            linearLayoutSectionHeader.gone()
        } else {
            linearLayoutSectionHeader.visible()
            sendPreferredInstrumentEvent(
                EVENT_DISPLAY, instrumentNames.toString()
            )
        }
    }

    /**
     * Passes the row's CTA, subtitle, arrow and linked icon views to
     * WalletPaymentSectionComponent.renderWalletData, which owns the wallet rendering.
     */
    private fun renderWalletData(
        it: View,
        commonPaymentInstrumentData: CommonPaymentInstrumentData,
        walletStatus: WalletState.WalletStatus
    ) {
        WalletPaymentSectionComponent.renderWalletData(
            commonPaymentInstrumentData,
            walletStatus,
            it.findViewById<TextView>(R.id.text_piv_cta),
            it.findViewById<TextView>(R.id.text_subTitle),
            it.findViewById<ImageView>(R.id.image_expand_arrow),
            linkedImageIcon = it.findViewById<ImageView>(R.id.linked_image_icon),
            dispatchAction = dispatchAction
        )
    }

    /**
     * sectionId defaults to -1, which is what display events send. Selection events pass an
     * explicit section number.
     */
    private fun sendPreferredInstrumentEvent(type: Int, instrumentName: String , sectionId: Int = -1) {
        if (type == EVENT_DISPLAY) {
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.preferredOptionDisplayed(instrumentName)
        } else if (type == EVENT_SELECT) {
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.selectedInstrumentEvent(sectionId , instrumentName)
        }
    }

    /**
     * Removes only root from container. Bound views and listeners are not cleared here.
     */
    override fun removeComponent() {
        container.removeView(root)
    }

    companion object {

        // The header toggle click, for PaymentClickListener.
        @JvmStatic
        fun onHeaderToggled(component: PreferredInstrumentSectionComponent, state: PreferredInstrumentState, v: View?) {
            component.toggleInstrumentContainer(state)
        }

        // The instrument row click, for PaymentClickListener.
        @JvmStatic
        fun onInstrumentSelected(component: PreferredInstrumentSectionComponent, instrument: CommonPaymentInstrumentData, v: View?) {
            component.selectInstrument(instrument)
        }

        /**
         * Returns the subtitle to its plain state: regular font, payment_green colour, no padding
         * or background, start aligned with the title, and hidden. This clears anything the Visa
         * branches applied to a reused row. Like those branches, it requires the row's root to be
         * a ConstraintLayout.
         */
        private fun resetViewForWithoutVisaNoOtp(cardRowView: View) {
            val tvSubtitle = cardRowView.findViewById<TextView>(R.id.text_subTitle)

            tvSubtitle.setSafeTypeface(
                R.font.montserrat
            )
            tvSubtitle.setTextColor(
                ContextCompat.getColor(
                   cardRowView.context,
                    R.color.payment_green
                )
            )
            tvSubtitle.setPadding(0, 0, 0, 0)
            tvSubtitle.background = null
            val h = cardRowView as ConstraintLayout
            val set = ConstraintSet()
            set.clone(h)
            set.connect(
                tvSubtitle.id,
                ConstraintSet.START,
                cardRowView.findViewById<TextView>(R.id.text_title).id,
                ConstraintSet.START
            )
            set.applyTo(h)
            tvSubtitle.gone()
        }
    }
}
