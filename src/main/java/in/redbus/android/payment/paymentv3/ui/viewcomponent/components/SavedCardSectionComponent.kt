/*
 * Renders a payment-screen section that lists saved cards, with a header that can collapse the
 * list into a row of up to five images. render updates the header first, then the card rows, then
 * forces the collapsed state for expandable sections and sets the disabled alpha. Card rows are
 * reused across renders: each row's tag holds its card token, rows whose token has left the list
 * are removed, and new tokens get a freshly inflated row. Row clicks and header toggles reach the
 * screen only through dispatchAction. When the Visa no-OTP flag is on, per-token eligibility data
 * picks one of three subtitle styles for each row.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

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
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardIdentifier
import `in`.redbus.android.payment.paymentv3.common.CardFieldValidator
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentSectionData
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import `in`.redbus.android.util.PicassoUtils
import `in`.redbus.android.utilities.DrawableUtils

/**
 *
 * The SavedCardSectionComponent class is a custom UI component that displays a list of saved cards for payment.
 * It extends the BaseViewComponent class and overrides its render() method to update the UI based on the state of the saved cards list.
 *
 * The render() method renders the header and the list of saved cards. It also checks if Visa no-OTP flow is enabled and updates
 * the UI accordingly.
 *
 * @param sectionId The id of the section.
 * @param container The parent container that holds the section.
 */
