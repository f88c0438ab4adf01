/*
 * Routes clicks from many screens through one View.OnClickListener, with an integer fixed at
 * construction choosing the branch and a stored object of type Any giving the branch what it works
 * on. Each branch casts that object to the type it expects, so a kind paired with the wrong object
 * throws ClassCastException on the first click. Kinds 0 to 6 pass the object and the clicked view
 * to a handler function on the owning class. The other branches act on the cast object directly,
 * and every kind outside 0 to 17 falls to the final branch.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.kotlinExtensionFunctions.replaceFragment
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.CreditDebitSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.RedBusWalletSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.ReschedulePayNowViewComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.TotalFareDetailsViewComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.ZeroTotalPayableAmountComponent
import `in`.redbus.android.places.PlacesAutoComplete
import `in`.redbus.android.referral.refer.adapter.ReferralTransactionAdapter
import `in`.redbus.android.root.UgcReviewDialogFragment
import `in`.redbus.android.root.reschedule.RescheduleCalenderActivity
import `in`.redbus.android.session.PendingBookingStatusRemainder
import `in`.redbus.android.session.PendingBookingStatusRemainderImpl
import `in`.redbus.android.temporary.notifyme.entities.NotifyMeScreenAction
import `in`.redbus.android.temporary.notifyme.entities.poko.SafetyAuditQuestions
import `in`.redbus.android.temporary.notifyme.ui.screen.NotifyMeThankYouFragment
import `in`.redbus.android.temporary.notifyme.ui.screen.SafetyAuditCreditTypeFragment
import `in`.redbus.android.temporary.notifyme.ui.screen.SafetyAuditImageCollectionFragment
import `in`.redbus.android.temporary.notifyme.ui.screen.SafetyAuditQuestionFragment
import `in`.redbus.android.temporary.notifyme.ui.screen.SafetyAuditThankYouFragment
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.android.videoview.VideoViewFragment
import `in`.redbus.android.view.BoardingImageViewerFragment
import `in`.redbus.android.view.PayAtBusProgramView
import `in`.redbus.android.view.SeatImagesInfoBottomSheet

/**
 * Click listener shared by several screens; [kind] selects the action and
 * [target] is the object the action works on.
 *
 * 0: UpiProgressBottomSheetDialog
 * 1: OrderSummaryScreenViewProvider
 * 2: CreditDebitSectionComponent
 * 3: RedBusWalletSectionComponent
 * 4: ReschedulePayNowViewComponent
 * 5: TotalFareDetailsViewComponent
 * 6: ZeroTotalPayableAmountComponent
 * 7: PlacesAutoComplete
 * 8: ReferralTransactionAdapter.OnItemClickListener
 * 9: UgcReviewDialogFragment
 * 10: RescheduleCalenderActivity
 * 11: PendingBookingStatusRemainder
 * 12: NotifyMeThankYouFragment
 * 13: SafetyAuditCreditTypeFragment
 * 14: SafetyAuditQuestionFragment
 * 15: VideoViewFragment
 * 16: BoardingImageViewerFragment
 * 17: PayAtBusProgramView
 * other: SeatImagesInfoBottomSheet
 */
