/*
 * Shows the payment screen's coupon picker: a static apply-coupon section on top, then offer lists
 * driven by the PaymentScreenViewModel shared with the activity. onViewCreated reads the
 * apply-coupon section state from the screen items map, renders it through StaticCouponComponent,
 * and observes both that section and the progress bar flag. onActivityCreated then sets the screen
 * title and observes paymentOfferState, rebuilding two lists of inflated rows: offers with a code
 * (apply button, T&C link, analytics) and offers without one (icon and text only). Every user
 * action is forwarded to the view model rather than handled here.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseFragmentK
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.StaticCouponComponent
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel

class DynamicCouponFragment : BaseFragmentK() {

    companion object {
        const val TAG = "DynamicCouponFragment"
        fun newInstance() = DynamicCouponFragment()
    }

    /**
     * Assigned in onViewCreated and read later by the Apply click listeners; reading it before
     * that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var state: PaymentScreenItemState.ApplyCouponSectionState
    private val linearLayoutApplyOffer by bind<LinearLayout>(R.id.linearlayout_apply_offers)
    private val couponWithCodeContainerParent by bind<LinearLayout>(R.id.linearlayout_best_coupoun_container)
    private val couponWithCodeContainer by bind<LinearLayout>(R.id.linearlayout_best_coupoun)
    private val couponWithOutCodeContainerParent by bind<LinearLayout>(R.id.linearlayout_partner_coupoun_container)
    private val couponWithOutCodeContainer by bind<LinearLayout>(R.id.linearlayout_partner_coupoun)
    private val couponWithOutCode by bind<LinearLayout>(R.id.linearlayout_apply_offers)

    /**
     * Scoped to the activity, so this fragment shares one view model instance with the rest of the
     * payment screen; the factory runs only if no instance exists yet.
     */
    private val paymentScreenViewModel by activityViewModels<PaymentScreenViewModel> {
        BaseViewModelFactory { ViewModelProvider.providePaymentScreenViewModel(requireContext()) }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Dispatched each time the activity is created, so the title is set again after
        // recreation.
        paymentScreenViewModel.processAction(PaymentScreenAction.UpdateScreenTitleAction(getString(R.string.view_apply)))
        paymentScreenViewModel.paymentOfferState.observe(viewLifecycleOwner,
            { it ->
                val (couponWithCoupon, couponWithOutCoupon) = it
                // When a list is empty, its section is left untouched, keeping any earlier rows
                // and visibility.
                if (couponWithCoupon.isNotEmpty()) {
                    // Clearing before re-inflating keeps repeated emissions from stacking
                    // duplicate rows.
                    if (couponWithCodeContainer.childCount > 0)
                        couponWithCodeContainer.removeAllViews()
                    couponWithCodeContainerParent.visible()
                    // Collects every code in this emission. For example, codes A and B produce
                    // "A,B,", which is sent once after the loop.
                    var offerTap  = ""
                    couponWithCoupon.forEach { offer ->
                        val offerCouponLayout: ConstraintLayout =
                            layoutInflater.inflate(
                                R.layout.paymentv3_coupoun_row_item,
                                couponWithCodeContainer,
                                false
                            ) as ConstraintLayout

                        // Each row layout holds both variants; only the with-code variant is made
                        // visible here.
                        val couponCouponCodeLayout =
                            offerCouponLayout.findViewById<ConstraintLayout>(R.id.couponWithCouponCode)
                        couponCouponCodeLayout.visible()
                        val offerIcon = offerCouponLayout.findViewById<AppCompatImageView>(R.id.ivOfferIcon)
                        val offerDesc = offerCouponLayout.findViewById<AppCompatTextView>(R.id.tvOfferDesc)
                        val offerCode = offerCouponLayout.findViewById<AppCompatTextView>(R.id.tvOfferCode)
                        val tvApply = offerCouponLayout.findViewById<AppCompatTextView>(R.id.tvApply)
                        if (!offer.offerIcon.isNullOrBlank()) {
                            if (!offer.offerIcon.isNullOrEmpty())
                                Picasso.with(offerIcon.context).load(offer.offerIcon)
                                    .placeholder(R.drawable.ic_bank_default)
                                    .into(offerIcon)
                        }

                        offerCode.text = offer.offerCode
                        if (!offer.tncDetail.isNullOrEmpty()) {
                            // Example: desc "Flat 10% off" has length 12, so the combined text is
                            // 21 characters and the span covers 12 to 21, colouring exactly the
                            // suffix.
                            val desc = "${offer.desc} View T&C"
                            // the highlighted part includes the leading space
                            val viewTNCText = " View T&C"
                            val start = offer.desc.length
                            val end = start + viewTNCText.length
                            val style = ForegroundColorSpan(Color.BLUE)
                            val span = SpannableString(desc)
                            span.setSpan(
                                style,
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            offerDesc.text = span

                        } else {
                            offerDesc.text = offer.desc
                        }
                        // couponState is read at click time from the field set in onViewCreated;
                        // the observer in onViewCreated renders newer section states without
                        // reassigning that field.
                        tvApply.setOnClickListener {
                            // With no couponState, tapping Apply does nothing: no progress bar and
                            // no request.
                            if (state.couponState != null) {
                                // Asks for the progress indicator before sending the coupon
                                // request, so the row shows feedback while the apply runs.
                                paymentScreenViewModel.processAction(
                                    PaymentScreenAction.UpdateDynamicCouponProgressBar(
                                        true
                                    )
                                )
                                paymentScreenViewModel.processCouponButtonClick(
                                    state.couponState!!.applyCouponState,
                                    offer.offerCode
                                )
                            }
                        }
                        // A tap anywhere else on the row opens the T&C sheet, under the same
                        // non-empty tncDetail condition that adds the "View T&C" suffix.
                        offerCouponLayout.setOnClickListener {
                            if (!offer.tncDetail.isNullOrEmpty()) {
                                paymentScreenViewModel.processAction(
                                    PaymentScreenAction.NavigateAction.OpenTermsAndConditionBottomSheet(
                                        offer
                                    )
                                )
                            }
                        }
                        offerTap+="${offer.offerCode},"
                        couponWithCodeContainer.addView(offerCouponLayout)
                    }
                    // Fires once per emission, and only when the with-code list is non-empty.
                    RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.dynamicOffersTap(offerTap)
                }
                // Rows without a code get no click listeners and add nothing to the analytics
                // string.
                if (couponWithOutCoupon.isNotEmpty()) {
                    if (couponWithOutCodeContainer.childCount > 0)
                        couponWithOutCodeContainer.removeAllViews()
                    couponWithOutCodeContainerParent.visible()

                    couponWithOutCoupon.forEach {
                        var offerCouponLayout: ConstraintLayout
                        offerCouponLayout =
                            layoutInflater.inflate(
                                R.layout.paymentv3_coupoun_row_item,
                                couponWithCodeContainer,
                                false
                            ) as ConstraintLayout

                        // Shows the without-code variant of the same row layout, using the partner
                        // icon and description views.
                        val couponWithOutCode =
                            offerCouponLayout.findViewById<ConstraintLayout>(R.id.couponWithOutCouponCode)
                        couponWithOutCode.visible()
                        val offerIcon = offerCouponLayout.findViewById<AppCompatImageView>(R.id.ivPartnerIcon)
                        val offerDesc = offerCouponLayout.findViewById<AppCompatTextView>(R.id.tvPartnerDesc)
                        if (!it.offerIcon.isNullOrBlank()) {
                            if (!it.offerIcon.isNullOrEmpty())
                                Picasso.with(offerIcon.context).load(it.offerIcon)
                                    .placeholder(R.drawable.ic_bank_default)
                                    .into(offerIcon)
                        }
                        // Plain description only; no T&C span is added for these offers.
                        offerDesc.text = it.desc

                        couponWithOutCodeContainer.addView(offerCouponLayout)
                    }
                }
            })
    }

    override fun getLayoutId() = R.layout.paymentv3_fragment_partner_coupon

    /**
     * Runs before onActivityCreated, so state is already assigned when the offer observer starts
     * creating Apply buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 80 is the key of the apply-coupon section in the screen items map
        state =
            (paymentScreenViewModel.paymentScreenState.value as PaymentScreenState?)?.paymentScreenItemsState?.value
                ?.get(80)?.value as PaymentScreenItemState.ApplyCouponSectionState

        // Renders the static apply-coupon section into linearLayoutApplyOffer and forwards its
        // actions straight to processAction.
        val applyCouponComponent = StaticCouponComponent(
            1123,
            linearLayoutApplyOffer,
            { paymentScreenViewModel.processAction(it) })
        // Renders the snapshot at once, so the section is not blank while the observer below waits
        // for updates.
        applyCouponComponent.render(state)

        (paymentScreenViewModel.paymentScreenState.value as PaymentScreenState?)?.paymentScreenItemsState?.value
            ?.get(80)?.observe(
                viewLifecycleOwner,
                { state ->
                    applyCouponComponent.render(state as PaymentScreenItemState.ApplyCouponSectionState)
                })


        // The progress bar is looked up through requireView on each emission and toggled between
        // visible and gone.
        paymentScreenViewModel.partnerOfferProgressBarState.observe(viewLifecycleOwner,
            { isProgressBarVisible ->
                if (isProgressBarVisible) {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visible()
                } else {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).gone()
                }
            })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
