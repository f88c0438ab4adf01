/*
 * Fills a ticket card for a cancelled or modified booking from a
 * VelreNiaModifiedCancelledItemState and forwards taps as VelreNiaAction values through
 * dispatchAction. bind() first sets the shared parts: title, date, refund amount, header colour
 * and icon, and the message text. It then shows either the default content layout or the
 * quick-refund layout, depending on whether quickRefundState is present. The claim-link block runs
 * last, so its button text, listener and visibility replace whatever the earlier steps set.
 * unbind() stops the animation and removes both click listeners.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible

class VelreNiaModifiedCancelledItemModel(
    view: View
) : BaseItemModel<VelreNiaItemState.VelreNiaModifiedCancelledItemState>(view) {

    private val constrainLayoutCancelledItemContentDefault: ConstraintLayout by bind(R.id.constrainLayout_cancelled_item_content_default)
    private val constrainLayoutCancelledItemContentQuick: ConstraintLayout by bind(R.id.constrainLayout_cancelled_item_content_quick)
    private val constrainLayoutHeaderCancelled: ConstraintLayout by bind(R.id.constrainLayout_header_cancelled)
    private val imageTicketCancelled: ImageView by bind(R.id.image_ticket_cancelled)
    private val textDate: TextView by bind(R.id.text_date)
    private val textTitle: TextView by bind(R.id.text_title)
    private val textMessage: TextView by bind(R.id.text_message)
    private val labelRefundAmount: TextView by bind(R.id.label_refund_amount)
    private val textRefundAmount: TextView by bind(R.id.text_refund_amount)
    private val refundARN: TextView by bind(R.id.text_arn)
    private val buttonViewRefundStatus : AppCompatButton by bind(R.id.button_view_refund_status)
    private val lottieCancel : LottieAnimationView by bind(R.id.lottieAnimationView_cancel_quick)
    private val textRefundCreditDuration : TextView by bind(R.id.text_refund_credit_duration)
    private val textRefundCreditState : TextView by bind(R.id.text_refund_credit_state)
    private val dividerRefund : ImageView by bind(R.id.view_divider_refund_quick)
    private val textMessageQuick : TextView by bind(R.id.text_message_quick)
    private val buttonViewRefundStatusQuick : MaterialButton by bind(R.id.button_view_refund_status_quick)
    /**
     * Read lazily on the first bind at the reset step, before the claim-link branch can overwrite
     * the button text. It therefore holds the layout's own label, which each later bind restores
     * on a reused view.
     */
    private val defaultRefundStatusText: CharSequence by lazy { buttonViewRefundStatus.text }

    override fun bind() {
        with(textTitle) {
            text = state.title
        }
        with(textDate) {
            // An empty date clears the text here, and the later check hides the view, so no prefix
            // without a date is ever shown.
            if (state.cancelledDate.isEmpty()) {
                text = null
            } else {
                text = App.context.getString(R.string.cancelled_ticket_on) + " " + state.cancelledDate
            }
        }

        with(getRefundAmountView()){
            text = state.refundAmount
        }
        if (state.cancelledDate.isEmpty()) {
            textDate.gone()
        } else {
            textDate.visible()
        }

        if (state.refundAmount != null) {
            labelRefundAmount.visible()
            getRefundAmountView().visible()
            getRefundAmountView().text = state.refundAmount
        } else {
            labelRefundAmount.gone()
            // The label is removed but the amount view only turns invisible, so the amount view
            // still takes up its layout space.
            getRefundAmountView().invisible()
        }

        // A non-null ticketId marks the ticket as modified, with a light blue header and the
        // modified icon. A null ticketId gives the cancelled icon on the dbt_expired colour.
        if(state.ticketId!= null){
            with(constrainLayoutHeaderCancelled){
                setBackgroundColor(ContextCompat.getColor(constrainLayoutHeaderCancelled.context, R.color.very_light_blue))
            }
            with (imageTicketCancelled){
                setImageResource(R.drawable.ic_ticket_modified)
            }
        }

        else{
            with(constrainLayoutHeaderCancelled){
                setBackgroundColor(ContextCompat.getColor(constrainLayoutHeaderCancelled.context, R.color.dbt_expired))
            }
            with (imageTicketCancelled){
                setImageResource(R.drawable.ic_ticket_cancelled)
            }
        }
        // Restores the default label before deciding visibility, because a previous bind of this
        // reused view may have set the apply-for-refund text.
        getRefundStatusButton().text = defaultRefundStatusText
        if(state.showRefundButton)
            getRefundStatusButton().visible()
        else
            getRefundStatusButton().gone()

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                dispatchAction(VelreNiaAction.OpenWalletHistoryScreenAction)
            }
        }
        // For example, "Refund sent, view #here# now" splits into "Refund sent, view ", "here" and
        // " now", and the "#" marks are dropped. A segment that contains the localized "here"
        // string is replaced as a whole by the coloured clickable span, so any other words in that
        // segment are not kept.
        if (state.message.contains("#")) {
            val builder = SpannableStringBuilder()
            val data = state.message.split("#")
            for (i in data) {
                if (i.contains(textMessage.context.getString(R.string.here))) {
                    val redSpannable = SpannableString(textMessage.context.getString(R.string.here))

                    redSpannable.setSpan(
                        clickableSpan,
                        0,
                        redSpannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    redSpannable.setSpan(
                        ForegroundColorSpan(App.context.resources.getColor(R.color.greenish_teal)),
                        0,
                        redSpannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append(redSpannable)
                } else {
                    builder.append(i)
                }
            }
            textMessage.text = builder
            // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan, so
            // OpenWalletHistoryScreenAction would never be dispatched.
            textMessage.movementMethod = LinkMovementMethod()

        } else {
            textMessage.text = state.message
        }

        val quickRefundState = state.quickRefundState
        // Only one of the two content layouts is visible at a time. The quick layout is used
        // whenever quickRefundState is non-null.
        if(quickRefundState != null){
            constrainLayoutCancelledItemContentDefault.gone()
            constrainLayoutCancelledItemContentQuick.visible()

            textRefundCreditDuration.text = quickRefundState.title
            textRefundCreditDuration.visibility = if(quickRefundState.title != null) View.VISIBLE else View.GONE
            textRefundCreditState.text = quickRefundState.subTitle
            textRefundCreditState.setTextColor(quickRefundState.subTitleColor)
            // Draws a rounded pill behind the credit state text, filled with the state's
            // background colour, with 24 passed through toPx for the corner radius.
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.setColor(quickRefundState.subTitleBackgroundColor)
            gradientDrawable.setCornerRadius(24.toPx().toFloat())
            textRefundCreditState.background = gradientDrawable
            // The quick layout shows the raw message, so any "#" marks in it are not turned into a
            // link here.
            textMessageQuick.text = state.message

            // With a URL the animation loads and plays. Without one, any running animation is
            // cancelled and the view is hidden, so a reused view does not keep playing the
            // previous item's animation.
            quickRefundState.lottieFileUrl?.let {
                lottieCancel.setAnimationFromUrl(it)
                lottieCancel.visible()
                lottieCancel.playAnimation()
            } ?: run {
                lottieCancel.cancelAnimation()
                lottieCancel.gone()
            }

            dividerRefund.setImageDrawable(quickRefundState.dividerDrawable)

            quickRefundState.arn?.let { arn ->
                refundARN.visible()

                val montserrat = ResourcesCompat.getFont(getRootViewGroup().context, R.font.montserrat)
                val montserratBold = ResourcesCompat.getFont(getRootViewGroup().context, R.font.montserrat_bold)
                // For example, an arn of "123" gives "ARN: 123", which is 8 characters long.
                // Indices 0 to 4 ("ARN:") use the regular font, the space at index 4 has no span,
                // and indices 5 to 8 use the bold font. If either font fails to load, the !!
                // throws.
                val arnNumberText = "ARN: $arn"
                val spannableStringUpdated = SpannableStringBuilder(arnNumberText).apply{
                    setSpan(CustomTypefaceSpan("", montserrat!!), 0, "ARN:".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    setSpan(CustomTypefaceSpan("", montserratBold!!), 5, this.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }

                refundARN.text = SpannableString.valueOf(spannableStringUpdated)
            } ?: run{
                refundARN.gone()
            }

            // Both layouts send the same ViewRefundStatusAction with ticketId, uuId and orderUuid.
            // Only the button that is visible gets a listener in this bind.
            buttonViewRefundStatusQuick.setOnClickListener {
                dispatchAction(VelreNiaAction.ViewRefundStatusAction(state.ticketId, state.uuId, state.orderUuid))
            }
        } else{
            constrainLayoutCancelledItemContentDefault.visible()
            constrainLayoutCancelledItemContentQuick.gone()
            getRefundStatusButton().setOnClickListener {
                dispatchAction(VelreNiaAction.ViewRefundStatusAction(state.ticketId, state.uuId, state.orderUuid))
            }
        }

        // A travel plan link takes priority over a cover genius link. It hides the amount, shows
        // the default button with the apply text, and replaces the listener set in the default
        // branch so that it opens the claim web view. A cover genius link instead hides the button
        // and the amount.
        if(!state.travelPlanClaimRefundLink.isNullOrEmpty()) {
            labelRefundAmount.gone()
            getRefundAmountView().gone()
            getRefundStatusButton().visible()
            getRefundStatusButton().text = App.context.resources.getString(R.string.apply_for_refund)
            getRefundStatusButton().setOnClickListener {
                dispatchAction(
                    VelreNiaAction.OpenClaimRefundWebViewForTravelPlanAction(
                        state.travelPlanClaimRefundLink!!
                    )
                )
            }
        } else if(!state.coverGeniusClaimRefundLink.isNullOrEmpty()) {
            getRefundStatusButton().gone()
            labelRefundAmount.gone()
            getRefundAmountView().gone()
        }
    }

    fun getRefundAmountView(): TextView = textRefundAmount

    fun getRefundStatusButton(): AppCompatButton = buttonViewRefundStatus

    fun getLottieView(): LottieAnimationView = lottieCancel

    /**
     * Removing the listeners before the view is reused stops a stale handler from dispatching an
     * action.
     */
    override fun unbind() {
        getLottieView().cancelAnimation()
        getRefundStatusButton().setOnClickListener(null)
        buttonViewRefundStatusQuick.setOnClickListener(null)
    }

    companion object {
        /**
         * Inflates item_bus_buddy_cancelled with attachToRoot false, so the parent supplies only
         * layout parameters and the list adds the view itself.
         */
        fun create(parent: ViewGroup) : VelreNiaModifiedCancelledItemModel = VelreNiaModifiedCancelledItemModel(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_bus_buddy_cancelled, parent, false
            )
        )
    }
}