class SavedCardSectionComponent(
    sectionId: Int,
    private val container: ViewGroup,
    private val dispatchAction: (Action) -> (Unit)
) : BaseViewComponent<PaymentScreenItemState.SavedCardState>() {

    /**
     * Built on first access by getRootViewGroup from a tag that combines sectionId and the
     * container id, so sectionId 3 in a container with id 7 gives "tag3-7". The tag and viewId
     * overrides below both read from this view.
     */
    override val root: ViewGroup by lazyAndroid {
        getRootViewGroup(container, "tag$sectionId-${container.id}", R.layout.piv3_savedcard_section)
    }

    private val TAG = "SavedCardSC"

    /**
     * These three views are resolved through bind against the section layout. The header click
     * handler, the companion toggle and render all flip the visibility of the image container and
     * the instrument container.
     */
    private val linearLayoutSectionImageContainer: LinearLayout by bind(R.id.linearLayout_sectionImageContainer)
    private val linearLayoutSectionInstrumentContainer: LinearLayout by bind(R.id.llsectionContainer)
    private val linearLayoutSectionHeader: ConstraintLayout by bind(R.id.constraintLayout_sectionHeaderContainer)

    override fun render(state: PaymentScreenItemState.SavedCardState) {

        // The header runs first so the image row is filled before the collapse step below can show
        // it.
        renderHeader(state)
        renderSection(state)
        // This check reads commonSectionData while renderHeader reads commonPaymentSectionData.
        // When it holds, each render shows the section collapsed, even after the user has expanded
        // it.
        if(state.commonSectionData.isSectionExpandable){
            linearLayoutSectionInstrumentContainer.gone()
            linearLayoutSectionImageContainer.visible()
        }
        if(state.commonSectionData.isSectionDisabled){
            // The else branch puts the alpha back to 1f, so a section that is re-rendered after
            // being enabled no longer looks greyed out.
            root.alpha = greyOutAlpha
        } else {
            root.alpha = 1f
        }
    }

    private fun loadSectionImages(commonPaymentSectionData: CommonPaymentSectionData) {
        // Old images are cleared first, so repeated renders replace the row instead of adding more
        // images to it.
        if(linearLayoutSectionImageContainer.childCount > 0){
            linearLayoutSectionImageContainer.removeAllViews()
        }

        // Only the first five URLs are shown, each through Picasso with a generic payment
        // placeholder. A null URL list leaves the row empty.
        commonPaymentSectionData.sectionImageUrls?.take(5)?.forEach {
            val imageView = PaymentScreenViewProvider.getImageView(root.context)
            PicassoUtils.loadUrl(imageView, it, R.drawable.ic_generic_payment)
            linearLayoutSectionImageContainer.addView(imageView)
        }
    }

    private fun renderHeader(state: PaymentScreenItemState.SavedCardState) {
        val commonPaymentSectionData = state.commonPaymentSectionData

        linearLayoutSectionHeader.findViewById<TextView>(R.id.text_section_title).text =
            state.title
        // This greys out only the header, separately from the alpha that render sets on the whole
        // root.
        if(commonPaymentSectionData.isSectionDisabled){
            linearLayoutSectionHeader.alpha = greyOutAlpha
        } else {
            linearLayoutSectionHeader.alpha = 1f
        }
        if (commonPaymentSectionData.isSectionExpandable) {
            loadSectionImages(state.commonPaymentSectionData)
            linearLayoutSectionHeader.findViewById<View>(R.id.button_expand_collapse_section)
                .visible()
            // findViewById matches the header's own id here, so the click listener sits on the
            // whole header. The listener captures the state of this render, and the next render
            // replaces it.
            linearLayoutSectionHeader.findViewById<ConstraintLayout>(R.id.constraintLayout_sectionHeaderContainer)
                .setOnClickListener {
                    // Toggles between the card list and the collapsed image row
                    if (linearLayoutSectionInstrumentContainer.visibility == View.VISIBLE) {
                        linearLayoutSectionInstrumentContainer.gone()
                        linearLayoutSectionImageContainer.visible()
                    }
                    else {
                        linearLayoutSectionInstrumentContainer.visible()
                        linearLayoutSectionImageContainer.gone()
                        // The scroll size is the card count, capped at 3. For example, 2 cards
                        // give 2, and 5 cards give 3.
                        dispatchAction(PaymentScreenAction.ScrollToAction(size = if(state.savedCardList?.size!!< 4) state.savedCardList!!.size else 3))
                    }
                }
        } else {
            linearLayoutSectionHeader.findViewById<View>(R.id.button_expand_collapse_section)
                .gone()
        }
    }

    private fun renderSection(state: PaymentScreenItemState.SavedCardState) {
        // A new identifier is made on each render and is used only to turn each card's brand name
        // into its logo drawable.
        val cardsData = CardIdentifier()
        // When the list is null, nothing is dispatched and the existing rows stay as they are.
        // Otherwise an analytics event with the card count fires on every render.
        state.savedCardList?.let { savedCardList ->
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.savedCardDisplayed(savedCardList.size)

            // Rows of cards that are no longer in the list are removed before the list is rendered.
            val cardTokens: List<Any?> = savedCardList.map { it.cardToken }
            // The loop walks backwards so that removeViewAt(i) does not shift the children still
            // to be checked. Untagged children are never removed. For example, with tokens [A, C]
            // and child tags [A, B, C], index 2 is kept, index 1 is removed and index 0 is kept.
            for (i in linearLayoutSectionInstrumentContainer.childCount - 1 downTo 0) {
                val child = linearLayoutSectionInstrumentContainer.getChildAt(i)
                if (child.tag != null && child.tag !in cardTokens) linearLayoutSectionInstrumentContainer.removeViewAt(i)
            }

            // A row found by its token keeps its place in the container. Only rows for new tokens
            // are appended, at the end.
            savedCardList.forEachIndexed { index, savedCard ->
                var card: View? = linearLayoutSectionInstrumentContainer.findViewWithTag(savedCard.cardToken)

                if (card == null) {
                    // The row is inflated against root so it gets layout params, but it is
                    // attached to the instrument container instead.
                    card = LayoutInflater.from(root.context)
                        .inflate(R.layout.piv3_section_instrument_row, root, false)

                    card.id = View.generateViewId()
                    // The tag lets later renders find this row with findViewWithTag and keep it in
                    // the stale-row pass.
                    card.tag = savedCard.cardToken

                    linearLayoutSectionInstrumentContainer.addView(card)
                }

                // The listener is set again on every render, so it always uses the latest state
                // and index. The selection action is dispatched first, with this token's Visa data
                // (null when the map or its entry is missing), and the bin-offer check follows.
                card.setOnClickListener {
                    dispatchAction(
                        PaymentScreenAction.UserAction.SavedCardClickedAction(
                            showTokenizationNudge = state.showTokenizationNudge,
                            defaultTokenization = state.defaultTokenization,
                            card = savedCard,
                            visaEligibilityCheckData = state.visaEligibilityCheckData?.get(savedCard.cardToken)
                        )
                    )
                    // The stored BIN is used when present. Otherwise the full card number goes
                    // through CardFieldValidator.removeCardNumberSpaces.
                    val cardNum = if (!savedCard.cardBin.isNullOrEmpty())
                        savedCard.cardBin
                    else
                        CardFieldValidator.removeCardNumberSpaces(savedCard.cardNo)
                    dispatchAction(
                        PaymentScreenAction.CheckIsCardEligibleForBinBasedOfferAction(cardNumber = cardNum)
                    )
                    // The analytics position is 1-based, so the first card reports 1.
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents.savedCardSelected(index + 1);
                }

                val constraintLayoutTitleContainer =
                    card.findViewById<ConstraintLayout>(R.id.constraintLayout_title_container)
                val title = card.findViewById<TextView>(R.id.text_title)

                val subTitle = card.findViewById<TextView>(R.id.text_subTitle)
                val start = card.findViewById<ImageView>(R.id.image_logo_start)
                val end = card.findViewById<ImageView>(R.id.image_logo_end)
                // This starts as plain text. The enrolled Visa branch below may replace it with a
                // spannable that carries an icon.
                title.text = savedCard.cardNo
                val brandLogo = cardsData.getCardBrandFromName(savedCard.cardBrand).activeBrandIcon

                // The logo sits on the left or on the right. On the right, its height is 16dp for
                // the Visa logo and 28dp for every other brand.
                if (state.commonPaymentSectionData.isImageAtLeft) {
                    start.visible()
                    start.setImageResource(brandLogo)
                } else {
                    end.visible()
                    if (brandLogo == R.drawable.ic_logo_visa)
                        end.layoutParams.height = 16.toPx()
                    else
                        end.layoutParams.height = 28.toPx()
                    end.setImageResource(brandLogo)
                }
                // Every path that does not reach an eligible branch calls
                // resetViewForWithoutVisaNoOtp. This clears subtitle styling that a reused row may
                // have kept from an earlier render.
                if (MemCache.getFeatureConfig().isVisaNoOtpFlowEnabled) {
                    val visaDataMap = state.visaEligibilityCheckData

                    if (visaDataMap != null) {
                        visaDataMap[savedCard.cardToken]?.let { visaData ->
                            if (visaData.enrolled && visaData.eligibility) {
                                // Three trailing spaces are added, and the span replaces the last
                                // one with the icon. For example, an 8-character number gives an
                                // 11-character string, and the span covers [10, 11).
                                val ssb = SpannableStringBuilder("${savedCard.cardNo}   ")
                                ssb.setSpan(
                                    CenteredImageSpan(
                                        card.context,
                                        R.drawable.ic_single_click_payment
                                    ), savedCard.cardNo.length + 2, savedCard.cardNo.length + 3,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                title.text = ssb

                                // The cast requires the row layout's root to be a
                                // ConstraintLayout. Connecting to id 0 pins the subtitle's start
                                // to the parent's start.
                                val cl = card as ConstraintLayout
                                val cs = ConstraintSet()
                                cs.clone(cl)

                                cs.connect(subTitle.id, ConstraintSet.START, 0, ConstraintSet.START)
                                cs.applyTo(cl)

                                // The span covers [0, 1), which turns the first leading space into
                                // the check icon and leaves the second as a gap before the text.
                                val ssb2 =
                                    SpannableStringBuilder("  ${cl.context.getString(R.string.visa_single_click_enrolled)}")
                                ssb2.setSpan(
                                    CenteredImageSpan(
                                        cl.context,
                                        R.drawable.ic_check_circle_outline_green_24px
                                    ), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                subTitle.setSafeTypeface(R.font.montserrat)
                                subTitle.setTextColor(
                                    ContextCompat.getColor(
                                        cl.context,
                                        R.color.charcoal_grey
                                    )
                                )
                                subTitle.text = ssb2
                                subTitle.setPadding(4.toPx(), 4.toPx(), 4.toPx(), 4.toPx())
                                subTitle.background = DrawableUtils.getRectangleDrawable(
                                    cl.context,
                                    R.color.duck_egg_blue, 4.toPx()
                                )
                                subTitle.visible()
                            } else if (!visaData.enrolled && visaData.eligibility) {
                                subTitle.text =
                                    card.context.getString(R.string.visa_single_click_eligible)
                                subTitle.setSafeTypeface(R.font.montserrat_bold)
                                subTitle.setTextColor(
                                    ContextCompat.getColor(
                                        card.context,
                                        R.color.greenish_teal
                                    )
                                )

                                // Padding and background are cleared because the enrolled branch
                                // may have set them on this same reused row.
                                subTitle.setPadding(0, 0, 0, 0)
                                subTitle.background = null

                                val cl = card as ConstraintLayout
                                val cs = ConstraintSet()
                                cs.clone(cl)

                                // The subtitle's start goes back to the title container, undoing
                                // the parent-start connection that the enrolled branch makes.
                                cs.connect(
                                    subTitle.id,
                                    ConstraintSet.START,
                                    constraintLayoutTitleContainer.id,
                                    ConstraintSet.START
                                )
                                cs.applyTo(cl)
                                subTitle.visible()
                            } else {
                                // This case covers a card that is not eligible. The elvis below
                                // covers a token that has no entry in the map.
                                resetViewForWithoutVisaNoOtp(card)
                            }
                        } ?: resetViewForWithoutVisaNoOtp(card)
                    } else {
                        resetViewForWithoutVisaNoOtp(card)
                    }
                } else {
                    resetViewForWithoutVisaNoOtp(card)
                }
            }
        }
    }

    override val tag: Any get() = root.tag

    override val viewId: Int get() = root.id

    override fun removeComponent() {
        // Only the root is detached from the container. The component itself holds no other state.
        container.removeView(root)
    }

    /**
     * Undoes every property that the two Visa branches change (typeface, color, padding,
     * background and the subtitle's start constraint), then hides the subtitle. The color set here
     * is payment_green, not either Visa color.
     */
    private fun resetViewForWithoutVisaNoOtp(card: View) {
        val constraintLayoutTitleContainer =
            card.findViewById<ConstraintLayout>(R.id.constraintLayout_title_container)
        val subTitle = card.findViewById<TextView>(R.id.text_subTitle)
        subTitle.setSafeTypeface(R.font.montserrat)
        subTitle.setTextColor(
            ContextCompat.getColor(
                card.context,
                R.color.payment_green
            )
        )
        subTitle.setPadding(0, 0, 0, 0)
        subTitle.background = null
        val cl = card as ConstraintLayout
        val cs = ConstraintSet()
        cs.clone(cl)
        cs.connect(
            subTitle.id,
            ConstraintSet.START,
            constraintLayoutTitleContainer.id,
            ConstraintSet.START
        )
        cs.applyTo(cl)
        subTitle.gone()
    }

    companion object {
        // The header toggle click of an expandable section, for PaymentClickListener.
        @JvmStatic
        fun onSavedCardClicked(component: SavedCardSectionComponent, state: PaymentScreenItemState.SavedCardState, v: View?) {
            // Running inside the class gives access to the private containers and dispatchAction.
            // The toggle and scroll cap match the header listener, but use the state passed in by
            // the caller.
            with(component) {
                if (linearLayoutSectionInstrumentContainer.visibility == View.VISIBLE) {
                    linearLayoutSectionInstrumentContainer.gone()
                    linearLayoutSectionImageContainer.visible()
                }
                else {
                    linearLayoutSectionInstrumentContainer.visible()
                    linearLayoutSectionImageContainer.gone()
                    dispatchAction(PaymentScreenAction.ScrollToAction(size = if(state.savedCardList?.size!!< 4) state.savedCardList!!.size else 3))
                }
            }
        }
    }
}
