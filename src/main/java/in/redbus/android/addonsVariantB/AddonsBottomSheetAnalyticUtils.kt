package `in`.redbus.android.addonsVariantB

import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher

/**
 * Button events of the addons bottom sheet. The sheet passes only the line of business, so the
 * proceed count and the back flag that AddonsSheetClickListener reads from the sheet are not known
 * here (guess: 0 and false).
 */
object AddonsBottomSheetAnalyticUtils {

    private val events get() = RBAnalyticsEventDispatcher.getInstance().addonsBottomSheetABEvents

    fun onProceedButtonClick(businessUnit: BusinessUnit) = events.addonsProceedClicked(0, businessUnit)

    fun onSkipAndContinueButtonClick(businessUnit: BusinessUnit) = events.addonsSkipClicked(businessUnit)

    fun onBackButtonClick(businessUnit: BusinessUnit) = events.addonsBackClicked(false, businessUnit)
}
