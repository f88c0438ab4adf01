/*
 * Dispatches clicks by actionType to one of four targets. It toggles an SRPPromoBottomCFView
 * between expanded and dismissed, hides an RtcOfferTncBottomSheet through its bottom sheet
 * behaviour, sends a back press for an SrpFilteredFragment, or clears inline filters on an
 * SrpListFragment and logs that. The target must be the type its branch casts to.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.kotlinExtensionFunctions.visible

class ViewClickHandler(private val target: Any, private val actionType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            1 -> {
                val expandedPrimoView = target as SRPPromoBottomCFView
                // The flag is set on every tap, before the visibility check, so
                // DelayedActionRunnable type 2 no longer auto-dismisses even when this tap itself
                // dismisses.
                expandedPrimoView.promoExpanded = true
                // A visible expanded group makes the tap a close, while a gone group makes it an
                // expand. INVISIBLE matches neither branch and the tap changes only the flag.
                if (expandedPrimoView.promoExpandedGroup.visibility == View.VISIBLE) {
                    expandedPrimoView.promoEventListener.onPrimoViewDismiss("X icon")
                } else if (expandedPrimoView.promoExpandedGroup.visibility == View.GONE) {
                    expandedPrimoView.promoDropDown.setImageResource(R.drawable.ic_close)
                    expandedPrimoView.promoExpandedGroup.visible()
                    expandedPrimoView.promoEventListener.sendPromoExpandEvent()
                    expandedPrimoView.promoEventListener.showOverlay()
                    expandedPrimoView.promoEventListener.primoViewExpanded()
                }
            }

            0 -> {
                val rtcTncBottomSheet = target as RtcOfferTncBottomSheet
                val dialog = rtcTncBottomSheet.dialog as BottomSheetDialog?
                val bottomSheet =
                    dialog!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Hideable is set before STATE_HIDDEN because the behaviour does not accept the
                // hidden state for a sheet that is not hideable.
                behavior.isHideable = true
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            2 -> {
                val fragment = target as SrpFilteredFragment
                fragment.activity?.onBackPressed()
            }
            else -> {
                val listFragment = target as SrpListFragment
                // Filters are cleared first, then the clear layout is hidden and the top operator
                // filter refreshed, and the analytics event is sent last.
                listFragment.onClearInlineFilterClick()
                listFragment.hideClearFilterLayout()
                listFragment.refreshTopOperatorFilter()
                RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents.sendClearAllFilterClickedEvent()
            }
        }
    }
}