class BottomSheetClickHandler(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * Both constructor values are read again on every click, so one instance always runs the same
     * branch.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Kinds 0 to 6 pass the clicked view on untouched, so the receiving function can tell
            // which view fired.
            0 -> UpiProgressBottomSheetDialog.onShowClick(target as UpiProgressBottomSheetDialog, v)
            // Here the object is cast to TextView, not to the provider class, so the caller must
            // supply a TextView for kind 1.
            1 -> OrderSummaryScreenViewProvider.onCheckoutCardClick(target as TextView, v)
            2 -> CreditDebitSectionComponent.onRenderClick(target as CreditDebitSectionComponent, v)
            // GUESS: the section's only (component, view) click, the sign-in link.
            3 -> RedBusWalletSectionComponent.onSignInClick(target as RedBusWalletSectionComponent, v)
            4 -> ReschedulePayNowViewComponent.onPayNowClick(target as ReschedulePayNowViewComponent, v)
            5 -> TotalFareDetailsViewComponent.onRenderClick(target as TotalFareDetailsViewComponent, v)
            6 -> ZeroTotalPayableAmountComponent.onRenderClick(target as ZeroTotalPayableAmountComponent, v)
            7 -> {
                val complete = target as PlacesAutoComplete
                // Only the autocomplete field's text changes here; no other state in the object is
                // touched.
                complete.binding.autocomplete.setText(" ")
            }
            8 -> (target as ReferralTransactionAdapter.OnItemClickListener).onItemClick()
            9 -> {
                val fragment = target as UgcReviewDialogFragment
                val callback = fragment.dialogCallback
                if (callback != null) {
                    // The binding is asserted non-null only when a callback exists, so a missing
                    // binding throws only in that case.
                    val text = fragment.binding!!.ugcReviewEdit.text
                    callback.onTextEdited(text)
                }
                // Dismissal runs whether or not a callback was set, so the dialog closes even when
                // no text is delivered.
                fragment.dismiss()
            }
            10 -> (target as RescheduleCalenderActivity).finish()
            11 -> {
                val remainder = target as PendingBookingStatusRemainder
                // The order status is checked before the stored entry is removed, and the removed
                // key is "BOOKING_STATUS_" followed by the app country.
                PendingBookingStatusRemainderImpl(remainder).checkOrderStatus(remainder.orderID)
                SharedPreferenceManager.getCommonSharedPrefs().edit()
                    .remove("BOOKING_STATUS_" + AppUtils.getAppCountry()).apply()
            }
            12 -> {
                val fragment = target as NotifyMeThankYouFragment
                fragment.screenActionCallback.invoke(NotifyMeScreenAction.ShareWithOthersAction)
            }
            13 -> {
                val fragment = target as SafetyAuditCreditTypeFragment
                // The value -1 marks that no cash-back mode is chosen. If a mode is set but
                // neither radio button is checked, control falls through to the toast.
                if (fragment.safetyAuditViewModel.value.selectedCashBackMode != -1) {
                    if (fragment.binding!!.radio1.isChecked) {
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                            .sendSafetyAuditCompletedEvent(fragment.safetyAuditSource)
                        fragment.safetyAuditViewModel.value.submitCashBackMode()
                        // Returning here keeps the toast below from showing after a successful
                        // submit. The second radio branch does the same.
                        return
                    }
                    if (fragment.binding!!.radio2.isChecked) {
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                            .sendSafetyAuditCompletedEvent(fragment.safetyAuditSource)
                        fragment.safetyAuditViewModel.value.submitCashBackMode()
                        return
                    }
                }
                // No cash-back mode chosen: ask the user to pick one
                val context = fragment.requireContext()
                // The message is null when the fragment has no activity, while requireContext
                // throws in that state.
                val message = fragment.activity?.resources?.getString(R.string.covid_credit_type)
                Utils.showToast(context, message)
            }
            14 -> {
                val fragment = target as SafetyAuditQuestionFragment
                val safetyAuditQuestion: SafetyAuditQuestions? = fragment.getViewModel().safetyAuditQuestion
                // The proceed event is sent on every click, even when the question is null or the
                // selection is empty.
                RBAnalyticsEventDispatcher.getInstance().safetyAuditEvents.sendSafetyAuditQuestionProceed()
                if (safetyAuditQuestion != null) {
                    // The checks run in order. An empty selection shows a toast, an unsubmitted
                    // set is submitted, and only a submitted set navigates. So the first valid
                    // click submits and a later click moves on.
                    if (safetyAuditQuestion.selectedQuestionsCount == 0 &&
                        safetyAuditQuestion.selectedDefaultQuestionsCount == 0
                    ) {
                        Utils.showToast(fragment.requireContext(), "Please select at least one item to Proceed further")
                    } else if (!fragment.getViewModel().safetyAuditQuestionsSubmitted) {
                        fragment.getViewModel().submitQuestions()
                    } else if (safetyAuditQuestion.isImageCollectionRequired) {
                        // Image collection takes precedence. The credit-type screen is reached
                        // only when no image collection is required and a cash-back map exists.
                        fragment.navigateToFragment(SafetyAuditImageCollectionFragment(), safetyAuditQuestion)
                    } else if (fragment.getViewModel().safetyAuditQuestion?.cashBackAmountMap != null) {
                        fragment.navigateToFragment(SafetyAuditCreditTypeFragment(), safetyAuditQuestion)
                    } else {
                        (fragment.activity as AppCompatActivity)
                            .replaceFragment(SafetyAuditThankYouFragment(), R.id.safety_container)
                    }
                }
            }
            15 -> {
                val fragment = target as VideoViewFragment
                // Only a fragment result with key "Event" and Type "CLOSE" is posted. Closing is
                // left to whoever listens for that key.
                fragment.setFragmentResult("Event", bundleOf("Type" to "CLOSE"))
            }
            // A detached fragment has a null activity, so the click then does nothing.
            16 -> (target as BoardingImageViewerFragment).activity?.onBackPressed()
            17 -> {
                val programView = target as PayAtBusProgramView
                val tag = programView.binding.ctaImage.tag
                // The image tag holds the current state as a string. Any other tag, including
                // null, leaves the view unchanged.
                if (tag == "collapsed") {
                    programView.expand()
                } else if (tag == "expanded") {
                    programView.collapse()
                }
            }
            else -> {
                val fragment = target as SeatImagesInfoBottomSheet
                // The closed event is sent before dismissal, and this branch also serves every
                // kind not matched above.
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendSeatSectionClosedEvent()
                fragment.dismiss()
            }
        }
    }
}
