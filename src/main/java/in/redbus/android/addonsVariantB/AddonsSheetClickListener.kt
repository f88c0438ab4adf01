/*
 * Routes the bottom sheet's proceed, skip and back buttons. Proceed and skip send an analytics
 * event tagged with the business unit and then continue to booking. Back first unwinds the sheet's
 * nested pages and only dismisses the sheet from its first page.
 */
package `in`.redbus.android.addonsVariantB

import android.view.View
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher

class AddonsSheetClickListener(private val sheet: AddonsBottomSheet, private val businessUnit: BusinessUnit, val action : Int):View.OnClickListener {

    /**
     * Builds a skip listener (action 1). Its first parameter, though named action, is the business
     * unit.
     */
    constructor(
        action: BusinessUnit,
        sheet: AddonsBottomSheet
    ):this(sheet, action, 1)

    override fun onClick(v: View?) {
        // 0: proceed, 1: skip, else: back
        when (action) {
            0 -> {
                // Reports how many add-ons are selected, taken from the count side of the total
                // pair, or 0 if that value is absent.
                RBAnalyticsEventDispatcher.getInstance().addonsBottomSheetABEvents.addonsProceedClicked(
                    (sheet.viewModel.totalFareLiveData.value as? Pair<Double?, Int?>)?.second ?: 0,
                    businessUnit
                )
                sheet.proceedToBooking()
            }
            1 -> {
                RBAnalyticsEventDispatcher.getInstance().addonsBottomSheetABEvents.addonsSkipClicked(
                    businessUnit
                )
                sheet.proceedToBooking()
            }
            else -> {
                // More than one back stack entry means a nested page is showing. Popping returns
                // to the previous page, and the view model is told with state 2.
                if (sheet.childFragmentManager.backStackEntryCount > 1) {
                    sheet.childFragmentManager.popBackStack()
                    sheet.viewModel.stateChangeListener.postValue(2)
                } else {
                    // On the first page, back closes the sheet and reports only whether any add-on
                    // was selected.
                    val selectedAddOnsCount =
                        (sheet.viewModel.totalFareLiveData.value as? Pair<Double?, Int?>)?.second
                            ?: 0
                    RBAnalyticsEventDispatcher.getInstance().addonsBottomSheetABEvents.addonsBackClicked(
                        selectedAddOnsCount > 0,
                        businessUnit
                    )
                    sheet.dismiss()
                }
            }
        }
    }
}
